/*
 * Runs the sales-history window. It opens the sales view and fills its table with the latest
 * sales. The user can then reveal a date filter, search by text, list the sales of a chosen day or
 * open the line items of the selected sale. Each table load clears the model and writes rows of
 * four columns (the Venta object, payment method, cashier, total), so the details action can read
 * the Venta back from column 0. The ESC key and closing the window both run volverAVistaAnterior,
 * which disposes the view and shows the reports controller again.
 */
package Controlador;

import Modelo.AtajosBase;
import Modelo.DetalleVenta;
import Modelo.UsuariosDAO;
import Modelo.Venta;
import Modelo.VentasDAO;

import Vista.PanelDetalleVenta;
import Vista.VistaVentas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

public class ControladorVentas extends AtajosBase{
    private VistaVentas vista;
    private VentasDAO ventasDAO;
    private UsuariosDAO usuariosDAO;
    /**
     * Reports controller that created this one; it is shown again when this window closes.
     */
    private ControladorReportes menu;

    public ControladorVentas(ControladorReportes menu) {
        this.menu = menu;

        // Used only by the details panel: the stored "yyyy-MM-dd HH:mm:ss" text is parsed and
        // printed again as day-month-year with hours and minutes, so the seconds are dropped.
        SimpleDateFormat formatoEntrada = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatoSalida = new SimpleDateFormat("dd-MM-yyyy HH:mm");

        vista = new VistaVentas();
        ventasDAO = new VentasDAO();
        usuariosDAO = new UsuariosDAO();	

        // Shortcuts are registered before the window is shown, so ESC and the close button already
        // lead to volverAVistaAnterior.
        asignarAtajos(vista);
        iniciar();

        // The date radio button only reveals the filter panel; the query itself runs when the date
        // button is pressed.
        vista.getFechaRBtn().addActionListener(e -> vista.getFiltroPanel().setVisible(true));
        vista.getUltimasRBtn().addActionListener(e -> vista.getFiltroPanel().setVisible(false));

        vista.getVolverBtn().addActionListener(e -> volverAVistaAnterior());
        vista.getBuscarBtn().addActionListener(e -> buscarVentas());

        vista.getFechaBtn().addActionListener(e -> {
            Date fecha = new Date(vista.getFecha().getTime()); //convertir java.util.Date -> java.sql.Date
	  		DefaultTableModel modelo = (DefaultTableModel) vista.getTablaVentas().getModel();
            // Clearing first means an empty result leaves an empty table rather than the previous
            // rows.
            modelo.setRowCount(0);
			try {
                List<Venta> ventas = ventasDAO.obtenerVentasFecha(fecha);
                for (Venta venta : ventas) {
                    modelo.addRow(new Object[]{venta, venta.getMedioPago(), venta.getCajero(), venta.getTotal()});
                }
	        } catch (Exception ev) {
                // Any exception, not only an SQL error, is reported in a dialog with its message.
                JOptionPane.showMessageDialog(null, "Error al cargar las ventas: " + ev.getMessage());
                ev.printStackTrace();
	        }
        });

        vista.getDetallesBtn().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
                int row = vista.getTablaVentas().getSelectedRow();
                // getSelectedRow returns -1 when nothing is selected, which leads to the prompt in
                // the else branch.
                if(row != -1) {
                    try {
                        usuariosDAO = new UsuariosDAO();
                        // Every table load puts the Venta object itself in column 0, so this cast
                        // recovers the full sale, including the id used for the detail query.
                        Venta venta = (Venta) (vista.getTablaVentas().getValueAt(row, 0));
                        List<DetalleVenta> detalles = ventasDAO.obtenerDetallesVenta(venta.getId());
                        PanelDetalleVenta panel = new PanelDetalleVenta(venta);
                        try {
							// If the stored fecha does not match the input pattern, the
							// ParseException skips all four label setters, and the panel opens
							// without date, method, seller or total text.
							String fechaFormateada = formatoSalida.format(formatoEntrada.parse(venta.getFecha()));
                            panel.setFechaTxt("Fecha: " + fechaFormateada);
						    panel.setMedioTxt("Medio: " + venta.getMedioPago());
						    panel.setVendedorTxt("Vendedor: " + venta.getCajero());
						    panel.setTotalTxt("Total: " + venta.getTotal());
						} catch (ParseException e) {
							e.printStackTrace();
						}
                        DefaultTableModel model = (DefaultTableModel) panel.getTablaDetalles().getModel();
                        model.setRowCount(0);
                        for (DetalleVenta detalle : detalles) {
                            // Each line shows the product name, the quantity prefixed with "x" and
                            // the subtotal prefixed with "$".
                            model.addRow(new Object[] { detalle.getProducto().getNombre(), "x" + detalle.getCantidad(), "$" + detalle.getSubtotal() });
                        }
                        panel.setVisible(true);
                    } catch (SQLException e) {
                        JOptionPane.showMessageDialog(null, "Error al obtener detalles de la venta.");
                        e.printStackTrace();
                    }
                } else {
                    JOptionPane.showMessageDialog(null, "Seleccione una venta");
                }
			}
		});
    }

    public void volverAVistaAnterior() {
        // The view is disposed before the reports screen is shown.
        vista.dispose();
        menu.mostrarReportes();
    }

    private void iniciar() {
        vista.setVisible(true);
        mostrarUltimasVentas();
    }

    private void buscarVentas() {
        try {
            String textoBuscado = vista.getBuscarTxt().getText();
            // An empty search box reloads the latest sales instead of querying with an empty
            // string.
            if(textoBuscado.equals("")) {
                mostrarUltimasVentas();
                return;
            }
            List<Venta> ventas = ventasDAO.buscarVentas(textoBuscado);
            DefaultTableModel modelo = (DefaultTableModel) vista.getTablaVentas().getModel();            
            modelo.setRowCount(0); //limpiar filas anteriores
            for (Venta venta : ventas) {
                modelo.addRow(new Object[]{venta, venta.getMedioPago(), venta.getCajero(), venta.getTotal()});
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Error al cargar las ventas: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void mostrarUltimasVentas() {
        try {
            List<Venta> ventas = ventasDAO.obtenerUltimasVentas();
            DefaultTableModel modelo = (DefaultTableModel) vista.getTablaVentas().getModel();
            modelo.setRowCount(0);
            for (Venta venta : ventas) {
                modelo.addRow(new Object[]{venta, venta.getMedioPago(), venta.getCajero(), venta.getTotal()});
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Error al cargar las ventas: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void filtrarFechas() {
    }

    private void filtrarMedioPago() {
    }

}
