/*
 * Adds the product to the cart with a quantity of exactly one per call.
 */
package Patrones.ProcesadoresProducto;

import Modelo.Carrito;
import Modelo.Producto;

public class ProcesadorGeneral implements ProcesadorProducto {
    @Override
    public void procesar(Producto producto, Carrito carrito) {
        carrito.agregarProducto(producto, 1.0);
    }
}
