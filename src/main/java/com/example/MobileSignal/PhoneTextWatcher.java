/*
 * Counterpart of CodeTextWatcher for the phone field. It sets sendingCode from whether the trimmed
 * phone text is non-empty, then shows confirmButton only when both sendingCode and submitting are
 * true, and setPhoneButton otherwise.
 */
package com.example.MobileSignal;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PhoneTextWatcher implements TextWatcher {
   final SetPhoneActivity activity;

   PhoneTextWatcher(SetPhoneActivity activity) {
      this.activity = activity;
   }

   public void afterTextChanged(Editable editable) {
      String phone = this.activity.phoneEditText.getText().toString().trim();
      System.out.println("=watcherPhone==phoneStr=:" + phone);
      if(phone.length() > 0) {
         this.activity.sendingCode = true;
      } else {
         this.activity.sendingCode = false;
      }

      // This check runs on every edit of either field, so clearing the phone after entering a code
      // swaps confirmButton back to setPhoneButton.
      if(this.activity.sendingCode && this.activity.submitting) {
         this.activity.setPhoneButton.setVisibility(View.GONE);
         this.activity.confirmButton.setVisibility(View.VISIBLE);
      } else {
         this.activity.setPhoneButton.setVisibility(View.VISIBLE);
         this.activity.confirmButton.setVisibility(View.GONE);
      }

      System.out.println("=watcherPhone==flagCode=:" + this.activity.submitting);
      System.out.println("=watcherPhone==flagPhone=:" + this.activity.sendingCode);
   }

   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   public void onTextChanged(CharSequence text, int start, int before, int count) {
   }
}
