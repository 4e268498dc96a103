/*
 * A centred loading dialog made by the static create factory, which applies the
 * CustomProgressDialog theme and the custom_progressdialog layout and stores the instance in a
 * static field. When the window's focus changes, the frame animation behind loadingImageView is
 * started. setMessage sets the text of id_tv_loadingmsg when that view exists and returns this for
 * chaining.
 */
package com.example.MobileSignal.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.MobileSignal.fujian.R;

public class LoadingDialog extends Dialog {
	private Context context = null;
	private static LoadingDialog dialog = null;

	public LoadingDialog(Context context) {
		super(context);
		this.context = context;
	}

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public static LoadingDialog create(Context context) {
		dialog = new LoadingDialog(context, R.style.CustomProgressDialog);
		dialog.setContentView(R.layout.custom_progressdialog);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return dialog;
	}

	private static final String TAG = "CustomProgressDialog";

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		ImageView imageView = (ImageView) this
				.findViewById(R.id.loadingImageView);
		// Before a content view is set the image view is not found, so nothing is animated.
		if (imageView == null) {
			return;
		}
		// The image's background must be an AnimationDrawable, or this cast throws
		// ClassCastException.
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView
				.getBackground();
		animationDrawable.start();
	}

	/**
	 * Ignores its argument and returns the instance last made by create, which is null if create
	 * has not run; the shown text is unchanged.
	 */
	public LoadingDialog message(final String message) {
		return dialog;
	}

	public LoadingDialog setMessage(String message) {
		TextView tvMsg = (TextView) this.findViewById(R.id.id_tv_loadingmsg);
		if (tvMsg != null) {
			tvMsg.setText(message);
		}
		return this;
	}
}
