/*
 * Runs a non-preemptive priority CPU-scheduling simulation on its own thread and animates it in
 * Swing. run sorts the process list, seeds the event list (ProyectoFEL) with one arrival event per
 * process and fills the ready list model. ejecutar then removes events one at a time and
 * dispatches them by type: ready arrival (1), blocked arrival (3), blocked exit (4) and finish
 * (5). Each handler rewrites the same Evento's type and time and reinserts it, so one event object
 * follows a process from arrival to finish while the clock, history text and statistics are
 * updated. Other threads pause or abort the animation loops through the public flags pleaseWait
 * and allDone.
 */
package fuentes;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PrioridadThreads extends Thread{
            objResultado objResult;
	    /**
	     * Processes are looked up here by id with a linear scan; ActualizarES and
	     * ActualizarRafagasRestantes change counters on the stored Proceso objects in place.
	     */
	    ArrayList colaReady; //Para el FEL y para ordenar la Ready
	    JTextArea historico;
	    JTextArea resultado;
            /**
             * Collects the history of every step, because ejecutar clears historico after each
             * event; run copies it back once the simulation ends.
             */
            JTextArea hAuxiliar = new JTextArea("");
	    int clock;
	    int tpo;
	    /**
	     * Set in run to the largest total CPU burst, so the upper bound ls in GenerarSalida is
	     * never below a process's total burst.
	     */
	    int quantum;
	    int xx,yy;
	    String salida;
	    boolean cpuOcupada;
	   JLabel nombre,
	   imagen;
	   JTextField jtextfieldclock,jtextfieldId,jtextfieldRafrestantes;
           DefaultListModel model,modelListaBloqueados;
           public JLayeredPane panel;
           /**
            * pleaseWait makes the animation loops wait on this thread's monitor until notified;
            * allDone makes them return -1 and set threadTerminado, which ends ejecutar at its next
            * ready-arrival event.
            */
           public boolean pleaseWait,allDone,threadTerminado;
           /**
            * Milliseconds slept per one-pixel animation step; with the default 10, a 180-pixel
            * move takes about 1.8 s.
            */
           public int velocidad;
	    
/**
 * The int nombre only becomes the label text "ID: n", and the int imagen selects the ball icon.
 */
public PrioridadThreads(ArrayList ready, JTextArea h, JTextArea r, int nombre, int imagen,DefaultListModel model,DefaultListModel modelBloqueados,JTextField c,JTextField id,JTextField raf) {
   threadTerminado =false;
  	objResult = new objResultado();
  	colaReady = ready;
	historico = h;
	resultado = r;
	clock = 0;
	salida = "";
	cpuOcupada = false;
	quantum = 0;
	this.nombre = new JLabel("ID: "+nombre);
	this.imagen = new JLabel();
	this.model = model;
        this.modelListaBloqueados = modelBloqueados;
        jtextfieldclock = c;
        jtextfieldId = id;
        jtextfieldRafrestantes = raf;
	// 1 is green, 2 blue and 3 orange; any other value leaves the label with no icon.
	switch(imagen){
	   case 1: this.imagen.setIcon(new ImageIcon(getClass().getResource("/images/green_ball.png")));
	    			   break;
	   case 2: this.imagen.setIcon(new ImageIcon(getClass().getResource("/images/blue_ball.png")));
	                           break;
	   case 3: this.imagen.setIcon(new ImageIcon(getClass().getResource("/images/orange_ball.png")));
	                   	   break;	  
	    } 
           this.nombre.setForeground(Color.WHITE);
           this.nombre.setVisible(true);
	   this.imagen.setVisible(true);
           velocidad = 10;
           pleaseWait = false;
           allDone = false;
   }
 
  public void valores(JLayeredPane panel, int x, int y){
         this.panel = panel;
         xx=x;
         yy=y;
    }
    
    /**
     * The image is 34x34 at (x, y), and the 50x50 name label sits 35 pixels above it, so both move
     * together.
     */
    public void setBounds(int x, int y){
         imagen.setBounds(x,y,34,34);
         nombre.setBounds(x,y-35,50,50);
    }
    
    // Mueve la imagen primero en vertical y luego en horizontal
    public int moverEF(JLayeredPane panel,int id,int inicioX,int finX,int inicioY,int finY){
 // Adds both labels on layer 1 and brings them to the front before the loops move them one pixel
 // per step. Returns 0 when the move completes or an exception is caught, and -1 when allDone
 // stops it.
 try{
      int cantPasos = Math.abs(finX - inicioX);
      int i=0;
      setBounds(inicioX,inicioY);
      nombre.setText("ID: "+id+"");
      panel.add(imagen,1);
      panel.add(nombre,1);
      panel.moveToFront(nombre);
      panel.moveToFront(imagen);
      // Not an absolute value: if finY is below inicioY the count is zero or negative and the
      // vertical loop does not run.
      int cantPasosY = finY - inicioY;
      for(i=0;i<cantPasosY;i++){
      // The flag is checked inside synchronized(this) because wait() needs this thread's monitor;
      // another thread must call notify on this object to resume it.
      synchronized(this){
            if(pleaseWait){
                 wait();
             }
        }
        // Abort during the vertical leg also clears the results list, the event list, the ready
        // list model and both text areas before returning -1.
        if (allDone == true) {
             System.out.println("TERMINADOOOOOO");
             threadTerminado = true;
             ProyectoResultados.getProyectoResultado();
             ProyectoResultados.getListaResultados().clear();
             ProyectoFEL.getProyectoFEL();
             ProyectoFEL.getfel().clear();
             ProyectoResultados.getProyectoResultado();
             ProyectoResultados.getListaResultados().clear();
             hAuxiliar.setText("");
             model.removeAllElements();
             model.clear();
             resultado.setText("");
             historico.setText("");
             panel.repaint();
             return -1;
        }
           if(inicioY<finY){   
              setBounds(inicioX,inicioY+i);
           }else{
              setBounds(inicioX,inicioY-i);
           }
              panel.repaint();
              Thread.sleep(velocidad);
      }
      // The horizontal leg runs at the final row finY; e.g. from (460,240) to (650,270) it takes
      // 30 steps down and then 190 steps right.
      for(i=0;i<cantPasos;i++){
           synchronized(this){
            if(pleaseWait){
                 wait();
             }
        }
        if (allDone == true) {
             System.out.println("TERMINADOOOOOO");
             threadTerminado = true;
             return -1;
        }
        if(inicioX<finX){   
           setBounds(i+inicioX,finY);
         }else{
           setBounds(inicioX-i,finY);
         }
           panel.repaint();
           Thread.sleep(velocidad);
      } 
       // The labels are removed only on normal completion; the abort and exception paths leave
       // them on the panel.
       panel.remove(imagen);
       panel.remove(nombre);
       return 0;
   }catch(Exception e){  
        e.printStackTrace();
   }
   return 0;
 }
     
  
  // Mueve la imagen primero en horizontal y luego en vertical
  public int mover(JLayeredPane panel,int id,int inicioX,int finX,int inicioY,int finY){
  // Same stepping, pausing and abort rules as moverEF, but the horizontal leg comes first at row
  // inicioY and the vertical leg then runs at column finX. On abort it returns -1 without clearing
  // any shared lists.
  try{    
      int cantPasos = Math.abs(finX - inicioX);
      int i=0;
      setBounds(inicioX,inicioY);
      nombre.setText("ID: "+id+"");
      panel.add(imagen,1);
      panel.add(nombre,1);
      panel.moveToFront(nombre);
      panel.moveToFront(imagen);
      for(i=0;i<cantPasos;i++){
           synchronized(this){
            if(pleaseWait){
                 wait();
             }
        }
        if (allDone == true) {
             System.out.println("TERMINADOOOOOO");
             threadTerminado = true;
             return -1;
        }
        if(inicioX<finX){   
           setBounds(i+inicioX,inicioY);
         }else{
           setBounds(inicioX-i,inicioY);
         }
           panel.repaint();
           Thread.sleep(velocidad);
      } 
      int cantPasosY = finY - inicioY;
      for(i=0;i<cantPasosY;i++){
           synchronized(this){
            if(pleaseWait){
                 wait();
             }
        }
        if (allDone == true) {
             System.out.println("TERMINADOOOOOO");
             threadTerminado = true;
             return -1;
        }
           if(inicioY<finY){   
              setBounds(finX,inicioY+i);
           }else{
              setBounds(finX,inicioY-i);
           }
              panel.repaint();
              Thread.sleep(velocidad);
      }
       panel.remove(imagen);
       panel.remove(nombre);
       return 0;
   }catch(Exception e){  
        e.printStackTrace();
   }
   return 0;
 }
    
    public JLabel getImagen(){
        return imagen;
    }
    
    public void setImagen(JLabel imagen){
        this.imagen=imagen;
    }
    
    public JLabel getNombre(){
        return nombre;
    }
    
    public void setNombre(JLabel nombre){
        this.nombre = nombre;
    }
    
  /**
   * The entry text "ID: n" must match what the removal code looks for, because model.removeElement
   * matches by equality.
   */
  public void dibujarListaReady(Evento e){
     model.addElement("ID: "+e.getIdProceso());
   } 
    
  public void dibujarListaBloqueados(int id){
      modelListaBloqueados.addElement("ID: "+id);
   }
  
  public void dibujarPonerEnCola(Evento obj){
  }
    
    /**
     * Each average is rounded to two decimals by scaling: 3.456 becomes 345.6, rounds to 346 and
     * divides back to 3.46.
     */
    private void calcularEstadisticas(JTextArea r) {
       double aux = 0;
       ProyectoResultados.getProyectoResultado();
       aux = ProyectoResultados.calcularTpoRtaPromedio();
       aux *= 100;
       aux = Math.round(aux);
       aux /= 100;
       r.append("Tiempo de Respuesta Promedio = " + aux + "\n");
       ProyectoResultados.getProyectoResultado();
       aux = ProyectoResultados.calcularTpoEsperaPromedio();
       aux *= 100;
       aux = Math.round(aux);
       aux /= 100;
       r.append("Tiempo de Espera Promedio = " + aux + "\n");
       ProyectoResultados.getProyectoResultado();
       aux = ProyectoResultados.calcularEficienciaPromedio();
       aux *= 100;
       aux = Math.round(aux);
       aux /= 100;
       r.append("Eficiencia Promedio = " + aux + "\n");
   }
    
    private void PonerEnCola(Evento obj){
        ProyectoFEL.getProyectoFEL();
       ProyectoFEL.insertarColaEspera(obj); 
    }
    
    private void ActualizarClock(int tpo){
        // El reloj no vuelve atras: un fin o bloqueo anterior puede procesarse despues de
        // planificar una rafaga posterior.
        clock = Math.max(clock, tpo);
        jtextfieldclock.setText(clock+"");    
    }
    
    /**
     * Index pos points at the next pending I/O: with cantES 3 and 2 remaining, pos is 1. Like the
     * other lookups here, it stops the loop by setting i to the list size and returns 0 when no
     * process has the id or an exception is caught.
     */
    private int ObtenerDuracionES(int id){
     int i = 0, x = 0; 
     int pos = 0;
     try{
         for(i=0;i<colaReady.size();i++){
            Proceso p = (Proceso)colaReady.get(i);
            if(id == p.getId()){
               pos =p.getCantES()- p.getCantESRestantes();
               x= p.getDuracionE_S(pos);
               i=colaReady.size();
             }
         }
     }catch(Exception e){
         System.out.println("Error al obtener duracion de ES");
     }
     return x;
  }
    
   private int buscarArribo(int id){
   int i = 0, x = 0;
   try{
      for(i=0;i<colaReady.size();i++){
        Proceso p = (Proceso)colaReady.get(i);
        if(id == p.getId()){
           x=p.getTpo_arribo();
           i=colaReady.size();
        }
      }
    }catch(Exception e){
      System.out.println("Error al obtener tpo arribo");
     }
     return x;   
   }
   /**
    * Returns the CPU time already used, counted from the start of the process, at which the
    * pending I/O begins. It uses the same index rule as ObtenerDuracionES.
    */
   private int cuandoHacerES(int id){
    int i=0, x=0;
    int pos = 0;
    try{
       for(i=0;i<colaReady.size();i++){
           Proceso p = (Proceso)colaReady.get(i);
           if(id == p.getId()){
              pos = p.getCantES() - p.getCantESRestantes();
              x= p.getCuandoHacerES(pos);
              i= i + colaReady.size();
           }
       }
    } catch (Exception e) {
        System.out.println("Error al verificar cuando hacer ES");
    }
    return x;
  }
    
    public int ObtenerRafTotal(int id){
     int i=0,x=0;
     try{
        for(i=0;i<colaReady.size();i++){
           Proceso p = (Proceso)colaReady.get(i);
           if(id == p.getId()){
              x = p.getRafagasCpuTotales();
              i=colaReady.size();
           }
         }
      } catch (Exception e) {
        System.out.println("Error al obtener Rafagas totales");
      }
      return x;
  }
    
    public int ObtenerRafRestante(int id){
     int i=0,x=0;
     try{
         for(i=0;i<colaReady.size();i++){
            Proceso p = (Proceso) colaReady.get(i);
            if(id == p.getId()){
               x = p.getRafagasCpuRestantes();
               i=colaReady.size();
             }
         }
      } catch (Exception e) {
        System.out.println("Error al obtener Rafagas Restantes");
      }
      return x;    
   }
    
    /**
     * True only when the process with this id still has pending I/O; an unknown id gives false.
     */
    private boolean HayES(int id){
     boolean Encontre = false;
     int i=0;
     try{
        while(i<colaReady.size() && !Encontre){
          Proceso p = (Proceso)colaReady.get(i);
          if(id == p.getId()){
             if(p.getCantESRestantes() > 0){
                Encontre = true; 
             }
          }
          i++;
       }
     } catch (Exception e) {
        System.out.println("Error en Hay ES");
     }
     return Encontre;
  }
    
    /**
     * Consumes one pending I/O, which moves the index used by ObtenerDuracionES and cuandoHacerES
     * to the next entry.
     */
    public void ActualizarES(int id){
     int i=0,x=0;
     try{
        for(i=0;i<colaReady.size();i++){
          Proceso p = (Proceso)colaReady.get(i);
          if(id == p.getId()){
             x = p.getCantESRestantes();
             x--;
             p.setCantESRestantes(x);
             // Removing and re-adding at the same index keeps the list order unchanged.
             colaReady.remove(i);
             colaReady.add(i, p);
             i=colaReady.size() ;
          }
       }
    } catch (Exception e) {
       System.out.println("Error al actualizar ES");
     }
   }
    
    /**
     * Subtracts q from the remaining bursts; q is the CPU time the current dispatch consumes.
     */
    public void ActualizarRafagasRestantes(int id,int q) {
     int i = 0, x = 0; 
     try{
         for(i=0;i<colaReady.size();i++){
            Proceso p = (Proceso)colaReady.get(i);
            if(id == p.getId()){
               x = p.getRafagasCpuRestantes();
               x -= q;
               p.setRafagasCpuRestantes(x);
               colaReady.remove(i);
               colaReady.add(i, p);
               i = colaReady.size();
            }
        }
      } catch (Exception e) {
        System.out.println("Error en actualizar rafagas!!!");
      }   
   }
    
    /**
     * Type codes: 1 arrival to ready, 2 written only to the console, 3 arrival to blocked, 4 exit
     * from blocked, 5 finish.
     */
    private void printObj(Evento obj,JTextArea h) {
        System.out.print("ID:" + obj.getIdProceso());
        h.append("ID:" + obj.getIdProceso());
        int e = obj.getTipo();
        if (e == 1){
        System.out.print("  AR");
        h.append(", Estado: Listo");
        }
        if (e == 2) System.out.print("  SR");
        if (e == 3){ System.out.print("  AB");
        h.append(", Estado: Bloqueado");
        }
        if (e == 4){ System.out.print("  SB");
         h.append(", Estado: Listo");
         }
        if (e == 5) {System.out.print("  SF");
        h.append(", Estado: Terminado");
        }
        System.out.println("   TPO:" + obj.getTiempo());
        // The history shows the current clock, while the console line above shows the event's own
        // time.
        h.append(" en el Tiempo:" + clock + "\n");
   }
    
     // Decide si el proceso pasa a E/S o termina, y ajusta tipo y tiempo del evento
     private String GenerarSalida(Evento obj) {
     // Called with the process about to run at the current clock; it rewrites the event in place
     // and returns "ES", "Fin" or "". li is the CPU time already used and ls is li plus quantum,
     // so an I/O point is taken when it falls in [li, ls].
     String salida = "";
     int ES = 0, tpoAux = 0;
     try {
       int RafTotales = ObtenerRafTotal(obj.getIdProceso());
       int RafRestantes = ObtenerRafRestante(obj.getIdProceso());
       if (HayES(obj.getIdProceso())) {
         ES = cuandoHacerES(obj.getIdProceso());
         int li = RafTotales - RafRestantes;
         int ls = RafTotales - (RafRestantes - quantum);
         // When pending I/O exists but its point lies outside the window, the event is left
         // unchanged and the method returns "".
         if (li <= ES && ES <= ls) {
             obj.setTipo(3);
             // Example with total 10, remaining 10, I/O at 4 and clock 5: li is 0 and ls is 10, so
             // the event becomes type 3 at time 9 and the remaining bursts drop to 6.
             tpoAux = clock + Math.abs(Math.abs(RafTotales - RafRestantes) - ES);
             obj.setTiempo(tpoAux);
             int aux = Math.abs(RafTotales - RafRestantes - ES);
             ActualizarRafagasRestantes(obj.getIdProceso(), aux);
             salida = "ES";
         }
       } else {
         // With no I/O left, the process runs out its bursts: with remaining 3 at clock 12 the
         // remaining count drops to 0 and the finish event is at 15.
         ActualizarRafagasRestantes(obj.getIdProceso(), RafRestantes);
         obj.setTipo(5);
         tpoAux = clock + RafRestantes;
         obj.setTiempo(tpoAux);
         salida = "Fin";
        }
      } catch (Exception e) {
         System.out.println("Error al generar Salida");
      } 
      return salida;
    }
    
   /**
    * Marks the CPU busy and reinserts the same event object after GenerarSalida has changed its
    * type and time.
    */
   private String eventoArriboReady(Evento obj) {
     String s = "";
     try {
        cpuOcupada = true;
	s = GenerarSalida(obj);
        ProyectoFEL.getProyectoFEL();
        ProyectoFEL.insertarFel(obj);
     } catch (Exception e) {
        System.out.println("Error en Evento Arribo Ready");
     }
     return s;
  }
    
    /**
     * The duration must be read before ActualizarES, because the decrement moves the index to the
     * next I/O. The exit time is the arrival time plus that duration.
     */
    private void generarSalidaBloqueado(Evento obj) {
    int duracion = ObtenerDuracionES(obj.getIdProceso());
    ActualizarES(obj.getIdProceso());
    obj.setTipo(4);
    obj.setTiempo(duracion+obj.getTiempo());
    ProyectoFEL.getProyectoFEL();
    ProyectoFEL.insertarFel(obj);
    }
    
  private void eventoArriboBloqueado(Evento obj) {
        ActualizarClock(obj.getTiempo());
	generarSalidaBloqueado(obj);
  }
  
  /**
   * The blocked exit becomes a new ready arrival at the same time, so the process rejoins the
   * event list for its next CPU turn.
   */
  private void eventoSalidaBloqueado(Evento obj) {
	 ActualizarClock(obj.getTiempo());
	 obj.setTipo(1);
         ProyectoFEL.getProyectoFEL();
	 ProyectoFEL.insertarFel(obj);   
   }     
    
  /**
   * Writes the event list and then, if it is not empty, the wait queue, both to the console and to
   * the history area.
   */
  private void imprimirFel(int j,JTextArea h) {
     int i = 0;
     ArrayList aux;
     ArrayList aux2;
     ProyectoFEL.getProyectoFEL();
     aux =ProyectoFEL.getfel();
     Evento obj;
     System.out.println("FEL AL FINALIZAR EL PASO = " + j);
     h.append("FEL AL FINALIZAR EL PASO = " + j + "\n");
     while (i < ProyectoFEL.sizeFel()) {
       obj = (Evento) aux.get(i);
       printObj(obj,h);
       i++;
     }
     ProyectoFEL.getProyectoFEL();
     if(ProyectoFEL.hayColaEspera()){
     ProyectoFEL.getProyectoFEL();
     aux2 = ProyectoFEL.getColaEspera();
     System.out.println("Objetos en cola = " );
     h.append("Objetos en cola = " + "\n");
     i = 0;
     while (i < ProyectoFEL.sizeColaEspera()) {
	obj = (Evento) aux2.get(i);
	printObj(obj,h);
	i++;
      }
     }
   System.out.println(" -   -   -   -  -");
   h.append(" -   -   -   -  -" + "\n");
 }
  
  /**
   * Resets the remaining I/O and burst counters on Proyecto's list so every simulation starts from
   * the totals; the remove and add at index i keep the order.
   */
  public void inicializarESRestantes() {
   Proyecto.getProyecto();
   ArrayList lista = Proyecto.getListaProcesos();
   for (int i = 0; i < lista.size(); i++) {
       Proceso p = (Proceso) lista.get(i);
       lista.remove(i);
       p.setCantESRestantes(p.getCantES());
       p.setRafagasCpuRestantes(p.getRafagasCpuTotales());
       Proyecto.getListaProcesos().add(i, p);
    }
  }
  
  /**
   * Removes the process's entry from the ready list and animates it from the ready list to the CPU
   * position. On -1 it removes the labels and clears both list models.
   */
  public int dibujar(Evento obj){
    int error = 0;
    sacarFel(obj);
    if(mover(panel,obj.getIdProceso(),160,340,35,155) == -1){
       panel.remove(imagen);
       panel.remove(nombre);
       model.clear();
       model.removeAllElements();
       modelListaBloqueados.removeAllElements();
       panel.repaint();
       error = -1;
    }
   return error;
 }
  
  /**
   * Counts down from the remaining bursts to 0 inclusive, every 1.5 s, and advances only the clock
   * shown on screen. For example, with 3 remaining at clock 7 it shows 3, 2, 1, 0 with clocks 7 to
   * 10, while the clock field keeps its value.
   */
  private void dibujarRafRestantes(Evento obj){
      int clockAux=clock;
      int i = ObtenerRafRestante(obj.getIdProceso());
      while(i>=0){
         jtextfieldRafrestantes.setText("Ráfagas Restantes: "+i);
         jtextfieldclock.setText(clockAux+"");
         clockAux++;
        try{
           sleep(1500);
        }catch(Exception e){}
         i--;
         jtextfieldRafrestantes.repaint();
       }
   }
    
    /**
     * Each pass takes one event from ProyectoFEL and dispatches it by type; the handlers reinsert
     * the same event until it finishes. The loop ends when the event list is empty, and the
     * averages are then written to r. No case handles type 2.
     */
    public void ejecutar(JTextArea historico,JTextArea r){
        int j = 1;
        ActualizarClock(0);
        inicializarESRestantes();
        Evento obj;
        while(ProyectoFEL.isEmptyFel() == false){
           ProyectoFEL.getProyectoFEL();
           obj = ProyectoFEL.suprimirFel();
           System.out.println("Objeto que se esta analizando en el paso : "+j);
           historico.append("Proceso que se está analizando\n");
           // Con la CPU libre, el proceso empieza recien en su arribo.
           if (obj.getTipo() == 1 && obj.getTiempo() > clock)
               ActualizarClock(obj.getTiempo());
           printObj(obj, historico);
           switch(obj.getTipo()) {
          case 1: { //AR
                    if(threadTerminado == true){
                         return;
                    }
                    // Only the first dispatch of a process, with all bursts still remaining, is
                    // animated into the CPU; later dispatches after I/O skip the move.
                    if(ObtenerRafRestante(obj.getIdProceso()) == ObtenerRafTotal(obj.getIdProceso())){
                         if(dibujar(obj) == -1){
                             return;
                         }
                    }
                   try{
                      sleep(1000);
                   }catch(Exception e){}
                    jtextfieldId.setText("Ejecutando el Proceso: "+obj.getIdProceso());
                    dibujarRafRestantes(obj);
		    eventoArriboReady(obj);
                    // After eventoArriboReady the event holds the end of this CPU turn, either the
                    // I/O start or the finish time.
                    int fin = obj.getTiempo();
                    this.historico.append("ID:" + obj.getIdProceso()+", Estado: En Ejecución, desde el tiempo: "+clock+" hasta Tiempo: "+fin);
                   try{
                      sleep(1000);
                   }catch(Exception e){}
                   // Moves the clock to the end of the turn, so the next event is handled no
                   // earlier than that time.
                   ActualizarClock(obj.getTiempo());
                   jtextfieldId.setText("S.O (Scheduler)");
                   jtextfieldRafrestantes.setText("");
	    		    break;
	     }  
         // The clock moves to the I/O start, the orange ball is shown at the CPU position, and the
         // event is rescheduled as a blocked exit.
         case 3: 
                 {//AB
		    ActualizarClock(obj.getTiempo());
                    imagen.setIcon(new ImageIcon(getClass().getResource("/images/orange_ball.png")));
                    imagen.setVisible(true);
                    imagen.setBounds(340,155,34,34);
                    imagen.repaint();
        	    panel.add(imagen,1);
                    panel.repaint();
                    jtextfieldId.setText("Realizando E/S");
                   try{
                      sleep(2000);
                   }catch(Exception e){}
		    cpuOcupada = true;
		    eventoArriboBloqueado(obj);
		    break;
	     }
	// Turns the ball green and makes the event a ready arrival at the I/O end time.
	case 4:
                {//SB
               imagen.setIcon(new ImageIcon(getClass().getResource("/images/green_ball.png")));
               imagen.repaint();
		       ActualizarClock(obj.getTiempo());
	           eventoSalidaBloqueado(obj);
                   jtextfieldId.setText("Fin E/S");
	          try{
                      sleep(1500);
                  }catch(Exception e){}
                 break;
           }
	case 5: {//SF
                ActualizarClock(obj.getTiempo());
                // On abort the handler clears the panel and list models and returns before the
                // results or statistics are written.
                if(moverEF(panel,obj.getIdProceso(),460,650,240,270) == -1){
                 panel.remove(imagen);
                 panel.remove(nombre);
                 model.removeAllElements();
                 modelListaBloqueados.removeAllElements();
                 modelListaBloqueados.clear();
                 panel.repaint();
                 return;
                }
               try{
                      sleep(1500);
                  }catch(Exception e){}
               System.out.println("El obj " + obj.getIdProceso() + " termino en el tpo " + obj.getTiempo() );
               historico.append("\n------------------------------------------------------------");
               historico.append("\n--> El proceso " + obj.getIdProceso() + " terminó en el tpo " + obj.getTiempo() +"\n");
               historico.append("------------------------------------------------------------\n");
               int arribo = buscarArribo(obj.getIdProceso());
               // The result stores id, arrival time, finish time and total bursts; inserting at
               // the current size appends it.
               objResult = new objResultado(obj.getIdProceso(),arribo,obj.getTiempo(),ObtenerRafTotal(obj.getIdProceso()));
               ProyectoResultados.getProyectoResultado();
               ProyectoResultados.insertarResult(ProyectoResultados.getListaResultados().size() , objResult);
               objResult=null;
	           cpuOcupada = false;
		    break;
	     }	    
          }
          obj = null;
          j++;
          historico.setAutoscrolls(true);
          // Copies this step's history into hAuxiliar and resets historico, so the visible area
          // shows only the current step.
          int start = historico.getComponents().length - 1;
          int fin = historico.getComponents().length + 1;
          historico.select(start, fin);
          hAuxiliar.append(historico.getText());
          historico.setText("\n");
      }
        panel.remove(imagen);
        panel.remove(nombre);
        panel.repaint();
	calcularEstadisticas(r);
    }
    
    
    /**
     * Orders processes by ascending arrival time; the subtraction can overflow only for extreme
     * int values.
     */
    class ClockComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            Proceso u1 = (Proceso) o1;
            Proceso u2 = (Proceso) o2;
            return (u1.getTpo_arribo() - u2.getTpo_arribo());
         }
    }
    
    /**
     * Orders events by ascending priority number only, ignoring time.
     */
    class FELComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            Evento u1 = (Evento) o1;
            Evento u2 = (Evento) o2;
            return u1.getPrioridad() - u2.getPrioridad();
         }
    }
    
  /**
   * Collections.sort is stable, so processes with equal arrival time keep their input order before
   * the pairwise pass. That pass moves a process with a lower priority number ahead of one with a
   * higher number.
   */
  private void ordenarColaReadyNoApro() {
   Collections.sort(colaReady, new ClockComparator());
   for (int i = 0; i < colaReady.size(); i++) {
       for (int j = i + 1; j < colaReady.size(); j++) {
           Proceso u1 = (Proceso) colaReady.get(i);
           Proceso u2 = (Proceso) colaReady.get(j);
           if (u1.getTpo_arribo() == u2.getTpo_arribo() ) {
              // si esta en el mismo lugar
              if(u1.getPrioridad() > u2.getPrioridad()){     
                 colaReady.remove(j);
                 colaReady.add(i, u2);
                 System.out.println("cambie datos");
               }
           } 
       }
    }
  }
    
    /**
     * Sorting is applied only when the project type is 2, the only type run executes.
     */
    public void armarColaReady() {
        Proyecto.getProyecto();
        if (Proyecto.getTipo() == 2) {
            ordenarColaReadyNoApro();
        }
    }
    
  /**
   * Each process gets a ready-arrival event (type 1) at its arrival time with its priority.
   * Re-sorting the list from getfel after every insertion leaves it ordered by priority.
   */
  public void inicializarFel() {
        for (int i = 0; i < colaReady.size(); i++) {
            Evento obj = new Evento(0, 0, 0);
            Proceso x = (Proceso) colaReady.get(i);
            obj.setIdProceso(x.getId());
            obj.setTipo(1);
            obj.setTiempo(x.getTpo_arribo());
            obj.setPrioridad(x.getPrioridad());
            ProyectoFEL.getProyectoFEL();
            ProyectoFEL.insertarFelInicial(obj);
            Collections.sort(ProyectoFEL.getfel(), new FELComparator());
        }
  }
  
  /**
   * Returns 0 for an empty list.
   */
  private int buscarMaxRaf(){
  int aux=0,max=0;
      for(int i=0;i<colaReady.size();i++){
           Proceso p = (Proceso)colaReady.get(i);
           aux=p.getRafagasCpuTotales();
           if(aux>max){
             max=aux;
          } 
      }
      return max;
  }
  
  /**
   * Removes the entry whose text matches "ID: n Pri: p" and then the first element of the model.
   * An exception, such as one from an empty model, is only logged.
   */
  private void sacarFel(Evento obj) {
      try{   
      model.removeElement("ID: "+obj.getIdProceso()+" Pri: "+obj.getPrioridad());
      model.remove(0);
      } catch(Exception e){
          System.out.println("Error al sacarFel");
      } 
  }
  
  private void sacarBloqueados(int id){
      modelListaBloqueados.removeElement("ID: "+id); 
  }
   
  /**
   * Reads one event from the event list for each process in Proyecto's list, so the event list
   * must hold at least that many entries.
   */
  private void dibujarFel(){
       for(int i=0;i<Proyecto.getListaProcesos().size();i++){
            Evento e = (Evento)ProyectoFEL.getfel().get(i);
            dibujarElem(e,i);
       }
   }

    /**
     * Adds a text entry and this thread's icon to the ready list model, then pauses for 1 s so
     * entries appear one by one.
     */
    public void dibujarElem( Evento obj,int pos) {
      try{
          
          model.addElement("ID: "+obj.getIdProceso()+" Pri: "+obj.getPrioridad());
          model.addElement(getImagen().getIcon());
          panel.repaint();
          sleep(1000);
      } catch(Exception e){
          System.out.println("error al dibujar elem");
      } 
  }
  
  @Override
  public void run() {
     // The order matters: sorting comes before inicializarFel, which reads colaReady, and quantum
     // must be set before ejecutar calls GenerarSalida.
     panel.repaint();
     armarColaReady();
     inicializarFel();
     dibujarFel();
     quantum = buscarMaxRaf();
     Proyecto.getProyecto();
     // Only type 2 runs the simulation; any other type only shows a message dialog.
     if (Proyecto.getTipo() == 2) {
         ejecutar(historico,resultado);
         historico.setText(hAuxiliar.getText());
         jtextfieldId.setText("");
         jtextfieldclock.setText("");
     } else {
          System.out.println("Politica por priorida apropiativa todavia no implementada....");
          JOptionPane.showMessageDialog(null, "Política Por Prioridad Apropiativa No implementada....", "Lo siento...", JOptionPane.INFORMATION_MESSAGE);
     }
 }
}
