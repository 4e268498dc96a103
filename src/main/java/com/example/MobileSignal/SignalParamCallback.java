/*
 * Takes the first object of a JSON array reply and stores its r1, e2, rx3 and rx4 strings in the
 * application's preferences as rscpPar, ecioPar, rxlerPar and rxqualPar. An empty value skips its
 * key and keeps what was saved before, while the others are still written in one commit. A missing
 * key throws JSONException during the reads, before any put or commit.
 */
package com.example.MobileSignal;

import com.example.MobileSignal.callback.HttpCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SignalParamCallback extends HttpCallback {

	final AppDateApplication application;

    SignalParamCallback(AppDateApplication application) {
        this.application = application;
    }

	@Override
	public void onSuccess(String t) {
		try {
			JSONArray array = new JSONArray(t);
			JSONObject obj = (JSONObject)array.get(0);
			String rscpPar = obj.getString("r1");
			String ecioPar = obj.getString("e2");
			String rxlerPar = obj.getString("rx3");
			String rxqualPar = obj.getString("rx4");
			// The empty branches are the skip path: only a non-empty value replaces the saved one.
			if ((rscpPar == null) || "".equals(rscpPar)) {
			} else {
				application.configEditor.putString("rscpPar", rscpPar);
			}
			
			if ((ecioPar == null) || "".equals(ecioPar)) {
			} else {
				application.configEditor.putString("ecioPar", ecioPar);
			}

			if ((rxlerPar == null) || "".equals(rxlerPar)) {
			} else {
				application.configEditor.putString("rxlerPar", rxlerPar);
			}

			if ((rxqualPar == null) || "".equals(rxqualPar)) {
			} else {
				application.configEditor.putString("rxqualPar", rxqualPar);
			}
			application.configEditor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Failures go to HttpCallback and leave the saved parameters unchanged.
	 */
	@Override
	public void onError(Throwable ex) {
		super.onError(ex);
	}

}
