package Modelo;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UsuariosDAO {

    public boolean existeUsuario(int dni) throws SQLException {
        try (PreparedStatement ps = BaseDeDatos.getConexion().prepareStatement("SELECT 1 FROM usuarios WHERE dni = ?")) {
            ps.setInt(1, dni);
            return ps.executeQuery().next();
        }
    }

    // Compara con la contraseña ya encriptada
    public boolean autenticarUsuario(int dni, String contraseñaEncriptada) throws SQLException {
        try (PreparedStatement ps = BaseDeDatos.getConexion()
                .prepareStatement("SELECT 1 FROM usuarios WHERE dni = ? AND contrasena = ?")) {
            ps.setInt(1, dni);
            ps.setString(2, contraseñaEncriptada);
            return ps.executeQuery().next();
        }
    }

    public Usuario obtenerUsuario(int dni) throws SQLException {
        try (PreparedStatement ps = BaseDeDatos.getConexion().prepareStatement("SELECT * FROM usuarios WHERE dni = ?")) {
            ps.setInt(1, dni);
            ResultSet rs = ps.executeQuery();
            return rs.next() ? leerUsuario(rs) : null;
        }
    }

    public int cantidadUsuarios() throws SQLException {
        try (PreparedStatement ps = BaseDeDatos.getConexion().prepareStatement("SELECT COUNT(*) FROM usuarios")) {
            ResultSet rs = ps.executeQuery();
            rs.next();
            return rs.getInt(1);
        }
    }

    public void insertarUsuario(String nombre, int dni, String contraseña, String rol) throws SQLException {
        try (PreparedStatement ps = BaseDeDatos.getConexion()
                .prepareStatement("INSERT INTO usuarios (nombre, dni, contrasena, rol) VALUES (?, ?, ?, ?)")) {
            ps.setString(1, nombre);
            ps.setInt(2, dni);
            ps.setString(3, contraseña);
            ps.setString(4, rol);
            ps.executeUpdate();
        }
    }

    // Solo las cuentas activas
    public List<Usuario> obtenerUsuarios() {
        List<Usuario> usuarios = new ArrayList<>();
        try (PreparedStatement ps = BaseDeDatos.getConexion()
                .prepareStatement("SELECT * FROM usuarios WHERE activo = 1 ORDER BY nombre")) {
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                usuarios.add(leerUsuario(rs));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return usuarios;
    }

    public void actualizarRol(int id, String rol) {
        actualizar("UPDATE usuarios SET rol = ? WHERE id = ?", rol, id);
    }

    // La cuenta no se borra: queda inactiva y el login la rechaza
    public void eliminarUsuario(int id) {
        actualizar("UPDATE usuarios SET activo = ? WHERE id = ?", 0, id);
    }

    private void actualizar(String sql, Object valor, int id) {
        try (PreparedStatement ps = BaseDeDatos.getConexion().prepareStatement(sql)) {
            ps.setObject(1, valor);
            ps.setInt(2, id);
            ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private Usuario leerUsuario(ResultSet rs) throws SQLException {
        return new Usuario(rs.getInt("id"), rs.getString("nombre"), rs.getInt("dni"), rs.getString("rol"),
                rs.getInt("activo") == 1);
    }
}
