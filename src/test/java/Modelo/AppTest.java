/*
 * Starts the application the ways a user would. App.main in this JVM must show the login window
 * with the FlatLaf light look and feel. A copy launched as a separate java process must log the
 * database-closing message when it is destroyed. Another test serves a version JSON and a
 * three-byte jar from a local HTTP server, and checks that startup reports the new version and
 * saves the file in the working folder. The last two tests open VistaLogin and IngresoPesoUI
 * through their own main methods, and the weight test checks that typed digits are read as
 * hundredths of a kilogram.
 */
package Modelo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Controlador.Prueba;

import Patrones.ProcesadoresProducto.IngresoPesoUI;

import Vista.VistaLogin;

import com.formdev.flatlaf.FlatLightLaf;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JLabel;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class AppTest {

    @Test
    void iniciaEnElLoginYCierraLaBaseAlSalir() throws Exception {
        Prueba.baseNueva();
        // Clearing the property keeps any update.url value already set in this JVM from reaching
        // App.main.
        System.clearProperty("update.url");
        App.main(new String[0]);
        assertTrue(Prueba.ventana(VistaLogin.class).isShowing());
        assertInstanceOf(FlatLightLaf.class, UIManager.getLookAndFeel());

        File carpeta = Files.createTempDirectory("app").toFile();
        // The child process uses the same database file through -Ddb.url and runs in its own
        // temporary folder, where its output goes to salida.log.
        Process proceso = iniciar(carpeta, "-Ddb.url=" + System.getProperty("db.url"));
        // Three seconds allows startup; destroy then ends the process, and the log must show the
        // database being closed with no exception printed.
        Thread.sleep(3000);
        proceso.destroy();
        proceso.waitFor();
        String salida = Files.readString(new File(carpeta, "salida.log").toPath());
        assertTrue(salida.contains("Cerrando conexi\u00f3n a la base de datos..."), salida);
        assertFalse(salida.contains("Exception"), salida);
    }

    // El programa en otro proceso, con la carpeta de trabajo y las propiedades dadas; su salida queda en un archivo
    static Process iniciar(File carpeta, String propiedad) throws Exception {
        // Builds the child's classpath from the code locations of the application and of the
        // FlatLaf, Gson and SQLite JDBC libraries.
        String clases = Stream.of(App.class, FlatLightLaf.class, JsonObject.class, org.sqlite.JDBC.class)
                .map(c -> c.getProtectionDomain().getCodeSource().getLocation().getPath())
                .collect(Collectors.joining(File.pathSeparator));
        // redirectErrorStream merges stderr into the log, so exceptions printed there also fail
        // the check for Exception.
        return new ProcessBuilder("java", "-cp", clases, propiedad, "Modelo.App").directory(carpeta)
                .redirectErrorStream(true).redirectOutput(new File(carpeta, "salida.log")).start();
    }

    @Test
    void actualizaAlIniciarSiHayVersionNueva() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the base address.
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + servidor.getAddress().getPort();
        servidor.createContext("/", ex -> {
            // Any path ending in .json gets version 9.0, with a url pointing back to this server;
            // any other path gets three bytes as the jar.
            byte[] cuerpo = ex.getRequestURI().getPath().endsWith(".json")
                    ? ("{\"version\": \"9.0\", \"url\": \"" + base + "/update.jar\"}").getBytes() : new byte[] {1, 2, 3};
            ex.sendResponseHeaders(200, cuerpo.length);
            ex.getResponseBody().write(cuerpo);
            ex.close();
        });
        servidor.start();
        File carpeta = Files.createTempDirectory("app").toFile();
        Process proceso = iniciar(carpeta, "-Dupdate.url=" + base + "/version.json");
        // The process must exit by itself within 30 seconds, unlike the first test, where it was
        // destroyed.
        assertTrue(proceso.waitFor(30, TimeUnit.SECONDS));
        servidor.stop(0);
        String salida = Files.readString(new File(carpeta, "salida.log").toPath());
        assertTrue(salida.contains("Nueva versi\u00f3n disponible: 9.0"), salida);
        // A length of 3 shows that the served bytes were saved as update.jar in the working
        // folder.
        assertEquals(3, new File(carpeta, "update.jar").length());
    }

    @Test
    void ventanaDeLoginSola() throws Exception {
        Prueba.baseNueva();
        VistaLogin.main(new String[0]);
        assertTrue(Prueba.ventana(VistaLogin.class).isShowing());
        // Restores FlatLightLaf as the current look and feel after VistaLogin.main has run.
        UIManager.setLookAndFeel(new FlatLightLaf());
    }

    @Test
    void ingresoDePesoEnCentesimos() throws Exception {
        Prueba.baseNueva();
        IngresoPesoUI.main(new String[0]);
        IngresoPesoUI ventana = Prueba.ventana(IngresoPesoUI.class);
        for (char c : "1250".toCharArray()) {
            // VK_0 + c - '0' turns each digit into its key code, so 1, 2, 5 and 0 arrive as four
            // key presses.
            ventana.dispatchEvent(new KeyEvent(ventana, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_0 + c - '0', c));
        }
        // Digits are read as hundredths, so 1250 becomes 12.50 kg, formatted with the default
        // locale just as the label is.
        assertEquals(String.format("%.2f kg", 12.5), ((JLabel) Prueba.campo(ventana, "labelCantidad")).getText());
        PrintStream salida = System.out;
        ByteArrayOutputStream impreso = new ByteArrayOutputStream();
        // System.out is captured only around Enter, which prints the entered amount and disposes
        // the window.
        System.setOut(new PrintStream(impreso));
        ventana.dispatchEvent(new KeyEvent(ventana, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        System.setOut(salida);
        assertEquals("Cantidad ingresada: 12.5 kg", impreso.toString().trim());
        assertFalse(ventana.isDisplayable());
    }
}
