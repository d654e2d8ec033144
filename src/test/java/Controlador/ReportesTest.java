/*
 * Checks the report screens reached from VistaReportes against two known sales. hub seeds a fresh
 * database with Ana and Beto, records Ana's sale of two Leche at 100 with medio 1 and Beto's Pan
 * at 50 with medio 2, and opens the hub from a menu controller. One test covers the takings
 * screen, its grouping by day, month and year, and its detail panel. The other covers the sales
 * list, name search, date filter, detail panel and the return to the menu. txt reads labels by
 * reflection, and fila checks the row layout of the sales table.
 */
package Controlador;

import static org.junit.jupiter.api.Assertions.*;

import Modelo.*;
import Vista.*;

import com.toedter.calendar.JDateChooser;

import java.awt.event.KeyEvent;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;

import javax.swing.*;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class ReportesTest {
    /**
     * Today's date as yyyy-MM-dd, against which the takings rows and their periods are compared.
     */
    static final String HOY = LocalDate.now().toString();

    static void vender(String nombre, double precio, int cantidad, int medio, int usuario) throws Exception {
        Carrito c = new Carrito();
        // The product code and name are both the given name, and the type is always Unidad.
        c.agregarProducto(Prueba.producto(nombre, nombre, precio, "Unidad"), cantidad);
        // medio and usuario pass straight to agregarVenta; in this class medio 1 shows as Efectivo
        // and medio 2 as Débito.
        new VentasDAO(c).agregarVenta(medio, usuario);
    }

    /** Ana sells 2 Leche in cash, then Beto 1 Pan by debit; the hub opens from a menu. */
    static VistaReportes hub() throws Exception {
        Prueba.baseNueva();
        UsuariosDAO u = new UsuariosDAO();
        // Ana and Beto get DNI 1 and 2, matching the usuario values passed to vender, and the
        // sales list shows them as the cashiers.
        u.insertarUsuario("Ana", 1, "x", "Administrador");
        u.insertarUsuario("Beto", 2, "x", "Empleado");
        vender("Leche", 100, 2, 1, 1);
        vender("Pan", 50, 1, 2, 2);
        new ControladorReportes(new ControladorMenu(u.obtenerUsuario(1)));
        return Prueba.ventana(VistaReportes.class);
    }

    static String txt(Object o, String campo) throws Exception {
        return Prueba.<JLabel>campo(o, campo).getText();
    }

    /** Every loader must give rows of one shape: a Venta, then medio, cajero, total. */
    static void fila(JTable t, int i, Object... resto) {
        assertInstanceOf(Venta.class, t.getValueAt(i, 0));
        assertEquals(List.of(resto), List.of(t.getValueAt(i, 1), t.getValueAt(i, 2), t.getValueAt(i, 3)));
    }

    @Test
    void recaudacionPorPeriodoDetalleYRegreso() throws Exception {
        VistaReportes hub = hub();
        Prueba.clic(hub.getRecaudacionButton());
        Recaudacion r = Prueba.ventana(Recaudacion.class);
        assertFalse(hub.isShowing());
        // Total takings are 2 × 100 + 50 = 250, shown with a comma as the decimal separator.
        assertEquals("$250,0", txt(r, "recaudacionLabel"));
        JTable t = r.getTabla();
        assertEquals(HOY, t.getValueAt(0, 0).toString());
        String[] filtros = {"Mes", "Año", "Día"};
        // Expected period lengths: a month is yyyy-MM (7 characters), a year is yyyy (4) and a day
        // is the full date (10), each a prefix of HOY.
        int[] largos = {7, 4, 10};
        for (int i = 0; i < 3; i++) {
            r.getFiltroBox().setSelectedItem(filtros[i]);
            assertEquals(1, t.getRowCount(), filtros[i]);
            // Each grouping has one row holding 250.0, with both sales counted as x2.
            assertEquals(List.of(HOY.substring(0, largos[i]), 250.0, "x2"),
                    List.of(t.getValueAt(0, 0).toString(), t.getValueAt(0, 1), t.getValueAt(0, 2)));
        }

        t.setRowSelectionInterval(0, 0);
        // Detalles opens a modal panel, so it is clicked from another thread, and that thread must
        // end once cerrarBtn is pressed.
        Thread h = Prueba.enHilo(() -> r.getDetallesBtn().doClick());
        PanelDetalleRecaudacion d = Prueba.ventana(PanelDetalleRecaudacion.class);
        assertEquals("Período: " + HOY, txt(d, "periodoLabel"));
        assertEquals("Ventas: 2", txt(d, "cantidadLabel"));
        Prueba.clic(Prueba.<JButton>campo(d, "cerrarBtn"));
        h.join(5000);
        // If the thread were still alive, the modal panel would not have returned after closing.
        assertFalse(h.isAlive());

        // Regresar disposes the takings screen and shows the hub again.
        Prueba.clic(r.getRegresarBtn());
        assertFalse(r.isDisplayable());
        assertTrue(hub.isShowing());
    }

    @Test
    void ventasBusquedaFechaDetalleYVolverAlMenu() throws Exception {
        VistaReportes hub = hub();
        Prueba.clic(hub.getVentasButton());
        VistaVentas v = Prueba.ventana(VistaVentas.class);
        assertFalse(hub.isShowing());
        JTable t = v.getTablaVentas();
        assertEquals(2, t.getRowCount());
        // Beto's later debit sale of 50 comes first, then Ana's cash sale of 2 × 100 = 200.
        fila(t, 0, "Débito", "Beto", 50.0);
        fila(t, 1, "Efectivo", "Ana", 200.0);

        v.getBuscarTxt().setText("Ana");
        Prueba.clic(v.getBuscarBtn());
        assertEquals(1, t.getRowCount());
        fila(t, 0, "Efectivo", "Ana", 200.0);

        // Nothing is selected after the search, so Detalles only shows a warning and opens no
        // panel.
        Prueba.clic(v.getDetallesBtn());
        assertEquals(List.of("Seleccione una venta"), Prueba.mensajes);

        // Detalles also works on the rows of the date filter.
        Prueba.clic(v.getFechaRBtn());
        assertTrue(v.getFiltroPanel().isVisible());
        JDateChooser fecha = Prueba.campo(v, "fechaChooser");
        // Filtering by yesterday, 86,400,000 ms before now, finds nothing; filtering by today's
        // date brings back both sales in the same order.
        fecha.setDate(new Date(System.currentTimeMillis() - 86_400_000));
        Prueba.clic(v.getFechaBtn());
        assertEquals(0, t.getRowCount());
        fecha.setDate(new Date());
        Prueba.clic(v.getFechaBtn());
        assertEquals(2, t.getRowCount());
        fila(t, 0, "Débito", "Beto", 50.0);
        fila(t, 1, "Efectivo", "Ana", 200.0);

        // Row 1 is Ana's cash sale, whose detail has a single line: Leche, quantity x2.0 and
        // subtotal $200.0.
        t.setRowSelectionInterval(1, 1);
        Thread h = Prueba.enHilo(() -> v.getDetallesBtn().doClick());
        PanelDetalleVenta d = Prueba.ventana(PanelDetalleVenta.class);
        assertEquals("Medio: Efectivo", txt(d, "medioTxt"));
        assertEquals("Vendedor: Ana", txt(d, "vendedorTxt"));
        DefaultTableModel lineas = (DefaultTableModel) d.getTablaDetalles().getModel();
        assertEquals(List.of(List.of("Leche", "x2.0", "$200.0")), lineas.getDataVector());
        // Disposing the panel ends its modal wait, so the helper thread can be joined.
        d.dispose();
        h.join(5000);

        Prueba.clic(v.getVolverBtn());
        assertFalse(v.isDisplayable());
        assertTrue(hub.isShowing());
        // Escape goes through the root pane's key bindings; it closes the hub and shows the menu.
        SwingUtilities.processKeyBindings(new KeyEvent(hub.getRootPane(), KeyEvent.KEY_PRESSED, 0, 0,
                KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
        assertFalse(hub.isDisplayable());
        assertTrue(Prueba.ventana(VistaMenu.class).isShowing());
    }
}
