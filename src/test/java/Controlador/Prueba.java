package Controlador;

import Modelo.BaseDeDatos;
import Modelo.Producto;
import Modelo.ProductosDAO;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Ayudas de las pruebas: una base nueva por prueba, la búsqueda de ventanas en pantalla y un hilo
 * que contesta los JOptionPane como lo haría el usuario, guardando sus mensajes.
 */
public class Prueba {
    public static final List<String> mensajes = new CopyOnWriteArrayList<>();
    private static final Queue<Object> respuestas = new ConcurrentLinkedQueue<>();

    static {
        Thread hilo = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(40);
                    SwingUtilities.invokeAndWait(Prueba::contestar);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        hilo.setDaemon(true);
        hilo.start();
    }

    /** Cierra las ventanas, vacía mensajes y respuestas y apunta db.url a un archivo nuevo. */
    public static void baseNueva() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        BaseDeDatos.cerrarConexion();
        File archivo = File.createTempFile("negocio", ".db");
        archivo.deleteOnExit();
        System.setProperty("db.url", "jdbc:sqlite:" + archivo.getPath());
        mensajes.clear();
        respuestas.clear();
    }

    /**
     * Respuestas para los próximos JOptionPane, en orden: un Integer es la opción elegida
     * (JOptionPane.YES_OPTION, NO_OPTION...), otro valor es lo que se escribe o elige. Sin respuesta
     * pendiente el diálogo se acepta.
     */
    public static void responder(Object... valores) {
        respuestas.addAll(List.of(valores));
    }

    private static void contestar() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog dialogo && dialogo.isShowing()
                    && dialogo.getContentPane().getComponentCount() > 0
                    && dialogo.getContentPane().getComponent(0) instanceof JOptionPane panel
                    && panel.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
                mensajes.add(String.valueOf(panel.getMessage()));
                Object respuesta = respuestas.poll();
                if (respuesta instanceof Integer opcion) {
                    panel.setValue(opcion);
                } else {
                    if (respuesta != null) {
                        panel.setInputValue(respuesta);
                    }
                    panel.setValue(JOptionPane.OK_OPTION);
                }
            }
        }
    }

    /** La ventana visible de esa clase, esperándola hasta 5 segundos. */
    public static <T extends Window> T ventana(Class<T> clase) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (clase.isInstance(w) && w.isShowing()) {
                    Thread.sleep(200); // que termine de abrirse y de tomar el foco
                    SwingUtilities.invokeAndWait(() -> { });
                    return clase.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No se abrió " + clase.getSimpleName());
    }

    /** Pulsa el botón en el hilo de Swing, como un clic real: un modal abierto fuera de él puede no volver. */
    public static void clic(AbstractButton boton) throws Exception {
        SwingUtilities.invokeAndWait(boton::doClick);
    }

    /** Corre en el hilo de Swing, desde otro hilo, una acción que abre un diálogo modal y queda esperándolo. */
    public static Thread enHilo(Runnable accion) {
        Thread hilo = new Thread(() -> {
            try {
                SwingUtilities.invokeAndWait(accion);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        hilo.start();
        return hilo;
    }

    /** Guarda un producto activo y lo devuelve tal como quedó en la base. */
    public static Producto producto(String codigo, String nombre, double precio, String tipo) throws Exception {
        Producto p = new Producto();
        p.setCodigo(codigo);
        p.setNombre(nombre);
        p.setPrecio(precio);
        p.setTipoProducto(tipo);
        new ProductosDAO().agregarProducto(p);
        return new ProductosDAO().buscarProducto(codigo);
    }

    /** Un campo privado, como los componentes de una vista o la vista de un controlador. */
    @SuppressWarnings("unchecked")
    public static <T> T campo(Object objeto, String nombre) throws Exception {
        Field campo = objeto.getClass().getDeclaredField(nombre);
        campo.setAccessible(true);
        return (T) campo.get(objeto);
    }
}
