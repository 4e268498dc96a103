/*
 * Ends the speed detail activity on click by calling finish.
 */
package com.example.MobileSignal.view;

import android.view.View;

class SpeedDetailCloseListener implements View.OnClickListener {
		final SpeedDetailedActivity activity;

		SpeedDetailCloseListener(SpeedDetailedActivity activity){
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}
