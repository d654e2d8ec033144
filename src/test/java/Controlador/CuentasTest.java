/*
 * Checks the account flows through their real controllers: registering from the login, the main
 * menu by role, and the accounts window that adds users, changes roles and deletes them. registrar
 * types into VistaRegistro's private fields by name and presses confirm. abrirRegistro reaches the
 * form from the login window, and nombres turns a table into name/role strings for comparison.
 * Each test resets the database with Prueba.baseNueva before acting, and answers to dialogs are
 * supplied through Prueba.responder before the clicks that ask for them.
 */
package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Modelo.Usuario;
import Modelo.UsuariosDAO;

import Vista.*;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.*;

import org.junit.jupiter.api.Test;

class CuentasTest {
    UsuariosDAO dao = new UsuariosDAO();

    static void registrar(VistaRegistro v, String nombre, String dni, String c1, String c2) throws Exception {
        // These names must match VistaRegistro's field names. The cast to JTextField also covers
        // the two password fields, since JPasswordField extends it.
        String[] campos = {"nombreTxt", "dniTxt", "contraseñaTxt", "confirmarTxt"};
        String[] textos = {nombre, dni, c1, c2};
        for (int i = 0; i < 4; i++) {
            ((JTextField) Prueba.campo(v, campos[i])).setText(textos[i]);
        }
        Prueba.clic(v.getBtnConfirmar());
    }

    static VistaRegistro abrirRegistro() throws Exception {
        Prueba.clic(Prueba.ventana(VistaLogin.class).getRegistroBtn());
        return Prueba.ventana(VistaRegistro.class);
    }

    static List<String> nombres(JTable t) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            // Joins columns 0 and 2 with a slash; for example, Ana and Administrador give
            // Ana/Administrador.
            l.add(t.getValueAt(i, 0) + "/" + t.getValueAt(i, 2));
        }
        return l;
    }

    @Test
    void registroPrimeroAdminLuegoEmpleadoYRechazos() throws Exception {
        // The form first rejects an empty name and then mismatched passwords, staying open both
        // times. The first valid account, Ana, closes the form and becomes Administrador, and no
        // message for it appears in the list. Later accounts become Empleado. A repeated DNI 111
        // is refused, and the stored name stays Ana.
        Prueba.baseNueva();
        new ControladorLogin();
        VistaRegistro v = abrirRegistro();
        registrar(v, "", "111", "a", "a");
        registrar(v, "Ana", "111", "a", "b");
        assertTrue(v.isShowing());
        registrar(v, "Ana", "111", "a", "a");
        assertFalse(v.isDisplayable());
        registrar(abrirRegistro(), "Beto", "222", "b", "b");
        registrar(abrirRegistro(), "Otro", "111", "c", "c");
        assertEquals(List.of("Los campos no pueden estar vacíos", "Las contraseñas no coinciden",
                "¡Bienvenido Beto!", "El usuario ya existe"), Prueba.mensajes);
        assertEquals("Administrador", dao.obtenerUsuario(111).getRol());
        assertEquals("Empleado", dao.obtenerUsuario(222).getRol());
        assertEquals("Ana", dao.obtenerUsuario(111).getNombre());
        assertTrue(Prueba.ventana(VistaLogin.class).isShowing());
    }

    @Test
    void menuPorRolBotonesYCerrarSesion() throws Exception {
        Prueba.baseNueva();
        // An administrator sees the first card of the main panel; the employee run at the end
        // checks the second card.
        ControladorMenu m = new ControladorMenu(new Usuario(1, "Ana", 111, "Administrador", true));
        m.mostrarMenu();
        VistaMenu v = Prueba.ventana(VistaMenu.class);
        assertTrue(v.getPanelPrincipal().getComponent(0).isVisible());
        assertEquals("Ana", v.getBienvenida().getText());
        JButton[] botones = {v.getBtnProductos(), v.getBtnCuentas(), v.getBtnCajear(), v.getReportesBtn()};
        List<Class<? extends Window>> vistas = List.of(VistaProductos.class, VistaCuentas.class,
                VistaCaja.class, VistaReportes.class);
        // Each of the four buttons must open its window and hide the menu. The window is then
        // disposed and the menu shown again, so the next button can be pressed.
        for (int i = 0; i < 4; i++) {
            Prueba.clic(botones[i]);
            assertTrue(Prueba.ventana(vistas.get(i)).isShowing());
            assertFalse(v.isShowing());
            Prueba.ventana(vistas.get(i)).dispose();
            m.mostrarMenu();
        }
        // Escape answered NO keeps the menu; the button answered YES returns to the login.
        JRootPane raiz = v.getRootPane();
        // The first answer goes to Escape and the second to the logout button. Both ask the same
        // question, as the message list checks.
        Prueba.responder(JOptionPane.NO_OPTION, JOptionPane.YES_OPTION);
        Action escape = raiz.getActionMap().get(raiz.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .get(KeyStroke.getKeyStroke("ESCAPE")));
        SwingUtilities.invokeAndWait(() -> escape.actionPerformed(null));
        assertTrue(v.isShowing());
        Prueba.clic(v.getBtnCerrarSesion());
        assertEquals(List.of("¿Está seguro de cerrar sesión?", "¿Está seguro de cerrar sesión?"), Prueba.mensajes);
        assertFalse(v.isDisplayable());
        assertTrue(Prueba.ventana(VistaLogin.class).isShowing());

        Prueba.baseNueva();
        // A fresh base and a new controller for an employee show the second card, with the
        // employee's name and cashier button.
        new ControladorMenu(new Usuario(2, "Beto", 222, "Empleado", true)).mostrarMenu();
        v = Prueba.ventana(VistaMenu.class);
        assertTrue(v.getPanelPrincipal().getComponent(1).isVisible());
        assertEquals("Beto", v.getBienvenidaEmpleado().getText());
        Prueba.clic(v.getBtnCajeroEmpleado());
        assertTrue(Prueba.ventana(VistaCaja.class).isShowing());
    }

    @Test
    void cuentasAgregarRolEliminarYVolver() throws Exception {
        Prueba.baseNueva();
        // Users are inserted straight through the DAO, skipping the registration form, and the
        // table lists them in the order the assertion shows.
        dao.insertarUsuario("Ana", 111, "x", "Administrador");
        dao.insertarUsuario("Beto", 222, "x", "Empleado");
        ControladorMenu m = new ControladorMenu(dao.obtenerUsuario(111));
        new ControladorUsuarios(m);
        VistaCuentas c = Prueba.ventana(VistaCuentas.class);
        JTable t = c.getTabla();
        assertEquals(List.of("Ana/Administrador", "Beto/Empleado"), nombres(t));

        Prueba.clic(c.getAgregarBTN());
        // An account added from this window gets the Empleado role, and the accounts window is
        // shown again with the new row.
        registrar(Prueba.ventana(VistaRegistro.class), "Carla", "333", "c", "c");
        assertTrue(Prueba.ventana(VistaCuentas.class).isShowing());
        assertEquals(List.of("Ana/Administrador", "Beto/Empleado", "Carla/Empleado"), nombres(t));

        t.setRowSelectionInterval(1, 1);
        // The answer Administrador is supplied before the click; both the row and the stored user
        // then change role.
        Prueba.responder("Administrador");
        Prueba.clic(c.getEditarRolBtn());
        assertEquals("Beto/Administrador", nombres(t).get(1));
        assertEquals("Administrador", dao.obtenerUsuario(222).getRol());

        // Only YES to both confirmations deletes.
        Prueba.responder(JOptionPane.YES_OPTION, JOptionPane.NO_OPTION, JOptionPane.YES_OPTION, JOptionPane.YES_OPTION);
        // The first deletion gets YES then NO and keeps all three rows. The second gets YES twice
        // and removes Beto from the table.
        t.setRowSelectionInterval(1, 1);
        Prueba.clic(c.getEliminarBTN());
        assertEquals(3, t.getRowCount());
        t.setRowSelectionInterval(1, 1);
        Prueba.clic(c.getEliminarBTN());
        assertEquals(List.of("Ana/Administrador", "Carla/Empleado"), nombres(t));
        // The DAO still returns the deleted user, now only marked inactive.
        assertFalse(dao.obtenerUsuario(222).isActivo());

        // Going back disposes the accounts window and shows the menu.
        Prueba.clic(c.getRegresarBTN());
        assertFalse(c.isDisplayable());
        assertTrue(Prueba.ventana(VistaMenu.class).isShowing());
    }
}
