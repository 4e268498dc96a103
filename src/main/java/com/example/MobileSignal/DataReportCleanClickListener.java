/*
 * Click listener that launches DataReportCleanSetActivity through an explicit Intent started from
 * the SystemSetActivity given to its constructor.
 */
package com.example.MobileSignal;

import android.content.Intent;
import android.view.View;

class DataReportCleanClickListener  implements View.OnClickListener {
	final SystemSetActivity activity;
	DataReportCleanClickListener(SystemSetActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View btn) {
		Intent intent = new Intent(activity,
				DataReportCleanSetActivity.class);
		activity.startActivity(intent);
	}
}
