/*
 * Stores the version-number visibility switch as SHOW or NOSHOW under versionShow in the
 * activity's configEditor, committing on every change so the choice persists.
 */
package com.example.MobileSignal;

import android.widget.CompoundButton;

class VersionShowSwitchListener  implements CompoundButton.OnCheckedChangeListener{
	final SystemSetActivity activity;
	VersionShowSwitchListener(SystemSetActivity activity){
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton checkBtn, boolean isChecked) {
		if (isChecked) {
			activity.configEditor.putString("versionShow", "SHOW");// 是否显示版本号
			activity.configEditor.commit();

		} else {
			activity.configEditor.putString("versionShow",  "NOSHOW");
			activity.configEditor.commit();
		}

	}
}
