/*
 * Handles a tap on a push row. Taps that ShortIntervalGate reports as repeated are ignored. With
 * the bottom bar hidden, the tap marks the message's state in beanStore and opens
 * PushItemActivity, passing the bean as "PUSH_BEAN". With the bar shown, the tap toggles the row's
 * checkbox instead.
 */
package com.example.MobileSignal.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.MobileSignal.adapter.PushAdapter;
import com.example.MobileSignal.adapter.PushItemHolder;
import com.example.MobileSignal.biz.ShortIntervalGate;

class PushItemClickListener implements AdapterView.OnItemClickListener {
	final PushActivity activity;

	PushItemClickListener(PushActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(!ShortIntervalGate.isRepeatedCall()){
			// The bottom bar's visibility is the selection-mode flag: a long click shows it, and
			// delete hides it.
			if(activity.bottomPushLayout.getVisibility() == View.GONE){
				activity.beanStore.markPushStateById(activity.pushBeans.get(position).getId());

				Intent intent = new Intent(activity, PushItemActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("PUSH_BEAN", activity.pushBeans.get(position));
				intent.putExtras(bundle);
				activity.startActivity(intent);
			} else {
				PushItemHolder holder = (PushItemHolder)view.getTag();
				holder.checkBox.toggle();
				// The checked map is keyed by list position, the same keys PushDeleteListener
				// reads.
				PushAdapter.getCheckedMap().put(position, holder.checkBox.isChecked());
			}
		}
	}
}
