/*
 * Handles the login window. The login button checks that both fields are filled and that the user
 * exists, compares the password in its encrypted form, loads the user and opens the menu only for
 * an active account. The registration button closes this window and hands control to
 * ControladorRegistro. Shortcuts come from AtajosBase, where going back means leaving the
 * application.
 */
package Controlador;

import Modelo.AtajosBase;
import Modelo.Encriptador;
import Modelo.Usuario;
import Modelo.UsuariosDAO;

import Vista.VistaLogin;

import java.sql.SQLException;

import javax.swing.JOptionPane;

public class ControladorLogin extends AtajosBase {
    private Usuario usuarioActual;
    private VistaLogin vista;
    private UsuariosDAO modelo;
    private ControladorMenu menu;
    Encriptador encriptador = new Encriptador();

    public ControladorLogin() {
        vista = new VistaLogin();
        modelo = new UsuariosDAO();
        vista.setVisible(true);
        vista.getBtnLogin().addActionListener(e -> {
            String contraseña = vista.getContraseña();
            int Usuario = vista.getUsuario();

            // A user number of 0 counts as an empty field, along with an empty password.
            if (contraseña.isEmpty() || Usuario == 0) {
                JOptionPane.showMessageDialog(null, "Por favor, rellene los campos");
                return;
            }
            try {

                if (!modelo.existeUsuario(Usuario)) {
                    return;
                }

                // The typed password is run through the static Encriptador.encriptar, so the
                // database comparison is made against its encrypted form.
                String contraseñaEncriptada = Encriptador.encriptar(contraseña);
                if (!modelo.autenticarUsuario(vista.getUsuario(), contraseñaEncriptada)) {
                    JOptionPane.showMessageDialog(null, "Credenciales incorrectas");
                    return;
                }

                usuarioActual = modelo.obtenerUsuario(vista.getUsuario());
                // A user with correct credentials can still be refused here if the account is not
                // marked active.
                if (usuarioActual.isActivo()) {
                    vista.dispose();
                    menu = new ControladorMenu(usuarioActual);
                    menu.mostrarMenu();
                } else {
                    JOptionPane.showMessageDialog(null, "Acceso denegado");
                }
            } catch (SQLException e1) {
                JOptionPane.showMessageDialog(null, "Error al iniciar sesión: " + e1.getMessage());
                e1.printStackTrace();
            }
        });

        vista.getRegistroBtn().addActionListener(e -> {
            vista.dispose();
            new ControladorRegistro(this);
        });

        asignarAtajos(vista);
    }

    @Override
    public void volverAVistaAnterior() {
        // implementando el método y en vez de cerrar salir de la app, no hay vista a
        // la cual volver
        System.exit(0);
    }

}
