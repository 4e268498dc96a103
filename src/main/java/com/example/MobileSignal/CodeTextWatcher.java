/*
 * Keeps SetPhoneActivity's submitting flag in step with the code field and, together with
 * sendingCode from PhoneTextWatcher, picks which of setPhoneButton and confirmButton is visible.
 */
package com.example.MobileSignal;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CodeTextWatcher implements TextWatcher {
   final SetPhoneActivity activity;

   CodeTextWatcher(SetPhoneActivity activity) {
      this.activity = activity;
   }

   public void afterTextChanged(Editable editable) {
      String code = this.activity.codeEditText.getText().toString().trim();
      System.out.println("=watcherCode==codeStr=:" + code);
      // The text is trimmed first, so a code of only spaces counts as empty and clears the flag.
      if(code.length() > 0) {
         this.activity.submitting = true;
      } else {
         this.activity.submitting = false;
      }

      System.out.println("=watcherCode==flagCode=:" + this.activity.submitting);
      System.out.println("=watcherCode==flagPhone=:" + this.activity.sendingCode);
      // confirmButton shows only when both fields hold non-blank text; for example phone "123"
      // with an empty code shows setPhoneButton.
      if(this.activity.sendingCode && this.activity.submitting) {
         this.activity.setPhoneButton.setVisibility(View.GONE);
         this.activity.confirmButton.setVisibility(View.VISIBLE);
      } else {
         this.activity.setPhoneButton.setVisibility(View.VISIBLE);
         this.activity.confirmButton.setVisibility(View.GONE);
      }

   }

   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   public void onTextChanged(CharSequence text, int start, int before, int count) {
   }
}
