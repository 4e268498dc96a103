/*
 * Ends the ranking activity on click by calling finish.
 */
package com.example.MobileSignal.view;

import android.view.View;

class RankCloseListener implements View.OnClickListener {
		final RankActivity activity;

		RankCloseListener(RankActivity activity){
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}
