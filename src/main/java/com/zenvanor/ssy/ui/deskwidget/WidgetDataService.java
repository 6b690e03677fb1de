/*
 * Started service behind both widget refresh paths. Each start stores the widget ids and asks
 * GridInfoPresenter to load widget info. It then builds UpdaeWidget once right away and installs a
 * main-looper handler. When the presenter reports non-null JSON, message 100 rebuilds the layout
 * and tells the grid its data changed, so the factory in GridWidgetService rereads the stored
 * scenes. Empty and failed loads are passed on to the UpdaeWidget hooks.
 */
package com.zenvanor.ssy.ui.deskwidget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.deskwidget.mvp.presenter.GridInfoPresenter;
import com.zenvanor.ssy.ui.deskwidget.mvp.view.GridInfoView;

public class WidgetDataService extends Service implements GridInfoView{
    private int appWidgetIds[];
    private UpdaeWidget updaeWidget;
    private Handler handler;
    private AppWidgetManager appWidgetManager;
    private GridInfoPresenter gridInfoPresenter;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent != null){
            // Stays null when the starting intent carries no ids.
            appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            appWidgetManager = AppWidgetManager.getInstance(WidgetDataService.this);
            gridInfoPresenter = new GridInfoPresenter(this);
            gridInfoPresenter.loadWidgetInfo();
            // This first build shows the layout from the already-stored state before the presenter
            // answers.
            updaeWidget = new UpdaeWidget(this,appWidgetIds,appWidgetManager);
            // Posting to the main looper means a presenter callback on any thread rebuilds the
            // views on the main thread.
            handler = new Handler(getMainLooper()){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // 100 is the only message code used, and only loadWidgetInfo sends it.
                    if (msg.what == 100){
                        updaeWidget = new UpdaeWidget(WidgetDataService.this,appWidgetIds,appWidgetManager);
                        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_gridview);
                    }
                }
            };

        }
        // With START_STICKY the system may restart the service with a null intent, which the check
        // above skips.
        return Service.START_STICKY;
    }

    @Override
    public void loadWidgetInfo(String json) {
        // Null JSON is ignored. If no start has created the handler yet, the message is dropped.
        if (json != null){
            if (handler != null){
                Message msg = Message.obtain();
                msg.what = 100;
                handler.sendMessage(msg);
            }
        }
    }

    @Override
    public void loadEmpty() {
        if (updaeWidget != null){
            updaeWidget.loadEmptyUI();
        }
    }

    @Override
    public void loadFailed(String error) {
        if (updaeWidget != null){
            updaeWidget.loadFailUI();
        }
    }
}
