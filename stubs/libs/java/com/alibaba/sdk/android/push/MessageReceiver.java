// Stands in for Aliyun mobile push's MessageReceiver (com.alibaba.sdk.android.push), which the
// registry does not serve. No push service delivers here: onReceive hands an intent it is given to
// the subclass's callbacks, by action, reading the extras named below (extraMap a Serializable
// Map<String, String>; extra a String, the JSON the notification carries). The opened, removed and
// message actions carry the SDK's own names, which the app's manifest declares on its receiver.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    /** Extras: title, summary, extraMap. */
    public static final String ACTION_NOTIFICATION = "com.alibaba.sdk.android.push.action.NOTIFICATION";
    /** Extras: title, content. */
    public static final String ACTION_MESSAGE = "com.alibaba.sdk.android.push.RECEIVE";
    /** Extras: title, summary, extra. */
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    /** Extras: title, summary, extra. */
    public static final String ACTION_NOTIFICATION_CLICKED_WITH_NO_ACTION = "com.alibaba.sdk.android.push.action.NOTIFICATION_CLICKED_WITH_NO_ACTION";
    /** Extras: title, summary, extraMap, openType, openActivity, openUrl. */
    public static final String ACTION_NOTIFICATION_RECEIVED_IN_APP = "com.alibaba.sdk.android.push.action.NOTIFICATION_RECEIVED_IN_APP";
    /** Extras: messageId. */
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        String action = String.valueOf(intent.getAction());
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        Map<String, String> extraMap = (Map<String, String>) intent.getSerializableExtra("extraMap");
        switch (action) {
            case ACTION_NOTIFICATION:
                onNotification(context, title, summary, extraMap);
                break;
            case ACTION_MESSAGE:
                onMessage(context, new CPushMessage(title, intent.getStringExtra("content")));
                break;
            case ACTION_NOTIFICATION_OPENED:
                onNotificationOpened(context, title, summary, intent.getStringExtra("extra"));
                break;
            case ACTION_NOTIFICATION_CLICKED_WITH_NO_ACTION:
                onNotificationClickedWithNoAction(context, title, summary, intent.getStringExtra("extra"));
                break;
            case ACTION_NOTIFICATION_RECEIVED_IN_APP:
                onNotificationReceivedInApp(context, title, summary, extraMap, intent.getIntExtra("openType", 0),
                        intent.getStringExtra("openActivity"), intent.getStringExtra("openUrl"));
                break;
            case ACTION_NOTIFICATION_REMOVED:
                onNotificationRemoved(context, intent.getStringExtra("messageId"));
                break;
            default:
                break;
        }
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage cPushMessage);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
            Map<String, String> extraMap, int openType, String openActivity, String openUrl);

    protected abstract void onNotificationRemoved(Context context, String messageId);
}
