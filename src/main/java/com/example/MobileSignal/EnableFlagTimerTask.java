/*
 * Timer task that sets MainActivity's flag field to true when it fires on the Timer's thread.
 */
package com.example.MobileSignal;

import java.util.TimerTask;

/**
 * 定时将主界面的标志位置为true
 */
class EnableFlagTimerTask extends TimerTask {

    private final MainActivity activity;

    EnableFlagTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.flag = true;
    }
}
