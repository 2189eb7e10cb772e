/*
 * Simulates first-come-first-served scheduling. One arrival event per process goes into the shared
 * FEL, which is re-sorted by time after each insert. The ready queue is ordered by arrival.
 * simular hands off to SimuladorFIFO1 with only the result area.
 */
package fuentes;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JTextArea;

public class PoliticaFIFO extends Politica{

    JTextArea historico;
    JTextArea resultado;
    
    public PoliticaFIFO(ArrayList lista,JTextArea h,JTextArea r)
    {
        super(lista);
        historico=h;
        resultado=r;
    }
    /**
     * Leaves both text areas null, so simular passes null to SimuladorFIFO1.
     */
    public PoliticaFIFO(ArrayList lista)
    {
        super(lista);
    }
        
    public void inicializarFel()
    {
        for(int i=0;i<colaReady.size();i++)
        {
            Evento obj = new Evento(0,0,0);
            Proceso x=(Proceso)colaReady.get(i);
            obj.setIdProceso(x.getId());
            // Type 1 marks an arrival event, timed at the process's arrival.
            obj.setTipo(1);
            obj.setTiempo(x.getTpo_arribo());//agregando el tiempo de arribo al objeto evento

            // Its return value is unused; insertarFel and getfel are then reached statically.
            ProyectoFEL.getProyectoFEL();
            ProyectoFEL.insertarFel(obj);
            
            // Collections.sort is stable, so events with equal times keep their insertion order.
            Collections.sort(ProyectoFEL.getfel(), new FELComparator());
        }
    }

    private void ordenarColaReady()
    {
        // Uses the nested comparator, ordering processes by ascending arrival time.
        Collections.sort(colaReady, new ClockComparator());
    }
    public void imprimirColaReady()
    {
        int aux=0;
        for(int i=0; i<colaReady.size();i++)
        {
            Proceso p=(Proceso)colaReady.get(i);
            aux=p.getId();
            aux=p.getRafagasCpuRestantes();
            aux=p.getRafagasCpuTotales();
        }
    }
    public void armarColaReady()
    {
        ordenarColaReady();
    }
    private int buscarMaxRaf()
    {
        // Returns 0 on an empty queue. For total bursts of 3, 7 and 5 it returns 7.
        int aux=0, max=0;
        for(int i=0;i<colaReady.size();i++)
        {
            Proceso p= (Proceso) colaReady.get(i);
            aux=p.getRafagasCpuTotales();
            if(aux>max)
                max=aux;
        }
        return max;
    }
    public void simular()
    {
        SimuladorFIFO1 simulador;
        simulador = new SimuladorFIFO1(resultado);
        simulador.iniciarSimulacion();
    }
}
