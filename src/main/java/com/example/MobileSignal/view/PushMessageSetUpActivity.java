/*
 * Inflates push_message_set_up with no title bar and adds no logic beyond the back button.
 */
package com.example.MobileSignal.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.example.MobileSignal.fujian.R;

/**
 * Push rule settings, opened from the system settings; its back button finishes.
 */
public class PushMessageSetUpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to be called before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.push_message_set_up);
		findViewById(R.id.push_set_up_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
