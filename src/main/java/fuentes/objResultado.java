/*
 * Holds the outcome of one finished process: its id, arrival time, completion time and total CPU
 * bursts, plus wait time, response time and efficiency values. The simulator builds one record per
 * completed process and stores it in ProyectoResultados.
 */
package fuentes;

public class objResultado {
    
    int id;
    int arribo;
    int tpoFin;
    int rafCpu;
    double tpoEspera;
    double tpoRta;
    double eficiencia;
    
    /**
     * The three derived measures start at 0 and change only through their setters; the constructor
     * computes none of them from the given times.
     */
    public objResultado (int id, int arribo, int tpoFin, int raf){
        
        this.id = id;
        this.arribo = arribo;
        this.tpoFin = tpoFin;
        this.rafCpu = raf;
        this.tpoEspera = 0;
        this.tpoRta = 0;
        this.eficiencia = 0;
    
    }
    
    /**
     * Builds an all-zero record; the simulator uses it only as an initial value before completed
     * processes produce real results.
     */
    public objResultado (){
        
        this.id = 0;
        this.arribo = 0;
        this.tpoFin = 0;
        this.rafCpu = 0;
        this.tpoEspera = 0;
        this.tpoRta = 0;
        this.eficiencia = 0;
    
    }
    
    
    
    public int getArribo() {
        return arribo;
    }

    public void setArribo(int arribo) {
        this.arribo = arribo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTpoFin() {
        return tpoFin;
    }

    public void setTpoFin(int tpoFin) {
        this.tpoFin = tpoFin;
    }

    public int getRafCpu() {
        return rafCpu;
    }

    public void setRafCpu(int rafCpu) {
        this.rafCpu = rafCpu;
    }

    public double getEficiencia() {
        return eficiencia;
    }

    public void setEficiencia(double eficiencia) {
        this.eficiencia = eficiencia;
    }

    public double getTpoEspera() {
        return tpoEspera;
    }

    public void setTpoEspera(double tpoEspera) {
        this.tpoEspera = tpoEspera;
    }

    public double getTpoRta() {
        return tpoRta;
    }

    public void setTpoRta(double tpoRta) {
        this.tpoRta = tpoRta;
    }
    
}
