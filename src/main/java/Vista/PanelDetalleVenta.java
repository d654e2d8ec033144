/*
 * Modal dialog with the details of one sale: date, payment method, seller and total (the
 * controller sets these texts) and a table of the sale's lines.
 */
package Vista;

import Modelo.Venta;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

public class PanelDetalleVenta extends JDialog {

    /**
     * The constructor only builds the dialog and wires the close button. Date, method, seller,
     * total and the table rows all come from the setters and getTablaDetalles.
     */
    public PanelDetalleVenta(Venta venta) {
        initComponents();
        // initComponents has already packed the dialog, so it has its final size when it is
        // centred here.
        setLocationRelativeTo(null);
        cerrarBtn.addActionListener(e -> dispose());
    }

    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        datosPanel = new JPanel();
        fechaTxt = new JLabel();
        medioTxt = new JLabel();
        vendedorTxt = new JLabel();
        totalTxt = new JLabel();
        jScrollPane1 = new JScrollPane();
        tablaDetalles = new JTable();
        botonPanel = new JPanel();
        cerrarBtn = new JButton();

        setTitle("Detalle de venta");
        setModal(true);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setIconImage(new ImageIcon(getClass().getResource("/img/diamond.png")).getImage());
        getContentPane().setBackground(new Color(250, 250, 250));

        datosPanel.setBackground(new Color(250, 250, 250));
        datosPanel.setBorder(BorderFactory.createEmptyBorder(20, 30, 10, 30));
        datosPanel.setLayout(new GridBagLayout());

        // Date and method on the first row, seller and total on the second.
        JLabel[] datos = {fechaTxt, medioTxt, vendedorTxt, totalTxt};
        // These are placeholders. Each setter replaces the whole text, prefix included.
        String[] textos = {"Fecha:", "Medio:", "Vendedor:", "Total:"};
        for (int i = 0; i < datos.length; i++) {
            datos[i].setFont(new Font("Segoe UI", Font.PLAIN, 18));
            datos[i].setForeground(new Color(56, 60, 70));
            datos[i].setText(textos[i]);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = i % 2;
            gridBagConstraints.gridy = i / 2;
            // With weightx 1.0 on each label, extra width is split evenly between the two columns,
            // so the second column starts near the middle of the panel.
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.anchor = GridBagConstraints.LINE_START;
            gridBagConstraints.insets = new Insets(0, 0, 8, 20);
            datosPanel.add(datos[i], gridBagConstraints);
        }

        getContentPane().add(datosPanel, BorderLayout.PAGE_START);

        // Nothing can be edited, and rows are added through the model by the caller, for example
        // {"Pan", 2, 150.0}.
        tablaDetalles.setModel(new DefaultTableModel(new Object[][] {},
                new String[] { "Producto", "Cantidad", "Subtotal" }) {
            @Override
            public boolean isCellEditable(int fila, int columna) {
                return false;
            }
        });
        tablaDetalles.setFont(new Font("Segoe UI", Font.PLAIN, 16));
        tablaDetalles.setRowHeight(26);
        tablaDetalles.getTableHeader().setFont(new Font("Segoe UI", Font.BOLD, 16));
        tablaDetalles.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tablaDetalles);
        // The outer empty border adds 30 px margins on the left and right. The scroll pane's own
        // border stays inside it as the inner line.
        jScrollPane1.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(0, 30, 0, 30), jScrollPane1.getBorder()));
        jScrollPane1.setBackground(new Color(250, 250, 250));
        // pack uses this 600x300 size for the table area, so it sets the width of the dialog.
        jScrollPane1.setPreferredSize(new Dimension(600, 300));

        getContentPane().add(jScrollPane1, BorderLayout.CENTER);

        botonPanel.setBackground(new Color(250, 250, 250));
        botonPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 15, 0));
        botonPanel.setLayout(new GridBagLayout());

        cerrarBtn.setFont(new Font("Segoe UI", Font.BOLD, 14));
        cerrarBtn.setText("CERRAR");
        cerrarBtn.setCursor(new Cursor(Cursor.HAND_CURSOR));
        cerrarBtn.setPreferredSize(new Dimension(120, 40));
        // Default GridBagConstraints centre the single button in its panel.
        botonPanel.add(cerrarBtn, new GridBagConstraints());

        getContentPane().add(botonPanel, BorderLayout.PAGE_END);

        pack();
    }

    /**
     * The setters overwrite the "Fecha:" style placeholder, so callers pass the full text they
     * want shown.
     */
    public void setFechaTxt(String texto) {
        fechaTxt.setText(texto);
    }

    public void setMedioTxt(String texto) {
        medioTxt.setText(texto);
    }

    public void setVendedorTxt(String texto) {
        vendedorTxt.setText(texto);
    }

    public void setTotalTxt(String texto) {
        totalTxt.setText(texto);
    }

    /**
     * Rows are added by casting getModel() to DefaultTableModel, in the order Producto, Cantidad,
     * Subtotal.
     */
    public JTable getTablaDetalles() {
        return tablaDetalles;
    }

    private JPanel botonPanel;
    private JButton cerrarBtn;
    private JPanel datosPanel;
    private JLabel fechaTxt;
    private JScrollPane jScrollPane1;
    private JLabel medioTxt;
    private JTable tablaDetalles;
    private JLabel totalTxt;
    private JLabel vendedorTxt;
}
