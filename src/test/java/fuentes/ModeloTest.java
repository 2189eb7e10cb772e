/*
 * Checks event-list ordering and the result averages on hand-built data. Each test first clears
 * the shared static list it uses, since other tests fill it.
 */
package fuentes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ModeloTest
{
    @Test
    public void laFelDaPrimeroElMasTempranoYLosEmpatesEnOrdenDeLlegada()
    {
        ProyectoFEL.getfel().clear();
        // Reading the third constructor argument as the time gives times 5, 3, 5, 3. The expected
        // order 2413 is the times sorted, with each tie kept in insertion order because
        // insertarFel moves past equal times.
        ProyectoFEL.insertarFel(new Evento(1, 1, 5));
        ProyectoFEL.insertarFel(new Evento(2, 1, 3));
        ProyectoFEL.insertarFel(new Evento(3, 2, 5));
        ProyectoFEL.insertarFel(new Evento(4, 5, 3));
        String orden = "";
        while (!ProyectoFEL.isEmptyFel())
            orden += ProyectoFEL.suprimirFel().getIdProceso();
        assertEquals("2413", orden);
    }

    @Test
    public void losPromediosSonLosDeLosResultadosDeLaCorrida()
    {
        ProyectoResultados.getListaResultados().clear();
        ProyectoResultados.insertarResult(0, new objResultado(1, 0, 4, 4));
        objResultado segundo = new objResultado(2, 1, 7, 3);
        ProyectoResultados.insertarResult(1, segundo);
        // Response (4 - 0 + 7 - 1) / 2 = 5; wait (0 + 6 - 3) / 2 = 1.5; efficiency (4/4 + 3/6) / 2
        // = 0.75.
        assertEquals(5.0, ProyectoResultados.calcularTpoRtaPromedio(), 1e-9);
        assertEquals(1.5, ProyectoResultados.calcularTpoEsperaPromedio(), 1e-9);
        assertEquals(0.75, ProyectoResultados.calcularEficienciaPromedio(), 1e-9);
        // The average methods also store each value on its object, so the second result now holds
        // its own wait of 3.
        assertEquals(3.0, segundo.getTpoEspera(), 1e-9);
    }
}
