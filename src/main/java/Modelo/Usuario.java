/*
 * Read-only holder of one account row, with id, name, dni, role and active flag all set once in
 * the constructor.
 */
package Modelo;

public class Usuario {
    private int id;
    private String nombre;
    /**
     * Held as an int, so any leading zeros are not kept.
     */
    private int dni;
    private String rol;
    /**
     * True when the stored activo column was 1, as UsuariosDAO maps it.
     */
    private boolean activo;

    public Usuario(int id, String nombre, int dni, String rol, boolean activo) {
        this.id = id;
        this.nombre = nombre;
        this.dni = dni;
        this.rol = rol;
        this.activo = activo;
    }

    public int getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public int getDni() {
        return dni;
    }

    public String getRol() {
        return rol;
    }

    public boolean isActivo() {
        return activo;
    }

    // La tabla de cuentas muestra el objeto en la primera columna
    @Override
    public String toString() {
        return nombre;
    }
}
