/*
 * Logs into the demo account and works each device's settings screen, reached from its control
 * screen: renaming, moving to another room, the offline warning, unbinding, related scenes and
 * pinning a launcher shortcut, then opening devices from that shortcut. switchDetail and airDetail
 * open the one-way switch's and the air-con unit's settings from their cards. pinShortcut pins
 * through the settings button and returns the shortcut's intent. Results are checked in the
 * cloud's device records, in toasts and in which activities start or finish. One test drops the
 * app's MQTT client and caches by reflection, so the shortcut starts as in a new process.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.widget.Switch;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.ui.activity.LaunchActivity;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.device.check.AirConditionInnerDetailActivity;
import com.zenvanor.ssy.ui.activity.device.check.CommDeviceDetailActivity;
import com.zenvanor.ssy.ui.activity.device.check.FloorWarmDetailActivity;
import com.zenvanor.ssy.ui.activity.device.check.SelectRoomActivity;
import com.zenvanor.ssy.ui.activity.device.control.FloorWarmActivity;
import com.zenvanor.ssy.ui.activity.device.control.OneWaySwitchActivity;
import com.zenvanor.ssy.ui.activity.device.control.WuLianAirConditioningActivity;
import com.zenvanor.ssy.ui.activity.scene.SceneRelateDeviceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/** D3 the common device settings (rename, room, offline warning, unbind, related scenes, shortcut) and D4 its shortcut. */
public class DeviceDetailTest extends DeviceScreens {
    /**
     * Phone number that each test here seeds the demo account under.
     */
    private static final String PHONE = "13800000202";

    /**
     * Opens the card named 一路开关, then the control screen's detail button, and returns the settings
     * activity started from there.
     */
    private CommDeviceDetailActivity switchDetail(MainActivity main) {
        OneWaySwitchActivity control = openCard(main, "一路开关", OneWaySwitchActivity.class);
        click(control, R.id.comm_control_detail_btn);
        return follow(control, CommDeviceDetailActivity.class);
    }

    /**
     * inputDialog enters the name into the dialog that the name button opens.
     */
    private static void rename(CommDeviceDetailActivity detail, String name) {
        click(detail, R.id.switch_name_btn);
        inputDialog(name);
    }

    /**
     * A rename must reach both the cloud record and the screen. Picking 卧室 must change the
     * record's roomId, toast "添加成功" and close the room list.
     */
    @Test
    public void renameAndMoveToAnotherRoomAreStoredInTheCloud() {
        MainActivity main = loginDemo(PHONE);
        JSONObject am = device(PHONE, "Am");
        // Copied into an int now, because am is the cloud's live object and its roomId changes
        // with the move.
        int livingRoom = am.getIntValue("roomId");
        CommDeviceDetailActivity detail = switchDetail(main);
        // sleep mode and the desktop shortcut are the air-con unit's, not a switch's
        assertFalse(detail.findViewById(R.id.switch_sleep_btn).isShown());
        assertFalse(detail.findViewById(R.id.add_shortcut).isShown());
        rename(detail, "客厅灯");
        // cloud.device looks the record up by subIotId on every poll.
        waitFor("the new name in the cloud", () -> "客厅灯".equals(cloud.device(am.getString("subIotId")).getString("deviceName")), 10000);
        waitFor("the new name on the screen", () -> "客厅灯".equals(textOf(detail, R.id.switch_name_text)), 10000);

        click(detail, R.id.switch_room_btn);
        SelectRoomActivity rooms = follow(detail, SelectRoomActivity.class);
        waitText(rooms, "卧室");
        clickRow(rooms.getWindow().getDecorView(), "卧室", R.id.sel_room_container);
        waitFor("the new room in the cloud", () -> cloud.device(am.getString("subIotId")).getIntValue("roomId") != livingRoom, 10000);
        waitFor("the answer", () -> ShadowToast.showedToast("添加成功"), 5000);
        assertTrue(rooms.isFinishing());
    }

    /**
     * A name that another of the user's devices already has ("环境检测仪") must be refused with
     * "设备名称重复", and the cloud keeps "一路开关".
     */
    @Test
    public void aNameAnotherDeviceHasIsRefused() {
        MainActivity main = loginDemo(PHONE);
        CommDeviceDetailActivity detail = switchDetail(main);
        rename(detail, "环境检测仪");
        // A second of idling lets the request and its toast complete, since the latest toast is
        // read once, not polled.
        idle(1000);
        assertEquals("设备名称重复", ShadowToast.getTextOfLatestToast());
        assertEquals("一路开关", device(PHONE, "Am").getString("deviceName"));
    }

    /**
     * Flips the offline-warning switch, closes the screen and opens a new one from the same
     * intent; the new screen must show the flipped state read back from the cloud.
     */
    @Test
    public void offlineWarningSwitchIsKeptByTheCloud() {
        MainActivity main = loginDemo(PHONE);
        CommDeviceDetailActivity detail = switchDetail(main);
        Switch warn = detail.findViewById(R.id.switch_offline_warn);
        // The idle lets the loaded state arrive, so before holds that state and not the switch's
        // initial one.
        idle(1000);
        boolean before = warn.isChecked();
        tap(warn);
        idle(1000);
        detail.finish();
        // A new activity built from the old screen's intent loads the device again, so its switch
        // state comes from the cloud.
        CommDeviceDetailActivity again = start(CommDeviceDetailActivity.class, detail.getIntent());
        waitFor("the stored warning state", () -> ((Switch) again.findViewById(R.id.switch_offline_warn)).isChecked() != before, 10000);
    }

    @Test
    public void unbindRemovesTheDeviceAndGoesHome() {
        MainActivity main = loginDemo(PHONE);
        JSONObject am = device(PHONE, "Am");
        CommDeviceDetailActivity detail = switchDetail(main);
        click(detail, R.id.switch_unbind_btn);
        clickDialogText("确定");
        // cloud.device gives null once the device is unbound.
        waitFor("the unbind", () -> cloud.device(am.getString("subIotId")) == null, 10000);
        follow(detail, MainActivity.class);
        assertTrue(ShadowToast.showedToast("解绑成功"));
        assertTrue(detail.isFinishing());
    }

    /** The air-con unit's settings: its scenes, then a launcher shortcut that opens the unit again. */
    private AirConditionInnerDetailActivity airDetail(MainActivity main) {
        // 空调1 is the air-con unit's card name in the demo account.
        WuLianAirConditioningActivity control = openCard(main, "空调1", WuLianAirConditioningActivity.class);
        click(control, R.id.comm_control_detail_btn);
        return follow(control, AirConditionInnerDetailActivity.class);
    }

    private Intent pinShortcut(android.app.Activity detail) {
        return pinShortcut(detail, "空调1");
    }

    /**
     * The first tap on add_shortcut brings up a dialog whose "去设置" button is pressed, and the
     * second tap pins. Exactly one pinned shortcut labelled name is expected, so each test pins
     * only once.
     */
    private Intent pinShortcut(android.app.Activity detail, String name) {
        click(detail, R.id.add_shortcut);
        clickDialogText("去设置");
        click(detail, R.id.add_shortcut);
        // The pinned list comes from Robolectric's ShortcutManager for this test's application.
        List<ShortcutInfo> pinned = detail.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals(name, pinned.get(0).getShortLabel().toString());
        return pinned.get(0).getIntent();
    }

    /**
     * Adds a scene that acts on the unit, then checks the unit's settings show sleep mode and list
     * that scene. Opening the shortcut's intent must then keep the unit's control screen open with
     * title 空调1.
     */
    @Test
    public void airConUnitListsItsScenesAndItsShortcutOpensIt() throws Exception {
        MainActivity main = loginDemo(PHONE);
        JSONObject op = device(PHONE, "Op");
        addScene(op, "回家");
        AirConditionInnerDetailActivity detail = airDetail(main);
        assertTrue(detail.findViewById(R.id.switch_sleep_btn).isShown());
        click(detail, R.id.ll_relative_scene);
        waitText(follow(detail, SceneRelateDeviceActivity.class), "回家");

        Intent shortcut = pinShortcut(detail);
        WuLianAirConditioningActivity opened = start(WuLianAirConditioningActivity.class, shortcut);
        assertFalse(opened.isFinishing());
        assertEquals("空调1", textOf(opened, R.id.comm_control_title));
    }

    @Test
    public void floorHeaterShortcutOpensItsOwnPanel() {
        // Opens the floor-heating card's settings from its control screen; the shortcut pinned
        // there must target FloorWarmActivity.
        FloorWarmActivity control = openCard(loginDemo(PHONE), "地暖温控器", FloorWarmActivity.class);
        click(control, R.id.comm_control_detail_btn);
        FloorWarmDetailActivity detail = follow(control, FloorWarmDetailActivity.class);
        // temperature calibration is the LKM thermostat's (Th) only
        assertFalse(detail.findViewById(R.id.ll_temperature_check_btn).isShown());
        Intent shortcut = pinShortcut(detail, "地暖温控器");
        assertEquals(FloorWarmActivity.class.getName(), shortcut.getComponent().getClassName());
    }

    /**
     * Once the unit is removed in the cloud and the app's cached device list no longer has it, the
     * shortcut must toast "设备已失效" and finish.
     */
    @Test
    public void shortcutOfADeviceNoLongerInTheHomeIsInvalid() {
        MainActivity main = loginDemo(PHONE);
        JSONObject op = device(PHONE, "Op");
        Intent shortcut = pinShortcut(airDetail(main));
        cloud.removeDevice(op.getString("subIotId"));
        // Polling the DeviceStateCache ensures the app has taken in the removal before the
        // shortcut is used.
        waitFor("the home to drop the unit", () -> DeviceStateCache.getInstance().getDevListCache().stream()
                .noneMatch(d -> "空调1".equals(d.getString("deviceName"))), 15000);
        WuLianAirConditioningActivity opened = start(WuLianAirConditioningActivity.class, shortcut);
        assertEquals("设备已失效", ShadowToast.getTextOfLatestToast());
        assertTrue(opened.isFinishing());
    }

    /**
     * Ends the app's process state, then expects the shortcut's screen to finish into
     * LaunchActivity, which goes on to MainActivity and then to the unit's control screen.
     */
    @Test
    public void shortcutWithoutASessionStartsTheAppAndThenOpensTheDevice() throws Exception {
        MainActivity main = loginDemo(PHONE);
        Intent shortcut = pinShortcut(airDetail(main));
        // the app's process ends: no activity, no MQTT client and no cached state are left
        finishAll();
        // release is called on the old instance before its reference is dropped; the three fields
        // are then nulled as a new process would have them.
        MqttApp.getInstance().release();
        clearStatic(MqttApp.class, "mMqttApp");
        clearStatic(com.zenvanor.ssy.network.mqtt.bean.MqttCommonInfos.class, "mInstance");
        clearStatic(DeviceStateCache.class, "mDeviceStateCache");

        WuLianAirConditioningActivity first = start(WuLianAirConditioningActivity.class, shortcut);
        // With no session, the screen finishes at once and hands over to LaunchActivity.
        assertTrue(first.isFinishing());
        LaunchActivity launch = follow(first, LaunchActivity.class);
        // the app's timers (splash ad, the Home tab's look for the stored device after one second) run in real time here
        MainActivity home = followInRealTime(launch, MainActivity.class);
        WuLianAirConditioningActivity opened = followInRealTime(home, WuLianAirConditioningActivity.class);
        assertEquals("空调1", textOf(opened, R.id.comm_control_title));
    }

    /**
     * Each round advances the main looper by 10 ms and sleeps 10 ms, for up to 20 s of wall time,
     * so that timers depending on real time fire. follow is called only once the next started
     * activity is of the wanted class.
     */
    private static <T extends android.app.Activity> T followInRealTime(android.app.Activity from, Class<T> cls) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
            Intent next = shadowOf(from).peekNextStartedActivity();
            if (next != null && next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                return follow(from, cls);
            }
            if (next != null) {
                // An intent for another class is taken off the queue; otherwise peek would keep
                // returning it and the wanted one would never show.
                shadowOf(from).getNextStartedActivity();
            }
        }
        // Reached when nothing of that class was started within 20 seconds.
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    /** A hand scene of the user's home whose action runs the air-con unit at endpoint 1 (as the scene editor saves it). */
    private void addScene(JSONObject op, String name) throws Exception {
        // The unit's iotId and subIotId, with endpoint "1", svcId "3", cmdId "1" and cmdValue "1",
        // are sent as strings.
        JSONObject action = new JSONObject().fluentPut("sceneDeviceType", 2).fluentPut("devId", op.getString("iotId"))
                .fluentPut("subdevId", op.getString("subIotId")).fluentPut("endpoint", "1").fluentPut("svcId", "3")
                .fluentPut("cmdId", "1").fluentPut("cmdValue", "1").fluentPut("deviceName", "空调1");
        JSONObject scene = new JSONObject().fluentPut("homeId", op.getIntValue("homeId")).fluentPut("sceneName", name)
                .fluentPut("executeType", 1).fluentPut("actionData", new JSONArray().fluentAdd(action));
        // Posts the scene straight to the cloud's /api/scene with the user's accessToken header,
        // not through the app's screens.
        HttpURLConnection http = (HttpURLConnection) new URL(cloud.baseUrl() + "/api/scene").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.setRequestProperty("accessToken", cloud.user(PHONE).getString("accessToken"));
        try (OutputStream out = http.getOutputStream()) {
            out.write(scene.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        // An error status makes getInputStream throw an IOException, which fails the test there;
        // otherwise the body must contain "code":200.
        assertTrue(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":200"));
    }
}
