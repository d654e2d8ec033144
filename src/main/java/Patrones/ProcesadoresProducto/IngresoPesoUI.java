/*
 * A standalone keyboard window for typing a weight. Each digit key is appended to a buffer, which
 * is read as hundredths of a kilo and shown in a large label. Backspace drops the last digit.
 * Enter prints the amount to standard output and closes the window. The label update and the Enter
 * handler both read the buffer through the same conversion.
 */
package Patrones.ProcesadoresProducto;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class IngresoPesoUI extends JFrame {
    private JLabel labelCantidad;
    /**
     * Only digit characters are ever appended, so the buffer is either empty or a string of digits
     * that parses as an integer.
     */
    private StringBuilder input = new StringBuilder();

    public IngresoPesoUI() {
        setTitle("Ingresar peso");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(300, 150);
        setLocationRelativeTo(null);
        setLayout(new BorderLayout());

        labelCantidad = new JLabel("0.00 kg", SwingConstants.CENTER);
        labelCantidad.setFont(new Font("Arial", Font.BOLD, 32));
        add(labelCantidad, BorderLayout.CENTER);

        JLabel instruccion = new JLabel("Ingrese cantidad con el teclado (Enter para confirmar, Backspace para borrar)", SwingConstants.CENTER);
        instruccion.setFont(new Font("Arial", Font.PLAIN, 12));
        add(instruccion, BorderLayout.SOUTH);

        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // Digits are recognised by their typed character, while Backspace and Enter are
                // recognised by key code.
                if (Character.isDigit(e.getKeyChar())) {
                    input.append(e.getKeyChar());
                    actualizarLabel();
                } else if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE && input.length() > 0) {
                    input.deleteCharAt(input.length() - 1);
                    actualizarLabel();
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    double cantidad = obtenerCantidad();
                    System.out.println("Cantidad ingresada: " + cantidad + " kg");
                    dispose();
                }
            }
        });

        // The key listener is on the frame itself, so the frame must be focusable to receive key
        // events.
        setFocusable(true);
        setVisible(true);
    }

    private void actualizarLabel() {
        double cantidad = obtenerCantidad();
        labelCantidad.setText(String.format("%.2f kg", cantidad));
    }

    private double obtenerCantidad() {
        if (input.length() == 0) return 0.0;
        // For example, typing 1, 2, 3, 4 gives 1234 / 100.0 = 12.34 kg, and an empty buffer shows
        // 0.00 kg.
        int totalGramos = Integer.parseInt(input.toString());
        return totalGramos / 100.0;  // 2 decimales
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(IngresoPesoUI::new);
    }
}
