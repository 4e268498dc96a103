/*
 * Closes the privacy-clause screen when the close control is tapped; it behaves like the back
 * listener and finishes the activity.
 */
package com.example.MobileSignal.view;

import android.view.View;

/**
 * 关闭点击监听器
 */
class PrivacyClauseCloseListener implements View.OnClickListener {
	private final Privacy_Clause_Activity privacy_Clause_Activity;
	PrivacyClauseCloseListener(Privacy_Clause_Activity privacy_Clause_Activity) {
		this.privacy_Clause_Activity = privacy_Clause_Activity;
	}

	@Override
	public void onClick(View v) {
		privacy_Clause_Activity.finish();
	}
}
