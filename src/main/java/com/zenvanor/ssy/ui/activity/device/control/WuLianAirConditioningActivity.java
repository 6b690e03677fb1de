/*
 * Shows and controls one indoor air-conditioning unit, identified by the iotId, subIotId and
 * endpoint found in the JSON passed as the "data" intent extra. Device attributes are read over
 * MQTT into DeviceStateCache, and updateUI redraws power, mode, speed, temperature and the top
 * animation from that cached list. Power, mode, speed and temperature commands go out through the
 * MQTT device manager. HTTP requests load running hours, maintenance state, user favourites, sleep
 * mode, delayed on/off and the run-time chart, and each one updates its own views when it
 * succeeds. EventBus events, registered in initialize and unregistered in onDestroy, re-run the
 * sleep and delay queries.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.constant.DevType;
import com.zenvanor.ssy.events.RefreshAirDelayEvent;
import com.zenvanor.ssy.events.RefreshSleepModeEvent;
import com.zenvanor.ssy.events.mqtt.DeviceReportMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.http.bean.ElectricData;
import com.zenvanor.ssy.network.inters.OnDialogBtnClickListener;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.mqtt.bean.MhsProtocolBO;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.device.check.AirConditionInnerDetailActivity;
import com.zenvanor.ssy.ui.activity.device.check.SelectRoomActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SleepModeIntrodutionActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SleepModeSetGuideActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;
import com.zenvanor.ssy.ui.widgets.DeviceProgressBar;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomTimePickerWithCancel;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker3;
import com.zenvanor.ssy.ui.widgets.bottombar.AnimationBottomBar;
import com.zenvanor.ssy.ui.widgets.bottombar.BottomItem;
import com.zenvanor.ssy.ui.widgets.snow.FallObject;
import com.zenvanor.ssy.ui.widgets.snow.FallingView;
import com.zenvanor.ssy.utils.ZenvanorAxisValueFormatter;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.TimeUtils;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

/**
 * Also acts as the click listener for the icons inside the mode and speed bottom dialogs, whose
 * clicks land in onClick. Buttons on the main layout go through the ButterKnife-bound
 * onViewClicked instead.
 */
public class WuLianAirConditioningActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Chart period codes. They are sent as dateType to the stat report request and passed to the
     * date picker's setWheelType. Month is 2 and year is 1.
     */
    private static final int TYPE_MONTH = 2;
    private static final int TYPE_YEAR = 1;

    /**
     * Serializes the device JSON into the "data" extra, which initialize parses back and reads the
     * device ids from. A null context starts nothing.
     */
    public static void skipActivity(Context mContext, JSONObject mData) {
        if(mContext != null){
            Intent intent = new Intent(mContext, WuLianAirConditioningActivity.class);
            intent.putExtra("data", JSON.toJSONString(mData));
            mContext.startActivity(intent);
        }
    }

    /**
     * Starts the screen with no "data" extra at all. A null context starts nothing.
     */
    public static void skipActivity(Context mContext) {
        if(mContext != null){
            Intent intent = new Intent(mContext, WuLianAirConditioningActivity.class);
            mContext.startActivity(intent);
        }
    }

    private static final int REQUEST_CODE = 1;
    private static final int REQUEST_ROOM_CODE = 2;

    /**
     * Fields annotated with BindView are bound by ButterKnife. The unannotated view fields are
     * looked up by initView with findViewById, and the dialog icon fields come from the two
     * inflated dialog layouts.
     */
    @BindView(R.id.comm_control_back_btn)
    ImageView comm_control_back_btn;
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.device_progressbar)
    DeviceProgressBar device_progressbar;
    @BindView(R.id.animator_button)
    AnimationBottomBar mAnimationBottomBar;

    ImageView iv_cold;
    TextView tv_cold;
    ImageView iv_speed;
    TextView tv_speed;
    ImageView iv_energy_save;
    ImageView iv_floor_tp_reduce;
    ImageView iv_floor_tp_add;
    ImageView iv_switch;
    TextView tv_switch;
    @BindView(R.id.tv_sleep)
    TextView tv_sleep;
    TextView tv_fan_temperature;
    TextView tv_fan_type;
    TextView tv_countdown_time;
    TextView tv_fan_speed;
    private ImageView iv_choose_wind;
    private ImageView iv_choose_cold;
    private ImageView iv_choose_hot;
    private ImageView iv_choose_wet;
    private ImageView iv_choose_windspeed1;
    private ImageView iv_choose_windspeed2;
    private ImageView iv_choose_windspeed3;
    private ImageView iv_choose_windspeed_auto;
    TextView tv_sum_time;
    TextView tv_air_indoor_tem;
    LinearLayout ll_fan_content;
    TextView tv_fan_sleep;
    TextView tv_electric_content;
    @BindView(R.id.iv_sleep)
    ImageView iv_sleep;
    private Dialog mBottomDialog;
    private Dialog mSpeedBottomDialog;


    @BindView(R.id.fl_view)
    FallingView fl_view;
    @BindView(R.id.device_detail_layout)
    DeviceDetailLayout device_detail_layout;
    ImageView iv_electricity_tip;
    @BindView(R.id.iv_top_scale)
    ImageView iv_top_scale;
    LineChart lc_electricity;
    TextView tv_electricity_date;
    private RotateAnimation rotateAnimation;
    private Animation scaleAnimation;
    /**
     * Both data sets are rebuilt on every setElectricChart call. The chart selection listener
     * changes their highlight colour, so it always acts on the current pair.
     */
    private LineDataSet set;
    private LineDataSet set_transparent;
    /**
     * list holds only the points that have returned data. list_transparent holds one point for
     * every x slot, so the axis spans the whole period. sVals holds one tooltip label per slot and
     * is indexed by an entry's x value.
     */
    private ArrayList<Entry> list = new ArrayList();
    private ArrayList<Entry> list_transparent = new ArrayList();
    private List<String> sVals = new ArrayList();
    LinearLayout ll_electric_view;
    @BindView(R.id.curve_line)
    View curve_line;
    @BindView(R.id.ll_device_state)
    LinearLayout ll_device_state;
    @BindView(R.id.tv_device_state)
    TextView tv_device_state;

    /**
     * The last known power state. updateMqttData sets it from attribute 1, and the openFan and
     * closeFan callbacks set it directly. Mode, speed, temperature and sleep controls return early
     * while it is false.
     */
    private boolean mIsOpenSwitch = false;//是否打开

    /**
     * mTempTemperature is the target temperature that the plus and minus buttons step and that the
     * slider compares against. mLastTemperature keeps the earlier value so setTemperature can
     * redraw it after a failed slider change.
     */
    private int mLastTemperature = 24;
    private int mTempTemperature = 24;
    /**
     * Raw value of attribute 2, compared with the MODE_ strings in updateUI and setTopDynamic. The
     * initial "0" matches none of them, so no mode branch applies until a mode arrives.
     */
    private String mModeattrValue = "0";
    private int mCurrentType = TYPE_MONTH;
    /**
     * Stays empty until attribute 9 reports 1, 2 or 3, so no speed branch in updateUI runs before
     * then.
     */
    private String mCurrentSpeed = "";

    /**
     * Mode codes as the device reports them. Both 5 and 4 are drawn as dehumidify, while the mode
     * dialog only ever sends 1, 2, 3 and 5.
     */
    private String MODE_COLD = "1";
    private String MODE_HOT = "2";
    private String MODE_WIND = "3";
    private String MODE_WET = "5";
    private String MODE_WET_LKM = "4";//除湿模式

    /**
     * Speed codes match the attribute 9 values and the speedId values sent by setAirPatternSpeed.
     */
    private String SPEED_SLOW = "1";//低
    private String SPEED_MID = "2";//中
    private String SPEED_HIGH = "3";//高
    /**
     * Set from attribute 6, and only for the Co, Lco and Zco types. Any value other than "0" makes
     * updateUI and getAirRunTimeSum show the fault label.
     */
    private String mDeviceStatus = "0";//0-正常 1-故障

    /**
     * Only one countdown runs at a time. Each new timer cancels the previous one, and onDestroy
     * cancels the last one so its callbacks stop writing to views.
     */
    private CountDownTimer mTimer;
    private DevType.AIR_CONDITION_RUN_MODE RUN_MODE;
    /**
     * Picker for the delayed on/off time. setDelayTime sets its title to "关机" or "开机", and the
     * title decides which delay type a selection or a cancel sends.
     */
    private SlideFromBottomTimePickerWithCancel mCancelableDatePicker;
    /**
     * Year, month and day wheels used to choose which period the run-time chart shows.
     */
    private SlideFromBottomWheelPicker3 mDatePicker;

    /**
     * Device identity read from the launch JSON. iotId + subIotId + endpoint is the key for the
     * cached device JSON, and iotId + subIotId is the key for the cached MQTT attribute list.
     */
    private String mIotId;
    private String mSubIotId;
    private String mSvcId;
    private String mType;
    private Integer mEndpoint;
    private String mRoomId;
    JSONObject mData;

    /**
     * Set from the server's sleepStatus, where 1 means on, and cleared when attribute 1 reports
     * power off. setAirSleepMode sends the inverse of this value.
     */
    private boolean mIsSleepOpen;//睡眠模式
    /**
     * Custom sleep settings loaded by getSleepData. While this is null, turning the sleep switch
     * on opens the setup guide instead of sending a request.
     */
    private JSONObject mSleepSmartData;
    @BindView(R.id.slider_sleep)
    Switch slider_sleep;
    @BindView(R.id.tv_most_like_temperature)
    TextView tv_most_like_temperature;
    @BindView(R.id.tv_most_like_temperature_times)
    TextView tv_most_like_temperature_times;
    @BindView(R.id.tv_most_like_mode)
    TextView tv_most_like_mode;
    @BindView(R.id.tv_most_like_mode_times)
    TextView tv_most_like_mode_times;
    @BindView(R.id.tv_most_like_speed)
    TextView tv_most_like_speed;
    @BindView(R.id.tv_most_like_speed_times)
    TextView tv_most_like_speed_times;
    /**
     * The last running-hours payload. The maintenance reset dialog reuses it to compute the
     * rounded hour value.
     */
    private JSONObject mTimeSumData;

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wulian_aircondition;
    }

    @Override
    protected void initialize() {
        // Views must be found before the JSON fields are read and before initEvent wires listeners
        // to them. The device ids must be set before any request below uses them.
        initView();
        mData = JSONObject.parseObject(getIntent().getStringExtra("data"));
        checkShortCutDevice(mData);
        mIotId = mData.getString("iotId");
        mSubIotId = mData.getString("subIotId");
        mEndpoint = mData.getInteger("endpoint");
        mSvcId = mData.getString("svcId");
        mRoomId = mData.getString("roomId");
        mType = mData.getString("type");
        comm_control_title.setText(mData.getString("deviceName"));
        initEvent();

        // Non-managers lose the detail button. The same getIsManager check also gates the room
        // prompt below.
        if(!getIsManager()){
            comm_control_detail_btn.setVisibility(View.GONE);
        }

        // These four requests run independently, and each updates its own views when it returns.
        // getAirRunStateSwitch and getAirSleepMode both end by calling updateUI.
        getAirRunStateSwitch();
        getAirRunTimeSum();
        getUserFavorite();
        getAirSleepMode();
        EventBus.getDefault().register(this);
        // When the device has no room and the user is a manager, a prompt appears after 200 ms.
        // Its cancel action does nothing, and its confirm action opens SelectRoomActivity with the
        // device JSON and this class name.
        if (TextUtils.isEmpty(mRoomId) && getIsManager()) {
            new Handler().postDelayed(() -> {
                IOTDialog.showTwoBtnDialog(this, null, "该设备还未分配房间,马上选择房间吧!", "取消", "去选择", () -> {
                }, () -> SelectRoomActivity.skipActivity(WuLianAirConditioningActivity.this, mData, WuLianAirConditioningActivity.class.getName()));
            }, 200);
        }
        // date is the timestamp at the moment the screen opened, in yyyy-MM-dd HH:mm:ss form. The
        // bottom-bar listener captures it, so switching back to month always reloads the month the
        // screen opened in, not the picker's last choice.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date());
        getElectricData(TYPE_MONTH, date);
        // substring(0, 7) keeps "yyyy-MM", and replacing the hyphen gives "yyyy/MM". The date
        // label click handler splits this label on "/" to preselect the picker wheels.
        String dateLabel = date.substring(0, 7).replace("-", "/");
        tv_electricity_date.setText(dateLabel);
        // The tooltip stays hidden until a chart point is selected.
        tv_electric_content.setVisibility(View.INVISIBLE);
        lc_electricity.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                //选中Item点击回调函数
                set.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
                set_transparent.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
                // An entry's x value is its slot index from setElectricChart, so it indexes sVals
                // directly. The transparent set has a point in every slot, so a selection on a
                // padded slot still finds a label.
                int index = (int) e.getX();
                float value = e.getY();

                // Centres the tooltip on the highlight's pixel x, then clamps it inside the chart.
                // Example: with a 100 px tooltip and a 600 px chart, a point at 20 px gives -30,
                // which is clamped to 0. A point at 580 px gives 530, which is clamped to 500.
                int xTxt = (int) (h.getXPx() - tv_electric_content.getMeasuredWidth() / 2);
                if (xTxt < 0) {
                    xTxt = 0;
                }
                if (xTxt > lc_electricity.getMeasuredWidth() - tv_electric_content.getMeasuredWidth()) {
                    xTxt = lc_electricity.getMeasuredWidth() - tv_electric_content.getMeasuredWidth();
                }
                tv_electric_content.setX(xTxt);

                // The value is in hours. The replace turns 2.0 into "2h" and leaves 2.5 as "2.5h".
                tv_electric_content.setText(sVals.get(index) + "\n运行时长：" + (value + "h").replace(".0h", "h"));
                tv_electric_content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // An empty no-data text keeps the chart blank before data arrives and after clear() is
        // called.
        lc_electricity.setNoDataText("");

        mCancelableDatePicker = new SlideFromBottomTimePickerWithCancel(WuLianAirConditioningActivity.this);
        // The minute wheel offers only quarter hours. setDelayTimeServer then sends hour * 60 +
        // minute as the delay in minutes.
        List<String> minuitiPiker = new ArrayList<>();
        minuitiPiker.add("0");
        minuitiPiker.add("15");
        minuitiPiker.add("30");
        minuitiPiker.add("45");
        mCancelableDatePicker.getMinuPicker().setData(minuitiPiker);
        mCancelableDatePicker.setOnWheelItemSelectedListener(new SlideFromBottomTimePickerWithCancel.OnMultiWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int hourPosition, Object hourItem, int minuPosition, Object minuItem) {
                // The title set in setDelayTime picks the delay type. "关机" sends 0, a delayed off,
                // and any other title sends 1, a delayed on.
                setCountDownTimer(hourItem.toString(), minuItem.toString(), !mCancelableDatePicker.getTitle().equals("关机") ? 1 : 0);
            }

            @Override
            public void onCancel() {
                // Cancelling sends a zero delay of the same type, which setDelayTimeServer treats
                // as clearing the countdown.
                setCountDownTimer("0", "0", !mCancelableDatePicker.getTitle().equals("关机") ? 1 : 0);
            }
        });
        // Both animations must be loaded before updateUI runs, because setTopDynamic starts them.
        scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.air_top_anim);
        rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.air_top_rotate_anim);

        updateUI();

        // If building the bar throws, the exception is only printed, and the item listener below
        // is still attached.
        try {
            mAnimationBottomBar.addItem(new BottomItem(0, "月"))
                    .addItem(new BottomItem(0, "年"))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Index 1 is the second item, 年. Any other index is treated as 月. Year mode queries
        // today's timestamp and labels the chart with its first four characters, the year.
        mAnimationBottomBar.setItemSelectListener(index -> {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String toDay = format.format(new Date());
            if (index == 1) {
                mCurrentType = TYPE_YEAR;
                getElectricData(TYPE_YEAR, toDay);
                tv_electricity_date.setText(toDay.substring(0, 4));
            } else {
                mCurrentType = TYPE_MONTH;
                getElectricData(TYPE_MONTH, date);
                tv_electricity_date.setText(date.substring(0, 7).replace("-", "/"));
            }
            tv_electric_content.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * Fetches the custom sleep settings. On code 200 the data object replaces mSleepSmartData, and
     * the sleep switch checks that field. Other codes and errors leave the previous value in
     * place.
     */
    private void getSleepData() {
        HttpApi.get(this, "https://iot.smarthome.example/api/air/sleep/custom?devId=" + mIotId + "&subdevId=" + mSubIotId + "&endpoint=" + mEndpoint, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                int code = jsonObject.getIntValue("code");
                if (code != 200) {
                    return;
                }
                JSONObject data = jsonObject.getJSONObject("data");
                mSleepSmartData = data;
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    @Override
    protected void onResume() {
        // Runs every time the screen resumes. It takes mData and the title from the cached device
        // JSON, refreshes the custom sleep settings and re-syncs the delay countdown from the
        // server.
        super.onResume();
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId + mSubIotId + mEndpoint);
        comm_control_title.setText(mData.getString("deviceName"));
        getSleepData();
        getDelayTimeFormServer();
    }

    private void getAirRunStateSwitch() {
        // Each attribute is requested as its own map of endpoint, svcId and attrId, all for this
        // unit's endpoint and service.
        List<Map<String, Object>> params = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("endpoint", mEndpoint);
        map.put("svcId", mSvcId);
        map.put("attrId", "1");
        params.add(map);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("endpoint", mEndpoint);
        map1.put("svcId", mSvcId);
        map1.put("attrId", "4");
        params.add(map1);
        Map<String, Object> map2 = new HashMap<>();
        map2.put("endpoint", mEndpoint);
        map2.put("svcId", mSvcId);
        map2.put("attrId", "3");
        params.add(map2);
        Map<String, Object> map3 = new HashMap<>();
        map3.put("endpoint", mEndpoint);
        map3.put("svcId", mSvcId);
        map3.put("attrId", "9");
        params.add(map3);
        Map<String, Object> map4 = new HashMap<>();
        map4.put("endpoint", mEndpoint);
        map4.put("svcId", mSvcId);
        map4.put("attrId", "2");
        params.add(map4);

        // Attribute 6 is requested only for the Co, Lco and Zco types, which is the same type
        // check updateMqttData uses before reading it.
        if ("Co".equals(mType) || "Lco".equals(mType) || "Zco".equals(mType)) {
            Map<String, Object> map5 = new HashMap<>();
            map5.put("endpoint", mEndpoint);
            map5.put("svcId", mSvcId);
            map5.put("attrId", "6");
            params.add(map5);
        }

        // Reads the attributes updateMqttData handles: 1 switch, 2 mode, 3 target temperature, 4
        // indoor temperature and 9 speed, plus 6 running state for Co, Lco and Zco. Results go
        // into the cache, and updateUI redraws the screen from there.
        MqttApp.getInstance().getDeviceManager().readAttribute(mIotId, mSubIotId, params, (code, list) -> {
            // A null or empty result leaves the cache untouched. A finishing activity skips both
            // the cache write and the redraw.
            if (list == null || list.size() <= 0) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            // The cache key is iotId + subIotId, without the endpoint. updateUI later keeps only
            // the entries whose endpoint matches this unit.
            DeviceStateCache.getInstance().setMqttDeviceAttrs(mIotId + mSubIotId, list);
            updateUI();
        });
    }


    /**
     * Posts type 1 with the current home id and fills the three favourite cards from the returned
     * array. favType 1 is the temperature card, 2 the mode card and 9 the speed card. Mode and
     * speed values use the same codes as the MODE_ and SPEED_ fields.
     */
    private void getUserFavorite() {
        Map<String, Object> params = new HashMap<>();
        params.put("subDevId", mSubIotId);
        params.put("devId", mIotId);
        params.put("endpoint", mEndpoint);
        params.put("type", 1);
        params.put("homeId", getHomeId());


        HttpApi.post(this, "https://iot.smarthome.example/api/user/device/user-favourite", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject result = JSON.parseObject(response.body());
                if (result == null) {
                    return;
                }
                if (result.getIntValue("code") != 200) {
                    return;
                }
                JSONArray data = result.getJSONArray("data");
                // Entries with any other favType are ignored. A later entry with the same favType
                // overwrites the earlier text.
                for (int i = 0; i < data.size(); i++) {
                    JSONObject jsObj = data.getJSONObject(i);

                    if (jsObj.getIntValue("favType") == 1) {
                        tv_most_like_temperature.setText(jsObj.getString("value") + "℃");

                        String temp = jsObj.getIntValue("times") + "";
                        // The span starts at 7, the length of "7天内共设置 " (six characters plus a
                        // space), so only the count is drawn in black. Example: times 12 gives
                        // "7天内共设置 12 次", with characters 7 and 8 black.
                        SpannableString spanStr = new SpannableString("7天内共设置 " + temp + " 次");
                        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(WuLianAirConditioningActivity.this, R.color.black));
                        spanStr.setSpan(span, 7, 7 + (temp + "").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_most_like_temperature_times.setTextColor(0xff999999);
                        tv_most_like_temperature_times.setText(spanStr);
                    }
                    if (jsObj.getIntValue("favType") == 2) {
                        // Only the values 1, 2, 3 and 5 set a mode label. Any other value leaves
                        // the text as it was.
                        if ("1".equals(jsObj.getString("value"))) {
                            tv_most_like_mode.setText("制冷");
                        }
                        if ("2".equals(jsObj.getString("value"))) {
                            tv_most_like_mode.setText("制热");
                        }
                        if ("3".equals(jsObj.getString("value"))) {
                            tv_most_like_mode.setText("通风");
                        }
                        if ("5".equals(jsObj.getString("value"))) {
                            tv_most_like_mode.setText("除湿");
                        }
                        String temp = jsObj.getIntValue("times") + "";
                        SpannableString spanStr = new SpannableString("7天内共设置 " + temp + " 次");
                        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(WuLianAirConditioningActivity.this, R.color.black));
                        spanStr.setSpan(span, 7, 7 + (temp + "").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_most_like_mode_times.setTextColor(0xff999999);
                        tv_most_like_mode_times.setText(spanStr);
                    }
                    if (jsObj.getIntValue("favType") == 9) {
                        // Speed values 1 to 3 set the label. Any other value leaves the previous
                        // text.
                        if ("1".equals(jsObj.getString("value"))) {
                            tv_most_like_speed.setText("低速");
                        }
                        if ("2".equals(jsObj.getString("value"))) {
                            tv_most_like_speed.setText("中速");
                        }
                        if ("3".equals(jsObj.getString("value"))) {
                            tv_most_like_speed.setText("高速");
                        }
                        String temp = jsObj.getIntValue("times") + "";
                        SpannableString spanStr = new SpannableString("7天内共设置 " + temp + " 次");
                        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(WuLianAirConditioningActivity.this, R.color.black));
                        spanStr.setSpan(span, 7, 7 + (temp + "").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_most_like_speed_times.setTextColor(0xff999999);
                        tv_most_like_speed_times.setText(spanStr);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });

    }

    /**
     * Loads the total running hours and the maintenance state. It then sets the status label, may
     * show the maintenance reminder, and shows the hours as "约N小时".
     */
    private void getAirRunTimeSum() {
        Map<String, Object> params = new HashMap<>();
        params.put("endpoint", mEndpoint);
        params.put("subIotId", mSubIotId);
        params.put("iotId", mIotId);
        params.put("uuid", getUUID());
        HttpApi.post(this, "https://iot.smarthome.example/api/user/device/subDevice/time", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject result = JSON.parseObject(response.body());

                if (result == null) {
                    return;
                }
                if (result.getIntValue("code") != 200) {
                    return;
                }
                mTimeSumData = result.getJSONObject("data");

                // An empty totalHours becomes "0", and clickType defaults to "0". clickType is
                // subtracted from totalHours below. clickRemainDialog sends back a value of the
                // same form: the hours rounded down to a whole thousand.
                String totalHours = StringUtils.parseEmptyString(mTimeSumData.getString("totalHours"), "0");
                String clickType = StringUtils.parseString(mTimeSumData.getString("clickType"), "0");
                int maintainStatus = mTimeSumData.getIntValue("maintainStatus");
                // mDeviceStatus comes from attribute 6 through updateUI. While it is still "0"
                // when this response arrives, the maintenance branch runs instead. That branch
                // suggests maintenance only when maintainStatus is 0 and totalHours is at least
                // 1000.
                if (!"0".equals(mDeviceStatus)) {
                    //异常
                    tv_device_state.setTextColor(ContextCompat.getColor(WuLianAirConditioningActivity.this, R.color.red));
                    tv_device_state.setText("出现故障");
                } else {
                    if (maintainStatus == 0 && Float.parseFloat(totalHours) >= 1000) {
                        tv_device_state.setTextColor(ContextCompat.getColor(WuLianAirConditioningActivity.this, R.color.red));
                        tv_device_state.setText("建议保养");
                    }
                }

                // The reminder shows once 1000 or more hours have passed since clickType. Example:
                // totalHours 2350 and clickType 1000 leave 1350, so the dialog shows. With
                // clickType 2000 the difference is 350, and it does not.
                if (Float.parseFloat(totalHours) - Float.parseFloat(clickType) >= 1000) {
                    showRemainDialog(totalHours);
                }

                tv_sum_time.setText("约" + totalHours + "小时");
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Reads whether sleep mode is on. updateUI runs after a code 200 response and on a network
     * error, but not after an empty body or a non-200 code.
     */
    private void getAirSleepMode() {
        HttpApi.get(this, "https://iot.smarthome.example/api/air/sleep?devId=" + mIotId + "&subdevId=" + mSubIotId + "&endpoint=" + mEndpoint, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response == null) {
                    return;
                }
                String data = response.body();
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(data);
                int code = jsonObject.getIntValue("code");
                if (code != 200) {
                    return;
                }
                JSONObject data1 = jsonObject.getJSONObject("data");
                // A payload without sleepStatus keeps the previous mIsSleepOpen, while updateUI
                // still redraws.
                if (data1.containsKey("sleepStatus")) {
                    boolean isOpenSleep = data1.getIntValue("sleepStatus") == 1;
                    mIsSleepOpen = isOpenSleep;
                }
                updateUI();
            }

            @Override
            public void onError(Response<String> response) {
                updateUI();
            }
        });
    }

    private void showRemainDialog(String totalHours) {
        // Rounds the hours down to a whole thousand for the message and for the value sent back.
        // The int cast applies before the division. Example: "2350.5" casts to 2350, divides to 2
        // and multiplies back to 2000.
        String clickType = (((int) Float.parseFloat(totalHours) / 1000) * 1000) + "";
        IOTDialog.showTwoBtnDialog(this, null, "空调已累计工作约" + clickType + "小时啦，为确保空调的正常运作，建议您及时联系客服清洗滤网或提供保养服务。"
                , "暂不需要", "联系客服", () -> {
                    // Declining reports the reminder with source 1 and the rounded hours. The
                    // contact action only opens the phone dialog, so nothing is reported for it.
                    clickRemainDialog(1, clickType);
                }, () -> confirDia());
    }

    private void confirDia() {
        // When the active skin overrides R.string.telephone, getCustomSkinResource returns a
        // non-zero id and the number is read from the skin resources. Otherwise the app's own
        // string is used.
        int skinId = getCustomSkinResource(R.string.telephone);
        String telephone;
        if (skinId == 0) {
            telephone = getString(R.string.telephone);
        } else {
            telephone = SkinCompatResources.getInstance().getSkinResources().getString(skinId);
        }
        IOTDialog.showTwoBtnDialog(this, null, telephone, "取消", "呼叫", () -> {

        }, () -> {
            // The call action records a bury point first, then dials through Presenter. The cancel
            // action does nothing.
            BuryPointManager.getInstance().insertPoint(260);
            Presenter.getInstance().callPhone(WuLianAirConditioningActivity.this, telephone);
        });
    }

    /**
     * Reports a reminder interaction with its source and the rounded hour value. On code 200,
     * source 2, which comes from the maintenance reset dialog, also rewrites the status label.
     */
    private void clickRemainDialog(int clickSource, String clickType) {
        BuryPointManager.getInstance().insertPoint(261);
        Map<String, Object> params = new HashMap<>();
        params.put("endpoint", mEndpoint);
        params.put("subIotId", mSubIotId);
        params.put("iotId", mIotId);
        params.put("uuid", getUUID());
        params.put("clickSource", clickSource);
        params.put("clickType", clickType);

        HttpApi.post(this, "https://iot.smarthome.example/api/user/device/click/bounce", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response == null) {
                    return;
                }
                String data = response.body();
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(data);
                int code = jsonObject.getIntValue("code");
                if (code != 200) {
                    return;
                }
                if (clickSource == 2) {
                    // Only "1" shows the fault text here. Any other status resets the label to
                    // "正常运行" in the normal text colour.
                    if ("1".equals(mDeviceStatus)) {
                        //异常
                        tv_device_state.setTextColor(ContextCompat.getColor(WuLianAirConditioningActivity.this, R.color.red));
                        tv_device_state.setText("出现故障");
                    } else {
                        tv_device_state.setTextColor(ContextCompat.getColor(WuLianAirConditioningActivity.this, R.color.normal_text));
                        tv_device_state.setText("正常运行");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    private void initEvent() {
        // The bar works in half degrees, so its range of 32 to 64 maps to 16 to 32 ℃. updateUI
        // sets it to the temperature times 2.
        device_progressbar.setMinValue(32);
        device_progressbar.setMaxValue(64);
        device_progressbar.setCurValue(32);
        device_progressbar.setSpacingNum(4);
        device_progressbar.setIsDrawPoint(false);
        device_progressbar.setOnTrackListener(progress -> {
            BuryPointManager.getInstance().insertPoint(164, mIotId, mSubIotId, String.valueOf(mEndpoint));
            // Example: progress 49 gives (int) 24.5, which is 24. A command is sent only when the
            // whole-degree value differs from mTempTemperature. It is sent with isOperaLast true,
            // so a failed send redraws the previous temperature.
            int temp = (int) (progress * 0.5f);
            if (temp != mTempTemperature) {
                setTemperature(temp, true);
            }
        });
        
        // Sleep can be toggled only while the unit is on, and a click while off just unchecks the
        // switch. With no custom sleep data, the switch is unchecked and the setup guide opens.
        // This class name is written into mData under ClassForSleepModeFinish before mData is
        // passed to the guide.
        slider_sleep.setOnClickListener(view -> {
            if (!mIsOpenSwitch) {
                slider_sleep.setChecked(false);
                return;
            }
            if (mSleepSmartData != null) {
                setAirSleepMode();
            } else {
                mData.put("ClassForSleepModeFinish", getClass().getName());
                slider_sleep.setChecked(false);
                SleepModeSetGuideActivity.skipActivity(this, mData);
            }
        });
    }

    /**
     * Finds the unannotated views and builds the mode and speed bottom dialogs, whose icons report
     * to onClick. Each dialog's content is widened to the screen width, and its window is placed
     * at the bottom with the BottomDialog animation style.
     */
    private void initView() {
        iv_cold = (ImageView) findViewById(R.id.iv_cold);
        iv_speed = (ImageView) findViewById(R.id.iv_speed);
        iv_energy_save = (ImageView) findViewById(R.id.iv_energy_save);
        iv_floor_tp_reduce = (ImageView) findViewById(R.id.iv_floor_tp_reduce);
        tv_fan_temperature = (TextView) findViewById(R.id.tv_fan_temperature);
        tv_fan_type = (TextView) findViewById(R.id.tv_fan_type);
        tv_fan_speed = (TextView) findViewById(R.id.tv_fan_speed);
        iv_floor_tp_add = (ImageView) findViewById(R.id.iv_floor_tp_add);
        tv_countdown_time = (TextView) findViewById(R.id.tv_countdown_time);
        tv_switch = (TextView) findViewById(R.id.tv_switch);
        tv_cold = (TextView) findViewById(R.id.tv_cold);
        tv_speed = (TextView) findViewById(R.id.tv_speed);
        tv_sum_time = (TextView) findViewById(R.id.tv_sum_time);
        tv_air_indoor_tem = (TextView) findViewById(R.id.tv_air_indoor_tem);
        ll_fan_content = (LinearLayout) findViewById(R.id.ll_fan_content);
        tv_fan_sleep = (TextView) findViewById(R.id.tv_fan_sleep);
        iv_switch = (ImageView) findViewById(R.id.iv_switch);
        lc_electricity = (LineChart) findViewById(R.id.lc_electricity);
        tv_electricity_date = (TextView) findViewById(R.id.tv_electricity_date);
        tv_electric_content = (TextView) findViewById(R.id.tv_electric_content);
        ll_electric_view = (LinearLayout) findViewById(R.id.ll_electric_view);
        iv_electricity_tip = (ImageView) findViewById(R.id.iv_electricity_tip);

        mBottomDialog = new Dialog(this, R.style.BottomDialog);
        View mDialogContentView = LayoutInflater.from(this).inflate(R.layout.dialog_content_choose_temp, null);
        mBottomDialog.setContentView(mDialogContentView);
        iv_choose_wind = (ImageView) mDialogContentView.findViewById(R.id.iv_choose_wind);
        iv_choose_cold = (ImageView) mDialogContentView.findViewById(R.id.iv_choose_cold);
        iv_choose_hot = (ImageView) mDialogContentView.findViewById(R.id.iv_choose_hot);
        iv_choose_wet = (ImageView) mDialogContentView.findViewById(R.id.iv_choose_wet);

        iv_choose_wind.setOnClickListener(this);
        iv_choose_cold.setOnClickListener(this);
        iv_choose_hot.setOnClickListener(this);
        iv_choose_wet.setOnClickListener(this);

        // The layout params are read after setContentView, which attaches the inflated view to the
        // dialog window. Without that call the view would have no params to change.
        ViewGroup.LayoutParams layoutParams = mDialogContentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        mDialogContentView.setLayoutParams(layoutParams);

        if (mBottomDialog.getWindow() != null) {
            Window window = mBottomDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialog_Animation);
        }

        mSpeedBottomDialog = new Dialog(this, R.style.BottomDialog);
        View mDialogContentSpeedView = LayoutInflater.from(this).inflate(R.layout.dialog_content_choose_speed, null);
        mSpeedBottomDialog.setContentView(mDialogContentSpeedView);
        iv_choose_windspeed3 = (ImageView) mDialogContentSpeedView.findViewById(R.id.iv_choose_windspeed3);
        iv_choose_windspeed2 = (ImageView) mDialogContentSpeedView.findViewById(R.id.iv_choose_windspeed2);
        iv_choose_windspeed1 = (ImageView) mDialogContentSpeedView.findViewById(R.id.iv_choose_windspeed1);
        // The auto-speed icon is looked up but gets no click listener, so the speed dialog sends
        // only 1, 2 or 3.
        iv_choose_windspeed_auto = (ImageView) mDialogContentSpeedView.findViewById(R.id.iv_choose_windspeed_auto);

        iv_choose_windspeed3.setOnClickListener(this);
        iv_choose_windspeed2.setOnClickListener(this);
        iv_choose_windspeed1.setOnClickListener(this);

        ViewGroup.LayoutParams layoutParamsSpeed = mDialogContentSpeedView.getLayoutParams();
        layoutParamsSpeed.width = getResources().getDisplayMetrics().widthPixels;
        mDialogContentSpeedView.setLayoutParams(layoutParamsSpeed);

        if (mSpeedBottomDialog.getWindow() != null) {
            Window windowSpeed = mSpeedBottomDialog.getWindow();
            windowSpeed.setGravity(Gravity.BOTTOM);
            windowSpeed.setWindowAnimations(R.style.BottomDialog_Animation);
        }
//============== 查询时间日期 年 月 日======================
        mDatePicker = new SlideFromBottomWheelPicker3(WuLianAirConditioningActivity.this);
        // The chosen year, month and day plus the current time of day form the request timestamp.
        // In month mode the label becomes "year/month", and in year mode only the year. The values
        // are joined unpadded, and getElectricData parses them with Integer.parseInt.
        mDatePicker.setOnWheelItemSelectedListener((group0Index, group0Item, group1Index, group1Item, group2Index, group2Item) -> {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            String now = format.format(new Date());
            if (mCurrentType == TYPE_MONTH) {
                tv_electricity_date.setText(String.valueOf(group0Item) + "/" + String.valueOf(group1Item));
            } else if (mCurrentType == TYPE_YEAR) {
                tv_electricity_date.setText(group0Item.toString());
            }
            getElectricData(mCurrentType, String.valueOf(group0Item) + "-" + String.valueOf(group1Item) + "-" + String.valueOf(group2Item) + " " + now);
        });
    }


    @OnClick({R.id.comm_control_back_btn, R.id.iv_switch, R.id.iv_floor_tp_add, R.id.iv_floor_tp_reduce, R.id.iv_electricity_tip, R.id.iv_cold, R.id.comm_control_detail_btn,
            R.id.iv_energy_save, R.id.iv_speed, R.id.tv_air_indoor_tem, R.id.tv_electricity_date, R.id.rl_history_view, R.id.tv_sleep, R.id.tv_device_state})
    public void onViewClicked(View view) {
        // Mode, speed and the plus/minus buttons do nothing while the unit is off. The delay
        // button works in both states and schedules the operation opposite to the current power
        // state.
        switch (view.getId()) {
            case R.id.comm_control_detail_btn:
                AirConditionInnerDetailActivity.skipActivity(this, JSON.toJSONString(mData), 1);
                break;
            case R.id.comm_control_back_btn:
                finish();
                break;
            case R.id.iv_cold:
                if (!mIsOpenSwitch) {
                    return;
                }
                mBottomDialog.show();
                break;
            case R.id.iv_energy_save:
                setDelayTime(mIsOpenSwitch);
                break;
            //开关机
            case R.id.iv_switch:
                // A visible countdown is cleared before power is toggled, by sending a zero delay
                // of the type that matches the current state: 1 (delayed on) while off, 0 while
                // on.
                if (tv_countdown_time.getVisibility() == View.VISIBLE) {
                    setCountDownTimer("0", "0", !mIsOpenSwitch ? 1 : 0);
                }
                // openFan and closeFan set mIsOpenSwitch in their callbacks whatever code comes
                // back.
                if (mIsOpenSwitch) {
                    closeFan();
                } else {
                    openFan();
                }
                break;
            case R.id.iv_speed:
                if (!mIsOpenSwitch) {
                    return;
                }
                mSpeedBottomDialog.show();
                break;

            case R.id.tv_air_indoor_tem:
                IOTDialog.showOneBtnDialog(this, "提示", getString(R.string.airtem), "确定", null);
                break;
            case R.id.iv_floor_tp_add:// 升温
                // The plus step stops at 32 and the minus step at 16, the same range as the
                // progress bar. These calls pass isOperaLast false, so a failed send is not
                // redrawn back.
                if (!mIsOpenSwitch || mTempTemperature >= 32) {
                    return;
                }

                setTemperature(mTempTemperature + 1, false);
                break;
            case R.id.iv_floor_tp_reduce://降温
                if (!mIsOpenSwitch || mTempTemperature <= 16) {
                    return;
                }
                setTemperature(mTempTemperature - 1, false);
                break;
            case R.id.tv_device_state:
                // Only the "建议保养" maintenance label opens the reset sheet. The fault text and the
                // normal text do nothing.
                String txt = tv_device_state.getText().toString();
                if ("建议保养".equals(txt)) {
                    showStateResetDialog();
                }
                break;
            case R.id.tv_sleep:
                SleepModeIntrodutionActivity.skipActivity(this, mData);
                break;
            case R.id.iv_electricity_tip:
            case R.id.rl_history_view:
                // Both the arrow and the history row toggle the chart panel, the divider and the
                // arrow icon, and keep DeviceDetailLayout's chart state in step.
                if (ll_electric_view.getVisibility() == View.VISIBLE) {
                    ll_electric_view.setVisibility(View.GONE);
                    curve_line.setVisibility(View.GONE);
                    iv_electricity_tip.setImageResource(R.mipmap.icon_arrow_down);
                    device_detail_layout.hideLineChart();
                } else {
                    iv_electricity_tip.setImageResource(R.mipmap.icon_up);
                    ll_electric_view.setVisibility(View.VISIBLE);
                    curve_line.setVisibility(View.VISIBLE);
                    device_detail_layout.showLineChart();
                }
                break;
            case R.id.tv_electricity_date:
                // The label is "yyyy/MM" in month mode and "yyyy" in year mode. Its parts are
                // parsed to Integer, so "03" becomes 3, and are then looked up in the wheel data
                // to preselect the positions. The tooltip is hidden while picking.
                String[] split = tv_electricity_date.getText().toString().split("/");
                if (mCurrentType == TYPE_MONTH) {
                    mDatePicker.getPreWheelPicker().setSelectedItemPosition(mDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(split[0])));
                    mDatePicker.getMedWheelPicker().setSelectedItemPosition(mDatePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(split[1])));
                    mDatePicker.setWheelType(TYPE_MONTH);
                } else if (mCurrentType == TYPE_YEAR) {
                    mDatePicker.setWheelType(TYPE_YEAR);
                    mDatePicker.getPreWheelPicker().setSelectedItemPosition(mDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(split[0])));
                }
                tv_electric_content.setVisibility(View.INVISIBLE);
                mDatePicker.showPopupWindow();
                break;
        }
    }

    /**
     * 提示是否保养，并设置保养
     */
    private void showStateResetDialog() {
        // Position 0 asks for confirmation and then reports source 2 with the rounded hours. A
        // successful report resets the status label in clickRemainDialog. Position 1 opens the
        // phone dialog. Nothing is sent when no running-hours data has arrived yet.
        final ActionSheetDialog stateSetDialog = new ActionSheetDialog(mContext, new String[]{"已保养过,状态重置", "联系客服"}, null);
        stateSetDialog.setOnOperItemClickL((parent, view, position, id) -> {
            stateSetDialog.dismiss();
            if (position == 0) {
                IOTDialog.showTwoBtnDialog(this, "提示", "空调累计工作时长每超1000小时建议进行清洗保养，如已保养，可将设备状态进行重置，重置后，设备状态将恢复为“正常运行”，请确认是否要重置？"
                        , "取消", "我知道了", () -> {

                        }, () -> {
                            if (mTimeSumData != null) {
                                String totalHours = StringUtils.parseEmptyString(mTimeSumData.getString("totalHours"), "0");
                                // Uses the same rounding as showRemainDialog. Example: 1999
                                // becomes 1000.
                                String clickType = (((int) Float.valueOf(totalHours).floatValue() / 1000) * 1000) + "";
                                clickRemainDialog(2, clickType);
                            }
                        }
                );
            } else if (position == 1) {
                confirDia();
            }
        });
        // Shows the sheet without a title, on a white list, with orange cancel text and dark item
        // text.
        stateSetDialog.isTitleShow(false).lvBgColor(Color.WHITE).cancelText(0xfffd9212).itemTextColor(0xff333333).show();
    }

    @Override
    public void onClick(View v) {
        // Each dialog is dismissed before its command is sent. The mode and speed command
        // callbacks are empty, so nothing here redraws the screen; the new state appears only when
        // updateUI next runs.
        switch (v.getId()) {
            case R.id.iv_choose_wind://通风
                mBottomDialog.dismiss();
                setAirPatternMode(3);
                break;
            case R.id.iv_choose_cold://制冷
                mBottomDialog.dismiss();
                setAirPatternMode(1);
                break;
            case R.id.iv_choose_hot://制热
                mBottomDialog.dismiss();
                setAirPatternMode(2);
                break;
            case R.id.iv_choose_wet://除湿
                mBottomDialog.dismiss();
                setAirPatternMode(5);
                break;
            case R.id.iv_choose_windspeed3://风速3
                mSpeedBottomDialog.dismiss();
                setAirPatternSpeed(3);
                break;
            case R.id.iv_choose_windspeed2://风速2
                mSpeedBottomDialog.dismiss();
                setAirPatternSpeed(2);
                break;
            case R.id.iv_choose_windspeed1://风速1
                mSpeedBottomDialog.dismiss();
                setAirPatternSpeed(1);
                break;
        }
    }

    /**
     * The picker title records which delay is being set: a unit that is on schedules an off, and a
     * unit that is off schedules an on. Cancel is enabled only while a countdown is visible, and
     * the hour wheel starts at position 1.
     */
    private void setDelayTime(boolean isSwitchOpen) {
        BuryPointManager.getInstance().insertPoint(175, mIotId, mSubIotId, String.valueOf(mEndpoint));
        if (isSwitchOpen) {
            mCancelableDatePicker.setTitle("关机");
        } else {
            mCancelableDatePicker.setTitle("开机");
        }
        mCancelableDatePicker.setCancelTvEnable(tv_countdown_time.getVisibility() == View.VISIBLE);
        mCancelableDatePicker.getHourPicker().setSelectedItemPosition(1);
        mCancelableDatePicker.showPopupWindow();
    }

    /**
     * 设置倒计时方法
     */
    private void setCountDownTimer(String hour, String minu, int operatorStatus) {
        // Empty wheel values are ignored. Otherwise both values are parsed as integers and posted.
        if (TextUtils.isEmpty(hour) || TextUtils.isEmpty(minu)) {
            return;
        }

        setDelayTimeServer(Integer.parseInt(hour), Integer.parseInt(minu), operatorStatus);
    }

    /**
     * 延时开关机接口
     */
    private void setDelayTimeServer(int hour, int minu, int operatorStatus) {
        Map<String, Object> params = new HashMap<>();
        params.put("subIotId", mSubIotId);
        params.put("delayType", operatorStatus);
        // The delay is sent in minutes. Example: 1 hour and 30 minutes posts 90.
        params.put("delay", hour * 60 + minu);
        params.put("endpoint", mEndpoint);
        params.put("iotId", mIotId);

        HttpApi.post(this, "https://iot.smarthome.example/api/subDevice/setTime", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject result = JSON.parseObject(response.body());

                if (result == null) {
                    showCenterToast("设置失败");
                    return;
                }
                if (result.getIntValue("code") != 200) {
                    String message = result.getString("message");
                    showCenterToast(message == null ? "设置失败" : message);
                    return;
                }
                // The active delay icon is set first. A zero total then swaps it back to the idle
                // icon and hides the countdown, after any running timer has been cancelled.
                iv_energy_save.setImageResource(R.mipmap.icon_delayed_p);
                String operator = operatorStatus == 0 ? "关机" : "开机";
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
                if (hour + minu == 0) {
                    tv_countdown_time.setVisibility(View.GONE);
                    iv_energy_save.setImageResource(R.mipmap.icon_delayed_b);
                    return;
                } else {
                    tv_countdown_time.setVisibility(View.VISIBLE);
                }
                // The timer runs one minute longer than the chosen delay and ticks once a minute.
                // Example: 1 h 30 min gives (3600 + 31 * 60) * 1000 = 5,460,000 ms. The arithmetic
                // is done in int.
                mTimer = new CountDownTimer((hour * 60 * 60 + (minu + 1) * 60) * 1000, 60 * 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        try {
                            // Splits the remaining milliseconds into whole hours and minutes,
                            // flooring both. Example: 5,400,000 ms gives 1 hour and 30 minutes.
                            int hour = (int) (millisUntilFinished / (1000 * 60 * 60));
                            int minu = (int) (millisUntilFinished - (hour * 1000 * 60 * 60)) / (60 * 1000);
                            tv_countdown_time.setText(hour + "时" + minu + "分后" + operator);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        try {
                            tv_countdown_time.setVisibility(View.GONE);
                            iv_energy_save.setImageResource(R.mipmap.icon_delayed_b);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * 睡眠模式设置
     */
    private void setAirSleepMode() {
        // Sends the inverse of mIsSleepOpen but does not change mIsSleepOpen itself. That field
        // changes only when getAirSleepMode reads the server again, for example after a sleep
        // refresh event or a matching device report.
        if (!mIsOpenSwitch) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("endpoint", mEndpoint + "");
        params.put("subdevId", mSubIotId);
        params.put("sleepStatus", mIsSleepOpen ? 0 : 1);
        params.put("devId", mIotId);
        params.put("uuid", getUUID());
        // The extra bury point labelled 制冷 is recorded only when sleep is being switched off.
        if (mIsSleepOpen) {
            BuryPointManager.getInstance().insertPoint(307, mIotId, mSubIotId, String.valueOf(mEndpoint), "制冷");
        }
        BuryPointManager.getInstance().insertPoint(mIsSleepOpen ? 210 : 211, mIotId, mSubIotId, String.valueOf(mEndpoint), mIsSleepOpen ? "关闭" : "打开");

        HttpApi.post(this, "https://iot.smarthome.example/api/air/sleep/custom/status", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response == null) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null) {
                    return;
                }
                if (jsonObject.getIntValue("code") != 200) {
                    // This code gets the smart-dehumidify conflict dialog and unchecks the switch.
                    // Any other failure shows the server message, or "设置失败", and flips the switch
                    // back, undoing the user's toggle.
                    if (jsonObject.getIntValue("code") == 30001) {
                        slider_sleep.setChecked(false);
                        IOTDialog.showOneBtnDialog(WuLianAirConditioningActivity.this, "开启失败", "该内机已打开智能除湿模式，不可同时开启睡眠，请切换至已夏季制冷或者冬季制热后，再打开睡眠。", "我知道了", new OnDialogBtnClickListener() {
                            @Override
                            public void onClick() {
                            }
                        });
                    } else {
                        String message = jsonObject.getString("message");
                        showCenterToast(message == null ? "设置失败" : message);
                        slider_sleep.setChecked(!slider_sleep.isChecked());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }


    /**
     * 从服务端获取开关机时间，本地无存储
     */
    private void getDelayTimeFormServer() {
        Map<String, Object> params = new HashMap<>();
        params.put("subIotId", mSubIotId);
        params.put("endpoint", mEndpoint);
        params.put("iotId", mIotId);
        HttpApi.post(this, "https://iot.smarthome.example/api/subDevice/getDelayTime", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                dismissLoading();
                JSONObject result = JSON.parseObject(response.body());

                if (result == null) {
                    return;
                }
                if (result.getIntValue("code") != 200) {
                    String message = result.getString("message");
                    showCenterToast(message == null ? "设置失败" : message);
                    return;
                }
                //延时
                int delayCloseTime = result.getJSONObject("data").getIntValue("delayCloseTime");
                int delayOpenTime = result.getJSONObject("data").getIntValue("delayOpenTime");

                // With no matching delay, mills stays 0 and a zero-length timer is still started.
                // Its onFinish hides the countdown and resets the icon again.
                int mills = 0;
                String operator = "";
                if (delayCloseTime != 0 && mIsOpenSwitch) {
                    // delay 毫秒
                    mills = delayCloseTime * 60 * 1000;
                    tv_countdown_time.setVisibility(View.VISIBLE);
                    iv_energy_save.setImageResource(R.mipmap.icon_delayed_p);
                    operator = "关机";
                } else if (delayOpenTime != 0 && !mIsOpenSwitch) {
                    // delay 毫秒
                    mills = delayOpenTime * 60 * 1000;
                    tv_countdown_time.setVisibility(View.VISIBLE);
                    iv_energy_save.setImageResource(R.mipmap.icon_delayed_p);
                    operator = "开机";
                } else {
                    tv_countdown_time.setVisibility(View.GONE);
                    iv_energy_save.setImageResource(R.mipmap.icon_delayed_b);
                }
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
                String finalOperator = operator;
                mTimer = new CountDownTimer(mills, 60 * 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        try {
                            // One minute is added before flooring so the display rounds up.
                            // Example: 5,370,000 ms (89.5 minutes) becomes 5,430,000 ms, shown as
                            // 1时30分.
                            millisUntilFinished += 60 * 1000;
                            int hour = (int) (millisUntilFinished / (1000 * 60 * 60));
                            int minu = (int) (millisUntilFinished - (hour * 1000 * 60 * 60)) / (60 * 1000);
                            tv_countdown_time.setText(hour + "时" + minu + "分后" + finalOperator);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        try {
                            tv_countdown_time.setVisibility(View.GONE);
                            iv_energy_save.setImageResource(R.mipmap.icon_delayed_b);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });

    }

    /**
     * 设置温度
     */
    private void setTemperature(int temp, boolean isOperaLast) {
        // Sends command 3 with the whole-degree value. A non-zero code counts as failure. Only for
        // slider changes does a failure copy mLastTemperature back and redraw through updateUI.
        List<Map<String, Object>> params = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("endpoint", mEndpoint);
        map.put("cmdId", "3");
        map.put("cmdValue", temp + "");
        map.put("svcId", mSvcId);
        params.add(map);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, params, (code, result) -> {
            if (isFinishing()) {
                return;
            }
            if (code != 0) {
                if (isOperaLast) {
                    mTempTemperature = mLastTemperature;
                    updateUI();
                }
            }
            mLastTemperature = mTempTemperature;
            mTempTemperature = temp;
        });
    }

    /**
     * 开机
     */
    private void openFan() {
        // Sends command 1 with value 1. mIsOpenSwitch is set before the finishing check.
        // Afterwards the delay query runs again, so the countdown shows a pending close delay
        // instead of an open delay. This path does not call updateUI.
        List<Map<String, Object>> params = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("endpoint", mEndpoint);
        map.put("cmdId", "1");
        map.put("cmdValue", "1");
        map.put("svcId", mSvcId);
        params.add(map);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, params, (code, result) -> {
            mIsOpenSwitch = true;
            if (isFinishing()) {
                return;
            }
            getDelayTimeFormServer();
        });
    }

    /**
     * 关机
     */
    private void closeFan() {
        // Sends command 1 with value 0. mIsOpenSwitch is set before the finishing check, and the
        // screen is then redrawn in its off state.
        List<Map<String, Object>> params = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("endpoint", mEndpoint);
        map.put("cmdId", "1");
        map.put("cmdValue", "0");
        map.put("svcId", mSvcId);
        params.add(map);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, params, (code, result) -> {
            mIsOpenSwitch = false;
            if (isFinishing()) {
                return;
            }
            updateUI();
        });
    }

    private Drawable setDrawbleRound(int res) {
        Drawable drawable = getResources().getDrawable(res);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * 风速设置
     */
    private void setAirPatternSpeed(int speedId) {
        // Uses sendCmdSpeedRequest with command 8, while the speed is read back from attribute 9.
        // The callback is empty.
        List<Map<String, Object>> params = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("endpoint", mEndpoint);
        map.put("cmdId", "8");
        map.put("cmdValue", speedId + "");
        map.put("svcId", mSvcId);
        params.add(map);
        MqttApp.getInstance().getDeviceManager().sendCmdSpeedRequest(mIotId, mSubIotId, params, (code, result) -> {
        });
    }

    /**
     * 空调模式设置
     */
    private void setAirPatternMode(int modeId) {
        // Command 2 carries the mode code chosen in onClick. The callback is empty.
        List<Map<String, Object>> params = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("endpoint", mEndpoint);
        map.put("cmdId", "2");
        map.put("cmdValue", modeId + "");
        map.put("svcId", mSvcId);
        params.add(map);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, params, (code, result) -> {
        });
    }

    /**
     * Applies each attribute to fields and a few views. For a repeated attrId, the later entry
     * wins. A power-off value also clears the sleep flag. An empty speed value returns from the
     * whole method, so any attributes after it are skipped.
     */
    private void updateMqttData(List<JSONObject> data) {
        for (int i = 0; i < data.size(); i++) {
            JSONObject attr = data.get(i);

            String attrId = StringUtils.parseString(attr.getString("attrId"), "");
            String attrValue = StringUtils.parseString(attr.getString("attrValue"), "");

            if (attrId.equals("1")) {
                if (attrValue.equals("0")) {
                    mIsOpenSwitch = false;
                    mIsSleepOpen = false;
                } else if (attrValue.equals("1")) {
                    mIsOpenSwitch = true;
                }
            } else if (attrId.equals("2")) {//模式
                mModeattrValue = attrValue;
                RUN_MODE = DevType.AIR_CONDITION_RUN_MODE.HOT;
            } else if (attrId.equals("3")) {//设置温度
                // An empty target temperature is shown as "0". A value such as "24.5" is shown as
                // is but truncated to 24 for the stepper and the slider.
                attrValue = attrValue.isEmpty() ? "0" : attrValue;
                tv_fan_temperature.setText(attrValue);
                mTempTemperature = (int) Float.parseFloat(attrValue);
                mLastTemperature = mTempTemperature;
            } else if (attrId.equals("4")) {//室内温度
                tv_air_indoor_tem.setText("室内温度：" + attrValue + "℃");
            } else if (("Co".equals(mType) || "Lco".equals(mType) || "Zco".equals(mType)) && attrId.equals("6")) {//运行状态
                mDeviceStatus = attrValue;
            } else if (attrId.equals("9")) {//风速
                if (TextUtils.isEmpty(attrValue)) {
                    return;
                }
                // Speeds other than 1 to 3 keep the previous mCurrentSpeed. A non-numeric value
                // makes parseInt throw.
                int speedValue = Integer.parseInt(attrValue);
                if (speedValue == 1) {
                    mCurrentSpeed = SPEED_SLOW;
                } else if (speedValue == 2) {
                    mCurrentSpeed = SPEED_MID;
                } else if (speedValue == 3) {
                    mCurrentSpeed = SPEED_HIGH;
                }
            }
        }
    }

    /**
     * 刷新界面
     */
    private void updateUI() {
        // Redraws everything from the cached attribute list, keeping only the entries for this
        // endpoint. With no cache, or no matching entry, nothing changes. The slider and the top
        // animation are set first, then one of two branches for off and on.
        if (isFinishing()) {
            return;
        }
        Log.i("温度", "--updateUI");
        List<JSONObject> data = DeviceStateCache.getInstance().getMqttDeviceAttrs(mIotId + mSubIotId);
        if (data == null) {
            return;
        }
        // This local list shadows the device JSON field and holds only this endpoint's attributes.
        List<JSONObject> mData = new ArrayList<>();
        for (JSONObject attr : data) {
            if (attr.getIntValue("endpoint") == mEndpoint) {
                mData.add(attr);
            }
        }
        if (mData.size() == 0) {
            return;
        }
        updateMqttData(mData);
        // The progress value is in half degrees. Example: 24 ℃ becomes 48.
        device_progressbar.setCurValue(mTempTemperature * 2);
        setTopDynamic();
        // While off, the temperature controls and the slider are hidden, the mode and speed icons
        // use their greyed images, and the background becomes a fixed grey. The sleep switch is
        // left as it was.
        if (!mIsOpenSwitch) {
            tv_sleep.setTextColor(0xffcccccc);
            iv_switch.setImageResource(R.mipmap.icon_close_190);
            tv_switch.setText("已关闭");
            device_progressbar.setIsEnabled(false);
            device_progressbar.setVisibility(View.INVISIBLE);
            iv_floor_tp_add.setImageResource(R.mipmap.icon_add_n_190);
            iv_floor_tp_add.setVisibility(View.INVISIBLE);
            iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_n_190);
            iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
            iv_cold.setImageResource(R.mipmap.icon_mode_cold_g);
            if (mModeattrValue.equals(MODE_COLD)) {
                tv_fan_type.setText("制冷");
                tv_cold.setText("制冷");
                iv_cold.setImageResource(R.mipmap.icon_mode_cold_g);
            }
            if (mModeattrValue.equals(MODE_HOT)) {
                tv_fan_type.setText("制热");
                tv_cold.setText("制热");
                iv_cold.setImageResource(R.mipmap.icon_mode_hot_g);
            }
            if (mModeattrValue.equals(MODE_WET) || mModeattrValue.equals(MODE_WET_LKM)) {
                tv_fan_type.setText("除湿");
                tv_cold.setText("除湿");
                iv_cold.setImageResource(R.mipmap.icon_mode_wet1_g);
            }
            if (mModeattrValue.equals(MODE_WIND)) {
                tv_fan_type.setText("通风");
                tv_cold.setText("通风");
                iv_cold.setImageResource(R.mipmap.icon_mode_wind_n);
            }
            if (mCurrentSpeed.equals(SPEED_SLOW)) {
                tv_fan_speed.setText("低速");
                tv_speed.setText("低速");
                iv_speed.setImageResource(R.mipmap.icon_windspeed1);
            }
            if (mCurrentSpeed.equals(SPEED_MID)) {
                tv_fan_speed.setText("中速");
                tv_speed.setText("中速");
                iv_speed.setImageResource(R.mipmap.icon_windspeed2);
            }
            if (mCurrentSpeed.equals(SPEED_HIGH)) {
                tv_fan_speed.setText("高速");
                tv_speed.setText("高速");
                iv_speed.setImageResource(R.mipmap.icon_windspeed3);
            }
            ll_fan_content.setVisibility(View.INVISIBLE);
            mIsOpenSwitch = false;
            iv_switch.setImageResource(R.mipmap.icon_close_190);
            tv_switch.setText("已关闭");
            tv_fan_sleep.setVisibility(View.INVISIBLE);
            tv_fan_speed.setVisibility(View.INVISIBLE);
            tv_fan_type.setVisibility(View.INVISIBLE);
            device_detail_layout.setBackgroundColor(0xffa9aeb2);
            iv_sleep.setImageResource(R.mipmap.icon_sleep_n_190);
        } else {
            tv_sleep.setTextColor(0xff333333);
            ll_fan_content.setVisibility(View.VISIBLE);
            iv_switch.setImageResource(R.mipmap.icon_open_190);
            tv_switch.setText("已开启");
            device_progressbar.setIsEnabled(true);
            device_progressbar.setVisibility(View.VISIBLE);
            iv_sleep.setImageResource(R.mipmap.icon_sleep_p_190);
            // The sleep switch and the sleep tag follow mIsSleepOpen only while the unit is on.
            if (mIsSleepOpen) {
                tv_fan_sleep.setVisibility(View.VISIBLE);
                slider_sleep.setChecked(true);
            } else {
                tv_fan_sleep.setVisibility(View.GONE);
                slider_sleep.setChecked(false);
            }
            // The minus button hides at or below 16 and the plus button at or above 32, matching
            // the guards in onViewClicked.
            if (mTempTemperature <= 16) {
                iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_n_190);
                iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
                iv_floor_tp_add.setImageResource(R.mipmap.icon_add_190);
                iv_floor_tp_add.setVisibility(View.VISIBLE);
            } else if (mTempTemperature >= 32) {
                iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_190);
                iv_floor_tp_reduce.setVisibility(View.VISIBLE);
                iv_floor_tp_add.setImageResource(R.mipmap.icon_add_n_190);
                iv_floor_tp_add.setVisibility(View.INVISIBLE);
            } else {
                iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_190);
                iv_floor_tp_reduce.setVisibility(View.VISIBLE);
                iv_floor_tp_add.setImageResource(R.mipmap.icon_add_190);
                iv_floor_tp_add.setVisibility(View.VISIBLE);
            }
            // Each speed branch highlights one icon in the speed dialog and resets the other two.
            if (mCurrentSpeed.equals(SPEED_SLOW)) {
                tv_fan_speed.setVisibility(View.VISIBLE);
                tv_fan_speed.setText("低速");
                tv_speed.setText("低速");
                tv_fan_speed.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_wind1_min_190), null, null, null);
                iv_speed.setImageResource(R.mipmap.icon_windspeed1_y);
                iv_choose_windspeed1.setImageResource(R.mipmap.icon_windspeed1_y);
                iv_choose_windspeed2.setImageResource(R.mipmap.icon_windspeed2_b);
                iv_choose_windspeed3.setImageResource(R.mipmap.icon_windspeed3_b);
            } else if (mCurrentSpeed.equals(SPEED_MID)) {
                tv_fan_speed.setVisibility(View.VISIBLE);
                tv_fan_speed.setText("中速");
                tv_speed.setText("中速");
                tv_fan_speed.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_wind2_min_190), null, null, null);
                iv_speed.setImageResource(R.mipmap.icon_windspeed2_y);
                iv_choose_windspeed2.setImageResource(R.mipmap.icon_windspeed2_y);
                iv_choose_windspeed3.setImageResource(R.mipmap.icon_windspeed3_b);
                iv_choose_windspeed1.setImageResource(R.mipmap.icon_windspeed1_b);
            } else if (mCurrentSpeed.equals(SPEED_HIGH)) {
                tv_fan_speed.setVisibility(View.VISIBLE);
                tv_fan_speed.setText("高速");
                tv_speed.setText("高速");
                tv_fan_speed.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_wind3_min_190), null, null, null);
                iv_speed.setImageResource(R.mipmap.icon_windspeed3_y);
                iv_choose_windspeed3.setImageResource(R.mipmap.icon_windspeed3_y);
                iv_choose_windspeed2.setImageResource(R.mipmap.icon_windspeed2_b);
                iv_choose_windspeed1.setImageResource(R.mipmap.icon_windspeed1_b);
            }
            // Dehumidify covers both 5 and 4. A mode matching none of these leaves the previous
            // mode views and background.
            if (mModeattrValue.equals(MODE_WIND)) {
                tv_fan_type.setVisibility(View.VISIBLE);
                tv_fan_type.setText("通风");
                tv_cold.setText("通风");
                tv_fan_type.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_wind_min_190), null, null, null);
                iv_cold.setImageResource(R.mipmap.icon_mode_wind_y);
                iv_choose_wet.setImageResource(R.mipmap.icon_mode_wet_b);
                iv_choose_wind.setImageResource(R.mipmap.icon_mode_wind_y);
                iv_choose_hot.setImageResource(R.mipmap.icon_mode_hot_b);
                iv_choose_cold.setImageResource(R.mipmap.icon_mode_cold_b);
                device_detail_layout.setBackgroundColor(ContextCompat.getColor(this,R.color.wind));
            } else if (mModeattrValue.equals(MODE_WET) || mModeattrValue.equals(MODE_WET_LKM)) {
                tv_fan_type.setVisibility(View.VISIBLE);
                tv_fan_type.setText("除湿");
                tv_cold.setText("除湿");
                tv_fan_type.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_wet_min_190), null, null, null);
                iv_cold.setImageResource(R.mipmap.icon_mode_wet_y);
                iv_choose_wet.setImageResource(R.mipmap.icon_mode_wet_y);
                iv_choose_wind.setImageResource(R.mipmap.icon_mode_wind_b);
                iv_choose_hot.setImageResource(R.mipmap.icon_mode_hot_b);
                iv_choose_cold.setImageResource(R.mipmap.icon_mode_cold_b);
                device_detail_layout.setBackgroundColor(ContextCompat.getColor(this,R.color.wet));
            } else if (mModeattrValue.equals(MODE_COLD)) {
                tv_fan_type.setVisibility(View.VISIBLE);
                tv_fan_type.setText("制冷");
                tv_cold.setText("制冷");
                tv_fan_type.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_cold_min_190), null, null, null);
                iv_cold.setImageResource(R.mipmap.icon_mode_cold_y);
                iv_choose_wet.setImageResource(R.mipmap.icon_mode_wet_b);
                iv_choose_wind.setImageResource(R.mipmap.icon_mode_wind_b);
                iv_choose_hot.setImageResource(R.mipmap.icon_mode_hot_b);
                iv_choose_cold.setImageResource(R.mipmap.icon_mode_cold_y);
                device_detail_layout.setBackgroundColor(ContextCompat.getColor(this,R.color.smart));
            } else if (mModeattrValue.equals(MODE_HOT)) {
                tv_fan_type.setVisibility(View.VISIBLE);
                tv_fan_type.setText("制热");
                tv_cold.setText("制热");
                tv_fan_type.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_hot_min_190), null, null, null);
                iv_cold.setImageResource(R.mipmap.icon_mode_hot_y);
                iv_choose_wet.setImageResource(R.mipmap.icon_mode_wet_b);
                iv_choose_wind.setImageResource(R.mipmap.icon_mode_wind_b);
                iv_choose_hot.setImageResource(R.mipmap.icon_mode_hot_y);
                iv_choose_cold.setImageResource(R.mipmap.icon_mode_cold_b);
                device_detail_layout.setBackgroundColor(ContextCompat.getColor(this,R.color.hot));
            }
        }
        // Runs in both branches and replaces the status label with the fault text whenever
        // mDeviceStatus is not "0". A later return to "0" does not restore the label here.
        if (!"0".equals(mDeviceStatus)) {
            //异常
            tv_device_state.setTextColor(ContextCompat.getColor(WuLianAirConditioningActivity.this, R.color.red));
            tv_device_state.setText("出现故障");
        }
    }

    /**
     * 设置空调顶部的动画
     */
    private void setTopDynamic() {
        // The animation is cleared first so that a mode change never leaves the previous one
        // running.
        iv_top_scale.clearAnimation();
        if (!mIsOpenSwitch) {
            iv_top_scale.setVisibility(View.INVISIBLE);
            fl_view.setVisibility(View.INVISIBLE);
        } else {
            fl_view.setVisibility(View.VISIBLE);
            if (mModeattrValue.equals(MODE_COLD)) {
                FallObject fallObject = new FallObject.Builder(getResources().getDrawable(R.mipmap.icon_snowflake))
                        .setSpeed(3, true)
                        .setSize(50, 50, true)
                        .setWind(5, true, true)
                        .build();
                fl_view.addFallObject(fallObject, 10, true);
                iv_top_scale.setImageResource(R.mipmap.pic_cold);
                iv_top_scale.startAnimation(scaleAnimation);
                iv_top_scale.setVisibility(View.VISIBLE);
            } else if (mModeattrValue.equals(MODE_WIND)) {
                iv_top_scale.setImageResource(R.mipmap.pic_fan);
                fl_view.setVisibility(View.INVISIBLE);
                iv_top_scale.startAnimation(rotateAnimation);
                iv_top_scale.setVisibility(View.VISIBLE);
            } else if (mModeattrValue.equals(MODE_HOT)) {
                iv_top_scale.setImageResource(R.mipmap.pic_hot);
                fl_view.setVisibility(View.INVISIBLE);
                iv_top_scale.startAnimation(scaleAnimation);
                iv_top_scale.setVisibility(View.VISIBLE);
            } else if (mModeattrValue.equals(MODE_WET) || mModeattrValue.equals(MODE_WET_LKM)) {
                FallObject fallObject = new FallObject.Builder(getResources().getDrawable(R.mipmap.icon_yuan))
                        .setSpeed(3, true)
                        .setSize(50, 50, true)
                        .setWind(5, true, true)
                        .build();
                fl_view.addFallObject(fallObject, 10, true);
                iv_top_scale.setVisibility(View.INVISIBLE);
            } else {
                iv_top_scale.clearAnimation();
                iv_top_scale.setVisibility(View.INVISIBLE);
                fl_view.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent message) {
        // Only the first body entry is examined. A behavior 103 report from this subdevice on this
        // endpoint triggers a fresh sleep query; any other report is ignored here.
        if (message == null || message.getData() == null) {
            return;
        }
        MhsProtocolBO data = message.getData();
        // The body is turned into a JSON string and parsed back, so it can be read as a JSONArray
        // whatever its declared type.
        JSONArray array = JSON.parseArray(JSON.toJSONString(data.getBody()));

        if (array == null || array.size() == 0) {
            return;
        }
        JSONObject jsonObject = array.getJSONObject(0);
        List<JSONObject> objs = new ArrayList<>();
        objs.add(jsonObject);

        String uuid = data.getUuid();

        if (data.getBehavior() == 103 && uuid.equals(mSubIotId)) {
            if (jsonObject.getIntValue("endpoint") == mEndpoint) {
                getAirSleepMode();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSleepModeEvent(RefreshSleepModeEvent event) {
        // Sleep status is re-read only while the unit is on.
        if (mIsOpenSwitch) {
            getAirSleepMode();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAirDelayEvent(RefreshAirDelayEvent event) {
        // Any delay refresh event re-syncs the countdown from the server.
        getDelayTimeFormServer();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops ticks from writing to destroyed views. Unregistering balances
        // the register call in initialize.
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests run-time totals (dimension elapsedTime) for the month or year containing
     * currentTime. It then works out how many x slots to draw and hands them to setElectricChart.
     */
    private void getElectricData(int dateType, String currentTime) {
        Map<String, Object> params = new HashMap<>();

        params.put("date", currentTime);
        params.put("dateType", dateType);
        params.put("dimension", "elapsedTime");
        params.put("subIotId", mSubIotId);
        params.put("endPoint", mEndpoint + "");
        params.put("iotId", mIotId);
        HttpApi.post(this, "https://iot.smarthome.example/api/air/stat/report", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed twice: into ElectricData for the points, and as a JSONObject
                // for the code check.
                ElectricData electricData = JSON.parseObject(response.body(), ElectricData.class);
                JSONObject result = JSON.parseObject(response.body());
                if (result == null || result.getIntValue("code") != 200) {
                    showBottomToast("获取数据失败");
                    return;
                }

                // day starts as today's day of month. For an earlier year, month_now becomes the
                // number of returned points. An earlier month uses the returned point count, and
                // the current month uses TimeUtils.getDays for the current year and month, so
                // padded slots fill the rest. Any other month keeps today's day.
                int day = 0;
                int month = 0;
                String[] times = currentTime.split(" ");
                String[] times2 = times[0].split("-");
                int yearNow = Integer.parseInt(times2[0]);
                month = Integer.parseInt(times2[1]);
                day = Calendar.getInstance().get(Calendar.DATE);

                int month_now = Calendar.getInstance().get(Calendar.MONTH) + 1;
                int year_now = Calendar.getInstance().get(Calendar.YEAR);
                if (yearNow < year_now) {//以前的年份时
                    month_now = electricData.getData().size();
                }
                if (month < month_now) {//以前的月份时
                    day = electricData.getData().size();
                } else if (month == month_now) {//当前月份时
                    day = TimeUtils.getDays(year_now, month_now);
                }

                // Year mode always draws 12 slots.
                if (electricData != null && electricData.getCode() == 200) {
                    if (dateType == TYPE_YEAR) {//年度数据
                        setElectricChart(12, electricData, "");
                    } else if (dateType == TYPE_MONTH) {//月度数据
                        setElectricChart(day, electricData, "");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });

    }

    private void setElectricChart(int len, ElectricData electricData, String label) {
        String[] str = new String[len];

        int index = 0;
        // The last returned dateTime must end with a two-digit day or month number, which seeds
        // the labels of padded slots. If it ends in "18", the following empty slots get the same
        // prefix with 19, 20 and so on. With no data point the chart is cleared.
        if (electricData.getData().isEmpty()) {
            lc_electricity.clear();
            return;
        }
        String dateT = electricData.getData().get(electricData.getData().size() - 1).getDateTime();
        String dato = dateT.substring(dateT.length() - 2, dateT.length());
        index = Integer.parseInt(dato);
        String datePre = dateT.substring(0, dateT.length() - 2);

        list.clear();
        list_transparent.clear();
        sVals.clear();
        // The x labels are simply 1 to len. str sets both the label count and the axis formatter.
        // Returned points beyond len are not plotted.
        for (int i = 0; i < len; i++) {
            str[i] = (i + 1) + "";
            if (electricData.getData().size() <= i) { //无数据的位置用透明点补齐X轴
                list_transparent.add(new Entry(i, 0));
                index++;
                String dateLabel = datePre + index;
                sVals.add(dateLabel);
            } else {
                list_transparent.add(new Entry(i, electricData.getData().get(i).getValue()));
                list.add(new Entry(i, electricData.getData().get(i).getValue()));
                sVals.add(electricData.getData().get(i).getDateTime());
            }
        }
        // The visible set takes only real points, and the transparent set has one point per slot
        // so the axis and selection cover the whole period.
        set = new LineDataSet(list, label);              // add entries to dataset
        set.setDrawValues(false);
        setLine(set);

        set_transparent = new LineDataSet(list_transparent, "");              // add entries to dataset
        set_transparent.setDrawValues(false);
        set_transparent.setDrawIcons(false);
        set_transparent.setDrawCircles(false);
        set_transparent.setDrawHorizontalHighlightIndicator(false);
        setLineTransparent(set_transparent);
        LineData data = new LineData();
        data.addDataSet(set);
        data.addDataSet(set_transparent);

        lc_electricity.setData(data);

        // Scaling is off and the legend and right axis are hidden. The left axis starts at 0 with
        // six evenly forced labels and dashed grid lines.
        lc_electricity.setScaleEnabled(false);
        lc_electricity.getLegend().setEnabled(false);// 隐藏图例
        Description description = new Description();
        description.setText(label);
        lc_electricity.setDescription(description);
        XAxis xAxis = lc_electricity.getXAxis();
        xAxis.setDrawGridLines(false); // 取消X轴内网格虚线
        xAxis.setTextSize(6f);
        xAxis.setLabelCount(str.length);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis leftAxes = lc_electricity.getAxisLeft();
        xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(str));
        leftAxes.setAxisMinimum(0);
        // Granularity 1 keeps the x labels on whole slots.
        xAxis.setGranularity(1f);
        leftAxes.setLabelCount(6, true);

        leftAxes.enableGridDashedLine(10f, 10f, 0f); // 设置虚线
        leftAxes.setDrawAxisLine(false); // 取消Y轴外框竖线

        YAxis yAxis = lc_electricity.getAxisRight();
        yAxis.setEnabled(false);


        set.setDrawCircles(false);
        set.setDrawHorizontalHighlightIndicator(false);
        lc_electricity.invalidate();

    }

    /**
     * The highlight starts transparent, and the selection listener switches it to R.color.common
     * when a point is chosen. The line is orange, with a filled area below it.
     */
    private void setLine(LineDataSet set) {
        set.setColor(Color.parseColor("#FEAC1D"));
        set.setHighLightColor(Color.parseColor("#00000000"));
        set.enableDashedHighlightLine(50f, 15f, 0f);
        set.setLineWidth(1f);
        set.setCircleRadius(5f);
        set.setDrawFilled(true);
        set.setFillColor(Color.parseColor("#FFC429"));
    }

    /**
     * Line, fill and highlight are fully transparent, so padded points stay invisible while still
     * taking part in highlighting.
     */
    private void setLineTransparent(LineDataSet set) {
        set.setColor(Color.parseColor("#00000000"));
        set.setHighLightColor(Color.parseColor("#00000000"));
        set.enableDashedHighlightLine(50f, 15f, 0f);
        set.setLineWidth(2f);
        set.setCircleRadius(5f);
        set.setDrawFilled(false);
        set.setFillColor(Color.parseColor("#00000000"));
    }

}
