package fuentes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PantallaEjecucionTest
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

    @Test(timeout = 120000)
    public void pausaContinuaYDetieneYLaCorridaSiguienteCuentaSoloLaSuya() throws Exception
    {
        Datos.configurar("PrioridadesN", 2, 0, new int[] {0, 1, 1}, new int[] {0, 1, 2});
        pantalla.botonIniciar.doClick();
        Thread hilo = PantallaEjecucion.hilo;
        assertTrue(Datos.mensajeAlPulsar(pantalla.botonSinAnimacion).contains("en curso"));

        pantalla.botonPausar.doClick();
        assertEquals("Continuar", pantalla.botonPausar.getText());
        Datos.esperarEstado(hilo, Thread.State.WAITING);
        pantalla.botonPausar.doClick();
        Thread.sleep(300);
        assertNotSame(Thread.State.WAITING, hilo.getState());

        pantalla.botonDetener.doClick();
        hilo.join(60000);
        assertFalse(hilo.isAlive());
        assertEquals("", pantalla.resultado.getText());

        pantalla.botonSinAnimacion.doClick();
        assertEquals(Datos.promedios("1.5", "0.5", "0.75"), pantalla.resultado.getText());
        assertEquals(2, ProyectoResultados.getListaResultados().size());
    }

    @Test
    public void avisaCuandoNoHayProcesosOLaAnimacionNoEstaImplementada() throws Exception
    {
        Datos.configurar("FIFO", 2, 0);
        assertTrue(Datos.mensajeAlPulsar(pantalla.botonSinAnimacion).contains("No hay procesos"));
        assertTrue(Datos.mensajeAlPulsar(pantalla.botonIniciar).contains("No hay procesos"));

        Datos.configurar("PrioridadesApro", 1, 0, new int[] {0, 1, 1});
        assertTrue(Datos.mensajeAlPulsar(pantalla.botonIniciar).contains("No implementada"));
        PantallaEjecucion.hilo.join(10000);
        assertFalse(PantallaEjecucion.hilo.isAlive());
    }
}
