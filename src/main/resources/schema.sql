CREATE TABLE IF NOT EXISTS usuarios (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    nombre TEXT NOT NULL,
    dni INTEGER NOT NULL UNIQUE,
    contrasena TEXT NOT NULL,
    rol TEXT NOT NULL,
    activo INTEGER NOT NULL DEFAULT 1
);
CREATE TABLE IF NOT EXISTS productos (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    codigo TEXT NOT NULL,
    nombre TEXT NOT NULL,
    precio REAL NOT NULL,
    tipo TEXT NOT NULL,
    activo INTEGER NOT NULL DEFAULT 1
);
CREATE TABLE IF NOT EXISTS medios_pago (
    id INTEGER PRIMARY KEY,
    nombre TEXT NOT NULL
);
INSERT OR IGNORE INTO medios_pago (id, nombre) VALUES (1, 'Efectivo'), (2, 'Débito'), (3, 'Crédito'), (4, 'Transferencia');
CREATE TABLE IF NOT EXISTS ventas (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    fecha TEXT NOT NULL,
    id_medio_pago INTEGER NOT NULL REFERENCES medios_pago(id),
    id_usuario INTEGER NOT NULL REFERENCES usuarios(id),
    total REAL NOT NULL
);
CREATE TABLE IF NOT EXISTS detalle_ventas (
    id_venta INTEGER NOT NULL REFERENCES ventas(id),
    id_producto INTEGER NOT NULL REFERENCES productos(id),
    cantidad REAL NOT NULL,
    precio REAL NOT NULL
);
CREATE TABLE IF NOT EXISTS promociones (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    nombre TEXT NOT NULL,
    tipo TEXT NOT NULL,
    fecha_inicio TEXT NOT NULL,
    fecha_fin TEXT,
    id_medio_pago INTEGER REFERENCES medios_pago(id),
    descuento REAL,
    cantidad INTEGER,
    porcentaje REAL
);
CREATE TABLE IF NOT EXISTS promocion_productos (
    id_promocion INTEGER NOT NULL REFERENCES promociones(id),
    id_producto INTEGER NOT NULL REFERENCES productos(id)
);
