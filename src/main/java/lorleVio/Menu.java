/*
 * Runs a text-mode console menu over one BaseDatos instance. main opens the shared Scanner and
 * builds BaseDatos from a fixed user and database name. It then loops: a main-menu number picks a
 * submenu, the submenu number picks an action, and main prompts for that action's fields and
 * passes them to a BaseDatos method, printing the result of listings and lookups. The menu methods
 * only print options and read a number, so main must set entrada before the first of them runs.
 */
package lorleVio;

import java.util.Scanner;

public class Menu {
	// One Scanner for all reads: a second Scanner on System.in would buffer lines meant for this one.
	private static Scanner entrada;

	/**
	 * Prints the four top-level options and returns the next integer token as typed. No range
	 * check is made here, and a number matching no branch in main simply redraws this menu. A
	 * non-numeric token makes nextInt throw InputMismatchException, and the line end after the
	 * number stays unread.
	 */
	public static int menuPrincipal() {
		System.out.println(" ***MENU ***\r\n" + "1 •---> CLIENTES\r\n" + "2 •--> VEHICULOS\r\n" + "3 •--> VENTAS\r\n" + "4 •---> CREAR TABLAS");

		System.out.println();
		int opcion = entrada.nextInt();
		return opcion;
	}

	public static int menuClientes() {
		System.out.println(" ***MENU ***\r\n" + "1 •---> Insertar cliente \r\n" + "2 •--> Modificar Cliente\r\n"
				+ "3 •--> Listar clientes\r\n" + "4 •--> Consultar un cliente por nif\r\n");

		System.out.println();
		int opcion = entrada.nextInt();
		return opcion;
	}

	public static int menuVehiculos() {
		System.out.println(" ***MENU ***\r\n" + "1•	Insertar vehículo\r\n" + "2•	Listar vehículos\r\n"
				+ "3•	 modificar vehiculo\r\n" + "4 consultar vehiculo por matricula\r\n"
				+ "5•	Ver todos los vehículos de una marca.\r\n");

		System.out.println();
		int opcion = entrada.nextInt();
		return opcion;
	}

	public static int menuVentas() {
		System.out.println(" ***MENU ***\r\n" + "1•	Realizar una venta\r\n" + "2•	Listar ventas\r\n"
				+ "3•	Listar todas las ventas de un día concreto. LOCALDATE \r\n" + "4•	Crear descuento\r\n");

		System.out.println();
		int opcion = entrada.nextInt();
		return opcion;
	}

	public static void main(String[] args) {
		entrada = new Scanner(System.in);
		boolean salir = false;
		// Connection settings are fixed here, and every action in the loop goes through this
		// single BaseDatos.
		Usuario user = new Usuario("root", "admin");
		String nombreBD = "prueba";
		BaseDatos BD = new BaseDatos(user, nombreBD);

		while (!salir) {
			int opcionMenuPrincipal = menuPrincipal();

			if (opcionMenuPrincipal == 1) {
				int opcionMenuClientes = menuClientes();
				if (opcionMenuClientes == 1) {
					//insertar cliente
					System.out.println("Introduzca nif de cliente");
					// next() reads one whitespace-separated token; the rest of the nif line is
					// dropped, and nombre and apellidos are whole lines, so they may contain spaces.
					String nif = entrada.next();
					entrada.nextLine();
					System.out.println("Introduzca nombre de cliente");
					String nombre = entrada.nextLine();
					System.out.println("Introduzca apellido de cliente");
					String apellidos = entrada.nextLine();
					BD.insertarCliente(nif, nombre, apellidos);

				} else if (opcionMenuClientes == 2) {
					// modificar cliente
					System.out.println("Introduzca nif de cliente");
					String antiguoNif = entrada.next();
					System.out.println("Introduzca nuevo nif de cliente");
					String nif = entrada.next();
					// Old and new nif are single tokens and may share one line; this nextLine
					// discards what remains, so nombre starts on a fresh line.
					entrada.nextLine();
					System.out.println("Introduzca nombre de cliente");
					String nombre = entrada.nextLine();
					System.out.println("Introduzca apellido de cliente");
					String apellidos = entrada.nextLine();
					BD.modificarCliente(antiguoNif, nif, nombre, apellidos);
				} else if (opcionMenuClientes == 3) {
					//listar clientes
					System.out.println(BD.listarClientes());

				} else if (opcionMenuClientes == 4) {
					//consultar cliente por nif
					System.out.println("Introduzca nif de cliente");
					String nif = entrada.next();
					System.out.println(BD.consultarClientePorNif(nif));

				}

			} else if (opcionMenuPrincipal == 2) {
				int opcionMenuVehiculos = menuVehiculos();
				if (opcionMenuVehiculos == 1) {
					// insertar coche
					System.out.println("Introduzca matricula de coche");
					String matricula = entrada.next();
					System.out.println("Introduzca marca coche");
					String marca = entrada.next();
					System.out.println("Introduzca color de coche");
					String color = entrada.next();
					System.out.println("Introduzca precio de coche");
					// nextDouble parses with the Scanner's default locale, so the decimal
					// separator it expects follows that locale, for example a comma under a
					// Spanish locale.
					Double precio = entrada.nextDouble();
					BD.insertarCoche(matricula, marca, color, precio);

				} else if (opcionMenuVehiculos == 2) {
					//listar coches
					System.out.println(BD.listarcoches());

				} else if (opcionMenuVehiculos == 3) {
					//modificar coches
					
					System.out.println("Introduzca antigua matricula de coche");
					String antiguaMatricula = entrada.next();
					System.out.println("Introduzca nueva matricula de coche");
					String matricula = entrada.next();
					System.out.println("Introduzca marca coche");
					String marca = entrada.next();
					System.out.println("Introduzca color de coche");
					String color = entrada.next();
					System.out.println("Introduzca precio de coche");
					Double precio = entrada.nextDouble();
					BD.modificarCoche( antiguaMatricula, matricula, marca, color, precio);
				} else if (opcionMenuVehiculos == 4) {
					//consultar coche por matricula
					
					System.out.println("Introduzca matricula de coche");
					String matricula = entrada.next();
					System.out.println(BD.consultarCochePorMatricula( matricula));
				} else if (opcionMenuVehiculos == 5) {
					//consultar todos los coches de una marca
					System.out.println("Introduzca marca de coche");
					String marca = entrada.next();
					System.out.println(BD.consultarTodosLosCochesDeUnaMarca(marca));
				}

			} else if (opcionMenuPrincipal == 3) {
				int opcionMenuVentas = menuVentas();
				if (opcionMenuVentas == 1) {
					//realizarVenta
					System.out.println("Realizar venta");
					System.out.println("indique el dni del cliente");
					// After the submenu's nextInt, the rest of that input line is still buffered.
					// This first nextLine returns that leftover and is overwritten by the second,
					// which reads the nif the user types.
					String nifCliente = entrada.nextLine();
					nifCliente=entrada.nextLine();
					System.out.println("indique la matricula del vehiculo");
					// Unlike the other actions, nif and matricula are read here as whole lines, so
					// they may contain spaces.
					String matricula = entrada.nextLine();
					System.out.println("indique numero de descuento");
					// nextInt leaves this line's end buffered; the next menu read skips it as
					// whitespace before taking its number.
					int descuento = entrada.nextInt();
					BD.realizarVenta(matricula, nifCliente, descuento);
				} else if (opcionMenuVentas == 2) {
					//listar ventas
					System.out.println(BD.listarventas());

				} else if (opcionMenuVentas == 3) {
					//consultar ventas de un dia
					System.out.println("intoduzca el dia a buscar formato YYYY-MM-DD");
					// The day is passed on as the raw token with no format check here; the prompt
					// asks for YYYY-MM-DD.
					String dia = entrada.next();
					System.out.println(BD.consultarventaPorFecha(dia));

				}

				else if (opcionMenuVentas == 4) {
					System.out.println("indique porcentaje de descuento");
					int descuento=entrada.nextInt();
					System.out.println("indique motivo descuento");
					// motivo is one whitespace-separated token, so a reason typed with spaces
					// keeps only its first word.
					String motivo = entrada.next();
					BD.crearDescuento( descuento, motivo);
				}

			} else if (opcionMenuPrincipal == 4) {
				BD.crearTablas();

			}

		}

	}

}
