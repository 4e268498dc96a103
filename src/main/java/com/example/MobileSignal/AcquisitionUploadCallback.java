/*
 * Handles the reply to uploading the idle-radio records held in the broadcast's pendingRadios
 * list. On success those records are deleted from the local database and the cycle report is sent.
 * On failure they stay in the database with their operation state reset.
 */
package com.example.MobileSignal;

import android.content.Context;
import android.util.Log;

import com.example.MobileSignal.callback.HttpCallback;

/**
 * 数据采集-数据上传回调
 * 处理上传数据的响应结果
 */
class AcquisitionUploadCallback extends HttpCallback {

    private final DataAcquisitionBroadcast broadcast;
    private final Context context;

    AcquisitionUploadCallback(DataAcquisitionBroadcast broadcast, Context context) {
        this.broadcast = broadcast;
        this.context = context;
    }

    @Override
    public void onSuccess(String t) {
        try {
            // 记录成功响应
            Log.i("gean", t);

            // 拼接上传成功的记录ID
            StringBuffer idStr = new StringBuffer();
            for (int i = 0; i < broadcast.pendingRadios.size(); i++) {
                idStr.append(broadcast.pendingRadios.get(i).getId() + "--");
            }

            // 处理上传成功的记录
            broadcast.db.deleteIdleRadioRange(broadcast.pendingRadios);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This call sits outside the try, so the cycle report is sent even when logging or
        // deleting the records throws.
        broadcast.reportCycleInfo(context);
    }

    @Override
    public void onFailure(Throwable t) {
        // Base failure handling runs first. The pending records are kept rather than deleted, and
        // no cycle report is sent on this path.
        super.onFailure(t);
        // 上传失败,修改上报标识位，标记为0
        broadcast.db.updateIdleRadioOperationState(broadcast.pendingRadios, "0");
    }
}
