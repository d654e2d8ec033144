/*
 * Contract for a payment method: update the checkout view and return whether payment succeeded.
 */
package Patrones.ProcesadoresPago;

import Modelo.Carrito;

import Vista.VistaCaja;

public interface ProcesadorPago {
    boolean procesar(VistaCaja vista, Carrito carrito);
}
