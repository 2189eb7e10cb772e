package fuentes;

import java.util.ArrayList;

/**
 * Lista de eventos futuros (FEL), ordenada por tiempo, y cola de espera de los eventos que
 * encuentran la CPU ocupada.
 */
public class ProyectoFEL
{
    private static ProyectoFEL proyectoFEL;
    private static ArrayList fel = new ArrayList();
    private static ArrayList colaEspera = new ArrayList();

    //Singleton
    public static ProyectoFEL getProyectoFEL()
    {
        if (proyectoFEL == null)
        {
            proyectoFEL = new ProyectoFEL();
        }
        return proyectoFEL;
    }

    /**
     * Inserta por tiempo; un evento con un tiempo ya presente va después de los de ese tiempo.
     */
    public static void insertarFel(Evento obj)
    {
        int i = 0;
        while (i < fel.size() && ((Evento) fel.get(i)).getTiempo() <= obj.getTiempo())
        {
            i++;
        }
        fel.add(i, obj);
    }

    /**
     * Agrega al final; quien la llama ordena la FEL después.
     */
    public static void insertarFelInicial(Evento obj)
    {
        fel.add(obj);
    }

    public static Evento suprimirFel()
    {
        return (Evento) fel.remove(0);
    }

    public static ArrayList getfel()
    {
        return fel;
    }

    public static boolean isEmptyFel()
    {
        return fel.isEmpty();
    }

    public static int sizeFel()
    {
        return fel.size();
    }

    public static void insertarColaEspera(Evento obj)
    {
        colaEspera.add(obj);
    }

    public static Evento suprimirCola()
    {
        return (Evento) colaEspera.remove(0);
    }

    public static boolean hayColaEspera()
    {
        return !colaEspera.isEmpty();
    }

    public static ArrayList getColaEspera()
    {
        return colaEspera;
    }

    public static int sizeColaEspera()
    {
        return colaEspera.size();
    }
}
