/*
 * Shows a fixed-size Swing window with one text field for a matricula and three buttons. ELIMINAR
 * reads the field at click time and asks the BaseDatos held by Login.getDame() to delete that
 * vehicle. ATRAS opens a fresh MenuInterfaz and disposes of this window, and SALIR ends the JVM.
 * The Marca, color and Precio fields are never filled by the window and change only through their
 * setters.
 */
package lorleVio.Vistas;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;

public class EliminarVehiculosView {

	private JFrame frame;
	private JTextField textMatricula;
	private String Matricula;
	private String Marca;
	private String ColorCoche;
	private String Precio;

	/**
	 * Builds every component but does not show the frame; a caller makes it visible through
	 * getFrame().
	 */
	public EliminarVehiculosView() {

		initialize();

	}

	private void initialize() {
		frame = new JFrame();
		frame.setResizable(false);
		// The insert and list views use the same bounds.
		frame.setBounds(350, 100, 450, 300);
		// Closing with the title-bar button ends the whole JVM, as SALIR does.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		SpringLayout springLayout = new SpringLayout();
		frame.getContentPane().setLayout(springLayout);

		JButton btnSalir = new JButton("SALIR");
		btnSalir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				System.exit(0);
			}
		});
		springLayout.putConstraint(SpringLayout.EAST, btnSalir, -10, SpringLayout.EAST, frame.getContentPane());
		frame.getContentPane().add(btnSalir);

		JButton btnAtras = new JButton("ATRAS");
		springLayout.putConstraint(SpringLayout.SOUTH, btnAtras, -23, SpringLayout.SOUTH, frame.getContentPane());
		// Aligning SALIR's top with ATRAS, whose bottom is 23 px above the pane's bottom, puts
		// both buttons on one row at opposite sides.
		springLayout.putConstraint(SpringLayout.NORTH, btnSalir, 0, SpringLayout.NORTH, btnAtras);
		springLayout.putConstraint(SpringLayout.WEST, btnAtras, 10, SpringLayout.WEST, frame.getContentPane());
		btnAtras.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A new MenuInterfaz is built on every click, and this frame is then disposed of.
				MenuInterfaz menu = new MenuInterfaz();
				menu.getFrame().setVisible(true);
				frame.dispose();

			}
		});
		frame.getContentPane().add(btnAtras);

		JLabel lblNewLabel = new JLabel("ELIMINAR VEHICULO");
		lblNewLabel.setBackground(Color.BLUE);
		lblNewLabel.setHorizontalAlignment(SwingConstants.CENTER);
		springLayout.putConstraint(SpringLayout.NORTH, lblNewLabel, 10, SpringLayout.NORTH, frame.getContentPane());
		springLayout.putConstraint(SpringLayout.WEST, lblNewLabel, 0, SpringLayout.WEST, btnAtras);
		// With its top at 10 px and its bottom at 33 px from the pane's top, the title band is 23
		// px tall. Its sides run from ATRAS's left edge to SALIR's right edge, and the text is
		// centered between them.
		springLayout.putConstraint(SpringLayout.SOUTH, lblNewLabel, 33, SpringLayout.NORTH, frame.getContentPane());
		springLayout.putConstraint(SpringLayout.EAST, lblNewLabel, 0, SpringLayout.EAST, btnSalir);
		frame.getContentPane().add(lblNewLabel);

		JLabel lblMatricula = new JLabel("Matricula:");
		springLayout.putConstraint(SpringLayout.NORTH, lblMatricula, 6, SpringLayout.SOUTH, lblNewLabel);
		springLayout.putConstraint(SpringLayout.WEST, lblMatricula, 10, SpringLayout.WEST, lblNewLabel);
		frame.getContentPane().add(lblMatricula);

		textMatricula = new JTextField();
		springLayout.putConstraint(SpringLayout.NORTH, textMatricula, 6, SpringLayout.SOUTH, lblNewLabel);
		springLayout.putConstraint(SpringLayout.WEST, textMatricula, 56, SpringLayout.EAST, lblMatricula);
		// The field's left edge is 56 px and its right edge 318 px past the label, so it is 262 px
		// wide whatever setColumns asks for.
		springLayout.putConstraint(SpringLayout.EAST, textMatricula, 318, SpringLayout.EAST, lblMatricula);
		frame.getContentPane().add(textMatricula);
		textMatricula.setColumns(10);

		JButton btnEliminar = new JButton("ELIMINAR");
		btnEliminar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {

				// The text is echoed to the console before the delete. Afterward the window shows
				// no result and keeps the typed matricula.
				String matricula = textMatricula.getText();
				System.out.println(matricula);
				Login.getDame().getBD().eliminarCochePorMatricula(matricula);

			}
		});
		springLayout.putConstraint(SpringLayout.NORTH, btnEliminar, 97, SpringLayout.SOUTH, textMatricula);
		springLayout.putConstraint(SpringLayout.WEST, btnEliminar, 0, SpringLayout.WEST, textMatricula);
		// Both the top (97 px under the field) and the bottom (85 px above the pane's bottom) are
		// fixed, so the button's height is whatever lies between them.
		springLayout.putConstraint(SpringLayout.SOUTH, btnEliminar, -85, SpringLayout.SOUTH, frame.getContentPane());
		springLayout.putConstraint(SpringLayout.EAST, btnEliminar, -112, SpringLayout.EAST, frame.getContentPane());
		frame.getContentPane().add(btnEliminar);
		// Taken once while building, before anything can be typed, so it does not follow later
		// edits to the field.
		this.Matricula = textMatricula.getText();

	}

	public String getMatricula() {
		return Matricula;
	}

	public void setMatricula(String matricula) {
		Matricula = matricula;
	}

	public String getMarca() {
		return Marca;
	}

	public void setMarca(String marca) {
		Marca = marca;
	}

	public String getColor() {
		return ColorCoche;
	}

	public void setColor(String color) {
		this.ColorCoche = color;
	}

	public String getPrecio() {
		return Precio;
	}

	public void setPrecio(String precio) {
		Precio = precio;
	}

	public JFrame getFrame() {
		return frame;
	}

	public void setFrame(JFrame frame) {
		this.frame = frame;
	}
}
