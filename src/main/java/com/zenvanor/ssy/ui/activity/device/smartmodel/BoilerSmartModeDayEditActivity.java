/*
 * Shows a pager of calendar months for a boiler's custom workday setup and lets the user step
 * between months, save the custom day list, or delete it. initialize() reads the JSON passed
 * through skipActivity, and every onResume() calls setData(). setData() requests the month
 * calendar and keeps only months from the current one onward. It builds one
 * AddCustomCalendarFragment per month, all sharing the same customDayData list, and hooks up a
 * page listener that keeps CURRENTMONTH, the date label and the arrow buttons in step. Deleting
 * finishes both this screen and the activity stored by skipActivity, and saving either opens
 * LKMBoilerActivity or hands a name to finishCustomActivity.
 */
package com.zenvanor.ssy.ui.activity.device.smartmodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.activity.device.control.LKMBoilerActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tmall.ultraviewpager.UltraViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoilerSmartModeDayEditActivity extends BaseActivity {
    /**
     * Set by skipActivity and cleared in onDestroy; a successful delete closes it together with
     * this screen.
     */
    private static Activity previousActivity;
    @BindView(R.id.oper_record_previous_btn)TextView operRecordPreviousBtn;
    @BindView(R.id.oper_record_next_btn)TextView operRecordNextBtn;
    @BindView(R.id.oper_record_date)TextView operRecordDate;
    @BindView(R.id.notch_from_guide)
    RelativeLayout notch_from_guide;//点击超过三日或者四日的弹框
    @BindView(R.id.notch_from_guide_cancle)
    TextView notchFromGuideCancle;//取消自定义组合中日期
    @BindView(R.id.tv_guide_next)
    TextView tvGuideNext;//保存自定义日期
    @BindView(R.id.tv_guide_previous)
    TextView tvGuidePrevious;//关闭当前页面
    @BindView(R.id.ll_guide)
    LinearLayout ll_guide;//默认蓝色区域
    @BindView(R.id.vp_calendar)
    UltraViewPager vp_calendar;//中间月份显示的地方
    /**
     * Month of the page being shown, taken from the part after "-" of a "yyyy-MM" entry. It starts
     * at the system month and is used both for the request's month and for the arrow button
     * states.
     */
    private int CURRENTMONTH;//当前月份---正数
    private int systemCurrentYear;//系统年份
    private int systemCurrentMonth;//系统月份
    private ArrayList<String> monthStringList = new ArrayList<>();//获取每月的数据
    private ArrayList<Fragment> fragments;
    /**
     * Parsed from the "data" extra only when that extra is not empty; the requests and the save
     * read the ids and the custom list from it.
     */
    private JSONObject mData;
    private JSONObject smartmodelData;
    private String targetTopActivity;
    /**
     * Decides both which list the save writes and which day number the delete sends.
     */
    private String effectDayType; //3-自定义日期1；4-自定义日期2
    /**
     * One list object, cleared and refilled on each load and handed by reference to every month
     * fragment, so all pages see the same entries.
     */
    private ArrayList<JSONObject> customDayData = new ArrayList<>();//自定义日期的数据源

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_boiler_custom_day_edit;
    }

    @Override
    protected void initialize() {
        // The system year and month stay fixed for the life of the screen and serve as the lower
        // bound for which months are shown and which buttons are enabled.
        systemCurrentMonth = TimeUtils.getCurrentMonth();
        systemCurrentYear = TimeUtils.getCurrentYear();
        CURRENTMONTH = systemCurrentMonth;

        // The intent extras are written by skipActivity.
        String data = StringUtils.parseString(getIntent().getStringExtra("data"), "");
        targetTopActivity = getIntent().getStringExtra("targetTopActivity");

        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
            effectDayType = mData.getString("effectDayType");
        }

    }
    /**
     * Asks the server for the calendar of the month CURRENTMONTH in the chosen year, then rebuilds
     * the list of months, the fragments and the adapter from the reply. It runs on every onResume,
     * so coming back to the screen reloads everything.
     */
    private void setData(){
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        Date curDate = calendar.getTime();
        // The year comes from the calendar here, not from systemCurrentYear, or from the page
        // shown once the months are known, so a month of next year asks for next year.
        String nowYear = formatter.format(curDate);
        // Reads the year from the entry of the page being shown when the pager's current index is
        // inside the month list from the last load.
        if (monthStringList != null && vp_calendar.getCurrentItem() < monthStringList.size()) {
            nowYear = monthStringList.get(vp_calendar.getCurrentItem()).split("-")[0];
        }
        String yyyymm = "";
        // Pads the month to two digits: month 6 gives the year followed by "-06", and month 11
        // gives the year followed by "-11".
        if (CURRENTMONTH < 10){//月份<10 那么前面加0，06。
            yyyymm = nowYear+"-0"+CURRENTMONTH;
        }else {
            yyyymm = nowYear+"-"+CURRENTMONTH;
        }

        HttpApi.get(this, "https://iot.vendor.example/api/boiler" + "?homeId=" + getHomeId() +
                        "&iotId=" + mData.getString("iotId") +
                        "&subIotId=" + mData.getString("subIotId") +
                        "&yearMonth=" + yyyymm,
                new RequestCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        int code;
                        String message;
                        JSONObject data = null;
                        // Only a reply that parses and has a "data" object is looked at, and only
                        // code 200 changes the screen.
                        if (jsonObject != null && (data = jsonObject.getJSONObject("data")) != null) {
                            code = jsonObject.getIntValue("code");
                            message = jsonObject.getString("message");
                            if (code == 200) {
                                //在这里对fragment加载数据
                                JSONArray custom1List = data.getJSONArray("custom1List");
                                JSONArray custom2List = data.getJSONArray("custom2List");
                                // The first custom day name is added only when custom1List has
                                // entries. The second always goes into a new object, so the list
                                // holds zero, one or two entries, with custom 1 first.
                                JSONObject customDay = new JSONObject();
                                customDayData.clear();
                                if(custom1List != null && custom1List.size()>0){
                                    customDay.put("name","自定义工作日1");
                                    customDayData.add(customDay);
                                }
                                if(custom2List != null && custom2List.size()>0){
                                    customDay = new JSONObject();
                                    customDay.put("name","自定义工作日2");
                                    customDayData.add(customDay);
                                }

                                JSONArray floorHeatCalendarBOs = data.getJSONArray("floorHeatCalendarBOs");
                                monthStringList = new ArrayList<>();
                                ArrayList<String> calendarData = new ArrayList<>();
                                fragments = new ArrayList<>();
                                for (int i = 0; i < floorHeatCalendarBOs.size(); i++) {
                                    JSONObject calendarBO = floorHeatCalendarBOs.getJSONObject(i);
                                    String yearMonth = calendarBO.getString("yyyymm");
                                    String[] monthDatas = yearMonth.split("-");
                                    //这里只判断年份和月份来显示
                                    if ((!TextUtils.isEmpty(calendarBO.getString("effectDays")) && Integer.parseInt(monthDatas[1]) >= systemCurrentMonth && Integer.parseInt(monthDatas[0]) == systemCurrentYear)||
                                            (!TextUtils.isEmpty(calendarBO.getString("effectDays")) && Integer.parseInt(monthDatas[0]) > systemCurrentYear)) {
                                        monthStringList.add(yearMonth);
                                        calendarData.add(calendarBO.getString("effectDays"));
                                        // Each fragment gets the month's effectDays and its
                                        // "yyyy-MM" key, plus the device ids, the day type and the
                                        // shared custom day list.
                                        AddCustomCalendarFragment calendarFragment = AddCustomCalendarFragment.newInstance(calendarBO.getString("effectDays"), yearMonth);
                                        calendarFragment.setIotId(mData.getString("iotId"));
                                        calendarFragment.setSubIotId(mData.getString("subIotId"));
                                        calendarFragment.setEffectDayType(effectDayType);
                                        calendarFragment.setCustomDayData(customDayData);
                                        fragments.add(calendarFragment);
                                    }
                                }
                                // The adapter is set even when no month passed the filter, so an
                                // empty pager replaces any earlier pages.
                                FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
                                vp_calendar.setAdapter(fragmentAdapter);
                                // With no months there is no label to set, and updateOperatBtn
                                // would fail reading the last entry, so the method stops here.
                                if (monthStringList.isEmpty()) {
                                    return;
                                }
                                //没有数据继续添加之前也要告诉用户选择
                                operRecordDate.setText(monthStringList.get(0));
                                String[] monthData = monthStringList.get(0).split("-");
                                // The screen starts on the first kept month, so CURRENTMONTH
                                // follows it rather than the system month.
                                CURRENTMONTH = Integer.parseInt(monthData[1]);
                                //判断“年”、“月”左右两侧的按钮是否可用
                                updateOperatBtn(monthStringList);
                                vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    }
                                    @Override
                                    public void onPageSelected(int position) {
                                        // Index i of the pager matches index i of monthStringList,
                                        // because both were filled in the same loop.
                                        String monthStr = monthStringList.get(position);
                                        String[] monthData = monthStr.split("-");
                                        CURRENTMONTH = Integer.parseInt(monthData[1]);
                                        operRecordDate.setText(monthStr);
                                        updateOperatBtn(monthStringList);
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        dismissLoading();
                    }
                });

    }
    /**
     * Serves the fragments from the list built in setData.
     */
    public class FragmentAdapter extends FragmentStatePagerAdapter{
        private List<Fragment> mFragments;//每一页Fragment的数据

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragments){
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        /**
         * Reports no saved state, so the pager keeps no fragment state of its own and pages come
         * from the list it holds.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

    }

    /**
     * 更新前后按钮
     *
     * @param yearmonthList
     */
    private void updateOperatBtn(ArrayList<String> yearmonthList) {
        // Expects a non-empty list; setData only calls this after checking that it is not empty.
        // The previous button is disabled when the page's year is before the system year, or the
        // same year with CURRENTMONTH at or before the system month. The next button is disabled
        // on the last page, or when the last entry is in the system year and its month equals
        // CURRENTMONTH. With system month 5 and list [05, 06] of that year, page 0 disables
        // previous and enables next, and page 1 does the reverse.
        String lastyearmonth = yearmonthList.get(yearmonthList.size() - 1);
        String currentYearMonth = yearmonthList.get(vp_calendar.getCurrentItem());
        String[] lastMonthData = lastyearmonth.split("-");
        String[] curretnMonthData = currentYearMonth.split("-");
        if (systemCurrentYear >= Integer.parseInt(curretnMonthData[0])
                && (systemCurrentYear != Integer.parseInt(curretnMonthData[0]) || CURRENTMONTH <= systemCurrentMonth)) {
            operRecordPreviousBtn.setEnabled(false);
        } else {
            operRecordPreviousBtn.setEnabled(true);
        }
        if (systemCurrentYear == Integer.parseInt(lastMonthData[0]) && CURRENTMONTH == Integer.parseInt(lastMonthData[1]) ||
                vp_calendar.getCurrentItem() == (yearmonthList.size() - 1)) {
            operRecordNextBtn.setEnabled(false);
        } else {
            operRecordNextBtn.setEnabled(true);
        }
    }

    /**
     * Does nothing when activity is null; data must not be null because it is serialized into the
     * "data" extra. The caller is stored so that a later delete can finish it too.
     */
    public static void skipActivity(Activity activity, JSONObject data, String targetActivity) {
        if (activity != null) {
            Intent intent = new Intent(activity, BoilerSmartModeDayEditActivity.class);
            intent.putExtra("data", data.toJSONString());
            intent.putExtra("targetTopActivity", targetActivity);
            activity.startActivity(intent);
            previousActivity = activity;
        }
    }
    @OnClick({R.id.notch_from_guide_cancle, R.id.tv_guide_previous, R.id.tv_guide_next,R.id.oper_record_previous_btn,R.id.oper_record_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.notch_from_guide_cancle://点击取消
                //关闭这个界面 地暖—智能组合
                cancleCustomList();

                break;
            case R.id.tv_guide_previous://点击关闭按钮
                finish();
                break;
            case R.id.tv_guide_next://保存自定义日期
                saveData();

                break;
            case R.id.oper_record_previous_btn:
                // Moving the pager triggers onPageSelected, which updates CURRENTMONTH, the label
                // and the buttons.
                if(vp_calendar.getCurrentItem() > 0){
                    vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
                }
                break;
            case R.id.oper_record_next_btn:
                // On the last month, a one-button dialog is shown instead of moving; its callback
                // does nothing.
                if(vp_calendar.getCurrentItem() < monthStringList.size()-1){
                    vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
                }else {
                    IOTDialog.showOneBtnDialog(this, "", "舒适云会在每年12月根据《国家节假 日安排通知》编辑新的一年时间表，敬请期待！", "我知道了", () -> {
                    });
                }
                break;
        }
    }

    /**
     * Deletes the custom day list selected by effectDayType on the server. On code 200 it closes
     * both the stored previous activity and this one; any other code shows the server's message.
     */
    private void cancleCustomList() {
        Map<String, Object> params = new HashMap<>();
        // Any effectDayType other than "3", null included, sends day 4.
        params.put("day", "3".equals(effectDayType)?3:4);//3-自定义工作日1；4-自定义工作日2
        params.put("iotId", mData.getString("iotId"));
        params.put("subIotId", mData.getString("subIotId"));
        HttpApi.delete(this, "https://iot.vendor.example/api/boiler/custom-day", params,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissLoading();
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        int code;
                        String message;
                        if (jsonObject == null) {
                            return;
                        }
                        code = jsonObject.getIntValue("code");
                        message = jsonObject.getString("message");
                        if (code == 200) {
                            if (previousActivity != null) {
                                previousActivity.finish();
                            }
                            finish();
                        } else {
                            showCenterToast(message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calling setData here rather than in initialize reloads the months each time the screen
        // returns to the foreground.
        setData();
    }

    @Override
    protected View getNotchFitView() {
        // No view is supplied for notch fitting.
        return null;
    }
    /**
     * Sends the custom day list and its name, both taken from mData, under the custom1 keys for
     * type "3" or the custom2 keys for type "4". Any other type sends only the two ids.
     */
    private void saveData(){
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", mData.getString("iotId"));
        params.put("subIotId", mData.getString("subIotId"));
        if("3".equals(effectDayType)){
            // customList is kept in mData as a JSON string and is parsed back into an array so it
            // is sent as an array.
            params.put("custom1List", JSON.parseArray(mData.getString("customList")));
            params.put("custom1Name", mData.getString("customName"));
        }else if("4".equals(effectDayType)){
            params.put("custom2List", JSON.parseArray(mData.getString("customList")));
            params.put("custom2Name", mData.getString("customName"));
        }
        HttpApi.put(BoilerSmartModeDayEditActivity.this, "https://iot.vendor.example/api/boiler", params,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissLoading();
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        int code;
                        if (jsonObject != null && (code = jsonObject.getIntValue("code")) == 200) {
                            // Without a target name it opens LKMBoilerActivity with isUpdate "1"
                            // and closes this screen; otherwise it passes the name to
                            // finishCustomActivity.
                            if (TextUtils.isEmpty(targetTopActivity)) {
                                JSONObject data = new JSONObject();
                                data.put("isUpdate", "1");
                                LKMBoilerActivity.skipActivity(BoilerSmartModeDayEditActivity.this, data);
                                finish();
                            } else {
                                finishCustomActivity(targetTopActivity);
                            }
                        } else {
                            showCenterToast("保存失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        dismissLoading();
                    }
                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity, then clears the static reference so it
        // does not outlive this screen.
        OkGo.getInstance().cancelTag(this);
        previousActivity = null;
    }
}
