/*
 * Manages the product screen: it fills a table from ProductosDAO with the Producto object itself
 * in the first column, and edit, delete and reactivate read it back from the selected row. A
 * toggle switches the table between active and deleted products and swaps the delete button for
 * the reactivate one. Adding and editing open ControladorFormularioProducto with the same DAO and
 * a callback that reloads whichever list the toggle shows. The promotions button hides this
 * window, and ControladorPromociones later brings it back through cargarTabla, which is why
 * cargarTabla also makes the window visible.
 */
package Controlador;

import Modelo.AtajosBase;
import Modelo.Producto;
import Modelo.ProductosDAO;
import Modelo.Usuario;

import Vista.VistaProductos;

import java.sql.SQLException;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

public class ControladorProductos extends AtajosBase {
    private VistaProductos vista;
    private ProductosDAO modelo;
    /**
     * Menu controller shown again when this screen is left through volverAVistaAnterior.
     */
    private ControladorMenu controladorMenu;

    public ControladorProductos(Usuario usuario, ControladorMenu controladorMenu) {
        this.vista = new VistaProductos();
        this.modelo = new ProductosDAO();
        this.controladorMenu = controladorMenu;

        cargarTabla();

        vista.getAgregarBtn().addActionListener(e -> agregarProducto());
        vista.getEditarBtn().addActionListener(e -> editarProductoSeleccionado());
        vista.getEliminarBtn().addActionListener(e -> eliminarProductoSeleccionado());
        vista.getVolverBTN().addActionListener(e -> volverAVistaAnterior());
        vista.getBuscarBtn().addActionListener(e -> buscarProductos());
        // The window is only hidden, not disposed, so ControladorPromociones can show it again by
        // calling cargarTabla on this instance.
        vista.getPromocionesBtn().addActionListener(e-> {vista.setVisible(false);new ControladorPromociones(this);});
        vista.getEliminadosBtn().addActionListener(e -> {
            // Selected means deleted-products mode. Only one of delete and reactivate is visible
            // at a time, so each action applies to the list it belongs to.
            if (vista.getEliminadosBtn().isSelected()) {
                mostrarEliminados(); // Modo Eliminados activado
                vista.getEliminarBtn().setVisible(false);
                vista.getReactivarBtn().setVisible(true);
            } else {
                cargarTabla(); // Modo normal
                vista.getEliminarBtn().setVisible(true);
                vista.getReactivarBtn().setVisible(false);
            }
        });

        vista.getReactivarBtn().addActionListener(e -> reactivarProductoSeleccionado());

        asignarAtajos(vista);

        cargarTabla();
    }

    @Override
    public void volverAVistaAnterior(){
        // Disposing releases this window; the menu controller passed to the constructor is reused
        // rather than rebuilt.
        vista.dispose();
        controladorMenu.mostrarMenu();
    }

     private void agregarProducto() {
        // A null product makes the form create a new one. The callback reloads the list of the
        // mode the toggle shows.
        ControladorFormularioProducto controlador = new ControladorFormularioProducto(null, modelo);
         controlador.setOnGuardarCallback(() -> {
            if (vista.getEliminadosBtn().isSelected()) mostrarEliminados(); else cargarTabla();
        });
        controlador.inicializar();
    }


    private void editarProductoSeleccionado() {
        int filaSeleccionada = vista.getProductosTabla().getSelectedRow();

        if (filaSeleccionada == -1) {
            JOptionPane.showMessageDialog(null, "Por favor, selecciona un producto para editar.");
            return;
        }
        try {
            // The cast relies on every table fill putting the Producto itself in column 0. Any
            // exception, including a failed cast, is reported in a dialog instead of propagating.
            Producto producto = (Producto) vista.getProductosTabla().getValueAt(filaSeleccionada, 0);
            System.out.println(producto);
            abrirFormulario(producto);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Ha ocurrido un error inesperado: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void eliminarProductoSeleccionado() {
        int filaSeleccionada = vista.getProductosTabla().getSelectedRow();

        if (filaSeleccionada == -1) {
            JOptionPane.showMessageDialog(null, "Por favor, selecciona un producto para eliminar.");
            return;
        }

        try {
            Producto producto = (Producto) vista.getProductosTabla().getValueAt(filaSeleccionada, 0);
            // Deletion goes by the product's id, and the table is then reloaded from the active
            // list.
            modelo.eliminarProducto(producto.getId());
            JOptionPane.showMessageDialog(null, "Producto eliminado con éxito");
            cargarTabla();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Error al eliminar producto: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void buscarProductos() {
        String buscado = vista.getBuscarTxt();

        // A blank search box means no filter: the full active list is reloaded.
        if (buscado.isEmpty()) {
            cargarTabla();
            return;
        }

        try {
            List<Producto> productos = modelo.buscarProductos(buscado);
            DefaultTableModel tableModel = (DefaultTableModel) vista.getProductosTabla().getModel();
            // Rows are cleared first because addRow appends; without this the results would be
            // added below the previous list.
            tableModel.setRowCount(0);
            // Misma forma de fila que cargarTabla: la primera columna guarda el Producto
            for (Producto producto : productos) {
                tableModel.addRow(new Object[]{
                        producto,
                        producto.getCodigo(),
                        "$ " + producto.getPrecio(),
                        producto.getTipoProducto()
                });
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Error al buscar productos: " + e.getMessage());
        }
    }

    /**
     * Reloads the active products and also makes the window visible, so it doubles as the way to
     * show this screen again after promotions hid it. On a SQL error the previous rows stay,
     * because the clear only happens after the query succeeds, and a message is shown.
     */
    public void cargarTabla() {
        try {
            vista.setVisible(true);
            List<Producto> productos = modelo.obtenerProductos();
            DefaultTableModel tableModel = (DefaultTableModel) vista.getProductosTabla().getModel();
            tableModel.setRowCount(0);
            for (Producto producto : productos) {
                // Column order is Producto, code, price text with a "$ " prefix, then product
                // type, so the price column holds strings, not numbers.
                tableModel.addRow(new Object[]{
                        producto,
                        producto.getCodigo(),
                        "$ " + producto.getPrecio(),
                        producto.getTipoProducto()
                });
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Error al cargar productos: " + e.getMessage());
        }
    }

    /**
     * Passing an existing product makes the form edit it, unlike the null that agregarProducto
     * passes.
     */
    public void abrirFormulario(Producto producto) {
        ControladorFormularioProducto controlador = new ControladorFormularioProducto(producto, modelo);
        controlador.setOnGuardarCallback(() -> {
            if (vista.getEliminadosBtn().isSelected()) mostrarEliminados(); else cargarTabla();
        });
        controlador.inicializar();  // Esto abre el formulario de edición
    }

    private void reactivarProductoSeleccionado() {
        int filaSeleccionada = vista.getProductosTabla().getSelectedRow();

        if (filaSeleccionada == -1) {
            JOptionPane.showMessageDialog(null, "Por favor, selecciona un producto para reactivar.");
            return;
        }

        try {
            Producto producto = (Producto) vista.getProductosTabla().getValueAt(filaSeleccionada, 0);
            // After reactivation the deleted list is reloaded, since this button is only visible
            // in that mode.
            modelo.reactivarProducto(producto.getId());
            JOptionPane.showMessageDialog(null, "Producto reactivado con éxito");
            mostrarEliminados(); // Recargar la tabla de eliminados
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Error al reactivar producto: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void mostrarEliminados() {
        try {
            // Same row shape as the active list, so edit and reactivate can cast column 0 in
            // either mode.
            List<Producto> productos = modelo.obtenerProductosEliminados();
            DefaultTableModel tableModel = (DefaultTableModel) vista.getProductosTabla().getModel();
            tableModel.setRowCount(0); // Limpiar tabla
            for (Producto producto : productos) {
                tableModel.addRow(new Object[]{
                        producto,
                        producto.getCodigo(),
                        "$ " + producto.getPrecio(),
                        producto.getTipoProducto()
                });
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Error al cargar productos eliminados: " + e.getMessage());
        }
    }

}
