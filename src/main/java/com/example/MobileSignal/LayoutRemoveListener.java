/*
 * One-shot layout listener: on the first global layout it removes itself from jingweiText's
 * observer, reaching the activity through its creating callback.
 */
package com.example.MobileSignal;

import android.view.ViewTreeObserver;

class LayoutRemoveListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final MapLoadedLayoutListener mapLoader;

	LayoutRemoveListener(MapLoadedLayoutListener mapLoader) {
		this.mapLoader = mapLoader;
	}

	@Override
	public void onGlobalLayout() {
		mapLoader.activity.jingweiText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

}
