/*
 * Shows one calendar page per month, from the current month on, for a device's custom workday
 * setting, and either saves or discards that setting. initialize reads the "data" extra into mData
 * and effectDayType; onResume then calls setData each time the screen returns, which requests a
 * month and rebuilds monthStringList and fragments together, so index i in one matches index i in
 * the other. The pager's page listener and the two arrow buttons keep CURRENTMONTH, the date label
 * and the arrows' enabled state in step with the shown page. The guide "next" button saves the
 * custom list with a PUT and opens the class named in "ClassForSmartModeFinish". The guide cancel
 * button deletes the custom day and finishes both this screen and the activity stored in the
 * static previousActivity.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***编辑智能模式日历界面**/
public class SmartModeDayEditActivity extends BaseActivity {


    /**
     * Parsed "data" extra; it stays null when the extra is empty, yet every request reads ids from
     * it.
     */
    private JSONObject mData;
    /**
     * "3" selects the custom1 keys and delete day 3, "4" selects the custom2 keys; delete uses day
     * 4 for any value other than "3".
     */
    private String effectDayType;
    /**
     * Holds "yyyy-MM" strings; setData replaces it with a new list on each load, and the page
     * listener reads the field, so it always sees the newest list.
     */
    private ArrayList<String> monthStringList = new ArrayList<>();
    private ArrayList<Fragment> fragments;
    //当前月份
    private int CURRENTMONTH;
    //当前系统实际月份
    private int systemCurrentMonth;
    //当前系统实际年份
    private int systemCurrentYear;

    @BindView(R.id.oper_record_previous_btn)
    TextView operRecordPreviousBtn;
    @BindView(R.id.oper_record_next_btn)
    TextView operRecordNextBtn;
    @BindView(R.id.oper_record_date)
    TextView operRecordDate;
    @BindView(R.id.vp_calendar)
    UltraViewPager vp_calendar;

    /**
     * Static link to the activity that opened this screen, set by skipActivity, finished after a
     * successful cancel and cleared in onDestroy.
     */
    private static Activity previousActivity;
    /**
     * One entry holding only a "name" for each non-empty custom list; the same list object is
     * handed to every calendar fragment and is cleared and refilled on each load.
     */
    private ArrayList<JSONObject> customDayData=new ArrayList<>();

    @BindView(R.id.tv_guide_previous)
    TextView tvGuidePrevious;
    @BindView(R.id.tv_guide_next)
    TextView tvGuideNext;

    @BindView(R.id.ll_guide)
    LinearLayout ll_guide;
    @BindView(R.id.notch_from_guide_cancle)//引导页点击取消，清除自定义配置数据
            TextView notchFromGuideCancle;
    @BindView(R.id.notch_from_guide)
            RelativeLayout notch_from_guide;

    @Override
    protected void initialize() {
        systemCurrentMonth = TimeUtils.getCurrentMonth();
        systemCurrentYear = TimeUtils.getCurrentYear();
        // Until a load succeeds, the page month starts as the real month.
        CURRENTMONTH = systemCurrentMonth;
        String stringExtra = getIntent().getStringExtra("data");
        stringExtra = StringUtils.parseString(stringExtra, "");
        if (!TextUtils.isEmpty(stringExtra)) {
            mData = JSON.parseObject(stringExtra);
           // effectDayType is only read when the extra is present, so otherwise it stays null and
           // matches neither "3" nor "4".
           effectDayType= mData.getString("effectDayType");
        }

    }

    /**
     * Builds yearMonth from the current year, or the shown page's year once the months are known,
     * and CURRENTMONTH padded to two digits: month 3 gives "-03", month 11 gives "-11".
     */
    private void setData() {

        Calendar instance = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        String year = simpleDateFormat.format(instance.getTime());
        // Before any load, the list is empty and the year from the device clock is used; after a
        // load, the year of the shown page is used instead.
        if (monthStringList != null && vp_calendar.getCurrentItem() < monthStringList.size()) {
            year = monthStringList.get(vp_calendar.getCurrentItem()).split("-")[0];
        }
        String yearMonth=year;
        //月份要两位数
        if (CURRENTMONTH < 10) {
            yearMonth = year + "-0" + CURRENTMONTH;
        } else {
            yearMonth = year + "-" + CURRENTMONTH;
        }
        HttpApi.get(this, "https://api.smarthome.example/api/floor/heat" + "?homeId=" + getHomeId() + "&iotId=" +
                mData.getString("iotId") + "&subIotId=" + mData.getString("subIotId") + "&yearMonth=" + yearMonth, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject responseObject = JSON.parseObject(response.body());
                JSONObject dataObject = responseObject == null ? null : responseObject.getJSONObject("data");
                // A missing body or a missing "data" object ends the callback with nothing
                // changed.
                if (responseObject == null || dataObject == null) return;
                int code = responseObject.getIntValue("code");
                if (code == 200) {
                    JSONArray custom1List = dataObject.getJSONArray("custom1List");
                    JSONArray custom2List = dataObject.getJSONArray("custom2List");
                    customDayData.clear();
                    JSONObject customDayJsonOject=new JSONObject();
                    // If both custom lists have entries, customDayData gets two names; if only
                    // custom2List does, it gets just the workday-2 name.
                    if (custom1List!=null &&custom1List.size()>0){
                        customDayJsonOject.put("name","自定义工作日1");
                        customDayData.add(customDayJsonOject);

                    }
                    if (custom2List!=null&&custom2List.size()>0){
                        customDayJsonOject=new JSONObject();
                        customDayJsonOject.put("name","自定义工作日2");
                        customDayData.add(customDayJsonOject);
                    }
                    JSONArray datas = dataObject.getJSONArray("floorHeatCalendarBOs");
                    monthStringList = new ArrayList<>();
                    ArrayList<String> EffectDayList = new ArrayList<>();
                    fragments = new ArrayList<>();
                    for (int i = 0; i < datas.size(); i++) {
                        JSONObject data = datas.getJSONObject(i);
                        String yyyyMM = data.getString("yyyymm");
                        String[] split = yyyyMM.split("-");
                        // A month is kept only if it has effect days and is either in the current
                        // year at or after the current month, or in a later year; with the current
                        // month at 5, months 3 and 4 of this year are dropped, 5 onward are kept,
                        // and so is every month of next year.
                        if (!TextUtils.isEmpty(data.getString("effectDays")) &&
                                Integer.parseInt(split[1]) >= systemCurrentMonth && Integer.parseInt(split[0]) == systemCurrentYear ||
                                !TextUtils.isEmpty(data.getString("effectDays")) &&
                                        Integer.parseInt(split[0]) > systemCurrentYear) {
                        monthStringList.add(yyyyMM);
                        EffectDayList.add(data.getString("effectDays"));
                        // Each kept month gets its own fragment with that month's effect days and
                        // the device ids, so pages and monthStringList stay aligned by index.
                        AddCustomCalendarFragment calendarFragment = AddCustomCalendarFragment.newInstance(data.getString("effectDays"), yyyyMM);
                        calendarFragment.setIotId(mData.getString("iotId"));
                        calendarFragment.setSubIotId(mData.getString("subIotId"));
                        calendarFragment.setEffectDayType(effectDayType);
                        calendarFragment.setCustomDayData(customDayData);
                        fragments.add(calendarFragment);
                    }
                }
                    // A new adapter is set even when no month was kept, so the pager then shows no
                    // pages.
                    FragmentAdapter viewPageAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
                    vp_calendar.setAdapter(viewPageAdapter);
                    if (monthStringList.isEmpty()) {
                        return;
                    }
                    // The first kept month becomes the shown page and CURRENTMONTH.
                    operRecordDate.setText(monthStringList.get(0));
                    String[] split = monthStringList.get(0).split("-");
                    // CURRENTMONTH now follows the first kept month, for example 6 for a first
                    // entry of "Y-06".
                    CURRENTMONTH = Integer.parseInt(split[1]);
                    updateOperatBtn(monthStringList);
                    vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // The page position is used directly as an index into monthStringList,
                            // which relies on pages and entries being added together.
                            String yyyyMM = monthStringList.get(position);
                            String[] split = yyyyMM.split("-");
                            CURRENTMONTH = Integer.parseInt(split[1]);
                            operRecordDate.setText(yyyyMM);
                            updateOperatBtn(monthStringList);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }


    private void updateOperatBtn(ArrayList<String> monthStringList) {
        // The list must not be empty; both callers reach this only after at least one month was
        // kept.
        String endDate = monthStringList.get(monthStringList.size() - 1);
        String currentDate = monthStringList.get(vp_calendar.getCurrentItem());
        String[] endDates = endDate.split("-");
        String[] currDates = currentDate.split("-");
        // "Previous" is disabled when the shown page's year is before the real year, or is the
        // real year and CURRENTMONTH is not after the real month; with the real month at 5, a page
        // for month 5 of this year disables it and month 6 enables it.
        if (systemCurrentYear >= Integer.parseInt(currDates[0]) &&
                (systemCurrentYear != Integer.parseInt(currDates[0]) || CURRENTMONTH <= systemCurrentMonth)) {
            operRecordPreviousBtn.setEnabled(false);
        } else {
            operRecordPreviousBtn.setEnabled(true);
        }
        // "Next" is disabled on the last page, or when the last kept month is in the real year and
        // matches CURRENTMONTH.
        if (systemCurrentYear == Integer.parseInt(endDates[0]) && CURRENTMONTH == Integer.parseInt(endDates[1])
                || vp_calendar.getCurrentItem() == monthStringList.size() - 1) {
            operRecordNextBtn.setEnabled(false);
        } else {
            operRecordNextBtn.setEnabled(true);
        }
    }

    public static void skipActivity(Activity activity, JSONObject object) {
        if (activity != null) {
            Intent intent = new Intent(activity, SmartModeDayEditActivity.class);
            // The object must not be null, because toJSONString is called on it.
            intent.putExtra("data", object.toJSONString());
            activity.startActivity(intent);
            // Kept statically so a successful cancel can close the launching screen too.
            previousActivity = activity;
        }
    }

    @OnClick({R.id.notch_from_guide_cancle, R.id.tv_guide_previous, R.id.tv_guide_next, R.id.oper_record_previous_btn, R.id.oper_record_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.notch_from_guide_cancle:
                cancleCustomList();
                break;
            case R.id.tv_guide_previous:
                finish();
                break;
            case R.id.tv_guide_next:
                saveData();
                break;
            case R.id.oper_record_previous_btn:
                if (vp_calendar.getCurrentItem() > 0) {
                    vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
                }
                break;
            case R.id.oper_record_next_btn:
                // On the last page, the next arrow shows an info dialog instead of moving.
                if (vp_calendar.getCurrentItem() < monthStringList.size() - 1) {
                    vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
                } else {
                    IOTDialog.showOneBtnDialog(this, "", "舒适云会在每年12月根据《国家节假 日安排通知》编辑新的一年时间表，敬请期待！", "我知道了", () -> {
                    });
                }
                break;
        }

    }

    private void cancleCustomList() {
        Map<String,Object> params=new HashMap();
        params.put("day",("3".equals(effectDayType))?3:4);
        params.put("iotId",mData.getString("iotId"));
        params.put("subIotId",mData.getString("subIotId"));
        HttpApi.delete(this,"https://api.smarthome.example/api/floor/heat/custom-day",params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject responseObject= JSON.parseObject(response.body());
                if (responseObject==null)return;
                int code=responseObject.getIntValue("code");
                if (code==200){

                    // A successful delete closes the launching screen if it is still recorded,
                    // then this one; on a failure code only the server message is shown.
                    if (previousActivity != null) {
                        previousActivity.finish();
                    }
                    finish();
                }else {
                    String msg=responseObject.getString("message");
                    showCenterToast(msg);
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
        // Reloading on each resume refreshes the months and custom names after the user returns
        // from another screen.
        setData();
    }

    private void saveData() {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", mData.getString("iotId"));
        params.put("subIotId", mData.getString("subIotId"));
        // The custom list travels in mData as a JSON string and is parsed back into an array; for
        // effectDayType "3" it goes under custom1List and custom1Name, and for "4" under the
        // custom2 keys.
        if ("3".equals(effectDayType)) {
            params.put("custom1List", JSON.parseArray(mData.getString("customList")));
            params.put("custom1Name", mData.getString("customName"));
        } else if ("4".equals(effectDayType)) {
            params.put("custom2List", JSON.parseArray(mData.getString("customList")));
            params.put("custom2Name", mData.getString("customName"));
        }
        HttpApi.put(this, "https://api.smarthome.example/api/floor/heat", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject dataObject = JSON.parseObject(response.body());
                // A null body or a code other than 200 only shows the save-failed toast and keeps
                // the screen open.
                if (dataObject != null && dataObject.getIntValue("code") == 200) {
                    String className = mData.getString("ClassForSmartModeFinish");
                    try {
                        // If the class name is missing or unknown, the exception is printed and no
                        // screen opens, but this screen still finishes below.
                        Class clazz = Class.forName(className);
                        startActivity(new Intent(SmartModeDayEditActivity.this, clazz));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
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
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_custom_day_edit;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo requests tagged with this activity, then drops the static link so the
        // finished activity is no longer referenced.
        OkGo.getInstance().cancelTag(this);
        previousActivity = null;
    }

    public class FragmentAdapter extends FragmentStatePagerAdapter {
        /**
         * Holds the same list the caller passes in, not a copy, so getItem and getCount follow
         * that list.
         */
        private List<Fragment> mFragments;

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Parcelable saveState() { // 不保存页面状态
            return null;
        }
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }
}
