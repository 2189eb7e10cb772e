/*
 * Runs a first-come-first-served CPU scheduling simulation on its own thread, animating a process
 * icon on a JLayeredPane and writing a step-by-step log into text areas. run sorts the shared list
 * of Proceso by arrival time and seeds the future event list (ProyectoFEL) with one arrival event
 * per process. It sets quantum to the largest total burst, then ejecutar pops events in time order
 * and dispatches on type: 1 is arrival in ready, 3 is the start of I/O, 4 is the end of I/O and 5
 * is exit. Handlers update the remaining bursts and remaining I/O of the matching Proceso,
 * reinsert the same Evento with a new type and time, and record exits in ProyectoResultados for
 * the final averages. Other threads steer the animation loops through pleaseWait, which makes them
 * wait on this object's monitor, and allDone, which makes them clear the shared lists and return
 * -1.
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

public class FIFOThreads1 extends Thread{
	/**
	 * Result record built when a process exits; it is set back to null once stored in
	 * ProyectoResultados.
	 */
	objResultado objResult;
	/**
	 * List of Proceso given by the caller; every lookup helper below scans it linearly by id and
	 * returns 0 or false when the id is absent.
	 */
	ArrayList colaReady;
	JTextArea historico, resultado; 
	/**
	 * Holds the whole log: after each step ejecutar moves the step's text here and clears
	 * historico, and run copies it back at the end.
	 */
	JTextArea hAuxiliar=new JTextArea(""); 
	/**
	 * clock is simulated time and only moves forward through ActualizarClock; quantum is set in
	 * run to the largest total burst, so GenerarSalida's window always reaches past a process's
	 * last burst.
	 */
	int clock, tpo, quantum, xx, yy;
	String salida;
	boolean cpuOcupada;
	JLabel nombre, imagen;
	JTextField jtextfieldclock, jtextfieldId, jtextfieldRafrestantes;
	DefaultListModel model, modelListaBloqueados;
	public JLayeredPane panel;
	public boolean pleaseWait, allDone;
	/**
	 * Set by an animation loop when it sees allDone; ejecutar checks it before handling an
	 * arrival.
	 */
	public boolean threadTerminado=false;
	/**
	 * Milliseconds slept per pixel step, so a 180-pixel move at 10 takes about 1.8 seconds.
	 */
	public int velocidad;
	
	/**
	 * The int nombre becomes the label text, and imagen 1, 2 or 3 picks the icon colour; any other
	 * value leaves the label without an icon.
	 */
	public FIFOThreads1(ArrayList colaReady, JTextArea h, JTextArea r, int nombre, int imagen, DefaultListModel model, DefaultListModel md, JTextField c, JTextField id, JTextField raf){
		objResult = new objResultado();
		this.colaReady=colaReady;
		historico=h;
		resultado=r;
		clock=0;
		salida="";
		cpuOcupada=false;
		quantum=0;
		this.nombre=new JLabel("ID: "+nombre);
		this.imagen=new JLabel(); 
		this.model=model;
		this.modelListaBloqueados=md;
		this.jtextfieldclock=c;
		this.jtextfieldId=id;
		this.jtextfieldRafrestantes=raf;
		
		switch (imagen) {
		case 1:
			this.imagen.setIcon(new ImageIcon(getClass().getResource("/images/green_ball.png"))); //verde
			break;
		case 2:
			this.imagen.setIcon(new ImageIcon(getClass().getResource("/images/blue_ball.png"))); //azul
			break;
		case 3:
			this.imagen.setIcon(new ImageIcon(getClass().getResource("/images/orange_ball.png"))); //naranja
			break;
		default:
			break;
		}
		
		this.nombre.setForeground(Color.WHITE);
		this.nombre.setVisible(true);
		this.imagen.setVisible(true);
		velocidad = 10;
		pleaseWait=false;
		allDone=false;
	}
	
	/**
	 * Must run before start, because run and the animation methods use panel.
	 */
	public void valores(JLayeredPane panel, int x, int y){
		this.panel=panel;
		this.xx=x;
		this.yy=y;
	}
	
	public void setBounds(int x, int y){
		// The ID label sits 35 pixels above the 34x34 ball, so the ID shows over the ball as it
		// moves.
		this.imagen.setBounds(x, y, 34, 34);
		this.nombre.setBounds(x, y-35, 50, 50);
	}

	//mueve el proceso primero en vertical y luego en horizontal
	public int moverEF(JLayeredPane panel, int id, int inicioX, int finX, int inicioY, int finY){
		try {
			int pasos2=0;
			int cantPasos=Math.abs(finX-inicioX);
			int i=0;
			setBounds(inicioX, inicioY);
			nombre.setText("ID: "+id+"");
			panel.add(imagen,1);
			panel.add(nombre,1);
			// moveToFront keeps the moving ball and its label above the other components in their
			// layer.
			panel.moveToFront(nombre);
			panel.moveToFront(imagen);
			int cantPasosY=finY-inicioY;

			while(i<cantPasosY){
				// wait needs this object's monitor. The flag is checked once per step, so a pause
				// takes effect at the next pixel.
				synchronized(this){
					if(pleaseWait)
						wait();
				}
				//boton "Detener" pulsado
				if(allDone){
					System.out.println("TERMINADOOOOOO");
					threadTerminado=true;
					ProyectoResultados.getProyectoResultado();
					ProyectoResultados.getListaResultados().clear();
					ProyectoFEL.getProyectoFEL();
					ProyectoFEL.getfel().clear();
					ProyectoResultados.getProyectoResultado();
					ProyectoResultados.getListaResultados().clear();
					model.removeAllElements();
					model.clear();
					hAuxiliar.setText("");
					resultado.setText("");
					historico.setText("");
					panel.repaint();
					// The labels stay on the panel on this path; callers remove them when they see
					// -1.
					return -1;
				}
				if(inicioY<finY){
					setBounds(inicioX, inicioY+i);
				}
				else
					setBounds(inicioX, inicioY-i);
				panel.repaint();				
				sleep(velocidad);
				i++;
			}

			while(pasos2<cantPasos){
				synchronized(this){
					if(pleaseWait)
						wait();
				}
				//boton "Detener" pulsado
				if(allDone){
					System.out.println("TERMINADOOOOOO");
					threadTerminado=true;
					ProyectoResultados.getProyectoResultado();
					ProyectoResultados.getListaResultados().clear();
					ProyectoFEL.getProyectoFEL();
					ProyectoFEL.getfel().clear();
					return -1;
				}

				if(inicioX<finX)
					setBounds(pasos2+inicioX, finY);
				else
					setBounds(inicioX-pasos2, finY);
				panel.repaint();
				sleep(velocidad);
				pasos2++;
			}
			// Removing the labels after the walk makes the ball vanish at its destination.
			panel.remove(imagen);
			panel.remove(nombre);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	//mueve los procesos a la derecha y abajo
	public int mover(JLayeredPane panel, int id, int inicioX, int finX, int inicioY, int finY){
		try {
			int cantPasos=Math.abs(finX-inicioX);
			int i=0;
			setBounds(inicioX, inicioY);
			nombre.setText("ID: "+id+"");
			panel.add(imagen, 1);
			panel.add(nombre, 1);
			panel.moveToFront(nombre);
			panel.moveToFront(imagen);
			
			while(i<cantPasos){
				synchronized(this){
					if(pleaseWait)
						wait();
				}
				//boton "Detener" pulsado
				if(allDone){
					System.out.println("TERMINADOOOOOO");
					threadTerminado=true;
					ProyectoResultados.getProyectoResultado();
					ProyectoResultados.getListaResultados().clear();
					ProyectoFEL.getProyectoFEL();
					ProyectoFEL.getfel().clear();
					return -1;
				}

				if(inicioX<finX)
					setBounds(i+inicioX, inicioY);
				else
					setBounds(inicioX-i, inicioY);
				panel.repaint();
				sleep(velocidad);
				i++;
			}

			int cantPasosY=finY-inicioY;
			i=0;
			while(i<cantPasosY){
				synchronized(this){
					if(pleaseWait) 
						wait();
				}
				//boton "Detener" pulsado
				if(allDone){
					System.out.println("TERMINADOOOOOO");
					threadTerminado=true;
					ProyectoResultados.getProyectoResultado();
					ProyectoResultados.getListaResultados().clear(); 
					ProyectoFEL.getProyectoFEL();
					ProyectoFEL.getfel().clear(); 
					return -1;
				}

				if(inicioY<finY)
					setBounds(finX, inicioY+i);
				else
					setBounds(finX, inicioY-i);
				panel.repaint();
				sleep(velocidad);
				i++;
			}
			panel.remove(imagen);
			panel.remove(nombre);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
		
	
	public JLabel getImagen() {
		return imagen;
	}

	public void setImagen(JLabel imagen) {
		this.imagen = imagen;
	}

	public JLabel getNombre() {
		return nombre;
	}

	public void setNombre(JLabel nombre) {
		this.nombre = nombre;
	}	

	public void dibujarListaReady(Evento e){
		model.addElement("ID: "+e.getIdProceso());		
	}

	public void dibujarListaBloqueados(int id){
		modelListaBloqueados.addElement("ID: "+id);		
	}
	
	public void dibujarPonerEnCola(Evento obj){
	}

	private void dibujarRafRestantes(Evento obj) {
		// A local copy lets the clock field count ahead without changing the simulated clock.
		int clockAux=clock;
		// With I/O pending, the remaining count is shown once for 500 ms. Otherwise it counts from
		// R down to 0, 1.5 seconds each, so R=3 shows the clock at c..c+3 over 6 seconds.
		if(HayES(obj.getIdProceso())){
			jtextfieldRafrestantes.setText("Ráfagas Restantes: "+ObtenerRafRestante(obj.getIdProceso()));
			try {
				sleep(500);
			}
			catch (Exception e) {}
		}
		else{
			int i=ObtenerRafRestante(obj.getIdProceso());
			while(i>=0){
				jtextfieldRafrestantes.setText("Ráfagas Restantes: "+i);
				jtextfieldclock.setText(clockAux+"");
				clockAux++;
				try{
					sleep(1500);
				}
				catch (Exception e){}
				i--;
				jtextfieldRafrestantes.repaint();
			}
		}
	}

	/**
	 * Each average is rounded to two decimals: 3.456 becomes 345.6, then 346, then 3.46.
	 */
	private void calcularEstadisticas(JTextArea r){
		double aux=0;
		ProyectoResultados.getProyectoResultado();
		aux=ProyectoResultados.calcularTpoRtaPromedio();
		aux=aux*100;
		aux=Math.round(aux);
		aux=aux/100;
		r.append("Tiempo de Respuesta Promedio = "+aux+"\n");
		ProyectoResultados.getProyectoResultado();
		aux=ProyectoResultados.calcularTpoEsperaPromedio();
		aux=aux*100;
		aux=Math.round(aux);
		aux=aux/100;
		r.append("Tiempo de Espera Promedio = "+aux+"\n");
		ProyectoResultados.getProyectoResultado();
		aux=ProyectoResultados.calcularEficienciaPromedio();
		aux=aux*100;
		aux=Math.round(aux);
		aux=aux/100;
		r.append("Eficiencia Promedio = "+aux+"\n");
	}

	private void PonerEnCola(Evento obj){
		ProyectoFEL.getProyectoFEL();
		ProyectoFEL.insertarColaEspera(obj);
	}

	private void ActualizarClock(int tpo){
		// El reloj no vuelve atras: un fin o bloqueo anterior puede procesarse despues de
		// planificar una rafaga posterior.
		this.clock=Math.max(clock, tpo);
		jtextfieldclock.setText(clock+"");
	}

	/**
	 * The next I/O index is total I/O minus remaining I/O, e.g. 3 with 2 left gives index 1.
	 * Setting i to the size ends the scan after a match.
	 */
	private int ObtenerDuracionES(int id){
		int i=0, x=0, pos=0;
		try {
			while(i<colaReady.size()){
				Proceso p=(Proceso)colaReady.get(i);
				if(id==p.getId()){
					// This must be read before ActualizarES decrements the remaining count, or it
					// would point at the following I/O.
					pos=p.getCantES()-p.getCantESRestantes();
					x=p.getDuracionE_S(pos);
					i=colaReady.size();
				}
				i++;
			}

		} catch (Exception e) {
			System.out.println("Error al obtener duracion de ES");
		}
		return x;
	}

	private int buscarArribo(int id){
		int i=0, x=0;
		try {
			while(i<colaReady.size()){
				Proceso p=(Proceso)colaReady.get(i);
				if(id==p.getId()){
					x=p.getTpo_arribo();
					i=colaReady.size();
				}
				i++;
			}
		} catch (Exception e) {
			System.out.println("Error al obtener tpo arribo");
		}
		return x;
	}

	/**
	 * Returns the burst count at which the next I/O starts, using the same index rule as
	 * ObtenerDuracionES; GenerarSalida compares it with the bursts already used.
	 */
	private int cuandoHacerES(int id){
		int i=0, x=0, pos=0;
		try {
			while(i<colaReady.size()){
				Proceso p=(Proceso)colaReady.get(i);
				if(id==p.getId()){
					pos=p.getCantES()-p.getCantESRestantes();
					x=p.getCuandoHacerES(pos);
					i+=colaReady.size();
				}
				i++;
			}

		} catch (Exception e) {
			System.out.println("Error al verificar cuando hacer ES");
		}
		return x;
	}

	public int ObtenerRafTotal(int id){
		int i=0, x=0;
		try {
			while(i<colaReady.size()){
				Proceso p=(Proceso)colaReady.get(i);
				if(id==p.getId()){
					x=p.getRafagasCpuTotales();
					i=colaReady.size();
				}
				i++;
			}
		} catch (Exception e) {
			System.out.println("Error al obtener Rafagas totales");
		}
		return x;
	}

	public int ObtenerRafRestante(int id){
		int i=0, x=0;
		try {
			while(i<colaReady.size()){
				Proceso p=(Proceso)colaReady.get(i);
				if(id==p.getId()){
					x=p.getRafagasCpuRestantes();
					i=colaReady.size();
				}
				i++;
			}
		} catch (Exception e) {
			System.out.println("Error al obtener Rafagas Restantes");
		}
		return x;
	}

	/**
	 * True only when the matching process still has more than zero I/O operations left.
	 */
	private boolean HayES(int id){
		boolean Encontre=false;
		int i=0;
		try {
			while(i<colaReady.size()&&!Encontre){
				Proceso p=(Proceso)colaReady.get(i);
				if(id==p.getId()){
					if(p.getCantESRestantes()>0)
						Encontre=true;
				}
				i++;
			}
		} catch (Exception e) {
			System.out.println("Error en Hay ES");
		}
		return Encontre;
	}

	/**
	 * Decrements remaining I/O. Removing and re-adding at the same index keeps the list order and
	 * size.
	 */
	public void ActualizarES(int id){
		int i=0, x=0;
		try {
			while(i<colaReady.size()){
				Proceso p=(Proceso)colaReady.get(i);
				if(id==p.getId()){
					x=p.getCantESRestantes();
					x--;
					p.setCantESRestantes(x);
					colaReady.remove(i);
					colaReady.add(i, p);
					i=colaReady.size();
				}
				i++;
			}
		} catch (Exception e) {
			System.out.println("Error al actualizar ES");
		}
	}

	/**
	 * Subtracts q from the remaining CPU bursts of the matching process, keeping its position in
	 * the list.
	 */
	public void ActualizarRafagasRestantes(int id, int q){
		int i=0, x=0;
		try {
			while(i<colaReady.size()){
				Proceso p=(Proceso)colaReady.get(i);
				if(id==p.getId()){
					x=p.getRafagasCpuRestantes();
					x=x-q;
					p.setRafagasCpuRestantes(x);
					colaReady.remove(i);
					colaReady.add(i, p);
					i=colaReady.size();
				}
				i++;
			}
		} catch (Exception e) {
			System.out.println("Error en actualizar rafagas!!!");
		}
	}

	/*
	 * Método para mostrar el contenido de la FEL
	 * ****************************************************
	 */
	//muestra un solo obj..
	private void printObj(Evento obj, JTextArea h){
		// Type codes go to the console, with type 2 only there. The log shows the current clock,
		// not the event's own time.
		int E;
		System.out.print("ID:"+obj.getIdProceso());
		h.append("ID:"+obj.getIdProceso());
		E=obj.getTipo();
		if(E==1){
			System.out.print("  AR");
			h.append(", Estado: Listo");
		}
		if(E==2){
			System.out.print("  SR");
		}
		if(E==3){
			System.out.print("  AB");
			h.append(", Estado: Bloqueado");
		}
		if(E==4){
			System.out.print("  SB");
			h.append(", Estado: Listo");
		}
		if(E==5){
			System.out.print("  SF");
			h.append(", Estado: Terminado");
		}
		System.out.println("   TPO:"+obj.getTiempo());
		h.append(" en el Tiempo:"+clock+"\n");
	}


	/**
	 * li is bursts already used, and ls works out to li plus quantum. Example with total 10,
	 * remaining 10, quantum 10 and I/O at 4: li=0, ls=10, so the event becomes type 3 at clock+4
	 * and remaining drops to 6. With no I/O left, all remaining bursts are used and the event
	 * becomes type 5 at clock+remaining. If pending I/O falls outside the window, the event is
	 * left as is and an empty string is returned.
	 */
	private String GenerarSalida(Evento obj){
		String salida="";
		int RafTotales, RafRestantes, ES=0, aux;
		int li, ls, tpoAux=0;
		try {
			RafTotales=ObtenerRafTotal(obj.getIdProceso());
			RafRestantes=ObtenerRafRestante(obj.getIdProceso());
			if(HayES(obj.getIdProceso())){
				ES=cuandoHacerES(obj.getIdProceso());

				li=RafTotales-RafRestantes;
				ls=RafTotales-(RafRestantes-quantum);

				if(li<=ES && ES<=ls){
					obj.setTipo(3);
					tpoAux=clock+Math.abs(Math.abs(RafTotales-RafRestantes)-ES);
					obj.setTiempo(tpoAux);
					aux=Math.abs(RafTotales-RafRestantes-ES);
					ActualizarRafagasRestantes(obj.getIdProceso(), aux);
					salida="ES";
				}
			}
			else{
				ActualizarRafagasRestantes(obj.getIdProceso(), RafRestantes);
				obj.setTipo(5);
				tpoAux=clock+RafRestantes;
				obj.setTiempo(tpoAux);
				salida="Fin";
			}		
		} catch (Exception e) {
			System.out.println("Error al generar Salida");
		}
		return salida;
	}

	/**
	 * Marks the CPU busy, rewrites the event through GenerarSalida, and puts the same object back
	 * in the FEL so it returns as an I/O start or an exit.
	 */
	private String eventoArriboReady(Evento obj){
		String s="";
		try {
			cpuOcupada=true;
			s=GenerarSalida(obj);

			ProyectoFEL.getProyectoFEL();
			ProyectoFEL.insertarFel(obj);		
		} catch (Exception e) {
			System.out.println("Error en Evento Arribo Ready");
		}
		return s;
	}

	/**
	 * Example: I/O starting at 4 that lasts 3 becomes an end-of-I/O event at 7.
	 */
	private void generarSalidaBloqueado(Evento obj){
		int duracion=ObtenerDuracionES(obj.getIdProceso());
		ActualizarES(obj.getIdProceso());
		obj.setTipo(4);
		obj.setTiempo(duracion+obj.getTiempo());

		ProyectoFEL.getProyectoFEL();
		ProyectoFEL.insertarFel(obj);
	}

	private void eventoArriboBloqueado(Evento obj){
		ActualizarClock(obj.getTiempo());
		generarSalidaBloqueado(obj);
	}

	/**
	 * The end of I/O becomes a new arrival in ready at the same time.
	 */
	private void eventoSalidaBloqueado(Evento obj){
		ActualizarClock(obj.getTiempo());
		obj.setTipo(1);
		ProyectoFEL.getProyectoFEL(); 
		ProyectoFEL.insertarFel(obj);
	}

	//muestra toda la FEL y la cola de espera
	private void imprimirFel(int j, JTextArea h) {
		// Prints every FEL event and then any waiting-queue events into the log, headed by step
		// number j.
		Evento obj;
		int i = 0;
		ArrayList aux;
		ArrayList aux2;
		ProyectoFEL.getProyectoFEL();
		aux = ProyectoFEL.getfel();
		System.out.println("FEL AL FINALIZAR EL PASO = " + j);
		h.append("FEL AL FINALIZAR EL PASO = " + j + "\n");
		while (i < ProyectoFEL.getProyectoFEL().sizeFel()) {
			obj = ((Evento) aux.get(i));
			printObj(obj, h);
			i++;
		}
		if (ProyectoFEL.getProyectoFEL().hayColaEspera()) {
			aux2 = ProyectoFEL.getProyectoFEL().getColaEspera();
			System.out.println("Objetos en cola = ");
			h.append("Objetos en cola = \n");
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

	//inicializa la rafagas y esperas restantes
	public void inicializarESRestantes(){
		Proceso p;
		Proyecto.getProyecto();
		ArrayList lista=Proyecto.getListaProcesos();
		for(int i=0; i<lista.size(); i++){
			p=(Proceso)lista.get(i);
			lista.remove(i);
			p.setCantESRestantes(p.getCantES());
			p.setRafagasCpuRestantes(p.getRafagasCpuTotales());
			Proyecto.getListaProcesos().add(i, p);
		}
	}
	
	
	/**
	 * Removes the ID from the waiting list model, then animates the ball to the CPU spot at
	 * (340,155). It returns -1 after clearing the panel and both models if stopped during the
	 * move.
	 */
	public int dibujar(Evento obj){
		int error=0;
		sacarFel(obj.getIdProceso());
		if(mover(panel, obj.getIdProceso(), 160, 340, 35, 155)==-1){
			panel.remove(imagen);
			panel.remove(nombre);
			model.clear();
			model.removeAllElements();
			modelListaBloqueados.removeAllElements();
			panel.repaint();
			error=-1;
			return -1;
		}
		return error;
	}
	
	/**
	 * Loops until the FEL is empty. Only arrivals move the clock before the event is logged; the
	 * other types move it inside their case.
	 */
	public void ejecutar(JTextArea historico, JTextArea r){
		Evento obj;
		int j = 1;
		
		inicializarESRestantes();
		jtextfieldclock.setText(clock+"");
		while (!ProyectoFEL.getProyectoFEL().isEmptyFel()) {
			ProyectoFEL.getProyectoFEL(); 
			obj = ProyectoFEL.suprimirFel();
			System.out.println("Objeto que se esta analizando en el paso : " + j);
			historico.append("Proceso que se está analizando\n");
			/*
			 * Avanza el siguiente reloj
			 * *************************
			 */
			if (obj.getTipo() == 1 && obj.getTiempo() > clock) 
				ActualizarClock(obj.getTiempo());
			printObj(obj, historico);
			/*
			 * Funciona segun el tipo de evento
			 * ********************************
			 */
			switch (obj.getTipo()) {
				//Arribo en Ready
				case 1: 
					// A stop seen by an earlier animation ends the simulation here without
					// computing statistics.
					if(threadTerminado)
						return;
					// The move-to-CPU animation runs once per process, before its first burst, so
					// returns from I/O are not animated again.
					if(ObtenerRafRestante(obj.getIdProceso())==ObtenerRafTotal(obj.getIdProceso())){
						if(dibujar(obj)==-1)
							return;//cortar, se apreto el boton Detener
					}
					try {
						sleep(1000);
					}
					catch(Exception e){}
					jtextfieldId.setText("Ejecutando el Proceso: "+obj.getIdProceso());
					dibujarRafRestantes(obj);
					eventoArriboReady(obj);
					// The printed end time is the time GenerarSalida gave the next event: the I/O
					// start or the end of the process.
					int fin=obj.getTiempo();
					this.historico.append("ID:"+obj.getIdProceso()+", Estado: En Ejecución, desde el tiempo: "+clock+" hasta Tiempo: "+fin);

					try {
						sleep(1000);
					}
					catch(Exception e){}
					
					// Moving the clock to the burst's end time makes the next event start no
					// earlier than that.
					ActualizarClock(obj.getTiempo());
					jtextfieldId.setText("S.O (Scheduler)");
					jtextfieldRafrestantes.setText("");
					break;

				//HAY ES -> arribo en bloqueado
				case 3: 
					// The ball turns orange at the CPU spot. The clock field then counts through
					// the I/O duration at 1.5 seconds per unit before the event is rescheduled.
					ActualizarClock(obj.getTiempo());
					//MOVER PROCESO A LA LISTA DE BLOQUEADOS
					imagen.setIcon(new ImageIcon(getClass().getResource("/images/orange_ball.png")));
					imagen.setVisible(true);
					imagen.setBounds(340, 155, 34, 34);
					imagen.repaint();
					panel.add(imagen, 1);
					panel.repaint();
					jtextfieldId.setText("Realizando E/S");
					try {
						sleep(1500);
						int clockAux=clock;
						int k=0;
						// The duration is re-read each pass; it stays stable because ActualizarES
						// runs only after this loop.
						while(k<ObtenerDuracionES(obj.getIdProceso())){
							jtextfieldclock.setText(clockAux+"");
							k++;
							clockAux++;
							try {
								sleep(1500);
							}
							catch(Exception e){}
						}
					}
					catch (Exception e) {}
					cpuOcupada=true;
					eventoArriboBloqueado(obj);
					break;

				//salida de bloqueado, vuelve a ready
				case 4:
					// The ball turns green to show the process is ready again.
					imagen.setIcon(new ImageIcon(getClass().getResource("/images/green_ball.png")));
					imagen.repaint();
					ActualizarClock(obj.getTiempo());
					eventoSalidaBloqueado(obj);
					jtextfieldId.setText("Fin E/S");
					try {
						sleep(1500);	
					}
					catch(Exception e){}
					break;

				//salida del sistema
				case 5:
					ActualizarClock(obj.getTiempo());
					//MOVER AL PROCESO TERMINADO abajo
					if(moverEF(panel, obj.getIdProceso(), 460, 650, 240, 270)==-1){//-1==Presiono Boton Detener
						panel.remove(imagen);
						panel.remove(nombre);
						model.removeAllElements();
						modelListaBloqueados.removeAllElements();
						modelListaBloqueados.clear();
						panel.repaint();
						return;
					}
					try {
						sleep(1500);
					}
					catch(Exception e){}
					System.out.println("El obj "+obj.getIdProceso()+" termino en el tpo "+obj.getTiempo());
					historico.append("\n------------------------------------------------------------");
					historico.append("\n--> El proceso "+obj.getIdProceso()+" terminó en el tpo "+obj.getTiempo()+"\n");
					historico.append("------------------------------------------------------------\n");
					
					// Stores id, arrival, end time and total bursts, appended at the end of the
					// results list that calcularEstadisticas averages.
					int arribo=buscarArribo(obj.getIdProceso());
					objResult=new objResultado(obj.getIdProceso(), arribo, obj.getTiempo(), ObtenerRafTotal(obj.getIdProceso()));
					ProyectoResultados.getProyectoResultado();
					ProyectoResultados.insertarResult(ProyectoResultados.getListaResultados().size(), objResult);
					objResult=null;
					cpuOcupada=false;
					break;

				default:
					break;
			}
			obj = null;
			j++;
			historico.setAutoscrolls(true);
			int start = historico.getComponents().length - 1;
        	int fin = historico.getComponents().length + 1;
        	historico.select(start, fin);	
        	
			// historico holds only the current step's text; the running log builds up in
			// hAuxiliar.
			hAuxiliar.append(historico.getText());
			historico.setText("\n");
		}
		// After the last event, the ball is removed and the averages are appended to r.
		panel.remove(imagen);
		panel.remove(nombre);
		panel.repaint();
		calcularEstadisticas(r);
	}
	
	
	
	
	
	/*-----------------------------------------------------------------
	 * 			Métodos para la comparación entre objetos de la FEL
	 * -----------------------------------------------------------------
	 */
	
	class ClockComparator implements Comparator {

		/**
		 * Subtracting arrival times sorts ascending by arrival; Collections.sort is stable, so
		 * equal arrivals keep their list order.
		 */
		@Override
		public int compare(Object o1, Object o2) {
			Proceso u1 = (Proceso) o1;
			Proceso u2 = (Proceso) o2;

			return u1.getTpo_arribo() - u2.getTpo_arribo();

		}
	}

	class FELComparator implements Comparator {

		/**
		 * Orders events ascending by time; equal times keep their existing order.
		 */
		@Override
		public int compare(Object o1, Object o2) {
			Evento u1 = (Evento) o1;
			Evento u2 = (Evento) o2;

			return u1.getTiempo() - u2.getTiempo();

		}
	}
	
	private void ordenarColaReady(){
		Collections.sort(colaReady, new ClockComparator());
	}
	
	public void armarColaReady(){
		ordenarColaReady();
	}
	
	/*
	 * funciones publicas
	 * **************************************************************
	 */
	public void inicializarFel(){ //inicializa la FEL con los arribos
		for(int i=0; i<colaReady.size(); i++){
			Evento obj=new Evento(0,0,0);
			Proceso x=(Proceso)colaReady.get(i);
			obj.setIdProceso(x.getId());
			obj.setTipo(1);
			obj.setTiempo(x.getTpo_arribo());
			ProyectoFEL.getProyectoFEL();
			ProyectoFEL.insertarFelInicial(obj);
			Collections.sort(ProyectoFEL.getfel(), new FELComparator());
		}

	}
	
	/**
	 * Largest total CPU burst among the processes, or 0 for an empty list; run uses it as quantum.
	 */
	private int buscarMaxRaf(){
		int aux=0, max=0;
		for(int i=0; i<colaReady.size(); i++){
			Proceso p=(Proceso)colaReady.get(i);
			aux=p.getRafagasCpuTotales();
			if(aux>max)
				max=aux;
		}
		return max;
	}

	//sacar de la model ListaEspera
	private void sacarFel(int id){
		// Removes the "ID: n" entry and then the model's first element; an exception, such as from
		// an empty model, is printed and ignored.
		try {
			model.removeElement("ID: "+id);
			model.remove(0);
		} catch (Exception e) {
			System.out.println("Error al sacarFel");
		}
	}

	private void sacarBloqueados(int id){
		modelListaBloqueados.removeElement("ID: "+id);
	}

	//recorre la cola de ProyectoFEL
	private void dibujarFel(){
		Evento e;
		for(int i=0; i<Proyecto.getListaProcesos().size(); i++){
			e=(Evento)ProyectoFEL.getfel().get(i);
			dibujarElem(e.getIdProceso(), i);
		}
	}

	/**
	 * Adds the ID text and the current icon to the model, then pauses for one second.
	 */
	public void dibujarElem(int id, int pos){
		try {
			model.addElement("ID: "+id);
			model.addElement(getImagen().getIcon());
			panel.repaint();
			sleep(1000);
		} catch (Exception e) {
			System.out.println("error al dibujar elem");
		}
	}
	
	/**
	 * The order matters: sorting comes before seeding the FEL so events follow arrival order, and
	 * quantum is set before ejecutar because GenerarSalida reads it. The full log is restored once
	 * the run ends.
	 */
	@Override
	public void run(){
		panel.repaint();
		armarColaReady();
		inicializarFel();
		dibujarFel();
		quantum=buscarMaxRaf();
		ejecutar(historico, resultado);
		historico.setText(hAuxiliar.getText());
		jtextfieldId.setText("");
		jtextfieldclock.setText("");
	}

}
