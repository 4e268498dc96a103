/*
 * Runs on the UI thread and receives the messages that the speed-test workers post; each case
 * updates the fragment's views or starts the next stage. The chain goes from PING_OK to
 * connectDownloadServer and from FINISH to reconnectForUpload, and BACK saves the finished result.
 * ERROR and CONNECTDOWNLOAD both return the screen to its idle state. Live speeds are read from
 * fragment fields, while PROGRESS and UPPROGRESS carry only the bar value as a string.
 */
package com.example.MobileSignal.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.example.MobileSignal.bean.SpeedBean;
import com.example.MobileSignal.transfer.TransferConfig;

import java.io.IOException;
import java.text.DecimalFormat;

class SpeedHandler extends Handler {

    final SpeedTestFragment fragment;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it, which
     * is the thread building the fragment, so handleMessage runs there and may touch views.
     */
    SpeedHandler(SpeedTestFragment mFragment) {
        super();
        fragment = mFragment;

    }

    @Override
    public final void handleMessage(final Message msg) {
        // df keeps two decimals for speeds, so 3.456 becomes "3.46"; df1 rounds to a whole number
        // for ping times and bar values.
        DecimalFormat df = new DecimalFormat("0.00");
        DecimalFormat df1 = new DecimalFormat("0");

        switch (msg.what) {

            case SpeedTestFragment.TOAST:
                if (msg.obj.toString() != null) {
                    Toast.makeText(fragment.getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                }
                break;
            case SpeedTestFragment.CURRENT_STATE:
                // runPing posts this before launching ping, and startBlink assigns the animation
                // fields that later stopBlink calls cancel.
                String pingState = msg.getData().getString("currentState");
                fragment.hintText.setText(pingState);
                fragment.startBlink(fragment.hintText);
                break;
            case SpeedTestFragment.PING_OK:
                fragment.stopBlink();
                Bundle pingBundle = msg.getData();
                // The average round-trip string from runPing is kept for the saved record and
                // shown rounded, so "12.6" displays as "13ms".
                fragment.pingTime = pingBundle.getString("pingTime");
                fragment.presentNetSpeedText.setText("0.00");
                fragment.pingText.setText(df1.format(Double.parseDouble(fragment.pingTime)) + "ms");
                fragment.downProgressBar.setProgress(0);
                fragment.rotateNeedle(0);
                // The download starts only after a successful ping; a failed ping arrives as ERROR
                // instead.
                fragment.connectDownloadServer();
                break;
            case SpeedTestFragment.ERROR:
                // Removes any partial local test file and puts every label, bar and the needle
                // back to zero so a new test can be started.
                Toast.makeText(fragment.getActivity(), "测速失败，请重新测速", Toast.LENGTH_SHORT).show();
                fragment.deleteFile(TransferConfig.localDir + TransferConfig.localFileName);
                fragment.stopBlink();
                fragment.hintText.setText("");
                fragment.startTestText.setVisibility(View.VISIBLE);//显示测速按钮,可以开始测速
                fragment.progressLayout.setVisibility(View.GONE);//隐藏速度界面
                fragment.downProgressBar.setVisibility(View.GONE);
                fragment.upProgressBar.setVisibility(View.GONE);
                fragment.pingText.setText("0ms");
                fragment.downSpeedText.setText("0.00Mbps");
                fragment.upSpeedText.setText("0.00Mbps");
                fragment.presentNetSpeedText.setText("0.00");
                fragment.upProgressBar.setProgress(0);
                fragment.downProgressBar.setProgress(0);
                fragment.rotateNeedle(0);
                break;
            case SpeedTestFragment.CONNECTDOWNLOAD:
                // Posted on any connect or download failure, including a failed upload connection,
                // and applies the same reset as ERROR.
                Toast.makeText(fragment.getActivity(), "测速失败，请重新测速", Toast.LENGTH_SHORT).show();
                fragment.deleteFile(TransferConfig.localDir + TransferConfig.localFileName);
                fragment.startTestText.setVisibility(View.VISIBLE);//开始测速按钮
                fragment.progressLayout.setVisibility(View.GONE);//隐藏速度界面
                fragment.downProgressBar.setVisibility(View.GONE);
                fragment.upProgressBar.setVisibility(View.GONE);
                fragment.hintText.setText("");
                fragment.stopBlink();
                fragment.pingText.setText("0ms");
                fragment.downSpeedText.setText("0.00Mbps");
                fragment.upSpeedText.setText("0.00Mbps");
                fragment.presentNetSpeedText.setText("0.00");
                fragment.upProgressBar.setProgress(0);
                fragment.downProgressBar.setProgress(0);
                fragment.rotateNeedle(0);
                break;
            case SpeedTestFragment.CONNECTUPLOAD:
                // Posted by DownloadConnectThread as the download connection opens, which is why
                // the hint names downloading.
                fragment.hintText.setText("正在测速  下载");// 提示信息
                break;
            case SpeedTestFragment.CONNECTUPLOADING:
                fragment.hintText.setText("正在测速  上传");// 提示信息
                break;
            case SpeedTestFragment.LOCALIP:
                Bundle bunle = msg.getData();
                fragment.localIp = bunle.getString("LocalIp");
                fragment.localIpAddress = bunle.getString("LocalIpAddress");
                break;
            case SpeedTestFragment.PROGRESS:
                fragment.hintText.setText("正在测速  下载");// 提示信息
                fragment.rotateNeedle(fragment.curDownloadSpeed);
                // The progress string is rounded to an int for the bar, so "37.6" becomes 38; a
                // non-numeric string throws NumberFormatException here.
                fragment.downProgressBar.setProgress(Integer.parseInt(df1.format(Double.parseDouble(msg.obj.toString()))));
                fragment.presentNetSpeedText.setText(df.format(fragment.curDownloadSpeed));
                break;

            case SpeedTestFragment.FINISH:
                // The download phase has ended. This shows its final speed, swaps to the upload
                // bar, and closes the download connection before reconnecting for upload.
                fragment.downSpeedText.setText(df.format(fragment.downloadSpeed) + "Mbps");
                fragment.downProgressBar.setVisibility(View.GONE);
                fragment.upProgressBar.setVisibility(View.VISIBLE);
                fragment.reconnectForUpload();
                fragment.rotateNeedle(0);
                fragment.downProgressBar.setProgress(0);
                fragment.presentNetSpeedText.setText("0.00");
                break;
            case SpeedTestFragment.UPPROGRESS:
                fragment.hintText.setText("正在测速  上传");// 提示信息
                fragment.rotateNeedle(fragment.curUploadSpeed);
                // Uses the same rounding as PROGRESS, applied to the upload bar.
                fragment.upProgressBar.setProgress(Integer.parseInt(df1.format(Double.parseDouble(msg.obj.toString()))));
                fragment.presentNetSpeedText.setText(df.format(fragment.curUploadSpeed));
                break;
            case SpeedTestFragment.BACK:
                fragment.hintText.setText("");// 提示信息
                fragment.rotateNeedle(0);
                // The local file is removed and the client closed before the record is built. A
                // failed close is only logged, and the save still runs.
                try {

                    fragment.deleteFile(TransferConfig.localDir + TransferConfig.localFileName);

                    fragment.speedClient.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                fragment.downProgressBar.setProgress(0);
                fragment.upProgressBar.setProgress(0);
                fragment.presentNetSpeedText.setText("0.00");
                fragment.startTestText.setVisibility(View.VISIBLE);//显示开始测速按钮
                fragment.progressLayout.setVisibility(View.GONE);//隐藏速度界面
                fragment.downProgressBar.setVisibility(View.GONE);
                fragment.upProgressBar.setVisibility(View.GONE);
                fragment.upSpeedText.setText(df.format(fragment.uploadSpeed) + "Mbps");
                SpeedBean speedBean = new SpeedBean();
                // The time is stored as epoch milliseconds in text. Speeds are stored as the raw
                // double text, not in the two-decimal form shown on screen.
                speedBean.setTime(System.currentTimeMillis() + "");
                speedBean.setDownSpeed(fragment.downloadSpeed + "");
                speedBean.setUpSpeed(fragment.uploadSpeed + "");//上传速度
                speedBean.setNetworkDelay(fragment.pingTime);//网络延时
                speedBean.setNetworkModle(fragment.networkModeText.getText().toString().trim());//网络类型
                speedBean.setwIP(fragment.localIp);//公网IP
                speedBean.setnIP(fragment.localIpAddress);//内网IP
                speedBean.setSpeedLocation(fragment.addressText.getText().toString().trim());
                fragment.recordStore.insertSpeed(speedBean);
                // The action is prefixed with province like the other custom actions, so only
                // receivers registered with the same prefix get it.
                Intent broadcast = new Intent(
                        fragment.province+"android.intent.action.MobileSignal.speedinfo");
                fragment.getActivity().sendBroadcast(broadcast);
                break;
        }
    }
}
