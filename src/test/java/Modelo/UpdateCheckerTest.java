/*
 * JUnit tests for UpdateChecker, whose version check compares dot-separated parts as numbers.
 * Another test starts a local HTTP server that serves a JSON descriptor and some jar bytes. It
 * points the update.url system property at the server, reads the descriptor and downloads the file
 * named in it.
 */
package Modelo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class UpdateCheckerTest {

    @Test
    void comparaVersionesPartePorParte() {
        assertTrue(UpdateChecker.isNewerVersion("1.0.0", "1.0.1"));
        // Both 9 and 10 are compared as numbers, so 10 wins; compared as text, "9" would sort
        // higher.
        assertTrue(UpdateChecker.isNewerVersion("1.9.3", "1.10.0"));
        assertFalse(UpdateChecker.isNewerVersion("1.10.0", "1.9.3"));
        assertFalse(UpdateChecker.isNewerVersion("1.0.0", "1.0.0"));
        assertFalse(UpdateChecker.isNewerVersion("1.0", "1.0.0"));
        assertTrue(UpdateChecker.isNewerVersion("1.0", "1.0.0.1"));
        assertFalse(UpdateChecker.isNewerVersion("2", "1.9.9"));
    }

    @Test
    void leeInformacionRemotaYDescargaLaActualizacion() throws Exception {
        byte[] jar = {0x50, 0x4b, 0x03, 0x04, 1, 2, 3};
        // Port 0 lets the system choose a free port, which is read back on the next line.
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + servidor.getAddress().getPort();
        byte[] json = ("{\"version\": \"1.0.1\", \"url\": \"" + base + "/update.jar\"}")
                .getBytes(StandardCharsets.UTF_8);
        servidor.createContext("/version.json", ex -> {
            ex.sendResponseHeaders(200, json.length);
            ex.getResponseBody().write(json);
            ex.close();
        });
        servidor.createContext("/update.jar", ex -> {
            ex.sendResponseHeaders(200, jar.length);
            ex.getResponseBody().write(jar);
            ex.close();
        });
        servidor.start();
        // The download lands in update.jar in the working directory, which the finally block
        // deletes.
        Path descargado = Paths.get("update.jar");
        try {
            // getRemoteInfo takes its address from this property.
            System.setProperty("update.url", base + "/version.json");
            JsonObject info = UpdateChecker.getRemoteInfo();
            assertEquals("1.0.1", info.get("version").getAsString());

            assertTrue(UpdateChecker.downloadUpdate(info.get("url").getAsString()));
            assertArrayEquals(jar, Files.readAllBytes(descargado));
            // No context matches this path, so the server answers 404 and the download must report
            // false.
            assertFalse(UpdateChecker.downloadUpdate(base + "/no-existe.jar"));
        } finally {
            // Restored so other tests, such as the null case below, start without the property.
            System.clearProperty("update.url");
            servidor.stop(0);
            Files.deleteIfExists(descargado);
        }
    }

    @Test
    void sinDireccionNoHayInformacionRemota() {
        // Cleared here too because JUnit does not fix the order of tests.
        System.clearProperty("update.url");
        assertNull(UpdateChecker.getRemoteInfo());
    }
}
