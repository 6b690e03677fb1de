/*
 * Edits the daily schedule of one day type for a floor-heating boiler, where each entry is a time
 * point with an on/off status and a name. The day type comes from effectDay: 1 is workdays, 2 is
 * holidays, and 3 and 4 are two custom days. The schedule is fetched from the server into
 * mDayTimeDatas, which the slide-delete list adapter and the line chart both read. The bottom
 * picker adds or edits entries, the input dialog renames them, and the restore button reloads the
 * built-in defaults. Saving sends the whole list back with a PUT. requestCode 0 runs a
 * step-by-step guide with previous and next buttons, and requestCode 1 is a single edit screen
 * with a save button.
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
import com.zenvanor.ssy.events.RefreshFloorHeat;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.activity.device.control.BoilerSmartModeSettingActivity;
import com.zenvanor.ssy.ui.activity.device.control.LKMBoilerActivity;
import com.zenvanor.ssy.ui.adapter.BoilerSmartModelDayTimeListAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.AutoHeightSlideListView;
import com.zenvanor.ssy.ui.widgets.BoilerSmartModelLineChart;
import com.zenvanor.ssy.ui.widgets.CustomInputDialog;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomBoilerStatePicker;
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

/**
 * 地暖智能模式数据设置页面
 * 工作日设置工作日地暖智能数据
 * 双休日设置双休日地暖智能数据
 */
public class BoilerSmartModeDataSetActivity extends BaseActivity implements BoilerSmartModelDayTimeListAdapter.OnclickNameListener {
    /**
     * Swipe menu, listeners and adapter are attached in initConditionListView, which can run
     * several times on the same view.
     */
    @BindView(R.id.day_time_list)
    AutoHeightSlideListView dayTimeListView;
    @BindView(R.id.smartModelLineChart)
    BoilerSmartModelLineChart smartModelLineChart;
    @BindView(R.id.tv_previous)
    TextView tvPrevious;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.image_left_back)
    ImageView image_left_back;
    @BindView(R.id.comm_control_save)
    TextView commControlSave;
    @BindView(R.id.comm_control_title)
    TextView commControlTitle;
    @BindView(R.id.comm_control_cancel)
    TextView commControlCancel;
    @BindView(R.id.ll_custom_edit)
    LinearLayout llCustomEdit;
    @BindView(R.id.et_custom_data_name)
    EditText etCustomDataName;
    @BindView(R.id.ll_guide)
    LinearLayout llGuide;
    private String iotId;
    private String subIotId;
    private SlideFromBottomBoilerStatePicker setTemperaturePicker;
    /**
     * Entries are JSONObjects with "time" as "HH:mm", "status" as "0" or "1", and "name". The
     * adapter and the chart hold this same instance, so the list is only mutated in place (clear,
     * addAll, remove, put), never reassigned.
     */
    List<JSONObject> mDayTimeDatas = new ArrayList<>();
    private BoilerSmartModelDayTimeListAdapter mSmartModelAdapter;
    /**
     * Parsed from the "data" extra; its effectDay selects the server list key used on load, save
     * and rename, and in the guided flow it also carries earlier steps' lists forward to the next
     * screen.
     */
    private JSONObject jsonData;
    /**
     * 0 means guided setup, 1 means edit-and-save; -1 when the extra is absent, in which case
     * neither layout branch in initialize runs.
     */
    private int requestCode;
    //区分设置时段和修改时段的标识
    private boolean isAddTime;
    /**
     * Row index set by clickItem and clickName; the picker listener edits this row when isAddTime
     * is false.
     */
    private int checkPosion;
    @BindView(R.id.tv_add_time)
    TextView tvAddTime;
    @BindView(R.id.tv_set_default_data)
    TextView tv_set_default_data;
    @BindView(R.id.ll_line_chart_time)
    LinearLayout ll_line_chart_time;
    //默认值
    private String defaultData = "[{\"status\":\"0\",\"time\":\"08:30\",\"name\":\"离开\"},{\"status\":\"1\",\"time\":\"17:00\",\"name\":\"回家\"}]";

    /**
     * Parsed once from defaultData in initialize; setDefaultButton compares the current list
     * against it index by index.
     */
    private List<JSONObject> mDefaultTimeDatas = new ArrayList<>();

    /**
     * Passes the JSON as a string extra and uses requestCode both as an extra and as the result
     * code, so the new screen can pick its layout mode; a null context does nothing.
     */
    public static void skipActivity(Activity mContext, JSONObject jsonData, int requestCode) {
        if (null != mContext) {
            Intent intent = new Intent(mContext, BoilerSmartModeDataSetActivity.class);
            intent.putExtra("data", JSON.toJSONString(jsonData));
            intent.putExtra("requestCode", requestCode);
            mContext.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_boiler_smart_model_day_tem;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    /**
     * Reads the launch data, sets the title and which buttons show for the mode, starts the async
     * load, and wires the picker that handles both adding and editing entries.
     */
    @Override
    protected void initialize() {
        String dataStr = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(dataStr)) {
            jsonData = JSON.parseObject(dataStr);
            iotId = jsonData.getString("iotId");
            subIotId = jsonData.getString("subIotId");
        }
        // Holidays get a fixed title, while custom days use effectDayName from the launch data and
        // also show the custom-name editor.
        if ("2".equals(jsonData.getString("effectDay")))
            commControlTitle.setText("休息日设置");
        if ("3".equals(jsonData.getString("effectDay")) || "4".equals(jsonData.getString("effectDay"))) {
            commControlTitle.setText(jsonData.getString("effectDayName") + "设置");
            llCustomEdit.setVisibility(View.VISIBLE);
        }
        requestCode = getIntent().getIntExtra("requestCode", -1);
        if (requestCode == 0) {//如果requestCode是0，则隐藏保存按钮，底部按键上一步下一步可用
            commControlSave.setVisibility(View.GONE);
            image_left_back.setVisibility(View.GONE);
            llGuide.setVisibility(View.VISIBLE);
            // Workdays are the first guided step, so there is nothing to go back to.
            if ("1".equals(jsonData.getString("effectDay"))) {
                tvPrevious.setVisibility(View.GONE);
            }
        } else if (requestCode == 1) {//如果requestCode为1,则显示保存按钮，底部按键隐藏
            commControlCancel.setVisibility(View.GONE);
            commControlSave.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.GONE);
        }
        // Asynchronous: mDayTimeDatas is still empty when initialize returns and is filled in the
        // callback.
        getFloorHeatData();//获取地暖各种智能默认数据
        setTemperaturePicker = new SlideFromBottomBoilerStatePicker(this);
        // Example: with 08:30 and 17:00 in the list, adding 17:00 is rejected; editing row 1
        // (17:00) to keep 17:00 is allowed because its own row is skipped, but changing it to
        // 08:30 is rejected.
        setTemperaturePicker.setOnWheelItemSelectedListener((time, status) -> {
            JSONObject jsonObject = new JSONObject();
            if (isAddTime) {
                jsonObject.put("time", time);
                // Status becomes "1" only when the picker's status text contains the "打开" label;
                // any other text stores "0".
                jsonObject.put("status", status.contains("打开") ? "1" : "0");
                // The name is the title the add button put on the picker, e.g. "时段3".
                jsonObject.put("name", setTemperaturePicker.getTitle());
            } else {
                // Takes the existing entry itself; nothing is built, and the fields are written
                // further down.
                jsonObject = mDayTimeDatas.get(checkPosion);
            }
            //首先判断这个时间是否存在
            for (int i = 0; i < mDayTimeDatas.size(); i++) {
                if (isAddTime) {
                    if (mDayTimeDatas.get(i).getString("time").equals(time)) {
                        showBottomToast("时间段重复，添加失败");
                        return;
                    }
                } else {
                    // Skipping its own row lets an edit keep the row's time unchanged without
                    // counting as a duplicate.
                    if (i == checkPosion) {//修改时自己不比较
                        continue;
                    } else {
                        if (mDayTimeDatas.get(i).getString("time").equals(time)) {
                            showBottomToast("时间段重复，修改失败");
                            return;
                        }
                    }
                }

            }
            // An edit writes only time and status; the name is changed through clickName instead.
            if (isAddTime) {
                //添加时间段
                mDayTimeDatas.add(jsonObject);
            } else {
                //修改时间段
                mDayTimeDatas.get(checkPosion).put("time", time);
                mDayTimeDatas.get(checkPosion).put("status", status.contains("打开") ? "1" : "0");
            }
            //根据时间对每一天的数据时间点重新进行排序
            collectionSort();
        });

        "2".equals(jsonData.getString("effectDay"));

        //初始化此次默认数据，用来与本地保存的数据进行比较，看是否需要开启设置默认数据的按钮
        JSONArray officeWorkTime = JSON.parseArray(defaultData);
        // Built from the same defaultData string the server fallback and restore use, so a list
        // loaded from defaults compares equal entry by entry.
        mDefaultTimeDatas.addAll(officeWorkTime.toJavaList(JSONObject.class));
    }

    //集合排序，显示的折线图和智能列表进行排序
    private void collectionSort() {
        // Sorting also drives every refresh after an add or edit. It redraws the chart, refreshes
        // the adapter, applies the 10-entry limit and re-evaluates the restore button.
        // mSmartModelAdapter is created in initConditionListView, here too if the load did not
        // create it.
        Collections.sort(mDayTimeDatas, (o1, o2) -> {
            // Compares the hour parts first and the minute parts only when the hours are equal.
            // Example: "08:30" vs "17:00" gives 8 < 17, so -1 and 08:30 comes first; "09:05" vs
            // "09:30" has equal hours and 5 < 30, so -1. Equal times return 0.
            boolean result = (Float.parseFloat(o1.getString("time").split(":")[0]) > Float.parseFloat(o2.getString("time").split(":")[0])
                    || (Float.parseFloat(o1.getString("time").split(":")[0]) == Float.parseFloat(o2.getString("time").split(":")[0]) && Float.parseFloat(o1.getString("time").split(":")[1]) > Integer.parseInt(o2.getString("time").split(":")[1])));
            if (result) {
                //如果为true则升序
                return 1;
            } else if (Float.parseFloat(o1.getString("time").split(":")[0]) < Float.parseFloat(o2.getString("time").split(":")[0])
                    || (Float.parseFloat(o1.getString("time").split(":")[0]) == Float.parseFloat(o2.getString("time").split(":")[0]) && Float.parseFloat(o1.getString("time").split(":")[1]) < Integer.parseInt(o2.getString("time").split(":")[1]))) {
                return -1;
            } else {
                return 0;
            }
        });
        // The chart gets the re-sorted list so its points follow the list order.
        smartModelLineChart.setTimeDatas(mDayTimeDatas);
        // Slide deletion is set up only when more than one entry exists, so the last entry cannot
        // be swiped away.
        if (mSmartModelAdapter == null) initConditionListView(mDayTimeDatas.size() > 1);
        else mSmartModelAdapter.notifyDataSetChanged();
        // The add button is shown again by a delete that drops the list below 10, or by restore.
        if (mDayTimeDatas.size() >= 10) tvAddTime.setVisibility(View.GONE);//当时间段达到10个时，则无法再添加时段
        // Run after every add or edit so the restore button reflects the new list.
        setDefaultButton();
    }


    //如果读取的数据与默认值不一致，则开启设置默认数据
    private void setDefaultButton() {
        if (mDayTimeDatas.size() == mDefaultTimeDatas.size()) {
            for (int i = 0; i < mDefaultTimeDatas.size(); i++) {
                JSONObject dayTimeData = mDayTimeDatas.get(i);
                JSONObject defaultTimeData = mDefaultTimeDatas.get(i);
                if (!dayTimeData.getString("name").equals(defaultTimeData.getString("name")) || !dayTimeData.getString("time").equals(defaultTimeData.getString("time")) || !dayTimeData.getString("status").equals(defaultTimeData.getString("status"))) {
                    tv_set_default_data.setTextColor(ContextCompat.getColor(this, R.color.common));
                    tv_set_default_data.setClickable(true);
                    return;
                } else {
                    if ("1".equals(dayTimeData.getString("status"))) {
                        //如果是开的状态，就要重新设置默认值
                        tv_set_default_data.setTextColor(ContextCompat.getColor(this, R.color.common));
                        tv_set_default_data.setClickable(true);
                        return;
                    }
                    tv_set_default_data.setTextColor(ContextCompat.getColor(this, R.color.grey6));
                    tv_set_default_data.setClickable(false);
                }
            }
        } else {
            tv_set_default_data.setTextColor(ContextCompat.getColor(this, R.color.common));
            tv_set_default_data.setClickable(true);
        }
    }

    //请求服务器返回地暖设置的各种自动模式的数据结果
    private void getFloorHeatData() {
        // Sends a GET with iotId and subIotId. On code 200 it picks the array for effectDay, falls
        // back to defaultData when that array is missing or empty, fills mDayTimeDatas and builds
        // the list. Any other code shows the server's message.
        HttpApi.get(this, "https://iot.example/api/boiler?iotId=" + jsonData.getString("iotId") + "&subIotId=" + jsonData.getString("subIotId"), new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                // This local shadows the field; the launch data is reached through
                // BoilerSmartModeDataSetActivity.this.jsonData below.
                JSONObject jsonData = jsonObject == null ? null : jsonObject.getJSONObject("data");
                // A body that doesn't parse, or a reply without "data", is ignored with no toast.
                if (jsonObject != null && jsonData != null) {
                    int code = jsonObject.getIntValue("code");
                    if (code == 200) {
                        // Starting from an empty array lets the size check below also handle a
                        // missing key.
                        JSONArray timeArray = new JSONArray();
                        if ("2".equals(BoilerSmartModeDataSetActivity.this.jsonData.getString("effectDay"))) {//如果是双休日
                            //双休日地暖
                            if (jsonData.getJSONArray("holidayList") != null) {
                                timeArray = jsonData.getJSONArray("holidayList");
                            }
                            if (timeArray.size() == 0) {
                                timeArray = JSON.parseArray(defaultData);
                                tv_set_default_data.setTextColor(ContextCompat.getColor(BoilerSmartModeDataSetActivity.this, R.color.grey6));
                                tv_set_default_data.setClickable(false);
                            }
                        } else if ("1".equals(BoilerSmartModeDataSetActivity.this.jsonData.getString("effectDay"))) {//workdaylist
                            if (jsonData.getJSONArray("workDayList") != null) {
                                timeArray = jsonData.getJSONArray("workDayList");
                            }
                            if (timeArray.size() == 0) {
                                timeArray = JSON.parseArray(defaultData);
                                tv_set_default_data.setClickable(false);
                                tv_set_default_data.setTextColor(ContextCompat.getColor(BoilerSmartModeDataSetActivity.this, R.color.grey6));
                            }
                        } else if ("3".equals(BoilerSmartModeDataSetActivity.this.jsonData.getString("effectDay"))) {//自定义日1
                            if (jsonData.getJSONArray("custom1List") != null) {
                                timeArray = jsonData.getJSONArray("custom1List");
                            }
                            if (timeArray.size() == 0) {
                                timeArray = JSON.parseArray(defaultData);
                                tv_set_default_data.setClickable(false);
                                tv_set_default_data.setTextColor(ContextCompat.getColor(BoilerSmartModeDataSetActivity.this, R.color.grey6));
                            }
                            // Falls back to the built-in custom-day label when the server has no
                            // name stored.
                            etCustomDataName.setText(jsonData.getString("custom1Name") == null ? "自定义日1" : jsonData.getString("custom1Name"));

                        } else if ("4".equals(BoilerSmartModeDataSetActivity.this.jsonData.getString("effectDay"))) {//自定义日2
                            if (jsonData.getJSONArray("custom2List") != null) {
                                timeArray = jsonData.getJSONArray("custom2List");
                            }
                            if (timeArray.size() == 0) {
                                timeArray = JSON.parseArray(defaultData);
                                tv_set_default_data.setClickable(false);
                                tv_set_default_data.setTextColor(ContextCompat.getColor(BoilerSmartModeDataSetActivity.this, R.color.grey6));
                            }
                            etCustomDataName.setText(jsonData.getString("custom2Name") == null ? "自定义日2" : jsonData.getString("custom2Name"));
                        }
                        // Entries are appended in the server's order and not sorted here, so chart
                        // and list show them as received until the first add or edit sorts them.
                        mDayTimeDatas.addAll(timeArray.toJavaList(JSONObject.class));
                        // Recomputes the button state from the loaded list, after the branch above
                        // has set it.
                        setDefaultButton();
                        if (mDayTimeDatas.size() > 1) initConditionListView(true);
                        else initConditionListView(false);
                        // Hides the add button when the loaded list is already at the 10-entry
                        // cap.
                        if (mDayTimeDatas.size() >= 10) tvAddTime.setVisibility(View.GONE);//当时间段达到10个时，则无法再添加时段
                    } else {
                        // A non-200 reply shows the server's message and leaves the list empty.
                        String message = jsonObject.getString("message");
                        showBottomToast(message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }


    /**
     * 初始化智能条件列表view
     *
     * @param isSlideDelete 是否可以侧滑删除
     */
    private void initConditionListView(boolean isSlideDelete) {
        // Each call builds a new Menu, new listeners and a new adapter over the same
        // mDayTimeDatas. It runs after the load, after a restore, when a delete leaves one entry,
        // and from collectionSort if no adapter exists yet. With isSlideDelete false the menu has
        // no items, so rows cannot be swiped open.
        Menu menu = new Menu(false);
        dayTimeListView.setMenu(menu);
        if (isSlideDelete) {
            // Adds a single 60dp delete button with the icon and a white "删除" label.
            menu.addItem(new MenuItem.Builder().setWidth(DimenUtils.dip2px(this, 60))
                    .setBackground(new ColorDrawable(Color.parseColor("#FF3C3A")))
                    .setDirection(-1)
                    .setIcon(ContextCompat.getDrawable(this, R.mipmap.ic_delete2))
                    .setTextColor(Color.WHITE)
                    .setTextSize(14).setText("删除").build());
            // A tap on the delete button only opens a confirmation: cancel closes the slid row,
            // and confirm calls deleteSlideItem, which triggers the delete listener below.
            dayTimeListView.setOnMenuItemClickListener((view, itemPosition, buttonPosition, direction) -> {
                IOTDialog.showTwoBtnDialog(this, null, "是否确认删除此设备动作？", "取消", "确定", () -> dayTimeListView.closeSlidedItem(), () -> dayTimeListView.deleteSlideItem());
                return 0;
            });
            dayTimeListView.setOnItemDeleteListener((view, position) -> {
                // The removal updates list, adapter and chart together; the add button returns
                // once the list is under 10.
                mDayTimeDatas.remove(position);
                mSmartModelAdapter.notifyDataSetChanged();
                smartModelLineChart.setTimeDatas(mDayTimeDatas);
                if (mDayTimeDatas.size() < 10) tvAddTime.setVisibility(View.VISIBLE);
                // With one entry left, the list is rebuilt without the delete menu so the last
                // entry can't be removed.
                if (mDayTimeDatas.size() == 1) {
                    initConditionListView(false);


                }
            });

        }
        dayTimeListView.setOnItemClickListener((parent, view, position, id) -> {
        });
        // The adapter reads mDayTimeDatas directly, and its name and row taps come back through
        // clickName and clickItem.
        mSmartModelAdapter = new BoilerSmartModelDayTimeListAdapter(this, mDayTimeDatas, R.layout.item_boiler_smart_model_day_tem);
        dayTimeListView.setAdapter(mSmartModelAdapter);
        smartModelLineChart.setTimeDatas(mDayTimeDatas);
        mSmartModelAdapter.setOnclickNameListener(this);
    }

    /**
     * Handles the title bar, guide navigation, add, and restore buttons.
     */
    @OnClick({R.id.comm_control_save, R.id.comm_control_cancel, R.id.tv_add_time, R.id.tv_next, R.id.image_left_back, R.id.tv_previous, R.id.tv_set_default_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comm_control_save://点击保存按钮，将设置的数据保存到服务器
                // The body holds iotId, subIotId and the full list under the key for effectDay;
                // custom days also send the trimmed name from the editor. Serialising and
                // re-parsing the list turns it into a JSONArray for the request.
                Map<String, Object> dataInfoMp = new HashMap<>();// 传入服务器对应的参数
                dataInfoMp.put("iotId", iotId);
                dataInfoMp.put("subIotId", subIotId);
                if ("2".equals(jsonData.getString("effectDay"))) {//即双休日
                    //双休日地暖
                    dataInfoMp.put("holidayList", JSON.parseArray(JSON.toJSONString(mDayTimeDatas)));
                } else if ("1".equals(jsonData.getString("effectDay"))) {//工作日
                    dataInfoMp.put("workDayList", JSON.parseArray(JSON.toJSONString(mDayTimeDatas)));
                } else if ("3".equals(jsonData.getString("effectDay"))) {
                    dataInfoMp.put("custom1List", JSON.parseArray(JSON.toJSONString(mDayTimeDatas)));
                    dataInfoMp.put("custom1Name", etCustomDataName.getText().toString().trim());
                } else if ("4".equals(jsonData.getString("effectDay"))) {
                    dataInfoMp.put("custom2List", JSON.parseArray(JSON.toJSONString(mDayTimeDatas)));
                    dataInfoMp.put("custom2Name", etCustomDataName.getText().toString().trim());
                }
                HttpApi.put(this, "https://iot.example/api/boiler", dataInfoMp, new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissLoading();
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        if (jsonObject != null) {
                            int code = jsonObject.getIntValue("code");
                            if (code == 200) {
                                // In the guided flow, success opens the boiler screen with
                                // isUpdata "1"; in edit mode it posts a RefreshFloorHeat event
                                // with the device ids so subscribers reload. Both paths close this
                                // screen.
                                if (BoilerSmartModeDataSetActivity.this.requestCode == 0) {
                                    //如果rquestCode是0，则是非更新的操作
                                    JSONObject jsonUpdate = new JSONObject();
                                    jsonUpdate.put("isUpdata", "1");
                                    LKMBoilerActivity.skipActivity(BoilerSmartModeDataSetActivity.this, jsonUpdate);
                                    BoilerSmartModeDataSetActivity.this.finish();

                                } else {
                                    EventBus.getDefault().post(new RefreshFloorHeat(1, iotId, subIotId));
                                    BoilerSmartModeDataSetActivity.this.finish();
                                }

                            } else {
                                // The screen stays open on a non-200 code or a body that doesn't
                                // parse, so the user can retry.
                                showCenterToast("保存失败");

                            }
                        } else {
                            showCenterToast("保存失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A request error only hides the loading indicator; no message is shown.
                        dismissLoading();
                    }
                });
                break;
            // Returns to the boiler screen without saving and closes this one.
            case R.id.comm_control_cancel:
                //点击取消按钮返回锅炉页面
                new JSONObject().put("isUpdate", "0");
                LKMBoilerActivity.skipActivity(this, JSON.parseObject(""));
                finish();
                break;
            // Previous is hidden only on the guided workday step. From there, next stores the
            // workday list, switches effectDay to 2 and opens this screen again for holidays. From
            // the holiday step it stores the holiday list and opens the settings screen, with both
            // lists carried in jsonData.
            case R.id.tv_next:
                if (tvPrevious.getVisibility() == View.VISIBLE) {
                    //在设置节假日时
                    jsonData.put("holidayList", mDayTimeDatas.toString());
                    BoilerSmartModeSettingActivity.skipActivity(this, jsonData, 0);
                } else {
                    //在设置工作日时
                    jsonData.put("effectDay", "2");
                    jsonData.put("workDayList", mDayTimeDatas.toString());
                    skipActivity(this, jsonData, 0);
                }
                break;
            // Going back just closes this step; the earlier step's screen is still underneath.
            case R.id.tv_previous:
            case R.id.image_left_back:
                finish();
                break;
            // Names a new entry "时段N", with N one above the largest number after the two-character
            // prefix in names that contain "时段". Example: 离开, 回家, 时段1, 时段3 gives 时段4. With no such
            // names it gives 时段1, and a name like "午间时段" gives "时段" after the prefix, fails to
            // parse and is skipped.
            case R.id.tv_add_time:
                isAddTime = true;
                int maxDraw = 0;
                for (int i = 0; i < mDayTimeDatas.size(); i++) {
                    String name = mDayTimeDatas.get(i).getString("name");
                    if (name.contains("时段")) {
                        try {
                            // substring(2) removes the two-character prefix, leaving only the
                            // number.
                            int indexNum = Integer.parseInt(name.substring(2));
                            if (indexNum >= maxDraw) maxDraw = indexNum;
                        } catch (NumberFormatException e) {
                            //名称不是"时段+序号"的形式，跳过
                        }
                    }
                }
                // Set before showing, because the picker listener reads getTitle back as the new
                // entry's name.
                setTemperaturePicker.setTitle("时段" + (maxDraw + 1));
                setTemperaturePicker.showPopupWindow();

                break;
            // After confirmation, effectDay values 1 to 4 reload defaultData; any other value
            // leaves the array empty, which clears the list.
            case R.id.tv_set_default_data:
                //恢复初始数据
                IOTDialog.showTwoBtnDialog(this, "提示", "是否恢复初始值？", "取消", "确认", () -> {
                }, () -> {
                    JSONArray timeArray = new JSONArray();
                    if ("2".equals(BoilerSmartModeDataSetActivity.this.jsonData.getString("effectDay"))) {
                        //双休日地暖
                        timeArray = JSON.parseArray(defaultData);
                    } else if ("1".equals(BoilerSmartModeDataSetActivity.this.jsonData.getString("effectDay"))) {//workdaylist
                        timeArray = JSON.parseArray(defaultData);
                    } else if ("3".equals(BoilerSmartModeDataSetActivity.this.jsonData.getString("effectDay")) || "4".equals(BoilerSmartModeDataSetActivity.this.jsonData.getString("effectDay"))) {
                        timeArray = JSON.parseArray(defaultData);
                    }
                    // clear plus addAll keeps the instance the adapter and chart already hold.
                    mDayTimeDatas.clear();
                    mDayTimeDatas.addAll(timeArray.toJavaList(JSONObject.class));
                    // Rebuilding the list redraws the chart and sets slide deletion for the new
                    // size; the restore button is then disabled because the list equals the
                    // defaults.
                    initConditionListView(mDayTimeDatas.size() > 1);
                    tvAddTime.setVisibility(View.VISIBLE);
                    tv_set_default_data.setTextColor(ContextCompat.getColor(this, R.color.grey6));
                    tv_set_default_data.setClickable(false);
                });
                break;
        }
    }

    /**
     * Opens a rename dialog limited to 6 characters with emoji disabled; on confirm, modifyName
     * stores the name and saves right away.
     */
    @Override
    public void clickName(int position, String nameStr) {
        isAddTime = false;
        checkPosion = position;
        CustomInputDialog customInputDialog = new CustomInputDialog(mContext);
        customInputDialog.setTitle("修改状态名称")
                .setHint("请输入新的状态名称")
                .setText(nameStr)
                .setMaxLength(6)
                .disableEmoji(true);
        customInputDialog.setOnConfirmListener(name -> modifyName(nameStr, name, position));
        customInputDialog.show();
    }

    /**
     * Fills the picker with the row's time and status and titles it with the row name; the edit is
     * applied by the picker listener using checkPosion.
     */
    @Override
    public void clickItem(int position, String name, String time, String status) {
        isAddTime = false;
        checkPosion = position;
        setTemperaturePicker.setPickerInfo(time, status);
        setTemperaturePicker.setTitle(name);
        setTemperaturePicker.showPopupWindow();
    }


    /**
     * Blank or whitespace-only names are ignored. Otherwise the entry is renamed in memory before
     * the request, and the full list is sent under the key for effectDay; values other than 2, 3
     * and 4 fall back to workDayList. The custom-day name is not sent here.
     */
    private void modifyName(String mName, String newName, int position) {
        if (TextUtils.isEmpty(newName.trim())) {
            return;
        }
        mDayTimeDatas.get(position).put("name", newName);
        Map<String, Object> dataInfoMp = new HashMap<>();
        // 传入服务器对应的参数
        dataInfoMp.put("iotId", iotId);
        dataInfoMp.put("subIotId", subIotId);
        if ("2".equals(jsonData.getString("effectDay"))) {
            //2是双休日或者节假日
            dataInfoMp.put("holidayList", JSON.parseArray(JSON.toJSONString(mDayTimeDatas)));
        } else if ("3".equals(jsonData.getString("effectDay"))) {
            dataInfoMp.put("custom1List", JSON.parseArray(JSON.toJSONString(mDayTimeDatas)));
        } else if ("4".equals(jsonData.getString("effectDay"))) {
            dataInfoMp.put("custom2List", JSON.parseArray(JSON.toJSONString(mDayTimeDatas)));
        } else {
            //否则就是工作日
            dataInfoMp.put("workDayList", JSON.parseArray(JSON.toJSONString(mDayTimeDatas)));
        }
        // The adapter is refreshed only on code 200; a failure shows a toast, and an error only
        // hides the loading indicator.
        HttpApi.put(this, "https://iot.example/api/boiler", dataInfoMp, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject != null) {
                    int code = jsonObject.getIntValue("code");
                    if (code == 200) {
                        mSmartModelAdapter.notifyDataSetChanged();
                    } else {
                        showCenterToast("保存失败");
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


}
