/*
 * Shows the main menu as soon as it is constructed, because initialize makes the frame visible
 * partway through building it, so new MenuInterfaz() alone puts it on screen. The menu keeps no
 * state beyond its frame, and a fresh menu is built each time a view returns to it. Its buttons
 * are laid out with SpringLayout in a stack hung from the edges of btnInsertar, so changing that
 * button's constraints moves every button below it as well.
 */
package lorleVio.Vistas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SpringLayout;

/**
 * Main menu. Each button builds a new view, shows it and disposes of this menu. SALIR ends the
 * program.
 */
public class MenuInterfaz {

	private JFrame frame;

	/**
	 * Create the application.
	 */
	public MenuInterfaz() {
		initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frame = new JFrame();
		frame.setResizable(false);
		frame.setBounds(350, 100, 450, 300);
		// Closing the menu window ends the whole program.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		SpringLayout springLayout = new SpringLayout();
		frame.getContentPane().setLayout(springLayout);

		JButton btnInsertar = new JButton("InsertarVehiculos");
		// The frame becomes visible here, during construction, before any button is added. A
		// caller that also calls setVisible(true), as ModificarVehiculosView's ATRAS does, has no
		// further effect.
		frame.setVisible(true);
		// This button listens for mouse clicks rather than actions, so it responds only to a mouse
		// click and not to keyboard activation, unlike the other buttons.
		btnInsertar.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				InsertarVehiculosView insertar =new InsertarVehiculosView();

				insertar.getFrame().setVisible(true);
				// The menu frame is disposed, not hidden. Returning to the menu depends on the
				// opened view building a new MenuInterfaz.
				frame.dispose();
			}
		});

		springLayout.putConstraint(SpringLayout.WEST, btnInsertar, 72, SpringLayout.WEST, frame.getContentPane());
		// The button's bottom is 197 px above the content bottom, which places it near the top of
		// the 300 px window. Its right edge uses the same 91 px inset as Login's SALIR.
		springLayout.putConstraint(SpringLayout.SOUTH, btnInsertar, -197, SpringLayout.SOUTH, frame.getContentPane());
		springLayout.putConstraint(SpringLayout.EAST, btnInsertar, -91, SpringLayout.EAST, frame.getContentPane());
		frame.getContentPane().add(btnInsertar);

		JButton btnListar = new JButton("Listar todos los vehículos.");
		btnListar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				ListarVehiculosView listar = new ListarVehiculosView();
				
				listar.getFrame().setVisible(true);
				frame.dispose();
			}
		});
		// Listar sits 17 px under Insertar and shares its left edge. Its right edge is set 271 px
		// from Insertar's left edge instead of sharing Insertar's right edge, as the other buttons
		// do.
		springLayout.putConstraint(SpringLayout.NORTH, btnListar, 17, SpringLayout.SOUTH, btnInsertar);
		springLayout.putConstraint(SpringLayout.WEST, btnListar, 0, SpringLayout.WEST, btnInsertar);
		springLayout.putConstraint(SpringLayout.EAST, btnListar, 271, SpringLayout.WEST, btnInsertar);
		frame.getContentPane().add(btnListar);

		JButton btnModificar = new JButton("Modificar vehiculos existentes.");
		btnModificar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				ModificarVehiculosView modificar = new ModificarVehiculosView();
				
				modificar.getFrame().setVisible(true);
				frame.dispose();
			}
		});
		springLayout.putConstraint(SpringLayout.NORTH, btnModificar, 16, SpringLayout.SOUTH, btnListar);
		springLayout.putConstraint(SpringLayout.WEST, btnModificar, 0, SpringLayout.WEST, btnInsertar);
		springLayout.putConstraint(SpringLayout.EAST, btnModificar, 0, SpringLayout.EAST, btnInsertar);
		frame.getContentPane().add(btnModificar);

		JButton btnEliminar = new JButton("Eliminar vehiculos.");
		btnEliminar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				EliminarVehiculosView Eliminar= new EliminarVehiculosView();
				
				Eliminar.getFrame().setVisible(true);
				frame.dispose();
			}
		});
		springLayout.putConstraint(SpringLayout.NORTH, btnEliminar, 23, SpringLayout.SOUTH, btnModificar);
		springLayout.putConstraint(SpringLayout.WEST, btnEliminar, 0, SpringLayout.WEST, btnInsertar);
		springLayout.putConstraint(SpringLayout.EAST, btnEliminar, 0, SpringLayout.EAST, btnInsertar);
		frame.getContentPane().add(btnEliminar);

		JButton btnSalir = new JButton("SALIR");
		btnSalir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// System.exit stops the JVM, so every open window closes too.
				System.exit(0);
			}
		});
		springLayout.putConstraint(SpringLayout.SOUTH, btnSalir, -23, SpringLayout.SOUTH, frame.getContentPane());
		// SALIR is pinned to the bottom but right-aligned with Insertar, keeping the whole column
		// aligned on one edge.
		springLayout.putConstraint(SpringLayout.EAST, btnSalir, 0, SpringLayout.EAST, btnInsertar);
		frame.getContentPane().add(btnSalir);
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
