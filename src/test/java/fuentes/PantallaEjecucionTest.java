/*
 * Exercises the execution screen: an animated run that is paused, resumed and stopped; the
 * messages shown when there are no processes or an unimplemented animation; and many runs without
 * animation whose averages and finish times are checked. Each test builds a fresh screen over the
 * main window, disposes it afterwards, and loads shared state through Datos.configurar. simular
 * clicks the no-animation button and reads the result text at once, so the tests rely on that run
 * having ended when doClick returns.
 */
package fuentes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * La pantalla de ejecución: corridas sin animación (Politica* y Simulador*), pausa y detención.
 */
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
        // Starting the animated run sets the static PantallaEjecucion.hilo, which the test keeps
        // so it can watch the thread's state.
        pantalla.botonIniciar.doClick();
        Thread hilo = PantallaEjecucion.hilo;
        // While that run is active, the no-animation button only shows a message saying a run is
        // in progress.
        assertTrue(Datos.mensajeAlPulsar(pantalla.botonSinAnimacion).contains("en curso"));

        // The first click pauses and relabels the button Continuar, and the thread must reach
        // WAITING. The second click resumes it, checked after 300 ms.
        pantalla.botonPausar.doClick();
        assertEquals("Continuar", pantalla.botonPausar.getText());
        Datos.esperarEstado(hilo, Thread.State.WAITING);
        pantalla.botonPausar.doClick();
        Thread.sleep(300);
        assertNotSame(Thread.State.WAITING, hilo.getState());

        // After Detener the stopped run writes no averages to the result area.
        pantalla.botonDetener.doClick();
        hilo.join(60000);
        assertFalse(hilo.isAlive());
        assertEquals("", pantalla.resultado.getText());

        // P1 (priority 1) runs 0-1 and P2 runs 1-2: responses 1, 2 average 1.5; waits 0, 1 average
        // 0.5; efficiencies 1, 1/2 average 0.75. The result list holds exactly 2 entries, so
        // nothing from the stopped run carries over.
        assertEquals(Datos.promedios("1.5", "0.5", "0.75"), simular());
        assertEquals(2, ProyectoResultados.getListaResultados().size());
    }

    @Test
    public void avisaCuandoNoHayProcesosOLaAnimacionNoEstaImplementada() throws Exception
    {
        // With no process arrays the list is empty, and both buttons answer with a no-processes
        // message.
        Datos.configurar("FIFO", 2, 0);
        assertTrue(Datos.mensajeAlPulsar(pantalla.botonSinAnimacion).contains("No hay procesos"));
        assertTrue(Datos.mensajeAlPulsar(pantalla.botonIniciar).contains("No hay procesos"));

        // Preemptive priority has no animation: Iniciar shows a not-implemented message, and the
        // thread it started must still end within ten seconds.
        Datos.configurar("PrioridadesApro", 1, 0, new int[] {0, 1, 1});
        assertTrue(Datos.mensajeAlPulsar(pantalla.botonIniciar).contains("No implementada"));
        PantallaEjecucion.hilo.join(10000);
        assertFalse(PantallaEjecucion.hilo.isAlive());
    }

    private String simular()
    {
        pantalla.botonSinAnimacion.doClick();
        return pantalla.resultado.getText();
    }

    @Test
    public void roundRobinConQuantumYEntradaSalida()
    {
        // Process 1 has 5 bursts, priority 3, and I/O at 2 for 3 and at 4 for 1; it must finish at
        // 11.
        Datos.configurar("RR", 1, 2, new int[] {0, 5, 3, 2, 3, 4, 1}, new int[] {1, 3, 1}, new int[] {2, 2, 2});
        assertEquals(Datos.promedios("7.0", "3.67", "0.48"), simular());
        assertEquals(11, Datos.finDe(1));
    }

    @Test
    public void roundRobinLaSalidaDeUnaEsNoAdelantaLaColaDeEspera()
    {
        // Round robin, quantum 2, all four processes arriving at 0. P1 runs 0-1 and leaves for I/O
        // until 2, P2 runs 1-3, and P3 runs 3-4. P1 returns behind P3 and P4, so P3 finishes at 4.
        Datos.configurar("RR", 1, 2, new int[] {0, 2, 1, 1, 1}, new int[] {0, 2, 1}, new int[] {0, 1, 1}, new int[] {0, 3, 1});
        assertEquals(Datos.promedios("5.5", "3.5", "0.39"), simular());
        assertEquals(4, Datos.finDe(3));
    }

    @Test
    public void fifoNoEmpiezaUnProcesoMientrasOtroOcupaLaCpu()
    {
        // P1 runs 0-4, P2 runs 4-7 and P3 runs 7-9. Responses 4, 6, 4 average 4.67; waits 0, 3, 2
        // average 1.67; efficiencies 1, 1/2, 1/2 average 0.67.
        Datos.configurar("FIFO", 2, 0, new int[] {0, 4, 1}, new int[] {1, 3, 1}, new int[] {5, 2, 1});
        assertEquals(Datos.promedios("4.67", "1.67", "0.67"), simular());

        // P1 runs 0-2, then does I/O 2-5 while P2 runs 2-5. P3 runs 5-7, and P1 waits its turn to
        // run 7-10.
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
        // Two bursts finishing at 4 means process 2 started at its arrival at 2, not at 0.
        Datos.configurar("PrioridadesN", 2, 0, new int[] {0, 6, 3}, new int[] {2, 2, 1});
        assertEquals(Datos.promedios("6.0", "2.0", "0.8"), simular());
        assertEquals(4, Datos.finDe(2));
    }

    @Test
    public void prioridadOrdenaPorPrioridadLosQueLleganJuntos()
    {
        // All three arrive at 0 with priorities 3, 2, 1. The run leaves the shared process list
        // reordered with the smallest priority number first.
        Datos.configurar("PrioridadesN", 2, 0, new int[] {0, 1, 3}, new int[] {0, 1, 2}, new int[] {0, 1, 1});
        simular();
        String orden = "";
        for (Object p : Proyecto.getListaProcesos())
            orden += ((Proceso) p).getId();
        assertEquals("321", orden);
    }

    @Test
    public void prioridadApropiativaCedeEnseguidaAUnProcesoQueYaEspera()
    {
        Datos.configurar("PrioridadesApro", 1, 0, new int[] {0, 4, 1, 1, 1, 3, 1}, new int[] {2, 4, 2, 2, 3}, new int[] {3, 4, 3});
        assertEquals(Datos.promedios("9.67", "5.67", "0.43"), simular());
        assertEquals(11, Datos.finDe(1));
    }

    @Test(timeout = 20000)
    public void prioridadApropiativaTermina()
    {
        // The timeout fails the test if this run never ends.
        Datos.configurar("PrioridadesApro", 1, 0, new int[] {0, 5, 3, 2, 3}, new int[] {1, 3, 1}, new int[] {2, 2, 2});
        assertEquals(Datos.promedios("7.0", "3.67", "0.62"), simular());
    }

    @Test
    public void unaSegundaCorridaDaLoMismoQueLaPrimera()
    {
        // Two runs with the same configuration must print the same text, so a run may not depend
        // on state left by the previous one.
        Datos.configurar("PrioridadesN", 2, 0, new int[] {0, 4, 2}, new int[] {0, 3, 1});
        String primera = simular();
        assertEquals(Datos.promedios("5.0", "1.5", "0.79"), primera);
        assertEquals(primera, simular());
    }
}
