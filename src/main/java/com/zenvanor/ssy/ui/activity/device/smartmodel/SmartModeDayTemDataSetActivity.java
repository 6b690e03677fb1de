/*
 * Edits one floor-heating daily schedule: a list of time points, each holding a "time" string in
 * HH:mm form, a "temperature" and a "name", shown in a slide-to-delete list and a line chart that
 * share the same list. effectDay picks the schedule: "1" workday, "2" rest day, "3" and "4" the
 * two custom days with an editable day name. Started without a data object, or with request code
 * 0, it runs as a setup guide that starts from built-in defaults and moves on with the next
 * button; with request code 1 it loads the device's schedule from the server and saves it back
 * with a PUT. Adding or editing goes through a bottom picker of hour, half-hour and temperature.
 * After each accepted change the list is re-sorted by time, and the list view, chart, add button
 * and restore-defaults button are refreshed.
 */
package com.zenvanor.ssy.ui.activity.device.smartmodel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.events.RefreshFloorHeat;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.activity.device.control.SmartModeDateSettingActivity;
import com.zenvanor.ssy.ui.adapter.SmartModelDayTimeListAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.AutoHeightSlideListView;
import com.zenvanor.ssy.ui.widgets.CustomInputDialog;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomSmartDayTemTimePicker;
import com.zenvanor.ssy.ui.widgets.SmartModelLineChart;
import com.zenvanor.ssy.utils.DimenUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.lzy.okgo.model.Response;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import skin.support.content.res.SkinCompatResources;

/**
 * 智能地暖 创建模式
 */
public class SmartModeDayTemDataSetActivity extends BaseActivity implements SmartModelDayTimeListAdapter.OnclickNameListener {

    @BindView(R.id.comm_control_cancel)
    TextView commControlCancel;
    @BindView(R.id.comm_control_title)
    TextView commControlTitle;
    @BindView(R.id.comm_control_save)
    TextView commControlSave;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_previous)
    TextView tvPrevious;
    /**
     * Its slide delete menu is rebuilt by initConditionListView and only exists while the schedule
     * has more than one entry.
     */
    @BindView(R.id.day_time_list)
    AutoHeightSlideListView dayTimeListView;
    @BindView(R.id.ll_line_chart_time)
    LinearLayout ll_line_chart_time;
    @BindView(R.id.smartModelLineChart)
    SmartModelLineChart smartModelLineChart;
    @BindView(R.id.tv_set_default_data)
    TextView tv_set_default_data;
    @BindView(R.id.tv_add_time)
    TextView tvAddTime;
    @BindView(R.id.et_custom_data_name)
    EditText etCustomDataName;
    /**
     * Made visible only for the custom days "3" and "4", where the day's own name is edited and
     * sent with the save.
     */
    @BindView(R.id.ll_custom_edit)
    LinearLayout llCustomEdit;
    @BindView(R.id.image_left_back)
    ImageView image_left_back;
    /**
     * Shown only in guide mode, when request code 0 is in effect.
     */
    @BindView(R.id.ll_guide)
    LinearLayout llGuide;
    /**
     * Replaced by a new instance on every initConditionListView call; each instance is built over
     * the same mDayTimeDatas list.
     */
    private SmartModelDayTimeListAdapter mSmartModelAdapter;
    /**
     * The working schedule, which the adapter and the chart both read. Entries hold string values,
     * and the picker code splits "time" on ":" into exactly two parts.
     */
    List<JSONObject> mDayTimeDatas = new ArrayList<>();
    /**
     * Parsed from the "data" extra; it stays null when the activity is started with only an
     * effectDay, and several branches treat null as guide mode with no device.
     */
    private JSONObject mData;
    private String iotId;
    private String subIotId;
    /**
     * "3" and "4" select the first and second custom day.
     */
    private String effectDay; // 1:工作日,  2:休息日
    /**
     * Picker value lists; the picker positions are looked up with indexOf on them, so their
     * strings must match the stored parts exactly (zero-padded hours, for example).
     */
    private List<String> hours;
    private List<String> minutes;
    private List<String> temps;
    private SlideFromBottomSmartDayTemTimePicker setTemperaturePicker;
    private boolean isAddTime; //true:点击tvAddTime,false:点击cell
    /**
     * Index in mDayTimeDatas of the entry being edited while isAddTime is false; set by clickitem
     * before the picker opens.
     */
    private int checkPosion;
    /**
     * 默认起始工作日
     */
    private String defaultWorkData = "[\n" +
            "{\"temperature\":\"20\",\"time\":\"06:30\",\"name\":\"起床\"},\n" +
            "{\"temperature\":\"10\",\"time\":\"08:30\",\"name\":\"离开\"},\n" +
            "{\"temperature\":\"20\",\"time\":\"17:30\",\"name\":\"回屋\"},\n" +
            "{\"temperature\":\"18\",\"time\":\"22:30\",\"name\":\"睡觉\"}\n" +
            "]";
    /**
     * 默认休息日
     */
    private String defaultHolidayData = "[\n" +
            "{\"temperature\":\"20\",\"time\":\"06:30\",\"name\":\"起床\"},\n" +
            "{\"temperature\":\"18\",\"time\":\"22:30\",\"name\":\"睡觉\"}\n" +
            "]";

    //默认启动数据
    private List<JSONObject> mDefaultTimeDatas = new ArrayList<>();

    /**
     * Sends the data as a JSON string (empty when null, which initialize treats as no data) along
     * with the request code that initialize uses to choose the mode, and waits for a result.
     */
    public static void skipActivity(Activity activity, JSONObject data, int requestCode) {
        if (activity != null) {
            Intent intent = new Intent(activity, SmartModeDayTemDataSetActivity.class);
            intent.putExtra("data", data == null ? "" : JSON.toJSONString(data));
            intent.putExtra("requestCode", requestCode);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Guide entry point: no data extra is sent, so initialize forces request code 0.
     */
    public static void skipActivity(Activity activity, String effectDay) {
        Intent intent = new Intent(activity, SmartModeDayTemDataSetActivity.class);
        intent.putExtra("effectDay", effectDay);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_smart_model_day_tem;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void initialize() {
        // Mode setup runs first so the list is filled before the picker and its value lists are
        // built.
        int requestCode;
        String type = null;
        String dataStr = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(dataStr)) {
            mData = JSON.parseObject(dataStr);
            iotId = mData.getString("iotId");
            subIotId = mData.getString("subIotId");
            effectDay = mData.getString("effectDay");
            type = mData.getString("type");
        }
        // When the extra is missing this is -1, neither mode branch below runs and the list stays
        // empty.
        requestCode = getIntent().getIntExtra("requestCode", -1);
        // Without a data object the screen is always in guide mode, whatever request code was
        // passed.
        if (mData == null) {
            effectDay = getIntent().getStringExtra("effectDay");
            requestCode = 0;
        }

        // The defaults to compare against are the rest-day ones for "2" and the workday ones for
        // every other value, the custom days included.
        JSONArray objects = JSON.parseArray("2".equals(effectDay) ? defaultHolidayData : defaultWorkData);
        mDefaultTimeDatas.addAll(objects.toJavaList(JSONObject.class));
        if ("2".equals(effectDay)){
            commControlTitle.setText("休息日设置");
        }

        // Custom days take their title from "effectDayName" in the data object and hide
        // restore-defaults, since no per-day default list exists for them.
        if ("3".equals(effectDay) || "4".equals(effectDay)) {
            commControlTitle.setText(mData.getString("effectDayName") + "设置");
            llCustomEdit.setVisibility(View.VISIBLE);
            tv_set_default_data.setVisibility(View.GONE);
        }

        // 0: 未绑定设备, 使用默认数据; 1: 获取设备当前数据
        if (requestCode == 0) {
            // Guide mode hides save and back, shows the guide, and fills the list from the
            // defaults for "1" or "2" (any other value leaves it empty). Restore-defaults is
            // greyed because the list starts equal to the defaults.
            commControlSave.setVisibility(View.GONE);
            image_left_back.setVisibility(View.GONE);
            llGuide.setVisibility(View.VISIBLE);
            JSONArray jsonArray = new JSONArray();
            if ("2".equals(effectDay)) {
                jsonArray = JSON.parseArray(defaultHolidayData);
                tv_set_default_data.setTextColor(SkinCompatResources.getColor(this, R.color.grey6));
                tv_set_default_data.setClickable(false);
            }else if ("1".equals(effectDay)){
                jsonArray = JSON.parseArray(defaultWorkData);
                tv_set_default_data.setClickable(false);
                tv_set_default_data.setTextColor(ContextCompat.getColor(this, R.color.grey6));
            }
            mDayTimeDatas.addAll(jsonArray.toJavaList(JSONObject.class));
            setDefaultButton();
            // With a single entry the list is built without a delete menu, so the schedule cannot
            // be slid down to nothing.
            if (mDayTimeDatas.size() > 1) {
                initConditionListView(true);
            } else {
                initConditionListView(false);
            }
        } else if (requestCode == 1) {
            // Device mode shows save and hides cancel and next; the list is filled later,
            // asynchronously, by getFloorHeatData.
            commControlCancel.setVisibility(View.GONE);
            commControlSave.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.GONE);
            getFloorHeatData();
        }

        // The picker's selection callback applies either an add or an edit, chosen by isAddTime,
        // which tv_add_time and clickitem set before opening it.
        setTemperaturePicker = new SlideFromBottomSmartDayTemTimePicker(this);
        setTemperaturePicker.setOnWheelItemSelectedListener(new SlideFromBottomSmartDayTemTimePicker.OnMultiWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int hourPosition, Object hour, int minutePosition, Object minute, int tempPosition, Object temp) {
                JSONObject json = new JSONObject();
                // Picker values are joined directly, e.g. "07" and "30" give "07:30", so the
                // zero-padded hours keep the format equal to the stored times that the duplicate
                // check compares.
                String time = hour + ":" + minute;
                //智能地暖:添加或修改时段
                BuryPointManager.getInstance().insertPoint(282, iotId, subIotId, "", commControlTitle.getText().toString().replace("设置",""));
                if (isAddTime) {
                    json.put("temperature", temp);
                    json.put("time", time);
                    json.put("name", setTemperaturePicker.getTitle());
                } else {
                    // In edit mode json is the same object as the list entry, so the comparisons
                    // below read its values before they are replaced.
                    json = mDayTimeDatas.get(checkPosion);
                }
                // An add is rejected if any entry already has this time; an edit skips its own
                // entry. Re-saving an entry with its time unchanged therefore passes, and a
                // rejected change leaves the list untouched.
                for (int i = 0; i < mDayTimeDatas.size(); i++) {
                    if (isAddTime) {
                        if (mDayTimeDatas.get(i).getString("time").equals(time)) {
                            showBottomToast("时间段重复，添加失败");
                            return;
                        }
                    } else {
                        if (i != checkPosion && mDayTimeDatas.get(i).getString("time").equals(time)) {
                            showBottomToast("时间段重复，修改失败");
                            return;
                        }
                    }
                }
                if (isAddTime) {
                    mDayTimeDatas.add(json);
                    BuryPointManager.getInstance().insertPoint(300);
                } else {
                    //1.判断时间是否有改变
                    String[] split = json.getString("time").split(":");
                    if (!hour.equals(split[0]) || !minute.equals(split[1])) {
                        mDayTimeDatas.get(checkPosion).put("time", time);
                    }
                    //2.判断温度是否有改变
                    if (!temp.equals(json.getString("temperature"))) {
                        mDayTimeDatas.get(checkPosion).put("temperature", temp);
                    }
                }
                // Re-sorting after every accepted add or edit keeps list and chart in time order.
                collectionSort();
            }

            @Override
            public void dismiss() {
            }
        });
        //初始化时间点位
        hours = new ArrayList<>();
        // "00" to "09" then "10" to "23": 24 entries, so an hour's position equals its number.
        for (int i = 0; i < 10; i++) {
            hours.add("0" + i);
        }
        for (int i = 10; i <= 23; i++) {
            hours.add("" + i);
        }

        // Only half-hour steps; a stored time with any other minute gives indexOf -1 when
        // clickitem opens it.
        minutes = new ArrayList<>();
        minutes.add("00");
        minutes.add("30");
        temps = new ArrayList<>();
        // Type "Ap" offers 10 to 32 degrees (23 values); every other type offers 5 to 32 (28
        // values).
        if ("Ap".equals(type)) {
            for (int i = 0; i <= 22; i++) {
                temps.add("" + (i + 10));
            }
        } else {
            for (int i = 0; i <= 27; i++) {
                temps.add("" + (i + 5));
            }
        }
        setTemperaturePicker.getTemPicker().setData(temps);
    }

    //排序并判断是否超过10条,超过则隐藏添加按钮
    private void collectionSort() {
        // Orders by hour, then by minute, both parsed from "HH:mm"; e.g. "08:30" against "08:00"
        // has equal hours and 30 > 0, so it returns 1 and 08:00 comes first. Equal times compare
        // as 0.
        Collections.sort(mDayTimeDatas, (time1, time2) -> {
            if (Float.parseFloat(time1.getString("time").split(":")[0]) > Float.parseFloat(time2.getString("time").split(":")[0]) ||
                    (Float.parseFloat(time1.getString("time").split(":")[0]) == Float.parseFloat(time2.getString("time").split(":")[0])) &&
                            Float.parseFloat(time1.getString("time").split(":")[1]) > Integer.parseInt(time2.getString("time").split(":")[1])) {
                return 1;
            } else if (Float.parseFloat(time1.getString("time").split(":")[0]) < Float.parseFloat(time2.getString("time").split(":")[0]) ||
                    (Float.parseFloat(time1.getString("time").split(":")[0]) == Float.parseFloat(time2.getString("time").split(":")[0])) &&
                            Float.parseFloat(time1.getString("time").split(":")[1]) < Integer.parseInt(time2.getString("time").split(":")[1])) {
                return -1;
            }
            return 0;
        });
        smartModelLineChart.setTimeDatas(mDayTimeDatas);
        mSmartModelAdapter.notifyDataSetChanged();
        // At ten entries or more the add button is hidden; only a delete or a restore to defaults
        // shows it again.
        if (mDayTimeDatas.size() >= 10) {
            tvAddTime.setVisibility(View.GONE);
        }
        setDefaultButton();
        // Rebuilding the list view keeps the delete menu in step with the entry count.
        if (mDayTimeDatas.size() > 1) {
            initConditionListView(true);
        } else {
            initConditionListView(false);
        }
    }

    /**
     * Restore-defaults is enabled when the list differs from mDefaultTimeDatas in size, or in
     * name, temperature or time at any index; it is greyed only when every index matches. The loop
     * stops at the first difference, so an earlier matching index cannot undo the enable.
     */
    private void setDefaultButton() {
        if (mDayTimeDatas.size() == mDefaultTimeDatas.size()) {
            for (int i = 0; i < mDefaultTimeDatas.size(); i++) {
                JSONObject jsonObject1 = mDayTimeDatas.get(i);
                JSONObject jsonObject2 = mDefaultTimeDatas.get(i);
                if (!jsonObject1.getString("name").equals(jsonObject2.getString("name")) ||
                        !jsonObject1.getString("temperature").equals(jsonObject2.getString("temperature")) ||
                        !jsonObject1.getString("time").equals(jsonObject2.getString("time"))) {
                    tv_set_default_data.setTextColor(SkinCompatResources.getColor(this, R.color.common));
                    tv_set_default_data.setClickable(true);
                    break;
                }else{
                    tv_set_default_data.setTextColor(ContextCompat.getColor(this, R.color.grey6));
                    tv_set_default_data.setClickable(false);
                }
            }

        } else {
            tv_set_default_data.setTextColor(SkinCompatResources.getColor(this, R.color.common));
            tv_set_default_data.setClickable(true);
        }
    }


    //获取地暖联网数据
    private void getFloorHeatData() {
        // Reads the device schedule using iotId and subIotId from the data object; the response
        // must carry a "data" object, and a "code" of 200, before anything is applied.
        HttpApi.get(this, "https://iot.example/api/floor/heat" + "?iotId=" + mData.getString("iotId") + "&subIotId=" + mData.getString("subIotId"), new RequestCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String responseData = response.body();
                JSONObject jsonObject = JSON.parseObject(responseData);
                JSONObject data = jsonObject == null ? null : jsonObject.getJSONObject("data");
                if (jsonObject != null && data != null) {
                    int code = jsonObject.getIntValue("code");
                    if (code == 200) {
                        // The response key follows effectDay; a missing or empty list falls back
                        // to the defaults and greys restore-defaults because the list then equals
                        // them.
                        JSONArray dataArray = new JSONArray();
                        if ("2".equals(effectDay)) {
                            if (data.getJSONArray("holidayList") != null) {
                                dataArray = data.getJSONArray("holidayList");
                            }
                            if (dataArray.size() == 0) {
                                dataArray = JSON.parseArray(defaultHolidayData);
                                tv_set_default_data.setTextColor(ContextCompat.getColor(SmartModeDayTemDataSetActivity.this, R.color.grey6));
                                tv_set_default_data.setClickable(false);
                            }
                        } else if ("1".equals(effectDay)) {
                            if (data.getJSONArray("workDayList") != null) {
                                dataArray = data.getJSONArray("workDayList");
                            }
                            if (dataArray.size() == 0) {
                                dataArray = JSON.parseArray(defaultWorkData);
                                tv_set_default_data.setClickable(false);
                                tv_set_default_data.setTextColor(ContextCompat.getColor(SmartModeDayTemDataSetActivity.this, R.color.grey6));
                            }
                        } else if ("3".equals(effectDay)) {
                            if (data.getJSONArray("custom1List") != null) {
                                dataArray = data.getJSONArray("custom1List");
                            }
                            if (dataArray.size() == 0) {
                                // Custom days fall back to the workday defaults, the same list
                                // held in mDefaultTimeDatas for them.
                                dataArray = JSON.parseArray(defaultWorkData);
                                tv_set_default_data.setClickable(false);
                                tv_set_default_data.setTextColor(ContextCompat.getColor(SmartModeDayTemDataSetActivity.this, R.color.grey6));
                            }

                            // When the server has no name, a numbered default custom-day label is
                            // filled in.
                            etCustomDataName.setText(data.getString("custom1Name") == null ? "自定义日1" : data.getString("custom1Name"));
                        } else if ("4".equals(effectDay)) {
                            if (data.getJSONArray("custom2List") != null) {
                                dataArray = data.getJSONArray("custom2List");
                            }
                            if (dataArray.size() == 0) {
                                dataArray = JSON.parseArray(defaultWorkData);
                                tv_set_default_data.setClickable(false);
                                tv_set_default_data.setTextColor(ContextCompat.getColor(SmartModeDayTemDataSetActivity.this, R.color.grey6));
                            }
                            etCustomDataName.setText(data.getString("custom2Name") == null ? "自定义日2" : data.getString("custom2Name"));
                        }
                        // Appended to the list, which is still empty in device mode; the count
                        // checks below follow the same rules as collectionSort.
                        mDayTimeDatas.addAll(dataArray.toJavaList(JSONObject.class));
                        setDefaultButton();
                        if (mDayTimeDatas.size() > 1) {
                            initConditionListView(true);
                        } else {
                            initConditionListView(false);
                        }
                        if (mDayTimeDatas.size() >= 10) {
                            tvAddTime.setVisibility(View.GONE);
                        }
                    } else {
                        // Any other code shows the server's "message" and leaves the list empty.
                        String errorStr = jsonObject.getString("message");
                        showBottomToast(errorStr);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On a network error the list view is set up without a delete menu over the empty
                // list.
                initConditionListView(false);
            }
        });
    }


    //========================================智能地暖模式设置========================================================================
    private void initConditionListView(boolean editConditionMode) {
        // A new menu replaces the previous one on every call, so a call with false removes the
        // delete item and its slide action.
        Menu menu = new Menu(false);
        dayTimeListView.setMenu(menu);
        if (editConditionMode) {
            menu.addItem(new MenuItem.Builder()
                    .setWidth(DimenUtils.dip2px(this, 60))
                    .setBackground(new ColorDrawable(Color.parseColor("#FF3C3A")))
                    .setDirection(-1)
                    .setIcon(ContextCompat.getDrawable(this, R.mipmap.ic_delete2))
                    .setTextColor(Color.WHITE)
                    .setTextSize(14)
                    .setText("删除")
                    .build());
            // Tapping delete asks for confirmation; cancel closes the slid row, and confirm
            // deletes the slide item, which reaches the item-delete listener below.
            dayTimeListView.setOnMenuItemClickListener((v, itemPosition, buttonPosition, direction) -> {
                IOTDialog.showTwoBtnDialog(this,
                        null,
                        "是否确认删除此设备动作？",
                        "取消",
                        "确定",
                        () -> {
                            dayTimeListView.closeSlidedItem();
                        },
                        () -> {
                            dayTimeListView.deleteSlideItem();
                        });
                return 0;
            });
            // Removes the entry, refreshes adapter and chart, and shows the add button since the
            // count has dropped. When one entry is left, the view is rebuilt without the delete
            // menu so the last entry cannot be removed.
            dayTimeListView.setOnItemDeleteListener((view, position) -> {
                mDayTimeDatas.remove(position);
                mSmartModelAdapter.notifyDataSetChanged();
                smartModelLineChart.setTimeDatas(mDayTimeDatas);
                tvAddTime.setVisibility(View.VISIBLE);
                setDefaultButton();
                if (mDayTimeDatas.size() == 1){
                    initConditionListView(false);
                }
            });
        }
        // Row clicks do nothing here; edits start from the adapter callbacks registered at the end
        // of this method.
        dayTimeListView.setOnItemClickListener((parent, view, position, id) -> {
        });
        mSmartModelAdapter = new SmartModelDayTimeListAdapter(this, mDayTimeDatas, R.layout.item_smart_model_day_tem);
        dayTimeListView.setAdapter(mSmartModelAdapter);
        smartModelLineChart.setTimeDatas(mDayTimeDatas);
        mSmartModelAdapter.setOnclickNameListener(this);
    }


    @OnClick({R.id.comm_control_cancel, R.id.comm_control_save,R.id.image_left_back, R.id.tv_previous, R.id.tv_next, R.id.tv_add_time, R.id.tv_set_default_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // In guide mode without data, cancel opens the introduction screen and returns without
            // finishing. Otherwise it opens the class named by "ClassForSmartModeFinish"; if that
            // class cannot be loaded the error is printed and the activity still finishes.
            case R.id.comm_control_cancel:
                if (mData == null) {
                    SmartModeIntrodutionActivity.skipActivity(this, null);
                    return;
                }
                String classForSmartModeFinish = mData.getString("ClassForSmartModeFinish");
                try {
                    Class<?> aClass = Class.forName(classForSmartModeFinish);
                    Intent intent = new Intent(this, aClass);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                break;

            // Without data nothing is uploaded: the introduction screen opens and a saved toast is
            // shown. With data the list is copied through a JSON round trip under the key that
            // matches effectDay.
            case R.id.comm_control_save:
                if (mData == null) {
                    SmartModeIntrodutionActivity.skipActivity(this, null);
                    showCenterToast("保存成功");
                    return;
                }
                Map<String, Object> jsonObject = new HashMap<>();
                jsonObject.put("iotId", iotId);
                jsonObject.put("subIotId", subIotId);
                // Custom days must have a non-blank name before anything is sent.
                if (("3".equals(effectDay) || "4".equals(effectDay)) && TextUtils.isEmpty(etCustomDataName.getText().toString().trim())) {
                    showBottomToast("请输入自定义日名称");
                    return;
                }
                if ("2".equals(effectDay)) {
                    jsonObject.put("holidayList", JSON.parseArray(JSON.toJSONString(mDayTimeDatas)));
                } else if ("1".equals(effectDay)) {
                    jsonObject.put("workDayList", JSON.parseArray(JSON.toJSONString(mDayTimeDatas)));
                } else if ("3".equals(effectDay)) {
                    jsonObject.put("custom1List", JSON.parseArray(JSON.toJSONString(mDayTimeDatas)));
                    jsonObject.put("custom1Name", etCustomDataName.getText().toString().trim());
                } else if ("4".equals(effectDay)) {
                    jsonObject.put("custom2List", JSON.parseArray(JSON.toJSONString(mDayTimeDatas)));
                    jsonObject.put("custom2Name", etCustomDataName.getText().toString().trim());
                }

                // On code 200 a RefreshFloorHeat event is posted and the finish class opens; this
                // activity itself is not finished here. Any other result shows a save-failed
                // toast.
                HttpApi.put(this, "https://iot.example/api/floor/heat", jsonObject, new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissLoading();
                        String responseData = response.body();
                        JSONObject result = JSON.parseObject(responseData);
                        if (result != null && result.getIntValue("code") == 200) {
                            EventBus.getDefault().post(new RefreshFloorHeat(1, iotId, subIotId));
                            String classForSmartModeFinish = mData.getString("ClassForSmartModeFinish");
                            try {
                                Class<?> aClass = Class.forName(classForSmartModeFinish);
                                Intent intent = new Intent(SmartModeDayTemDataSetActivity.this, aClass);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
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
                break;
            // Back arrow and previous both just close this screen.
            case R.id.image_left_back:
                case R.id.tv_previous:
                finish();
                break;
            // Without data: rest day goes to date setting, and any other day opens this screen
            // again for the rest day. With data: the current list is stored in the data object as
            // text; a rest day then goes to date setting, and any other day reopens this screen
            // for the rest day with request code 0, so that page runs in guide mode.
            case R.id.tv_next:
                if (mData == null) {
                    if ("2".equals(effectDay)) {
                        SmartModeDateSettingActivity.skipActivity(this,null,0);
                    } else {
                        skipActivity(this, "2");
                    }
                    return;
                }
                if ("2".equals(effectDay)) {
                    mData.put("holidayList", mDayTimeDatas.toString());
                    SmartModeDateSettingActivity.skipActivity(this,mData,0);
                } else {
                    mData.put("effectDay", "2");
                    mData.put("workDayList", mDayTimeDatas.toString());
                    skipActivity(this, mData, 0);
                }
                break;
            case R.id.tv_add_time:
                // Picker presets for a new entry are 12:00 and 18 degrees, which both temperature
                // ranges contain.
                isAddTime = true;
                setTemperaturePicker.getHourPicker().setSelectedItemPosition(hours.indexOf("12"));
                setTemperaturePicker.getMinuPicker().setSelectedItemPosition(minutes.indexOf("00"));
                setTemperaturePicker.getTemPicker().setSelectedItemPosition(temps.indexOf("18"));
                setTemperaturePicker.showPopupWindow();
                // Picks the next default name: among names containing the period prefix, the text
                // after its two characters is parsed as an integer and the largest is kept. E.g.
                // "时段1" and "时段3" give "时段4"; with none the title is "时段1". Tails that are not
                // integers are skipped by the catch.
                int num = 0;
                for (int i = 0; i < mDayTimeDatas.size(); i++) {
                    String name = mDayTimeDatas.get(i).getString("name");
                    if (name.contains("时段")){
                        if (endWithNumber(name)){
                            String s = name.substring(2);
                            try {
                                int i1 = Integer.parseInt(s);
                                if (i1>=num){
                                    num = i1;
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }


                setTemperaturePicker.setTitle("时段"+(1+num));
                break;
            case R.id.tv_set_default_data:
                // After confirmation the list is replaced by the rest-day defaults for "2" or the
                // workday defaults for "1" (another value leaves it empty); lists and chart are
                // refreshed, the add button is shown and restore-defaults is greyed.
                IOTDialog.showTwoBtnDialog(this, "提示", "是否恢复初始值？", "取消", "确认", () -> {
                }, () -> {
                    JSONArray jsonArray = new JSONArray();
                    if ("2".equals(effectDay)) {
                        jsonArray = JSON.parseArray(defaultHolidayData);
                    }else if ("1".equals(effectDay)){
                        jsonArray = JSON.parseArray(defaultWorkData);
                    }
                    mDayTimeDatas.clear();
                    mDayTimeDatas.addAll(jsonArray.toJavaList(JSONObject.class));
                    mSmartModelAdapter.notifyDataSetChanged();
                    smartModelLineChart.setTimeDatas(mDayTimeDatas);
                    initConditionListView(mDayTimeDatas.size() > 1);
                    tvAddTime.setVisibility(View.VISIBLE);
                    tv_set_default_data.setTextColor(ContextCompat.getColor(SmartModeDayTemDataSetActivity.this, R.color.grey6));
                    tv_set_default_data.setClickable(false);
                });
                break;
            default:
                break;
        }
    }

    private boolean endWithNumber(String name) {
        char[] chars = name.toCharArray();
        for (int i = chars.length-1;i>0;i--){

        }
        return true;
    }

    /**
     * 自定义对话框 修改模式名称
     *
     * @param itemPosition 位置
     * @param dataName     状态名
     */
    @Override
    public void clickName(int itemPosition, String dataName) {
        // The dialog is prefilled with the current name, allows at most six characters and no
        // emoji; confirming passes the new name to modifyName.
        final CustomInputDialog editNameDialog = new CustomInputDialog(mContext);
        editNameDialog.setTitle("修改状态名称").setHint("请输入新的状态名称").setText(dataName).setMaxLength(6).disableEmoji(true);
        editNameDialog.setOnConfirmListener(newName -> {
            modifyName(dataName, newName, itemPosition);
        });
        editNameDialog.show();
    }

    @Override
    public void clickitem(int itemPosition, String day, String temp, String title) {
        // Puts the picker in edit mode for this row; day is "HH:mm", e.g. "17:30" selects hour
        // position 17 and minute position 1. A temperature of "20" is position 15 in the default
        // 5-to-32 list.
        isAddTime = false;
        checkPosion = itemPosition;
        String[] split = day.split(":");
        setTemperaturePicker.getHourPicker().setSelectedItemPosition(hours.indexOf(split[0]));
        setTemperaturePicker.getMinuPicker().setSelectedItemPosition(minutes.indexOf(split[1]));
        setTemperaturePicker.getTemPicker().setSelectedItemPosition(temps.indexOf(temp));
        setTemperaturePicker.setTitle(title);
        setTemperaturePicker.showPopupWindow();
    }

    /**
     * A blank name is ignored. In guide mode the rename stays local; with a device the whole list
     * for the current day type is PUT at once, unlike other edits, which wait for save. Any
     * effectDay other than 2, 3 or 4 uses the workday key.
     */
    private void modifyName(String oldName, String newName, int position) {
        if (TextUtils.isEmpty(newName.trim())) {
            return;
        }
        //智能地暖:修改时段标题
        if (mData == null) {
            mDayTimeDatas.get(position).put("name", newName);
            mSmartModelAdapter.notifyDataSetChanged();
            return;
        }
        BuryPointManager.getInstance().insertPoint(283, iotId, subIotId, "", newName);
        // The name is changed in the list before the request, so it stays changed even if saving
        // fails; only a successful response refreshes the adapter.
        mDayTimeDatas.get(position).put("name", newName);
        Map<String, Object> param = new HashMap<>();
        param.put("iotId", iotId);
        param.put("subIotId", subIotId);
        if ("2".equals(effectDay)) {
            param.put("holidayList", JSON.parseArray(JSON.toJSONString(mDayTimeDatas)));
        } else if ("3".equals(effectDay)) {
            param.put("custom1List", JSON.parseArray(JSON.toJSONString(mDayTimeDatas)));
        } else if ("4".equals(effectDay)) {
            param.put("custom2List", JSON.parseArray(JSON.toJSONString(mDayTimeDatas)));
        } else {
            param.put("workDayList", JSON.parseArray(JSON.toJSONString(mDayTimeDatas)));
        }

        HttpApi.put(this, "https://iot.example/api/floor/heat", param, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                String responseData = response.body();
                JSONObject result = JSON.parseObject(responseData);
                if (result != null && result.getIntValue("code") == 200) {
                    mSmartModelAdapter.notifyDataSetChanged();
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
}
