/*
 * Shows and controls one air device of type Lfa, Lvs or Lfc. Power, fan speed, inner or outer
 * circulation, the bypass valve and the child lock are sent as MQTT commands on service 302,
 * endpoint 1. Attribute reads and pushed reports come back through updateMqttData, which sets the
 * shared state fields and then calls updateUI. HTTP calls supply the rest: the link to an
 * environment sensor for smart air, the favourite speed, the total run time with its maintenance
 * prompts, and the run-time chart by month or year. Only openFan's callback changes state; every
 * other command waits for the device to report back before the screen changes.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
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
import com.zenvanor.ssy.activity.device.control.RelativeDeviceSelectActivity;
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.events.mqtt.DeviceReportMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.http.bean.ElectricData;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.mqtt.bean.MhsProtocolBO;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.device.check.SelectRoomActivity;
import com.zenvanor.ssy.ui.activity.device.check.WifiDeviceDetailActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.CustomRemainDialog;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;
import com.zenvanor.ssy.ui.widgets.DeviceProgressBar;
import com.zenvanor.ssy.ui.widgets.QQView;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker3;
import com.zenvanor.ssy.ui.widgets.UnSlideSwitch;
import com.zenvanor.ssy.ui.widgets.bottombar.AnimationBottomBar;
import com.zenvanor.ssy.ui.widgets.bottombar.BottomItem;
import com.zenvanor.ssy.utils.ComfortableSectionUtils;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.ZenvanorAxisValueFormatter;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.TimeUtils;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

public class LJKXinFengActivity extends BaseActivity {

    @BindView(R.id.rl_tieshi)
    RelativeLayout rl_tieshi;
    @BindView(R.id.comm_control_back_btn)
    ImageView comm_control_back_btn;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.qq_view)
    QQView qq_view;
    @BindView(R.id.wind_device_progressbar)
    DeviceProgressBar wind_device_progressbar;
    @BindView(R.id.tv_wind_state)
    TextView tv_wind_state;
    @BindView(R.id.tv_speed_stop)
    TextView tv_speed_stop;
    @BindView(R.id.tv_speed_stop_weight)
    TextView tv_speed_stop_weight;
    @BindView(R.id.tv_pm_value)
    TextView tv_pm_value;
    @BindView(R.id.ll_pm_container)
    LinearLayout ll_pm_container;
    @BindView(R.id.tv_pm_value_bottom)
    TextView tv_pm_value_bottom;
    @BindView(R.id.lc_electricity)
    LineChart lc_electricity;
    @BindView(R.id.tv_electric_content)
    TextView tv_electric_content;
    @BindView(R.id.iv_electricity_tip)
    ImageButton iv_electricity_tip;
    @BindView(R.id.tv_temp_value_3328)
    TextView tv_temp_value_3328;
    @BindView(R.id.iv_tieshi)
    ImageView iv_tieshi;
    @BindView(R.id.tv_temp_state)
    TextView tv_temp_state;

    @BindView(R.id.iv_switch)
    ImageView iv_switch;
    @BindView(R.id.tv_switch)
    TextView tv_switch;
    @BindView(R.id.tv_smart_air_device)
    TextView tv_smart_air_device;

    @BindView(R.id.sw_child_lock)
    UnSlideSwitch sw_child_lock;
    @BindView(R.id.sw_bypass_valve)
    UnSlideSwitch sw_bypass_valve;
    @BindView(R.id.sw_smart_air)
    UnSlideSwitch sw_smart_air;
    @BindView(R.id.tv_smart_air_title)
    TextView tv_smart_air_title;
    @BindView(R.id.tv_smart_air_pic_desp)
    TextView tv_smart_air_pic_des;
    @BindView(R.id.device_detail_layout)
    DeviceDetailLayout device_detail_layout;
    @BindView(R.id.curve_line)
    View curve_line;
    @BindView(R.id.ll_smart_air)
    LinearLayout ll_smart_air;
    @BindView(R.id.rl_smart_air)
    RelativeLayout rl_smart_air;
    @BindView(R.id.rl_bypass_valve)
    RelativeLayout rl_bypass_valve;
    @BindView(R.id.rl_child_lock)
    RelativeLayout rl_child_lock;
    @BindView(R.id.tv_hum_state)
    TextView tv_hum_state;
    @BindView(R.id.ll_electric_view)
    LinearLayout ll_electric_view;
    @BindView(R.id.rl_history_view)
    RelativeLayout rl_history_view;
    @BindView(R.id.tv_electricity_date)
    TextView tv_electricity_date;
    @BindView(R.id.ll_3328_des)
    LinearLayout ll_3328_des;
    @BindView(R.id.tv_air_indoor_tem_3328)
    TextView tv_air_indoor_tem_3328;
    @BindView(R.id.tv_humidity_value_3328)
    TextView tv_humidity_value_3328;
    @BindView(R.id.tv_pm_value_3328)
    TextView tv_pm_value_3328;
    @BindView(R.id.tv_air_indoor_tem)
    TextView tv_air_indoor_tem;
    @BindView(R.id.iv_smart_air)
    ImageView iv_smart_air;

    @BindView(R.id.iv_pm_icon)
    ImageView iv_pm_icon;
    @BindView(R.id.iv_device_state)
    ImageView iv_device_state;
    @BindView(R.id.ll_device_state)
    LinearLayout ll_device_state;
    @BindView(R.id.iv_history_view)
    ImageView iv_history_view;
    @BindView(R.id.iv_air_circle)
    ImageView iv_air_circle;
    @BindView(R.id.rl_air_circle)
    RelativeLayout rl_air_circle;
    @BindView(R.id.tv_air_circle)
    TextView tv_air_circle;
    @BindView(R.id.tv_air_circle_help)
    TextView tv_air_circle_help;

    @BindView(R.id.tv_most_like_speed)
    TextView tv_most_like_speed;
    @BindView(R.id.tv_most_like_times)
    TextView tv_most_like_times;

    @BindView(R.id.tv_device_state)
    TextView tv_device_state;
    @BindView(R.id.tv_sum_time)
    TextView tv_sum_time;
    @BindView(R.id.iv_run_time)
    ImageView iv_run_time;
    @BindView(R.id.iv_most_like_speed)
    ImageView iv_most_like_speed;
    @BindView(R.id.iv_child_lock)
    ImageView iv_child_lock;
    @BindView(R.id.iv_bypass_valve)
    ImageView iv_bypass_valve;
    @BindView(R.id.tv_pm_state)
    TextView tv_pm_state;
    @BindView(R.id.tv_ppm_pm)
    TextView tv_ppm_pm;
    @BindView(R.id.animator_electric_button)
    AnimationBottomBar animator_electric_button;

    @BindView(R.id.tv_pm_unit)
    TextView tv_pm_unit;
    @BindView(R.id.rl_relative_device)
    RelativeLayout rl_relative_device;
    /**
     * Visible run-time line. It holds only the points the server returned and is rebuilt on every
     * chart load, so the highlight colour set by the selection listener returns to transparent
     * after each reload.
     */
    private LineDataSet set;
    /**
     * Invisible line that covers every slot of the chart, with zeros for days or months that have
     * no data, so that any x position can be selected and show a tooltip.
     */
    private LineDataSet set_transparent;

    private String innerTemp;
    /**
     * Speed levels 0 to 3 as the device reports them in attribute 3. The speed bar shows them
     * multiplied by 20, so the levels sit at 0, 20, 40 and 60 on a scale that ends at 60.
     */
    private int SPEED_OFF = 0;
    private int SPEED_SLOW = 1;
    private int SPEED_MID = 2;
    private int SPEED_HIGH = 3;


    /**
     * Sends the device record as a JSON string under the "data" extra, which initialize parses
     * back into mData.
     */
    public static void skipActivity(Context context, JSONObject data) {
        if (context != null) {
            Intent intent = new Intent(context, LJKXinFengActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            context.startActivity(intent);
        }
    }

    public static void skipActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, LJKXinFengActivity.class);
            context.startActivity(intent);
        }
    }

    private static final String MODE_HAND = "1";
    private static final String MODE_AUTO = "2";

    /**
     * Background colours indexed by mCloseColor (0) while the device is off and by mOpenColor (1)
     * while it is on.
     */
    private int[] mBgColor = {0xFFA9AEB2, 0xFF57BFA5};
    int mCloseColor = 0;
    int mOpenColor = 1;
    /**
     * Mirrors of device attributes 1, 4 and 6, plus the server's airSwitch for smart air. updateUI
     * reads them, and the toggle commands send the inverse of the current value.
     */
    private boolean isOpenSwitch = false;
    private boolean isOpenChildLock;
    private boolean isOpenByPass;
    private boolean isOpenSmart;
    /**
     * Fixed to 1 in initialize. Every command and read uses it, and reports for any other endpoint
     * are ignored.
     */
    private Integer mEndpoint;
    /**
     * The endpoint taken from the launch data. It is used only to build the device cache key in
     * onResume.
     */
    private Integer mEndpointFromServer;
    private String mSvcId;
    JSONObject mData;
    /**
     * Last speed level reported in attribute 3. updateUI turns it into the speed bar position and
     * the speed text.
     */
    private int mCurrentSpeed = SPEED_OFF;
    /**
     * Wheel mode for the next date pick. It is set from mCurrentTypeElectric when the date label
     * is tapped, and the picker callback reads it.
     */
    private int mCurrentType = TYPE_MONTH;
    /**
     * Chart type of the last request. getElectricData sets it before the request is sent, so a tap
     * on the date opens the picker in whatever mode the chart last asked for.
     */
    private int mCurrentTypeElectric = TYPE_YEAR;
    private static final int TYPE_YEAR = 1;
    private static final int TYPE_MONTH = 2;

    /**
     * Cached attributes of the linked environment sensor. If this list is non-empty and the type
     * is not Lfa, updateUI shows the sensor's PM2.5 reading instead of speed text in tv_pm_value.
     */
    private List<JSONObject> envMqttDeviceAttrs;
    /**
     * Server record of the smart-air link. It stays null until getSmartAirData receives data, and
     * while it is null the smart-air switch opens device selection instead of toggling.
     */
    private JSONObject smartAirData;
    private String mIotId;
    private String mSubIotId;
    private String mType;
    private SlideFromBottomWheelPicker3 mDatePicker;
    /**
     * Chart entries for the points the server returned; they feed the visible line.
     */
    private ArrayList<Entry> list = new ArrayList<Entry>();
    /**
     * Chart entries for every slot of the chart; they feed the invisible line.
     */
    private ArrayList<Entry> list_transparent = new ArrayList<Entry>();
    /**
     * One label per chart slot, indexed by the entry's x value. The tooltip reads them, so the
     * list must cover every slot.
     */
    private List<String> sVals = new ArrayList<>();
    private CustomRemainDialog customAirRemainDialog;
    private CustomRemainDialog customValveRemainDialog;
    private String envIotId;
    private String envSubIotId;
    private String mRoomId;
    /**
     * Data from the run-time endpoint. The maintenance-reset confirmation reads totalHours from it
     * and does nothing while it is null.
     */
    private JSONObject mTimeSumData;
    private String envDeviceName;
    private String envDeviceType;
    /**
     * Bottom sheet for choosing inner or outer circulation. initView builds it, and updateMqttData
     * swaps its icons when attribute 4 is reported.
     */
    private Dialog mCircleBottomDialog;
    private ImageView iv_choose_out_circle;
    private ImageView iv_choose_inner_circle;
    private static final int REQUEST_CODE = 1;
    private static final int REQUEST_ROOM_CODE = 2;
    /**
     * onActivityResult handles only this code, which the device-selection screen returns.
     */
    private static final int RELATIVE_CODE = 3;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ljk_xinfeng;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    /**
     * Builds the screen from the launch data, then starts the asynchronous reads: device
     * attributes, smart-air link, run time, favourite speed and the current month's chart. It also
     * registers for MQTT reports and draws any attributes cached by an earlier visit.
     */
    @Override
    protected void initialize() {
        // Starts with the off colour until a state arrives from the cache or the device.
        device_detail_layout.setBackgroundColor(mBgColor[mCloseColor]);
        // Every id used below comes from this record: iotId, subIotId, type, endpoint, roomId and
        // deviceName.
        mData = JSONObject.parseObject(getIntent().getStringExtra("data"));
        iv_tieshi.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_pm_icon.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_device_state.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_history_view.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_run_time.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_smart_air.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_child_lock.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_bypass_valve.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_most_like_speed.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_air_circle.setColorFilter(SkinCompatResources.getColor(this, R.color.common));

        checkShortCutDevice(mData);

        mIotId = mData.getString("iotId");

        mSubIotId = mData.getString("subIotId");
        mType = mData.getString("type");
        // The endpoint and service id go into every command and attribute read this screen sends.
        mEndpoint = 0x01;
        mEndpointFromServer = mData.getInteger("endpoint");
        mSvcId = "302";
        mRoomId = mData.getString("roomId");
        comm_control_title.setText(mData.getString("deviceName"));
        qq_view.setStatic(true);
        // The timestamp pattern puts the month at characters 5–6. substring(0, 7) keeps "yyyy-MM",
        // which becomes the label "yyyy/MM".
        String date_ = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        getElectricData(TYPE_MONTH, date_);
        String currentDate = date_.substring(0, 7).replace("-", "/");
        tv_electricity_date.setText(currentDate);
        tv_electric_content.setVisibility(View.INVISIBLE);
        // Tapping the chart shows a tooltip with the slot's label and its hours. The highlight
        // colour is applied only now, because setLine and setLineTransparent start it fully
        // transparent.
        lc_electricity.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                set.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
                set_transparent.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
                int x = (int) e.getX();
                float y = e.getY();

                // Centres the tooltip on the tapped point and keeps it inside the chart. For
                // example, a point at 10 px with an 80 px tooltip gives 10 − 40 = −30, which is
                // clamped to 0.
                int tempX = (int) (h.getXPx() - tv_electric_content.getMeasuredWidth() / 2);
                if (tempX < 0) {
                    tempX = 0;
                }
                if (tempX > lc_electricity.getMeasuredWidth() - tv_electric_content.getMeasuredWidth()) {
                    tempX = lc_electricity.getMeasuredWidth() - tv_electric_content.getMeasuredWidth();
                }
                tv_electric_content.setX(tempX);

                // For example, y = 3.0 gives "3.0h", which becomes "3h", while y = 2.5 stays
                // "2.5h". The x value indexes sVals, which setElectricChart fills for every slot.
                tv_electric_content.setText(sVals.get(x) + "\n" + "运行时长：" + (y + "h").replace(".0h", "h"));

                tv_electric_content.setVisibility(View.VISIBLE);

            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Hides the chart's built-in message while no data is loaded.
        lc_electricity.setNoDataText("");
        initEvent();


        //非管理员手机不能显示右上角设置按钮
        if (!getIsManager()) {
            comm_control_detail_btn.setVisibility(View.GONE);
        }
        // Managers only: a device with no room gets a prompt 200 ms after opening. Cancel does
        // nothing; confirm opens room selection and passes this class's name along.
        if (TextUtils.isEmpty(mRoomId) && getIsManager()) {
            new Handler().postDelayed(() -> {
                IOTDialog.showTwoBtnDialog(LJKXinFengActivity.this, null, "该设备还未分配房间,马上选择房间吧!", "取消", "去选择", () -> {

                }, () -> SelectRoomActivity.skipActivity(LJKXinFengActivity.this, mData
                        , LJKXinFengActivity.class.getName()));
            }, 200);


        }
        // These four requests run in parallel and their replies can arrive in any order. The
        // attribute read and the smart-air read each end in updateUI, so the last reply decides
        // what is shown.
        getAirRunStateSwitch();
        getSmartAirData();
        getDeviceRunTimeSum();
        getUserFavorite();
        // Reads attributes cached by an earlier visit, because the read started above is
        // asynchronous and draws only when its reply comes. This local list shadows the chart
        // field of the same name.
        List<JSONObject> list = DeviceStateCache.getInstance().getMqttDeviceAttrs(mIotId + mSubIotId);

        // Registered here and unregistered in onDestroy. Reports are delivered on the main thread
        // to onDeviceReportMessageCallbak.
        EventBus.getDefault().register(this);

        // The picker only reloads the chart. In month mode the label becomes "year/month"; in year
        // mode it becomes just the year.
        mDatePicker = new SlideFromBottomWheelPicker3(this);
        mDatePicker.setOnWheelItemSelectedListener((wheelPicker1, data1, wheelPicker2, data2, wheelPicker3, dayNum) -> {
            String time = new SimpleDateFormat("HH:mm:ss").format(new java.util.Date());
            if (mCurrentType == TYPE_MONTH) {
                tv_electricity_date.setText(data1 + "/" + data2);
            } else if (mCurrentType == TYPE_YEAR) {
                tv_electricity_date.setText(data1.toString());
            }
            // Builds "year-month-day HH:mm:ss" from the wheel values and the current time.
            // getElectricData splits this on spaces and dashes, so the year and month must stay in
            // the first two positions.
            getElectricData(mCurrentType, data1 + "-" + data2 + "-" + dayNum + " " + time);
        });
        // Cached devices whose type passes isEnvironmentSensorHavePm. They are the candidates for
        // smart-air linking; for Lvs, an empty list hides the smart-air row.
        List<JSONObject> localDevs = filterShownDevices();
        // Lfa uses its own sensor readings and circulation control, so it hides the speed text,
        // the linked-device row and the bypass row. Lvs keeps the linked device and circulation.
        // Lfc drops smart air, circulation's indoor text, bypass and the child lock.
        if ("Lfa".equals(mType)) {
            ll_3328_des.setVisibility(View.VISIBLE);
            tv_wind_state.setVisibility(View.GONE);
            rl_relative_device.setVisibility(View.GONE);
            rl_bypass_valve.setVisibility(View.GONE);
            rl_air_circle.setVisibility(View.VISIBLE);
            tv_air_indoor_tem_3328.setVisibility(View.VISIBLE);
            tv_speed_stop_weight.setVisibility(View.GONE);
            tv_speed_stop.setVisibility(View.GONE);
            tv_air_indoor_tem.setVisibility(View.INVISIBLE);
        } else if ("Lvs".equals(mType)) {

            if (localDevs.size() == 0) {
                ll_smart_air.setVisibility(View.GONE);
            }
            tv_pm_value_bottom.setVisibility(View.VISIBLE);
            rl_relative_device.setVisibility(View.VISIBLE);
            rl_bypass_valve.setVisibility(View.GONE);
            rl_air_circle.setVisibility(View.VISIBLE);
        } else if ("Lfc".equals(mType)) {
            rl_relative_device.setVisibility(View.VISIBLE);
            ll_smart_air.setVisibility(View.GONE);
            tv_air_indoor_tem.setVisibility(View.INVISIBLE);
            rl_bypass_valve.setVisibility(View.GONE);
            rl_child_lock.setVisibility(View.GONE);
        }

        // The guide is posted so that it runs after layout, when ll_smart_air has an on-screen
        // rectangle to highlight. It is shown only when the smart-air row stayed visible.
        if (ll_smart_air.getVisibility() == View.VISIBLE) {
            device_detail_layout.post(() -> {
                showAddDevGuideView();
            });

        }

        // Item 0 is month and item 1 is year, which is how the listener below reads the index. If
        // the build throws, the error is printed and setup continues.
        try {
            animator_electric_button.addItem(new BottomItem(0, "月")).addItem(new BottomItem(0, "年")).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Switching tabs always reloads the chart at the current date and logs an analytics point
        // for Lfc or Lvs. The label is reset to "yyyy/MM" in both modes, and the open tooltip is
        // hidden.
        animator_electric_button.setItemSelectListener(type -> {
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            if (type == 1) {
                if ("Lfc".equals(mType)) {
                    BuryPointManager.getInstance().insertPoint(362, mIotId, mSubIotId, String.valueOf(mEndpoint));
                } else if ("Lvs".equals(mType)) {
                    BuryPointManager.getInstance().insertPoint(404, mIotId, mSubIotId, String.valueOf(mEndpoint));
                }
                getElectricData(TYPE_YEAR, date);
            } else {
                if ("Lfc".equals(mType)) {
                    BuryPointManager.getInstance().insertPoint(361, mIotId, mSubIotId, String.valueOf(mEndpoint));
                } else if ("Lvs".equals(mType)) {
                    BuryPointManager.getInstance().insertPoint(403, mIotId, mSubIotId, String.valueOf(mEndpoint));
                }
                getElectricData(TYPE_MONTH, date);
            }

            String currentDate_ = date.substring(0, 7).replace("-", "/");
            tv_electricity_date.setText(currentDate_);
            tv_electric_content.setVisibility(View.INVISIBLE);
        });
        // Runs before the cached attributes are applied, because attribute 4 handling changes
        // icons inside the circulation dialog that this method creates.
        initView();
        // Draws what an earlier visit cached, so the screen has a state before the attribute read
        // replies.
        if (list != null)
            updateMqttData(list);
        // The help dialogs for circulation and the bypass valve, opened from onViewClicked.
        customAirRemainDialog = new CustomRemainDialog(this, R.layout.custom_remain_air_circle_dialog);
        customValveRemainDialog = new CustomRemainDialog(this, R.layout.custom_remain_valve_dialog);
    }

    /**
     * Returns a new list of the cached devices whose type passes isEnvironmentSensorHavePm. The
     * list is empty when none match.
     */
    private List<JSONObject> filterShownDevices() {
        List<JSONObject> devices = DeviceStateCache.getInstance().getDevListCache();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject jsonObject : devices) {
            String subDevType = jsonObject.getString("type");
            if (DeviceUtils.isEnvironmentSensorHavePm(subDevType)) {
                list.add(jsonObject);
            }
        }
        return list;

    }

    /**
     * Reads the smart-air link for this device. If a link exists, it loads the switch state and
     * the linked sensor's ids and cached attributes. If there is none, an Lfa device links to
     * itself through setSmartAirData, and other types hide the indoor temperature. Every
     * successful reply ends in updateUI, even a failed one.
     */
    private void getSmartAirData() {
        HttpApi.get(LJKXinFengActivity.this, "https://iot.vendor.example/api/intelligence-air?airIotId=" + mIotId + "&airSubIotId=" + mSubIotId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject result = JSON.parseObject(response.body());
                if (result != null && result.getIntValue("code") == 200) {
                    if (result.getJSONObject("data") != null) {
                        smartAirData = result.getJSONObject("data");
                        if (smartAirData != null) {
                            // airSwitch 1 means smart air is on; any other value means off.
                            isOpenSmart = smartAirData.getIntValue("airSwitch") == 1;
                            envDeviceName = smartAirData.getString("envDeviceName");
                            envIotId = smartAirData.getString("envIotId");
                            envSubIotId = smartAirData.getString("envSubIotId");
                            envDeviceType = smartAirData.getString("envDeviceType");
                            // The linked sensor's attributes come only from the cache, keyed by
                            // its iotId plus subIotId. They are empty until that sensor has been
                            // read or has reported.
                            envMqttDeviceAttrs = DeviceStateCache.getInstance().getMqttDeviceAttrs(envIotId + envSubIotId);
                            tv_air_indoor_tem.setVisibility(View.VISIBLE);
                        } else {
                            if ("Lfa".equals(mType)) {
                                envIotId = mIotId;
                                envSubIotId = mSubIotId;
                                envDeviceType = mType;
                                envMqttDeviceAttrs = DeviceStateCache.getInstance().getMqttDeviceAttrs(envIotId + envSubIotId);
                                tv_air_indoor_tem.setVisibility(View.VISIBLE);
                            } else {
                                tv_air_indoor_tem.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        // An Lfa device with no link registers itself as its own environment
                        // sensor. setSmartAirData then posts the link and fetches it again.
                        if ("Lfa".equals(mType)) {
                            envIotId = mIotId;
                            envSubIotId = mSubIotId;
                            envDeviceType = mType;
                            envDeviceName = mData.getString("deviceName");
                            envMqttDeviceAttrs = DeviceStateCache.getInstance().getMqttDeviceAttrs(envIotId + envSubIotId);
                            tv_air_indoor_tem.setVisibility(View.VISIBLE);
                            setSmartAirData();
                        } else {
                            tv_air_indoor_tem.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    // A reply that cannot be parsed shows a generic failure toast; otherwise the
                    // server's message is shown.
                    showBottomToast(result == null ? "获取数据失败" : result.getString("message"));
                }
                updateUI();
            }

            @Override
            public void onError(Response<String> response) {
                // An error only dismisses loading. The screen keeps its last state and updateUI is
                // not called.
                dismissLoading();

            }
        });
    }

    /**
     * Posts the link between this air device and the chosen environment sensor. Any reply,
     * including a failed code, triggers a fresh getSmartAirData and a redraw.
     */
    private void setSmartAirData() {
        Map<String, Object> params = new HashMap<>();
        params.put("airDeviceName", mData.getString("deviceName"));
        params.put("airIotId", mIotId);
        params.put("airSubIotId", mSubIotId);
        params.put("envDeviceName", envDeviceName);
        params.put("envDeviceType", envDeviceType);
        params.put("envIotId", envIotId);
        params.put("envSubIotId", envSubIotId);
        HttpApi.post(this, "https://iot.vendor.example/api/intelligence-air", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject result = JSON.parseObject(response.body());
                if (result == null || result.getIntValue("code") != 200) {
                    showBottomToast(result == null ? "获取数据失败" : result.getString("message"));
                }
                // Fetches the link again so that smartAirData and the sensor fields match the
                // server.
                getSmartAirData();
                updateUI();
                // For Lfa, this also sends a smart-air toggle, which asks for the inverse of
                // isOpenSmart as it stands now, before the fetch above has replied.
                if ("Lfa".equals(mType)) {
                    setSmartAirSwitch();
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Requests favourites of type 3 for endpoint 1 in the current home, and shows the speed value
     * and how many times it was set.
     */
    private void getUserFavorite() {
        Map<String, Object> params = new HashMap<>();
        params.put("subDevId", mSubIotId);
        params.put("devId", mIotId);
        params.put("type", 3);
        params.put("endpoint", 1);
        params.put("homeId", getHomeId());
        HttpApi.post(this, "https://iot.vendor.example/api/user/device/user-favourite", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject result = JSON.parseObject(response.body());
                if (result != null && result.getIntValue("code") == 200) {
                    JSONArray jsonArray = result.getJSONArray("data");

                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Values 1, 2 and 3 map to the low, mid and high labels. If several type-3
                        // entries arrive, the last one wins.
                        if (jsonObject.getIntValue("favType") == 3) {
                            if ("1".equals(jsonObject.getString("value")))
                                tv_most_like_speed.setText("低速");
                            if ("2".equals(jsonObject.getString("value")))
                                tv_most_like_speed.setText("中速");
                            if ("3".equals(jsonObject.getString("value")))
                                tv_most_like_speed.setText("高速");
                            String time = jsonObject.getIntValue("times") + "";
                            SpannableString spannableString = new SpannableString("7天内共设置 " + time + " 次");
                            // The prefix "7天内共设置 " is 7 characters long, so the span starts at
                            // index 7 and colours only the count. For example, times = 12 colours
                            // indices 7–8.
                            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LJKXinFengActivity.this, R.color.black)), 7, 7 + time.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv_most_like_times.setTextColor(0xff999999);
                            tv_most_like_times.setText(spannableString);

                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Asks the server to flip smart air and logs an analytics point for Lfc or Lvs. The local flag
     * changes only on a 200 reply; otherwise the switch is set back to the flag's value.
     */
    private void setSmartAirSwitch() {
        if ("Lfc".equals(mType)) {
            BuryPointManager.getInstance().insertPoint(isOpenSmart ? 364 : 363, mIotId, mSubIotId, String.valueOf(mEndpoint));
        } else if ("Lvs".equals(mType)) {
            BuryPointManager.getInstance().insertPoint(isOpenSmart ? 406 : 405, mIotId, mSubIotId, String.valueOf(mEndpoint));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("airIotId", mIotId);
        params.put("airSubIotId", mSubIotId);
        // Sends the inverse of the current flag: "0" turns it off when it is on, and "1" turns it
        // on when it is off.
        params.put("airSwitch", isOpenSmart ? "0" : "1");
        params.put("operator", IApplication.getNICK());
        HttpApi.put(this, "https://iot.vendor.example/api/intelligence-air/switch", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject result = JSON.parseObject(response.body());
                if (result != null && result.getIntValue("code") == 200) {
                    // The local state changes only after the server accepts, and updateUI then
                    // redraws the switch and the speed bar's enabled state.
                    isOpenSmart = !isOpenSmart;
                    updateUI();
                } else {
                    showBottomToast(result == null ? "设置失败" : result.getString("message"));
                    sw_smart_air.setChecked(isOpenSmart);
                }
            }

            @Override
            public void onError(Response<String> response) {
                showBottomToast("设置失败");
                sw_smart_air.setChecked(isOpenSmart);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the record from the device cache so the title shows the cached name. The key
        // concatenates iotId, subIotId and the server endpoint; for example, an endpoint of 1 adds
        // "1" to the end.
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId + mSubIotId + mEndpointFromServer);
        comm_control_title.setText(mData.getString("deviceName"));
    }

    /**
     * 读取设备当前属性
     */
    private void getAirRunStateSwitch() {
        // Reads attributes 1 to 8 of service 302 on endpoint 1 in a single request. updateMqttData
        // handles each entry by its attrId, so the order of the entries in the reply does not
        // matter.
        List<Map<String, Object>> devAttrs = new ArrayList<>();

        Map<String, Object> params = new HashMap<>();
        params.put("endpoint", mEndpoint);
        params.put("svcId", mSvcId);
        params.put("attrId", "1");
        devAttrs.add(params);

        Map<String, Object> params02 = new HashMap<>();
        params02.put("endpoint", mEndpoint);
        params02.put("svcId", mSvcId);
        params02.put("attrId", "3");
        devAttrs.add(params02);

        Map<String, Object> params03 = new HashMap<>();
        params03.put("endpoint", mEndpoint);
        params03.put("svcId", mSvcId);
        params03.put("attrId", "2");
        devAttrs.add(params03);

        Map<String, Object> params04 = new HashMap<>();
        params04.put("endpoint", mEndpoint);
        params04.put("svcId", mSvcId);
        params04.put("attrId", "6");
        devAttrs.add(params04);

        Map<String, Object> params05 = new HashMap<>();
        params05.put("endpoint", mEndpoint);
        params05.put("svcId", mSvcId);
        params05.put("attrId", "4");
        devAttrs.add(params05);

        Map<String, Object> params06 = new HashMap<>();
        params06.put("endpoint", mEndpoint);
        params06.put("svcId", mSvcId);
        params06.put("attrId", "5");
        devAttrs.add(params06);

        Map<String, Object> params07 = new HashMap<>();
        params07.put("endpoint", mEndpoint);
        params07.put("svcId", mSvcId);
        params07.put("attrId", "8");
        devAttrs.add(params07);

        Map<String, Object> params08 = new HashMap<>();
        params08.put("endpoint", mEndpoint);
        params08.put("svcId", mSvcId);
        params08.put("attrId", "7");
        devAttrs.add(params08);

        // The response fills the cache and is drawn as a report is. An empty response leaves the
        // cache and the screen as they were.
        MqttApp.getInstance().getDeviceManager().readAttribute(mIotId, mSubIotId, devAttrs, (code, data) -> {
            if (data != null && data.size() > 0) {
                DeviceStateCache.getInstance().setMqttDeviceAttrs(mIotId + mSubIotId, data);
                updateMqttData(data);
            }
        });
    }


    /**
     * Sets up the speed bar and the circulation bottom sheet. It must run before any attribute 4
     * update, because those updates change the sheet's icons.
     */
    private void initView() {
        // Lfa's scale starts at 20, with a spacing setting of 3; other types start at 0. All types
        // end at 60, so each speed level is 20 units.
        if ("Lfa".equals(mType)) {
            wind_device_progressbar.setMinValue(20);
            wind_device_progressbar.setSpacingNum(3);
        } else {
            wind_device_progressbar.setMinValue(0);
        }
        wind_device_progressbar.setMaxValue(60);
        wind_device_progressbar.setShowScale(false);
        wind_device_progressbar.setBackgroundColor(0xFFE5E5E5);
        wind_device_progressbar.setSecondBackgroundColor(SkinCompatResources.getColor(this, R.color.common));
        wind_device_progressbar.setDotColor(SkinCompatResources.getColor(this, R.color.common));
        wind_device_progressbar.setThumbEnableColor(SkinCompatResources.getColor(this, R.color.common));
        wind_device_progressbar.setThumbUnEnableColor(0xFFE5E5E5);
        wind_device_progressbar.setTxtColor(0xff999999);
        wind_device_progressbar.setIsDrawPoint(false);
        // Runs when the user finishes dragging. It logs an analytics point for Lfc only.
        wind_device_progressbar.setOnTrackListener(value -> {
            Log.e("progress", value + "");
            if ("Lfc".equals(mType)) {
                BuryPointManager.getInstance().insertPoint(360, mIotId, mSubIotId, String.valueOf(mEndpoint));
            }
            // Rounds to the nearest level and rounds a remainder of exactly 10 down. For example,
            // 35 gives 1 remainder 15, which becomes level 2 at 40; 30 gives 1 remainder 10, which
            // stays level 1 at 20.
            int result = value / 20;
            if (value % 20 > 10) {
                result++;
            }
            // Snaps the thumb to the level right away. The next report then sets the value again
            // through updateUI.
            wind_device_progressbar.setCurValue(result * 20);
            setAirPatternSpeed(result);
        });
        // Outer sends circulation value "1" and inner sends "0". Each choice closes the sheet, and
        // the icons change only when attribute 4 is reported.
        mCircleBottomDialog = new Dialog(LJKXinFengActivity.this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(LJKXinFengActivity.this).inflate(
                R.layout.dialog_content_choose_xf_circle, null);
        mCircleBottomDialog.setContentView(contentView);
        iv_choose_inner_circle = contentView.findViewById(R.id.iv_choose_inner_circle);
        iv_choose_out_circle = contentView.findViewById(R.id.iv_choose_out_circle);
        iv_choose_out_circle.setOnClickListener(view -> {
            setAirCircle("1");
            mCircleBottomDialog.dismiss();
        });
        iv_choose_inner_circle.setOnClickListener(view -> {
            setAirCircle("0");
            mCircleBottomDialog.dismiss();
        });

        // Inflating with a null parent attaches no layout params, so these are read only after
        // setContentView has placed the view in the dialog. They are then widened to the full
        // screen width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        if (mCircleBottomDialog.getWindow() != null) {
            mCircleBottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            mCircleBottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        }
    }

    /**
     * 开
     */
    private void openFan() {
        // Command 1 with value "1" switches the device on.
        List<Map<String, Object>> params = new ArrayList<>();
        Map<String, Object> subParams = new HashMap<>();
        subParams.put("endpoint", mEndpoint);
        subParams.put("cmdId", "1");
        subParams.put("cmdValue", "1");
        subParams.put("svcId", mSvcId);
        params.add(subParams);
        // This is the only command callback that sets state. It sets isOpenSwitch whatever code
        // comes back, but does not redraw; the screen follows the next report.
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, params, (code, results) -> isOpenSwitch = true);
    }

    /**
     * 关
     */
    private void closeFan() {
        // Command 1 with value "0" switches the device off. The flag and the screen change only
        // when attribute 1 is reported.
        List<Map<String, Object>> params = new ArrayList<>();
        Map<String, Object> subParams = new HashMap<>();
        subParams.put("endpoint", mEndpoint);
        subParams.put("cmdId", "1");
        subParams.put("cmdValue", "0");
        subParams.put("svcId", mSvcId);
        params.add(subParams);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, params, (code, results) -> {
        });
    }

    /**
     * 设置内外循环
     *
     * @param model 0 内循环，1 外循环
     */
    private void setAirCircle(String model) {
        List<Map<String, Object>> params = new ArrayList<>();
        Map<String, Object> subParams = new HashMap<>();
        subParams.put("endpoint", mEndpoint);
        // Uses the same command id as setByPassValve, and attribute 4 drives both the bypass
        // switch and the circulation icons.
        subParams.put("cmdId", "4"); // 0x04为风向（内外循环）
        subParams.put("cmdValue", model);
        subParams.put("svcId", mSvcId);
        params.add(subParams);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, params, (code, results) -> {
        });
    }

    /**
     * 调整风速
     *
     * @param speed
     */
    private void setAirPatternSpeed(int speed) {
        // Sends a speed level of 0 to 3 as command 3. Unlike the other commands, it goes through
        // sendCmdSpeedRequest.
        List<Map<String, Object>> params = new ArrayList<>();
        Map<String, Object> subParams = new HashMap<>();
        subParams.put("endpoint", mEndpoint);
        subParams.put("cmdId", "3");
        subParams.put("cmdValue", speed + "");
        subParams.put("svcId", mSvcId);
        params.add(subParams);
        MqttApp.getInstance().getDeviceManager().sendCmdSpeedRequest(mIotId, mSubIotId, params, (code, results) -> {
        });
    }

    /**
     * 调整模式
     *
     * @param model
     */
    private void setAirPatternMode(int model) {

        List<Map<String, Object>> params = new ArrayList<>();
        Map<String, Object> subParams = new HashMap<>();
        subParams.put("endpoint", mEndpoint);
        subParams.put("cmdId", "2");
        subParams.put("cmdValue", model + ""); // 1 手动   2 自动
        subParams.put("svcId", mSvcId);
        params.add(subParams);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, params, (code, results) -> {
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent event) {
        if (event != null && event.getData() != null) {
            MhsProtocolBO mqttBO = event.getData();
            JSONArray body = JSON.parseArray(JSON.toJSONString(mqttBO.getBody()));
            if (body == null || body.size() == 0) {
                return;
            }
            JSONObject bodyJSONObject = body.getJSONObject(0);
            // Only reports that pass all three checks are drawn and cached: the behavior value
            // 0x67, a uuid equal to mSubIotId, and endpoint 1. Only the body's first element is
            // used.
            List<JSONObject> list = new ArrayList<>();
            list.add(bodyJSONObject);
            //上报设备的id
            String uuid = mqttBO.getUuid();
            //状态上报
            if (mqttBO.getBehavior() == 0x67 && uuid.equals(mSubIotId) && bodyJSONObject.getIntValue("endpoint") == mEndpoint) {
                // Draws the report first, then stores it under the same key the attribute read
                // uses.
                updateMqttData(list);
                DeviceStateCache.getInstance().setMqttDeviceAttrs(mIotId + mSubIotId, list);
            }
        }
    }

    /**
     * Applies a list of attributes to the state fields and the sensor views, then calls updateUI
     * once. It does nothing once the activity is finishing.
     */
    private void updateMqttData(List<JSONObject> data) {
        if (isFinishing())
            return;
        for (int i = 0; i < data.size(); i++) {
            JSONObject obj = data.get(i);
            String attrid = StringUtils.parseString(obj.getString("attrId"), "");
            String value = StringUtils.parseString(obj.getString("attrValue"), "");
            // Attribute 1 is power. Only "0" and "1" change the flag; any other value leaves it as
            // it was.
            if (attrid.equals("1")) {
                if (value.equals("0")) {
                    isOpenSwitch = false;
                } else if (value.equals("1")) {
                    isOpenSwitch = true;
                }
            } else if (attrid.equals("2")) {
            } else if (attrid.equals("3")) {
                // An empty speed value returns from the whole method. Later entries are skipped
                // and updateUI is not called.
                if (TextUtils.isEmpty(value)) {
                    return;
                }
                // The speed value must be an integer string. Values outside 0–3 leave
                // mCurrentSpeed unchanged.
                int mode = Integer.parseInt(value);
                if (mode == 0) {
                    mCurrentSpeed = SPEED_OFF;
                } else if (mode == 1) {
                    mCurrentSpeed = SPEED_SLOW;
                } else if (mode == 2) {
                    mCurrentSpeed = SPEED_MID;
                } else if (mode == 3) {
                    mCurrentSpeed = SPEED_HIGH;
                }
            } else if (attrid.equals("4")) {
                // Attribute 4 sets the bypass flag to true only for "1". For Lfa and Lvs it also
                // chooses the circulation icons: "0" is inner, and any other value is outer.
                isOpenByPass = "1".equals(value);
                if ("Lfa".equals(mType)) {
                    if ("0".equals(value)) {
                        iv_choose_inner_circle.setImageResource(R.mipmap.icon_xf_inner_circle_check);
                        iv_choose_inner_circle.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
                        iv_choose_out_circle.setColorFilter(null);
                        iv_choose_out_circle.setImageResource(R.mipmap.icon_xf_out_circle);
                        tv_air_circle.setText("内循环");
                        iv_air_circle.setImageResource(R.mipmap.icon_air_inner_circle);
                    } else {
                        iv_choose_inner_circle.setImageResource(R.mipmap.icon_xf_inner_circle);
                        iv_choose_out_circle.setImageResource(R.mipmap.icon_xf_out_circle_check);
                        iv_choose_out_circle.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
                        iv_choose_inner_circle.setColorFilter(null);
                        tv_air_circle.setText("外循环");
                        iv_air_circle.setImageResource(R.mipmap.icon_air_out_circle);
                    }
                }

                // Lvs uses its own icon set for the same two states.
                if ("Lvs".equals(mType)) {
                    if ("0".equals(value)) {
                        iv_choose_inner_circle.setImageResource(R.mipmap.icon_air_inner_circle_3301);
                        iv_choose_inner_circle.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
                        iv_choose_out_circle.setColorFilter(null);
                        iv_choose_out_circle.setImageResource(R.mipmap.icon_xf_out_circle_3301);
                        tv_air_circle.setText("内循环");
                        iv_air_circle.setImageResource(R.mipmap.icon_air_inner_circle_3301_min);
                    } else {
                        iv_choose_inner_circle.setImageResource(R.mipmap.icon_xf_inner_circle_check_3301);
                        iv_choose_out_circle.setImageResource(R.mipmap.icon_air_out_circle_3301);
                        iv_choose_out_circle.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
                        iv_choose_inner_circle.setColorFilter(null);
                        tv_air_circle.setText("外循环");
                        iv_air_circle.setImageResource(R.mipmap.icon_air_out_circle_3301_min);
                    }
                }

            } else if (attrid.equals("6")) {
                // Attribute 6 is the child lock, true only for "1".
                isOpenChildLock = "1".equals(value);
            } else if (attrid.equals("5")) {
                // Attribute 5 is the indoor temperature. The value must parse as a float for the
                // comfort label; the raw text is shown with ℃ added.
                innerTemp = value + "℃";
                tv_air_indoor_tem.setText("室内温度:" + value + "℃");
                tv_temp_value_3328.setText(value);
                tv_temp_state.setText("温度 " + ComfortableSectionUtils.setTemperatureText(Float.parseFloat(value)));
            } else if (attrid.equals("7")) {
                // Attribute 7 is humidity, shown as given and labelled through setHumidityText.
                tv_humidity_value_3328.setText(value);
                tv_hum_state.setText("湿度 " + ComfortableSectionUtils.setHumidityText(Float.parseFloat(value)));
            } else if (attrid.equals("8")) {
                tv_pm_value_3328.setText(value);
                // Checked from the highest band down, so each reading gets exactly one label. For
                // example, 80 fails the 250, 150 and 115 checks and matches 75, giving "PM2.5
                // 轻度污染".
                if (Float.parseFloat(value) >= 250f) {
                    tv_ppm_pm.setText("PM2.5 严重污染");
                } else if (Float.parseFloat(value) >= 150f) {
                    tv_ppm_pm.setText("PM2.5 重度污染");
                } else if (Float.parseFloat(value) >= 115f) {
                    tv_ppm_pm.setText("PM2.5 中度污染");
                } else if (Float.parseFloat(value) >= 75f) {
                    tv_ppm_pm.setText("PM2.5 轻度污染");
                } else if (Float.parseFloat(value) >= 35f) {
                    tv_ppm_pm.setText("PM2.5 良");
                } else {
                    tv_ppm_pm.setText("PM2.5 优");
                }

            }
        }
        // A single redraw after all entries have been applied.
        updateUI();
    }

    /**
     * Redraws the whole screen from the state fields. While the device is off, every control is
     * disabled and the off colour is shown. While it is on, the controls are enabled, except that
     * the speed bar stays disabled while smart air is on.
     */
    private void updateUI() {
        if (!isOpenSwitch) {
            iv_switch.setImageResource(R.mipmap.icon_close_190);
            tv_switch.setText("已关闭");
            wind_device_progressbar.setIsEnabled(false);
            qq_view.setStatic(true);
            isOpenSwitch = false;
            iv_switch.setImageResource(R.mipmap.icon_close_190);
            device_detail_layout.setBackgroundColor(mBgColor[mCloseColor]);
            sw_smart_air.setEnabled(false);
            tv_smart_air_device.setEnabled(false);
            tv_smart_air_title.setEnabled(false);
            tv_smart_air_pic_des.setEnabled(false);
            rl_relative_device.setEnabled(false);
            sw_child_lock.setEnabled(false);
            sw_bypass_valve.setEnabled(false);

        } else {
            sw_child_lock.setEnabled(true);
            sw_bypass_valve.setEnabled(true);
            iv_switch.setImageResource(R.mipmap.icon_open_190);
            tv_switch.setText("已开启");
            qq_view.setStatic(false);
            wind_device_progressbar.setIsEnabled(true);
            device_detail_layout.setBackgroundColor(mBgColor[mOpenColor]);
            sw_smart_air.setEnabled(true);
            tv_smart_air_device.setEnabled(true);
            tv_smart_air_title.setEnabled(true);
            tv_smart_air_pic_des.setEnabled(true);
            rl_relative_device.setEnabled(true);
            // With smart air on, the speed bar is locked and only shows the reported speed.
            if (isOpenSmart) {
                sw_smart_air.setChecked(true);
                wind_device_progressbar.setIsEnabled(false);
            } else {
                sw_smart_air.setChecked(false);
                wind_device_progressbar.setIsEnabled(true);
            }
        }
        // These run whether the device is on or off, so the switches always match the last
        // reported state.
        sw_bypass_valve.setChecked(isOpenByPass);
        sw_child_lock.setChecked(isOpenChildLock);

        // Level times 20; for example, level 2 puts the thumb at 40.
        wind_device_progressbar.setCurValue(mCurrentSpeed * 20);

        // With no linked sensor data, or for Lfa, the speed text goes into both the wind and PM
        // text views. Otherwise the PM view shows the sensor's reading and the speed moves to
        // tv_pm_value_bottom.
        if (envMqttDeviceAttrs == null || envMqttDeviceAttrs.size() == 0 || "Lfa".equals(mType)) {
            if (mCurrentSpeed == SPEED_OFF) {
                tv_wind_state.setText("停止");
                tv_pm_value.setText("停止");
            }
            if (mCurrentSpeed == SPEED_SLOW) {
                tv_wind_state.setText("低速");
                tv_pm_value.setText("低速");
            }
            if (mCurrentSpeed == SPEED_MID) {
                tv_wind_state.setText("中速");
                tv_pm_value.setText("中速");
            }
            if (mCurrentSpeed == SPEED_HIGH) {
                tv_wind_state.setText("高速");
                tv_pm_value.setText("高速");
            }

        } else {
            // The sensor type is resolved from its ids when the server did not provide one.
            if (TextUtils.isEmpty(envDeviceType)) {
                envDeviceType = DeviceUtils.findTypeFromDevId(envIotId, envSubIotId);
            }
            // Only sensor type "Og" is drawn here. Any other type leaves the speed and PM texts as
            // they were.
            if ("Og".equals(envDeviceType)) {
                String pmDes;
                String PmValue = "0";
                int pm;
                int size = envMqttDeviceAttrs.size();
                // Takes the value of service 11, attribute 2; if several entries match, the last
                // one wins. It stays "0" when there is no such entry.
                for (int i = 0; i < size; i++) {
                    if ("11".equals(envMqttDeviceAttrs.get(i).getString("svcId")) &&
                            "2".equals(envMqttDeviceAttrs.get(i).getString("attrId"))) {
                        PmValue = envMqttDeviceAttrs.get(i).getString("attrValue");
                    }
                }
                tv_pm_state.setVisibility(View.VISIBLE);
                tv_pm_unit.setVisibility(View.VISIBLE);
                // Pads the value to three digits. For example, "7" becomes "007" and "42" becomes
                // "042", while "120" is left unchanged.
                String pmText = new BigDecimal(PmValue).stripTrailingZeros().toPlainString();
                if (pmText.length() == 1) {
                    pmText = "00" + pmText;
                }
                if (pmText.length() == 2) {
                    pmText = "0" + pmText;
                }
                // The leading zeros are dimmed. The same span object is set twice for "00…", and
                // setting an existing span again moves it, so it ends up covering both zeros.
                SpannableString spannableStringPM = new SpannableString(pmText);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(LJKXinFengActivity.this, R.color.white_half));
                if (pmText.startsWith("0")) {
                    spannableStringPM.setSpan(foregroundColorSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (pmText.startsWith("00")) {
                    spannableStringPM.setSpan(foregroundColorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (!"Lfa".equals(mType)) {
                    tv_pm_value.setText(spannableStringPM);
                }
                // Must be an integer string to parse here.
                pm = Integer.parseInt(PmValue);
                // Bands: under 35 优, 35–74 良, 75–114 轻度污染, 115–149 中度污染, 150–249 重度污染, 250 and
                // above 严重污染. Attribute 8 in updateMqttData uses the same thresholds.
                if (pm < 35) {
                    pmDes = "优";
                } else if (pm >= 250) {
                    pmDes = "严重污染";
                } else if (pm >= 35 && pm < 75) {
                    pmDes = "良";
                } else if (pm >= 75 && pm < 115) {
                    pmDes = "轻度污染";
                } else if (pm >= 115 && pm < 150) {
                    pmDes = "中度污染";
                } else if (pm >= 150 && pm < 250) {
                    pmDes = "重度污染";
                } else {
                    pmDes = "优";
                }

                // Both the state text and the PM line use the band label chosen above.
                tv_pm_state.setText("室内空气 " + pmDes);
                tv_ppm_pm.setText("PM2.5 " + pmDes);
                // With sensor data shown, the speed label moves to the bottom PM text view.
                if (mCurrentSpeed == SPEED_OFF) {
                    tv_wind_state.setText("停止");
                    tv_pm_value_bottom.setText("停止");
                }
                if (mCurrentSpeed == SPEED_SLOW) {
                    tv_wind_state.setText("低速");
                    tv_pm_value_bottom.setText("低速");
                }
                if (mCurrentSpeed == SPEED_MID) {
                    tv_wind_state.setText("中速");
                    tv_pm_value_bottom.setText("中速");
                }
                if (mCurrentSpeed == SPEED_HIGH) {
                    tv_wind_state.setText("高速");
                    tv_pm_value_bottom.setText("高速");
                }
            }
        }
        // Shows the linked sensor's name, looked up from its sub-device id and type.
        if (!TextUtils.isEmpty(envSubIotId)) {
            tv_smart_air_device.setText(DeviceUtils.findNameFromDevId(envSubIotId, envDeviceType, ""));
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initialize, so reports stop once the screen is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.comm_control_back_btn, R.id.comm_control_detail_btn, R.id.iv_switch, R.id.rl_tieshi,
            R.id.sw_child_lock, R.id.sw_smart_air, 2131296998,
            R.id.tv_air_circle_help, R.id.tv_air_circle, R.id.iv_air_circle, R.id.sw_bypass_valve,
            R.id.rl_relative_device, R.id.tv_smart_air_device, R.id.tv_electricity_date, R.id.iv_electricity_tip, R.id.rl_history_view,
            R.id.tv_bypass_valve, R.id.tv_child_lock, R.id.tv_air_indoor_tem_3328, R.id.tv_air_indoor_tem,
            R.id.tv_device_state
    })
    public void onViewClicked(View view) {
        // Toggles only send commands or open screens and dialogs. Switch and circulation states
        // change when the device reports back.
        switch (view.getId()) {
            case R.id.comm_control_back_btn:
                finish();
                break;
            case R.id.comm_control_detail_btn:
                // Opens the detail screen with the current record. onResume then reloads the title
                // from the cache.
                WifiDeviceDetailActivity.skipActivity(LJKXinFengActivity.this, mData.toJSONString(), 1);
                break;
            case R.id.iv_air_circle:
            case R.id.tv_air_circle:
                // The sheet's icons already show the last reported circulation mode.
                mCircleBottomDialog.show();
                break;
            case R.id.rl_history_view:
            case R.id.iv_electricity_tip:
                // Shows or hides the chart panel, its divider and the layout's chart area
                // together, and swaps the arrow icon to match.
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
            case R.id.iv_switch:
                // Sends the opposite of the last known power state.
                if (isOpenSwitch) {
                    closeFan();
                } else {
                    openFan();
                }
                break;
            case R.id.rl_relative_device:
            case R.id.tv_smart_air_device:
                // The chosen sensor comes back in onActivityResult under RELATIVE_CODE.
                RelativeDeviceSelectActivity.skipActivity(this, RELATIVE_CODE);

                break;
            case R.id.rl_tieshi:
                if ("Lfc".equals(mType)) {
                    BuryPointManager.getInstance().insertPoint(365, mIotId, mSubIotId, String.valueOf(mEndpoint));
                } else if ("Lvs".equals(mType)) {
                    BuryPointManager.getInstance().insertPoint(407, mIotId, mSubIotId, String.valueOf(mEndpoint));
                }
                // Logs an analytics point for Lfc or Lvs, then opens the tips page.
                ReadOnlyWebActivity.skipActivity(this, "使用贴士", "https://iot.vendor.example/iot/tipsForXinFeng");
                break;
            case R.id.sw_bypass_valve:
                // The switch's checked state is reset from isOpenByPass by the next updateUI.
                setByPassValve();
                break;
            case R.id.sw_child_lock:
                // The first tap shows how to use the lock on the panel and stores a flag so the
                // hint appears once. The command is sent whether or not the hint is shown.
                boolean tip = SpUtils.getInstance().getBoolean("child_lock_tip_airmachine", false);
                if (!tip) {
                    // 儿童锁动作引導
                    IOTDialog.showOneBtnDialog(LJKXinFengActivity.this, "提示", "开机状态下，同时长按面板▲▼键5秒，可以打开/关闭儿童锁。", "我知道了", () -> {
                    });
                    SpUtils.getInstance().setBoolean("child_lock_tip_airmachine", true);
                }
                setChildLockSwitch();
                break;
            case R.id.sw_smart_air:
                // With no link, Lfa keeps the switch checked, and other types open sensor
                // selection with the switch unchecked. With a link, the server toggle decides the
                // final state.
                if (smartAirData == null) {
                    if ("Lfa".equals(mType)) {
                        sw_smart_air.setChecked(true);
                    } else {
                        RelativeDeviceSelectActivity.skipActivity(this, RELATIVE_CODE);
                        sw_smart_air.setChecked(false);
                    }

                } else {
                    setSmartAirSwitch();
                }

                break;
            case R.id.tv_air_circle_help:
                customAirRemainDialog.show();
                break;
            case R.id.tv_air_indoor_tem_3328:
            case R.id.tv_air_indoor_tem:
                // The help text depends on whether a sensor is linked, that is, whether
                // envSubIotId is set.
                IOTDialog.showOneBtnDialog(LJKXinFengActivity.this, "提示", TextUtils.isEmpty(envSubIotId) ? "指新风智控面板内置传感器检测到的温度值，仅供参考。" : "面板上显示的环境指标为联动的传感器检测到的结果，仅供参考。", "我知道了", () -> {
                });

                break;
            case R.id.tv_bypass_valve:
                customValveRemainDialog.show();
                break;
            case R.id.tv_child_lock:
                // 儿童锁动作引導

                IOTDialog.showOneBtnDialog(LJKXinFengActivity.this, "提示", "开机状态下，同时长按面板▲▼键5秒，可以打开/关闭儿童锁。", "我知道了", () -> {
                });
                break;
            case R.id.tv_device_state:
                // The reset menu opens only while the label reads "建议保养", which
                // getDeviceRunTimeSum sets.
                if ("建议保养".equals(tv_device_state.getText().toString())) {
                    showStateResetDialog();
                }

                break;
            case R.id.tv_electricity_date:
                // The first part of the label is always the year, whether it reads "yyyy" or
                // "yyyy/MM"; the second part is the month.
                String currentDates[] = tv_electricity_date.getText().toString().split("/");
                // Month mode preselects the year and month wheels from the label.
                if (mCurrentTypeElectric == TYPE_MONTH) {
                    mCurrentType = TYPE_MONTH;
                    mDatePicker.getPreWheelPicker().setSelectedItemPosition(mDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(currentDates[0])));
                    mDatePicker.getMedWheelPicker().setSelectedItemPosition(mDatePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(currentDates[1])));
                    mDatePicker.setWheelType(TYPE_MONTH);
                } else if (mCurrentTypeElectric == TYPE_YEAR) {
                    mCurrentType = TYPE_YEAR;
                    mDatePicker.setWheelType(TYPE_YEAR);
                    // Year mode preselects only the year wheel.
                    mDatePicker.getPreWheelPicker().setSelectedItemPosition(mDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(currentDates[0])));
                }
                // The open tooltip is hidden because the chart is about to reload.
                tv_electric_content.setVisibility(View.INVISIBLE);
                mDatePicker.showPopupWindow();
                break;
        }
    }

    /**
     * 内置阀门开关
     */
    private void setByPassValve() {
        List<Map<String, Object>> params = new ArrayList<>();
        Map<String, Object> subPrams = new HashMap<>();
        subPrams.put("endpoint", mEndpoint);
        subPrams.put("cmdId", "4");
        // Command 4 with the inverse of isOpenByPass. The flag changes only when attribute 4 is
        // reported.
        subPrams.put("cmdValue", isOpenByPass ? "0" : "1");
        subPrams.put("svcId", mSvcId);
        params.add(subPrams);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, params, (code, results) -> {
        });
    }


    /**
     * 设置儿童锁开关
     */
    private void setChildLockSwitch() {
        List<Map<String, Object>> params = new ArrayList<>();

        Map<String, Object> subPrams = new HashMap<>();
        subPrams.put("endpoint", mEndpoint);
        subPrams.put("cmdId", "6");
        // Command 6 with the inverse of isOpenChildLock. The flag changes only when attribute 6 is
        // reported.
        subPrams.put("cmdValue", isOpenChildLock ? "0" : "1");
        subPrams.put("svcId", mSvcId);
        params.add(subPrams);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, params, (code, results) -> {
        });

    }


    /**
     * Offers a maintenance reset or a call to support. The reset asks for confirmation first.
     */
    private void showStateResetDialog() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext, new String[]{"已保养过,状态重置", "联系客服"}, null);
        actionSheetDialog.setOnOperItemClickL((adapterView, view, i, l) -> {
            actionSheetDialog.dismiss();
            // A confirmed reset records the hours rounded down to whole thousands, with click
            // source 2.
            if (i == 0) {
                IOTDialog.showTwoBtnDialog(LJKXinFengActivity.this, "提示", "新风机累计工作时长每超过2000小时，建议清洗保养，如已保养，可重置设备状态，设备状态将恢复为“正常运行”，请确认是否要重置？", "取消", "确定", () -> {
                }, () -> {
                    if (mTimeSumData != null) {
                        String remain = StringUtils.parseEmptyString(mTimeSumData.getString("totalHours"), "0");
                        // The cast applies to the float, and the division is then done on ints.
                        // For example, 2345.6 becomes 2345, then 2, then 2000.
                        int hours = (int) Float.valueOf(remain).floatValue() / 1000 * 1000;
                        clickRemainDialog(2, String.valueOf(hours));
                    }
                });

            } else if (i == 1) {
                // The second item opens the support phone dialog.
                confirDia();
            }
        });
        actionSheetDialog.isTitleShow(false).lvBgColor(0xffffffff).cancelText(SkinCompatResources.getColor(this, R.color.common))
                .itemTextColor(0xff333333)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from sensor selection is handled.
        if (resultCode == Activity.RESULT_OK && requestCode == RELATIVE_CODE) {
            if (data != null) {
                envIotId = data.getStringExtra("environmentIotId");
                envSubIotId = data.getStringExtra("environmentSubIotId");
                envDeviceName = data.getStringExtra("envDeviceName");
                envDeviceType = data.getStringExtra("envDeviceType");
                // An empty sensor id stops here, after the fields have already been copied.
                if (TextUtils.isEmpty(envIotId))
                    return;
                tv_smart_air_device.setText(envDeviceName);
                // Posts the new link, which fetches the link again and redraws the screen.
                setSmartAirData();
            }

        }

    }


    /**
     * Loads total run hours and the last acknowledged hour mark. It marks the device "建议保养" and
     * shows the cleaning reminder when the thresholds are reached.
     */
    private void getDeviceRunTimeSum() {
        Map<String, Object> param = new HashMap<>();
        param.put("subIotId", mSubIotId);
        param.put("iotId", mIotId);
        param.put("uuid", getUUID());
        HttpApi.post(LJKXinFengActivity.this, "https://iot.vendor.example/api/user/device/subDevice/time", param, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject body = JSON.parseObject(response.body());
                if (body != null && body.getIntValue("code") == 200) {
                    mTimeSumData = body.getJSONObject("data");
                    // totalHours defaults to "0", and clickType defaults to "0" for the
                    // acknowledged mark.
                    String remain = StringUtils.parseEmptyString(mTimeSumData.getString("totalHours"), "0");
                    String tip = StringUtils.parseString(mTimeSumData.getString("clickType"), "0");

                    // With maintainStatus 0 and 2000 or more hours, the label turns red and reads
                    // "建议保养", which makes it a tap target.
                    if (mTimeSumData.getIntValue("maintainStatus") == 0) {
                        if (Float.parseFloat(remain) >= 2000) {
                            tv_device_state.setTextColor(ContextCompat.getColor(LJKXinFengActivity.this, R.color.red));
                            tv_device_state.setText("建议保养");
                        }
                    }
                    // The reminder fires when at least 2000 hours have passed since the
                    // acknowledged mark. For example, 4100 total with 2000 acknowledged gives
                    // 2100, so the reminder shows.
                    if (Float.parseFloat(remain) - Float.parseFloat(tip) >= 2000) {
                        showRemainDialog(remain);
                    }

                    // The total is shown as the server sent it.
                    tv_sum_time.setText("约" + remain + "小时");

                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Asks the user to arrange cleaning. Declining records the hours rounded down to a multiple of
     * 2000 with click source 1; accepting opens the support call dialog.
     */
    private void showRemainDialog(String sum) {
        // Integer division after the cast. For example, 4100 becomes 2, then 4000, and 3999
        // becomes 1, then 2000.
        int remain = (int) Float.parseFloat(sum) / 2000 * 2000;
        IOTDialog.showTwoBtnDialog(LJKXinFengActivity.this, null, "新风机已累计工作约" + sum + "小时啦，为确保新风机的空气处理质量，建议您及时联系客服清洗滤网或提供保养服务。", "暂不需要", "联系客服", () -> clickRemainDialog(1, remain + ""), () -> {
            confirDia();
        });

    }

    private void confirDia() {
        String number;
        // A skin-specific phone number is used when the skin provides one; otherwise the app's
        // string resource is used.
        int id = getCustomSkinResource(R.string.telephone);
        if (id == 0) {
            number = getString(R.string.telephone);
        } else {
            number = SkinCompatResources.getInstance().getSkinResources().getString(id);
        }

        // Shows the number, and calls it only after confirmation.
        IOTDialog.showTwoBtnDialog(LJKXinFengActivity.this, null, number, "取消", "呼叫", () -> {
        }, () -> {
            Presenter.getInstance().callPhone(this, number);
        });
    }

    /**
     * Reports a reminder action, where status 1 is dismiss and status 2 is reset, together with
     * the hour mark in clickType.
     */
    private void clickRemainDialog(int status, String id) {
        Map<String, Object> param = new HashMap<>();
        param.put("subIotId", mSubIotId);
        param.put("iotId", mIotId);
        param.put("uuid", getUUID());
        param.put("clickSource", status);
        param.put("clickType", id);
        HttpApi.post(LJKXinFengActivity.this, "https://iot.vendor.example/api/user/device/click/bounce", param, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Null, empty or non-200 replies are ignored, and the label stays as it was.
                if (response == null)
                    return;
                String body = response.body();
                if (TextUtils.isEmpty(body)) {
                    return;
                }
                JSONObject data = JSON.parseObject(body);
                if (data.getIntValue("code") != 200) {
                    return;
                }
                // Only a reset changes the label back to "正常运行".
                if (status == 2) {
                    tv_device_state.setTextColor(ContextCompat.getColor(LJKXinFengActivity.this, R.color.normal_text));
                    tv_device_state.setText("正常运行");
                }


            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * 运行时长统计 dateType=1 按年（12个月），dateType=2 按月（按天）
     */
    private void getElectricData(int dateType, String dateFormat) {
        // Sends the date string as given, together with the chart type.
        Map<String, Object> params = new HashMap<>();
        params.put("date", dateFormat);
        params.put("dateType", dateType);
        params.put("dimension", "elapsedTime");
        params.put("subIotId", mSubIotId);
        params.put("iotId", mIotId);
        // Recorded before the request, so a date tap picks the mode of the last request even if
        // that request failed.
        mCurrentTypeElectric = dateType;
        HttpApi.post(this, "https://iot.vendor.example/api/air/stat/report", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                ElectricData result = JSON.parseObject(response.body(), ElectricData.class);
                JSONObject body = JSON.parseObject(response.body());
                if (body != null && body.getIntValue("code") == 200) {
                    // Reads the year and month from "year-month-day time", for example "Y-5-1
                    // HH:mm:ss" gives month 5.
                    String date_[] = dateFormat.split(" ");
                    int targetYear = Integer.parseInt(date_[0].split("-")[0]);
                    int targetMonth = Integer.parseInt(date_[0].split("-")[1]);
                    int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                    // Sets the number of slots for the month chart. A past month uses the number
                    // of returned points, and the current month uses all its days. A later month
                    // keeps today's day number. For a past year, the number of returned points
                    // replaces the current month in the comparison.
                    if (targetYear < currentYear) {
                        currentMonth = result.getData().size();
                    }
                    if (targetMonth < currentMonth) {
                        currentDay = result.getData().size();
                    } else {
                        if (targetMonth == currentMonth) {
                            currentDay = TimeUtils.getDays(currentYear, currentMonth);
                        }
                    }
                    if (result != null && result.getCode() == 200) {
                        // The year chart always has 12 slots.
                        if (dateType == TYPE_YEAR) {
                            setElectricChart(12, result, "");
                        } else if (dateType == TYPE_MONTH) {
                            setElectricChart(currentDay, result, "");
                        }


                    }
                } else {
                    showBottomToast("获取数据失败");

                }

            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    private void setElectricChart(int quantity, ElectricData result, String unit) {
        // Labels 1 to quantity for the x axis.
        String[] strings = new String[quantity];
        // No returned data point clears the chart. The last dateTime supplies the label prefix
        // and its final two digits are the number that labels for empty slots count up from.
        if (result.getData().isEmpty()) {
            lc_electricity.clear();
            return;
        }
        // Copies the returned points one by one. Each slot beyond the data gets a zero invisible
        // point and a label made from the prefix and the next number. For example, with 15 points
        // whose last dateTime ends in "15" and 31 slots, the remaining labels end in 16 through
        // 31.
        String defaultValue = result.getData().get(result.getData().size() - 1).getDateTime();
        int currentValue = Integer.parseInt(defaultValue.substring(defaultValue.length() - 2, defaultValue.length()));
        String date = defaultValue.substring(0, defaultValue.length() - 2);
        list.clear();
        list_transparent.clear();
        sVals.clear();
        for (int i = 0; i < quantity; i++) {
            strings[i] = (i + 1) + "";
            if (result.getData().size() <= i) {
                list_transparent.add(new Entry(i, 0));
                currentValue = currentValue + 1;
                sVals.add(date + currentValue);
            } else {
                // A returned point goes into both sets, and its own dateTime becomes the slot
                // label.
                list_transparent.add(new Entry(i, result.getData().get(i).getValue()));
                list.add(new Entry(i, result.getData().get(i).getValue()));

                sVals.add(result.getData().get(i).getDateTime());
            }
        }

        // Both data sets are rebuilt on each load, which resets the highlight colours to those
        // from setLine and setLineTransparent.
        set = new LineDataSet(list, unit);
        set.setDrawValues(false);
        setLine(set);

        set_transparent = new LineDataSet(list_transparent, "");
        set_transparent.setDrawValues(false);
        set_transparent.setDrawIcons(false);
        set_transparent.setDrawCircles(false);
        set_transparent.setDrawHorizontalHighlightIndicator(false);
        setLineTransparent(set_transparent);
        LineData datas = new LineData();
        datas.addDataSet(set);
        datas.addDataSet(set_transparent);
        // The visible set comes first and the invisible set second. Scaling and the legend are
        // turned off.
        lc_electricity.setData(datas);
        lc_electricity.setScaleEnabled(false);
        lc_electricity.getLegend().setEnabled(false);
        Description description = new Description();
        description.setText(unit);
        lc_electricity.setDescription(description);
        XAxis xAxis = lc_electricity.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(6);
        // One x label per slot, formatted from the 1..quantity strings, with a step of 1.
        xAxis.setLabelCount(strings.length);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis yAxis = lc_electricity.getAxisLeft();
        xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(strings));
        // The y axis starts at 0 with six evenly forced labels and dashed grid lines, and the
        // right axis is hidden.
        yAxis.setAxisMinimum(0);
        xAxis.setGranularity(1);
        yAxis.setLabelCount(6, true);
        yAxis.enableGridDashedLine(10, 10, 0);
        yAxis.setDrawAxisLine(false);
        lc_electricity.getAxisRight().setEnabled(false);
        set.setDrawCircles(false);
        set.setDrawHorizontalHighlightIndicator(false);
        lc_electricity.invalidate();

    }

    /**
     * Style for the visible line: solid line and fill. The highlight starts fully transparent
     * until the selection listener recolours it.
     */
    private void setLine(LineDataSet line) {
        line.setColor(Color.parseColor("#FEAC1D"));
        line.setHighLightColor(Color.parseColor("#00000000"));
        line.enableDashedHighlightLine(50, 15, 0);
        line.setLineWidth(1f);
        line.setCircleRadius(5f);
        line.setDrawFilled(true);
        line.setFillColor(Color.parseColor("#FFC429"));
    }

    /**
     * Style for the invisible line: line, fill and highlight are all fully transparent, so the
     * line only serves selection.
     */
    private void setLineTransparent(LineDataSet line) {
        line.setColor(Color.parseColor("#00000000"));
        line.setHighLightColor(Color.parseColor("#00000000"));
        line.enableDashedHighlightLine(50, 15, 0);
        line.setLineWidth(2f);
        line.setCircleRadius(5f);
        line.setDrawFilled(false);
        line.setFillColor(Color.parseColor("#00000000"));
    }


    /**
     * Highlights the smart-air row with a rectangle taken from its visible bounds on screen.
     */
    private void showAddDevGuideView() {
        // 高亮智能空气区域的引导
        RectF rectFContainerCenter = new RectF();
        int[] locationContainerCenter = new int[2];
        ll_smart_air.getLocationInWindow(locationContainerCenter);
        Rect rect = new Rect();
        ll_smart_air.getGlobalVisibleRect(rect);
        rectFContainerCenter.left = rect.left;
        rectFContainerCenter.right = rect.right;
        rectFContainerCenter.top = rect.top;
        rectFContainerCenter.bottom = rect.bottom;
        GuidePage guidePageConatiner = GuidePage.newInstance()
                .addHighLight(rectFContainerCenter, HighLight.Shape.RECTANGLE)
                .setLayoutRes(R.layout.ljkxf_guide_view);
        // The label and a show count of 1 let the guide library limit how often this page appears.
        NewbieGuide.with(LJKXinFengActivity.this).setLabel("ljk_xinfeng_guide").setShowCounts(1)
                .addGuidePage(guidePageConatiner).setOnGuideChangedListener(new OnGuideChangedListener() {

            @Override
            public void onShowed(Controller controller) {
            }

            @Override
            public void onRemoved(Controller controller) {
            }

        }).show();
    }

    private void initEvent() {

    }
}
