/*
 * Shows collected revenue: a label with the total from VentasDAO and a table of totals grouped by
 * day, month or year, chosen in a filter box. Each grouping method only appends rows, so the
 * filter listener clears the table first with limpiar. The first column holds the VentaFecha
 * itself, which mostrarDetalles reads back to open a detail panel. Escape and the return button
 * dispose this window and show the reports screen again.
 */
package Controlador;

import Modelo.AtajosBase;
import Modelo.Carrito;
import Modelo.VentaFecha;
import Modelo.VentasDAO;

import Vista.PanelDetalleRecaudacion;
import Vista.Recaudacion;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

public class ControladorRecaudacion extends AtajosBase{
    private Recaudacion vista;
    private VentasDAO ventas;
    private ControladorReportes controladorReportes;

    public ControladorRecaudacion(ControladorReportes controladorReportes) {
        this.vista = new Recaudacion();
        // The window is shown before it is filled, so a query failure leaves it visible with
        // whatever loaded, and the error is shown in a message.
        this.vista.setVisible(true);
        // VentasDAO is constructed with a new Carrito; only the total and grouped queries are used
        // from it here.
        this.ventas = new VentasDAO(new Carrito());
        this.controladorReportes = controladorReportes;

        try {
            // On first open the table starts empty, so mostrarPorDia runs without limpiar. If
            // mostrarHoy throws, the daily rows are not loaded either.
            mostrarHoy();
            mostrarPorDia();
        }catch (SQLException e){
            JOptionPane.showMessageDialog(null, "Error al cargar la recaudación: " + e.getMessage());
            e.printStackTrace();
        }

        asignarEscape(vista.getRootPane());

        vista.getFiltroBox().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                String seleccion = (String) vista.getFiltroBox().getSelectedItem();
                // The item is compared with the exact labels "Día", "Mes" and "Año"; any other
                // value leaves the table unchanged.
                if (seleccion.equals("Día")) {
                    try {
                        limpiar();
                        mostrarPorDia();
                    } catch (SQLException e1) {
                        JOptionPane.showMessageDialog(null, "Error al cargar la recaudación: " + e1.getMessage());
                        e1.printStackTrace();
                    }
                } else if (seleccion.equals("Mes")){
                    try {
                        limpiar();
                        mostrarPorMes();
                    } catch (SQLException e1) {
                        JOptionPane.showMessageDialog(null, "Error al cargar la recaudación: " + e1.getMessage());
                        e1.printStackTrace();
                    }

                } else if (seleccion.equals("Año")) {
                    try {
                        limpiar();
                        mostrarPorAño();
                    } catch (SQLException e1) {
                        JOptionPane.showMessageDialog(null, "Error al cargar la recaudación: " + e1.getMessage());
                        e1.printStackTrace();
                    }

                }
            }
        });
        vista.getDetallesBtn().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                mostrarDetalles();
            }
        });
        vista.getRegresarBtn().addActionListener(e -> volverAVistaAnterior());
    }

    /**
     * Uses ',' as decimal and '.' as grouping separator with one decimal, so 1234567.89 becomes
     * "$1.234.567,9" and 0 becomes "$0,0". DecimalFormat rounds half-even by default, so 2.25
     * becomes "$2,2".
     */
    public String formatear(double valor){
        DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
        simbolos.setDecimalSeparator(',');
        simbolos.setGroupingSeparator('.');

        DecimalFormat formato = new DecimalFormat("#,##0.0", simbolos);

        return "$" + formato.format(valor);
    }

    public void mostrarHoy() throws SQLException {

        // Only this label goes through formatear; the table totals are added as raw values.
        vista.setRecaudacion(formatear(ventas.obtenerTotalRecaudado()));
    }

    public void mostrarPorDia() throws SQLException{

        List<VentaFecha> ventasDiarias = ventas.obtenerDias();
        DefaultTableModel modeloTabla = (DefaultTableModel) vista.getTabla().getModel();

        // Añadimos todas las filas con los datos obtenidos
        for (VentaFecha ventaDiaria : ventasDiarias) {
            // Each row is the VentaFecha, its total and the count prefixed with "x", so 12 sales
            // show as "x12".
            modeloTabla.addRow(new Object[]{
                    ventaDiaria,
                    ventaDiaria.getTotalRecaudado(),
                    "x" + ventaDiaria.getCantidad()
            });
        }
    }

    public void mostrarPorMes()throws SQLException{

        List<VentaFecha> ventasMes = ventas.obtenerFechasMes();
        DefaultTableModel modeloTabla = (DefaultTableModel) vista.getTabla().getModel();

        for (VentaFecha ventaMes : ventasMes) {
            // Same three-column shape as the daily rows, so mostrarDetalles can cast column 0 in
            // any grouping.
            modeloTabla.addRow(new Object[]{
                    ventaMes,
                    ventaMes.getTotalRecaudado(),
                    "x" + ventaMes.getCantidad()
            });
        }
    }

    public void mostrarPorAño() throws SQLException {

        List<VentaFecha> ventasAnio = ventas.obtenerFechasAnio();
        DefaultTableModel modeloTabla = (DefaultTableModel) vista.getTabla().getModel();

        for (VentaFecha ventaAnio : ventasAnio) {
            modeloTabla.addRow(new Object[]{
                    ventaAnio,
                    ventaAnio.getTotalRecaudado(),
                    "x" + ventaAnio.getCantidad()
            });
        }
    }

    public void limpiar(){
        DefaultTableModel modeloTabla = (DefaultTableModel) vista.getTabla().getModel();
        modeloTabla.setRowCount(0);
    }

    private void mostrarDetalles() {
        int row = vista.getTabla().getSelectedRow();

        // With no row selected the button does nothing and shows no message.
        if (row != -1) {
            // The row index from the table is used directly on the model, so view and model rows
            // must stay in the same order.
            VentaFecha venta = (VentaFecha) vista.getTabla().getModel().getValueAt(row, 0); // 0 indica la primera columna

            PanelDetalleRecaudacion panel = new PanelDetalleRecaudacion(venta);
            panel.setLocationRelativeTo(null);
            panel.setVisible(true);
        }
    }

    private void asignarEscape(JComponent componente) {
        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever component in the window has focus.
        InputMap inputMap = componente.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap actionMap = componente.getActionMap();

        // Definir la tecla "Escape"
        KeyStroke escape = KeyStroke.getKeyStroke("ESCAPE");

        // Asignar la acción "ESCAPE" al mapa de entrada
        inputMap.put(escape, "cerrarVentana");

        // Definir la acción que se ejecutará cuando se presione "Escape"
        actionMap.put("cerrarVentana", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                volverAVistaAnterior();
            }
        });
    }

    @Override
    public void volverAVistaAnterior(){
        vista.dispose();
        // mostrarReportes only makes the existing reports window visible again, since
        // ControladorReportes hid it rather than disposing it.
        controladorReportes.mostrarReportes();
    }

}
