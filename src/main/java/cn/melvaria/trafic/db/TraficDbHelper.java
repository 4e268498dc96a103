/*
 * Declares the traficStatistics.db database at version 2 and hands the base helper TraficBean as
 * its only table class.
 */
package cn.melvaria.trafic.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tgb.lk.ahibernate.util.MyDBHelper;

import cn.melvaria.trafic.bean.TraficBean;

public class TraficDbHelper extends MyDBHelper {
	private static final String DB_NAME = "traficStatistics.db";
	private static final int DB_VERSION = 2;  
	
	private static final Class<?>[] TABLE_CLASSES = new Class[]{TraficBean.class};
	
	public TraficDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION,TABLE_CLASSES);
	}

	public void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
