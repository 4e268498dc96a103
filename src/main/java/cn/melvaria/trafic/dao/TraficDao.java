/*
 * Lazily created, process-wide DAO for TraficBean rows, backed by a TraficDbHelper.
 */
package cn.melvaria.trafic.dao;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.tgb.lk.ahibernate.dao.impl.BaseDaoImpl;

import cn.melvaria.trafic.bean.TraficBean;
import cn.melvaria.trafic.db.TraficDbHelper;

public class TraficDao extends BaseDaoImpl<TraficBean>
{
	private static Context appContext = null;
	public static TraficDao instance = null;
	public static TraficDao getInstance(Context context){
		if(instance == null){
			// appContext must be set before the private constructor runs, because the constructor
			// builds the helper from it; contexts passed on later calls are ignored.
			appContext = context;
			instance = new TraficDao();
		}
		return instance;
	}
	private TraficDao(){
		super(new TraficDbHelper(appContext),TraficBean.class);
	}

	public TraficDao(SQLiteOpenHelper helper, Class clazz){
		super(helper, clazz);
	}
	
}
