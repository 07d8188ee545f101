// Stand-in for KJFrame's KJDB (org.kymjs.kjframe.e): a small SQLite ORM over plain entity classes (one table per class, columns from the fields).
package org.kymjs.kjframe;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import org.kymjs.kjframe.database.a.h;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tables are named by {@link h} and made on first use. An int/long key {@code id} (or
 * {@code _id}) is given by SQLite on insert; a String key is stored as given. Rows come back in
 * insert order.
 */
public class e {

    private static final Map<String, e> INSTANCES = new HashMap<String, e>();

    private final SQLiteDatabase db;
    private final Set<String> checkedTables = new HashSet<String>();

    private e(SQLiteDatabase db) {
        this.db = db;
    }

    /** create: opens (or creates) the database file dbName in the app's databases folder. */
    public static e a(Context context, String dbName) {
        synchronized (INSTANCES) {
            e instance = INSTANCES.get(dbName);
            if (instance == null || !instance.db.isOpen()) {
                SQLiteDatabase db = context.getApplicationContext() != null
                        ? context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
                        : context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
                instance = new e(db);
                INSTANCES.put(dbName, instance);
            }
            return instance;
        }
    }

    /** save: inserts the entity; a generated key is written back into its id field. */
    public synchronized void a(Object entity) {
        h table = checkTable(entity.getClass());
        ContentValues values = toValues(entity, table, true, false);
        long rowId = db.insertOrThrow(quote(table.b()), null, values);
        Field id = table.getIdField();
        if (rowId != -1 && table.isAutoIncrement() && isUnset(get(id, entity))) {
            if (id.getType() == int.class || id.getType() == Integer.class) {
                set(id, entity, Integer.valueOf((int) rowId));
            } else {
                set(id, entity, Long.valueOf(rowId));
            }
        }
    }

    /** update: writes the entity's non-null fields into its row (by id). */
    public synchronized void c(Object entity) {
        h table = checkTable(entity.getClass());
        Field id = requireId(table);
        ContentValues values = toValues(entity, table, false, true);
        if (values.size() > 0) {
            db.update(quote(table.b()), values, quote(id.getName()) + "=?", new String[]{String.valueOf(get(id, entity))});
        }
    }

    /** update: writes the entity's non-null fields (not the key) into every row matching where. */
    public synchronized void a(Object entity, String where) {
        h table = checkTable(entity.getClass());
        ContentValues values = toValues(entity, table, false, true);
        if (values.size() > 0) {
            db.update(quote(table.b()), values, isEmpty(where) ? null : where, null);
        }
    }

    /** delete: removes the entity's row (by id). */
    public synchronized void d(Object entity) {
        h table = checkTable(entity.getClass());
        Field id = requireId(table);
        db.delete(quote(table.b()), quote(id.getName()) + "=?", new String[]{String.valueOf(get(id, entity))});
    }

    /** deleteById */
    public synchronized void a(Class<?> clazz, Object id) {
        h table = checkTable(clazz);
        Field idField = requireId(table);
        db.delete(quote(table.b()), quote(idField.getName()) + "=?", new String[]{String.valueOf(id)});
    }

    /** findAll, in insert order. */
    public synchronized <T> List<T> a(Class<T> clazz) {
        return query(clazz, null);
    }

    /** findAllByWhere, in insert order. */
    public synchronized <T> List<T> c(Class<T> clazz, String where) {
        return query(clazz, where);
    }

    /** Runs one SQL statement; a statement on a table never made yet has nothing to act on. */
    public synchronized void a(String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLiteException ex) {
            if (ex.getMessage() == null || !ex.getMessage().contains("no such table")) {
                throw ex;
            }
        }
    }

    private <T> List<T> query(Class<T> clazz, String where) {
        h table = checkTable(clazz);
        List<T> list = new ArrayList<T>();
        Cursor cursor = db.query(quote(table.b()), null, isEmpty(where) ? null : where, null, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                list.add(fromCursor(clazz, table, cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private h checkTable(Class<?> clazz) {
        h table = h.a(clazz);
        if (checkedTables.contains(table.b())) {
            return table;
        }
        Set<String> existing = new HashSet<String>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table.b()) + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        if (existing.isEmpty()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.b())).append(" (");
            boolean first = true;
            for (Field field : table.getColumns()) {
                if (!first) {
                    sql.append(", ");
                }
                first = false;
                sql.append(quote(field.getName())).append(' ');
                if (field == table.getIdField()) {
                    sql.append(table.isAutoIncrement() ? "INTEGER PRIMARY KEY AUTOINCREMENT" : "TEXT PRIMARY KEY");
                } else {
                    sql.append(sqlType(field.getType()));
                }
            }
            sql.append(')');
            db.execSQL(sql.toString());
        } else {
            // Fields added to the class since the table was made become new columns.
            for (Field field : table.getColumns()) {
                if (!existing.contains(field.getName())) {
                    db.execSQL("ALTER TABLE " + quote(table.b()) + " ADD COLUMN " + quote(field.getName()) + " "
                            + sqlType(field.getType()));
                }
            }
        }
        checkedTables.add(table.b());
        return table;
    }

    private static ContentValues toValues(Object entity, h table, boolean insert, boolean skipNull) {
        ContentValues values = new ContentValues();
        for (Field field : table.getColumns()) {
            Object value = get(field, entity);
            if (field == table.getIdField()) {
                // A generated key is never written; a String key is written on insert only.
                if (!insert || table.isAutoIncrement() || value == null) {
                    continue;
                }
            }
            if (value == null) {
                if (!skipNull) {
                    values.putNull(quote(field.getName()));
                }
            } else if (value instanceof Boolean) {
                values.put(quote(field.getName()), ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Integer) {
                values.put(quote(field.getName()), (Integer) value);
            } else if (value instanceof Long) {
                values.put(quote(field.getName()), (Long) value);
            } else if (value instanceof Float) {
                values.put(quote(field.getName()), (Float) value);
            } else if (value instanceof Double) {
                values.put(quote(field.getName()), (Double) value);
            } else {
                values.put(quote(field.getName()), value.toString());
            }
        }
        return values;
    }

    private static <T> T fromCursor(Class<T> clazz, h table, Cursor cursor) {
        T entity;
        try {
            Constructor<T> ctor = clazz.getDeclaredConstructor();
            ctor.setAccessible(true);
            entity = ctor.newInstance();
        } catch (Exception ex) {
            throw new RuntimeException("cannot create " + clazz.getName(), ex);
        }
        for (Field field : table.getColumns()) {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            Class<?> t = field.getType();
            Object value;
            if (t == String.class) {
                value = cursor.getString(index);
            } else if (t == int.class || t == Integer.class) {
                value = cursor.getInt(index);
            } else if (t == long.class || t == Long.class) {
                value = cursor.getLong(index);
            } else if (t == boolean.class || t == Boolean.class) {
                value = cursor.getInt(index) != 0;
            } else if (t == float.class || t == Float.class) {
                value = cursor.getFloat(index);
            } else {
                value = cursor.getDouble(index);
            }
            set(field, entity, value);
        }
        return entity;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    private static Field requireId(h table) {
        if (table.getIdField() == null) {
            throw new IllegalStateException("table " + table.b() + " has no id field");
        }
        return table.getIdField();
    }

    private static boolean isUnset(Object id) {
        return id == null || (id instanceof Number && ((Number) id).longValue() == 0);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

    private static void set(Field field, Object entity, Object value) {
        try {
            field.set(entity, value);
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }
}
