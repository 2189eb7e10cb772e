/*
 * Sets up round-robin scheduling. Like the FIFO policy, it adds one arrival event per process to
 * the shared FEL and sorts the ready queue by arrival time. The simulation is delegated to
 * SimuladorRR with only the result area.
 */
package fuentes;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JTextArea;

public class PoliticaRoundRobin extends Politica
{
    public int quantum = 0;
    JTextArea historico;
    JTextArea result;
    
    public PoliticaRoundRobin(ArrayList lista,JTextArea h,JTextArea r)
    {
        super(lista);
        historico=h;
        result=r;
    }
    public PoliticaRoundRobin(ArrayList lista)
    {
        super(lista);
    }
        
    /**
     * Unlike PoliticaFIFO, the FEL is not sorted here, so these events follow the order colaReady
     * has when this is called.
     */
    public void inicializarFel()
    {
        for(int i=0;i<colaReady.size();i++)
        {
            Evento obj = new Evento(0,0,0);
            Proceso x=(Proceso)colaReady.get(i);
            
            obj.setIdProceso(x.getId());
            obj.setTipo(1);
            obj.setTiempo(x.getTpo_arribo());//agregando el tiempo de arribo al objeto evento
            
            ProyectoFEL.getProyectoFEL();
            ProyectoFEL.insertarFel(obj);
        }
    }

    private void ordenarColaReady()
    {
        Collections.sort(colaReady, new ClockComparator());
    }

    public void armarColaReady()
    {
        ordenarColaReady();
    }

    public void simular()
    {
        // The quantum field is not passed to SimuladorRR.
        SimuladorRR simulador = new SimuladorRR(result);
        simulador.simularRR();
    }

    public int getQuantum()
    {
        return quantum;
    }

    public void setQuantum(int quantum)
    {
        this.quantum = quantum;
    }
}
