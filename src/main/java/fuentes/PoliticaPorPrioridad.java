package fuentes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.JTextArea;

/**
 * Priority policy; a lower priority number sorts first.
 */
public class PoliticaPorPrioridad extends Politica{

    int tipo;
    JTextArea historico;
    JTextArea result;

    public PoliticaPorPrioridad(int tipo,ArrayList lista,JTextArea h,JTextArea r)
    {
        super(lista);
        historico=h;
        this.tipo=tipo;
        result=r;
    }
    /**
     * Ignores tipo and leaves both text areas null.
     */
    public PoliticaPorPrioridad(int tipo,ArrayList lista)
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
            obj.setTipo(1);
            obj.setTiempo(x.getTpo_arribo());//agregando el tiempo de arribo al objeto evento
            obj.setPrioridad(x.getPrioridad());
            
            ProyectoFEL.getProyectoFEL();
            ProyectoFEL.insertarFel(obj);
            // Sorts events by priority, not by time, after each insert.
            Collections.sort(ProyectoFEL.getfel(), new FELComparator());
        }
    }

    class FELComparator implements Comparator
    {
        public int compare(Object o1, Object o2)
        {
            Evento u1 = (Evento)o1;
            Evento u2 = (Evento)o2;

            return u1.getPrioridad() - u2.getPrioridad();
        }
    }

    /**
     * Sorts by arrival, then orders the processes that arrive together so the lower priority
     * number comes first; equal priorities keep their order.
     */
    public void ordenarColaReadyNoApro()
    {
        Collections.sort(colaReady, new ClockComparator());
        for(int i=0;i<colaReady.size();i++)//Recorro la cola de ready del principio(0) hasta el final(size)
        {
            for(int j=i+1;j<colaReady.size();j++)//Recorro la cola de ready desde la siguiente posicion, hasta la ultima
            {
                Proceso u1 = (Proceso)colaReady.get(i);//agarro el primer proceso que tiene tiempo de arribo X
                Proceso u2 = (Proceso)colaReady.get(j);//agarro el siguiente proceso que tiene tiempo de arribo Y

                //chequeo si u1 llego en el mismo tiempo que u2(X=Y) && el valor de prioridad de u1 es mayor que el de u2
                if(u1.getTpo_arribo() == u2.getTpo_arribo() && u1.getPrioridad()>u2.getPrioridad())
                {
                    // Moves u2 in front of u1; the processes between them keep their order.
                    colaReady.remove(j);
                    colaReady.add(i, u2);
                    
                    System.out.println("cambie datos");
                }
            }
        }
    }

    public void armarColaReady()
    {
        ordenarColaReadyNoApro();
    }
    /**
     * Largest total CPU burst count over all processes; 0 when the list is empty.
     */
    private int buscarMaxRaf()
    {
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
        // The largest burst is passed as the quantum, so no process is cut off before finishing.
        int q=buscarMaxRaf();
        SimuladorPrioridad simulador = new SimuladorPrioridad(colaReady,q);
        simulador.ejecutar(historico, result);
        
    }
}
