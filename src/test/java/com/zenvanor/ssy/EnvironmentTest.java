/*
 * Drives the environment sensor screens end to end against a simulated cloud. Each test logs in or
 * seeds the account, opens a device card, then waits for views to reach expected values. The tests
 * compare the temperature chart with the cloud's stats for today, check the comfort and humidity
 * grades against readings and reports, and check the PM and CO2 grades for heavy readings. They
 * also drag the protection settings' range widgets. Tabs are fragments that appear asynchronously,
 * so the helpers search the activity's fragments until the wanted one has a view. Private widget
 * fields are read by reflection so touches can be aimed where the widgets draw.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.device.check.EnvironmentSensorDetailActivity;
import com.zenvanor.ssy.ui.activity.device.control.EnvironmentSensorActivity;
import com.zenvanor.ssy.ui.activity.device.control.EnvoitnmentParamsSettingActivity;
import com.zenvanor.ssy.ui.fragemnt.environment.CO2Fragment;
import com.zenvanor.ssy.ui.fragemnt.environment.HumidityFragment;
import com.zenvanor.ssy.ui.fragemnt.environment.PMFragment;
import com.zenvanor.ssy.ui.fragemnt.environment.TemperatureFragment;
import com.zenvanor.ssy.ui.widgets.DoubleSlideSeekBar;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** E15 environment sensor: live comfort grade and the history chart of indoor and outdoor temperature. */
public class EnvironmentTest extends DeviceCardTest {
    /**
     * The account every test in this class logs in with or seeds, so their devices are looked up
     * under it.
     */
    private static final String PHONE = "13800000415";

    @Test
    public void temperatureTabChartsTodaysIndoorAndOutdoorReadings() throws Exception {
        MainActivity main = loginDemo(PHONE);
        // The sensor's JSON record from the simulated cloud; its subIotId keys the stats query
        // below.
        JSONObject sensor = device(PHONE, "Og");
        EnvironmentSensorActivity screen = openCard(main, "环境检测仪", EnvironmentSensorActivity.class);
        // CO2 is the air sensor's (Ad) tab only
        assertFalse(screen.findViewById(R.id.rl_top_co2).isShown());
        View tab = temperatureTab(screen);
        LineChart chart = tab.findViewById(R.id.lc_temperature);
        // The chart is filled asynchronously, so nothing is compared until it has data.
        waitFor("the temperature chart", () -> chart.getData() != null, 10000);
        // The expected series is fetched for today's date in the same yyyy-MM-dd form, so it is
        // the data the chart should have drawn, one record per chart entry.
        JSONArray hours = cloud.stats(sensor.getString("subIotId"), "temper", 5, new SimpleDateFormat("yyyy-MM-dd").format(new Date()), true);
        assertEquals(hours.size(), chart.getData().getDataSetByIndex(0).getEntryCount());
        for (int i = 0; i < hours.size(); i++) {
            // Data set 0 holds the indoor values and data set 1 the outdoor ones; the 0.01
            // tolerance absorbs float conversion.
            assertEquals(hours.getJSONObject(i).getFloatValue("value"), chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY(), 0.01);
            assertEquals(hours.getJSONObject(i).getFloatValue("outValue"), chart.getData().getDataSetByIndex(1).getEntryForIndex(i).getY(), 0.01);
        }
    }

    @Test
    public void theComfortGradeUsesTheSeasonsBandsForTheSensorsTemperature() throws Exception {
        MainActivity main = loginDemo(PHONE);
        EnvironmentSensorActivity screen = openCard(main, "环境检测仪", EnvironmentSensorActivity.class);
        TextView grade = temperatureTab(screen).findViewById(R.id.tv_temp_comfortable);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; for example July gives 7, which
        // falls in the April to September test and expects 微凉, while January gives 1 and expects
        // 微暖.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // 23.5℃: summer bands 22/24/27/30 make it 微凉, winter bands 16/18/23/26 微暖
        String expected = month >= 4 && month <= 9 ? "微凉" : "微暖";
        // contentEquals compares the text as a CharSequence, so a styled or non-String text still
        // matches.
        waitFor("the comfort grade", () -> expected.contentEquals(grade.getText()), 10000);
    }

    @Test
    public void theHumidityTabOfASensorOpenedWithNoKnownStateReadsItFromTheSensor() throws Exception {
        // The device spec seeds a single Te device named 温湿度计 in 客厅 for this login.
        MainActivity main = loginWith(PHONE, "{type:'Te',room:'客厅',deviceName:'温湿度计'}");
        View card = card(main, "温湿度计");
        // as when a shortcut starts the app: nothing read from the device yet
        clearStatic(com.zenvanor.ssy.cache.DeviceStateCache.class, "mDeviceStateCache");
        tap(card.findViewById(R.id.card_btn));
        EnvironmentSensorActivity screen = follow(main, EnvironmentSensorActivity.class);
        // A one-element array lets the lambda hand the found fragment back out of the wait.
        HumidityFragment[] tab = new HumidityFragment[1];
        waitFor("the humidity read", () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof HumidityFragment) tab[0] = (HumidityFragment) f;
            }
            return tab[0] != null && tab[0].getView() != null;
        }, 10000);
        // The pause lets the sensor's answer land after the view exists; value is read by
        // reflection and must equal the sensor's 48.
        settle(1500);
        assertEquals(48, (int) field(tab[0], "value"));
    }

    @Test
    public void theHumidityGradeFollowsTheHumidityTheSensorReports() throws Exception {
        MainActivity main = loginDemo(PHONE);
        JSONObject sensor = device(PHONE, "Og");
        EnvironmentSensorActivity screen = openCard(main, "环境检测仪", EnvironmentSensorActivity.class);
        // Switches to the humidity tab, whose fragment and grade view are then searched for.
        click(screen, R.id.rl_top_wet);
        TextView[] grade = new TextView[1];
        waitFor("the humidity tab", () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof HumidityFragment && f.getView() != null) grade[0] = f.getView().findViewById(R.id.tv_humidity_comfortable);
            }
            return grade[0] != null;
        }, 10000);
        // 48% in the 30-70% band, then the sensor reports 85%
        waitFor("the comfortable grade", () -> "舒适".contentEquals(grade[0].getText()), 10000);
        // The simulated sensor reports 85 as its humidity, which lies above the 30-70% band, so
        // the grade must move to 潮湿.
        report(PHONE, sensor, 2, "10", "2", "85");
        waitFor("the humid grade", () -> "潮湿".contentEquals(grade[0].getText()), 10000);
    }

    @Test
    public void theCo2TabChartsTheAirSensorsReadings() throws Exception {
        MainActivity main = loginWith(PHONE, "{type:'Ad',room:'客厅'}");
        EnvironmentSensorActivity screen = openCard(main, "空气检测仪", EnvironmentSensorActivity.class);
        click(screen, R.id.rl_top_co2);
        // The CO2 fragment draws into a chart with the same lc_temperature id, so the check reads
        // that id from the CO2 tab's view.
        waitFor("the CO2 chart", () -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CO2Fragment
                && f.getView() != null && ((LineChart) f.getView().findViewById(R.id.lc_temperature)).getData() != null), 10000);
    }

    @Test
    public void thePmAndCo2TabsGradeAHeavyReadingAsHeavyPollution() throws Exception {
        // Seeding before login lets both readings be set before the app first reads the sensor.
        seed(PHONE, "{type:'Ad',room:'客厅'}");
        JSONObject sensor = device(PHONE, "Ad");
        setAttr(sensor, "1.11.2", "200");
        setAttr(sensor, "1.37.1", "1800");
        EnvironmentSensorActivity screen = openCard(loginBySms(PHONE), "空气检测仪", EnvironmentSensorActivity.class);
        click(screen, R.id.rl_top_pm);
        // Both tabs show their grade in tv_pm_comfortable, which gradeOf reads for whichever
        // fragment class it is given.
        waitFor("the PM2.5 grade", () -> "重度污染".contentEquals(gradeOf(screen, PMFragment.class)), 10000);
        click(screen, R.id.rl_top_co2);
        waitFor("the CO2 grade", () -> "重度污染".contentEquals(gradeOf(screen, CO2Fragment.class)), 10000);
    }

    @Test
    public void theProtectionSettingsSetTheTemperatureAndHumidityRanges() throws Exception {
        MainActivity main = loginDemo(PHONE);
        EnvironmentSensorActivity screen = openCard(main, "环境检测仪", EnvironmentSensorActivity.class);
        click(screen, R.id.comm_control_detail_btn);
        EnvironmentSensorDetailActivity detail = follow(screen, EnvironmentSensorDetailActivity.class);
        // The protection switch on the detail screen opens the parameter settings screen.
        click(detail, R.id.switch_protect_btn);
        EnvoitnmentParamsSettingActivity settings = follow(detail, EnvoitnmentParamsSettingActivity.class);
        View bar = settings.findViewById(R.id.rseekbar_temperature);
        // Drawing the bar once into a throwaway bitmap computes the thumb positions it draws at,
        // which thumb reads next.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
        // the low thumb, where the bar draws it, dragged to the middle of the track
        int x = thumb(bar, "slideLowX"), y = thumb(bar, "lineY");
        // The horizontal offset is half the width minus the thumb's x, so the thumb ends
        // mid-track; with width 600 and x 40 it moves 260 pixels.
        drag(bar, x, y, bar.getWidth() / 2 - x, 0);
        assertTrue("the range set", settings.findViewById(R.id.tv_temperature_default).isEnabled());

        // the humidity band's low marker (30%), dragged by a finger 10% to the right, then saved
        View band = settings.findViewById(R.id.esv_humidity);
        waitFor("the humidity band", () -> listed(band), 10000);
        // scaleXValue is the band's pixels per percent, so 30% lies 30 of them right of STARTX;
        // with 5 pixels per percent that is STARTX + 150.
        float perCent = field(band, "scaleXValue");
        x = (int) field(band, "STARTX") + (int) (30 * perCent);
        // Aims at the vertical middle of the marker's triangle.
        y = (int) field(band, "triangleTop") + (int) field(band, "triangleHeight") / 2;
        // A drag of 10 percent moves the low marker from 30 to 40, which is the lowHumidValue the
        // saved record must carry.
        drag(band, x, y, Math.round(10 * perCent), 0);
        // On this screen the detail button saves the settings to the cloud's envParam records.
        click(settings, R.id.comm_control_detail_btn);
        waitFor("the humidity range saved", () -> cloud.records("envParam").stream().anyMatch(p -> p.getIntValue("lowHumidValue") == 40), 10000);
    }

    /**
     * Returns the grade text of the first fragment of the given class that has a view, or null
     * while none does.
     */
    private static CharSequence gradeOf(EnvironmentSensorActivity screen, Class<? extends Fragment> tab) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) return ((TextView) f.getView().findViewById(R.id.tv_pm_comfortable)).getText();
        }
        return null;
    }

    /**
     * True once the band's list field is set; a reflection failure is rethrown as an
     * AssertionError.
     */
    private static boolean listed(View band) {
        try {
            return field(band, "list") != null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reads an int field declared on DoubleSlideSeekBar itself, so the view must be that class or
     * a subclass.
     */
    private static int thumb(View bar, String name) throws Exception {
        java.lang.reflect.Field field = DoubleSlideSeekBar.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(bar);
    }

    /**
     * Waits for the temperature tab's fragment to have a view and returns that view, keeping the
     * last match found.
     */
    private static View temperatureTab(EnvironmentSensorActivity screen) {
        View[] view = new View[1];
        waitFor("the temperature tab", () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof TemperatureFragment && f.getView() != null) view[0] = f.getView();
            }
            return view[0] != null;
        }, 10000);
        return view[0];
    }
}
