/*
 * Checks the main window returned by its static accessor: it is showing, has the expected title,
 * both buttons found by their text carry icons, and closing the window exits the program.
 */
package fuentes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JFrame;

import org.junit.Test;

public class PantallaPrincipalTest
{
    @Test
    public void abreLaVentanaConSusDosBotonesYTerminaAlCerrarse()
    {
        JFrame ventana = PantallaPrincipal.getPantallaPrincipal();
        assertTrue(ventana.isShowing());
        assertEquals("Simulador del Planificador de Procesos", ventana.getTitle());
        assertNotNull(Datos.boton(ventana.getContentPane(), "Configuración").getIcon());
        assertNotNull(Datos.boton(ventana.getContentPane(), "Ejecución").getIcon());
        assertEquals(JFrame.EXIT_ON_CLOSE, ventana.getDefaultCloseOperation());
    }
}
