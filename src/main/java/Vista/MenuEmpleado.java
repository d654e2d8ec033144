/*
 * Builds the employee main menu panel. The header holds a welcome label and an account button; the
 * body holds a title above two large buttons for products and checkout. The constructor builds the
 * components first, then wires the arrow keys so focus moves among the three buttons without a
 * mouse. Getters hand out the products and checkout buttons and the welcome label, so outside code
 * can attach actions or change the greeting.
 */
package Vista;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MenuEmpleado extends javax.swing.JPanel {

    public MenuEmpleado() {
        initComponents();
        // initComponents must run first, because the buttons are null until it creates them.
        productosBtn.requestFocus();
        // From products, Up or Down moves focus to the account button, and Left or Right moves it
        // to checkout.
        productosBtn.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
                    cuentasBtn.requestFocus();
                }
                else if (e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT) {
                    cajaBtn.requestFocus();
                }
            }
        });
        // Mirrors the products listener: Up or Down returns to products, and Left or Right goes to
        // checkout. Checkout itself gets no key listener, so arrows pressed there do not move
        // focus.
        cuentasBtn.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
                    productosBtn.requestFocus();
                }
                else if (e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT) {
                    cajaBtn.requestFocus();
                }
            }
        });
    }

    /**
     * The header jPanel1 has the greeting in the centre and jPanel2 with the account button on the
     * right. The body jPanel5 has the title panel jPanel6 on top and the button grid jPanel8 in
     * the centre.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        cuentasBtn = new JButton();
        bienvenida = new JLabel();
        jPanel5 = new JPanel();
        jPanel6 = new JPanel();
        jLabel1 = new JLabel();
        jPanel8 = new JPanel();
        productosBtn = new JButton();
        cajaBtn = new JButton();

        setLayout(new BorderLayout());

        jPanel1.setBackground(new Color(250, 250, 250));
        jPanel1.setPreferredSize(new Dimension(800, 80));
        // Leaves a 20-pixel horizontal gap between the greeting and the account button column.
        jPanel1.setLayout(new BorderLayout(20, 0));

        jPanel2.setBackground(new Color(250, 250, 250));
        jPanel2.setPreferredSize(new Dimension(160, 90));
        // With default constraints, GridBagLayout centres the single account button inside its
        // 160-pixel-wide panel.
        jPanel2.setLayout(new GridBagLayout());

        cuentasBtn.setFont(new Font("Segoe UI", Font.BOLD, 14));
        // Images load from /img on the classpath. A missing file makes getResource return null,
        // and the ImageIcon constructor then fails.
        cuentasBtn.setIcon(new ImageIcon(getClass().getResource("/img/user.png")));
        cuentasBtn.setText("MI CUENTA");
        cuentasBtn.setPreferredSize(new Dimension(160, 50));
        cuentasBtn.setRolloverEnabled(false);
        cuentasBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cuentasBtnActionPerformed(evt);
            }
        });
        jPanel2.add(cuentasBtn, new GridBagConstraints());

        jPanel1.add(jPanel2, BorderLayout.LINE_END);

        bienvenida.setFont(new Font("Segoe UI", Font.PLAIN, 30));
        bienvenida.setForeground(new Color(56, 60, 70));
        bienvenida.setIcon(new ImageIcon(getClass().getResource("/img/user.png")));
        bienvenida.setText("¡Bienvenido/a, Usuario!");
        bienvenida.setIconTextGap(12);
        jPanel1.add(bienvenida, BorderLayout.CENTER);

        add(jPanel1, BorderLayout.PAGE_START);

        jPanel5.setLayout(new BorderLayout());

        jPanel6.setBackground(new Color(250, 250, 250));

        jLabel1.setFont(new Font("Segoe UI", Font.PLAIN, 36));
        jLabel1.setForeground(new Color(64, 95, 118));
        jLabel1.setText("Menú principal");
        jPanel6.add(jLabel1);

        jPanel5.add(jPanel6, BorderLayout.PAGE_START);

        jPanel8.setBackground(new Color(250, 250, 250));
        GridBagLayout jPanel8Layout = new GridBagLayout();
        // Seven zero minimum widths. Products sits in column 0 and checkout in column 2, leaving
        // column 1 empty between them.
        jPanel8Layout.columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0};
        jPanel8Layout.rowHeights = new int[] {0};
        jPanel8.setLayout(jPanel8Layout);

        productosBtn.setFont(new Font("Segoe UI", Font.BOLD, 18));
        productosBtn.setForeground(new Color(51, 55, 65));
        productosBtn.setIcon(new ImageIcon(getClass().getResource("/img/products.png")));
        productosBtn.setText("  PRODUCTOS");
        // A 200x200 preferred size keeps both main buttons square.
        productosBtn.setPreferredSize(new Dimension(200, 200));
        productosBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                productosBtnActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Equal weightx on both buttons splits spare width evenly between their two columns.
        gridBagConstraints.weightx = 1.0;
        // Both buttons share one row, and GridBagLayout gives a row the largest weighty of its
        // components, so checkout's 1.0 decides the row's weight.
        gridBagConstraints.weighty = 0.1;
        jPanel8.add(productosBtn, gridBagConstraints);

        cajaBtn.setFont(new Font("Segoe UI", Font.BOLD, 18));
        cajaBtn.setForeground(new Color(51, 55, 65));
        cajaBtn.setIcon(new ImageIcon(getClass().getResource("/img/cash-machine.png")));
        cajaBtn.setText(" CAJA");
        cajaBtn.setPreferredSize(new Dimension(200, 200));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel8.add(cajaBtn, gridBagConstraints);

        jPanel5.add(jPanel8, BorderLayout.CENTER);

        add(jPanel5, BorderLayout.CENTER);
    }

    private void productosBtnActionPerformed(java.awt.event.ActionEvent evt) {
        // Codigo para el brindar acción al botón 1
    }

    private void cuentasBtnActionPerformed(java.awt.event.ActionEvent evt) {
        // Codigo para el brindar acción al botón 2
    }

    /**
     * Returns the live button, so listeners added by the caller act on the menu as shown.
     */
    public JButton getProductosBtn() {
        return productosBtn;
    }

    public JButton getCajaBtn() {
        return cajaBtn;
    }

    /**
     * The label starts with a generic greeting; callers can replace its text through this
     * reference.
     */
    public JLabel getBienvenida() {
        return bienvenida;
    }

    /**
     * All of these are assigned in initComponents and are null before it runs.
     */
    private javax.swing.JLabel bienvenida;
    private javax.swing.JButton cajaBtn;
    private javax.swing.JButton cuentasBtn;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JButton productosBtn;
}
