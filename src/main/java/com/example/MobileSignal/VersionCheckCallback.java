/*
 * Handles the reply to the version check request. The reply is URL-decoded and parsed as a JSON
 * array. Its first object supplies the update flag and download URL, plus the size, version,
 * description and precautions, which are stored on MainActivity. A flag of "1" builds the update
 * dialog and wires its buttons to listeners that read url and activity back from this object. "0"
 * only logs, and any other flag does nothing.
 */
package com.example.MobileSignal;

import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.MobileSignal.callback.HttpCallback;
import com.example.MobileSignal.fujian.R;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckCallback extends HttpCallback {
    final MainActivity activity;
    String url;

    VersionCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // Stays empty if parsing fails before the "update" key is read, so neither branch below
        // runs.
        String update = "";
        try {
            // URLDecoder.decode without a charset uses the platform default encoding and turns '+'
            // into a space.
            String res = URLDecoder.decode(result);
            JSONArray jsonarray = new JSONArray(res);
            // Only the first element is used; an empty array makes get(0) throw JSONException,
            // which is caught below.
            JSONObject jsonobj = (JSONObject) jsonarray.get(0);
            update = jsonobj.getString("update");
            // url is kept on this object because both dialog button listeners read it through
            // their owner reference.
            url = jsonobj.getString("url");
            this.activity.updateFileSize = jsonobj.getString("fileSize");
            this.activity.updateVersionName = jsonobj.getString("version");
            this.activity.updateDescription = jsonobj.getString("description");
            this.activity.updatePrecautions = jsonobj.getString("precautions");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if ("1".equals(update)) {
            LayoutInflater inflater = LayoutInflater.from(this.activity);
            View view = inflater.inflate(R.layout.update_dialog, null);
            ((TextView) view.findViewById(R.id.update_dialog_title)).setText("在线升级");
            ((TextView) view.findViewById(R.id.textview_version_number)).setText(this.activity.updateVersionName);
            ((TextView) view.findViewById(R.id.textview_update_date)).setText(MainActivity.formatDate(new StringBuilder(String.valueOf(System.currentTimeMillis())).toString()));
            ((TextView) view.findViewById(R.id.textview_size)).setText(this.activity.updateFileSize);
            TextView descriptionText = (TextView) view.findViewById(R.id.updata_dialog_content);
            TextView warning = (TextView) view.findViewById(R.id.warning);
            descriptionText.setText(this.activity.updateDescription);
            TextView precautionsText = (TextView) view.findViewById(R.id.updata_dialog_cou);
            LinearLayout descriptionTitle = (LinearLayout) view.findViewById(R.id.ll_id);
            // An empty precautions text hides both the text and its warning label.
            if (this.activity.updatePrecautions.equals("")) {
                precautionsText.setVisibility(View.GONE);
                warning.setVisibility(View.GONE);
            } else {
                precautionsText.setText(this.activity.updatePrecautions);
                precautionsText.setVisibility(View.VISIBLE);
                warning.setVisibility(View.VISIBLE);
            }
            // An empty description hides the ll_id layout; the description text itself is set
            // above either way.
            if (this.activity.updateDescription.equals("")) {
                descriptionTitle.setVisibility(View.GONE);
            } else {
                descriptionTitle.setVisibility(View.VISIBLE);
            }
            ((Button) view.findViewById(R.id.update_dialog_sure)).setOnClickListener(new UpdateConfirmListener(this));
            Button cancel = (Button) view.findViewById(R.id.update_dialog_cancle);
            // The dialog is created once and then reused on later checks.
            if (this.activity.updateDialog == null) {
                this.activity.updateDialog = new Dialog(this.activity, R.style.Dialog);
            }
            this.activity.updateDialog.setCanceledOnTouchOutside(false);
            cancel.setOnClickListener(new UpdateCancelListener(this));
            // If the dialog is already showing, the new view is dropped and the dialog keeps its
            // current content.
            if (!this.activity.updateDialog.isShowing()) {
                this.activity.updateDialog.setContentView(view);
                this.activity.updateDialog.show();
            }
        }
        if ("0".equals(update)) {
            Log.d("response", "VersionUrl 不需要更新");
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // After the base handling, a failure is only logged and no dialog appears.
        super.onFailure(t);
        Log.d("response", "VersionUrl响应错误");
    }
}
