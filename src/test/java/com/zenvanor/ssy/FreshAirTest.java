/*
 * Tests two fresh-air fan screens against a simulated cloud and simulated devices. One fan is
 * driven through numbered attributes and links to an air sensor through a smartAir setting kept in
 * the cloud under the fan's subIotId. The GuoMai fan is driven through named attributes such as
 * power, mode, volume and lock. Each test seeds or logs in, opens the card, acts on the screen and
 * then waits for the device's attributes, the cloud's settings or the screen text. lockedGuoMaiOn
 * prepares a fan that is on with its child lock set, for the two tests that check refused
 * commands.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.zenvanor.ssy.activity.device.control.RelativeDeviceSelectActivity;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.device.control.GuoMaiWindCtrlActivity;
import com.zenvanor.ssy.ui.activity.device.control.LJKXinFengActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** E9 fresh-air unit with the smart-air link, E10 GuoMai fresh-air fan over HTTP. */
public class FreshAirTest extends DeviceCardTest {
    /**
     * The account every test here logs in with or seeds.
     */
    private static final String PHONE = "13800000409";

    @Test
    public void smartAirLinksTheChosenSensorAndShowsItsAirQuality() throws Exception {
        // Both devices are seeded before login, so the sensor's reading can be set before the app
        // reads it.
        seed(PHONE, "{type:'Lvs',room:'客厅',deviceName:'客厅新风'},{type:'Og',room:'客厅',deviceName:'客厅空气'}");
        JSONObject fan = device(PHONE, "Lvs");
        JSONObject sensor = device(PHONE, "Og");
        setAttr(sensor, "1.11.2", "200");
        MainActivity main = loginBySms(PHONE);
        LJKXinFengActivity screen = openCard(main, "客厅新风", LJKXinFengActivity.class);
        click(screen, R.id.iv_switch);
        // The wait needs both the device's attribute and the label, so the command must reach the
        // fan and the screen must follow.
        waitFor("the fan on", () -> "1".equals(attr(fan, "1.302.1")) && "已开启".equals(textOf(screen, R.id.tv_switch)), 10000);

        // With no link yet, the smart-air switch opens the sensor picker instead of turning smart
        // air on.
        click(screen, R.id.sw_smart_air);
        RelativeDeviceSelectActivity picker = follow(screen, RelativeDeviceSelectActivity.class);
        clickListRow(picker.findViewById(R.id.scene_action_device_list), "客厅空气");
        // Hands the picker's result back to the fan screen as an activity result, which stores the
        // link.
        returnResult(screen, picker);
        waitFor("the link stored", () -> cloud.settings("smartAir", fan.getString("subIotId")) != null, 10000);
        JSONObject link = cloud.settings("smartAir", fan.getString("subIotId"));
        assertEquals(sensor.getString("subIotId"), link.getString("envSubIotId"));
        assertEquals("Og", link.getString("envDeviceType"));
        // The status line joins 室内空气 with the linked sensor's grade, here 重度污染 for the seeded
        // reading.
        waitFor("the sensor's air quality", () -> "室内空气 重度污染".equals(textOf(screen, R.id.tv_pm_state)), 10000);
        assertEquals("客厅空气", textOf(screen, R.id.tv_smart_air_device));

        // Now that a link exists, the same switch sets airSwitch to 1 in the stored setting.
        click(screen, R.id.sw_smart_air);
        waitFor("smart air on", () -> cloud.settings("smartAir", fan.getString("subIotId")).getIntValue("airSwitch") == 1, 10000);
    }

    @Test
    public void aPanelWithItsOwnSensorLinksItselfAndTurnsSmartAirOn() throws Exception {
        MainActivity main = loginWith(PHONE, "{type:'Lfa',room:'客厅',deviceName:'新风面板'}");
        JSONObject fan = device(PHONE, "Lfa");
        // Waiting for the card's 已关闭 state first ensures the app has read the panel before its
        // attribute is changed behind its back.
        waitFor("the card's state", () -> status(card(main, "新风面板")).contains("已关闭"), 20000);
        // switched on at the panel itself, and its report never reached the phone
        setAttr(fan, "1.302.1", "1");
        LJKXinFengActivity screen = openCard(main, "新风面板", LJKXinFengActivity.class);
        // No control is touched: opening the screen alone must create the link and set airSwitch
        // to 1.
        waitFor("smart air on", () -> {
            JSONObject link = cloud.settings("smartAir", fan.getString("subIotId"));
            return link != null && link.getIntValue("airSwitch") == 1;
        }, 10000);
        // The panel is linked to itself, its own subIotId serving as the environment sensor.
        assertEquals(fan.getString("subIotId"), cloud.settings("smartAir", fan.getString("subIotId")).getString("envSubIotId"));
        waitText(screen, "已开启");
    }

    @Test
    public void guoMaiFanPowersOnAndSleepsOverHttp() throws Exception {
        MainActivity main = loginWith(PHONE, "{type:'Gm',room:'卧室',deviceName:'果麦新风'}");
        JSONObject fan = device(PHONE, "Gm");
        GuoMaiWindCtrlActivity screen = openCard(main, "果麦新风", GuoMaiWindCtrlActivity.class);
        // The run state and the filter state come by two separate requests.
        waitFor("the fan's state", () -> "已关闭".equals(textOf(screen, R.id.tv_open)), 10000);
        waitFor("the filter's state", () -> "正常运行".equals(textOf(screen, R.id.tv_device_state)), 10000);
        click(screen, R.id.iv_open);
        // Once the label shows 已开启, the fan's power attribute must already read 1.
        waitFor("the fan on", () -> "已开启".equals(textOf(screen, R.id.tv_open)), 10000);
        assertEquals("1", attr(fan, "power"));
        click(screen, R.id.ll_mode_sleep);
        // The mode attribute holds quoted text, so the check looks for "sleep" with its quotes.
        waitFor("sleep mode at the fan", () -> attr(fan, "mode").contains("\"sleep\""), 10000);
    }

    @Test
    public void guoMaiChildLockRefusesPowerOff() throws Exception {
        GuoMaiWindCtrlActivity screen = lockedGuoMaiOn();
        JSONObject fan = device(PHONE, "Gm");
        click(screen, R.id.iv_open);
        // The refusal shows as a toast at once; the pause then gives any stray command time to
        // reach the fan before power is checked.
        assertEquals("童锁开启状态下不可操作", ShadowToast.getTextOfLatestToast());
        settle(1000);
        assertEquals("1", attr(fan, "power"));
    }

    @Test
    public void guoMaiChildLockKeepsTheWindBarFromChangingTheSpeed() throws Exception {
        GuoMaiWindCtrlActivity screen = lockedGuoMaiOn();
        JSONObject fan = device(PHONE, "Gm");
        View bar = screen.findViewById(R.id.wind_device_progressbar);
        // Drags across the middle half of the bar, from a quarter to three quarters of its width.
        drag(bar, bar.getWidth() / 4, bar.getHeight() / 2, bar.getWidth() / 2, 0);
        settle(1000);
        // The speed must still read 1, the volume the locked fan had before the drag.
        assertEquals("1", attr(fan, "volume"));
    }

    @Test
    public void guoMaiShowsFractionalReadingsAsTheFanReportsThem() throws Exception {
        seed(PHONE, "{type:'Gm',room:'卧室',deviceName:'果麦新风'}");
        JSONObject fan = device(PHONE, "Gm");
        // The readings are stored as numbers, not strings, and the screen must show them with
        // their fraction unchanged.
        setAttr(fan, "pm2_5", 12.3);
        setAttr(fan, "temperature", 23.4);
        setAttr(fan, "humidity", 45.6);
        GuoMaiWindCtrlActivity screen = openCard(loginBySms(PHONE), "果麦新风", GuoMaiWindCtrlActivity.class);
        waitFor("the temperature", () -> "23.4".equals(textOf(screen, R.id.tv_temp)), 10000);
        assertEquals("45.6", textOf(screen, R.id.tv_humit));
        assertEquals("12.3", textOf(screen, R.id.tv_pm_value));
    }

    @Test
    public void guoMaiPmChartShowsTodaysHourlyReadings() throws Exception {
        MainActivity main = loginWith(PHONE, "{type:'Gm',room:'卧室',deviceName:'果麦新风'}");
        JSONObject fan = device(PHONE, "Gm");
        GuoMaiWindCtrlActivity screen = openCard(main, "果麦新风", GuoMaiWindCtrlActivity.class);
        LineChart chart = screen.findViewById(R.id.lc_pm);
        waitFor("the PM chart", () -> chart.getData() != null, 10000);
        // The expected indoor series for today, one record per chart entry, compared by value with
        // a 0.01 tolerance.
        JSONArray hours = cloud.stats(fan.getString("subIotId"), "pm", 5, new SimpleDateFormat("yyyy-MM-dd").format(new Date()), false);
        IDataSet<?> indoor = chart.getData().getDataSetByIndex(0);
        assertEquals(hours.size(), indoor.getEntryCount());
        for (int i = 0; i < hours.size(); i++) {
            assertEquals(hours.getJSONObject(i).getFloatValue("value"), indoor.getEntryForIndex(i).getY(), 0.01);
        }
        // The arrow beside the chart hides it.
        click(screen, R.id.rl_temperature_tip);
        assertFalse("the arrow folds the chart", chart.isShown());
    }

    /** A GuoMai fresh-air unit that is on with its child lock set, its screen open once the state shows. */
    private GuoMaiWindCtrlActivity lockedGuoMaiOn() throws Exception {
        seed(PHONE, "{type:'Gm',room:'卧室',deviceName:'果麦新风'}");
        JSONObject fan = device(PHONE, "Gm");
        // Power and child lock are set before login, so the screen's first read finds the fan on
        // and locked.
        setAttr(fan, "power", 1);
        setAttr(fan, "lock", 1);
        GuoMaiWindCtrlActivity screen = openCard(loginBySms(PHONE), "果麦新风", GuoMaiWindCtrlActivity.class);
        // Returning only after the state shows keeps a caller's first click from racing the
        // screen's initial read.
        waitFor("the fan's state", () -> "已开启".equals(textOf(screen, R.id.tv_open)), 10000);
        return screen;
    }
}
