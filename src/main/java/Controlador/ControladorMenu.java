/*
 * Builds the main menu after login. It shows either the admin card or the employee card by role
 * and fills in the user's name. Each button hides the menu and starts another controller. The
 * products, accounts and reports screens receive this controller, while the checkout receives only
 * the user and later builds its own menu. Escape and the logout button both lead to cerrarSesion,
 * which asks first and then returns to a fresh login screen.
 */
package Controlador;

import Modelo.Usuario;

import Vista.VistaMenu;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class ControladorMenu {
    private Usuario usuario;
    private VistaMenu vista;

    public ControladorMenu(Usuario usuario) {
        this.usuario = usuario;
        vista = new VistaMenu();

        // The cast requires the main panel to use a CardLayout. "MenuPrincipal" is shown first and
        // is replaced by "MenuEmpleado" when the role equals "Empleado" in any letter case; every
        // other role keeps the main card.
        CardLayout cardLayout = (CardLayout) vista.getPanelPrincipal().getLayout();
        cardLayout.show(vista.getPanelPrincipal(), "MenuPrincipal");
        if (this.usuario.getRol().equalsIgnoreCase("Empleado")) {
            cardLayout.show(vista.getPanelPrincipal(), "MenuEmpleado");
            vista.getProductosEmpleado().requestFocus();
        }

        asignarEscape(vista.getRootPane());
        // One listener serves both product buttons, because each card has its own button for the
        // same screen.
        ActionListener abrirProductos = e -> {
            vista.setVisible(false);
            new ControladorProductos(usuario, this);
        };
        vista.getBtnProductos().addActionListener(abrirProductos);
        vista.getBtnProductosEmpleado().addActionListener(abrirProductos);

        vista.getBtnCuentas().addActionListener(e -> {
            vista.setVisible(false);
            new ControladorUsuarios(this);
        });

        // The checkout gets only the user, not this menu, so coming back from it creates a new
        // ControladorMenu.
        ActionListener abrirCaja = e -> {
            vista.setVisible(false);
            new ControladorCajeo(usuario);
        };
        vista.getBtnCajear().addActionListener(abrirCaja);
        vista.getBtnCajeroEmpleado().addActionListener(abrirCaja);

        vista.getReportesBtn().addActionListener(e -> {
            vista.setVisible(false);
            new ControladorReportes(this); // Pasamos la referencia de este controlador (el menú)
        });

        vista.getBtnCerrarSesion().addActionListener(e -> cerrarSesion());
        // The name is written to both welcome labels because either card may be the one showing.
        vista.getBienvenida().setText(usuario.getNombre());
        vista.getBienvenidaEmpleado().setText(usuario.getNombre());
    }

    public void mostrarMenu() {
        vista.setVisible(true);
    }

    private void asignarEscape(JComponent componente) {
        InputMap inputMap = componente.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap actionMap = componente.getActionMap();
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cerrarVentana");
        actionMap.put("cerrarVentana", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                cerrarSesion();
            }
        });
    }

    /**
     * Only YES continues; choosing NO or closing the dialog keeps the session open. On YES the
     * user reference is cleared, the menu closed, and a new ControladorLogin started.
     */
    public void cerrarSesion() {
        int opcion = JOptionPane.showConfirmDialog(
                null,
                "¿Está seguro de cerrar sesión?",
                "Confirmar Cierre de Sesión",
                JOptionPane.YES_NO_OPTION);

        if (opcion == JOptionPane.YES_OPTION) {
            usuario = null;
            vista.dispose();
            new ControladorLogin();
        }
    }

}
