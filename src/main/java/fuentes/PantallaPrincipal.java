/*
 * Builds and shows the main window of the scheduler simulator as a single shared JFrame. The
 * window has a vertical grey toolbar with two buttons and a bordered desktop pane that shows a
 * logo. main only calls getPantallaPrincipal. The first call constructs the frame, and the
 * constructor makes it visible. Each button click opens a new configuration or execution dialog
 * owned by this frame. Closing the window ends the JVM.
 */
package fuentes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class PantallaPrincipal extends JFrame
{
    public static PantallaPrincipal pantallaPrincipal;
    private JButton botonConfiguracion;
    private JButton botonEjecucion;
    private JDesktopPane escritorio;
    private JLabel logo;
    private JLabel relleno;
    private JToolBar barraPantallaPrincipal;

    public static void main(String[] args)
    {
        getPantallaPrincipal();
    }

    //Singleton
    public static JFrame getPantallaPrincipal()
    {
        // Built lazily on the first call; every later call returns the same instance.
        if (pantallaPrincipal == null)
        {
            pantallaPrincipal = new PantallaPrincipal();
        }
        return pantallaPrincipal;
    }

    private PantallaPrincipal()
    {
        initComponents();
        inicializacionPantalla();
        // pack sets the frame to its layout's preferred size, replacing the 1022×740 set in
        // inicializacionPantalla. The location chosen there is kept.
        pack();
    }
    
    private void initComponents()
    {
        barraPantallaPrincipal = new JToolBar();
        relleno = new JLabel();
        botonConfiguracion = new JButton();
        botonEjecucion = new JButton();
        escritorio = new JDesktopPane();
        logo = new JLabel();

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("Simulador del Planificador de Procesos");
        // RGB 102,102,102 is the grey shared by the toolbar, both buttons and the desktop border.
        setBackground(new Color(255, 255, 255));

        barraPantallaPrincipal.setBackground(new Color(102, 102, 102));
        barraPantallaPrincipal.setBorder(null);
        barraPantallaPrincipal.setFloatable(false);
        barraPantallaPrincipal.setOrientation(SwingConstants.VERTICAL);
        barraPantallaPrincipal.setRollover(true);

        // Font style 0 is plain and 1 is bold. The label holds only spaces, so it works as a
        // spacer above the buttons.
        relleno.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        relleno.setText("    ");
        barraPantallaPrincipal.add(relleno);

        botonConfiguracion.setBackground(new Color(102, 102, 102));
        botonConfiguracion.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        botonConfiguracion.setForeground(new Color(255, 255, 255));
        // The icon is loaded from the classpath. getResource returns null if the image is missing
        // from the built resources.
        botonConfiguracion.setIcon(new ImageIcon(getClass().getResource("/images/botonConfiguracion.png"))); // NOI18N
        botonConfiguracion.setText("Configuración");
        botonConfiguracion.setFocusable(false);
        // The text is centred under the icon. Minimum, preferred and maximum are all 100×65, so
        // the toolbar cannot stretch the button.
        botonConfiguracion.setHorizontalTextPosition(SwingConstants.CENTER);
        botonConfiguracion.setMaximumSize(new Dimension(100, 65));
        botonConfiguracion.setMinimumSize(new Dimension(100, 65));
        botonConfiguracion.setPreferredSize(new Dimension(100, 65));
        botonConfiguracion.setVerticalTextPosition(SwingConstants.BOTTOM);
        barraPantallaPrincipal.add(botonConfiguracion);
         
        botonEjecucion.setBackground(new Color(102, 102, 102));
        botonEjecucion.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        botonEjecucion.setForeground(new Color(255, 255, 255));
        botonEjecucion.setIcon(new ImageIcon(getClass().getResource("/images/botonAnimacion.png"))); // NOI18N
        botonEjecucion.setText("Ejecución");
        botonEjecucion.setFocusable(false);
        botonEjecucion.setHorizontalTextPosition(SwingConstants.CENTER);
        botonEjecucion.setMaximumSize(new Dimension(100, 65));
        botonEjecucion.setMinimumSize(new Dimension(100, 65));
        botonEjecucion.setPreferredSize(new Dimension(100, 65));
        botonEjecucion.setVerticalTextPosition(SwingConstants.BOTTOM);
        barraPantallaPrincipal.add(botonEjecucion);

        escritorio.setBackground(new Color(255, 255, 255));
        escritorio.setBorder(BorderFactory.createLineBorder(new Color(102, 102, 102), 7));

        logo.setFont(new Font("Copperplate Gothic Light", 1, 18)); // NOI18N
        logo.setForeground(new Color(0, 51, 204));
        logo.setIcon(new ImageIcon(getClass().getResource("/images/logo2.png"))); // NOI18N
        // Absolute bounds are used because a JDesktopPane has no layout manager for its children.
        logo.setBounds(220, 150, 580, 410);
        escritorio.add(logo, JLayeredPane.DEFAULT_LAYER);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the toolbar is fixed at 100 px and the desktop at 959 px. The stretchable
        // gap between them takes any extra width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(barraPantallaPrincipal, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(escritorio, GroupLayout.PREFERRED_SIZE, 959, GroupLayout.PREFERRED_SIZE))
        );
        // Vertically, both start at 677 px and may grow to fill the frame's height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(barraPantallaPrincipal, GroupLayout.DEFAULT_SIZE, 677, Short.MAX_VALUE)
            .addComponent(escritorio, GroupLayout.DEFAULT_SIZE, 677, Short.MAX_VALUE)
        );

        pack();

    }

    private void inicializacionPantalla()
    {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the frame on both axes, and then setLocation moves its top edge to 0. On a
        // 1920×1080 screen this gives x=(1920-1022)/2=449, first y=170, then y=0.
        setBounds((screenSize.width - 1022) / 2, (screenSize.height - 740) / 2, 1022, 740);
        setLocation((screenSize.width - 1022) / 2, 0);
        // Unlike the toolbar icons, this image is read from a file path relative to the working
        // directory, not from the classpath.
        setIconImage(new ImageIcon("./images/configuracion.png").getImage());
        setVisible(true);
        // The window and button listeners are attached only after the frame is already visible.
        addWindowListener(new ManejadorPantallaPrincipal());
        botonConfiguracion.addActionListener(new ManejadorBotonConfiguracion());
        botonEjecucion.addActionListener(new ManejadorBotonEjecucion());
    }

    // Clases ManejadorBotones
    private class ManejadorBotonConfiguracion implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
            // A new dialog is built on every click, owned by the single main frame.
            PantallaConfiguracion dlg = new PantallaConfiguracion(getPantallaPrincipal(), true);
            dlg.setVisible(true);
        }
    }

    private class ManejadorBotonEjecucion implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
            PantallaEjecucion dlg = new PantallaEjecucion(getPantallaPrincipal(), true);
            dlg.setVisible(true);
        }
    }

    class ManejadorPantallaPrincipal extends WindowAdapter
    {

        @Override
        public void windowClosing(WindowEvent e)
        {
            // Disposes the frame and exits with status 0. The frame also uses EXIT_ON_CLOSE.
            dispose();
            System.exit(0);
        }
    }
}
