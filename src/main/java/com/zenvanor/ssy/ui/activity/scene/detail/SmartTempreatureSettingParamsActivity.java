/*
 * Edits a humidity limit and a temperature difference for a device and hands both back to the
 * calling activity as a result. skipActivity puts the caller's JSON in the "data" extra.
 * initialize reads addTemp, limitHumidity and modeType from it, writes the values into the two
 * labels, and builds two bottom wheel pickers. Their selections rewrite those labels and the
 * String fields that the save branch of onClick reads. modeType decides which humidity range and
 * title the first picker gets, and Save stays disabled until either wheel reports a selection.
 */
package com.zenvanor.ssy.ui.activity.scene.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker;

import java.util.ArrayList;
import java.util.List;

public class SmartTempreatureSettingParamsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.scene_time_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.scene_time_save_btn)
    TextView mSaveBtn;

    @BindView(R.id.lost_wet_exit_time_btn)
    RelativeLayout mLostWetTimeBtn;
    @BindView(R.id.lost_wet_exit_time_text)
    TextView mLostWetTimeText;

    @BindView(R.id.temperature_offset_btn)
    RelativeLayout mTemperatureOffsetBtn;
    @BindView(R.id.temperature_offset_text)
    TextView mTemperatureOffsetText;

    @BindView(R.id.tv_hum_limit)
    TextView tvHumLimit;//湿度限值标题

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    /**
     * Label text of the humidity limit, such as "70%"; onClick strips the "%" before returning it.
     */
    private String mLostWetTime = "";
    private int modeType;      //1夏季  2冬季
    private int addTemp;       //常温差值
    private int limitHumidity; //限值湿度

    /**
     * Label text of the temperature difference, such as "2℃"; the unit is stripped on save.
     */
    private String mTemperatureOffset = "";

    private SlideFromBottomWheelPicker setHumidity;

    private SlideFromBottomWheelPicker setTemperature;

    /**
     * Choices for modeType 1 (65% to 75%) and modeType 2 (25% to 30%). Each list runs upward from
     * its first value, so a stored value maps to a wheel position by subtraction.
     */
    private List<String> summerHumLimits = new ArrayList<>();
    private List<String> winterHumLimits = new ArrayList<>();

    /**
     * Starts the editor for a result; the caller reads the "limitHumidity" and "addTemp" string
     * extras from the returned intent under the same requestCode.
     */
    public static void skipActivity(Activity context, JSONObject lostWetDevice, int requestCode) {
        if (context != null) {
            Intent intent = new Intent(context, SmartTempreatureSettingParamsActivity.class);
            intent.putExtra("data", lostWetDevice.toJSONString());
            context.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_smart_tempreature_setting_params;
    }

    @Override
    protected void initialize() {
        // 解析上级页面数据
        String extra = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(extra)) {
            JSONObject data = JSONObject.parseObject(extra);
            if (data != null) {
                // fastjson's getIntValue yields 0 for a missing key, so a payload without modeType
                // matches neither branch at the end and leaves the humidity picker without data.
                addTemp = data.getIntValue("addTemp");
                limitHumidity = data.getIntValue("limitHumidity");
                mLostWetTimeText.setText(limitHumidity + "%");
                mTemperatureOffsetText.setText(addTemp + "℃");

                modeType = data.getIntValue("modeType");
            }
        }

        mBackBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        // Save starts disabled; only the two wheel listeners enable it and switch its text color.
        mSaveBtn.setEnabled(false);
        mLostWetTimeBtn.setOnClickListener(this);
        mTemperatureOffsetBtn.setOnClickListener(this);

        // 湿度限值
        mLostWetTime = mLostWetTimeText.getText().toString();
        for (int i = 65; i <= 75; i++) {
            summerHumLimits.add(i + "%");
        }
        for (int i = 25; i <= 30; i++) {
            winterHumLimits.add(i + "%");
        }
        setHumidity = new SlideFromBottomWheelPicker(this);
        setHumidity.setOnWheelItemSelectedListener((position, name) -> {
            mLostWetTime = name + "";
            mLostWetTimeText.setText(mLostWetTime);
            mSaveBtn.setEnabled(true);
            mSaveBtn.setTextColor(ContextCompat.getColor(SmartTempreatureSettingParamsActivity.this, R.color.common));
        });

        // 温度差值
        List<String> temperatureList = new ArrayList<>();
        for (int j = 0; j <= 3; j++) {
            temperatureList.add(j + "℃");
        }
        mTemperatureOffset = mTemperatureOffsetText.getText().toString();
        setTemperature = new SlideFromBottomWheelPicker(this);
        // The temperature list holds 0℃ to 3℃ at positions 0 to 3, so addTemp doubles as the
        // position, e.g. addTemp 2 selects "2℃"; values outside 0..3 have no matching item.
        setTemperature.setSelectedItemPosition(addTemp);
        setTemperature.setWheelData(temperatureList);
        setTemperature.setOnWheelItemSelectedListener((position, name) -> {
            mTemperatureOffset = name + "";
            mTemperatureOffsetText.setText(mTemperatureOffset);
            mSaveBtn.setEnabled(true);
            mSaveBtn.setTextColor(ContextCompat.getColor(SmartTempreatureSettingParamsActivity.this, R.color.common));
        });

        if (modeType == 1) {
            setHumidity.setWheelData(summerHumLimits);
            // Position is the offset from the list's first value, e.g. limitHumidity 70 gives 70 -
            // 65 = 5, the sixth item "70%".
            setHumidity.setSelectedItemPosition(limitHumidity - 65);
            tvHumLimit.setText("室内湿度最高上限");
        }
        if (modeType == 2) {
            setHumidity.setWheelData(winterHumLimits);
            // Same mapping for the 25% to 30% list, e.g. 27 gives position 2, the item "27%".
            setHumidity.setSelectedItemPosition(limitHumidity - 25);
            tvHumLimit.setText("室内湿度最低下限");
        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    public void onClick(View v) {
        if (v == mBackBtn) {
            finish();
            // 保存
        } else if (v == mSaveBtn) {
            Intent intent = new Intent();
            // Both values go back as strings without units, e.g. "70%" becomes "70" and "2℃"
            // becomes "2".
            intent.putExtra("limitHumidity", mLostWetTime.replace("%", ""));
            intent.putExtra("addTemp", mTemperatureOffset.replace("℃", ""));
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (v == mLostWetTimeBtn) {
            setHumidity.showPopupWindow();
        } else if (v == mTemperatureOffsetBtn) {
            setTemperature.showPopupWindow();
        }
    }
}
