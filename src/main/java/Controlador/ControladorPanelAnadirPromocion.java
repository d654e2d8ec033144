/*
 * Runs the add-promotion dialog, which has three cards (general, products, details) that its
 * buttons switch between. All products are loaded into a table. Double-clicking a row, or ticking
 * its column 2 checkbox, adds the product's id to listaProductos and its name to the
 * added-products table; unticking removes it. guardar gathers the fields, looks up the chosen
 * products by id, builds start and end dates, checks the inputs required by the selected
 * promotion type, and stores the promotion with its products.
 */
package Controlador;

import Modelo.Producto;
import Modelo.ProductosDAO;
import Modelo.PromocionesDAO;

import Vista.PanelAnadirPromocion;

import java.awt.CardLayout;
import java.sql.Date;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

public class ControladorPanelAnadirPromocion {
    private PanelAnadirPromocion vista;
    private ProductosDAO productosDAO = new ProductosDAO();
    /**
     * Each entry is an int array holding only the product id at index 0. añadirProducto keeps the
     * ids unique.
     */
    private List<int[]> listaProductos = new ArrayList<>();
    private PromocionesDAO promocionesDAO = new PromocionesDAO();

    public ControladorPanelAnadirPromocion() {
        this.vista = new PanelAnadirPromocion();
        this.vista.setLocationRelativeTo(null);
        // The lambdas below capture this layout, and the "general" card is shown on opening.
        CardLayout c = (CardLayout) vista.getPanelPrincipal().getLayout();
        c.show(vista.getPanelPrincipal(), "general");

        vista.getGeneralBTN().addActionListener(e -> {
            c.show(vista.getPanelPrincipal(), "general");
        });

        vista.getProductosBTN().addActionListener(e -> {
            c.show(vista.getPanelPrincipal(), "productos");
        });
        vista.getDetallesBTN().addActionListener(e -> {
            c.show(vista.getPanelPrincipal(), "detalles");
        });

        // A ParseException from building the dates in guardar is only printed, so the dialog stays
        // open.
        vista.getGuardarBTN().addActionListener(e -> {
            System.out.println("Guardar");
            try {
                guardar();
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        });
        vista.getTablaProductos().addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tablaProductosMouseClicked(evt);
            }
        });

        // The added-products table is cleared here so it starts empty, whatever rows the view's
        // model was created with.
        DefaultTableModel tableModel = (DefaultTableModel) vista.getTablaProductosAñadidos().getModel();

        // 2. Borra todas las filas existentes
        tableModel.setRowCount(0);

        cargarProductos();
        Inicializar();

    }

    public void Inicializar() {
        vista.setVisible(true);
    }

    /**
     * Column 0 holds the id, column 1 the name and column 2 a checkbox. A double-click adds the
     * product and ticks its box. A single click in column 2 reads the box after it toggles and
     * adds or removes to match.
     */
    private void tablaProductosMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            int filaSeleccionada = vista.getTablaProductos().getSelectedRow();
            int id = (int) vista.getTablaProductos().getValueAt(filaSeleccionada, 0);
            String nombre = (String) vista.getTablaProductos().getValueAt(vista.getTablaProductos().getSelectedRow(),
                    1);

            if (nombre != null) {
                añadirProducto(id, nombre);
                vista.getTablaProductos().setValueAt(true, filaSeleccionada, 2);
            }
        } else if (vista.getTablaProductos().getSelectedColumn() == 2) {
            int filaSeleccionada = vista.getTablaProductos().getSelectedRow();
            String nombre = (String) vista.getTablaProductos().getValueAt(filaSeleccionada, 1);
            int id = (int) vista.getTablaProductos().getValueAt(filaSeleccionada, 0);
            if (vista.getTablaProductos().getValueAt(filaSeleccionada, 2).equals(true)) {
                añadirProducto(id, nombre);
            } else {
                eliminarProducto(id, nombre);
            }
        }
    }

    /**
     * A duplicate id returns before anything changes, so double-clicking the same row twice adds
     * it only once.
     */
    private void añadirProducto(int id, String nombre) {
        // Añadir a la lista de productos por id

        for (int[] producto : listaProductos) {
            if (producto[0] == id) {
                return;
            }
        }
        listaProductos.add(new int[] { id });
        // Añadir a la tabla de productos
        DefaultTableModel tableModel = (DefaultTableModel) vista.getTablaProductosAñadidos().getModel();
        tableModel.addRow(new Object[] { nombre });

    }

    /**
     * The id is removed from the list, and added-table rows whose name matches are removed. The
     * return right after the removal stops the for-each loop, which would otherwise keep iterating
     * a list that has just changed.
     */
    private void eliminarProducto(int id, String nombre) {
        // Eliminar de la lista de productos por id

        for (int[] producto : listaProductos) {
            if (producto[0] == id) {
                listaProductos.remove(producto);

                // Eliminar de la tabla de productos
                DefaultTableModel tableModel = (DefaultTableModel) vista.getTablaProductosAñadidos().getModel();
                for (int i = 0; i < tableModel.getRowCount(); i++) {
                    if (tableModel.getValueAt(i, 0).equals(nombre)) {
                        tableModel.removeRow(i);
                    }

                }
                return;
            }

        }

    }

    /**
     * Rows are filled with id and name only; column 2 is left to the table model. Any exception is
     * printed and leaves the table empty.
     */
    private void cargarProductos() {
        try {
            List<Producto> productos = productosDAO.obtenerProductos();
            // Agregar los productos a la tabla
            DefaultTableModel tableModel = (DefaultTableModel) vista.getTablaProductos().getModel();
            // 2. Borra todas las filas existentes
            tableModel.setRowCount(0);
            for (Producto producto : productos) {
                tableModel.addRow(new Object[] { producto.getId(), producto.getNombre() });
            }
        } catch (Exception e) {
            System.out.println("Error al cargar productos - Tabla de productos");
            e.printStackTrace();
        }
    }

    private void guardar() throws ParseException {
        // Guardar promoción
        // seccion general
        int id_medio = vista.getMedioPagoCB().getSelectedIndex() + 1;
        String nombre = vista.getNombrePromocionTxt().getText();
        List<Producto> productos = new ArrayList<>();
        // Buscar productos por id
        for (int[] producto : listaProductos) {
            try {
                // A product whose lookup throws SQLException is left out, and the remaining ids
                // are still looked up.
                productos.add(productosDAO.buscarProductoPorID(producto[0]));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        // Today's date is formatted as dd/MM/yyyy and parsed back, so fechaInicio is today with no
        // time of day. For example, any moment today becomes today at 00:00 in the default time
        // zone.
        LocalDate fecha = LocalDate.now();
        Date fechaSQL = Date.valueOf(fecha);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String fechaFormateada = sdf.format(fechaSQL);
        // Parsear la fecha de inicio
        java.util.Date parsedDate = sdf.parse(fechaFormateada);
        java.sql.Date fechaInicio = new java.sql.Date(parsedDate.getTime());

        // fechaFin stays null when no end date was picked; otherwise it is turned into a
        // java.sql.Date.
        java.util.Date fechaFin = vista.getFechaFinTxt().getDate();
        if (fechaFin != null) {
            fechaFin = new java.sql.Date(vista.getFechaFinTxt().getDate().getTime());
        }
        System.out.println(fechaFin);
        // Index 0 is the prompt and is refused. Type 1 needs no extra fields. Type 2 needs the
        // direct discount value, type 3 needs both quantity fields, and type 4 needs a payment
        // method. Any other index, such as -1, is refused.
        int tipoPromocion = vista.getTipoPromocionCB().getSelectedIndex();

        switch (tipoPromocion) {
            case 0:
                JOptionPane.showMessageDialog(null, "Debe seleccionar el tipo de promoción");
                return;
            case 1:
                break;
            case 2:
                if (vista.getIngresoDescuentoDir().getValue() == null) {
                    JOptionPane.showMessageDialog(null, "Debe ingresar un valor para el descuento");
                    return;
                }
                break;
            case 3:
                if (vista.getCantDesc1().getValue() == null || vista.getCantDesc2().getValue() == null) {
                    JOptionPane.showMessageDialog(null, "Debe ingresar valores para la cantidad y el porcentaje");
                    return;
                }

                break;
            case 4:
                if (vista.getMedioPagoCB().getSelectedIndex() == -1) {
                    JOptionPane.showMessageDialog(null, "Debe seleccionar un medio de pago");
                    return;
                }
                break;
            default:
                JOptionPane.showMessageDialog(null, "Debe seleccionar un tipo de promoción");
                return;
        }

        try {
            promocionesDAO.agregarPromocion(nombre, (String) vista.getTipoPromocionCB().getSelectedItem(), fechaInicio,
                    fechaFin, id_medio, (Number) vista.getIngresoDescuentoDir().getValue(),
                    (Number) vista.getCantDesc1().getValue(), (Number) vista.getCantDesc2().getValue(), productos);
            JOptionPane.showMessageDialog(null, "Promoción guardada");
            vista.dispose();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Error al guardar la promoción: " + e.getMessage());
        }
    }

}
