/*
 * Dialog button listener: on click it puts the owning QualityCallback's primaryValue into the
 * given EditText, then passes the same value to the static QualityCallback.saveValue, so the field
 * is updated before the save call runs.
 */
package com.example.MobileSignal.biz;

import android.content.DialogInterface;
import android.widget.EditText;

class ApplyDefaultClickListener implements DialogInterface.OnClickListener {
  final QualityCallback owner;

  @Override
  public void onClick(DialogInterface dialog, int id) {
    editText.setText(owner.primaryValue);
    System.currentTimeMillis();
    QualityCallback.saveValue(owner.primaryValue);
  }

  private final EditText editText;

  ApplyDefaultClickListener(QualityCallback qualityCallback, EditText editText) {
    this.owner = qualityCallback;
    this.editText = editText;
  }
}
