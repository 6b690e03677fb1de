/*
 * Guards a callback with a ten-second timeout that starts in the constructor. When it fires, the
 * posted task marks the delegate timed out and passes the callback to the timeout listener, if one
 * has been set by then. After a timeout with a listener set, getCallback returns null, so a late
 * answer cannot reach the callback. removeTimeoutCallback cancels a timeout that is still pending.
 */
package com.zenvanor.ssy.network.mqtt.utils;

import android.os.Handler;

public class RequestDelegate<T> {
    private static int TIMEOUT = 10 * 1000;
    private Handler mTimeoutHandler;

    private T callback;
    private Runnable mTimeoutTask;
    private boolean isTimeout;
    private OnTimeoutListener<T> mTimeoutListener;
    public RequestDelegate(T callback) {
        // A Handler built without a Looper uses the calling thread's Looper. The constructor must
        // therefore run on a thread that has one, and the timeout fires on that thread.
        this.mTimeoutHandler = new Handler();
        this.mTimeoutTask = this::run;
        this.callback = callback;
        this.isTimeout = false;

        mTimeoutHandler.postDelayed(mTimeoutTask, TIMEOUT);
    }

    private void run() {
        isTimeout = true;
        if (mTimeoutListener != null) {
            mTimeoutListener.onTimeout(callback);
        }
    }

    public T getCallback() {
        // If no listener was set, the callback is still returned after a timeout.
        if (isTimeout && mTimeoutListener != null) {
            return null;
        }
        return callback;
    }

    public void setTimeoutListener(OnTimeoutListener<T> timeoutListener) {
        this.mTimeoutListener = timeoutListener;
    }

    public void removeTimeoutCallback() {
        mTimeoutHandler.removeCallbacks(mTimeoutTask);
    }

    public interface OnTimeoutListener<T> {
        void onTimeout(T callback);
    }
}
