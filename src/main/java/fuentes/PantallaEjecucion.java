/*
 * Borderless dialog that runs the simulation configured in Proyecto, either animated on a
 * background thread or all at once through a Politica object. Both start paths go through
 * prepararCorrida, which refuses while the previous animation thread is alive or when there are no
 * processes, and otherwise clears the shared FEL, waiting queue, results and on-screen outputs.
 * The animated path builds a FIFOThreads1, RRThreads1 or PrioridadThreads from the policy name,
 * keeps it in the static hilo and starts it. Pausar, Detener, Volver and closing the window reach
 * it only through avisarHilo, which sets its pleaseWait and allDone flags and notifies it.
 */
package fuentes;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Borderless dialog laid over the main window, leaving room for its 100-pixel toolbar.
 */
public class PantallaEjecucion extends Dialog
{
    private JButton botonSalir;
    private JPanel panel;
    JButton botonIniciar;
    JButton botonPausar;
    JButton botonDetener;
    JButton botonSinAnimacion;
    /**
     * Drawing area handed to the animation thread through valores; it has no layout manager, so
     * its children need explicit bounds.
     */
    JLayeredPane panelAnimacion;
    /**
     * Models behind the Listos and Bloqueados lists, passed to each animation thread;
     * prepararCorrida empties them between runs.
     */
    DefaultListModel modelListos;
    DefaultListModel modelBloqueados;
    /**
     * Read-only clock, current-process and bursts fields passed to each animation thread.
     */
    JTextField campoReloj;
    JTextField campoProceso;
    JTextField campoRafagas;
    /**
     * Histórico and Resultados outputs, passed to both the threads and the Politica classes.
     */
    JTextArea historico;
    JTextArea resultado;
    /**
     * Hilo de la animacion en curso; es uno solo aunque se abra la pantalla otra vez.
     */
    static Thread hilo;
    
    /**
     * Pantalla encargada de mostrar la animacion
     */
    public PantallaEjecucion(Frame parent, boolean modal)
    {
        super(parent,modal);
        
        // Must come before initComponents, whose pack makes the dialog displayable; AWT throws
        // IllegalComponentStateException if decoration changes after that.
        setUndecorated(true);

        initComponents();        
        
        // Calling getPantallaPrincipal here creates the main window if it does not yet exist.
        int x = PantallaPrincipal.getPantallaPrincipal().getX();
        int y = PantallaPrincipal.getPantallaPrincipal().getY();
        int alto = PantallaPrincipal.getPantallaPrincipal().getHeight();
        // A main window at 100,50 sized 1000x700 gives a dialog at 210,80 sized 882x662.
        int ancho = PantallaPrincipal.getPantallaPrincipal().getWidth();
        // Offsets of 110 and 30 and shrinking by 118 and 38 keep the dialog inside the main
        // window's desktop area, clear of the toolbar and title bar.
        setBounds(x+110, y+30, ancho-118, alto-38);
        
        // Keeps the computed bounds fixed inside the main window's area.
        setResizable(false);
      
        // cierra ventana al presionar boton
        botonSalir.addActionListener(new ManejadorBotonSalir());
        // The start handlers go through prepararCorrida and the control handlers through
        // avisarHilo.
        botonIniciar.addActionListener(new ManejadorBotonIniciar());
        botonPausar.addActionListener(new ManejadorBotonPausar());
        botonDetener.addActionListener(new ManejadorBotonDetener());
        botonSinAnimacion.addActionListener(new ManejadorBotonSinAnimacion());
    }

    /**
     * Deja todo limpio para una corrida nueva; false si no hay procesos o el hilo anterior sigue.
     */
    private boolean prepararCorrida()
    {
        // Checked first: a thread told to stop may still be running, and refusing here keeps its
        // lists from being cleared and hilo from being replaced until it ends.
        if (hilo != null && hilo.isAlive())
        {
            JOptionPane.showMessageDialog(this, "Hay una ejecución en curso o deteniéndose; espere a que termine.", "Ejecución", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // Both checks run before anything is cleared, so a refused start leaves the last run's
        // output on screen.
        if (Proyecto.getListaProcesos().isEmpty())
        {
            JOptionPane.showMessageDialog(this, "No hay procesos configurados: cárguelos en Configuración.", "Ejecución", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // ProyectoFEL and ProyectoResultados are shared singletons, so entries from an earlier run
        // would otherwise carry into this one.
        ProyectoFEL.getfel().clear();
        ProyectoFEL.getColaEspera().clear();
        ProyectoResultados.getListaResultados().clear();
        modelListos.clear();
        modelBloqueados.clear();
        historico.setText("");
        resultado.setText("");
        // A new run starts unpaused, so the button must offer Pausar again.
        botonPausar.setText("Pausar");
        return true;
    }

    /**
     * Pausa, continua (notify) o detiene el hilo de la animacion.
     */
    private void avisarHilo(boolean pausa, boolean fin)
    {
        // Each thread class is tested separately because the flags are fields of each class; a
        // thread of any other type gets only the notify below.
        if (hilo instanceof FIFOThreads1)
        {
            ((FIFOThreads1) hilo).pleaseWait = pausa;
            ((FIFOThreads1) hilo).allDone = fin;
        }
        if (hilo instanceof RRThreads1)
        {
            ((RRThreads1) hilo).pleaseWait = pausa;
            ((RRThreads1) hilo).allDone = fin;
        }
        if (hilo instanceof PrioridadThreads)
        {
            ((PrioridadThreads) hilo).pleaseWait = pausa;
            ((PrioridadThreads) hilo).allDone = fin;
        }
        // hilo is null before the first start. notify requires holding hilo's monitor, or Java
        // throws IllegalMonitorStateException; it wakes one thread waiting on that monitor, so a
        // paused thread can read the new flags.
        if (hilo != null)
        {
            synchronized (hilo)
            {
                hilo.notify();
            }
        }
    }

    /**
     * Corre animada la politica configurada.
     */
    class ManejadorBotonIniciar implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
            // Stops when a run is alive or no processes exist; prepararCorrida has already shown
            // the reason.
            if (!prepararCorrida())
                return;
            // Name stored by PantallaConfiguracion from its NOMBRES: "FIFO", "RR", or one of the
            // two priority names, both of which take the last branch.
            String politica = Proyecto.getPolitica().getPolitica();
            ArrayList lista = Proyecto.getListaProcesos();
            if (politica.equals("FIFO"))
            {
                FIFOThreads1 fifo = new FIFOThreads1(lista, historico, resultado, 0, 1, modelListos, modelBloqueados, campoReloj, campoProceso, campoRafagas);
                fifo.valores(panelAnimacion, 160, 35);
                hilo = fifo;
            }
            else if (politica.equals("RR"))
            {
                // Round Robin also receives the quantum stored with the policy.
                RRThreads1 rr = new RRThreads1(lista, Proyecto.getQuantum(), historico, resultado, 0, 1, modelListos, modelBloqueados, campoReloj, campoProceso, campoRafagas);
                rr.valores(panelAnimacion, 160, 35);
                hilo = rr;
            }
            else
            {
                // One thread class serves both priority policies.
                PrioridadThreads prioridad = new PrioridadThreads(lista, historico, resultado, 0, 1, modelListos, modelBloqueados, campoReloj, campoProceso, campoRafagas);
                prioridad.valores(panelAnimacion, 160, 35);
                hilo = prioridad;
            }
            // hilo is assigned before start, so Pausar and Detener reach this thread once it runs;
            // isAlive stays true until its run ends, which is what prepararCorrida tests.
            hilo.start();
        }
    }

    class ManejadorBotonPausar implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
            // Without a live thread nothing happens, so the label cannot toggle while nothing
            // runs.
            if (hilo == null || !hilo.isAlive())
                return;
            // The label doubles as state, with "Pausar" meaning running: a first click sends pausa
            // true and shows Continuar, and the next sends false, and its notify lets the thread
            // go on.
            boolean pausar = botonPausar.getText().equals("Pausar");
            avisarHilo(pausar, false);
            botonPausar.setText(pausar ? "Continuar" : "Pausar");
        }
    }

    class ManejadorBotonDetener implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
            // Clears pleaseWait while setting allDone, so the thread is not left both paused and
            // told to finish.
            avisarHilo(false, true);
            // The thread may still be ending; Iniciar and the unanimated run are refused until it
            // dies.
            botonPausar.setText("Pausar");
        }
    }

    /**
     * Corre la politica configurada sin animacion, por las clases Politica.
     */
    class ManejadorBotonSinAnimacion implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
            // Refused while an animated run is alive, because both paths start by clearing the
            // same lists and output areas.
            if (!prepararCorrida())
                return;
            String nombre = Proyecto.getPolitica().getPolitica();
            ArrayList lista = Proyecto.getListaProcesos();
            Politica politica;
            if (nombre.equals("FIFO"))
                politica = new PoliticaFIFO(lista, historico, resultado);
            else if (nombre.equals("RR"))
                politica = new PoliticaRoundRobin(lista, historico, resultado);
            else
            {
                // SimuladorPrioridad no carga la FEL: la carga la politica.
                politica = new PoliticaPorPrioridad(Proyecto.getTipo(), lista, historico, resultado);
                // Only the priority path prepares the ready queue and the FEL here; FIFO and Round
                // Robin go straight to simular.
                politica.armarColaReady();
                politica.inicializarFel();
            }
            // Runs inside the button handler on the Swing event thread, so the window does not
            // repaint until simular returns.
            politica.simular();
        }
    }

    /**
     * Hides and disposes the dialog, matching what closing the window does.
     */
    class ManejadorBotonSalir implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
            // Asks any animation thread to finish before the dialog goes away; with no thread it
            // only closes.
            avisarHilo(false, true);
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
        botonIniciar = new JButton("Iniciar animación");
        botonPausar = new JButton("Pausar");
        botonDetener = new JButton("Detener");
        botonSinAnimacion = new JButton("Simular sin animación");
        // JLayeredPane has no layout manager, so agregarEtiqueta sets explicit bounds on each
        // caption.
        panelAnimacion = new JLayeredPane();
        modelListos = new DefaultListModel();
        modelBloqueados = new DefaultListModel();
        // The lists read the same models the threads are given, so model changes show directly.
        JScrollPane scrollListos = new JScrollPane(new JList(modelListos));
        JScrollPane scrollBloqueados = new JScrollPane(new JList(modelBloqueados));
        JLabel etiquetaListos = new JLabel("Listos");
        JLabel etiquetaBloqueados = new JLabel("Bloqueados");
        JLabel etiquetaReloj = new JLabel("Reloj:");
        campoReloj = new JTextField(5);
        campoProceso = new JTextField(20);
        campoRafagas = new JTextField(15);
        historico = new JTextArea();
        resultado = new JTextArea();
        JScrollPane scrollHistorico = new JScrollPane(historico);
        JScrollPane scrollResultado = new JScrollPane(resultado);
        scrollHistorico.setBorder(BorderFactory.createTitledBorder("Histórico"));
        scrollResultado.setBorder(BorderFactory.createTitledBorder("Resultados"));

        // Needed because an undecorated dialog still gets close requests from the system.
        addWindowListener( new WindowAdapter()
        {
            // Sends the system close request through closeDialog, which stops the thread before
            // disposing.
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
        // Centres the text under the back icon.
        botonSalir.setHorizontalTextPosition(SwingConstants.CENTER);
        botonSalir.setVerticalTextPosition(SwingConstants.BOTTOM);

        // Fondo oscuro: los hilos dibujan los nombres de los procesos en blanco.
        panelAnimacion.setOpaque(true);
        // Opaque must be set for the background colour to paint, since Swing components are not
        // opaque by default.
        panelAnimacion.setBackground(new Color(50, 50, 50));
        // Fixed captions at pixel positions inside the 760x400 animation area, each in a 120x20
        // box.
        agregarEtiqueta("Listos", 60, 40);
        agregarEtiqueta("CPU", 345, 195);
        agregarEtiqueta("Bloqueados", 610, 200);
        agregarEtiqueta("Terminados", 650, 310);
        agregarEtiqueta("Vuelta a listos", 170, 380);
        // All output fields are read-only; only the simulation writes to them.
        campoReloj.setEditable(false);
        campoProceso.setEditable(false);
        campoRafagas.setEditable(false);
        historico.setEditable(false);
        resultado.setEditable(false);

        GroupLayout panelLayout = new GroupLayout(panel);
        panel.setLayout(panelLayout);
        panelLayout.setAutoCreateGaps(true);
        // Horizontally the buttons form one right-aligned row, with a stretchable container gap of
        // at least 100 pixels pushing Volver to the right edge; below come the 760-pixel animation
        // area beside the two lists, the clock row, and Histórico beside Resultados.
        panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)           
            .addGroup(GroupLayout.Alignment.TRAILING, panelLayout.createSequentialGroup()
                .addComponent(botonIniciar)
                .addComponent(botonPausar)
                .addComponent(botonDetener)
                .addComponent(botonSinAnimacion)
                .addContainerGap(100, Short.MAX_VALUE)
                .addComponent(botonSalir, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
            .addGroup(panelLayout.createSequentialGroup()
                .addComponent(panelAnimacion, GroupLayout.PREFERRED_SIZE, 760, GroupLayout.PREFERRED_SIZE)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(etiquetaListos)
                    .addComponent(scrollListos, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                    .addComponent(etiquetaBloqueados)
                    .addComponent(scrollBloqueados, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)))
            .addGroup(panelLayout.createSequentialGroup()
                .addComponent(etiquetaReloj)
                .addComponent(campoReloj, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(campoProceso, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(campoRafagas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(panelLayout.createSequentialGroup()
                .addComponent(scrollHistorico, GroupLayout.DEFAULT_SIZE, 560, Short.MAX_VALUE)
                .addComponent(scrollResultado, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))
        );
        // Vertically the animation area is fixed at 400 pixels, while the two lists, preferring
        // 170 each, and the output areas, preferring 120, can stretch.
        panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(botonIniciar)
                    .addComponent(botonPausar)
                    .addComponent(botonDetener)
                    .addComponent(botonSinAnimacion)
                    .addComponent(botonSalir))
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(panelAnimacion, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
                    .addGroup(panelLayout.createSequentialGroup()
                        .addComponent(etiquetaListos)
                        .addComponent(scrollListos, GroupLayout.DEFAULT_SIZE, 170, Short.MAX_VALUE)
                        .addComponent(etiquetaBloqueados)
                        .addComponent(scrollBloqueados, GroupLayout.DEFAULT_SIZE, 170, Short.MAX_VALUE)))
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(etiquetaReloj)
                    .addComponent(campoReloj, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(campoProceso, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(campoRafagas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(scrollHistorico, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                    .addComponent(scrollResultado, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)))
        );

        // Dialog uses BorderLayout by default, so the panel fills the dialog.
        add(panel, BorderLayout.CENTER);

        // Sizes the dialog from the layout gaps; the constructor then overrides the bounds.
        pack();
    }

    /**
     * Rotulo blanco fijo que nombra una zona de la animacion.
     */
    private void agregarEtiqueta(String texto, int x, int y)
    {
        JLabel etiqueta = new JLabel(texto);
        etiqueta.setForeground(Color.WHITE);
        // Bounds are needed because the layered pane has no layout manager; without them the label
        // has zero size and does not show.
        etiqueta.setBounds(x, y, 120, 20);
        // DEFAULT_LAYER is the lowest standard layer, so components added on higher layers paint
        // over these captions.
        panelAnimacion.add(etiqueta, JLayeredPane.DEFAULT_LAYER);
    }

    private void closeDialog(WindowEvent evt)
    {
        // Same call as Volver, so closing the window from the system also stops the animation.
        avisarHilo(false, true);
        setVisible(false);
        dispose();
    }
}
