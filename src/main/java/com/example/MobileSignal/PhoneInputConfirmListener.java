/*
 * Validates the phone number typed into a dialog. The text is trimmed, and an empty entry only
 * shows a toast saying the number can't be empty. A number accepted by isValidPhone is committed
 * under "phone" and shown in phoneText, then activity.task starts on a new thread and the dialog
 * closes. Any other number shows a toast asking for a correct one and leaves the dialog open for
 * another try.
 */
package com.example.MobileSignal;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class PhoneInputConfirmListener  implements View.OnClickListener {
	final SystemSetActivity activity;
	private final EditText phoneInput ;
	private final Dialog dialog ;
	
	PhoneInputConfirmListener(SystemSetActivity activity,EditText phoneInput,Dialog dialog){
		this.activity = activity;
		this.phoneInput = phoneInput;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		String phone = phoneInput.getText().toString().trim();
		if("".equals(phone)){
			Toast.makeText(activity, "电话号码不能为空", Toast.LENGTH_SHORT).show();
		}else if(activity.isValidPhone(phone)){
			activity.configEditor.putString("phone", phone);
			activity.configEditor.commit();
			activity.phoneText.setText(phone);
			new Thread(activity.task).start();
			dialog.dismiss();
		}else{
			Toast.makeText(activity, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
		}
	}
	
}
