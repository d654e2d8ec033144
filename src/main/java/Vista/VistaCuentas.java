/*
 * Accounts window: a table of the users (Nombre, DNI, Rol; column 0 holds the Usuario object) with
 * buttons to add an account, change a role, delete, and go back to the menu. The controller
 * handles Escape and the window's X.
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

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Builds a maximized accounts frame from three BorderLayout regions: a header with REGRESAR on the
 * left and a centered title, a scrolling table in the center, and a centered row of three buttons
 * at the bottom. The frame holds no account data and attaches no listeners. The table is filled
 * through getTabla, and the buttons are wired from their getters.
 */
public class VistaCuentas extends JFrame {

    /**
     * pack and setLocationRelativeTo inside initComponents set the size and centered position the
     * frame returns to when it leaves the maximized state.
     */
    public VistaCuentas() {
        initComponents();
        setExtendedState(MAXIMIZED_BOTH);
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        regresarBtn = new JButton();
        titulo = new JLabel();
        jScrollPane1 = new JScrollPane();
        tabla = new JTable();
        jPanel2 = new JPanel();
        agregarBtn = new JButton();
        editarRolBtn = new JButton();
        eliminarBtn = new JButton();

        setTitle("Cuentas");
        // Closing disposes of just this frame rather than ending the program.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setIconImage(new ImageIcon(getClass().getResource("/img/diamond.png")).getImage());
        setMinimumSize(new Dimension(800, 500));
        getContentPane().setBackground(new Color(250, 250, 250));

        jPanel1.setBackground(new Color(250, 250, 250));
        jPanel1.setPreferredSize(new Dimension(800, 80));
        jPanel1.setLayout(new BorderLayout(20, 0));
        jPanel1.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));

        prepararBoton(regresarBtn, "REGRESAR");
        jPanel1.add(regresarBtn, BorderLayout.LINE_START);

        titulo.setFont(new Font("Segoe UI", Font.PLAIN, 36));
        titulo.setForeground(new Color(64, 95, 118));
        titulo.setIcon(new ImageIcon(getClass().getResource("/img/user.png")));
        titulo.setText("Cuentas");
        titulo.setHorizontalAlignment(JLabel.CENTER);
        jPanel1.add(titulo, BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.PAGE_START);

        // Editing is refused so a double click cannot change a cell; rows change through calls on
        // the model.
        tabla.setModel(new DefaultTableModel(new Object[][] {}, new String[] {"Nombre", "DNI", "Rol"}) {
            @Override
            public boolean isCellEditable(int fila, int columna) {
                return false;
            }
        });
        tabla.setFont(new Font("Segoe UI", Font.PLAIN, 16));
        tabla.setRowHeight(30);
        tabla.getTableHeader().setFont(new Font("Segoe UI", Font.BOLD, 16));
        tabla.getTableHeader().setReorderingAllowed(false);
        // At most one row can be selected, so getSelectedRow names a single account, or returns -1
        // when none is selected.
        tabla.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(tabla);
        // The empty border gives 20-pixel side margins, and the viewport background matches the
        // frame so the area below the last row keeps the same shade.
        jScrollPane1.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 20));
        jScrollPane1.getViewport().setBackground(new Color(250, 250, 250));

        getContentPane().add(jScrollPane1, BorderLayout.CENTER);

        jPanel2.setBackground(new Color(250, 250, 250));
        jPanel2.setLayout(new GridBagLayout());

        prepararBoton(agregarBtn, "AGREGAR");
        prepararBoton(editarRolBtn, "EDITAR ROL");
        prepararBoton(eliminarBtn, "ELIMINAR");
        // Array order sets left-to-right order: button i goes to column i, and insets of 15 on
        // each side leave 30 pixels between neighbors and 20 above and below.
        JButton[] orden = {agregarBtn, editarRolBtn, eliminarBtn};
        for (int i = 0; i < orden.length; i++) {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = i;
            gridBagConstraints.insets = new Insets(20, 15, 20, 15);
            jPanel2.add(orden[i], gridBagConstraints);
        }

        getContentPane().add(jPanel2, BorderLayout.PAGE_END);

        pack();
        // A null argument centers the frame on the screen.
        setLocationRelativeTo(null);
    }

    /**
     * Gives each button a 150 by 40 preferred size and a hand cursor; unlike the checkout buttons,
     * these stay focusable.
     */
    private void prepararBoton(JButton boton, String texto) {
        boton.setFont(new Font("Segoe UI Semibold", Font.PLAIN, 16));
        boton.setForeground(new Color(56, 60, 70));
        boton.setText(texto);
        boton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        boton.setPreferredSize(new Dimension(150, 40));
    }

    public JTable getTabla() {
        return tabla;
    }

    public JButton getAgregarBTN() {
        return agregarBtn;
    }

    public JButton getEliminarBTN() {
        return eliminarBtn;
    }

    public JButton getEditarRolBtn() {
        return editarRolBtn;
    }

    public JButton getRegresarBTN() {
        return regresarBtn;
    }

    private JButton agregarBtn;
    private JButton editarRolBtn;
    private JButton eliminarBtn;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JButton regresarBtn;
    private JTable tabla;
    private JLabel titulo;
}
