/*
 * Takings window: today's total at the top and a table of totals grouped by day, month or year
 * (chosen in the combo box). Its controller does not catch the window's X, so the X does
 * nothing; the back button and Escape return to the reports hub.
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
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Built in initComponents and then maximized. The controller fills the table, sets today's total
 * through setRecaudacion and wires the combo box and the two buttons through the getters.
 */
public class Recaudacion extends JFrame {

    public Recaudacion() {
        initComponents();
        // Maximizing happens after pack and centring. The 900x600 minimum size only matters when
        // the window is restored.
        setExtendedState(MAXIMIZED_BOTH);
    }

    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        encabezado = new JPanel();
        regresarPanel = new JPanel();
        regresarBtn = new JButton();
        titulo = new JLabel();
        centro = new JPanel();
        hoyPanel = new JPanel();
        hoyLabel = new JLabel();
        recaudacionLabel = new JLabel();
        filtroLabel = new JLabel();
        filtroBox = new JComboBox<>();
        detallesBtn = new JButton();
        jScrollPane1 = new JScrollPane();
        tabla = new JTable();

        setTitle("Recaudación");
        // windowClosing events still fire with this setting. Only a WindowListener can make the X
        // do anything.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setIconImage(new ImageIcon(getClass().getResource("/img/diamond.png")).getImage());
        setMinimumSize(new Dimension(900, 600));

        encabezado.setBackground(new Color(250, 250, 250));
        // In PAGE_START, BorderLayout uses only the preferred height, so the header is 80 px tall
        // and always as wide as the window.
        encabezado.setPreferredSize(new Dimension(800, 80));
        // The 20 px horizontal gap separates the back button from the title.
        encabezado.setLayout(new BorderLayout(20, 0));
        encabezado.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 20));

        regresarBtn.setFont(new Font("Segoe UI", Font.BOLD, 14));
        regresarBtn.setText("REGRESAR");
        regresarBtn.setCursor(new Cursor(Cursor.HAND_CURSOR));
        regresarBtn.setPreferredSize(new Dimension(140, 50));
        // regresarPanel is transparent so the header colour shows through. Its GridBagLayout
        // centres the button vertically in the 80 px header.
        regresarPanel.setOpaque(false);
        regresarPanel.setLayout(new GridBagLayout());
        regresarPanel.add(regresarBtn, new GridBagConstraints());
        encabezado.add(regresarPanel, BorderLayout.LINE_START);

        titulo.setFont(new Font("Segoe UI", Font.PLAIN, 36));
        titulo.setForeground(new Color(64, 95, 118));
        titulo.setText("Recaudación");
        encabezado.add(titulo, BorderLayout.CENTER);

        getContentPane().add(encabezado, BorderLayout.PAGE_START);

        centro.setBackground(new Color(250, 250, 250));
        centro.setLayout(new BorderLayout(0, 10));
        centro.setBorder(BorderFactory.createEmptyBorder(10, 40, 30, 40));

        hoyPanel.setBackground(new Color(250, 250, 250));
        hoyPanel.setLayout(new GridBagLayout());

        hoyLabel.setFont(new Font("Segoe UI", Font.PLAIN, 22));
        hoyLabel.setForeground(new Color(56, 60, 70));
        hoyLabel.setText("Recaudación de hoy");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The total and its caption span columns 0 to 3. Column 2 is left empty, and detallesBtn
        // in column 3 has the only weightx, so it takes all the extra width and LINE_END pushes it
        // to the right edge.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        hoyPanel.add(hoyLabel, gridBagConstraints);

        recaudacionLabel.setFont(new Font("Segoe UI Semibold", Font.PLAIN, 36));
        recaudacionLabel.setForeground(new Color(51, 55, 65));
        // This is a placeholder until setRecaudacion replaces it.
        recaudacionLabel.setText("$0,0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 15, 0);
        hoyPanel.add(recaudacionLabel, gridBagConstraints);

        filtroLabel.setFont(new Font("Segoe UI", Font.PLAIN, 18));
        filtroLabel.setText("Agrupar por:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        hoyPanel.add(filtroLabel, gridBagConstraints);

        filtroBox.setFont(new Font("Segoe UI", Font.PLAIN, 18));
        // The controller compares the selected item with these exact strings.
        filtroBox.setModel(new DefaultComboBoxModel<>(new String[] { "Día", "Mes", "Año" }));
        filtroBox.setPreferredSize(new Dimension(120, 34));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        hoyPanel.add(filtroBox, gridBagConstraints);

        detallesBtn.setFont(new Font("Segoe UI", Font.BOLD, 14));
        detallesBtn.setText("DETALLES");
        detallesBtn.setCursor(new Cursor(Cursor.HAND_CURSOR));
        detallesBtn.setPreferredSize(new Dimension(140, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        hoyPanel.add(detallesBtn, gridBagConstraints);

        centro.add(hoyPanel, BorderLayout.PAGE_START);

        // Column 0 holds the VentaFecha itself; its toString is the period.
        tabla.setModel(new DefaultTableModel(new Object[][] {}, new String[] { "Fecha", "Total", "Ventas" }) {
            @Override
            public boolean isCellEditable(int fila, int columna) {
                return false;
            }
        });
        tabla.setFont(new Font("Segoe UI", Font.PLAIN, 16));
        tabla.setRowHeight(28);
        tabla.getTableHeader().setFont(new Font("Segoe UI", Font.BOLD, 16));
        tabla.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tabla);

        centro.add(jScrollPane1, BorderLayout.CENTER);

        getContentPane().add(centro, BorderLayout.CENTER);

        // pack runs before centring, so centring uses the packed size; the constructor then
        // maximizes the window.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * The whole label text is replaced, so the caller includes the "$" and chooses the number
     * format.
     */
    public void setRecaudacion(String recaudacion) {
        recaudacionLabel.setText(recaudacion);
    }

    /**
     * The model is a DefaultTableModel. For the selected row, column 0 holds a VentaFecha, which
     * is the type that PanelDetalleRecaudacion takes.
     */
    public JTable getTabla() {
        return tabla;
    }

    /**
     * The items are exactly "Día", "Mes" and "Año". The controller reads the selection to choose
     * how to group the totals.
     */
    public JComboBox<String> getFiltroBox() {
        return filtroBox;
    }

    public JButton getDetallesBtn() {
        return detallesBtn;
    }

    public JButton getRegresarBtn() {
        return regresarBtn;
    }

    private JPanel centro;
    private JButton detallesBtn;
    private JPanel encabezado;
    private JComboBox<String> filtroBox;
    private JLabel filtroLabel;
    private JLabel hoyLabel;
    private JPanel hoyPanel;
    private JScrollPane jScrollPane1;
    private JLabel recaudacionLabel;
    private JButton regresarBtn;
    private JPanel regresarPanel;
    private JTable tabla;
    private JLabel titulo;
}
