/*
 * Drives the screens of a central air-conditioner unit and of an air-con and floor-heat panel
 * through the logged-in app. Each test taps controls and waits for the device records in the cloud
 * object to take the matching attribute values. It then feeds device reports back and checks the
 * text the screens show. Keys that begin with 1 belong to the first unit (空调1) and keys that begin
 * with 2 belong to the second unit (空调2), as their switch keys show.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.device.control.WuLianAirConditioningActivity;
import com.zenvanor.ssy.ui.activity.device.control.YG3329Activity;

import org.junit.Test;

/** E7 a unit of the central air-conditioner and E8 the air-con plus floor-heat panel. */
public class AirControlTest extends DeviceScreens {
    private static final String PHONE = "13800000204";

    @Test
    public void airConUnitIsDrivenOnItsOwnEndpoint() {
        MainActivity main = loginDemo(PHONE);
        JSONObject op = device(PHONE, "Op");
        WuLianAirConditioningActivity unit = switchOnFromCard(main, "空调1", WuLianAirConditioningActivity.class, R.id.iv_switch, op, "1.3.1");
        click(unit, R.id.iv_floor_tp_add);
        waitAttr(op, "1.3.3", "27");
        click(unit, R.id.iv_cold);
        tapBeside("制热");
        waitAttr(op, "1.3.2", "2");
        click(unit, R.id.iv_speed);
        tapBeside("高速");
        waitAttr(op, "1.3.9", "3");
        waitText(unit, "高速");
        // The mode and speed changes on unit 1 leave the 2.x switch at 0, so the commands reach
        // only the unit's own endpoint.
        assertEquals("0", attr(op, "2.3.1"));

        // A report of 20 under 1/"3"/"4" shows as indoor 20℃, and a report of 0 under 1/"3"/"1"
        // (the switch turned on above) shows as closed.
        report(PHONE, op, 1, "3", "4", "20");
        waitText(unit, "室内温度：20℃");
        report(PHONE, op, 1, "3", "1", "0");
        waitText(unit, "已关闭");
        click(unit, R.id.rl_history_view);
        assertFalse("the arrow folds the run-time chart", unit.findViewById(R.id.lc_electricity).isShown());
    }

    @Test
    public void theAirConUnitAndPanelShowTheStateTheyReadAsTheyOpen() throws Exception {
        MainActivity main = loginWith(PHONE, "Op", "Lct");
        JSONObject op = device(PHONE, "Op");
        JSONObject lct = device(PHONE, "Lct");
        // Waiting for both cards' first state settles the initial load before the attributes
        // change behind the app's back.
        waitFor("the cards' state", () -> status(card(main, "空调1")).contains("室内26℃")
                && status(card(main, "空调温控器")).contains("室内23℃"), 20000);
        // switched on at the unit and at the panel themselves, and their reports never reached the phone
        synchronized (cloud) {
            // The state is written straight into the records under the cloud lock with no report,
            // so the screens can learn it only by reading it as they open.
            op.getJSONObject("attrs").put("1.3.1", "1");
            lct.getJSONObject("attrs").put("1.305.1", "1");
        }
        waitText(openCard(main, "空调1", WuLianAirConditioningActivity.class), "已开启");
        waitText(openCard(main, "空调温控器", YG3329Activity.class), "已开启");
    }

    @Test
    public void offTimerIsKeptByTheCloud() throws Exception {
        MainActivity main = loginDemo(PHONE);
        JSONObject op = device(PHONE, "Op");
        WuLianAirConditioningActivity unit = switchOnFromCard(main, "空调2", WuLianAirConditioningActivity.class, R.id.iv_switch, op, "2.3.1");
        click(unit, R.id.iv_energy_save);
        // The picker is read from the activity's private field because the popup's wheels are
        // driven directly.
        com.zenvanor.ssy.ui.widgets.SlideFromBottomTimePickerWithCancel picker = field(unit, "mCancelableDatePicker");
        assertEquals("关机", picker.getTitle());
        picker.getMinuPicker().setSelectedItemPosition(2);
        tap(picker.findViewById(R.id.popup_confirm_btn));
        waitText(unit, "1时30分后关机");

        unit.finish();
        WuLianAirConditioningActivity again = openCard(main, "空调2", WuLianAirConditioningActivity.class);
        // The new screen must get the timer back from the cloud, and only the suffix is matched
        // because it does not depend on the minutes left.
        waitText(again, "分后关机");
    }

    @Test
    public void panelSwitchesBetweenAirConAndFloorHeating() throws Exception {
        MainActivity main = loginWith(PHONE, "Lct");
        JSONObject lct = device(PHONE, "Lct");
        YG3329Activity panel = switchOnFromCard(main, "空调温控器", YG3329Activity.class, R.id.iv_switch, lct, "1.305.1");
        assertTrue(screen(panel).contains("空调制冷"));
        click(panel, R.id.iv_wind_speed);
        tapBeside("中速");
        waitAttr(lct, "1.305.9", "2");
        waitText(panel, "中速");
        click(panel, R.id.iv_mode);
        tapBeside("地暖制热");
        waitAttr(lct, "1.305.4", "2");
        waitText(panel, "地暖制热");
        click(panel, R.id.iv_floor_tp_add);
        // The panel sends its set temperature with a decimal, unlike the unit's "27".
        waitAttr(lct, "1.305.2", "25.0");

        report(PHONE, lct, 1, "305", "3", "17");
        waitText(panel, "室内温度:17℃");
        click(panel, R.id.rl_temperature_tip);
        assertFalse("the arrow folds the temperature chart", panel.findViewById(R.id.lc_temperature).isShown());
        // smart mode shows the schedule's periods; they go with its panel when the panel is switched off
        smartModeOn(panel);
        click(panel, R.id.iv_switch);
        waitText(panel, "已关闭");
        // The screen text is the failure message, so a failure shows what was left on the panel.
        assertFalse(screen(panel), screen(panel).contains("下一时段"));
    }
}
