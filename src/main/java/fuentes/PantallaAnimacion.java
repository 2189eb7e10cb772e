package fuentes;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Borderless dialog laid over the main window, leaving room for its 100-pixel toolbar.
 */
public class PantallaAnimacion extends Dialog
{
    private JButton botonSalir;
    private JPanel panel;
    
    /**
     * Pantalla encargada de mostrar la animacion
     */
    public PantallaAnimacion(Frame parent, boolean modal)
    {
        super(parent,modal);
        
        setUndecorated(true);

        initComponents();        
        
        // Calling getPantallaPrincipal here creates the main window if it does not yet exist.
        int x = PantallaPrincipal.getPantallaPrincipal().getX();
        int y = PantallaPrincipal.getPantallaPrincipal().getY();
        int alto = PantallaPrincipal.getPantallaPrincipal().getHeight();
        int ancho = PantallaPrincipal.getPantallaPrincipal().getWidth();
        // Offsets of 110 and 30 and shrinking by 118 and 38 keep the dialog inside the main
        // window's desktop area, clear of the toolbar and title bar.
        setBounds(x+110, y+30, ancho-118, alto-38);
        
        setResizable(false);
      
        // cierra ventana al presionar boton
        botonSalir.addActionListener(new ManejadorBotonSalir());
    }

    /**
     * Hides and disposes the dialog, matching what closing the window does.
     */
    class ManejadorBotonSalir implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
            setVisible(false);
            dispose();
        }
    }
    
  
    
    /**
     * The large container gaps stretch the panel so the return button stays at the top right.
     */
    private void initComponents()
    {
        panel = new JPanel();
        botonSalir = new JButton();

        // Needed because an undecorated dialog still gets close requests from the system.
        addWindowListener( new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent evt)
            {
                closeDialog(evt);
            }
        });

        // Title border sits below the top edge, using a 14-point plain font.
        panel.setBorder(BorderFactory.createTitledBorder(null, "Animación", TitledBorder.BELOW_TOP, TitledBorder.DEFAULT_JUSTIFICATION, new Font("Tahoma", 0, 14))); // NOI18N      

        // Fails with an exception if the icon resource is missing from the classpath.
        botonSalir.setIcon(new ImageIcon(getClass().getResource("/images/back.png"))); // NOI18N
        botonSalir.setText("Volver");
        botonSalir.setHorizontalTextPosition(SwingConstants.CENTER);
        botonSalir.setVerticalTextPosition(SwingConstants.BOTTOM);

        GroupLayout panelLayout = new GroupLayout(panel);
        panel.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)           
            .addGroup(GroupLayout.Alignment.TRAILING, panelLayout.createSequentialGroup()
                .addContainerGap(925, Short.MAX_VALUE)
                .addComponent(botonSalir, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
        );
        panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
                .addComponent(botonSalir)
                .addContainerGap(649, Short.MAX_VALUE))
        );

        // Dialog uses BorderLayout by default, so the panel fills the dialog.
        add(panel, BorderLayout.CENTER);

        // Sizes the dialog from the layout gaps; the constructor then overrides the bounds.
        pack();
    }

    private void closeDialog(WindowEvent evt)
    {
        setVisible(false);
        dispose();
    }
}
