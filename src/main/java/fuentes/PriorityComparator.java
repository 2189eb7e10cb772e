/*
 * Orders Evento objects by ascending priority value, so smaller numbers sort first.
 */
package fuentes;

import java.util.Comparator;

class PriorityComparator implements Comparator
{
    public int compare(Object o1, Object o2)
    {
        Evento u1 = (Evento)o1;
        Evento u2 = (Evento)o2;

        return u1.getPrioridad() - u2.getPrioridad();
    }
}
