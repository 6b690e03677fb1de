/*
 * Shows and edits a boiler sub-device's smart-mode schedule: work-day and rest-day settings, up to
 * two custom days, and a month-by-month calendar pager. skipActivity passes the device JSON and a
 * "from" flag; initialize reads them, and each onResume reloads the month data and checks for
 * other sub-devices of the same type. setData rebuilds the custom-day list and one
 * CalendarFragment per eligible month, and then the page listener and updateOperatBtn keep
 * mCurrentYear, mCurrentMonth, the date label and the previous/next buttons in step. Clicks write
 * effectDay-style keys into the shared mData object before opening child screens, and the guide
 * flow (from == 0) saves the lists and hands off to LKMBoilerActivity.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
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
import com.zenvanor.ssy.events.RefreshFloorHeat;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.activity.device.smartmodel.BoilerSmartModeAddCustomDayActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.BoilerSmartModeCopyDataActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.BoilerSmartModeDataSetActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.CalendarFragment;
import com.zenvanor.ssy.ui.adapter.CustomDaySlipListAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.AutoHeightSlideListView;
import com.zenvanor.ssy.utils.DimenUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tmall.ultraviewpager.UltraViewPager;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/** 智能模式设置 */
public class BoilerSmartModeSettingActivity extends BaseActivity {

    @BindView(R.id.notch_fit_view)
    RelativeLayout notch_fit_view;

    @BindView(R.id.alv_custom)
    AutoHeightSlideListView alv_custom;

    @BindView(R.id.ll_guide)
    LinearLayout ll_guide;

    @BindView(R.id.ll_custom1)
    LinearLayout ll_custom1;

    @BindView(R.id.tv_custom1)
    TextView tv_custom1;

    @BindView(R.id.ll_custom2)
    LinearLayout ll_custom2;

    @BindView(R.id.tv_custom2)
    TextView tv_custom2;

    @BindView(R.id.vp_calendar)
    UltraViewPager vp_calendar;

    @BindView(R.id.oper_record_date)
    TextView oper_record_date;

    @BindView(R.id.oper_record_previous_btn)
    TextView oper_record_previous_btn;

    @BindView(R.id.oper_record_next_btn)
    TextView oper_record_next_btn;

    @BindView(R.id.ll_work_setting)
    LinearLayout ll_work_setting;

    @BindView(R.id.ll_rest_setting)
    LinearLayout ll_rest_setting;

    @BindView(R.id.notch_from_guide)
    RelativeLayout notch_from_guide;

    @BindView(R.id.tv_add_custom_day)
    TextView tv_add_custom_day;

    @BindView(R.id.tv_device_name)
    TextView tv_device_name;

    @BindView(R.id.tv_copy_data)
    TextView tv_copy_data;

    /**
     * Rebuilt in initCustomListView on every successful load, over the same mCustomDayData list.
     */
    private CustomDaySlipListAdapter mSmartModelAdapter;
    /**
     * One CalendarFragment per entry of mMonthStringList, in the same order, so a pager index
     * selects both a fragment and its "year-month" label.
     */
    private ArrayList<Fragment> mFragments;
    /**
     * Holds zero to two rows, each with a "name" and a marker key, custom1Name or custom2Name,
     * that tells which slot the row is. Only the marker's presence is checked, never its value.
     * setData clears and refills this list, and the same instance is handed to every
     * CalendarFragment.
     */
    private ArrayList<JSONObject> mCustomDayData = new ArrayList<>();
    /**
     * Device JSON parsed from the "data" extra. It is shared with child screens and changed before
     * each launch (effectDay, effectDayName, effectDayType, from), so a value written for one
     * screen stays in it until overwritten.
     */
    private JSONObject mData;
    private ArrayList<String> mMonthStringList = new ArrayList<>();
    /**
     * The system pair is set once in initialize. The current pair follows the shown pager page and
     * is the month that setData requests.
     */
    private int mSystemCurrentMonth;
    private int mSystemCurrentYear;
    private int mCurrentMonth;
    private int mCurrentYear;
    private String targetTopActivity;

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @Override
    protected void initialize() {
        // The clock is read once, so the month filter and button rules keep comparing against this
        // month even if the activity stays open past a month boundary.
        mSystemCurrentMonth = TimeUtils.getCurrentMonth();
        mSystemCurrentYear = TimeUtils.getCurrentYear();
        mCurrentMonth = mSystemCurrentMonth;
        mCurrentYear = mSystemCurrentYear;

        // When the extra yields an empty string, the check below skips parsing and mData stays
        // null.
        String data = StringUtils.parseString(getIntent().getStringExtra("data"), "");
        targetTopActivity = getIntent().getStringExtra("targetTopActivity");
        // A missing extra gives -1, so only an explicit 0 turns on the guide layout.
        int from = getIntent().getIntExtra("from", -1);
        // Guide mode hides the work/rest entries and the normal header and shows the guide header
        // and guide bar instead.
        if (from == 0){
            ll_rest_setting.setVisibility(View.GONE);
            ll_work_setting.setVisibility(View.GONE);
            notch_fit_view.setVisibility(View.GONE);
            notch_from_guide.setVisibility(View.VISIBLE);
            ll_guide.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(data)){
            mData = JSON.parseObject(data);
        }
    }

    //获取同类型的其他子设备，有则显示复制数据按钮
    private void getWisdomData() {
        // Asks for the home's sub-devices of the same type as this one. Success only ever shows
        // the copy button and never hides it again, and error responses are ignored.
        String saomaURL = "https://iot.smartheat.example/api/floor/heat/wisdom/sub-devices"
                + "?homeId=" + getHomeId()
                + "&type=" + mData.getString("type");
        HttpApi.get(this, saomaURL, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                // Returns early when the body does not parse or has no data array, before the
                // response code is looked at.
                if (jsonObject == null) return;
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray == null) return;
                int code = jsonObject.getIntValue("code");
                if (code == 200) {
                    List<JSONObject> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.size(); i++){
                        // Excludes this device by subIotId, so the copy button appears only when
                        // at least one other device of this type exists.
                        if (!mData.getString("subIotId").equals(jsonArray.getJSONObject(i).getString("subIotId"))){
                            list.add(jsonArray.getJSONObject(i));
                        }
                    }
                    if (list.size() > 0){
                        tv_copy_data.setVisibility(View.VISIBLE);
                    }
                } else {
                    String message = jsonObject.getString("message");
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    /**
     * Requests the schedule for mCurrentYear/mCurrentMonth. A successful load moves that pair to
     * the first listed month, so later reloads from onResume or after a delete ask for that month.
     */
    private void setData(){
        String year = String.valueOf(mCurrentYear);
        // The month is zero-padded for yearMonth: 7 gives "-07", 11 gives "-11". The year comes
        // from the shown page, starting at the device clock's year.
        String month = mCurrentMonth < 10 ? year + "-0" + mCurrentMonth : year + "-" + mCurrentMonth;
        tv_device_name.setText(mData.getString("deviceName"));
        String url = "https://iot.smartheat.example/api/boiler"
                + "?homeId=" + getHomeId()
                + "&iotId=" + mData.getString("iotId")
                + "&subIotId=" + mData.getString("subIotId")
                + "&yearMonth=" + month;

        HttpApi.get(this, url, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                // A missing data object returns here even for non-200 codes, so the error toast
                // below only shows when the body also has data.
                if (jsonObject == null) return;
                JSONObject jsonData = jsonObject.getJSONObject("data");
                if (jsonData == null) return;
                int code = jsonObject.getIntValue("code");
                if (code == 200) {
                    //显示自定义工作日
                    JSONArray custom1List = jsonData.getJSONArray("custom1List");
                    JSONArray custom2List = jsonData.getJSONArray("custom2List");
                    JSONObject customObject = new JSONObject();
                    JSONObject customObject2 = new JSONObject();
                    // The list is refilled slot 1 first, then slot 2, so when both exist index 0
                    // is custom day 1. Clearing keeps deleted slots out of the list.
                    mCustomDayData.clear();
                    if (custom1List != null && custom1List.size() > 0){
                        // Falls back to a default label when the server sends no custom1Name.
                        customObject.put("name",jsonData.getString("custom1Name") == null ? "自定义工作日1" : jsonData.getString("custom1Name"));
                        // Marker key read through containsKey by the row click, by deleteItemData
                        // and by the add-custom-day button.
                        customObject.put("custom1Name", "custom1Name");
                        mCustomDayData.add(customObject);
                        ll_custom1.setVisibility(View.VISIBLE);
                        tv_custom1.setText(customObject.getString("name"));
                    } else {
                        ll_custom1.setVisibility(View.GONE);
                    }
                    if (custom2List != null && custom2List.size() > 0){
                        customObject2.put("name",jsonData.getString("custom2Name") == null ? "自定义工作日2" : jsonData.getString("custom2Name"));
                        customObject2.put("custom2Name", "custom2Name");
                        mCustomDayData.add(customObject2);
                        ll_custom2.setVisibility(View.VISIBLE);
                        tv_custom2.setText(customObject2.getString("name"));
                    } else {
                        ll_custom2.setVisibility(View.GONE);
                    }
                    // The add button shows only while a slot is free, so the add handler never
                    // sees two rows.
                    if (mCustomDayData.size() == 2){
                        tv_add_custom_day.setVisibility(View.GONE);
                    } else {
                        tv_add_custom_day.setVisibility(View.VISIBLE);
                    }

                    // Installs a new menu, new listeners and a new adapter on each load.
                    initCustomListView();

                    JSONArray array = jsonData.getJSONArray("floorHeatCalendarBOs");
                    mMonthStringList = new ArrayList<>();
                    ArrayList<String> monthDateList = new ArrayList<>();
                    mFragments = new ArrayList<>();
                    // Keeps a month only when its effectDays is non-empty and it is not in the
                    // past. With the clock in month 7, an entry of the same year with month 05 is
                    // dropped, month 09 is kept, and every month of a later year is kept.
                    for (int i = 0; i < array.size(); i++) {
                        //将生效时间作为viewPager的数据源
                        JSONObject childJsonObject = array.getJSONObject(i);
                        String yyyymm = childJsonObject.getString("yyyymm");
                        // yyyymm splits into [year, month]. parseInt accepts a leading zero, so
                        // "07" reads as 7.
                        String[] date = yyyymm.split("-");
                        if ((!TextUtils.isEmpty(childJsonObject.getString("effectDays"))
                            && Integer.parseInt(date[1]) >= mSystemCurrentMonth
                            && Integer.parseInt(date[0]) == mSystemCurrentYear) ||
                            (!TextUtils.isEmpty(childJsonObject.getString("effectDays"))
                            && Integer.parseInt(date[0]) > mSystemCurrentYear)) {
                            mMonthStringList.add(yyyymm);
                            monthDateList.add(childJsonObject.getString("effectDays"));

                            CalendarFragment calendarFragment = CalendarFragment.newInstance();
                            calendarFragment.setEffectTime(childJsonObject.getString("effectDays"), yyyymm);
                            calendarFragment.setIotId(mData.getString("iotId"));
                            calendarFragment.setSubIotId(mData.getString("subIotId"));
                            calendarFragment.setCustomDayData(mCustomDayData);
                            mFragments.add(calendarFragment);
                        }
                    }

                    // The adapter is set even when no month qualified, which empties the pager.
                    // The return that follows skips the label, the buttons and the listener.
                    FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments);
                    vp_calendar.setAdapter(adapter);
                    if (mMonthStringList.isEmpty()) return;
                    oper_record_date.setText(mMonthStringList.get(0));
                    String[] firstDate = mMonthStringList.get(0).split("-");
                    // The pager starts at index 0, so the current year and month are synced to the
                    // first kept entry.
                    mCurrentMonth = Integer.parseInt(firstDate[1]);
                    mCurrentYear = Integer.parseInt(firstDate[0]);
                    updateOperatBtn(mMonthStringList);
                    // Replaced on every load. The selected index reads mMonthStringList, and the
                    // current month is updated before updateOperatBtn, which depends on it.
                    vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            String date = mMonthStringList.get(i);
                            String[] date2 = date.split("-");
                            mCurrentMonth = Integer.parseInt(date2[1]);
                            mCurrentYear = Integer.parseInt(date2[0]);
                            oper_record_date.setText(date);
                            updateOperatBtn(mMonthStringList);
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                } else {
                    String message = jsonObject.getString("message");
                    showCenterToast(message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request only dismisses loading, and the previous list and calendar stay
                // on screen.
                dismissLoading();
            }
        });
    }

    private void initCustomListView() {
        // Each row gets one delete action, 60dp wide, with a red background.
        Menu menu = new Menu(false);
        alv_custom.setMenu(menu);
        MenuItem deleteMenuItem = new MenuItem.Builder().setWidth(DimenUtils.dip2px(this, 60.0F))
                .setBackground(new ColorDrawable(Color.parseColor("#FF3C3A")))
                .setDirection(-1)
                .setIcon(ContextCompat.getDrawable(this, R.mipmap.ic_delete2))
                .setTextColor(0xFFFFFFFF)
                .setTextSize(14)
                .setText("删除")
                .build();
        menu.addItem(deleteMenuItem);

        // Confirming removes the slid row from the view first and then sends the delete, so the
        // row is gone before the server answers. Cancelling just closes the slid row.
        alv_custom.setOnMenuItemClickListener((view, position, index, direction) -> {
            IOTDialog.showTwoBtnDialog(BoilerSmartModeSettingActivity.this,
                    null,
                    "是否确认删除此设备动作？",
                    "取消", "确定", () -> {
                        alv_custom.closeSlidedItem();
                    }, () -> {
                        alv_custom.deleteSlideItem();
                        deleteItemData(position);
                    });
            return 0;
        });

        // Launches the data-set screen with from = 1 for the tapped custom day, using the same
        // mData.
        alv_custom.setOnItemClickListener((adapterView, view, position, id) -> {
            // The row of custom day 1 sends effectDay "3" and the other "4", with the row's
            // display name.
            mData.put("effectDay", mCustomDayData.get(position).containsKey("custom1Name") ? "3" : "4");
            mData.put("effectDayName", mCustomDayData.get(position).getString("name"));
            BoilerSmartModeDataSetActivity.skipActivity(BoilerSmartModeSettingActivity.this, mData, 1);
        });

        mSmartModelAdapter = new CustomDaySlipListAdapter(this, mCustomDayData, R.layout.item_add_custom_day);
        alv_custom.setAdapter(mSmartModelAdapter);
    }

    /** 删除自定义工作日 */
    private void deleteItemData(int position) {
        // The slot comes from the row's marker key, not its position, because rows shift when only
        // slot 2 exists.
        boolean firstDay = mCustomDayData.get(position).containsKey("custom1Name");
        Map<String, Object> params = new HashMap<>();
        params.put("day", firstDay ? 3 : 4); //3-自定义一/4-自定义二
        params.put("iotId", mData.getString("iotId"));
        params.put("subIotId", mData.getString("subIotId"));

        String url = "https://iot.smartheat.example/api/boiler/custom-day";
        HttpApi.delete(BoilerSmartModeSettingActivity.this, url, params, new RequestCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null) return;
                int code = jsonObject.getIntValue("code");
                if (code == 200) {
                    // Reloads this screen and posts RefreshFloorHeat(1, iotId, subIotId) so other
                    // subscribers refresh the same device.
                    setData();
                    EventBus.getDefault().post(new RefreshFloorHeat(1, mData.getString("iotId"), mData.getString("subIotId")));
                } else {
                    String message = jsonObject.getString("message");
                    showCenterToast(message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * The list must be non-empty, and callers only reach here after that check. string is the last
     * listed month and string2 is the current page. With the clock in month 7 and pages for months
     * 07 and 08 of this year: page 0 has previous off (7 <= 7) and next on, and page 1 has
     * previous on and next off, being the last page.
     */
    private void updateOperatBtn(ArrayList<String> list) {
        String string = list.get(list.size() - 1);
        String string2 = list.get(vp_calendar.getCurrentItem());
        String[] startDate = string.split("-");
        String[] endDate = string2.split("-");
        // A page in a later year always enables previous. A page in an earlier year disables it.
        if (mSystemCurrentYear < Integer.parseInt(endDate[0])) {
            oper_record_previous_btn.setEnabled(true);
        } else if (mSystemCurrentYear == Integer.parseInt(endDate[0])) {
            if (mCurrentMonth <= mSystemCurrentMonth) {
                oper_record_previous_btn.setEnabled(false);
            } else {
                oper_record_previous_btn.setEnabled(true);
            }
        } else {
            oper_record_previous_btn.setEnabled(false);
        }
        // Next is off on the last page, or when the shown month matches the last entry's month and
        // that entry is in the current year.
        if (mSystemCurrentYear == Integer.parseInt(startDate[0]) && mCurrentMonth == Integer.parseInt(startDate[1])) {
            oper_record_next_btn.setEnabled(false);
        } else {
            if (vp_calendar.getCurrentItem() == list.size() - 1) {
                oper_record_next_btn.setEnabled(false);
            } else {
                oper_record_next_btn.setEnabled(true);
            }
        }
    }

    /**
     * A null context does nothing. The object must be non-null because it is serialized into
     * "data".
     */
    public static void skipActivity(Context context, JSONObject object, int from) {
        if (context != null) {
            Intent intent = new Intent(context, BoilerSmartModeSettingActivity.class);
            intent.putExtra("data", object.toJSONString());
            intent.putExtra("from", from);
            context.startActivity(intent);
        }
    }

    @OnClick({R.id.floor_save_energy_back_btn, R.id.ll_rest_setting, R.id.ll_work_setting, R.id.tv_guide_next,
            R.id.tv_guide_previous, R.id.tv_copy_data, R.id.oper_record_next_btn, R.id.oper_record_previous_btn,
    R.id.tv_add_custom_day, R.id.notch_from_guide_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.floor_save_energy_back_btn:
            case R.id.tv_guide_previous:
                finish();
                break;
            // effectDay "1" opens the work-day settings and "2" the rest-day settings. Both launch
            // with from = 1.
            case R.id.ll_work_setting:
                mData.put("effectDay", "1");
                BoilerSmartModeDataSetActivity.skipActivity(this, mData, 1);
                break;
            case R.id.ll_rest_setting:
                mData.put("effectDay", "2");
                BoilerSmartModeDataSetActivity.skipActivity(this, mData, 1);
                break;
            case R.id.tv_copy_data:
                // Stores from as the string "1" inside mData itself, which is what the copy screen
                // receives.
                mData.put("from", "1");
                BoilerSmartModeCopyDataActivity.skipActivity(this, mData);
                break;
            case R.id.oper_record_next_btn:
                // On the last page, next shows an information dialog instead of moving. On the
                // first page, previous does nothing.
                if (vp_calendar.getCurrentItem() < mMonthStringList.size() - 1) {
                    vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
                } else {
                    IOTDialog.showOneBtnDialog(BoilerSmartModeSettingActivity.this, "", "舒适云会在每年12月根据《国家节假 日安排通知》编辑新的一年时间表，敬请期待！",
                            "我知道了", () -> {
                            });
                }
                break;
            case R.id.oper_record_previous_btn:
                if (vp_calendar.getCurrentItem() > 0) {
                    vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
                }
                break;
            case R.id.tv_add_custom_day:
                // Picks the free slot: with no rows it picks 3, and with one row it picks the slot
                // that row doesn't use. If only custom day 2 exists, its marker is custom2Name, so
                // 3 is chosen.
                if (mCustomDayData.size() == 0){
                    mData.put("effectDayType", "3");
                } else {
                    boolean firstCustomDay = mCustomDayData.get(0).containsKey("custom1Name");
                    mData.put("effectDayType", firstCustomDay ? "4" : "3");
                }
                BoilerSmartModeAddCustomDayActivity.skipActivity(this, mData, BoilerSmartModeSettingActivity.class.getName());
                break;
            case R.id.tv_guide_next:
                saveData();
                break;
            case R.id.notch_from_guide_cancle:
                // Cancelling the guide opens the boiler screen with isUpdate "0" and leaves this
                // activity open. saveData sends "1" and finishes.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("isUpdate", "0");
                LKMBoilerActivity.skipActivity(this, jsonObject);
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_boiler_smart_mode_settings;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests rerun on every resume, so changes made on child screens show up when the
        // user returns.
        setData();
        getWisdomData();
    }

    //存储工作休息日
    private void saveData(){
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", mData.getString("iotId"));
        params.put("subIotId", mData.getString("subIotId"));
        // holidayList and workDayList are stored in mData as JSON text and are re-parsed into
        // arrays for the PUT body.
        params.put("holidayList", JSON.parseArray(mData.getString("holidayList")));
        params.put("workDayList", JSON.parseArray(mData.getString("workDayList")));
        HttpApi.put(BoilerSmartModeSettingActivity.this, "https://iot.smartheat.example/api/boiler", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject jsonObject = JSON.parseObject(response.body());
                // A missing body and any non-200 code both show the save-failure toast.
                if (jsonObject != null && jsonObject.getIntValue("code") == 200) {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("isUpdate", "1");
                    LKMBoilerActivity.skipActivity(BoilerSmartModeSettingActivity.this, jsonObject1);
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

    /**
     * Holds the list it is given, and setData creates a new adapter for each load.
     */
    public class FragmentAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> mFragments;

        public FragmentAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            mFragments = list;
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
         * Returning null from saveState makes the pager save no fragment state for this adapter.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity when it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
