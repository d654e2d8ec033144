package Modelo;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ProductosDAO {

    // Un producto activo con ese código, o null
    public Producto buscarProducto(String codigo) throws SQLException {
        List<Producto> productos = consultar("SELECT * FROM productos WHERE codigo = ? AND activo = 1", codigo);
        return productos.isEmpty() ? null : productos.get(0);
    }

    public Producto buscarProductoPorID(int id) throws SQLException {
        List<Producto> productos = consultar("SELECT * FROM productos WHERE id = ?", id);
        return productos.isEmpty() ? null : productos.get(0);
    }

    public void agregarProducto(Producto producto) throws SQLException {
        try (PreparedStatement ps = BaseDeDatos.getConexion()
                .prepareStatement("INSERT INTO productos (codigo, nombre, precio, tipo) VALUES (?, ?, ?, ?)")) {
            ps.setString(1, producto.getCodigo());
            ps.setString(2, producto.getNombre());
            ps.setDouble(3, producto.getPrecio());
            ps.setString(4, producto.getTipoProducto());
            ps.executeUpdate();
        }
    }

    public void actualizarProducto(Producto producto) throws SQLException {
        try (PreparedStatement ps = BaseDeDatos.getConexion()
                .prepareStatement("UPDATE productos SET codigo = ?, nombre = ?, precio = ?, tipo = ? WHERE id = ?")) {
            ps.setString(1, producto.getCodigo());
            ps.setString(2, producto.getNombre());
            ps.setDouble(3, producto.getPrecio());
            ps.setString(4, producto.getTipoProducto());
            ps.setInt(5, producto.getId());
            ps.executeUpdate();
        }
    }

    // Eliminar solo desactiva el producto, para poder reactivarlo
    public void eliminarProducto(int id) throws SQLException {
        cambiarActivo(id, 0);
    }

    public void reactivarProducto(int id) throws SQLException {
        cambiarActivo(id, 1);
    }

    public List<Producto> obtenerProductos() throws SQLException {
        return consultar("SELECT * FROM productos WHERE activo = ? ORDER BY nombre", 1);
    }

    public List<Producto> obtenerProductosEliminados() throws SQLException {
        return consultar("SELECT * FROM productos WHERE activo = ? ORDER BY nombre", 0);
    }

    // Productos activos cuyo nombre o código contiene el texto
    public List<Producto> buscarProductos(String texto) throws SQLException {
        return consultar("SELECT * FROM productos WHERE activo = 1 AND (nombre LIKE ? OR codigo LIKE ?) ORDER BY nombre",
                "%" + texto + "%", "%" + texto + "%");
    }

    private void cambiarActivo(int id, int activo) throws SQLException {
        try (PreparedStatement ps = BaseDeDatos.getConexion().prepareStatement("UPDATE productos SET activo = ? WHERE id = ?")) {
            ps.setInt(1, activo);
            ps.setInt(2, id);
            ps.executeUpdate();
        }
    }

    private List<Producto> consultar(String sql, Object... valores) throws SQLException {
        List<Producto> productos = new ArrayList<>();
        try (PreparedStatement ps = BaseDeDatos.getConexion().prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                Producto producto = new Producto();
                producto.setId(rs.getInt("id"));
                producto.setCodigo(rs.getString("codigo"));
                producto.setNombre(rs.getString("nombre"));
                producto.setPrecio(rs.getDouble("precio"));
                producto.setTipoProducto(rs.getString("tipo"));
                productos.add(producto);
            }
        }
        return productos;
    }
}
