package Modelo;

// Una fila de la recaudación: un día, mes o año con su total y su cantidad de ventas
public class VentaFecha {
    private String periodo;
    private double totalRecaudado;
    private int cantidad;

    public VentaFecha(String periodo, double totalRecaudado, int cantidad) {
        this.periodo = periodo;
        this.totalRecaudado = totalRecaudado;
        this.cantidad = cantidad;
    }

    public double getTotalRecaudado() {
        return totalRecaudado;
    }

    public int getCantidad() {
        return cantidad;
    }

    @Override
    public String toString() {
        return periodo;
    }
}
