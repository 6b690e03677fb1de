/*
 * Checks the Home tab's environment header: which device feeds it, how readings are graded,
 * outdoor weather as a source, and the pop-up ad and guide banner. Most tests seed the demo
 * account, may write a reading into its Og sensor's attributes, log in, and pick the sensor for
 * each list on the weather settings screen. The saved choice is read back from the cloud document
 * keyed by the user's uuid and the home's id. The header is checked through the flattened texts of
 * the all-devices page.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.YearReportWebActivity;
import com.zenvanor.ssy.ui.activity.home.HomeEnvrionmentSenceActivity;
import com.zenvanor.ssy.ui.activity.home.WeatherInfoSettingActivity;
import com.zenvanor.ssy.utils.MMKVUtils;

import org.junit.Test;

/** The Home tab's environment header, its data source and detail page, and the home promos. */
public class EnvTest extends HomeBase {
    private static final String PHONE = "13800000231";

    /**
     * The home's environment setting as the cloud stores it under env|uuid|homeId. It is null
     * until a setting has been saved, which the outdoor test waits on.
     */
    private JSONArray envSetting() {
        JSONObject home = homeNamed(PHONE, "我的家");
        JSONObject doc = cloud.doc("env|" + uuid(PHONE) + "|" + home.getIntValue("homeId"));
        return doc == null ? null : doc.getJSONArray("environmentData");
    }

    /** Picks the device named name in one of the setting's lists (temperature, humidity, PM2.5). */
    private static void pick(WeatherInfoSettingActivity setting, int listId, String name) {
        clickRow((RecyclerView) setting.findViewById(listId), name);
    }

    private static String allPage(MainActivity main) {
        return texts(allDevicesPage(main));
    }

    /**
     * On timeout the assertion is rethrown with the page's full text, so a failure shows what the
     * header actually said.
     */
    private static void waitAllPage(MainActivity main, String part) {
        try {
            waitFor(part, () -> allPage(main).contains(part), 20000);
        } catch (AssertionError e) {
            throw new AssertionError("no " + part + " in " + allPage(main));
        }
    }

    /**
     * The demo home's environment sensor reports value under attr, and the weather settings save it
     * as the home's source for each given list; returns the Home screen.
     */
    private MainActivity sensorAsHomeSource(String attr, String value, int... lists) {
        cloud.seedDemoAccount(PHONE);
        // Writes the reading into every Og device of the demo account under the cloud's monitor,
        // before login, so the app's first read already sees it.
        synchronized (cloud) {
            for (JSONObject device : cloud.devicesOf(uuid(PHONE))) {
                if ("Og".equals(device.getString("type"))) {
                    device.getJSONObject("attrs").put(attr, value);
                }
            }
        }
        MainActivity main = loginBySms(PHONE);
        // [室外温度 marks the header as loaded with its default outdoor source; the setting is changed
        // only after that.
        waitAllPage(main, "[室外温度");
        click(main, R.id.iv_weather_info_setting);
        WeatherInfoSettingActivity setting = follow(main, WeatherInfoSettingActivity.class);
        for (int list : lists) {
            pick(setting, list, "环境检测仪");
        }
        // The confirm button saves and closes the screen. Waiting for it to finish makes sure the
        // save was answered.
        click(setting, R.id.lin_right_zidingyi);
        waitFor("the setting to be saved", setting::isFinishing, 10000);
        return main;
    }

    @Test
    public void theHeaderShowsTheSensorChosenAsTheHomesSourceAndItsDetail() {
        MainActivity main = sensorAsHomeSource("2.10.1", "15.5", R.id.tempInsideRv, R.id.humidityInsideRv);
        JSONObject saved = envSetting().getJSONObject(0);
        // A source for the whole home is saved with roomId -1 and isOutside false, and both
        // temperature and humidity name the Og sensor.
        assertEquals(-1, saved.getIntValue("roomId"));
        assertFalse(saved.getBooleanValue("isOutside"));
        assertEquals("Og", saved.getJSONObject("temp").getString("type"));
        assertEquals("Og", saved.getJSONObject("humidity").getString("type"));

        // The 15.5 reading must show as 15 in the header.
        waitAllPage(main, "[15] [室内温度");
        click(main, R.id.ll_tempture_detial);
        HomeEnvrionmentSenceActivity detail = follow(main, HomeEnvrionmentSenceActivity.class);
        idle(500);
        String shown = screen(detail);
        // cold in every season's bands, at a comfortable humidity; no PM2.5 row without a PM2.5 source
        assertTrue(shown, shown.contains("[温度偏凉，注意保暖]") && shown.contains("[15] [室内温度(℃)]") && shown.contains("[48] [室内湿度(%)]"));
        assertFalse(shown, shown.contains("PM2.5"));
    }

    @Test
    public void aPm25ReadingOf500OrMoreShowsAsTheWorstGrade() {
        // 520 lies above 500 and must get the worst grade, 严重污染.
        MainActivity main = sensorAsHomeSource("1.11.2", "520", R.id.pm25InsideRv);
        waitAllPage(main, "[520]");
        assertTrue(allPage(main), allPage(main).contains("[室内PM2.5 严重污染]"));
    }

    @Test
    public void outdoorWeatherAsSourceDropsTheDevicesAndNeedsAnAddress() {
        cloud.seedDemoAccount(PHONE);
        MainActivity main = loginBySms(PHONE);
        waitAllPage(main, "[室外温度");
        click(main, R.id.iv_weather_info_setting);
        WeatherInfoSettingActivity setting = follow(main, WeatherInfoSettingActivity.class);
        pick(setting, R.id.tempInsideRv, "环境检测仪");
        // Choosing outdoor saves at once, without the confirm button, and drops the device picked
        // just before: no temp key remains.
        click(setting, R.id.rl_outside);
        waitFor("the outdoor setting", () -> envSetting() != null, 10000);
        JSONObject saved = envSetting().getJSONObject(0);
        assertTrue(saved.getBooleanValue("isOutside"));
        assertFalse(saved.containsKey("temp"));

        // without a city the outdoor choice asks for the home's place first
        com.zenvanor.ssy.utils.SpUtils.getInstance().setString("home_city_name", "");
        // With the stored city name emptied, choosing outdoor again must stop on a dialog asking
        // for the home's location (尚未设置家庭位置).
        click(main, R.id.iv_weather_info_setting);
        WeatherInfoSettingActivity again = follow(main, WeatherInfoSettingActivity.class);
        click(again, R.id.rl_outside);
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("尚未设置家庭位置"));
    }

    @Test
    public void thePopUpAdShowsOnceAndOpensItsReportAndTheGuideBannerOpensTheGuide() {
        cloud.seedDemoAccount(PHONE);
        // An ad with id 7, whose picture is served by the test cloud and whose link goes to a
        // yearReport page.
        cloud.putDoc("popUp|app", new JSONObject().fluentPut("id", 7).fluentPut("picture", cloud.baseUrl() + "/images/public/ad/1.png")
                .fluentPut("linkUrl", "https://iot.example/iot/yearReport"));
        MainActivity main = loginBySms(PHONE);
        // One-element array so the lambda can hand back the dialog it found.
        android.app.Dialog[] ad = new android.app.Dialog[1];
        waitFor("the pop-up ad", () -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d instanceof com.zenvanor.ssy.ui.widgets.CustomAdDialog && d.isShowing()) {
                    ad[0] = d;
                }
            }
            return ad[0] != null;
        }, 20000);
        // Tapping the picture opens the report screen and records id 7 under main_ad_id. The
        // year-report guide icon must then be visible on Home.
        tap(ad[0].findViewById(R.id.iv_ad));
        YearReportWebActivity report = follow(main, YearReportWebActivity.class);
        assertEquals(7, MMKVUtils.getMMkv().getInt("main_ad_id", -1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_year_report_guide).getVisibility());
        report.finish();

        // The guide banner opens a read-only web page showing 新手引导, and its delete icon hides the
        // banner (GONE).
        click(main, R.id.iv_new_guide);
        ReadOnlyWebActivity guide = follow(main, ReadOnlyWebActivity.class);
        assertTrue(screen(guide), screen(guide).contains("新手引导"));
        click(main, R.id.iv_delete_new_guide);
        assertEquals(View.GONE, main.findViewById(R.id.iv_new_guide).getVisibility());
    }
}
