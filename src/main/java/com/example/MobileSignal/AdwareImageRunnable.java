package com.example.MobileSignal;

class AdwareImageRunnable implements Runnable {

	final AdwareActivity.BitmapLoader adapter;
    AdwareImageRunnable(AdwareActivity.BitmapLoader adapter) {
        this.adapter = adapter;
    }

	@Override
	public void run() {
		// Scales to the view's current size, which is zero before layout.
		adapter.activity.adImage.setImageBitmap(adapter.activity.scaleBitmap(adapter.activity.adBitmap, adapter.activity.adImage.getWidth(), adapter.activity.adImage.getHeight()));
	}

}
