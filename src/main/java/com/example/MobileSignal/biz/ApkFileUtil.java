package com.example.MobileSignal.biz;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class ApkFileUtil {
	public static  File apkDir=null;
	public static  File apkFile=null;
	/**
	 * Creates an empty GeAn/<code>.apk on external storage, or in the app's temporary folder when
	 * storage is not mounted. An IOException is only printed.
	 */
	public static void prepareApk(String latestVersionCode){
		
		{
			apkDir=new File(("mounted".equals(Environment.getExternalStorageState())
					? Environment.getExternalStorageDirectory().getPath() : System.getProperty("java.io.tmpdir"))+"/GeAn");
			
			apkFile=new File(apkDir+"/"+latestVersionCode+".apk");
			if(!apkDir.exists()){
				apkDir.mkdirs();
			}
			
			if(!apkFile.exists()){
				try {
					apkFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
