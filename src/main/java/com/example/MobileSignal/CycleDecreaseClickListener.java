/*
 * Steps the cycle label down one notch on the fixed ladder 5, 10, 15, 30, 60 minutes, matching the
 * label's exact text. Text outside the ladder changes nothing, and so does "5 分钟", since no branch
 * matches it.
 */
package com.example.MobileSignal;

import android.view.View;

class CycleDecreaseClickListener implements View.OnClickListener {
    final TrafficFragment owner;

    CycleDecreaseClickListener(TrafficFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // For example, "10 分钟" becomes "5 分钟". That is the lowest step, so the decrease button is
        // hidden and the increase button is shown again; every other step leaves both buttons
        // visible.
        if ("10 分钟".equals(owner.cycleText.getText().toString())) {
            owner.cycleText.setText("5 分钟");
            owner.cycleDelButton.setVisibility(View.GONE);
            owner.cycleAddButton.setVisibility(View.VISIBLE);
        } else if (("15 分钟".equals(owner.cycleText.getText().toString()))) {
            owner.cycleText.setText("10 分钟");
            owner.cycleDelButton.setVisibility(View.VISIBLE);
            owner.cycleAddButton.setVisibility(View.VISIBLE);
        } else if (("30 分钟".equals(owner.cycleText.getText().toString()))) {
            owner.cycleText.setText("15 分钟");
            owner.cycleDelButton.setVisibility(View.VISIBLE);
            owner.cycleAddButton.setVisibility(View.VISIBLE);
        } else if (("60 分钟".equals(owner.cycleText.getText().toString()))) {
            owner.cycleText.setText("30 分钟");
            owner.cycleDelButton.setVisibility(View.VISIBLE);
            owner.cycleAddButton.setVisibility(View.VISIBLE);
        }
    }
}
