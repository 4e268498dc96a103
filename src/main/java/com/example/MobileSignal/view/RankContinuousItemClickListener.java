/*
 * Opens RankOnlineActivity for the tapped row, passing its record as "recordBeanInfo". The
 * position indexes activity.records, so that list must match the adapter's row order.
 */
package com.example.MobileSignal.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class RankContinuousItemClickListener implements AdapterView.OnItemClickListener {
		final RankContinuousActivity activity;

		RankContinuousItemClickListener(RankContinuousActivity activity){
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(activity, RankOnlineActivity.class);
			
			Bundle b = new Bundle();
			b.putSerializable("recordBeanInfo", activity.records.get(position));
			intent.putExtras(b);
			activity.startActivity(intent);
		}
	}
