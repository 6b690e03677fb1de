/*
 * Lets the user pick which kind of trigger an automatic scene gets: a set time, sunrise or sunset,
 * outdoor temperature, outdoor humidity or outdoor PM2.5. Callers open it through skipActivity
 * with a caller mode and the conditions already added, and initialize reads both back from the
 * intent. A time choice is made in a bottom time picker and handed straight back to the creating
 * or detail screen. Each of the four weather types first requires a saved home city and then opens
 * the parameter settings screen with any value already chosen for that type. Each condition
 * travels as a JSON object holding its type code and value.
 */
package com.zenvanor.ssy.ui.activity.scene.create;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.activity.mine.LocationMapActivity;
import com.zenvanor.ssy.ui.activity.scene.detail.SceneConditionSettingParamsActivity;
import com.zenvanor.ssy.ui.activity.scene.detail.SceneDetailAutoActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomTimePicker;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.SpUtils;

import java.util.List;

public class SceneCreateChooseConditionTypeActivity extends BaseActivity {

    @BindView(R.id.notch_fit_view)
    RelativeLayout notchFitView;

    @BindView(R.id.comm_control_back_btn)
    ImageView commControlBackBtn;
    @BindView(R.id.comm_control_title)
    TextView commControlTitle;
    @BindView(R.id.comm_control_favorite_btn)
    ImageView commControlFavoriteBtn;
    @BindView(R.id.ll_scene_condition_set_time)
    LinearLayout llSceneConditionSetTime;
    @BindView(R.id.ll_scene_condition_sun_rise)
    LinearLayout llSceneConditionSunRise;
    @BindView(R.id.ll_scene_condition_out_temp)
    LinearLayout llSceneConditionOutTemp;
    @BindView(R.id.ll_scene_condition_out_humidity)
    LinearLayout llSceneConditionOutHumidity;
    @BindView(R.id.ll_scene_condition_out_pm)
    LinearLayout llSceneConditionOutPm;
    @BindView(R.id.comm_control_detail_btn)
    ImageView commControlDetailBtn;
    private boolean isContentShowing = false;

    /**
     * This field is static, so every instance shares it and it outlives this screen. initialize
     * overwrites it from the intent each time the screen opens and defaults to 0, which matches
     * neither caller constant.
     */
    public static int FROM_MODE; //从哪个页面跳转过来的
    private static final int FROM_CREATE_AUTO = 0x01; //跳转至创建联动页面
    private static final int FROM_DETAIL_AUTO = 0x02; //跳转至联动详情页面

    /**
     * Does nothing when context is null. The already-added conditions travel as one JSON string
     * extra under has_added_datas and are parsed back into JSONObject items in initialize.
     */
    public static void skipActivity(Context context, int fromMode, int selectMode, List<JSONObject> hasAddedDatas) {
        if (context != null) {
            Intent intent = new Intent(context, SceneCreateChooseConditionTypeActivity.class);
            intent.putExtra("from_mode", fromMode);
            intent.putExtra("select_mode", selectMode);
            intent.putExtra("has_added_datas", JSON.toJSONString(hasAddedDatas));
            context.startActivity(intent);
        }
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sence_condition_type;
    }

    /**
     * Keys and type codes of a condition object; for example, a time condition looks like
     * {conditionType: 2, conditionValue: "08:30:00"}.
     */
    private static final String PARAMS_TYPE = "conditionType";
    private static final String PARAMS_DATA = "conditionValue";
    private static final int PARAMS_SET_TIME = 2;
    private static final int PARAMS_SUN = 3;
    private static final int PARAMS_OUT_TEMP = 4;
    private static final int PARAMS_OUT_HUMIDITY = 5;
    private static final int PARAMS_OUT_PM = 6;
    private static final int PARAMS_REQUEST_CODE = 0x03;
    private SlideFromBottomTimePicker timePicker;
    private List<JSONObject> mHasAddedDatas; //已经添加过的条件,区分选中状态
    private int mSelectMode;

    @Override
    protected void initialize() {
        commControlTitle.setText("添加条件");
        commControlDetailBtn.setVisibility(View.GONE);
        // The caller mode is read before the picker callback below can run, because that callback
        // chooses its destination from FROM_MODE.
        FROM_MODE = getIntent().getIntExtra("from_mode", 0);
        mSelectMode = getIntent().getIntExtra("select_mode", 0);
        String datas = getIntent().getStringExtra("has_added_datas");
        // The list is left null when the extra is missing or empty, and parseConditionValue treats
        // null like an empty list.
        if (!TextUtils.isEmpty(datas)) {
            mHasAddedDatas = JSON.parseArray(datas, JSONObject.class);
        }
        timePicker = new SlideFromBottomTimePicker(this, true);
        // Builds a set-time condition from the chosen wheel values with fixed seconds; a picker
        // handing back "08" and "30" yields "08:30:00". With a mode other than the two known
        // callers, the choice is dropped and nothing opens.
        timePicker.setOnWheelItemSelectedListener((hourPosition, hourValue, minutePosition, minuValue) -> {
            JSONObject item = new JSONObject();
            item.put(PARAMS_TYPE, PARAMS_SET_TIME);
            item.put(PARAMS_DATA, hourValue.toString() + ":" + minuValue.toString() + ":00");
            if (FROM_MODE == FROM_CREATE_AUTO) {
                SceneCreateAutoActivity.skipActivityCb(this, item, true);
            }
            if (FROM_MODE == FROM_DETAIL_AUTO) {
                SceneDetailAutoActivity.skipActivityCb(this, item, true);
            }
        });
    }

    @OnClick({R.id.ll_scene_condition_set_time, R.id.ll_scene_condition_sun_rise, R.id.ll_scene_condition_out_temp, R.id.ll_scene_condition_out_humidity, R.id.ll_scene_condition_out_pm, R.id.comm_control_back_btn})
    public void onViewClicked(View view) {
        JSONObject item = new JSONObject();

        // The city name is read once per click. An empty value means no home location has been
        // saved, and that blocks the four weather-based types below.
        String home_city_name =  SpUtils.getInstance().getString("home_city_name", "");

        switch (view.getId()) {
            case R.id.ll_scene_condition_set_time:
                //根据当前值跳转
                String str_time = parseConditionValue(PARAMS_SET_TIME);
                String[] spit = str_time.split(":");
                if (spit.length > 1) {
                    timePicker.getHourPicker()
                            .setSelectedItemPosition(timePicker.getHours().indexOf(spit[0]));
                    timePicker.getMinuPicker()
                            .setSelectedItemPosition(timePicker.getMinutes().indexOf(spit[1]));
                }
                timePicker.showPopupWindow();
                break;
            case R.id.ll_scene_condition_sun_rise:
                //日出日落

                if (TextUtils.isEmpty(home_city_name)) {
                    // The dialog's first callback does nothing, so cancelling adds no step; the
                    // second opens the location map for the current home. Returning here means no
                    // parameter screen opens until a city is saved and the option is tapped again.
                    IOTDialog.showTwoBtnDialog(this, "", "尚未设置家庭位置，不能使用此功能哦~", "取消", "去设置", () -> {
                    }, () -> {
                        //跳转设置地址
                        LocationMapActivity.skipActivity(SceneCreateChooseConditionTypeActivity.this, JSON.parseObject(""), getHomeId()+"", "", "");
                    });
                    return;
                }

                // Passes the existing value for this type, or an empty string when there is none,
                // so the settings screen can start from it; FROM_MODE is forwarded unchanged.
                item.put(PARAMS_TYPE, PARAMS_SUN);
                item.put(PARAMS_DATA, parseConditionValue(PARAMS_SUN));
                SceneConditionSettingParamsActivity.skipActivity(this, FROM_MODE, item);
                break;
            case R.id.ll_scene_condition_out_temp:
                //户外温度

                if (TextUtils.isEmpty(home_city_name)) {
                    IOTDialog.showTwoBtnDialog(this, "", "尚未设置家庭位置，不能使用此功能哦~", "取消", "去设置", () -> {
                    }, () -> {
                        //跳转设置地址
                        LocationMapActivity.skipActivity(SceneCreateChooseConditionTypeActivity.this, JSON.parseObject(""), getHomeId()+"", "", "");
                    });
                    return;
                }

                // This uses the same city check and hand-off as sunrise, differing only in the
                // type code, 4.
                item.put(PARAMS_TYPE, PARAMS_OUT_TEMP);
                item.put(PARAMS_DATA, parseConditionValue(PARAMS_OUT_TEMP));
                SceneConditionSettingParamsActivity.skipActivity(this, FROM_MODE, item);
                break;
            case R.id.ll_scene_condition_out_humidity:
                //户外湿度

                if (TextUtils.isEmpty(home_city_name)) {
                    IOTDialog.showTwoBtnDialog(this, "", "尚未设置家庭位置，不能使用此功能哦~", "取消", "去设置", () -> {
                    }, () -> {
                        //跳转设置地址
                        LocationMapActivity.skipActivity(SceneCreateChooseConditionTypeActivity.this, JSON.parseObject(""), getHomeId()+"", "", "");
                    });
                    return;
                }

                item.put(PARAMS_TYPE, PARAMS_OUT_HUMIDITY);
                item.put(PARAMS_DATA, parseConditionValue(PARAMS_OUT_HUMIDITY));
                SceneConditionSettingParamsActivity.skipActivity(this, FROM_MODE, item);
                break;
            case R.id.ll_scene_condition_out_pm:
                //户外PM2.5

                if (TextUtils.isEmpty(home_city_name)) {
                    IOTDialog.showTwoBtnDialog(this, "", "尚未设置家庭位置，不能使用此功能哦~", "取消", "去设置", () -> {
                    }, () -> {
                        //跳转设置地址
                        LocationMapActivity.skipActivity(SceneCreateChooseConditionTypeActivity.this, JSON.parseObject(""), getHomeId()+"", "", "");
                    });
                    return;
                }

                item.put(PARAMS_TYPE, PARAMS_OUT_PM);
                item.put(PARAMS_DATA, parseConditionValue(PARAMS_OUT_PM));
                SceneConditionSettingParamsActivity.skipActivity(this, FROM_MODE, item);
                break;
            case R.id.comm_control_back_btn:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Scans every added condition without stopping at the first match, so when a type appears more
     * than once the value of the last one wins. Returns an empty string when the list is null,
     * empty or holds no item of that type.
     */
    private String parseConditionValue(int type) {
        String data = "";
        if (mHasAddedDatas == null || mHasAddedDatas.isEmpty()) {
            return data;
        }

        for (JSONObject item : mHasAddedDatas) {
            if (item.getIntValue(PARAMS_TYPE) == type) {
                data = item.getString(PARAMS_DATA);
            }
        }
        return data;
    }

}
