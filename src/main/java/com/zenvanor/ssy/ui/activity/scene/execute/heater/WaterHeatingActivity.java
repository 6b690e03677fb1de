/*
 * Lets the user set up an open or close action for a device picked on another screen. skipActivity
 * puts the device JSON into the launch intent, initialize parses it back, shows its deviceName and
 * wires the pickers and listeners, and onClick handles every tap. Choosing open shows the settings
 * box and choosing close hides it, while the delay switch shows or hides the delay box. Each
 * bottom-sheet picker writes its chosen label straight into the matching value TextView.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.heater;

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

import java.util.Arrays;
import java.util.List;

public class WaterHeatingActivity extends BaseActivity implements View.OnClickListener {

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
     * Device JSON decoded from the launch intent; it stays null when the extra is missing or
     * empty, so every read must check it, as the name lookup in initialize does.
     */
    private JSONObject mData;
    /**
     * Bottom-sheet pickers are created once in initialize and reused on each tap of their setting
     * row, so a later selection overwrites the earlier label.
     */
    private SlideFromBottomWheelPicker mPopupMoshi;
    private SlideFromBottomWheelPicker mPopupWendu;
    private SlideFromBottomWheelPicker mPopupFengsu;

    /**
     * The device travels as a JSON string under the "data" key, which initialize reads back under
     * the same key; a null context starts nothing.
     */
    public static void skipActivity(Context context, JSONObject data, List<JSONObject> members) {
        if (null != context) {
            Intent intent = new Intent(context, WaterHeatingActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            context.startActivity(intent);
        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_exec_water_heater;
    }

    @Override
    protected void initialize() {
        // Parse only when the extra holds text, so JSON.parseObject is never handed null or an
        // empty string.
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
        }
        // With no data the title gets null, which leaves the name view blank.
        mDeviceNameTv.setText(mData != null ? mData.getString("deviceName") : null);

        mPopupMoshi = new SlideFromBottomWheelPicker(this);
        mPopupMoshi.setWheelData(Arrays.asList("制热", "制冷", "送风", "除湿"));
        // The cast to String holds because each wheel here is fed String labels only.
        mPopupMoshi.setOnWheelItemSelectedListener((position, data1) -> mSettingMoshiVal.setText((String)data1));

        mPopupWendu = new SlideFromBottomWheelPicker(this);
        // Seventeen labels, one per whole degree from 16℃ to 32℃ inclusive.
        mPopupWendu.setWheelData(Arrays.asList("16℃", "17℃", "18℃", "19℃", "20℃", "21℃", "22℃", "23℃", "24℃", "25℃", "26℃", "27℃", "28℃", "29℃", "30℃", "31℃", "32℃"));
        mPopupWendu.setOnWheelItemSelectedListener((position, data1) -> mSettingWenduVal.setText((String)data1));

        mPopupFengsu = new SlideFromBottomWheelPicker(this);
        mPopupFengsu.setWheelData(Arrays.asList("高速", "中速", "低速"));
        mPopupFengsu.setOnWheelItemSelectedListener((position, data1) -> mSettingFengsuVal.setText((String)data1));

        // GONE rather than INVISIBLE, so the hidden delay wheels take no layout space.
        mDelaySwitch.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                mDelaySettingBox.setVisibility(View.VISIBLE);
            } else {
                mDelaySettingBox.setVisibility(View.GONE);
            }
        });

        // One onClick serves all seven views; it tells them apart by reference.
        mBackBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mOpenBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
        mSettingMoshiBtn.setOnClickListener(this);
        mSettingWenduBtn.setOnClickListener(this);
        mSettingFengsuBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views that match none of the branches fall through with no effect.
        if (v == mBackBtn) {
            finish();
        } else if (v == mSaveBtn) {
            // saving does nothing yet
        } else if (v == mOpenBtn) {
            // The open and close checkboxes act as a pair: after either row is tapped exactly one
            // is checked, and the settings box shows only for open.
            mOpenCb.setChecked(true);
            mCloseCb.setChecked(false);
            mSettingBox.setVisibility(View.VISIBLE);
        } else if (v == mCloseBtn) {
            mOpenCb.setChecked(false);
            mCloseCb.setChecked(true);
            mSettingBox.setVisibility(View.GONE);
        } else if (v == mSettingMoshiBtn) {
            mPopupMoshi.showPopupWindow();
        } else if (v == mSettingWenduBtn) {
            mPopupWendu.showPopupWindow();
        } else if (v == mSettingFengsuBtn) {
            mPopupFengsu.showPopupWindow();
        }
    }
}
