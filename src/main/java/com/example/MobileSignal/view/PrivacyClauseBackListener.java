/*
 * Closes the privacy-clause screen when the back control is tapped, by finishing the activity it
 * was created with.
 */
package com.example.MobileSignal.view;

import android.view.View;

/**
 * 返回点击监听器
 */
class PrivacyClauseBackListener implements View.OnClickListener {
	private final Privacy_Clause_Activity privacy_Clause_Activity;
	PrivacyClauseBackListener(Privacy_Clause_Activity privacy_Clause_Activity) {
		this.privacy_Clause_Activity = privacy_Clause_Activity;
	}

	@Override
	public void onClick(View v) {
		privacy_Clause_Activity.finish();
	}
}
