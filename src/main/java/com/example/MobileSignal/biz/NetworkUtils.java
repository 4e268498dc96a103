/*
 * Static Android helpers that ask system services about Wi-Fi, active network, GPS, running
 * services and app or SDK version, plus gzip conversion of strings and reading of HTTP response
 * bodies. readResponseString peeks at the first two body bytes through bytesToShort to decide
 * whether to decode gzip. compressString and decompressString are a pair: each byte of compressed
 * data is carried as one ISO-8859-1 character, so the output of one is the input of the other.
 */
package com.example.MobileSignal.biz;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpResponse;

public class NetworkUtils {

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] infos = connectivityManager.getAllNetworkInfo();
            if (infos != null) {
                for (NetworkInfo info : infos) {
                    // The type name must be exactly "WIFI" and the network connected; the first
                    // such entry returns true.
                    if (info.getTypeName().equals("WIFI") && info.isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isServiceRunning(Context context, String className) {
        SharedPreferences set = context.getSharedPreferences("parameter", Context.MODE_PRIVATE);
        // The stored name, or the default "jiangsu", loses its last character, so "jiangsu"
        // becomes "jiangs"; the stored value must be at least one character long for substring to
        // succeed.
        String productName = set.getString("name", "jiangsu");
        productName = productName.substring(0, productName.length() - 1);
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(100);
        Log.i("gean", "list.size:" + serviceList.size());
        for (ActivityManager.RunningServiceInfo info : serviceList) {
            // A service matches only if its class name equals className and its package name ends
            // with the shortened product name.
            if (info.service.getClassName().equals(className)) {
                Log.i("gean", "istrue:");
                if (info.service.getPackageName().endsWith(productName)) {
                    return true;
                }
            }
        }
        Log.i("gean", "isfalse:");
        return false;
    }

    public static String compressString(String str) throws IOException {
        if (str == null || str.length() == 0) {
            return str;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        // String.getBytes uses the platform default charset; ISO-8859-1 then maps each compressed
        // byte to exactly one char so the bytes survive as a String.
        gzip.write(str.getBytes());
        gzip.close();
        return out.toString("ISO-8859-1");
    }

    public static String decompressString(String str) throws IOException {
        if (str == null || str.length() == 0) {
            return str;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reverses compressString's byte-per-char mapping to recover the exact gzip bytes.
        ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
        GZIPInputStream gunzip = new GZIPInputStream(in);
        byte[] buffer = new byte[1024];
        int offset = -1;
        while ((offset = gunzip.read(buffer)) >= 0) {
            out.write(buffer, 0, offset);
        }
        // Decoded with the platform default charset, matching the getBytes call in compressString
        // on the same platform.
        return out.toString();
    }

    /**
     * check internet avaliable
     * 
     * @param context context object
     * @return true if internet available else false
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // Returns false when context is null or there is no active network.
            NetworkInfo info = cm.getActiveNetworkInfo();

            if (info != null) {
                result = info.isAvailable();
            }
        }
        return result;
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager lm = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        // Tells whether the GPS provider is switched on in settings, not whether a position fix is
        // available.
        return lm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

    public static String getAppVersionName(Context context) throws Exception {
        // getPackageInfo throws PackageManager.NameNotFoundException if the package is not found.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
    
    
    /**
     * 功能：结果数据读取
     */
    public static String readResponseString(HttpResponse response) {
        String resultstr = null;
        InputStream inputStream = null;
        try {
            inputStream = response.getEntity().getContent();
            BufferedInputStream bufIn = new BufferedInputStream(inputStream);
            // The mark lets reset rewind after peeking two bytes, so the chosen stream still
            // starts at the first byte of the body.
            bufIn.mark(2);
            byte[] buf = new byte[2];
            int len = bufIn.read(buf);
            bufIn.reset();
            // For a gzip body the bytes 0x1f and 0x8b combine to 0x1f8b, which is 8075; a body
            // shorter than two bytes never yields that value.
            int head = bytesToShort(buf);
            InputStream wrappedIn;
            // 0x1f8b: the gzip header bytes in stream order
            if ((len != -1) && (head == 8075)) {
                Log.d("HttpTask", " use GZIPInputStream  ");
                wrappedIn = new GZIPInputStream(bufIn);
            } else {
                Log.d("HttpTask", " not use GZIPInputStream");
                wrappedIn = bufIn;
            }

            // The text is always decoded as UTF-8, whatever charset the response declares.
            InputStreamReader reader = new InputStreamReader(wrappedIn, "utf-8");

            char[] cbuf = new char[100];
            StringBuffer str = new StringBuffer();
            while (true) {
                int r = reader.read(cbuf);
                // Read characters
                if (r <= 0) {
                    break;
                }
                str.append(cbuf, 0, r);
            }

            resultstr = str.toString();
            bufIn.close();
            reader.close();
        } catch (Exception e) {
            Log.e("HttpTask", e.toString(), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e("HttpTask", e.toString(), e);
                }
            }
        }
        Log.d("HttpTask", "getJsonStringFromGZIP net output : " + resultstr);
        return resultstr;
    }
    
    /*
     * Bytes -> short
     */
    public static int bytesToShort(byte[] b) {
        // b must hold at least two bytes; b[0] is sign-extended, so a first byte of 0x80 or above
        // gives a negative result, while for {0x1f, 0x8b} the value is 0x1f00 | 0x8b = 8075.
        int r = (b[0] <<8) | (b[1] & 0x00FF);
        return r;
    }
}
