/*
 * Runs three animated scheduler threads against Swing components that are never shown, and checks
 * the averages each one writes to the result area. Each test loads the shared process list and
 * policy through Datos.configurar. It then builds the thread with those processes, passes it the
 * panel and two numbers through valores, and sets velocidad to 1. Finally correr starts the thread
 * and reads the result once the thread has ended.
 */
package fuentes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.swing.DefaultListModel;
import javax.swing.JLayeredPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Los hilos de la animación corren sin ventana sobre un JLayeredPane hasta los promedios.
 */
public class AnimacionTest
{
    JLayeredPane panel = new JLayeredPane();
    JTextArea historico = new JTextArea();
    JTextArea resultado = new JTextArea();
    DefaultListModel listos = new DefaultListModel();
    DefaultListModel bloqueados = new DefaultListModel();
    JTextField reloj = new JTextField();
    JTextField proceso = new JTextField();
    JTextField rafagas = new JTextField();

    /**
     * Waits at most 150 seconds. The assertion fails the test if the thread is still running, so a
     * partial result is never compared.
     */
    private String correr(Thread hilo) throws InterruptedException
    {
        hilo.start();
        hilo.join(150000);
        assertFalse(hilo.isAlive());
        return resultado.getText();
    }

    @Test
    public void fifoNoEmpiezaUnProcesoMientrasOtroOcupaLaCpu() throws Exception
    {
        // Worked FIFO case: P1 runs 0-2, P2 runs 2-4 and P3 runs 4-5. Responses 2, 3, 2 average
        // 2.33; waits 0, 1, 1 average 0.67; efficiencies 1, 2/3, 1/2 average 0.72.
        Datos.configurar("FIFO", 2, 0, new int[] {0, 2, 1}, new int[] {1, 2, 1}, new int[] {3, 1, 1});
        FIFOThreads1 hilo = new FIFOThreads1(Proyecto.getListaProcesos(), historico, resultado, 0, 1, listos, bloqueados, reloj, proceso, rafagas);
        hilo.valores(panel, 160, 35);
        hilo.velocidad = 1;
        assertEquals(Datos.promedios("2.33", "0.67", "0.72"), correr(hilo));
    }

    @Test
    public void roundRobinConElQuantumConfigurado() throws Exception
    {
        // Round robin with quantum 1, both processes arriving at 0: P1 runs 0-1, P2 runs 1-2 and
        // ends, P1 runs 2-3. Responses 3 and 2 average 2.5; efficiencies 2/3 and 1/2 average 0.58.
        Datos.configurar("RR", 1, 1, new int[] {0, 2, 1}, new int[] {0, 1, 1});
        RRThreads1 hilo = new RRThreads1(Proyecto.getListaProcesos(), Proyecto.getQuantum(), historico, resultado, 0, 1, listos, bloqueados, reloj, proceso, rafagas);
        hilo.valores(panel, 160, 35);
        hilo.velocidad = 1;
        assertEquals(Datos.promedios("2.5", "1.0", "0.58"), correr(hilo));
    }

    @Test
    public void prioridadNoApropiativaRespetaArribosYCpuOcupada() throws Exception
    {
        Datos.configurar("PrioridadesN", 2, 0, new int[] {0, 2, 2}, new int[] {1, 1, 1}, new int[] {3, 1, 3});
        PrioridadThreads hilo = new PrioridadThreads(Proyecto.getListaProcesos(), historico, resultado, 0, 1, listos, bloqueados, reloj, proceso, rafagas);
        hilo.valores(panel, 160, 35);
        hilo.velocidad = 1;
        assertEquals(Datos.promedios("2.33", "1.0", "0.67"), correr(hilo));
    }
}
