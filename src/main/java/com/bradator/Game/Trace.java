/*
 * Logs timings at error level under one tag: start sets the base time, each log prints
 * milliseconds since the previous log or start, and finish prints the total since start.
 */
package com.bradator.Game;

import android.util.Log;

public class Trace {
    private static final String TAG = "TRACE";

    private static long start_time = 0;
    private static long last_time = 0;

    public static void start() {
        start_time = System.currentTimeMillis();
        last_time = System.currentTimeMillis();
        Log.e(TAG, "START -----------");
    }

    public static void log(String message) {
        long time = System.currentTimeMillis() - last_time;
        Log.e(TAG, "Event[" + time + "] " + message);
        last_time = System.currentTimeMillis();
    }

    public static void finish() {
        long time = System.currentTimeMillis() - start_time;
        Log.e(TAG, "FINISH ----------- Total time " + time);
    }
}
