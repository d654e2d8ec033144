/*
 * Records a bank transfer, rewrites the total label with two decimals, clears the change text and
 * always accepts the payment.
 */
package Patrones.ProcesadoresPago;

import Modelo.Carrito;

import Vista.VistaCaja;

public class ProcesadorTransferencia implements ProcesadorPago {
    @Override
    public boolean procesar(VistaCaja vista, Carrito carrito) {
        vista.setTotalVenta("Total: $" + String.format("%.2f", carrito.getTotal()));
        vista.setMedioTxt("Transferencia");
        vista.setVueltoTxt("");
        return true;
    }
}
