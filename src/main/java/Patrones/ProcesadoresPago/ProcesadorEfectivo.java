/*
 * Takes a cash payment by asking the cashier for the amount received and checking that it covers
 * the cart total. It then writes the change and the received amount to the checkout view. It
 * returns false on cancel, on unparsable input or on a short amount, so the caller can tell the
 * sale did not go through. An amount equal to the total passes with zero change.
 */
package Patrones.ProcesadoresPago;

import Modelo.Carrito;

import Vista.VistaCaja;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.swing.JOptionPane;

public class ProcesadorEfectivo implements ProcesadorPago {
    @Override
    public boolean procesar(VistaCaja vista, Carrito carrito) {
        String input = JOptionPane.showInputDialog("Ingrese el monto recibido:");
        // El usuario canceló el diálogo
        if (input == null) {
            return false;
        }

        try {
            // The parse takes a dot as the decimal point, so "10,5" throws and lands in the catch
            // below.
            double recibido = Double.parseDouble(input);
            double total = carrito.getTotal();

            if (recibido < total) {
                vista.mostrarError("El monto ingresado es insuficiente.");
                vista.setVueltoTxt("$0.00");
                return false;
            }

            DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
            simbolos.setDecimalSeparator(',');
            simbolos.setGroupingSeparator('.');

            // The format groups with a dot and shows one decimal with a comma. For example, total
            // 950 and received 1000 give "Vuelto: $50,0" and "Efectivo: $1.000,0".
            DecimalFormat formato = new DecimalFormat("#,##0.0", simbolos);

            double vuelto = Math.max(0, recibido - total);
            vista.setVueltoTxt("Vuelto: $" + formato.format(vuelto));
            vista.setMedioTxt("Efectivo: $" + formato.format(recibido));
            return true;
        } catch (NumberFormatException e) {
            vista.mostrarError("Monto ingresado inválido.");
            return false;
        }
    }
}
