/*
 * Covers smart schedules for floor heating and boilers, the air conditioner's sleep curve and the
 * energy calculator by driving their screens and then reading back what the cloud stored. Tests
 * log in with a set of devices through loginWith or loginDemo. Many of them seed a document with
 * cloud.putDoc under a "heat|", "boiler|" or "sleep|" key followed by the device's subIotId, then
 * open the device card and walk the guide or settings screens with click, follow and returnTo.
 * Results are checked through cloud.settings with the same kind and id, so the asserts see the
 * stored JSON rather than the screen. The private helpers open the floor-heating detail, open the
 * boiler settings and find the calendar's last day for the tests that share them.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.BarChart;
import com.zenvanor.ssy.ui.activity.EnergeCalculatorActivity;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.device.check.FloorWarmDetailActivity;
import com.zenvanor.ssy.ui.activity.device.control.BoilerSmartModelSetGuideActivity;
import com.zenvanor.ssy.ui.activity.device.control.FloorWarmActivity;
import com.zenvanor.ssy.ui.activity.device.control.BoilerSmartModeSettingActivity;
import com.zenvanor.ssy.ui.activity.device.control.LKMBoilerActivity;
import com.zenvanor.ssy.ui.activity.device.control.LKMFloorWarmActivity;
import com.zenvanor.ssy.ui.activity.device.control.SmartModeDateSettingActivity;
import com.zenvanor.ssy.ui.activity.device.control.WuLianAirConditioningActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.BoilerSmartModeAddCustomDayActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.BoilerSmartModeDataSetActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.BoilerSmartModeDayEditActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SleepModeDayTemDataSetActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SmartModeCopyDataActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SleepModeIntrodutionActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SleepModeSetGuideActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SmartModeAddCustomDayActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SmartModeDayEditActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SmartModeDayTemDataSetActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SmartModeIntrodutionActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SmartModeSetGuideActivity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** F1 floor-heating and F2 boiler smart-mode schedules, F3 air-con sleep curve, F4 energy calculator. */
public class SmartModeTest extends DeviceCardTest {
    private static final String PHONE = "13800000501";
    /** A boiler schedule of one time on workdays and one on holidays, smart mode off, no calendar yet. */
    private static final String ONE_TIME_SCHEDULE = "{workDayList:[{status:'0',time:'08:30',name:'离开'}],"
            + "holidayList:[{status:'1',time:'08:00',name:'起床'}],energySaving:2,calendars:{}}";

    @Test
    public void floorHeatingSmartModeTakesTheDefaultWorkdayAndHolidayCurves() throws Exception {
        // Each device is given as a JSON fragment; this one is a single 'Th' heater named 地暖 in
        // one room.
        MainActivity main = loginWith(PHONE, "{type:'Th',room:'客厅',deviceName:'地暖'}");
        JSONObject heater = device(PHONE, "Th");
        // 智能 → the introduction → 去设置 → the guide, skipped
        LKMFloorWarmActivity screen = openCard(main, "地暖", LKMFloorWarmActivity.class);
        click(screen, R.id.tv_smart_mode);
        SmartModeIntrodutionActivity intro = follow(screen, SmartModeIntrodutionActivity.class);
        // The introduction must have its picture before 去设置 is pressed.
        waitFor("the introduction's picture", () -> ((ImageView) intro.findViewById(R.id.iv_cjsl)).getDrawable() != null, 10000);
        click(intro, R.id.rl_goto_set);
        SmartModeSetGuideActivity guide = follow(intro, SmartModeSetGuideActivity.class);
        click(guide, R.id.tv_skip_set);
        // Skipping the guide is what stores the default schedule, so it should be in the cloud by
        // the time control returns to the introduction.
        returnTo(guide, intro);
        JSONObject schedule = cloud.settings("heat", heater.getString("subIotId"));
        // These checks cover the default floor-heating curve: four workday periods with the second
        // at temperature "10", and a holiday list whose second period starts at 22:30.
        assertEquals(4, schedule.getJSONArray("workDayList").size());
        assertEquals("10", schedule.getJSONArray("workDayList").getJSONObject(1).getString("temperature"));
        assertEquals("22:30", schedule.getJSONArray("holidayList").getJSONObject(1).getString("time"));
    }

    @Test
    public void aHeaterScreenBackFromTheSmartModeGuideStillRereadsTheHeaterWhenShownAgain() throws Exception {
        MainActivity main = loginWith(PHONE, "{type:'Th',room:'客厅',deviceName:'地暖'}");
        JSONObject heater = device(PHONE, "Th");
        LKMFloorWarmActivity screen = openCard(main, "地暖", LKMFloorWarmActivity.class);
        waitText(screen, "已关闭");
        // settle gives the screen time to finish loading before the switch is tapped; "已开启" then
        // confirms the heater is on.
        settle(1500);
        click(screen, R.id.iv_floor_switch);
        waitText(screen, "已开启");
        // smart mode on shows the schedule's periods; they go with its panel when the heater is off
        smartModeOn(screen);
        // the heater is switched off at the wall while another screen covers this one
        setAttr(heater, "1.32.1", "0");
        // resume shows the screen again, and it must reread the heater. It has to show the heater
        // off and drop "下一时段", which belongs to the smart-mode panel. The screen text is the
        // assertion message, so a failure prints what was shown.
        resume(screen);
        waitText(screen, "已关闭");
        assertFalse(screen(screen), screen(screen).contains("下一时段"));
    }

    @Test
    public void tappingAComingDayOnTheCalendarSwapsWorkdayAndRestDay() throws Exception {
        MainActivity main = loginDemo(PHONE);
        JSONObject heater = device(PHONE, "Ap");
        FloorWarmDetailActivity detail = floorWarmDetail(main);
        // The default schedule has to exist before the save button leads to the date settings
        // instead of the guide.
        takeDefaultSchedule(detail);
        settle(2000);
        click(detail, R.id.switch_save_btn);
        SmartModeDateSettingActivity dates = follow(detail, SmartModeDateSettingActivity.class);
        ViewPager pager = dates.findViewById(R.id.vp_calendar);
        waitFor("this month's calendar", () -> pager.getAdapter() != null, 10000);
        idle(500);
        // FragmentStatePagerAdapter.instantiateItem returns the fragment already made for page 0,
        // so its view holds the grid the screen is showing.
        Fragment month = (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, 0);
        RecyclerView grid = month.getView().findViewById(R.id.calendar_recyclerView);
        // The last adapter position is taken as the month's last day, the cell that lastDay also
        // uses.
        int last = grid.getAdapter().getItemCount() - 1;

        Calendar lastDay = Calendar.getInstance();
        lastDay.set(Calendar.DAY_OF_MONTH, lastDay.getActualMaximum(Calendar.DAY_OF_MONTH));
        // The expected stored type depends on whether the last day falls on a weekend, because the
        // tap swaps that day's default type.
        boolean weekend = lastDay.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || lastDay.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
        tap(grid.findViewHolderForAdapterPosition(last).itemView);
        String yyyymm = new SimpleDateFormat("yyyy-MM").format(lastDay.getTime());
        // Day types are stored per month under a "yyyy-MM" key, which appears only once the tap
        // has been saved.
        waitFor("the month's day types saved", () -> cloud.settings("heat", heater.getString("subIotId")).getJSONObject("calendars").containsKey(yyyymm), 10000);
        String[] types = cloud.settings("heat", heater.getString("subIotId")).getJSONObject("calendars").getString(yyyymm).split(",");
        // There is one comma-separated type per day, so a 31-day month gives 31 entries. The last
        // entry must read "1" if the day is a weekend and "2" if it is a weekday.
        assertEquals(lastDay.getActualMaximum(Calendar.DAY_OF_MONTH), types.length);
        assertEquals(weekend ? "1" : "2", types[types.length - 1]);
    }

    @Test
    public void theOnlyCustomDayLeftOpensItsOwnSchedule() throws Exception {
        MainActivity main = loginDemo(PHONE);
        JSONObject heater = device(PHONE, "Ap");
        // custom day 1 was deleted, custom day 2 stays
        cloud.putDoc("heat|" + heater.getString("subIotId"), JSON.parseObject("{workDayList:[{time:'08:00',temperature:'20'}],"
                + "holidayList:[{time:'08:00',temperature:'20'}],custom2List:[{time:'22:00',temperature:'18'}],custom2Name:'夜班',calendars:{}}"));
        FloorWarmDetailActivity detail = floorWarmDetail(main);
        settle(2000);
        click(detail, R.id.switch_save_btn);
        SmartModeDateSettingActivity dates = follow(detail, SmartModeDateSettingActivity.class);
        android.widget.ListView custom = dates.findViewById(R.id.alv_custom);
        waitFor("the custom day", () -> custom.getAdapter() != null && custom.getAdapter().getCount() == 1, 10000);
        // With custom day 1 gone, its own label stays hidden and the day appears only as the
        // list's single row.
        assertFalse(dates.findViewById(R.id.tv_custom1).isShown());
        tapRow(custom, 0);
        SmartModeDayTemDataSetActivity day = follow(dates, SmartModeDayTemDataSetActivity.class);
        // The schedule screen receives the day as JSON in its "data" extra, and effectDay must be
        // "4" for this custom-day-2 row.
        assertEquals("4", JSON.parseObject(day.getIntent().getStringExtra("data")).getString("effectDay"));
        // not the guide: no 上一步
        assertFalse(day.findViewById(R.id.tv_previous).isShown());
    }

    @Test
    public void aCustomDayCalendarThatDidNotLoadTakesATapOnTheNextMonth() throws Exception {
        MainActivity main = loginDemo(PHONE);
        JSONObject gateway = device(PHONE, "GW06");
        FloorWarmDetailActivity detail = floorWarmDetail(main);
        takeDefaultSchedule(detail);
        settle(2000);
        // the heater's gateway is unbound from another phone, so neither the dates' nor the custom day's calendar loads
        cloud.removeDevice(gateway.getString("iotId"));
        click(detail, R.id.switch_save_btn);
        SmartModeDateSettingActivity dates = follow(detail, SmartModeDateSettingActivity.class);
        settle(1500);
        click(dates, R.id.oper_record_next_btn);
        // The screen must take the tap on the next month and stay open even though its calendar
        // never loaded. The custom day's edit screen is then checked the same way.
        assertFalse(dates.isFinishing());
        click(dates, R.id.tv_add_custom_day);
        SmartModeAddCustomDayActivity add = follow(dates, SmartModeAddCustomDayActivity.class);
        click(add, R.id.tv_next);
        SmartModeDayEditActivity edit = follow(add, SmartModeDayEditActivity.class);
        settle(1500);
        click(edit, R.id.oper_record_next_btn);
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aHeaterCopiesTheScheduleOfAnotherOne() throws Exception {
        // Two heaters of the same type, told apart only by name and room, so a schedule can be
        // copied from one to the other.
        MainActivity main = loginWith(PHONE, "{type:'Ap',room:'客厅',deviceName:'客厅地暖'},{type:'Ap',room:'卧室',deviceName:'卧室地暖'}");
        FloorWarmDetailActivity first = floorWarmDetail(main, "客厅地暖");
        takeDefaultSchedule(first);

        FloorWarmDetailActivity second = floorWarmDetail(main, "卧室地暖");
        click(second, R.id.switch_save_btn);
        SmartModeSetGuideActivity secondGuide = follow(second, SmartModeSetGuideActivity.class);
        // The copy offer is awaited before the tap; the first heater's schedule, set above, is
        // what the second can copy.
        waitFor("the copy offer", () -> secondGuide.findViewById(R.id.tv_use_model).getVisibility() == View.VISIBLE, 10000);
        click(secondGuide, R.id.tv_use_model);
        SmartModeCopyDataActivity copy = follow(secondGuide, SmartModeCopyDataActivity.class);
        // The source is picked by name in the device list, and the confirmation dialog makes the
        // copy.
        clickListRow(copy.findViewById(R.id.scene_action_device_list), "客厅地暖");
        clickDialogText("确认");
        String from = named(PHONE, "客厅地暖").getString("subIotId"), to = named(PHONE, "卧室地暖").getString("subIotId");
        // The wait ends as soon as the target has any workday list, and the asserts then require
        // both lists to match the source's exactly.
        waitFor("the schedule copied", () -> cloud.settings("heat", to).getJSONArray("workDayList") != null, 10000);
        assertEquals(cloud.settings("heat", from).getJSONArray("workDayList"), cloud.settings("heat", to).getJSONArray("workDayList"));
        assertEquals(cloud.settings("heat", from).getJSONArray("holidayList"), cloud.settings("heat", to).getJSONArray("holidayList"));
    }

    @Test
    public void boilerSmartModeTakesTheDefaultTimesAndTurnsOn() throws Exception {
        MainActivity main = loginWith(PHONE, "{type:'Bc',room:'客厅',deviceName:'燃气壁挂炉'}");
        JSONObject boiler = device(PHONE, "Bc");
        LKMBoilerActivity screen = openCard(main, "燃气壁挂炉", LKMBoilerActivity.class);
        click(screen, R.id.tv_smart_mode);
        clickDialogText("去设置");
        BoilerSmartModelSetGuideActivity guide = follow(screen, BoilerSmartModelSetGuideActivity.class);
        click(guide, R.id.tv_skip_set);
        returnTo(guide, screen);
        JSONObject schedule = cloud.settings("boiler", boiler.getString("subIotId"));
        // The default boiler workday has two times, leaving at 08:30 and coming home at 17:00.
        assertEquals(JSON.parseArray("[{status:'0',time:'08:30',name:'离开'},{status:'1',time:'17:00',name:'回家'}]"),
                schedule.getJSONArray("workDayList"));
        settle(2000);
        click(screen, R.id.slider_smart);
        // energySaving 1 marks smart mode on, against the 2 that ONE_TIME_SCHEDULE uses for off.
        waitFor("smart mode on", () -> cloud.settings("boiler", boiler.getString("subIotId")).getIntValue("energySaving") == 1, 10000);

        // a third time of the working day, added and saved
        click(screen, R.id.tv_smart_mode);
        clickDialogText("去设置");
        BoilerSmartModeSettingActivity settings = follow(screen, BoilerSmartModeSettingActivity.class);
        click(settings, R.id.ll_work_setting);
        BoilerSmartModeDataSetActivity day = follow(settings, BoilerSmartModeDataSetActivity.class);
        // Opened from the settings and not from the guide, the day screen has no "上一步" button.
        assertFalse(day.findViewById(R.id.tv_previous).isShown());
        settle(1500);
        click(day, R.id.tv_add_time);
        // Adding a time opens a popup window; its confirm button is found through the Robolectric
        // application shadow and tapped to accept the new time.
        tap(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_confirm_btn));
        click(day, R.id.comm_control_save);
        // The two default times plus the one added make three.
        waitFor("the day saved", () -> cloud.settings("boiler", boiler.getString("subIotId")).getJSONArray("workDayList").size() == 3, 10000);

        // the month's last day, tapped on the calendar, keeps its new type when the settings open again
        returnTo(settings);
        settle(2000);
        // The last day's title colour shows its day type, so a colour change after reopening shows
        // the tapped type was kept.
        int before = ((TextView) lastDay(settings).findViewById(R.id.tv_title)).getCurrentTextColor();
        tap(lastDay(settings));
        settle(1000);
        click(settings, R.id.floor_save_energy_back_btn);
        returnTo(screen);
        click(screen, R.id.tv_smart_mode);
        clickDialogText("去设置");
        BoilerSmartModeSettingActivity again = follow(screen, BoilerSmartModeSettingActivity.class);
        settle(2000);
        assertNotEquals(before, ((TextView) lastDay(again).findViewById(R.id.tv_title)).getCurrentTextColor());
    }

    @Test
    public void renamingATimeOfACustomBoilerDayKeepsTheWorkdayTimes() throws Exception {
        // The seeded schedule has one custom day with its own time "晨练", set apart from the two
        // workday times it must not change.
        BoilerSmartModeSettingActivity settings = boilerSettings("{workDayList:[{status:'0',time:'08:30',name:'离开'},{status:'1',time:'17:00',name:'回家'}],"
                + "holidayList:[{status:'1',time:'08:00',name:'起床'}],custom1List:[{status:'1',time:'07:00',name:'晨练'}],custom1Name:'早班',"
                + "energySaving:2,calendars:{}}");
        String id = device(PHONE, "Bc").getString("subIotId");
        android.widget.ListView custom = settings.findViewById(R.id.alv_custom);
        waitFor("the custom day", () -> custom.getAdapter() != null && custom.getAdapter().getCount() == 1, 10000);
        tapRow(custom, 0);
        BoilerSmartModeDataSetActivity day = follow(settings, BoilerSmartModeDataSetActivity.class);
        settle(1500);
        clickText(day, "晨练");
        ((TextView) latestDialog().findViewById(R.id.input_dialog_edit)).setText("早起");
        tap(latestDialog().findViewById(R.id.input_dialog_confirm_btn));
        waitFor("the custom day's time renamed", () -> cloud.settings("boiler", id).getJSONArray("custom1List")
                .getJSONObject(0).getString("name").equals("早起"), 10000);
        // The rename must change custom1List only and leave the workday list exactly as seeded.
        assertEquals(JSON.parseArray("[{status:'0',time:'08:30',name:'离开'},{status:'1',time:'17:00',name:'回家'}]"),
                cloud.settings("boiler", id).getJSONArray("workDayList"));
    }

    @Test
    public void aNewBoilerCustomDayAddsATimeAfterOneIsRenamed() throws Exception {
        BoilerSmartModeSettingActivity settings = boilerSettings(ONE_TIME_SCHEDULE);
        settle(1500);
        click(settings, R.id.tv_add_custom_day);
        BoilerSmartModeAddCustomDayActivity add = follow(settings, BoilerSmartModeAddCustomDayActivity.class);
        // On the new custom day, "离开" is renamed first and only then is a time added, the order
        // this test is named for.
        clickText(add, "离开");
        ((TextView) latestDialog().findViewById(R.id.input_dialog_edit)).setText("午后时段");
        tap(latestDialog().findViewById(R.id.input_dialog_confirm_btn));
        click(add, R.id.tv_add_time);
        tap(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_confirm_btn));
        // The list must end with 3 rows: the rows the new day starts with plus the added time,
        // with none dropped by the rename.
        assertEquals(3, ((android.widget.ListView) add.findViewById(R.id.day_time_list)).getAdapter().getCount());
    }

    @Test
    public void aNewBoilerCustomDaysCalendarTurnedWithThePhoneStillMarksItsDays() throws Exception {
        BoilerSmartModeSettingActivity settings = boilerSettings(ONE_TIME_SCHEDULE);
        String id = device(PHONE, "Bc").getString("subIotId");
        settle(1500);
        click(settings, R.id.tv_add_custom_day);
        BoilerSmartModeAddCustomDayActivity add = follow(settings, BoilerSmartModeAddCustomDayActivity.class);
        click(add, R.id.tv_next);
        // recreate rebuilds the edit screen as a turn of the phone would, and the calendar must
        // still work afterwards.
        BoilerSmartModeDayEditActivity edit = recreate(follow(add, BoilerSmartModeDayEditActivity.class));
        settle(2000);
        tap(lastDay(edit));
        String yyyymm = new SimpleDateFormat("yyyy-MM").format(Calendar.getInstance().getTime());
        waitFor("the month's last day made the custom day", () -> {
            String days = cloud.settings("boiler", id).getJSONObject("calendars").getString(yyyymm);
            // The month string is awaited because it may be missing at first; its last entry must
            // become 3 for the month's last day.
            return days != null && days.endsWith(",3");
        }, 10000);
    }

    @Test
    public void aBoilerCustomDayCalendarThatDidNotLoadTakesATapOnTheNextMonth() throws Exception {
        MainActivity main = loginWith(PHONE, "{type:'Bc',room:'客厅',deviceName:'燃气壁挂炉'}");
        // The schedule is seeded before the boiler screen opens, so the settings have a
        // custom-day-free schedule to show.
        cloud.putDoc("boiler|" + device(PHONE, "Bc").getString("subIotId"), JSON.parseObject(ONE_TIME_SCHEDULE));
        LKMBoilerActivity screen = openCard(main, "燃气壁挂炉", LKMBoilerActivity.class);
        settle(2000);
        // the boiler's gateway is unbound from another phone, so neither the settings' nor the custom day's calendar loads
        cloud.removeDevice(device(PHONE, "Bc").getString("iotId"));
        click(screen, R.id.tv_smart_mode);
        clickDialogText("去设置");
        BoilerSmartModeSettingActivity settings = follow(screen, BoilerSmartModeSettingActivity.class);
        settle(1500);
        click(settings, R.id.oper_record_next_btn);
        assertFalse(settings.isFinishing());
        click(settings, R.id.tv_add_custom_day);
        BoilerSmartModeAddCustomDayActivity add = follow(settings, BoilerSmartModeAddCustomDayActivity.class);
        click(add, R.id.tv_next);
        BoilerSmartModeDayEditActivity edit = follow(add, BoilerSmartModeDayEditActivity.class);
        settle(1500);
        click(edit, R.id.oper_record_next_btn);
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aBoilerCalendarTurnedWithThePhoneStillSavesATappedDay() throws Exception {
        BoilerSmartModeSettingActivity settings = boilerSettings(ONE_TIME_SCHEDULE);
        String id = device(PHONE, "Bc").getString("subIotId");
        settle(2000);
        // The settings screen is rebuilt after its calendar has loaded; the tap below goes to the
        // rebuilt screen's calendar.
        BoilerSmartModeSettingActivity turned = recreate(settings);
        settle(2000);
        tap(lastDay(turned));
        String yyyymm = new SimpleDateFormat("yyyy-MM").format(Calendar.getInstance().getTime());
        // Any saved entry for this month shows that the rebuilt calendar still reaches the cloud.
        waitFor("the month's day types saved", () -> cloud.settings("boiler", id).getJSONObject("calendars").containsKey(yyyymm), 10000);
    }

    @Test
    public void aBoilerDayWithATimeOffTheHalfHourDrawsItsChart() throws Exception {
        // The 17:15 time does not fall on a half hour, the case the chart must still handle.
        BoilerSmartModeSettingActivity settings = boilerSettings("{workDayList:[{status:'0',time:'08:30',name:'离开'},{status:'1',time:'17:15',name:'回家'}],"
                + "holidayList:[{status:'1',time:'08:00',name:'起床'}],energySaving:2,calendars:{}}");
        settle(1500);
        click(settings, R.id.ll_work_setting);
        BoilerSmartModeDataSetActivity day = follow(settings, BoilerSmartModeDataSetActivity.class);
        settle(1500);
        View chart = day.findViewById(R.id.smartModelLineChart);
        // The bitmap is sized from the laid-out chart, and Bitmap.createBitmap rejects a zero
        // width or height. The test passes if drawing does not throw.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void airConSleepTakesTheElderlyCurveAndTurnsOn() throws Exception {
        cloud.seedDemoAccount(PHONE);
        JSONObject air = device(PHONE, "Op");
        WuLianAirConditioningActivity screen = openCard(loginBySms(PHONE), "空调1", WuLianAirConditioningActivity.class);
        settle(2000);
        // A device report turns the unit on, which the wait below confirms from the switch text.
        report(PHONE, air, 1, "3", "1", "1");
        waitFor("the unit on", () -> "已开启".equals(textOf(screen, R.id.tv_switch)), 10000);
        click(screen, R.id.slider_sleep);
        SleepModeSetGuideActivity guide = follow(screen, SleepModeSetGuideActivity.class);
        click(guide, R.id.tv_laoren);
        SleepModeDayTemDataSetActivity curve = follow(guide, SleepModeDayTemDataSetActivity.class);
        assertEquals("老人睡眠曲线", textOf(curve, R.id.tv_type));
        click(curve, R.id.tv_previous);
        returnTo(curve, screen);
        // Sleep settings are stored under the unit's subIotId followed by "#1", the same key the
        // half-degree test seeds.
        JSONObject sleep = cloud.settings("sleep", air.getString("subIotId") + "#1");
        // The elderly curve starts at 27 in cold mode and at 23 in hot mode, and each mode is kept
        // as a JSON string inside the document.
        assertEquals("27", JSON.parseObject(sleep.getString("coldMode")).getString("startTemperature"));
        assertEquals("23", JSON.parseObject(sleep.getString("hotMode")).getString("startTemperature"));
        settle(2000);
        click(screen, R.id.slider_sleep);
        waitFor("sleep mode on", () -> {
            // The status document may not exist until the switch is first saved, hence the null
            // check.
            JSONObject status = cloud.settings("sleepStatus", air.getString("subIotId") + "#1");
            return status != null && status.getIntValue("sleepStatus") == 1;
        }, 10000);
    }

    @Test
    public void anAirConSleepCurveWithAHalfDegreeInTheCloudStillDrawsItsChart() throws Exception {
        cloud.seedDemoAccount(PHONE);
        JSONObject air = device(PHONE, "Op");
        // A start of 26.5 is the half degree; the screen must show it as "26.5℃" and still draw
        // the curve.
        String curve = "{startTemperature:'26.5',getupTime:'06:00',getupTemperature:'26',"
                + "temperatureArray:[{time:'01:00',temperature:'27'},{time:'02:00',temperature:'28'}]}";
        JSONObject sleep = new JSONObject();
        sleep.put("id", 1);
        sleep.put("coldMode", curve);
        sleep.put("hotMode", curve);
        cloud.putDoc("sleep|" + air.getString("subIotId") + "#1", sleep);
        WuLianAirConditioningActivity screen = openCard(loginBySms(PHONE), "空调1", WuLianAirConditioningActivity.class);
        click(screen, R.id.tv_sleep);
        SleepModeIntrodutionActivity intro = follow(screen, SleepModeIntrodutionActivity.class);
        settle(1500);
        click(intro, R.id.tv_mine);
        SleepModeDayTemDataSetActivity day = follow(intro, SleepModeDayTemDataSetActivity.class);
        waitText(day, "26.5℃");
        View chart = day.findViewById(R.id.smartModelLineChart);
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void energyCalculatorComparesAllDayAndSmartGasHeating() throws Exception {
        FloorWarmDetailActivity detail = floorWarmDetail(loginDemo(PHONE));
        click(detail, R.id.switch_energe_calculator);
        EnergeCalculatorActivity calculator = follow(detail, EnergeCalculatorActivity.class);
        assertEquals("全天开启,21℃", textOf(calculator, R.id.tv_ct_temp));
        assertEquals("3.0元/Nm³", textOf(calculator, R.id.tv_cur_price));
        click(calculator, R.id.btn_calculate);
        // at 21℃: all day 14/15 × 3 × 120 = 336 Nm³; the smart profile uses 1554/2352 of it, 222 Nm³
        assertBars(calculator.findViewById(R.id.bc_comp_rq), 336, 222);
        // The second chart's bars are three times the first ones, 336 × 3 = 1008 and 222 × 3 =
        // 666, which matches the 3.0 price per Nm³.
        assertBars(calculator.findViewById(R.id.bc_comp_rqf), 1008, 666);
    }

    /** Smart mode's guide, skipped: the heater takes the default schedule, and its settings come back. */
    private static void takeDefaultSchedule(FloorWarmDetailActivity detail) {
        click(detail, R.id.switch_save_btn);
        SmartModeSetGuideActivity guide = follow(detail, SmartModeSetGuideActivity.class);
        click(guide, R.id.tv_skip_set);
        // returnTo waits until the detail screen is back in front before callers go on.
        returnTo(guide, detail);
    }

    /** A boiler given this schedule in the cloud, and its smart-mode settings opened from its screen. */
    private BoilerSmartModeSettingActivity boilerSettings(String schedule) throws Exception {
        MainActivity main = loginWith(PHONE, "{type:'Bc',room:'客厅',deviceName:'燃气壁挂炉'}");
        // The schedule is written before the boiler screen opens, so the settings read it on their
        // first load.
        cloud.putDoc("boiler|" + device(PHONE, "Bc").getString("subIotId"), JSON.parseObject(schedule));
        LKMBoilerActivity screen = openCard(main, "燃气壁挂炉", LKMBoilerActivity.class);
        settle(2000);
        click(screen, R.id.tv_smart_mode);
        clickDialogText("去设置");
        return follow(screen, BoilerSmartModeSettingActivity.class);
    }

    private FloorWarmDetailActivity floorWarmDetail(MainActivity main) {
        // The demo account's heater is named 地暖温控器.
        return floorWarmDetail(main, "地暖温控器");
    }

    private FloorWarmDetailActivity floorWarmDetail(MainActivity main, String name) {
        FloorWarmActivity screen = openCard(main, name, FloorWarmActivity.class);
        click(screen, R.id.comm_control_detail_btn);
        return follow(screen, FloorWarmDetailActivity.class);
    }

    /** The last day of this month on a smart-mode calendar. */
    private static View lastDay(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.vp_calendar);
        // The calendar's page 0 is taken as this month, as in the date test above.
        Fragment month = (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, 0);
        RecyclerView grid = month.getView().findViewById(R.id.calendar_recyclerView);
        // The view holder is null if the grid has not laid out its last cell, so callers settle
        // first.
        return grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView;
    }

    private static void assertBars(BarChart chart, float first, float second) {
        // The 0.01 tolerance allows float rounding in the chart's values.
        assertEquals(first, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01);
        assertEquals(second, chart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.01);
    }
}
