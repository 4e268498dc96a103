/*
 * The same centred loading dialog, built by create with the CustomProgressDialog theme and the
 * custom_progressdialog1 layout and kept in a static field. Each window focus change starts the
 * frame animation behind loadingImageView. setMessage updates id_tv_loadingmsg when present and
 * returns this.
 */
package com.example.MobileSignal.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.MobileSignal.fujian.R;

public class LoadingDialog2 extends Dialog {
	private Context context = null;
	private static LoadingDialog2 dialog = null;

	public LoadingDialog2(Context context) {
		super(context);
		this.context = context;
	}

	public LoadingDialog2(Context context, int theme) {
		super(context, theme);
	}

	public static LoadingDialog2 create(Context context) {
		dialog = new LoadingDialog2(context, R.style.CustomProgressDialog);
		dialog.setContentView(R.layout.custom_progressdialog1);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return dialog;
	}

	private static final String TAG = "CustomProgressDialog";

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Skips the animation whenever create has never run, even for a dialog built directly
		// through a constructor.
		if (dialog == null) {
			return;
		}
		ImageView imageView = (ImageView) this
				.findViewById(R.id.loadingImageView);
		if (imageView == null) {
			return;
		}
		// The cast requires the image's background to be an AnimationDrawable; any other drawable
		// throws ClassCastException.
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView
				.getBackground();
		animationDrawable.start();
	}

	/**
	 * Returns the last dialog from create, or null if create has not run, and leaves the message
	 * text untouched.
	 */
	public LoadingDialog2 message(final String message) {
		return dialog;
	}

	public LoadingDialog2 setMessage(String message) {
		TextView tvMsg = (TextView) this.findViewById(R.id.id_tv_loadingmsg);
		if (tvMsg != null) {
			tvMsg.setText(message);
		}
		return this;
	}
}
