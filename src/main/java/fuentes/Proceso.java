package fuentes;

import java.util.ArrayList;

/**
 * Proceso a planificar: arribo, ráfagas de CPU, prioridad (menor número, mayor prioridad) y sus
 * operaciones de E/S, cada una con la ráfaga tras la cual ocurre y su duración. Los contadores
 * restantes empiezan en los totales.
 */
public class Proceso
{
    private int id;
    private int tpo_arribo;
    private int prioridad;
    private int rafagasCpuTotales;
    private int rafagasCpuRestantes;
    private int cantESRestantes;
    private ArrayList cuandoHacerES;
    private ArrayList duracionE_S;

    public Proceso(int id, int tpo_arribo, int rafagasCpu, int prioridad, ArrayList cuandoHacerES, ArrayList duracionE_S)
    {
        this.id = id;
        this.tpo_arribo = tpo_arribo;
        this.rafagasCpuTotales = rafagasCpu;
        this.rafagasCpuRestantes = rafagasCpu;
        this.prioridad = prioridad;
        this.cuandoHacerES = cuandoHacerES;
        this.duracionE_S = duracionE_S;
        this.cantESRestantes = cuandoHacerES.size();
    }

    public int getId()
    {
        return id;
    }

    public int getTpo_arribo()
    {
        return tpo_arribo;
    }

    public int getPrioridad()
    {
        return prioridad;
    }

    public int getRafagasCpuTotales()
    {
        return rafagasCpuTotales;
    }

    public int getRafagasCpuRestantes()
    {
        return rafagasCpuRestantes;
    }

    public void setRafagasCpuRestantes(int rafagasCpuRestantes)
    {
        this.rafagasCpuRestantes = rafagasCpuRestantes;
    }

    public int getCantES()
    {
        return cuandoHacerES.size();
    }

    public int getCantESRestantes()
    {
        return cantESRestantes;
    }

    public void setCantESRestantes(int cantESRestantes)
    {
        this.cantESRestantes = cantESRestantes;
    }

    /**
     * Cantidad de ráfagas tras la cual ocurre la E/S número i (desde 0).
     */
    public int getCuandoHacerES(int i)
    {
        return (Integer) cuandoHacerES.get(i);
    }

    public int getDuracionE_S(int i)
    {
        return (Integer) duracionE_S.get(i);
    }
}
