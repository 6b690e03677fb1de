/*
 * Broadcast receiver that only writes an info log on each broadcast it gets; neither the intent
 * nor the context is read.
 */
package com.zenvanor.ssy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ShortCutReceiver extends BroadcastReceiver{
    private static final String TAG = "ShortCutReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceive: ");

    }
}
