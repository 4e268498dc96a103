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
	String url;

	VersionCheckCallback(AboutFragmentPage p0) {
		super();
		this.page = p0;
	}

	@Override
	public void onSuccess(String response) {
		String v2 = null;
		try {
			response = URLDecoder.decode(response);
			JSONArray jsonArray;
			jsonArray = new JSONArray(response);
			JSONObject jo = null;
			jo = (JSONObject) jsonArray.get(0);
			v2 = jo.getString("update");
			url = jo.getString("url");
			page.appName = jo.getString("fileSize");
			page.shareContent = jo.getString("version");
			page.shareTitle = jo.getString("description");// 描述
			page.shareImageUrl = jo.getString("precautions");

		} catch (JSONException e) {
			e.printStackTrace();
			page.loadingDialog.dismiss();
			Toast.makeText(page, "连接服务器失败", Toast.LENGTH_SHORT).show();
			return;
		}
		if ("1".equals(v2)) {
			page.loadingDialog.dismiss();
			View v4 = LayoutInflater.from(page).inflate(
					R.layout.update_dialog, null);

			TextView tv1 = (TextView) v4
					.findViewById(R.id.update_dialog_title);

			tv1.setText("在线升级");
			TextView tv2 = (TextView) v4
					.findViewById(R.id.textview_version_number);
			tv2.setText(page.shareContent);
			TextView tv3 = (TextView) v4
					.findViewById(R.id.textview_update_date);// 日期
			tv3.setText(MainActivity
					.formatDate(System.currentTimeMillis() + ""));

			TextView tv4 = (TextView) v4.findViewById(R.id.textview_size);
			tv4.setText(page.appName);

			TextView tv5 = (TextView) v4.findViewById(R.id.warning);
			TextView tv51 = (TextView) v4
					.findViewById(R.id.updata_dialog_content);
			tv51.setText(page.shareTitle);

			TextView tv6 = (TextView) v4.findViewById(R.id.updata_dialog_cou);
			if (page.shareImageUrl.equals("")) {
				tv6.setVisibility(View.GONE);
				tv5.setVisibility(View.GONE);
			} else {
				tv6.setText(page.shareImageUrl);
			}
			Button bt22 = (Button) v4.findViewById(R.id.update_dialog_sure);
			bt22.setOnClickListener(new UpdateStartListener(this));
			Button bt33 = (Button) v4.findViewById(R.id.update_dialog_cancle);
			if (page.aboutDialog == null)
				page.aboutDialog = new Dialog(page, R.style.Dialog);
			page.aboutDialog.setCanceledOnTouchOutside(false);
			bt33.setOnClickListener(new DismissClickListener2(this));
			if (!page.aboutDialog.isShowing()) {
				page.aboutDialog.setContentView(v4);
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
		page.loadingDialog.dismiss();
		Toast.makeText(page, "连接服务器失败", Toast.LENGTH_SHORT).show();
		Log.d("response", "VersionUrl响应错误");
	}

}
