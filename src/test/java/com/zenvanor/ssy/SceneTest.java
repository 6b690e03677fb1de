/*
 * Drives the scene tab and the scene shortcut under Robolectric against the fake cloud that
 * CloudTest provides. Each test logs in the demo account and seeds scenes straight into the cloud.
 * It then taps through the UI and waits until the cloud's state, the screen text or a toast shows
 * the outcome. Helpers build a hand scene with one switch action, find the scene page, and read a
 * scene's current copy back from the cloud. Raw HTTP calls to the cloud's base URL act as another
 * member. runShortcut replays a launcher shortcut and then runs the service intent it started by
 * hand, because Robolectric only records started services.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.SceneExecuteSceneService;
import com.zenvanor.ssy.ui.activity.TransparentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/** The scene tab (H1 my scenes, H8 the log) and running a scene from a launcher shortcut (H9). */
public class SceneTest extends CloudTest {
    /**
     * The demo account every test here logs in as; home() and every device lookup key on it.
     */
    private static final String PHONE = "13800000102";

    @Test
    public void myScenesRunAHandSceneAndToggleAnAutoScene() {
        MainActivity main = loginDemo(PHONE);
        JSONObject hand = addHandScene("回家", switchOn(device(PHONE, "Am")));
        // three hand scenes put the auto scene below the window's bottom
        addHandScene("离家", switchOn(device(PHONE, "Am")));
        addHandScene("睡眠", switchOn(device(PHONE, "Am")));
        // The auto scene is stored as switched on (startState 1), so the test can watch its
        // startState change once the switch is tapped.
        JSONObject auto = cloud.addScene(home(), JSON.parseObject("{sceneName:'早上好',executeType:2,startState:1,"
                + "conditionData:[{conditionType:2,conditionValue:'07:00'}]}"));
        View mine = openScenes(main);
        waitFor("my scenes", () -> texts(mine).contains("[回家]") && texts(mine).contains("[早上好]"), 15000);
        // Runs a hand scene from the hand list; the result is seen in the cloud, where the Am
        // device's 1.1.1 attribute becomes "1".
        clickText(main.findViewById(R.id.scene_mine_hand_list), "执行");
        waitFor("the switch to be on", () -> "1".equals(attr(device(PHONE, "Am"), "1.1.1")), 15000);
        // findViewById returns the first match in the hierarchy, which is this auto scene's switch
        // because the home has only one auto scene.
        tap(main.findViewById(R.id.item_scene_auto_switch_btn));
        waitFor("the auto scene turned off", () -> scene(auto).getIntValue("startState") == 2, 10000);
        // Toggling the auto scene must leave the hand scene's startState at 1.
        assertEquals(1, scene(hand).getIntValue("startState"));
    }

    @Test
    public void anAutoSceneThatCouldNotBeChangedShowsItsSwitchAsBefore() {
        MainActivity main = loginDemo(PHONE);
        JSONObject auto = cloud.addScene(home(), JSON.parseObject("{sceneName:'早上好',executeType:2,startState:1,"
                + "conditionData:[{conditionType:2,conditionValue:'07:00'}]}"));
        View mine = openScenes(main);
        waitFor("my scenes", () -> texts(mine).contains("[早上好]"), 15000);
        // another member deletes the scene meanwhile
        deleteScene(auto);
        // The scene is already gone from the cloud, so the change request fails.
        tap(main.findViewById(R.id.item_scene_auto_switch_btn));
        waitFor("the toast", () -> "修改失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // Gives the UI time to settle after the toast before the switch's state is read.
        idle(200);
        // The scene was on when listed, so after the failed change the switch must still show
        // checked.
        assertTrue(((android.widget.Switch) main.findViewById(R.id.item_scene_auto_switch_btn)).isChecked());
    }

    @Test
    public void aHandSceneWhoseDevicesAreGoneHasNoDeviceIcons() {
        MainActivity main = loginDemo(PHONE);
        // The action names ids the cloud has no device for, so no device icon can be resolved for
        // the scene.
        addHandScene("离家", switchOn(JSON.parseObject("{iotId:'SNGONE',subIotId:'ZGONE1'}")));
        View mine = openScenes(main);
        waitFor("my scenes", () -> texts(mine).contains("[离家]"), 15000);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_scene_device_icon_1).getVisibility());
    }

    @Test
    public void theLogShowsARunOfTheHomesScene() throws Exception {
        MainActivity main = loginDemo(PHONE);
        JSONObject hand = addHandScene("观影", switchOn(device(PHONE, "Am")));
        // another member's phone runs the scene
        get(cloud.baseUrl() + "/api/scene/execute/scene/" + hand.getIntValue("id") + "/" + cloud.user(PHONE).getString("uuid"));
        View tab = openScenes(main);
        clickText(tab, "日志");
        waitFor("the log entry", () -> texts(tab).contains("[观影]") && texts(tab).contains(" 执行成功]"), 15000);
        // The entry appears under the header for today.
        assertTrue(texts(tab).contains("[今天]"));
    }

    @Test
    public void theLogOpensASceneRunByAnotherDownToItsDeviceRow() {
        MainActivity main = loginDemo(PHONE);
        JSONObject inner = addHandScene("观影", switchOn(device(PHONE, "Am")));
        // An action with sceneDeviceType 1 points at another scene by id, so running the outer
        // scene runs the inner one.
        JSONObject outer = addHandScene("晚安", JSON.parseObject("{sceneDeviceType:1,sceneId:" + inner.getIntValue("id") + ",delayTime:0}"));
        get(cloud.baseUrl() + "/api/scene/execute/scene/" + outer.getIntValue("id") + "/" + cloud.user(PHONE).getString("uuid"));
        View tab = openScenes(main);
        clickText(tab, "日志");
        View log = main.findViewById(R.id.rv_scene_record);
        waitFor("the log entry", () -> findText(log, "晚安") != null, 15000);
        // Expands the outer scene's entry so that its inner scene is listed.
        clickText(log, "晚安");
        // the inner scene's device row opens as the last row of the log
        clickText(log, "观影");
        waitFor("the device row", () -> findText(log, "执行成功") != null, 15000);
    }

    @Test
    public void aRecommendedSceneForTheHomesFloorHeaterIsEnabled() {
        MainActivity main = loginDemo(PHONE);
        View tab = openScenes(main);
        clickText(tab, "推荐");
        waitFor("the recommendations", () -> findText(tab, "温暖回家") != null, 15000);
        assertTrue("a template for a valve the home lacks is not offered", findText(tab, "回家模式") == null);
        clickText(tab, "温暖回家");
        com.zenvanor.ssy.ui.activity.scene.detail.SceneDetailRecmdHandActivity recmd =
                follow(main, com.zenvanor.ssy.ui.activity.scene.detail.SceneDetailRecmdHandActivity.class);
        // Applying the template must create exactly one scene in the home.
        click(recmd, R.id.scene_detail_using_btn);
        waitFor("the scene made", () -> cloud.scenesOf(home()).size() == 1, 10000);
        JSONObject scene = cloud.scenesOf(home()).get(0);
        assertEquals("温暖回家", scene.getString("sceneName"));
        // The template's first action must target the home's Ap device by its subIotId.
        assertEquals(device(PHONE, "Ap").getString("subIotId"), scene.getJSONArray("actionData").getJSONObject(0).getString("subdevId"));
    }

    @Test
    public void aSceneShortcutRunsTheSceneThroughTheService() {
        loginDemo(PHONE);
        JSONObject hand = addHandScene("睡眠", switchOn(device(PHONE, "Am")));
        // The shortcut carries only the scene's id and name, so the service has to run the scene
        // from those.
        runShortcut(hand);
        waitFor("the toast", () -> "场景执行成功".equals(ShadowToast.getTextOfLatestToast()), 15000);
        waitFor("the switch to be on", () -> "1".equals(attr(device(PHONE, "Am"), "1.1.1")), 15000);
    }

    @Test
    public void aShortcutOfADeletedSceneIsRefused() {
        loginDemo(PHONE);
        JSONObject hand = addHandScene("睡眠", switchOn(device(PHONE, "Am")));
        // A second scene is added, so the home still has a scene after the first one is deleted.
        addHandScene("起床", switchOn(device(PHONE, "Am")));
        deleteScene(hand);
        runShortcut(hand);
        waitFor("the toast", () -> "场景已失效".equals(ShadowToast.getTextOfLatestToast()), 15000);
        // The refused shortcut must not run anything, so the switch stays "0".
        assertEquals("0", attr(device(PHONE, "Am"), "1.1.1"));
    }

    // ---- helpers ----

    /** The launcher fires the pinned scene shortcut: TransparentActivity, then the service it starts. */
    private void runShortcut(JSONObject scene) {
        // Waits for the home to load before the shortcut is replayed.
        waitForHome();
        JSONObject data = new JSONObject();
        // Puts the id in as a string; deviceName carries the scene's name as the shortcut's label.
        data.put("sceneId", scene.getString("id"));
        data.put("deviceName", scene.getString("sceneName"));
        TransparentActivity transparent = start(TransparentActivity.class, new Intent().putExtra("data", data.toJSONString()));
        Intent service = shadowOf(transparent).getNextStartedService();
        // Drains the queue of started services and skips any other service until the scene service
        // is found, or the queue is empty and service is null.
        while (service != null && !SceneExecuteSceneService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(transparent).getNextStartedService();
        }
        assertTrue("the scene service is started", service != null);
        // handleIntent runs the service's work synchronously on the test thread, so the tests only
        // wait for the toast and the cloud change afterwards.
        Robolectric.buildIntentService(SceneExecuteSceneService.class, service).handleIntent();
    }

    private void deleteScene(JSONObject scene) {
        get(cloud.baseUrl() + "/api/scene/del?id=" + scene.getIntValue("id"), "POST");
    }

    /**
     * Switches the main pager to page 1, then climbs up from the scene view pager until it reaches
     * a view that also holds the tab layout. Text searches on the result then see both the tabs
     * and the pages. If no ancestor holds the tabs, the walk stops at the root.
     */
    static View openScenes(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.tab_view_pager)).setCurrentItem(1);
        idle(500);
        View tabs = main.findViewById(R.id.scene_manage_tab_layout);
        View page = main.findViewById(R.id.scene_manage_view_pager);
        while (page.getParent() instanceof View && !isAncestor(page, tabs)) {
            page = (View) page.getParent();
        }
        return page;
    }

    private static boolean isAncestor(View group, View child) {
        // Walks the parent chain from child upward, ending when a parent is not a View; a view
        // counts as its own ancestor.
        for (View v = child; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == group) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a scene record with the given name and a single action, stores it in the demo home
     * through the cloud, and returns the stored record so callers can read its id.
     */
    JSONObject addHandScene(String name, JSONObject action) {
        JSONObject fields = new JSONObject();
        fields.put("sceneName", name);
        fields.put("executeType", 1);
        fields.put("sceneType", 7);
        fields.put("actionData", new com.alibaba.fastjson.JSONArray());
        fields.getJSONArray("actionData").add(action);
        return cloud.addScene(home(), fields);
    }

    /** The action OneSwitchActivity builds for "turn the switch on". */
    static JSONObject switchOn(JSONObject device) {
        // Only devId and subdevId come from the device (its iotId and subIotId); every other field
        // is fixed.
        return JSON.parseObject("{sceneDeviceType:2,cmds:[{cmdId:'1',cmdValue:''}],endpoint:'1',nodeType:1,devType:'Am',"
                + "svcId:'1',factoryId:2,delayTime:0,sceneId:0,devId:'" + device.getString("iotId") + "',subdevId:'"
                + device.getString("subIotId") + "'}");
    }

    int home() {
        // The home id is read from the account's GW06 device.
        return device(PHONE, "GW06").getIntValue("homeId");
    }

    JSONObject scene(JSONObject scene) {
        // Locks on the cloud while reading its scene list, because the app's requests change that
        // list from other threads.
        synchronized (cloud) {
            for (JSONObject s : cloud.scenesOf(home())) {
                if (s.getIntValue("id") == scene.getIntValue("id")) {
                    return s;
                }
            }
        }
        // A scene missing from the cloud yields an empty object, so getIntValue on it gives 0.
        return new JSONObject();
    }

    static String get(String url) {
        return get(url, "GET");
    }

    /**
     * Sends a request with the given method and returns the response body decoded as UTF-8.
     */
    static String get(String url, String method) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            // getInputStream throws for HTTP error statuses, so a rejected request also fails the
            // test.
            return new String(connection.getInputStream().readAllBytes(), "UTF-8");
        } catch (java.io.IOException e) {
            // Turns any I/O failure into a test failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /**
     * Shortcut to the Robolectric application for the tests that use this class's helpers.
     */
    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
