/*
 * Keeps the results of finished processes in one static list that every caller shares, and
 * computes three averages over it. Each average method first writes the per-process value into its
 * result object and then divides the sum by the list size, so calling one also fills that field
 * for later reads. On an empty list each division is 0.0 / 0 and returns NaN.
 */
package fuentes;

import java.util.ArrayList;

/**
 * Resultados de los procesos terminados en la corrida actual y sus promedios.
 */
public class ProyectoResultados
{
    /**
     * Instance handed out by the singleton accessor; all data and methods are static, so it holds
     * no state of its own.
     */
    private static ProyectoResultados proyectoResultados;
    private static ArrayList listaResultados = new ArrayList();

    //Singleton
    public static ProyectoResultados getProyectoResultado()
    {
        if (proyectoResultados == null)
        {
            proyectoResultados = new ProyectoResultados();
        }
        return proyectoResultados;
    }

    public static void insertarResult(int pos, objResultado obj)
    {
        // Inserts at pos and shifts later entries; pos must be between 0 and the current size, or
        // ArrayList throws IndexOutOfBoundsException.
        listaResultados.add(pos, obj);
    }

    public static ArrayList getListaResultados()
    {
        return listaResultados;
    }

    /**
     * Tiempo de respuesta = fin - arribo.
     */
    public static double calcularTpoRtaPromedio()
    {
        double suma = 0;
        for (int i = 0; i < listaResultados.size(); i++)
        {
            objResultado r = (objResultado) listaResultados.get(i);
            // Example: arrival 1 and finish 7 give a response time of 6.
            r.setTpoRta(r.getTpoFin() - r.getArribo());
            suma += r.getTpoRta();
        }
        return suma / listaResultados.size();
    }

    /**
     * Tiempo de espera = fin - arribo - ráfagas de CPU.
     */
    public static double calcularTpoEsperaPromedio()
    {
        double suma = 0;
        for (int i = 0; i < listaResultados.size(); i++)
        {
            objResultado r = (objResultado) listaResultados.get(i);
            // Example: arrival 1, finish 7 and 3 CPU bursts give a wait of 3.
            r.setTpoEspera(r.getTpoFin() - r.getArribo() - r.getRafCpu());
            suma += r.getTpoEspera();
        }
        return suma / listaResultados.size();
    }

    /**
     * Eficiencia = ráfagas de CPU / (fin - arribo).
     */
    public static double calcularEficienciaPromedio()
    {
        double suma = 0;
        for (int i = 0; i < listaResultados.size(); i++)
        {
            objResultado r = (objResultado) listaResultados.get(i);
            // The cast makes the division floating point, so 3 bursts over 7 - 1 gives 0.5. If
            // finish equals arrival, this yields an infinite or NaN value instead of throwing.
            r.setEficiencia((double) r.getRafCpu() / (r.getTpoFin() - r.getArribo()));
            suma += r.getEficiencia();
        }
        return suma / listaResultados.size();
    }
}
