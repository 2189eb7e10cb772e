/*
 * Dialog that edits the process list and scheduling policy held in Proyecto. On opening,
 * cargarProyecto copies the stored processes and policy into a read-only table and the combo box.
 * Agregar and Quitar change only the table, and Agregar checks each new row through leerES.
 * Aceptar is the only path that writes back: it checks the quantum, refills Proyecto's process
 * list by reparsing each row's E/S text, and replaces the policy, while Cancelar just closes.
 * NOMBRES, TIPOS and the combo entries are read by the same index, so their orders must stay
 * aligned.
 */
package fuentes;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Pantalla encargada de configurar la simulacion: los procesos y la politica de planificacion.
 */
public class PantallaConfiguracion extends JDialog
{
    /**
     * Indexed by the combo's selected index: 0 FIFO, 1 Round Robin, 2 non-preemptive priority, 3
     * preemptive priority. PantallaEjecucion compares these same strings to pick a simulator, and
     * cargarProyecto looks a stored name up here to reselect the combo.
     */
    private static final String[] NOMBRES = {"FIFO", "RR", "PrioridadesN", "PrioridadesApro"};
    /**
     * Policy type stored with each name, using Proyecto.getTipo's convention of 1 for preemptive
     * and 2 for non-preemptive, so Round Robin and preemptive priority get 1.
     */
    private static final int[] TIPOS = {2, 1, 2, 1};

    JTextField campoArribo;
    JTextField campoRafagas;
    JTextField campoPrioridad;
    JTextField campoES;
    JTextField campoQuantum;
    /**
     * Only the selected index of this combo is read, never its display text.
     */
    JComboBox comboPolitica;
    JTable tablaProcesos;
    /**
     * Rows hold Integer values in columns 0 to 3 and the trimmed E/S text in column 4, and Aceptar
     * casts them back with exactly those types.
     */
    DefaultTableModel modelo;
    JButton botonAgregar;
    JButton botonQuitar;
    JButton botonAceptar;
    JButton botonCancelar;

    /**
     * initComponents must run first because cargarProyecto fills the widgets it creates. Listeners
     * are attached only after cargarProyecto, so its setSelectedIndex call does not reach
     * ManejadorComboPolitica, which is why cargarProyecto enables the quantum field itself.
     * Centring comes after pack, so the dialog size is already known.
     */
    public PantallaConfiguracion(Frame parent, boolean modal)
    {
        super(parent, modal);
        initComponents();
        cargarProyecto();
        setLocationRelativeTo(parent);

        botonAgregar.addActionListener(new ManejadorBotonAgregar());
        botonQuitar.addActionListener(new ManejadorBotonQuitar());
        botonAceptar.addActionListener(new ManejadorBotonAceptar());
        botonCancelar.addActionListener(new ManejadorBotonCancelar());
        comboPolitica.addActionListener(new ManejadorComboPolitica());
    }

    private void initComponents()
    {
        JLabel tituloProcesos = new JLabel("Procesos");
        JLabel tituloPolitica = new JLabel("Política de planificación");
        JLabel etiquetaArribo = new JLabel("Arribo:");
        JLabel etiquetaRafagas = new JLabel("Ráfagas de CPU:");
        JLabel etiquetaPrioridad = new JLabel("Prioridad:");
        JLabel etiquetaES = new JLabel("E/S:");
        JLabel ayudaES = new JLabel("ráfaga tras la que ocurre:duración, separadas por comas (ej.: 2:3, 4:1); la prioridad 1 es la más alta");
        JLabel etiquetaQuantum = new JLabel("Quantum:");
        campoArribo = new JTextField(4);
        campoRafagas = new JTextField(4);
        campoPrioridad = new JTextField(4);
        campoES = new JTextField(20);
        campoQuantum = new JTextField(4);
        comboPolitica = new JComboBox(new String[] {"FIFO", "Round Robin", "Prioridad no apropiativa", "Prioridad apropiativa"});
        // Cells are read-only, so rows change only through Agregar and Quitar; a cell edited in
        // the table would hold a String where Aceptar casts to Integer.
        modelo = new DefaultTableModel(new String[] {"ID", "Arribo", "Ráfagas CPU", "Prioridad", "E/S (ráfaga:duración)"}, 0)
        {
            @Override
            public boolean isCellEditable(int fila, int columna)
            {
                return false;
            }
        };
        tablaProcesos = new JTable(modelo);
        JScrollPane scrollTabla = new JScrollPane(tablaProcesos);
        botonAgregar = new JButton("Agregar proceso");
        botonQuitar = new JButton("Quitar proceso");
        botonAceptar = new JButton("Aceptar");
        botonCancelar = new JButton("Cancelar");

        setTitle("Configuración");
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        tituloProcesos.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        tituloPolitica.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        // Starts disabled because the combo starts on FIFO; only index 1, Round Robin, uses a
        // quantum.
        campoQuantum.setEnabled(false);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Each sequential group is one row of the form; the table and the right-aligned
        // Aceptar/Cancelar group stretch with the dialog width, and the table prefers 640 pixels.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(tituloProcesos)
            .addGroup(layout.createSequentialGroup()
                .addComponent(etiquetaArribo)
                .addComponent(campoArribo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(etiquetaRafagas)
                .addComponent(campoRafagas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(etiquetaPrioridad)
                .addComponent(campoPrioridad, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(etiquetaES)
                .addComponent(campoES))
            .addComponent(ayudaES)
            .addGroup(layout.createSequentialGroup()
                .addComponent(botonAgregar)
                .addComponent(botonQuitar))
            .addComponent(scrollTabla, GroupLayout.DEFAULT_SIZE, 640, Short.MAX_VALUE)
            .addComponent(tituloPolitica)
            .addGroup(layout.createSequentialGroup()
                .addComponent(comboPolitica, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(etiquetaQuantum)
                .addComponent(campoQuantum, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(botonAceptar)
                .addComponent(botonCancelar))
        );
        // Stacks the same rows top to bottom, baseline-aligned within each row; only the table
        // grows vertically, preferring 200 pixels.
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addComponent(tituloProcesos)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(etiquetaArribo)
                .addComponent(campoArribo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(etiquetaRafagas)
                .addComponent(campoRafagas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(etiquetaPrioridad)
                .addComponent(campoPrioridad, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(etiquetaES)
                .addComponent(campoES, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addComponent(ayudaES)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(botonAgregar)
                .addComponent(botonQuitar))
            .addComponent(scrollTabla, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
            .addComponent(tituloPolitica)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(comboPolitica, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(etiquetaQuantum)
                .addComponent(campoQuantum, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(botonAceptar)
                .addComponent(botonCancelar))
        );

        pack();
    }

    /**
     * Muestra los procesos y la politica guardados en Proyecto.
     */
    private void cargarProyecto()
    {
        PoliticaPlanificacion politica = Proyecto.getPolitica();
        // Null until a configuration has been accepted; the combo then stays on FIFO with the
        // quantum field empty and disabled.
        if (politica != null)
        {
            // Maps the stored name back to its NOMBRES index, which is also its combo position.
            comboPolitica.setSelectedIndex(Arrays.asList(NOMBRES).indexOf(politica.getPolitica()));
            // The quantum is shown even for policies other than RR, for which Aceptar stored 0.
            campoQuantum.setText(politica.getQuantum() + "");
            campoQuantum.setEnabled(comboPolitica.getSelectedIndex() == 1);
        }
        // Each row is rebuilt in the ráfaga:duración form that leerES parses, so accepting again
        // reproduces the same E/S lists; E/S after bursts 2 and 4 lasting 3 and 1 become "2:3,
        // 4:1".
        ArrayList lista = Proyecto.getListaProcesos();
        for (int i = 0; i < lista.size(); i++)
        {
            Proceso p = (Proceso) lista.get(i);
            String es = "";
            for (int j = 0; j < p.getCantES(); j++)
            {
                es += (j > 0 ? ", " : "") + p.getCuandoHacerES(j) + ":" + p.getDuracionE_S(j);
            }
            // The ID column repeats the i + 1 numbering that Aceptar gives as process id.
            modelo.addRow(new Object[] {i + 1, p.getTpo_arribo(), p.getRafagasCpuTotales(), p.getPrioridad(), es});
        }
    }

    /**
     * Lee las E/S escritas como ráfaga:duración separadas por comas; devuelve el error o null.
     */
    private String leerES(String texto, int rafagas, ArrayList cuando, ArrayList duracion)
    {
        // Blank text gives no parts, so the method returns null and leaves both lists untouched.
        // split drops trailing empty strings, so a trailing comma is accepted, but an empty part
        // elsewhere fails to parse.
        String[] partes = texto.trim().isEmpty() ? new String[0] : texto.split(",");
        // Lower bound for the next burst number: it starts at 1 and then becomes the previous
        // entry's burst, so bursts must not decrease and repeats are allowed. With rafagas 5,
        // "2:3, 4:1" passes, while "4:1, 2:3" fails on its second entry, reporting the range 4 to
        // 5.
        int anterior = 1;
        for (int i = 0; i < partes.length; i++)
        {
            String[] par = partes[i].split(":");
            int despues, dura;
            try
            {
                despues = Integer.parseInt(par[0].trim());
                dura = Integer.parseInt(par[1].trim());
            }
            catch (RuntimeException e)
            {
                // A non-numeric value and a missing ':' (par[1] out of bounds) both end here;
                // zeroing dura makes the next check report the format message.
                despues = dura = 0;
            }
            // The length test also rejects extra fields such as "2:3:4", whose first two numbers
            // parse.
            if (par.length != 2 || dura < 1)
                return "Cada E/S se escribe ráfaga:duración, con una duración de 1 o más (ej.: 2:3).";
            if (despues < anterior || despues > rafagas)
                return "Las E/S van en orden y cada una tras una ráfaga entre " + anterior + " y " + rafagas + ".";
            anterior = despues;
            // Entries are appended as each one passes, so after an error the lists may hold the
            // earlier entries; callers that only validate pass throwaway lists.
            cuando.add(despues);
            duracion.add(dura);
        }
        return null;
    }

    private void mensaje(String texto)
    {
        JOptionPane.showMessageDialog(this, texto, "Configuración", JOptionPane.WARNING_MESSAGE);
    }

    class ManejadorBotonAgregar implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
            int arribo, rafagas, prioridad;
            try
            {
                // An empty or non-integer field throws NumberFormatException and stops with one
                // shared message.
                arribo = Integer.parseInt(campoArribo.getText().trim());
                rafagas = Integer.parseInt(campoRafagas.getText().trim());
                prioridad = Integer.parseInt(campoPrioridad.getText().trim());
            }
            catch (NumberFormatException e)
            {
                mensaje("Arribo, ráfagas de CPU y prioridad deben ser números enteros.");
                return;
            }
            if (rafagas < 1)
            {
                mensaje("Las ráfagas de CPU deben ser 1 o más.");
                return;
            }
            // Used only to validate: the parsed lists are thrown away and the row keeps the
            // trimmed text, which Aceptar parses again.
            String error = leerES(campoES.getText(), rafagas, new ArrayList(), new ArrayList());
            if (error != null)
            {
                mensaje(error);
                return;
            }
            // The new ID is the row count plus one, which stays consecutive because Quitar
            // renumbers after each removal.
            modelo.addRow(new Object[] {modelo.getRowCount() + 1, arribo, rafagas, prioridad, campoES.getText().trim()});
        }
    }

    class ManejadorBotonQuitar implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
            // -1 when no row is selected.
            int fila = tablaProcesos.getSelectedRow();
            if (fila < 0)
            {
                mensaje("Seleccione el proceso a quitar.");
                return;
            }
            modelo.removeRow(fila);
            // Los procesos se numeran de nuevo 1, 2, 3...
            for (int i = 0; i < modelo.getRowCount(); i++)
            {
                // Removing row 2 of three turns the former ID 3 into 2, so each ID stays equal to
                // the position Aceptar numbers from.
                modelo.setValueAt(i + 1, i, 0);
            }
        }
    }

    /**
     * Guarda los procesos y la politica en Proyecto y cierra la pantalla.
     */
    class ManejadorBotonAceptar implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
            // Index into NOMBRES and TIPOS.
            int opcion = comboPolitica.getSelectedIndex();
            // Stays 0 for every policy except Round Robin.
            int quantum = 0;
            if (opcion == 1)
            {
                try
                {
                    quantum = Integer.parseInt(campoQuantum.getText().trim());
                }
                catch (NumberFormatException e)
                {
                    // Unparsable text counts as 0, so the range check below reports it.
                    quantum = 0;
                }
                // Checked before anything is written, so a bad quantum leaves Proyecto unchanged
                // and the dialog open.
                if (quantum < 1)
                {
                    mensaje("El quantum de Round Robin debe ser un número de 1 o más.");
                    return;
                }
            }
            // Clearing and refilling the list Proyecto returns changes it in place, so any code
            // holding that same list sees the new processes.
            ArrayList lista = Proyecto.getListaProcesos();
            lista.clear();
            for (int i = 0; i < modelo.getRowCount(); i++)
            {
                ArrayList cuando = new ArrayList();
                ArrayList duracion = new ArrayList();
                int rafagas = (Integer) modelo.getValueAt(i, 2);
                // The return value is ignored; each row's text was either checked by Agregar or
                // built by cargarProyecto from stored processes.
                leerES((String) modelo.getValueAt(i, 4), rafagas, cuando, duracion);
                // Each process gets its own new lists and the id i + 1; the Integer casts rely on
                // the read-only table keeping the values Agregar or cargarProyecto put there.
                lista.add(new Proceso(i + 1, (Integer) modelo.getValueAt(i, 1), rafagas, (Integer) modelo.getValueAt(i, 3), cuando, duracion));
            }
            // The policy object is replaced even when only the process list changed.
            Proyecto.setPolitica(new PoliticaPlanificacion(NOMBRES[opcion], TIPOS[opcion], quantum));
            // Calls imprimirDatosPolitica on the policy just stored, then prints a blank line to
            // standard output before the dialog closes.
            Proyecto.getPolitica().imprimirDatosPolitica();
            System.out.println();
            dispose();
        }
    }

    class ManejadorBotonCancelar implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
            // Closes without touching Proyecto, which only Aceptar writes, so changes to the table
            // are dropped.
            dispose();
        }
    }

    class ManejadorComboPolitica implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
            // Index 1 is Round Robin, the only policy that takes a quantum.
            campoQuantum.setEnabled(comboPolitica.getSelectedIndex() == 1);
        }
    }
}
