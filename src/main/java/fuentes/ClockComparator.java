/*
 * Orders Evento objects by ascending getTiempo(), so the earliest time sorts first.
 */
package fuentes;

import java.util.Comparator;

class ClockComparator implements Comparator{
    public int compare(Object o1, Object o2){
        Evento u1 = (Evento)o1;
        Evento u2 = (Evento)o2;
        return u1.getTiempo() - u2.getTiempo();
    }
}
