/*
 * Builds and edits scenes through the scene screens, then reads the saved scene back from the
 * cloud with scenes() and checks its fields. Creation goes from the type picker to a create
 * screen, then a device or condition picker and its step screens. Each step's result is delivered
 * back to the create screen. Edit tests seed a manual scene with addHandScene and open it with
 * openHandScene. Several tests start one step screen directly through its static skipActivity,
 * passing the data it expects, to check that screen alone. Popups, dialogs and toasts are reached
 * through Robolectric shadows and latestDialog.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static com.zenvanor.ssy.SceneTest.openScenes;
import static com.zenvanor.ssy.SceneTest.switchOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.scene.SceneSettingActivity;
import com.zenvanor.ssy.ui.activity.scene.create.SceneCreateAutoActivity;
import com.zenvanor.ssy.ui.activity.scene.create.SceneCreateChooseConditionTypeActivity;
import com.zenvanor.ssy.ui.activity.scene.create.SceneCreateHandActivity;
import com.zenvanor.ssy.ui.activity.scene.create.SceneCreateSelectIconActivity;
import com.zenvanor.ssy.ui.activity.scene.create.SceneCreateSelectTypeActivity;
import com.zenvanor.ssy.ui.activity.scene.detail.SceneConditionSettingParamsActivity;
import com.zenvanor.ssy.ui.activity.scene.detail.SceneDetailAutoActivity;
import com.zenvanor.ssy.ui.activity.scene.detail.SceneDetailHandActivity;
import com.zenvanor.ssy.ui.activity.scene.detail.SceneEffectTimeActivity;
import com.zenvanor.ssy.ui.activity.scene.detail.SceneSettingTimeActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.SceneAddDeviceActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.air.AirStep0Activity;
import com.zenvanor.ssy.ui.activity.scene.execute.curtain.CurtainActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.temperaturevalve.TemperatureValveActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.waterfloorwarm.WaterFloorWarmStep1Activity;
import com.zenvanor.ssy.ui.activity.scene.execute.way1.OneSwitchActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.way2.TwoSwitchStep0Activity;
import com.zenvanor.ssy.ui.activity.scene.execute.way2.TwoSwitchStep1Activity;
import com.zenvanor.ssy.ui.activity.scene.execute.way3.ThreeSwitchStep0Activity;
import com.zenvanor.ssy.ui.activity.scene.execute.way3.ThreeSwitchStep1Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Making and changing scenes: manual (H2) and automatic (H3) scenes with device actions (H4), editing (H5), settings (H6). */
public class SceneEditTest extends CloudTest {
    /**
     * One account shared by every test. scenes() and addHandScene find its home through its GW06
     * device.
     */
    private static final String PHONE = "13800000104";

    @Test
    public void manualSceneIsMadeFromASwitchAndUnitsOfATwoAndAThreeWaySwitch() {
        cloud.seedDemoAccount(PHONE);
        // An, Ao and 80 sub-devices are added under the gateway before login, so the device picker
        // lists them alongside the seeded ones.
        cloud.addSubDevice(device(PHONE, "GW06").getString("iotId"), "An");
        cloud.addSubDevice(device(PHONE, "GW06").getString("iotId"), "Ao");
        cloud.addSubDevice(device(PHONE, "GW06").getString("iotId"), "80");
        MainActivity main = loginBySms(PHONE);
        addScene(main);
        SceneCreateSelectTypeActivity select = follow(main, SceneCreateSelectTypeActivity.class);
        click(select, R.id.scene_create_hand_btn);
        SceneCreateHandActivity create = follow(select, SceneCreateHandActivity.class);
        click(create, R.id.scene_create_action_btn);
        SceneAddDeviceActivity devices = follow(create, SceneAddDeviceActivity.class);
        clickText(devices.findViewById(R.id.scene_action_device_list), "一路开关");
        OneSwitchActivity action = follow(devices, OneSwitchActivity.class);
        // This step must offer no delay setting; offersNoDelay fails if it shows 延时执行 or the delay
        // wheels.
        offersNoDelay(action);
        click(action, R.id.execute_open_btn);
        click(action, R.id.execute_save_btn);
        deliver(action, create);
        // The save button shows once the scene holds one action.
        assertEquals(View.VISIBLE, create.findViewById(R.id.scene_create_save_btn).getVisibility());
        // the two-way switch's second unit: all units, then the first one off again
        devices = pickFromTheListEnd(create, "二路开关");
        TwoSwitchStep0Activity units = follow(devices, TwoSwitchStep0Activity.class);
        waitFor("the units", () -> findText(units.findViewById(R.id.scene_exec_unit_list), "开关2") != null, 10000);
        click(units, R.id.scene_exec_all_btn);
        clickText(units.findViewById(R.id.scene_exec_unit_list), "开关1");
        click(units, R.id.scene_exec_next_btn);
        TwoSwitchStep1Activity twoWay = follow(units, TwoSwitchStep1Activity.class);
        offersNoDelay(twoWay);
        click(twoWay, R.id.scene_exec_open_btn);
        click(twoWay, R.id.scene_exec_save_btn);
        deliver(twoWay, create);
        // the three-way switch's third unit
        devices = pickFromTheListEnd(create, "三路开关");
        ThreeSwitchStep0Activity threeUnits = follow(devices, ThreeSwitchStep0Activity.class);
        // Only 开关3 is picked, so the saved action is expected to carry endpoint 3.
        clickText(threeUnits.findViewById(R.id.scene_exec_unit_list), "开关3");
        click(threeUnits, R.id.scene_exec_next_btn);
        ThreeSwitchStep1Activity threeWay = follow(threeUnits, ThreeSwitchStep1Activity.class);
        offersNoDelay(threeWay);
        click(threeWay, R.id.scene_exec_open_btn);
        click(threeWay, R.id.scene_exec_save_btn);
        deliver(threeWay, create);
        // a fourth action, then the icon below the rows
        click(create, R.id.scene_create_action_btn);
        devices = follow(create, SceneAddDeviceActivity.class);
        clickText(devices.findViewById(R.id.scene_action_device_list), "地暖温控器");
        TemperatureValveActivity heater = follow(devices, TemperatureValveActivity.class);
        // This action is delivered without a separate save tap, unlike the switch steps.
        click(heater, R.id.scene_action_open_btn);
        deliver(heater, create);
        // a curtain's opening bar shows for 开合度 only, and again when its action is reopened
        devices = pickFromTheListEnd(create, "窗帘电机");
        CurtainActivity curtain = follow(devices, CurtainActivity.class);
        offersNoDelay(curtain);
        // The opening bar stays hidden until the 开合度 button is picked.
        assertFalse(curtain.findViewById(R.id.execute_indicator_seekbar).isShown());
        click(curtain, R.id.execute_range_btn);
        assertTrue(curtain.findViewById(R.id.execute_indicator_seekbar).isShown());
        click(curtain, R.id.execute_save_btn);
        deliver(curtain, create);
        // Row 4 is the fifth action, the curtain, reopened to check that its bar comes back shown.
        tapRow(create.findViewById(R.id.scene_create_action_list), 4);
        curtain = follow(create, CurtainActivity.class);
        assertTrue(curtain.findViewById(R.id.execute_indicator_seekbar).isShown());
        // Leaves without saving, so the scene keeps five actions.
        click(curtain, R.id.execute_back_btn);
        click(create, R.id.scene_create_icon_btn);
        SceneCreateSelectIconActivity icons = follow(create, SceneCreateSelectIconActivity.class);
        // Both the label and its picture must be there before the picture is tapped.
        waitFor("the icons", () -> findText(icons.getWindow().getDecorView(), "睡眠") != null && icon(icons, "睡眠").getDrawable() != null, 10000);
        tap(icon(icons, "睡眠"));
        returnResult(create, icons);
        click(create, R.id.scene_create_save_btn);
        Dialog name = latestDialog();
        ((TextView) name.findViewById(R.id.input_dialog_edit)).setText("开灯");
        tap(name.findViewById(R.id.input_dialog_confirm_btn));
        waitFor("the scene saved", () -> !scenes().isEmpty(), 10000);
        JSONObject scene = scenes().get(0);
        assertEquals("开灯", scene.getString("sceneName"));
        // Five actions: the switch, one two-way unit, one three-way unit, the heater and the
        // curtain.
        assertEquals(5, scene.getJSONArray("actionData").size());
        // The icon URL is the assertion message, so a failure prints the URL actually saved.
        assertTrue(scene.getString("sceneIcon"), scene.getString("sceneIcon").endsWith("/sceneicon/2.png"));
        JSONObject saved = scene.getJSONArray("actionData").getJSONObject(0);
        assertEquals(device(PHONE, "Am").getString("subIotId"), saved.getString("subdevId"));
        // The one-way switch was set with the open button, and its first command is expected to be
        // cmdId "1".
        assertEquals("1", saved.getJSONArray("cmds").getJSONObject(0).getString("cmdId"));
        JSONObject unit = scene.getJSONArray("actionData").getJSONObject(1);
        // subdevId and endpoint are joined into one string, so a mismatch shows both values.
        assertEquals(device(PHONE, "An").getString("subIotId") + "/2", unit.getString("subdevId") + "/" + unit.getString("endpoint"));
        assertEquals("1", unit.getJSONArray("cmds").getJSONObject(0).getString("cmdId"));
        JSONObject third = scene.getJSONArray("actionData").getJSONObject(2);
        // The third action must be the Ao device's unit 3 and carry devType Ao as well.
        assertEquals(device(PHONE, "Ao").getString("subIotId") + "/3 Ao", third.getString("subdevId") + "/" + third.getString("endpoint") + " " + third.getString("devType"));
    }

    @Test
    public void automaticSceneIsMadeFromATimeConditionAndASwitchAction() {
        MainActivity main = loginDemo(PHONE);
        addScene(main);
        SceneCreateSelectTypeActivity select = follow(main, SceneCreateSelectTypeActivity.class);
        click(select, R.id.scene_create_auto_btn);
        SceneCreateAutoActivity create = follow(select, SceneCreateAutoActivity.class);
        // Saving before any condition exists is refused, and the toast is read straight from
        // ShadowToast.
        click(create, R.id.scene_create_save_btn);
        assertEquals("你还未添加任何条件哦~", ShadowToast.getTextOfLatestToast());
        click(create, R.id.scene_condition_add_btn);
        SceneCreateChooseConditionTypeActivity type = follow(create, SceneCreateChooseConditionTypeActivity.class);
        click(type, R.id.ll_scene_condition_set_time);
        // Confirms the time popup as it opens, so the time condition keeps the popup's first
        // value.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_confirm_btn));
        deliver(type, create);
        // a second condition, sunrise; 添加执行动作 is below both
        click(create, R.id.scene_condition_add_btn);
        // From the second condition on, a popup asks how the conditions combine, and 满足所有条件 is
        // picked before the type screen opens.
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "满足所有条件");
        type = follow(create, SceneCreateChooseConditionTypeActivity.class);
        click(type, R.id.ll_scene_condition_sun_rise);
        SceneConditionSettingParamsActivity sun = follow(type, SceneConditionSettingParamsActivity.class);
        click(sun, R.id.rl_sun_rise);
        deliver(sun, create);
        click(create, R.id.scene_action_add_btn);
        SceneAddDeviceActivity devices = follow(create, SceneAddDeviceActivity.class);
        clickText(devices.findViewById(R.id.scene_action_device_list), "一路开关");
        OneSwitchActivity action = follow(devices, OneSwitchActivity.class);
        click(action, R.id.execute_close_btn);
        click(action, R.id.execute_save_btn);
        deliver(action, create);
        // it takes effect on 周一、三、五: each day whose colour tells otherwise is tapped
        click(create, R.id.scene_effect_time_btn);
        SceneEffectTimeActivity time = follow(create, SceneEffectTimeActivity.class);
        for (int day : new int[]{R.id.effect_time_week_one, R.id.effect_time_week_two, R.id.effect_time_week_three,
                R.id.effect_time_week_four, R.id.effect_time_week_five, R.id.effect_time_week_six, R.id.effect_time_week_seven}) {
            // Taps a day whenever its picked state differs from the wanted one (!= on booleans).
            // For example, a picked 周二 gives true != false and is tapped, and an unpicked 周一 gives
            // false != true and is tapped.
            if (readsPicked(time, day) != "周一周三周五".contains(textOf(time, day))) {
                click(time, day);
            }
        }
        // and ends at 18:59: the end wheel opens on 23:59, the end the screen shows
        click(time, R.id.effect_end_time_btn);
        // Only the hour wheel is turned, from 23 to 18, so the end becomes 18:59.
        turnWheels(18);
        click(time, R.id.scene_time_save_btn);
        returnResult(create, time);
        click(create, R.id.scene_create_save_btn);
        Dialog name = latestDialog();
        ((TextView) name.findViewById(R.id.input_dialog_edit)).setText("定时关灯");
        tap(name.findViewById(R.id.input_dialog_confirm_btn));
        waitFor("the scene saved", () -> !scenes().isEmpty(), 10000);
        JSONObject scene = scenes().get(0);
        // 2 here, against the 1 that addHandScene saves for manual scenes.
        assertEquals(2, scene.getIntValue("executeType"));
        assertEquals(2, scene.getJSONArray("conditionData").size());
        JSONObject condition = scene.getJSONArray("conditionData").getJSONObject(0);
        // Only the value's HH:mm:00 shape is checked, not a particular time.
        assertTrue(condition.toJSONString(), condition.getString("conditionValue").matches("\\d\\d:\\d\\d:00"));
        assertEquals("2", scene.getJSONArray("actionData").getJSONObject(0).getJSONArray("cmds").getJSONObject(0).getString("cmdId"));
        // Seven flags starting with Monday: 1,0,1,0,1,0,0 marks 周一, 周三 and 周五.
        assertEquals("1,0,1,0,1,0,0", scene.getString("effectDay"));
        // the start left as shown, 00:00
        assertEquals("00:00:00~18:59:00", scene.getString("effectStartTime") + "~" + scene.getString("effectEndTime"));
        // (H5) opened from My scenes, its effect time shows the saved days and times, no preset picked
        waitFor("my scenes", () -> texts(main.findViewById(R.id.scene_mine_auto_list)).contains("[定时关灯]"), 15000);
        clickText(main.findViewById(R.id.scene_mine_auto_list), "定时关灯");
        SceneDetailAutoActivity detail = follow(main, SceneDetailAutoActivity.class);
        waitFor("the scene's effect time", () -> detail.findViewById(R.id.scene_detail_time_desc).isShown(), 10000);
        click(detail, R.id.scene_detail_effect_time_btn);
        SceneEffectTimeActivity reopened = follow(detail, SceneEffectTimeActivity.class);
        // The days and the times are joined into one string, so any difference shows in a single
        // failure.
        assertEquals("周一周三周五 00:00~18:59", effectTimePicks(reopened) + " " + textOf(reopened, R.id.effect_start_time_text)
                + "~" + textOf(reopened, R.id.effect_end_time_text));
    }

    @Test
    public void theSettingTimeScreenPassesOnTheTimesPicked() {
        MainActivity main = loginDemo(PHONE);
        SceneSettingTimeActivity.skipActivity(main, 1);
        SceneSettingTimeActivity time = follow(main, SceneSettingTimeActivity.class);
        click(time, R.id.effect_start_time_btn);
        // Sets the start to 08:30 and leaves the end as it opened, 23:59.
        turnWheels(8, 30);
        click(time, R.id.scene_time_save_btn);
        // The times are read from the data extra of the activity started on save, parsed as JSON.
        JSONObject saved = JSON.parseObject(shadowOf(time).getNextStartedActivity().getStringExtra("data"))
                .getJSONArray("settingTime").getJSONObject(0);
        assertEquals("08:30:00~23:59:00", saved.getString("startTime") + "~" + saved.getString("endTime"));
    }

    @Test
    public void anAirUnitAlreadyInTheSceneStartsChecked() {
        MainActivity main = loginDemo(PHONE);
        // The unit list passed in already holds endpoint '2', so the screen must open with 空调2
        // checked.
        AirStep0Activity.skipActivity(main, JSON.parseObject("{subdevId:'" + device(PHONE, "Op").getString("subIotId") + "'}"),
                java.util.Collections.singletonList(JSON.parseObject("{devType:'Op',endpoint:'2'}")));
        AirStep0Activity units = follow(main, AirStep0Activity.class);
        View list = units.findViewById(R.id.scene_action_subdevice_list);
        waitFor("the units", () -> findText(list, "空调2") != null, 10000);
        // The checkbox is found in the parent of the 空调2 label.
        View second = (View) findText(list, "空调2").getParent();
        assertTrue(((android.widget.CheckBox) second.findViewById(R.id.item_unit_checkbox)).isChecked());
    }

    @Test
    public void aWaterFloorHeatActionTakesTheTemperaturePicked() {
        MainActivity main = loginDemo(PHONE);
        JSONObject heater = device(PHONE, "Ap");
        WaterFloorWarmStep1Activity.skipActivity(main, JSON.parseObject("{endpoint:'1',devType:'Ap',devId:'" + heater.getString("iotId")
                + "',subdevId:'" + heater.getString("subIotId") + "'}"), new java.util.ArrayList<>());
        WaterFloorWarmStep1Activity step = follow(main, WaterFloorWarmStep1Activity.class);
        click(step, R.id.scene_action_open_btn);
        click(step, R.id.open_settings_wendu_btn);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((com.aigestudio.wheelpicker.WheelPicker) popup.findViewById(R.id.popup_wheel_picker)).setSelectedItemPosition(8);
        tap(popup.findViewById(R.id.popup_confirm_btn));
        assertEquals("24℃", textOf(step, R.id.open_settings_wendu_val));
    }

    @Test
    public void anOutdoorConditionNeedsTheHomesLocation() throws Exception {
        // The home is loaded from a temporary state file that gives it rooms and devices but no
        // location, so the outdoor-temperature condition is refused.
        java.io.File state = java.io.File.createTempFile("home", ".json");
        java.nio.file.Files.write(state.toPath(), ("{users:[{phone:'" + PHONE + "',homes:[{homeName:'新家',rooms:['客厅'],"
                + "devices:[{type:'Am',room:'客厅'}]}]}]}").getBytes("UTF-8"));
        cloud.loadState(state);
        MainActivity main = loginBySms(PHONE);
        addScene(main);
        SceneCreateSelectTypeActivity select = follow(main, SceneCreateSelectTypeActivity.class);
        click(select, R.id.scene_create_auto_btn);
        SceneCreateAutoActivity create = follow(select, SceneCreateAutoActivity.class);
        click(create, R.id.scene_condition_add_btn);
        SceneCreateChooseConditionTypeActivity type = follow(create, SceneCreateChooseConditionTypeActivity.class);
        click(type, R.id.ll_scene_condition_out_temp);
        // The refusal is a dialog, found by its text anywhere in the dialog's window.
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("尚未设置家庭位置，不能使用此功能哦~"));
    }

    @Test
    public void aManualSceneIsEditedWithAFloorHeaterAction() {
        cloud.seedDemoAccount(PHONE);
        String gateway = device(PHONE, "GW06").getString("iotId");
        // Three more switches that are switched on, added before login, make four actions with
        // 回家's own switch.
        JSONObject[] switches = {switchOn(cloud.addSubDevice(gateway, "Am")), switchOn(cloud.addSubDevice(gateway, "Am")),
                switchOn(cloud.addSubDevice(gateway, "Am"))};
        // four actions put 添加执行动作 below the window's bottom
        SceneDetailHandActivity detail = openHandScene(loginBySms(PHONE), switches);
        click(detail, R.id.scene_detail_action_btn);
        SceneAddDeviceActivity devices = follow(detail, SceneAddDeviceActivity.class);
        View list = devices.findViewById(R.id.scene_action_device_list);
        // the switches are in the scene already
        assertTrue(texts(list), findText(list, "一路开关") == null);
        clickText(list, "地暖温控器");
        TemperatureValveActivity heater = follow(devices, TemperatureValveActivity.class);
        click(heater, R.id.scene_action_open_btn);
        deliver(heater, detail);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.scene_detail_save_btn).getVisibility());
        click(detail, R.id.scene_detail_save_btn);
        // Five actions after saving: the four switches and the heater.
        waitFor("the scene updated", () -> scenes().get(0).getJSONArray("actionData").size() == 5, 10000);
        String heaterId = device(PHONE, "Ap").getString("subIotId");
        JSONObject added = null;
        // Finds the action whose subdevId is the heater's. The last match wins, and with no match
        // added stays null and the next line throws.
        for (Object action : scenes().get(0).getJSONArray("actionData")) {
            if (heaterId.equals(((JSONObject) action).getString("subdevId"))) {
                added = (JSONObject) action;
            }
        }
        // The heater was turned on with scene_action_open_btn, and the saved command value is
        // expected to be "1".
        assertEquals("1", added.getJSONArray("cmds").getJSONObject(0).getString("cmdValue"));
    }

    @Test
    public void backLeavesAnUnchangedSceneAtOnce() {
        SceneDetailHandActivity detail = openHandScene(loginDemo(PHONE));
        click(detail, R.id.scene_detail_back_btn);
        // With nothing changed, back finishes the screen at once, with no confirm dialog in
        // between.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void sceneSettingsRenameAndDeleteTheScene() {
        MainActivity main = loginDemo(PHONE);
        SceneDetailHandActivity detail = openHandScene(main);
        click(detail, R.id.scene_detail_setting_btn);
        SceneSettingActivity settings = follow(detail, SceneSettingActivity.class);
        click(settings, R.id.scene_name_btn);
        Dialog name = latestDialog();
        ((TextView) name.findViewById(R.id.input_dialog_edit)).setText("到家了");
        tap(name.findViewById(R.id.input_dialog_confirm_btn));
        waitFor("the new name", () -> "到家了".equals(scenes().get(0).getString("sceneName")), 10000);
        click(settings, R.id.scene_short_cut_btn);
        // The first shortcut tap shows a permission prompt; 去设置 dismisses it and a second tap pins
        // the shortcut.
        waitFor("the shortcut prompt", () -> texts(latestDialog().getWindow().getDecorView()).contains("快捷方式权限"), 10000);
        clickText(latestDialog().getWindow().getDecorView(), "去设置");
        click(settings, R.id.scene_short_cut_btn);
        android.content.pm.ShortcutManager shortcuts = RuntimeEnvironment.getApplication().getSystemService(android.content.pm.ShortcutManager.class);
        waitFor("the pinned shortcut", () -> !shortcuts.getPinnedShortcuts().isEmpty(), 10000);
        assertEquals("到家了", shortcuts.getPinnedShortcuts().get(0).getShortLabel().toString());
        // The pinned shortcut must open TransparentActivity and carry the scene's new name as its
        // label.
        assertEquals(com.zenvanor.ssy.ui.activity.TransparentActivity.class.getName(),
                shortcuts.getPinnedShortcuts().get(0).getIntent().getComponent().getClassName());
        click(settings, R.id.scene_delete_btn);
        clickText(latestDialog().getWindow().getDecorView(), "确定");
        // Deleting is confirmed in a dialog, and the cloud must then hold no scenes for the home.
        waitFor("the scene deleted", () -> scenes().isEmpty(), 10000);
    }

    private List<JSONObject> scenes() {
        // Scenes of the home that owns the account's GW06 device, as the cloud holds them.
        return cloud.scenesOf(device(PHONE, "GW06").getIntValue("homeId"));
    }

    private void addHandScene(String name, JSONObject action, JSONObject... more) {
        JSONObject fields = new JSONObject();
        fields.put("sceneName", name);
        // executeType 1 marks the scene as manual. The action comes first, then more in the order
        // given.
        fields.put("executeType", 1);
        fields.put("actionData", new com.alibaba.fastjson.JSONArray());
        fields.getJSONArray("actionData").add(action);
        fields.getJSONArray("actionData").addAll(java.util.Arrays.asList(more));
        cloud.addScene(device(PHONE, "GW06").getIntValue("homeId"), fields);
    }

    /** A manual scene 回家 that turns the switch on (and the other switches given), opened from My scenes. */
    private SceneDetailHandActivity openHandScene(MainActivity main, JSONObject... more) {
        // The seeded switch is switched on as the first action, followed by any extra actions.
        addHandScene("回家", switchOn(device(PHONE, "Am")), more);
        View tab = openScenes(main);
        waitFor("my scenes", () -> texts(tab).contains("[回家]"), 15000);
        clickText(main.findViewById(R.id.scene_mine_hand_list), "回家");
        SceneDetailHandActivity detail = follow(main, SceneDetailHandActivity.class);
        // Waits until the action row shows, so later taps act on a loaded screen.
        waitFor("the scene's action", () -> texts(detail.getWindow().getDecorView()).contains("一路开关"), 10000);
        return detail;
    }

    /** A step whose code saves no delay shows no 延时执行 switch and no delay wheels. */
    private static void offersNoDelay(android.app.Activity step) {
        // screen(step) is also the message, so a failure prints what the step showed.
        assertFalse(screen(step), screen(step).contains("[延时执行]") || step.findViewById(R.id.delay_minute_picker).isShown());
    }

    /** The scene icon picker's picture above that name. */
    private static android.widget.ImageView icon(SceneCreateSelectIconActivity icons, String name) {
        // The picture is the image view beside the label, found through the label's parent.
        return ((View) findText(icons.getWindow().getDecorView(), name).getParent()).findViewById(R.id.room_icon);
    }

    /** The add button shows for the home's manager once the home has loaded and the Scene tab opens. */
    private static void addScene(MainActivity main) {
        // Waits until the app reports the account as the home's manager, because only then does
        // the add button show.
        waitFor("the home", IApplication::isManager, 20000);
        openScenes(main);
        waitFor("the add button", () -> main.findViewById(R.id.scene_manage_add).getVisibility() == View.VISIBLE, 10000);
        click(main, R.id.scene_manage_add);
    }

    /** Adds an action: opens the device picker and taps the named device among the list's last rows. */
    private static SceneAddDeviceActivity pickFromTheListEnd(SceneCreateHandActivity create, String name) {
        click(create, R.id.scene_create_action_btn);
        SceneAddDeviceActivity devices = follow(create, SceneAddDeviceActivity.class);
        android.widget.ListView list = devices.findViewById(R.id.scene_action_device_list);
        // Selecting the last row lays out the list's end, so clickText can find a device placed
        // there.
        list.setSelection(list.getCount() - 1);
        clickText(list, name);
        return devices;
    }
}
