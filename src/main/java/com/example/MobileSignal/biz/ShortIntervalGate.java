/*
 * Returns true when called again 1 to 399 ms after the last accepted call; any other elapsed time,
 * including 0 ms, accepts the call and stores its time.
 */
package com.example.MobileSignal.biz;

public class ShortIntervalGate {

    private static long lastCallTime;

    public static boolean isRepeatedCall() {
        long now = System.currentTimeMillis();

        boolean result = ((now - lastCallTime) > 0)&((now - lastCallTime)< 400);
        if (!result) {
            lastCallTime = now;
        }
        return result;
    }

}
