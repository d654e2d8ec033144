/*
 * Sales window: a table of sales (latest ones at start), a search field, and a date filter shown
 * when "Por fecha" is chosen. Its controller catches the window's X and Escape and returns to the
 * reports hub.
 */
package Vista;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Builds the sales browser: a header with a back button and a title, a row of search and filter
 * controls, and a read-only four-column table filling the rest. initComponents lays everything out
 * once and leaves all behaviour to a controller. The controller reaches each control through the
 * getters: it fills the table, reads the search text and the chosen date, and reacts to the
 * buttons. The two radio buttons share one ButtonGroup and start with the latest-sales option
 * selected while the date filter is hidden, so the selection and what is shown agree before any
 * controller acts.
 */
public class VistaVentas extends JFrame {

    public VistaVentas() {
        initComponents();
        setExtendedState(MAXIMIZED_BOTH);
    }

    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        encabezado = new JPanel();
        volverPanel = new JPanel();
        volverBtn = new JButton();
        titulo = new JLabel();
        centro = new JPanel();
        controles = new JPanel();
        buscarTxt = new JTextField();
        buscarBtn = new JButton();
        ultimasRBtn = new JRadioButton();
        fechaRBtn = new JRadioButton();
        grupoFiltro = new ButtonGroup();
        filtroPanel = new JPanel();
        fechaChooser = new JDateChooser();
        fechaBtn = new JButton();
        detallesBtn = new JButton();
        jScrollPane1 = new JScrollPane();
        tablaVentas = new JTable();

        setTitle("Ventas");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setIconImage(new ImageIcon(getClass().getResource("/img/diamond.png")).getImage());
        setMinimumSize(new Dimension(1100, 600));

        encabezado.setBackground(new Color(250, 250, 250));
        encabezado.setPreferredSize(new Dimension(800, 80));
        // The 20-pixel horizontal gap separates the back button on the left from the title, which
        // takes the remaining width.
        encabezado.setLayout(new BorderLayout(20, 0));
        encabezado.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 20));

        // The panel is transparent so the header's background shows around the back button, and
        // its GridBagLayout centres the button vertically in the 80-pixel band.
        volverPanel.setOpaque(false);
        volverPanel.setLayout(new GridBagLayout());
        volverBtn.setFont(new Font("Segoe UI", Font.BOLD, 14));
        volverBtn.setText("VOLVER");
        volverBtn.setCursor(new Cursor(Cursor.HAND_CURSOR));
        volverBtn.setPreferredSize(new Dimension(140, 50));
        volverPanel.add(volverBtn, new GridBagConstraints());
        encabezado.add(volverPanel, BorderLayout.LINE_START);

        titulo.setFont(new Font("Segoe UI", Font.PLAIN, 36));
        titulo.setForeground(new Color(64, 95, 118));
        titulo.setText("Ventas");
        encabezado.add(titulo, BorderLayout.CENTER);

        getContentPane().add(encabezado, BorderLayout.PAGE_START);

        centro.setBackground(new Color(250, 250, 250));
        centro.setLayout(new BorderLayout(0, 10));
        centro.setBorder(BorderFactory.createEmptyBorder(10, 40, 30, 40));

        controles.setBackground(new Color(250, 250, 250));
        controles.setLayout(new GridBagLayout());

        buscarTxt.setFont(new Font("Segoe UI", Font.PLAIN, 16));
        buscarTxt.setPreferredSize(new Dimension(200, 34));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 8);
        // The controls sit in one row at columns 0 to 5: search text, search button, the two radio
        // buttons, the date filter panel and the details button.
        controles.add(buscarTxt, gridBagConstraints);

        buscarBtn.setFont(new Font("Segoe UI", Font.BOLD, 14));
        buscarBtn.setText("BUSCAR");
        buscarBtn.setCursor(new Cursor(Cursor.HAND_CURSOR));
        buscarBtn.setPreferredSize(new Dimension(110, 34));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 20);
        controles.add(buscarBtn, gridBagConstraints);

        ultimasRBtn.setFont(new Font("Segoe UI", Font.PLAIN, 16));
        ultimasRBtn.setText("Últimas ventas");
        ultimasRBtn.setOpaque(false);
        ultimasRBtn.setSelected(true);
        // The ButtonGroup lets only one of the two options be selected at a time. This one starts
        // selected, which matches the hidden date filter.
        grupoFiltro.add(ultimasRBtn);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        controles.add(ultimasRBtn, gridBagConstraints);

        fechaRBtn.setFont(new Font("Segoe UI", Font.PLAIN, 16));
        fechaRBtn.setText("Por fecha");
        fechaRBtn.setOpaque(false);
        grupoFiltro.add(fechaRBtn);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        controles.add(fechaRBtn, gridBagConstraints);

        // Shown by the controller when "Por fecha" is chosen.
        filtroPanel.setOpaque(false);
        filtroPanel.setLayout(new GridBagLayout());
        // GridBagLayout skips hidden components, so column 4 takes no space while the panel is
        // hidden.
        filtroPanel.setVisible(false);

        fechaChooser.setFont(new Font("Segoe UI", Font.PLAIN, 16));
        // Dates are shown and typed as day-month-year with a four-digit year. The chooser starts
        // on the current date, so getFecha returns today if the user never changes it.
        fechaChooser.setDateFormatString("dd-MM-yyyy");
        fechaChooser.setDate(new Date());
        fechaChooser.setPreferredSize(new Dimension(150, 34));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 8);
        filtroPanel.add(fechaChooser, gridBagConstraints);

        fechaBtn.setFont(new Font("Segoe UI", Font.BOLD, 14));
        fechaBtn.setText("Filtrar");
        fechaBtn.setCursor(new Cursor(Cursor.HAND_CURSOR));
        fechaBtn.setPreferredSize(new Dimension(100, 34));
        filtroPanel.add(fechaBtn, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        controles.add(filtroPanel, gridBagConstraints);

        detallesBtn.setFont(new Font("Segoe UI", Font.BOLD, 14));
        detallesBtn.setText("DETALLES");
        detallesBtn.setCursor(new Cursor(Cursor.HAND_CURSOR));
        detallesBtn.setPreferredSize(new Dimension(140, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        // Only this cell has horizontal weight, so all spare width goes to column 5. LINE_END then
        // pushes the details button to the right edge while the other controls stay packed at the
        // left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        controles.add(detallesBtn, gridBagConstraints);

        centro.add(controles, BorderLayout.PAGE_START);

        // Column 0 holds the Venta itself; its toString is the date shown.
        tablaVentas.setModel(new DefaultTableModel(new Object[][] {},
                new String[] { "Fecha", "Medio de pago", "Cajero", "Total" }) {
            // Returning false for every cell keeps the table read-only; rows can still be
            // selected.
            @Override
            public boolean isCellEditable(int fila, int columna) {
                return false;
            }
        });
        tablaVentas.setFont(new Font("Segoe UI", Font.PLAIN, 16));
        tablaVentas.setRowHeight(28);
        tablaVentas.getTableHeader().setFont(new Font("Segoe UI", Font.BOLD, 16));
        // A fixed column order keeps view indexes equal to model indexes, so reading column 0 by
        // index gets the stored object.
        tablaVentas.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tablaVentas);

        centro.add(jScrollPane1, BorderLayout.CENTER);

        getContentPane().add(centro, BorderLayout.CENTER);

        pack();
        // The window is centred after packing. The constructor maximizes it afterwards, and the
        // minimum size of 1100 by 600 bounds the restored size.
        setLocationRelativeTo(null);
    }

    public JTable getTablaVentas() {
        return tablaVentas;
    }

    public JTextField getBuscarTxt() {
        return buscarTxt;
    }

    public JButton getBuscarBtn() {
        return buscarBtn;
    }

    public JRadioButton getUltimasRBtn() {
        return ultimasRBtn;
    }

    public JRadioButton getFechaRBtn() {
        return fechaRBtn;
    }

    public JPanel getFiltroPanel() {
        return filtroPanel;
    }

    /**
     * Returns whatever date the chooser holds at the moment of the call.
     */
    public Date getFecha() {
        return fechaChooser.getDate();
    }

    public JButton getFechaBtn() {
        return fechaBtn;
    }

    public JButton getDetallesBtn() {
        return detallesBtn;
    }

    public JButton getVolverBtn() {
        return volverBtn;
    }

    private JButton buscarBtn;
    private JTextField buscarTxt;
    private JPanel centro;
    private JPanel controles;
    private JButton detallesBtn;
    private JPanel encabezado;
    private JButton fechaBtn;
    private JDateChooser fechaChooser;
    private JRadioButton fechaRBtn;
    private JPanel filtroPanel;
    private ButtonGroup grupoFiltro;
    private JScrollPane jScrollPane1;
    private JTable tablaVentas;
    private JLabel titulo;
    private JRadioButton ultimasRBtn;
    private JButton volverBtn;
    private JPanel volverPanel;
}
