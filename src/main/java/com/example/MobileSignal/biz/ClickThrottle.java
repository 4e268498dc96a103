/*
 * Flags calls made within 500 ms of the last accepted call; rejected calls leave the static
 * timestamp alone, so repeated rapid clicks cannot stretch the window.
 */
package com.example.MobileSignal.biz;

public class ClickThrottle {

    private static long lastClickTime;

    public synchronized static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        if (interval < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
