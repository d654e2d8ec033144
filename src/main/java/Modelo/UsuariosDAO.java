/*
 * Reads and writes the usuarios table through BaseDeDatos.preparar. The existence and login checks
 * only ask whether a matching row exists. Listing returns active accounts mapped to Usuario. Role
 * changes and deactivation go through actualizar, which prints SQL errors instead of throwing
 * them.
 */
package Modelo;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UsuariosDAO {

    public boolean existeUsuario(int dni) throws SQLException {
        try (PreparedStatement ps = BaseDeDatos.preparar("SELECT 1 FROM usuarios WHERE dni = ?", dni)) {
            // True as soon as one row matches. Inactive accounts count too.
            return ps.executeQuery().next();
        }
    }

    // Compara con la contraseña ya encriptada
    public boolean autenticarUsuario(int dni, String contraseñaEncriptada) throws SQLException {
        // Expects the hashed form, as Encriptador.encriptar produces it, and it must equal the
        // stored text exactly.
        try (PreparedStatement ps = BaseDeDatos.preparar("SELECT 1 FROM usuarios WHERE dni = ? AND contrasena = ?",
                dni, contraseñaEncriptada)) {
            return ps.executeQuery().next();
        }
    }

    public Usuario obtenerUsuario(int dni) throws SQLException {
        List<Usuario> usuarios = consultar("SELECT * FROM usuarios WHERE dni = ?", dni);
        return usuarios.isEmpty() ? null : usuarios.get(0);
    }

    public int cantidadUsuarios() throws SQLException {
        // COUNT(*) always yields one row, so a single next reaches it. An empty table gives 0.
        try (PreparedStatement ps = BaseDeDatos.preparar("SELECT COUNT(*) FROM usuarios")) {
            ResultSet rs = ps.executeQuery();
            rs.next();
            return rs.getInt(1);
        }
    }

    public void insertarUsuario(String nombre, int dni, String contraseña, String rol) throws SQLException {
        // The password is stored exactly as passed. id and activo are not written here.
        try (PreparedStatement ps = BaseDeDatos.preparar(
                "INSERT INTO usuarios (nombre, dni, contrasena, rol) VALUES (?, ?, ?, ?)", nombre, dni, contraseña, rol)) {
            ps.executeUpdate();
        }
    }

    // Solo las cuentas activas
    public List<Usuario> obtenerUsuarios() {
        try {
            return consultar("SELECT * FROM usuarios WHERE activo = 1 ORDER BY nombre");
        } catch (SQLException e) {
            e.printStackTrace();
            // The error is printed and an empty list is returned, so callers see the same result
            // as when there are no accounts.
            return new ArrayList<>();
        }
    }

    public void actualizarRol(int id, String rol) {
        actualizar("UPDATE usuarios SET rol = ? WHERE id = ?", rol, id);
    }

    // La cuenta no se borra: queda inactiva y el login la rechaza
    public void eliminarUsuario(int id) {
        actualizar("UPDATE usuarios SET activo = ? WHERE id = ?", 0, id);
    }

    /**
     * Binds the value first and the id second, matching the SET ... WHERE id = ? order both
     * callers use.
     */
    private void actualizar(String sql, Object valor, int id) {
        try (PreparedStatement ps = BaseDeDatos.preparar(sql, valor, id)) {
            ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private List<Usuario> consultar(String sql, Object... valores) throws SQLException {
        List<Usuario> usuarios = new ArrayList<>();
        try (PreparedStatement ps = BaseDeDatos.preparar(sql, valores)) {
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // activo becomes true only when the column holds 1.
                usuarios.add(new Usuario(rs.getInt("id"), rs.getString("nombre"), rs.getInt("dni"), rs.getString("rol"),
                        rs.getInt("activo") == 1));
            }
        }
        return usuarios;
    }
}
