/*
 * Modal dialog over the checkout that asks for the payment method. Each button records its code
 * (1 Efectivo, 2 Débito, 3 Crédito, 4 Transferencia) and closes the dialog; closing it without a
 * choice leaves 0.
 */
package Vista;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class PanelMedioPago extends JDialog {

    /**
     * The dialog is modal and owned by the checkout window. setVisible(true) returns only after a
     * button is pressed or the dialog is closed, and then getMedioPago gives the result.
     */
    public PanelMedioPago(VistaCaja owner) {
        super(owner, "Medio de pago", true);
        initComponents();
        efectivoBtn.addActionListener(e -> elegir(1));
        debitoBtn.addActionListener(e -> elegir(2));
        creditoBtn.addActionListener(e -> elegir(3));
        transferenciaBtn.addActionListener(e -> elegir(4));
    }

    private void initComponents() {
        GridBagConstraints gbc;

        jPanel1 = new JPanel();
        titulo = new JLabel();
        efectivoBtn = new JButton();
        debitoBtn = new JButton();
        creditoBtn = new JButton();
        transferenciaBtn = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        jPanel1.setBackground(new Color(250, 250, 250));
        jPanel1.setBorder(BorderFactory.createEmptyBorder(20, 30, 25, 30));
        GridBagLayout jPanel1Layout = new GridBagLayout();
        // Columns 0 and 2 hold the buttons, and column 1 is a 15 px spacer. Rows 1 and 3 are
        // spacers of 20 and 15 px between the title and the two button rows at 2 and 4.
        jPanel1Layout.columnWidths = new int[] {0, 15, 0};
        jPanel1Layout.rowHeights = new int[] {0, 20, 0, 15, 0};
        jPanel1.setLayout(jPanel1Layout);

        titulo.setFont(new Font("Segoe UI Semibold", Font.PLAIN, 24));
        titulo.setForeground(new Color(64, 95, 118));
        titulo.setText("Seleccione el medio de pago");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        // gridwidth 3 makes the title span both button columns and the spacer, which centres it
        // over the grid.
        gbc.gridwidth = 3;
        jPanel1.add(titulo, gbc);

        agregarBoton(efectivoBtn, "Efectivo", 0, 2);
        agregarBoton(debitoBtn, "Débito", 2, 2);
        agregarBoton(creditoBtn, "Crédito", 0, 4);
        agregarBoton(transferenciaBtn, "Transferencia", 2, 4);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
    }

    private void agregarBoton(JButton boton, String texto, int columna, int fila) {
        boton.setFont(new Font("Segoe UI", Font.BOLD, 18));
        boton.setForeground(new Color(56, 60, 70));
        boton.setText(texto);
        boton.setPreferredSize(new Dimension(180, 60));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = columna;
        gbc.gridy = fila;
        jPanel1.add(boton, gbc);
    }

    /**
     * The code is stored before dispose, so it can already be read when the caller's
     * setVisible(true) returns.
     */
    private void elegir(int codigo) {
        medioPago = codigo;
        dispose();
    }

    /**
     * Returns 0 if the dialog was closed without a choice. Showing the same instance again keeps
     * the earlier code until another button is pressed.
     */
    public int getMedioPago() {
        return medioPago;
    }

    private int medioPago = 0;
    private JButton creditoBtn;
    private JButton debitoBtn;
    private JButton efectivoBtn;
    private JPanel jPanel1;
    private JLabel titulo;
    private JButton transferenciaBtn;
}
