// Sustituto del programa actualizador aparte (Updater.jar) que App lanza tras descargar update.jar.
// Uso: java -jar Updater.jar GestorDeNegocio_Base.jar update.jar

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class Updater {
    public static void main(String[] args) throws Exception {
        Path jarViejo = Paths.get(args[0]).toAbsolutePath();
        Path jarNuevo = Paths.get(args[1]).toAbsolutePath();

        // Esperar a que el programa anterior termine y libere su jar.
        // Mover equivale a copiar y borrar update.jar, y no escribe dentro del archivo viejo.
        boolean reemplazado = false;
        for (int intento = 0; intento < 20 && !reemplazado; intento++) {
            try {
                Files.move(jarNuevo, jarViejo, StandardCopyOption.REPLACE_EXISTING);
                reemplazado = true;
            } catch (Exception e) {
                Thread.sleep(500);
            }
        }
        if (!reemplazado) {
            System.out.println("No se pudo reemplazar " + jarViejo);
            System.exit(1);
        }

        System.out.println("Actualizado " + jarViejo.getFileName() + ", reiniciando...");
        new ProcessBuilder("java", "-jar", jarViejo.toString())
                .directory(jarViejo.getParent().toFile())
                .inheritIO()
                .start();
    }
}
