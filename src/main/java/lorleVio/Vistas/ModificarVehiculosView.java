/*
 * Provides a form for changing a stored vehicle: the user enters the old plate, the new plate, the
 * brand, the colour and the price. MODIFICAR copies the text fields into String fields, parses the
 * price, and passes everything to modificarCoche on the BaseDatos held by the Dame stored in
 * Login. Because of that, the view only works after Login's INICIAR has stored a Dame. The String
 * fields are snapshots taken at construction and on each MODIFICAR click, so the getters return
 * those copies, not the live text. Components are placed with absolute pixel bounds instead of a
 * layout manager.
 */
package lorleVio.Vistas;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class ModificarVehiculosView {

	private JFrame frame;
	private JTextField textMatricula;
	private JTextField textMarca;
	private JTextField textPrecio;
	private JTextField textColor;
	/**
	 * Read only by the MODIFICAR handler, which takes it from textAntiguaMatricula. It is the one
	 * snapshot with no getter.
	 */
	private String antiguaMatricula;
	private String matricula;
	private String marca;
	private String colorCoche;
	private String Precio;
	private JTextField textAntiguaMatricula;


	/**
	 * Create the application.
	 */
	public ModificarVehiculosView() {
		initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frame = new JFrame();
		frame.setResizable(false);
		frame.setBounds(350, 100, 450, 300);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		JButton btnSalir = new JButton("SALIR");
		btnSalir.setBounds(367, 219, 59, 21);
		btnSalir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				System.exit(0);
			}
		});
		// With a null layout, every component must have explicit bounds or it is not visible.
		// SALIR's bounds were set before this line and still apply.
		frame.getContentPane().setLayout(null);
		frame.getContentPane().add(btnSalir);

		JButton btnAtras = new JButton("ATRAS");
		btnAtras.setBounds(10, 219, 65, 21);
		btnAtras.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The new menu shows itself while it is being constructed, and this form is then
				// disposed, so the values typed here are lost.
				MenuInterfaz menu= new MenuInterfaz();
				menu.getFrame().setVisible(true);
				frame.dispose();
			}
		});
		frame.getContentPane().add(btnAtras);

		JLabel lblNewLabel = new JLabel("MODIFICAR VEHICULO");
		lblNewLabel.setBounds(10, 10, 416, 23);
		lblNewLabel.setBackground(Color.BLUE);
		lblNewLabel.setHorizontalAlignment(SwingConstants.CENTER);
		frame.getContentPane().add(lblNewLabel);

		JLabel lblMatricula = new JLabel("Nueva Matricula:");
		lblMatricula.setBounds(20, 64, 89, 13);
		frame.getContentPane().add(lblMatricula);

		textMatricula = new JTextField();
		textMatricula.setBounds(122, 64, 262, 19);
		frame.getContentPane().add(textMatricula);
		textMatricula.setColumns(10);

		JLabel lblMarca = new JLabel("Marca:");
		lblMarca.setBounds(20, 92, 89, 13);
		frame.getContentPane().add(lblMarca);

		textMarca = new JTextField();
		textMarca.setRequestFocusEnabled(true);
		textMarca.setBounds(122, 89, 262, 19);
		textMarca.setColumns(10);
		frame.getContentPane().add(textMarca);

		JLabel lblPrecio = new JLabel("Precio:");
		lblPrecio.setBounds(20, 142, 89, 13);
		frame.getContentPane().add(lblPrecio);

		textPrecio = new JTextField();
		textPrecio.setBounds(122, 139, 267, 19);
		textPrecio.setColumns(10);
		frame.getContentPane().add(textPrecio);

		JLabel lblColor = new JLabel("Color:");
		// Colour sits at y=114 between brand (89) and price (139), even though it is created after
		// price.
		lblColor.setBounds(20, 117, 89, 13);
		frame.getContentPane().add(lblColor);

		textColor = new JTextField();
		textColor.setRequestFocusEnabled(true);
		// The colour field is 262 px wide, while the price field above is 267 px wide.
		textColor.setBounds(122, 114, 262, 19);
		textColor.setColumns(10);
		frame.getContentPane().add(textColor);

		JButton btnModificar = new JButton("MODIFICAR");
		btnModificar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {

				// The fields are read without checks, so empty plates, brand or colour go straight
				// to modificarCoche.
				antiguaMatricula= textAntiguaMatricula.getText();
				matricula= textMatricula.getText();
				marca= textMarca.getText();
				colorCoche= textColor.getText();
				Precio= textPrecio.getText();

				// Empty or non-numeric text throws NumberFormatException: an error dialog appears
				// and modificarCoche is not called. A dot is required: "12.5" gives 12.5, while
				// "12,5" throws.
				double precio;
				try {
					precio= Double.parseDouble(Precio);
				} catch (NumberFormatException e) {
					Login.getDame().dialogo("ERROR al modificar vehiculo", frame);
					return;
				}

				// The result of modificarCoche is not used here, and this handler shows no message
				// on success.
				Login.getDame().getBD().modificarCoche(antiguaMatricula,matricula, marca,colorCoche,precio);

			}
		});
		btnModificar.setBounds(122, 180, 202, 23);
		frame.getContentPane().add(btnModificar);

		textAntiguaMatricula = new JTextField();
		textAntiguaMatricula.setColumns(10);
		// At y=35, the old plate field is the top input, although it is added to the frame last.
		textAntiguaMatricula.setBounds(122, 35, 262, 19);
		frame.getContentPane().add(textAntiguaMatricula);

		JLabel lblAntiguaMatricula = new JLabel("Antigua Matricula:");
		lblAntiguaMatricula.setBounds(20, 41, 89, 13);
		frame.getContentPane().add(lblAntiguaMatricula);

		// Right after construction every field is empty, so the getters return empty text rather
		// than null until MODIFICAR is clicked or a setter runs.
		matricula= textMatricula.getText();
		marca= textMarca.getText();
		colorCoche=textColor.getText();
		Precio=textPrecio.getText();
	}

	/**
	 * @return the matricula
	 */
	public String getMatricula() {
		return matricula;
	}

	/**
	 * @param matricula the matricula to set
	 */
	public void setMatricula(String matricula) {
		this.matricula = matricula;
	}

	/**
	 * @return the marca
	 */
	public String getMarca() {
		return marca;
	}

	/**
	 * @param marca the marca to set
	 */
	public void setMarca(String marca) {
		this.marca = marca;
	}

	/**
	 * @return the color
	 */
	public String getColor() {
		return colorCoche;
	}

	/**
	 * @param color the color to set
	 */
	public void setColor(String color) {
		this.colorCoche = color;
	}

	/**
	 * @return the precio
	 */
	public String getPrecio() {
		return Precio;
	}

	/**
	 * @param precio the precio to set
	 */
	public void setPrecio(String precio) {
		this.Precio = precio;
	}

	/**
	 * @return the frame
	 */
	public JFrame getFrame() {
		return frame;
	}

	/**
	 * @param frame the frame to set
	 */
	public void setFrame(JFrame frame) {
		this.frame = frame;
	}
}
