/*
 * Steps the cycle label up one notch on the fixed ladder 5, 10, 15, 30, 60 minutes, matching the
 * label's exact text. Text outside the ladder changes nothing, and so does "60 分钟", since no
 * branch matches it.
 */
package com.example.MobileSignal;

import android.view.View;

class CycleIncreaseClickListener implements View.OnClickListener {
    final TrafficFragment owner;

    CycleIncreaseClickListener(TrafficFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if ("5 分钟".equals(owner.cycleText.getText().toString())) {
            owner.cycleText.setText("10 分钟");
            owner.cycleDelButton.setVisibility(View.VISIBLE);
            owner.cycleAddButton.setVisibility(View.VISIBLE);
        } else if (("10 分钟".equals(owner.cycleText.getText().toString()))) {
            owner.cycleText.setText("15 分钟");
            owner.cycleDelButton.setVisibility(View.VISIBLE);
            owner.cycleAddButton.setVisibility(View.VISIBLE);
        } else if (("15 分钟".equals(owner.cycleText.getText().toString()))) {
            owner.cycleText.setText("30 分钟");
            owner.cycleDelButton.setVisibility(View.VISIBLE);
            owner.cycleAddButton.setVisibility(View.VISIBLE);
        } else if (("30 分钟".equals(owner.cycleText.getText().toString()))) {
            // For example, "30 分钟" becomes "60 分钟". That is the highest step, so the increase
            // button is hidden; every other step leaves both buttons visible.
            owner.cycleText.setText("60 分钟");
            owner.cycleDelButton.setVisibility(View.VISIBLE);
            owner.cycleAddButton.setVisibility(View.GONE);
        }
    }
}
