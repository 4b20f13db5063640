/*
 * Replacement for xUtils 2 (com.lidroid.xutils), which no registry serves: the members the app
 * calls, written from its callers.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps beans in the SQLite database xUtils.db: a table per class, named after the class with
 * '.' made '_', and a column per field of the class and its superclasses (String, int, long,
 * boolean, float, double and their boxes; static and transient fields left out), named after the
 * field. A field "id" or "_id" of an integer type is the auto-increment key.
 */
public class DbUtils {

    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Each call opens a new handle on xUtils.db, unlike xUtils 2, whose create hands back one
     * shared DbUtils per database name.
     */
    public static DbUtils create(Context context) {
        return new DbUtils(context.openOrCreateDatabase("xUtils.db", Context.MODE_PRIVATE, null));
    }

    /** Every row of the class's table; an empty list when there is no table. */
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return query(entityType, null, null);
    }

    /** The first row the selector matches, or null. */
    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        List<T> rows = (List<T>) query(selector.getEntityType(), selector.getWhere(), "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Sets the bean's columns in the rows that where matches. */
    public void update(Object entity, WhereBuilder where) throws DbException {
        if (!tableExists(entity.getClass())) {
            return;
        }
        try {
            db.update(tableName(entity.getClass()), values(entity), where.getClause(), where.getArgs());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** Inserts the bean, making its table first if needed; an auto-increment key is set on it. */
    public void save(Object entity) throws DbException {
        createTableIfNotExists(entity.getClass());
        try {
            long rowId = db.insertOrThrow(tableName(entity.getClass()), null, values(entity));
            Field id = idField(entity.getClass());
            if (id != null) {
                if (id.getType() == long.class || id.getType() == Long.class) {
                    id.set(entity, rowId);
                } else {
                    id.set(entity, (int) rowId);
                }
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    /** Saves every bean in one transaction; an empty list does nothing. */
    public void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                save(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void dropTable(Class<?> entityType) throws DbException {
        exec("DROP TABLE IF EXISTS \"" + tableName(entityType) + "\"");
    }

    /** Deletes every row, keeping the table. */
    public void deleteAll(Class<?> entityType) throws DbException {
        if (tableExists(entityType)) {
            exec("DELETE FROM \"" + tableName(entityType) + "\"");
        }
    }

    public void close() {
        db.close();
    }

    private <T> List<T> query(Class<T> entityType, WhereBuilder where, String limit) throws DbException {
        List<T> rows = new ArrayList<T>();
        if (!tableExists(entityType)) {
            return rows;
        }
        Cursor cursor = null;
        try {
            cursor = db.query(tableName(entityType), null, where == null ? null : where.getClause(),
                    where == null ? null : where.getArgs(), null, null, null, limit);
            Constructor<T> constructor = entityType.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                for (Field field : columns(entityType)) {
                    int i = cursor.getColumnIndex(field.getName());
                    if (i >= 0 && !cursor.isNull(i)) {
                        field.set(entity, read(cursor, i, field.getType()));
                    }
                }
                rows.add(entity);
            }
            return rows;
        } catch (RuntimeException e) {
            throw new DbException(e);
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static Object read(Cursor cursor, int i, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(i);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(i);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(i);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(i) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(i);
        }
        return cursor.getDouble(i);
    }

    private static ContentValues values(Object entity) throws DbException {
        ContentValues values = new ContentValues();
        Field id = idField(entity.getClass());
        try {
            for (Field field : columns(entity.getClass())) {
                Object value = field.get(entity);
                String name = field.getName();
                if (field.equals(id) && (value == null || ((Number) value).longValue() == 0)) {
                    continue;
                }
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
        return values;
    }

    private static String tableName(Class<?> entityType) {
        return entityType.getName().replace('.', '_');
    }

    /** The fields kept as columns, the class's own first, then its superclasses'. */
    private static List<Field> columns(Class<?> entityType) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int m = field.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !field.isSynthetic()
                        && sqlType(field.getType()) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Field idField(Class<?> entityType) {
        for (Field field : columns(entityType)) {
            if ((field.getName().equals("id") || field.getName().equals("_id")) && "INTEGER".equals(sqlType(field.getType()))
                    && field.getType() != boolean.class && field.getType() != Boolean.class) {
                return field;
            }
        }
        return null;
    }

    /**
     * Fields of any other type, such as Date, byte[], char or short, get no column in this stub,
     * whereas xUtils 2 stores such types through its column converters.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    private void createTableIfNotExists(Class<?> entityType) throws DbException {
        Field id = idField(entityType);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName(entityType)).append("\" (");
        String separator = "";
        for (Field field : columns(entityType)) {
            sql.append(separator).append('"').append(field.getName()).append("\" ").append(sqlType(field.getType()));
            if (field.equals(id)) {
                sql.append(" PRIMARY KEY AUTOINCREMENT");
            }
            separator = ", ";
        }
        exec(sql.append(')').toString());
    }

    private boolean tableExists(Class<?> entityType) throws DbException {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[] { tableName(entityType) });
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void exec(String sql) throws DbException {
        try {
            db.execSQL(sql);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }
}
