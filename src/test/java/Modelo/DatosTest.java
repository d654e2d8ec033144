/*
 * Tests the DAOs directly against a fresh database created before each test, with no windows
 * involved. It covers user authentication with encrypted passwords and the deactivation of deleted
 * users. It also checks that a deleted product can be reactivated with its id unchanged. The last
 * test records a sale mixing a counted and a weighed product, and checks the takings totals
 * grouped by day, month and year.
 */
package Modelo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Controlador.Prueba;

import java.sql.Date;
import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DatosTest {

    @BeforeEach
    void base() throws Exception {
        Prueba.baseNueva();
    }

    @Test
    void usuarioAutenticadoYRechazadoInactivo() throws Exception {
        UsuariosDAO dao = new UsuariosDAO();
        dao.insertarUsuario("Ana", 123, Encriptador.encriptar("clave"), "Administrador");
        assertTrue(dao.existeUsuario(123));
        // The stored and the offered password both go through Encriptador.encriptar, so clave
        // matches and otra does not.
        assertTrue(dao.autenticarUsuario(123, Encriptador.encriptar("clave")));
        assertFalse(dao.autenticarUsuario(123, Encriptador.encriptar("otra")));
        Usuario ana = dao.obtenerUsuario(123);
        assertTrue(ana.isActivo());
        // Deleting only deactivates the user: it can still be fetched by DNI and still counts in
        // cantidadUsuarios, but obtenerUsuarios leaves it out.
        dao.eliminarUsuario(ana.getId());
        assertFalse(dao.obtenerUsuario(123).isActivo());
        assertTrue(dao.obtenerUsuarios().isEmpty());
        assertEquals(1, dao.cantidadUsuarios());
    }

    @Test
    void productoEliminadoYReactivado() throws Exception {
        ProductosDAO dao = new ProductosDAO();
        Producto leche = Prueba.producto("779", "Leche", 1200, "Unidad");
        // The fragment ech matches inside Leche, so the search works on part of the name.
        assertEquals("Leche", dao.buscarProductos("ech").get(0).getNombre());
        dao.eliminarProducto(leche.getId());
        assertNull(dao.buscarProducto("779"));
        assertEquals("Leche", dao.obtenerProductosEliminados().get(0).getNombre());
        dao.reactivarProducto(leche.getId());
        // Reactivation restores the same row, with its original id.
        assertEquals(leche.getId(), dao.buscarProducto("779").getId());
    }

    @Test
    void ventaConProductoPesadoYRecaudacion() throws Exception {
        new UsuariosDAO().insertarUsuario("Ana", 123, "x", "Administrador");
        Carrito carrito = new Carrito();
        carrito.agregarProducto(Prueba.producto("1", "Pan", 100, "Unidad"), 2);
        // Queso is weighed at 0.25 for 8000, so its line is 0.25 × 8000 = 2000, and the sale
        // totals 2 × 100 + 2000 = 2200.
        carrito.agregarProducto(Prueba.producto("2", "Queso", 8000, "Peso"), 0.25);
        VentasDAO dao = new VentasDAO(carrito);
        int id = dao.agregarVenta(1, new UsuariosDAO().obtenerUsuario(123).getId());
        // The same cart is saved again with medio 2, passing 1 as the user, which gives two sales
        // of 2200 and takings of 4400.
        dao.agregarVenta(2, 1);

        List<DetalleVenta> lineas = dao.obtenerDetallesVenta(id);
        assertEquals(0.25, lineas.get(1).getCantidad());
        assertEquals(2000, lineas.get(1).getSubtotal());
        // The sale with medio 1 is found by searching Efectivo, and its cashier is shown by the
        // user's name, Ana.
        Venta venta = dao.buscarVentas("Efectivo").get(0);
        assertEquals(2200, venta.getTotal());
        assertEquals("Ana", venta.getCajero());
        assertEquals(4400, dao.obtenerTotalRecaudado());
        assertEquals(2, dao.obtenerVentasFecha(Date.valueOf(LocalDate.now())).size());
        String hoy = LocalDate.now().toString();
        for (List<VentaFecha> grupo : List.of(dao.obtenerDias(), dao.obtenerFechasMes(), dao.obtenerFechasAnio())) {
            // Each grouping key is a prefix of today's ISO date, such as the year for
            // obtenerFechasAnio, and today's group holds both sales.
            assertTrue(hoy.startsWith(grupo.get(0).toString()));
            assertEquals(4400, grupo.get(0).getTotalRecaudado());
            assertEquals(2, grupo.get(0).getCantidad());
        }
        carrito.vaciar(); // el total vuelve a 0
        assertEquals(0, carrito.getTotal());
    }
}
