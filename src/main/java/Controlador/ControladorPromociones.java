/*
 * Shows the promotions table, opened from the product screen, which stays hidden meanwhile. The
 * add button opens ControladorPanelAnadirPromocion and reloads the table right after. Leaving
 * disposes this window and calls cargarTabla on the product controller, which reloads products and
 * shows that window again.
 */
package Controlador;

import Modelo.AtajosBase;
import Modelo.PromocionesDAO;

import Vista.VistaPromociones;

import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

public class ControladorPromociones extends AtajosBase {
    private VistaPromociones vista;
    private ControladorProductos productos;
    private PromocionesDAO promocionesDAO = new PromocionesDAO();


    public ControladorPromociones(ControladorProductos productos) {
        this.vista = new VistaPromociones();
        this.productos = productos;

        // The add dialog is modal, so the table is reloaded once it closes.
        vista.getAñadirBTN().addActionListener(e->{new ControladorPanelAnadirPromocion(); cargarTabla();});
        asignarAtajos(vista);

        Inicializar();
    }

    public void Inicializar() {
        vista.setVisible(true);
        cargarTabla();

    }

    public void cargarTabla(){
        DefaultTableModel modelo = (DefaultTableModel) vista.getTabla().getModel();
        // Rows are cleared before the query, so a SQL error leaves the table empty and only the
        // message is shown.
        modelo.setRowCount(0);
        try {
            // Each row from the DAO is an Object[] added as it is, so its column order must match
            // the table's.
            for (Object[] fila : promocionesDAO.obtenerPromociones()) {
                modelo.addRow(fila);
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Error al cargar promociones: " + e.getMessage());
        }
    }

    // Escape o la X vuelven a la pantalla de productos, que solo estaba oculta
    @Override
    public void volverAVistaAnterior() {
        vista.dispose();
        productos.cargarTabla();
    }
}
