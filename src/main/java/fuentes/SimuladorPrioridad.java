/*
 * Runs an event-driven CPU scheduling simulation. ejecutar repeatedly removes the next event from
 * the shared ProyectoFEL list, handles it by type (1 ready arrival, 3 start of I/O, 4 end of I/O,
 * 5 finish) and schedules the follow-up event back into that list until it is empty. Per-process
 * state such as remaining CPU bursts and remaining I/O operations lives in the Proceso objects of
 * colaReady, found by a linear search on id. GenerarSalida decides how each CPU run ends: with an
 * I/O start inside the quantum window, with a preemption when Proyecto is in mode 1, or with
 * completion. Finished processes are recorded in ProyectoResultados, whose averages are printed at
 * the end.
 */
package fuentes;

import java.util.ArrayList;

import javax.swing.JTextArea;

public class SimuladorPrioridad {
    /**
     * Processes holding the simulation state; every helper below finds its entry by comparing
     * getId() with an event's process id.
     */
    ArrayList colaReady;
    objResultado objResult;
    /**
     * Simulated time; after construction it only moves forward, through ActualizarClock.
     */
    int clock = 0;
    int tpo;
    String salida;
    boolean cpuOcupada;
    /**
     * Read only by GenerarSalida, as the width of the CPU window in which a pending I/O may start.
     */
    int quantum;
    
    public SimuladorPrioridad(ArrayList c, int q){
        colaReady = c;
        clock = 0;
        salida = "";
        cpuOcupada = false;
        quantum = q;
    }
    
    /**
     * Prints the three averages from ProyectoResultados, each rounded to two decimals by scaling
     * by 100, rounding and dividing back, e.g. 3.14159 becomes 314.159, then 314, then 3.14.
     */
    private void calcularEstadisticas(JTextArea r){
         double aux = 0.0;
         ProyectoResultados.getProyectoResultado();
         aux = ProyectoResultados.calcularTpoRtaPromedio();
         aux = aux*100;
         aux = Math.round(aux);
         aux = aux/100;
         r.append("Tiempo de Respuesta Promedio = "+aux+"\n");
                
         ProyectoResultados.getProyectoResultado();
         aux = ProyectoResultados.calcularTpoEsperaPromedio();
         aux = aux*100;
         aux = Math.round(aux);
         aux = aux/100;
         r.append("Tiempo de Espera Promedio = "+aux+"\n");
        
         ProyectoResultados.getProyectoResultado();
         aux = ProyectoResultados.calcularEficienciaPromedio();
         aux = aux*100;
         aux = Math.round(aux);
         aux = aux/100;
         r.append("Eficiencia Promedio = "+aux+"\n");
    }
    
    /**
     * Sends the event to the FEL project's wait queue rather than to the time-ordered event list.
     */
    private void PonerEnCola(Evento obj){
        ProyectoFEL.getProyectoFEL();
        ProyectoFEL.insertarColaEspera(obj);
    }
    
    private void ActualizarClock(int tpo){
        // El reloj no vuelve atras: un fin o bloqueo anterior puede procesarse despues de
        // planificar una rafaga posterior.
        clock = Math.max(clock, tpo);
    }
    
    /**
     * Returns the duration of the process's next pending I/O. Its index is the count already done,
     * cantES minus cantESRestantes, so with 3 operations and 2 left it reads index 1. Returns 0
     * when no process has the id, and any exception is only logged.
     */
    private int ObtenerDuracionES(int id){
        Proceso p;
        int i = 0;
        int x = 0;
        int pos =0;
        try{
            while((i<colaReady.size())){
                p = (Proceso) colaReady.get(i);
                if(id == p.getId()){
                    pos = p.getCantES() - p.getCantESRestantes();
                    x = p.getDuracionE_S(pos);
                    // Setting i to the size, followed by i++, ends the loop after the first match.
                    i = colaReady.size();
                }
            i++;    
            }            
        }catch(Exception e){
            System.out.println("Error al obtener duracion de ES");
        }        
        return x;
    }
    
    /**
     * Returns the process's arrival time, or 0 when the id is not found.
     */
    private int buscarArribo(int id){
        Proceso p;
        int i = 0;
        int x = 0;
        try{
            while((i<colaReady.size())){
                p = (Proceso) colaReady.get(i);
                if(id == p.getId()){
                    x = p.getTpo_arribo(); 
                    i = colaReady.size();
                }
            i++;    
            }            
        }catch(Exception e){
            System.out.println("Error al obtener tpo arribo");
        }
        
        return x;
    }
    
    /**
     * Returns the point, in consumed CPU time, at which the process's next pending I/O starts,
     * using the same index rule as ObtenerDuracionES.
     */
    private int cuandoHacerES(int id){
        Proceso p;
        int i = 0;
        int x = 0;
        int pos =0;
        try{
            while((i<colaReady.size())){
                p = (Proceso) colaReady.get(i);
                if(id == p.getId()){
                    pos = p.getCantES() - p.getCantESRestantes();
                    x = p.getCuandoHacerES(pos);
                    i = i + colaReady.size();
                }
            i++;    
            }            
        }catch(Exception e){
            System.out.println("Error al verificar cuando hacer ES");
        }        
        return x;
    }
    
    /**
     * Returns the total CPU bursts for the id, or 0 when it is absent; ObtenerRafRestante below
     * uses the same search for the remaining bursts.
     */
    public int ObtenerRafTotal(int id){
        Proceso p;
        int i = 0;
        int x = 0;
        try{
            while((i<colaReady.size())){
                p = (Proceso) colaReady.get(i);
                if(id == p.getId()){
                    x = p.getRafagasCpuTotales();
                    i = colaReady.size();
                }
            i++;    
            }            
        }catch(Exception e){
            System.out.println("Error al obtener Rafagas totales");
        }        
        return x;
    }
    
    public int ObtenerRafRestante(int id){
        Proceso p;
        int i = 0;
        int x = 0;
        try{
            while((i<colaReady.size())){
                p = (Proceso) colaReady.get(i);
                if(id == p.getId()){
                    x = p.getRafagasCpuRestantes();
                    i = colaReady.size();
                }
            i++;    
            }            
        }catch(Exception e){
            System.out.println("Error al obtener Rafagas Restantes");
        }        
        return x;
    }
    
    /**
     * True only when the process exists and still has I/O operations left.
     */
    private boolean HayES(int id){
        boolean Encontre = false;
        Proceso p;
        int i = 0;
        try{
            while((i<colaReady.size())&&(!Encontre)){
                p = (Proceso) colaReady.get(i);
                if(id == p.getId()){
                    if(p.getCantESRestantes() > 0){
                        Encontre = true;
                    }
                }
            i++;    
            }            
        }catch(Exception e){
            System.out.println("Error en Hay ES");
        }        
        return Encontre;
    }
    
    /**
     * Decrements the remaining I/O count, which advances the index read by ObtenerDuracionES and
     * cuandoHacerES. Removing and re-adding the same object at i leaves the list order unchanged.
     */
    public void ActualizarES(int id){
        Proceso p;
        int i = 0;
        int x = 0;
        try{
            while((i<colaReady.size())){
                p = (Proceso) colaReady.get(i);
                if(id == p.getId()){
                    x = p.getCantESRestantes();
                    x--;
                    p.setCantESRestantes(x);
                    colaReady.remove(i);
                    colaReady.add(i,p);
                    i = colaReady.size();
                }
            i++;    
            }            
        }catch(Exception e){
            System.out.println("Error al actualizar ES");
        }
    }
    
    /**
     * Subtracts q from the remaining CPU bursts; callers pass the CPU time consumed by the run
     * being scheduled.
     */
    public void ActualizarRafagasRestantes(int id, int q){
        Proceso p;
        int i = 0;
        int x = 0;
        try{
            while((i<colaReady.size())){
                p = (Proceso) colaReady.get(i);
                if(id == p.getId()){
                    x = p.getRafagasCpuRestantes();
                    
                    x = x - q;
                    p.setRafagasCpuRestantes(x);
                    colaReady.remove(i);
                    colaReady.add(i,p);
                    i = colaReady.size();
                }
            i++;    
            }            
        }catch(Exception e){
            System.out.println("Error en actualizar rafagas!!!");
        }
    }
    
    /**
     * Writes the event to both the console and the text area. Types 1 to 5 get a label; any other
     * type prints only the id and time.
     */
    private void printObj(Evento obj, JTextArea h){
        System.out.print("ID:"+obj.getIdProceso());
        h.append("ID:"+obj.getIdProceso());
        int e=obj.getTipo();
        if (e==1){
            System.out.print("  AR");
            h.append("  AR");
        }
        if (e==2){
            System.out.print("  SR");
            h.append("  SR");
        }
        if (e==3){
            System.out.print("  AB");
            h.append("  AB");
        }
        if (e==4){
            System.out.print("  SB");
            h.append("  SB");
        }
        if (e==5){
            System.out.print("  SF");
            h.append("  SF");
        }
        System.out.println("   TPO:"+obj.getTiempo());
        h.append("   TPO:"+obj.getTiempo()+"\n");
    }
    
    /**
     * Scans the FEL for the first ready arrival (type 1) that comes before obj's tentative finish
     * time and has a numerically smaller priority value. Returns that event, or null when none
     * matches.
     */
    private Evento VerificarNuevosArr(Evento obj){
        int i = 0;
        int valor = 0;
        ProyectoFEL.getProyectoFEL();
        Evento objAux = null; //evento generico
        
        while(i<(ProyectoFEL.getProyectoFEL().getfel().size())){
            ProyectoFEL.getProyectoFEL();         
            objAux = (Evento) ProyectoFEL.getfel().get(i);
            if(objAux.getTipo() == 1){
                if(objAux.getTiempo() < obj.getTiempo()){  
                    if(objAux.getPrioridad() < obj.getPrioridad()){
                        valor = 1;
                        i = i + ProyectoFEL.getProyectoFEL().getfel().size(); //para salir del bucle
                    }
                }
            }
            i++;
        }
        
        if(valor == 1){
            return objAux;
        }else{
            return null;
        }
    }
    
    private String GenerarSalida(Evento obj){ //genera el proximo evento
        String salida = "";
        int ES = 0;
        int tpoAux = 0;
        try{
            int RafTotales = ObtenerRafTotal(obj.getIdProceso());
            int RafRestantes = ObtenerRafRestante(obj.getIdProceso());

            // With I/O pending, li is the CPU already consumed and ls is li plus one quantum; the
            // run ends in an I/O start only when the I/O point lies in [li, ls]. Example: 10
            // total, 7 left, quantum 4 and I/O at 5 give li 3 and ls 7, so a type 3 event at clock
            // + 2 with 5 bursts left.
            if(HayES(obj.getIdProceso())){
                ES = cuandoHacerES(obj.getIdProceso());
                int li = RafTotales - RafRestantes;
                int ls = RafTotales - (RafRestantes - quantum);
                if((li <= ES)&&(ES <= ls)){
                    obj.setTipo(3);
                    // Since li <= ES here, the nested abs calls reduce to ES minus the consumed
                    // CPU.
                    tpoAux = clock + Math.abs(Math.abs((RafTotales - RafRestantes))-ES);                    
                    obj.setTiempo(tpoAux);
                    int aux = Math.abs((RafTotales - RafRestantes) - (ES)); //actualizo raf restantes por ES                  
                    ActualizarRafagasRestantes(obj.getIdProceso(),aux);
                    return salida = "ES";
                }
            }else{
                Proyecto.getProyecto();
                // Mode 1 of Proyecto enables preemption. obj's time is first set to the tentative
                // finish because VerificarNuevosArr compares arrivals against it.
                if(Proyecto.getTipo() == 1){
                    //con prioridades
                    tpoAux = clock + RafRestantes;             
                    // obj's time still holds the start of this run here, which the type 1 case in
                    // ejecutar has made equal to the clock.
                    int tpoArribo = obj.getTiempo();                
                    obj.setTiempo(tpoAux);
                    Evento objNuevo = VerificarNuevosArr(obj);
                    if(objNuevo != null){
                        System.out.println("Encontre un proceso de mayor prioridad");
                        // The run is cut short at the other arrival. The burst consumed is the gap
                        // between this start and the preempting arrival, none when that process is
                        // already waiting, so the process re-enters ready (type 1) with that much
                        // less CPU left.
                        int tpoTranscurrido = Math.max(0, objNuevo.getTiempo() - tpoArribo);
                        System.out.println("tpoArribo "+tpoArribo+"arribo otro "+objNuevo.getTiempo());
                        System.out.println("tpo transcurrido "+tpoTranscurrido);
                        // Example: a start at 4 with 6 bursts left and a preempting arrival at 7
                        // gives an elapsed time of 3, so obj returns to ready at 7 with 3 bursts
                        // left.
                        obj.setTiempo(clock + tpoTranscurrido); //arribo otro - tpo arribo
                        obj.setTipo(1);
                        ActualizarRafagasRestantes(obj.getIdProceso(), tpoTranscurrido);
                        return salida;
                    }else{
                        // No preemption: the run goes to completion, leaving 0 bursts, and becomes
                        // a finish event (type 5).
                        tpoAux = clock + RafRestantes;             
                        obj.setTiempo(tpoAux);
                        ActualizarRafagasRestantes(obj.getIdProceso(), RafRestantes);
                        obj.setTipo(5);
                        return salida = "Fin";
                    }               
                }else{
                     //sin prioridades
                    tpoAux = clock + RafRestantes;             
                    obj.setTiempo(tpoAux);
                    ActualizarRafagasRestantes(obj.getIdProceso(), RafRestantes);
                    obj.setTipo(5);
                    return salida = "Fin";
                }
            }
            
          }catch(Exception e){
                System.out.println("Error al generar Salida");
            }  
          return salida;
    }
    
    /**
     * Marks the CPU busy, lets GenerarSalida turn obj into its next event, and puts that same
     * object back into the FEL. ejecutar ignores the returned label.
     */
    private String eventoArriboReady(Evento obj){
        String s = "";
        try{
            cpuOcupada = true;
            s = GenerarSalida(obj);
            ProyectoFEL.getProyectoFEL();
            ProyectoFEL.insertarFel(obj);//evento xq ya se completo                 
        }catch(Exception e){
            System.out.println("Error en Evento Arribo Ready");
        }        
        return s;    
    }   
    
    private void generarSalidaBloqueado(Evento obj){ //al final de una operacion de ES
        // The duration must be read before ActualizarES decrements the count, because the count
        // selects which I/O index is read. In the reverse order, the next operation's duration
        // would be used.
        int duracion = ObtenerDuracionES(obj.getIdProceso());
        ActualizarES(obj.getIdProceso());
        obj.setTipo(4);
        //pero ya sabia que luego seria un eventoSalidaBloqueado
        obj.setTiempo(duracion + obj.getTiempo());
        //no hay q encolar otro evento, sino q ubicarlo segun el tiempo.. x lo tanto insert fel
        ProyectoFEL.getProyectoFEL();
        ProyectoFEL.insertarFel(obj);
    }
    
    /**
     * Handles the start of an I/O: advances the clock to it and schedules the matching end-of-I/O
     * event.
     */
    private void eventoArriboBloqueado(Evento obj){
        ActualizarClock(obj.getTiempo());
        generarSalidaBloqueado(obj);
    }
    
    /**
     * The end of I/O and the return to ready share one time, so the same event is reinserted as a
     * type 1 arrival.
     */
    private void eventoSalidaBloqueado(Evento obj){//objeto sale de la op de io y va a ready
        ActualizarClock(obj.getTiempo());
        obj.setTipo(1);
        ProyectoFEL.getProyectoFEL();
        ProyectoFEL.insertarFel(obj);
    }    
    
    /**
     * Prints the FEL as it stands after step j, followed by the wait queue when it is not empty.
     */
    private void imprimirFel(int j, JTextArea h){
        int i = 0;
        ArrayList aux;
        ArrayList aux2;
        ProyectoFEL.getProyectoFEL();
        aux = ProyectoFEL.getfel();
        Evento obj;
        System.out.println("FEL AL FINALIZAR EL PASO = "+j);
        h.append("FEL AL FINALIZAR EL PASO = "+j+"\n");

         while(i<ProyectoFEL.getProyectoFEL().sizeFel()){
            obj = (Evento) aux.get(i);
            printObj(obj,h);
            i++;
         }
        
        ProyectoFEL.getProyectoFEL();
        if(ProyectoFEL.hayColaEspera()){
            ProyectoFEL.getProyectoFEL();
            aux2 = ProyectoFEL.getColaEspera();
            System.out.println("Objetos en cola = ");
            h.append("Objetos en cola = \n");
            i = 0;
            while(i<ProyectoFEL.getProyectoFEL().sizeColaEspera()){
                obj = (Evento) aux2.get(i);
                printObj(obj,h);
                i++;
            }
        }
        
        System.out.println(" -   -   -   -  -");
        h.append(" -   -   -   -  -\n");
    }
    
    
    /**
     * ejecutar calls this first, so each process starts with its full bursts and all of its I/O
     * pending.
     */
    public void inicializarESRestantes(){
        Proceso p;
        Proyecto.getProyecto();
        ArrayList lista = Proyecto.getListaProcesos();
        for(int i = 0; i<lista.size();i++){
            p = (Proceso) lista.get(i);
            // Removing and re-adding at i on the same project list keeps positions stable while
            // resetting each process's remaining I/O count and bursts.
            lista.remove(i);
            p.setCantESRestantes(p.getCantES());
            p.setRafagasCpuRestantes(p.getRafagasCpuTotales());
            Proyecto.getListaProcesos().add(i, p);
        }
    }
    //método exclusivo para el problema..
    public void ejecutar(JTextArea historico, JTextArea r){
        int j = 1, posicion = 0;    
        
        inicializarESRestantes();
        
        // Each pass takes the next event off the FEL. Handlers insert follow-up events, so the
        // loop ends only when they stop adding events.
        while(ProyectoFEL.getProyectoFEL().isEmptyFel()==false){
         Evento obj;
         ProyectoFEL.getProyectoFEL();
         
         obj = ProyectoFEL.suprimirFel();         
         

         System.out.println("Objeto que se esta analizando en el paso : " + j);
         historico.append("Objeto que se esta analizando en el paso : " + j + "\n");
         printObj(obj, historico);
         // Types without a case here, such as 2, are removed from the FEL with no effect beyond
         // being printed.
         switch (obj.getTipo()){
                  // ver si encuentro un proceso que ya había arribado. .. es decir .. si clock > obj.getTpo.. lo actualizo
            case 1: //arribo e Ready
                 System.out.println("valor de clock "+clock+"arribo obj "+obj.getTiempo());
                 if(clock > obj.getTiempo()) {
                     obj.setTiempo(clock);
                     System.out.println("actualizo tpo a clock");
                 }
                 // Con la CPU libre, el proceso empieza recien en su arribo.
                 ActualizarClock(obj.getTiempo());
                 // GenerarSalida computes times from the start of the run. The clock is moved
                 // afterwards to the time of the generated event (its I/O start, preemption or
                 // finish).
                 eventoArriboReady(obj); //genera la salida original.. antes de actualizar clock
                 ActualizarClock(obj.getTiempo());
                 break;
            case 3: //AB
                 // The run ended in an I/O request, so the CPU is released before the I/O is
                 // scheduled.
                 cpuOcupada = false;
                 eventoArriboBloqueado(obj);
                 break;
            case 4: //sb
                 eventoSalidaBloqueado(obj);
                 break;
            case 5://Fin
                System.out.println("El obj "+obj.getIdProceso()+" termino en el tpo "+obj.getTiempo());
                historico.append("El obj "+obj.getIdProceso()+" termino en el tpo "+obj.getTiempo()+"\n");
                
                // The result record takes the id, original arrival, finish time and total bursts.
                // posicion places the records at consecutive indexes 0, 1, 2 in order of
                // completion.
                int arribo = buscarArribo(obj.getIdProceso());
                objResult = new objResultado(obj.getIdProceso(), arribo, obj.getTiempo(), ObtenerRafTotal(obj.getIdProceso()));//buscar tpo arribos y RafCpuTotales 
                ProyectoResultados.getProyectoResultado();
                ProyectoResultados.insertarResult(posicion, objResult);
                posicion ++;
                objResult = null;
                cpuOcupada = false;
                ActualizarClock(obj.getTiempo()); 
                break;
         }
         obj=null;
 
         imprimirFel(j, historico);
         
         j++;
   }
      //obtener TPO RTA, TPO ESPERA y EFICIENCIA promedio
      calcularEstadisticas(r);
    }
}
