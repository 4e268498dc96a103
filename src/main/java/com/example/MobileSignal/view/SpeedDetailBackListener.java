/*
 * Finishes the speed detail activity when the back button is clicked.
 */
package com.example.MobileSignal.view;

import android.view.View;

class SpeedDetailBackListener implements View.OnClickListener {
		final SpeedDetailedActivity activity;

	 SpeedDetailBackListener(SpeedDetailedActivity activity){
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// 销毁Activity
			activity.finish();
		}
	}
