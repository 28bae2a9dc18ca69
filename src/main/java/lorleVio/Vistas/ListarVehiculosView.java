/*
 * Shows a window whose LISTAR button fills a compiled JasperReports template with data from the
 * program's database and opens the result in a JasperViewer. crearPdf passes two fixed string
 * parameters and takes a JDBC Connection from the BaseDatos held by Login.getDame(), closing it as
 * soon as the report is filled. Load or fill errors are printed and reported in a dialog. ATRAS
 * returns to a new MenuInterfaz and SALIR ends the JVM; the Matricula, Marca, color and Precio
 * fields change only through their setters.
 */
package lorleVio.Vistas;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

public class ListarVehiculosView {

	private JFrame frame;
	private String Matricula;
	private String Marca;
	private String ColorCoche;
	private String Precio;

	/**
	 * Builds the window without showing it; callers display it through getFrame().
	 */
	public ListarVehiculosView() {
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

		JLabel lblNewLabel = new JLabel("LISTAR VEHICULOS");
		lblNewLabel.setBackground(Color.BLUE);
		lblNewLabel.setHorizontalAlignment(SwingConstants.CENTER);
		springLayout.putConstraint(SpringLayout.NORTH, lblNewLabel, 10, SpringLayout.NORTH, frame.getContentPane());
		springLayout.putConstraint(SpringLayout.WEST, lblNewLabel, 0, SpringLayout.WEST, btnAtras);
		springLayout.putConstraint(SpringLayout.SOUTH, lblNewLabel, 33, SpringLayout.NORTH, frame.getContentPane());
		springLayout.putConstraint(SpringLayout.EAST, lblNewLabel, 0, SpringLayout.EAST, btnSalir);
		frame.getContentPane().add(lblNewLabel);

		JButton btnListar = new JButton("LISTAR");
		btnListar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {

				crearPdf();

			}
		});
		// LISTAR is stretched between 122 px from the left and 112 px from the right, and between
		// 122 px under the title and 85 px above the bottom.
		springLayout.putConstraint(SpringLayout.NORTH, btnListar, 122, SpringLayout.SOUTH, lblNewLabel);
		springLayout.putConstraint(SpringLayout.WEST, btnListar, 122, SpringLayout.WEST, frame.getContentPane());
		springLayout.putConstraint(SpringLayout.SOUTH, btnListar, -85, SpringLayout.SOUTH, frame.getContentPane());
		springLayout.putConstraint(SpringLayout.EAST, btnListar, -112, SpringLayout.EAST, frame.getContentPane());
		frame.getContentPane().add(btnListar);

	}

	public String getMatricula() {
		return Matricula;
	}

	public void setMatricula(String matricula) {
		Matricula = matricula;
	}

	/**
	 * Nothing is written to disk by this method; the filled report is only shown in a viewer.
	 */
	public void crearPdf() {

		// Keys must match parameter names declared in the template, and both values are passed as
		// plain strings.
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("fecha1Format", "10-10-2000");// pasarle la fecha
		map.put("fecha2Format", "10-10-3000");// pasarle la fecha

		// The path is relative and resolved against the JVM's working directory, so the program
		// must be started from the folder holding the compiled template. A missing file makes
		// JRLoader throw JRException.
		File path = new File("./jasper.jasper");// nombre de la plantilla

		// try-with-resources closes the connection once the report is filled or an exception is
		// thrown; the viewer needs only the filled JasperPrint, not the connection.
		try (Connection con = Login.getDame().getBD().conexion()) {
			JasperReport reporte = (JasperReport) JRLoader.loadObjectFromFile(path.getAbsolutePath());
			JasperPrint jp = JasperFillManager.fillReport(reporte, map, con);

			// Passing false means closing the viewer window does not exit the JVM, so this window
			// stays usable.
			JasperViewer jviewer = new JasperViewer(jp, false);
			jviewer.setExtendedState(JasperViewer.MAXIMIZED_BOTH);
			jviewer.setVisible(true);
			jviewer.toFront();

		} catch (JRException | SQLException e) {

			// The failure goes to the console, and a dialog tells the user.
			e.printStackTrace();
			Login.getDame().dialogo("ERROR al listar vehiculos", frame);
		}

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
