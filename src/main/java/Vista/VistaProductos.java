/*
 * Products window: a search field, a table of products (Producto, Código, Precio, Tipo; column 0
 * holds the Producto object) and buttons to add, edit, delete, show deleted products, reactivate
 * (hidden until deleted products are shown), open promotions and go back to the menu. The
 * controller handles Escape and the window's X.
 */
package Vista;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Builds a maximized products frame from three BorderLayout regions: a header holding VOLVER, a
 * centered title and a search row under them, a scrolling product table in the center, and a
 * bottom row of six buttons, one of them a toggle. The frame keeps no product data. Callers read
 * the search text through getBuscarTxt, fill the table through getProductosTabla and attach
 * listeners from the button getters. Enter in the search field becomes a click on BUSCAR, so
 * searching goes through one handler.
 */
public class VistaProductos extends JFrame {

    /**
     * reactivarBtn is hidden only after initComponents has created and placed it. GridBagLayout
     * skips invisible components, so while it is hidden the other five buttons close the gap and
     * stay centered. Making it visible again restores its place between ELIMINAR and the toggle.
     */
    public VistaProductos() {
        initComponents();
        setExtendedState(MAXIMIZED_BOTH);
        reactivarBtn.setVisible(false);

        // A key listener, not an action listener, catches Enter; doClick then runs every listener
        // on buscarBtn, the same as a mouse click.
        buscarTxt.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    buscarBtn.doClick();  // Enter en la búsqueda equivale a pulsar Buscar
                }
            }
        });
    }

    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        jPanel1 = new JPanel();
        volverBtn = new JButton();
        titulo = new JLabel();
        jPanel2 = new JPanel();
        buscarTxt = new JTextField();
        buscarBtn = new JButton();
        jPanel3 = new JPanel();
        jScrollPane1 = new JScrollPane();
        productosTabla = new JTable();
        jPanel4 = new JPanel();
        agregarBtn = new JButton();
        editarBtn = new JButton();
        eliminarBtn = new JButton();
        reactivarBtn = new JButton();
        // A toggle keeps its selected state between clicks, so isSelected tells whether it is
        // currently pressed in.
        eliminadosBtn = new JToggleButton();
        promocionesBtn = new JButton();

        setTitle("Productos");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setIconImage(new ImageIcon(getClass().getResource("/img/diamond.png")).getImage());
        setMinimumSize(new Dimension(900, 550));

        jPanel1.setBackground(new Color(250, 250, 250));
        // BorderLayout puts VOLVER at the leading edge, the title in the middle and, below both,
        // the search row added as PAGE_END.
        jPanel1.setLayout(new BorderLayout(20, 0));
        jPanel1.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));

        prepararBoton(volverBtn, "VOLVER");
        jPanel1.add(volverBtn, BorderLayout.LINE_START);

        titulo.setFont(new Font("Segoe UI", Font.PLAIN, 36));
        titulo.setForeground(new Color(64, 95, 118));
        titulo.setIcon(new ImageIcon(getClass().getResource("/img/products.png")));
        titulo.setText("Productos");
        titulo.setHorizontalAlignment(JLabel.CENTER);
        jPanel1.add(titulo, BorderLayout.CENTER);

        jPanel2.setBackground(new Color(250, 250, 250));
        jPanel2.setLayout(new GridBagLayout());

        buscarTxt.setFont(new Font("Segoe UI", Font.PLAIN, 18));
        buscarTxt.setToolTipText("Nombre o código");
        buscarTxt.setPreferredSize(new Dimension(300, 34));
        // With the default gridx the field lands in column 0. Neither cell has weight, so the
        // field and button keep their preferred sizes and are centered together across the header.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 10, 10);
        jPanel2.add(buscarTxt, gridBagConstraints);

        prepararBoton(buscarBtn, "BUSCAR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.insets = new Insets(5, 0, 10, 0);
        jPanel2.add(buscarBtn, gridBagConstraints);

        jPanel1.add(jPanel2, BorderLayout.PAGE_END);

        getContentPane().add(jPanel1, BorderLayout.PAGE_START);

        // Editing is refused so a double click cannot change a cell; rows change through calls on
        // the model.
        productosTabla.setModel(new DefaultTableModel(new Object[][] {}, new String[] {"Producto", "Código", "Precio", "Tipo"}) {
            @Override
            public boolean isCellEditable(int fila, int columna) {
                return false;
            }
        });
        productosTabla.setFont(new Font("Segoe UI", Font.PLAIN, 16));
        productosTabla.setRowHeight(30);
        productosTabla.getTableHeader().setFont(new Font("Segoe UI", Font.BOLD, 16));
        productosTabla.getTableHeader().setReorderingAllowed(false);
        // At most one product can be selected, so getSelectedRow gives a single row, or -1 when
        // none is selected.
        productosTabla.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(productosTabla);
        jScrollPane1.getViewport().setBackground(new Color(250, 250, 250));

        jPanel3.setBackground(new Color(250, 250, 250));
        jPanel3.setLayout(new BorderLayout());
        jPanel3.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 20));
        jPanel3.add(jScrollPane1, BorderLayout.CENTER);

        getContentPane().add(jPanel3, BorderLayout.CENTER);

        jPanel4.setBackground(new Color(250, 250, 250));
        jPanel4.setLayout(new GridBagLayout());

        prepararBoton(agregarBtn, "AGREGAR");
        prepararBoton(editarBtn, "EDITAR");
        prepararBoton(eliminarBtn, "ELIMINAR");
        prepararBoton(reactivarBtn, "REACTIVAR");
        prepararBoton(eliminadosBtn, "Ver eliminados");
        prepararBoton(promocionesBtn, "PROMOCIONES");
        // Typed as AbstractButton so the toggle and the plain buttons share this loop. Array order
        // is left-to-right order, with button i in column i and 24 pixels between neighbors.
        AbstractButton[] orden = {agregarBtn, editarBtn, eliminarBtn, reactivarBtn, eliminadosBtn, promocionesBtn};
        for (int i = 0; i < orden.length; i++) {
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = i;
            gridBagConstraints.insets = new Insets(20, 12, 20, 12);
            jPanel4.add(orden[i], gridBagConstraints);
        }

        getContentPane().add(jPanel4, BorderLayout.PAGE_END);

        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Takes AbstractButton so the JToggleButton can be styled too; every button gets a 175 by 40
     * preferred size and a hand cursor.
     */
    private void prepararBoton(AbstractButton boton, String texto) {
        boton.setFont(new Font("Segoe UI Semibold", Font.PLAIN, 16));
        boton.setForeground(new Color(56, 60, 70));
        boton.setText(texto);
        boton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        boton.setPreferredSize(new Dimension(175, 40));
    }

    public JTable getProductosTabla() {
        return productosTabla;
    }

    /**
     * Returns the field's current text, untrimmed and possibly empty, not the field itself.
     */
    public String getBuscarTxt() {
        return buscarTxt.getText();
    }

    public JButton getAgregarBtn() {
        return agregarBtn;
    }

    public JButton getEditarBtn() {
        return editarBtn;
    }

    public JButton getEliminarBtn() {
        return eliminarBtn;
    }

    public JButton getReactivarBtn() {
        return reactivarBtn;
    }

    public JToggleButton getEliminadosBtn() {
        return eliminadosBtn;
    }

    public JButton getBuscarBtn() {
        return buscarBtn;
    }

    public JButton getPromocionesBtn() {
        return promocionesBtn;
    }

    public JButton getVolverBTN() {
        return volverBtn;
    }

    /**
     * All fields are assigned in initComponents and are null until it runs.
     */
    private JButton agregarBtn;
    private JButton buscarBtn;
    private JTextField buscarTxt;
    private JButton editarBtn;
    private JToggleButton eliminadosBtn;
    private JButton eliminarBtn;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JTable productosTabla;
    private JButton promocionesBtn;
    private JButton reactivarBtn;
    private JLabel titulo;
    private JButton volverBtn;
}
