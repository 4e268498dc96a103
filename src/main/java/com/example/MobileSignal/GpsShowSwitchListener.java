/*
 * Persists the GPS display switch: a checked button stores "YES" under the setGPSshow key of the
 * activity's configEditor, an unchecked one stores "NO", and each change is committed at once.
 */
package com.example.MobileSignal;

import android.widget.CompoundButton;

class GpsShowSwitchListener  implements CompoundButton.OnCheckedChangeListener{
	final SystemSetActivity activity;
	GpsShowSwitchListener(SystemSetActivity activity){
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton checkBtn,
			boolean isChecked) {
		if (isChecked) {
			activity.configEditor.putString("setGPSshow", "YES");
			activity.configEditor.commit();
		} else {
			activity.configEditor.putString("setGPSshow", "NO");
			activity.configEditor.commit();
		}
	}
}
