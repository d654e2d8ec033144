/*
 * Modal dialog for adding a promotion. A strip of buttons switches between three cards: general
 * (name, type, end date), productos (all products with a checkbox, and the ones added) and
 * detalles (the values some promotion types need). The controller wires every button.
 */
package Vista;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.NumberFormatter;

/**
 * Builds the whole dialog in initComponents and registers no listeners, so the tab and save
 * buttons do nothing until the caller attaches them through the getters. The card names "general",
 * "productos" and "detalles" are the keys that CardLayout.show needs on getPanelPrincipal().
 */
public class PanelAnadirPromocion extends JDialog {

    /**
     * initComponents already packs. The dialog's preferred size is set to 900x560 there, so
     * setSize(getPreferredSize()) applies that size again. Passing null to setLocationRelativeTo
     * then centres the dialog on the screen.
     */
    public PanelAnadirPromocion() {
        initComponents();
        setSize(getPreferredSize());
        setLocationRelativeTo(null);
    }

    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        jPanel1 = new JPanel();
        generalBTN = new JButton();
        productosBTN = new JButton();
        detallesBTN = new JButton();
        panelPrincipal = new JPanel();
        panelGeneral = new JPanel();
        nombrePromocionTxt = new JTextField();
        tipoPromocionCB = new JComboBox<>();
        fechaFinTxt = new JDateChooser();
        panelProductos = new JPanel();
        jScrollPane1 = new JScrollPane();
        tablaProductos = new JTable();
        jScrollPane2 = new JScrollPane();
        tablaProductosAñadidos = new JTable();
        panelDetalles = new JPanel();
        // Every numeric field goes through campoNumerico. The two fields built with
        // getNumberInstance accept decimals. cantDesc1 uses getIntegerInstance, which parses whole
        // numbers only. DecimalFormat parsing gives a Long for whole values and a Double
        // otherwise, so read getValue() as a Number, not as one fixed subclass.
        ingresoDescuentoDir = campoNumerico(NumberFormat.getNumberInstance());
        cantDesc1 = campoNumerico(NumberFormat.getIntegerInstance());
        cantDesc2 = campoNumerico(NumberFormat.getNumberInstance());
        medioPagoCB = new JComboBox<>();
        jPanel2 = new JPanel();
        guardarBTN = new JButton();

        // Closing with the window's X only disposes the dialog. Nothing is saved or cleared, and
        // the fields keep whatever was typed.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Añadir promoción");
        // Because the dialog is modal, setVisible(true) blocks the calling code until the dialog
        // is disposed.
        setModal(true);
        // The icon has to be on the classpath at /img/diamond.png. getResource returns null when
        // it is not found, and building the ImageIcon from that null fails.
        setIconImage(new ImageIcon(getClass().getResource("/img/diamond.png")).getImage());
        setPreferredSize(new Dimension(900, 560));

        // Strip of buttons that switch the cards
        jPanel1.setBackground(new Color(250, 250, 250));
        jPanel1.setLayout(new GridBagLayout());
        // pestañas and textos are parallel arrays matched by index. gridx = i puts the three
        // buttons in a single row, left to right, in array order.
        JButton[] pestañas = { generalBTN, productosBTN, detallesBTN };
        String[] textos = { "GENERAL", "PRODUCTOS", "DETALLES" };
        for (int i = 0; i < pestañas.length; i++) {
            pestañas[i].setFont(new Font("Segoe UI Semibold", Font.PLAIN, 16));
            pestañas[i].setForeground(new Color(56, 60, 70));
            pestañas[i].setText(textos[i]);
            pestañas[i].setPreferredSize(new Dimension(160, 40));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = i;
            gridBagConstraints.insets = new Insets(15, 10, 15, 10);
            jPanel1.add(pestañas[i], gridBagConstraints);
        }
        getContentPane().add(jPanel1, BorderLayout.PAGE_START);

        // A CardLayout shows the first card added until show() is called, so the dialog opens on
        // "general".
        panelPrincipal.setLayout(new CardLayout());

        // Card general
        panelGeneral.setBackground(new Color(250, 250, 250));
        panelGeneral.setLayout(new GridBagLayout());
        // Index 0 is a prompt, not a type. The four promotion types sit at indexes 1 to 4 in the
        // order listed.
        tipoPromocionCB.setModel(new DefaultComboBoxModel<>(new String[] { "Seleccione un tipo",
                "Precio especial", "Descuento directo", "Descuento por cantidad", "Descuento por medio de pago" }));
        // This pattern only sets how the chosen date is displayed and typed. The controller reads
        // the value from the chooser itself.
        fechaFinTxt.setDateFormatString("dd/MM/yyyy");
        // Rows 0 to 2 of the card go through agregarFila, so every label lines up in column 0 and
        // every field in column 1.
        agregarFila(panelGeneral, 0, "Nombre", nombrePromocionTxt);
        agregarFila(panelGeneral, 1, "Tipo", tipoPromocionCB);
        agregarFila(panelGeneral, 2, "Fecha de fin", fechaFinTxt);
        panelPrincipal.add(panelGeneral, "general");

        // Card productos: every product with a checkbox, and the ones already added
        panelProductos.setBackground(new Color(250, 250, 250));
        panelProductos.setBorder(BorderFactory.createEmptyBorder(10, 30, 10, 30));
        panelProductos.setLayout(new GridBagLayout());

        tablaProductos.setFont(new Font("Segoe UI", Font.PLAIN, 16));
        tablaProductos.setRowHeight(26);
        tablaProductos.getTableHeader().setReorderingAllowed(false);
        // The table starts with no rows; the controller fills it. Each row must match the declared
        // column classes, for example {5, "Pan", false}. Declaring Boolean for column 2 makes
        // JTable draw and toggle a checkbox in that column.
        tablaProductos.setModel(new DefaultTableModel(new Object[][] {},
                new String[] { "ID", "Producto", "Añadir" }) {
            private final Class<?>[] tipos = { Integer.class, String.class, Boolean.class };

            @Override
            public Class<?> getColumnClass(int columna) {
                // tipos is indexed by column number, so it only covers the three columns declared
                // above.
                return tipos[columna];
            }

            @Override
            public boolean isCellEditable(int fila, int columna) {
                // Only the checkbox column can be edited; the ID and name cells stay read-only.
                return columna == 2;
            }
        });
        // Capping the ID column at 80 px leaves the rest of the width to the product name and the
        // checkbox.
        tablaProductos.getColumnModel().getColumn(0).setMaxWidth(80);
        jScrollPane1.setViewportView(tablaProductos);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // The two tables have weightx 2.0 and 1.0, so extra width is shared 2:1. For example, 300
        // spare pixels become 200 for the product list and 100 for the added list.
        gridBagConstraints.weightx = 2.0;
        gridBagConstraints.weighty = 1.0;
        // The right inset of 20 px is the only gap between the two tables.
        gridBagConstraints.insets = new Insets(0, 0, 0, 20);
        panelProductos.add(jScrollPane1, gridBagConstraints);

        tablaProductosAñadidos.setFont(new Font("Segoe UI", Font.PLAIN, 16));
        tablaProductosAñadidos.setRowHeight(26);
        // This table has one column and no editable cells, so rows can only be added or removed
        // through its model.
        tablaProductosAñadidos.setModel(new DefaultTableModel(new Object[][] {},
                new String[] { "Productos añadidos" }) {
            @Override
            public boolean isCellEditable(int fila, int columna) {
                return false;
            }
        });
        jScrollPane2.setViewportView(tablaProductosAñadidos);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        panelProductos.add(jScrollPane2, gridBagConstraints);
        panelPrincipal.add(panelProductos, "productos");

        // Card detalles
        panelDetalles.setBackground(new Color(250, 250, 250));
        panelDetalles.setLayout(new GridBagLayout());
        // The methods are in the same order as the buttons of PanelMedioPago. Index 0 to 3 here
        // corresponds to codes 1 to 4 there.
        medioPagoCB.setModel(new DefaultComboBoxModel<>(new String[] { "Efectivo", "Débito", "Crédito",
                "Transferencia" }));
        // The card always shows all four fields, whatever promotion type is chosen on the general
        // card.
        agregarFila(panelDetalles, 0, "Descuento directo ($)", ingresoDescuentoDir);
        agregarFila(panelDetalles, 1, "Cantidad", cantDesc1);
        agregarFila(panelDetalles, 2, "Porcentaje (%)", cantDesc2);
        agregarFila(panelDetalles, 3, "Medio de pago", medioPagoCB);
        panelPrincipal.add(panelDetalles, "detalles");

        getContentPane().add(panelPrincipal, BorderLayout.CENTER);

        jPanel2.setBackground(new Color(250, 250, 250));
        jPanel2.setLayout(new GridBagLayout());
        guardarBTN.setFont(new Font("Segoe UI Semibold", Font.PLAIN, 16));
        guardarBTN.setForeground(new Color(56, 60, 70));
        guardarBTN.setText("GUARDAR");
        guardarBTN.setPreferredSize(new Dimension(140, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(15, 0, 15, 0);
        jPanel2.add(guardarBTN, gridBagConstraints);
        getContentPane().add(jPanel2, BorderLayout.PAGE_END);

        // pack sizes the dialog from its preferred size of 900x560, not from its contents.
        pack();
    }

    // The value is committed while typing, so getValue() is already set when Guardar is pressed,
    // even if the focus-lost commit arrives later; it stays null until a number is typed.
    private JFormattedTextField campoNumerico(NumberFormat formato) {
        // Without setCommitsOnValidEdit, a value is committed only on focus loss or Enter.
        NumberFormatter formateador = new NumberFormatter(formato);
        formateador.setCommitsOnValidEdit(true);
        return new JFormattedTextField(formateador);
    }

    // Places a label in column 0 and its field in column 1 of the given row.
    private void agregarFila(JPanel panel, int fila, String texto, JComponent campo) {
        JLabel etiqueta = new JLabel(texto);
        etiqueta.setFont(new Font("Segoe UI", Font.PLAIN, 20));
        etiqueta.setForeground(new Color(56, 60, 70));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = fila;
        // Labels are right-aligned against the column boundary and fields are left-aligned from
        // it, so each label sits next to its field.
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(10, 0, 10, 20);
        panel.add(etiqueta, gridBagConstraints);

        campo.setFont(new Font("Segoe UI", Font.PLAIN, 16));
        // Every field gets the same preferred size of 260x32, which keeps the column of fields
        // even on both cards that use this method.
        campo.setPreferredSize(new Dimension(260, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = fila;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 0, 10, 0);
        panel.add(campo, gridBagConstraints);
    }

    /**
     * Cards are switched with ((CardLayout)
     * getPanelPrincipal().getLayout()).show(getPanelPrincipal(), name), where name is one of the
     * three keys added in initComponents.
     */
    public JPanel getPanelPrincipal() {
        return panelPrincipal;
    }

    public JButton getGeneralBTN() {
        return generalBTN;
    }

    public JButton getProductosBTN() {
        return productosBTN;
    }

    public JButton getDetallesBTN() {
        return detallesBTN;
    }

    public JButton getGuardarBTN() {
        return guardarBTN;
    }

    public JTextField getNombrePromocionTxt() {
        return nombrePromocionTxt;
    }

    public JComboBox<String> getTipoPromocionCB() {
        return tipoPromocionCB;
    }

    public JDateChooser getFechaFinTxt() {
        return fechaFinTxt;
    }

    public JComboBox<String> getMedioPagoCB() {
        return medioPagoCB;
    }

    public JFormattedTextField getIngresoDescuentoDir() {
        return ingresoDescuentoDir;
    }

    public JFormattedTextField getCantDesc1() {
        return cantDesc1;
    }

    public JFormattedTextField getCantDesc2() {
        return cantDesc2;
    }

    /**
     * Both tables use DefaultTableModel subclasses, so rows can be added after casting getModel()
     * to DefaultTableModel.
     */
    public JTable getTablaProductos() {
        return tablaProductos;
    }

    public JTable getTablaProductosAñadidos() {
        return tablaProductosAñadidos;
    }

    private JFormattedTextField cantDesc1;
    private JFormattedTextField cantDesc2;
    private JButton detallesBTN;
    private JDateChooser fechaFinTxt;
    private JButton generalBTN;
    private JButton guardarBTN;
    private JFormattedTextField ingresoDescuentoDir;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JComboBox<String> medioPagoCB;
    private JTextField nombrePromocionTxt;
    private JPanel panelDetalles;
    private JPanel panelGeneral;
    private JPanel panelPrincipal;
    private JPanel panelProductos;
    private JButton productosBTN;
    private JTable tablaProductos;
    private JTable tablaProductosAñadidos;
    private JComboBox<String> tipoPromocionCB;
}
