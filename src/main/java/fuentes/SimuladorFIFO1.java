/*
 * Simulates first-come-first-served CPU scheduling of the process list as a discrete-event loop
 * over a future event list (FEL). iniciarSimulacion sorts the processes by arrival, seeds one
 * ready-arrival event per process, sets quantum to the largest total CPU burst and calls ejecutar.
 * Each event popped from the FEL is handled by its code: 1 for a ready arrival, 3 for entering an
 * I/O block, 4 for leaving it and 5 for finishing. Codes 1, 3 and 4 reinsert the event with a new
 * code and time, and code 5 stores a result row. The handlers share the clock, the quantum and
 * each process's remaining burst and I/O counters. The log of every step is gathered in hAuxiliar,
 * and the averages are printed once the FEL is empty.
 */
package fuentes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.JTextArea;

public class SimuladorFIFO1 extends Thread 
{	
	/**
	 * Built anew for each finished process and set to null once it has been inserted into the
	 * results.
	 */
	objResultado objResult;
	/**
	 * Sorted by arrival in armarColaReady; every lookup by process id walks this list linearly.
	 */
	ArrayList colaReady;
	JTextArea historico;
    JTextArea resultado;
    /**
     * Holds the whole step log, because ejecutar clears historico after each step;
     * iniciarSimulacion copies it back at the end.
     */
    JTextArea hAuxiliar = new JTextArea("");
	int clock;
	int tpo;
	/**
	 * quantum bounds the CPU used in one dispatch; it stays 0 until iniciarSimulacion sets it.
	 */
	int quantum, xx, yy;
	String salida; 
	boolean cpuOcupada;
		
	public SimuladorFIFO1(JTextArea r)
	{
		objResult = new objResultado();
		historico = new JTextArea("");
		Proyecto.getProyecto();
		colaReady = Proyecto.getListaProcesos();
		resultado = r;
		clock=0;
		salida="";
		cpuOcupada=false;
		quantum=0;
	}
	
	/**
	 * Each average is rounded to two decimals by scaling: 3.14159 becomes 314.159, rounds to 314
	 * and divides back to 3.14.
	 */
	private void calcularEstadisticas(JTextArea r)
	{
		//Promedio Tiempo de Respuesta
		double aux=0;
		ProyectoResultados.getProyectoResultado();
		aux = ProyectoResultados.calcularTpoRtaPromedio();
		
		aux = aux*100;//Redondeamos en 2 decimales
		aux = Math.round(aux);
		aux = aux/100;
		r.append("Tiempo de Respuesta Promedio = "+aux+"\n");
		//Tiempo de Espera Promedio
		ProyectoResultados.getProyectoResultado();
		aux = ProyectoResultados.calcularTpoEsperaPromedio();
				
		aux *= 100;//Redondeamos en 2 decimales
		aux = Math.round(aux);
		aux = aux/100;
		r.append("Tiempo de Espera Promedio = "+aux+"\n");
		//Eficiencia Promedio
		ProyectoResultados.getProyectoResultado();
		aux = ProyectoResultados.calcularEficienciaPromedio();
		
		aux *= 100;//Redondeamos en 2 decimales
		aux = Math.round(aux);
		aux = aux/100;
		r.append("Eficiencia Promedio = "+aux+"\n");
	}

	private void PonerEnCola(Evento obj)
	{
		ProyectoFEL.getProyectoFEL();
		ProyectoFEL.insertarColaEspera(obj);	
	}

	private void ActualizarClock(int tpo)
	{
		// El reloj no vuelve atras: un fin o bloqueo anterior puede procesarse despues de
		// planificar una rafaga posterior.
		clock = Math.max(clock, tpo);
	}

	
	/**
	 * Reads the length of the next pending I/O, indexed by how many I/Os are already done: with 3
	 * in total and 2 remaining it reads entry 1. It must run before ActualizarES, which shifts
	 * this index. Returns 0 if the id is absent or the lookup throws.
	 */
	private int ObtenerDuracionES(int id)
	{
		int i=0,x=0, pos=0;
		
		try
		{
			
			while(i< colaReady.size())
			{
				Proceso p= (Proceso)colaReady.get(i);
				
				if(id == p.getId())
				{
					pos= p.getCantES()- p.getCantESRestantes();							
					x= p.getDuracionE_S(pos);							
					// Setting i to the size ends the loop right after the match; the same exit is
					// used by the other lookups.
					i=colaReady.size();
							
				}
				i++;
			}
		}catch(Exception e)
		{
			System.out.println("Error al obtener duracion de ES");
		}
				
		return x;
	}
	
		/**
		 * Arrival time of the process, or 0 when the id is not in the list.
		 */
		private int buscarArribo(int id)
		{
			int i=0,x=0;
			
			try
			{
				while(i< colaReady.size())
				{
					Proceso p= (Proceso)colaReady.get(i);
					
					if(id == p.getId())
					{						
						x= p.getTpo_arribo();
						i=colaReady.size();
									
					}
					i++;
				}
			}catch(Exception e)
			{
				System.out.println("Error al obtener tpo arribo");
			}
					
			return x;
		}
	
		
	
	/**
	 * Returns the CPU position, counted in bursts already used, at which the next pending I/O
	 * starts, indexed like ObtenerDuracionES.
	 */
	private int cuandoHacerES(int id)
	{
		int i=0,x=0, pos=0;
		
		try
		{
			while(i< colaReady.size())
			{
				Proceso p= (Proceso)colaReady.get(i);				
				
				if(id == p.getId())
				{
					pos = (p.getCantES() - p.getCantESRestantes());										
					x = p.getCuandoHacerES(pos);												
					i +=colaReady.size();										

				}
				i++;
			}
		}catch(Exception e)
		{
			System.out.println("Error al verificar cuando hacer ES");
		}
				
		return x;
	}

	
	public int ObtenerRafTotal(int id)
	{
		int i=0,x=0;
		
		try
		{
			while(i< colaReady.size())
			{
				Proceso p= (Proceso)colaReady.get(i);				
				
				if(id == p.getId())
				{											
					x= p.getRafagasCpuTotales();
					i=colaReady.size();
									
				}
				i++;
			}
		}catch(Exception e)
		{
			System.out.println("Error al obtener Rafagas totales");
		}
				
		return x;
	}
	
	
	public int ObtenerRafRestante(int id)
	{
		int i=0,x=0;
		
		try
		{
			while(i< colaReady.size())
			{
				Proceso p= (Proceso)colaReady.get(i);				
				
				if(id == p.getId())
				{					
					x= p.getRafagasCpuRestantes();
					i=colaReady.size();
									
				}
				i++;
			}
		}catch(Exception e)
		{
			System.out.println("Error al obtener Rafagas Restantes");
		}
				
		return x;
	}
	
		/**
		 * True only when the process is found and still has I/O left; the loop stops at the first
		 * match.
		 */
		private boolean HayES(int id)
		{
			boolean Encontre=false;
			int i=0;
			
			try
			{			
				while(i< colaReady.size() && !Encontre)
				{
					Proceso p= (Proceso)colaReady.get(i);				
					
					if(id == p.getId())
					{					
						if(p.getCantESRestantes() > 0)//todavia le quedan ES
						{
							Encontre=true;
						}										
					}
					i++;
				}
			}catch(Exception e)
			{
				System.out.println("Error en Hay ES");
			}
					
			return Encontre;
		}
	
	
	/**
	 * Decrements the remaining I/O count; removing and re-adding at the same index keeps the list
	 * order.
	 */
	public void ActualizarES(int id)//para saber cuantas aun GENERO
	{
		int i=0,x=0;
		
		try
		{
		while(i< colaReady.size())
		{
			Proceso p= (Proceso)colaReady.get(i);				
					if(id == p.getId())
					{						
						x= p.getCantESRestantes();
						x--;
						p.setCantESRestantes(x);
						colaReady.remove(i);
						colaReady.add(i, p);
						i=colaReady.size();
									
					}
					i++;
				}
		}catch(Exception e)
		{
			System.out.println("Error al actualizar ES");
		}
				
	}
	
	
	/**
	 * Subtracts q from the remaining CPU bursts of the process, keeping its position in the list.
	 */
	public void ActualizarRafagasRestantes(int id, int q) 
	{
		int i=0,x=0;
		
		try
		{
		while(i< colaReady.size())
		{
			Proceso p= (Proceso)colaReady.get(i);				
					if(id == p.getId())
					{						
						x= p.getRafagasCpuRestantes();
						x-=q;					
						p.setRafagasCpuRestantes(x);
						colaReady.remove(i);
						colaReady.add(i, p);		
						i=colaReady.size();
									
					}
					i++;
		}
		}catch(Exception e)
		{
			System.out.println("Error en actualizar rafagas!!!");
		}		
	}


	/**
	 * Code 2 is only echoed to the console. The text area shows the current clock, while the
	 * console shows the event's own time.
	 */
	private void printObj(Evento obj, JTextArea h) 
	{
		System.out.print("ID:"+obj.getIdProceso());
		h.append("ID:"+obj.getIdProceso());		
		int e = obj.getTipo();
		
		if(e==1)
		{
			System.out.print("  AR");
			h.append(", Estado: Listo");
		}
		
		if(e==2)
		{
			System.out.print("  SR");
		}
		
		if (e==3)
		{
			System.out.print("  AB");
			h.append(", Estado: Bloqueado");
		}
		if (e==4)
		{
			System.out.print("  SB");
			h.append(", Estado: Listo");
				
		}
		if (e==5)
		{
			System.out.print("  SF");
			h.append(", Estado: Terminado");
		}
			
		System.out.println("   TPO:"+obj.getTiempo());
		h.append(" en el Tiempo:"+clock+"\n");
			
	}

	
	
	/**
	 * Rewrites the event into the end of its current CPU run, an I/O start (code 3) or a finish
	 * (code 5), and charges the bursts used to the process.
	 */
	private String GenerarSalida(Evento obj) 
	{
		String salida="";
		int ES=0, tpoAux=0;
		try{
		  
		  int RafTotales = ObtenerRafTotal(obj.getIdProceso());
		  int RafRestantes = ObtenerRafRestante(obj.getIdProceso());
		  //verifico si tengo ES para generar, y si hay alguna que hacer en esta rafaga...
		  if(HayES(obj.getIdProceso()))//si le quedan ES restantes
		  {		  	  	  
		  	  ES= cuandoHacerES(obj.getIdProceso());//cuando VIENE la es...
		  	  // li is the CPU already used and ls is that plus one quantum; the pending I/O
		  	  // belongs to this run when its position lies in [li, ls].
		  	  int li= RafTotales - RafRestantes;
		  	  int ls= RafTotales - (RafRestantes-quantum);
		  	  if(li <=ES && ES <= ls)
		  	  {
		  	  	 // generar ES teniendo en cuenta cant restantes de es..y eso lo hace otro metodo
		  	  	  obj.setTipo(3);
		  	  	  // Example: 10 total, 10 remaining, I/O at 4, clock 3 gives li 0 and an I/O at 3
		  	  	  // + |0 - 4| = 7, leaving 6 bursts.
		  	  	  tpoAux= clock + Math.abs((Math.abs(RafTotales- RafRestantes))-ES);
		  	  	  obj.setTiempo(tpoAux);		  	  	  
		  	  	  int aux= Math.abs((RafTotales- RafRestantes)-ES);
		  	  	  ActualizarRafagasRestantes(obj.getIdProceso(),aux);
		  	  	  salida="ES";		  	  	  
		  	  }		  
		  }else //TERMINOO!!!
		  {
			// Finishing consumes all remaining bursts, so the process ends at clock plus what was
			// left: with 6 left at clock 12 it ends at 18.
			ActualizarRafagasRestantes(obj.getIdProceso(),RafRestantes);
			obj.setTipo(5);
			tpoAux=clock + RafRestantes;
			obj.setTiempo(tpoAux);
			salida="Fin";
		  }
		}catch(Exception e)
		{
			System.out.println("Error al generar Salida");
		}	
		// Returns "ES" or "Fin", or an empty string when neither branch changed the event.
		return salida;
	}
	
	
	/**
	 * Marks the CPU busy, turns the same Evento object into its exit event and puts it back in the
	 * FEL.
	 */
	private String eventoArriboReady(Evento obj) 
	{
		String s="";		
		
		try
		{
			cpuOcupada=true;
			s=GenerarSalida(obj);
			ProyectoFEL.getProyectoFEL();
			ProyectoFEL.insertarFel(obj);			
		}catch(Exception e)
		{
			System.out.println("Error en Evento Arribo Ready");
		}
		return s;
	}

	/**
	 * The unblock time is the I/O start time plus its duration: an I/O starting at 7 and lasting 5
	 * yields a code 4 event at 12.
	 */
	private void generarSalidaBloqueado(Evento obj) 
	{
		int duracion=0;
		duracion = ObtenerDuracionES(obj.getIdProceso());
		ActualizarES(obj.getIdProceso());
		obj.setTipo(4);	//SALIDA BLOQUEADO					
		obj.setTiempo(duracion + obj.getTiempo());
		ProyectoFEL.getProyectoFEL();
		ProyectoFEL.insertarFel(obj);		//lo aparco de nuevo
	}
	

	private void eventoArriboBloqueado(Evento obj) 
	{
		ActualizarClock(obj.getTiempo());
		generarSalidaBloqueado(obj);
	}

	
	/**
	 * The unblocked process becomes a ready arrival at the same time, so GenerarSalida plans its
	 * next run from the bursts it has left.
	 */
	private void eventoSalidaBloqueado(Evento obj) 
	{
		ActualizarClock(obj.getTiempo());			
		obj.setTipo(1);//nuevo arribo a ready
		ProyectoFEL.getProyectoFEL();		
		ProyectoFEL.insertarFel(obj);
	}

		
	/**
	 * Prints the main FEL first, then the waiting queue if it holds any events.
	 */
	private void imprimirFel(int j, JTextArea h) 
	{ 
		int i = 0;
		ArrayList aux;
		ArrayList aux2;
			
		ProyectoFEL.getProyectoFEL();
		aux = ProyectoFEL.getfel();
		Evento obj;
					
		System.out.println("FEL AL FINALIZAR EL PASO = "+j);
		h.append("FEL AL FINALIZAR EL PASO = "+j+"\n");
			
		//IMPRIME LA FEL PRINCIPAL
		while(i<ProyectoFEL.getProyectoFEL().sizeFel())
		{
			obj=(Evento)aux.get(i);
			printObj(obj, h);
			i++;
		}		
			
		//IMPRIME LA COLA DE ESPERA por si hay obj esperando
		ProyectoFEL.getProyectoFEL();
		if(ProyectoFEL.hayColaEspera())
		{				
			ProyectoFEL.getProyectoFEL();
			aux2 = ProyectoFEL.getColaEspera();
			System.out.println("Objetos en cola = ");
			h.append("Objetos en cola = \n");
		
			i=0;
			while(i<ProyectoFEL.getProyectoFEL().sizeColaEspera())
			{
				obj=(Evento)aux2.get(i);
				printObj(obj, h);							
				i++;
			}
		}
			System.out.println(" -   -   -   -  -");
			h.append(" -   -   -   -  -"+"\n");
	}

	
/*
INICIALIZAR ES RESTANTES y rafagas restantes de cada proceso de la lista
*/
	public void inicializarESRestantes()
	{
		
		Proyecto.getProyecto();
		
		ArrayList lista= Proyecto.getListaProcesos();
		
		// Resets each process's counters to their totals so that a run starts from full bursts and
		// I/Os; the remove and insert at i keep the order.
		for(int i=0; i<lista.size(); i++)
		{
			Proceso p= (Proceso)lista.get(i);
				
			lista.remove(i);
			p.setCantESRestantes(p.getCantES());
			p.setRafagasCpuRestantes(p.getRafagasCpuTotales());
				
			Proyecto.getListaProcesos().add(i,p); 			
		}
	}

/*
 * 
 * Obtiene elementos de la FEL y los procesa
 * */

	public void ejecutar(JTextArea historico, JTextArea r)
	{
		int j=1;
			
		inicializarESRestantes();
			
		while(!ProyectoFEL.getProyectoFEL().isEmptyFel())//mientras cola no esté vacía
		{				
			Evento obj;
			ProyectoFEL.getProyectoFEL();
			obj = ProyectoFEL.suprimirFel();
				
						
			//Avanzar al "tiempo" del que llega primero
			System.out.println("Objeto que se esta analizando en el paso : "+j);
			historico.append("Proceso que se está analizando en el paso : "+j+"\n");
						
			// Only arrivals move the clock here. An arrival earlier than the clock waits for the
			// CPU, so a run starts at max(arrival, clock).
			if(obj.getTipo()==1 && obj.getTiempo() > clock)
			{
				ActualizarClock(obj.getTiempo());
			}
					
			printObj(obj, historico);
					
			switch(obj.getTipo())
			{
				case 1://evento de arribo de un ready
					eventoArriboReady(obj);//genera la salida por ES o por fin del proceso
					// The event's time is now the planned end of the run; moving the clock there
					// stops the next dispatch from starting before the CPU is free.
					ActualizarClock(obj.getTiempo());					
				
					//FINAL d Case 1: EvArriboReady
					break;
						
				case 3://evento de arribo a bloqueado, estaba corriendo en CPU pero hizo E/S
							
					ActualizarClock(obj.getTiempo());
					cpuOcupada=true;
					eventoArriboBloqueado(obj);										
							
						
					//FINAL d Case 3: ARRIBOBLOQUEADO
					break;
		
				case 4://evento de salida bloqueado, desbloqueando...
						
					ActualizarClock(obj.getTiempo());
					eventoSalidaBloqueado(obj);
						 			
					//FINAL d Case 4: SALIDABLOQUEADO
					break;
														
				case 5://evento de salida de un finalizado
						
					ActualizarClock(obj.getTiempo());							
					System.out.println("El obj "+obj.getIdProceso()+" termino en el tpo "+obj.getTiempo());
					historico.append("--> El proceso "+obj.getIdProceso()+" terminó en el tpo "+obj.getTiempo()+"\n");
					// The result row combines the arrival time, the finish time and the total
					// bursts of the process.
					int arribo = buscarArribo(obj.getIdProceso());
					objResult = new objResultado(obj.getIdProceso(), arribo, obj.getTiempo(), ObtenerRafTotal(obj.getIdProceso()));
												
					//INSERTAR RESULTADOS al final de la lista
					ProyectoResultados.getProyectoResultado();
					// Inserting at the current size appends the row to the end of the results.
					ProyectoResultados.insertarResult(ProyectoResultados.getListaResultados().size(), objResult);
						
					objResult=null;
						
					cpuOcupada=false;//terminó :)
						
					//FINAL d Case 5: termino un proceso
					break;						
				}//Fin SWITCH
					
				obj=null;
					
				imprimirFel(j, historico);//IMPRIMIR FEL 
					
				j++;	
					
				historico.setAutoscrolls(true);
				int start = historico.getComponents().length-1;
				int fin = historico.getComponents().length+1;	
				historico.select(start, fin);
				// After each step the text of historico is moved into hAuxiliar and historico is
				// reset, so the full log lives in hAuxiliar.
				hAuxiliar.append(historico.getText());
				historico.setText("\n");	
					
			}//fin de WHILE ejecución
			
			calcularEstadisticas(r);
	}


	/*Ordena ColaReady de acuerdo a su tpo d arribo
	 * */	
	 class ClockComparator implements Comparator
	 {	
		/**
		 * Orders processes by ascending arrival; Collections.sort is stable, so processes with
		 * equal arrivals keep their list order.
		 */
		public int compare(Object o1, Object o2) 
		{

				Proceso u1 = (Proceso) o1;
				Proceso u2 = (Proceso) o2;
				return (u1.getTpo_arribo() - u2.getTpo_arribo()) ;
		}
	 }
	
	private void ordenarColaReady()
	{			
		Collections.sort(colaReady, new ClockComparator());
	}
	
	
	/*organiza la cola ready
	 * ordenandola por tiempo de arribo*/
		public void armarColaReady()
		{
			 ordenarColaReady();
		}
		
		
		
		 class FELComparator implements Comparator
		 {	
			/**
			 * Orders events by ascending time, so the FEL is popped in time order.
			 */
			public int compare(Object o1, Object o2) 
			{

					Evento u1 = (Evento) o1;
					Evento u2 = (Evento) o2;
					return (u1.getTiempo() - u2.getTiempo()) ;
			}
		 }
	

		
		/**
		 * Creates one code 1 event per process at its arrival time and re-sorts the FEL after each
		 * insert, so it stays ordered by time.
		 */
		public void inicializarFel()
		{
			for(int i=0; i<colaReady.size(); i++)
			{
				Evento obj= new Evento(0,0,0);
				Proceso x= (Proceso)colaReady.get(i);
				
				obj.setIdProceso(x.getId());
				obj.setTipo(1);
				obj.setTiempo(x.getTpo_arribo());
				
				ProyectoFEL.getProyectoFEL();
				ProyectoFEL.insertarFelInicial(obj);
												
				Collections.sort(ProyectoFEL.getfel(), new FELComparator());//ordeno FEL por TPO
			}
		}
		
		
		 
		 /**
		  * Largest total CPU burst among the processes, or 0 for an empty list.
		  */
		 private int buscarMaxRaf()
			{
				int aux=0, max=0;
				
				for(int i=0; i<colaReady.size();i++)
				{				
					Proceso p= (Proceso)colaReady.get(i);	
					aux= p.getRafagasCpuTotales();
					
					if(aux> max)
						max= aux;
				}
				return max;
			}
		 
		 
		/**
		 * The order matters: the list is sorted before the FEL is seeded, and quantum must be set
		 * before ejecutar because GenerarSalida reads it.
		 */
		public void iniciarSimulacion()
		{
			armarColaReady();
			inicializarFel();
			quantum= buscarMaxRaf();
			
			ejecutar(historico, resultado);
			
			// Puts the full log gathered during the run back into historico.
			historico.setText(hAuxiliar.getText());	
		}
		
		
}
