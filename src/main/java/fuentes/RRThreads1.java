/*
 * Runs a round-robin CPU scheduling simulation on its own thread and animates it on a Swing
 * layered pane. run sorts the processes by arrival, seeds the future event list held by
 * ProyectoFEL with one arrival per process, reads the quantum from Proyecto, and ejecutar then
 * removes events one at a time until that list is empty. Each event type (1 arrival to the CPU, 2
 * end of quantum, 3 start of I/O, 4 end of I/O, 5 finish) moves a labelled icon between screen
 * areas, updates the ready and blocked list models and the clock field, and books the next event.
 * While the CPU is busy, arrivals go to a waiting queue instead. The pleaseWait and allDone flags,
 * set from outside, pause or abort each animation step, and finished processes feed
 * ProyectoResultados for the closing averages.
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
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class RRThreads1 extends Thread{

    /**
     * Result record built when a process finishes; a new one is made for each finish and dropped
     * right after it is stored.
     */
    objResultado objResult;
    /**
     * Proceso list sorted by arrival in run; the lookup helpers search it by id and the update
     * helpers change remaining bursts and I/O counts in place.
     */
    ArrayList colaReady;
    /**
     * Holds the log of the current step only; ejecutar copies it into hAuxiliar after each event
     * and clears it, and run puts the accumulated log back at the end.
     */
    JTextArea historico;
    JTextArea resultado;
    JTextArea hAuxiliar=new JTextArea("");
    /**
     * Simulated time, set from each handled event's time by ActualizarClock; GenerarSalida books
     * exit times relative to it.
     */
    int clock;
    int tpo;
    /**
     * Number of bursts a process may run per turn; run loads it from Proyecto before ejecutar
     * starts.
     */
    int quantum;
    int xx,yy;
    /**
     * Set to "ES" or "Fin Quantum" by GenerarSalida, and only when the process still has I/O left.
     */
    String salida;
    /**
     * True while a process holds the CPU; eventoArriboReady queues arrivals instead of dispatching
     * them while it is set.
     */
    boolean cpuOcupada;
    JLabel nombre;
    JLabel imagen;
    JTextField jtextfieldclock, jtextfieldId, jtextfieldRafrestantes;
    /**
     * Ready list shown as pairs, an "ID: n" string followed by the icon, in the order dibujarElem
     * appends them; sacarFel relies on that order.
     */
    DefaultListModel model;
    /**
     * Blocked list shown as pairs in the opposite order: icon first, then the "ID: n" string.
     */
    DefaultListModel modelListaBloqueados;
    public JLayeredPane panel;

    /**
     * Pause request checked at each animation step; the loops wait() on this thread object's
     * monitor, so resuming needs the flag cleared and a notify on this same object.
     */
    public boolean pleaseWait ;
    
    /**
     * Abort request; an animation loop that sees it returns -1, which makes ejecutar return before
     * the statistics are computed.
     */
    public boolean allDone;
    /**
     * Milliseconds slept per pixel step; at 10, a 180-pixel move takes about 1.8 s plus repaint
     * time.
     */
    public int velocidad;

    /**
     * nombre only becomes the "ID: n" label text and imagen picks the icon: 1 green, 2 blue, 3
     * orange; any other value leaves the label without an icon. The quantum used in the simulation
     * is loaded later in run.
     */
    public RRThreads1(ArrayList colaReady,int q,JTextArea h,JTextArea r,int nombre,int imagen,DefaultListModel model,DefaultListModel modelBloqueados, JTextField c, JTextField id, JTextField raf){

        quantum=q;
        objResult=new objResultado();
        this.colaReady=colaReady;
        this.historico=h;
        this.resultado=r;
        this.clock=0;
        this.salida="";
        this.cpuOcupada=false;
        quantum=0;
        this.nombre=new JLabel("ID: "+nombre);
        this.imagen=new JLabel();
        this.model=model;
        this.modelListaBloqueados=modelBloqueados;
        this.jtextfieldclock=c;
        this.jtextfieldId=id;
        this.jtextfieldRafrestantes=raf;


        switch(imagen){
            case 1: this.imagen.setIcon(new ImageIcon(getClass().getResource("/images/green_ball.png" )));
                    break;
            case 2: this.imagen.setIcon(new ImageIcon(getClass().getResource("/images/blue_ball.png" )));
                    break;
            case 3: this.imagen.setIcon(new ImageIcon(getClass().getResource("/images/orange_ball.png" )));
                    break;
        }

        this.nombre.setForeground(Color.WHITE);
        this.nombre.setVisible(true);
        this.imagen.setVisible(true);

        velocidad = 10;
        pleaseWait = false;
        allDone = false;

    }

    /**
     * Must be called before the thread starts, since run repaints panel first and every animation
     * adds the labels to it.
     */
    public void valores(JLayeredPane panel,int x,int y){

        this.panel=panel;
        this.xx=x;
        this.yy=y;
    }

    /**
     * Places the 34x34 icon at (x,y) and the ID label 35 pixels higher, so the ID sits above the
     * ball.
     */
    public void setBounds(int x,int y){

        imagen.setBounds(x,y,34,34);
        nombre.setBounds(x,y-35, 50, 50);
   
    }

   /**
    * Animates a finished process from the CPU to the exit area, 30 pixels down (240 to 270) then
    * 190 pixels right (460 to 650). On abort it removes the labels and empties both list models;
    * otherwise it holds for 1.5 s.
    */
   private int moverEjecucionFin(Evento obj){

       int error=0;
       if (moverEF(panel,obj.getIdProceso(),460, 650,240, 270 )==-1) {
           panel.remove(imagen);
           panel.remove(nombre);
           this.model.removeAllElements();
           this.modelListaBloqueados.removeAllElements();
           this.modelListaBloqueados.clear();
           panel.repaint();
           return  -1;
       }

       try{
          this.sleep(1500);
       }
       catch(Exception e){
       }

       return error;
   }

   /**
    * Moves vertically first and then horizontally along finY, the reverse of mover's order, one
    * pixel per step with a pause check and a velocidad sleep at each step.
    */
   public int moverEF(JLayeredPane panel,int id,int inicioX,int finX,int inicioY,int finY){

       try {

           int cantPasos = Math.abs(finX - inicioX);
           int i =0 ;
           setBounds(inicioX, inicioY);
           nombre.setText("ID: " + id + "");
           // The labels are added again for every move because each completed move removes them
           // from the panel at its end.
           panel.add(imagen, 1);
           panel.add(nombre, 1);
           panel.moveToFront(nombre);
           panel.moveToFront(imagen);

           int cantPasosY = finY-inicioY;
            for (i = 0; i < cantPasosY; i++) {
                synchronized (this) {
                    if (pleaseWait) {
                            wait();
                    }
                }
                // On abort during the vertical phase it also empties the ready list; the caller
                // then removes the labels.
                if(allDone){
                    System.out.println("TERMINADOOOOOO");

                    this.model.removeAllElements();
                    this.model.clear();

                    panel.repaint();
                    return -1;
                }
                
                if (inicioY < finY) {
                    setBounds(inicioX, inicioY+i);
                }
                else {
                    setBounds(inicioX, inicioY-i);
                }
                panel.repaint();

                Thread.sleep(velocidad);
            }

           i=0;

           for(i = 0 ; i < cantPasos ; i++ ){

               synchronized (this) {
                    if (pleaseWait) {
                      wait();
                    }
               }
               if(allDone){
                   System.out.println("TERMINADOOOOOO");
                   return -1;
                   
               }

               if(inicioX < finX)
                    setBounds(i+inicioX, finY);
               else
                   setBounds(inicioX-i, finY);




               panel.repaint();

               Thread.sleep(velocidad);
          }
          // A completed move takes the labels off the panel; callers that keep the process visible
          // add them back afterwards.
          panel.remove(imagen);
          panel.remove(nombre);
          return 0;

       } catch (Exception e) {e.printStackTrace(); }
              
       // Any exception, including an interrupt while paused or sleeping, is printed and still
       // reported as 0, so callers carry on as after a completed move.
       return 0;
   }
  
  /**
   * Animates a preempted process from the CPU back to the ready area: 180 pixels left (340 to 160)
   * at y 280, then 30 pixels up to 250, and holds 1.5 s.
   */
  private int moverEjecucionListo(Evento obj){

        int error=0;
        if (mover(panel,obj.getIdProceso(),340, 160,280, 250)==-1) {
            panel.remove(imagen);
            panel.remove(nombre);
            this.model.clear();
            this.model.removeAllElements();
            this.modelListaBloqueados.removeAllElements();
            panel.repaint();
            return  -1;
        }
      try{
          this.sleep(1500);
       }
      catch(Exception e){}
      
      return error;
  }

  /**
   * The clock is set first so the field shows the event time during the move; start and end y are
   * both 160, so only the 130-pixel horizontal phase runs before the blocked list entry is drawn.
   */
  private int moverEjecucionBloqueado(Evento obj){

       int error=0;
       ActualizarClock(obj.getTiempo());

       if (mover(panel, obj.getIdProceso(), 580, 710, 160, 160) == -1) {
            panel.remove(imagen);
            panel.remove(nombre);
            this.model.removeAllElements();
            this.modelListaBloqueados.removeAllElements();
            panel.repaint();
            return -1;
       }

       dibujarListaBloqueados(obj.getIdProceso());
       try {
            this.sleep(100);
       } catch (Exception e) {
       }   
           
      return error;

  }

   /**
    * The blocked list entry is removed before the 500-pixel move left along y 340, so the list no
    * longer shows the process while it travels.
    */
   private int moverBloqueadoListo(Evento obj){

       int error=0;
       sacarBloqueados(obj.getIdProceso());
       if (mover(panel,obj.getIdProceso(),660,160,340,340)==-1) {
           panel.remove(imagen);
           panel.remove(nombre);
           this.model.removeAllElements();
           this.modelListaBloqueados.removeAllElements();
           modelListaBloqueados.clear();
           panel.repaint();
           return -1;
       }
       return error;
   }

   
   /**
    * The ready list entry is removed first, then the ball moves 180 pixels right (160 to 340) at y
    * 35 and 120 pixels down to the CPU at y 155.
    */
   private int moverListoEjecucion(Evento obj){

       int error =0;
       sacarFel(obj.getIdProceso());
        if (mover(panel, obj.getIdProceso(), 160, 340, 35, 155) == -1) {
            panel.remove(imagen);
            panel.remove(nombre);
            this.model.clear();
            this.model.removeAllElements();
            this.modelListaBloqueados.removeAllElements();
            panel.repaint();
            return -1;
        }

       return error;
       
   }

    /**
     * Moves horizontally at inicioY first, then vertically in column finX. An abort in the
     * horizontal phase also resets shared state: the results list, the FEL, the ready list and all
     * three text areas; an abort in the vertical phase only returns -1.
     */
    public int mover(JLayeredPane panel,int id,int inicioX,int finX,int inicioY,int finY){

        try {
            
           int cantPasos = Math.abs(finX - inicioX);
           int i =0 ;
           setBounds(inicioX, inicioY);
           nombre.setText("ID: " + id+"");
           panel.add(imagen, 1);
           panel.add(nombre, 1);
           panel.moveToFront(nombre);
           panel.moveToFront(imagen);

            for (i = 0; i < cantPasos; i++) {
                synchronized (this) {
                    if (pleaseWait) {
                            wait();
                    }
                }
                if(allDone){
                    System.out.println("TERMINADOOOOOO");
                    ProyectoResultados.getProyectoResultado();
                    ProyectoResultados.getListaResultados().clear();
                    ProyectoFEL.getProyectoFEL();
                    ProyectoFEL.getfel().clear();
                    ProyectoResultados.getProyectoResultado();
                    ProyectoResultados.getListaResultados().clear();
                    this.model.removeAllElements();
                    this.model.clear();
                    hAuxiliar.setText("");
                    resultado.setText("");
                    historico.setText("");
                    return -1;
                }
                if (inicioX < finX) {
                    setBounds(i + inicioX, inicioY);
                }
                else {
                    setBounds(inicioX - i, inicioY);
                }
                panel.repaint();
                Thread.sleep(velocidad);
            }

        i = 0;
        // Upward moves (finY < inicioY) take the else branch below.
        cantPasos = Math.abs(finY - inicioY);

        for (i = 0; i < cantPasos; i++) {
                synchronized (this) {
                    if (pleaseWait) {
                            wait();
                    }
                }
                if(allDone){
                    System.out.println("TERMINADOOOOOO");
                    return -1;
                }
                if (inicioY < finY) {
                    setBounds(finX, inicioY+i);
                }
                else {
                    setBounds(finX, inicioY-i);
                }
                panel.repaint();
                Thread.sleep(velocidad);

            }

        panel.remove(imagen);
        panel.remove(nombre);
        return 0;
        } catch (Exception e) {e.printStackTrace(); }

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

        this.nombre=nombre;
    }

    /**
     * Appends only the ID text, without the icon that dibujarElem pairs with it.
     */
    public void dibujarListaReady(Evento e){

        this.model.addElement("ID: "+e.getIdProceso());
    }

    /**
     * The icon goes in before the text; sacarBloqueados removes the pair by that order. Holds 1 s
     * so the change is seen.
     */
    public void dibujarListaBloqueados(int id){

        try {
            modelListaBloqueados.add(modelListaBloqueados.size(),imagen.getIcon());
            modelListaBloqueados.addElement("ID: " + id);
            panel.repaint();
            this.sleep(1000);
        } catch (Exception e) { System.out.println("Error al dibujar lista bloqueados.");}

    }

    /**
     * Appends the process's ID text at the end of the ready list, without an icon, repainting
     * around the change.
     */
    public void dibujarPonerEnCola(Evento obj){

        model.removeElement(obj);
        panel.repaint();
        model.addElement("ID: "+obj.getIdProceso());
        panel.repaint();
    }

    /**
     * Each average is rounded to two decimals by scaling: 3.14159 becomes 314.159, rounds to 314
     * and divides back to 3.14, then is appended to r.
     */
    private void calcularEstadisticas(JTextArea r){
        double aux=0;
        ProyectoResultados.getProyectoResultado();
        aux=ProyectoResultados.calcularTpoRtaPromedio();
        aux=aux * 100;
        aux= Math.round(aux);
        aux=aux / 100;
        r.append("Tiempo de Respuesta Promedio = "+aux+"\n");
        ProyectoResultados.getProyectoResultado();
        aux=ProyectoResultados.calcularTpoEsperaPromedio();
        aux=aux * 100;
        aux= Math.round(aux);
        aux=aux / 100;
        r.append("Tiempo de Espera Promedio = "+aux+"\n");
        ProyectoResultados.getProyectoResultado();
        aux=ProyectoResultados.calcularEficienciaPromedio();
        aux=aux * 100;
        aux= Math.round(aux);
        aux=aux / 100;
        r.append("Eficiencia Promedio = "+aux+"\n");
    }

    /**
     * The event stays in the waiting queue until a CPU release in ejecutar or eventoSalidaReady
     * moves the head back into the FEL.
     */
    private void  PonerEnCola(Evento obj){

        ProyectoFEL.getProyectoFEL();
        ProyectoFEL.insertarColaEspera(obj);
    }

    /**
     * Sets the simulated clock and its display to the same value, so the display jumps rather than
     * counts.
     */
    private void ActualizarClock(int tpo){

       this.clock=tpo;      
       jtextfieldclock.setText(clock+""); 
    }

    /**
     * pos counts I/O operations already done, so it indexes the next one: with 3 in total and 2
     * remaining, pos is 1 and picks the second. Setting i to the size ends the loop at the first
     * match; an unknown id returns 0.
     */
    private int ObtenerDuracionES(int id){

        int i=0;
        int x=0;
        int pos=0;
        try {
            while (i < colaReady.size()) {
                Proceso p = (Proceso) colaReady.get(i);

                if (id == p.getId()) {
                    pos = p.getCantES() - p.getCantESRestantes();
                    x = p.getDuracionE_S(pos);
                    i = colaReady.size();
                }
               i++;
            }
        }
        catch (Exception e){System.out.println("Error al obtener duracion de ES");}

        return x;
    }

    /**
     * Returns the arrival time of the first process with this id, or 0 if none matches.
     */
    private int buscarArribo(int id){

       int i=0;
       int x=0;
       try {
           while (i < colaReady.size()) {
                Proceso p = (Proceso) colaReady.get(i);

                if (id == p.getId()) {
                    x = p.getTpo_arribo();
                    i = colaReady.size();
                }
               i++;
            }
        }
        catch (Exception e){System.out.println("Error al obtener tpo arribo");}
       return x;
    }

    /**
     * Uses the same next-I/O index as ObtenerDuracionES; GenerarSalida compares the returned value
     * with bursts already executed to decide whether the I/O starts within the coming quantum.
     */
    private int cuandoHacerES(int id){

       int i=0;
       int x=0;
       int pos=0;
       try {
            while (i < colaReady.size()) {
                Proceso p = (Proceso) colaReady.get(i);

                if (id == p.getId()) {
                    pos = p.getCantES() - p.getCantESRestantes();
                    x = p.getCuandoHacerES(pos);
                    i = i + colaReady.size();
                }
              i++;
            }
      }
      catch (Exception e){System.out.println("Error al verificar cuando hacer ES");}
      return x;
    }

    /**
     * Total CPU bursts of the first process with this id, or 0 when none matches.
     */
    public int ObtenerRafTotal(int id){

       int i=0;
       int x=0;
       try {
            while (i < colaReady.size()) {
                Proceso p = (Proceso) this.colaReady.get(i);

                if (id == p.getId()) {
                    x = p.getRafagasCpuTotales();
                    i = colaReady.size();
                }
              i++;
            }
        }
        catch (Exception e){System.out.println("Error al obtener Rafagas totales");}
      
        return x;
    }

    /**
     * Remaining CPU bursts of the first matching process, or 0 when none matches; GenerarSalida
     * lowers this value as turns are booked.
     */
    public int ObtenerRafRestante(int id){

        int i = 0;
        int x = 0;
        try {
            while (i < colaReady.size()) {
                Proceso p = (Proceso) colaReady.get(i);

                if (id == p.getId()) {
                    x = p.getRafagasCpuRestantes();
                    i = colaReady.size();
                }
                i++;
            }
        }
        catch (Exception e){System.out.println("Error al obtener Rafagas Restantes");}
        return x;
    }

    /**
     * True only when a process with this id exists and still has I/O left; the loop stops at the
     * first hit.
     */
    private boolean HayES(int id){

        boolean Encontre=false;
        int i=0;
        try{
        while (i<colaReady.size() && !Encontre){

            Proceso p = (Proceso) colaReady.get(i);

            if (id==p.getId() && p.getCantESRestantes()>0 ){
                Encontre=true;
            }
        i++;
        }
        }
        catch (Exception e){System.out.println("Error en Hay ES");}
        return Encontre;
    }

    /**
     * Decrements the remaining I/O count of the first matching process; removing and re-adding at
     * index i keeps the list order unchanged.
     */
    public void ActualizarES(int id){

        int i=0;
        int x=0;
        try{
        while (i<colaReady.size()){

            Proceso p = (Proceso) colaReady.get(i);

            if (id==p.getId()){

                x=p.getCantESRestantes();
                x--;
                p.setCantESRestantes(x);
                colaReady.remove(i);
                colaReady.add(i, p);
                i=colaReady.size();
            }
        i++;
        }
        }
        catch (Exception e){System.out.println("Error al actualizar ES");}

    }

    /**
     * Subtracts q from the remaining bursts of the first matching process, using the same in-place
     * replacement as ActualizarES.
     */
    public void ActualizarRafagasRestantes(int id,int q){

        int i=0;
        int x=0;
        try{
        while (i<colaReady.size() ){

            Proceso p = (Proceso) colaReady.get(i);

            if (id==p.getId()){

                x=p.getRafagasCpuRestantes();
                x=x-q;
                p.setRafagasCpuRestantes(x);
                colaReady.remove(i);
                colaReady.add(i, p);
                i=colaReady.size();
            }
        i++;
        }
        }
        catch(Exception e){System.out.println("Error en actualizar rafagas!!!");}
    }

    /**
     * Logs the ID and a state text for types 1 to 5; types 1 and 4 both log "Listo", and any other
     * type logs the ID alone.
     */
    private void printObj(Evento obj,JTextArea h){

        h.append("\n");
        System.out.print("ID:"+obj.getIdProceso());
        h.append("ID:"+obj.getIdProceso());
        int e=obj.getTipo();
        if(e==1){ System.out.print("  AR"); h.append(", Estado: Listo");   }
        if(e==2){ System.out.print("  SR"); h.append(",  Evento ocurrido: Fin quantum (Vuelve a Cola de Listos)"); }
        if(e==3){ System.out.print("  AB"); h.append(", Estado: Bloqueado");   }
        if(e==4){ System.out.print("  SB"); h.append(", Estado: Listo");   }
        if(e==5){ System.out.print("  SF"); h.append(", Estado: Terminado");   }
        h.append( "\n");
    }
    
    /**
     * Decides at dispatch how the turn will end and books it at once: the event's type and time
     * are set and the remaining bursts reduced before that event is handled, using clock and
     * quantum as they stand now.
     */
    private void GenerarSalida(Evento obj){

       int RafTotales=0;
       int RafRestantes=0;
       int ES=0;
       try {

           RafTotales = ObtenerRafTotal(obj.getIdProceso());
           RafRestantes = ObtenerRafRestante(obj.getIdProceso());

           if (HayES(obj.getIdProceso())) {

               ES = cuandoHacerES(obj.getIdProceso());
               // si la E/S cae dentro de las rafagas que ejecutaria este quantum, sale por E/S

               int aux = 0;
               // li is the bursts executed before this turn and ls the count after a full quantum.
               // With 10 total, 7 remaining and quantum 4: li is 3 and ls is 7, so an I/O at 5
               // falls inside, giving type 3 at clock + 2 and remaining 7 - 2 = 5.
               int li = RafTotales - RafRestantes;
               int ls = RafTotales - (RafRestantes - quantum);
               if (li <= ES && ES <= ls) {

                   obj.setTipo(3);
                   obj.setTiempo(clock + (ES - (RafTotales - RafRestantes)));
                   aux = Math.abs(RafTotales - RafRestantes - ES);
                   ActualizarRafagasRestantes(obj.getIdProceso(), aux);
                   salida = "ES";
               }
               else {

                   // The next I/O lies beyond this quantum, so the turn ends on the quantum and
                   // the full quantum is charged.
                   obj.setTipo(2);
                   obj.setTiempo(clock + quantum);
                   ActualizarRafagasRestantes(obj.getIdProceso(),quantum);
                   salida="Fin Quantum";
               }
           }


           else if (RafRestantes <= quantum) {

               // No I/O left and the rest fits in one quantum: with 2 remaining and quantum 4 the
               // process finishes, type 5 at clock + 2, leaving 0 remaining.
               ActualizarRafagasRestantes(obj.getIdProceso(),RafRestantes);
               obj.setTipo(5);
               obj.setTiempo(clock + RafRestantes);
           }
           else {
               // Otherwise a full quantum is charged and the turn ends as type 2.
               System.out.println("sale por fin quantum");
               obj.setTipo(2);
               obj.setTiempo(clock + quantum);
               ActualizarRafagasRestantes(obj.getIdProceso(), quantum);
           }
       }catch (Exception e) {System.out.println("Error al generar Salida");}
    }

    /**
     * Returns -1 only when the move to the CPU is aborted; queuing and a completed dispatch both
     * return 0.
     */
    private int eventoArriboReady(Evento obj){

        int error = 0;
       try{
        // A busy CPU sends the event to the waiting queue without touching the clock or the
        // screen.
        if(cpuOcupada){

           PonerEnCola(obj);      
           return error;
        }

        ActualizarClock(obj.getTiempo());
        if (moverListoEjecucion(obj)!=-1) {
            historico.append("Estado del Proceso " + obj.getIdProceso() + " en el Tiempo " + clock +": En Ejecución"+"\n");
            jtextfieldId.setText("Ejecutando el Proceso: " + obj.getIdProceso());
            dibujarRafRestantes(obj);
            this.sleep(1000);
            // mover removed the labels when it finished; adding them back keeps the ball shown at
            // the CPU until the next move.
            panel.add(imagen,1);
            panel.add(nombre ,1);
            panel.moveToFront(imagen);
            panel.repaint();
            this.sleep(1500);
            // The CPU is marked busy after the animation and countdown; GenerarSalida then turns
            // this same event into its exit event and puts it back into the FEL.
            cpuOcupada=true;
            GenerarSalida(obj);
            ProyectoFEL.getProyectoFEL();
            ProyectoFEL.insertarFel(obj);
        }
        else
            return -1;

        }
       catch(Exception e){
           System.out.println("Error en Evento Arribo Ready");
       }
       return error;

    }

    /**
     * Reuses the event object: it becomes a type 3 event at tpo and goes back into the FEL.
     */
    private void GenerarArriboBloqueado(Evento obj,int tpo){

       try{
        obj.setTipo(3);
        obj.setTiempo(tpo);
        ProyectoFEL.getProyectoFEL();
        ProyectoFEL.insertarFel(obj);
       }
       catch(Exception e){System.out.println("Error en Generar Arribo Bloqueado");}
    }

    /**
     * Reuses the event object as a type 1 arrival at tpo and puts it back into the FEL.
     */
    private void GenerarArriboReady(Evento obj,int tpo){

       try{
        obj.setTipo(1);
        obj.setTiempo(tpo);
        ProyectoFEL.getProyectoFEL();
        ProyectoFEL.insertarFel(obj);
       }

       catch(Exception e){System.out.println("Error en Generar Arribo Ready");}
    }

    /**
     * "Fin" ends the process, "ES" books a blocked arrival and any other value a ready arrival,
     * all at the current clock. If the waiting queue holds an event, its head gets its exit booked
     * right away and the CPU stays busy; otherwise the CPU is freed.
     */
    private void eventoSalidaReady(Evento obj,String salida){

        boolean termine=false;
        int genereArriboReady=0;
        ActualizarClock(obj.getTiempo());

        if(salida.equalsIgnoreCase("Fin")){
           termine=true;
        }
        else{

            if(salida.equalsIgnoreCase("ES")){
            GenerarArriboBloqueado(obj,clock);
            }
            else {
                genereArriboReady=1;
                GenerarArriboReady(obj, clock);
            }
        }
        ProyectoFEL.getProyectoFEL();
        if(ProyectoFEL.hayColaEspera()){

            Evento objCola;
            ProyectoFEL.getProyectoFEL();
            objCola=ProyectoFEL.suprimirCola();
            GenerarSalida(objCola);
            ProyectoFEL.getProyectoFEL();
            ProyectoFEL.insertarFel(objCola);
            cpuOcupada=true;
        }

        else {
          if(termine)
            System.out.println("proceso "+obj.getIdProceso()+" terminado en el tpo = "+clock);
          else{
            if(genereArriboReady==0)
            GenerarArriboReady(obj,clock);
          }
            cpuOcupada=false;
        }
    }

    private void generarSalidaBloqueado(Evento obj){

        // The duration must be read before ActualizarES decrements the count, because the index is
        // derived from the remaining count; decrementing first would return the next I/O's
        // duration. The end is booked as type 4 at start time plus duration.
        int duracion=ObtenerDuracionES(obj.getIdProceso());
        ActualizarES(obj.getIdProceso());
        obj.setTipo(4);
        obj.setTiempo(duracion + obj.getTiempo());
        ProyectoFEL.getProyectoFEL();
        ProyectoFEL.insertarFel(obj);

    }
 
    /**
     * Moves the clock to the I/O start before the end of I/O is booked from the event's own time.
     */
    private void eventoArriboBloqueado(Evento obj){

        ActualizarClock(obj.getTiempo());
        generarSalidaBloqueado(obj);
    }

    /**
     * The end of I/O becomes a type 1 arrival at the same time, so the process competes for the
     * CPU through eventoArriboReady.
     */
    private void eventoSalidaBloqueado(Evento obj){

        ActualizarClock(obj.getTiempo());
        obj.setTipo(1);
        ProyectoFEL.getProyectoFEL();
        ProyectoFEL.insertarFel(obj);
    }

    /**
     * Writes every FEL event and, when present, the waiting queue under a header for step j, both
     * to the console and to h.
     */
    private void imprimirFel(int j,JTextArea h){

        int i=0;
        ArrayList aux;
        ArrayList aux2;
        ProyectoFEL.getProyectoFEL();
        aux=ProyectoFEL.getfel();
        Evento obj;
        System.out.println("FEL AL FINALIZAR EL PASO = "+j);
        h.append("FEL AL FINALIZAR EL PASO = "+j+"\n");

        while(i < ProyectoFEL.getProyectoFEL().sizeFel()){

            obj = (Evento) aux.get(i);
            printObj(obj,h);
            i++;
        }
        
        ProyectoFEL.getProyectoFEL();
        if(ProyectoFEL.hayColaEspera()){
            ProyectoFEL.getProyectoFEL();
            aux2 = ProyectoFEL.getColaEspera();
            System.out.println("Objetos en cola = ");
            h.append("Objetos en cola = " + "\n");
            i = 0;
            while (i < ProyectoFEL.getProyectoFEL().sizeColaEspera()) {
                obj = (Evento) aux2.get(i);
                printObj(obj, h);
                i++;
            }
        }
        System.out.println(" -   -   -   -  -");
        h.append(" -   -   -   -  -\n");
    }

    /**
     * Resets each process in Proyecto's list to its full I/O count and full bursts; removing and
     * re-adding at the same index keeps the order, so each run starts from fresh counters.
     */
    public void inicializarESRestantes(){

       Proyecto.getProyecto();       
       ArrayList lista=Proyecto.getListaProcesos();
       Proceso p;
       for (int i=0;i<lista.size();i++){
          p=(Proceso)lista.get(i);
          lista.remove(i);
          p.setCantESRestantes(p.getCantES());
          p.setRafagasCpuRestantes(p.getRafagasCpuTotales());
          Proyecto.getListaProcesos().add(i, p);
       }
   }

    public void ejecutar(JTextArea historico,JTextArea r){
 
        int j=1;
        Evento obj;
        int posicion = 0;
        String aux="S.O. (Módulo Scheduler)";
        inicializarESRestantes();
        jtextfieldclock.setText(clock+"");        
        // Each pass removes one event from the FEL, logs it and handles it by type; the loop ends
        // when the FEL is empty or an aborted move makes ejecutar return.
        while(!(ProyectoFEL.getProyectoFEL().isEmptyFel())){

            ProyectoFEL.getProyectoFEL();
            obj=ProyectoFEL.suprimirFel();
            System.out.println("Objeto que se esta analizando en el paso : "+j);                      
            historico.append("Proceso que se está analizando");
            printObj(obj,historico);                     
         switch(obj.getTipo()){

            // A -1 from the arrival means the move was aborted, so the whole simulation stops
            // here.
            case 1: if (eventoArriboReady(obj)==-1)
                       return;
                    break;

            // End of quantum: the CPU field is reset to the scheduler text and the process moves
            // back to the ready area.
            case 2: ActualizarClock(obj.getTiempo());
                    jtextfieldId.setText(aux);
                    jtextfieldRafrestantes.setText("");
                    if (moverEjecucionListo(obj)==-1)
                       return;
                    try {
                        this.sleep(100);
                    } catch (Exception e) {
                    }
                    // The preempted process is appended at the end of the ready list display.
                    dibujarElem(obj.getIdProceso(), model.size());
                    Evento objEspera;
                    ProyectoFEL.getProyectoFEL();
                    // The head of the waiting queue, if any, re-enters the FEL as an arrival at
                    // the current clock, inserted before the preempted process's own arrival at
                    // the same time.
                    if (ProyectoFEL.hayColaEspera()) {
                        ProyectoFEL.getProyectoFEL();
                        objEspera = ProyectoFEL.suprimirCola();
                        objEspera.setTiempo(clock);
                        objEspera.setTipo(1);
                        ProyectoFEL.getProyectoFEL();
                        ProyectoFEL.insertarFel(objEspera);
                        objEspera = null;
                    }
                    obj.setTipo(1);
                    obj.setTiempo(clock);
                    ProyectoFEL.getProyectoFEL();
                    ProyectoFEL.insertarFel(obj);
                    // The CPU is freed last, so the next arrival taken from the FEL can be
                    // dispatched.
                    cpuOcupada = false;
                    break;     

            // Start of I/O: the CPU is freed at once, the ball moves to the blocked area, a
            // waiting event is promoted, and eventoArriboBloqueado books the end of I/O.
            case 3: ActualizarClock(obj.getTiempo());
                    cpuOcupada=false;
                    jtextfieldId.setText(aux);
                    jtextfieldRafrestantes.setText("");
                    if (moverEjecucionBloqueado(obj)==-1)
                        return;
                    ProyectoFEL.getProyectoFEL();
                    if (ProyectoFEL.hayColaEspera()) {
                        ProyectoFEL.getProyectoFEL();
                        objEspera = ProyectoFEL.suprimirCola();
                        objEspera.setTiempo(clock);
                        objEspera.setTipo(1);
                        ProyectoFEL.getProyectoFEL();
                        ProyectoFEL.insertarFel(objEspera);
                        objEspera = null;
                    }
                    eventoArriboBloqueado(obj);
                    break;
                
            case 4:
                    // Each intermediate time is written to the field without a pause, then
                    // ActualizarClock sets the event time.
                    for(int aux2=clock; aux2<obj.getTiempo(); aux2++)
                          jtextfieldclock.setText(aux2+"");
                    ActualizarClock(obj.getTiempo());
                    if (moverBloqueadoListo(obj)==-1)
                        return;
                    // The unblocked process appears at the end of the ready list display.
                    dibujarElem(obj.getIdProceso(),0);
                    try {
                        this.sleep(500);
                    } catch (Exception e) {
                    }
                    ProyectoFEL.getProyectoFEL();
                    // Only a free CPU takes the head of the waiting queue.
                    if (!cpuOcupada && ProyectoFEL.hayColaEspera()) {
                        ProyectoFEL.getProyectoFEL();
                        objEspera = ProyectoFEL.suprimirCola();
                        objEspera.setTiempo(clock);
                        objEspera.setTipo(1);
                        ProyectoFEL.getProyectoFEL();
                        ProyectoFEL.insertarFel(objEspera);
                        objEspera = null;
                    }
                    // The unblocked process is turned into a type 1 arrival and put back into the
                    // FEL.
                    eventoSalidaBloqueado(obj);
                    break;

            // Finish: the waiting head is promoted with the finish time before the exit animation
            // runs.
            case 5: ActualizarClock(obj.getTiempo());
                    jtextfieldId.setText(aux);
                    jtextfieldRafrestantes.setText("");
                    ProyectoFEL.getProyectoFEL();
                    if (ProyectoFEL.hayColaEspera()) {
                        ProyectoFEL.getProyectoFEL();
                        objEspera = ProyectoFEL.suprimirCola();
                        objEspera.setTiempo(obj.getTiempo());
                        objEspera.setTipo(1);
                        ProyectoFEL.getProyectoFEL();
                        ProyectoFEL.insertarFel(objEspera);
                        objEspera = null;
                    }
                    if(moverEjecucionFin(obj)==-1)
                        return;
                    System.out.println("El obj " + obj.getIdProceso() + " termino en el tpo " + obj.getTiempo());
                    historico.append("\n------------------------------------------------------------");
                    historico.append("\n--> El proceso "+ obj.getIdProceso()+" terminó en el tpo "+ obj.getTiempo()+"\n");
                    historico.append("------------------------------------------------------------\n");
                    // The stored result holds id, arrival, finish time and total bursts, placed at
                    // the next index posicion in finishing order.
                    int arribo=buscarArribo(obj.getIdProceso());
                    objResult=new objResultado(obj.getIdProceso(),arribo,obj.getTiempo(),ObtenerRafTotal(obj.getIdProceso()));
                    ProyectoResultados.getProyectoResultado();
                    ProyectoResultados.insertarResult(posicion,objResult);
                    posicion++;
                    objResult=null;
                    cpuOcupada=false;
                    break;
                }

            obj=null;
            j++;
            // The step's log is kept in hAuxiliar and historico is cleared, so the area shows only
            // one step at a time.
            hAuxiliar.append(historico.getText());
            historico.setText("\n");
        }

        // After the last event the labels leave the panel and the three averages are written to r.
        panel.remove(imagen);
        panel.remove(nombre);
        panel.repaint();
        calcularEstadisticas(r);    
   }
    
    /**
     * Orders Proceso objects by ascending arrival time; the difference is negative when the first
     * arrives earlier.
     */
    class ClockComparator implements Comparator {
        public int compare(Object o1, Object o2) {
          Proceso u1 = (Proceso) o1;
          Proceso u2 = (Proceso) o2;
          return u1.getTpo_arribo()-u2.getTpo_arribo();
        }
    }

    /**
     * Orders Evento objects by ascending event time.
     */
    class FELComparator implements Comparator {
        public int compare(Object o1, Object o2) {
          Evento u1 = (Evento) o1;
          Evento u2 = (Evento) o2;
          return u1.getTiempo() - u2.getTiempo();
        }
    }

    private void ordenarColaReady()
    {
       // Collections.sort is stable, so processes with equal arrival keep their list order.
       Collections.sort(colaReady, new ClockComparator());
    }

    public void armarColaReady()
    {
       ordenarColaReady();
    }

    /**
     * Creates one type 1 arrival per process at its arrival time; the FEL is re-sorted after each
     * insert, and the stable sort keeps events with equal times in insertion order.
     */
    public void inicializarFel(){

           for(int i=0; i<colaReady.size();i++){
           Evento obj=new Evento(0,0,0);
           Proceso x=(Proceso)colaReady.get(i);
           obj.setIdProceso(x.getId());
           obj.setTipo(1);
           obj.setTiempo(x.getTpo_arribo());
           ProyectoFEL.getProyectoFEL();
           ProyectoFEL.insertarFel(obj);
           Collections.sort(ProyectoFEL.getfel(), new FELComparator());
       }
   }

    /**
     * With I/O pending, only the current remaining count is shown for 0.5 s; otherwise the display
     * counts down one burst per second while the shown clock advances.
     */
    private void dibujarRafRestantes(Evento obj){

        if (HayES(obj.getIdProceso())) {
            jtextfieldRafrestantes.setText("Ráfagas Restantes: " + ObtenerRafRestante(obj.getIdProceso()));
            try {
                this.sleep(500);
            } catch (Exception e) {
            }
        }
        else {
            int i = ObtenerRafRestante(obj.getIdProceso());
            int clockAux = clock;
            // With 5 remaining and quantum 3 it shows 5, 4, 3, 2 and clocks clock to clock + 3;
            // with 2 remaining, i >= 0 stops it after 2, 1, 0. The re-read limit stays fixed,
            // since GenerarSalida runs only after this countdown.
            while (i >= 0 && i>=ObtenerRafRestante(obj.getIdProceso())-quantum) {
                try {
                    this.sleep(1000);
                } catch (Exception e) {
                }
                jtextfieldRafrestantes.setText("Ráfagas Restantes: " + i);
                jtextfieldclock.setText(clockAux + "");
                clockAux++;
                i--;
                jtextfieldRafrestantes.repaint();
            }
        }    
    }

    /**
     * removeElement drops the text at pos, shifting the icon that followed it into pos, which
     * remove(pos) then drops. An id not in the list gives index -1, and the resulting exception is
     * caught and printed.
     */
    private void sacarFel(int id){

        String aux="";
        try {
            int pos = model.indexOf("ID: " + id);
            aux = "ID: " + id;
            model.removeElement(aux);
            model.remove(pos);    
            panel.repaint();
        }
        catch (Exception e) { System.out.println("Error al sacarFel");}

    }

    /**
     * An id not in the list gives index -1, so the first remove throws and the exception is caught
     * and printed.
     */
    private void sacarBloqueados(int id){
        
        try {
           // Removes the ID entry and then the icon that dibujarListaBloqueados added before it.
           int pos = modelListaBloqueados.indexOf("ID: " + id);
           modelListaBloqueados.remove(pos);
           modelListaBloqueados.remove(pos - 1);
        } catch (Exception e) {
            System.out.println("Error al sacar de bloqueados");
        }
    }

    /**
     * Reads FEL events by index for as many entries as Proyecto has processes, so the FEL must
     * hold at least that many; run calls it right after inicializarFel fills it.
     */
    private void dibujarFel() {
        this.model.removeAllElements();
        panel.repaint();
        for (int i = 0; i < Proyecto.getListaProcesos().size(); i++) {
            Evento e = (Evento) ProyectoFEL.getfel().get(i);
            dibujarElem(e.getIdProceso(), i);
        }
    }

    /**
     * Appends the ID text and then this thread's icon, the pair that sacarFel removes; holds 1 s
     * so the change is visible.
     */
    public void dibujarElem(int id, int pos) {
        try {
            model.addElement("ID: " + id);
            model.addElement(getImagen().getIcon());
            panel.repaint();
            this.sleep(1000);
        } catch (Exception e) {
            System.out.println("error al dibujar elem");
        }
    }

    /**
     * Runs in order: sort, seed the FEL, draw the ready list, load the quantum, simulate.
     * Afterwards it clears the clock and id fields and restores the accumulated log, also after an
     * aborted run.
     */
    @Override
    public void run() {
    panel.repaint();
    armarColaReady();
    inicializarFel();
    dibujarFel();
    Proyecto.getProyecto();
    quantum = Proyecto.getQuantum();

    System.out.println("quantum: "+ quantum);
    ejecutar(historico,resultado);
    jtextfieldclock.setText("");
    historico.setText(hAuxiliar.getText());
    jtextfieldId.setText("");
    }

}
