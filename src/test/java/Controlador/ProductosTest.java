/*
 * Exercises the product screens through their real buttons and tables. abrir builds a fresh
 * database holding Arroz of type Unidad and Queso of type Peso, and opens VistaProductos as an
 * administrator. The first test covers listing, search, editing, adding with rejected input,
 * deletion, the deleted-products view, reactivation and the return to the menu. The second opens
 * promotions, adds one through PanelAnadirPromocion, and leaves first by Escape and then by
 * closing the window. Clicks that open a modal form run through Prueba.enHilo or pulsar so the
 * test thread stays free, and dialog messages are checked in order against Prueba.mensajes.
 */
package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Modelo.Producto;
import Modelo.ProductosDAO;
import Modelo.PromocionesDAO;
import Modelo.Usuario;

import Vista.PanelAnadirPromocion;
import Vista.VistaFormularioProducto;
import Vista.VistaMenu;
import Vista.VistaProductos;
import Vista.VistaPromociones;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.sql.Date;
import java.time.LocalDate;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ProductosTest {
    /**
     * Used only to read back what the screens stored, so the assertions check the database and not
     * just the table.
     */
    ProductosDAO dao = new ProductosDAO();

    VistaProductos abrir() throws Exception {
        Prueba.baseNueva();
        // Each row holds code, name and type, and every product gets price 2.
        for (String[] p : new String[][] { { "A1", "Arroz", "Unidad" }, { "Q1", "Queso", "Peso" } }) {
            Prueba.producto(p[0], p[1], 2, p[2]);
        }
        Usuario ana = new Usuario(1, "Ana", 111, "Administrador", true);
        // The menu controller is passed so that Volver has a screen to return to, as the end of
        // the first test checks.
        new ControladorProductos(ana, new ControladorMenu(ana));
        return Prueba.ventana(VistaProductos.class);
    }

    // Rellena los campos dados (los null quedan como están) y pulsa Guardar
    static void guardar(VistaFormularioProducto f, String... valores) throws Exception {
        // Values map by position onto this order, so guardar(f, null, null, "9.5") changes only
        // the price field.
        String[] campos = { "campo_nombre", "campo_codigo", "campo_precio" };
        for (int i = 0; i < valores.length; i++) {
            if (valores[i] != null) {
                ((JTextField) Prueba.campo(f, campos[i])).setText(valores[i]);
            }
        }
        pulsar(f.getBotonGuardar());
    }

    // Pulsa en el EDT como el usuario: allí se abren y contestan los JOptionPane, y una excepción
    // del oyente (tras un rechazo el formulario guarda un producto null) solo se imprime
    static void pulsar(AbstractButton b) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                b.doClick();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Selects the cell first and then sends a synthetic click at (5, 5) with the given click
     * count, because a MOUSE_CLICKED event alone does not move the table selection; veces 2 gives
     * a double click.
     */
    static void clic(JTable t, int fila, int columna, int veces) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            t.changeSelection(fila, columna, false, false);
            t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, veces, false));
        });
    }

    @Test
    void listarBuscarAgregarEditarEliminarReactivarYVolver() throws Exception {
        VistaProductos v = abrir();
        JTable t = v.getProductosTabla();
        assertEquals(2, t.getRowCount());
        ((JTextField) Prueba.campo(v, "buscarTxt")).setText("Q1");
        // Searching by the code Q1 leaves only Queso, which is then row 0 for the edit.
        v.getBuscarBtn().doClick();
        assertEquals(1, t.getRowCount());

        // Editar el producto "Peso" tocando solo el precio conserva su tipo
        t.setRowSelectionInterval(0, 0);
        // Editar opens a modal form, so it runs on a separate thread while Prueba.ventana waits
        // for the form to appear.
        Prueba.enHilo(v.getEditarBtn()::doClick);
        guardar(Prueba.ventana(VistaFormularioProducto.class), null, null, "9.5");
        Producto queso = dao.buscarProducto("Q1");
        assertEquals("Peso", queso.getTipoProducto());
        assertEquals(9.5, queso.getPrecio());

        Prueba.enHilo(v.getAgregarBtn()::doClick);
        VistaFormularioProducto f = Prueba.ventana(VistaFormularioProducto.class);
        // Two saves are rejected first, one with an empty name and one with a non-numeric price;
        // the form stays open and the product count stays at 2.
        guardar(f, "", "L1", "3");
        guardar(f, "Leche", null, "tres");
        assertTrue(f.isShowing());
        assertEquals(2, dao.obtenerProductos().size());
        ((JComboBox<?>) Prueba.campo(f, "tipoCB")).setSelectedItem("General");
        guardar(f, null, null, "3");
        assertFalse(f.isShowing());
        assertEquals("General", dao.buscarProducto("L1").getTipoProducto());
        // The table refreshes on its own to three rows.
        assertEquals(3, t.getRowCount());

        t.setRowSelectionInterval(0, 0); // Arroz
        // Eliminar runs through pulsar so that its success message is answered on the event
        // thread.
        pulsar(v.getEliminarBtn());
        assertEquals(2, t.getRowCount());
        // Eliminados switches the table to deleted products, where Arroz is the only row; the
        // second press switches back to active products.
        v.getEliminadosBtn().doClick();
        assertEquals("Arroz", t.getValueAt(0, 0).toString());
        t.setRowSelectionInterval(0, 0);
        pulsar(v.getReactivarBtn());
        // Reactivating Arroz leaves the deleted list empty.
        assertEquals(0, t.getRowCount());
        v.getEliminadosBtn().doClick();
        assertEquals(3, t.getRowCount());
        // The messages follow the order of the actions: the edit's save, the two rejections, the
        // new product, the deletion and the reactivation.
        assertEquals(List.of("Producto guardado con éxito", "Todos los campos son obligatorios.",
                "El precio debe ser un número válido.", "Producto guardado con éxito",
                "Producto eliminado con éxito", "Producto reactivado con éxito"), Prueba.mensajes);

        v.getVolverBTN().doClick();
        assertFalse(v.isDisplayable());
        assertTrue(Prueba.ventana(VistaMenu.class).isShowing());
    }

    @Test
    void promocionesListarAgregarRechazosYVolver() throws Exception {
        VistaProductos v = abrir();
        // A promotion stored directly through the DAO with an empty product list must appear as
        // row 0 of the table.
        new PromocionesDAO().agregarPromocion("Vieja", "Precio especial", Date.valueOf(LocalDate.now()), null, 1,
                null, null, null, List.of());
        v.getPromocionesBtn().doClick();
        VistaPromociones p = Prueba.ventana(VistaPromociones.class);
        // Opening promotions hides the products window without disposing it, so it can be shown
        // again on return.
        assertFalse(v.isShowing());
        JTable tabla = p.getTabla();
        assertEquals("Vieja", tabla.getValueAt(0, 0));

        // Añadir opens a modal dialog, so the click runs through enHilo and that thread is joined
        // once the dialog closes.
        Thread hilo = Prueba.enHilo(p.getAñadirBTN()::doClick);
        PanelAnadirPromocion d = Prueba.ventana(PanelAnadirPromocion.class);
        d.getNombrePromocionTxt().setText("Oferta");
        // The first save, with only a name, is rejected for the missing type; after choosing index
        // 2, which the table later shows as Descuento directo, the second save is rejected for the
        // missing discount.
        pulsar(d.getGuardarBTN());
        d.getTipoPromocionCB().setSelectedIndex(2);
        pulsar(d.getGuardarBTN());
        d.getIngresoDescuentoDir().setValue(50);
        JTable productos = d.getTablaProductos();
        // Products are added in two ways: a double click on Arroz's row, and ticking Queso's
        // checkbox in column 2 followed by a single click on it; both reach the added-products
        // table.
        clic(productos, 0, 1, 2); // doble clic en Arroz
        productos.setValueAt(true, 1, 2); // casilla de Queso
        clic(productos, 1, 2, 1);
        assertEquals(2, d.getTablaProductosAñadidos().getRowCount());
        pulsar(d.getGuardarBTN());
        // Waits up to five seconds for the modal call to return after the successful save closes
        // the dialog.
        hilo.join(5000);
        assertFalse(d.isShowing());
        assertEquals(List.of("Debe seleccionar el tipo de promoción", "Debe ingresar un valor para el descuento",
                "Promoción guardada"), Prueba.mensajes);
        assertEquals(2, tabla.getRowCount());
        assertEquals(List.of("Oferta", "Descuento directo"), List.of(tabla.getValueAt(1, 0), tabla.getValueAt(1, 1)));
        // The product column may list the two names in either order, so both orders are accepted.
        assertTrue(tabla.getValueAt(1, 4).toString().matches("Arroz, Queso|Queso, Arroz"));

        // Escape, y luego la X, vuelven a productos
        SwingUtilities.invokeAndWait(() -> p.getRootPane().dispatchEvent(
                new KeyEvent(p.getRootPane(), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
        // Escape disposes the promotions window and shows the products window again.
        assertFalse(p.isDisplayable());
        assertTrue(v.isShowing());
        v.getPromocionesBtn().doClick();
        VistaPromociones otra = Prueba.ventana(VistaPromociones.class);
        // Sending WINDOW_CLOSING acts like pressing the title-bar X, which must return to products
        // just as Escape did.
        SwingUtilities.invokeAndWait(() -> otra.dispatchEvent(new WindowEvent(otra, WindowEvent.WINDOW_CLOSING)));
        assertFalse(otra.isDisplayable());
        assertTrue(v.isShowing());
    }
}
