/*
 * Runs the checkout screen. A scanned barcode is looked up through ProductosDAO, and the product
 * goes to a ProcesadorProducto that the factory picks for it; that processor puts it into the
 * shared Carrito. The cart's property-change events refresh the table and the last-product
 * summary, so the view never has to be redrawn by hand after a change. A sale has two states. In
 * PENDIENTE, items can be added or removed, and confirming asks for a payment method, runs the
 * matching ProcesadorPago and records the sale. In CONFIRMADA, the next confirm clears everything
 * and goes back to PENDIENTE. Buttons and window-wide shortcuts call the same methods.
 */
package Controlador;

import Modelo.Carrito;
import Modelo.DetalleVenta;
import Modelo.Producto;
import Modelo.ProductosDAO;
import Modelo.Usuario;
import Modelo.VentasDAO;

import Patrones.ProcesadoresPago.ProcesadorPago;
import Patrones.ProcesadoresPago.ProcesadorPagoFactory;
import Patrones.ProcesadoresProducto.ProcesadorProducto;
import Patrones.ProcesadoresProducto.ProcesadorProductoFacory;

import Vista.PanelAtajos;
import Vista.PanelMedioPago;
import Vista.VistaCaja;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.sql.SQLException;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class ControladorCajeo {
    private Usuario usuario;
    private Carrito carrito;
    private VistaCaja vista;
    private ProductosDAO productosDAO;
    private VentasDAO ventasDAO;
    private ControladorMenu menu;
    /**
     * Only confirmarVenta changes this state. agregar, sumaUltProducto and eliminarProducto do
     * nothing unless it is PENDIENTE.
     */
    private EstadoVenta estadoVenta = EstadoVenta.PENDIENTE;

    public ControladorCajeo(Usuario usuario) {
        this.usuario = usuario;
        vista = new VistaCaja();
        carrito = new Carrito();
        // Only the "items" and "total" property names trigger a refresh. Any other property the
        // cart fires is ignored.
        carrito.addPropertyChangeListener(evt -> {
            switch (evt.getPropertyName()) {
                case "items":
                case "total":
                    vista.actualizarTabla(carrito);
                    actualizarUltimoProducto();
                    break;
            }
        });
        productosDAO = new ProductosDAO();
        // VentasDAO is built with this same carrito instance, so it can only be created after the
        // cart exists.
        ventasDAO = new VentasDAO(carrito);
        // The shortcuts sit on the root pane's WHEN_IN_FOCUSED_WINDOW map, so they fire whichever
        // field has focus. Escape goes back, Ctrl+Enter confirms, Ctrl+numpad-plus repeats the
        // last product and Ctrl+numpad-minus removes one.
        asignarAtajo(vista.getRootPane(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escape",
                this::volverAVistaAnterior);
        asignarAtajo(vista.getRootPane(), KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK),
                "confirmar", this::confirmarVenta);
        asignarAtajo(vista.getRootPane(), KeyStroke.getKeyStroke(KeyEvent.VK_ADD, InputEvent.CTRL_DOWN_MASK),
                "suma", this::sumaUltProducto);
        asignarAtajo(vista.getRootPane(), KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, InputEvent.CTRL_DOWN_MASK),
                "eliminar", this::eliminarProducto);
        // Iniciar is called last, so the cart listener and all shortcuts are wired before the
        // window appears.
        Iniciar();

    }

    public void Iniciar() {
        asignarAcciones();
        actualizarUltimoProducto();
        vista.setVisible(true);
    }

    /**
     * A SQLException is handled like an unknown code: producto becomes null and "Producto no
     * encontrado" is shown. The barcode field is cleared only on success, so a wrong code stays
     * visible for correction.
     */
    public void agregar() {
        if (EstadoVenta.PENDIENTE.equals(estadoVenta)) {
            String codigoBarras = vista.getCodigoBarras();
            Producto producto;
            try {
                producto = buscarProducto(codigoBarras);
            } catch (SQLException e1) {
                e1.printStackTrace();
                producto = null;
            }
            if (producto != null) {
                // The processor picked for this product decides how it enters the cart. The
                // controller never adds to the cart directly.
                ProcesadorProducto procesador = ProcesadorProductoFacory.getProcesador(producto);
                procesador.procesar(producto, carrito);
                vista.setCodigoBarras("");
            } else {
                vista.mostrarError("Producto no encontrado");
            }
        }
    }

    private Producto buscarProducto(String codigoBarras) throws SQLException {
        return productosDAO.buscarProducto(codigoBarras);
    }

    /**
     * This is called only from the CONFIRMADA branch of confirmarVenta. It resets the payment,
     * change and total fields and empties the cart for the next sale.
     */
    private void limpiarCampos() {
        vista.setMedioTxt("");
        vista.setVueltoTxt("");
        vista.setTotalVenta("Total: $0");
        carrito.vaciar();
        vista.actualizarTabla(carrito);
        vista.limpiarCampos();
        vista.getTotalVenta().setText("Total: $0");
    }

    /**
     * The early return on an empty cart is needed because get(size - 1) would throw on an empty
     * list. Otherwise the last line's product is taken, and the quantities of every line with the
     * same product name are summed, and each line's price times its own quantity is added to the
     * total. For example, lines A x2, B x1, A x3 give last product A and show "x5.0".
     */
    public void actualizarUltimoProducto() {
        if (carrito.isEmpty()) {
            vista.setNombreUltProd("N/A");
            vista.setCantUltProd("0");
            vista.setTotalUltProd("$0.00");
            return;
        }

        Producto ultimo = carrito.getItems().get(carrito.getItems().size() - 1).getProducto();
        double cantidad = 0;
        double totalPrecio = 0;
        for (DetalleVenta p : carrito.getItems()) {
            if (p.getProducto().getNombre().equals(ultimo.getNombre())) {
                cantidad += p.getCantidad();
                totalPrecio += p.getProducto().getPrecio() * p.getCantidad();
            }

        }
        vista.setNombreUltProd(ultimo.getNombre());
        vista.setCantUltProd("x" + String.valueOf(cantidad));
        vista.setTotalUltProd("$" + String.format("%.2f", totalPrecio));
    }

    /**
     * This re-runs the product processor on the last line's product, as if it had been scanned
     * again. Focus leaves the scan field during processing and is requested back afterwards.
     */
    public void sumaUltProducto() {
        if (!EstadoVenta.PENDIENTE.equals(estadoVenta)) {
            return;
        }
        Producto ultimo = carrito.isEmpty() ? null
                : carrito.getItems().get(carrito.getItems().size() - 1).getProducto();
        if (ultimo != null) {
            vista.getEscaneotxt().transferFocus();
            ProcesadorProducto procesador = ProcesadorProductoFacory.getProcesador(ultimo);
            procesador.procesar(ultimo, carrito);
            vista.setCodigoBarras("");
            vista.getEscaneotxt().requestFocus();
        } else {
            vista.mostrarError("Carrito vacío");
        }
    }

    /**
     * With no row selected (-1), the last cart line is removed. Otherwise the selected row index
     * is used directly as an index into getItems(), so table order must match cart order.
     */
    public void eliminarProducto() {
        if (EstadoVenta.PENDIENTE.equals(estadoVenta) && !carrito.isEmpty()) {
            int filaSeleccionada = vista.getTabla().getSelectedRow();
            if (filaSeleccionada == -1) {
                Producto ultimo = carrito.getItems().get(carrito.getItems().size() - 1).getProducto();
                carrito.removerProducto(ultimo);
            } else {
                Producto ultimo = carrito.getItems().get(filaSeleccionada).getProducto();
                carrito.removerProducto(ultimo);
            }
        }
    }

    /**
     * The keystroke maps to nombreAccion, and that name maps to an action that runs the Runnable.
     * Reusing a name replaces the earlier action.
     */
    private void asignarAtajo(JComponent componente, KeyStroke tecla, String nombreAccion, Runnable accion) {
        InputMap inputMap = componente.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap actionMap = componente.getActionMap();

        inputMap.put(tecla, nombreAccion);
        actionMap.put(nombreAccion, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                accion.run();
            }
        });
    }

    /**
     * The same entry point serves both steps, so the button and Ctrl+Enter first record the sale
     * and then reset for the next one.
     */
    public void confirmarVenta() {
        switch (estadoVenta) {
            case PENDIENTE:
                if (carrito.getProductos().isEmpty()) {
                    vista.mostrarError("No hay productos en el carrito.");
                    break;
                }

                // 1. Obtener medio de pago
                int idVenta = -1;
                try {
                    // The payment choice is read right after setVisible(true) returns, so this
                    // step depends on the dialog blocking until the user closes it.
                    PanelMedioPago dialog = new PanelMedioPago(vista);
                    dialog.setLocationRelativeTo(null);
                    dialog.setVisible(true);
                    int medioPago = dialog.getMedioPago();

                    // 2. Procesar con Factory
                    ProcesadorPago procesador = ProcesadorPagoFactory.getProcesador(medioPago);
                    boolean exito = procesador.procesar(vista, carrito);

                    // A failed payment returns without changing estadoVenta, so the sale stays
                    // PENDIENTE and can be confirmed again.
                    if (!exito) {
                        vista.mostrarError("Error al registrar la venta.");
                        return;
                    }

                    // 3. Guardar la venta en la BD (si el pago fue exitoso)
                    idVenta = ventasDAO.agregarVenta(medioPago, usuario.getId());
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }

                // idVenta stays -1 if a SQLException was thrown before agregarVenta returned. Only
                // a recorded sale moves to CONFIRMADA and relabels the button "CONTINUAR".
                if (idVenta != -1) {
                    estadoVenta = EstadoVenta.CONFIRMADA;
                    vista.getConfirmarbtn().setText("CONTINUAR");
                } else {
                    vista.mostrarError("Error al registrar la venta.");
                }
                break;
            // The second press after a successful sale clears the screen, restores the button
            // label and puts the cursor back in the scan field.
            case CONFIRMADA:
                limpiarCampos();
                vista.getConfirmarbtn().setText("FINALIZAR VENTA");
                vista.getEscaneotxt().requestFocus();
                estadoVenta = EstadoVenta.PENDIENTE;
                break;
        }
    }

    /**
     * This runs once, from Iniciar. Calling it again would add a second listener to each button,
     * and every click would then act twice.
     */
    public void asignarAcciones() {
        vista.getAgregarbtn().addActionListener(e -> {
            agregar();
        });
        vista.getEliminarBTN().addActionListener(e -> {
            eliminarProducto();
        });
        vista.getConfirmarbtn().addActionListener(e -> {
            confirmarVenta();
        });
        vista.getAyudaBTN().addActionListener(e -> {
            PanelAtajos panel = new PanelAtajos();
            panel.setVisible(true);
            System.out.println("Ayuda");
        });
        vista.getRegresarBTN().addActionListener(e -> {
            volverAVistaAnterior();
        });
    }

    private enum EstadoVenta {
        PENDIENTE,
        CONFIRMADA
    }

    /**
     * This closes the checkout and builds a new ControladorMenu rather than reusing an existing
     * one. Any items still in the cart are dropped with the window.
     */
    private void volverAVistaAnterior() {
        vista.dispose();
        menu = new ControladorMenu(usuario);
        menu.mostrarMenu();
    }
}
