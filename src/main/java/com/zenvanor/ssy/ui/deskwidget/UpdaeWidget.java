/*
 * Builds the widget's main layout and pushes it to the widget ids. Construction does the whole
 * update at once: it wires the header to restart WidgetDataService, wires the login text to open
 * RegisterActivity, and sets the grid's click template. It then attaches GridWidgetService as the
 * grid adapter and chooses which of three panels shows, based on the stored home id and scene
 * data. WidgetDataService creates a new instance for each refresh, so nothing carries over between
 * builds.
 */
package com.zenvanor.ssy.ui.deskwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.activity.RegisterActivity;
import com.zenvanor.ssy.utils.MMKVUtils;
import com.zenvanor.ssy.utils.SpUtils;

public class UpdaeWidget{
    private int appWidgetIds[];
    private RemoteViews remoteViews;
    private Context context;
    private String TAG = "UpdaeWidget";
    private AppWidgetManager appWidgetManager;
    public UpdaeWidget(Context context, int[] appWidgetIds, AppWidgetManager appWidgetManager){
        this.context = context;
        this.appWidgetIds = appWidgetIds;
        this.appWidgetManager = appWidgetManager;
        // One RemoteViews is built and reused across the loop below. The same object is pushed to
        // every id.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
        UpdateWidgetView();
    }

    public void UpdateWidgetView() {
        // Each pass sets the same three click targets and pushes the whole id array, not only the
        // current id.
        for (int appWidgetId : appWidgetIds) {
            Intent refreshIntent = new Intent(context, WidgetDataService.class);
            refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent and replaces
            // its extras with the latest id array.
            PendingIntent refreshPendingIntent = PendingIntent.getService(context, 0, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.tv_head, refreshPendingIntent);

            Intent startIntent = new Intent(context, RegisterActivity.class);
            startIntent.setAction("android.appwidget.action.GOD_DAVID_START_ACTIVITY");
            startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent startPendingIntent = PendingIntent.getActivity(context, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.tv_widget_login, startPendingIntent);

            // A template with no component. Each grid cell's fill-in intent adds the scene extras,
            // and the action matches the check in GridWidgetProvider.
            Intent gridIntent = new Intent();
            gridIntent.setAction(Constant.GRID_VIEW_ACTION);
            gridIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            PendingIntent gridPendingIntent = PendingIntent.getBroadcast(context, 0, gridIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setPendingIntentTemplate(R.id.widget_gridview, gridPendingIntent);

            //显示方式 分析数据显示显示
            showGridInfo();
            appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
        }
    }


    private void showGridInfo() {
        // The default of -1 means no home has been stored, which selects the not-logged-in panel
        // below.
        int home_id = SpUtils.getInstance().getInt("home_id_key", -1);
        String dataString = MMKVUtils.getMMkv().decodeString("hand_scene_data", "");


        // Binds the grid to GridWidgetService, whose factory supplies the cells.
        Intent gridIntent = new Intent(context, GridWidgetService.class);
        gridIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds);
        remoteViews.setRemoteAdapter(R.id.widget_gridview, gridIntent);

        // Three cases. A home id of -1 shows only the login panel. A home id with an empty scene
        // string shows only the no-scene panel. Otherwise only the grid shows.
        if (home_id == -1) {
            remoteViews.setViewVisibility(R.id.ll_no_login, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.ll_no_scene, View.GONE);
            remoteViews.setViewVisibility(R.id.widget_gridview, View.GONE);
        } else {
            remoteViews.setViewVisibility(R.id.ll_no_login, View.GONE);
            if (TextUtils.isEmpty(dataString)) {
                remoteViews.setViewVisibility(R.id.ll_no_scene, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.widget_gridview, View.GONE);
            } else {
                remoteViews.setViewVisibility(R.id.ll_no_scene, View.GONE);
                remoteViews.setViewVisibility(R.id.widget_gridview, View.VISIBLE);
            }
        }
    }


    /**
     * Called by WidgetDataService when a load fails. The body is empty, so the views pushed
     * earlier stay as they are.
     */
    public void loadFailUI() {

    }

    /**
     * Called by WidgetDataService when a load returns empty. It likewise leaves the current views
     * untouched.
     */
    public void loadEmptyUI() {

    }
}
