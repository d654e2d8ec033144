/*
 * Modal dialog with the details of one row of the takings report: the period, its total and its
 * number of sales.
 */
package Vista;

import Modelo.VentaFecha;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * The labels are filled only once, in the constructor, and the class has no setters. Showing
 * another period means building a new dialog.
 */
public class PanelDetalleRecaudacion extends JDialog {

    /**
     * ventaFecha must not be null: all three labels read from it. The period label uses the
     * object's toString.
     */
    public PanelDetalleRecaudacion(VentaFecha ventaFecha) {
        initComponents();
        periodoLabel.setText("Período: " + ventaFecha);
        // String.format without a Locale uses the default locale, so the decimal separator follows
        // it. For example, 1234.5 becomes "1234,50" or "1234.50".
        totalLabel.setText("Total: $" + String.format("%.2f", ventaFecha.getTotalRecaudado()));
        cantidadLabel.setText("Ventas: " + ventaFecha.getCantidad());
        // The button's only action is to dispose the dialog. Because the dialog is modal, that
        // unblocks the caller's setVisible(true).
        cerrarBtn.addActionListener(e -> dispose());
    }

    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        jPanel1 = new JPanel();
        titulo = new JLabel();
        periodoLabel = new JLabel();
        totalLabel = new JLabel();
        cantidadLabel = new JLabel();
        cerrarBtn = new JButton();

        setTitle("Detalle de recaudación");
        setModal(true);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setIconImage(new ImageIcon(getClass().getResource("/img/diamond.png")).getImage());

        jPanel1.setBackground(new Color(250, 250, 250));
        // This preferred size is what pack uses, so the dialog's size comes from the 450x320
        // panel.
        jPanel1.setPreferredSize(new Dimension(450, 320));
        jPanel1.setLayout(new GridBagLayout());

        titulo.setFont(new Font("Segoe UI Semibold", Font.PLAIN, 24));
        titulo.setForeground(new Color(64, 95, 118));
        titulo.setText("Detalle");
        gridBagConstraints = new GridBagConstraints();
        // Rows: the title at gridy 0, the three data labels at 1 to 3, and the button at 4.
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 20, 0);
        jPanel1.add(titulo, gridBagConstraints);

        JLabel[] datos = {periodoLabel, totalLabel, cantidadLabel};
        for (int i = 0; i < datos.length; i++) {
            datos[i].setFont(new Font("Segoe UI", Font.PLAIN, 20));
            datos[i].setForeground(new Color(56, 60, 70));
            gridBagConstraints = new GridBagConstraints();
            // gridy = i + 1 places the labels below the title. With LINE_START they line up at the
            // left of their shared column.
            gridBagConstraints.gridy = i + 1;
            gridBagConstraints.anchor = GridBagConstraints.LINE_START;
            gridBagConstraints.insets = new Insets(0, 0, 8, 0);
            jPanel1.add(datos[i], gridBagConstraints);
        }

        cerrarBtn.setFont(new Font("Segoe UI", Font.BOLD, 14));
        cerrarBtn.setText("CERRAR");
        cerrarBtn.setCursor(new Cursor(Cursor.HAND_CURSOR));
        cerrarBtn.setPreferredSize(new Dimension(120, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(20, 0, 0, 0);
        jPanel1.add(cerrarBtn, gridBagConstraints);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
    }

    private JLabel cantidadLabel;
    private JButton cerrarBtn;
    private JPanel jPanel1;
    private JLabel periodoLabel;
    private JLabel titulo;
    private JLabel totalLabel;
}
