/*
 * Rejects an unsupported product type by throwing, with the type in the message, so nothing
 * reaches the cart.
 */
package Patrones.ProcesadoresProducto;

import Modelo.Carrito;
import Modelo.Producto;

public class ProcesadorError implements ProcesadorProducto {
    @Override
    public void procesar(Producto producto, Carrito carrito) {
        throw new UnsupportedOperationException("El tipo de producto "
                + producto.getTipoProducto() + " no es soportado.");
    }
}
