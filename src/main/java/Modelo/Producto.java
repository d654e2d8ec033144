/*
 * Mutable holder of one product row, with id, code, name, price and type, filled one field at a
 * time through setters.
 */
package Modelo;

public class Producto {
    /**
     * Stays 0 until set. Rows built by ProductosDAO.leerProducto carry the stored id.
     */
    private int id;
    private String codigo;
    private String nombre;
    /**
     * The price per unit, which DetalleVenta multiplies by the quantity to get a subtotal.
     */
    private double precio;
    private String tipoProducto;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public double getPrecio() {
        return precio;
    }

    public void setPrecio(double precio) {
        this.precio = precio;
    }

    public String getTipoProducto() {
        return tipoProducto;
    }

    public void setTipoProducto(String tipoProducto) {
        this.tipoProducto = tipoProducto;
    }

    // Las tablas muestran el objeto en la primera columna
    @Override
    public String toString() {
        // Gives null if the name was never set.
        return nombre;
    }
}
