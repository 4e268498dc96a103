/*
 * Finishes the ranking activity when the back button is clicked.
 */
package com.example.MobileSignal.view;

import android.view.View;

class RankBackListener implements View.OnClickListener {
	final RankActivity activity;

	RankBackListener(RankActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 销毁Activity
		activity.finish();
	}
}
