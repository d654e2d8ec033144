/*
 * Validates the registration form and stores the user through UsuariosDAO with a password
 * encrypted by Encriptador. The first account created becomes Administrador and every later one
 * Empleado. Both constructors build the same window; the Runnable one only replaces where the user
 * is sent afterwards.
 */
package Controlador;

import Modelo.AtajosBase;
import Modelo.Encriptador;
import Modelo.UsuariosDAO;

import Vista.VistaRegistro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**
 * Registration screen. Every exit, including a successful registration, disposes this window and
 * opens a new login, or runs the given action when the accounts screen opened it.
 */
public class ControladorRegistro extends AtajosBase{
    private VistaRegistro vista;
    UsuariosDAO dao = new UsuariosDAO();
    /**
     * Default destination is a method reference to the ControladorLogin constructor, so each exit
     * builds a new login screen.
     */
    private Runnable volver = ControladorLogin::new;

    public ControladorRegistro(Runnable volver){
        // Delegates window setup to the other constructor, then replaces the destination.
        // Listeners read volver only when an event fires, after this assignment, so they see the
        // caller's action.
        this((ControladorLogin) null);
        this.volver = volver;
    }

    public ControladorRegistro(ControladorLogin login){
        vista = new VistaRegistro();
        vista.setVisible(true);

        asignarEscape(vista.getRootPane());

        vista.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                volverAVistaAnterior();
            }
        });

        JButton btnConfirmar = vista.getBtnConfirmar();
        btnConfirmar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                String nombre = vista.getNombre();
                String contraseña = vista.getContraseña();
                int dni = vista.getDNI();
                String confirmarContraseña = vista.getConfirmarContraseña();

                // A DNI of 0 counts as empty; both passwords must be filled and equal before
                // anything is stored.
                if (nombre.equals("") || contraseña.equals("") || dni == 0 || confirmarContraseña.equals("")) {
                    JOptionPane.showMessageDialog(vista, "Los campos no pueden estar vacíos");
                } else if (!contraseña.equals(confirmarContraseña)) {
                    JOptionPane.showMessageDialog(vista, "Las contraseñas no coinciden");
                } else {
                    registrarUsuario(nombre, dni, contraseña);
                    // The window closes after the attempt whatever registrarUsuario reported,
                    // including an existing DNI or a database error.
                    volverAVistaAnterior();
                }
            }
        });

        vista.getVolverBtn().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                volverAVistaAnterior();
            }
        });
    }

    private void asignarEscape(JComponent componente) {
        InputMap inputMap = componente.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap actionMap = componente.getActionMap();

        KeyStroke escape = KeyStroke.getKeyStroke("ESCAPE");

        inputMap.put(escape, "cerrarVentana");

        actionMap.put("cerrarVentana", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                volverAVistaAnterior();
            }
        });
    }

    @Override
    public void volverAVistaAnterior(){
        // Disposes first so the next screen opens with this window already gone.
        vista.dispose();
        volver.run();
    }

    public void registrarUsuario(String nombre,int dni, String contraseña) {

        try {
            // An existing DNI stops registration with a message, and nothing is inserted.
            if (dao.existeUsuario(dni)) {
                JOptionPane.showMessageDialog(this.vista,"El usuario ya existe");
            }else {
                // Only the encrypted form is passed to the DAO.
                String contraseñaEncriptada = Encriptador.encriptar(contraseña);

                // El primer usuario registrado pasa a ser administrador
                if (dao.cantidadUsuarios() != 0){
                    dao.insertarUsuario(nombre, dni, contraseñaEncriptada, "Empleado");
                    JOptionPane.showMessageDialog(vista, "¡Bienvenido "+nombre+"!");
                }else {
                    dao.insertarUsuario(nombre, dni, contraseñaEncriptada, "Administrador");
                }
            }
        } catch (SQLException e) {
            // Any SQL error from the lookup, count or insert ends in this one generic message.
            JOptionPane.showMessageDialog(this.vista, "Error en el registro");
        }
    }
}//Fin de la clase
