/*
 * Records debit as the payment method, clears any change text and always accepts the payment.
 */
package Patrones.ProcesadoresPago;

import Modelo.Carrito;

import Vista.VistaCaja;

public class ProcesadorDebito implements ProcesadorPago {
    @Override
    public boolean procesar(VistaCaja vista, Carrito carrito) {
        vista.setMedioTxt("Débito");
        vista.setVueltoTxt("");
        return true;
    }
}
