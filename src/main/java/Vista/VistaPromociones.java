/*
 * Window listing the stored promotions in a table, with a button that opens the add-promotion
 * dialog. The controller fills the table.
 */
package Vista;

import java.awt.BorderLayout;
import java.awt.Color;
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
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Builds a fixed-size window with a title band at the top, a read-only five-column table in the
 * middle and one add button at the bottom, all laid out once in initComponents. The table and the
 * button are handed out through getters, so a controller can load rows and attach the button's
 * action. The window holds no data and registers no listeners of its own.
 */
public class VistaPromociones extends JFrame {

    public VistaPromociones() {
        initComponents();
        // initComponents already packs, but here the preferred size set there (1000 by 600) is
        // applied again. Only after that is the window centred, so centring uses the final size.
        setSize(getPreferredSize());
        setLocationRelativeTo(null);
    }

    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tabla = new JTable();
        jPanel3 = new JPanel();
        añadirBTN = new JButton();

        // Closing disposes only this window; the rest of the program keeps running.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Promociones");
        // The icon is loaded from the classpath; if the resource is missing, getResource yields
        // null and building the window fails.
        setIconImage(new ImageIcon(getClass().getResource("/img/diamond.png")).getImage());
        setPreferredSize(new Dimension(1000, 600));

        jPanel1.setBackground(new Color(250, 250, 250));
        jPanel1.setPreferredSize(new Dimension(1000, 80));
        jPanel1.setLayout(new GridBagLayout());

        jLabel1.setFont(new Font("Segoe UI", Font.PLAIN, 36));
        jLabel1.setForeground(new Color(64, 95, 118));
        jLabel1.setText("Promociones");
        jPanel1.add(jLabel1, new GridBagConstraints());

        getContentPane().add(jPanel1, BorderLayout.PAGE_START);

        jPanel2.setBackground(new Color(250, 250, 250));
        jPanel2.setBorder(BorderFactory.createEmptyBorder(0, 30, 0, 30));
        jPanel2.setLayout(new BorderLayout());

        tabla.setFont(new Font("Segoe UI", Font.PLAIN, 16));
        tabla.setRowHeight(28);
        tabla.getTableHeader().setFont(new Font("Segoe UI", Font.BOLD, 16));
        // Columns cannot be dragged, which keeps view column indexes equal to model indexes for
        // getValueAt.
        tabla.getTableHeader().setReorderingAllowed(false);
        // The model starts with no rows. Any code that fills or reads rows by index must follow
        // this column order: name, type, start, end, products.
        tabla.setModel(new DefaultTableModel(new Object[][] {},
                new String[] { "Nombre", "Tipo", "Inicio", "Fin", "Productos" }) {
            @Override
            public boolean isCellEditable(int fila, int columna) {
                // No cell can be edited in place, so the table only shows what the controller puts
                // in it.
                return false;
            }
        });
        jScrollPane1.setViewportView(tabla);

        jPanel2.add(jScrollPane1, BorderLayout.CENTER);

        getContentPane().add(jPanel2, BorderLayout.CENTER);

        jPanel3.setBackground(new Color(250, 250, 250));
        jPanel3.setPreferredSize(new Dimension(1000, 90));
        jPanel3.setLayout(new GridBagLayout());

        añadirBTN.setFont(new Font("Segoe UI Semibold", Font.PLAIN, 16));
        añadirBTN.setForeground(new Color(56, 60, 70));
        añadirBTN.setText("AÑADIR PROMOCIÓN");
        añadirBTN.setPreferredSize(new Dimension(220, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(10, 0, 10, 0);
        // A GridBagLayout holding one component centres the button in the 90-pixel band; the
        // insets add 10 pixels above and below.
        jPanel3.add(añadirBTN, gridBagConstraints);

        getContentPane().add(jPanel3, BorderLayout.PAGE_END);

        pack();
    }

    public JButton getAñadirBTN() {
        return añadirBTN;
    }

    public JTable getTabla() {
        return tabla;
    }

    private JButton añadirBTN;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JTable tabla;
}
