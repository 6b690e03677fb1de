/*
 * Lets the user choose the days of the week a scene applies on and a start and end time, then
 * passes the choice to the scene creation screen as JSON. The seven day toggles and the three
 * preset buttons (weekdays, weekend, every day) share state only through each view's selected
 * flag. A preset sets the day flags, and toggling a day works out again which preset, if any, now
 * matches. Every change to the days ends in judgeSaveButtonStatus, which enables Save only while
 * at least one day is selected. Two bottom time pickers write the chosen hour and minute into
 * mStartTime and mEndTime and into the matching labels. On Save, the day flags become an
 * effect_rule string and a day description, and these are packed with the times into a one-element
 * settingTime array.
 */
package com.zenvanor.ssy.ui.activity.scene.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.activity.scene.create.SceneCreateAutoActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomTimePicker;

/**
 * Screen for picking the days a scene takes effect and its start and end times. Saving sends the
 * selected days and times on to SceneCreateAutoActivity and closes this screen.
 */
public class SceneSettingTimeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Handed to the base class through getNotchFitView.
     */
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    @BindView(R.id.scene_time_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.scene_time_save_btn)
    TextView mSaveBtn;

    /**
     * Preset buttons. setEffectTimeStatus leaves exactly one of them selected, and
     * judgeEffectTimeStatus clears all three when the days fit no preset.
     */
    @BindView(R.id.effect_time_weekday)
    TextView mWeekdayBtn;
    @BindView(R.id.effect_time_weekend)
    TextView mWeekendBtn;
    @BindView(R.id.effect_time_everyday)
    TextView mEverydayBtn;

    /**
     * Day toggles for days one to seven, in the order buildEffectTimeDatas reads them. Days six
     * and seven form the weekend set in setEffectTimeStatus.
     */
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

    /**
     * 场景生效开始结束时间
     */
    private String mStartTime = "00:00";
    /**
     * The defaults match the labels and picker positions set in initialize. Each picker listener
     * replaces its value with the hour and minute it reports, joined by a colon.
     */
    private String mEndTime = "23:59";
    private SlideFromBottomTimePicker startPicker;
    private SlideFromBottomTimePicker endPicker;
    /**
     * Last wheel positions reported by each picker. The end pair starts at 23 and 59 to match the
     * end picker's first selection.
     */
    private int startPrePos, startlstPos, endPrePos = 23, endlstPos = 59;


    /**
     * Starts this screen under requestCode. A null activity is ignored.
     */
    public static void skipActivity(Activity activity, int requestCode) {
        if (null == activity) {
            return;
        }
        Intent intent = new Intent(activity, SceneSettingTimeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_scene_setting_time;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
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

        // This runs after the listeners are set, so the click reaches onClick. There it applies
        // the every-day preset, which selects all seven days and enables Save.
        mEverydayBtn.performClick();

        // With both values 0, the branch below yields "00:00", and that label text is then copied
        // into mStartTime.
        Integer startHour = 0;
        Integer startMinute = 0;
        mStartTimeText.setText(startHour + ":" + startMinute);
        if (startHour < 10) {
            if (startMinute < 10) {
                mStartTimeText.setText("0" + startHour + ":" + "0" + startMinute);
            } else {
                mStartTimeText.setText("0" + startHour + ":" + startMinute);
            }
        }
        mStartTime = mStartTimeText.getText().toString();
        startPicker = new SlideFromBottomTimePicker(this);
        // Wheel positions are set straight from the hour and minute values, so 0 and 0 select the
        // first item of each wheel.
        startPicker.getHourPicker().setSelectedItemPosition(startHour);
        startPicker.getMinuPicker().setSelectedItemPosition(startMinute);
        // Each selection updates the field and the label together, so the label shows the value
        // that Save will send.
        startPicker.setOnWheelItemSelectedListener((prePos, hour, lstPos, minute) -> {
            this.startPrePos = prePos;
            this.startlstPos = lstPos;
            mStartTime = hour + ":" + minute;
            mStartTimeText.setText(mStartTime);
        });

        // The end time needs no zero padding because 23 and 59 already have two digits.
        Integer endHour = 23;
        Integer endMinute = 59;
        mEndTimeText.setText(endHour + ":" + endMinute);
        mEndTime = endHour + ":" + endMinute;
        endPicker = new SlideFromBottomTimePicker(this);
        endPicker.getHourPicker().setSelectedItemPosition(endHour);
        endPicker.getMinuPicker().setSelectedItemPosition(endMinute);
        endPicker.setOnWheelItemSelectedListener((prePos, hour, lstPos, minute) -> {
            this.endPrePos = prePos;
            this.endlstPos = lstPos;
            mEndTime = hour + ":" + minute;
            mEndTimeText.setText(mEndTime);
        });

        setFalutTime();
    }

    private void setFalutTime() {
        View[] timeBtnArray = {mWeekOneBtn, mWeekTwoBtn, mWeekThreeBtn, mWeekFourBtn, mWeekFiveBtn, mWeekSixBtn, mWeekSevenBtn};
        View[] timeTypeArray = {mWeekdayBtn, mWeekendBtn, mEverydayBtn};
    }

    /**
     * 0: weekdays, 1: weekend, 2: every day
     */
    private void setEffectTimeStatus(int timeStatus) {
        // A status of 0 selects days one to five, 1 selects days six and seven, and 2 selects all
        // seven days. Any other value clears every button. Example: a status of 1 leaves only
        // mWeekendBtn, mWeekSixBtn and mWeekSevenBtn selected.
        mWeekdayBtn.setSelected(timeStatus == 0);
        mWeekendBtn.setSelected(timeStatus == 1);
        mEverydayBtn.setSelected(timeStatus == 2);

        mWeekOneBtn.setSelected(timeStatus == 0 || timeStatus == 2);
        mWeekTwoBtn.setSelected(timeStatus == 0 || timeStatus == 2);
        mWeekThreeBtn.setSelected(timeStatus == 0 || timeStatus == 2);
        mWeekFourBtn.setSelected(timeStatus == 0 || timeStatus == 2);
        mWeekFiveBtn.setSelected(timeStatus == 0 || timeStatus == 2);

        mWeekSixBtn.setSelected(timeStatus == 1 || timeStatus == 2);
        mWeekSevenBtn.setSelected(timeStatus == 1 || timeStatus == 2);

        // Ends here so that Save follows the new set of days.
        judgeSaveButtonStatus();
    }

    private void judgeEffectTimeStatus() {
        // Runs after a single day is toggled. The three branches test for exactly the every-day,
        // weekend and weekday patterns. Example: turning day six off from every day leaves days
        // one to five plus seven, which matches none of them and falls to the else.
        if (mWeekOneBtn.isSelected() && mWeekTwoBtn.isSelected() && mWeekThreeBtn.isSelected() && mWeekFourBtn.isSelected() && mWeekFiveBtn.isSelected()
                && mWeekSixBtn.isSelected() && mWeekSevenBtn.isSelected()) {
            setEffectTimeStatus(2);
        } else if (mWeekSixBtn.isSelected() && mWeekSevenBtn.isSelected() && !mWeekOneBtn.isSelected() && !mWeekTwoBtn.isSelected()
                && !mWeekThreeBtn.isSelected() && !mWeekFourBtn.isSelected() && !mWeekFiveBtn.isSelected()) {
            setEffectTimeStatus(1);
        } else if (mWeekOneBtn.isSelected() && mWeekTwoBtn.isSelected() && mWeekThreeBtn.isSelected() && mWeekFourBtn.isSelected() && mWeekFiveBtn.isSelected()
                && !mWeekSixBtn.isSelected() && !mWeekSevenBtn.isSelected()) {
            setEffectTimeStatus(0);
        } else {
            // No preset matches, so all three preset buttons are cleared and the day flags stay as
            // the user left them.
            mWeekdayBtn.setSelected(false);
            mWeekendBtn.setSelected(false);
            mEverydayBtn.setSelected(false);
            judgeSaveButtonStatus();
        }
    }

    private void judgeSaveButtonStatus() {
        // Save is enabled if any day is selected and disabled when none is, so a rule with no day
        // cannot be sent.
        if (mWeekOneBtn.isSelected() || mWeekTwoBtn.isSelected() || mWeekThreeBtn.isSelected() || mWeekFourBtn.isSelected() || mWeekFiveBtn.isSelected()
                || mWeekSixBtn.isSelected() || mWeekSevenBtn.isSelected()) {
            mSaveBtn.setEnabled(true);
        } else {
            mSaveBtn.setEnabled(false);
        }
    }

    private JSONObject buildEffectTimeDatas() {
        // Index i holds day i+1, the same order getDay uses for its labels.
        boolean[] timeBtnArray = new boolean[7];
        timeBtnArray[0] = mWeekOneBtn.isSelected();
        timeBtnArray[1] = mWeekTwoBtn.isSelected();
        timeBtnArray[2] = mWeekThreeBtn.isSelected();
        timeBtnArray[3] = mWeekFourBtn.isSelected();
        timeBtnArray[4] = mWeekFiveBtn.isSelected();
        timeBtnArray[5] = mWeekSixBtn.isSelected();
        timeBtnArray[6] = mWeekSevenBtn.isSelected();

        StringBuilder effectRule = new StringBuilder();
        StringBuilder effectDesc = new StringBuilder("周");
        // Each day adds its flag and a colon to effectRule. Selected days also add their label and
        // a separator to effectDesc. Example: with days one to five selected, effect_rule becomes
        // "1:1:1:1:1:0:0" once the last colon is removed.
        for (int i = 0; i < timeBtnArray.length; i++) {
            if (timeBtnArray[i]) {
                effectRule.append("1");
                effectRule.append(":");
                effectDesc.append(getDay(i));
                effectDesc.append("、");
            } else {
                effectRule.append("0");
                effectRule.append(":");
            }
        }

        // Drops the trailing colon and the trailing separator. With no day selected, effectDesc
        // holds only its one-character prefix, and this call removes it; Save is disabled in that
        // state.
        effectRule.deleteCharAt(effectRule.length() - 1);
        effectDesc.deleteCharAt(effectDesc.length() - 1);

        JSONObject effectTime = new JSONObject();
        effectTime.put("effect_rule", effectRule.toString());
        effectTime.put("effect_desc", effectDesc.toString());
        return effectTime;
    }

    @Override
    public void onClick(View view) {
        // Back closes the screen without passing anything on.
        if (view == mBackBtn) {
            finish();
        } else if (view == mSaveBtn) {
            setSaveTime();
            // The result has the shape {settingTime: [{startTime, endTime, effectDays}]}, always
            // with exactly one entry.
            JSONObject json = new JSONObject();
            JSONArray array = new JSONArray();
            JSONObject obj = new JSONObject();
            // The times go in the "HH:mm:ss" form the scene screens read. effectDays holds the
            // effect-time object serialized as a string, not as a nested object.
            obj.put("startTime", mStartTime + ":00");
            obj.put("endTime", mEndTime + ":00");
            obj.put("effectDays", JSON.toJSONString(buildEffectTimeDatas()));
            array.add(obj);
            json.put("settingTime", array);
            // Hands the JSON to SceneCreateAutoActivity, and only then does this screen finish.
            SceneCreateAutoActivity.skipActivityCb(this, json, true);
            finish();
        } else if (view == mWeekdayBtn) {
            setEffectTimeStatus(0);
        } else if (view == mWeekendBtn) {
            setEffectTimeStatus(1);
        } else if (view == mEverydayBtn) {
            setEffectTimeStatus(2);
        } else if (view == mWeekOneBtn) {
            // Each day button flips its own flag, then judgeEffectTimeStatus brings the presets
            // and Save back in line with the new days.
            mWeekOneBtn.setSelected(!mWeekOneBtn.isSelected());
            judgeEffectTimeStatus();
        } else if (view == mWeekTwoBtn) {
            mWeekTwoBtn.setSelected(!mWeekTwoBtn.isSelected());
            judgeEffectTimeStatus();
        } else if (view == mWeekThreeBtn) {
            mWeekThreeBtn.setSelected(!mWeekThreeBtn.isSelected());
            judgeEffectTimeStatus();
        } else if (view == mWeekFourBtn) {
            mWeekFourBtn.setSelected(!mWeekFourBtn.isSelected());
            judgeEffectTimeStatus();
        } else if (view == mWeekFiveBtn) {
            mWeekFiveBtn.setSelected(!mWeekFiveBtn.isSelected());
            judgeEffectTimeStatus();
        } else if (view == mWeekSixBtn) {
            mWeekSixBtn.setSelected(!mWeekSixBtn.isSelected());
            judgeEffectTimeStatus();
        } else if (view == mWeekSevenBtn) {
            mWeekSevenBtn.setSelected(!mWeekSevenBtn.isSelected());
            judgeEffectTimeStatus();
        } else if (view == mStartTimeBtn) {
            // Both pickers are built in initialize, so they exist by the time any click arrives.
            startPicker.showPopupWindow();
        } else if (view == mEndTimeBtn) {
            endPicker.showPopupWindow();
        }
    }

    private void setSaveTime() {
        boolean[] resArray = new boolean[7];
        resArray[0] = mWeekOneBtn.isSelected();
        resArray[1] = mWeekTwoBtn.isSelected();
        resArray[2] = mWeekThreeBtn.isSelected();
        resArray[3] = mWeekFourBtn.isSelected();
        resArray[4] = mWeekFiveBtn.isSelected();
        resArray[5] = mWeekSixBtn.isSelected();
        resArray[6] = mWeekSevenBtn.isSelected();

        boolean[] typeArray = new boolean[3];
        typeArray[0] = mWeekdayBtn.isSelected();
        typeArray[1] = mWeekendBtn.isSelected();
        typeArray[2] = mEverydayBtn.isSelected();

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < resArray.length; i++) {
            if (resArray[i]) {
                sb.append("1:");
            } else {
                sb.append("0:");
            }
        }

        for (int i = 0; i < typeArray.length; i++) {
            boolean typeSelected = typeArray[i];
        }
    }

    private String getDay(int day) {
        String dayStr = "";
        // Maps indexes 0 to 6 to the day label used in effectDesc. Any other index yields an empty
        // string.
        switch (day) {
            case 0:
                dayStr = "一";
                break;
            case 1:
                dayStr = "二";
                break;
            case 2:
                dayStr = "三";
                break;
            case 3:
                dayStr = "四";
                break;
            case 4:
                dayStr = "五";
                break;
            case 5:
                dayStr = "六";
                break;
            case 6:
                dayStr = "日";
                break;
        }
        return dayStr;
    }
}
