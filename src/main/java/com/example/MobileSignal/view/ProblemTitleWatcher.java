/*
 * Caps a field at 70 characters. onTextChanged keeps the latest text, and afterTextChanged shows
 * the count in titleCountView. Once the text passes 70, it trims contactEdit and writes the result
 * back.
 */
package com.example.MobileSignal.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * 输入字数限制为70
 */
class ProblemTitleWatcher implements TextWatcher {
    final Problem_Feedback_Activity activity;

    // 用来记录输入的文本
    private CharSequence text;
    // 输入文字的起始位置
    private int selectionStart;
    // 输入文字的结束位置
    private int selectionEnd;

    ProblemTitleWatcher(Problem_Feedback_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        text = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = activity.contactEdit.getSelectionStart();
        selectionEnd = activity.contactEdit.getSelectionEnd();
        activity.titleCountView.setText("(" + text.length() + "/70)");
        if (text.length() > 70) {
            // Only a length of exactly 71 shows the toast, so a paste that jumps from 60 to 90
            // characters is trimmed without it.
            if (text.length() == 71) {//这样刚好弹出一次
                Toast.makeText(activity, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
            }
            // Deletes from one before the selection start to the selection end; with the cursor at
            // 71, that removes the character at index 70.
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart;
            activity.contactEdit.setText(s);
            activity.contactEdit.setSelection(tempSelection);
        }
    }
}
