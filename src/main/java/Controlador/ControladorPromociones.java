package Controlador;

import Vista.VistaPromociones;

/**
 * Opens the promotions window. It keeps the product controller it came from.
 */
public class ControladorPromociones {
    private VistaPromociones vista;
    private ControladorProductos productos;


    public ControladorPromociones(ControladorProductos productos) {
        this.vista = new VistaPromociones();
        this.productos = productos;

        vista.getAñadirBTN().addActionListener(e->{new ControladorPanelAuf1adirPromocion();});

        Inicializar();
    }

    public void Inicializar() {
        vista.setVisible(true);
        cargarTabla();

    }

    /**
     * This is called from Inicializar each time the window is shown.
     */
    public void cargarTabla(){

    }
}
