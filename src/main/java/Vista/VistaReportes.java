/*
 * Reports hub window: two big buttons that open the takings report and the sales list. Its
 * controller catches the window's X and Escape and returns to the menu.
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

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Builds a maximized window with a centred title and two large icon buttons side by side. The
 * buttons are offered through getters, so a controller decides what each one opens. initComponents
 * lays everything out, with prepararBoton giving both buttons the same font, icon, size and hand
 * cursor. The window registers no listeners itself.
 */
public class VistaReportes extends JFrame {

    public VistaReportes() {
        initComponents();
        // The window is maximized after packing; the minimum size of 900 by 600 set in
        // initComponents limits how small the restored window can be made.
        setExtendedState(MAXIMIZED_BOTH);
    }

    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        jPanel1 = new JPanel();
        titulo = new JLabel();
        botones = new JPanel();
        recaudacionBtn = new JButton();
        ventasBtn = new JButton();

        setTitle("Reportes");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setIconImage(new ImageIcon(getClass().getResource("/img/diamond.png")).getImage());
        setMinimumSize(new Dimension(900, 600));

        jPanel1.setBackground(new Color(250, 250, 250));
        jPanel1.setLayout(new BorderLayout());

        titulo.setFont(new Font("Segoe UI", Font.PLAIN, 36));
        titulo.setForeground(new Color(64, 95, 118));
        titulo.setText("Reportes");
        // Centred text in a label with a fixed 100-pixel preferred height forms the header band at
        // the top of the BorderLayout.
        titulo.setHorizontalAlignment(JLabel.CENTER);
        titulo.setPreferredSize(new Dimension(800, 100));
        jPanel1.add(titulo, BorderLayout.PAGE_START);

        botones.setBackground(new Color(250, 250, 250));
        botones.setLayout(new GridBagLayout());

        prepararBoton(recaudacionBtn, "RECAUDACIÓN", "/img/cash-machine.png");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The two buttons sit in columns 0 and 1 of one row, each with 40 pixels at the sides and
        // 20 above and below, so they stay grouped in the centre.
        gridBagConstraints.insets = new Insets(20, 40, 20, 40);
        botones.add(recaudacionBtn, gridBagConstraints);

        prepararBoton(ventasBtn, "VENTAS", "/img/products.png");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(20, 40, 20, 40);
        botones.add(ventasBtn, gridBagConstraints);

        jPanel1.add(botones, BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
        setLocationRelativeTo(null);
    }

    private void prepararBoton(JButton boton, String texto, String imagen) {
        boton.setFont(new Font("Segoe UI", Font.BOLD, 18));
        boton.setForeground(new Color(51, 55, 65));
        // The image path is a classpath resource. A missing one makes getResource return null, the
        // ImageIcon constructor fails, and the window is not built.
        boton.setIcon(new ImageIcon(getClass().getResource(imagen)));
        boton.setText(texto);
        // Leaves 10 pixels between icon and text on a 260 by 160 button.
        boton.setIconTextGap(10);
        boton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        boton.setPreferredSize(new Dimension(260, 160));
    }

    public JButton getRecaudacionButton() {
        return recaudacionBtn;
    }

    public JButton getVentasButton() {
        return ventasBtn;
    }

    private JPanel botones;
    private JPanel jPanel1;
    private JButton recaudacionBtn;
    private JLabel titulo;
    private JButton ventasBtn;
}
