package fuentes;

/**
 * Stores the scheduling choice made by the user: a policy name, a quantum and a type code.
 */
public class PoliticaPlanificacion
{
    private String politica;/*FIFO-RR-SJF-SRF-PrioridadesN-PrioridadesApro*/
    private int quantum=0;
    /**
     * The code 1 is printed as preemptive (Apropiativa); any other value is printed as
     * non-preemptive.
     */
    private int tipoPolitica;//apropiativa o no apropiativa

    public PoliticaPlanificacion(String t,int tp,int q)
    {
        this.politica=t;
        this.tipoPolitica=tp;
        this.quantum=q;
    }
    
    /**
     * Leaves politica null, quantum 0 and the type 0. imprimirDatosPolitica then prints "Tipo =
     * null" and "No Apropiativa...".
     */
    public PoliticaPlanificacion(){}

    public int getQuantum()
    {
        return quantum;
    }

    public void setQuantum(int quantum)
    {
        this.quantum = quantum;
    }


    public String getPolitica()
    {
        return politica;
    }

    public void setPolitica(String politica)
    {
        this.politica = politica;
    }

    public int getTipoPolitica()
    {
        return tipoPolitica;
    }

    public void setTipoPolitica(int tipoPolitica)
    {
        this.tipoPolitica = tipoPolitica;
    }

    public void imprimirDatosPolitica()
    {
        System.out.println("------ DATOS DE LA POLITICA ELEGIDA -------");
        System.out.println("Tipo = "+getPolitica());
        System.out.println("Quantum = "+getQuantum());
        // The final line uses print, not println, so no newline follows it.
        if(getTipoPolitica()==1)
            System.out.print("Apropiativa...");
        else
            System.out.print("No Apropiativa...");
    }


}
