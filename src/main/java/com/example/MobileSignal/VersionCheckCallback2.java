/*
 * Handles the version-check response. It URL-decodes the body, reads the first object of the JSON
 * array, and stores its fields on SetUpActivity and the download url on this object. It then shows
 * either an upgrade dialog or a toast saying the version is current. The dialog's buttons get
 * UpdateNetworkClickListener and DismissUpdateDialogClickListener, which read the url and the
 * activity back through this object. Every path, including failure, dismisses the activity's
 * progressDialog.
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

class VersionCheckCallback2 extends HttpCallback {
   final SetUpActivity activity;
   /**
    * Download url from the latest parse; it is set before the dialog's listeners are created.
    */
   String url;

   VersionCheckCallback2(SetUpActivity activity) {
      this.activity = activity;
   }

   public void onFailure(Throwable error) {
      super.onFailure(error);
      this.activity.progressDialog.dismiss();
      Toast.makeText(this.activity, "连接服务器失败", Toast.LENGTH_SHORT).show();
      Log.d("response", "VersionUrl响应错误");
   }

   public void onSuccess(String response) {
      // Starts empty so that only an explicit "1" from the server opens the dialog.
      String update = "";

      View dialogView;
      try {
         // A body that is not a JSON array, or an empty array, makes this line throw
         // JSONException, which the catch below handles.
         JSONObject versionInfo = (JSONObject)(new JSONArray(URLDecoder.decode(response))).get(0);
         update = versionInfo.getString("update");
         url = versionInfo.getString("url");
         // The JSON keys land in differently named activity fields: fileSize goes to helpUrl,
         // version to feedbackUrl, description to contactInfo and precautions to aboutInfo. The
         // dialog below reads them back.
         this.activity.helpUrl = versionInfo.getString("fileSize");
         this.activity.feedbackUrl = versionInfo.getString("version");
         this.activity.contactInfo = versionInfo.getString("description");
         this.activity.aboutInfo = versionInfo.getString("precautions");
      } catch (JSONException e) {
         e.printStackTrace();
         this.activity.progressDialog.dismiss();
         Toast.makeText(this.activity, "连接服务器失败", Toast.LENGTH_SHORT).show();
         // Returning here skips the dialog, but any fields assigned before the failing key keep
         // their new values.
         return;
      }

      if("1".equals(update)) {
         this.activity.progressDialog.dismiss();
         // The update date shown in this view is the current time formatted by
         // MainActivity.formatDate, not a date from the response.
         dialogView = LayoutInflater.from(this.activity).inflate(R.layout.update_dialog, null);
         ((TextView)dialogView.findViewById(R.id.update_dialog_title)).setText("在线升级");
         ((TextView)dialogView.findViewById(R.id.textview_version_number)).setText(this.activity.feedbackUrl);
         ((TextView)dialogView.findViewById(R.id.textview_update_date)).setText(MainActivity.formatDate(String.valueOf(System.currentTimeMillis())));
         ((TextView)dialogView.findViewById(R.id.textview_size)).setText(this.activity.helpUrl);
         TextView warningText = (TextView)dialogView.findViewById(R.id.warning);
         ((TextView)dialogView.findViewById(R.id.updata_dialog_content)).setText(this.activity.contactInfo);
         TextView precautionsText = (TextView)dialogView.findViewById(R.id.updata_dialog_cou);
         LinearLayout contentLayout = (LinearLayout)dialogView.findViewById(R.id.ll_id);
         // An empty precautions string hides both the precautions text and its warning heading; an
         // empty description hides the whole content block.
         if(this.activity.aboutInfo.equals("")) {
            precautionsText.setVisibility(View.GONE);
            warningText.setVisibility(View.GONE);
         } else {
            precautionsText.setText(this.activity.aboutInfo);
         }

         if(this.activity.contactInfo.equals("")) {
            contentLayout.setVisibility(View.GONE);
         } else {
            contentLayout.setVisibility(View.VISIBLE);
         }

         ((Button)dialogView.findViewById(R.id.update_dialog_sure)).setOnClickListener(new UpdateNetworkClickListener(this));
         Button cancelButton = (Button)dialogView.findViewById(R.id.update_dialog_cancle);
         // quitDialog is created once and then reused across version checks.
         if(this.activity.quitDialog == null) {
            this.activity.quitDialog = new Dialog(this.activity, R.style.Dialog);
         }

         this.activity.quitDialog.setCanceledOnTouchOutside(false);
         cancelButton.setOnClickListener(new DismissUpdateDialogClickListener(this));
         // If the dialog is already showing, the new view and its listeners are not attached, and
         // the open dialog keeps its earlier content.
         if(!this.activity.quitDialog.isShowing()) {
            this.activity.quitDialog.setContentView(dialogView);
            this.activity.quitDialog.show();
         }
      } else {
         this.activity.progressDialog.dismiss();
         Toast.makeText(this.activity, "当前版本为最新版本", Toast.LENGTH_SHORT).show();
      }

   }
}
