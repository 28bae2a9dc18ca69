-- Base de datos prueba y tabla coches con las columnas color y precio que usa BaseDatos.
-- Las demas tablas las crea la opcion 4 (CREAR TABLAS) del menu de consola.
CREATE DATABASE IF NOT EXISTS prueba;
USE prueba;
CREATE TABLE IF NOT EXISTS `coches` (
  `Matricula` varchar(10) NOT NULL,
  `Marca` varchar(45) DEFAULT NULL,
  `nifCliente` varchar(45) DEFAULT NULL,
  `descuento` double DEFAULT NULL,
  `color` varchar(45) DEFAULT NULL,
  `precio` double DEFAULT NULL,
  PRIMARY KEY (`Matricula`)
);
