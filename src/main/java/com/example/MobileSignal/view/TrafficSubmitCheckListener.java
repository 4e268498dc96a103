/*
 * Reacts to the traffic-submit checkbox by writing the static collectMode, switching the
 * clickability of all ten interval buttons together and repainting the button of the current
 * collection cycle. Checked sets "TRAFFIC_SUBMIT", makes every button clickable and gives the
 * matching time button the t_xz background. Unchecked sets "NOT_TRAFFIC_SUBMIT", disables them all
 * and uses t_bnxz instead.
 */
package com.example.MobileSignal.view;

import android.widget.CompoundButton;

import com.example.MobileSignal.fujian.R;

class TrafficSubmitCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TrafficDataCollectActivity owner; //外部类TrafficDataCollectActivity的实例

    TrafficSubmitCheckListener(TrafficDataCollectActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // collectMode is static, so the choice is read through the class rather than through this
        // activity instance.
        if (isChecked) {    //选中
            TrafficDataCollectActivity.collectMode = "TRAFFIC_SUBMIT"; //设置采集模式
            //按照流量统计模式
            owner.btn5Min.setClickable(true);
            owner.btn10Min.setClickable(true);
            owner.btn15Min.setClickable(true);
            owner.btn30Min.setClickable(true);
            owner.btn1Hour.setClickable(true);
            owner.btnTraffic5.setClickable(true);
            owner.btnTraffic10.setClickable(true);
            owner.btnTraffic15.setClickable(true);
            owner.btnTraffic30.setClickable(true);
            owner.btnTraffic1Hour.setClickable(true);
            // collectCycle is in milliseconds and is compared with each preset; 600000 equals 10 *
            // 60 * 1000, so only btn10Min is repainted. A value matching no preset changes no
            // background, and the btnTraffic buttons are never repainted here.
            if (5 * 60 * 1000 == TrafficDataCollectActivity.collectCycle) {
                owner.btn5Min.setBackgroundDrawable(owner.getResources().getDrawable(R.drawable.t_xz));
            } else if (10 * 60 * 1000 == TrafficDataCollectActivity.collectCycle) {
                owner.btn10Min.setBackgroundDrawable(owner.getResources().getDrawable(R.drawable.t_xz));
            } else if (15 * 60 * 1000 == TrafficDataCollectActivity.collectCycle) {
                owner.btn15Min.setBackgroundDrawable(owner.getResources().getDrawable(R.drawable.t_xz));
            } else if (30 * 60 * 1000 == TrafficDataCollectActivity.collectCycle) {
                owner.btn30Min.setBackgroundDrawable(owner.getResources().getDrawable(R.drawable.t_xz));
            } else if (3600 * 1000 == TrafficDataCollectActivity.collectCycle) {
                owner.btn1Hour.setBackgroundDrawable(owner.getResources().getDrawable(R.drawable.t_xz));
            }
        } else {    //未选中
            TrafficDataCollectActivity.collectMode = "NOT_TRAFFIC_SUBMIT"; //设置采集模式
          //按照非流量统计模式
            owner.btn5Min.setClickable(false);
            owner.btn10Min.setClickable(false);
            owner.btn15Min.setClickable(false);
            owner.btn30Min.setClickable(false);
            owner.btn1Hour.setClickable(false);
            owner.btnTraffic5.setClickable(false);
            owner.btnTraffic10.setClickable(false);
            owner.btnTraffic15.setClickable(false);
            owner.btnTraffic30.setClickable(false);
            owner.btnTraffic1Hour.setClickable(false);

            // Uses the same five-way match as the checked branch, giving the one selected time
            // button the drawable used for the unchecked state.
            if (5 * 60 * 1000 == TrafficDataCollectActivity.collectCycle) {
                owner.btn5Min.setBackgroundDrawable(owner.getResources().getDrawable(R.drawable.t_bnxz));
            } else if (10 * 60 * 1000 == TrafficDataCollectActivity.collectCycle) {
                owner.btn10Min.setBackgroundDrawable(owner.getResources().getDrawable(R.drawable.t_bnxz));
            } else if (15 * 60 * 1000 == TrafficDataCollectActivity.collectCycle) {
                owner.btn15Min.setBackgroundDrawable(owner.getResources().getDrawable(R.drawable.t_bnxz));
            } else if (30 * 60 * 1000 == TrafficDataCollectActivity.collectCycle) {
                owner.btn30Min.setBackgroundDrawable(owner.getResources().getDrawable(R.drawable.t_bnxz));
            } else if (3600 * 1000 == TrafficDataCollectActivity.collectCycle) {
                owner.btn1Hour.setBackgroundDrawable(owner.getResources().getDrawable(R.drawable.t_bnxz));
            }
        }
    }
}
