/*
 * Lets the user pick the days of the week and a start and end time, then returns them to the
 * calling activity as result extras. skipActivity starts the screen for a result, optionally
 * passing a JSON string that initialize parses to prefill the times and days. Clicks on the three
 * presets and the seven day cells keep the two groups consistent through setEffectTimeStatus and
 * judgeEffectTimeStatus, which also enable or disable save. On save, the hour and minute integers
 * from both pickers decide whether the end time is marked as falling on the next day.
 */
package com.zenvanor.ssy.ui.activity.scene.detail;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomTimePicker;

public class SceneEffectTimeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.scene_time_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.scene_time_save_btn)
    TextView mSaveBtn;
    @BindView(R.id.effect_time_weekday)
    TextView mWeekdayBtn;
    @BindView(R.id.effect_time_weekend)
    TextView mWeekendBtn;
    @BindView(R.id.effect_time_everyday)
    TextView mEverydayBtn;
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
    @BindView(R.id.effect_start_time_btn)
    RelativeLayout mStartTimeBtn;
    @BindView(R.id.effect_start_time_text)
    TextView mStartTimeText;
    @BindView(R.id.effect_end_time_btn)
    RelativeLayout mEndTimeBtn;
    @BindView(R.id.effect_end_time_text)
    TextView mEndTimeText;
    private SlideFromBottomTimePicker startPicker, endPicker;
    /**
     * Start hour and minute as integers. They are set from the parsed input or from the picker
     * callback, and compared with endPrePos/endlstPos at save. Both default to 0, matching a 00:00
     * start.
     */
    private int startPrePos, startlstPos;

    /**
     * Intent extra key: written by the second skipActivity and read back in initialize.
     */
    private static final String EFFECT_TIME = "effectTime";

    // 启动当前Activity
    public static void skipActivity(Activity activity, int requestCode) {
        // A null activity starts nothing. Without the extra, fastjson parses null to null, so
        // initialize skips the prefill branch.
        if (activity != null) {
            activity.startActivityForResult(
                    new Intent(activity, SceneEffectTimeActivity.class), requestCode);
        }
    }

    // 启动当前Activity
    public static void skipActivity(Activity activity, String effectTime, int requestCode) {
        // effectTime is expected to be a JSON object with startTime, endTime and effectDays keys,
        // as read in initialize.
        if (activity != null) {
            Intent intent = new Intent(activity, SceneEffectTimeActivity.class);
            intent.putExtra(EFFECT_TIME, effectTime);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_scene_effect_time;
    }

    @Override
    protected View getNotchFitView() {return mNotchFitView;}

    @Override
    protected void initialize() {
        // Every control routes to the single onClick, which dispatches by view identity.
        mBackBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mWeekdayBtn.setOnClickListener(this);
        mWeekendBtn.setOnClickListener(this);
        mEverydayBtn.setOnClickListener(this);
        mWeekOneBtn.setOnClickListener(this);
        mWeekTwoBtn.setOnClickListener(this);
        mWeekThreeBtn.setOnClickListener(this);
        mWeekFourBtn.setOnClickListener(this);
        mWeekFiveBtn.setOnClickListener(this);
        mWeekSixBtn.setOnClickListener(this);
        mWeekSevenBtn.setOnClickListener(this);
        mStartTimeBtn.setOnClickListener(this);
        mEndTimeBtn.setOnClickListener(this);

        // Applies the every-day preset first, so with no input all seven days start selected and
        // save is enabled. The prefill below can then override it.
        mEverydayBtn.performClick();

        String effectTime = getIntent().getStringExtra(EFFECT_TIME);
        JSONObject jsonObject = JSON.parseObject(effectTime);
        if (jsonObject != null) {
            String startTime = jsonObject.getString("startTime");
            String endTime = jsonObject.getString("endTime");
            if (!TextUtils.isEmpty(startTime)) {
                // Expects at least hour and minute separated by colons; seconds are dropped from
                // the display. For example, "08:30:00" shows "08:30" and sets startPrePos 8 and
                // startlstPos 30.
                String[] startTimes = startTime.split(":");
                mStartTimeText.setText(startTimes[0] + ":" + startTimes[1]);
                startPrePos = Integer.parseInt(startTimes[0]);
                startlstPos = Integer.parseInt(startTimes[1]);
            }
            if (!TextUtils.isEmpty(endTime)) {
                // The wheels hold no "次日": the save rule adds it back from the positions.
                String[] endTimes = endTime.replace("次日", "").split(":");
                // For example, "次日06:00:00" becomes "06:00" with endPrePos 6 and endlstPos 0.
                mEndTimeText.setText(endTimes[0] + ":" + endTimes[1]);
                endPrePos = Integer.parseInt(endTimes[0]);
                endlstPos = Integer.parseInt(endTimes[1]);
            }
            String effectDays = jsonObject.getString("effectDays");
            if (!TextUtils.isEmpty(effectDays)) {
                // effectDays is read as comma-separated 0/1 flags with Monday first, as
                // setFalutTime parses them.
                setFalutTime(effectDays);
            }
        }

        // Replaces the "00:00" field default with the displayed text. Saving without opening the
        // picker therefore returns what is shown, and opening it preselects that value.
        mStartTime = mStartTimeText.getText().toString();
        startPicker = new SlideFromBottomTimePicker(this);
        // The callback's left and right values are joined into the displayed text, while pre and
        // lst are kept for the next-day comparison at save.
        startPicker.setOnWheelItemSelectedListener((pre,left, lst, right)->{
            startPrePos = pre;
            startlstPos = lst;
            mStartTime = left + ":" + right;
            mStartTimeText.setText(mStartTime);
        });

        mEndTime = mEndTimeText.getText().toString();
        endPicker = new SlideFromBottomTimePicker(this);
        endPicker.setOnWheelItemSelectedListener((pre,left, lst, right)->{
            endPrePos = pre;
            endlstPos = lst;
            mEndTime = left + ":" + right;
            mEndTimeText.setText(mEndTime);
        });
    }

    /**
     * Applies a comma-separated flag string to the day cells, then picks the matching preset. When
     * non-empty it needs at least seven entries, because the pattern checks read indexes 0 to 6.
     * For example, "1,1,1,1,1,0,0" selects Monday to Friday and ends on the workday preset.
     */
    private void setFalutTime(String days) {
        //需要注意的是 数组0下标对应“周1\工作日”，依次类推，1下标是周2，6下表是周7\周日
        View viewArrays[] = {mWeekOneBtn, mWeekTwoBtn, mWeekThreeBtn, mWeekFourBtn, mWeekFiveBtn, mWeekSixBtn, mWeekSevenBtn};
        //0.工作日 1.周末 2.每天
        View viewEverDayArrays[] = {mWeekdayBtn, mWeekendBtn, mEverydayBtn};
        // Stays empty for an empty string, so the pattern checks below are skipped.
        String[] segTimeArray = new String[0];
        if (!days.isEmpty()) {
            segTimeArray = days.split(",");
            for (int i = 0; i < segTimeArray.length; i++) {
                // Any value other than "1" clears that day.
                if (segTimeArray[i].equals("1")) {//1 选中 反之0未选中
                    viewArrays[i].setSelected(true);
                } else {
                    viewArrays[i].setSelected(false);
                }
            }
            // The presets follow the days, as when a day is tapped.
            judgeEffectTimeStatus();
        }
        // A string with no "0" at all, such as "1,1,1,1,1,1,1", forces every day. An empty string
        // also lands here.
        if (!days.contains("0")) {
            setEffectTimeStatus(2);
        }
        // Only the exact workday or weekend pattern switches presets. Any other mix keeps just the
        // individual day selections made above, with no preset picked.
        if (segTimeArray.length > 0) {
            //工作日
            if (segTimeArray[0].equals("1") &&
                    segTimeArray[1].equals("1") &&
                    segTimeArray[2].equals("1") &&
                    segTimeArray[3].equals("1") &&
                    segTimeArray[4].equals("1") &&
                    segTimeArray[5].equals("0") &&
                    segTimeArray[6].equals("0")) {
                setEffectTimeStatus(0);
            }

            //周末
            if (segTimeArray[0].equals("0") &&
                    segTimeArray[1].equals("0") &&
                    segTimeArray[2].equals("0") &&
                    segTimeArray[3].equals("0") &&
                    segTimeArray[4].equals("0") &&
                    segTimeArray[5].equals("1") &&
                    segTimeArray[6].equals("1")) {

                setEffectTimeStatus(1);
            }

        }
    }

    /**
     * 0 selects the workday preset with Monday to Friday, 1 the weekend preset with Saturday and
     * Sunday, and 2 every day with all seven. Any other value clears every preset and day, which
     * then disables save.
     */
    private void setEffectTimeStatus(int mStatus) {
        //0.工作日 1.周末 2.每天
        mWeekdayBtn.setSelected(mStatus == 0 );
        mWeekendBtn.setSelected(mStatus == 1 );
        mEverydayBtn.setSelected(mStatus == 2);

        mWeekOneBtn.setSelected(mStatus == 0 || mStatus == 2);
        mWeekTwoBtn.setSelected(mStatus == 0 || mStatus == 2);
        mWeekThreeBtn.setSelected(mStatus == 0 || mStatus == 2);
        mWeekFourBtn.setSelected(mStatus == 0 || mStatus == 2);
        mWeekFiveBtn.setSelected(mStatus == 0 || mStatus == 2);

        mWeekSixBtn.setSelected(mStatus == 1 || mStatus == 2);
        mWeekSevenBtn.setSelected(mStatus == 1 || mStatus == 2);

        judgeSaveButtonStatus();
    }
    //周一到周日，生效时间，每天的按键逻辑实现，根据选中的天数，更新周期按钮的状态
    private void judgeEffectTimeStatus() {
        if (mWeekOneBtn.isSelected()
                && mWeekTwoBtn.isSelected()
                && mWeekThreeBtn.isSelected()
                && mWeekFourBtn.isSelected()
                && mWeekFiveBtn.isSelected()
                && mWeekSixBtn.isSelected()
                && mWeekSevenBtn.isSelected()) {
            setEffectTimeStatus(2); //每天
        } else if (mWeekSixBtn.isSelected()
                && mWeekSevenBtn.isSelected()
                && !mWeekOneBtn.isSelected()
                && !mWeekTwoBtn.isSelected()
                && !mWeekThreeBtn.isSelected()
                && !mWeekFourBtn.isSelected()
                && !mWeekFiveBtn.isSelected()) {
            setEffectTimeStatus(1); //周末
        } else if (mWeekOneBtn.isSelected()
                && mWeekTwoBtn.isSelected()
                && mWeekThreeBtn.isSelected()
                && mWeekFourBtn.isSelected()
                && mWeekFiveBtn.isSelected()
                && !mWeekSixBtn.isSelected()
                && !mWeekSevenBtn.isSelected()) {
            setEffectTimeStatus(0); //工作日
        } else {
            mWeekdayBtn.setSelected(false);
            mWeekendBtn.setSelected(false);
            mEverydayBtn.setSelected(false);
            judgeSaveButtonStatus(); //保存按钮状态逻辑
        }
    }

    //未选中任何一天时禁用保存按钮
    private void judgeSaveButtonStatus() {
        if (mWeekOneBtn.isSelected()
                || mWeekTwoBtn.isSelected()
                || mWeekThreeBtn.isSelected()
                || mWeekFourBtn.isSelected()
                || mWeekFiveBtn.isSelected()
                || mWeekSixBtn.isSelected()
                || mWeekSevenBtn.isSelected()) {
            mSaveBtn.setEnabled(true);
        } else {
            mSaveBtn.setEnabled(false);
        }
    }

    //生效时间的选项返回参数
    private JSONObject buildEffectTimeDatas() {
        boolean booleans[] = {mWeekOneBtn.isSelected(), mWeekTwoBtn.isSelected(), mWeekThreeBtn.isSelected(), mWeekFourBtn.isSelected(), mWeekFiveBtn.isSelected(), mWeekSixBtn.isSelected(), mWeekSevenBtn.isSelected()};
        StringBuilder returns = new StringBuilder();
        StringBuilder desc = new StringBuilder();
        desc.append("周");
        for (int i = 0; i < booleans.length; i++) {
            if (booleans[i]) {
                returns.append("1");
                returns.append(",");

                desc.append(getDay(i));
                desc.append("、");
            } else {
                returns.append("0");
                returns.append(",");
            }
        }
        returns.deleteCharAt(returns.length() - 1);
        desc.deleteCharAt(desc.length() - 1);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("effect_rule", returns.toString());
        jsonObject.put("effect_desc", desc.toString());

        return jsonObject;
    }

    /**
     * The start and end strings are replaced in initialize by the displayed text. The end defaults
     * of 23 and 59 stay in force when no endTime is passed, so a default start never counts as the
     * next day.
     */
    private String mStartTime = "00:00", mEndTime = "23:59";
    private int endPrePos = 23, endlstPos = 59;

    @Override
    public void onClick(View v) {
        if (v == mBackBtn) {

            finish();
        } else if (v == mSaveBtn) {
            Intent intent = new Intent();
            // The end time is prefixed with "次日" when it is earlier than the start: by hour first,
            // then by minute on equal hours. For example, a 22:00 start and a 06:00 end give
            // "次日06:00:00". Equal start and end times are treated as the same day. Seconds are
            // appended as ":00" to both times.
            if (startPrePos > endPrePos) {
                intent.putExtra("endTime", "次日" + mEndTime + ":00");
            } else if (startPrePos == endPrePos && startlstPos > endlstPos) {
                intent.putExtra("endTime", "次日" + mEndTime + ":00");
            } else {
                intent.putExtra("endTime", mEndTime + ":00");
            }
            intent.putExtra("startTime", mStartTime + ":00");
            // effectDays is returned as the JSON text of an object holding effect_rule and
            // effect_desc.
            intent.putExtra("effectDays", JSON.toJSONString(buildEffectTimeDatas()));
            setSaveTime();
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (v == mWeekdayBtn) {
            setEffectTimeStatus(0); //工作日
        } else if (v == mWeekendBtn) {
            setEffectTimeStatus(1); //周末
        } else if (v == mEverydayBtn) {
            setEffectTimeStatus(2); //每天
        } else if (v == mWeekOneBtn) {
            // Each day toggle recomputes the presets. For example, from every day, clearing
            // Saturday leaves no preset, and clearing Sunday as well switches to workday.
            mWeekOneBtn.setSelected(!mWeekOneBtn.isSelected());
            judgeEffectTimeStatus();
        } else if (v == mWeekTwoBtn) {
            mWeekTwoBtn.setSelected(!mWeekTwoBtn.isSelected());
            judgeEffectTimeStatus();
        } else if (v == mWeekThreeBtn) {
            mWeekThreeBtn.setSelected(!mWeekThreeBtn.isSelected());
            judgeEffectTimeStatus();
        } else if (v == mWeekFourBtn) {
            mWeekFourBtn.setSelected(!mWeekFourBtn.isSelected());
            judgeEffectTimeStatus();
        } else if (v == mWeekFiveBtn) {
            mWeekFiveBtn.setSelected(!mWeekFiveBtn.isSelected());
            judgeEffectTimeStatus();
        } else if (v == mWeekSixBtn) {
            mWeekSixBtn.setSelected(!mWeekSixBtn.isSelected());
            judgeEffectTimeStatus();
        } else if (v == mWeekSevenBtn) {
            mWeekSevenBtn.setSelected(!mWeekSevenBtn.isSelected());
            judgeEffectTimeStatus();
        } else if (v == mStartTimeBtn) {
            // Preselects the wheels from the current text. Text without a colon leaves them where
            // they were.
            if (!TextUtils.isEmpty(mStartTime) && mStartTime.contains(":")) {
                String[] startTime = mStartTime.split(":");
                if (startTime.length > 0) {
                    startPicker.getHourPicker().setSelectedItemPosition(startPicker.getHours().indexOf(startTime[0]));
                }
                if (startTime.length > 1) {
                    startPicker.getMinuPicker().setSelectedItemPosition(startPicker.getMinutes().indexOf(startTime[1]));
                }
            }
            startPicker.showPopupWindow();
        } else if (v == mEndTimeBtn) {
            // mEndTime never holds "次日" here, because it comes from the displayed text or the
            // picker, and both carry only hour and minute.
            if (!TextUtils.isEmpty(mEndTime) && mEndTime.contains(":")) {
                String[] endTime = mEndTime.split(":");
                if (endTime.length > 0) {
                    endPicker.getHourPicker().setSelectedItemPosition(endPicker.getHours().indexOf(endTime[0]));
                }
                if (endTime.length > 1) {
                    endPicker.getMinuPicker().setSelectedItemPosition(endPicker.getMinutes().indexOf(endTime[1]));
                }
            }
            endPicker.showPopupWindow();
        }
    }

    private boolean timeCompare() {
        if (startPrePos > endPrePos)
            return true;
        if (startPrePos == endPrePos) {
            if (startlstPos > endlstPos)
                return true; // 次日
        }
        return false;
    }

    private void setSaveTime() {
        boolean booleans[] = {mWeekOneBtn.isSelected(), mWeekTwoBtn.isSelected(), mWeekThreeBtn.isSelected(), mWeekFourBtn.isSelected(), mWeekFiveBtn.isSelected(), mWeekSixBtn.isSelected(), mWeekSevenBtn.isSelected()};
        boolean changeBooleans[] = {mWeekdayBtn.isSelected(), mWeekendBtn.isSelected(), mEverydayBtn.isSelected()};
        //周1======周7，0 不选，1选中
        StringBuilder repeatWeek = new StringBuilder();
        for (int i = 0; i < booleans.length; i++) {
            if (booleans[i]) {
                repeatWeek.append("1:");
            } else {
                repeatWeek.append("0:");
            }
        }
        // 0工作日、1周末、2每天
        for (int i = 0; i < changeBooleans.length; i++) {
            boolean changeSelected = changeBooleans[i];
        }
    }

    /**
     * Index order matches the day cells, Monday first: 0 gives "一" and 6 gives "日". Any other
     * index gives an empty string.
     */
    private String getDay(int day) {
        switch (day) {
            case 0:
                return "一";
            case 1:
                return "二";
            case 2:
                return "三";
            case 3:
                return "四";
            case 4:
                return "五";
            case 5:
                return "六";
            case 6:
                return "日";
        }
        return "";
    }

}
