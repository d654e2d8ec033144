/*
 * Adds a product sold by weight. It shows a weighing panel with the product name and echoes the
 * typed weight in kilos as the text changes. On Enter it adds that weight to the cart and closes
 * the panel. procesar returns at once; the cart is updated later by the Enter handler, which uses
 * the product and cart saved in the fields.
 */
package Patrones.ProcesadoresProducto;

import Modelo.Carrito;
import Modelo.Producto;

import Vista.PanelPesaje;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ProcesadorPesable implements ProcesadorProducto {

    /**
     * One weighing panel per processor instance, created together with the object.
     */
    PanelPesaje vista = new PanelPesaje();
    Producto producto;
    Carrito carrito;

    @Override
    public void procesar(Producto producto, Carrito carrito) {
        this.producto = producto;
        this.carrito = carrito;

        InicializarVista();
        inicializarEventos();
    }

    private void InicializarVista() {
        vista.setVisible(true);
        vista.getProducto().setText(producto.getNombre());
    }

    private void inicializarEventos() {
        vista.getInput().getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                actualizarPeso();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                actualizarPeso();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                actualizarPeso();
            }

            private void actualizarPeso() {
                // Non-digit characters are stripped and the remaining digits are read as grams.
                // For example, "1250" shows 1.250 kg and "1,5" shows 0.015 kg.
                String texto = vista.getInput().getText().replaceAll("\\D", "");
                if (texto.isEmpty()) {
                    vista.getPeso().setText("0.000 kg");
                    return;
                }
                double peso = Double.parseDouble(texto) / 1000.0;
                vista.getPeso().setText(String.format("%.3f kg", peso));
            }
        });

        // Acción para Enter
        vista.getInput().addActionListener(e -> {
            String texto = vista.getInput().getText().replaceAll("\\D", "");
            try {
                // If no digits remain, the parse throws, so the panel stays open and nothing is
                // added to the cart.
                double pesoIngresado = Double.parseDouble(texto) / 1000.0;
                carrito.agregarProducto(producto, pesoIngresado);
                vista.dispose();
            } catch (NumberFormatException ex) {
                System.out.println("Peso inválido");
            }
        });
    }
}
