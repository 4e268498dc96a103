/*
 * Shows the privacy clause layout with no title bar and hands each of its two back controls to a
 * separate listener built with this activity.
 */
package com.example.MobileSignal.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.example.MobileSignal.fujian.R;

/**
 * The privacy clause; back and close both finish.
 */
public class Privacy_Clause_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.privacy_clause);
		findViewById(R.id.privacy_back).setOnClickListener(new PrivacyClauseBackListener(this));
		findViewById(R.id.privacy_ll_back).setOnClickListener(new PrivacyClauseCloseListener(this));
	}
}
