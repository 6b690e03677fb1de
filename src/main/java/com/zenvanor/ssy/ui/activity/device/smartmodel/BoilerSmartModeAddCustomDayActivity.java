/*
 * Lets the user build the list of timed switching points for a custom boiler day, each a JSON
 * object with time, status and name, starting from two default points. One bottom picker both adds
 * points and edits the tapped one; isAddTime and checkPosion are set before it opens and decide
 * how its result is used. After each change the list is re-sorted by time and pushed to the line
 * chart and the list adapter. Next stores the list and a day name in the JSON passed in and opens
 * BoilerSmartModeDayEditActivity with it.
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
import com.zenvanor.ssy.ui.adapter.BoilerSmartModelDayTimeListAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.AutoHeightSlideListView;
import com.zenvanor.ssy.ui.widgets.BoilerSmartModelLineChart;
import com.zenvanor.ssy.ui.widgets.CustomInputDialog;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomBoilerStatePicker;
import com.zenvanor.ssy.utils.DimenUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BoilerSmartModeAddCustomDayActivity extends BaseActivity implements BoilerSmartModelDayTimeListAdapter.OnclickNameListener {

    @BindView(R.id.comm_control_cancel)
    TextView commControlCancel;
    @BindView(R.id.comm_control_title)
    TextView commControlTitle;
    @BindView(R.id.day_time_list)
    AutoHeightSlideListView dayTimeListView;
    @BindView(R.id.tv_add_time)
    TextView tvAddTime;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_data_name)
    EditText et_data_name;
    @BindView(R.id.smartModelLineChart)
    BoilerSmartModelLineChart smartModelLineChart;

    private SlideFromBottomBoilerStatePicker setTemperaturePicker;
    /**
     * Time points, in ascending time order after each collectionSort; the adapter and the chart
     * read this same list.
     */
    List<JSONObject> mDayTimeDatas = new ArrayList<>();
    private BoilerSmartModelDayTimeListAdapter mSmartModelAdapter;
    /**
     * Index of the point being edited; it only matters while isAddTime is false.
     */
    private int checkPosion;
    private boolean isAddTime;
    private String iotId;
    private String subIotId;
    private JSONObject jsonData;
    /**
     * Two starting points, so the list opens with the swipe delete action enabled.
     */
    private String defaultData = "[{\"status\":\"0\",\"time\":\"08:30\",\"name\":\"离开\"},{\"status\":\"1\",\"time\":\"17:00\",\"name\":\"回家\"}]";
    private String targetTopActivity;


    /**
     * Serializes jsonData into the "data" extra, from which this screen reads iotId, subIotId and
     * effectDayType; nothing happens if mActivity is null.
     */
    public static void skipActivity(Activity mActivity, JSONObject jsonData, String targetTopActivity) {
        if (mActivity != null) {
            Intent intent = new Intent(mActivity, BoilerSmartModeAddCustomDayActivity.class);
            intent.putExtra("data", JSON.toJSONString(jsonData));
            intent.putExtra("targetTopActivity", targetTopActivity);
            mActivity.startActivity(intent);
        }
    }


    @Override
    protected void initialize() {
        String data = getIntent().getStringExtra("data");
        targetTopActivity = getIntent().getStringExtra("targetTopActivity");

        if (!TextUtils.isEmpty(data)) {
            jsonData = JSON.parseObject(data);
            iotId = jsonData.getString("iotId");
            subIotId = jsonData.getString("subIotId");

            // The hint doubles as the default day name, since Next uses it when the field is left
            // blank.
            et_data_name.setHint("4".equals(jsonData.getString("effectDayType")) ? "自定义日2" : "自定义日1");
        }

        setTemperaturePicker = new SlideFromBottomBoilerStatePicker(this);

        // Handles the picker result: a status text containing "打开" is stored as "1" and anything
        // else as "0", and a new point takes the name shown as the picker title.
        setTemperaturePicker.setOnWheelItemSelectedListener((time, status) -> {
            JSONObject timeData = new JSONObject();
            if (isAddTime) {
                timeData.put("time", time);
                timeData.put("status", status.contains("打开") ? "1" : "0");
                timeData.put("name", setTemperaturePicker.getTitle());

            } else {
                timeData = mDayTimeDatas.get(checkPosion);
            }

            // Times are compared as exact strings: a new point must differ from every point, and
            // an edited point from every point but itself. On a clash a toast is shown and the
            // list is left unchanged.
            for (int i = 0; i < mDayTimeDatas.size(); i++) {
                if (isAddTime) {
                    if (mDayTimeDatas.get(i).getString("time").equals(time)) {
                        showBottomToast("时间段重复，添加失败");
                        return;
                    }
                } else {
                    if (i == checkPosion) {
                        continue;
                    }
                    if (mDayTimeDatas.get(i).getString("time").equals(time)) {
                        showBottomToast("时间段重复，修改失败");
                        return;
                    }
                }
            }

            if (isAddTime) {
                mDayTimeDatas.add(timeData);
                // Reaching two points rebuilds the list view so the delete action appears; a
                // single point has none.
                if (mDayTimeDatas.size() == 2) {
                    initConditionListView(true);
                }
            } else {
                mDayTimeDatas.get(checkPosion).put("time", time);
                mDayTimeDatas.get(checkPosion).put("status", status.contains("打开") ? "1" : "0");
            }
            collectionSort();

        });


        JSONArray jsonArray = JSON.parseArray(defaultData);
        mDayTimeDatas.addAll(jsonArray.toJavaList(JSONObject.class));
        // Builds the list view and adapter; this must run before any picker result, because
        // collectionSort calls the adapter it creates.
        initConditionListView(mDayTimeDatas.size() > 1);
    }

    // 定义集合排序比较器
    private void collectionSort() {
        // Orders by hour and then by minute, both parsed as numbers, so "9:05" comes before
        // "09:30" and "08:30" before "17:00"; equal times compare as 0.
        Collections.sort(mDayTimeDatas, (o1, o2) -> {
            if (Float.parseFloat(o1.getString("time").split(":")[0]) > Float.parseFloat(o2.getString("time").split(":")[0])) { // 按数值升序排序
                return 1;
            } else if (Float.parseFloat(o1.getString("time").split(":")[0]) == Float.parseFloat(o2.getString("time").split(":")[0])
                    && Float.parseFloat(o1.getString("time").split(":")[1]) > Integer.parseInt(o2.getString("time").split(":")[1])) {
                //判断小时相等是不是
                return 1;
            } else if (Float.parseFloat(o1.getString("time").split(":")[0]) < Float.parseFloat(o2.getString("time").split(":")[0])) {
                return -1;
            } else if (Float.parseFloat(o1.getString("time").split(":")[0]) == Float.parseFloat(o2.getString("time").split(":")[0])
                    && Float.parseFloat(o1.getString("time").split(":")[1]) < Integer.parseInt(o2.getString("time").split(":")[1])) {
                //判断小时相等是不是
                return -1;
            }
            return 0;
        });

        // Chart and adapter are refreshed after the sort, so both show the new order.
        smartModelLineChart.setTimeDatas(mDayTimeDatas);

        mSmartModelAdapter.notifyDataSetChanged();

        //每个策略中时间段最多10个
        if (mDayTimeDatas.size() >= 10) {
            // The add button stays hidden at ten points and is shown again only after a delete.
            tvAddTime.setVisibility(View.GONE);
        }

    }


    /**
     * Rebuilds the swipe menu, the adapter and the chart data. With isRemove true each row gets a
     * delete action; with false the menu is empty, so the last remaining point cannot be removed.
     * Each call makes a new adapter and registers this activity again for name and item clicks.
     */
    private void initConditionListView(boolean isRemove) {

        Menu menu = new Menu(false);
        dayTimeListView.setMenu(menu);
        //添加删除键
        if (isRemove) {
            MenuItem item = new MenuItem.Builder().setWidth(DimenUtils.dip2px(this, 60.0F)).setBackground(new ColorDrawable(Color.parseColor("#FF3C3A"))).setDirection(-1).setIcon(ContextCompat.getDrawable(this, R.mipmap.ic_delete2)).setTextColor(Color.WHITE).setTextSize(14).setText("删除").build();
            menu.addItem(item);
            //菜单的点击事件
            dayTimeListView.setOnMenuItemClickListener((view, position, menuPosition, direction) -> {
                // Cancel only closes the swiped row; confirm deletes it, which fires the item
                // delete listener below.
                IOTDialog.showTwoBtnDialog(BoilerSmartModeAddCustomDayActivity.this, null, "是否确认删除此设备动作？", "取消", "确定", () -> dayTimeListView.closeSlidedItem(), () -> dayTimeListView.deleteSlideItem());
                return 0;
            });

            // Removes the point, refreshes list and chart, and shows the add button again because
            // the count is now under the cap. With one point left the view is rebuilt without the
            // delete action.
            dayTimeListView.setOnItemDeleteListener((view, position) -> {
                mDayTimeDatas.remove(position);
                mSmartModelAdapter.notifyDataSetChanged();
                smartModelLineChart.setTimeDatas(mDayTimeDatas);
                tvAddTime.setVisibility(View.VISIBLE);


                if (mDayTimeDatas.size() == 1) {
                    initConditionListView(false);
                }
            });
        }
        dayTimeListView.setOnItemClickListener((parent, view, position, id) -> {

        });
        mSmartModelAdapter = new BoilerSmartModelDayTimeListAdapter(this, mDayTimeDatas, R.layout.item_boiler_smart_model_day_tem);
        dayTimeListView.setAdapter(mSmartModelAdapter);
        smartModelLineChart.setTimeDatas(mDayTimeDatas);
        mSmartModelAdapter.setOnclickNameListener(this);
    }


    @OnClick({R.id.comm_control_cancel, R.id.tv_add_time, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comm_control_cancel:
                finish();
                break;
            case R.id.tv_next:
                // customList holds the list's string form, the JSON text of each point inside
                // brackets; customName is the trimmed input, or the hint when the input is blank.
                jsonData.put("customList", mDayTimeDatas.toString());
                jsonData.put("customName", et_data_name.getText().toString().trim().isEmpty() ? et_data_name.getHint() : et_data_name.getText().toString().trim());
                BoilerSmartModeDayEditActivity.skipActivity(this, jsonData, targetTopActivity);
                break;
            case R.id.tv_add_time:
                // Marks the next picker result as a new point rather than an edit of checkPosion.
                isAddTime = true;
                // The new title is "时段" plus one more than the highest existing number. For
                // example, "时段3" and "时段5" give "时段6", and no such names give "时段1". A name that
                // is not "时段" followed by digits is skipped.
                int max = 0;
                for (int i = 0; i < mDayTimeDatas.size(); i++) {
                    String itemString = mDayTimeDatas.get(i).getString("name");
                    if (itemString.matches("时段\\d+")) {
                        int itemStringInt = Integer.parseInt(itemString.substring(2));
                        if (itemStringInt >= max) {
                            max = itemStringInt;
                        }
                    }
                }
                setTemperaturePicker.setTitle("时段" + (max + 1));
                setTemperaturePicker.showPopupWindow();
                break;
        }
    }

    @Override
    public void clickName(int position, String name) {
        CustomInputDialog customInputDialog = new CustomInputDialog(mContext);
        customInputDialog.setTitle("修改状态名称")
                .setHint("请输入新的状态名称")
                .setText(name)
                .setMaxLength(6)
                .disableEmoji(true);
        customInputDialog.setOnConfirmListener(input -> {
            modifyName(name, input, position);
        });
        customInputDialog.show();
    }

    @Override
    public void clickItem(int positionTime, String title, String time, String status) {
        // Switches to edit mode for the tapped point and opens the picker at its time and status,
        // so the result replaces that point.
        isAddTime = false;
        checkPosion = positionTime;
        setTemperaturePicker.setPickerInfo(time, status);
        setTemperaturePicker.setTitle(title);
        setTemperaturePicker.showPopupWindow();
    }


    //修改状态名称
    private void modifyName(String oldName, String newName, int position) {
        // Blank or whitespace-only names are ignored; any other name is stored as typed, without
        // trimming.
        if (TextUtils.isEmpty(newName.trim())) {
            return;
        }
        mDayTimeDatas.get(position).put("name", newName);
        mSmartModelAdapter.notifyDataSetChanged();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_custom_boiler_smart_model_day_tem;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }
}
