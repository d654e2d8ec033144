/*
 * Holds one product and a quantity for a cart or sale line. The subtotal is recomputed from the
 * product's price on every call.
 */
package Modelo;

// Una línea del carrito o de una venta guardada
public class DetalleVenta {
    private Producto producto;
    private double cantidad;

    public DetalleVenta(Producto producto, double cantidad) {
        this.producto = producto;
        this.cantidad = cantidad;
    }

    public Producto getProducto() {
        return producto;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void aumentarCantidad(double cantidad) {
        this.cantidad += cantidad;
    }

    /**
     * For example, a price of 2.5 and a quantity of 3 give 7.5.
     */
    public double getSubtotal() {
        return producto.getPrecio() * cantidad;
    }
}
