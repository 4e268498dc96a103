/*
 * Click listener for SignalMainActivity that starts MapActivity2 with an explicit Intent from that
 * activity whenever its button is pressed.
 */
package com.example.MobileSignal;

import android.content.Intent;
import android.view.View;

class MapOpenClickListener  implements View.OnClickListener{
	final SignalMainActivity activity;
	MapOpenClickListener(SignalMainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View btn) {
		Intent mapIntent = new Intent(activity,MapActivity2.class);
		activity.startActivity(mapIntent);
	}
}
