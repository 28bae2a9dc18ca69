/*
 * Keeps one Usuario and one BaseDatos and offers helpers that set their fields in place and show a
 * small message dialog over a JFrame. The setters change the held objects themselves, so any
 * caller holding the same objects sees the changes.
 */
package lorleVio.utilidades;

import lorleVio.BaseDatos;
import lorleVio.Usuario;

import java.awt.Font;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class Dame {

	private Usuario user;
	private BaseDatos BD;

	/**
	 * Builds its own BaseDatos from the given user and name, instead of taking an existing one.
	 */
	public Dame(Usuario user, String BD) {
		this.user = user;
		this.BD = new BaseDatos(user, BD);
	}

	public Dame(Usuario user, BaseDatos BD) {
		this.user = user;
		this.BD = BD;
	}
	
	/**
	 * Changes the held Usuario in place; no new object is made.
	 */
	public void creaUsuario(String Usuario,String Contrasennia) {
		user.setNombre(Usuario);
		user.setContrasenia(Contrasennia);
		
	}
	
	public void creaBaseDatos(Usuario Usuario, String baseDeDatos) {
		BD.setUser(Usuario);
		BD.setBaseDeDatos(baseDeDatos);
	}
	
	/**
	 * Attaches the held user to the database before setting the database name.
	 */
	public void creaBaseDatos(String baseDeDatos) {
		BD.setUser(user);
		BD.setBaseDeDatos(baseDeDatos);
	}

	//Se le pasa un String y el JFrame en el que aparece y genera un mensaje de dialogo 
	public void dialogo(String mensaje, JFrame frame) {
		JDialog dialogo = new JDialog(frame, "dialog Box");

		JLabel mensajeDialogo = new JLabel(mensaje);
		mensajeDialogo.setFont(new Font("Verdana", Font.PLAIN, 18));

		// The later setSize replaces this 500x200 size, so only the 400,100 position stays.
		dialogo.setBounds(400, 100, 500, 200);

		dialogo.getContentPane().add(mensajeDialogo);

		dialogo.setSize(300, 100);
		dialogo.setVisible(true);

	}
	
	public Usuario getUser() {
		return user;
	}
	
	public void setUser(Usuario user) {
		this.user = user;
	}
	
	public BaseDatos getBD() {
		return BD;
	}
	
	public void setBD(BaseDatos bD) {
		BD = bD;
	}

}
