/*
 * Exercises the home-screen scene widget on Robolectric's ShadowAppWidgetManager. A widget is
 * created for GridWidgetProvider, and runDataService runs each WidgetDataService start that the
 * provider or a refresh has queued. The widget's view is then checked for which panel shows: the
 * login prompt, the no-scene message or the scene grid. The tests watch the MMKV entry
 * hand_scene_data to know the hand scenes have been stored. The first test also builds the tile
 * factory from GridWidgetService and sends the grid's broadcast by hand to run a scene.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.ui.deskwidget.Constant;
import com.zenvanor.ssy.ui.deskwidget.GridWidgetProvider;
import com.zenvanor.ssy.ui.deskwidget.GridWidgetService;
import com.zenvanor.ssy.ui.deskwidget.WidgetDataService;
import com.zenvanor.ssy.utils.MMKVUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

/** The home-screen scene widget (H10) on Robolectric's AppWidgetManager. */
public class WidgetTest extends CloudTest {
    private static final String PHONE = "13800000103";

    @Test
    public void widgetShowsTheHandScenesAndATileRunsItsScene() {
        com.zenvanor.ssy.ui.activity.MainActivity main = loginDemo(PHONE);
        JSONObject device = device(PHONE, "Am");
        // The scene is added in the cloud after login; its id is later put into the tile
        // broadcast.
        JSONObject scene = addHomeScene(device);
        waitForHome();

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(GridWidgetProvider.class, R.layout.widget_layout);
        // This first run comes before any scenes are stored; the scene tab's refresh queues
        // another start, which is run after the wait below.
        runDataService();
        // the scene tab loads the scenes and has the widget refreshed
        SceneTest.openScenes(main);
        // hand_scene_data stays empty until the scenes are stored, and idle(500) lets the refresh
        // queue its service start before it is drained.
        waitFor("the hand scenes", () -> !MMKVUtils.getMMkv().decodeString("hand_scene_data", "").isEmpty(), 10000);
        idle(500);
        runDataService();
        View widget = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_gridview).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.ll_no_scene).getVisibility());

        // The factory is asked for as the launcher would ask, with the widget id in the intent,
        // and onCreate is called first, as the system does.
        RemoteViewsService.RemoteViewsFactory tiles = Robolectric.setupService(GridWidgetService.class)
                .onGetViewFactory(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        tiles.onCreate();
        // The single hand scene gives a single tile.
        assertEquals(1, tiles.getCount());
        RemoteViews tile = tiles.getViewAt(0);
        // apply inflates the RemoteViews into a real view so that its text can be read.
        View tileView = tile.apply(RuntimeEnvironment.getApplication(), null);
        assertEquals("回家", ((TextView) tileView.findViewById(R.id.itemText)).getText().toString());

        // a tap on the tile: the grid's broadcast with the tile's fill-in extras
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Constant.GRID_VIEW_ACTION)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                .putExtra(Constant.GRID_VIEW_EXTRA_ID, scene.getIntValue("id"))
                .putExtra(Constant.GRID_VIEW_EXTRA_NAME, "回家"));
        // 回家 has one action that turns the switch on, so the device's 1.1.1 becomes "1", and the
        // success toast follows.
        waitFor("the switch to be on", () -> "1".equals(attr(device, "1.1.1")), 15000);
        waitFor("the toast", () -> "回家场景执行成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void widgetShowsTheScenesWhenItsFirstLoadEnds() {
        loginDemo(PHONE);
        JSONObject device = device(PHONE, "Am");
        addHomeScene(device);
        waitForHome();
        // Nothing is stored in MMKV before the widget exists, so a grid shown later proves that
        // the service's own load filled it.
        assertEquals("", MMKVUtils.getMMkv().decodeString("hand_scene_data", ""));

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(GridWidgetProvider.class, R.layout.widget_layout);
        runDataService();
        // the service's own load of the scenes ends after the widget was first drawn
        waitFor("the hand scenes", () -> !MMKVUtils.getMMkv().decodeString("hand_scene_data", "").isEmpty(), 10000);
        idle(500);
        View widget = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_gridview).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.ll_no_scene).getVisibility());
    }

    @Test
    public void widgetWithoutAHomeAsksToLogIn() {
        // Nothing is logged in, so the widget must show ll_no_login and hide the grid.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(GridWidgetProvider.class, R.layout.widget_layout);
        runDataService();
        View widget = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.ll_no_login).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.widget_gridview).getVisibility());
    }

    @Test
    public void widgetOfAHomeWithoutScenesSaysSo() {
        // The account is logged in but has no scene added, so the no-scene panel shows and the
        // login prompt stays hidden.
        loginDemo(PHONE);
        waitForHome();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(GridWidgetProvider.class, R.layout.widget_layout);
        runDataService();
        View widget = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.ll_no_scene).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.ll_no_login).getVisibility());
    }

    /** Runs the data service as often as the provider (or a refresh) has started it. */
    private void runDataService() {
        int runs = 0;
        Intent intent;
        // Every queued service start is taken off the application's queue; only intents that name
        // WidgetDataService are run, and the others are dropped.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (WidgetDataService.class.getName().equals(intent.getComponent().getClassName())) {
                // Each run builds the service with its own intent and calls onStartCommand with
                // flags 0 and start id 1.
                Robolectric.buildService(WidgetDataService.class, intent).create().startCommand(0, 1);
                runs++;
            }
        }
        // Each test expects the provider or a refresh to have started the service, so zero runs
        // fails at once.
        if (runs == 0) {
            throw new AssertionError("WidgetDataService was not started");
        }
        // Lets work that the service posted run before the widget is read.
        idle(200);
    }

    /** A hand scene 回家 that turns the switch on, added in the cloud. */
    private JSONObject addHomeScene(JSONObject device) {
        // fastjson accepts the unquoted keys and single quotes. executeType 1 files the scene
        // under hand, because the cloud's scene list puts every executeType other than 2 there.
        JSONObject fields = JSON.parseObject("{sceneName:'回家',executeType:1,sceneType:7,actionData:[]}");
        fields.getJSONArray("actionData").add(SceneTest.switchOn(device));
        return cloud.addScene(device.getIntValue("homeId"), fields);
    }
}
