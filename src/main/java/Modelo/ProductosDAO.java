/*
 * Reads and writes the productos table through BaseDeDatos.preparar, which binds every value as a
 * parameter. Every query goes through consultar, which maps each row with leerProducto into a new
 * list, and every write goes through actualizar. Deleting is soft: eliminarProducto and
 * reactivarProducto flip the activo column, and the active and deleted listings filter on it,
 * while lookup by id ignores it.
 */
package Modelo;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ProductosDAO {

    // Un producto activo con ese código, o null
    public Producto buscarProducto(String codigo) throws SQLException {
        // If several active rows share the code, only the first one returned is used.
        List<Producto> productos = consultar("SELECT * FROM productos WHERE codigo = ? AND activo = 1", codigo);
        return productos.isEmpty() ? null : productos.get(0);
    }

    public Producto buscarProductoPorID(int id) throws SQLException {
        // Unlike buscarProducto, this also finds deactivated products.
        List<Producto> productos = consultar("SELECT * FROM productos WHERE id = ?", id);
        return productos.isEmpty() ? null : productos.get(0);
    }

    public void agregarProducto(Producto producto) throws SQLException {
        // The object's id is not written, and activo is left to the table.
        actualizar("INSERT INTO productos (codigo, nombre, precio, tipo) VALUES (?, ?, ?, ?)", producto.getCodigo(),
                producto.getNombre(), producto.getPrecio(), producto.getTipoProducto());
    }

    public void actualizarProducto(Producto producto) throws SQLException {
        // Every listed column is overwritten from the object, matched by id. An id with no row
        // changes nothing.
        actualizar("UPDATE productos SET codigo = ?, nombre = ?, precio = ?, tipo = ? WHERE id = ?", producto.getCodigo(),
                producto.getNombre(), producto.getPrecio(), producto.getTipoProducto(), producto.getId());
    }

    // Eliminar solo desactiva el producto, para poder reactivarlo
    public void eliminarProducto(int id) throws SQLException {
        actualizar("UPDATE productos SET activo = ? WHERE id = ?", 0, id);
    }

    public void reactivarProducto(int id) throws SQLException {
        actualizar("UPDATE productos SET activo = ? WHERE id = ?", 1, id);
    }

    public List<Producto> obtenerProductos() throws SQLException {
        return consultar("SELECT * FROM productos WHERE activo = ? ORDER BY nombre", 1);
    }

    public List<Producto> obtenerProductosEliminados() throws SQLException {
        return consultar("SELECT * FROM productos WHERE activo = ? ORDER BY nombre", 0);
    }

    // Productos activos cuyo nombre o código contiene el texto
    public List<Producto> buscarProductos(String texto) throws SQLException {
        // The text is wrapped in % on both sides, so "abc" becomes "%abc%" and matches anywhere in
        // either the name or the code.
        return consultar("SELECT * FROM productos WHERE activo = 1 AND (nombre LIKE ? OR codigo LIKE ?) ORDER BY nombre",
                "%" + texto + "%", "%" + texto + "%");
    }

    private void actualizar(String sql, Object... valores) throws SQLException {
        try (PreparedStatement ps = BaseDeDatos.preparar(sql, valores)) {
            ps.executeUpdate();
        }
    }

    private List<Producto> consultar(String sql, Object... valores) throws SQLException {
        List<Producto> productos = new ArrayList<>();
        try (PreparedStatement ps = BaseDeDatos.preparar(sql, valores)) {
            // The ResultSet is closed together with its statement when the try block ends.
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                productos.add(leerProducto(rs));
            }
        }
        return productos;
    }

    // Columnas id, codigo, nombre, precio y tipo de la fila actual
    static Producto leerProducto(ResultSet rs) throws SQLException {
        // Package-private so that VentasDAO can map its joined rows. There, precio comes from the
        // sale line rather than from the product.
        Producto producto = new Producto();
        producto.setId(rs.getInt("id"));
        producto.setCodigo(rs.getString("codigo"));
        producto.setNombre(rs.getString("nombre"));
        producto.setPrecio(rs.getDouble("precio"));
        producto.setTipoProducto(rs.getString("tipo"));
        return producto;
    }
}
