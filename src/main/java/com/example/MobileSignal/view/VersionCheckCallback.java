/*
 * Handles the response of a version check for the about page. The body is URL-decoded and the
 * first object of a JSON array gives the update flag, download URL, size, version, description and
 * precautions. Those are stored on the page and in url. When the flag is "1" it fills and shows
 * the page's reusable update dialog, whose buttons get listeners built with this callback.
 * Otherwise it reports that the app is current. Parse errors and request failures dismiss the
 * loading dialog and show a connection error.
 */
package com.example.MobileSignal.view;

import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.MobileSignal.MainActivity;
import com.example.MobileSignal.http.HttpCallback;
import com.example.MobileSignal.fujian.R;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckCallback extends HttpCallback {

	final AboutFragmentPage page;
	/**
	 * Set from the response before the dialog is shown, and read through this callback by the
	 * listener given to the confirm button.
	 */
	String url;

	VersionCheckCallback(AboutFragmentPage page) {
		super();
		this.page = page;
	}

	@Override
	public void onSuccess(String response) {
		String update = null;
		try {
			// The single-argument decode uses the platform default charset and turns '+' into
			// spaces before parsing.
			response = URLDecoder.decode(response);
			JSONArray jsonArray;
			jsonArray = new JSONArray(response);
			JSONObject jo = null;
			// Only the first array element is read. An empty array or any missing key throws
			// JSONException, which takes the error branch. Fields assigned before the missing key
			// keep their new values.
			jo = (JSONObject) jsonArray.get(0);
			update = jo.getString("update");
			url = jo.getString("url");
			page.updateFileSize = jo.getString("fileSize");
			page.updateVersion = jo.getString("version");
			page.updateDescription = jo.getString("description");// 描述
			page.updatePrecautions = jo.getString("precautions");

		} catch (JSONException e) {
			e.printStackTrace();
			page.loadingDialog.dismiss();
			Toast.makeText(page, "连接服务器失败", Toast.LENGTH_SHORT).show();
			return;
		}
		if ("1".equals(update)) {
			page.loadingDialog.dismiss();
			View dialogView = LayoutInflater.from(page).inflate(
					R.layout.update_dialog, null);

			TextView titleText = (TextView) dialogView
					.findViewById(R.id.update_dialog_title);

			titleText.setText("在线升级");
			TextView versionText = (TextView) dialogView
					.findViewById(R.id.textview_version_number);
			versionText.setText(page.updateVersion);
			TextView dateText = (TextView) dialogView
					.findViewById(R.id.textview_update_date);// 日期
			// The date shown is the current time formatted by MainActivity, not a value from the
			// response.
			dateText.setText(MainActivity
					.formatDate(System.currentTimeMillis() + ""));

			TextView sizeText = (TextView) dialogView.findViewById(R.id.textview_size);
			sizeText.setText(page.updateFileSize);

			TextView warningText = (TextView) dialogView.findViewById(R.id.warning);
			TextView descriptionText = (TextView) dialogView
					.findViewById(R.id.updata_dialog_content);
			descriptionText.setText(page.updateDescription);

			TextView precautionsText = (TextView) dialogView.findViewById(R.id.updata_dialog_cou);
			// Empty precautions hide both the precautions text and its warning label.
			if (page.updatePrecautions.equals("")) {
				precautionsText.setVisibility(View.GONE);
				warningText.setVisibility(View.GONE);
			} else {
				precautionsText.setText(page.updatePrecautions);
			}
			Button sureButton = (Button) dialogView.findViewById(R.id.update_dialog_sure);
			sureButton.setOnClickListener(new UpdateStartListener(this));
			Button cancelButton = (Button) dialogView.findViewById(R.id.update_dialog_cancle);
			// The dialog is created once and reused. Its content is replaced only when it is not
			// already showing, so a repeat check while it is open leaves it unchanged.
			if (page.aboutDialog == null)
				page.aboutDialog = new Dialog(page, R.style.Dialog);
			page.aboutDialog.setCanceledOnTouchOutside(false);
			cancelButton.setOnClickListener(new DismissClickListener2(this));
			if (!page.aboutDialog.isShowing()) {
				page.aboutDialog.setContentView(dialogView);
				page.aboutDialog.show();
			}
		} else {
			page.loadingDialog.dismiss();
			Toast.makeText(page, "当前版本为最新版本", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Throwable t) {
		super.onFailure(t);
		// Dismisses the page's loading dialog and reports the failure, the same as the parse-error
		// branch.
		page.loadingDialog.dismiss();
		Toast.makeText(page, "连接服务器失败", Toast.LENGTH_SHORT).show();
		Log.d("response", "VersionUrl响应错误");
	}

}
