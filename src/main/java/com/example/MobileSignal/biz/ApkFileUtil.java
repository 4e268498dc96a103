package com.example.MobileSignal.biz;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class ApkFileUtil {
	public static  File apkDir=null;
	public static  File apkFile=null;
	/**
	 * Does nothing unless external storage is mounted, which leaves apkDir and apkFile as they
	 * were. Otherwise creates an empty GeAn/<code>.apk, and an IOException is only printed.
	 */
	public static void prepareApk(String latestVersionCode){
		
		if("mounted".equals(Environment.getExternalStorageState())){
			apkDir=new File(
					Environment.getExternalStorageDirectory()+"/GeAn");
			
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
