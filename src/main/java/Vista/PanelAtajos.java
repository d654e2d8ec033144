/*
 * Shows a borderless dialog listing the checkout's keyboard shortcuts: confirm sale, add one unit
 * of the last product, and remove one unit of it. A top bar holds a close button on the right. The
 * centre shows an "ATAJOS" title and a grid of key and description label pairs. The constructor
 * builds the components, then sizes, undecorates and centres the dialog, and the close button
 * disposes it.
 */
package Vista;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class PanelAtajos extends javax.swing.JDialog {

    /**
     * After initComponents, the close button gets a listener that disposes the dialog, in addition
     * to the handler registered inside initComponents.
     */
    public PanelAtajos() {
        initComponents();

        // Uses the 900x600 preferred size set in initComponents.
        setSize(this.getPreferredSize());
        // Removes the title bar, leaving the close button to dismiss the dialog. Swing accepts
        // this only before the dialog becomes displayable.
        setUndecorated(true);
        // A null argument centres the dialog on the screen.
        setLocationRelativeTo(null);

        // Botón cerrar diálogo
        cerrarBTN.addActionListener(e -> dispose());
    }

    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        jPanel2 = new JPanel();
        jPanel4 = new JPanel();
        cerrarBTN = new JButton();
        jPanel3 = new JPanel();
        jPanel1 = new JPanel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel1 = new JLabel();

        // Every panel repeats this dark background, so the dialog reads as one surface.
        setBackground(new Color(49, 58, 66));
        setPreferredSize(new Dimension(900, 600));

        jPanel2.setBackground(new Color(49, 58, 66));
        // Under BorderLayout PAGE_START only the 60-pixel height counts; the width stretches to
        // the dialog's width.
        jPanel2.setPreferredSize(new Dimension(1910, 60));
        jPanel2.setLayout(new BorderLayout());

        jPanel4.setBackground(new Color(49, 58, 66));

        cerrarBTN.setBackground(new Color(49, 58, 66));
        cerrarBTN.setForeground(new Color(188, 188, 188));
        cerrarBTN.setIcon(new ImageIcon(getClass().getResource("/img/close.png")));
        cerrarBTN.setPreferredSize(new Dimension(40, 40));
        cerrarBTN.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cerrarBTNActionPerformed(evt);
            }
        });
        jPanel4.add(cerrarBTN);

        jPanel2.add(jPanel4, BorderLayout.LINE_END);

        getContentPane().add(jPanel2, BorderLayout.PAGE_START);

        jPanel3.setBackground(new Color(49, 58, 66));
        jPanel3.setLayout(new GridBagLayout());

        jPanel1.setBackground(new Color(49, 58, 66));
        jPanel1.setPreferredSize(new Dimension(400, 400));
        GridBagLayout jPanel1Layout = new GridBagLayout();
        // Column 1 is a 55-pixel gap between the key names in column 0 and their descriptions in
        // column 2.
        jPanel1Layout.columnWidths = new int[] {0, 55, 0};
        // Rows 1, 3 and 5 are 25-pixel spacers, and the labels sit in rows 0, 2 and 4. Each
        // shortcut therefore shows its keys and its meaning side by side in one row.
        jPanel1Layout.rowHeights = new int[] {0, 25, 0, 25, 0, 25, 0};
        jPanel1.setLayout(jPanel1Layout);

        jLabel2.setFont(new Font("Segoe UI", Font.PLAIN, 24));
        jLabel2.setForeground(new Color(188, 188, 188));
        jLabel2.setText("CTRL + ENTER:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jPanel1.add(jLabel2, gridBagConstraints);

        jLabel3.setFont(new Font("Segoe UI", Font.PLAIN, 24));
        jLabel3.setForeground(new Color(188, 188, 188));
        jLabel3.setText("Confirmar Venta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        jPanel1.add(jLabel3, gridBagConstraints);

        jLabel4.setFont(new Font("Segoe UI", Font.PLAIN, 24));
        jLabel4.setForeground(new Color(188, 188, 188));
        jLabel4.setText("Añadir 1 (una unidad) del último producto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        jPanel1.add(jLabel4, gridBagConstraints);

        // This label is added after its description, but gridx 0 and gridy 2 still place it to the
        // left in row 2. Position comes from the constraints, not from the order of the add calls.
        jLabel5.setFont(new Font("Segoe UI", Font.PLAIN, 24));
        jLabel5.setForeground(new Color(188, 188, 188));
        jLabel5.setText("CTRL + (+) :");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        jPanel1.add(jLabel5, gridBagConstraints);

        jLabel6.setFont(new Font("Segoe UI", Font.PLAIN, 24));
        jLabel6.setForeground(new Color(188, 188, 188));
        jLabel6.setText("CTRL + (-):");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        jPanel1.add(jLabel6, gridBagConstraints);

        jLabel7.setFont(new Font("Segoe UI", Font.PLAIN, 24));
        jLabel7.setForeground(new Color(188, 188, 188));
        jLabel7.setText("Retirar una unidad del último producto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        jPanel1.add(jLabel7, gridBagConstraints);

        // Puts the shortcut grid in row 1 of jPanel3, stretched across the width. ipady adds 323
        // pixels to its height, and its weights give it the spare space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 323;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel3.add(jPanel1, gridBagConstraints);

        jLabel1.setFont(new Font("Segoe UI Semibold", Font.PLAIN, 28));
        // The colour is read from the look and feel's defaults. If no Color is stored under that
        // key, the result is null and the label takes its parent's foreground.
        jLabel1.setForeground(UIManager.getDefaults().getColor("Actions.Yellow"));
        jLabel1.setText("ATAJOS");
        // Default constraints give the title no weight, so it keeps its preferred size.
        jPanel3.add(jLabel1, new GridBagConstraints());

        getContentPane().add(jPanel3, BorderLayout.CENTER);
    }

    private void cerrarBTNActionPerformed(java.awt.event.ActionEvent evt) {
        // Código para ejecutar el botón cerrar
    }

    /**
     * These are assigned in initComponents. Only cerrarBTN is used outside it, in the constructor.
     */
    private javax.swing.JButton cerrarBTN;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
}
