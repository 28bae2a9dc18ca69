/*
 * Drives the Swing windows of lorleVio.Vistas end to end against the prueba database. menu() logs
 * in through Login and waits for the menu window. Tests then press buttons with doClick on the
 * event thread, or with a Robot mouse click where a listener needs a real mouse event. They fill
 * text fields by their place in the component tree and check results through BaseDatos or the
 * message dialog on screen. After each test, cerrar() deletes the two test matriculas and disposes
 * every window.
 */
package lorleVio.Vistas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import lorleVio.BaseDatos;
import lorleVio.Usuario;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Drives the windows as Login joins them, on database prueba, under a real display (Xvfb).
 */
class VentanasTest {

	/**
	 * 9998VEN is the second key that the modify and delete tests use.
	 */
	private static final String MATRICULA = "9999VEN";

	private final BaseDatos BD = new BaseDatos(new Usuario("root", "admin"), "prueba");

	@AfterEach
	void cerrar() throws Exception {
		BD.eliminarCochePorMatricula(MATRICULA);
		BD.eliminarCochePorMatricula("9998VEN");
		// Disposing every window on the event thread keeps windows from one test out of the next
		// test's ventana() search.
		SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
	}

	/**
	 * The search is depth first and follows getComponents order, each parent before its children,
	 * so indexes in escribir follow the order in which windows add their fields.
	 */
	private static <T extends Component> List<T> buscar(Container contenedor, Class<T> clase) {
		List<T> encontrados = new ArrayList<>();
		for (Component c : contenedor.getComponents()) {
			if (clase.isInstance(c)) {
				encontrados.add(clase.cast(c));
			}
			if (c instanceof Container) {
				encontrados.addAll(buscar((Container) c, clase));
			}
		}
		return encontrados;
	}

	private static JButton boton(Container ventana, String texto) {
		// Matches the exact text. It returns null when no button has it, which ventana() reads as
		// "not open yet".
		return buscar(ventana, JButton.class).stream().filter(b -> b.getText().equals(texto)).findFirst().orElse(null);
	}

	/** The newest visible window that holds a button with this text, waited for a few seconds. */
	private static Window ventana(String textoBoton) throws InterruptedException {
		// 50 tries 100 ms apart give about five seconds.
		for (int i = 0; i < 50; i++) {
			List<Window> abiertas = Arrays.stream(Window.getWindows())
					.filter(w -> w.isShowing() && boton(w, textoBoton) != null).collect(Collectors.toList());
			if (!abiertas.isEmpty()) {
				// The last match in getWindows order is taken as the newest window.
				return abiertas.get(abiertas.size() - 1);
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no window with button " + textoBoton);
	}

	private static void pulsar(Window ventana, String texto) throws Exception {
		// A missing button throws NullPointerException inside invokeAndWait. Like any other
		// exception from the listener, it comes back as InvocationTargetException.
		SwingUtilities.invokeAndWait(() -> boton(ventana, texto).doClick());
	}

	private static void escribir(Window ventana, String... textos) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			List<JTextField> campos = buscar(ventana, JTextField.class);
			for (int i = 0; i < textos.length; i++) {
				// The i-th text goes into the i-th field in tree order; more texts than fields
				// throws IndexOutOfBoundsException.
				campos.get(i).setText(textos[i]);
			}
		});
	}

	/** Logs in to prueba as root / admin and returns the menu window. */
	private static Window menu() throws Exception {
		// Selects prueba for the session; the login test checks that BaseDatos got this name.
		Login.setNombreBD("prueba");
		SwingUtilities.invokeAndWait(() -> {
			Login login = new Login();
			login.getFrame().setVisible(true);
			login.getTextField().setText("root");
			login.getPasswordField().setText("admin");
		});
		pulsar(ventana("INICIAR"), "INICIAR");
		// The menu window is recognised by its InsertarVehiculos button.
		return ventana("InsertarVehiculos");
	}

	/** A real mouse click in the middle of the component. */
	private static void clic(Component componente) throws Exception {
		Robot robot = new Robot();
		// 50 ms between robot events gives the toolkit time to deliver each one.
		robot.setAutoDelay(50);
		robot.waitForIdle();
		Point p = componente.getLocationOnScreen();
		// from outside the component, so that the pointer enters its window
		robot.mouseMove(0, 0);
		// The center of the component, e.g. x 300 and width 100 give 350.
		robot.mouseMove(p.x + componente.getWidth() / 2, p.y + componente.getHeight() / 2);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// Waits until the click has been processed before the caller goes on.
		robot.waitForIdle();
	}

	/** The text of the message dialog that is showing. */
	private static String dialogo() {
		JDialog dialogo = (JDialog) Arrays.stream(Window.getWindows())
				.filter(w -> w.isShowing() && w instanceof JDialog && "dialog Box".equals(((JDialog) w).getTitle())).findFirst().get();
		// The message is taken from the first label in the dialog.
		return buscar(dialogo, JLabel.class).get(0).getText();
	}

	/** Opens InsertarVehiculosView with a real mouse click, as its button listens for mouseClicked only. */
	private static String insertar(String matricula) throws Exception {
		clic(boton(menu(), "InsertarVehiculos"));
		Window insertar = ventana("INSERTAR");
		// matricula, marca, precio, color, in the order the window adds them
		escribir(insertar, matricula, "Seat", "12500.5", "rojo");
		pulsar(insertar, "INSERTAR");
		return dialogo();
	}

	@Test
	void login() throws Exception {
		assertNotNull(boton(menu(), "Eliminar vehiculos."));
		// The logged-in session's BaseDatos must point at prueba.
		assertEquals("prueba", Login.getDame().getBD().getBaseDeDatos());
	}

	@Test
	void insertarVehiculo() throws Exception {
		assertEquals("Vehiculo insertado", insertar(MATRICULA));
		assertEquals(MATRICULA + "\tSeat\trojo\t12500.5\n", BD.consultarCochePorMatricula(MATRICULA));
	}

	@Test
	void insertarMatriculaRepetidaDaError() throws Exception {
		BD.insertarCoche(MATRICULA, "Fiat", "azul", 1.0);
		assertEquals("ERROR al insertar vehiculo", insertar(MATRICULA));
	}

	@Test
	void listarVehiculos() throws Exception {
		BD.insertarCoche(MATRICULA, "Seat", "rojo", 12500.5);
		pulsar(menu(), "Listar todos los vehículos.");
		pulsar(ventana("LISTAR"), "LISTAR");
		JasperViewer visor = (JasperViewer) Arrays.stream(Frame.getFrames()).filter(f -> f instanceof JasperViewer && f.isShowing()).findFirst().get();
		// JRViewer keeps its controller in a private field, so reflection is used to reach the
		// JasperPrint on screen.
		Field contexto = JRViewer.class.getDeclaredField("viewerContext");
		contexto.setAccessible(true);
		JasperPrint informe = ((JRViewerController) contexto.get(buscar(visor, JRViewer.class).get(0))).getJasperPrint();
		// the first column of each detail line: one matricula a vehicle
		List<String> matriculas = new ArrayList<>();
		for (JRPrintPage pagina : informe.getPages()) {
			for (JRPrintElement e : pagina.getElements()) {
				// Only text elements at x 20 with height 20 are kept, page by page in element
				// order.
				if (e instanceof JRPrintText && e.getX() == 20 && e.getHeight() == 20) {
					matriculas.add(((JRPrintText) e).getFullText());
				}
			}
		}
		// Expected values are the first tab-separated field of each listarcoches line, and the
		// order must match too.
		List<String> esperadas = Arrays.stream(BD.listarcoches().split("\n")).map(l -> l.split("\t")[0]).collect(Collectors.toList());
		assertEquals(esperadas, matriculas);
	}

	@Test
	void modificarVehiculo() throws Exception {
		BD.insertarCoche(MATRICULA, "Seat", "rojo", 12500.5);
		pulsar(menu(), "Modificar vehiculos existentes.");
		Window modificar = ventana("MODIFICAR");
		JTextField marca = buscar(modificar, JTextField.class).get(1);
		clic(marca);
		// The real click must give keyboard focus to the marca field.
		assertSame(marca, KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
		// nueva matricula, marca, precio, color, antigua matricula; a decimal comma is refused
		escribir(modificar, "9998VEN", "Fiat", "9000,5", "azul", MATRICULA);
		pulsar(modificar, "MODIFICAR");
		assertEquals("ERROR al modificar vehiculo", dialogo());
		// After the refused change, the row still has its old values.
		assertEquals(MATRICULA + "\tSeat\trojo\t12500.5\n", BD.consultarCochePorMatricula(MATRICULA));
		escribir(modificar, "9998VEN", "Fiat", "9000", "azul", MATRICULA);
		pulsar(modificar, "MODIFICAR");
		// After a valid change, the old matricula no longer exists and the row appears under the
		// new one.
		assertEquals("", BD.consultarCochePorMatricula(MATRICULA));
		assertEquals("9998VEN\tFiat\tazul\t9000.0\n", BD.consultarCochePorMatricula("9998VEN"));
	}

	@Test
	void eliminarVehiculo() throws Exception {
		BD.insertarCoche(MATRICULA, "Seat", "rojo", 12500.5);
		BD.insertarCoche("9998VEN", "Fiat", "azul", 9000.0);
		pulsar(menu(), "Eliminar vehiculos.");
		Window eliminar = ventana("ELIMINAR");
		escribir(eliminar, MATRICULA);
		pulsar(eliminar, "ELIMINAR");
		// Only the named car is deleted; the other stays.
		assertEquals("", BD.consultarCochePorMatricula(MATRICULA));
		assertEquals("9998VEN\tFiat\tazul\t9000.0\n", BD.consultarCochePorMatricula("9998VEN"));
	}

	/** SALIR in each window ends the program; a SecurityManager sees the System.exit and stops it. */
	@Test
	void salirTerminaElPrograma() throws Exception {
		Login.setNombreBD("prueba");
		List<Window> ventanas = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> ventanas.addAll(Arrays.asList(new Login().getFrame(), new MenuInterfaz().getFrame(),
				new InsertarVehiculosView().getFrame(), new ListarVehiculosView().getFrame(),
				new ModificarVehiculosView().getFrame(), new EliminarVehiculosView().getFrame())));
		List<Integer> salidas = new ArrayList<>();
		// The empty checkPermission allows every other action, including removing this manager
		// later. checkExit records the status and throws, so the JVM keeps running.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permiso) {
			}

			@Override
			public void checkExit(int estado) {
				salidas.add(estado);
				throw new SecurityException("exit " + estado);
			}
		});
		try {
			for (Window ventana : ventanas) {
				try {
					// The SecurityException from checkExit comes back as InvocationTargetException
					// through invokeAndWait; it is caught so the loop goes on to the next window.
					pulsar(ventana, "SALIR");
				} catch (InvocationTargetException salida) {
				}
			}
		} finally {
			// The manager is removed in finally, so later tests run without it even if a click
			// fails.
			System.setSecurityManager(null);
		}
		// Six windows, each ending with status 0.
		assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0), salidas);
	}
}
