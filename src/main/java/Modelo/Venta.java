/*
 * Read-only holder of one listed sale, with its id, the stored date text, the payment method name,
 * the cashier name and the total.
 */
package Modelo;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class Venta {
    private int id;
    private String fecha;
    private String medioPago;
    private String cajero;
    /**
     * The total as stored on the sale row, not recomputed from its lines.
     */
    private double total;

    public Venta(int id, String fecha, String medioPago, String cajero, double total) {
        this.id = id;
        this.fecha = fecha;
        this.medioPago = medioPago;
        this.cajero = cajero;
        this.total = total;
    }

    public int getId() {
        return id;
    }

    // Texto "yyyy-MM-dd HH:mm:ss" tal como se guarda
    public String getFecha() {
        return fecha;
    }

    public String getMedioPago() {
        return medioPago;
    }

    public String getCajero() {
        return cajero;
    }

    public double getTotal() {
        return total;
    }

    // La columna Fecha de la tabla de ventas muestra el objeto
    @Override
    public String toString() {
        // Reorders the stored text from year-first to day-first and drops the seconds. Text in any
        // other form throws DateTimeParseException.
        return LocalDateTime.parse(fecha, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                .format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm"));
    }
}
