package fuentes;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Corridas sin animación por el botón de la pantalla de ejecución (Politica* y Simulador*).
 */
public class SimulacionSinAnimacionTest
{
    private PantallaEjecucion pantalla;

    @Before
    public void abrir()
    {
        pantalla = new PantallaEjecucion(PantallaPrincipal.getPantallaPrincipal(), false);
    }

    @After
    public void cerrar()
    {
        pantalla.dispose();
    }

    private String simular()
    {
        pantalla.botonSinAnimacion.doClick();
        return pantalla.resultado.getText();
    }

    @Test
    public void roundRobinConQuantumYEntradaSalida()
    {
        Datos.configurar("RR", 1, 2, new int[] {0, 5, 3, 2, 3, 4, 1}, new int[] {1, 3, 1}, new int[] {2, 2, 2});
        assertEquals(Datos.promedios("7.0", "3.67", "0.48"), simular());
        assertEquals(11, Datos.finDe(1));
    }

    @Test
    public void fifoNoEmpiezaUnProcesoMientrasOtroOcupaLaCpu()
    {
        Datos.configurar("FIFO", 2, 0, new int[] {0, 4, 1}, new int[] {1, 3, 1}, new int[] {5, 2, 1});
        assertEquals(Datos.promedios("4.67", "1.67", "0.67"), simular());

        Datos.configurar("FIFO", 2, 0, new int[] {0, 5, 1, 2, 3}, new int[] {1, 3, 1}, new int[] {2, 2, 1});
        simular();
        assertEquals(10, Datos.finDe(1));
    }

    @Test
    public void prioridadNoEmpiezaUnProcesoMientrasOtroOcupaLaCpu()
    {
        Datos.configurar("PrioridadesN", 2, 0, new int[] {0, 2, 2}, new int[] {1, 1, 1}, new int[] {3, 1, 3});
        assertEquals(Datos.promedios("2.33", "1.0", "0.67"), simular());
    }

    @Test
    public void prioridadNoEmpiezaUnProcesoAntesDeSuArribo()
    {
        Datos.configurar("PrioridadesN", 2, 0, new int[] {0, 6, 3}, new int[] {2, 2, 1});
        assertEquals(Datos.promedios("6.0", "2.0", "0.8"), simular());
        assertEquals(4, Datos.finDe(2));
    }

    @Test(timeout = 20000)
    public void prioridadApropiativaTermina()
    {
        Datos.configurar("PrioridadesApro", 1, 0, new int[] {0, 5, 3, 2, 3}, new int[] {1, 3, 1}, new int[] {2, 2, 2});
        assertEquals(Datos.promedios("7.0", "3.67", "0.62"), simular());
    }

    @Test
    public void unaSegundaCorridaDaLoMismoQueLaPrimera()
    {
        Datos.configurar("PrioridadesN", 2, 0, new int[] {0, 4, 2}, new int[] {0, 3, 1});
        String primera = simular();
        assertEquals(Datos.promedios("5.0", "1.5", "0.79"), primera);
        assertEquals(primera, simular());
    }
}
