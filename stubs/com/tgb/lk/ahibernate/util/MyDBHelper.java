// Stand-in for AHibernate's MyDBHelper: an SQLiteOpenHelper that creates one table per annotated class.
package com.tgb.lk.ahibernate.util;

import java.lang.reflect.Field;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Id;
import com.tgb.lk.ahibernate.annotation.Table;

public class MyDBHelper extends SQLiteOpenHelper {
	final Class<?>[] tableClasses;

	public MyDBHelper(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int version,
			Class<?>[] tableClasses) {
		super(context, dbName, factory, version);
		this.tableClasses = tableClasses;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (Class<?> c : tableClasses) {
			db.execSQL(createSql(c));
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		upgradeTables(db, oldVersion, newVersion);
	}

	/** Moves the tables to a new version; here by dropping and creating them. */
	public void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (Class<?> c : tableClasses) {
			db.execSQL("DROP TABLE IF EXISTS " + tableName(c));
		}
		onCreate(db);
	}

	public static String tableName(Class<?> c) {
		Table t = c.getAnnotation(Table.class);
		return t != null ? t.name() : c.getSimpleName();
	}

	/** The SQLite type of a column: from @Column's type when given, else from the field's type. */
	public static String sqlType(Field f) {
		String type = f.getAnnotation(Column.class).type();
		if (type.length() == 0) {
			type = f.getType().getSimpleName();
		}
		type = type.toLowerCase();
		if (type.equals("integer") || type.equals("int") || type.equals("long") || type.equals("short")
				|| type.equals("boolean")) {
			return "INTEGER";
		}
		if (type.equals("double") || type.equals("float")) {
			return "REAL";
		}
		return "TEXT";
	}

	static String createSql(Class<?> c) {
		StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(c)).append(" (");
		String sep = "";
		for (Field f : c.getDeclaredFields()) {
			Column col = f.getAnnotation(Column.class);
			if (col == null) {
				continue;
			}
			sb.append(sep).append(col.name()).append(' ').append(sqlType(f));
			if (f.isAnnotationPresent(Id.class)) {
				sb.append(" PRIMARY KEY").append("INTEGER".equals(sqlType(f)) ? " AUTOINCREMENT" : "");
			}
			sep = ", ";
		}
		return sb.append(')').toString();
	}
}
