/*
 * Static settings for file transfer: the server host and port, remote directory and file names,
 * and the local folder and file used for transfers.
 */
package com.example.MobileSignal.transfer;

import android.os.Environment;

public class TransferConfig {
    public static String serverHost = "203.0.113.10";
    public static int serverPort = 2121;
    public static String downloadDir = "downloaduser";
    public static String downloadFileName = "YOUR_DOWNLOAD_PASSWORD";
    public static String uploadDir = "uploaduser";
    public static String uploadFileName = "YOUR_UPLOAD_PASSWORD";
    public static String testFileName = "50M.zip";

    /**
     * Evaluated once when the class loads. The trailing slash lets a file name be appended
     * directly, for example localDir + localFileName.
     */
    public static String localDir = Environment.getExternalStorageDirectory().toString() + "/MobileSignal/";
    public static String localFileName = "50M.zip";

    public static String uploadSubdir = "/upload/";
}
