/*
 * Shopping cart that merges sale lines by product code, caches the total and publishes changes
 * through PropertyChangeSupport. Adding, removing a matched product and emptying the cart each end
 * in notificarCambioTotal. That call recomputes the total from the line subtotals and fires
 * "total" and "items" events to the listeners registered with addPropertyChangeListener.
 */
package Modelo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Carrito {
    private List<DetalleVenta> items;
    private PropertyChangeSupport cambios; 
    /**
     * Cached sum of subtotals, updated only inside notificarCambioTotal; calcularTotal gives a
     * fresh value without storing it.
     */
    private double total;

    public Carrito(){
        items = new ArrayList<>();
        cambios = new PropertyChangeSupport(this);
        total = 0;
    }

    public void agregarProducto(Producto producto, double cantidad) {
        for(DetalleVenta item : items) {
            // Lines are matched by product code, so adding the same code with 2 and then 3 leaves
            // one line with quantity 5.
            if (item.getProducto().getCodigo().equals(producto.getCodigo())) {
                item.aumentarCantidad(cantidad);
                notificarCambioTotal();
                return; // Salir del método si se encontró y actualizó el ítem
            }
        }
        // Solo si NO se encontró, agregar un nuevo ítem
        items.add(new DetalleVenta(producto, cantidad));
        notificarCambioTotal();
    }

    public void removerProducto(Producto producto) {
        for(DetalleVenta item : items) {
            if(item.getProducto().getCodigo().equals(producto.getCodigo())) {
                double cantidadAntigua = item.getCantidad();
                if (producto.getTipoProducto().equals("Peso")) {
                    items.remove(item);
                }
                // A quantity of 1 or less removes the line; otherwise it drops by exactly one, so
                // a line at 3 becomes 2.
                if(cantidadAntigua <= 1) {
                    items.remove(item);
                    notificarCambioTotal();
                    // Returning right after the list changes means the loop never continues over
                    // the modified list.
                    return;
                }
                item.aumentarCantidad(-1);
                notificarCambioTotal();
                return;
            }
        }
    }

    private void notificarCambioTotal() {
        double totalAnterior = this.total;
        // PropertyChangeSupport skips the "total" event when old and new values are equal. The
        // "items" event always fires because its old value is null, and it passes a new list
        // rather than the live one.
        this.total = calcularTotal();
        // Notificar cambio de total
        cambios.firePropertyChange("total", totalAnterior, total);
        // Notificar cambio de items (crear copia para evitar problemas de referencia)
        cambios.firePropertyChange("items", null, new ArrayList<>(items));
    }   
         
     public double calcularTotal() {
        return items.stream()
                   .mapToDouble(DetalleVenta::getSubtotal)
                   .sum();
    }
    
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        cambios.addPropertyChangeListener(listener);
    }

    public List<Producto> getProductos() {
        List<Producto> productos = new ArrayList<>();
        for(DetalleVenta item : items) {
            productos.add(item.getProducto());
        }
        return productos;
    }

    public void vaciar() {
        items.clear();
        notificarCambioTotal();
    }

    public double getTotal() {
        return total;
    }

    /**
     * Throws IllegalArgumentException instead of returning 0 when no line has this product's code.
     */
    public double getCantidad(Producto producto) {
        for(DetalleVenta item : items) {
            if(Objects.equals(item.getProducto().getCodigo(), producto.getCodigo())) {
                return item.getCantidad();
            }
        }
        throw new IllegalArgumentException("Producto no encontrado");
    }

     @Override
    public String toString() {
        return "Carrito{" +
                "items=" + items +
                ", total=" + total +
                '}';
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Returns the live list, so changes made through it skip notificarCambioTotal and fire no
     * event.
     */
    public List<DetalleVenta> getItems() {
        return items;
    }
}
