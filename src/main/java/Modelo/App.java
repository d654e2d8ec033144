/*
 * Program entry point. It first asks for remote release info. When a newer version is found and
 * downloaded, it starts a separate updater process and exits. Otherwise it registers a shutdown
 * hook for the database connection and builds the Swing UI with the FlatLaf light theme, opening
 * the login controller.
 */
package Modelo;

import Controlador.ControladorLogin;

import com.formdev.flatlaf.FlatLightLaf;
import com.google.gson.JsonObject;

import java.io.File;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class App {
    public static void main(String[] args) throws Exception {
        String localVersion = UpdateChecker.getLocalVersion();
        // A null result skips the update check entirely, and the app starts normally.
        JsonObject info = UpdateChecker.getRemoteInfo();

        // Verificar si hay actualizaciones disponibles
        if (info != null) {
            String remoteVersion = info.get("version").getAsString();
            String downloadUrl = info.get("url").getAsString();
            if (UpdateChecker.isNewerVersion(localVersion, remoteVersion)){
                System.out.println("Nueva versi\u00f3n disponible: " + remoteVersion);
                boolean updated = UpdateChecker.downloadUpdate(downloadUrl);

                // EJECUTAR ACTUALIZACION
                if(updated) {
                    try {
                        System.out.println("Ejecutando actualizaci\u00f3n...");
                        // Lanzar updater.jar con el jar actual y el descargado
                        ProcessBuilder pb = new ProcessBuilder("java", "-jar", "Updater.jar", "GestorDeNegocio_Base.jar", "update.jar");
                        // The updater receives the running jar's name and the downloaded jar's
                        // name, both resolved against the working directory set here.
                        pb.directory(new File("."));
                        pb.start();
                        System.out.println("Actualizaci\u00f3n ejecutada correctamente");
                        // The app exits right after starting the updater; if starting it throws,
                        // the catch prints the trace and startup continues with the current
                        // version.
                        System.exit(0); //cerrar app para actualizar
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        // The hook also runs on the System.exit above, so cerrarConexion is called on every normal
        // shutdown.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            System.out.println("Cerrando conexi\u00f3n a la base de datos...");
            BaseDeDatos.cerrarConexion();
        }));
        
        SwingUtilities.invokeLater(() -> {
            try {
                // The theme and corner radii are set on the event thread before any window is
                // built, so the login screen and later views pick them up; a theme failure is only
                // printed.
                UIManager.setLookAndFeel(new FlatLightLaf());
                UIManager.put("Button.arc", 12);
                UIManager.put("TextComponent.arc", 12);
                UIManager.put("ComboBox.arc", 12);
            } catch (UnsupportedLookAndFeelException e1) {
                e1.printStackTrace();
            } //inicializar tema GUI
            new ControladorLogin();
        });
    }   
}
