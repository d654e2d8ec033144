/*
 * Maps the checkout's numeric payment option to a new processor: 1 cash, 2 debit, 3 credit, 4
 * transfer, and any other value the rejecting error processor.
 */
package Patrones.ProcesadoresPago;

public class ProcesadorPagoFactory {
    public static ProcesadorPago getProcesador(int medioPago) {
        return switch (medioPago) {
            case 1 -> new ProcesadorEfectivo();
            case 2 -> new ProcesadorDebito();
            case 3 -> new ProcesadorCredito();
            case 4 -> new ProcesadorTransferencia();
            default -> new ProcesadorError();
        };
    }
}
