package lorleVio;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Each operation opens its own connection through conexion() and closes it. SQL errors are printed
 * rather than thrown, so callers get an empty string or no effect.
 */
public class BaseDatos {

	private Usuario User;
	
	private String BaseDeDatos;
	
	public BaseDatos(Usuario user, String baseDeDatos) {
		super();
		User = user;
		BaseDeDatos = baseDeDatos;
	}

	//establece la conexion
	public Connection conexion() throws SQLException {
		// When the connection fails the SQLException goes on to the caller, whose catch prints it
		// like any other SQL error. Callers close the connection they get.
		return DriverManager.getConnection("jdbc:mysql://localhost/" + this.BaseDeDatos, User.getNombre(), User.getContrasenia());
	}

	// CREAR LAS TABLAS DE LA BASE DE DATOS
	public void crearTablas() {
		String sql = "CREATE TABLE if not exists `clientes` ("
				+ "  `Nif` varchar(9) NOT NULL,"
				+ "  `Nombre` varchar(45) DEFAULT NULL,"
				+ "  `Apellidos` varchar(45) DEFAULT NULL,"
				+ "  PRIMARY KEY (`Nif`)"
				+ ");";
		String sql2 = "CREATE TABLE if not exists `descuento` (\r\n"
				+ "  `idDescuento` int NOT NULL,\r\n"
				+ "  `Motivo` varchar(45) DEFAULT NULL,\r\n"
				+ "  `Porcentaje` float DEFAULT NULL,\r\n"
				+ "  PRIMARY KEY (`idDescuento`)\r\n"
				+ ");";
		String sql3 = "CREATE TABLE if not exists `coches` (\r\n"
				+ "  `Matricula` varchar(10) NOT NULL,\r\n"
				+ "  `Marca` varchar(45) DEFAULT NULL,\r\n"
				+ "  `nifCliente` varchar(45) DEFAULT NULL,\r\n"
				+ "  `descuento` double DEFAULT NULL,\r\n"
				+ "  `color` varchar(45) DEFAULT NULL,\r\n"
				+ "  `precio` double DEFAULT NULL,\r\n"
				+ "  PRIMARY KEY (`Matricula`)\r\n"
				+ ");";
		// ventas must be created last because its foreign keys reference descuento, coches and
		// clientes, which need to exist first.
		String sql4 = "CREATE TABLE if not exists `ventas` (\r\n"
				+ "  `idVentas` int NOT NULL AUTO_INCREMENT,\r\n"
				+ "  `Matricula` varchar(45) DEFAULT NULL,\r\n"
				+ "  `nifCliente` varchar(45) DEFAULT NULL,\r\n"
				+ "  `fecha_venta` date DEFAULT NULL,\r\n"
				+ "  `idDescuento` int DEFAULT NULL,\r\n"
				+ "  PRIMARY KEY (`idVentas`),\r\n"
				+ "  KEY `Matricula_idx` (`Matricula`),\r\n"
				+ "  KEY `nifCliente_idx` (`nifCliente`),\r\n"
				+ "  KEY `idDescuento_idx` (`idDescuento`),\r\n"
				+"    FOREIGN KEY (`idDescuento`) REFERENCES `descuento` (`idDescuento`),\r\n"
				+"    FOREIGN KEY (`Matricula`) REFERENCES `coches` (`Matricula`),\r\n"
				+"    FOREIGN KEY (`nifCliente`) REFERENCES `clientes` (`Nif`)\r\n"
				+ ");";


		// A missing driver class is only printed, and execution continues to the statements below.
		try {
			//cargamos el driver
			Class.forName("com.mysql.jdbc.Driver");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// ejecutamos las consultas
		try (Connection con = conexion()) {
			// A single Statement runs the four CREATEs in order. If one fails, the remaining ones
			// are skipped and the error is only printed.
			Statement sentencia = con.createStatement();
			sentencia.executeUpdate(sql);
			sentencia.executeUpdate(sql2);
			sentencia.executeUpdate(sql3);
			sentencia.executeUpdate(sql4);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	// INSERTAR UN CLIENTE
	public void insertarCliente(String nif, String nombre, String apellidos) {
		String sql = "INSERT INTO `clientes` (`Nif`, `Nombre`, `Apellidos`) VALUES (?,?,?)";
		try (Connection con = this.conexion()) {
			PreparedStatement ps_insert = con.prepareStatement(sql);
			ps_insert.setString(1, nif);
			ps_insert.setString(2, nombre);
			ps_insert.setString(3, apellidos);
			ps_insert.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	// modificar un cliente
	public void modificarCliente(String antiguoNif ,String nif,String nombre,String apellidos){

		try (Connection con = this.conexion()) {		

			// The row is located by antiguoNif and its Nif can be replaced. The new Nif is the
			// primary key, so it must not already belong to another client.
			String sql = "UPDATE `clientes` SET `Nif` = ?, `Nombre` = ?, `Apellidos` = ? WHERE (`Nif` = ?)";
			PreparedStatement ps_update = con.prepareStatement(sql);
			ps_update.setString(1, nif);
			ps_update.setString(2, nombre);
			ps_update.setString(3, apellidos);
			ps_update.setString(4, antiguoNif);
			ps_update.executeUpdate();
		
		}
			catch (SQLException e) {
				e.printStackTrace();
			}
	}
	
	
	// LISTAR TODOS LOS CLIENTES
	public String listarClientes() {
		//Sentencia SQL		
		String sqlObtencionDatos = "SELECT * FROM clientes ";
		String respuesta = "";
		try (Connection con = this.conexion(); PreparedStatement ps = con.prepareStatement(sqlObtencionDatos)) {
			// Obtenemos el resultado
			ResultSet rs = ps.executeQuery();

			// Recorremos el resultado para acceder uno a uno 
			while(rs.next()) {
				String DNI = rs.getString("Nif");
				String nombre = rs.getString("Nombre");
				String apellido = rs.getString("Apellidos");		

				// Each row becomes one tab-separated line ending in a newline, e.g.
				// "12345678A\tAna\tRuiz\n". With no rows, or on error, the result is "".
				String cliente = DNI + "\t" + nombre + "\t" + apellido +"\n";
				respuesta += cliente;				
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return respuesta;
	}
	
	// CONSULTAR UN CLIENTE POR NIF
	public String consultarClientePorNif(String antiguoNif) {
		//Sentencia SQL
		String respuesta = "";
		// Nif is the primary key, so this returns at most one line.
		String sqlObtencionDatos = "SELECT * FROM clientes where Nif = ?";

		// Ejecutamos la consulta y almacenamos el resultado
		try (Connection con = this.conexion(); PreparedStatement ps = con.prepareStatement(sqlObtencionDatos)) {
			ps.setString(1, antiguoNif);
			// Obtenemos el resultado
			ResultSet rs = ps.executeQuery();

			// Recorremos el resultado para acceder uno a uno 
			while(rs.next()) {
				String DNI = rs.getString("Nif");
				String nombre = rs.getString("Nombre");
				String apellido = rs.getString("Apellidos");		

				String cliente = DNI + "\t" + nombre + "\t" + apellido +"\n";
				respuesta += cliente;				
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return respuesta;
	}
	
	
	// INSERTAR UN COCHE
	public String insertarCoche(String matricula,String marca, String color, Double precio) {
		String respuesta = "Vehiculo insertado";
		String sql = "INSERT INTO `coches` (`Matricula`, `Marca`, `color`, `precio`) VALUES (?,?,?,?)";
		try (Connection con = this.conexion()) {
			PreparedStatement ps_insert = con.prepareStatement(sql);

			ps_insert.setString(1, matricula);
			ps_insert.setString(2, marca);
			ps_insert.setString(3, color);
			// setDouble takes a primitive, so a null precio unboxes and throws
			// NullPointerException before the insert.
			ps_insert.setDouble(4, precio);
			ps_insert.executeUpdate();

		} catch (SQLException e) {
			// Failure is reported through the returned text rather than an exception, and the
			// exception itself is discarded.
			respuesta = "ERROR al insertar vehiculo";
		}
		return respuesta;
		
	}
	
	//modificar un coche
	public void modificarCoche(String antiguaMatricula,String matricula, String marca,String color, Double precio) {
		try (Connection con = this.conexion()) {
			String sql = "UPDATE `coches` SET `matricula` = ?, `marca` = ?, `color` = ?, `precio` = ? WHERE (`matricula` = ?)";
			
			PreparedStatement ps_update = con.prepareStatement(sql);
			ps_update.setString(1, matricula);
			ps_update.setString(2, marca);
			ps_update.setString(3, color);
			// setObject is used here, so a null precio is sent as SQL NULL.
			ps_update.setObject(4, precio);
			ps_update.setString(5, antiguaMatricula);
			ps_update.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
		// LISTAR TODOS LOS COCHES
		public String listarcoches() {
			//Sentencia SQL		
			String sqlObtencionDatos = "SELECT * FROM coches ";
			String respuesta = "";
			try (Connection con = this.conexion(); PreparedStatement ps = con.prepareStatement(sqlObtencionDatos)) {
				// Obtenemos el resultado
				ResultSet rs = ps.executeQuery();

				// Recorremos el resultado para acceder uno a uno 
				while(rs.next()) {
					String matricula = rs.getString("matricula");
					String marca = rs.getString("marca");
					String color = rs.getString("color");
					// getDouble returns 0 for SQL NULL, so a missing price is listed as 0.0.
					Double precio = rs.getDouble("precio");
					

					String coche = matricula + "\t" + marca + "\t" + color + "\t" + precio +"\n";
					respuesta += coche;				
				}

			} catch (SQLException e) {
				e.printStackTrace();
			}
			return respuesta;	
		}
			// CONSULTAR UN COCHE POR SU MATRICULA
			public String consultarCochePorMatricula(String matricula) {
				//Sentencia SQL
				String respuesta = "";
				String sqlObtencionDatos = "SELECT * FROM coches where matricula = ?";

				// Ejecutamos la consulta y almacenamos el resultado
				try (Connection con = this.conexion(); PreparedStatement ps = con.prepareStatement(sqlObtencionDatos)) {
					ps.setString(1, matricula);
					// Obtenemos el resultado
					ResultSet rs = ps.executeQuery();

					// Recorremos el resultado para acceder uno a uno 
					while(rs.next()) {
						// This overwrites the parameter with the stored value, which is equal
						// because it is the filter value.
						matricula = rs.getString("matricula");
						String marca = rs.getString("marca");
						String color = rs.getString("color");
						Double precio = rs.getDouble("precio");

						String coche = matricula + "\t" + marca + "\t" + color + "\t" + precio +"\n";
						respuesta += coche;				
					}

				} catch (SQLException e) {
					e.printStackTrace();
				}
				return respuesta;
			}
			
			
			//eliminar un coche por matricula
			public String eliminarCochePorMatricula(String matricula) {
				
				// This is returned unchanged, so the result is always "", whether or not a row was
				// deleted.
				String respuesta = "";
				String sqlObtencionDatos = "DELETE FROM coches WHERE Matricula = ?";

				// Ejecutamos el borrado
				try (Connection con = this.conexion(); PreparedStatement ps = con.prepareStatement(sqlObtencionDatos)) {
					ps.setString(1, matricula);
					ps.executeUpdate();

				} catch (SQLException e) {
					e.printStackTrace();
				}
				return respuesta;
			}		

		// CONSULTAR TODOS LOS COCHES DE UNA MARCA
		public String consultarTodosLosCochesDeUnaMarca(String marca) {
			//Sentencia SQL
			String respuesta = "";
			String sqlObtencionDatos = "SELECT * FROM coches where marca = ?";

			// Ejecutamos la consulta y almacenamos el resultado
			try (Connection con = this.conexion(); PreparedStatement ps = con.prepareStatement(sqlObtencionDatos)) {
				ps.setString(1, marca);
				// Obtenemos el resultado
				ResultSet rs = ps.executeQuery();

				// Recorremos el resultado para acceder uno a uno 
				while(rs.next()) {
					String matricula = rs.getString("matricula");
					marca = rs.getString("marca");
					String color = rs.getString("color");
					Double precio = rs.getDouble("precio");

					String coche = matricula + "\t" + marca + "\t" + color + "\t" + precio +"\n";
					respuesta += coche;				
				}

			} catch (SQLException e) {
				e.printStackTrace();
			}
			return respuesta;
		}
		
		
		//Realizar una venta
		public void realizarVenta(String matricula, String nif, int idDescuento) {
			//Capturo la fecha actual
			Date date = new Date();
			//le doy formato
			DateFormat hourdateFormat = new SimpleDateFormat("yyyy-MM-dd");
			//la almaceno en un string para pasarlo a la consulta
			String fecha = hourdateFormat.format(date);
			
			//consulta de inserción
			try (Connection con = this.conexion()) {
			String sql = "INSERT INTO `ventas` (`Matricula`, `nifCliente`, `fecha_venta`, `idDescuento`) VALUES (?, ?, ?, ?)";
			PreparedStatement ps_insert = con.prepareStatement(sql);
			ps_insert.setString(1, matricula);
			ps_insert.setString(2, nif);
			ps_insert.setString(3, fecha);
			// The foreign key on ventas requires idDescuento to already exist in descuento. So do
			// the plate in coches and the nif in clientes.
			ps_insert.setInt(4, idDescuento);
			ps_insert.executeUpdate();
		
		} catch (SQLException e) {
			e.printStackTrace();
		}
			
		}
			
			
			public void crearDescuento (int Porcentaje, String Motivo) {
				// The new id is the highest existing idDescuento plus one: with ids 1 to 7 present
				// the query returns 7 and the insert uses 8. On an empty table the loop never
				// runs, so id goes from 0 to 1.
				String DameDatos = "SELECT idDescuento FROM descuento order by idDescuento desc limit 1";
				//sentencia de inscerción
				String sql = "INSERT INTO `descuento` (`idDescuento`, `Motivo`, `Porcentaje`) VALUES (?,?,?)";
				int id = 0;
				try (Connection con = this.conexion()) {
					PreparedStatement ps_query = con.prepareStatement(DameDatos);
					
					ResultSet rs = ps_query.executeQuery();
					while(rs.next()) {
						 id = rs.getInt("idDescuento");
					System.out.println(id);
				}
					 id+=1;
				} catch (SQLException e) {
					e.printStackTrace();
				}
				try (Connection con = this.conexion()) {
					PreparedStatement ps_insert = con.prepareStatement(sql);
					ps_insert.setInt(1, id);
					ps_insert.setString(2, Motivo);
					// Porcentaje is an int, stored in a float column, so only whole percentages
					// are written.
					ps_insert.setInt(3, Porcentaje);
					ps_insert.executeUpdate();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				
			}
			
			public void modificarventa(String antiguaMatricula, String matricula, String fecha_venta, String nifCliente, double descuento){

				String sqlObtencionDatos = "SELECT * FROM ventas where matricula = ?";

				try (Connection con = this.conexion(); PreparedStatement ps = con.prepareStatement(sqlObtencionDatos)) {
					ps.setString(1, antiguaMatricula);
					String sql = "UPDATE `ventas` SET `matricula` = ?, `fecha_venta` = ?, `nifCliente` = ?, `idDescuento` = ? WHERE (`matricula` = ?)";
					PreparedStatement ps_update = con.prepareStatement(sql);
					ps_update.setString(1, matricula);
					ps_update.setString(2, fecha_venta);
					ps_update.setString(3, nifCliente);
					ps_update.setDouble(4, descuento);
					ps_update.setString(5, antiguaMatricula);
					ps_update.executeUpdate();

				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			// LISTAR TODAS LAS VENTAS
			public String listarventas() {
				//Sentencia SQL		
				String sqlObtencionDatos = "SELECT * FROM ventas ";
				String respuesta = "";
				try (Connection con = this.conexion(); PreparedStatement ps = con.prepareStatement(sqlObtencionDatos)) {
					// Obtenemos el resultado
					ResultSet rs = ps.executeQuery();

					// Recorremos el resultado para acceder uno a uno 
					while(rs.next()) {
						String matricula = rs.getString("matricula");
						String fecha_venta = rs.getString("fecha_venta");
						String nifCliente = rs.getString("nifCliente");

						String venta = matricula + "\t" + fecha_venta + "\t" + nifCliente +"\n";
						respuesta += venta;				
					}

				} catch (SQLException e) {
					e.printStackTrace();
				}
				return respuesta;
			}
			public String consultarventaPorFecha(String dia) {
				//Sentencia SQL
				String respuesta = "";
				// Filters by sale date: dia is compared with fecha_venta, so it
				// should be year-month-day text like the values realizarVenta stores.
				String sqlObtencionDatos = "SELECT * FROM ventas where fecha_venta = ?";

				// Ejecutamos la consulta y almacenamos el resultado
				try (Connection con = this.conexion(); PreparedStatement ps = con.prepareStatement(sqlObtencionDatos)) {
					ps.setString(1, dia);
					// Obtenemos el resultado
					ResultSet rs = ps.executeQuery();

					// Recorremos el resultado para acceder uno a uno 
					while(rs.next()) {
						String matricula = rs.getString("matricula");
						String fecha_venta = rs.getString("fecha_venta");
						String nifCliente = rs.getString("nifCliente");

						String venta = matricula + "\t" + fecha_venta + "\t" + nifCliente +"\n";
						respuesta += venta;				
					}

				} catch (SQLException e) {
					e.printStackTrace();
				}
				return respuesta;
			}
			
			public Usuario getUser() {
				return User;
			}

			public void setUser(Usuario user) {
				User = user;
			}

			public String getBaseDeDatos() {
				return BaseDeDatos;
			}

			public void setBaseDeDatos(String baseDeDatos) {
				BaseDeDatos = baseDeDatos;
			}

}
