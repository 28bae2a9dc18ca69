/*
 * Exercises the console menu and BaseDatos against the prueba database. Each test either seeds
 * rows through BaseDatos and types lines into Menu.main through menu(), or calls BaseDatos
 * directly. It then checks the printed output, or reads the tables back with sql(), which renders
 * rows as tab-separated lines. All test keys start with 9999999 or 999, and MOTIVO marks the test
 * discount, so borrar() can delete exactly those rows after every test; it also drops the scratch
 * database BASE_NUEVA. crearTablas carries Order 1, so it runs before the unordered tests.
 */
package lorleVio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Runs Menu.main as a user at a terminal does, one typed line per read, on database prueba.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MenuTest {

	/**
	 * NIF and MATRICULA match the LIKE patterns '9999999%' and '999%' in borrar(), as do the
	 * second keys 99999998T and 9998TST that some tests use.
	 */
	private static final String NIF = "99999999T";
	private static final String MATRICULA = "9999TST";
	private static final String MOTIVO = "motivoTest";
	private static final String BASE_NUEVA = "prueba_nueva";

	/**
	 * JUnit builds a new test instance for each method, so each test gets its own BaseDatos for
	 * seeding rows and, through sql(), for reading them back.
	 */
	private final BaseDatos BD = new BaseDatos(new Usuario("root", "admin"), "prueba");

	/**
	 * Gives each line in its own read, and 0 from available(), as a terminal does.
	 */
	private static InputStream teclado(String... lineas) {
		// The iterator is shared by all reads, so each bulk read hands out exactly one line.
		Iterator<String> siguiente = Arrays.asList(lineas).iterator();
		return new InputStream() {
			@Override
			public int read() {
				// Only bulk reads are served; a single-byte read throws.
				throw new UnsupportedOperationException();
			}

			@Override
			public int read(byte[] b, int off, int len) {
				// Once every line has been handed out, -1 signals end of stream, and the menu's
				// next read then ends the session.
				if (!siguiente.hasNext()) {
					return -1;
				}
				// The newline completes the typed line, e.g. "99999999T" becomes 10 bytes. The
				// copy assumes len is at least that length.
				byte[] linea = (siguiente.next() + "\n").getBytes(StandardCharsets.UTF_8);
				System.arraycopy(linea, 0, b, off, linea.length);
				return linea.length;
			}
		};
	}

	/**
	 * Types the lines into Menu.main and returns what it printed. The program ends when the input
	 * runs out.
	 */
	private static String menu(String... lineas) {
		// The real streams are kept so that the finally block can put them back even when main
		// throws.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		System.setIn(teclado(lineas));
		// Autoflush pushes each println into salida before it is read.
		System.setOut(new PrintStream(salida, true, StandardCharsets.UTF_8));
		try {
			// Running out of typed lines surfaces as NoSuchElementException, which is treated as
			// the normal end of the session; any other exception reaches the test.
			Menu.main(null);
		} catch (NoSuchElementException finDeEntrada) {
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return salida.toString(StandardCharsets.UTF_8);
	}

	/** Runs sql with its values as parameters and returns the rows it gives, tab-separated. */
	private static String sql(BaseDatos base, String sql, Object... valores) throws SQLException {
		// Each call opens its own connection from base and closes it, together with the statement,
		// on return.
		try (Connection con = base.conexion(); PreparedStatement ps = con.prepareStatement(sql)) {
			for (int i = 0; i < valores.length; i++) {
				ps.setObject(i + 1, valores[i]);
			}
			StringBuilder filas = new StringBuilder();
			// execute is true only when there is a result set; for DELETE, CREATE or DROP the
			// method returns an empty string.
			if (ps.execute()) {
				ResultSet rs = ps.getResultSet();
				int columnas = rs.getMetaData().getColumnCount();
				while (rs.next()) {
					for (int i = 1; i <= columnas; i++) {
						// For example, a client row becomes "99999999T\tAna\tRuiz\n". A SQL NULL
						// is appended as the text "null".
						filas.append(rs.getString(i)).append(i < columnas ? "\t" : "\n");
					}
				}
			}
			return filas.toString();
		}
	}

	private int idDescuento() throws SQLException {
		// trim drops the trailing newline. If MOTIVO matched no row (empty text) or several rows
		// (e.g. "5\n9"), parseInt would throw.
		return Integer.parseInt(sql(BD, "SELECT idDescuento FROM descuento WHERE Motivo = ?", MOTIVO).trim());
	}

	/** A client, a vehicle and a discount, then a sale of them through BaseDatos. */
	private void venta() throws SQLException {
		BD.insertarCliente(NIF, "Ana", "Ruiz");
		BD.insertarCoche(MATRICULA, "Seat", "rojo", 100.0);
		BD.crearDescuento(5, MOTIVO);
		// The id is read back because crearDescuento assigns it, not the test.
		BD.realizarVenta(MATRICULA, NIF, idDescuento());
	}

	/** A new database holding only the tables that crearTablas makes. */
	private BaseDatos baseNueva() throws SQLException {
		// The name is concatenated because a database identifier cannot be a statement parameter.
		sql(BD, "CREATE DATABASE " + BASE_NUEVA);
		BaseDatos nueva = new BaseDatos(new Usuario("root", "admin"), BASE_NUEVA);
		nueva.crearTablas();
		return nueva;
	}

	@AfterEach
	void borrar() throws SQLException {
		// Sales are removed first, ahead of the cars and clients they refer to.
		sql(BD, "DELETE FROM ventas WHERE nifCliente LIKE ?", "9999999%");
		sql(BD, "DELETE FROM coches WHERE Matricula LIKE ?", "999%");
		sql(BD, "DELETE FROM clientes WHERE Nif LIKE ?", "9999999%");
		sql(BD, "DELETE FROM descuento WHERE Motivo = ?", MOTIVO);
		// IF EXISTS, because only two tests create this database.
		sql(BD, "DROP DATABASE IF EXISTS " + BASE_NUEVA);
	}

	@Test
	@Order(1)
	void crearTablas() throws SQLException {
		menu("4");
		// prueba must hold exactly these four tables, in this order.
		assertEquals("clientes\ncoches\ndescuento\nventas\n", sql(BD, "SHOW TABLES"));
	}

	@Test
	void insertarCliente() throws SQLException {
		// Main option 1, then sub-option 1. The names with spaces check that whole lines are read
		// as one value.
		menu("1", "1", NIF, "Ana Maria", "Ruiz Gomez");
		assertEquals(NIF + "\tAna Maria\tRuiz Gomez\n", sql(BD, "SELECT * FROM clientes WHERE Nif LIKE ?", "9999999%"));
	}

	@Test
	void modificarCliente() throws SQLException {
		BD.insertarCliente(NIF, "Ana", "Ruiz");
		// Old NIF, new NIF, then the new names. 99999998T still matches '9999999%', so both the
		// query and borrar() find the changed row.
		menu("1", "2", NIF, "99999998T", "Eva Maria", "Gil Pons");
		assertEquals("99999998T\tEva Maria\tGil Pons\n", sql(BD, "SELECT * FROM clientes WHERE Nif LIKE ?", "9999999%"));
	}

	@Test
	void listarClientes() {
		BD.insertarCliente(NIF, "Ana", "Ruiz");
		assertTrue(menu("1", "3").contains(NIF + "\tAna\tRuiz\n"));
	}

	@Test
	void consultarClientePorNif() {
		BD.insertarCliente(NIF, "Ana", "Ruiz");
		BD.insertarCliente("99999998T", "Eva", "Gil");
		String salida = menu("1", "4", NIF);
		assertTrue(salida.contains(NIF + "\tAna\tRuiz\n"), salida);
		// Eva's absence shows that the lookup filters by NIF rather than listing every client.
		assertFalse(salida.contains("Eva"));
	}

	@Test
	void insertarVehiculo() throws SQLException {
		menu("2", "1", MATRICULA, "Seat", "rojo", "12500.5");
		assertEquals(MATRICULA + "\tSeat\trojo\t12500.5\n", sql(BD, "SELECT Matricula, Marca, color, precio FROM coches WHERE Matricula LIKE ?", "999%"));
	}

	@Test
	void listarVehiculos() {
		BD.insertarCoche(MATRICULA, "Seat", "rojo", 12500.5);
		assertTrue(menu("2", "2").contains(MATRICULA + "\tSeat\trojo\t12500.5\n"));
	}

	@Test
	void modificarVehiculo() throws SQLException {
		BD.insertarCoche(MATRICULA, "Seat", "rojo", 12500.5);
		menu("2", "3", MATRICULA, "9998TST", "Fiat", "azul", "9000");
		// "9000" is typed but read back as 9000.0, because the price is stored as a decimal
		// number.
		assertEquals("9998TST\tFiat\tazul\t9000.0\n", sql(BD, "SELECT Matricula, Marca, color, precio FROM coches WHERE Matricula LIKE ?", "999%"));
	}

	@Test
	void consultarVehiculoPorMatricula() {
		BD.insertarCoche(MATRICULA, "Seat", "rojo", 12500.5);
		BD.insertarCoche("9998TST", "Fiat", "azul", 9000.0);
		String salida = menu("2", "4", MATRICULA);
		assertTrue(salida.contains(MATRICULA + "\tSeat\trojo\t12500.5\n"), salida);
		assertFalse(salida.contains("9998TST"));
	}

	@Test
	void vehiculosDeUnaMarca() {
		BD.insertarCoche(MATRICULA, "Seat", "rojo", 12500.5);
		BD.insertarCoche("9998TST", "Fiat", "azul", 9000.0);
		String salida = menu("2", "5", "Fiat");
		assertTrue(salida.contains("9998TST\tFiat\tazul\t9000.0\n"), salida);
		assertFalse(salida.contains(MATRICULA));
	}

	@Test
	void realizarVenta() throws SQLException {
		BD.insertarCliente(NIF, "Ana", "Ruiz");
		BD.insertarCoche(MATRICULA, "Seat", "rojo", 100.0);
		BD.crearDescuento(5, MOTIVO);
		// the sale is the first thing typed in the session
		menu("3", "1", NIF, MATRICULA, String.valueOf(idDescuento()));
		// The sale date is expected to be today's date in ISO form, e.g. 2024-05-01 style.
		assertEquals(MATRICULA + "\t" + NIF + "\t" + LocalDate.now() + "\t" + idDescuento() + "\n",
				sql(BD, "SELECT Matricula, nifCliente, fecha_venta, idDescuento FROM ventas WHERE nifCliente = ?", NIF));
	}

	@Test
	void listarVentas() throws SQLException {
		venta();
		// In the listing the columns come as matricula, date, NIF, not in the order of the table.
		assertTrue(menu("3", "2").contains(MATRICULA + "\t" + LocalDate.now() + "\t" + NIF + "\n"));
	}

	@Test
	void ventasDeUnDia() throws SQLException {
		venta();
		assertTrue(menu("3", "3", LocalDate.now().toString()).contains(MATRICULA + "\t" + LocalDate.now() + "\t" + NIF + "\n"));
		// A date on which no sale was made must not list the car.
		assertFalse(menu("3", "3", "2000-10-10").contains(MATRICULA));
	}

	@Test
	void crearDescuento() throws SQLException {
		// The submenu text in the output shows that the menu was reached; the percentage reads
		// back as 15.0.
		assertTrue(menu("3", "4", "15", MOTIVO).contains("4•	Crear descuento"));
		assertEquals(MOTIVO + "\t15.0\n", sql(BD, "SELECT Motivo, Porcentaje FROM descuento WHERE Motivo = ?", MOTIVO));
	}

	@Test
	void nuevoDescuentoEsElMayorMasUno() throws SQLException {
		BaseDatos vacia = baseNueva();
		vacia.crearDescuento(10, "primero");
		sql(vacia, "INSERT INTO descuento VALUES (?, ?, ?)", 7, "septimo", 7);
		vacia.crearDescuento(20, "octavo");
		// The new ids are max plus one and not count plus one: after 1 and 7, the next id is 8,
		// not 3.
		assertEquals("1\tprimero\n7\tseptimo\n8\toctavo\n", sql(vacia, "SELECT idDescuento, Motivo FROM descuento ORDER BY 1"));
	}

	@Test
	void cochesEnTablasDeCrearTablas() throws SQLException {
		BaseDatos nueva = baseNueva();
		// A car can be inserted, modified and listed in a database that holds only crearTablas'
		// tables.
		assertEquals("Vehiculo insertado", nueva.insertarCoche(MATRICULA, "Seat", "rojo", 12500.5));
		nueva.modificarCoche(MATRICULA, MATRICULA, "Fiat", "azul", 9000.0);
		assertEquals(MATRICULA + "\tFiat\tazul\t9000.0\n", nueva.listarcoches());
	}

	@Test
	void contraseniaErroneaDaErrorSinExcepcion() {
		BaseDatos mal = new BaseDatos(new Usuario("root", "mal"), "prueba");
		// With a wrong password, insertion gives the error text instead of throwing, and listing
		// gives an empty string.
		assertEquals("ERROR al insertar vehiculo", mal.insertarCoche(MATRICULA, "Seat", "rojo", 1.0));
		assertEquals("", mal.listarcoches());
	}

	@Test
	void cocheRepetidoDaError() {
		assertEquals("Vehiculo insertado", BD.insertarCoche(MATRICULA, "Seat", "rojo", 1.0));
		// A second insert with the same matricula is refused.
		assertEquals("ERROR al insertar vehiculo", BD.insertarCoche(MATRICULA, "Fiat", "azul", 2.0));
	}

	@Test
	void ventaDeCocheInexistenteNoSeGuarda() throws SQLException {
		BD.insertarCliente(NIF, "Ana", "Ruiz");
		BD.crearDescuento(5, MOTIVO);
		BD.realizarVenta("999NOHAY", NIF, idDescuento());
		// A sale naming a car that does not exist leaves no row in ventas.
		assertEquals("", sql(BD, "SELECT * FROM ventas WHERE nifCliente = ?", NIF));
	}
}
