/*
 * Checkout window: a scan field with its buttons, the cart table, the last-product box, and the
 * payment method, change and total of the sale. The controller attaches every action; Enter in the
 * scan field presses the add button.
 */
package Vista;

import Modelo.Carrito;
import Modelo.DetalleVenta;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Lays out a maximized checkout frame in three regions of the content pane's BorderLayout: a
 * header with title and VOLVER at the top, the scan row over the cart table in the center, and the
 * last-product, payment and total labels in a side column at the line end. The frame keeps no sale
 * state of its own. A caller hands a Carrito to actualizarTabla, which rebuilds the table rows and
 * the total label, and sends side-label texts through the setters. The getters expose the buttons,
 * table and scan field so listeners can be wired. limpiarCampos resets the scan field and
 * last-product labels, and it runs once during construction.
 */
public class VistaCaja extends JFrame {

    /**
     * The listeners added below reference escaneotxt and agregarbtn, so initComponents must run
     * first, since those fields are null before it. Maximizing after its pack call keeps the
     * packed size as the one used when the frame is restored.
     */
    public VistaCaja() {
        initComponents();
        setExtendedState(MAXIMIZED_BOTH);
        // doClick runs whatever listeners are attached to agregarbtn, even ones attached later, so
        // a scan ending in Enter and a mouse click go through one handler.
        escaneotxt.addActionListener(e -> agregarbtn.doClick());
        // Focus is requested once the window opens because requestFocusInWindow does not succeed
        // on a component whose window is not yet displayable, as it is inside the constructor.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                escaneotxt.requestFocusInWindow();
            }
        });
    }

    /**
     * Every component is created before any is configured because later steps reach other fields,
     * such as agregarLateral adding to panelLateral and limpiarCampos writing the labels.
     */
    private void initComponents() {
        GridBagConstraints gbc;

        panelSuperior = new JPanel();
        titulo = new JLabel();
        regresarBTN = new JButton();
        panelCentro = new JPanel();
        panelEscaneo = new JPanel();
        escaneoLabel = new JLabel();
        escaneotxt = new JTextField();
        agregarbtn = new JButton();
        eliminarBTN = new JButton();
        ayudaBTN = new JButton();
        tabla = new JTable();
        panelLateral = new JPanel();
        ultimoLabel = new JLabel();
        nombreUltProd = new JLabel();
        cantUltProd = new JLabel();
        totalUltProd = new JLabel();
        medioTxt = new JLabel();
        vueltoTxt = new JLabel();
        totalVenta = new JLabel();
        confirmarbtn = new JButton();

        // The controller does not catch the X: VOLVER or Escape leave the checkout.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Caja");
        // Icons are read from /img on the classpath; if a file is absent, getResource returns null
        // and construction fails.
        setIconImage(new ImageIcon(getClass().getResource("/img/diamond.png")).getImage());
        setMinimumSize(new Dimension(1000, 600));

        panelSuperior.setBackground(new Color(250, 250, 250));
        panelSuperior.setPreferredSize(new Dimension(1000, 80));
        panelSuperior.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 20));
        panelSuperior.setLayout(new BorderLayout());

        titulo.setFont(new Font("Segoe UI", Font.PLAIN, 30));
        titulo.setForeground(new Color(64, 95, 118));
        titulo.setIcon(new ImageIcon(getClass().getResource("/img/cash-machine.png")));
        titulo.setText("Caja");
        titulo.setIconTextGap(12);
        panelSuperior.add(titulo, BorderLayout.CENTER);

        estiloBoton(regresarBTN, "VOLVER");
        JPanel panelVolver = new JPanel(new GridBagLayout());
        panelVolver.setBackground(new Color(250, 250, 250));
        panelVolver.add(regresarBTN, new GridBagConstraints());
        panelSuperior.add(panelVolver, BorderLayout.LINE_END);

        getContentPane().add(panelSuperior, BorderLayout.PAGE_START);

        panelCentro.setBackground(new Color(238, 238, 238));
        panelCentro.setBorder(BorderFactory.createEmptyBorder(15, 20, 20, 10));
        panelCentro.setLayout(new BorderLayout(0, 15));

        panelEscaneo.setBackground(new Color(238, 238, 238));
        GridBagLayout escaneoLayout = new GridBagLayout();
        // Only even columns hold components (gridx 0, 2, 4, 6, 8). The odd columns stay empty with
        // a minimum width of 10, so they act as 10-pixel gaps between the label, the field and the
        // three buttons.
        escaneoLayout.columnWidths = new int[] {0, 10, 0, 10, 0, 10, 0, 10, 0};
        panelEscaneo.setLayout(escaneoLayout);

        escaneoLabel.setFont(new Font("Segoe UI", Font.PLAIN, 20));
        escaneoLabel.setForeground(new Color(56, 60, 70));
        escaneoLabel.setLabelFor(escaneotxt);
        escaneoLabel.setText("Código");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        panelEscaneo.add(escaneoLabel, gbc);

        escaneotxt.setFont(new Font("Segoe UI", Font.PLAIN, 20));
        escaneotxt.setPreferredSize(new Dimension(300, 40));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // The field is the only component with horizontal weight, so it takes all extra width
        // while the label and buttons keep their preferred size.
        gbc.weightx = 1.0;
        panelEscaneo.add(escaneotxt, gbc);

        estiloBoton(agregarbtn, "AGREGAR");
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        panelEscaneo.add(agregarbtn, gbc);

        estiloBoton(eliminarBTN, "ELIMINAR");
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        panelEscaneo.add(eliminarBTN, gbc);

        estiloBoton(ayudaBTN, "ATAJOS");
        gbc = new GridBagConstraints();
        gbc.gridx = 8;
        panelEscaneo.add(ayudaBTN, gbc);

        panelCentro.add(panelEscaneo, BorderLayout.PAGE_START);

        // Editing is refused so a double click cannot change a cell; actualizarTabla rebuilds the
        // rows from the cart instead.
        tabla.setModel(new DefaultTableModel(new Object[][] {},
                new String[] {"Producto", "Cantidad", "Precio", "Subtotal"}) {
            @Override
            public boolean isCellEditable(int fila, int columna) {
                return false;
            }
        });
        tabla.setFont(new Font("Segoe UI", Font.PLAIN, 16));
        tabla.setRowHeight(28);
        tabla.getTableHeader().setFont(new Font("Segoe UI", Font.BOLD, 16));
        // Columns cannot be dragged, so the view's column order stays equal to the model's.
        tabla.getTableHeader().setReorderingAllowed(false);
        panelCentro.add(new JScrollPane(tabla), BorderLayout.CENTER);

        getContentPane().add(panelCentro, BorderLayout.CENTER);

        panelLateral.setBackground(new Color(250, 250, 250));
        // BorderLayout gives the LINE_END region its preferred width, so the side column stays 360
        // pixels wide while its height follows the frame.
        panelLateral.setPreferredSize(new Dimension(360, 500));
        panelLateral.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        panelLateral.setLayout(new GridBagLayout());

        ultimoLabel.setFont(new Font("Segoe UI Semibold", Font.PLAIN, 20));
        ultimoLabel.setForeground(new Color(64, 95, 118));
        ultimoLabel.setText("Último producto");
        // Each agregarLateral call fills the next row, 0 to 7, of a single left-aligned column.
        agregarLateral(ultimoLabel, 0, new Insets(0, 0, 10, 0), 0);

        estiloEtiqueta(nombreUltProd, 18);
        agregarLateral(nombreUltProd, 1, new Insets(0, 0, 5, 0), 0);
        estiloEtiqueta(cantUltProd, 18);
        agregarLateral(cantUltProd, 2, new Insets(0, 0, 5, 0), 0);
        estiloEtiqueta(totalUltProd, 18);
        agregarLateral(totalUltProd, 3, new Insets(0, 0, 30, 0), 0);

        estiloEtiqueta(medioTxt, 18);
        agregarLateral(medioTxt, 4, new Insets(0, 0, 5, 0), 0);
        estiloEtiqueta(vueltoTxt, 18);
        agregarLateral(vueltoTxt, 5, new Insets(0, 0, 5, 0), 0);

        totalVenta.setFont(new Font("Segoe UI Semibold", Font.PLAIN, 30));
        totalVenta.setForeground(new Color(56, 60, 70));
        totalVenta.setText("Total: $0");
        // This is the only side row with vertical weight, so it absorbs all spare height: the
        // label sits centered in that slack and the confirm button is pushed to the bottom.
        agregarLateral(totalVenta, 6, new Insets(20, 0, 20, 0), 1.0);

        confirmarbtn.setBackground(new Color(0, 0, 250));
        confirmarbtn.setForeground(new Color(250, 250, 250));
        confirmarbtn.setFont(new Font("Segoe UI", Font.BOLD, 20));
        confirmarbtn.setText("FINALIZAR VENTA");
        // Styled by hand rather than through estiloBoton, so its non-focusable setting is repeated
        // here for the same scanner reason.
        confirmarbtn.setFocusable(false);
        confirmarbtn.setPreferredSize(new Dimension(300, 60));
        agregarLateral(confirmarbtn, 7, new Insets(0, 0, 0, 0), 0);

        getContentPane().add(panelLateral, BorderLayout.LINE_END);

        // Runs before pack so the last-product labels already hold text when their preferred sizes
        // are measured; medioTxt and vueltoTxt stay empty until their setters are called.
        limpiarCampos();
        pack();
    }

    // Buttons do not take focus, so the scanner keeps typing into the scan field.
    private void estiloBoton(JButton boton, String texto) {
        boton.setFont(new Font("Segoe UI Semibold", Font.PLAIN, 16));
        boton.setForeground(new Color(56, 60, 70));
        boton.setText(texto);
        boton.setFocusable(false);
        boton.setPreferredSize(new Dimension(120, 40));
    }

    /**
     * Sets only font and color; the text comes from limpiarCampos or the setters.
     */
    private void estiloEtiqueta(JLabel etiqueta, int tamaño) {
        etiqueta.setFont(new Font("Segoe UI", Font.PLAIN, tamaño));
        etiqueta.setForeground(new Color(56, 60, 70));
    }

    /**
     * The component goes in column 0 at row fila, anchored to the leading edge. weightx 1.0
     * stretches the column to the panel's width, and pesoY decides which row receives leftover
     * height.
     */
    private void agregarLateral(Component componente, int fila, Insets margen, double pesoY) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = fila;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.weightx = 1.0;
        gbc.weighty = pesoY;
        gbc.insets = margen;
        panelLateral.add(componente, gbc);
    }

    // One row per cart line, in cart order, so a selected row is also an index into getItems().
    public void actualizarTabla(Carrito carrito) {
        // setRowCount(0) clears every row first, so rows never pile up across calls.
        DefaultTableModel modelo = (DefaultTableModel) tabla.getModel();
        modelo.setRowCount(0);
        double total = 0;
        for (DetalleVenta item : carrito.getItems()) {
            double cantidad = item.getCantidad();
            // A whole quantity prints without decimals and any other with three, so 2.0 shows as
            // "2" and 0.25 as "0.250". String.format follows the default locale, so the decimal
            // separator may be a comma.
            String textoCantidad = cantidad == Math.rint(cantidad)
                    ? String.valueOf((long) cantidad) : String.format("%.3f", cantidad);
            modelo.addRow(new Object[] {
                item.getProducto().getNombre(),
                textoCantidad,
                "$" + String.format("%.2f", item.getProducto().getPrecio()),
                "$" + String.format("%.2f", item.getSubtotal())
            });
            // The total sums each line's getSubtotal rather than price times quantity. Lines with
            // subtotals 10.50 and 4.25 give "Total: $14.75", and an empty cart gives "Total:
            // $0.00".
            total += item.getSubtotal();
        }
        totalVenta.setText("Total: $" + String.format("%.2f", total));
    }

    /**
     * The dialog is modal and centered on this frame, so the call returns only after the user
     * dismisses it.
     */
    public void mostrarError(String mensaje) {
        JOptionPane.showMessageDialog(this, mensaje, "Error", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Leaves the table, total, payment method and change labels untouched.
     */
    public void limpiarCampos() {
        escaneotxt.setText("");
        nombreUltProd.setText("N/A");
        cantUltProd.setText("0");
        totalUltProd.setText("$0.00");
    }

    /**
     * Returns the field itself for callers that need focus or listeners rather than its text.
     */
    public JTextField getEscaneotxt() {
        return escaneotxt;
    }

    /**
     * Returns the raw text, untrimmed and possibly empty.
     */
    public String getCodigoBarras() {
        return escaneotxt.getText();
    }

    public void setCodigoBarras(String codigo) {
        escaneotxt.setText(codigo);
    }

    public JTable getTabla() {
        return tabla;
    }

    public JLabel getTotalVenta() {
        return totalVenta;
    }

    /**
     * actualizarTabla writes the same label, so text set here lasts only until the next table
     * update.
     */
    public void setTotalVenta(String texto) {
        totalVenta.setText(texto);
    }

    public void setMedioTxt(String texto) {
        medioTxt.setText(texto);
    }

    public void setVueltoTxt(String texto) {
        vueltoTxt.setText(texto);
    }

    public void setNombreUltProd(String texto) {
        nombreUltProd.setText(texto);
    }

    public void setCantUltProd(String texto) {
        cantUltProd.setText(texto);
    }

    public void setTotalUltProd(String texto) {
        totalUltProd.setText(texto);
    }

    public JButton getAgregarbtn() {
        return agregarbtn;
    }

    public JButton getEliminarBTN() {
        return eliminarBTN;
    }

    public JButton getConfirmarbtn() {
        return confirmarbtn;
    }

    public JButton getAyudaBTN() {
        return ayudaBTN;
    }

    public JButton getRegresarBTN() {
        return regresarBTN;
    }

    /**
     * All fields are assigned in initComponents and stay null until it runs.
     */
    private JButton agregarbtn;
    private JButton ayudaBTN;
    private JLabel cantUltProd;
    private JButton confirmarbtn;
    private JButton eliminarBTN;
    private JLabel escaneoLabel;
    private JTextField escaneotxt;
    private JLabel medioTxt;
    private JLabel nombreUltProd;
    private JPanel panelCentro;
    private JPanel panelEscaneo;
    private JPanel panelLateral;
    private JPanel panelSuperior;
    private JButton regresarBTN;
    private JTable tabla;
    private JLabel titulo;
    private JLabel totalUltProd;
    private JLabel totalVenta;
    private JLabel ultimoLabel;
    private JLabel vueltoTxt;
}
