/*
 * Shows a modal dialog that collects a product's name, code, price and type, and turns the input
 * into a Producto. The constructor builds the components in initComponents and then chains the
 * Enter key from name to code to price, where Enter triggers the save button. A caller gets that
 * button through getBotonGuardar, attaches its own save logic, and calls obtenerDatosProducto to
 * read and validate the fields. That method returns either a new Producto or null after showing an
 * error message. rellenarCampos preloads the text fields for editing, and setTitle changes the
 * heading label inside the dialog.
 */
package Vista;

import Modelo.Producto;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class VistaFormularioProducto extends JDialog {
	
/**
 * initComponents must run first because it assigns every field that the key listeners below refer
 * to. Because the dialog is modal, a caller's setVisible(true) blocks until the dialog closes.
 */
public VistaFormularioProducto() {
initComponents();
// pack left the size at the preferred 800x400, but Window.setSize enlarges any value below the
// minimum size, so the dialog ends up 800x432.
setSize(getPreferredSize());
// A null reference component centers the dialog on the screen.
setLocationRelativeTo(null);
setModal(true);

// Enter navigation lives in these key listeners because the ActionListener hooks attached in
// initComponents do nothing.
campo_nombre.addKeyListener(new KeyAdapter() {
    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            campo_codigo.requestFocus();
        }
    }
});

campo_codigo.addKeyListener(new KeyAdapter() {
    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            campo_precio.requestFocus();
        }
    }
});
    
campo_precio.addKeyListener(new KeyAdapter() {
    @Override
    public void keyPressed(KeyEvent e) {
        // doClick fires whatever listeners the caller registered on guardarBtn, so Enter here
        // saves exactly as a mouse click would. With no listener registered, nothing happens.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            guardarBtn.doClick();  // Enter en el precio equivale a pulsar Guardar
        }
    }
});
}

@SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        Titulo = new JLabel();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        campo_nombre = new JTextField();
        campo_codigo = new JTextField();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        campo_precio = new JTextField();
        jLabel4 = new JLabel();
        tipoCB = new JComboBox<>();
        guardarBtn = new JButton();

        // The icon is loaded from the classpath. If the image is missing, getResource returns null
        // and building the ImageIcon fails.
        setIconImage(new ImageIcon(getClass().getResource("/img/diamond.png")).getImage());
        setMinimumSize(new Dimension(800, 432));
        setPreferredSize(new Dimension(800, 400));

        jPanel1.setLayout(new GridBagLayout());

        Titulo.setFont(new Font("Segoe UI Semibold", Font.PLAIN, 24)); // NOI18N
        Titulo.setForeground(new Color(56, 60, 70));
        Titulo.setText("Agregar Producto");
        jPanel1.add(Titulo, new GridBagConstraints());

        jPanel2.setPreferredSize(new Dimension(800, 432));

        GridBagLayout jPanel2Layout = new GridBagLayout();
        // Columns alternate content and 50-pixel gaps, so components sit only in columns 0, 2 and
        // 4: text fields on the left, the button in the middle and the type selector on the right.
        jPanel2Layout.columnWidths = new int[] {0, 50, 0, 50, 0};
        // Rows alternate content and 3-pixel spacers, so content rows are the even indices 0 to
        // 18. Gaps between fields are made by leaving even rows empty, such as rows 4 and 10.
        jPanel2Layout.rowHeights = new int[] {0, 3, 0, 3, 0, 3, 0, 3, 0, 3, 0, 3, 0, 3, 0, 3, 0, 3, 0};
        jPanel2.setLayout(jPanel2Layout);

        jLabel1.setFont(new Font("Segoe UI", Font.PLAIN, 24)); // NOI18N
        jLabel1.setText("Nombre");
        // A new constraints object is created for each component, so settings such as weightx or
        // insets from one component never carry over to the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jPanel2.add(jLabel1, gridBagConstraints);

        campo_nombre.setFont(new Font("Segoe UI", Font.PLAIN, 16)); // NOI18N
        campo_nombre.setPreferredSize(new Dimension(144, 26));
        campo_nombre.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                campo_nombreActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // weightx 1.0 gives the left column its share of any extra width; the field keeps its
        // 144x26 preferred size because fill stays NONE.
        gridBagConstraints.weightx = 1.0;
        jPanel2.add(campo_nombre, gridBagConstraints);

        campo_codigo.setFont(new Font("Segoe UI", Font.PLAIN, 16)); // NOI18N
        campo_codigo.setPreferredSize(new Dimension(146, 26));
        campo_codigo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                campo_codigoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.weightx = 1.0;
        jPanel2.add(campo_codigo, gridBagConstraints);

        jLabel2.setFont(new Font("Segoe UI", Font.PLAIN, 24)); // NOI18N
        jLabel2.setText("Precio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        jPanel2.add(jLabel2, gridBagConstraints);

        jLabel3.setFont(new Font("Segoe UI", Font.PLAIN, 24)); // NOI18N
        jLabel3.setText("Tipo");
        gridBagConstraints = new GridBagConstraints();
        // The Tipo label shares row 6 with the Código label, and its combo box shares row 8 with
        // the code field, so the two pairs line up horizontally.
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        // The 30-pixel right inset keeps the label and combo box away from the dialog's right
        // edge.
        gridBagConstraints.insets = new Insets(0, 0, 0, 30);
        jPanel2.add(jLabel3, gridBagConstraints);

        campo_precio.setFont(new Font("Segoe UI", Font.PLAIN, 16)); // NOI18N
        campo_precio.setPreferredSize(new Dimension(146, 26));
        campo_precio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                campo_precioActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.weightx = 1.0;
        jPanel2.add(campo_precio, gridBagConstraints);

        jLabel4.setFont(new Font("Segoe UI", Font.PLAIN, 24)); // NOI18N
        jLabel4.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        jPanel2.add(jLabel4, gridBagConstraints);

        tipoCB.setFont(new Font("Segoe UI", Font.PLAIN, 18)); // NOI18N
        // The model holds exactly these three strings, with the first one selected by default.
        // Whatever is selected is copied as text into the product's type.
        tipoCB.setModel(new DefaultComboBoxModel<>(new String[] { "Unidad", "Peso", "General" }));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 30);
        jPanel2.add(tipoCB, gridBagConstraints);

        guardarBtn.setFont(new Font("Segoe UI Semibold", Font.PLAIN, 16)); // NOI18N
        guardarBtn.setForeground(new Color(56, 60, 70));
        guardarBtn.setText("GUARDAR");
        guardarBtn.setPreferredSize(new Dimension(115, 34));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        // The button sits in the last content row (18) and the middle column, so it is centered
        // under both field columns.
        gridBagConstraints.gridy = 18;
        gridBagConstraints.ipady = 5;
        // A small weightx lets the middle column absorb a little extra width without pulling space
        // away from the field columns.
        gridBagConstraints.weightx = 0.1;
        jPanel2.add(guardarBtn, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // jPanel2 fills row 1 of jPanel1, below the title, which takes row 0 under default
        // constraints. weighty 1.0 gives it all extra height.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jPanel2, gridBagConstraints);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
    }


    private void campo_nombreActionPerformed(ActionEvent evt) {
     
        }              

    private void campo_codigoActionPerformed(ActionEvent evt) {
         
        }                                            

    private void campo_precioActionPerformed(ActionEvent evt) {
         
        }          
        /**
         * Overridden so that callers reuse this dialog for different headings. Only the heading
         * label changes; the window decoration title is not set here.
         */
        @Override
        public void setTitle(String titulo){
        Titulo.setText(titulo);
        }
        /**
         * Exposes the save button so a controller can attach the action that calls
         * obtenerDatosProducto.
         */
        public JButton getBotonGuardar(){
        return guardarBtn;
        }
        /**
         * Fills name, code and price, and selects the product's type in tipoCB. The price is
         * written with Double.toString, for example 3 becomes "3.0" and 12.5 becomes "12.5", and
         * obtenerDatosProducto reads both back with Double.parseDouble.
         */
        public void rellenarCampos(Producto producto) {
    campo_nombre.setText(producto.getNombre());
    campo_codigo.setText(producto.getCodigo());
    campo_precio.setText(Double.toString(producto.getPrecio()));
    tipoCB.setSelectedItem(producto.getTipoProducto());
}

public Producto obtenerDatosProducto() {
        // Obtener los valores de los campos
        String codigo = this.campo_codigo.getText().trim();
        // Only the code is trimmed, so a name made only of spaces counts as non-empty and is kept
        // as typed.
        String nombre = this.campo_nombre.getText();
        String precioText = this.campo_precio.getText();
        // getSelectedItem always holds one of the three fixed strings, so toString has a value to
        // work on.
        String tipo = this.tipoCB.getSelectedItem().toString();

        // Validar los campos
        if (nombre.isEmpty() || precioText.isEmpty() || codigo.isEmpty()) {
            // A null parent centers the message on the screen rather than over this dialog, unlike
            // mostrarMensaje.
            JOptionPane.showMessageDialog(null, "Todos los campos son obligatorios.");
            return null; // Retorna null si hay campos vacíos
        }

        try {
            // parseDouble ignores surrounding spaces and needs a dot as the decimal separator.
            // "12.50" gives 12.5, while "12,50" or a price of only spaces throws and takes the
            // catch branch.
            double precio = Double.parseDouble(precioText);
            
            // Crear un modelo de producto con los datos extraídos
            Producto producto = new Producto();
            producto.setCodigo(codigo);
            producto.setNombre(nombre);
            producto.setPrecio(precio);
            producto.setTipoProducto(tipo);
            System.out.println(producto.getTipoProducto());
            return producto; // Retorna el objeto Producto con los datos
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(null, "El precio debe ser un número válido.");
            return null; // Retorna null si hay error en el precio
        }
    }
        /**
         * Passing this as the parent centers the message over the dialog and blocks until the user
         * dismisses it.
         */
        public void mostrarMensaje(String mensaje) {
       JOptionPane.showMessageDialog(this, mensaje);
       }
    /**
     * Heading label whose text setTitle replaces; "Agregar Producto" is its starting text.
     */
    private JLabel Titulo;
    private JTextField campo_codigo;
    private JTextField campo_nombre;
    private JTextField campo_precio;
    private JButton guardarBtn;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JPanel jPanel2;
    /**
     * Holds Strings only, matching the fixed model set in initComponents.
     */
    private JComboBox<String> tipoCB;
}
