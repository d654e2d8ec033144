/*
 * Stores sales from a Carrito and reports on them. agregarVenta writes the sale and one
 * detalle_ventas line per cart item in one transaction on the shared connection, stamped with the
 * current local time. The listings share CONSULTA_VENTAS and consultar to build Venta objects. The
 * revenue methods group or filter on a prefix of the date text, and obtenerDetallesVenta rebuilds
 * the lines of one sale.
 */
package Modelo;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Ventas y recaudación. La fecha se guarda como texto local "yyyy-MM-dd HH:mm:ss", así que el día,
 * el mes y el año son sus primeros 10, 7 y 4 caracteres.
 */
public class VentasDAO {
    /**
     * Ends with a space so callers can append WHERE or ORDER BY directly. The inner joins leave
     * out sales whose payment method or user row is missing.
     */
    private static final String CONSULTA_VENTAS = "SELECT v.id, v.fecha, m.nombre AS medio, u.nombre AS cajero, v.total "
            + "FROM ventas v JOIN medios_pago m ON m.id = v.id_medio_pago JOIN usuarios u ON u.id = v.id_usuario ";
    /**
     * Supplies the items and the total for agregarVenta. The no-argument constructor starts with a
     * new Carrito.
     */
    private Carrito carrito;

    public VentasDAO() {
        this(new Carrito());
    }

    public VentasDAO(Carrito carrito) {
        this.carrito = carrito;
    }

    // Guarda el carrito como una venta con sus líneas y devuelve el id de la venta nueva
    public int agregarVenta(int medioPago, int idUsuario) throws SQLException {
        Connection conexion = BaseDeDatos.getConexion();
        // With autocommit off, a failing line rolls back the sale row too. The finally block
        // restores autocommit on the shared connection.
        conexion.setAutoCommit(false);
        try (PreparedStatement venta = BaseDeDatos.preparar(
                "INSERT INTO ventas (fecha, id_medio_pago, id_usuario, total) VALUES (?, ?, ?, ?)",
                LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), medioPago, idUsuario,
                carrito.calcularTotal())) {
            venta.executeUpdate();
            ResultSet claves = venta.getGeneratedKeys();
            claves.next();
            int idVenta = claves.getInt(1);
            // Each line stores the product's price at the moment of sale, so later price edits do
            // not change saved sales.
            for (DetalleVenta detalle : carrito.getItems()) {
                try (PreparedStatement linea = BaseDeDatos.preparar(
                        "INSERT INTO detalle_ventas (id_venta, id_producto, cantidad, precio) VALUES (?, ?, ?, ?)",
                        idVenta, detalle.getProducto().getId(), detalle.getCantidad(), detalle.getProducto().getPrecio())) {
                    linea.executeUpdate();
                }
            }
            conexion.commit();
            return idVenta;
        } catch (SQLException e) {
            conexion.rollback();
            throw e;
        } finally {
            conexion.setAutoCommit(true);
        }
    }

    // Recaudación de hoy
    public double obtenerTotalRecaudado() throws SQLException {
        try (PreparedStatement ps = BaseDeDatos.preparar(
                "SELECT COALESCE(SUM(total), 0) FROM ventas WHERE substr(fecha, 1, 10) = ?", LocalDate.now().toString())) {
            ResultSet rs = ps.executeQuery();
            rs.next();
            return rs.getDouble(1);
        }
    }

    public List<VentaFecha> obtenerDias() throws SQLException {
        return agrupar(10);
    }

    public List<VentaFecha> obtenerFechasMes() throws SQLException {
        return agrupar(7);
    }

    public List<VentaFecha> obtenerFechasAnio() throws SQLException {
        return agrupar(4);
    }

    /**
     * largo is the prefix length: 10 groups by day, 7 by month and 4 by year. Sorting the
     * year-first text descending puts the newest period first.
     */
    private List<VentaFecha> agrupar(int largo) throws SQLException {
        List<VentaFecha> filas = new ArrayList<>();
        try (PreparedStatement ps = BaseDeDatos.preparar("SELECT substr(fecha, 1, ?) AS periodo, SUM(total), COUNT(*) "
                + "FROM ventas GROUP BY periodo ORDER BY periodo DESC", largo)) {
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                filas.add(new VentaFecha(rs.getString(1), rs.getDouble(2), rs.getInt(3)));
            }
        }
        return filas;
    }

    public List<Venta> obtenerUltimasVentas() throws SQLException {
        // Capped at the 100 most recent sales. Ties in fecha go to the higher id first.
        return consultar(CONSULTA_VENTAS + "ORDER BY v.fecha DESC, v.id DESC LIMIT ?", 100);
    }

    // Por nombre del cajero o del medio de pago
    public List<Venta> buscarVentas(String texto) throws SQLException {
        // Either name may match, and the % on both sides lets the text appear anywhere in it.
        return consultar(CONSULTA_VENTAS + "WHERE u.nombre LIKE ? OR m.nombre LIKE ? ORDER BY v.fecha DESC, v.id DESC",
                "%" + texto + "%", "%" + texto + "%");
    }

    public List<Venta> obtenerVentasFecha(Date fecha) throws SQLException {
        // java.sql.Date.toString gives yyyy-MM-dd, which is compared with the day prefix of the
        // stored text.
        return consultar(CONSULTA_VENTAS + "WHERE substr(v.fecha, 1, 10) = ? ORDER BY v.fecha DESC, v.id DESC",
                fecha.toString());
    }

    private List<Venta> consultar(String sql, Object... valores) throws SQLException {
        List<Venta> ventas = new ArrayList<>();
        try (PreparedStatement ps = BaseDeDatos.preparar(sql, valores)) {
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // Reads the aliases medio and cajero, so every query passed here must select them,
                // as CONSULTA_VENTAS does.
                ventas.add(new Venta(rs.getInt("id"), rs.getString("fecha"), rs.getString("medio"),
                        rs.getString("cajero"), rs.getDouble("total")));
            }
        }
        return ventas;
    }

    // Las líneas llevan el precio con que se vendieron
    public List<DetalleVenta> obtenerDetallesVenta(int idVenta) throws SQLException {
        List<DetalleVenta> detalles = new ArrayList<>();
        try (PreparedStatement ps = BaseDeDatos.preparar("SELECT p.id, p.codigo, p.nombre, p.tipo, d.precio, d.cantidad "
                + "FROM detalle_ventas d JOIN productos p ON p.id = d.id_producto WHERE d.id_venta = ?", idVenta)) {
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // The inner join drops lines whose product row is gone. The rebuilt product
                // carries the sold price, so getSubtotal gives the line as it was sold.
                detalles.add(new DetalleVenta(ProductosDAO.leerProducto(rs), rs.getDouble("cantidad")));
            }
        }
        return detalles;
    }
}
