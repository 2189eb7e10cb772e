/*
 * Holds an uninitialized Swing file chooser field and nothing else.
 */
package fuentes;

import javax.swing.JFileChooser;

public class DialogoAbrirGuardar {
        JFileChooser jc;
}
