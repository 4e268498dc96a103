/*
 * The Runnable form of AdwareImageHandler's message-1 work: it sets the activity's ad bitmap on
 * adImage, scaled to the view's size, reaching the activity through the BitmapLoader it holds.
 */
package com.example.MobileSignal;

class AdwareImageRunnable implements Runnable {

	final AdwareActivity.BitmapLoader loader;
    AdwareImageRunnable(AdwareActivity.BitmapLoader loader) {
        this.loader = loader;
    }

	@Override
	public void run() {
		loader.activity.adImage.setImageBitmap(loader.activity.scaleBitmap(loader.activity.adBitmap, loader.activity.adImage.getWidth(), loader.activity.adImage.getHeight()));
	}

}
