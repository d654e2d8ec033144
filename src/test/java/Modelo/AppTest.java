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

import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JLabel;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class AppTest {

    @Test
    void iniciaEnElLoginYCierraLaBaseAlSalir() throws Exception {
        Prueba.baseNueva();
        System.clearProperty("update.url");
        App.main(new String[0]);
        assertTrue(Prueba.ventana(VistaLogin.class).isShowing());
        assertInstanceOf(FlatLightLaf.class, UIManager.getLookAndFeel());

        File registro = File.createTempFile("app", ".log");
        String clases = Stream.of(App.class, FlatLightLaf.class, JsonObject.class, org.sqlite.JDBC.class)
                .map(c -> c.getProtectionDomain().getCodeSource().getLocation().getPath())
                .collect(Collectors.joining(File.pathSeparator));
        Process proceso = new ProcessBuilder("java", "-cp", clases,
                "-Ddb.url=" + System.getProperty("db.url"), "Modelo.App").redirectErrorStream(true)
                .redirectOutput(registro).start();
        Thread.sleep(3000);
        proceso.destroy();
        proceso.waitFor();
        String salida = Files.readString(registro.toPath());
        assertTrue(salida.contains("Cerrando conexi\u00f3n a la base de datos..."), salida);
        assertFalse(salida.contains("Exception"), salida);
    }

    @Test
    void ventanaDeLoginSola() throws Exception {
        Prueba.baseNueva();
        VistaLogin.main(new String[0]);
        assertTrue(Prueba.ventana(VistaLogin.class).isShowing());
        UIManager.setLookAndFeel(new FlatLightLaf());
    }

    @Test
    void ingresoDePesoEnCentesimos() throws Exception {
        Prueba.baseNueva();
        IngresoPesoUI.main(new String[0]);
        IngresoPesoUI ventana = Prueba.ventana(IngresoPesoUI.class);
        for (char c : "1250".toCharArray()) {
            ventana.dispatchEvent(new KeyEvent(ventana, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_0 + c - '0', c));
        }
        assertEquals(String.format("%.2f kg", 12.5), ((JLabel) Prueba.campo(ventana, "labelCantidad")).getText());
        PrintStream salida = System.out;
        ByteArrayOutputStream impreso = new ByteArrayOutputStream();
        System.setOut(new PrintStream(impreso));
        ventana.dispatchEvent(new KeyEvent(ventana, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        System.setOut(salida);
        assertEquals("Cantidad ingresada: 12.5 kg", impreso.toString().trim());
        assertFalse(ventana.isDisplayable());
    }
}
