package Modelo;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Conexión compartida a la base SQLite. La dirección sale de la propiedad del sistema "db.url"
 * (por defecto el archivo negocio.db de la carpeta de trabajo) y las tablas que falten se crean
 * desde schema.sql al abrirla.
 */
public class BaseDeDatos {
    private static Connection conexion;

    public static synchronized Connection getConexion() throws SQLException {
        if (conexion == null || conexion.isClosed()) {
            conexion = DriverManager.getConnection(System.getProperty("db.url", "jdbc:sqlite:negocio.db"));
            crearTablas();
        }
        return conexion;
    }

    // Prepara la sentencia con los valores como parámetros
    public static PreparedStatement preparar(String sql, Object... valores) throws SQLException {
        PreparedStatement ps = getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
        for (int i = 0; i < valores.length; i++) {
            ps.setObject(i + 1, valores[i]);
        }
        return ps;
    }

    private static void crearTablas() throws SQLException {
        try (InputStream in = BaseDeDatos.class.getResourceAsStream("/schema.sql");
                Statement st = conexion.createStatement()) {
            for (String sentencia : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";")) {
                if (!sentencia.isBlank()) {
                    st.executeUpdate(sentencia);
                }
            }
        } catch (IOException e) {
            throw new SQLException("No se pudo leer schema.sql", e);
        }
    }

    public static synchronized void cerrarConexion() {
        try {
            if (conexion != null && !conexion.isClosed()) {
                conexion.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        conexion = null;
    }
}
