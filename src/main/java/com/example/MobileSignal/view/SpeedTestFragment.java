/*
 * Speed-test screen that measures ping, download and upload against the server in TransferConfig
 * and stores each result. A start click launches the ping and IP-lookup threads. Every worker
 * posts to handler, and SpeedHandler then chains, on the UI thread, ping, download connect,
 * download, upload connect and upload. The single speedClient field is replaced for each phase and
 * closed between them. Shared fields hold the speeds, ping time and addresses that the BACK case
 * reads when it saves the result. A broadcast receiver is registered when the view is created and
 * unregistered in onDestroyView.
 */
package com.example.MobileSignal.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.MobileSignal.AppDateApplication;
import com.example.MobileSignal.biz.NetworkUtils;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.transfer.SpeedTestClient;
import com.example.MobileSignal.transfer.TransferConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Enumeration;

public class SpeedTestFragment extends Fragment implements View.OnClickListener {
    /**
     * These codes only need to be distinct values for SpeedHandler's switch; ERROR and
     * CONNECTDOWNLOAD lead to the same reset there.
     */
    protected static final int ERROR = 2;
    protected static final int TOAST = 20;
    protected static final int CONNECTDOWNLOAD = 3;
    protected static final int CURRENT_STATE = 0;
    protected static final int PING_OK = 1;
    protected static final int PROGRESS = 4;
    protected static final int FINISH = 5;
    protected static final int UPPROGRESS = 6;
    protected static final int LOCALIP = 7;
    protected static final int BACK = 11;
    protected static final int CONNECTUPLOAD = 44;
    protected static final int CONNECTUPLOADING = 66;
    RelativeLayout progressLayout;// 进度条界面
    // 控件
    TextView pingText, downSpeedText, upSpeedText, presentNetSpeedText,
            startTestText;// 测试结果
    TextView addressText, networkModeText, hintText;
    ImageView networkImage;// 当前网络类型图片
    ProgressBar upProgressBar, downProgressBar;
    ImageView needleImage;
    String localIp;
    String localIpAddress;
    /**
     * Prefix for the custom broadcast actions sent and received here, read from the "name"
     * preference with "jiangsu" as the default.
     */
    String province;// 省
    View rootView;// 视图
    /**
     * Stays null until the first connect; each connect thread replaces it with a new client for
     * its own phase.
     */
    SpeedTestClient speedClient = null;
    /**
     * Angle the needle was left at, so the next rotation starts from there instead of from zero.
     */
    private float lastNeedleAngle = 0.0f;// 指针
    private float spareAngle = 0.0f;

    long downBytes = 0, upBytes = 0;

    String pingTime;// 延迟
    int networkType;
    TelephonyManager telephonyManager;
    /**
     * downloadSpeed and uploadSpeed are the final values saved on BACK; the cur values drive the
     * needle and the live speed label during progress.
     */
    double downloadSpeed, curDownloadSpeed, uploadSpeed, curUploadSpeed;

    ComplaintDao recordStore;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    // 测速过程
    @SuppressLint("HandlerLeak")
    Handler handler = new SpeedHandler(this);
    Runnable ipInfoTask = new IpInfoTask(this);
    private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

    /**
     * Both tasks are plain Runnables, and onClick wraps each one in a new Thread per test so they
     * can run again.
     */
    Runnable pingTask = new PingTask(this);

    // 删除原始文件
    public void deleteFile(String s) {
        // Only a regular file at the path is removed; a missing path or a directory is left alone.
        File file = new File(s);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    // 下载连接
    public void connectDownloadServer() {
        // A new thread is made on each call because a Thread object can be started only once.
        DownloadConnectThread downloadConnectTask = new DownloadConnectThread(this);
        downloadConnectTask.start();
    }

    // 上传连接
    public void reconnectForUpload() {
        try {
            // Ends the download connection before UploadConnectThread replaces speedClient. If the
            // close fails, CONNECTDOWNLOAD is posted, but the upload thread still starts.
            speedClient.close();
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(CONNECTDOWNLOAD);
        }
        // 重新建立socket连接上传测速文件
        UploadConnectThread upload = new UploadConnectThread(this);
        upload.start();// start()方法最好调用一次
    }

    // 发送提示消息
    void showToast(String s) {
        // Can be called from any thread; the toast itself is shown later by the handler's TOAST
        // case.
        Message msg = handler.obtainMessage();
        msg.what = TOAST;
        msg.obj = s;
        handler.sendMessage(msg);
    }

    /**
     * The string must parse as a number, since the PROGRESS case rounds it to an int for the
     * download bar.
     */
    final void sendDownloadProgress(String downCount) {
        Message msg = handler.obtainMessage();
        msg.what = PROGRESS;
        msg.obj = downCount;
        handler.sendMessage(msg);
    }

    final void sendUploadProgress(String upCount) {
        Message msg = handler.obtainMessage();
        msg.what = UPPROGRESS;
        msg.obj = upCount;
        handler.sendMessage(msg);
    }

    public void startDownload() {
        showToast("开始下载");
        DownloadThread down = new DownloadThread(this);
        down.start();
    }

    // 开始上传

    public void startUpload() {
        UploadThread upload = new UploadThread(this);
        upload.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(
                R.layout.speed_dial_mian, null);
        // The thread policy only logs disk and network access on this thread. The VM policy logs
        // and then kills the process when a closable or SQLite object leaks, so any unclosed
        // stream or cursor ends the app.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork() // or .detectAll() for all detectable problems
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .penaltyLog()
                .penaltyDeath()
                .build());

        recordStore = new ComplaintDao(getActivity());
        telephonyManager = (TelephonyManager) getActivity().getSystemService(
                Context.TELEPHONY_SERVICE);
        preferences = getActivity().getSharedPreferences("parameter", android.content.Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        // Must be read before registerNetworkReceiver, which builds the GPS action name from this
        // value.
        province = preferences.getString("name", "jiangsu");
        findViews();
        registerNetworkReceiver();
        // Sets the network label right away; onClick refuses to start a test while the label reads
        // "无网络".
        updateNetworkType();
        return rootView;
    }

    public void findViews() {

        // 控件
        pingText = (TextView) rootView.findViewById(R.id.tv_ping_speed);
        downSpeedText = (TextView) rootView.findViewById(R.id.tv_down_speed);
        upSpeedText = (TextView) rootView.findViewById(R.id.tv_up_speed);
        networkModeText = (TextView) rootView
                .findViewById(R.id.tv_present_netmode);
        presentNetSpeedText = (TextView) rootView.findViewById(R.id.tv_present_netspeed);
        startTestText = (TextView) rootView.findViewById(R.id.tv_start_test);
        startTestText.setOnClickListener(this);
        needleImage = (ImageView) rootView.findViewById(R.id.iv_needle);
        networkImage = (ImageView) rootView.findViewById(R.id.iv_network);
        hintText = (TextView) rootView.findViewById(R.id.tv_hint);
        addressText = (TextView) rootView.findViewById(R.id.tv_address);
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.rl_progress);
        downProgressBar = (ProgressBar) rootView
                .findViewById(R.id.pb_progressbarDown);
        upProgressBar = (ProgressBar) rootView
                .findViewById(R.id.pb_progressbarUp);

    }

    // 响应点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_test://开始测速
                // The label text written by updateNetworkType is the only connectivity check made
                // before a test begins.
                if (!"无网络".equals(networkModeText.getText().toString().trim())) {
                    startTestText.setVisibility(View.INVISIBLE);//隐藏开始测速按钮
                    progressLayout.setVisibility(View.VISIBLE);
                    downProgressBar.setVisibility(View.VISIBLE);//下载进度可见
                    upProgressBar.setVisibility(View.GONE);
                    pingText.setText("0ms");
                    downSpeedText.setText("0Mbps");
                    upSpeedText.setText("0Mbps");
                    presentNetSpeedText.setText("0.00");
                    // Ping and IP lookup run in parallel. The ping result drives the rest of the
                    // test, while LOCALIP only fills fields that are read when saving.
                    new Thread(pingTask).start();
                    new Thread(ipInfoTask).start();
                } else {
                    Toast.makeText(getActivity(), "请打开数据网络，保持网络畅通", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Shows the address the same way as the GPS case in NetworkChangeReceiver, refreshed each
        // time the fragment resumes.
        if (AppDateApplication.address != null && !"".equals(AppDateApplication.address)) {
            addressText.setText(AppDateApplication.address);
        } else {
            if (AppDateApplication.latitude != 0 && AppDateApplication.longitude != 0) {
                addressText.setText("("+AppDateApplication.latitude+", "+AppDateApplication.longitude+")");
            } else {
                addressText.setText("("+AppDateApplication.latitude+", "+AppDateApplication.longitude+")");
            }
        }
    }

    public void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(province+"android.intent.action.MobileSignal.GPS.OK");
        // Paired with unregisterReceiver in onDestroyView; registering once per view creation
        // keeps the two calls balanced.
        getActivity().registerReceiver(networkReceiver, intentFilter);
    }

    public void runPing() {
        try {
            Message msg = new Message();
            msg.what = CURRENT_STATE;
            Bundle bundle = new Bundle();
            // Posted first so the handler starts the blink before PING_OK or ERROR calls
            // stopBlink.
            bundle.putString("currentState", "正在测试 PING");
            msg.setData(bundle);
            handler.sendMessage(msg);
            // -c 4 sends four echo requests, and -w 10 caps the whole run at ten seconds.
            String str = "ping -c 4 -w 10 " + TransferConfig.serverHost;
            Runtime run = Runtime.getRuntime();
            Process process = run.exec(str);
            InputStream in = process.getInputStream();
            BufferedReader inputReader = new BufferedReader(new InputStreamReader(
                    in));
            StringBuffer stringBuffer = new StringBuffer();
            String content = "";
            // All output is read before waitFor, so the child process cannot stall on a full
            // output pipe.
            while ((content = inputReader.readLine()) != null) {
                stringBuffer.append(content);
            }
            int status = process.waitFor();
            inputReader.close();
            process.getErrorStream().close();
            process.getOutputStream().close();
            System.out.println("===statusstatus===:" + status);
            System.out.println("===statusstatus==to=:"
                    + stringBuffer.toString());
            // Exit status 0 means replies came back, and the summary is then split: "rtt
            // min/avg/max/mdev = 10.1/12.3/15.0/1.2 ms" gives strings[1] = "12.3", the average. A
            // non-zero status, an I/O error or an interrupt posts ERROR.
            if (status == 0) {
                String[] strings = stringBuffer.toString()
                        .split("min/avg/max/mdev = ")[1].split("/");
                msg = new Message();
                msg.what = PING_OK;
                Bundle pingBundle = new Bundle();
                pingBundle.putString("pingTime", strings[1] + "");
                msg.setData(pingBundle);
                handler.sendMessage(msg);
            } else {
                msg = new Message();
                msg.what = ERROR;
                handler.sendMessage(msg);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = ERROR;
            handler.sendMessage(msg);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = ERROR;
            handler.sendMessage(msg);
        }
    }

    // 旋转指针
    protected void rotateNeedle(double speed) {
        // Turns the speed into an angle and animates from lastNeedleAngle to it around the image
        // center over 180 ms. It then records that angle as the next starting point.
        AnimationSet animationSet = new AnimationSet(true);
        float angle = angleForSpeed(speed);
        System.out.println("begin--------------" + lastNeedleAngle);
        System.out.println("end--------------" + angle);
        // 旋转
        RotateAnimation rotateAnimation = new RotateAnimation(lastNeedleAngle,
                angle, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(180);
        // Keeps the needle at its end angle after the animation instead of snapping back to where
        // it started.
        animationSet.setFillAfter(true);
        animationSet.addAnimation(rotateAnimation);
        needleImage.startAnimation(animationSet);
        lastNeedleAngle = angle;
    }

    // 计算角度
    public float angleForSpeed(double speed) {
        // Each unit of speed adds 2.7 degrees, capped at 270: a speed of 50 gives 135, and any
        // speed of 100 or more gives 270.
        double angle = speed * 2.7;
        if (angle > 270) {
            angle = 270;
        }
        return (float) angle;
    }

    // 更新网络类型
    public void updateNetworkType() {
        // Wi-Fi is checked first, so a device on both Wi-Fi and mobile data shows "WIFI".
        if (NetworkUtils.isWifiConnected(getActivity())) {
            networkModeText.setText("WIFI");
            networkImage.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.wxxhg_1));
        } else {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                networkImage.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.traffic_ydsj));
                telephonyManager = (TelephonyManager) getActivity()
                        .getSystemService(Context.TELEPHONY_SERVICE);
                networkType = telephonyManager.getNetworkType();
                // LTE is labeled 4G, and GSM joins the listed 2G types. Every other mobile
                // type, including unknown ones not listed, is labeled 3G.
                if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                    networkModeText.setText("4G");
                } else if (networkType == TelephonyManager.NETWORK_TYPE_GPRS
                        || networkType == TelephonyManager.NETWORK_TYPE_EDGE
                        || networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN
                        || networkType == TelephonyManager.NETWORK_TYPE_GSM) {
                    networkModeText.setText("2G");
                } else {
                    networkModeText.setText("3G");
                }
            } else {
                networkModeText.setText("无网络");
                networkImage.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.wwllj_ww));
            }
        }
    }

    // 获取公网ip
    public String fetchPublicIp() {
        // Returns "" for a non-200 response, missing markers, a bad URL or any I/O error.
        String tmpString = "";
        try {
            URL getPublicIpUrl = new URL("http://ip.chinaz.com/getip.aspx");
            HttpURLConnection con = (HttpURLConnection) getPublicIpUrl
                    .openConnection();
            con.setRequestMethod("GET");
            // Only the connect step is bounded, at 30 seconds; IpInfoTask calls this off the UI
            // thread.
            con.setConnectTimeout(30000);
            int code = con.getResponseCode();//得到服务器响应返回的code
            Log.e("提示", "tmpString是code：" + code);
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream in = con.getInputStream();
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(in));
                StringBuilder ipInfo = new StringBuilder();
                try {
                    while ((tmpString = reader.readLine()) != null) {
                        ipInfo.append(tmpString + "\n");
                        Log.e("提示", "tmpString是：" + tmpString);
                    }
                } finally {
                    in.close();
                    reader.close();
                    con.disconnect();
                }
                // The address is the text between "ip:'" and "',address"; start + 4 skips the
                // four-character opening marker, so "ip:'X',address" yields "X".
                int start = ipInfo.indexOf("ip:'");
                Log.e("提示", "tmpString是start：" + start);
                int end = ipInfo.indexOf("',address", start);
                Log.e("提示", "tmpString是end：" + end);
                tmpString = (start >= 0 && end >= 0) ? ipInfo.substring(start + 4, end) : "";
                Log.e("提示", "tmpString是IP：" + tmpString);
            } else {
                tmpString = "";
                Log.e("提示", "网络连接异常，无法获取IP地址！");
            }
        } catch (MalformedURLException e) {
            tmpString = "";
            Log.e("提示", "网络连接异常，无法获取IP地址！" + e.getMessage());
        } catch (IOException e) {
            tmpString = "";
            Log.e("提示", "网络连接异常，无法获取IP地址！" + e.getMessage());
        }
        return tmpString;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registerNetworkReceiver call made in onCreateView.
        getActivity().unregisterReceiver(networkReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // speedClient is still null if no test ever connected.
            if (speedClient != null) {
                speedClient.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 获取内网ip
    public String getLocalIpAddress() {
        // Returns the first non-loopback IPv4 address in interface enumeration order, or "0" when
        // none is found or the lookup throws.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return "0";
    }

    AnimationSet blinkSet;
    AlphaAnimation blinkAnimation;

    /**
     * Fades the view from opaque to transparent every 800 ms, repeating until stopBlink; the set's
     * duration applies to its alpha child.
     */
    public void startBlink(View view) {
        blinkAnimation = new AlphaAnimation(1.0f, 0.0f);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkSet = new AnimationSet(true);
        blinkSet.addAnimation(blinkAnimation);
        blinkSet.setDuration(800);
        view.startAnimation(blinkSet);
    }

    /**
     * startBlink must have run first, since both fields are assigned only there.
     */
    public void stopBlink() {
        blinkSet.cancel();
        blinkAnimation.cancel();
    }


}
