/*
 * Base class for scheduling policies. It holds the ready queue passed to it (the same list, not a
 * copy) and declares hooks for subclasses to fill the future-event list, order the queue and run
 * the simulation.
 */
package fuentes;

import java.util.ArrayList;
import java.util.Comparator;

public abstract class Politica
{
    protected ArrayList colaReady;
    
    public Politica(ArrayList lista)
    {
        colaReady=lista;
    }

    public abstract void inicializarFel();/*cada politica, va a ir completando
                                   su propia cola de eventos futuros
                                   a partir de la coleccion cargada */

    public abstract void armarColaReady();

    public abstract void simular();

    public boolean isEmpty()
    {
        return colaReady.isEmpty();
    }

    public ArrayList getColaReady()
    {
        return colaReady;
    }

    /**
     * Orders Proceso objects by ascending arrival time. Inside Politica and its subclasses, this
     * nested class hides the package-level ClockComparator, which compares Evento objects.
     */
    class ClockComparator implements Comparator
    {
        public int compare(Object o1, Object o2)
        {
            Proceso u1 = (Proceso)o1;
            Proceso u2 = (Proceso)o2;

            return u1.getTpo_arribo() - u2.getTpo_arribo();
        }
    }

    /**
     * Orders Evento objects by ascending time.
     */
    class FELComparator implements Comparator
    {
        public int compare(Object o1, Object o2)
        {
            Evento u1 = (Evento)o1;
            Evento u2 = (Evento)o2;

            return u1.getTiempo() - u2.getTiempo();
        }
    }
}
