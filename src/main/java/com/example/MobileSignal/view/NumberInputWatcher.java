/*
 * Watches the new phone number field and, after each edit, sets the owner's isCodeSent flag from
 * whether the trimmed number is non-empty.
 */
package com.example.MobileSignal.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NumberInputWatcher implements TextWatcher {
    final UpdateMobileNumberActivity owner;

    NumberInputWatcher(UpdateMobileNumberActivity updateMobileNumberActivity) {
        this.owner = updateMobileNumberActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String number = this.owner.newPhoneEdit.getText().toString().trim();
        if (number.length() > 0) {
            this.owner.isCodeSent = true;
        } else {
            this.owner.isCodeSent = false;
        }

        // CodeInputWatcher applies the same rule, so a change in either field updates the buttons.
        // Save shows only when this field and the code field both hold text; otherwise the
        // temporary button shows.
        if (this.owner.isCodeSent && this.owner.isSaving) {
            this.owner.saveTempButton.setVisibility(View.GONE);
            this.owner.saveButton.setVisibility(View.VISIBLE);
        } else {
            this.owner.saveTempButton.setVisibility(View.VISIBLE);
            this.owner.saveButton.setVisibility(View.GONE);
        }
    }
}
