/*
 * Watches connectivity broadcasts and posts a NetworkChangeEvent on the default EventBus with
 * whether a network is available and its type. When the network is lost, it also shows a long
 * toast, but only if one of the app's own activities other than ConfigWifiActivity is on top.
 * Because of the && order, getForegroundActivity runs only after no connection is found.
 */
package com.zenvanor.ssy.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

import com.alibaba.sdk.android.push.common.util.NetworkUtils;
import com.alibaba.sdk.android.push.common.util.support.NetworkInfo;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.events.NetworkChangeEvent;
import com.zenvanor.ssy.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 通过全局广播监测网络连接的状态
 */


public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored. The event is posted on every connectivity change, connected
        // or not, so subscribers see both the loss and the return of the network.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            boolean connected = NetworkUtils.isNetworkAvailabe(context);

            NetworkInfo.NetworkType networkType = NetworkUtils.getNetworkType(context);
            // Short-circuit order means the running-task lookup happens only on disconnect, never
            // while connected.
            if(!connected && getForegroundActivity()) {
                Toast.makeText(context, "当前网络不可用，请检查网络设置", Toast.LENGTH_LONG).show();
            }

            EventBus.getDefault().post(new NetworkChangeEvent(connected, networkType));
        }
    }

    /**
     * True only when the top task's top activity is in package com.zenvanor.ssy and is not
     * ConfigWifiActivity. A null task list or task info gives false.
     */
    public boolean getForegroundActivity(){
        // Uses the application context held by IApplication rather than the broadcast's context.
        ActivityManager am =(ActivityManager)IApplication.APP_CONTEXT.getSystemService(Context.ACTIVITY_SERVICE);
        if (am.getRunningTasks(1) == null) {
            return false;
        }

        // getRunningTasks(1) asks for at most one task, the top one, and get(0) takes it.
        ActivityManager.RunningTaskInfo runningTaskInfo = am.getRunningTasks(1).get(0);
        if (runningTaskInfo == null) {
            return false;
        }

        String packageName = runningTaskInfo.topActivity.getPackageName();
        String activityName = runningTaskInfo.topActivity.getClassName();
        LogUtils.e("activityName" + activityName);
        // 仅当本应用在前台且不在配网页面时返回 true
        boolean b = false;
        // Putting the constants on the left of equals keeps a null package or class name from
        // throwing; a null just gives false.
        if ("com.zenvanor.ssy".equals(packageName) && !"com.zenvanor.ssy.ui.activity.home.ConfigWifiActivity".equals(activityName)) {
            b = true;
        }
        return b;
    }

}
