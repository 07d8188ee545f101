// Stand-in for KJFrame's TableInfo (org.kymjs.kjframe.database.a.h): the table an entity class is stored in, and its columns.
package org.kymjs.kjframe.database.a;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Table name = full class name with '.' turned into '_'. Columns = the simple-typed, non-static,
 * non-transient fields of the class and its superclasses; the primary key is the field
 * {@code id} or {@code _id}.
 */
public class h {

    private static final Map<Class<?>, h> CACHE = new HashMap<Class<?>, h>();

    private final String tableName;
    private final List<Field> columns;
    private final Field idField;

    private h(Class<?> clazz) {
        tableName = clazz.getName().replace('.', '_');
        List<Field> list = new ArrayList<Field>();
        Field id = null;
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || !isSimple(field.getType())
                        || field.isSynthetic()) {
                    continue;
                }
                if (hasColumn(list, field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                list.add(field);
                if (id == null && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
                    id = field;
                }
            }
        }
        columns = Collections.unmodifiableList(list);
        idField = id;
    }

    /** get: the table info of an entity class. */
    public static synchronized h a(Class<?> clazz) {
        h info = CACHE.get(clazz);
        if (info == null) {
            info = new h(clazz);
            CACHE.put(clazz, info);
        }
        return info;
    }

    /** getTableName */
    public String b() {
        return tableName;
    }

    public List<Field> getColumns() {
        return columns;
    }

    /** The primary key field, or null when the class has none. */
    public Field getIdField() {
        return idField;
    }

    /** Whether the key is numeric and given by SQLite on insert. */
    public boolean isAutoIncrement() {
        if (idField == null) {
            return false;
        }
        Class<?> t = idField.getType();
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    private static boolean hasColumn(List<Field> list, String name) {
        for (Field field : list) {
            if (field.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSimple(Class<?> t) {
        return t == String.class || t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class || t == float.class || t == Float.class
                || t == double.class || t == Double.class;
    }
}
