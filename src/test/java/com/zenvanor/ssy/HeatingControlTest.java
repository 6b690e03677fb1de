/*
 * Tests the gateway and heating devices: the gateway's rename, sub-device list, add guide and
 * unbind, then floor heaters, a valve and boilers. Commands from the screens are checked at the
 * simulated devices, and reports or changed attributes are checked on the screens.
 * powerStepAndReport is shared by several tests and reads the waitMain field, so each test that
 * calls it assigns waitMain first. The boiler program is a JSON object in attribute 1.304.9, keyed
 * by day number, each day a comma-separated list of "HH:mm temperature" points. The program tests
 * edit it before login or through the wheel picker and read it back from the device. One test
 * stops the simulated devices and rebuilds them in a finally block.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.device.add.AddDeviceWebActivity;
import com.zenvanor.ssy.ui.activity.device.check.BolierProgramModelSettingActivity;
import com.zenvanor.ssy.ui.activity.device.ChildDeviceActivity;
import com.zenvanor.ssy.ui.activity.device.check.GatewayDetailActivity;
import com.zenvanor.ssy.ui.activity.device.check.LKMBoilerDetailActivity;
import com.zenvanor.ssy.ui.activity.device.check.LinkeMiTempControlValveDetailActivity;
import com.zenvanor.ssy.ui.activity.device.add.SubDeviceAddActivity;
import com.zenvanor.ssy.ui.activity.device.check.WifiDeviceDetailActivity;
import com.zenvanor.ssy.ui.activity.device.control.FloorWarmActivity;
import com.zenvanor.ssy.ui.activity.device.control.LJKBoilerActivity;
import com.zenvanor.ssy.ui.activity.device.control.LJKFloorWarmActivity;
import com.zenvanor.ssy.ui.activity.device.control.LKMBoilerActivity;
import com.zenvanor.ssy.ui.activity.device.control.LKMBoilerSelectTypeActivity;
import com.zenvanor.ssy.ui.activity.device.control.LinKeMiTempControlValveActivity;
import com.zenvanor.ssy.ui.activity.device.control.ProtectFloorActivity;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomSmartDayTemTimePicker;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker3;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import vendorcloud.MqttDevices;

/** E1 gateway, E2-E4 floor heating and valve, E5-E6 boilers: commands reach the simulated device, reports reach the screen. */
public class HeatingControlTest extends DeviceScreens {
    /**
     * The account every test here logs in with or seeds.
     */
    private static final String PHONE = "13800000203";

    @Test
    public void gatewayIsRenamedListsItsSubDevicesAndOffersTheirTypes() {
        MainActivity main = loginDemo(PHONE);
        JSONObject gw = device(PHONE, "GW06");
        GatewayDetailActivity detail = openCard(main, "智能网关", GatewayDetailActivity.class);
        // The detail shows the gateway's iotId as its number.
        assertEquals(gw.getString("iotId"), textOf(detail, R.id.gateway_number_text));
        // only the LJK gateway (factory 9) is re-networked from here
        assertFalse(detail.findViewById(R.id.renet_btn).isShown());
        click(detail, R.id.gateway_name_btn);
        inputDialog("主网关");
        // The rename is checked in the cloud's device record, not on the screen.
        waitFor("the gateway's new name", () -> "主网关".equals(cloud.device(gw.getString("iotId")).getString("deviceName")), 10000);

        click(detail, R.id.gateway_child_device);
        ChildDeviceActivity children = follow(detail, ChildDeviceActivity.class);
        // Tapping a sub-device row must open that device's own control screen.
        clickListRow(children.findViewById(R.id.scene_action_device_list), "地暖温控器");
        follow(children, FloorWarmActivity.class);

        click(children, R.id.add_device_btn);
        SubDeviceAddActivity add = follow(children, SubDeviceAddActivity.class);
        clickListRow(add.findViewById(R.id.scene_action_device_list), "一路开关");
        AddDeviceWebActivity guide = follow(add, AddDeviceWebActivity.class);
        // The add guide receives the gateway's iotId inside the JSON of its data extra, which ties
        // the new sub-device to this gateway.
        assertEquals(gw.getString("iotId"), JSON.parseObject(guide.getIntent().getStringExtra("data")).getString("iotId"));
    }

    @Test
    public void unbindingTheGatewayUnbindsItsSubDevices() {
        MainActivity main = loginDemo(PHONE);
        JSONObject gw = device(PHONE, "GW06");
        JSONObject ap = device(PHONE, "Ap");
        GatewayDetailActivity detail = openCard(main, "智能网关", GatewayDetailActivity.class);
        click(detail, R.id.gateway_unbind_btn);
        clickDialogText("确定");
        // latestDialog is read again on every poll, so the wait sees the answer dialog that
        // replaces the confirmation.
        waitFor("the answer", () -> latestDialog().isShowing() && texts(latestDialog().getWindow().getDecorView()).contains("解绑成功"), 10000);
        clickDialogText("确定");
        // Confirming the answer closes the detail screen.
        assertTrue(detail.isFinishing());
        // The gateway is removed by iotId and its sub-device by subIotId, so unbinding the gateway
        // must take both out of the cloud.
        assertNull(cloud.device(gw.getString("iotId")));
        assertNull(cloud.device(ap.getString("subIotId")));
        waitFor("the home without the heater", () -> !screen(main).contains("地暖温控器"), 15000);
    }

    /** Power on and a step up from the screen reach the device; its room temperature report reaches the screen. */
    private <T extends Activity> T powerStepAndReport(JSONObject dev, String card, Class<T> cls, int powerId, String svc,
                                                      String stepped, String reportedText) {
        // The power attribute is "1." + svc + ".1", so svc "5" gives 1.5.1, and the set
        // temperature is .2 of the same service.
        T screen = switchOnFromCard(waitMain, card, cls, powerId, dev, "1." + svc + ".1");
        click(screen, R.id.iv_floor_tp_add);
        waitAttr(dev, "1." + svc + ".2", stepped);
        // The simulated device reports 17 under the same service, which the screen shows in its
        // own format, 17.0℃ or 17℃.
        report(PHONE, dev, 1, svc, "3", "17");
        waitText(screen, reportedText);
        return screen;
    }

    /**
     * A field rather than a local, because powerStepAndReport reads it; JUnit makes a new instance
     * for each test, so one test's value never reaches another.
     */
    private MainActivity waitMain;

    @Test
    public void gatewayFloorHeater() {
        waitMain = loginDemo(PHONE);
        JSONObject ap = device(PHONE, "Ap");
        // The heater's step up must leave 22.5 in attribute 1.5.2.
        FloorWarmActivity screen = powerStepAndReport(ap, "地暖温控器", FloorWarmActivity.class, R.id.iv_floor_switch, "5", "22.5", "室内温度:17.0℃");
        click(screen, R.id.slider_save);
        // The save-mode switch writes 1 to attribute 1.5.4, and the switch must then read checked.
        waitAttr(ap, "1.5.4", "1");
        waitFor("save mode shown", () -> ((android.widget.Switch) screen.findViewById(R.id.slider_save)).isChecked(), 10000);
        // The room temperature from the report must still show after the mode change.
        waitText(screen, "室内温度:17.0℃");
        // the room temperature's arrow folds its chart
        click(screen, R.id.rl_temperature_tip);
        assertFalse(screen.findViewById(R.id.lc_temperature).isShown());
    }

    @Test
    public void wifiFloorHeater() throws Exception {
        waitMain = loginWith(PHONE, "Lth");
        JSONObject lth = device(PHONE, "Lth");
        waitFor("the card's state", () -> status(card(waitMain, "电地暖")).contains("室内21℃"), 20000);
        // set to 25 at the heater itself, and its report never reached the phone: the step counts from there
        synchronized (cloud) {
            // The attribute map is changed while holding the cloud object's monitor, so the write
            // does not interleave with code that synchronizes on it.
            lth.getJSONObject("attrs").put("1.300.2", "25");
        }
        // Starting from 25, the expected 26.0 means this heater steps one degree at a time.
        powerStepAndReport(lth, "电地暖", LJKFloorWarmActivity.class, R.id.iv_switch, "300", "26.0", "室内温度:17℃");
    }

    @Test
    public void temperatureValve() throws Exception {
        waitMain = loginWith(PHONE, "Rt");
        // The valve follows the same path under service 31.
        powerStepAndReport(device(PHONE, "Rt"), "温控阀", LinKeMiTempControlValveActivity.class, R.id.iv_floor_switch, "31", "22.5", "室内温度:17℃");
    }

    @Test
    public void valveDetailOpensTheFloorProtection() throws Exception {
        MainActivity main = loginWith(PHONE, "Rt");
        LinKeMiTempControlValveActivity screen = openCard(main, "温控阀", LinKeMiTempControlValveActivity.class);
        click(screen, R.id.comm_control_detail_btn);
        LinkeMiTempControlValveDetailActivity detail = follow(screen, LinkeMiTempControlValveDetailActivity.class);
        click(detail, R.id.protect_floor_btn);
        follow(detail, ProtectFloorActivity.class);
    }

    @Test
    public void boilerIsSwitchedFromTheScreenAndFromTheBoiler() throws Exception {
        // The valves are seeded too, for the linkage switched below.
        MainActivity main = loginWith(PHONE, "Bc", "Rt");
        JSONObject bc = device(PHONE, "Bc");
        LKMBoilerActivity screen = switchOnFromCard(main, "壁挂炉", LKMBoilerActivity.class, R.id.iv_floor_switch, bc, "1.35.1");
        // the linkage with the home's valves, switched on and off again
        click(screen, R.id.slider_relative_device);
        waitFor("linkage on", () -> cloud.settings("boiler", bc.getString("subIotId")).getIntValue("linkageSwitch") == 1, 10000);
        // The pause lets the first switch's answer land before the second click turns linkage off.
        settle(1000);
        click(screen, R.id.slider_relative_device);
        waitFor("linkage off", () -> cloud.settings("boiler", bc.getString("subIotId")).getIntValue("linkageSwitch") == 0, 10000);
        // The boiler reports 0 for its power, so the screen must fall back to 已关闭.
        report(PHONE, bc, 1, "35", "1", "0");
        waitText(screen, "已关闭");

        click(screen, R.id.comm_control_detail_btn);
        LKMBoilerDetailActivity detail = follow(screen, LKMBoilerDetailActivity.class);
        // re-networking is the Wi-Fi boiler's (Lbc) only
        assertFalse(detail.findViewById(R.id.renet_btn).isShown());
        click(detail, R.id.rl_lx);
        LKMBoilerSelectTypeActivity types = follow(detail, LKMBoilerSelectTypeActivity.class);
        clickText(types, "仅供采暖系统");
        returnResult(detail, types);
        // The boiler type lives in a cloud document keyed "boiler|" plus the subIotId; 仅供采暖系统 must
        // store type 2.
        String key = "boiler|" + bc.getString("subIotId");
        waitFor("the boiler type in the cloud", () -> cloud.doc(key) != null && cloud.doc(key).getIntValue("boilerType") == 2, 10000);
    }

    @Test
    public void wallHungBoilerAndItsProgram() throws Exception {
        waitMain = loginWith(PHONE, "Lyb");
        JSONObject lyb = device(PHONE, "Lyb");
        LJKBoilerActivity screen = powerStepAndReport(lyb, "锅炉", LJKBoilerActivity.class, R.id.iv_floor_switch, "304", "22.5", "室内温度:17℃");

        click(screen, R.id.comm_control_detail_btn);
        WifiDeviceDetailActivity detail = follow(screen, WifiDeviceDetailActivity.class);
        // texts joins each label and value in brackets, so the ID row must read exactly the
        // device's subIotId.
        assertEquals(" [设备ID] [" + lyb.getString("subIotId") + "]", texts(detail.findViewById(R.id.ll_device_id)));
        assertEquals(" [固件版本] [1.0.0]", texts(detail.findViewById(R.id.ll_ota_version)));
        // the boiler has its program, not the air-con's sleep mode nor the floor heating's smart mode
        assertFalse(detail.findViewById(R.id.switch_sleep_btn).isShown());
        assertFalse(detail.findViewById(R.id.switch_save_btn).isShown());
        click(detail, R.id.switch_boiler_prg);
        BolierProgramModelSettingActivity program = follow(detail, BolierProgramModelSettingActivity.class);
        // 06:00 showing means the program has been read from the boiler.
        waitText(program, "06:00");
        // Tuesday's first point: 07:30 at 21.5 degrees, picked on the wheels
        click(program, R.id.effect_time_week_two);
        assertTrue(readsPicked(program, R.id.effect_time_week_two) && !readsPicked(program, R.id.effect_time_week_one));
        click(program, R.id.ll_item_1);
        // Hour 7 with minute position 2 gives the 07:30 checked next, on top of the 21.5
        // temperature.
        pickPoint(program, 7, 2, "21.5");
        assertEquals("07:30", textOf(program, R.id.tv_item_time_1));
        click(program, R.id.scene_time_save_btn);
        // Only Tuesday's first point changes; its other three points stay as they were.
        waitFor("the program in the device", () -> JSON.parseObject(attr(lyb, "1.304.9")).getString("2")
                .equals("07:30 21.5,08:00 16.0,17:00 20.0,22:00 16.0"), 10000);
        // Monday's day "1" must be left as it was.
        assertEquals("06:00 20.0,08:00 16.0,17:00 20.0,22:00 16.0", JSON.parseObject(attr(lyb, "1.304.9")).getString("1"));
        waitFor("the answer", () -> ShadowToast.showedToast("保存成功"), 10000);
    }

    @Test
    public void theWallHungBoilerShowsTheStateItReadsAsItOpens() throws Exception {
        MainActivity main = loginWith(PHONE, "Lyb");
        JSONObject lyb = device(PHONE, "Lyb");
        waitFor("the card's state", () -> status(card(main, "锅炉")).contains("室内20℃"), 20000);
        // switched on at the boiler itself, and its report never reached the phone
        synchronized (cloud) {
            lyb.getJSONObject("attrs").put("1.304.1", "1");
        }
        waitText(openCard(main, "锅炉", LJKBoilerActivity.class), "已开启");
    }

    @Test
    public void aRunTimeMonthPickedOnTheBoilerKeepsTheTemperatureChartByDay() throws Exception {
        // The boiler keeps its temperature date picker in mDatePicker.
        runTimeMonthKeepsTheTemperatureDay(openCard(loginWith(PHONE, "Lyb"), "锅炉", LJKBoilerActivity.class), "mDatePicker");
    }

    @Test
    public void aRunTimeMonthPickedOnTheFloorHeatersAndTheValveKeepsTheirTemperatureChartByDay() throws Exception {
        // The gateway is seeded because the Ap floor heater is its sub-device.
        MainActivity main = loginWith(PHONE, "GW06", "Ap", "Lth", "Rt");
        runTimeMonthKeepsTheTemperatureDay(openCard(main, "地暖温控器", FloorWarmActivity.class), "mDatePicker");
        // This floor heater names its temperature picker datePicker, not mDatePicker.
        runTimeMonthKeepsTheTemperatureDay(openCard(main, "电地暖", LJKFloorWarmActivity.class), "datePicker");
        runTimeMonthKeepsTheTemperatureDay(openCard(main, "温控阀", LinKeMiTempControlValveActivity.class), "mDatePicker");
    }

    /** A run-time month picked on the screen leaves its temperature chart by day: the next day picked there reads y/m/d. */
    private static void runTimeMonthKeepsTheTemperatureDay(Activity screen, String temperaturePicker) throws Exception {
        click(screen, R.id.tv_electricity_date);
        tap(((SlideFromBottomWheelPicker3) field(screen, "mDatePickerElectric")).findViewById(R.id.popup_confirm_btn));
        click(screen, R.id.tv_temperature_date);
        tap(((SlideFromBottomWheelPicker3) field(screen, temperaturePicker)).findViewById(R.id.popup_confirm_btn));
        // A day reads year/month/day, three parts; a month carried over would read two.
        assertEquals(3, textOf(screen, R.id.tv_temperature_date).split("/").length);
    }

    @Test
    public void aProgramDayWithTwoPointsTakesAThirdOne() throws Exception {
        seedWith(PHONE, "Lyb");
        JSONObject lyb = device(PHONE, "Lyb");
        JSONObject week = JSON.parseObject(attr(lyb, "1.304.9"));
        // Tuesday is cut to two points before login, so the screen reads only these.
        week.put("2", "06:00 20.0,22:00 16.0");
        synchronized (cloud) {
            lyb.getJSONObject("attrs").put("1.304.9", week.toJSONString());
        }
        BolierProgramModelSettingActivity program = boilerProgram();
        waitText(program, "17:00");
        // Tuesday has two points: its third row is empty, and a point picked there is added
        click(program, R.id.effect_time_week_two);
        // Tuesday's third row starts empty.
        assertEquals("", textOf(program, R.id.tv_item_time_3));
        click(program, R.id.ll_item_3);
        // 23:00 at 18.0 must be appended after Tuesday's 22:00 point.
        pickPoint(program, 23, 0, "18.0");
        assertEquals("23:00", textOf(program, R.id.tv_item_time_3));
        click(program, R.id.scene_time_save_btn);
        waitFor("the program in the device", () -> "06:00 20.0,22:00 16.0,23:00 18.0"
                .equals(JSON.parseObject(attr(lyb, "1.304.9")).getString("2")), 10000);
    }

    @Test
    public void aBoilerWithoutAProgramGetsItsFirstPoint() throws Exception {
        seedWith(PHONE, "Lyb");
        JSONObject lyb = device(PHONE, "Lyb");
        synchronized (cloud) {
            // An empty JSON object leaves the boiler with no day at all.
            lyb.getJSONObject("attrs").put("1.304.9", "{}");
        }
        BolierProgramModelSettingActivity program = boilerProgram();
        click(program, R.id.ll_item_1);
        pickPoint(program, 6, 0, "20.0");
        click(program, R.id.scene_time_save_btn);
        // The picked point becomes the whole of Monday's program.
        waitFor("the program in the device", () -> "06:00 20.0".equals(JSON.parseObject(attr(lyb, "1.304.9")).getString("1")), 10000);
    }

    @Test
    public void aProgramTheBoilerNeverAnswersStaysOnItsScreen() throws Exception {
        seedWith(PHONE, "Lyb");
        BolierProgramModelSettingActivity program = boilerProgram();
        waitText(program, "06:00");
        // the devices' side of the cloud goes away, so the save is never answered
        devices.stop();
        try {
            click(program, R.id.scene_time_save_btn);
            // With no device to answer, the save fails after a wait; the program screen must stay
            // open.
            waitFor("the answer", () -> ShadowToast.showedToast("保存失败"), 15000);
            assertFalse(program.isFinishing());
        } finally {
            // Always rebuilds the simulated devices on the same broker, so later tests find them
            // even if this one fails.
            devices = new MqttDevices(cloud, broker.host(), broker.port());
        }
    }

    /** The boiler's program screen, from its control screen through the detail. */
    private BolierProgramModelSettingActivity boilerProgram() {
        // Logs in by SMS, so the boiler is read with whatever its program was seeded to
        // beforehand.
        LJKBoilerActivity screen = openCard(loginBySms(PHONE), "锅炉", LJKBoilerActivity.class);
        click(screen, R.id.comm_control_detail_btn);
        WifiDeviceDetailActivity detail = follow(screen, WifiDeviceDetailActivity.class);
        click(detail, R.id.switch_boiler_prg);
        return follow(detail, BolierProgramModelSettingActivity.class);
    }

    /** Picks a program point on the wheels that its row opens: the hour, the minute wheel's position and the temperature. */
    private static void pickPoint(BolierProgramModelSettingActivity program, int hour, int minutePosition, String temperature) throws Exception {
        SlideFromBottomSmartDayTemTimePicker picker = field(program, "startPicker");
        picker.getHourPicker().setSelectedItemPosition(hour);
        picker.getMinuPicker().setSelectedItemPosition(minutePosition);
        // The temperature is located by its string's index in the wheel's data; a value missing
        // from the list gives index -1.
        picker.getTemPicker().setSelectedItemPosition(picker.getTemPicker().getData().indexOf(temperature));
        // Confirming the picker writes the point into the row that opened it.
        tap(picker.findViewById(R.id.popup_confirm_btn));
    }
}
