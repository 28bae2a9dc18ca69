#!/bin/bash
# Arranca MariaDB si no esta en marcha, da a root@localhost la contrasena admin y carga db/prueba.sql.
# Se puede ejecutar otra vez sin dano.
set -e
cd "$(dirname "$0")"
if ! mariadb-admin ping > /dev/null 2>&1; then
	mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
	nohup mysqld_safe < /dev/null > /dev/null 2>&1 &
	for i in $(seq 60); do
		mariadb-admin ping > /dev/null 2>&1 && break
		sleep 1
	done
fi
mariadb -u root -e "ALTER USER root@localhost IDENTIFIED VIA unix_socket OR mysql_native_password USING PASSWORD('admin')"
mariadb -u root < prueba.sql
