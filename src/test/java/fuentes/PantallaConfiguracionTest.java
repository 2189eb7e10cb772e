/*
 * Drives the configuration dialog through its fields and buttons and checks what it stores in
 * Proyecto. The @Before method clears the process list and policy, so each test starts
 * unconfigured. One test opens the dialog from the main window, enters three processes and round
 * robin, then opens a second dialog to check that it reloads the stored values. The other test
 * feeds invalid input and checks that each case is rejected with a message and nothing is saved.
 */
package fuentes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

public class PantallaConfiguracionTest
{
    @Before
    public void sinConfiguracion()
    {
        Proyecto.getListaProcesos().clear();
        Proyecto.setPolitica(null);
    }

    private static void escribir(PantallaConfiguracion pantalla, String arribo, String rafagas, String prioridad, String es)
    {
        pantalla.campoArribo.setText(arribo);
        pantalla.campoRafagas.setText(rafagas);
        pantalla.campoPrioridad.setText(prioridad);
        pantalla.campoES.setText(es);
    }

    private static PantallaConfiguracion abrirDesdeLaVentanaPrincipal() throws Exception
    {
        // The click goes through invokeLater because the dialog it shows may block until closed.
        // The loop then polls open windows every 100 ms, for up to about ten seconds, for a
        // showing PantallaConfiguracion.
        SwingUtilities.invokeLater(Datos.boton(PantallaPrincipal.getPantallaPrincipal().getContentPane(), "Configuración")::doClick);
        for (int i = 0; i < 100; i++)
        {
            for (Window w : Window.getWindows())
                if (w instanceof PantallaConfiguracion && w.isShowing())
                    return (PantallaConfiguracion) w;
            Thread.sleep(100);
        }
        throw new AssertionError("no se abrió la configuración");
    }

    @Test
    public void cargaTresProcesosYRoundRobinYLosMuestraAlReabrir() throws Exception
    {
        PantallaConfiguracion pantalla = abrirDesdeLaVentanaPrincipal();
        // All edits and clicks run in a single invokeAndWait, so the components are touched on the
        // event thread and the test continues only after Aceptar has been handled.
        SwingUtilities.invokeAndWait(() -> {
            // I/O is entered as time:duration pairs separated by commas: here, I/O at 2 lasting 3
            // and at 4 lasting 1.
            escribir(pantalla, "0", "5", "3", "2:3, 4:1");
            pantalla.botonAgregar.doClick();
            escribir(pantalla, "1", "3", "1", "");
            pantalla.botonAgregar.doClick();
            escribir(pantalla, "2", "2", "2", "");
            pantalla.botonAgregar.doClick();
            pantalla.comboPolitica.setSelectedIndex(1);
            pantalla.campoQuantum.setText("2");
            pantalla.botonAceptar.doClick();
        });
        // Accepting valid data closes the dialog.
        assertFalse(pantalla.isShowing());

        ArrayList lista = Proyecto.getListaProcesos();
        assertEquals(3, lista.size());
        Proceso primero = (Proceso) lista.get(0);
        assertEquals(1, primero.getId());
        assertEquals(5, primero.getRafagasCpuTotales());
        assertEquals(3, primero.getPrioridad());
        // Two pairs are counted, and index 1 returns the second pair (4:1), so the index is
        // zero-based.
        assertEquals(2, primero.getCantES());
        assertEquals(4, primero.getCuandoHacerES(1));
        assertEquals(1, primero.getDuracionE_S(1));
        assertEquals(3, ((Proceso) lista.get(2)).getId());
        assertEquals(2, ((Proceso) lista.get(2)).getTpo_arribo());
        assertEquals("RR", Proyecto.getPolitica().getPolitica());
        // Round robin with index 1 in the combo is stored as type 1 with the entered quantum.
        assertEquals(1, Proyecto.getTipo());
        assertEquals(2, Proyecto.getQuantum());

        // A new dialog reads the stored configuration, so its table, combo and quantum field show
        // what was accepted, with the I/O column rebuilt as the same text.
        PantallaConfiguracion otra = new PantallaConfiguracion(null, false);
        assertEquals(3, otra.modelo.getRowCount());
        assertEquals("2:3, 4:1", otra.modelo.getValueAt(0, 4));
        assertEquals(1, otra.comboPolitica.getSelectedIndex());
        assertEquals("2", otra.campoQuantum.getText());
        // After the first row is removed, the new first row shows id 1 and the arrival 1 of the
        // former second process, so ids are renumbered from 1.
        otra.tablaProcesos.setRowSelectionInterval(0, 0);
        otra.botonQuitar.doClick();
        assertEquals(1, otra.modelo.getValueAt(0, 0));
        assertEquals(1, otra.modelo.getValueAt(0, 1));
        otra.dispose();
    }

    @Test
    public void rechazaLosErroresConUnMensajeSinCambiarNada() throws Exception
    {
        PantallaConfiguracion pantalla = new PantallaConfiguracion(null, false);
        // Each row is arrival, bursts, priority and I/O. The cases are: empty arrival, non-numeric
        // bursts, zero bursts, I/O times out of order, I/O at 6 beyond 5 bursts, a pair without a
        // duration, and a zero duration.
        String[][] errores = {
            {"", "3", "1", ""}, {"0", "x", "1", ""}, {"0", "0", "1", ""},
            {"0", "5", "1", "3:1, 2:1"}, {"0", "5", "1", "6:1"}, {"0", "5", "1", "2"}, {"0", "5", "1", "2:0"}};
        for (String[] error : errores)
        {
            escribir(pantalla, error[0], error[1], error[2], error[3]);
            assertTrue(Datos.mensajeAlPulsar(pantalla.botonAgregar).length() > 0);
            // Each rejection leaves the table empty.
            assertEquals(0, pantalla.modelo.getRowCount());
        }
        escribir(pantalla, "0", "5", "1", "");
        pantalla.botonAgregar.doClick();
        pantalla.comboPolitica.setSelectedIndex(1);
        // A zero quantum with round robin is rejected on Aceptar with a message that mentions the
        // quantum. Nothing reaches Proyecto: the list stays empty and the policy stays null.
        pantalla.campoQuantum.setText("0");
        assertTrue(Datos.mensajeAlPulsar(pantalla.botonAceptar).contains("quantum"));
        assertTrue(Proyecto.getListaProcesos().isEmpty());
        assertNull(Proyecto.getPolitica());
        pantalla.dispose();
    }
}
