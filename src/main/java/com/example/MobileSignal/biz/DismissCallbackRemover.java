/*
 * When the dialog is dismissed, removes every queued post of the owner's refreshTask from the
 * owner's handler, so no pending run fires afterwards.
 */
package com.example.MobileSignal.biz;

import android.content.DialogInterface;

class DismissCallbackRemover implements DialogInterface.OnDismissListener {
  final QueryPanel owner;

  @Override
  public void onDismiss(DialogInterface dialog) {
    owner.handler.removeCallbacks(owner.refreshTask);
  }

  DismissCallbackRemover(QueryPanel qp) {
    owner = qp;
  }
}
