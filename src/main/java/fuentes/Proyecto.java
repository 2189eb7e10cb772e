package fuentes;

import java.util.ArrayList;

/**
 * Datos de la simulación configurada: la lista de procesos que leen todos los simuladores y la
 * política de planificación elegida.
 */
public class Proyecto
{
    private static Proyecto proyecto;
    private static ArrayList listaProcesos = new ArrayList();
    private static PoliticaPlanificacion politica;

    //Singleton
    public static Proyecto getProyecto()
    {
        if (proyecto == null)
        {
            proyecto = new Proyecto();
        }
        return proyecto;
    }

    public static ArrayList getListaProcesos()
    {
        return listaProcesos;
    }

    public static PoliticaPlanificacion getPolitica()
    {
        return politica;
    }

    public static void setPolitica(PoliticaPlanificacion p)
    {
        politica = p;
    }

    public static int getQuantum()
    {
        return politica.getQuantum();
    }

    /**
     * 1 apropiativa, 2 no apropiativa.
     */
    public static int getTipo()
    {
        return politica.getTipoPolitica();
    }
}
