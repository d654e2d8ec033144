/*
 * Base class for window controllers. It gives each JFrame two ways back to the previous screen,
 * the ESC key and the title-bar close, and both call the subclass's volverAVistaAnterior.
 */
package Modelo;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

// clase abstracta
public abstract class AtajosBase {
	
	protected void asignarAtajos(JFrame componente){
		// WHEN_IN_FOCUSED_WINDOW makes ESC fire no matter which child component holds focus.
		InputMap inputMap = componente.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		ActionMap actionMap = componente.getRootPane().getActionMap();

		// tecla ESC 
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cerrarVentana");
		actionMap.put("cerrarVentana", new AbstractAction(){
			@Override
			public void actionPerformed(ActionEvent e){
                volverAVistaAnterior();
			}
		});

		// cerrar ventana con X
		componente.addWindowListener(new WindowAdapter(){
			@Override
			public void windowClosing(WindowEvent e){
                volverAVistaAnterior();
			}
		});
	}
    protected abstract void volverAVistaAnterior();
}
