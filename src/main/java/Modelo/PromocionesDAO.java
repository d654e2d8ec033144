/*
 * Stores promotions and lists them with their products. agregarPromocion writes one promociones
 * row, then one promocion_productos row per product, all in one transaction on the shared
 * connection. obtenerPromociones joins the three tables back into one text row per promotion.
 */
package Modelo;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PromocionesDAO {

    /**
     * Guarda la promoción con sus productos. Los valores que el tipo no usa pueden ser null, lo
     * mismo que la fecha de fin.
     */
    public int agregarPromocion(String nombre, String tipo, Date fechaInicio, java.util.Date fechaFin, int idMedioPago,
            Number descuento, Number cantidad, Number porcentaje, List<Producto> productos) throws SQLException {
        Connection conexion = BaseDeDatos.getConexion();
        // With autocommit off, the promotion and its product links are committed or rolled back
        // together. The finally block turns autocommit back on because the connection is shared.
        conexion.setAutoCommit(false);
        try (PreparedStatement ps = BaseDeDatos.preparar("INSERT INTO promociones (nombre, tipo, fecha_inicio, fecha_fin, "
                + "id_medio_pago, descuento, cantidad, porcentaje) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", nombre, tipo,
                fechaInicio.toString(), fechaFin == null ? null : new Date(fechaFin.getTime()).toString(), idMedioPago,
                descuento == null ? null : descuento.doubleValue(), cantidad == null ? null : cantidad.intValue(),
                porcentaje == null ? null : porcentaje.doubleValue())) {
            ps.executeUpdate();
            // The promotion row's generated key becomes the id that links each product.
            ResultSet claves = ps.getGeneratedKeys();
            claves.next();
            int idPromocion = claves.getInt(1);
            // An empty product list commits the promotion with no links.
            for (Producto p : productos) {
                try (PreparedStatement producto = BaseDeDatos.preparar(
                        "INSERT INTO promocion_productos (id_promocion, id_producto) VALUES (?, ?)", idPromocion, p.getId())) {
                    producto.executeUpdate();
                }
            }
            conexion.commit();
            return idPromocion;
        } catch (SQLException e) {
            conexion.rollback();
            throw e;
        } finally {
            conexion.setAutoCommit(true);
        }
    }

    // Cada fila: nombre, tipo, inicio, fin y los nombres de sus productos
    public List<Object[]> obtenerPromociones() throws SQLException {
        List<Object[]> filas = new ArrayList<>();
        // The LEFT JOINs keep promotions that have no products, and their fifth column is then
        // null. group_concat joins the names with a comma and a space.
        try (PreparedStatement ps = BaseDeDatos.preparar("SELECT p.nombre, p.tipo, p.fecha_inicio, "
                + "p.fecha_fin, group_concat(pr.nombre, ', ') FROM promociones p "
                + "LEFT JOIN promocion_productos pp ON pp.id_promocion = p.id "
                + "LEFT JOIN productos pr ON pr.id = pp.id_producto GROUP BY p.id ORDER BY p.id")) {
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                filas.add(new Object[] { rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4),
                        rs.getString(5) });
            }
        }
        return filas;
    }
}
