/*
 * Measures elapsed milliseconds with SystemClock.elapsedRealtime, which keeps counting during deep
 * sleep.
 */
package ir.rallevan.dieselmall.myClasses;

import android.os.SystemClock;

public class Stopwatch {
    private long startTime = 0;
    private long stopTime = 0;
    private boolean running = false;

    public void start() {
        startTime = SystemClock.elapsedRealtime();
        running = true;
    }

    public void stop() {
        stopTime = SystemClock.elapsedRealtime();
        running = false;
    }

    public long getElapsedTime() {
        // While running, the time is live; after stop it stays fixed, and before any start it is
        // 0.
        if (running)
            return SystemClock.elapsedRealtime() - startTime;
        return stopTime - startTime;
    }
}
