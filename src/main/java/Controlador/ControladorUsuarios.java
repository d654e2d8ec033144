/*
 * Manages user accounts: the table lists users from UsuariosDAO with the Usuario object in the
 * first column, which role editing and deleting read back from the selected row. Adding hides this
 * window and opens the registration screen with cargarUsuarios as its return action. Because
 * cargarUsuarios also makes the window visible, the list reappears refreshed. Returning disposes
 * the window and shows the menu.
 */
package Controlador;

import Modelo.AtajosBase;
import Modelo.Usuario;
import Modelo.UsuariosDAO;

import Vista.VistaCuentas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

public class ControladorUsuarios extends AtajosBase {
    private VistaCuentas vista;
    private UsuariosDAO modelo;
    private ControladorMenu controladorMenu;

    public ControladorUsuarios(ControladorMenu controladorMenu) {
        this.vista = new VistaCuentas();
        this.modelo = new UsuariosDAO();
        this.controladorMenu = controladorMenu;
        // Shortcuts are assigned before inicializar shows the window through cargarUsuarios.
        asignarAtajos(this.vista);

        inicializar();
    }

    private void inicializar() {
        cargarUsuarios();

        vista.getAgregarBTN().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                agregarUsuario();
            }
        });

        vista.getEliminarBTN().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                eliminarUsuario();
                // The table reloads after every delete click, including when a dialog was
                // declined.
                cargarUsuarios();
            }
        });

        vista.getEditarRolBtn().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                editarRol();
            }
        });

        vista.getRegresarBTN().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                volverAVistaAnterior();
            }
        });
    }

    private void cargarUsuarios() {
        vista.setVisible(true);
        List<Usuario> usuarios = modelo.obtenerUsuarios();
        DefaultTableModel modeloTabla = (DefaultTableModel) vista.getTabla().getModel();
        // Cleared before adding because addRow appends; columns are Usuario, DNI and role.
        modeloTabla.setRowCount(0);

        for (Usuario usuario : usuarios) {
            modeloTabla.addRow(new Object[]{
                    usuario,
                    usuario.getDni(),
                    usuario.getRol()
            });
        }
    }

    // The registration window, with its checks, creates the account and comes back here.
    private void agregarUsuario(){
        vista.setVisible(false);
        new ControladorRegistro(this::cargarUsuarios);
    }

    private void editarRol(){
        int filaSeleccionada = vista.getTabla().getSelectedRow();
        if (filaSeleccionada == -1) {
            JOptionPane.showMessageDialog(null, "Seleccione un usuario para editar el rol.");
        } else {
            // Column 0 holds the Usuario, used for its id and name. Column 2 holds the role text
            // used as the current choice.
            Usuario usuario = (Usuario) vista.getTabla().getValueAt(filaSeleccionada, 0);
            String[] roles = {"Administrador", "Empleado"};

            String rolActual = (String) vista.getTabla().getValueAt(filaSeleccionada, 2);
            // The dialog preselects the current role. It returns null on cancel, and picking the
            // same role also skips the update.
            String nuevoRol = (String) JOptionPane.showInputDialog(
                    null,
                    "Seleccione el nuevo rol para " + usuario.getNombre() + ":",
                    "Editar Rol",
                    JOptionPane.QUESTION_MESSAGE,
                    null,
                    roles,
                    rolActual
            );

            if (nuevoRol != null && !nuevoRol.equals(rolActual)) {
                JOptionPane.showMessageDialog(null, "Rol de " + usuario.getNombre() + " cambiado a " + nuevoRol);
                // The role is updated by user id, then the table reloads to show it.
                modelo.actualizarRol(usuario.getId(), nuevoRol);
                cargarUsuarios();
            }
        }
    }

    private void eliminarUsuario() {
        // Two confirmations are needed; any answer other than Yes on either returns without
        // deleting.
        int opcion = JOptionPane.showConfirmDialog(null, "¿Está seguro de eliminar este usuario?");

        if (opcion == JOptionPane.YES_OPTION) {
            int opcion2 = JOptionPane.showConfirmDialog(null, "ADVERTENCIA: La opción de restaurar una cuenta todavía no está implementada :(");

            if (opcion2 == JOptionPane.YES_OPTION) {
                // The selected row is read only after both dialogs. With no selection nothing is
                // deleted and no message is shown.
                int filaSeleccionada = vista.getTabla().getSelectedRow();
                if (filaSeleccionada != -1) {
                    // La primera columna guarda el objeto Usuario
                    Usuario usuario = (Usuario) vista.getTabla().getValueAt(filaSeleccionada, 0);
                    modelo.eliminarUsuario(usuario.getId());
                    // The selection is cleared so no row stays selected when the listener reloads
                    // the table.
                    vista.getTabla().getSelectionModel().clearSelection();
                }
            } else {
                return;
            }
        }else {
            return;
        }
    }

    @Override
    public void volverAVistaAnterior() {
        vista.dispose();
        controladorMenu.mostrarMenu();
    }
}
