/*
 * Small weighing window: shows the product's name, a field where the grams are typed and the
 * weight in kilograms. The weighed-product processor fills the name, updates the weight and
 * handles Enter in the field.
 */
package Vista;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * This is a plain JFrame, not a modal dialog, so showing it does not block the caller. The
 * reaction to Enter comes from a listener that the processor adds to getInput().
 */
public class PanelPesaje extends JFrame {

    public PanelPesaje() {
        initComponents();
        setLocationRelativeTo(null);
        // Requesting focus only works once the window is showing, so it is done when the window
        // opens. The cursor is then in the grams field straight away.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                input.requestFocusInWindow();
            }
        });
    }

    private void initComponents() {
        GridBagConstraints gbc;

        jPanel1 = new JPanel();
        producto = new JLabel();
        input = new JTextField();
        peso = new JLabel();
        ayuda = new JLabel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Pesaje");
        setIconImage(new ImageIcon(getClass().getResource("/img/diamond.png")).getImage());
        setResizable(false);

        jPanel1.setBackground(new Color(250, 250, 250));
        jPanel1.setBorder(BorderFactory.createEmptyBorder(15, 25, 15, 25));
        GridBagLayout jPanel1Layout = new GridBagLayout();
        // Rows 1, 3 and 5 are 10 px spacers. The name, input, weight and help text sit in rows 0,
        // 2, 4 and 6, all centred in one column.
        jPanel1Layout.rowHeights = new int[] {0, 10, 0, 10, 0, 10, 0};
        jPanel1.setLayout(jPanel1Layout);

        producto.setFont(new Font("Segoe UI Semibold", Font.PLAIN, 22));
        producto.setForeground(new Color(64, 95, 118));
        producto.setText("Producto");
        gbc = new GridBagConstraints();
        gbc.gridy = 0;
        jPanel1.add(producto, gbc);

        input.setFont(new Font("Segoe UI", Font.PLAIN, 20));
        input.setHorizontalAlignment(SwingConstants.CENTER);
        input.setPreferredSize(new Dimension(200, 36));
        gbc = new GridBagConstraints();
        gbc.gridy = 2;
        jPanel1.add(input, gbc);

        peso.setFont(new Font("Segoe UI", Font.BOLD, 32));
        peso.setForeground(new Color(56, 60, 70));
        // The starting text has three decimals, the resolution of whole grams; for example, 250 g
        // is 0.250 kg.
        peso.setText("0.000 kg");
        gbc = new GridBagConstraints();
        gbc.gridy = 4;
        jPanel1.add(peso, gbc);

        ayuda.setFont(new Font("Segoe UI", Font.PLAIN, 13));
        ayuda.setForeground(new Color(120, 120, 120));
        ayuda.setText("Ingrese el peso en gramos y presione Enter");
        gbc = new GridBagConstraints();
        gbc.gridy = 6;
        jPanel1.add(ayuda, gbc);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        // The minimum size is set before pack, and a window's size is never made smaller than its
        // minimum. The window therefore opens at least 380x240 even if the contents prefer less.
        setMinimumSize(new Dimension(380, 240));
        pack();
    }

    public JLabel getProducto() {
        return producto;
    }

    /**
     * The processor attaches its Enter handling to this field and reads the typed grams from it.
     */
    public JTextField getInput() {
        return input;
    }

    public JLabel getPeso() {
        return peso;
    }

    private JLabel ayuda;
    private JTextField input;
    private JPanel jPanel1;
    private JLabel peso;
    private JLabel producto;
}
