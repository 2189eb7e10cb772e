/*
 * Animates one process on a JLayeredPane as a thread: a coloured ball label and a name label move
 * together through four horizontal trips. Call valores first to set the panel and start x, then
 * start the thread. run adds both labels and calls mover once per trip. mover moves one pixel per
 * step, sleeping velocidad ms between steps. Other threads steer a running animation through
 * pleaseWait and allDone.
 */
package fuentes;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;

public class ImagenProceso extends Thread {

    int evento=1;
    JLabel nombre;
    JLabel imagen;
    public JLayeredPane panel;
    int xx,yy;
    public boolean pleaseWait;//pausa la animacion
    public boolean allDone;//termina la animacion
    public int velocidad;//pausa en ms entre pasos

    public ImagenProceso(String nombre, int imagen)
    {
        this.nombre = new JLabel(nombre);
        this.imagen = new JLabel();
        
        // Codes 1, 2 and 3 pick the green, blue or orange icon; any other code leaves the label
        // without an icon.
        switch(imagen)
        {
            case 1:this.imagen.setIcon(new ImageIcon(getClass().getResource("/images/green_ball.png"))); break;
            case 2:this.imagen.setIcon(new ImageIcon(getClass().getResource("/images/blue_ball.png"))); break;
            case 3:this.imagen.setIcon(new ImageIcon(getClass().getResource("/images/orange_ball.png"))); break;            
        }
        this.nombre.setVisible(true);
        this.imagen.setVisible(true);
        this.velocidad=10;
        pleaseWait=false;
        allDone=false;
    }

    public void valores(JLayeredPane panel, int x, int y)
    {
        this.panel = panel;
        this.panel.setBackground(Color.WHITE);
        xx=x;
        yy=y;
    }

    @Override
    public void run()
    {
        panel.add(imagen,1);
        panel.add(nombre,1);
        panel.setBackground(Color.white);
        panel.moveToFront(nombre);
        panel.moveToFront(imagen);
        
        // Each pass runs the trip for the current evento and then sets evento to i+1, so trips 1
        // to 4 run once each in order. With xx=50: right to x=149 at y=100, then left back to x=51
        // at y=220, then right at y=240, then left at y=100.
        for (int i=1; i<=4; i++)
        {
            switch(evento)
            {
                case 1: mover(panel, getImagen().getX(),getImagen().getX()+100,100);panel.repaint(); break;
                case 2: mover(panel, getImagen().getX(),getImagen().getX()-100,220);panel.repaint(); break;
                case 3: mover(panel, getImagen().getX(),getImagen().getX()+100,240); break;
                case 4: mover(panel, getImagen().getX(),getImagen().getX()-100,100); break;


            }
            evento = i+1;
        }
    }

    public void setBounds(int x,int y)
    {
        // The ball is 34×34 px, and the name sits 15 px above it.
        imagen.setBounds(x, y, 34, 34);
        nombre.setBounds(x,y-15,50,20);
    }

    public void mover(JLayeredPane panel,int inicioX,int finX,int y)
    {
        try
        {
            // inicioX and finX only decide the step count and direction; the drawn position starts
            // from xx. Each trip here is 100 steps, about one second at the default velocidad of
            // 10.
            int cantPasos = Math.abs(finX-inicioX);
            int i=0;
            for (i=0; i<cantPasos;i++)
            {                
                // wait() needs this object's monitor. After pleaseWait is cleared, the thread only
                // resumes when some other thread calls notify on this object.
                synchronized (this)//pausa
                {
                    if(pleaseWait)
                        wait();//pausa
                }
                
                // Stops the trip without updating xx. Later trips from run also return at their
                // first step while allDone stays set.
                if(allDone)
                {
                    System.out.println("TERMINADOOOOOO");
                    panel.repaint();
                    return;
                }
                
                if (inicioX < finX)
                {
                    this.setBounds(i+xx, y);
                }
                else
                {
                    this.setBounds(xx-i, y);
                }                                
                panel.repaint();
                Thread.sleep(velocidad);
            }
            // Each step moves one pixel, but xx advances by the full count of 100. Trip 1 from
            // xx=50 draws its last frame at 149 and leaves xx at 150.
            if (inicioX < finX)
                this.xx+=i;
            else
                this.xx-=i;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public JLabel getImagen()
    {
        return imagen;
    }

    public void setImagen(JLabel imagen)
    {
        this.imagen = imagen;
    }

    public JLabel getNombre() {
        return nombre;
    }

    public void setNombre(JLabel nombre) {
        this.nombre = nombre;
    }
}
