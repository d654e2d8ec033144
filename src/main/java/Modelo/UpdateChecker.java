/*
 * Checks for and fetches updates over HTTP. getLocalVersion reads the bundled version.properties,
 * and getRemoteInfo parses JSON from the address in the update.url system property. isNewerVersion
 * compares dotted version numbers, and downloadUpdate saves the download as update.jar in the
 * working directory. Failures are printed and turned into null, false or version 0 rather than
 * thrown, except a non-numeric version part.
 */
package Modelo;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

// Busca actualizaciones al iniciar: versión local, información remota y descarga de update.jar
public class UpdateChecker {
    private static final int TIEMPO_ESPERA = 3000; // ms, para iniciar rápido sin conexión

    public static String getLocalVersion() {
        Properties props = new Properties();
        try (InputStream in = UpdateChecker.class.getResourceAsStream("/version.properties")) {
            if (in != null) {
                props.load(in);
            }
        } catch (Exception e) {
            System.out.println("No se pudo leer la versión local: " + e.getMessage());
        }
        String version = props.getProperty("version", "0");
        // A missing file or a missing key also gives 0, and any remote version above 0 beats it.
        return version.startsWith("$") ? "0" : version; // sin filtrar por Maven
    }

    public static JsonObject getRemoteInfo() {
        String url = System.getProperty("update.url");
        // With no update.url set, no request is made and null is returned.
        if (url == null || url.isEmpty()) {
            return null;
        }
        try (InputStream in = abrir(url)) {
            String cuerpo = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // A body that is not a JSON object throws here, so null is returned.
            return JsonParser.parseString(cuerpo).getAsJsonObject();
        } catch (Exception e) {
            System.out.println("No se pudo buscar actualizaciones: " + e.getMessage());
            return null;
        }
    }

    /**
     * Missing parts count as 0. For 1.2 against 1.2.1, the parts 1=1 and 2=2 match, then 0 against
     * 1 returns true. 1.10 against 1.9 returns false because parts compare as numbers. A
     * non-numeric part throws NumberFormatException to the caller.
     */
    public static boolean isNewerVersion(String local, String remote) {
        String[] partesLocal = local.split("\\.");
        String[] partesRemota = remote.split("\\.");
        int largo = Math.max(partesLocal.length, partesRemota.length);
        for (int i = 0; i < largo; i++) {
            int l = i < partesLocal.length ? Integer.parseInt(partesLocal[i]) : 0;
            int r = i < partesRemota.length ? Integer.parseInt(partesRemota[i]) : 0;
            if (l != r) {
                return r > l;
            }
        }
        return false;
    }

    public static boolean downloadUpdate(String url) {
        try (InputStream in = abrir(url)) {
            // An existing update.jar is overwritten.
            Files.copy(in, Paths.get("update.jar"), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (Exception e) {
            System.out.println("No se pudo descargar la actualización: " + e.getMessage());
            return false;
        }
    }

    private static InputStream abrir(String url) throws Exception {
        // A malformed address makes URI.create throw, and each caller catches and prints that.
        HttpURLConnection conexion = (HttpURLConnection) URI.create(url).toURL().openConnection();
        conexion.setConnectTimeout(TIEMPO_ESPERA);
        conexion.setReadTimeout(TIEMPO_ESPERA);
        return conexion.getInputStream();
    }
}
