/*
 * Checks animation components in isolation: an ImagenProceso thread that runs to its end, one that
 * is paused and stopped through its public flags, and a Lienzo animated on the test thread.
 */
package fuentes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JLayeredPane;

import org.junit.Test;

public class ComponentesTest
{
    @Test(timeout = 20000)
    public void imagenProcesoHaceSusCuatroTramosYVuelveAlInicio() throws Exception
    {
        ImagenProceso bola = new ImagenProceso("ID: 1", 1);
        bola.valores(new JLayeredPane(), 50, 0);
        bola.start();
        bola.join();
        // After a full run the image is expected back at x 50 and at y 100.
        assertEquals(50, bola.xx);
        assertEquals(100, bola.getImagen().getY());
    }

    @Test(timeout = 20000)
    public void imagenProcesoSePausaYSeDetiene() throws Exception
    {
        ImagenProceso bola = new ImagenProceso("ID: 1", 2);
        bola.valores(new JLayeredPane(), 50, 0);
        bola.start();
        Thread.sleep(200);
        // Pausing is cooperative: the flag is set, then the test waits for the thread to block in
        // WAITING before it samples x.
        bola.pleaseWait = true;
        Datos.esperarEstado(bola, Thread.State.WAITING);
        int x = bola.getImagen().getX();
        Thread.sleep(200);
        assertEquals(x, bola.getImagen().getX());
        // allDone is set before pleaseWait is cleared and notify is called. The woken thread
        // therefore sees the stop request and ends. notify must be called while holding the
        // object's monitor.
        bola.allDone = true;
        bola.pleaseWait = false;
        synchronized (bola)
        {
            bola.notify();
        }
        bola.join(2000);
        assertFalse(bola.isAlive());
        // An x below 149 shows the image stopped before completing its path.
        assertTrue(bola.getImagen().getX() < 149);
    }

    @Test
    public void lienzoDesplazaLaImagenHastaX199()
    {
        Lienzo lienzo = new Lienzo();
        lienzo.animar();
        assertEquals(199, lienzo.x);
    }
}
