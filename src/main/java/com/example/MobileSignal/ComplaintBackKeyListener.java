/*
 * Key listener for the clear-complaints dialog. Any Back key event other than key-up checks the
 * complaint button, switches MainActivity's tab host to "Complaint" and dismisses the dialog.
 */
package com.example.MobileSignal;

import android.content.DialogInterface;
import android.view.KeyEvent;

//返回事件回掉函数
class ComplaintBackKeyListener implements DialogInterface.OnKeyListener {

    private final MainActivity activity;

    ComplaintBackKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            activity.complaintButton.setChecked(true);
            activity.tabHost.setCurrentTabByTag("Complaint");
            activity.clearComplaintsDialog.dismiss();
        }
        // Returning false leaves the key event to default handling as well.
        return false;
    }
}
