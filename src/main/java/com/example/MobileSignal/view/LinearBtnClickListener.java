/*
 * When tapped, resolves the eight submit preferences of an AutoAutomaticActivity, stores them
 * again with a combined pipe-separated string, commits, then finishes the activity. A value
 * already stored under a key always wins. Only missing keys take a default chosen by provinceName.
 * All state lives on the activity, whose fields, configPrefs and configPrefsEditor this listener
 * reads and overwrites, so they must be ready before the button can be clicked.
 */
package com.example.MobileSignal.view;

import android.view.View;

class LinearBtnClickListener implements View.OnClickListener {

	final AutoAutomaticActivity activity;

	LinearBtnClickListener(AutoAutomaticActivity app) {
		activity = app;
	}

	@Override
	public void onClick(View v) {
		// The names are compared with the literal first, so a null provinceName is safe and
		// reaches the final else. These three names default all eight keys to SUBMIT variants.
		if (("gean.").equals(activity.provinceName)||("MobileSignal.").equals(activity.provinceName)||("fujian.").equals(activity.provinceName)) {
			
			// The default string is returned only when "setSubmitData" has never been stored; an
			// existing value is kept unchanged.
			activity.submitData = activity.configPrefs.getString("setSubmitData", "SUBMIT");
			activity.submitDataCall = activity.configPrefs.getString("setSubmitData_call",
					"SUBMIT_CALL");
			activity.submitDataTraffic = activity.configPrefs.getString(
					"setSubmitData_traffic", "SUBMIT_TRAFFIC");
			activity.submitDataPoor = activity.configPrefs.getString("setSubmitData_poor",
					"SUBMIT_POOR");
			activity.submitDataComparePoor = activity.configPrefs.getString(
					"setSubmitData_compare_poor", "SUBMIT_COMPARE_POOR");
			activity.submitDataGeneral = activity.configPrefs.getString(
					"setSubmitData_general", "SUBMIT_GENERAL");
			activity.submitDataGood = activity.configPrefs.getString("setSubmitData_good",
					"SUBMIT_GOOD");
			activity.submitDataVeryGood = activity.configPrefs.getString(
					"setSubmitData_very_good", "SUBMIT_VERY_GOOD");
		} else if (("chongqing.").equals(activity.provinceName)) {
			activity.submitData = activity.configPrefs.getString("setSubmitData", "SUBMIT");
			activity.submitDataCall = activity.configPrefs.getString("setSubmitData_call",
					"SUBMIT_CALL");
			activity.submitDataTraffic = activity.configPrefs.getString(
					"setSubmitData_traffic", "SUBMIT_TRAFFIC");
			activity.submitDataPoor = activity.configPrefs.getString("setSubmitData_poor",
					"SUBMIT_POOR");
			activity.submitDataComparePoor = activity.configPrefs.getString(
					"setSubmitData_compare_poor", "NOTSUBMIT_COMPARE_POOR");
			activity.submitDataGeneral = activity.configPrefs.getString(
					"setSubmitData_general", "NOTSUBMIT_GENERAL");
			activity.submitDataGood = activity.configPrefs.getString("setSubmitData_good",
					"NOTSUBMIT_GOOD");
			activity.submitDataVeryGood = activity.configPrefs.getString(
					"setSubmitData_very_good", "NOTSUBMIT_VERY_GOOD");
		} else {
			activity.submitData = activity.configPrefs.getString("setSubmitData", "NOTSUBMIT");
			activity.submitDataCall = activity.configPrefs.getString("setSubmitData_call",
					"NOTSUBMIT_CALL");
			activity.submitDataTraffic = activity.configPrefs.getString(
					"setSubmitData_traffic", "NOTSUBMIT_TRAFFIC");
			activity.submitDataPoor = activity.configPrefs.getString("setSubmitData_poor",
					"NOTSUBMIT_POOR");
			activity.submitDataComparePoor = activity.configPrefs.getString(
					"setSubmitData_compare_poor", "NOTSUBMIT_COMPARE_POOR");
			activity.submitDataGeneral = activity.configPrefs.getString(
					"setSubmitData_general", "NOTSUBMIT_GENERAL");
			activity.submitDataGood = activity.configPrefs.getString("setSubmitData_good",
					"NOTSUBMIT_GOOD");
			activity.submitDataVeryGood = activity.configPrefs.getString(
					"setSubmitData_very_good", "NOTSUBMIT_VERY_GOOD");
		}

		// Saving the resolved values persists any defaults, so later reads of these keys find them
		// stored.
		activity.configPrefsEditor.putString("setSubmitData", activity.submitData);
		activity.configPrefsEditor.putString("setSubmitData_call", activity.submitDataCall);
		activity.configPrefsEditor
				.putString("setSubmitData_traffic", activity.submitDataTraffic);
		activity.configPrefsEditor.putString("setSubmitData_poor", activity.submitDataPoor);
		activity.configPrefsEditor.putString("setSubmitData_compare_poor",
				activity.submitDataComparePoor);
		activity.configPrefsEditor.putString("setSubmitData_general",
				activity.submitDataGeneral);
		activity.configPrefsEditor.putString("setSubmitData_good", activity.submitDataGood);
		activity.configPrefsEditor.putString("setSubmitData_very_good",
				activity.submitDataVeryGood);
		// Fields are joined in a fixed order of all, call, traffic, poor, compare_poor, general,
		// good and very_good. For the first province group on empty preferences this gives
		// SUBMIT|SUBMIT_CALL|SUBMIT_TRAFFIC|SUBMIT_POOR|SUBMIT_COMPARE_POOR|SUBMIT_GENERAL|SUBMIT_GOOD|SUBMIT_VERY_GOOD.
		activity.configPrefsEditor.putString(
				"subIsDataAll",
				activity.submitData + "|" + activity.submitDataCall + "|" + activity.submitDataTraffic
						+ "|" + activity.submitDataPoor + "|" + activity.submitDataComparePoor
						+ "|" + activity.submitDataGeneral + "|" + activity.submitDataGood
						+ "|" + activity.submitDataVeryGood);
		// Synchronous commit happens before finish so the activity closes only after the
		// preferences are written.
		activity.configPrefsEditor.commit();
		activity.finish();
	}
}
