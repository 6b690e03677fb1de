/*
 * Exercises a metering switch (type Ai) and a 4G meter (type Has), from their cards down to
 * electricity statistics, tariffs and protections. Each test seeds one such device into the same
 * account, opens its control screen through its card, and drives it with taps, typing and dialog
 * buttons. It then checks what reached the cloud: either a device attribute read with attr, or a
 * fee setting read with cloud.settings. meterDetail and peakValley are the shared ways into the
 * settings screen and its peak-valley tariff page. Alarms and other changes made by the device are
 * pushed with report.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.BarChart;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.device.check.ElectricityStatisticDetailActivity;
import com.zenvanor.ssy.ui.activity.device.control.AirSwitchProtectActivity;
import com.zenvanor.ssy.ui.activity.device.control.OverProtectActivity;
import com.zenvanor.ssy.ui.activity.device.control.ElectricityStatisticActivity;
import com.zenvanor.ssy.ui.activity.device.control.FixElectrovalenceActivity;
import com.zenvanor.ssy.ui.activity.device.control.OneDINOpenOffMeasureActivity;
import com.zenvanor.ssy.ui.activity.device.control.PeakValleyElectricityActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** E16 metering switch, its electricity statistics and tariffs. */
public class ElectricityTest extends DeviceCardTest {
    private static final String PHONE = "13800000416";
    /**
     * Seeded metering switch; the tests find its card by the name 热水器开关.
     */
    private static final String METER = "{type:'Ai',room:'客厅',deviceName:'热水器开关'}";

    @Test
    public void meteringSwitchTurnsOffOnlyAfterConfirming() throws Exception {
        MainActivity main = loginWith(PHONE, METER);
        JSONObject meter = device(PHONE, "Ai");
        OneDINOpenOffMeasureActivity screen = openCard(main, "热水器开关", OneDINOpenOffMeasureActivity.class);
        // The seeded switch starts on (已开启). The settle that follows lets the screen's first reads
        // come back before the tap, so the dialog handled next belongs to that tap.
        waitFor("the switch state", () -> "已开启".equals(textOf(screen, R.id.tv_floor_switch)), 10000);
        settle(1500);
        click(screen, R.id.iv_electricity_switch);
        // After cancelling, attribute 1.30.1 must still read "1". The second of real time gives
        // any command that was sent anyway time to show up in the cloud.
        clickDialogText("取消");
        settle(1000);
        assertEquals("1", attr(meter, "1.30.1"));
        click(screen, R.id.iv_electricity_switch);
        // Only 确定 sends the off command. The cloud value changes first, and the screen's text
        // follows.
        clickDialogText("确定");
        waitFor("the switch off", () -> "0".equals(attr(meter, "1.30.1")), 10000);
        waitFor("the switch shown off", () -> "已关闭".equals(textOf(screen, R.id.tv_floor_switch)), 10000);
    }

    @Test
    public void anAlarmOfTheMeteringSwitchIsCancelledWithoutClosingItsScreen() throws Exception {
        MainActivity main = loginWith(PHONE, METER);
        JSONObject meter = device(PHONE, "Ai");
        OneDINOpenOffMeasureActivity screen = openCard(main, "热水器开关", OneDINOpenOffMeasureActivity.class);
        // Pushes an alarm as JSON text in attribute 11 of service 30, after which the screen must
        // offer its cancel button.
        report(PHONE, meter, 1, "30", "11", "{\"OPA\":\"1\"}");
        waitFor("the cancel button", () -> screen.findViewById(R.id.tv_cancel_warn).getVisibility() == View.VISIBLE, 10000);
        click(screen, R.id.tv_cancel_warn);
        // Checked right after the click: the screen must still be running, not finishing.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void monthStatisticsShowTheDailyUseAndItsFeeAtTheTariff() throws Exception {
        MainActivity main = loginWith(PHONE, METER);
        JSONObject meter = device(PHONE, "Ai");
        OneDINOpenOffMeasureActivity screen = openCard(main, "热水器开关", OneDINOpenOffMeasureActivity.class);
        click(screen, R.id.ll_electricity_statistic);
        ElectricityStatisticActivity stats = follow(screen, ElectricityStatisticActivity.class);
        // The day view comes first; the month button must change the label to 本月总用电量(度).
        waitFor("today's totals", () -> "当日总用电量(度)".equals(textOf(stats, R.id.tv_electricity_sum_bottom)), 10000);
        click(stats, R.id.bt_electricity_month);
        waitFor("the month's totals", () -> "本月总用电量(度)".equals(textOf(stats, R.id.tv_electricity_sum_bottom)), 10000);

        // Asks the cloud for this device's daily electric statistics, dated today, to compare
        // against the chart.
        JSONArray days = cloud.stats(meter.getString("subIotId"), "electric", 2, new SimpleDateFormat("yyyy-MM-dd").format(new Date()), false);
        BarChart chart = stats.findViewById(R.id.lc_electricity);
        double total = 0;
        for (int i = 0; i < days.size(); i++) {
            total += days.getJSONObject(i).getDoubleValue("value");
            // Bar i of the first data set must equal day i's value within 0.01, so the chart keeps
            // the days in the cloud's order.
            assertEquals(days.getJSONObject(i).getFloatValue("value"), chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY(), 0.01);
        }
        // Rounds the total to one decimal, as the screen shows it. For example, days 1.24 and 2.33
        // sum to 3.57; times 10 gives 35.7, which rounds to 36, so the total is 3.6.
        total = Math.round(total * 10) / 10.0;
        assertEquals(String.valueOf(total), textOf(stats, R.id.tv_electricity_sum));
        // The fee is the total times 0.56, the stored fixed price the tariff test reads, rounded
        // to two decimals. For example, 3.6 × 0.56 = 2.016; times 100 gives 201.6, which rounds to
        // 202, so the fee is 2.02.
        assertEquals(String.valueOf(Math.round(total * 0.56 * 100) / 100.0), textOf(stats, R.id.tv_electricity_money));
    }

    @Test
    public void aFixedTariffIsCappedAt100AndSaved() throws Exception {
        ElectricityStatisticDetailActivity detail = meterDetail();
        JSONObject meter = device(PHONE, "Ai");
        waitFor("the tariff kind", () -> "固定电价".equals(textOf(detail, R.id.switch_electric_text)), 10000);
        click(detail, R.id.switch_electric_btn);
        // The tariff sheet is a PopupWindow. Its sheet_btn_0 opens the fixed-price page;
        // peakValley uses sheet_btn_1.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sheet_btn_0));
        FixElectrovalenceActivity fix = follow(detail, FixElectrovalenceActivity.class);
        waitFor("the stored price", () -> "0.56".equals(textOf(fix, R.id.et_Fix_content)), 10000);
        // Typing 120 must be refused at once: the toast states the 1-100 range and the field is
        // reset to 100.
        type(fix, R.id.et_Fix_content, "120");
        assertEquals("请输入范围在1-100之间的数", ShadowToast.getTextOfLatestToast());
        assertEquals("100", textOf(fix, R.id.et_Fix_content));
        // A price with three decimals is saved as typed: fixPrice 0.785, with electricType 1 for
        // the fixed tariff.
        type(fix, R.id.et_Fix_content, "0.785");
        clickText(fix, "保存");
        waitFor("the tariff saved", () -> fix.isFinishing(), 10000);
        JSONObject fee = cloud.settings("fee", meter.getString("subIotId"));
        assertEquals(1, fee.getIntValue("electricType"));
        assertEquals(0.785, fee.getDoubleValue("fixPrice"), 0.0001);
    }

    @Test
    public void theOverloadLimitIsReadFromTheSwitchAndSetOnIt() throws Exception {
        ElectricityStatisticDetailActivity detail = meterDetail();
        JSONObject meter = device(PHONE, "Ai");
        // The screen shows the switch's limit as 10KW. Picking 9KW writes 9000 into attribute
        // 1.30.6, so the KW shown on screen is stored times 1000.
        waitFor("the limit", () -> "10KW".equals(textOf(detail, R.id.switch_protect_text)), 10000);
        click(detail, R.id.switch_protect_btn);
        OverProtectActivity limit = follow(detail, OverProtectActivity.class);
        tapBeside(limit.getWindow().getDecorView(), "9KW");
        waitFor("the new limit on the switch", () -> "9000".equals(attr(meter, "1.30.6")), 10000);
        waitFor("the screen closed", limit::isFinishing, 10000);
        // The limit screen finishes with a result; returnResult hands it back to the detail, which
        // must then show 9KW.
        returnResult(detail, limit);
        assertEquals("9KW", textOf(detail, R.id.switch_protect_text));
    }

    @Test
    public void aFixedTariffIsSwitchedToPeakValleyWhosePeriodsAreSetOnTheWheels() throws Exception {
        ElectricityStatisticDetailActivity detail = meterDetail();
        JSONObject meter = device(PHONE, "Ai");
        waitFor("the tariff kind", () -> "固定电价".equals(textOf(detail, R.id.switch_electric_text)), 10000);
        PeakValleyElectricityActivity plan = peakValley(detail);
        // the peak runs 07:30 to 23:00: the valley takes the rest of the day
        click(plan, R.id.tv_peak_valley_electricity_start_time1);
        // turnWheels(7, 1) gives the saved start 07:30:00 and turnWheels(23, 0) the end 23:00:00,
        // as the assertion on electricLists below shows.
        turnWheels(7, 1);
        click(plan, R.id.tv_peak_valley_electricity_end_time1);
        turnWheels(23, 0);
        type(plan, R.id.et_peak_valley_electricity_price1, "0.62");
        type(plan, R.id.et_peak_valley_electricity_price2, "0.35");
        clickText(plan, "保存");
        waitFor("the plan saved", () -> plan.isFinishing(), 10000);
        JSONObject fee = cloud.settings("fee", meter.getString("subIotId"));
        assertEquals(2, fee.getIntValue("electricType"));
        // Both sides go through JSON.parseArray, so prices and times compare as parsed values. The
        // second period, 23:00 to 07:30, is derived from the one peak period set on screen.
        assertEquals(JSON.parseArray("[{price:0.62,startTime:'07:30:00',endTime:'23:00:00'},{price:0.35,startTime:'23:00:00',endTime:'07:30:00'}]"),
                JSON.parseArray(fee.getJSONArray("electricLists").toJSONString()));
        // Reopening the page must read the saved plan back. Waiting on the second period's start
        // makes sure loading has finished before the other times are compared.
        PeakValleyElectricityActivity again = peakValley(detail);
        waitFor("the saved periods", () -> "23:00".equals(textOf(again, R.id.tv_peak_valley_electricity_start_time2)), 10000);
        assertEquals("07:30 23:00 07:30", textOf(again, R.id.tv_peak_valley_electricity_start_time1) + " "
                + textOf(again, R.id.tv_peak_valley_electricity_end_time1) + " " + textOf(again, R.id.tv_peak_valley_electricity_end_time2));
    }

    /** 谷峰电价 picked from the detail's tariff sheet. */
    private PeakValleyElectricityActivity peakValley(ElectricityStatisticDetailActivity detail) {
        click(detail, R.id.switch_electric_btn);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sheet_btn_1));
        return follow(detail, PeakValleyElectricityActivity.class);
    }

    @Test
    public void aFourGSwitchAlarmIsClearedByTurningTheProtectionsOffAndBackOn() throws Exception {
        // The 4G meter's readings come from its seeded attributes: current 0.5 A and temperature L
        // 35 ℃.
        MainActivity main = loginWith(PHONE, "{type:'Has',room:'客厅',deviceName:'4G电表'}");
        JSONObject meter = device(PHONE, "Has");
        OneDINOpenOffMeasureActivity screen = openCard(main, "4G电表", OneDINOpenOffMeasureActivity.class);
        waitFor("the readings", () -> "电流：0.5 A".equals(textOf(screen, R.id.tv_pa)), 10000);
        assertEquals("温度L：35 ℃", textOf(screen, R.id.tv_ptl));
        assertFalse("取消报警 with no alarm", screen.findViewById(R.id.tv_cancel_warn).isShown());
        // Pushes an over-current alarm in attribute 11 of service 307.
        report(PHONE, meter, 1, "307", "11", "{\"OCA\":\"1\"}");
        waitFor("the over-current alarm", () -> screen.findViewById(R.id.tv_cancel_warn).getVisibility() == View.VISIBLE, 10000);
        click(screen, R.id.tv_cancel_warn);
        // The click hides the cancel button at once, as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_cancel_warn).getVisibility());
        // the protections are turned off (the looper is held so the restore a second later waits) ...
        long end = System.currentTimeMillis() + 10000;
        // Polls with Thread.sleep instead of waitFor. waitFor runs the main looper, as settle
        // shows, which would also run the delayed restore and could let the all-off value pass
        // unseen. The poll gives up after ten seconds.
        while (!attr(meter, "1.307.10").contains("\"OC\":\"0\"") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // All four protections must read "0" together; parsing both sides makes key order
        // irrelevant.
        assertEquals(JSON.parseObject("{UV:'0',OV:'0',OC:'0',OT:'0'}"), JSON.parseObject(attr(meter, "1.307.10")));
        // ... and back on as they were
        waitFor("the protections back", () -> JSON.parseObject(attr(meter, "1.307.10")).getString("OC").equals("1"), 10000);

        // The same ⚙ button as on the Ai opens the Has's settings, whose power-on state must read
        // 关.
        click(screen, R.id.comm_control_detail_btn);
        ElectricityStatisticDetailActivity detail = follow(screen, ElectricityStatisticDetailActivity.class);
        waitFor("the power-on state", () -> "关".equals(textOf(detail, R.id.tv_gate_status)), 10000);
        // overload protection is the metering switch's (Ai): a Has keeps its temperatures in that attribute
        assertFalse(detail.findViewById(R.id.switch_protect_btn).isShown());
        // a threshold typed on its protect screen and sent by the keyboard reaches the switch
        click(detail, R.id.ll_protect_btn_4g);
        AirSwitchProtectActivity protect = follow(detail, AirSwitchProtectActivity.class);
        // Typing waits until the protect screen has been filled from the switch (us_stream
        // checked).
        waitFor("the protections", () -> ((android.widget.Checkable) protect.findViewById(R.id.us_stream)).isChecked(), 10000);
        type(protect, R.id.tv_stream_warn, "40");
        // The threshold is sent by the keyboard's action key, not a save button. It lands as OCW
        // "40" inside the same 1.307.10 JSON.
        pressActionKey(protect, R.id.tv_stream_warn);
        waitFor("the threshold on the switch", () -> "40".equals(JSON.parseObject(attr(meter, "1.307.10")).getString("OCW")), 10000);
        // A last second of real time lets pending work on the screen run before the test ends.
        settle(1000);
    }

    /** The metering switch's settings (⚙), opened from its control screen. */
    private ElectricityStatisticDetailActivity meterDetail() throws Exception {
        // Logs in afresh with the metering switch, opens its card, then its ⚙ detail, so each
        // caller starts from a new login.
        OneDINOpenOffMeasureActivity screen = openCard(loginWith(PHONE, METER), "热水器开关", OneDINOpenOffMeasureActivity.class);
        click(screen, R.id.comm_control_detail_btn);
        return follow(screen, ElectricityStatisticDetailActivity.class);
    }
}
