/*
 * Handles an unknown payment option by showing an error and rejecting the payment.
 */
package Patrones.ProcesadoresPago;

import Modelo.Carrito;

import Vista.VistaCaja;

public class ProcesadorError implements ProcesadorPago {
    @Override
    public boolean procesar(VistaCaja vista, Carrito carrito) {
        vista.mostrarError("El medio de pago no es válido.");
        return false;
    }
}
