/*
 * Shows the full-screen, borderless login window, where a user enters a numeric DNI and a
 * password. main tries to switch to the Nimbus look and feel and then opens the window on the
 * event dispatch thread. The constructor builds the layout and then adds focus listeners that
 * imitate grey hint text. It also adds key listeners that move focus in a ring: DNI, then
 * password, then the Ingresar button, then back to DNI. A controller gets the two buttons through
 * getBtnLogin and getRegistroBtn, attaches its own actions, and reads the input through getUsuario
 * and getContraseña.
 */
package Vista;

import com.formdev.flatlaf.ui.FlatLineBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

public class VistaLogin extends JFrame {

    /**
     * initComponents must run before the listeners are added because it creates the fields.
     * MAXIMIZED_BOTH, together with the undecorated setting, makes the window cover the whole
     * screen without a title bar.
     */
    public VistaLogin() {
        initComponents();
        setExtendedState(MAXIMIZED_BOTH);
        // Gaining focus empties the field and switches to black text only while it shows the grey
        // hint, so typed text stays. Losing focus restores the grey hint only when the field is
        // still empty.
        DNItxt.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e){
                if (DNItxt.getForeground().equals(new Color(204,204,204))) {
                    DNItxt.setText("");
                    DNItxt.setForeground(new Color(0,0,0));
                }
            }
            
            @Override
            public void focusLost(FocusEvent e){
                // The grey color 204,204,204 is what marks text as a hint; black marks user input.
                if (DNItxt.getText().equals("")) {
                    DNItxt.setText("Ingrese su DNI");
                    DNItxt.setForeground(new Color(204,204,204));
                }
            }
        });
        
        // A JPasswordField renders every character with its echo character, so the hint "12345678"
        // shows as masked dots, not as readable text.
        contraseñatxt.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e){
                if (contraseñatxt.getForeground().equals(new Color(204,204,204))) {
                    contraseñatxt.setText("");
                    contraseñatxt.setForeground(new Color(0,0,0));
                }
            }
            
            @Override
            public void focusLost(FocusEvent e){
                if (contraseñatxt.getText().equals("")) {
                    contraseñatxt.setText("12345678");
                    contraseñatxt.setForeground(new Color(204,204,204));
                }
            }
        });
        
    // Enter and Down both go to the password field, and Up wraps around to the Ingresar button,
    // closing the focus ring.
    DNItxt.addKeyListener(new KeyAdapter() {
        @Override
        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                contraseñatxt.requestFocus();
            }else if(e.getKeyCode() == KeyEvent.VK_DOWN){
            contraseñatxt.requestFocus();
            
            }else if(e.getKeyCode() == KeyEvent.VK_UP){
            ingresarBtn.requestFocus();
            }
        }
    });
    
    // Up returns to the DNI field and Down moves to the button, mirroring the DNI field's keys.
    contraseñatxt.addKeyListener(new KeyAdapter() {
        @Override
        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                ingresarBtn.doClick();  // Enter en la contraseña equivale a pulsar Ingresar
            }else if(e.getKeyCode() == KeyEvent.VK_UP){
            DNItxt.requestFocus();
            }else if(e.getKeyCode() == KeyEvent.VK_DOWN){
            ingresarBtn.requestFocus();
            }
        }
    });
    
    // Up steps back to the password field and Down wraps to the DNI field, so the arrow keys cycle
    // through all three controls.
    ingresarBtn.addKeyListener(new KeyAdapter() {
        @Override
        public void keyPressed(KeyEvent e) {
            if(e.getKeyCode() == KeyEvent.VK_UP){
            contraseñatxt.requestFocus();
            }else if(e.getKeyCode() == KeyEvent.VK_DOWN){
            DNItxt.requestFocus();
            }
        }
    });
    }   
  
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel2 = new JLabel();
        DNItxt = new JTextField();
        jLabel3 = new JLabel();
        contraseñatxt = new JPasswordField();
        ingresarBtn = new JButton();
        jLabel1 = new JLabel();
        jPanel3 = new JPanel();
        jLabel4 = new JLabel();
        registratetxt = new JButton();

        // Closing this frame ends the whole application, not just this window.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setIconImage(new ImageIcon(getClass().getResource("/img/diamond.png")).getImage());
        // setUndecorated has to run before pack makes the frame displayable; after that point the
        // call throws IllegalComponentStateException.
        setUndecorated(true);

        jPanel1.setBackground(new Color(238, 238, 238));

        GridBagLayout jPanel1Layout = new GridBagLayout();
        jPanel1Layout.columnWidths = new int[] {0};
        // A single column with content rows 0, 2 and 4 separated by 25-pixel gaps: the welcome
        // label, then the login card, then the registration strip.
        jPanel1Layout.rowHeights = new int[] {0, 25, 0, 25, 0};
        jPanel1.setLayout(jPanel1Layout);

        jPanel2.setBackground(new Color(250, 250, 250));
        jPanel2.setBorder(new FlatLineBorder(getInsets(), 50));
        jPanel2.setPreferredSize(new Dimension(400, 500));

        GridBagLayout jPanel2Layout = new GridBagLayout();
        jPanel2Layout.columnWidths = new int[] {0, 15, 0};
        // Content rows sit at even indices with 10-pixel gaps. The DNI label and field use rows 0
        // and 2, the password label and field rows 6 and 8, and the button row 10. Row 4 stays
        // empty to separate the two groups.
        jPanel2Layout.rowHeights = new int[] {0, 10, 0, 10, 0, 10, 0, 10, 0, 10, 0};
        jPanel2.setLayout(jPanel2Layout);

        jLabel2.setFont(new Font("Segoe UI", Font.PLAIN, 22)); // NOI18N
        jLabel2.setLabelFor(DNItxt);
        jLabel2.setText("D.N.I.");
        jLabel2.setPreferredSize(new Dimension(120, 32));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        jPanel2.add(jLabel2, gridBagConstraints);

        DNItxt.setBackground(new Color(250, 250, 250));
        DNItxt.setFont(new Font("Segoe UI", Font.PLAIN, 18)); // NOI18N
        DNItxt.setForeground(new Color(204, 204, 204));
        // The field starts with grey sample text that disappears when the field first gains focus.
        DNItxt.setText("12345678");
        DNItxt.setToolTipText("");
        DNItxt.setCursor(new Cursor(Cursor.TEXT_CURSOR));
        DNItxt.setPreferredSize(new Dimension(150, 30));
        DNItxt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                DNItxtActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // gridwidth 3 spans both content columns and the 15-pixel gap, which centers the field in
        // the card.
        gridBagConstraints.gridwidth = 3;
        jPanel2.add(DNItxt, gridBagConstraints);

        jLabel3.setFont(new Font("Segoe UI", Font.PLAIN, 22)); // NOI18N
        jLabel3.setLabelFor(contraseñatxt);
        jLabel3.setText("Contraseña");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        jPanel2.add(jLabel3, gridBagConstraints);

        contraseñatxt.setBackground(new Color(250, 250, 250));
        contraseñatxt.setFont(new Font("Segoe UI", Font.PLAIN, 18)); // NOI18N
        contraseñatxt.setForeground(new Color(204, 204, 204));
        contraseñatxt.setText("12345678");
        contraseñatxt.setCursor(new Cursor(Cursor.TEXT_CURSOR));
        contraseñatxt.setName(""); // NOI18N
        contraseñatxt.setPreferredSize(new Dimension(150, 30));
        contraseñatxt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contraseñatxtActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        jPanel2.add(contraseñatxt, gridBagConstraints);

        ingresarBtn.setBackground(new Color(0, 0, 250));
        ingresarBtn.setFont(new Font("Segoe UI", Font.PLAIN, 18)); // NOI18N
        ingresarBtn.setForeground(UIManager.getDefaults().getColor("Button.background"));
        ingresarBtn.setText("Ingresar");
        ingresarBtn.setCursor(new Cursor(Cursor.HAND_CURSOR));
        ingresarBtn.setPreferredSize(new Dimension(120, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        // The 60-pixel top inset separates the button from the password field.
        gridBagConstraints.insets = new Insets(60, 0, 0, 0);
        jPanel2.add(ingresarBtn, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 1.0;
        // In jPanel1, row weights are 0.2 for the title, 1.0 for the card and 0.3 for the strip,
        // 1.5 in all. With 300 spare pixels of height, the rows get 40, 200 and 60 pixels.
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jPanel2, gridBagConstraints);

        jLabel1.setFont(new Font("Segoe UI Symbol", Font.PLAIN, 24)); // NOI18N
        jLabel1.setText("¡Bienvenido!");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // PAGE_END keeps the welcome label at the bottom of its cell, next to the card, however
        // tall the cell grows.
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.weighty = 0.2;
        jPanel1.add(jLabel1, gridBagConstraints);

        jPanel3.setBackground(new Color(238, 238, 238));
        jPanel3.setPreferredSize(new Dimension(420, 100));

        GridBagLayout jPanel3Layout = new GridBagLayout();
        jPanel3Layout.columnWidths = new int[] {0, 15, 0};
        jPanel3Layout.rowHeights = new int[] {0};
        jPanel3.setLayout(jPanel3Layout);

        jLabel4.setFont(new Font("Segoe UI", Font.PLAIN, 20)); // NOI18N
        jLabel4.setText("¿Todavía no tienes una cuenta?");
        jLabel4.setPreferredSize(new Dimension(300, 27));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jPanel3.add(jLabel4, gridBagConstraints);

        registratetxt.setFont(new Font("Segoe UI", Font.PLAIN, 18)); // NOI18N
        registratetxt.setText("¡Registrate!");
        registratetxt.setToolTipText("Crear cuenta");
        registratetxt.setCursor(new Cursor(Cursor.HAND_CURSOR));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipady = 12;
        jPanel3.add(registratetxt, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // PAGE_START pins the registration strip to the top of its cell, just under the card.
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 0.3;
        jPanel1.add(jPanel3, gridBagConstraints);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
    }                      

    private void contraseñatxtActionPerformed(ActionEvent evt) {                                              
        
    }                                                   

    private void DNItxtActionPerformed(ActionEvent evt) {                                       
        
    } 

    /**
     * If Nimbus is not installed, the loop ends and the default look and feel stays in place. Any
     * failure to set it is only logged, and the window still opens.
     */
    public static void main(String args[]) {

        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(VistaLogin.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(VistaLogin.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(VistaLogin.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(VistaLogin.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The frame is created and shown on the event dispatch thread, where Swing components are
        // meant to be built.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
               new VistaLogin().setVisible(true);
            }
        });
    }
    
    /**
     * Lets a controller attach the action that opens registration.
     */
    public JButton getRegistroBtn(){
    return registratetxt;
    }
    /**
     * Lets a controller attach the login action; Enter in the password field also reaches this
     * button through doClick.
     */
    public JButton getBtnLogin(){
    return ingresarBtn;
    }
    /**
     * Parses the raw field text as an int. The untouched sample "12345678" gives 12345678. Any
     * non-digit text, including the hint restored on focus loss, or a number above 2147483647,
     * gives 0, which the controller treats as an empty field.
     */
    public int getUsuario(){
        try {
            return Integer.parseInt(DNItxt.getText());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
    /**
     * Returns the field's full text as a String. If the user never typed, that is the hint
     * "12345678".
     */
    public String getContraseña(){
        return contraseñatxt.getText();
    }
    
    
    private JTextField DNItxt;
    private JPasswordField contraseñatxt;
    private JButton ingresarBtn;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JButton registratetxt;
 
}
