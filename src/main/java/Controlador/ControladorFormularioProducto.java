/*
 * Shows one product form for both adding and editing. A null producto means add; otherwise the
 * fields are prefilled and saving updates the stored record. On success it shows a message, runs
 * the callback the caller registered, and closes the window.
 */
package Controlador;

import Modelo.Producto;
import Modelo.ProductosDAO;

import Vista.VistaFormularioProducto;

import java.sql.SQLException;

public class ControladorFormularioProducto {
    private Producto producto;
    private ProductosDAO modelo;
    private VistaFormularioProducto vista;
    private Runnable onGuardarCallback;

    /**
     * The constructor only builds the window. inicializar wires the save button and shows it, and
     * setOnGuardarCallback must be set before a save succeeds, because the callback is run without
     * a check.
     */
    public ControladorFormularioProducto(Producto producto, ProductosDAO modelo) {
        this.producto = producto;
        this.modelo = modelo;
        vista = new VistaFormularioProducto();

    }

    public void inicializar() {
        vista.setTitle(producto == null ? "Agregar Producto" : "Editar Producto");

        if (producto != null) {
            vista.rellenarCampos(producto);
        }

        vista.getBotonGuardar().addActionListener(e -> guardarProducto());
        vista.setVisible(true);
    }

    private void guardarProducto() {
        try {
            Producto productoIngresado = vista.obtenerDatosProducto();

            if (producto == null) {
                modelo.agregarProducto(productoIngresado);
            } else {
                // Copying the original id makes the update target the record being edited instead
                // of a new one.
                productoIngresado.setId(producto.getId());
                modelo.actualizarProducto(productoIngresado);
            }

            vista.mostrarMensaje("Producto guardado con éxito");
            onGuardarCallback.run();
            vista.dispose();
        } catch (SQLException e) {
            vista.mostrarMensaje("Error al guardar producto: " + e.getMessage());
        }
    }

    public void setOnGuardarCallback(Runnable callback) {
        onGuardarCallback = callback;
    }

    public void mostrarFormulario() {
        vista.setVisible(true);
    }

}
