/*
 * Handles the reply to the basic-information report. A success body goes to the info log under the
 * tag "gean:". A failure first gets the base HttpCallback handling and is then noted in the debug
 * log.
 */
package com.example.MobileSignal;

import android.util.Log;

import com.example.MobileSignal.callback.HttpCallback;

/**
 * 数据采集-基础信息上报回调
 * 处理基础信息上报的响应结果
 */
class AcquisitionLogCallback extends HttpCallback{

    private final DataAcquisitionBroadcast broadcast;

    AcquisitionLogCallback(DataAcquisitionBroadcast broadcast) {
        this.broadcast = broadcast;
    }

    @Override
    public void onSuccess(String t)
    {
        try
        {
            // 记录成功响应
            Log.i("gean:", t);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        super.onFailure(t);
        Log.d("response","基础信息响应错误");
    }
}
