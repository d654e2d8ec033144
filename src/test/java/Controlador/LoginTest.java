/*
 * Drives the login window end to end against a fresh database. Each test resets the database
 * through Prueba, opens the window by constructing ControladorLogin, and reaches its private text
 * fields by reflection. Prueba's background thread answers every JOptionPane and records its text,
 * so the rejections are checked as the ordered list Prueba.mensajes. The second test moves focus
 * between the fields, with enfocar polling until focus has actually arrived, and checks that typed
 * text is kept.
 */
package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Modelo.Encriptador;
import Modelo.UsuariosDAO;

import Vista.VistaLogin;
import Vista.VistaMenu;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class LoginTest {

    // Todo en un paso del hilo de Swing: el campo DNI se vacía cuando recupera el foco
    static void ingresar(VistaLogin vista, String dni, String contraseña) throws Exception {
        JTextField dniTxt = Prueba.campo(vista, "DNItxt");
        JTextField contraseñaTxt = Prueba.campo(vista, "contraseñatxt");
        SwingUtilities.invokeAndWait(() -> {
            dniTxt.setText(dni);
            contraseñaTxt.setText(contraseña);
            // The click runs on the event thread, so a message dialog it opens is answered by
            // Prueba's background thread instead of blocking this test.
            vista.getBtnLogin().doClick();
        });
    }

    @Test
    void rechazosYLoginCorrecto() throws Exception {
        Prueba.baseNueva();
        UsuariosDAO dao = new UsuariosDAO();
        // Beto is inserted and then deleted, leaving an inactive account whose correct password
        // must still be refused.
        dao.insertarUsuario("Ana", 111, Encriptador.encriptar("clave"), "Administrador");
        dao.insertarUsuario("Beto", 222, Encriptador.encriptar("clave"), "Empleado");
        dao.eliminarUsuario(dao.obtenerUsuario(222).getId());
        new ControladorLogin();
        VistaLogin vista = Prueba.ventana(VistaLogin.class);

        // The four attempts map in order onto the four expected messages: empty DNI, the
        // placeholder text, a wrong password and the inactive user.
        ingresar(vista, "", "clave");
        ingresar(vista, "Ingrese su DNI", "clave");
        ingresar(vista, "111", "mala");
        ingresar(vista, "222", "clave");
        assertEquals(java.util.List.of("Por favor, rellene los campos", "Por favor, rellene los campos",
                "Credenciales incorrectas", "Acceso denegado"), Prueba.mensajes);
        // After every rejection the login window must still be on screen.
        assertTrue(vista.isShowing());

        // Only a valid active user opens VistaMenu, and the login window is then disposed, which
        // isDisplayable being false confirms.
        ingresar(vista, "111", "clave");
        assertTrue(Prueba.ventana(VistaMenu.class).isShowing());
        assertFalse(vista.isDisplayable());
    }

    /** Volver a un campo con el foco no borra lo que ya se escribió. */
    @Test
    void elFocoConservaLoEscrito() throws Exception {
        Prueba.baseNueva();
        new ControladorLogin();
        VistaLogin vista = Prueba.ventana(VistaLogin.class);
        JTextField dni = Prueba.campo(vista, "DNItxt");
        JTextField contraseña = Prueba.campo(vista, "contraseñatxt");
        // Each value is typed after its field gains focus, so the later returns of focus are the
        // only events that could wipe it.
        enfocar(dni);
        dni.setText("111");
        enfocar(contraseña);
        contraseña.setText("clave");
        enfocar(dni);
        assertEquals("111", dni.getText());
        enfocar(contraseña);
        assertEquals("clave", contraseña.getText());
    }

    static void enfocar(JTextField campo) throws Exception {
        SwingUtilities.invokeAndWait(campo::requestFocusInWindow);
        // Polls up to 100 times at 20 ms, about two seconds, because requestFocusInWindow only
        // asks for focus and the change arrives later through the event queue.
        for (int i = 0; i < 100 && !campo.isFocusOwner(); i++) {
            Thread.sleep(20);
        }
        // The check runs on the event thread, after the focus events already queued have been
        // handled.
        SwingUtilities.invokeAndWait(() -> assertTrue(campo.isFocusOwner()));
    }
}
