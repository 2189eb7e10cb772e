/*
 * Draws a black line and an image, loaded from a path relative to the working directory, on a
 * fixed white AWT canvas. animar moves the image horizontally from x=100 to x=199.
 */
package fuentes;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.ImageIcon;

public class Lienzo extends Canvas
{
    Image imagen;
    ImageIcon imagen2;
    int x;
    int y;
    public Lienzo()
    {
        setSize(100, 100);       
        this.setBounds(5, 5, 590, 290);
        this.setBackground(Color.white);
        imagen=Toolkit.getDefaultToolkit().getImage("./images/green_ball.png");
    }

    public void animar()
    {
        try
        {
            // Takes 100 steps of 10 ms each, blocking the calling thread for about one second. y
            // stays 0 throughout.
            for (int i=100; i<200; i++)
            {
                x=i;
                repaint();
                Thread.sleep(10);
            }
        }
        catch (InterruptedException ie)
        {
            ie.printStackTrace();
        }
    }

    @Override
    public void paint (Graphics g)
    {
        g.setColor(Color.BLACK);
        g.drawLine(10, 10, 50, 50);
        g.drawImage(imagen,x,y,this);
    }

}
