/*
 * Shows the reports menu, from which the revenue and sales screens open. It hides its own window
 * while a child screen is active, and mostrarReportes shows the same window again. Escape and the
 * window close button both dispose it and return to the main menu.
 */
package Controlador;

import Vista.VistaReportes;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class ControladorReportes {

    private VistaReportes vista;
    private ControladorMenu menu;

    public ControladorReportes(ControladorMenu menu) {
        this.menu = menu;
        this.vista = new VistaReportes();
        mostrarReportes();

        vista.getRecaudacionButton().addActionListener(e -> {
            // Hidden, not disposed, so ControladorRecaudacion can bring it back with
            // mostrarReportes.
            vista.setVisible(false);
            new ControladorRecaudacion(this);
        });

        vista.getVentasButton().addActionListener(e -> {
            vista.setVisible(false);
            new ControladorVentas(this);
        });

        asignarEscape(vista.getRootPane());
    }

    private void asignarEscape(JComponent componente) {
        InputMap inputMap = componente.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap actionMap = componente.getActionMap();

        KeyStroke escape = KeyStroke.getKeyStroke("ESCAPE");

        inputMap.put(escape, "cerrarVentana");

        actionMap.put("cerrarVentana", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                volverAVistaAnterior();
            }
        });

        vista.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    volverAVistaAnterior();
                }
            });

        }

        private void volverAVistaAnterior(){
            vista.dispose();
            menu.mostrarMenu();
    }

    public void mostrarReportes(){
        // Reuses the window built in the constructor, so a child screen returning here sees the
        // reports menu as it was left.
        vista.setVisible(true);
    }
}
