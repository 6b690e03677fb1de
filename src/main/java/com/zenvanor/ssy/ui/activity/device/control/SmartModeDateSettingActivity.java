/*
 * Activity screen that shows the smart-mode calendar for one floor-heating sub-device, with
 * entries for work-day, rest-day and up to two custom-day schedules. Each onResume calls setData,
 * which fetches the month data, rebuilds the custom-day list and fills a pager with one
 * CalendarFragment per upcoming month that has effect days. Each onResume also calls
 * getWisdomData, which fetches sibling sub-devices and may show the copy button. The JSON object
 * mData comes from the intent and is shared by all handlers. Handlers add keys such as effectDay,
 * effectDayType and ClassForSmartModeFinish to it before passing it to the next screen. A
 * requestCode extra of 0 switches to a guide layout whose next button saves the lists and opens
 * the class named in ClassForSmartModeFinish.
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
import com.zenvanor.ssy.ui.activity.device.smartmodel.CalendarFragment;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SmartModeAddCustomDayActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SmartModeCopyDataActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SmartModeDayTemDataSetActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SmartModeIntrodutionActivity;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SmartModeDateSettingActivity extends BaseActivity {

    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.tv_add_custom_day)
    TextView tv_add_custom_day;
    @BindView(R.id.oper_record_previous_btn)
    TextView oper_record_previous_btn;
    @BindView(R.id.oper_record_next_btn)
    TextView oper_record_next_btn;
    @BindView(R.id.oper_record_date)
    TextView oper_record_date;
    @BindView(R.id.alv_custom)
    AutoHeightSlideListView alv_custom;
    @BindView(R.id.tv_custom1)
    TextView tv_custom1;
    @BindView(R.id.tv_custom2)
    TextView tv_custom2;
    @BindView(R.id.ll_custom1)
    LinearLayout ll_custom1;
    @BindView(R.id.ll_custom2)
    LinearLayout ll_custom2;
    @BindView(R.id.ll_rest_setting)
    LinearLayout ll_rest_setting ;
    @BindView(R.id.ll_work_setting)
    LinearLayout ll_work_setting;
    @BindView(R.id.notch_fit_view)
    RelativeLayout notch_fit_view;
    @BindView(R.id.tv_copy_data)
    TextView tv_copy_data;
    @BindView(R.id.vp_calendar)
    UltraViewPager vp_calendar;
    @BindView(R.id.ll_guide)
    LinearLayout ll_guide;
    @BindView(R.id.notch_from_guide)
    RelativeLayout notch_from_guide;

    private CustomDaySlipListAdapter mSmartModelAdapter;
    // 记录月份
    private ArrayList<String> monthStringList = new ArrayList<>();
    /**
     * Holds one CalendarFragment per entry of monthStringList, in the same order, so a pager
     * position indexes both lists alike.
     */
    private ArrayList<Fragment> mFragments;
    // 系统显示的月份
    private int mCurrenMonth;
    // 系统当前月份
    private int mSystemCurrentMonth;
    // 系统当前年份
    private int mSystemCurrentYear;

    /**
     * Parsed from the intent's data extra, and null when that extra is empty. Several click
     * handlers and the custom-list item click use it without a null check.
     */
    private JSONObject mData;

    /**
     * Holds at most two entries, one per custom schedule. Each entry is told apart by a marker
     * key, custom1Name or custom2Name, which maps to effect day 3 or 4 throughout this class.
     */
    private ArrayList<JSONObject> mCustomDayData = new ArrayList<>();

    /**
     * Data travels as a JSON string extra, sent as an empty string when data is null. The
     * requestCode is only stored as an extra and the activity is started normally, so the code
     * works as a mode flag: 0 selects the guide layout.
     */
    public static void skipActivity(Context context, JSONObject data, int requestCode) {
        if (context == null) return;
        Intent intent = new Intent(context, SmartModeDateSettingActivity.class);
        intent.putExtra("data", data == null ? "" : data.toJSONString());
        intent.putExtra("requestCode", requestCode);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_floor_warm_save_energy;
    }

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @Override
    protected void initialize() {
        // These system month and year values are read once here and stay fixed while the activity
        // lives. The later month filter and button checks compare against them.
        mSystemCurrentMonth = TimeUtils.getCurrentMonth();
        mSystemCurrentYear = TimeUtils.getCurrentYear();
        mCurrenMonth = mSystemCurrentMonth;
        String data = StringUtils.parseString(getIntent().getStringExtra("data"),"");

        // Guide mode hides the work and rest entries and the normal header, and shows the guide
        // header and guide bar instead.
        if(getIntent().getIntExtra("requestCode",-1) == 0){
            ll_rest_setting.setVisibility(View.GONE);
            ll_work_setting.setVisibility(View.GONE);
            notch_fit_view.setVisibility(View.GONE);
            notch_from_guide.setVisibility(View.VISIBLE);
            ll_guide.setVisibility(View.VISIBLE);
        }

        if(!TextUtils.isEmpty(data)){
            mData = JSON.parseObject(data);
        }

        // setData's success handler may show this button again, because it checks only the
        // custom-day count and the mode.
        if(mData == null){
            tv_add_custom_day.setVisibility(View.GONE);
        }
    }


    /**
     * Lists the home's sub-devices of the same type as this one. If any device other than the
     * current subIotId comes back, the copy button appears and the title loses its centering rule
     * to make room. Nothing happens when mData is null.
     */
    private void getWisdomData(){
        if(mData == null){
            return;
        }
        HttpApi.get(this, "https://cloud.heating.example/api/floor/heat/wisdom/sub-devices?homeId=" + getHomeId()+"&type=" + mData.getString("type") , new RequestCallback() {

            @Override
            public void onSuccess(Response<String> response) {

                JSONObject obj = JSON.parseObject(response.body());
                if (obj == null) {
                    return;
                }
                JSONArray arr = obj.getJSONArray("data");
                // A 200 response with no array ends quietly. A response with any other code falls
                // through to the message toast.
                if(arr == null && obj.getIntValue("code") == 200)
                    return;
                if (obj.getIntValue("code") == 200) {
                    List list = new ArrayList();
                    for(int i=0; i<arr.size(); i++) {
                        // The current device is skipped, so the copy option appears only when at
                        // least one other device exists.
                        if(mData.getString("subIotId").equals(arr.getJSONObject(i).getString("subIotId"))){
                            continue;
                        }else {
                            list.add(arr.getJSONObject(i));
                        }
                    }
                    if(list.size()>0) {
                        ((RelativeLayout.LayoutParams) tv_device_name.getLayoutParams()).removeRule(RelativeLayout.CENTER_IN_PARENT);
                        tv_copy_data.setVisibility(View.VISIBLE);
                    }
                } else {
                    showCenterToast(obj.getString("message"));
                }

            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    /**
     * Builds the yearMonth query from the clock's year and mCurrenMonth, padded to two digits. For
     * example, month 3 gives "-03" and month 11 gives "-11". On success it replaces the custom-day
     * list, the month list and the pager pages.
     */
    private void setData() {

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String year = sdf.format(calendar.getTime());
        String yearMonth ;
        if(mCurrenMonth < 10 ){
            yearMonth = year +"-0" + mCurrenMonth;
        }else {
            yearMonth = year +"-" + mCurrenMonth;
        }

        // When mData exists, roomName and deviceName are joined with no separator. If the room
        // name is empty, only the device name is shown.
        String name;
        if (mData == null) {
            name = "日期设置";
        } else {
            name = mData.getString("roomName");
            name = TextUtils.isEmpty(name) ?  mData.getString("deviceName") : name + mData.getString("deviceName");
        }
        //设置显示设备名称
        tv_device_name.setText(name);
        // Without data, the literal virtual_device is sent as both ids.
        String iotId = mData == null ? "virtual_device" :mData.getString("iotId");
        String subIotId = mData == null ? "virtual_device" :mData.getString("subIotId");
        HttpApi.get(this, "https://cloud.heating.example/api/floor/heat?homeId=" + getHomeId() + "&iotId=" + iotId + "&subIotId=" + subIotId + "&yearMonth=" + yearMonth, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject obj = JSON.parseObject(response.body());
                if (obj == null) {
                    return;
                }
                // A missing data object returns before the code check, so no error message is
                // shown in that case.
                JSONObject data = obj.getJSONObject("data");
                if (data == null) {
                    return;
                }
                if (obj.getIntValue("code") == 200) {
                    JSONArray custom1List = data.getJSONArray("custom1List");
                    JSONArray custom2List = data.getJSONArray("custom2List");

                    JSONObject custom1OBJ = new JSONObject();
                    JSONObject custom2OBJ = new JSONObject();
                    // The list is cleared before it is rebuilt, so it holds only what this
                    // response reports. The adapter and every fragment share this same list
                    // instance.
                    mCustomDayData.clear();
                    //自定义日期1
                    if (custom1List != null && custom1List.size() > 0) {
                        // When the server gives no custom1Name, a default label is used. The
                        // marker key is added next so later handlers can map this row to day 3.
                        custom1OBJ.put("name", data.getString("custom1Name") == null ? "自定义工作日1" : data.getString("custom1Name"));
                        custom1OBJ.put("custom1Name", "custom1Name");
                        mCustomDayData.add(custom1OBJ);
                        ll_custom1.setVisibility(View.VISIBLE);
                        tv_custom1.setText(custom1OBJ.getString("name"));
                    } else {
                        ll_custom1.setVisibility(View.GONE);
                    }

                    //自定义日期2
                    if (custom2List != null && custom2List.size() > 0) {
                        custom2OBJ.put("name", data.getString("custom2Name") == null ? "自定义工作日2": data.getString("custom2Name"));
                        custom2OBJ.put("custom2Name", "custom2Name");
                        mCustomDayData.add(custom2OBJ);
                        ll_custom2.setVisibility(View.VISIBLE);
                        tv_custom2.setText(custom2OBJ.getString("name"));
                    } else {
                        ll_custom2.setVisibility(View.GONE);
                    }

                    //自定义工作日太多 不显示 增加按钮
                    if (mCustomDayData.size() == 2 || getIntent().getIntExtra("requestCode",-1) == 0) {
                        tv_add_custom_day.setVisibility(View.GONE);
                    } else {
                        tv_add_custom_day.setVisibility(View.VISIBLE);
                    }

                    //设置自定义工作日 ListView
                    initCustomListView();


                    JSONArray calendarList = data.getJSONArray("floorHeatCalendarBOs");
                    // Fresh lists are built for every response. The page listener reads the
                    // monthStringList field, not a captured copy, so it always sees the latest
                    // list.
                    monthStringList = new ArrayList<String>();
                    ArrayList<String> effectDayList = new ArrayList<String>();
                    mFragments = new ArrayList<Fragment>();


                    for (int i = 0; calendarList != null && i < calendarList.size(); i++) {
                        JSONObject object = calendarList.getJSONObject(i);
                        String yyyymm = object.getString("yyyymm");
                        String[] str = yyyymm.split("-");
                        // Keeps a month only if its effectDays is non-empty and it falls in the
                        // system year at or after the system month, or in a later year. For
                        // example, with the system at year Y month 6, Y-05 is dropped, while Y-06
                        // and (Y+1)-01 are kept.
                        if ((!TextUtils.isEmpty(object.getString("effectDays")) && Integer.parseInt(str[1]) >= mSystemCurrentMonth && Integer.parseInt(str[0]) == mSystemCurrentYear)
                                || (!TextUtils.isEmpty(object.getString("effectDays")) && Integer.parseInt(str[0]) > mSystemCurrentYear)) {
                            monthStringList.add(yyyymm);
                            effectDayList.add(object.getString("effectDays"));
                            CalendarFragment fragment = CalendarFragment.newInstance();
                            fragment.setEffectTime(object.getString("effectDays"), yyyymm);
                            fragment.setIotId(mData == null ? "" :mData.getString("iotId"));
                            fragment.setSubIotId(mData == null ? "" :mData.getString("subIotId"));
                            fragment.setCustomDayData(mCustomDayData);
                            mFragments.add(fragment);
                        }
                    }

                    // The adapter is set before the empty check, so a response with no usable
                    // months still clears the old pages.
                    FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments);
                    vp_calendar.setAdapter(fragmentAdapter);
                    if (monthStringList.isEmpty()) {
                        return;
                    }
                    oper_record_date.setText(monthStringList.get(0));
                    String[] str = monthStringList.get(0).split("-");
                    // mCurrenMonth follows the first shown month. updateOperatBtn relies on that
                    // value, together with the pager position, to enable or disable the arrows.
                    mCurrenMonth = Integer.parseInt(str[1]);
                    // 更新左右按钮
                    updateOperatBtn(monthStringList);
                    // Keeps the month label, mCurrenMonth and the arrow states in step with the
                    // page, whether it changes by swipe or by the arrow buttons' setCurrentItem.
                    vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {
                        }

                        @Override
                        public void onPageSelected(int i) {
                            String str = monthStringList.get(i);
                            String[] date = str.split("-");
                            mCurrenMonth = Integer.parseInt(date[1]);
                            oper_record_date.setText(str);
                            // 更新左右按钮
                            updateOperatBtn(monthStringList);
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Only the error path dismisses the loading indicator here; the success path does
                // not.
                dismissLoading();
            }
        });
    }

    /**
     * Runs after every successful setData, so the swipe menu, listeners and adapter are replaced
     * each time. The menu has a single delete item that asks for confirmation. Cancel closes the
     * slid row. Confirm removes the row from the view and then calls deleteItemData for that
     * position.
     */
    private void initCustomListView() {
        Menu menu = new Menu(false);
        alv_custom.setMenu(menu);
        MenuItem deleteSchedule = new MenuItem.Builder().setWidth(DimenUtils.dip2px(this, 60))
                .setBackground(new ColorDrawable(Color.parseColor("#FF3C3A")))
                .setDirection(-1)
                .setIcon(ContextCompat.getDrawable(this, R.mipmap.ic_delete2))
                .setTextColor(Color.WHITE)
                .setTextSize(14)
                .setText("删除")
                .build();
        menu.addItem(deleteSchedule);
        alv_custom.setOnMenuItemClickListener((v, itemPosition, buttonPosition, direction) -> {
            IOTDialog.showTwoBtnDialog(
                    this,
                    null,
                    "是否确认删除此设备动作？",
                    "取消",
                    "确定",
                    () -> {
                        alv_custom.closeSlidedItem();
                    },
                    () -> {
                        alv_custom.deleteSlideItem();
                        deleteItemData(itemPosition);
                    }
            );
            return 0;
        });

        alv_custom.setOnItemClickListener((parent, view, position, id) -> {
            // The tapped row's marker key picks effect day 3 for custom1 and 4 otherwise. Its
            // display name goes along so the next screen can show it.
            mData.put("effectDay", mCustomDayData.get(position).containsKey("custom1Name") ? "3" : "4");
            mData.put("effectDayName",mCustomDayData.get(position).getString("name"));
            // The class name is stored so later screens can reopen this one.
            mData.put("ClassForSmartModeFinish",this.getClass().getName());
            SmartModeDayTemDataSetActivity.skipActivity(this, mData,1);
        });

        mSmartModelAdapter = new CustomDaySlipListAdapter(this, mCustomDayData, R.layout.item_add_custom_day);
        alv_custom.setAdapter(mSmartModelAdapter);
    }

    //删除自定义工作日
    private void deleteItemData(int itemPosition) {
        // The row's marker key picks day 3 or 4 for the DELETE request. On code 200 it reloads the
        // screen through setData and posts RefreshFloorHeat with type 1 and the device ids so
        // other listeners can refresh. Any other code shows the server message.
        boolean isCustom1 = mCustomDayData.get(itemPosition).containsKey("custom1Name");
        Map<String, Object> params = new HashMap<>();
        params.put("day",isCustom1 ? 3 : 4);
        params.put("iotId",mData.getString("iotId"));
        params.put("subIotId",mData.getString("subIotId"));
        HttpApi.delete(this, "https://cloud.heating.example/api/floor/heat/custom-day", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject obj = JSON.parseObject(response.body());
                if (obj == null) {
                    return;
                }
                if (obj.getIntValue("code") == 200) {
                    setData();
                    /* 触发刷新楼层地暖的回调 */
                    EventBus.getDefault().post(new RefreshFloorHeat(1, mData.getString("iotId"),mData.getString("subIotId")));
                } else {
                    String msg = obj.getString("message");
                    showCenterToast(msg);
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * 更新上月下月按钮:
     *
     * @param monthList 需要显示的月份集合
     */
    private void updateOperatBtn(ArrayList<String> monthList) {

        // The list must be non-empty; callers invoke this only after the empty check. str1 is the
        // last available month and str2 is the month on the current page.
        String str1 = monthList.get(monthList.size() - 1);
        String str2 = monthList.get(vp_calendar.getCurrentItem());
        String[] strings1 = str1.split("-");
        String[] strings2 = str2.split("-");

        // Previous is disabled when the shown page's year is before the system year, or when it is
        // the system year and mCurrenMonth is at or before the system month. With the system at
        // Y-06, page Y-06 disables it, while Y-07 and (Y+1)-01 enable it.
        if (mSystemCurrentYear >= Integer.parseInt(strings2[0]) && (mSystemCurrentYear != Integer.parseInt(strings2[0]) || mCurrenMonth <= mSystemCurrentMonth)) {
            oper_record_previous_btn.setEnabled(false);
        } else {
            oper_record_previous_btn.setEnabled(true);
        }

        // Next is disabled on the last page. It is also disabled when the last month's year equals
        // the system year and mCurrenMonth equals that month.
        if ((mSystemCurrentYear == Integer.parseInt(strings1[0]) && mCurrenMonth == Integer.parseInt(strings1[1])) || vp_calendar.getCurrentItem() == monthList.size() - 1) {
            oper_record_next_btn.setEnabled(false);
        } else {
            oper_record_next_btn.setEnabled(true);
        }

    }

    /**
     * One handler serves every bound button, including the guide-mode buttons. The work, rest and
     * custom entries all open SmartModeDayTemDataSetActivity; they differ in the effectDay value,
     * 1, 2, 3 or 4.
     */
    @OnClick({R.id.tv_add_custom_day, R.id.oper_record_previous_btn, R.id.oper_record_next_btn, R.id.ll_work_setting , R.id.ll_rest_setting ,
            R.id.floor_save_energy_back_btn,R.id.tv_copy_data ,R.id.tv_guide_previous ,R.id.tv_guide_next ,R.id.notch_from_guide_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_custom_day:
                // A new custom day takes whichever slot is free. If the list is empty it takes 3.
                // Otherwise it takes the opposite of the first entry: 4 when custom1 exists, 3
                // when only custom2 exists.
                if(mCustomDayData.size() == 0){
                    mData.put("effectDayType","3");
                }else {
                     boolean isCustom1 = mCustomDayData.get(0).containsKey("custom1Name");
                     mData.put("effectDayType",isCustom1? "4":"3");
                }
                mData.put("ClassForSmartModeFinish",this.getClass().getName());
                SmartModeAddCustomDayActivity.skipActivity(this, mData);
                break;
            case R.id.oper_record_previous_btn:
                if(mData == null){
                    return;
                }
                if (vp_calendar.getCurrentItem() > 0) {
                    vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
                }
                break;
            case R.id.oper_record_next_btn:
                if(mData == null){
                    return;
                }
                // On the last page the button stays enabled only when the year-and-month test
                // above fails. In that case it shows an information dialog instead of moving.
                if (vp_calendar.getCurrentItem() < monthStringList.size() - 1) {
                    vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
                } else {
                    IOTDialog.showOneBtnDialog(this, "", "舒适云会在每年12月根据《国家节假 日安排通知》编辑新的一年时间表，敬请期待！", "我知道了", () -> {
                    });
                }
                break;
            case R.id.ll_work_setting:
                mData.put("effectDay","1");
                // In guide mode the caller's ClassForSmartModeFinish is left unchanged, so
                // finishing later returns to that class instead of here.
                if(getIntent().getIntExtra("requestCode",-1) != 0 )
                    mData.put("ClassForSmartModeFinish",this.getClass().getName());
                SmartModeDayTemDataSetActivity.skipActivity(this, mData,1);
                break;
            case R.id.ll_rest_setting:
               mData.put("effectDay","2");
                if(getIntent().getIntExtra("requestCode",-1) != 0 )
                    mData.put("ClassForSmartModeFinish",this.getClass().getName());
               SmartModeDayTemDataSetActivity.skipActivity(this, mData,1);
               break;
            // The back button and the guide's previous button both just close this screen.
            case R.id.floor_save_energy_back_btn:
            case R.id.tv_guide_previous:
                this.finish();
                break;

            case R.id.tv_copy_data:
                SmartModeCopyDataActivity.skipActivity(this,mData);
                break;
            // Without data, this shows a toast and opens the introduction screen. With data, it
            // starts the class named in ClassForSmartModeFinish through reflection. A missing or
            // unknown name is printed and ignored, and this activity is not finished.
            case R.id.notch_from_guide_cancle:
                if(mData == null){
                    showCenterToast("保存取消");
                    SmartModeIntrodutionActivity.skipActivity(this,null);
                    return;
                }
                String className = mData.getString("ClassForSmartModeFinish");
                try {
                    Class targetClass = Class.forName(className);
                    startActivity(new Intent(this , targetClass));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_guide_next:
                saveData();
                break;

        }
    }

    /**
     * Reloading on every resume makes edits from the child screens appear when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setData();
        //复制工作日 的 显示和 tv 位置调整
        getWisdomData();
    }

    /**
     * Without data, this only shows the success toast and opens the introduction screen. Otherwise
     * it sends holidayList and workDayList, parsed from JSON text stored in mData, by PUT. On code
     * 200 it opens the class named in ClassForSmartModeFinish and finishes; any other result shows
     * the failure toast.
     */
    private void saveData() {
        if(mData == null){
            showCenterToast("保存成功");
            SmartModeIntrodutionActivity.skipActivity(this,null);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("iotId",mData.getString("iotId"));
        params.put("subIotId",mData.getString("subIotId"));
        params.put("holidayList",JSON.parseArray(mData.getString("holidayList")));
        params.put("workDayList",JSON.parseArray(mData.getString("workDayList")));

        HttpApi.put(this,"https://cloud.heating.example/api/floor/heat", params, new RequestCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject obj = JSON.parseObject(response.body());
                if (obj != null && obj.getIntValue("code") == 200) {

                    String className = mData.getString("ClassForSmartModeFinish");
                    try {
                        Class targetClass = Class.forName(className);
                        startActivity(new Intent(SmartModeDateSettingActivity.this ,targetClass));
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
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo requests tagged with this activity, so their callbacks do not run
        // against views that are already destroyed.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Serves pages straight from the given fragment list, whose size is the page count.
     */
    public class FragmentAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> mFragments;

        public FragmentAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
            super(fragmentManager);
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

        /**
         * Returning null keeps no page or fragment state in the saved instance state, so pages
         * always come from the current list.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
