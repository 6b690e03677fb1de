/*
 * Logs into the seeded demo account and opens the living room (客厅) page on the Home tab, then
 * works the room's comfort-scene screens through AppDriver helpers. Results are checked in the
 * cloud's comfortRoom records and in the room's bigSwitch value. The helpers roomPage,
 * switchToWinter, pick, openEffectTime and movedHour carry the navigation each test repeats.
 * Private fields are read by reflection so the waits can see data the screens load asynchronously.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Switch;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.home.HomeFragment;
import com.zenvanor.ssy.ui.activity.home.HomeRoomFragment;
import com.zenvanor.ssy.ui.activity.scene.detail.ComfortSceneDetailActivity;
import com.zenvanor.ssy.ui.activity.scene.detail.SceneEffectTimeActivity;
import com.zenvanor.ssy.ui.activity.scene.detail.SelectModeTypeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A room's comfort scene: enabling it from the room page's comfort card, and the room's big switch. */
public class ComfortTest extends HomeBase {
    /**
     * Phone number that each test seeds the demo account under and logs in with.
     */
    private static final String PHONE = "13800000241";

    /** The Home tab's page of the room, brought to the front. */
    private View roomPage(MainActivity main, String room) throws Exception {
        // Scans every fragment of MainActivity and keeps the last HomeFragment; the page search
        // below needs it to be non-null.
        HomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = (HomeFragment) f;
            }
        }
        // Room pages are matched on their private zoneName field, so renaming that field makes the
        // lookup fail with NoSuchFieldException.
        java.lang.reflect.Field name = HomeRoomFragment.class.getDeclaredField("zoneName");
        name.setAccessible(true);
        // the Home tab builds new pages when it reloads the rooms (as after a scene is enabled): a page
        // replaced while it is brought up has no view, so look again
        for (int tries = 0; tries < 20; tries++) {
            // Each try re-reads the child fragment list, because a reload replaces the page
            // objects. A try that finds no page of that name returns at once without idling, so
            // the 20 tries only take time when the page is found but has no view.
            List<Fragment> pages = home.getChildFragmentManager().getFragments();
            for (int i = 0; i < pages.size(); i++) {
                // The page's index in the child fragment list is used as the ViewPager item, so
                // the two orders are taken to match.
                if (pages.get(i) instanceof HomeRoomFragment && room.equals(name.get(pages.get(i)))) {
                    ((ViewPager) main.findViewById(R.id.vp_home_room)).setCurrentItem(i);
                    // Half a second of idling lets the pager settle on the item and lets the
                    // fragment create its view.
                    idle(500);
                    // A null view means the page was swapped out while it was being shown, so the
                    // break starts the next try with a fresh list.
                    if (pages.get(i).getView() != null) {
                        passGuide(main);
                        return pages.get(i).getView();
                    }
                    break;
                }
            }
        }
        // Reached when 20 tries found no page of that name that had a view.
        throw new AssertionError("no page of " + room);
    }

    /**
     * Opens the effect-time screen from the comfort detail's row and returns the activity that was
     * started from it.
     */
    private SceneEffectTimeActivity openEffectTime(ComfortSceneDetailActivity comfort) {
        click(comfort, R.id.scene_recmd_detail_effect_time_btn);
        return follow(comfort, SceneEffectTimeActivity.class);
    }

    /** The time's hour wheel (start or end) turned to `hour`, the minute left where it opened, saved: the page's time. */
    private String movedHour(ComfortSceneDetailActivity comfort, SceneEffectTimeActivity time, int timeBtn, int hour) {
        click(time, timeBtn);
        turnWheels(hour);
        click(time, R.id.scene_time_save_btn);
        // The saved time goes back to the comfort detail before its description is read.
        returnResult(comfort, time);
        String shown = textOf(comfort, R.id.scene_recmd_detail_time_desc);
        // The description is days, a space, then the time range, and the text after the first
        // space is returned. For example, "<days> 22:40~次日22:10" gives "22:40~次日22:10". With no
        // space, indexOf gives -1 and the whole text comes back.
        return shown.substring(shown.indexOf(' ') + 1);
    }

    /**
     * Reads the rooms of the user's 我的家 home from the cloud on every call, so roomId and bigSwitch
     * are current when polled; returns null when no room has that name.
     */
    private JSONObject room(String name) {
        for (JSONObject room : cloud.roomsIn(homeNamed(PHONE, "我的家").getIntValue("homeId"))) {
            if (name.equals(room.getString("roomName"))) {
                return room;
            }
        }
        return null;
    }

    /**
     * Enables the living room's comfort scene from its card and expects one comfortRoom record for
     * that room with comfortType 1, and bigSwitch at 1. It then refreshes the page and turns the
     * big switch off, which the cloud stores as 2.
     */
    @Test
    public void theComfortSceneIsEnabledFromTheRoomPageAndTheBigSwitchTurnsItOff() throws Exception {
        MainActivity main = loginDemo(PHONE);
        // Waiting for the three room tabs ensures the room pages exist before roomPage looks for
        // them.
        waitScreen(main, "[全部] [客厅] [卧室]");
        View page = roomPage(main, "客厅");
        tap(page.findViewById(R.id.rl_smart_scene_set_hava_env));
        ComfortSceneDetailActivity comfort = follow(main, ComfortSceneDetailActivity.class);
        // Taps past the page's guide into the scene's settings.
        click(comfort, R.id.tv_use_smart);
        View enable = comfort.findViewById(R.id.scene_detail_using_btn);
        // mActionDatas is private; reflection lets the wait see when the room's devices have
        // filled the action list.
        java.lang.reflect.Field actions = ComfortSceneDetailActivity.class.getDeclaredField("mActionDatas");
        actions.setAccessible(true);
        // the room's air-con units become the scene's actions once the room's devices are read
        waitFor("the scene's actions", () -> {
            // The lambda cannot throw a checked exception, so IllegalAccessException counts as not
            // ready and the wait keeps polling.
            try {
                return !((List<?>) actions.get(comfort)).isEmpty() && enable.isEnabled();
            } catch (IllegalAccessException e) {
                return false;
            }
        }, 15000);
        // The whole screen text is the failure message, so a "设备已删除" shown for any action's device
        // is printed with its context.
        assertFalse(screen(comfort), screen(comfort).contains("设备已删除"));
        tap(enable);
        waitToast("启用成功");
        List<JSONObject> scenes = cloud.records("comfortRoom");
        assertEquals(1, scenes.size());
        assertEquals(room("客厅").getIntValue("roomId"), scenes.get(0).getIntValue("roomId"));
        assertEquals(1, scenes.get(0).getIntValue("comfortType"));
        // bigSwitch reaches 1 only after the toast, so it is polled rather than asserted.
        waitFor("the big switch on", () -> room("客厅").getIntValue("bigSwitch") == 1, 10000);

        // back on the room page, pulled to refresh
        page = roomPage(main, "客厅");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) page.findViewById(R.id.home_refresh_layout)).autoRefresh();
        // roomPage is called again on each poll because the refresh can replace the page and its
        // switch. Exceptions count as not yet, but roomPage's AssertionError is an Error, escapes
        // the catch and fails the test.
        waitFor("the switch shown on", () -> {
            try {
                return ((Switch) roomPage(main, "客厅").findViewById(R.id.execute_delay_switch_btn_device)).isChecked();
            } catch (Exception e) {
                return false;
            }
        }, 15000);
        // The switch is fetched once more after the wait, from the current page, because a switch
        // seen during polling may belong to a page that was since replaced.
        Switch bigSwitch = roomPage(main, "客厅").findViewById(R.id.execute_delay_switch_btn_device);
        tap(bigSwitch);
        // 2 is the value the cloud holds when the switch is off, the same value a room without a
        // scene keeps in theBigSwitchCannotTurnOnARoomWithNoComfortScene.
        waitFor("the big switch off", () -> room("客厅").getIntValue("bigSwitch") == 2, 10000);
        assertFalse(bigSwitch.isChecked());
    }

    /**
     * After switching to winter and picking 15℃, the stored scene must have comfortType 4 and
     * temperature 15, while humidity keeps 40.
     */
    @Test
    public void theTargetsPickedAfterSwitchingToWinterAreStored() throws Exception {
        MainActivity main = loginDemo(PHONE);
        waitScreen(main, "[全部] [客厅] [卧室]");
        tap(roomPage(main, "客厅").findViewById(R.id.rl_smart_scene_set_hava_env));
        ComfortSceneDetailActivity comfort = follow(main, ComfortSceneDetailActivity.class);
        click(comfort, R.id.tv_use_smart);
        switchToWinter(comfort);
        pick(comfort, R.id.tv_setting_temperature, "15℃");
        // heating has a temperature target only: its humidity row is hidden and keeps the winter default
        assertFalse(comfort.findViewById(R.id.tv_setting_humidity).isShown());
        click(comfort, R.id.scene_detail_using_btn);
        waitToast("启用成功");
        // get(0) holds because this test enables only one scene.
        JSONObject scene = cloud.records("comfortRoom").get(0);
        assertEquals(4, scene.getIntValue("comfortType"));
        assertEquals(15, scene.getIntValue("targetTemperature"));
        assertEquals(40, scene.getIntValue("targetHumidity"));
    }

    /**
     * Enables the summer scene, adds a winter record to the cloud behind the app, then saves a new
     * target on a reopened page after switching to winter; only the winter record may take it.
     */
    @Test
    public void aTargetSavedAfterSwitchingModeChangesThatModesSceneOnly() throws Exception {
        MainActivity main = loginDemo(PHONE);
        waitScreen(main, "[全部] [客厅] [卧室]");
        tap(roomPage(main, "客厅").findViewById(R.id.rl_smart_scene_set_hava_env));
        ComfortSceneDetailActivity comfort = follow(main, ComfortSceneDetailActivity.class);
        click(comfort, R.id.tv_use_smart);
        java.lang.reflect.Field actions = ComfortSceneDetailActivity.class.getDeclaredField("mActionDatas");
        actions.setAccessible(true);
        waitFor("the scene's actions", () -> {
            try {
                return !((List<?>) actions.get(comfort)).isEmpty() && comfort.findViewById(R.id.scene_detail_using_btn).isEnabled();
            } catch (IllegalAccessException e) {
                return false;
            }
        }, 15000);
        click(comfort, R.id.scene_detail_using_btn);
        waitToast("启用成功");
        click(comfort, R.id.lin_left_zidingyi);
        // Leaving by the left button must finish the page before the cloud is changed, so the
        // reopened page reads the added record.
        assertTrue(comfort.isFinishing());
        // the room has a winter heating scene (comfortType 4) too
        JSONObject summer = cloud.records("comfortRoom").get(0);
        int summerTemperature = summer.getIntValue("targetTemperature");
        // The copy keeps the summer record's roomId and other fields; its id is removed so that it
        // is not the same record as the summer one.
        JSONObject winter = summer.clone();
        winter.remove("id");
        winter.put("comfortType", 4);
        winter.put("targetTemperature", 20);
        cloud.addRecord("comfortRoom", winter);
        tap(roomPage(main, "客厅").findViewById(R.id.rl_smart_scene_set_hava_env));
        ComfortSceneDetailActivity again = follow(main, ComfortSceneDetailActivity.class);
        // The reopened page may or may not show its guide, so its button is tapped only when it is
        // shown.
        if (again.findViewById(R.id.tv_use_smart).isShown()) {
            click(again, R.id.tv_use_smart);
        }
        waitFor("the summer scene", () -> again.findViewById(R.id.scene_recmd_detail_effect_time_btn).isShown(), 10000);
        switchToWinter(again);
        pick(again, R.id.tv_setting_temperature, "15℃");
        click(again, R.id.lin_right_zidingyi);
        // The asserts below read the summer and winter objects themselves, so they rely on the
        // cloud keeping and updating those same objects.
        waitFor("the scene saved", again::isFinishing, 10000);
        // the heating scene takes the target; the summer scene keeps its own
        assertEquals(1, summer.getIntValue("comfortType"));
        assertEquals(summerTemperature, summer.getIntValue("targetTemperature"));
        assertEquals(15, winter.getIntValue("targetTemperature"));
    }

    /** Switches the scene to winter heating on the mode screen, past its warning, and comes back. */
    private static void switchToWinter(ComfortSceneDetailActivity comfort) {
        click(comfort, R.id.tv_label_mode_type);
        SelectModeTypeActivity mode = follow(comfort, SelectModeTypeActivity.class);
        click(mode, R.id.rl_winter);
        // "继续切换" confirms the warning dialog that the mode change brings up.
        clickDialogText("继续切换");
        // The mode screen finishes once it has stored the mode; only then is its result passed
        // back to the comfort detail.
        waitFor("the mode stored", mode::isFinishing, 10000);
        returnResult(comfort, mode);
    }

    /** Taps the target and picks the value on the wheel that opens. */
    private static void pick(ComfortSceneDetailActivity comfort, int id, String value) {
        click(comfort, id);
        // The wheel opens in a PopupWindow, found as the latest one Robolectric's shadow
        // application recorded.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        WheelPicker wheel = popup.findViewById(R.id.popup_wheel_picker);
        // The position is the value's index in the wheel's data; a value that is not on the wheel
        // gives -1.
        wheel.setSelectedItemPosition(wheel.getData().indexOf(value));
        tap(popup.findViewById(R.id.popup_confirm_btn));
    }

    /**
     * Without a comfort scene, tapping the big switch must show a dialog with "请先设置该房间的舒适场景",
     * leave the switch off and bigSwitch at 2, and add no record.
     */
    @Test
    public void theBigSwitchCannotTurnOnARoomWithNoComfortScene() throws Exception {
        MainActivity main = loginDemo(PHONE);
        waitScreen(main, "[全部] [客厅] [卧室]");
        Switch bigSwitch = roomPage(main, "客厅").findViewById(R.id.execute_delay_switch_btn_device);
        // Waits until the switch is enabled, so that the tap is not made on a disabled view.
        waitFor("the switch to be usable", bigSwitch::isEnabled, 15000);
        tap(bigSwitch);
        // latestDialog may be null or an earlier dialog that is already closed, so both are
        // checked before its texts are read.
        waitFor("the refusal", () -> latestDialog() != null && latestDialog().isShowing()
                && texts(latestDialog().getWindow().getDecorView()).contains("请先设置该房间的舒适场景"), 10000);
        assertFalse(bigSwitch.isChecked());
        assertEquals(2, room("客厅").getIntValue("bigSwitch"));
        assertTrue(cloud.records("comfortRoom").isEmpty());
    }

    /**
     * Adds two comfortRoom records for the living room straight into the cloud, then checks the
     * days and hours that the detail, effect-time and auto-open screens show for them.
     */
    @Test
    public void theAutoOpenSceneShowsItsSavedDaysAndHours() throws Exception {
        MainActivity main = loginDemo(PHONE);
        waitScreen(main, "[全部] [客厅] [卧室]");
        // Record 7 has type 2, effectDay "1,1,0,0,0,0,0" and 08:00:00–18:00:00; the last assert
        // expects it shown as "周一、二 08:00:00~18:00:00".
        cloud.addRecord("comfortRoom", com.alibaba.fastjson.JSON.parseObject("{id:7,comfortType:2,startState:1,effectTimeState:1,effectDay:'1,1,0,0,0,0,0',"
                + "effectStartTime:'08:00:00',effectEndTime:'18:00:00',conditionData:[],actionData:[]}").fluentPut("roomId", room("客厅").getIntValue("roomId")));
        // the auto-open row shows for a comfort scene in use, as the summer scene here
        cloud.addRecord("comfortRoom", com.alibaba.fastjson.JSON.parseObject("{id:6,comfortType:1,startState:1,effectDay:'0,1,0,1,0,1,0',"
                + "effectStartTime:'06:40:00',effectEndTime:'22:10:00',conditionData:[],actionData:[]}")
                .fluentPut("roomId", room("客厅").getIntValue("roomId")));
        tap(roomPage(main, "客厅").findViewById(R.id.rl_smart_scene_set_hava_env));
        ComfortSceneDetailActivity comfort = follow(main, ComfortSceneDetailActivity.class);
        // the page shows the guide first unless it had read the scene before the tap
        if (comfort.findViewById(R.id.tv_use_smart).isShown()) {
            click(comfort, R.id.tv_use_smart);
        }
        waitFor("the auto-open row", () -> comfort.findViewById(R.id.scene_recmd_detail_auto_open_btn).isShown(), 10000);
        // once the page shows the scene's time (the same day: no 次日), its effect time opens on the days 周二、四、六, with no preset picked
        waitFor("the scene's time", () -> textOf(comfort, R.id.scene_recmd_detail_time_desc).endsWith("06:40~22:10"), 10000);
        // effectTimePicks joins the texts of the picked rows in screen order, so three days and no
        // preset give exactly this string.
        assertEquals("周二周四周六", effectTimePicks(openEffectTime(comfort)));
        // reopened and moved by an hour wheel, the time ends 次日 only where it crosses midnight
        assertEquals("22:40~次日22:10", movedHour(comfort, openEffectTime(comfort), R.id.effect_start_time_btn, 22));
        // The end moved to 05:10 is still earlier than 22:40, so 次日 stays.
        assertEquals("22:40~次日05:10", movedHour(comfort, openEffectTime(comfort), R.id.effect_end_time_btn, 5));
        // The start 04:40 is now earlier than 05:10, so both times fall on the same day and 次日
        // goes away.
        assertEquals("04:40~05:10", movedHour(comfort, openEffectTime(comfort), R.id.effect_start_time_btn, 4));
        click(comfort, R.id.scene_recmd_detail_auto_open_btn);
        com.zenvanor.ssy.ui.activity.scene.detail.AutoOpenSmartTemputerActivity open =
                follow(comfort, com.zenvanor.ssy.ui.activity.scene.detail.AutoOpenSmartTemputerActivity.class);
        // The auto-open screen reads record 7, with seconds kept in its times.
        waitFor("the hours", () -> textOf(open, R.id.scene_recmd_detail_time_desc).endsWith("08:00:00~18:00:00"), 10000);
        assertEquals("周一、二 08:00:00~18:00:00", textOf(open, R.id.scene_recmd_detail_time_desc));
    }
}
