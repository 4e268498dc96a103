/*
 * A RadioButton subclass whose only constructor passes the context to its superclass.
 */
package com.example.MobileSignal.biz;

import android.content.Context;
import android.widget.RadioButton;

public class CustomRadioButton extends RadioButton{
	public CustomRadioButton(Context context) {
		super(context);
	}
}
