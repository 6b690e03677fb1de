/*
 * Tests the water purifier screens against a seeded cloud. Each test logs in with one account
 * holding a single purifier and fetches that purifier's cloud record with device. It then opens
 * the purifier's card and compares the screen with the record, or taps a control and reads the
 * changed record back. The Acw tests check text views against attributes set before opening and
 * read the on/off attribute after a tap. The chart test rebuilds the day's statistics from the
 * cloud and compares every plotted point, and the Lwp test watches the attribute keyed "1.301.1"
 * after tapping the switch.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.device.check.PurifierDataActivity;
import com.zenvanor.ssy.ui.activity.device.control.LJKJingShuiActivity;
import com.zenvanor.ssy.ui.activity.device.control.PurifierActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** E11 water purifiers: Acw over the cloud's HTTP API, Lwp over MQTT. */
public class PurifierTest extends DeviceCardTest {
    /**
     * Every test in the class uses this one account, seeding or logging in with it before it reads
     * any device.
     */
    private static final String PHONE = "13800000411";

    @Test
    public void acwShowsTheWaterQualityAndTurnsOff() throws Exception {
        MainActivity main = loginWith(PHONE, "{type:'Acw',room:'客厅',deviceName:'厨房净水器'}");
        JSONObject purifier = device(PHONE, "Acw");
        PurifierActivity screen = openCard(main, "厨房净水器", PurifierActivity.class);
        // The screen fills its fields after it opens, so the first value is waited for instead of
        // asserted. The label and the second reading are asserted only once this wait has passed.
        waitFor("the water quality", () -> "12".equals(textOf(screen, R.id.tds_value)), 10000);
        assertEquals("当前水质可以直饮哦~", textOf(screen, R.id.tds_value_label));
        assertEquals("210", textOf(screen, R.id.tv_water_quality_value_before));
        assertEquals("已开启", textOf(screen, R.id.tv_switch));
        settle(1500); // the screen's other opening reads answer first, as a person looks before tapping
        assertFalse("no filter alert while every filter lasts", screen.findViewById(R.id.tv_alert).isShown());
        click(screen, R.id.btn_switch);
        // The screen must show the off state first, with a longer 20000 bound, and only then is
        // the cloud attribute read, as the string "false".
        waitFor("the purifier off", () -> "已关闭".equals(textOf(screen, R.id.tv_switch)), 20000);
        assertEquals("false", attr(purifier, "isStartUp"));
    }

    @Test
    public void acwNamesEachFaultCodeAndAdvisesFlushingPoorWater() throws Exception {
        seed(PHONE, "{type:'Acw',room:'客厅',deviceName:'厨房净水器'}");
        JSONObject purifier = device(PHONE, "Acw");
        // Both attributes are set before login, so the screen's first read already sees the codes
        // "1、4" and the value 61.
        setAttr(purifier, "warnCode", "1、4");
        setAttr(purifier, "tdsOut", 61);
        PurifierActivity screen = openCard(loginBySms(PHONE), "厨房净水器", PurifierActivity.class);
        // The expected text is two fault names run together with no separator, one name for each
        // of the two codes in "1、4", in that order.
        waitFor("the faults", () -> "加热NTC故障温水NTC故障".equals(textOf(screen, R.id.tv_device_state)), 10000);
        // Only the prefix is compared, so the rest of the advice text can change without breaking
        // the test.
        waitFor("the advice", () -> textOf(screen, R.id.tds_value_label).startsWith("当前水质不建议直饮"), 10000);
    }

    @Test
    public void acwWaterQualityChartShowsTodaysReadings() throws Exception {
        MainActivity main = loginWith(PHONE, "{type:'Acw',room:'客厅',deviceName:'厨房净水器'}");
        JSONObject purifier = device(PHONE, "Acw");
        PurifierActivity screen = openCard(main, "厨房净水器", PurifierActivity.class);
        click(screen, R.id.container_ppm);
        PurifierDataActivity data = follow(screen, PurifierDataActivity.class);
        LineChart chart = data.findViewById(R.id.lc_temperature);
        waitFor("the water quality chart", () -> chart.getData() != null, 10000);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The expected points come from the cloud's own stats with the same arguments for tdsIn
        // and tdsOut. The chart's data set 0 is matched to tdsIn and data set 1 to tdsOut.
        JSONArray in = cloud.stats(purifier.getString("subIotId"), "tdsIn", 5, today, false);
        JSONArray out = cloud.stats(purifier.getString("subIotId"), "tdsOut", 5, today, false);
        // Only the tdsIn count is checked. The loop then indexes out with the same i, so out needs
        // at least as many entries as in.
        assertEquals(in.size(), chart.getData().getDataSetByIndex(0).getEntryCount());
        for (int i = 0; i < in.size(); i++) {
            assertEquals(in.getJSONObject(i).getFloatValue("value"), chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY(), 0.01);
            assertEquals(out.getJSONObject(i).getFloatValue("value"), chart.getData().getDataSetByIndex(1).getEntryForIndex(i).getY(), 0.01);
        }
    }

    @Test
    public void lwpTurnsOnOverMqtt() throws Exception {
        MainActivity main = loginWith(PHONE, "{type:'Lwp',room:'客厅',deviceName:'直饮净水器'}");
        JSONObject purifier = device(PHONE, "Lwp");
        LJKJingShuiActivity screen = openCard(main, "直饮净水器", LJKJingShuiActivity.class);
        // The test waits for the off state before tapping, so the tap turns the purifier on rather
        // than off.
        waitFor("the purifier's state", () -> "已关闭".equals(textOf(screen, R.id.tv_switch)), 10000);
        settle(1500);
        click(screen, R.id.iv_switch);
        // The cloud attribute "1.301.1" must read "1" and the screen must show 已开启 in the same
        // check.
        waitFor("the purifier on", () -> "1".equals(attr(purifier, "1.301.1")) && "已开启".equals(textOf(screen, R.id.tv_switch)), 10000);
    }
}
