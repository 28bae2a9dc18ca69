/*
 * Asks for a database name at startup, then shows a fixed-size login window whose INICIAR button
 * builds a Usuario from the typed name and password, a BaseDatos from that user and the stored
 * name, and a Dame from both. The Dame goes into a static field, so the other views read it
 * through Login.getDame(), as ModificarVehiculosView does. main must have set nombreBD before
 * INICIAR runs, and getDame returns null until the first INICIAR click. After storing the Dame,
 * the handler opens MenuInterfaz and hides the login window.
 */
package lorleVio.Vistas;

import lorleVio.BaseDatos;
import lorleVio.Usuario;
import lorleVio.utilidades.Dame;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SpringLayout;

public class Login {

	private JFrame frame;
	private JPasswordField passwordField;
	private JTextField textUser;
	/**
	 * Static and shared by every view. It is null until INICIAR is clicked, and each click
	 * replaces it with a new Dame.
	 */
	private static Dame dame;
	/**
	 * Set once in main from the input dialog and passed to every BaseDatos built at login.
	 */
	private static String nombreBD;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Runs the dialog and the frame construction on the Swing event dispatch thread.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					// showInputDialog returns null if the user cancels. That value is stored
					// unchecked and later passed to BaseDatos.
					nombreBD=JOptionPane.showInputDialog("INDIQUE SU BASE DE DATOS");
					Login window = new Login();
					window.frame.setVisible(true);
				} catch (Exception e) {
					// A failure while building the window is only printed, so no login window
					// appears.
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the application.
	 */
	public Login() {
		initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frame = new JFrame();
		frame.setResizable(false);
		// The frame is placed at x=350, y=100 and sized 450 by 300, the same bounds MenuInterfaz
		// and ModificarVehiculosView use, so each window opens in the same spot.
		frame.setBounds(350, 100, 450, 300);
		// Closing this window ends the whole program, not just the login view.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		SpringLayout springLayout = new SpringLayout();
		frame.getContentPane().setLayout(springLayout);

		JButton btnSalir = new JButton("SALIR");
		// SALIR sits 91 px in from the right edge and 23 px above the bottom.
		springLayout.putConstraint(SpringLayout.EAST, btnSalir, -91, SpringLayout.EAST, frame.getContentPane());
		btnSalir.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				System.exit(0);
			}
		});
		springLayout.putConstraint(SpringLayout.SOUTH, btnSalir, -23, SpringLayout.SOUTH, frame.getContentPane());
		frame.getContentPane().add(btnSalir);

		JLabel lblTitulo = new JLabel("INITIAL D");
		springLayout.putConstraint(SpringLayout.NORTH, lblTitulo, 10, SpringLayout.NORTH, frame.getContentPane());
		springLayout.putConstraint(SpringLayout.WEST, lblTitulo, 75, SpringLayout.WEST, frame.getContentPane());
		springLayout.putConstraint(SpringLayout.EAST, lblTitulo, 358, SpringLayout.WEST, frame.getContentPane());
		frame.getContentPane().add(lblTitulo);

		JLabel lblUsuario = new JLabel("USUARIO:");
		springLayout.putConstraint(SpringLayout.NORTH, lblUsuario, 50, SpringLayout.SOUTH, lblTitulo);
		springLayout.putConstraint(SpringLayout.WEST, lblUsuario, 58, SpringLayout.WEST, frame.getContentPane());
		frame.getContentPane().add(lblUsuario);

		JLabel lblContrasennia = new JLabel("CONTRASENNIA:");
		springLayout.putConstraint(SpringLayout.NORTH, lblContrasennia, 18, SpringLayout.SOUTH, lblUsuario);
		springLayout.putConstraint(SpringLayout.EAST, lblContrasennia, 0, SpringLayout.EAST, lblUsuario);
		frame.getContentPane().add(lblContrasennia);

		passwordField = new JPasswordField();
		// The password box is tied to its label: its bottom matches the label's bottom and its top
		// is 19 px above that, giving a 19 px height. Its left edge is 68 px and its right edge
		// 192 px past the label, giving a width of 124 px.
		springLayout.putConstraint(SpringLayout.NORTH, passwordField, -19, SpringLayout.SOUTH, lblContrasennia);
		springLayout.putConstraint(SpringLayout.WEST, passwordField, 68, SpringLayout.EAST, lblContrasennia);
		springLayout.putConstraint(SpringLayout.SOUTH, passwordField, 0, SpringLayout.SOUTH, lblContrasennia);
		springLayout.putConstraint(SpringLayout.EAST, passwordField, 192, SpringLayout.EAST, lblContrasennia);
		frame.getContentPane().add(passwordField);

		textUser = new JTextField();
		// The user field shares the USUARIO label's top and the password field's left edge, so the
		// two inputs line up in one column.
		springLayout.putConstraint(SpringLayout.NORTH, textUser, 0, SpringLayout.NORTH, lblUsuario);
		springLayout.putConstraint(SpringLayout.WEST, textUser, 0, SpringLayout.WEST, passwordField);
		frame.getContentPane().add(textUser);
		textUser.setColumns(10);

		JButton btnIniciar = new JButton("INICIAR");
		btnIniciar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				String nombre = textUser.getText();
				String pass = passwordField.getText();


				// The order matters: the Dame needs both the user and the BaseDatos, and it must
				// be stored before MenuInterfaz opens views that call Login.getDame().
				Usuario user= new Usuario(nombre,pass);
				BaseDatos BD= new BaseDatos(user,nombreBD);

				Dame d= new Dame(user,BD);
				setDame(d);
				
				// The MenuInterfaz constructor shows its own frame.
				new MenuInterfaz();
				// The login frame is only hidden, not disposed, so its fields keep the typed
				// values.
				frame.setVisible(false);
			}
		});
		springLayout.putConstraint(SpringLayout.NORTH, btnIniciar, 41, SpringLayout.SOUTH, passwordField);
		springLayout.putConstraint(SpringLayout.WEST, btnIniciar, 132, SpringLayout.WEST, frame.getContentPane());
		
		frame.getContentPane().add(btnIniciar);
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

	/**
	 * @return the passwordField
	 */
	public JPasswordField getPasswordField() {
		return passwordField;
	}

	/**
	 * @param passwordField the passwordField to set
	 */
	public void setPasswordField(JPasswordField passwordField) {
		this.passwordField = passwordField;
	}

	/**
	 * @return the textField
	 */
	public JTextField getTextField() {
		return textUser;
	}

	/**
	 * @param textField the textField to set
	 */
	public void setTextField(JTextField textField) {
		this.textUser = textField;
	}

	/**
	 * @return the dame
	 */
	public static Dame getDame() {
		return dame;
	}

	/**
	 * @param dame the dame to set
	 */
	public void setDame(Dame dame) {
		// This is an instance method, but it writes the static field, so the new Dame is what
		// every caller of getDame sees.
		Login.dame = dame;
	}
	/**
	 * @return the nombreBD
	 */
	public static String getNombreBD() {
		return nombreBD;
	}

	/**
	 * @param nombreBD the nombreBD to set
	 */
	public static void setNombreBD(String nombreBD) {
		Login.nombreBD = nombreBD;
	}
}
