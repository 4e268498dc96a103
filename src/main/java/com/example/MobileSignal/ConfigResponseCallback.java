/*
 * Applies configuration fetched from the server. The first object of the JSON array supplies four
 * cycle values, the report IP and the port. Each cycle is compared with its stored value, and a
 * changed one is written to configEditor and announced by a broadcast whose action is its key. The
 * IP and port are then committed, the server values are also stored under the Default keys, and a
 * broadcast prefixed with provinceName is sent. Any exception stops processing where it happens.
 */
package com.example.MobileSignal;

import android.content.Context;
import android.content.Intent;

import com.example.MobileSignal.callback.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据采集-配置信息响应回调
 * 处理从服务器获取的配置信息并更新本地配置
 */
class ConfigResponseCallback extends HttpCallback{

    private final DataAcquisitionBroadcast broadcast;
    private final Context context;

    ConfigResponseCallback(DataAcquisitionBroadcast broadcast, Context context) {
        this.broadcast = broadcast;
        this.context = context;
    }

    @Override
    public void onSuccess(String t)
    {
        try
        {
            // 解析配置信息JSON
            JSONArray array = new JSONArray(t);
            // Only the first element is read. An empty array throws here, so nothing is stored.
            JSONObject object = (JSONObject) array.get(0);
            String basicGatherCycle = object.getString("collectCycle"); // 基础信息采样周期
            String netReportCycle = object.getString("reportedCycle"); // 数据上报周期
            String radioCollectCycle = object.getString("radioCollectCycle"); // 空闲小区采集周期
            String radioReportedCycle = object.getString("radioReportedCycle"); // 空闲小区上报周期
            String ip = object.getString("ip"); // 客户端上报数据的IP地址
            String port = object.getString("port"); // 客户端上报的端口号

            // 判断基础信息采样周期是否更新
            long basicCollectCycle = broadcast.configPrefs.getLong("basicCollectCycle", AppDateApplication.minInterval);
            // Example: the string "60.0" is parsed as a double and equals a stored 60, so no
            // broadcast is sent. "60.5" differs, is stored truncated to 60, and differs again on
            // the next response.
            if(Double.valueOf(basicGatherCycle) != basicCollectCycle)
            {
                broadcast.configEditor.putLong("basicCollectCycle", Double.valueOf(basicGatherCycle).longValue());
                Intent intent = new Intent("basicCollectCycle");
                // The intent action equals the preference key, so receivers of "basicCollectCycle"
                // can reload that value.
                context.sendBroadcast(intent);
            }
            // 判断数据上报周期是否更新
            long basicReportedCycle = broadcast.configPrefs.getLong("basicReportedCycle", AppDateApplication.hourInterval);
            if(Double.valueOf(netReportCycle) != basicReportedCycle)
            {
                broadcast.configEditor.putLong("basicReportedCycle", Double.valueOf(netReportCycle).longValue());
                Intent intent = new Intent("basicReportedCycle");
                context.sendBroadcast(intent);
            }
            // 判断空闲小区采集周期是否更新
            long radioCollectCycleLong = broadcast.configPrefs.getLong("radioCollectCycle", AppDateApplication.fifteenSecInterval);
            if(Double.valueOf(radioCollectCycle) != radioCollectCycleLong)
            {
                broadcast.configEditor.putLong("radioCollectCycle", Double.valueOf(radioCollectCycle).longValue());
                Intent intent = new Intent("radioCollectCycle");
                context.sendBroadcast(intent);
            }
            // 判断空闲小区上报周期是否更新
            long radioReportedCycleLong = broadcast.configPrefs.getLong("radioReportedCycle", AppDateApplication.fiveMinInterval);
            if(Double.valueOf(radioReportedCycle) != radioReportedCycleLong)
            {
                broadcast.configEditor.putLong("radioReportedCycle", Double.valueOf(radioReportedCycle).longValue());
                Intent intent = new Intent("radioReportedCycle");
                context.sendBroadcast(intent);
            }
            // 更新IP和端口配置
            broadcast.configEditor.putString("ip", ip);
            // A port that is not numeric throws here, before the commit, so this method commits
            // neither the IP nor any changed cycle.
            broadcast.configEditor.putLong("port", Long.valueOf(port));
            // The first commit persists the changed cycles, IP and port before the Default keys
            // are written.
            broadcast.configEditor.commit();

            // 保存默认配置值
            broadcast.configEditor.putLong("basicCollectCycleDefault",Double.valueOf(basicGatherCycle).longValue());
            broadcast.configEditor.putLong("basicReportedCycleDefault",Double.valueOf(netReportCycle).longValue());
            broadcast.configEditor.putLong("radioCollectCycleDefault",Double.valueOf(radioCollectCycle).longValue());
            broadcast.configEditor.putLong("radioReportedCycleDefault",Double.valueOf(radioReportedCycle).longValue());
            broadcast.configEditor.putString("ipDefault", ip);
            broadcast.configEditor.putLong("portDefault", Long.valueOf(port));
            broadcast.configEditor.commit();
            // The action is provinceName followed by a fixed name, so only receivers registered
            // with that same prefix get it.
            Intent intent = new Intent(broadcast.provinceName+ "com.example.gean.view.SetFragmentPage");
            context.sendBroadcast(intent);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // On failure only the base handling runs, and stored configuration stays as it was.
        super.onFailure(t);
    }
}
