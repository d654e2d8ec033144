/*
 * Main menu window. Its main panel is a CardLayout with two cards: "MenuPrincipal", the
 * administrator's menu (products, accounts, checkout, reports, log out), and "MenuEmpleado", the
 * employee's menu panel. The controller shows the card for the user's role. Closing this window
 * ends the program.
 */
package Vista;

import java.awt.BorderLayout;
import java.awt.CardLayout;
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
 * Builds a maximized main-menu frame whose whole content is one CardLayout panel, so a single card
 * shows at a time. The administrator card stacks a header, holding the welcome label and the
 * log-out button, over a title and a two-by-two grid of large buttons. The employee card is a
 * MenuEmpleado. Its buttons and welcome label are reached through the delegating getters here,
 * without touching MenuEmpleado directly. Switching cards takes the CardLayout from
 * getPanelPrincipal and the card names given when the cards are added.
 */
public class VistaMenu extends JFrame {

    public VistaMenu() {
        initComponents();
        setExtendedState(MAXIMIZED_BOTH);
    }

    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        panelPrincipal = new JPanel();
        menuPrincipal = new JPanel();
        encabezado = new JPanel();
        bienvenida = new JLabel();
        cerrarSesionBtn = new JButton();
        jPanel1 = new JPanel();
        centro = new JPanel();
        titulo = new JLabel();
        botones = new JPanel();
        productosBtn = new JButton();
        cuentasBtn = new JButton();
        cajaBtn = new JButton();
        reportesBtn = new JButton();
        // Created along with the other components so it exists when it is added as the second
        // card.
        menuEmpleado = new MenuEmpleado();

        setTitle("Menú principal");
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setIconImage(new ImageIcon(getClass().getResource("/img/diamond.png")).getImage());
        setMinimumSize(new Dimension(900, 600));

        // Cards are added below under string names, and CardLayout.show needs exactly those names.
        panelPrincipal.setLayout(new CardLayout());

        menuPrincipal.setBackground(new Color(250, 250, 250));
        menuPrincipal.setLayout(new BorderLayout());

        encabezado.setBackground(new Color(250, 250, 250));
        encabezado.setPreferredSize(new Dimension(800, 80));
        encabezado.setLayout(new BorderLayout(20, 0));

        bienvenida.setFont(new Font("Segoe UI", Font.PLAIN, 30));
        bienvenida.setForeground(new Color(56, 60, 70));
        bienvenida.setIcon(new ImageIcon(getClass().getResource("/img/user.png")));
        // Placeholder text; getBienvenida exposes this label so the text can be replaced.
        bienvenida.setText("¡Bienvenido/a, Usuario!");
        bienvenida.setIconTextGap(12);
        encabezado.add(bienvenida, BorderLayout.CENTER);

        jPanel1.setBackground(new Color(250, 250, 250));
        // The wrapper has a 200-pixel preferred width in the header's LINE_END region, and its
        // GridBagLayout with default constraints centers the button inside it.
        jPanel1.setPreferredSize(new Dimension(200, 80));
        jPanel1.setLayout(new GridBagLayout());

        cerrarSesionBtn.setFont(new Font("Segoe UI", Font.BOLD, 14));
        cerrarSesionBtn.setText("CERRAR SESIÓN");
        cerrarSesionBtn.setCursor(new Cursor(Cursor.HAND_CURSOR));
        cerrarSesionBtn.setPreferredSize(new Dimension(170, 50));
        jPanel1.add(cerrarSesionBtn, new GridBagConstraints());

        encabezado.add(jPanel1, BorderLayout.LINE_END);

        menuPrincipal.add(encabezado, BorderLayout.PAGE_START);

        centro.setLayout(new BorderLayout());
        centro.setBackground(new Color(250, 250, 250));

        titulo.setFont(new Font("Segoe UI", Font.PLAIN, 36));
        titulo.setForeground(new Color(64, 95, 118));
        titulo.setText("Menú principal");
        titulo.setHorizontalAlignment(JLabel.CENTER);
        centro.add(titulo, BorderLayout.PAGE_START);

        botones.setBackground(new Color(250, 250, 250));
        botones.setLayout(new GridBagLayout());

        // Two rows of two big buttons.
        prepararBoton(productosBtn, "  PRODUCTOS", "/img/products.png");
        prepararBoton(cuentasBtn, " CUENTAS", "/img/user.png");
        prepararBoton(cajaBtn, " CAJA", "/img/cash-machine.png");
        prepararBoton(reportesBtn, "REPORTES", null);
        // Index i goes to column i % 2 and row i / 2, giving productos (0,0), cuentas (1,0), caja
        // (0,1) and reportes (1,1). With no weights the grid stays centered in its panel, and the
        // 40-pixel side insets leave 80 pixels between the columns.
        JButton[] orden = {productosBtn, cuentasBtn, cajaBtn, reportesBtn};
        for (int i = 0; i < orden.length; i++) {
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = i % 2;
            gridBagConstraints.gridy = i / 2;
            gridBagConstraints.insets = new Insets(20, 40, 20, 40);
            botones.add(orden[i], gridBagConstraints);
        }

        centro.add(botones, BorderLayout.CENTER);

        menuPrincipal.add(centro, BorderLayout.CENTER);

        // The first card added is the one shown at start.
        panelPrincipal.add(menuPrincipal, "MenuPrincipal");
        // "MenuEmpleado" is the name CardLayout.show must use to bring up this card.
        panelPrincipal.add(menuEmpleado, "MenuEmpleado");

        getContentPane().add(panelPrincipal, BorderLayout.CENTER);

        pack();
        // Centers the frame on the screen, the position used when it leaves the maximized state.
        setLocationRelativeTo(null);
    }

    /**
     * A null imagen skips the icon, as for reportesBtn; any other path is read from the classpath
     * and must exist. Every button gets the same 260 by 160 preferred size.
     */
    private void prepararBoton(JButton boton, String texto, String imagen) {
        boton.setFont(new Font("Segoe UI", Font.BOLD, 18));
        boton.setForeground(new Color(51, 55, 65));
        if (imagen != null) {
            boton.setIcon(new ImageIcon(getClass().getResource(imagen)));
        }
        boton.setText(texto);
        boton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        boton.setPreferredSize(new Dimension(260, 160));
    }

    /**
     * Its layout is the CardLayout holding both cards.
     */
    public JPanel getPanelPrincipal() {
        return panelPrincipal;
    }

    public JButton getBtnProductos() {
        return productosBtn;
    }

    public JButton getBtnCuentas() {
        return cuentasBtn;
    }

    public JButton getBtnCajear() {
        return cajaBtn;
    }

    public JButton getReportesBtn() {
        return reportesBtn;
    }

    public JButton getBtnCerrarSesion() {
        return cerrarSesionBtn;
    }

    public JLabel getBienvenida() {
        return bienvenida;
    }

    /**
     * Returns the same button as getBtnProductosEmpleado; either getter reaches it.
     */
    public JButton getProductosEmpleado() {
        return menuEmpleado.getProductosBtn();
    }

    public JButton getBtnProductosEmpleado() {
        return menuEmpleado.getProductosBtn();
    }

    public JButton getBtnCajeroEmpleado() {
        return menuEmpleado.getCajaBtn();
    }

    /**
     * The employee card's own welcome label, separate from bienvenida on the administrator card.
     */
    public JLabel getBienvenidaEmpleado() {
        return menuEmpleado.getBienvenida();
    }

    private JLabel bienvenida;
    private JPanel botones;
    private JButton cajaBtn;
    private JPanel centro;
    private JButton cerrarSesionBtn;
    private JButton cuentasBtn;
    private JPanel encabezado;
    private JPanel jPanel1;
    private MenuEmpleado menuEmpleado;
    private JPanel menuPrincipal;
    private JPanel panelPrincipal;
    private JButton productosBtn;
    private JButton reportesBtn;
    private JLabel titulo;
}
