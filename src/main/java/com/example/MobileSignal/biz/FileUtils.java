package com.example.MobileSignal.biz;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files in the app's external files folder.
 */
public class FileUtils {
	/** Writes data to getExternalFilesDir(type)/fileName, replacing what was there. */
	public static void saveToExternalFilesDir(byte[] data, String type, String fileName, Context context) {
		File dir = context.getExternalFilesDir(type);
		if (dir == null) {
			return;
		}
		dir.mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(dir, fileName));
			out.write(data);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
