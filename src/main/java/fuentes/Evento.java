package fuentes;

/**
 * Evento de la lista de eventos futuros (FEL): proceso, tipo de evento (1 arribo a ready, 2 fin de
 * quantum, 3 arribo a bloqueado, 4 salida de bloqueado, 5 fin) y tiempo en que ocurre.
 */
public class Evento
{
    private int idProceso;
    private int tipo;
    private int tiempo;
    private int prioridad;

    public Evento(int idProceso, int tipo, int tiempo)
    {
        this.idProceso = idProceso;
        this.tipo = tipo;
        this.tiempo = tiempo;
    }

    public int getIdProceso()
    {
        return idProceso;
    }

    public void setIdProceso(int idProceso)
    {
        this.idProceso = idProceso;
    }

    public int getTipo()
    {
        return tipo;
    }

    public void setTipo(int tipo)
    {
        this.tipo = tipo;
    }

    public int getTiempo()
    {
        return tiempo;
    }

    public void setTiempo(int tiempo)
    {
        this.tiempo = tiempo;
    }

    public int getPrioridad()
    {
        return prioridad;
    }

    public void setPrioridad(int prioridad)
    {
        this.prioridad = prioridad;
    }
}
