/*
 * Static helpers shared by the test classes. configurar resets every piece of shared static state
 * the runs use, so earlier runs leave nothing behind. mensajeAlPulsar and boton find Swing
 * components by polling and by recursive search. finDe and esperarEstado fail the test with a
 * message instead of returning a misleading value.
 */
package fuentes;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import static org.junit.Assert.fail;

/**
 * Ayudas de las pruebas: cargar Proyecto como lo deja la configuración y cerrar un mensaje.
 */
class Datos
{
    /**
     * Cada proceso es {arribo, ráfagas, prioridad, ráfaga de E/S, duración, ...}; su id es su
     * posición desde 1.
     */
    static void configurar(String politica, int tipo, int quantum, int[]... procesos)
    {
        // This is the list held by Proyecto, so clearing and refilling it changes what the code
        // under test reads.
        ArrayList lista = Proyecto.getListaProcesos();
        lista.clear();
        for (int i = 0; i < procesos.length; i++)
        {
            int[] p = procesos[i];
            ArrayList cuando = new ArrayList();
            ArrayList duracion = new ArrayList();
            // Reads pairs from index 3 only while both members exist, so a trailing odd value is
            // ignored. For example, {0, 5, 3, 2, 3, 4, 1} gives I/O at 2 for 3 and at 4 for 1.
            for (int j = 3; j + 1 < p.length; j += 2)
            {
                cuando.add(p[j]);
                duracion.add(p[j + 1]);
            }
            // Ids come from the array position plus one.
            lista.add(new Proceso(i + 1, p[0], p[1], p[2], cuando, duracion));
        }
        Proyecto.setPolitica(new PoliticaPlanificacion(politica, tipo, quantum));
        // Clearing the event list, wait queue and results makes each run's averages count only its
        // own processes.
        ProyectoFEL.getfel().clear();
        ProyectoFEL.getColaEspera().clear();
        ProyectoResultados.getListaResultados().clear();
    }

    static String promedios(String rta, String espera, String eficiencia)
    {
        return "Tiempo de Respuesta Promedio = " + rta + "\nTiempo de Espera Promedio = " + espera
            + "\nEficiencia Promedio = " + eficiencia + "\n";
    }

    /**
     * Pulsa el botón en el hilo de eventos y devuelve el texto del mensaje que abre, ya cerrado.
     */
    static String mensajeAlPulsar(AbstractButton boton) throws Exception
    {
        // The click runs later on the event thread, so a dialog it opens, which may block its
        // caller, does not block the test thread.
        SwingUtilities.invokeLater(boton::doClick);
        // Polls every 100 ms for at most 100 rounds, about ten seconds.
        for (int i = 0; i < 100; i++)
        {
            for (Window w : Window.getWindows())
            {
                // Only a showing dialog whose first content component is a JOptionPane counts;
                // other open windows are skipped.
                if (w instanceof JDialog && w.isShowing()
                    && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
                {
                    JOptionPane panel = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    // The dialog is disposed before returning, so it does not stay open for later
                    // tests.
                    w.dispose();
                    return (String) panel.getMessage();
                }
            }
            Thread.sleep(100);
        }
        // fail throws AssertionError, so the null return is never reached.
        fail("no apareció ningún mensaje");
        return null;
    }

    static int finDe(int id)
    {
        for (Object o : ProyectoResultados.getListaResultados())
        {
            if (((objResultado) o).getId() == id)
                return ((objResultado) o).getTpoFin();
        }
        fail("el proceso " + id + " no terminó: " + Arrays.toString(ProyectoResultados.getListaResultados().toArray()));
        return -1;
    }

    static AbstractButton boton(Container c, String texto)
    {
        for (Component hijo : c.getComponents())
        {
            if (hijo instanceof AbstractButton && texto.equals(((AbstractButton) hijo).getText()))
                return (AbstractButton) hijo;
            // Depth-first: a child container is searched completely before the next sibling, and
            // the first match wins.
            AbstractButton encontrado = hijo instanceof Container ? boton((Container) hijo, texto) : null;
            if (encontrado != null)
                return encontrado;
        }
        return null;
    }

    static void esperarEstado(Thread hilo, Thread.State estado) throws InterruptedException
    {
        // Checks every 50 ms for up to 200 rounds, about ten seconds, then fails with the state
        // actually reached.
        for (int i = 0; i < 200 && hilo.getState() != estado; i++)
            Thread.sleep(50);
        if (hilo.getState() != estado)
            fail("el hilo quedó en " + hilo.getState() + ", no en " + estado);
    }
}
