/*
 * Edits a device's weekly heating program, in which each of seven days has up to four slots
 * pairing a start time with a target temperature, and sends the week back to the device.
 * initialize reads the device ids from the "data" intent extra and loads the cached attribute with
 * attrId "9" into one string per day, each a comma-separated list of "HH:MM temp" entries. Tapping
 * a day tab sets currentWeekIndex and redraws the slots. Tapping a slot sets currentTimeIndex and
 * opens the shared picker, whose selection rewrites that entry in the day string and redraws.
 * Saving packs the seven strings into a JSON object keyed "1" to "7" and sends it as command "9".
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomSmartDayTemTimePicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 壁挂炉程序模式时间设置
 *
 */
public class BolierProgramModelSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Day index 0 to 6 being shown and edited. It selects the weekData entry that updateUI draws
     * and that the picker callback rewrites.
     */
    private int currentWeekIndex;
    /**
     * Slot index 0 to 3 of the last tapped slot. It is set before the picker opens so that
     * onItemSelected knows which entry of the day string to replace.
     */
    private int currentTimeIndex;
    /**
     * Minute wheel values are quarter hours only, so a stored time with other minutes has no
     * position in this list.
     */
    private List<String> minutes;
    /**
     * Two-digit hours "00" to "23". A position in this list becomes the hour wheel position when a
     * slot is opened.
     */
    private List<String> hours;
    /**
     * Temperature values as String.valueOf prints a double, e.g. "20.0" and "20.5". A stored
     * temperature must match one of these strings exactly to be preselected.
     */
    private List<String> temps;
    private List<JSONObject>[] datasDay;
    private View[] viewsDay;
    private String mStartTime = "00:00";
    /**周一到周日 数据 */
    private String[] weekData;
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    @BindView(R.id.scene_time_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.scene_time_save_btn)
    TextView mSaveBtn;

    @BindView(R.id.effect_time_week_one)
    TextView mWeekOneBtn;
    @BindView(R.id.effect_time_week_two)
    TextView mWeekTwoBtn;
    @BindView(R.id.effect_time_week_three)
    TextView mWeekThreeBtn;
    @BindView(R.id.effect_time_week_four)
    TextView mWeekFourBtn;
    @BindView(R.id.effect_time_week_five)
    TextView mWeekFiveBtn;
    @BindView(R.id.effect_time_week_six)
    TextView mWeekSixBtn;
    @BindView(R.id.effect_time_week_seven)
    TextView mWeekSevenBtn;

    @BindView(R.id.tv_item_time_1)
    TextView tv_item_time_1;
    @BindView(R.id.tv_item_temp_1)
    TextView tv_item_temp_1;
    @BindView(R.id.ll_item_1)
    LinearLayout ll_item_1;

    @BindView(R.id.tv_item_time_2)
    TextView tv_item_time_2;
    @BindView(R.id.tv_item_temp_2)
    TextView tv_item_temp_2;
    @BindView(R.id.ll_item_2)
    LinearLayout ll_item_2;

    @BindView(R.id.tv_item_time_3)
    TextView tv_item_time_3;
    @BindView(R.id.tv_item_temp_3)
    TextView tv_item_temp_3;
    @BindView(R.id.ll_item_3)
    LinearLayout ll_item_3;

    @BindView(R.id.tv_item_time_4)
    TextView tv_item_time_4;
    @BindView(R.id.tv_item_temp_4)
    TextView tv_item_temp_4;
    @BindView(R.id.ll_item_4)
    LinearLayout ll_item_4;

    /**
     * One bottom picker serves all four slots. The slot it edits is whatever currentTimeIndex
     * holds when an item is selected.
     */
    private SlideFromBottomSmartDayTemTimePicker startPicker;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bolier_program_model_setting;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }


    /**
     * Device and sub-device ids from the launch JSON. Their concatenation is the key for the
     * cached device attributes.
     */
    String mIotId = "";
    String mSubIotId = "";
    Integer mEndpoint = null;
    private String mType;
    private String mSvcId;

    @Override
    protected void initialize() {

        // Array order matches day indices 0 to 6, as used by currentWeekIndex and
        // judgeSaveButtonStatus.
        viewsDay = new View[]{mWeekOneBtn, mWeekTwoBtn, mWeekThreeBtn, mWeekFourBtn, mWeekFiveBtn, mWeekSixBtn, mWeekSevenBtn};
        String dataString = getIntent().getStringExtra("data");
        weekData = new String[7];
        if (!TextUtils.isEmpty(dataString)) {
            mData = JSON.parseObject(dataString);
            mIotId = mData.getString("iotId");
            mSubIotId = mData.getString("subIotId");
            mEndpoint = mData.getInteger("endpoint");
            mType = mData.getString("type");
            mSvcId = mData.getString("svcId");
        }

        // The cache key is iotId followed directly by subIotId, with no separator.
        List<JSONObject> jsonObjectList = DeviceStateCache.getInstance().getMqttDeviceAttrs(mIotId+mSubIotId);
        if(jsonObjectList != null && jsonObjectList.size() > 0){
            for (JSONObject j :jsonObjectList) {
                // Attribute "9" holds the week as a JSON object whose keys "1" to "7" map to day
                // indices 0 to 6. An absent key leaves that day null, and later code reads a null
                // day as empty.
                if("9".equals(j.getString("attrId"))){
                    JSONObject dataJsonObject = JSONObject.parseObject(j.getString("attrValue"));
                    weekData[0] = dataJsonObject.getString("1");
                    weekData[1] = dataJsonObject.getString("2");
                    weekData[2] = dataJsonObject.getString("3");
                    weekData[3] = dataJsonObject.getString("4");
                    weekData[4] = dataJsonObject.getString("5");
                    weekData[5] = dataJsonObject.getString("6");
                    weekData[6] = dataJsonObject.getString("7");
                }
            }

        }

        mBackBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mWeekOneBtn.setOnClickListener(this);
        mWeekTwoBtn.setOnClickListener(this);
        mWeekThreeBtn.setOnClickListener(this);
        mWeekFourBtn.setOnClickListener(this);
        mWeekFiveBtn.setOnClickListener(this);
        mWeekSixBtn.setOnClickListener(this);
        mWeekSevenBtn.setOnClickListener(this);
        mWeekSevenBtn.setOnClickListener(this);
        mWeekSevenBtn.setOnClickListener(this);
        mWeekSevenBtn.setOnClickListener(this);
        mWeekSevenBtn.setOnClickListener(this);
        mWeekSevenBtn.setOnClickListener(this);
        ll_item_4.setOnClickListener(this);
        ll_item_3.setOnClickListener(this);
        ll_item_2.setOnClickListener(this);
        ll_item_1.setOnClickListener(this);

        startPicker = new SlideFromBottomSmartDayTemTimePicker(this);
        hours = new ArrayList<>();
        // The first loop gives "00" to "09" and the second gives "10" to "23", 24 entries in all.
        for (int i = 0; i < 10; i++) {
            hours.add("0" + i);
        }

        for (int i = 10; i <= 23; i++) {
            hours.add("" + i);
        }

        minutes = new ArrayList<>();
        minutes.add("00");
        minutes.add("15");
        minutes.add("30");
        minutes.add("45");
        temps = new ArrayList<>();
        // Type "Ap" gets 45 values in steps of 0.5 from 10.0 (i = 44 gives 10 + 22 = 32.0). Any
        // other type gets 61 values from 5.0 (i = 60 gives 5 + 30 = 35.0).
        if("Ap".equals(mData.getString("type"))){
            for (int i = 0; i <= 44; ++i) {
                temps.add(String.valueOf(10+(i*0.5))); // 10~32
            }
        }else{
            for (int i = 0; i <= 60; ++i) {
                temps.add(String.valueOf(5+(i*0.5))); // 5~35
            }
        }
        startPicker.getTemPicker().setData(temps);
        startPicker.getMinuPicker().setData(minutes);
        startPicker.setOnWheelItemSelectedListener(new SlideFromBottomSmartDayTemTimePicker.OnMultiWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int hour_wheel_index, Object hour_item_text
                    , int minutue_wheel_index, Object minute_item_text, int tem_wheel_index, Object tem_item_text) {
                // A null or empty day starts with no entries, because splitting "" would give one
                // blank entry.
                String data = weekData[currentWeekIndex] == null ? "" : weekData[currentWeekIndex];
                String[] itemDatas = data.isEmpty() ? new String[0] : data.split(",");
                // Editing past the end appends only one entry, so the value lands at the first
                // free position rather than at the tapped slot. Example: with one entry, editing
                // slot 3 (index 2) grows the array to length 2, and Math.min(2, 1) writes index 1.
                if (currentTimeIndex >= itemDatas.length) {
                    itemDatas = Arrays.copyOf(itemDatas, itemDatas.length + 1);
                }
                // The written entry has the shape updateUI parses, time then one space then
                // temperature, e.g. "06:30 21.5".
                itemDatas[Math.min(currentTimeIndex, itemDatas.length - 1)] = hour_item_text + ":" + minute_item_text + " " + tem_item_text;
                // Rejoins the entries with commas and no trailing comma, replacing the day string
                // in place.
                weekData[currentWeekIndex] = "";
                for (int i =0;i < itemDatas.length;i++) {
                    weekData[currentWeekIndex] = weekData[currentWeekIndex] + itemDatas[i];
                    if(!(i == itemDatas.length-1)){
                        weekData[currentWeekIndex] = weekData[currentWeekIndex] + ",";
                    }
                }

                updateUI();
            }

            @Override
            public void dismiss() {

            }
        });
        // Opens on the first day, marking its tab before drawing its slots.
        currentWeekIndex = 0;
        judgeSaveButtonStatus();
        updateUI();
    }

    /**
     * Marks only the tab at currentWeekIndex as selected and clears the other six, so the
     * highlight follows the day being edited.
     */
    private void judgeSaveButtonStatus() {
        for (int i = 0; i < viewsDay.length; i++) {
            if (i == currentWeekIndex) {
                viewsDay[i].setSelected(true);
            } else {
                viewsDay[i].setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBackBtn) {
            finish();
        } else if (v == mSaveBtn) {
            // Each key is the index plus one, mirroring how initialize read attribute "9", so each
            // day string goes back under the key it came from.
            JSONObject jsonObject = new JSONObject();
            for(int i = 0; i < weekData.length; i++){
                jsonObject.put(String.valueOf(i+1), weekData[i]);
            }
            showLoading();
            List<Map<String,Object>> listMap = new ArrayList<>();
            Map<String,Object> map = new HashMap<>();
            // The command carries endpoint 1, command id "9" (the same id as the attribute read on
            // start) and service "304". Its value is the week JSON serialised to a string.
            map.put("endpoint",1);
            map.put("cmdId","9");
            map.put("cmdValue",jsonObject.toJSONString());
            map.put("svcId","304");
            listMap.add(map);
            // A reply hides the loader, shows the saved toast and closes the screen. A failed
            // send or no reply in time (code -1) keeps the screen and its edits open.
            MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, listMap, (code, result) -> {
                dismissLoading();
                if (code != 0) {
                    showBottomToast("保存失败");
                    return;
                }
                showBottomToast("保存成功");
                finish();
            });
        } else if (v == mWeekOneBtn) {
            // Each day tab sets the index, moves the highlight, then redraws the four slots from
            // that day's string.
            currentWeekIndex = 0;
            judgeSaveButtonStatus();
            updateUI();
        } else if (v == mWeekTwoBtn) {
            currentWeekIndex = 1;
            judgeSaveButtonStatus();
            updateUI();
        } else if (v == mWeekThreeBtn) {
            currentWeekIndex = 2;
            judgeSaveButtonStatus();
            updateUI();
        } else if (v == mWeekFourBtn) {
            currentWeekIndex = 3;
            judgeSaveButtonStatus();
            updateUI();
        } else if (v == mWeekFiveBtn) {
            currentWeekIndex = 4;
            judgeSaveButtonStatus();
            updateUI();
        } else if (v == mWeekSixBtn) {
            currentWeekIndex = 5;
            judgeSaveButtonStatus();
            updateUI();
        } else if (v == mWeekSevenBtn) {
            currentWeekIndex = 6;
            judgeSaveButtonStatus();
            updateUI();
        }  else if (v == ll_item_4) {
            // Records the slot, preselects the wheels from the slot's current text, then shows the
            // picker. Hour and minute are preselected only when the time splits on ":" into two or
            // more parts, so a blank slot leaves those wheels where they were. indexOf gives -1
            // for a value not in its list.
            currentTimeIndex = 3;
            String[] startTime = tv_item_time_4.getText().toString().split(":");
            if (startTime.length > 1) {
                startPicker.getHourPicker().setSelectedItemPosition(hours.indexOf(startTime[0]));
                startPicker.getMinuPicker().setSelectedItemPosition(minutes.indexOf(startTime[1]));
            }
            // The ℃ suffix is stripped before the lookup, so "21.5℃" finds "21.5" in temps.
            startPicker.getTemPicker().setSelectedItemPosition(temps.indexOf(tv_item_temp_4.getText().toString().replace("℃","")));
            startPicker.showPopupWindow();
        } else if (v == ll_item_3) {
            // Same steps as slot 4, for slot 3 (index 2).
            currentTimeIndex = 2;
            String[] startTime = tv_item_time_3.getText().toString().split(":");
            if (startTime.length > 1) {
                startPicker.getHourPicker().setSelectedItemPosition(hours.indexOf(startTime[0]));
                startPicker.getMinuPicker().setSelectedItemPosition(minutes.indexOf(startTime[1]));
            }
            startPicker.getTemPicker().setSelectedItemPosition(temps.indexOf(tv_item_temp_3.getText().toString().replace("℃","")));
            startPicker.showPopupWindow();
        } else if (v == ll_item_2) {
            // Same steps as slot 4, for slot 2 (index 1).
            currentTimeIndex = 1;
            String[] startTime = tv_item_time_2.getText().toString().split(":");
            if (startTime.length > 1) {
                startPicker.getHourPicker().setSelectedItemPosition(hours.indexOf(startTime[0]));
                startPicker.getMinuPicker().setSelectedItemPosition(minutes.indexOf(startTime[1]));
            }
            startPicker.getTemPicker().setSelectedItemPosition(temps.indexOf(tv_item_temp_2.getText().toString().replace("℃","")));
            startPicker.showPopupWindow();
        } else if (v == ll_item_1) {
            // Same steps as slot 4, for slot 1 (index 0).
            currentTimeIndex = 0;
            String[] startTime = tv_item_time_1.getText().toString().split(":");
            if (startTime.length > 1) {
                startPicker.getHourPicker().setSelectedItemPosition(hours.indexOf(startTime[0]));
                startPicker.getMinuPicker().setSelectedItemPosition(minutes.indexOf(startTime[1]));
            }
            startPicker.getTemPicker().setSelectedItemPosition(temps.indexOf(tv_item_temp_1.getText().toString().replace("℃","")));
            startPicker.showPopupWindow();
        }
    }

    /**
     * Each comma-separated entry is "time temp". Only entries that split into exactly two parts
     * are shown, filling slots 1 to 4 by position. Entries past the fourth are ignored. A slot
     * whose entry is missing or has another shape is left blank.
     */
    private void updateUI() {

        // A null or empty day splits into one empty entry, which has no space and so fills no
        // slot.
        String data = weekData[currentWeekIndex] == null ? "" : weekData[currentWeekIndex];
        String[] itemDatas = data.split(",");
        // Clears all four slots first, so a day with fewer entries does not keep the previous
        // day's values.
        tv_item_temp_1.setText("");
        tv_item_time_1.setText("");
        tv_item_temp_2.setText("");
        tv_item_time_2.setText("");
        tv_item_temp_3.setText("");
        tv_item_time_3.setText("");
        tv_item_temp_4.setText("");
        tv_item_time_4.setText("");

        for (int i =0;i < itemDatas.length;i++){
            // Splits on a single space, so "06:00  20.0" with two spaces gives three parts and the
            // entry is skipped.
            String[] s = itemDatas[i].split(" ");
            if(s.length == 2){
                if(i == 0){
                    tv_item_temp_1.setText(s[1]+"℃");
                    tv_item_time_1.setText(s[0]);
                }
                if(i == 1){
                    tv_item_temp_2.setText(s[1]+"℃");
                    tv_item_time_2.setText(s[0]);
                }
                if(i == 2){
                    tv_item_temp_3.setText(s[1]+"℃");
                    tv_item_time_3.setText(s[0]);
                }
                if(i == 3){
                    tv_item_temp_4.setText(s[1]+"℃");
                    tv_item_time_4.setText(s[0]);
                }
            }
        }

    }

    /**
     * Parsed launch JSON. initialize reads the ids from it, and its "type" picks the temperature
     * range.
     */
    private JSONObject mData;

    /**
     * Starts this screen with the JSON string as the "data" extra, from which initialize reads
     * iotId, subIotId, endpoint, type and svcId. Does nothing when activity is null.
     */
    public static void skipActivity(Activity activity,String json) {
        if (activity != null) {
            Intent intent = new Intent(activity, BolierProgramModelSettingActivity.class);
            intent.putExtra("data",json);
            activity.startActivity(intent);
        }
    }
}
