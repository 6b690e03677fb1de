/*
 * Collects what to do with the units chosen in the previous step: open or close, mode,
 * temperature, fan speed and an optional delay. initialize parses the "data" and "unit_data"
 * extras and builds three wheel-picker popups, whose selections are written as text into the
 * matching value views, including the generated temperature list. onClick maps each tapped row to
 * its action: open and close act as a pair of exclusive checkboxes that also show or hide the
 * settings block. The delay switch separately shows or hides the delay pickers.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.fancoil;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class FanCoilStep1Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    @BindView(R.id.scene_action_back_btn)
    ImageView mBackBtn;

    @BindView(R.id.scene_action_name_tv)
    TextView mDeviceNameTv;

    @BindView(R.id.scene_action_save_btn)
    TextView mSaveBtn;

    @BindView(R.id.scene_action_open_btn)
    RelativeLayout mOpenBtn;
    @BindView(R.id.scene_action_open_cb)
    CheckBox mOpenCb;
    @BindView(R.id.scene_action_close_btn)
    RelativeLayout mCloseBtn;
    @BindView(R.id.scene_action_close_cb)
    CheckBox mCloseCb;
    @BindView(R.id.scene_action_delay_switch)
    Switch mDelaySwitch;

    @BindView(R.id.open_settings_box)
    LinearLayout mSettingBox;
    @BindView(R.id.open_settings_moshi_btn)
    LinearLayout mSettingMoshiBtn;
    @BindView(R.id.open_settings_moshi_val)
    TextView mSettingMoshiVal;
    @BindView(R.id.open_settings_wendu_btn)
    LinearLayout mSettingWenduBtn;
    @BindView(R.id.open_settings_wendu_val)
    TextView mSettingWenduVal;
    @BindView(R.id.open_settings_fengsu_btn)
    LinearLayout mSettingFengsuBtn;
    @BindView(R.id.open_settings_fengsu_val)
    TextView mSettingFengsuVal;

    @BindView(R.id.delay_settings_box)
    RelativeLayout mDelaySettingBox;
    @BindView(R.id.delay_settings_minute_picker)
    WheelPicker mDelaySettingMinutePicker;
    @BindView(R.id.delay_settings_second_picker)
    WheelPicker mDelaySettingSecondPicker;

    /**
     * Both values are serialized to JSON strings under "data" and "unit_data", the keys initialize
     * reads back; nothing starts for a null context.
     */
    public static void skipActivity(final Context context,
                                    final JSONObject data, final List<JSONObject> udata) {
        if (context != null) {
            Intent intent = new Intent(context, FanCoilStep1Activity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            intent.putExtra("unit_data", JSON.toJSONString(udata));
            context.startActivity(intent);
        }
    }

    private JSONObject mData;
    /**
     * Checked rows from the previous step, parsed as JSONObject items; null when the extra is
     * missing or empty.
     */
    private List<JSONObject> mUnitDatas;

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        final String datastr = getIntent().getStringExtra("data");
        final String ustr = getIntent().getStringExtra("unit_data");

        if (!TextUtils.isEmpty(datastr)) {
            mData = JSON.parseObject(datastr);
        }

        if (!TextUtils.isEmpty(ustr)) {
            mUnitDatas = JSON.parseArray(ustr, JSONObject.class);
        }

        mDeviceNameTv.setText(mData != null ? mData.getString("deviceName") : null);

        mPopupMoshi = new SlideFromBottomWheelPicker(this);
        mPopupMoshi.setWheelData(Arrays.asList("制热", "制冷", "送风", "除湿"));
        // Each listener writes the picked label straight into its value view; the String cast
        // holds because every list given to setWheelData here holds only strings.
        mPopupMoshi.setOnWheelItemSelectedListener((pos, data) -> mSettingMoshiVal.setText((String) data));

        // Temperatures from 10 to 32 in 0.5 steps; whole values are shown without the decimal part
        List<String> temps = new ArrayList<>();
        // Worked example: 10.0 prints as "10.0", fails the pattern and becomes "10℃"; 10.5 prints
        // as "10.5", matches and stays "10.5℃"; this continues up to "32℃", 45 entries in all.
        float t = 10.f;
        // The unescaped dot matches any single character, so the pattern accepts digits, one
        // character, then 5, which covers how Float.toString prints the half steps here.
        Pattern p = Pattern.compile("[0-9]+.5");
        // Adding 0.5 to a float is exact in this range, so t reaches 32.0 exactly and the
        // inclusive bound keeps it.
        while (t <= 32.f) {
            if (p.matcher("" + t).matches()) {
                temps.add(t + "℃");
            } else {
                // The cast truncates, dropping the ".0" that Float.toString would print.
                temps.add((int) t + "℃");
            }
            t += 0.5;
        }
        mPopupWendu = new SlideFromBottomWheelPicker(this);
        mPopupWendu.setWheelData(temps);
        mPopupWendu.setOnWheelItemSelectedListener((pos, data) -> mSettingWenduVal.setText((String) data));

        mPopupFengsu = new SlideFromBottomWheelPicker(this);
        mPopupFengsu.setWheelData(Arrays.asList("高速", "中速", "低速"));
        mPopupFengsu.setOnWheelItemSelectedListener((pos, data) -> mSettingFengsuVal.setText((String) data));

        // The delay box is visible only while the switch is on; its starting visibility comes from
        // the layout.
        mDelaySwitch.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                mDelaySettingBox.setVisibility(View.VISIBLE);
            } else {
                mDelaySettingBox.setVisibility(View.GONE);
            }
        });

        mBackBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mOpenBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
        mSettingMoshiBtn.setOnClickListener(this);
        mSettingWenduBtn.setOnClickListener(this);
        mSettingFengsuBtn.setOnClickListener(this);
    }

    /**
     * Each is created once in initialize and reused for every tap, so a picker keeps its wheel
     * data across openings.
     */
    private SlideFromBottomWheelPicker mPopupMoshi;
    private SlideFromBottomWheelPicker mPopupWendu;
    private SlideFromBottomWheelPicker mPopupFengsu;

    @Override
    public void onClick(View v) {
        if (v == mBackBtn) {
            finish();

        } else if (v == mSaveBtn) {

        } else if (v == mOpenBtn) {
            // Both checkboxes are set on every tap so exactly one stays checked; only open shows
            // the settings block.
            mOpenCb.setChecked(true);
            mCloseCb.setChecked(false);
            mSettingBox.setVisibility(View.VISIBLE);

        } else if (v == mCloseBtn) {
            mOpenCb.setChecked(false);
            mCloseCb.setChecked(true);
            mSettingBox.setVisibility(View.GONE);

        } else if (v == mSettingMoshiBtn) {
            // Each settings row opens its own picker, and the choice comes back through the
            // listener set in initialize.
            mPopupMoshi.showPopupWindow();

        } else if (v == mSettingWenduBtn) {
            mPopupWendu.showPopupWindow();

        } else if (v == mSettingFengsuBtn) {
            mPopupFengsu.showPopupWindow();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_exec_fancoil_step1;
    }
}
