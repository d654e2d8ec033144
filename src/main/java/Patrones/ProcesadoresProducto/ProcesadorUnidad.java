/*
 * Adds the product to the cart with quantity 1.0, the same as the general processor.
 */
package Patrones.ProcesadoresProducto;

import Modelo.Carrito;
import Modelo.Producto;

public class ProcesadorUnidad implements ProcesadorProducto {
    @Override
    public void procesar(Producto producto, Carrito carrito) {
        carrito.agregarProducto(producto, 1.0); // Un producto por c/ vez
    }
}
