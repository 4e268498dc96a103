/*
 * Handles the version-check reply for About_Activity. The body is URL-decoded and parsed as a JSON
 * array whose first object gives the update flag, download url, file size, version, description
 * and precautions. Details go onto the activity, while url stays on this callback, which both
 * dialog buttons receive. When the flag is "1" an update dialog is built in the activity's
 * reusable waitDialog. Otherwise, and on a parse or network failure, the progress dialog closes
 * and a toast reports the result.
 */
package com.example.MobileSignal;

import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.MobileSignal.callback.HttpCallback;
import com.example.MobileSignal.fujian.R;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本升级界面-版本更新检测回调
 * 处理从服务器获取的版本更新信息
 */
class VersionUpdateCallback extends HttpCallback {

    /**
     * The parsed details are written to this activity, and its progress and wait dialogs are shown
     * or dismissed from here.
     */
    final About_Activity activity;
    /**
     * Download address from the most recent parsed reply; it stays null until a reply has been
     * parsed.
     */
    String url;

    VersionUpdateCallback(About_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        System.out.println("---shengji--response:" + t);
        JSONArray array;
        // Starts empty and is only set once the response has been parsed.
        String update = "";
        try {
            // Decoding turns %XX escapes and plus signs back into characters before the JSON is
            // parsed.
            String jsonStr = URLDecoder.decode(t);
            array = new JSONArray(jsonStr);
            System.out.println("---shengji--response:" + jsonStr);
            JSONObject object = (JSONObject) array.get(0);
            update = object.getString("update"); //0：无需更新；1：需要更新
            url = object.getString("url");
            activity.fileSize = object.getString("fileSize");
            activity.versionName = object.getString("version");
            activity.description = object.getString("description");
            activity.precautions = object.getString("precautions");
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error, including any missing key, closes the progress dialog, reports the
            // failure and returns, so no dialog is built from partial data.
            activity.progressDialog.dismiss();
            Toast.makeText(activity, "检查更新失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any flag other than "1", such as "0", is reported as already being the latest version.
        if ("1".equals(update)) {
            activity.progressDialog.dismiss();
            View panelView = LayoutInflater.from(activity).inflate(R.layout.update_dialog, null);
            TextView titleTextView = (TextView) panelView.findViewById(R.id.update_dialog_title);
            titleTextView.setText("在线升级");
            TextView versionView = (TextView) panelView.findViewById(R.id.textview_version_number);
            versionView.setText(activity.versionName);
            TextView dateView = (TextView) panelView.findViewById(R.id.textview_update_date);
            // The date shown is the current time formatted by toDateString, not a date from the
            // reply.
            String date = String.valueOf(System.currentTimeMillis());
            String finaldate = About_Activity.toDateString(date);
            dateView.setText(finaldate);
            TextView sizeView = (TextView) panelView.findViewById(R.id.textview_size);
            sizeView.setText(activity.fileSize);

            //警告View
            TextView wanningView = (TextView) panelView.findViewById(R.id.warning);
            TextView descriptionView = (TextView) panelView.findViewById(R.id.updata_dialog_content);
            descriptionView.setText(activity.description);
            TextView countView = (TextView) panelView.findViewById(R.id.updata_dialog_cou);
            LinearLayout ll_id = (LinearLayout) panelView.findViewById(R.id.ll_id);

            // Empty precautions hide both the precautions text and the warning heading.
            if (activity.precautions.equals("")) {
                countView.setVisibility(View.GONE);
                wanningView.setVisibility(View.GONE);
            } else {
                countView.setText(activity.precautions);
            }
            // The description block is shown only when the description is non-empty.
            if (activity.description.equals("")) {
                ll_id.setVisibility(View.GONE);
            } else {
                ll_id.setVisibility(View.VISIBLE);
            }
            //更新按钮
            Button updateButton = (Button) panelView.findViewById(R.id.update_dialog_sure);
            updateButton.setOnClickListener(new UpdateDownloadListener(this));

            //取消按钮
            Button cancleButton = (Button) panelView.findViewById(R.id.update_dialog_cancle);
            // The dialog is created once and reused by later checks.
            if (activity.waitDialog == null) {
                activity.waitDialog = new Dialog(activity, R.style.Dialog);
            }
            activity.waitDialog.setCanceledOnTouchOutside(false);
            cancleButton.setOnClickListener(new DismissPanelDialogClickListener(this));

            // If the dialog is already showing, its content is not replaced, so a second reply
            // while it is open changes nothing on screen.
            if (!activity.waitDialog.isShowing()) {
                activity.waitDialog.setContentView(panelView);
                activity.waitDialog.show();
            }
        } else {
            activity.progressDialog.dismiss();
            Toast.makeText(activity, "当前版本为最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        super.onFailure(t);
        // On network failure the progress dialog closes and the user is told the server could not
        // be reached.
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "连接服务器失败", Toast.LENGTH_SHORT).show();
        Log.d("response", "VersionUrl响应错误");
    }
}
