/*
 * Dialog button listener: on click it puts the owning QualityCallback's secondaryValue into the
 * given EditText and does nothing else, so no value is saved.
 */
package com.example.MobileSignal.biz;

import android.content.DialogInterface;
import android.widget.EditText;

class ApplyAltClickListener implements DialogInterface.OnClickListener {
  final QualityCallback owner;

  @Override
  public void onClick(DialogInterface dialog, int id) {
    editText.setText(owner.secondaryValue);
  }

  private final EditText editText;

  ApplyAltClickListener(QualityCallback qualityCallback, EditText editText) {
    this.owner = qualityCallback;
    this.editText = editText;
  }
}
