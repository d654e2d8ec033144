/*
 * Registration window: name, DNI, password and its confirmation, with a confirm button and a
 * button to go back to the login. The controller reads the fields through the getters and
 * handles the window's X itself.
 */
package Vista;

import com.formdev.flatlaf.ui.FlatLineBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * Lays out a centred card with a title, four labelled input fields and two buttons, and hands the
 * typed values and the buttons to a controller through getters. initComponents builds and packs
 * the form, using agregarCampo for each label-and-field pair. The constructor then maximizes the
 * window and chains the Enter key from field to field, so the form can be filled without the
 * mouse. The getters read the fields at call time, so a controller should call them when the
 * confirm button fires.
 */
public class VistaRegistro extends JFrame {

    public VistaRegistro() {
        initComponents();
        // Maximizing comes after initComponents has packed and centred the window, so the packed
        // size is what the window returns to when restored.
        setExtendedState(MAXIMIZED_BOTH);
        // Enter moves to the next field; in the last one it presses Confirmar.
        nombreTxt.addActionListener(e -> dniTxt.requestFocus());
        dniTxt.addActionListener(e -> contraseñaTxt.requestFocus());
        contraseñaTxt.addActionListener(e -> confirmarTxt.requestFocus());
        // Pressing Enter in the last field runs the same action listeners as clicking Registrarse,
        // through doClick.
        confirmarTxt.addActionListener(e -> confirmarBtn.doClick());
    }

    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        titulo = new JLabel();
        nombreTxt = new JTextField();
        dniTxt = new JTextField();
        contraseñaTxt = new JPasswordField();
        confirmarTxt = new JPasswordField();
        confirmarBtn = new JButton();
        volverBtn = new JButton();

        setTitle("Registro");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setIconImage(new ImageIcon(getClass().getResource("/img/diamond.png")).getImage());

        jPanel1.setBackground(new Color(238, 238, 238));
        jPanel1.setLayout(new GridBagLayout());

        jPanel2.setBackground(new Color(250, 250, 250));
        // The card gets a rounded line border whose insets give 30 pixels of padding top and
        // bottom and 40 at the sides. Its preferred size fixes it at 420 by 560 inside the grey
        // background.
        jPanel2.setBorder(new FlatLineBorder(new Insets(30, 40, 30, 40), 50));
        jPanel2.setPreferredSize(new Dimension(420, 560));
        jPanel2.setLayout(new GridBagLayout());

        titulo.setFont(new Font("Segoe UI", Font.PLAIN, 28));
        titulo.setForeground(new Color(64, 95, 118));
        titulo.setText("Crear cuenta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 20, 0);
        jPanel2.add(titulo, gridBagConstraints);

        // Each field takes two grid rows, label then field, so the fields use rows 1 to 8. Row 0
        // is left for the title and rows 9 and 10 for the buttons; changing a row number here can
        // put two components in the same cell.
        agregarCampo("Nombre", nombreTxt, 1);
        agregarCampo("D.N.I.", dniTxt, 3);
        agregarCampo("Contraseña", contraseñaTxt, 5);
        agregarCampo("Confirmar contraseña", confirmarTxt, 7);

        confirmarBtn.setBackground(new Color(0, 0, 250));
        confirmarBtn.setFont(new Font("Segoe UI", Font.PLAIN, 18));
        // The text takes the look and feel's button background colour, so it stands out against
        // the blue fill.
        confirmarBtn.setForeground(UIManager.getDefaults().getColor("Button.background"));
        confirmarBtn.setText("Registrarse");
        confirmarBtn.setCursor(new Cursor(Cursor.HAND_CURSOR));
        confirmarBtn.setPreferredSize(new Dimension(160, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(30, 0, 10, 0);
        jPanel2.add(confirmarBtn, gridBagConstraints);

        volverBtn.setFont(new Font("Segoe UI", Font.PLAIN, 16));
        volverBtn.setText("Volver");
        volverBtn.setCursor(new Cursor(Cursor.HAND_CURSOR));
        volverBtn.setPreferredSize(new Dimension(160, 36));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 10;
        jPanel2.add(volverBtn, gridBagConstraints);

        // Adding the card with default constraints to a GridBagLayout keeps it centred at its
        // preferred size however large the window grows.
        jPanel1.add(jPanel2, new GridBagConstraints());

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
        setLocationRelativeTo(null);
    }

    // A label in row fila and its field in the row below it.
    private void agregarCampo(String texto, JTextField campo, int fila) {
        // setLabelFor ties the label to its field, so assistive tools can name the field. Both
        // components take their row from fila with gridx left unset, which puts each one in the
        // first column, since no row holds more than one component.
        JLabel etiqueta = new JLabel(texto);
        etiqueta.setFont(new Font("Segoe UI", Font.PLAIN, 20));
        etiqueta.setLabelFor(campo);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = fila;
        // LINE_START aligns the label with the left edge of the 300-pixel-wide field below it
        // instead of centring it.
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 0, 4, 0);
        jPanel2.add(etiqueta, gridBagConstraints);

        campo.setBackground(new Color(250, 250, 250));
        campo.setFont(new Font("Segoe UI", Font.PLAIN, 18));
        campo.setPreferredSize(new Dimension(300, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = fila + 1;
        jPanel2.add(campo, gridBagConstraints);
    }

    public String getNombre() {
        return nombreTxt.getText();
    }

    // 0 when the field is empty or not a number.
    public int getDNI() {
        // Spaces around the text are trimmed before parsing. Empty text, letters, or a number
        // beyond the int range such as 99999999999 all raise NumberFormatException and give 0. A
        // caller therefore cannot tell a typed 0 from invalid input.
        try {
            return Integer.parseInt(dniTxt.getText().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getContraseña() {
        // getPassword returns a char array, which is turned into a String here; the confirmation
        // field is read the same way below so the two can be compared.
        return new String(contraseñaTxt.getPassword());
    }

    public String getConfirmarContraseña() {
        return new String(confirmarTxt.getPassword());
    }

    public JButton getBtnConfirmar() {
        return confirmarBtn;
    }

    public JButton getVolverBtn() {
        return volverBtn;
    }

    /**
     * CuentasTest looks up nombreTxt, dniTxt, contraseñaTxt and confirmarTxt by their field names,
     * so renaming them breaks those tests.
     */
    private JPasswordField confirmarTxt;
    private JButton confirmarBtn;
    private JPasswordField contraseñaTxt;
    private JTextField dniTxt;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTextField nombreTxt;
    private JLabel titulo;
    private JButton volverBtn;
}
