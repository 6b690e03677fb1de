/*
 * Receives the widget's broadcasts and routes them. A grid-cell click shows a "running" toast,
 * calls the scene-execute endpoint with the scene id and the stored login key, and shows a success
 * or failure toast one second after the reply. A refresh broadcast and the system's onUpdate both
 * start WidgetDataService with the widget ids. That service, not this provider, builds the views
 * and loads the data.
 */
package com.zenvanor.ssy.ui.deskwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.utils.SpUtils;
import com.lzy.okgo.model.Response;

/**
 * 点击gridview调用接口
 */
public class GridWidgetProvider extends AppWidgetProvider {
    public static final int FLAG_RECEIVER_INCLUDE_BACKGROUND = 0x01000000;

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // The click intent is the template from UpdaeWidget, which supplies this action and the
        // widget id, merged with a cell's fill-in intent from GridWidgetService, which adds the
        // scene id and name.
        if (action.equals(Constant.GRID_VIEW_ACTION)) {
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

            // A missing scene id falls back to 0 and is still placed in the request path.
            int sceneId = intent.getIntExtra(Constant.GRID_VIEW_EXTRA_ID, 0);
            String sceneName = intent.getStringExtra(Constant.GRID_VIEW_EXTRA_NAME);//获取当前场景名称

            Toast.makeText(context, "" + sceneName + "执行中...", Toast.LENGTH_SHORT).show();
            // The path ends with the login key read from SpUtils, which defaults to an empty
            // string when none is stored.
            String url = "https://api.example/api/scene/execute/scene/" + sceneId + "/" + SpUtils.getInstance().getString("login_uuid_key", "");
            HttpApi.get(this, url, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    // The result toast is delayed 1000 ms through a new Handler, which binds to
                    // the looper of the thread that runs this callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Only a JSON code of 200 counts as success. fastjson's getIntValue
                            // returns 0 for an absent key, so a body without "code" shows the
                            // failure toast.
                            if (jsonObject.getIntValue("code") == 200) {
                                Toast.makeText(context, sceneName + "场景执行成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, sceneName + "场景执行失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, 1000);
                }

                @Override
                public void onError(Response<String> response) {
                    // A network or HTTP error gets the same failure toast after the same
                    // one-second delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, sceneName + "场景执行失败", Toast.LENGTH_SHORT).show();
                        }
                    }, 1000);
                }
            });
        } else if (action.equals(Constant.WIDGET_FRESH_ACTION)) {
            // A refresh forwards the widget ids exactly as onUpdate does. Any exception from
            // startService is printed and swallowed, so the broadcast still reaches
            // super.onReceive.
            try {
                int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
                Intent serviceIntent = new Intent(context, WidgetDataService.class);
                serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
                context.startService(serviceIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs for every action, after the custom handling. The base class turns standard widget
        // broadcasts into the onUpdate, onDeleted, onEnabled and onDisabled calls.
        super.onReceive(context, intent);
    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {


        // The service builds and pushes the RemoteViews, so this method only hands it the ids.
        try {
            Intent intent = new Intent(context, WidgetDataService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }
}
