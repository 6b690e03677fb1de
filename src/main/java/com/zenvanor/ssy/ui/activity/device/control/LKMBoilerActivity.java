/*
 * Shows and controls one boiler sub-device: its on/off state, an energy-saving schedule called
 * smart mode, run-hour maintenance reminders, a linkage switch with another device, and a chart of
 * daily or monthly run time. initialize reads the device JSON from the Intent and then starts
 * several independent HTTP requests, whose callbacks fill fields and redraw views. The schedule
 * request leads to an MQTT attribute read, and also to a fetch of the saving flag. Both store
 * their results in DeviceStateCache under the key iotId + subIotId and then call updateUI, which
 * draws only from that cache. EventBus events and onNewIntent lead either to the same redraw or to
 * a refetch of the schedule; registration happens in initialize and is undone in onDestroy.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.github.mikephil.charting.components.Legend;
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
import com.zenvanor.ssy.events.RefreshFloorHeat;
import com.zenvanor.ssy.events.mqtt.DeviceReportMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.http.bean.ElectricData;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.mqtt.bean.MhsProtocolBO;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.device.check.LKMBoilerDetailActivity;
import com.zenvanor.ssy.ui.activity.device.check.SelectRoomActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.CustomRemainDialog;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker3;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.ZenvanorAxisValueFormatter;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.LogUtils;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.TimeUtils;
import com.lzy.okgo.OkGo;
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

public class LKMBoilerActivity extends BaseActivity {
    /**
     * Request code passed when opening the detail screen from the title-bar button.
     */
    private static final int REQUEST_CODE = 0;
    private static final int REQUEST_ROOM_CODE = 2;
    @BindView(R.id.rl_relative_device)
    RelativeLayout rl_relative_device;
    @BindView(R.id.slider_relative_device)
    Switch slider_relative_device;
    @BindView(R.id.tv_electric_content)
    TextView tv_electric_content;
    @BindView(R.id.bt_electricity_year)
    Button bt_electricity_year;
    @BindView(R.id.bt_electricity_month)
    Button bt_electricity_month;

    @BindView(R.id.iv_relative_device)
    ImageView iv_relative_device;
    @BindView(R.id.tv_relative_device)
    TextView tv_relative_device;

    @BindView(R.id.device_detail_layout)
    DeviceDetailLayout device_detail_layout;

    @BindView(R.id.iv_floor_switch)
    ImageView iv_floor_switch;
    @BindView(R.id.slider_smart)
    Switch slider_smart;

    @BindView(R.id.tv_sum_time)
    TextView tv_sum_time;
    @BindView(R.id.tv_device_state)
    TextView tv_device_state;

    @BindView(R.id.iv_smart_mode)
    ImageView iv_smart_mode;
    @BindView(R.id.tv_current_model)
    TextView tv_current_model;
    @BindView(R.id.tv_next_model)
    TextView tv_next_model;

    @BindView(R.id.ll_floor_mode_min)
    LinearLayout ll_floor_mode_min;
    @BindView(R.id.iv_electricity_switch_top)
    ImageView iv_electricity_switch_top;

    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.tv_floor_switch)
    TextView tv_floor_switch;
    @BindView(R.id.tv_floor_save)
    TextView tv_floor_save;
    @BindView(R.id.ll_smart_mode)
    LinearLayout ll_smart_mode;
    @BindView(R.id.iv_electricity_tip)
    ImageView iv_electricity_tip;
    @BindView(R.id.ll_electric_view)
    LinearLayout ll_electric_view;
    @BindView(R.id.curve_line)
    View curve_line;
    @BindView(R.id.tv_electricity_date)
    TextView tv_electricity_date;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;

    /**
     * Dialog opened from the linkage row text, and also from the linkage switch when no linkage
     * record exists yet.
     */
    private CustomRemainDialog customRemainDialog;
    /**
     * Power state, parsed from attribute "1" in the cached MQTT attributes; it sets the power
     * icon, the header colours and whether the linkage switch is enabled.
     */
    private boolean mIsOpenSwitch = false;
    /**
     * Last linkage state confirmed by the server; it is flipped only after a successful create or
     * update, and the switch is reset to it on failure.
     */
    private boolean mIsLinkageSwitch = false;
    /**
     * True when the cached saving-mode object has energySaving == 1; updateUI recomputes it each
     * time it runs.
     */
    private boolean mIsOpenSmartMode = false;
    private SlideFromBottomWheelPicker3 mDatePicker;
    /**
     * Visible orange line holding only the values the server returned; it is rebuilt on every
     * chart load, so the chart listener always sees the current instance.
     */
    private LineDataSet mSet;
    /**
     * Invisible line with one entry for every chart slot, using zero where no value was returned,
     * so every x position can be tapped and has a label.
     */
    private LineDataSet mTrsnaparentSet;
    /**
     * Chart mode in use, either TYPE_YEAR or TYPE_MONTH; the date picker reads it to build its
     * query and its label.
     */
    private int mCurrentType = TYPE_MONTH;
    private static final int TYPE_YEAR = 1;
    private static final int TYPE_MONTH = 2;
    private ArrayList<Entry> mList = new ArrayList<Entry>();
    private ArrayList<Entry> mTrsnaparentLsit = new ArrayList<Entry>();
    /**
     * Tooltip label for each chart x index; it is filled in the same loop as the invisible line,
     * so sVals.get(x) holds for every slot.
     */
    private List<String> sVals = new ArrayList<>();
    @BindView(R.id.lc_electricity)
    LineChart lc_electricity;
    private JSONObject mData;
    /**
     * Linkage record from the server; null means no record exists, which makes
     * setBoilerRelativeDevice create one rather than update it.
     */
    private JSONObject mRelativeData;
    /**
     * Run-time summary from the server; it holds totalHours, clickType and maintainStatus, and the
     * maintenance reset dialog reads it.
     */
    private JSONObject mTimeSumData;

    private String mSubIotId;
    private String mIotId;
    /**
     * Endpoint used in commands, attribute reads and reports; initialize always sets it to 1.
     */
    private int mEndpoint;
    /**
     * Endpoint as passed in the Intent; it is kept only to build the cache key that onResume uses
     * to reload device data.
     */
    private Integer defaultEndpoint;
    private String mSvcId;
    /**
     * Smart-mode schedule from the server: workDayList, holidayList, the two custom lists and
     * their names, and floorHeatCalendarBOs with the day type of each day of each month.
     */
    private JSONObject mSmartModeData;
    private String mType;
    private String mRoomId;

    /**
     * Sends the device as a JSON string extra named "data". NEW_TASK allows a context that is not
     * an Activity to start this screen, and a null context does nothing.
     */
    public static void skipActivity(Context context, JSONObject jsonObject) {
        if (context != null) {
            Intent intent = new Intent(context, LKMBoilerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("data", JSON.toJSONString(jsonObject));
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_lkm_boiler;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void initialize() {
        // Registered first so that sticky device reports posted before this screen opened are
        // delivered too.
        EventBus.getDefault().register(this);
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
        }
        if (mData != null) {
            comm_control_title.setText(mData.getString("deviceName"));
            mSubIotId = mData.getString("subIotId");
            mIotId = mData.getString("iotId");
            defaultEndpoint = mData.getInteger("endpoint");
            mType = mData.getString("type");
            mRoomId = StringUtils.parseString(mData.getString("roomId"), "");
            // Service id for commands and attribute reads: "35" for device type "Bc" and "304" for
            // every other type.
            mSvcId = "Bc".equals(mType) ? "35" : "304";
            mEndpoint = 1;
            // Writes the fixed endpoint and the service id back into mData, so the screens that
            // receive mData later get the same values.
            mData.put("endpoint", Integer.valueOf(mEndpoint));
            mData.put("svcId", mSvcId);
        }

        // The linkage row is hidden when the home has no device of type "Rt", because there is
        // nothing to link to.
        if (DeviceUtils.getDeviceCount("Rt").size() == 0) {
            rl_relative_device.setVisibility(View.GONE);
        }
        if (!getIsManager()) {
            comm_control_detail_btn.setVisibility(View.GONE);
        }
        customRemainDialog = new CustomRemainDialog(this, R.layout.custom_remain_boiler_switch_dialog);

        // A manager whose device has no room yet is asked to pick one. The 200 ms delay lets the
        // screen finish starting before the dialog opens.
        if (TextUtils.isEmpty(mRoomId) && getIsManager()) {
            new Handler().postDelayed(() -> IOTDialog.showTwoBtnDialog(this, null, "该设备还未分配房间,马上选择房间吧!", "取消", "去选择",
                    () -> {
                    }, () -> SelectRoomActivity.skipActivity(this, mData, LKMBoilerDetailActivity.class.getName())), 200);

        }


        // The Switch has already toggled itself when this runs. If no schedule exists (null data,
        // or either day list missing), the switch is turned back off and the setup guide opens
        // instead of turning on saving mode.
        slider_smart.setOnClickListener(v -> {
            if (mIsOpenSmartMode) {
                changeBoilerSmartMode(false);
            } else {
                if (mSmartModeData == null || mSmartModeData.getJSONArray("holidayList") == null || mSmartModeData.getJSONArray("workDayList") == null) {
                    slider_smart.setChecked(false);
                    BoilerSmartModelSetGuideActivity.skipActivity(this, mData, 1);

                } else {
                    changeBoilerSmartMode(true);
                }
            }

        });
        // Draws right away from whatever DeviceStateCache already holds, before any request
        // returns.
        updateUI();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        // Loads the current month's chart by default; the month button is disabled below so that
        // its state marks month mode.
        getElectricData(TYPE_MONTH, str);
        // "yyyy-MM-dd HH:mm:ss" is cut to "yyyy-MM" and turned into "yyyy/MM". onViewClicked later
        // splits this label on "/" to preselect the picker.
        String electric_type = str.substring(0, 7).replace("-", "/");
        tv_electricity_date.setText(electric_type);// 显示时间
        bt_electricity_month.setEnabled(false);
        bt_electricity_year.setEnabled(true);
        tv_electric_content.setVisibility(View.INVISIBLE);
        mDatePicker = new SlideFromBottomWheelPicker3(this);
        // Builds a full "year-month-day time" string from the picked values and the current clock
        // time, then reloads the chart in whichever mode is active.
        mDatePicker.setOnWheelItemSelectedListener((position, year, monthPosition, month, dayPosition, day) -> {
            SimpleDateFormat formatter1 = new SimpleDateFormat("HH:mm:ss");
            Date curDate1 = new Date(System.currentTimeMillis());
            String str1 = formatter1.format(curDate1);

            if (mCurrentType == TYPE_MONTH) {
                tv_electricity_date.setText(year + "/" + month);
            } else if (mCurrentType == TYPE_YEAR) {
                tv_electricity_date.setText(year.toString());
            }
            getElectricData(mCurrentType, year + "-" + month + "-" + day + " " + str1);
        });
        lc_electricity.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Highlight colours are set only when a value is tapped; setLine and
                // setLineTransparent start them as fully transparent.
                mSet.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
                mTrsnaparentSet.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
                int xtext = (int) e.getX();
                float y = Float.parseFloat(String.valueOf(e.getY()));
                // The y value is written as hours with a trailing ".0" removed, so 2.0 shows as
                // "2h" and 2.5 stays "2.5h". The x index selects the date label from sVals.
                tv_electric_content.setText(sVals.get(xtext) + "\n运行时长：" + (y + "h").replace(".0h", "h"));
                // Posted so that the tooltip has been measured with its new text before its width
                // is used for placement.
                tv_electric_content.post(() -> {
                    tv_electric_content.setVisibility(View.VISIBLE);
                    // Puts the tooltip's right edge on the tapped point and clamps it at the left
                    // edge. If it would pass the right edge, it is moved to the chart width minus
                    // twice the tooltip width.
                    int w = (int) (h.getXPx() - tv_electric_content.getMeasuredWidth());
                    if (w < 0) {
                        w = 0;
                    }
                    if (w > (lc_electricity.getMeasuredWidth() - tv_electric_content.getMeasuredWidth())) {
                        w = lc_electricity.getMeasuredWidth() - tv_electric_content.getMeasuredWidth() * 2;
                    }
                    LogUtils.e("tv_electric_content.getMeasuredWidth()" + tv_electric_content.getMeasuredWidth());
                    LogUtils.e("tv_electric_content.h.getXPx()" + h.getXPx());
                    LogUtils.e("tv_electric_content.lc_electricity" + lc_electricity.getMeasuredWidth());
                    tv_electric_content.setX(w);
                });

            }

            @Override
            public void onNothingSelected() {

            }
        });
        // An empty chart draws no placeholder text, including when setElectricChart clears it
        // because there is no data.
        lc_electricity.setNoDataText("");
        getSmartModeData();
        getAirRunTimeSum();
        getBoilerRelativeDevice();
    }

    /**
     * Reads accumulated run hours. The maintenance label turns red when maintainStatus is 0 and
     * the total is at least 3000 h, and the reminder dialog opens when hours since the last
     * acknowledgement reach 3000.
     */
    private void getAirRunTimeSum() {
        Map<String, Object> map = new HashMap<>();
        map.put("endpoint", "");
        map.put("subIotId", mSubIotId);
        map.put("iotId", mIotId);
        map.put("uuid", getUUID());
        HttpApi.post(this, "https://iot.vendor.example/api/user/device/subDevice/time", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null || jsonObject.getIntValue("code") != 200) {
                    return;
                }
                mTimeSumData = jsonObject.getJSONObject("data");
                // A missing or empty totalHours becomes "0", so the Float.parseFloat calls below
                // get a number.
                String totalHours = StringUtils.parseEmptyString(mTimeSumData.getString("totalHours"), "0");
                String clickType = StringUtils.parseString(mTimeSumData.getString("clickType"), "0");
                if (mTimeSumData.getIntValue("maintainStatus") == 0 && Float.parseFloat(totalHours) >= 3000f) {
                    tv_device_state.setTextColor(ContextCompat.getColor(LKMBoilerActivity.this, R.color.red));
                    tv_device_state.setText("建议保养");
                }
                // clickType is read as the hour count last sent with an acknowledgement. Example:
                // totalHours 6200 and clickType 3000 give 3200 ≥ 3000, so the reminder opens.
                if (Float.parseFloat(totalHours) - Float.parseFloat(clickType) >= 3000f) {
                    showRemainDialog(totalHours);
                }

                tv_sum_time.setText("约" + totalHours + "小时");
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    private void showRemainDialog(String hours) {
        // The cast binds before the division, so hours are truncated and then rounded down to
        // whole thousands: "3456.7" becomes 3456, which becomes 3000.
        String n = "" + (int) Float.parseFloat(hours) / 1000 * 1000;
        IOTDialog.showTwoBtnDialog(this, null, "锅炉已累计工作约" + n + "小时啦，为确保锅炉的正常运作，建议您及时联系客服清洗保养。",
                "暂不需要", "联系客服", () -> clickRemainDialog(1, hours), this::confirDia);
    }

    /**
     * Shows the service phone number and places the call on confirm. The number comes from the
     * active skin's resources when the skin overrides the string, and from the app's own string
     * resource otherwise.
     */
    private void confirDia() {
        int serviceTel = getCustomSkinResource(R.string.telephone);
        String txt;
        if (serviceTel == 0) {
            txt = getString(R.string.telephone);
        } else {
            txt = SkinCompatResources.getInstance().getSkinResources().getString(serviceTel);
        }
        IOTDialog.showTwoBtnDialog(this, null, txt, "取消", "呼叫",
                () -> {

                }, () -> {
                    Presenter.getInstance().callPhone(this, txt);
                });
    }

    /**
     * Reports an acknowledgement of the maintenance reminder. clickSource 1 means dismissed from
     * the reminder dialog and 2 means a reset after maintenance. clickType is the hour value sent
     * to the server.
     */
    private void clickRemainDialog(int clickSource, String clickType) {
        Map<String, Object> map = new HashMap<>();
        map.put("endpoint", "");
        map.put("subIotId", mSubIotId);
        map.put("iotId", mIotId);
        map.put("uuid", getUUID());
        map.put("clickSource", clickSource);
        map.put("clickType", clickType);
        HttpApi.post(this, "https://iot.vendor.example/api/user/device/click/bounce", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response == null) {
                    return;
                }
                String body = response.body();
                if (TextUtils.isEmpty(body)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(body);
                if (jsonObject.getIntValue("code") != 200) {
                    return;
                }
                // Only a successful reset (source 2) sets the label back to normal operation; a
                // dismissal leaves the label unchanged.
                if (clickSource == 2) {
                    tv_device_state.setTextColor(ContextCompat.getColor(LKMBoilerActivity.this, R.color.normal_text));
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
     * Turns saving mode on (energySaving 1) or off (2) on the server. On success it refreshes only
     * the schedule text when turning on; mIsOpenSmartMode and the cache stay unchanged until
     * updateUI runs again.
     */
    private void changeBoilerSmartMode(boolean b) {
        Map<String, Object> map = new HashMap<>();
        map.put("energySaving", b ? 1 : 2);
        map.put("iotId", mIotId);
        map.put("subIotId", mSubIotId);
        map.put("uuid", getUUID());
        HttpApi.put(this, "https://iot.vendor.example/api/boiler/saving", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject != null && jsonObject.getIntValue("code") == 200) {
                    if (b) {
                        // With isFooter true, setSmartDataText opens the setup guide when a day
                        // list is missing, and otherwise fills both period lines.
                        setSmartDataText(true);
                    }
                } else {
                    showCenterToast("修改失败");
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Fetches the schedule, then reads the power attribute over MQTT and fetches the saving flag.
     * mSmartModeData is set before both calls, so the redraws they trigger can build the schedule
     * text.
     */
    private void getSmartModeData() {
        String url = "https://iot.vendor.example/api/boiler?iotId=" + mIotId + "&subIotId=" + mSubIotId;
        HttpApi.get(this, url, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                JSONObject data = jsonObject == null ? null : jsonObject.getJSONObject("data");
                if (data == null) {
                    return;
                }
                if (jsonObject.getIntValue("code") != 200) {
                    String message = jsonObject.getString("message");
                    return;
                }
                mSmartModeData = data;
                getRunState();
                getSmartMode();

            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Asks the device for attribute "1" (power) on the current endpoint and service. A valid reply
     * is cached and triggers a redraw.
     */
    private void getRunState() {

        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("endpoint", mEndpoint);
        map.put("svcId", mSvcId);
        map.put("attrId", "1");
        list.add(map);
        MqttApp.getInstance().getDeviceManager().readAttribute(mIotId, mSubIotId,
                list, (code, result) -> {
                    // Empty replies and replies that arrive after the screen has started finishing
                    // are dropped.
                    if (result == null || result.size() <= 0) {
                        return;
                    }

                    if (isFinishing()) {
                        return;
                    }

                    // One entry without attrId or attrValue, or with a null value, rejects the
                    // whole reply, so the cache never holds partial attribute data from this read.
                    for (JSONObject jso : result) {
                        if (!jso.containsKey("attrId") || !jso.containsKey("attrValue")) {
                            return;
                        }

                        if (jso.getString("attrId") == null || jso.getString("attrValue") == null) {
                            return;
                        }
                    }

                    DeviceStateCache.getInstance().setMqttDeviceAttrs(mIotId + mSubIotId, result);
                    updateUI();
                });
    }

    /**
     * Fetches the energySaving flag and caches it for updateUI. A null data object is cached as it
     * is, which updateUI reads as saving mode being off.
     */
    private void getSmartMode() {
        String url = "https://iot.vendor.example/api/boiler/saving?iotId=" + mIotId + "&subIotId=" + mSubIotId;
        HttpApi.get(this, url, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null || jsonObject.getIntValue("code") != 200) {
                    return;
                }
                JSONObject data = jsonObject.getJSONObject("data");
                DeviceStateCache.getInstance().setSmartModeCache(mIotId + mSubIotId, data);
                updateUI();

            }

            @Override
            public void onError(Response<String> response) {

            }
        });

    }

    /**
     * Draws the screen from DeviceStateCache alone. It returns before touching anything when no
     * MQTT attributes are cached, so smart-mode views also wait until the first attribute read or
     * report.
     */
    private void updateUI() {
        List<JSONObject> list = DeviceStateCache.getInstance().getMqttDeviceAttrs(mIotId + mSubIotId);
        if (list == null) return;
        for (JSONObject jsonObject : list) {
            if ("1".equals(jsonObject.getString("attrId"))) {
                // Only the value "1" counts as on; a null value falls back to "0", which counts as
                // off.
                mIsOpenSwitch = "1".equals(StringUtils.parseString(jsonObject.getString("attrValue"), "0"));
            }
        }
        JSONObject jsonObject = DeviceStateCache.getInstance().getSmartModeCache(mIotId + mSubIotId);
        mIsOpenSmartMode = jsonObject != null && jsonObject.getIntValue("energySaving") == 1;
        // The switch is cleared first and set again only when saving mode is on, so it always
        // matches mIsOpenSmartMode after this method.
        slider_smart.setChecked(false);
        if (mIsOpenSmartMode) {
            ll_smart_mode.setVisibility(View.VISIBLE);
            tv_floor_save.setVisibility(View.VISIBLE);
            // isFooter false means the schedule is never redirected to the guide here, and the
            // current-period name is not added, so only today's day type is shown.
            setSmartDataText(false);
            ll_floor_mode_min.setVisibility(View.VISIBLE);
            tv_floor_save.setText("定时开关机");
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_wisdom_min_white);
            if (drawable != null) {
                // setCompoundDrawables draws a drawable only within its bounds, so the icon gets a
                // fixed 48 × 48 px box.
                drawable.setBounds(0, 0, 16 * 3, 16 * 3);
            }
            tv_floor_save.setCompoundDrawables(drawable, null, null, null);
            device_detail_layout.setBackgroundColor(0xFF579CE7);
            slider_smart.setChecked(true);
        } else {
            ll_smart_mode.setVisibility(View.INVISIBLE);
            tv_floor_save.setVisibility(View.INVISIBLE);
        }

        // This block runs after the saving-mode block, so when the boiler is off the grey
        // background replaces the blue one set above. Blue means on with saving mode and amber
        // means on without it.
        if (!mIsOpenSwitch) {
            iv_floor_switch.setImageResource(R.mipmap.icon_close_190);
            tv_floor_switch.setText("已关闭");
            device_detail_layout.setBackgroundColor(0xFFA9AEB2);
            iv_electricity_switch_top.setImageResource(R.mipmap.pic_gl2);
            iv_smart_mode.setImageResource(R.mipmap.icon_wisdom_n_190);
            slider_relative_device.setEnabled(false);
        } else {
            if (mIsOpenSmartMode) {
                device_detail_layout.setBackgroundColor(0xFF579CE7);
            } else {
                device_detail_layout.setBackgroundColor(0xFFEEB03C);
            }
            iv_floor_switch.setImageResource(R.mipmap.icon_open_190);
            tv_floor_switch.setText("已开启");
            iv_electricity_switch_top.setImageResource(R.mipmap.pic_gl1);
            iv_smart_mode.setImageResource(R.mipmap.icon_wisdom_190);
            slider_relative_device.setEnabled(true);
        }
    }

    /**
     * Writes today's day type and current schedule period into tv_current_model and the next
     * period into tv_next_model. It picks the current month's entry from floorHeatCalendarBOs,
     * reads today's code from effectDays (1 work day, 2 holiday, 3 and 4 the custom days), pads
     * the day's periods to cover 00:00 through 24:00, and finds the first period start later than
     * the current time.
     */
    private void setSmartDataText(boolean isFooter) {
        if (mSmartModeData == null) {
            return;
        }
        // Only a caller passing isFooter true is sent to the setup guide when a day list is
        // missing; otherwise the method goes on and stops later if the list it needs is null.
        if ((mSmartModeData.getJSONArray("workDayList") == null || mSmartModeData.getJSONArray("holidayList") == null) && isFooter) {
            BoilerSmartModelSetGuideActivity.skipActivity(this, mData, 1);
            return;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        String today = formatter.format(curDate);
        // Day of month as a 0-based index into effectDays: day 15 gives index 14.
        int todayDayIndex = Integer.parseInt(today.substring(today.lastIndexOf("-") + 1)) - 1;
        JSONArray jsonArray = mSmartModeData.getJSONArray("floorHeatCalendarBOs");
        if (jsonArray == null) return;
        String[] calendarArray = null;
        int currentMonthIndex = 0;
        for (int i = 0; i < jsonArray.size(); i++) {
            // Months are matched on the "yyyy-MM" prefix of today. currentMonthIndex remembers the
            // match so that the next month's first day can be looked up when today is the last
            // day.
            if (today.substring(0, 7).equals(jsonArray.getJSONObject(i).getString("yyyymm"))) {
                currentMonthIndex = i;
                calendarArray = jsonArray.getJSONObject(i).getString("effectDays").split(",");
                break;
            }

        }
        if (calendarArray == null)
            return;

        String todayType = calendarArray[todayDayIndex];
        JSONArray todayArray = new JSONArray();
        String type = "";
        StringBuffer sb = new StringBuffer();
        if ("1".equals(todayType)) {
            todayArray = mSmartModeData.getJSONArray("workDayList");
            type = "工作日";
        } else if ("2".equals(todayType)) {
            todayArray = mSmartModeData.getJSONArray("holidayList");
            type = "休息日";
        } else if ("3".equals(todayType)) {
            todayArray = mSmartModeData.getJSONArray("custom1List");
            type = mSmartModeData.getString("custom1Name");
        } else if ("4".equals(todayType)) {
            todayArray = mSmartModeData.getJSONArray("custom2List");
            type = mSmartModeData.getString("custom2Name");
        }
        sb.append(type);// 日类型
        //时间 （例：08：00）
        final String timeString = TimeUtils.getHM(TimeUtils.getCurrentDateString());
        // time2double turns "HH:mm" into a decimal such as 8.30, so times compare in order because
        // minutes always have two digits.
        double nowTime = time2double(timeString);
        if (todayArray == null) return;
        // 当前是第几号时段
        int currentPeriodMum = 1;
        // The day's periods are copied into a new list so that padding entries can be added
        // without changing mSmartModeData.
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < todayArray.size(); i++) {
            final JSONObject jsonObject = todayArray.getJSONObject(i);
            JSONObject o = new JSONObject();
            o.put("temperature", jsonObject.getString("temperature"));
            o.put("time", jsonObject.getString("time"));
            o.put("name", jsonObject.getString("name"));
            o.put("status", jsonObject.getString("status"));
            list.add(o);
        }

        // When the first period starts after midnight, the last period carries over: a copy of it
        // is put at 00:00 and another at 24:00. Example: 06:00 A and 22:00 B become 00:00 B, 06:00
        // A, 22:00 B, 24:00 B.
        if (!"00:00".equals(todayArray.getJSONObject(0).getString("time"))) {
            JSONObject o = new JSONObject();
            o.put("temperature", todayArray.getJSONObject(todayArray.size() - 1).getString("temperature"));
            o.put("time", "00:00");
            o.put("name", todayArray.getJSONObject(todayArray.size() - 1).getString("name"));
            o.put("status", todayArray.getJSONObject(todayArray.size() - 1).getString("status"));
            list.add(0, o);

            JSONObject o1 = new JSONObject();
            o1.put("temperature", todayArray.getJSONObject(todayArray.size() - 1).getString("temperature"));
            o1.put("name", todayArray.getJSONObject(todayArray.size() - 1).getString("name"));
            o1.put("status", todayArray.getJSONObject(todayArray.size() - 1).getString("status"));
            o1.put("time", "24:00");
            list.add(o1);

        } else if (!"24:00".equals(todayArray.getJSONObject(todayArray.size() - 1).getString("time"))) {
            JSONObject o = new JSONObject();
            o.put("temperature", todayArray.getJSONObject(0).getString("temperature"));
            o.put("name", todayArray.getJSONObject(0).getString("name"));
            o.put("status", todayArray.getJSONObject(0).getString("status"));
            o.put("time", "24:00");
            list.add(o);
        }
        // Finds the first boundary later than now; the period before it is the current one. In the
        // example above, 07:15 (7.15) passes 6.0 and stops at 22.0, so it shows A with
        // currentPeriodMum 2. With isFooter false the loop never breaks and ends at list.size().
        for (; currentPeriodMum < list.size(); currentPeriodMum++) {
            JSONObject jsonObject = list.get(currentPeriodMum);
            JSONObject beforejJsonObject = list.get(currentPeriodMum - 1);
            if (nowTime < time2double(jsonObject.getString("time")) && isFooter) {
                sb.append(beforejJsonObject.getString("name"));
                break;
            }
        }
        tv_current_model.setText(sb.toString());


        // On the last day of the last month held in the calendar, during its last period, there is
        // no next period to show, so tv_next_model keeps its old text.
        if (currentMonthIndex == jsonArray.size() - 1 && todayDayIndex == calendarArray.length - 1 && currentPeriodMum >= list.size() - 1)
            return;
        sb = new StringBuffer();
        sb.append("下一时段 | ");
        // A later period still exists today, so it is named with today's day type. In the example
        // it is B, at index 2 of 4.
        if (currentPeriodMum < list.size() - 1) {
            sb.append(type);
            sb.append(list.get(currentPeriodMum).getString("name"));

        } else if (todayDayIndex < calendarArray.length - 1) {
            String nextTodayType = calendarArray[todayDayIndex + 1];
            JSONArray nextJsonArray = null;
            type = "";
            if ("1".equals(nextTodayType)) {
                nextJsonArray = mSmartModeData.getJSONArray("workDayList");
                type = "工作日";
            } else if ("2".equals(nextTodayType)) {
                nextJsonArray = mSmartModeData.getJSONArray("holidayList");
                type = "休息日";
            } else if ("3".equals(nextTodayType)) {
                nextJsonArray = mSmartModeData.getJSONArray("custom1List");
                type = mSmartModeData.getString("custom1Name");
            } else if ("4".equals(nextTodayType)) {
                nextJsonArray = mSmartModeData.getJSONArray("custom2List");
                type = mSmartModeData.getString("custom2Name");
            }
            if (nextJsonArray != null) {
                sb.append(type);
                sb.append(nextJsonArray.getJSONObject(0).getString("name"));
            }
        } else {
            String nextTodayType = jsonArray.getJSONObject(currentMonthIndex + 1).getString("effectDays").split(",")[0];
            JSONArray nextJsonArray = null;
            type = "";
            if ("1".equals(nextTodayType)) {
                nextJsonArray = mSmartModeData.getJSONArray("workDayList");
                type = "工作日";
            } else if ("2".equals(nextTodayType)) {
                nextJsonArray = mSmartModeData.getJSONArray("holidayList");
                type = "休息日";
            } else if ("3".equals(nextTodayType)) {
                nextJsonArray = mSmartModeData.getJSONArray("custom1List");
                type = mSmartModeData.getString("custom1Name");
            } else if ("4".equals(nextTodayType)) {
                nextJsonArray = mSmartModeData.getJSONArray("custom2List");
                type = mSmartModeData.getString("custom2Name");
            }
            if (nextJsonArray != null) {
                sb.append(type);
                sb.append(nextJsonArray.getJSONObject(0).getString("name"));
            }
        }
        tv_next_model.setText(sb.toString());
    }

    /**
     * Replaces the colon with a dot and parses the result, so "24:00" becomes 24.0 and "07:05"
     * becomes 7.05.
     */
    private double time2double(String time) {
        String replace = time.replace(":", ".");
        return Double.parseDouble(replace);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the device from the local cache on every resume, keyed with the endpoint from
        // the Intent, so a rename made on the detail screen shows in the title.
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId + mSubIotId + defaultEndpoint);
        comm_control_title.setText(mData.getString("deviceName"));
    }

    /**
     * Another screen can reopen this one with new data. The schedule is always refetched, but the
     * text is redrawn only when saving mode is on and the extra says isUpdate "1".
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JSONObject jsonObject = JSON.parseObject(intent.getStringExtra("data"));
        if (jsonObject == null) {
            return;
        }
        String isUpdate = jsonObject.getString("isUpdate");
        String url = "https://iot.vendor.example/api/boiler?iotId=" + mIotId + "&subIotId=" + mSubIotId;
        HttpApi.get(this, url, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                JSONObject data = jsonObject == null ? null : jsonObject.getJSONObject("data");
                if (jsonObject == null || data == null) {
                    return;
                }
                if (jsonObject.getIntValue("code") != 200) {
                    String message = jsonObject.getString("message");
                    return;
                }
                mSmartModeData = data;
                if (mIsOpenSmartMode && "1".equals(isUpdate)) {
                    setSmartDataText(true);
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });


    }

    @OnClick({R.id.tv_smart_mode, R.id.comm_control_back_btn, R.id.comm_control_detail_btn, R.id.bt_electricity_month, R.id.bt_electricity_year,
            R.id.rl_tieshi, R.id.rl_history_view, R.id.rl_relative_device, R.id.iv_floor_switch, R.id.iv_electricity_tip, R.id.slider_relative_device,
            R.id.tv_device_state, R.id.tv_electricity_date, R.id.tv_relative_device})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_relative_device:
                customRemainDialog.show();
                break;
            case R.id.tv_electricity_date:
                // The date label is "yyyy/MM" in month mode and "yyyy" in year mode. The disabled
                // button shows which mode is active, and each part is parsed to an Integer so that
                // "05" matches 5 in the picker data.
                String date = tv_electricity_date.getText().toString();
                String[] split = date.split("/");
                if (!bt_electricity_month.isEnabled()) {
                    mCurrentType = TYPE_MONTH;
                    mDatePicker.getPreWheelPicker()
                            .setSelectedItemPosition(mDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(split[0])));
                    mDatePicker.getMedWheelPicker()
                            .setSelectedItemPosition(mDatePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(split[1])));
                    // In month mode the wheel type is set after the selections, and in year mode
                    // before; the picker receives both orders.
                    mDatePicker.setWheelType(TYPE_MONTH);
                } else if (!bt_electricity_year.isEnabled()) {
                    mCurrentType = TYPE_YEAR;
                    mDatePicker.setWheelType(TYPE_YEAR);
                    mDatePicker.getPreWheelPicker()
                            .setSelectedItemPosition(mDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(split[0])));
                }
                tv_electric_content.setVisibility(View.INVISIBLE);
                mDatePicker.showPopupWindow();
                break;
            case R.id.tv_device_state:
                // The maintenance options open only while the label shows the maintenance text set
                // by getAirRunTimeSum.
                if ("建议保养".equals(tv_device_state.getText().toString()))
                    showStateResetDialog();
                break;
            case R.id.tv_smart_mode:
                IOTDialog.showTwoBtnDialog(this, "提示", "设置好定时开关机后，会根据使用习惯，在不同时间开关锅炉，舒适又节能，您可以根据您的需求设置哦~",
                        "我知道了", "去设置", () -> {
                        }, () -> {
                            if (mSmartModeData == null || mSmartModeData.getJSONArray("holidayList") == null
                                    || mSmartModeData.getJSONArray("workDayList") == null) {
                                BoilerSmartModelSetGuideActivity.skipActivity(this, mData, 1);
                            } else {
                                BoilerSmartModeSettingActivity.skipActivity(this, mData, 1);
                            }
                        });
                break;
            case R.id.iv_floor_switch:
                // Sends the opposite of the cached power state. The flag and the icons change only
                // when updateUI runs again later.
                setSwitch(!mIsOpenSwitch);
                break;
            case R.id.rl_history_view:
            case R.id.iv_electricity_tip:
                //如果折线图在显示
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
            case R.id.comm_control_detail_btn:
                // Opens the detail screen with the current mData, which already has endpoint 1 and
                // the svcId written into it.
                LKMBoilerDetailActivity.skipActivity(this, JSON.toJSONString(mData), REQUEST_CODE);
                break;
            case R.id.comm_control_back_btn:
                finish();
                break;
            case R.id.bt_electricity_year:
                BuryPointManager.getInstance().insertPoint(345);
                SimpleDateFormat formatter3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date curDate3 = new Date(System.currentTimeMillis());
                String str3 = formatter3.format(curDate3);
                bt_electricity_month.setEnabled(true);
                bt_electricity_year.setEnabled(false);
                getElectricData(TYPE_YEAR, str3);
                // "yyyy" is the first four characters, so in year mode the label holds only the
                // year.
                tv_electricity_date.setText(str3.substring(0, 4).replace("-", "/"));
                tv_electric_content.setVisibility(View.INVISIBLE);
                break;
            case R.id.bt_electricity_month:
                BuryPointManager.getInstance().insertPoint(344);
                SimpleDateFormat formatter4 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date curDate4 = new Date(System.currentTimeMillis());
                String str4 = formatter4.format(curDate4);
                bt_electricity_month.setEnabled(false);
                bt_electricity_year.setEnabled(true);
                getElectricData(TYPE_MONTH, str4);
                tv_electricity_date.setText(str4.substring(0, 7).replace("-", "/")); // 显示时间
                tv_electric_content.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_tieshi:
                BuryPointManager.getInstance().insertPoint(346);
                ReadOnlyWebActivity.skipActivity(this, "使用贴士", "https://iot.vendor.example/iot/tipsForguolu");
                break;
            case R.id.slider_relative_device:
                // With no linkage record yet, the dialog opens and the create request below is
                // still sent.
                if (mRelativeData == null) {
                    customRemainDialog.show();

                }
                setBoilerRelativeDevice();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server to flip the linkage state, sending 1 when mIsLinkageSwitch is false and 0
     * when it is true. It creates the record with POST when none exists and updates it with PUT
     * otherwise. Either way the flag flips only on a success code with data present.
     */
    private void setBoilerRelativeDevice() {
        Map<String, Object> map = new HashMap<>();
        map.put("iotId", mIotId);
        map.put("linkageSwitch", !mIsLinkageSwitch ? 1 : 0);
        map.put("subIotId", mSubIotId);
        map.put("type", mType);

        if (mRelativeData == null) {
            HttpApi.post(this, "https://iot.vendor.example/api/boiler/linkage-switch", map, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    JSONObject data = jsonObject == null ? null : jsonObject.getJSONObject("data");
                    if (jsonObject == null || data == null) {
                        return;
                    }
                    if (jsonObject.getIntValue("code") != 200) {
                        String message = jsonObject.getString("message");
                        return;
                    }
                    mIsLinkageSwitch = !mIsLinkageSwitch;
                    slider_relative_device.setChecked(mIsLinkageSwitch);
                }

                @Override
                public void onError(Response<String> response) {
                    dismissLoading();
                    slider_relative_device.setChecked(mIsLinkageSwitch);
                }
            });
            return;
        }

        HttpApi.put(this, "https://iot.vendor.example/api/boiler/linkage-switch", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                JSONObject data = jsonObject == null ? null : jsonObject.getJSONObject("data");
                if (jsonObject == null || data == null) {
                    return;
                }
                if (jsonObject.getIntValue("code") != 200) {
                    String message = jsonObject.getString("message");
                    return;
                }
                mIsLinkageSwitch = !mIsLinkageSwitch;
                slider_relative_device.setChecked(mIsLinkageSwitch);
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                slider_relative_device.setChecked(mIsLinkageSwitch);
            }
        });
    }

    /**
     * Loads the linkage record and its state. mIsOpenSwitch is sent as the linkageSwitch query
     * value, so at start-up it reflects whatever state the cache held when this ran.
     */
    private void getBoilerRelativeDevice() {
        int isOpenSwitch = mIsOpenSwitch ? 1 : 0;
        String url = "https://iot.vendor.example/api/boiler/linkage-switch?iotId=" + mIotId + "&subIotId=" + mSubIotId + "&linkageSwitch=" + isOpenSwitch + "&type=" + mType;

        HttpApi.get(this, url, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                JSONObject data = jsonObject == null ? null : jsonObject.getJSONObject("data");
                // Stored before the checks, so a missing record sets mRelativeData to null and the
                // next toggle creates a record instead of updating one.
                mRelativeData = data;
                if (jsonObject == null || data == null) {
                    return;
                }
                if (jsonObject.getIntValue("code") != 200) {
                    String message = jsonObject.getString("message");
                    slider_relative_device.setChecked(mIsLinkageSwitch);
                    return;
                }
                mIsLinkageSwitch = 1 == data.getInteger("linkageSwitch");
                slider_relative_device.setChecked(mIsLinkageSwitch);

            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                slider_relative_device.setChecked(mIsLinkageSwitch);
            }
        });
    }


    /**
     * Offers a status reset after maintenance or a call to customer service. The reset reports
     * hours rounded down to a multiple of 3000.
     */
    private void showStateResetDialog() {
        String[] stringItems = new String[]{"已保养过,状态重置", "联系客服"};
        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, stringItems, null);
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            if (position == 0) {
                IOTDialog.showTwoBtnDialog(this, "提示", "锅炉每使用1年后，建议清洗保养，如已保养，可重置设备状态，设备状态将恢复为“正常运行”，请确认是否要重置？", "取消", "确定",
                        () -> {
                        }, () -> {
                            if (mTimeSumData == null) return;
                            String totalHours = mTimeSumData.getString("totalHours");
                            totalHours = StringUtils.parseEmptyString(totalHours, "0");
                            float hours = Float.valueOf(totalHours);
                            // (int) binds before the division: 6500.5 becomes 6500, then 6500 /
                            // 3000 * 3000 gives 6000. Source 2 makes clickRemainDialog restore the
                            // normal label on success.
                            clickRemainDialog(2, String.valueOf((int) hours / 3000 * 3000));
                        });
            } else if (position == 1) {
                confirDia();
            }
        });
        dialog.isTitleShow(false)
                .lvBgColor(0xFFFFFFFF)
                .cancelText(0xFFFD9212)
                .itemTextColor(0xFF333333)
                .show();
    }

    /**
     * @param type        1 按年，2 按月
     * @param currentTime 格式 yyyy-MM-dd HH:mm:ss
     */
    private void getElectricData(int type, String currentTime) {
        Map map = new HashMap();
        map.put("date", currentTime);
        map.put("dateType", type);
        map.put("dimension", "elapsedTime");
        map.put("subIotId", mSubIotId);
        map.put("endPoint", mEndpoint + "");
        map.put("iotId", mIotId);
        HttpApi.post(this, "https://iot.vendor.example/api/boiler/stat/report", map, new RequestCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                ElectricData electricData = JSON.parseObject(response.body(), ElectricData.class);
                if (electricData == null || electricData.getCode() != 200) {
                    return;
                }
                // The requested date is split to get its year and month; they are compared with
                // today to decide how many day slots a month chart gets.
                String[] split = currentTime.split(" ");
                String[] split2 = split[0].split("-");
                int tempMonth = Integer.parseInt(split2[1]);
                int tempYear = Integer.parseInt(split2[0]);
                int todayMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                int todayYear = Calendar.getInstance().get(Calendar.YEAR);
                int todayDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                int maxMonth;
                int maxDay;
                // For a past year, maxMonth is the number of returned entries; otherwise it is the
                // current month.
                if (tempYear < todayYear) {
                    maxMonth = electricData.getData().size();
                } else {
                    maxMonth = todayMonth;
                }
                // An earlier month gets as many slots as returned entries. The matching month gets
                // TimeUtils.getDays(todayYear, maxMonth), for example 30 for a 30-day month. A
                // later month gets today's day of month.
                if (tempMonth < maxMonth) {
                    maxDay = electricData.getData().size();
                } else if (tempMonth == maxMonth) {
                    maxDay = TimeUtils.getDays(todayYear, maxMonth);
                } else {
                    maxDay = todayDay;
                }
                // A year chart always has 12 slots, whatever the day calculation gave.
                if (type == TYPE_YEAR) {
                    setElectricChart(12, electricData, "");
                } else if (type == TYPE_MONTH) {
                    setElectricChart(maxDay, electricData, "");
                }
            }


            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });

    }

    /**
     * Builds two line data sets over count slots. The visible one holds only returned values; the
     * invisible one spans every slot with zeros after the data ends. Together they make each slot
     * tappable, with a label in sVals at the same index.
     */
    private void setElectricChart(int count, ElectricData electricData, String legendStr) {
        String[] labels = new String[count];
        // An empty reply clears the chart and leaves mSet and mTrsnaparentSet as they were.
        if (electricData.getData().isEmpty()) {
            lc_electricity.clear();
            return;
        }
        // Labels for missing slots continue from the last returned dateTime: if it ends in "20",
        // they get the same prefix with 21, 22 and so on.
        String temp = electricData.getData().get(electricData.getData().size() - 1).getDateTime();
        // The last two characters of the last dateTime are read as a number and the rest is kept
        // as a prefix, so later labels can be made by counting up.
        int date = Integer.parseInt(temp.substring(temp.length() - 2, temp.length()));
        String s = temp.substring(0, temp.length() - 2);
        // The lists are cleared before they are refilled because they are reused across loads, and
        // the chart listener reads sVals.
        mList.clear();
        mTrsnaparentLsit.clear();
        sVals.clear();
        for (int i = 0; i < count; i++) {
            // X-axis labels are 1-based slot numbers ("1" through count), shown by the formatter
            // set below.
            labels[i] = "" + (i + 1);
            if (electricData.getData().size() <= i) {
                mTrsnaparentLsit.add(new Entry(i, 0));
                date = date + 1;
                String date1 = s + date;
                sVals.add(date1);
                continue;
            }
            mTrsnaparentLsit.add(new Entry(i, electricData.getData().get(i).getValue()));
            mList.add(new Entry(i, electricData.getData().get(i).getValue()));
            sVals.add(electricData.getData().get(i).getDateTime());
        }
        mSet = new LineDataSet(mList, legendStr);
        mSet.setDrawValues(false);
        setLine(mSet);

        mTrsnaparentSet = new LineDataSet(mTrsnaparentLsit, "");
        mTrsnaparentSet.setDrawValues(false);
        mTrsnaparentSet.setDrawIcons(false);
        mTrsnaparentSet.setDrawCircles(false);// 不显示圆点
        mTrsnaparentSet.setDrawHorizontalHighlightIndicator(false);
        setLineTransparent(mTrsnaparentSet);

        LineData data = new LineData();
        data.addDataSet(mSet);
        data.addDataSet(mTrsnaparentSet);
        lc_electricity.setData(data);
        // Zooming is off, so tap positions map directly to slot indices with no scaling.
        lc_electricity.setScaleEnabled(false);

        Legend l = lc_electricity.getLegend();
        l.setEnabled(false);

        Description description = new Description();
        description.setText(legendStr);
        lc_electricity.setDescription(description);

        XAxis xAxis = lc_electricity.getXAxis();
        xAxis.setDrawGridLines(false);// 节点的格子线
        xAxis.setTextSize(6f);// 底部点的字体大小
        xAxis.setLabelCount(labels.length);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = lc_electricity.getAxisLeft();
        // Uses labels for the x values; granularity 1 keeps one label per slot.
        xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(labels));
        leftAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1);

        // Six evenly forced y labels from 0, with dashed grid lines and no axis line.
        leftAxis.setLabelCount(6, true);
        leftAxis.enableGridDashedLine(10f, 10f, 0);
        leftAxis.setDrawAxisLine(false);

        lc_electricity.getAxisRight().setEnabled(false);
        mSet.setDrawCircles(false);// 不显示圆点
        mSet.setDrawHorizontalHighlightIndicator(false);
        lc_electricity.invalidate();

    }

    /**
     * Style of the visible line: orange line with a filled area. The highlight starts transparent,
     * and onValueSelected gives it a colour when a value is tapped.
     */
    private void setLine(LineDataSet set) {
        set.setColor(Color.parseColor("#FEAC1D"));// 线的颜色
        set.setHighLightColor(Color.parseColor("#00000000"));
        set.enableDashedHighlightLine(50, 15, 0);
        set.setLineWidth(1f);// 线宽
        set.setCircleRadius(5f);// 点的半径
        set.setDrawFilled(true);// 设置包括的范围区域填充颜色
        set.setFillColor(Color.parseColor("#FFC429"));
    }

    /**
     * Same shape as setLine but every colour is fully transparent and there is no fill, so this
     * set only catches taps on slots that have no returned value.
     */
    private void setLineTransparent(LineDataSet set) {
        set.setColor(Color.parseColor("#00000000"));// 线的颜色
        set.setHighLightColor(Color.parseColor("#00000000"));
        set.enableDashedHighlightLine(50, 15, 0);
        set.setLineWidth(2f);// 线宽
        set.setCircleRadius(5f);// 点的半径
        set.setDrawFilled(false);// 设置包括的范围区域填充颜色
        set.setFillColor(Color.parseColor("#00000000"));
    }

    /**
     * Sends command 1 over MQTT with value "1" to turn on or "0" to turn off. The reply callback
     * is empty, so the screen changes only through a later report or refresh.
     */
    private void setSwitch(boolean isEnable) {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("endpoint", mEndpoint);
        map.put("cmdId", "1");
        map.put("cmdValue", !isEnable ? "0" : "1");
        map.put("svcId", mSvcId);
        list.add(map);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId,
                list, (code, data) -> {

                });
    }

    /**
     * 设备上报的信息
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent event) {
        // Sticky and delivered on the main thread, so the last report posted before registration
        // also arrives, and views can be updated directly.
        if (event == null || event.getData() == null) {
            return;
        }
        // This local mData is the report message and hides the device field of the same name
        // inside this method.
        MhsProtocolBO mData = event.getData();
        JSONArray result = JSON.parseArray(JSON.toJSONString(mData.getBody()));
        if (result == null || result.size() == 0) {
            return;
        }
        JSONObject jsonObject = result.getJSONObject(0);
        if (jsonObject == null) return;
        String uuid = mData.getUuid();
        // Behavior 2 is a status change in which state 1 means online; a warning is shown only
        // when this sub-device goes offline.
        if (mData.getBehavior() == 2) {//状态更新
            int state = jsonObject.getIntValue("state");
            boolean isOnline = false;
            if (state == 1) {
                isOnline = true;
            }
            //本设备离线
            if (!isOnline && uuid.equals(mSubIotId)) {
                showCenterToast("当前设备已离线");
            }
        } else if (mData.getBehavior() == 103) {
            if (uuid.equals(mSubIotId)) {
                updateUI();
            }
        }

    }

    /**
     * 刷新ui,根据地暖状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFloorHeat(RefreshFloorHeat event) {
        // Type 0 redraws from the cache. Any other type refetches the schedule and rewrites its
        // text when saving mode is on.
        if (event.getType() == 0) {
            updateUI();
        } else {
            String url = "https://iot.vendor.example/api/boiler?iotId=" + mIotId + "&subIotId=" + mSubIotId;
            HttpApi.get(this, url, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    JSONObject data = jsonObject == null ? null : jsonObject.getJSONObject("data");
                    if (jsonObject == null || data == null) {
                        return;
                    }
                    if (jsonObject.getIntValue("code") != 200) {
                        String message = jsonObject.getString("message");
                        return;
                    }
                    mSmartModeData = data;
                    if (mIsOpenSmartMode) {
                        setSmartDataText(true);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    dismissLoading();
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initialize, so the finished activity receives no more
        // events.
        EventBus.getDefault().unregister(this);
        // Cancels OkGo requests tagged with this activity, so their callbacks do not run against
        // destroyed views.
        OkGo.cancelTag(null, this);
    }
}
