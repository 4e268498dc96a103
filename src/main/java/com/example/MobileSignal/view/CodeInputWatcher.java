/*
 * Watches the verification-code field and, after each edit, sets the owner's isSaving flag from
 * whether the trimmed text is non-empty.
 */
package com.example.MobileSignal.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CodeInputWatcher implements TextWatcher {
    final UpdateMobileNumberActivity owner;

    CodeInputWatcher(UpdateMobileNumberActivity updateMobileNumberActivity) {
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
        String code = this.owner.codeEdit.getText().toString().trim();
        if (code.length() > 0) {
            this.owner.isSaving = true;
        } else {
            this.owner.isSaving = false;
        }

        // The real save button shows only when both flags are set, and NumberInputWatcher sets
        // isCodeSent from the phone field. Typing only spaces here trims to empty, clears isSaving
        // and brings the temporary button back.
        if (this.owner.isCodeSent && this.owner.isSaving) {
            this.owner.saveTempButton.setVisibility(View.GONE);
            this.owner.saveButton.setVisibility(View.VISIBLE);
        } else {
            this.owner.saveTempButton.setVisibility(View.VISIBLE);
            this.owner.saveButton.setVisibility(View.GONE);
        }
    }
}
