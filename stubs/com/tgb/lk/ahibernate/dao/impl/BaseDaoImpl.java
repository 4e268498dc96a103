// Stand-in for AHibernate's BaseDaoImpl: stores, reads and updates annotated objects in their SQLite table.
package com.tgb.lk.ahibernate.dao.impl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Id;
import com.tgb.lk.ahibernate.util.MyDBHelper;

public class BaseDaoImpl<T> {
	final SQLiteOpenHelper helper;
	final Class<T> clazz;
	final String table;
	final List<Field> columns = new ArrayList<Field>();
	Field idField;

	public BaseDaoImpl(SQLiteOpenHelper helper, Class<T> clazz) {
		this.helper = helper;
		this.clazz = clazz;
		table = MyDBHelper.tableName(clazz);
		for (Field f : clazz.getDeclaredFields()) {
			if (f.isAnnotationPresent(Column.class)) {
				f.setAccessible(true);
				columns.add(f);
				if (f.isAnnotationPresent(Id.class)) {
					idField = f;
				}
			}
		}
	}

	static String column(Field f) {
		return f.getAnnotation(Column.class).name();
	}

	/** Every row of the table. */
	public List<T> find() {
		List<T> list = new ArrayList<T>();
		Cursor cursor = helper.getReadableDatabase().query(table, null, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				T entity = clazz.newInstance();
				for (Field f : columns) {
					int i = cursor.getColumnIndex(column(f));
					if (i >= 0) {
						f.set(entity, read(cursor, i, f.getType()));
					}
				}
				list.add(entity);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	/** Stores the object; a null key is left for SQLite to assign. Returns the new row's id. */
	public long insert(T entity) {
		ContentValues values = values(entity);
		if (idField != null && values.get(column(idField)) == null) {
			values.remove(column(idField));
		}
		return helper.getWritableDatabase().insert(table, null, values);
	}

	/** Writes every column of the object to the row with its key. */
	public void update(T entity) {
		ContentValues values = values(entity);
		String key = column(idField);
		Object id = values.get(key);
		values.remove(key);
		helper.getWritableDatabase().update(table, values, key + " = ?", new String[] { String.valueOf(id) });
	}

	public void execSql(String sql, Object[] selectionArgs) {
		SQLiteDatabase db = helper.getWritableDatabase();
		if (selectionArgs == null) {
			db.execSQL(sql);
		} else {
			db.execSQL(sql, selectionArgs);
		}
	}

	ContentValues values(T entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field f : columns) {
				Object v = f.get(entity);
				String name = column(f);
				if (v == null) {
					values.putNull(name);
				} else if (v instanceof Integer || v instanceof Short) {
					values.put(name, ((Number) v).intValue());
				} else if (v instanceof Long) {
					values.put(name, (Long) v);
				} else if (v instanceof Double || v instanceof Float) {
					values.put(name, ((Number) v).doubleValue());
				} else if (v instanceof Boolean) {
					values.put(name, ((Boolean) v) ? 1 : 0);
				} else {
					values.put(name, v.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return values;
	}

	static Object read(Cursor cursor, int i, Class<?> type) {
		if (cursor.isNull(i)) {
			return type.isPrimitive() ? (type == boolean.class ? (Object) false : (Object) 0) : null;
		}
		if (type == Integer.class || type == int.class) {
			return cursor.getInt(i);
		}
		if (type == Long.class || type == long.class) {
			return cursor.getLong(i);
		}
		if (type == Short.class || type == short.class) {
			return cursor.getShort(i);
		}
		if (type == Double.class || type == double.class) {
			return cursor.getDouble(i);
		}
		if (type == Float.class || type == float.class) {
			return cursor.getFloat(i);
		}
		if (type == Boolean.class || type == boolean.class) {
			return cursor.getInt(i) != 0;
		}
		return cursor.getString(i);
	}
}
