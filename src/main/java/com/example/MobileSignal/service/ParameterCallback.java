/*
 * Parses the server reply as a JSON array, takes its first object and copies its "r1", "e2", "rx3"
 * and "rx4" strings into the config preferences as rscpPar, ecioPar, rxlerPar and rxqualPar.
 */
package com.example.MobileSignal.service;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.example.MobileSignal.callback.HttpCallback;

class ParameterCallback extends HttpCallback {
	final SignalService service;

	ParameterCallback(SignalService signalService) {
		this.service = signalService;
	}

	@Override
	public void onSuccess(String data) {
		try {
			JSONArray jsonArray = new JSONArray(data);
			// get(0) throws JSONException on an empty array, which skips every write below.
			JSONObject jsonObject = (JSONObject) jsonArray.get(0);
			// getString throws when a key is absent, so one missing key leaves all four stored
			// values unchanged, because commit is never reached.
			String rscpPar = jsonObject.getString("r1");
			String ecioPar = jsonObject.getString("e2");
			String rxlerPar = jsonObject.getString("rx3");
			String rxqualPar = jsonObject.getString("rx4");
			// An empty string keeps the previously stored value for that key.
			if (rscpPar != null && !"".equals(rscpPar)) {
				service.configEditor
						.putString("rscpPar", rscpPar);
			}
			if (ecioPar != null && !"".equals(ecioPar)) {
				service.configEditor
						.putString("ecioPar", ecioPar);
			}
			if (rxlerPar != null && !"".equals(rxlerPar)) {
				service.configEditor
						.putString("rxlerPar", rxlerPar);
			}
			if (rxqualPar != null && !"".equals(rxqualPar)) {
				service.configEditor.putString(
						"rxqualPar", rxqualPar);
			}
			service.configEditor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(Throwable t) {
		super.onError(t);
	}

}
