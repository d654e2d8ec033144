/*
 * Contract for adding a scanned product to the cart according to its type.
 */
package Patrones.ProcesadoresProducto;

import Modelo.Carrito;
import Modelo.Producto;

public interface ProcesadorProducto {
    void procesar(Producto producto, Carrito carrito);
}
