/*
 * Drives the checkout window end to end through its real controller on a fresh database. Products
 * are created, codes typed into the scan field, weights entered in the weighing dialog, keyboard
 * shortcuts fired through the root pane's bindings, and payment confirmed in the payment dialog.
 * Helper methods wrap each step. Every test starts with abrir, which must run first because it
 * resets the base and sets the vista field the other helpers use. Messages shown to the user are
 * checked through Prueba.mensajes, in the order the test expects them.
 */
package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Modelo.Encriptador;
import Modelo.Producto;
import Modelo.UsuariosDAO;
import Modelo.VentasDAO;

import Vista.PanelAtajos;
import Vista.PanelMedioPago;
import Vista.PanelPesaje;
import Vista.VistaCaja;
import Vista.VistaMenu;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class CajeoTest {
    VistaCaja vista;

    /** Base nueva con los productos dados (código, nombre, precio, tipo) y la caja abierta. */
    void abrir(Object... productos) throws Exception {
        // Products arrive as a flat list read four at a time, so its length must be a multiple of
        // four. Each price must be written as a double literal such as 100.0, since an Integer
        // fails the cast to Double. A user with DNI 111 and an encrypted password is stored first
        // and passed to the controller as the cashier.
        Prueba.baseNueva();
        UsuariosDAO usuarios = new UsuariosDAO();
        usuarios.insertarUsuario("Ana", 111, Encriptador.encriptar("clave"), "Empleado");
        for (int i = 0; i < productos.length; i += 4) {
            Prueba.producto((String) productos[i], (String) productos[i + 1], (Double) productos[i + 2],
                    (String) productos[i + 3]);
        }
        new ControladorCajeo(usuarios.obtenerUsuario(111));
        vista = Prueba.ventana(VistaCaja.class);
    }

    void escanear(String codigo) throws Exception {
        vista.getEscaneotxt().setText(codigo);
        Prueba.clic(vista.getAgregarbtn());
    }

    void pesar(String gramos) throws Exception {
        PanelPesaje pesaje = Prueba.ventana(PanelPesaje.class);
        pesaje.getInput().setText(gramos);
        // Posting the action event on the event thread acts as pressing Enter in the weight field.
        // The assertion then requires that the dialog has closed itself.
        SwingUtilities.invokeAndWait(pesaje.getInput()::postActionEvent);
        assertFalse(pesaje.isDisplayable());
    }

    /** Ctrl + la tecla, por el mapa de atajos de la ventana. */
    void atajo(int tecla) throws Exception {
        // Looks up the action bound to Ctrl plus the key in the window-wide input map and runs it
        // on the event thread with a null event. A key with no binding fails the test.
        JRootPane raiz = vista.getRootPane();
        Object accion = raiz.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .get(KeyStroke.getKeyStroke(tecla, InputEvent.CTRL_DOWN_MASK));
        SwingUtilities.invokeAndWait(() -> raiz.getActionMap().get(accion).actionPerformed(null));
    }

    /** Confirma y paga en efectivo con el monto dado. */
    void cobrar(String monto) throws Exception {
        Prueba.responder(monto);
        // The confirm click runs on its own thread so the test can find the payment dialog and
        // press its cash button while that click is still under way. join then waits up to 10
        // seconds for it to end.
        Thread hilo = Prueba.enHilo(vista.getConfirmarbtn()::doClick);
        Prueba.clic(Prueba.campo(Prueba.ventana(PanelMedioPago.class), "efectivoBtn"));
        hilo.join(10000);
    }

    String texto(String etiqueta) throws Exception {
        // Reads one of the window's private labels by field name, so the names passed in must
        // match those in VistaCaja.
        return ((JLabel) Prueba.campo(vista, etiqueta)).getText();
    }

    @Test
    void ventaCompleta() throws Exception {
        abrir("1", "Pan", 100.0, "Unidad", "2", "Leche", 200.0, "General", "3", "Queso", 1000.0, "Peso");
        // Code 9 is not among the products, which gives exactly one message and adds no line.
        escanear("9");
        assertEquals(List.of("Producto no encontrado"), Prueba.mensajes);
        escanear("3");
        pesar("750");
        escanear("1");
        escanear("2");
        // The assertions that follow show Ctrl+plus raising the last line (Leche) from 1 to 2, and
        // Ctrl+minus bringing it back to 1.
        atajo(KeyEvent.VK_ADD);
        JTable tabla = vista.getTabla();
        assertEquals(3, tabla.getRowCount());
        assertEquals("1", tabla.getValueAt(1, 1));
        assertEquals("2", tabla.getValueAt(2, 1));
        atajo(KeyEvent.VK_SUBTRACT);
        tabla.setRowSelectionInterval(1, 1);
        // Deleting selected row 1 removes Pan. That leaves Queso at 750 g (1000 per kg times 0.75
        // = 750) and Leche at 200.
        Prueba.clic(vista.getEliminarBTN());
        assertEquals(2, tabla.getRowCount());
        assertEquals("Leche", tabla.getValueAt(1, 0));
        assertEquals("1", tabla.getValueAt(1, 1));

        Prueba.clic(vista.getAyudaBTN());
        PanelAtajos atajos = Prueba.ventana(PanelAtajos.class);
        Prueba.clic(Prueba.campo(atajos, "cerrarBTN"));
        assertFalse(atajos.isDisplayable());

        cobrar("1000");
        // 750 + 200 = 950 is the stored total, and paying 1000 gives 1000 - 950 = 50 in change.
        assertEquals("Vuelto: $50,0", texto("vueltoTxt"));
        assertEquals(950.0, new VentasDAO().obtenerUltimasVentas().get(0).getTotal());
        assertEquals("CONTINUAR", vista.getConfirmarbtn().getText());
        // After a sale the confirm button reads CONTINUAR. Ctrl+Enter clears the table and brings
        // back FINALIZAR VENTA.
        atajo(KeyEvent.VK_ENTER);
        assertEquals(0, tabla.getRowCount());
        assertEquals("FINALIZAR VENTA", vista.getConfirmarbtn().getText());

        Prueba.clic(vista.getRegresarBTN());
        assertTrue(Prueba.ventana(VistaMenu.class).isShowing());
        assertFalse(vista.isDisplayable());
    }

    /** Arreglo 9.3: el cuadro del último producto con cantidades de peso y dos líneas de un nombre. */
    @Test
    void ultimoProductoPesado() throws Exception {
        // Two products share the name Queso but differ in code and type. 750 g of the first gives
        // 0.75 and $750. One unit of the second then makes the box show 0.75 + 1 = 1.75 and 750 +
        // 1000 = 1750. The expected amounts are built with String.format, so they follow the
        // default locale's decimal separator.
        abrir("3", "Queso", 1000.0, "Peso", "4", "Queso", 1000.0, "Unidad");
        escanear("3");
        pesar("750");
        assertEquals("x0.75", texto("cantUltProd"));
        assertEquals(String.format("$%.2f", 750.0), texto("totalUltProd"));
        escanear("4");
        assertEquals("x1.75", texto("cantUltProd"));
        assertEquals(String.format("$%.2f", 1750.0), texto("totalUltProd"));
    }

    @Test
    void efectivoInsuficienteOInvalido() throws Exception {
        abrir("1", "Pan", 100.0, "Unidad");
        escanear("1");
        cobrar("50");
        cobrar("abc");
        String pedido = "Ingrese el monto recibido:", error = "Error al registrar la venta.";
        // Each rejected payment shows the prompt, then the reason, then the general error, and
        // neither payment stores a sale.
        assertEquals(List.of(pedido, "El monto ingresado es insuficiente.", error,
                pedido, "Monto ingresado inválido.", error), Prueba.mensajes);
        assertTrue(new VentasDAO().obtenerUltimasVentas().isEmpty());
        assertEquals("FINALIZAR VENTA", vista.getConfirmarbtn().getText());
    }
}
