/*
 * Runs a discrete-event round-robin CPU scheduling simulation over the project's process list and
 * appends average statistics to a text area. simularRR sorts the processes by arrival time, seeds
 * the future event list in ProyectoFEL with one ready-arrival event per process, and ejecutar
 * repeatedly removes the next event and dispatches on its type code: 1 ready arrival, 2 quantum
 * end, 3 entry to blocked for I/O, 4 exit from blocked, 5 completion. The cpuOcupada flag decides
 * whether an arriving process takes the CPU or goes to ProyectoFEL's waiting queue, and
 * GenerarSalida decides which event ends a process's slice and when. Burst and I/O counters live
 * in the Proceso objects of colaReady and are charged in place as slices are scheduled, and each
 * finished process is recorded in ProyectoResultados for the final averages.
 */
package fuentes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.JTextArea;

/**
 * Holds the state of one simulation run; ejecutar resets every process's remaining bursts and I/O
 * counts from their totals before handling any event.
 */
public class SimuladorRR extends Thread{

    //ATRIBUTOS
    objResultado objResult; 
    //Lista de Procesos en el Estado Ready
    ArrayList colaReady;
    //Area de texto en donde se imprimiran las salidas
    JTextArea resultado;
    
    /**
     * clock is the simulated time of the event being handled and changes only through
     * ActualizarClock or the constructor; quantum is the slice length read once from Proyecto when
     * the simulator is built.
     */
    int clock, tpo, quantum, xx, yy;
    /**
     * Set by GenerarSalida to "ES" when the slice ends in I/O and to "Fin Quantum" when it ends by
     * quantum expiry.
     */
    String salida;
    /**
     * True while a process holds the CPU; a ready arrival that finds it true is parked in the
     * waiting queue instead of being scheduled.
     */
    boolean cpuOcupada;
    //Auxiliares
    public boolean pleaseWait;
    public boolean allDone;
    public int velocidad;
    
    //CONSTRUCTOR
    public SimuladorRR(JTextArea r){
        Proyecto.getProyecto();
        quantum = Proyecto.getQuantum();
      objResult = new objResultado();
      Proyecto.getProyecto();
      // All lookups and counter updates below search this list by process id, so every event's id
      // is expected to match a Proceso in it.
      colaReady = Proyecto.getListaProcesos();
      resultado = r;
      clock = 0;
      salida = "";
      cpuOcupada = false;
        
    }
   
    //MÉTODOS
        //CALCULAR ESTADISTICAS
             private void calcularEstadisticas(JTextArea r){
                // Each average is rounded to two decimals by scaling: 3.14159 becomes 314.159,
                // rounds to 314, and divides back to 3.14.
                double aux = 0;
                
                    //Tiempo de Respuesta Promedio
                    ProyectoResultados.getProyectoResultado();
                    aux = ProyectoResultados.calcularTpoRtaPromedio();
                    aux = aux * 100;
                    aux = Math.round(aux);
                    aux = aux /100;
                    resultado.append("Tiempo de Respuesta Promedio = "+aux+"\n");


                    //Tiempo de Espera Promedio
                    ProyectoResultados.getProyectoResultado();
                    aux = ProyectoResultados.calcularTpoEsperaPromedio();
                    aux = aux * 100;
                    aux = Math.round(aux);
                    aux = aux /100;
                    resultado.append("Tiempo de Espera Promedio = "+aux+"\n");

                    //Eficiencia Promedio
                    ProyectoResultados.getProyectoResultado();
                    aux = ProyectoResultados.calcularEficienciaPromedio();
                    aux = aux * 100;
                    aux = Math.round(aux);
                    aux = aux /100;
                    resultado.append("Eficiencia Promedio = "+aux+"\n");

                
            }
           
        //PONER EN COLA DE ESPERA
            private void PonerEnCola(Evento obj){
                ProyectoFEL.getProyectoFEL();
                // The waiting queue holds events for processes that arrived while the CPU was
                // busy; they are taken back out from the head when the CPU frees.
                ProyectoFEL.insertarColaEspera(obj);            
            }
        //ACTUALIZAR CLOCK
            private void ActualizarClock(int tpo){
                // The clock is set to the given event time, not advanced by a delta.
                clock = tpo;            
            }
        //OBTENER DURACION DE E/S
              private int ObtenerDuracionES(int id){
                // Returns the length of the process's next I/O, indexed by how many it has already
                // done: with 3 I/Os in total and 1 remaining the index is 2. Returns 0 when the id
                // is not found or a lookup throws.
                int i = 0, x = 0, pos = 0;
                try{
                    while(i < colaReady.size() ){  
                        Proceso p = (Proceso) colaReady.get(i);
                        if(id == p.getId()){
                            pos = (p.getCantES() - p.getCantESRestantes());
                            x = p.getDuracionE_S(pos);
                            // Jumping i to the list size ends the loop after the first match.
                            i = colaReady.size();
                        }
                        i++;
                    }
                }
                catch(Exception e){ 
                    System.out.println("Error al obtener duracion de ES");
                }
                return x;
            }
        //BUSCAR ARRIBO DE EVENTO
              private int buscarArribo(int id){
                // Linear search by id for the process's arrival time; 0 if no process matches.
                int i = 0, x = 0;
                try{
                    while(i < colaReady.size() ){  
                        Proceso p = (Proceso) colaReady.get(i);
                        if(id == p.getId()){
                            x = p.getTpo_arribo();
                            i = colaReady.size();
                        }
                        i++;
                    }
                }
                catch(Exception e){ 
                    System.out.println("Error al obtener tpo arribo");
                }
                return x;
            }
        //CUANDO HACER E/S
                private int cuandoHacerES(int id){
                // Returns the CPU-burst offset at which the process's next I/O starts, using the
                // same done-so-far index as ObtenerDuracionES; 0 if not found.
                int i = 0, x = 0, pos = 0;
                try{
                    while(i < colaReady.size() ){  
                        Proceso p = (Proceso) colaReady.get(i);
                        if(id == p.getId()){
                            pos = (p.getCantES() - p.getCantESRestantes());
                            x = p.getCuandoHacerES(pos);
                            i = i + colaReady.size();
                        }
                        i++;
                    }
                }
                catch(Exception e){ 
                    System.out.println("Error al verificar cuando hacer ES");
                }
                return x;
            }
        //OBTENER RAFAGAS TOTAL
                public int ObtenerRafTotal(int id){
                // Total CPU bursts for the id, or 0 when no process matches.
                int i = 0, x = 0;
                try{
                    while(i < colaReady.size() ){  
                        Proceso p = (Proceso) colaReady.get(i);
                        if(id == p.getId()){
                            x = p.getRafagasCpuTotales();
                            i = colaReady.size();
                        }    
                        i++;
                    }    
                }
                catch(Exception e){ 
                    System.out.println("Error al obtener Rafagas totales");
                }
                return x;
            }
        //OBTENER RAFAGAS RESTANTES
                public int ObtenerRafRestante(int id){
                // Remaining CPU bursts for the id, or 0 when no process matches.
                int i = 0, x = 0;
                try{
                    while(i < colaReady.size() ){  
                        Proceso p = (Proceso) colaReady.get(i);
                        if(id == p.getId()){
                            x = p.getRafagasCpuRestantes();
                            i = colaReady.size();
                        }    
                        i++;
                    }    
                }
                catch(Exception e){ 
                    System.out.println("Error al obtener Rafagas Restantes");
                }
                return x;
            }
        //HAY ES
                private boolean HayES(int id){
                // True only when a process with this id exists and still has at least one I/O
                // left; the loop stops at the first such match.
                boolean Encontre = false;
                int i = 0;
                try{
                    while(i < colaReady.size() && !Encontre){  
                        Proceso p = (Proceso) colaReady.get(i);
                        if((id == p.getId()) && (p.getCantESRestantes() > 0)){
                            Encontre = true;
                        }    
                        i++;
                    }
                }
                catch(Exception e){ 
                    System.out.println("Error en Hay ES");
                }
                return Encontre;
            }
        //ACTUALIZAR ES
                public void ActualizarES(int id){
                // Decrements the remaining I/O count, so it must run only after the duration for
                // the current I/O has been read, because that index depends on this count.
                int i = 0, x = 0;
                try{
                    while(i < colaReady.size() ){  
                        Proceso p = (Proceso) colaReady.get(i);
                        if(id == p.getId()){
                            x = p.getCantESRestantes();
                            x--;
                            p.setCantESRestantes(x);
                            // Removing and reinserting at the same index keeps the process in its
                            // original position in colaReady.
                            colaReady.remove(i);
                            colaReady.add(i,p);
                            i = colaReady.size();
                        }
                        i++;
                    }
                }
                catch(Exception e){ 
                    System.out.println("Error al actualizar ES");
                }
            }
        //ACTUALIZAR RAFAGAS RESTANTES
         public void ActualizarRafagasRestantes(int id, int q)
         {
             // Subtracts q from the remaining bursts with no floor, so charging more than remains
             // would go negative; the position in colaReady is preserved as in ActualizarES.
             int i=0, x=0;
             try{    
                    while(i<colaReady.size()){
                    Proceso p=(Proceso) colaReady.get(i);
                        if(id==p.getId())
                        {
                        x=p.getRafagasCpuRestantes();
                        x=x-q;
                        p.setRafagasCpuRestantes(x);
                        colaReady.remove(i);
                        colaReady.add(i,p);
                        i=colaReady.size();  
                        }
                       i++;
                    }
                }
            catch(Exception e){
            System.out.println("Error en actualizar rafagas!!!");  
            }
         }
        //IMPRIMIR OBJETO
                private void printObj(Evento obj){
                // Prints an event on one line, mapping type codes 1 to 5 to the labels AR, SR, AB,
                // SB and SF; any other code prints no label.
                System.out.print("ID:"+obj.getIdProceso());
                int e = obj.getTipo();
                    if (e==1)
                        System.out.print("  AR");
                    if (e==2)
                        System.out.print("  SR");
                    if (e==3)
                        System.out.print("  AB");
                    if (e==4)
                        System.out.print("  SB");
                    if (e==5)
                        System.out.print("  SF");                
                System.out.println("   TPO:"+obj.getTiempo());
            }
                
        //GENERAR SALIDA (fin de quantum, E/S o fin de rafagas)
         private void GenerarSalida(Evento obj){
                // Picks how the slice that starts at the current clock ends, sets the event's type
                // and time accordingly, and charges the bursts it consumes; the caller is
                // responsible for inserting the event into the FEL.
                int ES =0, RafTotales = 0, RafRestantes = 0;
                try{
                    RafTotales = ObtenerRafTotal(obj.getIdProceso());
                    RafRestantes = ObtenerRafRestante(obj.getIdProceso());
                    
                    if(HayES(obj.getIdProceso())){
                        
                        ES = cuandoHacerES(obj.getIdProceso());
                        // li is the number of bursts already executed, the start of this slice.
                        int li = (RafTotales - RafRestantes);
                        // ls is where the slice would end if it ran a full quantum.
                        int ls = (RafTotales - (RafRestantes - quantum));
                        
                        // If the next I/O falls inside this slice the process blocks there:
                        // quantum 4, 10 total, 7 remaining and I/O at 5 give li 3 and ls 7, so it
                        // blocks at clock+2 and remaining drops to 5.
                        if((li <= ES) && (ES <= ls)){
                            obj.setTipo(3);
                            obj.setTiempo(clock + (ES - (RafTotales - RafRestantes)));
                            // The distance from the executed bursts to the I/O point is exactly
                            // the CPU time used before blocking.
                            int aux = Math.abs((RafTotales - RafRestantes) - ES);
                            ActualizarRafagasRestantes(obj.getIdProceso(), aux);
                            salida = "ES";
                        }
                        else{
                            obj.setTipo(2);
                            obj.setTiempo(clock + quantum);
                            //Actualizar rafagas restantes aqui
                            ActualizarRafagasRestantes(obj.getIdProceso(), quantum);
                            salida = "Fin Quantum";
                        }
                    }
                    else{
                        // Without pending I/O the process finishes inside this slice when its
                        // remainder fits in the quantum, ending at clock plus that remainder.
                        if(RafRestantes <= quantum){
                            System.out.println("El obj "+obj.getIdProceso()+" sale por fin rafagas !!!");
                                 ActualizarRafagasRestantes(obj.getIdProceso(), RafRestantes);
                                 obj.setTipo(5);
                                 obj.setTiempo(clock + RafRestantes);
                                 System.out.println("en el tiempo  "+obj.getTiempo());
                                 System.out.println("clock= "+clock+"raf restante= "+RafRestantes);
                        }
                        else{
                            obj.setTipo(2);
                            obj.setTiempo(clock + quantum);
                            //Actualizar rafagas restantes aqui 
                            ActualizarRafagasRestantes(obj.getIdProceso(), quantum);
                        }                
                    }
                }
                catch(Exception e){ System.out.println("Error al generar Salida");}
            }
        //EVENTO ARRIBO AL ESTADO READY
                private int eventoArriboReady(Evento obj){
                // Always returns 0. When the CPU is free it starts the process at the event's time
                // and reuses the same event object as its next scheduled exit.
                int error = 0;
                try{
                    if(cpuOcupada){
                        System.out.println("EL proceso "+obj.getIdProceso()+" encontro la cpu ocupada en el tpo: "+clock);
                        PonerEnCola(obj);
                    }
                    else{
                        ActualizarClock(obj.getTiempo());
                        cpuOcupada = true;
                        GenerarSalida(obj);
                        ProyectoFEL.getProyectoFEL();
                        ProyectoFEL.insertarFel(obj);
                    }
                }
                catch(Exception e){ System.out.println("Error en Evento Arribo Ready"); }
                return error;
            }  
        //GENERAR ARRIBO BLOQUEADO
                private void GenerarArriboBloqueado(Evento obj, int tpo){
                // Reuses the event as a blocked arrival (type 3) at the given time and puts it
                // back in the FEL.
                try{
                    obj.setTipo(3);
                    obj.setTiempo(tpo);
                    ProyectoFEL.getProyectoFEL();
                    ProyectoFEL.insertarFel(obj);
                }
                catch(Exception e){ System.out.println("Error en Generar Arribo Bloqueado"); }
            }
        //GENERAR ARRIBO READY
                private void GenerarArriboReady(Evento obj, int tpo){
                // Reuses the event as a ready arrival (type 1) at the given time and puts it back
                // in the FEL.
                try{
                    obj.setTipo(1);
                    obj.setTiempo(tpo);
                    ProyectoFEL.getProyectoFEL();
                    ProyectoFEL.insertarFel(obj);
                }
                catch(Exception e){ System.out.println("Error en Generar Arribo Ready"); }
                
            }
        //EVENTO SALIDA DE ESTADO READY
                private void eventoSalidaReady(Evento obj, String salida){
                // Handles a slice exit by its reason: "Fin" only marks the process as terminated,
                // "ES" schedules a blocked arrival and any other value schedules a ready arrival,
                // all at the event's time. The head of the waiting queue, if any, then takes the
                // CPU directly through GenerarSalida; otherwise the CPU is marked free.
                boolean termine = false;
                int genereArriboReady = 0;
                ActualizarClock(obj.getTiempo());
                
                if( salida.equalsIgnoreCase("Fin") ){
                    termine = true;
                }
                else{
                    if( salida.equalsIgnoreCase("ES") ){
                        GenerarArriboBloqueado(obj,clock);
                    }
                    else{
                        genereArriboReady = 1;
                        GenerarArriboReady(obj, clock);
                }
            } 
                
                //INSERTO EL PRIMER OBJETO DE LA COLA DE ESPERA
                ProyectoFEL.getProyectoFEL();
                if(ProyectoFEL.hayColaEspera()){
                    Evento objCola;
                    ProyectoFEL.getProyectoFEL();
                    objCola = ProyectoFEL.suprimirCola();
                    // GenerarSalida uses the clock just set from the exiting event, so the waiting
                    // process starts exactly when the previous one leaves.
                    GenerarSalida(objCola);
                    ProyectoFEL.getProyectoFEL();
                    ProyectoFEL.insertarFel(objCola);
                    cpuOcupada = true;
                    }            
                    else{
                        if (termine) {
                            System.out.println("proceso " + obj.getIdProceso() + " terminado en el tpo = " + clock);
                        }                      
                        else
                            if(genereArriboReady == 0){ 
                                GenerarArriboReady(obj,clock); 
                            }
                    cpuOcupada = false;
                    }
                
                }
        //GENERAR SALIDA DE ESTADO BLOQUEADO
                private void generarSalidaBloqueado(Evento obj){
                // Reads the duration before ActualizarES decrements the I/O counter, so the
                // duration belongs to the I/O being started.
                int duracion = ObtenerDuracionES(obj.getIdProceso());
                ActualizarES(obj.getIdProceso());
                obj.setTipo(4);
                // The exit from blocked is scheduled duration units after entry: blocking at 12
                // with an I/O of 5 gives an exit at 17.
                obj.setTiempo(duracion + obj.getTiempo());
                ProyectoFEL.getProyectoFEL();
                ProyectoFEL.insertarFel(obj);
            }
        //EVENTO ARRIBO AL ESTADO DE BLOQUEADO
                private void eventoArriboBloqueado(Evento obj){
                generarSalidaBloqueado(obj);
            }    
        //EVENTO SALIDA DE ESTADO DE BLOQUEADO
                   private void eventoSalidaBloqueado(Evento obj){
                // The event keeps its time, the end of the I/O, and re-enters as a ready arrival
                // at that moment.
                obj.setTipo(1);
                ProyectoFEL.getProyectoFEL();
                ProyectoFEL.insertarFel(obj);
            }

        //imprimirFel
            private void imprimirFel(int j){
                // Debug dump after step j: prints every FEL event and then, if non-empty, every
                // event in the waiting queue.
                int i = 0;
                ArrayList aux;
                ArrayList aux2;
                ProyectoFEL.getProyectoFEL();
                aux = ProyectoFEL.getfel(); 
                Evento obj;
                    System.out.println("FEL AL FINALIZAR EL PASO = "+j);
                    while(i < ProyectoFEL.getProyectoFEL().sizeFel() ){
                        obj = (Evento) aux.get(i);
                        printObj(obj);                        
                        i++;                    
                    }
                    ProyectoFEL.getProyectoFEL();
                    if(ProyectoFEL.hayColaEspera()){
                        ProyectoFEL.getProyectoFEL();
                        aux2 = ProyectoFEL.getColaEspera();
                        System.out.println("Objetos en cola = ");
                        i = 0;
                        while( i < ProyectoFEL.getProyectoFEL().sizeColaEspera() ){
                            obj = (Evento) aux2.get(i);
                            printObj(obj);
                            i++;                    
                        }
                    }
                System.out.println(" -   -   -   -  -");
            }
        //INICIALIZAR ES Y RAFAGAS RESTANTES CON SUS TOTALES
            public void inicializarESRestantes(){
                // Resets each process's remaining I/O count and CPU bursts to its totals,
                // reinserting it at the same index so the list order is kept.
                Proyecto.getProyecto();
                ArrayList lista = Proyecto.getListaProcesos();
                for(int i=0;i<lista.size();i++){
                    Proceso p = (Proceso)lista.get(i);
                    lista.remove(i);
                    p.setCantESRestantes(p.getCantES());
                    p.setRafagasCpuRestantes(p.getRafagasCpuTotales());
                    Proyecto.getListaProcesos().add(i, p);
                }
            }
        //EJECUTAR
        public void ejecutar(JTextArea r){
                // j counts handled events for the debug output; posicion is the next slot in
                // ProyectoResultados for a finished process.
                int j = 1, posicion = 0;
                inicializarESRestantes();
                // Each iteration removes one event from the FEL and handles it; the run ends when
                // the FEL is empty and then prints the averages.
                while(!ProyectoFEL.getProyectoFEL().isEmptyFel()){
                    Evento obj;
                    ProyectoFEL.getProyectoFEL();
                    obj = ProyectoFEL.suprimirFel();
                    System.out.println("Objeto que se esta analizando en el paso : "+j+" TPO: "+clock);
                    printObj(obj);
                    switch(obj.getTipo()){
                        case 1: //Arribo Ready
                                eventoArriboReady(obj);
                                break;
                        case 2: //Salida Ready
                                // Quantum end: the head of the waiting queue, if any, becomes a
                                // ready arrival at the current clock and is inserted before the
                                // preempted process is re-queued.
                                ActualizarClock(obj.getTiempo());
                                ProyectoFEL.getProyectoFEL();
                                if(ProyectoFEL.hayColaEspera()){
                                    Evento objEspera;
                                    ProyectoFEL.getProyectoFEL();
                                    objEspera = ProyectoFEL.suprimirCola();
                                    objEspera.setTiempo(clock);
                                    objEspera.setTipo(1);
                                    ProyectoFEL.getProyectoFEL();
                                    ProyectoFEL.insertarFel(objEspera);
                                    objEspera = null;
                                    }
                                // The preempted process re-enters as a ready arrival at the same
                                // time and the CPU is released.
                                obj.setTipo(1);
                                obj.setTiempo(clock);
                                ProyectoFEL.getProyectoFEL();
                                ProyectoFEL.insertarFel(obj);
                                cpuOcupada = false;
                                break; 
                        case 3: //Arribo Bloqueado
                                ActualizarClock(obj.getTiempo());
                                // Entering I/O frees the CPU at once, so a waiting process is
                                // re-released as a ready arrival at this clock.
                                cpuOcupada = false;
                                ProyectoFEL.getProyectoFEL();
                                if(ProyectoFEL.hayColaEspera()){
                                    Evento objEspera;
                                    ProyectoFEL.getProyectoFEL();
                                    objEspera = ProyectoFEL.suprimirCola();
                                    objEspera.setTiempo(clock);
                                    objEspera.setTipo(1);
                                    ProyectoFEL.getProyectoFEL();
                                    ProyectoFEL.insertarFel(objEspera);
                                    objEspera = null;
                                    }
                                // The same event object is then turned into the matching
                                // exit-from-blocked event.
                                eventoArriboBloqueado(obj);
                                break;
                        case 4: //Salida Bloqueado
                                ActualizarClock(obj.getTiempo());
                                ProyectoFEL.getProyectoFEL();
                                // Only a free CPU takes the head of the waiting queue.
                                if(!cpuOcupada && ProyectoFEL.hayColaEspera()){
                                    Evento objEspera;
                                    ProyectoFEL.getProyectoFEL();
                                    objEspera = ProyectoFEL.suprimirCola();
                                    objEspera.setTiempo(clock);
                                    objEspera.setTipo(1);
                                    ProyectoFEL.getProyectoFEL();
                                    ProyectoFEL.insertarFel(objEspera);
                                    objEspera = null;
                                }
                                // After the waiting head, if any, has been promoted, the process
                                // returning from I/O is queued as a ready arrival.
                                eventoSalidaBloqueado(obj);
                                break;
                        case 5: //Fin
                                ActualizarClock(obj.getTiempo());
                                System.out.println("El obj "+obj.getIdProceso()+" termino en el tpo "+obj.getTiempo());
                                //instanciar objetoresultado con los valores correspondientes e insertarlo en los resultados
                                int arribo = buscarArribo(obj.getIdProceso());
                                objResult = new objResultado(obj.getIdProceso(),arribo, obj.getTiempo(),ObtenerRafTotal(obj.getIdProceso()));
                                ProyectoResultados.getProyectoResultado();
                                ProyectoResultados.insertarResult(posicion,objResult);
                                posicion++;
                                objResult = null;
                                // Completion frees the CPU, and the next waiting process, if any,
                                // is released at the completion time.
                                cpuOcupada = false;
                                ProyectoFEL.getProyectoFEL();
                                if(ProyectoFEL.hayColaEspera()){
                                    Evento objEspera;
                                    ProyectoFEL.getProyectoFEL();
                                    objEspera = ProyectoFEL.suprimirCola();
                                    objEspera.setTiempo(clock);
                                    objEspera.setTipo(1);
                                    ProyectoFEL.getProyectoFEL();
                                    ProyectoFEL.insertarFel(objEspera);
                                    objEspera = null;
                                    }
                                break;
                    }
                    obj=null;
                    imprimirFel(j);
                    j++;
                }
                calcularEstadisticas(r);
            }
            
         //COMPARADOR DE COLA READY
                class ClockComparator implements Comparator{
                    @Override
                    public int compare(Object o1,Object o2){
                   
                    Proceso u1=(Proceso)o1;
                    Proceso u2=(Proceso)o2;
                    // Orders processes by ascending arrival time; Collections.sort is stable, so
                    // processes with equal arrivals keep their list order.
                    return u1.getTpo_arribo()-u2.getTpo_arribo();

                }

                }
                
            private void ordenarColaReady(){
                // Sorts colaReady in place by arrival time.
                Collections.sort(colaReady, new ClockComparator());
            }
            
            public void armarColaReady(){
                ordenarColaReady();
            }           
            
        //COMPARADOR DE FEL
                class FELComparator implements Comparator{
                @Override
                public int compare(Object o1,Object o2){

                    Evento u1=(Evento)o1;
                    Evento u2=(Evento)o2;
                    // Orders events by ascending time; as the sort is stable, events with equal
                    // times keep their insertion order.
                    return u1.getTiempo()-u2.getTiempo();

                }
                
                }
         //INICIALIZAR FEL
              public void inicializarFel() {
               // Builds one ready-arrival event per process at its arrival time, in colaReady
               // order.
               for(int i=0;i<colaReady.size();i++){
                Evento obj=new Evento(0,0,0);
                Proceso x=(Proceso) colaReady.get(i);
                obj.setIdProceso(x.getId());
                obj.setTipo(1);
                obj.setTiempo(x.getTpo_arribo());
                ProyectoFEL.getProyectoFEL();
                ProyectoFEL.insertarFel(obj);
                // The FEL is re-sorted by time after each insertion, so it stays ordered
                // throughout the loop.
                Collections.sort(ProyectoFEL.getfel(),new FELComparator());
            }
          }
         //SIMULAR
           public void simularRR(){
               // The processes must be sorted before inicializarFel so that events with equal
               // times enter the FEL in arrival order; ejecutar then runs the simulation and
               // appends the averages.
               armarColaReady();
               inicializarFel();                              
               ejecutar(resultado);
         }

 
}
