/*
 * Shows a Swing form for adding a vehicle, with matricula, marca, color and precio fields plus
 * INSERTAR, ATRAS and SALIR buttons. INSERTAR copies the four texts into this object's fields and
 * parses the price. It then calls insertarCoche on the BaseDatos from Login.getDame(), opens a new
 * MenuInterfaz and shows the returned message in a dialog owned by this frame. ATRAS opens a new
 * MenuInterfaz and disposes of this window, while SALIR ends the JVM. The getters return what the
 * last INSERTAR click read, or what a setter stored since.
 */
package lorleVio.Vistas;

import lorleVio.BaseDatos;
import lorleVio.utilidades.Dame;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;

public class InsertarVehiculosView {
	private static Dame dame = Login.getDame();

	private JFrame frame;
	private JTextField textMatricula;
	private JTextField textMarca;
	private JTextField textPrecio;
	private JTextField textColor;

	private String Matricula;
	private String Marca;
	private String ColorCoche;
	private String Precio;

	/**
	 * Builds the form without showing it; callers display it through getFrame().
	 */
	public InsertarVehiculosView() {
		initialize();
	}

	private void initialize() {
		frame = new JFrame();
		frame.setResizable(false);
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
		springLayout.putConstraint(SpringLayout.NORTH, btnSalir, 0, SpringLayout.NORTH, btnAtras);
		springLayout.putConstraint(SpringLayout.WEST, btnAtras, 10, SpringLayout.WEST, frame.getContentPane());
		btnAtras.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				MenuInterfaz menu = new MenuInterfaz();
				menu.getFrame().setVisible(true);
				frame.dispose();

			}
		});
		frame.getContentPane().add(btnAtras);

		JLabel lblNewLabel = new JLabel("INSERTAR VEHICULO");
		lblNewLabel.setBackground(Color.BLUE);
		lblNewLabel.setHorizontalAlignment(SwingConstants.CENTER);
		springLayout.putConstraint(SpringLayout.NORTH, lblNewLabel, 10, SpringLayout.NORTH, frame.getContentPane());
		springLayout.putConstraint(SpringLayout.WEST, lblNewLabel, 0, SpringLayout.WEST, btnAtras);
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
		springLayout.putConstraint(SpringLayout.EAST, textMatricula, 318, SpringLayout.EAST, lblMatricula);
		frame.getContentPane().add(textMatricula);
		textMatricula.setColumns(10);

		JLabel lblMarca = new JLabel("Marca:");
		springLayout.putConstraint(SpringLayout.NORTH, lblMarca, 15, SpringLayout.SOUTH, lblMatricula);
		springLayout.putConstraint(SpringLayout.WEST, lblMarca, 0, SpringLayout.WEST, lblMatricula);
		frame.getContentPane().add(lblMarca);

		textMarca = new JTextField();
		springLayout.putConstraint(SpringLayout.NORTH, textMarca, 6, SpringLayout.SOUTH, textMatricula);
		springLayout.putConstraint(SpringLayout.WEST, textMarca, 0, SpringLayout.WEST, textMatricula);
		springLayout.putConstraint(SpringLayout.EAST, textMarca, 0, SpringLayout.EAST, textMatricula);
		textMarca.setColumns(10);
		frame.getContentPane().add(textMarca);

		JLabel lblPrecio = new JLabel("Precio:");
		// The Precio label is placed from the bottom, 71 px above ATRAS, and its top is also tied
		// 12 px under the Color label further down. SpringLayout resolves constraints at layout
		// time, so naming lblColor before it is added works.
		springLayout.putConstraint(SpringLayout.SOUTH, lblPrecio, -71, SpringLayout.NORTH, btnAtras);
		springLayout.putConstraint(SpringLayout.EAST, lblPrecio, 0, SpringLayout.EAST, lblMarca);
		frame.getContentPane().add(lblPrecio);

		textPrecio = new JTextField();
		springLayout.putConstraint(SpringLayout.WEST, textPrecio, 0, SpringLayout.WEST, textMatricula);
		// The price field ends 5 px further right than the matricula field, so it is slightly
		// wider.
		springLayout.putConstraint(SpringLayout.EAST, textPrecio, 5, SpringLayout.EAST, textMatricula);
		textPrecio.setColumns(10);
		frame.getContentPane().add(textPrecio);

		JLabel lblColor = new JLabel("Color:");
		springLayout.putConstraint(SpringLayout.NORTH, lblPrecio, 12, SpringLayout.SOUTH, lblColor);
		springLayout.putConstraint(SpringLayout.WEST, lblColor, 0, SpringLayout.WEST, lblMatricula);
		frame.getContentPane().add(lblColor);

		textColor = new JTextField();
		// The Color row is laid out from its field: the label sits 3 px below the field's top, the
		// field sits 6 px under Marca's field, and the Precio field sits 6 px under it.
		springLayout.putConstraint(SpringLayout.NORTH, lblColor, 3, SpringLayout.NORTH, textColor);
		springLayout.putConstraint(SpringLayout.NORTH, textPrecio, 6, SpringLayout.SOUTH, textColor);
		springLayout.putConstraint(SpringLayout.NORTH, textColor, 6, SpringLayout.SOUTH, textMarca);
		springLayout.putConstraint(SpringLayout.WEST, textColor, 0, SpringLayout.WEST, textMatricula);
		// Unlike the other fields, this one ends 44 px from the pane's right edge rather than at
		// the matricula field's edge.
		springLayout.putConstraint(SpringLayout.EAST, textColor, -44, SpringLayout.EAST, frame.getContentPane());
		textColor.setColumns(10);
		frame.getContentPane().add(textColor);

		JButton btnInsertar = new JButton("INSERTAR");
		btnInsertar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// The BaseDatos is fetched at click time, not when the window is built.
				BaseDatos BD = Login.getDame().getBD();		
				// The texts are stored before parsing, so the getters hold them even when the
				// price is rejected.
				Matricula = textMatricula.getText();
				Marca = textMarca.getText();
				ColorCoche = textColor.getText();
				Precio = textPrecio.getText();
				// Double.parseDouble always uses '.' as the decimal separator. "12500.50" parses,
				// but "12500,50" or an empty field throws NumberFormatException: then nothing is
				// inserted and the error dialog appears.
				double precio;
				try {
					precio = Double.parseDouble(Precio);
				} catch (NumberFormatException e) {
					dialogo("ERROR al insertar vehiculo");
					return;
				}
				// The message insertarCoche returns is shown as is. The new MenuInterfaz opens
				// while this form stays open, whereas ATRAS disposes of it.
				String mensaje = BD.insertarCoche(Matricula, Marca, ColorCoche, precio);
				MenuInterfaz m = new MenuInterfaz();
				m.getFrame().setVisible(true);
				dialogo(mensaje);
				
	
			}
		});
		springLayout.putConstraint(SpringLayout.NORTH, btnInsertar, 22, SpringLayout.SOUTH, textPrecio);
		springLayout.putConstraint(SpringLayout.WEST, btnInsertar, 0, SpringLayout.WEST, textMatricula);
		springLayout.putConstraint(SpringLayout.SOUTH, btnInsertar, -85, SpringLayout.SOUTH, frame.getContentPane());
		springLayout.putConstraint(SpringLayout.EAST, btnInsertar, -112, SpringLayout.EAST, frame.getContentPane());
		frame.getContentPane().add(btnInsertar);
	}

	/**
	 * Shows a message in a new non-modal dialog owned by frame on each call, in 18 pt Verdana.
	 * setBounds places it at 400,100, and setSize then changes only its size to 300x100, keeping
	 * that position.
	 */
	public void dialogo(String mensaje) {

		JDialog dialogo = new JDialog(frame, "dialog Box");
		
		JLabel mensajeDialogo = new JLabel(mensaje);
		mensajeDialogo.setFont(new Font("Verdana", Font.PLAIN, 18));
		dialogo.setBounds(400, 100, 500, 200);
		dialogo.getContentPane().add(mensajeDialogo);
		dialogo.setSize(300, 100);
		dialogo.setVisible(true);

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
