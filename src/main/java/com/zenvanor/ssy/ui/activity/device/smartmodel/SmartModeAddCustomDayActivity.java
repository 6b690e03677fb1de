/*
 * Lets the user build one custom day of a temperature schedule as a list of time slots, starting
 * from a single 06:30, 20-degree slot. Each slot is a JSON object with a time in HH:mm, a
 * temperature and a name. The slots appear in a swipeable list and on a line chart, which share
 * mDayTimeDatas. A bottom picker either adds a slot or edits the tapped one, and every change is
 * checked for duplicate times, sorted and redrawn. The caller's JSON arrives through skipActivity,
 * and Next adds the slots and a name to it before opening SmartModeDayEditActivity.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.adapter.SmartModelDayTimeListAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.AutoHeightSlideListView;
import com.zenvanor.ssy.ui.widgets.CustomInputDialog;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomSmartDayTemTimePicker;
import com.zenvanor.ssy.ui.widgets.SmartModelLineChart;
import com.zenvanor.ssy.utils.DimenUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The adapter reports a tap on a slot's name through clickName and a tap on the row through
 * clickitem.
 */
public class SmartModeAddCustomDayActivity extends BaseActivity implements SmartModelDayTimeListAdapter.OnclickNameListener {
    @BindView(R.id.comm_control_cancel)
    TextView commControlCancel;
    @BindView(R.id.day_time_list)
    AutoHeightSlideListView dayTimeListView;
    @BindView(R.id.tv_add_time)
    TextView tvAddTime;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_data_name)
    EditText et_data_name;
    @BindView(R.id.smartModelLineChart)
    SmartModelLineChart smartModelLineChart;

    /**
     * Shared by the adapter and the chart, and kept in time order by collectionSort. It holds at
     * least one slot, because swipe-delete is offered only while two or more exist.
     */
    List<JSONObject> mDayTimeDatas = new ArrayList<>();
    private SmartModelDayTimeListAdapter mSmartModelAdapter;
    private boolean isCandeleteSlide;
    /**
     * Set to true by the add button and to false by a row tap, then read when the picker returns
     * to choose between appending a new slot and editing the one at checkPosion.
     */
    private boolean isAddTime;
    /**
     * Index into mDayTimeDatas of the row being edited; it is used only while isAddTime is false.
     */
    private int checkPosion;
    private JSONObject jsonData;
    @BindView(R.id.comm_control_title)
    TextView commControlTitle;
    private SlideFromBottomSmartDayTemTimePicker setTemperaturePicker;
    private List<String> hours;
    private List<String> minutes;
    private List<String> temps;
    /**
     * Starting content for each new day: one slot at 06:30 and 20 degrees.
     */
    private String defaultData = "[{\"temperature\":\"20\",\"time\":\"06:30\",\"name\":\"时段1\"}]";

    private String iotId;
    private String subIotId;

    /**
     * Serializes the caller's object into the data extra, which initialize parses back into
     * jsonData.
     */
    public static void skipActivity(Activity activity, JSONObject data){
        if (activity == null) return;
        Intent intent = new Intent(activity, SmartModeAddCustomDayActivity.class);
        intent.putExtra("data", JSON.toJSONString(data));
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_custom_smart_model_day_tem;
    }

    @Override
    protected void initialize() {
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            jsonData = JSON.parseObject(data);
            iotId = jsonData.getString("iotId");
            subIotId = jsonData.getString("subIotId");
            // effectDayType 4 picks the second of the two default names. The hint also becomes the
            // name on Next when the field is left blank.
            et_data_name.setHint("4".equals(jsonData.getString("effectDayType"))? "自定义日2" : "自定义日1");
        }

        setTemperaturePicker = new SlideFromBottomSmartDayTemTimePicker(this);
        setTemperaturePicker.setOnWheelItemSelectedListener(new SlideFromBottomSmartDayTemTimePicker.OnMultiWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int firstPosition, Object firstItem, int secondPosition, Object secondItem, int thirdPosition, Object thirdItem) {
                JSONObject object = new JSONObject();
                if (isAddTime) {
                    object.put("temperature", thirdItem);
                    object.put("time", firstItem + ":" + secondItem);
                    object.put("name", setTemperaturePicker.getTitle());
                } else {
                    // When editing, object is the stored entry itself, so the checks below read
                    // its current values before anything is overwritten.
                    object = mDayTimeDatas.get(checkPosion);
                }
                // Rejects a time that another slot already uses. When adding, every slot counts;
                // when editing, the edited slot is skipped so it may keep its own time. Example:
                // with 06:30 and 12:00 stored, adding 12:00 fails, but editing the 12:00 slot to a
                // new temperature at 12:00 succeeds.
                for (int i = 0; i < mDayTimeDatas.size(); i++) {
                    if (isAddTime) {
                        if (mDayTimeDatas.get(i).getString("time").equals(firstItem + ":" + secondItem)) {
                            showBottomToast("时间段重复，添加失败");
                            return;
                        }
                    } else {
                        if (i != checkPosion && mDayTimeDatas.get(i).getString("time").equals(firstItem + ":" + secondItem)) {
                            showBottomToast("时间段重复，修改失败");
                            return;
                        }
                    }
                }

                if (isAddTime) {
                    mDayTimeDatas.add(object);
                } else {

                    // Only the fields that differ from the picker's choice are rewritten.
                    String[] split = object.getString("time").split(":");
                    if (!firstItem.equals(split[0]) || !secondItem.equals(split[1])) {
                        mDayTimeDatas.get(checkPosion).put("time", firstItem + ":" + secondItem);
                    }
                    if (!thirdItem.equals(object.getString("temperature"))) {
                        mDayTimeDatas.get(checkPosion).put("temperature", thirdItem);
                    }
                }
                // Sorting runs after both adds and edits, so a slot moved to a new time takes its
                // proper place in the list.
                collectionSort();

            }

            @Override
            public void dismiss() {

            }
        });

        // Hours are zero-padded, 00 to 23, to match the stored HH text, and minutes offer only
        // half hours. This way indexOf can find any stored time, since stored times come only from
        // the default slot or the picker.
        hours = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            hours.add("0" + i);
        }
        for (int i = 10; i <= 23; i++) {
            hours.add(i + "");
        }
        minutes = new ArrayList<>();
        minutes.add("00");
        minutes.add("30");
        temps = new ArrayList<>();
        // Type Ap offers 10 to 32 degrees; any other type offers 5 to 32.
        if ("Ap".equals(jsonData.getString("type"))) {
            for (int i = 10; i <= 32; i++) {
                temps.add(i + "");
            }
        } else {
            for (int i = 5; i <= 32; i++) {
                temps.add(i + "");
            }
        }

        setTemperaturePicker.getTemPicker().setData(temps);

        // The default slot is parsed fresh here, so each screen starts with its own copy.
        JSONArray array = JSON.parseArray(defaultData);
        mDayTimeDatas.addAll(array.toJavaList(JSONObject.class));

        // With only the default slot, the list starts without swipe-delete.
        initConditionListView(mDayTimeDatas.size() > 1 ? true : false);
    }

    /**
     * Orders the slots by hour and then by minute, both parsed from the time text, then refreshes
     * the chart, the list, the add button and the delete menu. Example: 12:00 sorts after 06:30
     * because 12 > 6, and 06:30 sorts after 06:00 because the hours tie and 30 > 0.
     */
    private void collectionSort(){
        Collections.sort(mDayTimeDatas, (te1, te2) -> {
            if (Float.parseFloat(te1.getString("time").split(":")[0]) > Float.parseFloat(te2.getString("time").split(":")[0]) ||
                    (Float.parseFloat(te1.getString("time").split(":")[0]) == Float.parseFloat(te2.getString("time").split(":")[0]) &&
                            Float.parseFloat(te1.getString("time").split(":")[1]) > Integer.parseInt(te2.getString("time").split(":")[1]))) {
                return 1;
            } else if (Float.parseFloat(te1.getString("time").split(":")[0]) < Float.parseFloat(te2.getString("time").split(":")[0]) ||
                    (Float.parseFloat(te1.getString("time").split(":")[0]) == Float.parseFloat(te2.getString("time").split(":")[0]) &&
                            Float.parseFloat(te1.getString("time").split(":")[1]) < Integer.parseInt(te2.getString("time").split(":")[1]))) {
                return -1;
            } else {
                return 0;
            }
        });

        smartModelLineChart.setTimeDatas(mDayTimeDatas);
        mSmartModelAdapter.notifyDataSetChanged();
        // Ten slots is the cap, and only a deletion shows the button again.
        if (mDayTimeDatas.size() >= 10) {
            tvAddTime.setVisibility(View.GONE);
        }
        if (mDayTimeDatas.size() > 1) {
            initConditionListView(true);
        } else {
            initConditionListView(false);
        }
    }

    /**
     * Builds a new swipe menu and a new adapter over mDayTimeDatas on every call. When
     * isCandeleteSlide is false the menu stays empty, so the last remaining slot cannot be swiped
     * away.
     */
    private void initConditionListView(boolean isCandeleteSlide) {

        Menu menu = new Menu(false);
        dayTimeListView.setMenu(menu);
        this.isCandeleteSlide = isCandeleteSlide;    //是否可滑动删除
        if (isCandeleteSlide) {
            MenuItem menuItem = new MenuItem.Builder()
                    .setWidth(DimenUtils.dip2px(this, 60))
                    .setBackground(new ColorDrawable(Color.parseColor("#FF3C3A")))
                    .setDirection(-1)
                    .setIcon(ContextCompat.getDrawable(this, R.mipmap.ic_delete2))
                    .setTextColor(Color.WHITE)
                    .setTextSize(14)
                    .setText("删除")
                    .build();
            menu.addItem(menuItem);
            dayTimeListView.setOnMenuItemClickListener((roundId, i, i1, i2) -> {

                // The delete menu only opens a confirm dialog. On confirm, deleteSlideItem fires
                // the delete listener below, which removes the data.
                IOTDialog.showTwoBtnDialog(SmartModeAddCustomDayActivity.this, null, "是否确认删除此设备动作？", "取消", "确定", () -> {
                    dayTimeListView.closeSlidedItem();//注意：自定义删除动作一定要主动调用关闭方法，否则menu不会关闭，如果调用的是deleteSlideItem，则内部帮你关闭了
                }, () -> {
                    dayTimeListView.deleteSlideItem();
                });

                return 0;
            });
            dayTimeListView.setOnItemDeleteListener((slideView, position) -> {
                // The adapter draws mDayTimeDatas in order, so the row position is also the index
                // into the list.
                mDayTimeDatas.remove(position);
                // Dropping to one slot rebuilds the list without the delete menu, and that rebuild
                // also refreshes the adapter and the chart.
                if (mDayTimeDatas.size() == 1){
                    initConditionListView(false);
                } else {
                    mSmartModelAdapter.notifyDataSetChanged();
                    smartModelLineChart.setTimeDatas(mDayTimeDatas);
                }
                // A deletion always leaves fewer than 10 slots, so adding is possible again.
                tvAddTime.setVisibility(View.VISIBLE);
            });
        }
        dayTimeListView.setOnItemClickListener((parent, view, position, id) -> {
        });

        mSmartModelAdapter = new SmartModelDayTimeListAdapter(this, mDayTimeDatas, R.layout.item_smart_model_day_tem);
        dayTimeListView.setAdapter(mSmartModelAdapter);
        smartModelLineChart.setTimeDatas(mDayTimeDatas);
        mSmartModelAdapter.setOnclickNameListener(this);
    }


    @Override
    protected View getNotchFitView() {
        return null;
    }

    @OnClick({R.id.comm_control_cancel, R.id.tv_add_time, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comm_control_cancel:
                finish();
                break;
            case R.id.tv_add_time:
                isAddTime = true;
                // A new slot opens preset to 12:00 and 18 degrees.
                setTemperaturePicker.getHourPicker().setSelectedItemPosition(hours.indexOf("12"));
                setTemperaturePicker.getMinuPicker().setSelectedItemPosition(minutes.indexOf("00"));
                setTemperaturePicker.getTemPicker().setSelectedItemPosition(temps.indexOf("18"));
                setTemperaturePicker.showPopupWindow();
                // Finds the highest N among names of the form 时段N, reading what follows the
                // two-character prefix, and titles the new slot N+1. Example: names 时段1 and 时段3
                // give endNum 3 and the title 时段4; with no such names the title is 时段1.
                int endNum = 0;
                for (int i = 0; i < mDayTimeDatas.size(); i++) {
                    String name = mDayTimeDatas.get(i).getString("name");
                    if (name.contains("时段")) {
                        int num;
                        try {
                            num = Integer.parseInt(name.substring(2));
                        } catch (NumberFormatException e) {
                            // renamed slots may contain the prefix without a trailing number
                            continue;
                        }
                        if (num >= endNum){
                            endNum = num;
                        }
                    }
                }
                setTemperaturePicker.setTitle("时段" + (endNum + 1));
                break;
            case R.id.tv_next:
                // customList is the list's string form: a bracketed, comma-separated list of each
                // slot's JSON text.
                jsonData.put("customList", mDayTimeDatas.toString());
                // A name that is blank after trimming falls back to the hint set in initialize.
                jsonData.put("customName", et_data_name.getText().toString().trim().isEmpty()? et_data_name.getHint() : et_data_name.getText().toString().trim());
                SmartModeDayEditActivity.skipActivity(this, jsonData);
                break;
        }
    }

    @Override
    public void clickName(int roundId, String name) {
        // Names are limited to six characters with emoji turned off; on confirm, the change goes
        // through modifyName.
        CustomInputDialog dialog = new CustomInputDialog(mContext);
        dialog.setTitle("修改状态名称")
                .setHint("请输入新的状态名称")
                .setText(name)
                .setMaxLength(6)
                .disableEmoji(true);
        dialog.setOnConfirmListener(name1 -> {
            modifyName(name, name1, roundId);
        });
        dialog.show();
    }

    @Override
    public void clickitem(int roundId, String time, String temperature, String title) {
        // roundId is used as the index into mDayTimeDatas when the picker later returns.
        isAddTime = false;
        checkPosion = roundId;
        String[] split = time.split(":");
        // Preselects the picker with the slot's stored hour, minute and temperature.
        setTemperaturePicker.getHourPicker().setSelectedItemPosition(hours.indexOf(split[0]));
        setTemperaturePicker.getMinuPicker().setSelectedItemPosition(minutes.indexOf(split[1]));
        setTemperaturePicker.getTemPicker().setSelectedItemPosition(temps.indexOf(temperature));
        setTemperaturePicker.setTitle(title);
        setTemperaturePicker.showPopupWindow();
    }

    private void modifyName(String oldName, String newName, int position) {
        // A blank new name is ignored and the old name is kept.
        if (TextUtils.isEmpty(newName.trim())) {
            return;
        }
        mDayTimeDatas.get(position).put("name", newName);
        mSmartModelAdapter.notifyDataSetChanged();
    }

}
