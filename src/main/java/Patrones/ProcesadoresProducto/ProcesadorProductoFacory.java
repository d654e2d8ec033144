/*
 * Picks a new processor from the product's type string, with exact, case-sensitive matching. Any
 * unknown type gets the error processor, which throws when used.
 */
package Patrones.ProcesadoresProducto;

import Modelo.Producto;

public class ProcesadorProductoFacory {
    public static ProcesadorProducto getProcesador(Producto producto) {
        return switch (producto.getTipoProducto()) {
            case "Peso" -> new ProcesadorPesable();
            case "General" -> new ProcesadorGeneral();
            case "Unidad" -> new ProcesadorUnidad();
            default -> new ProcesadorError();
        };
    }
}
