/*
 * Shows one room of a home: a two-column device grid, a panel of temperature, humidity and PM2.5
 * readings, and a room-level comfort switch with its comfort scenes. The room's devices are
 * filtered from DeviceStateCache by mRoomId, and a scan picks the first environment sensor and the
 * first internal air unit. Those ids decide whether the switch is enabled, whether the comfort row
 * shows, and whether readings come from an indoor sensor or from outside weather. Readings arrive
 * asynchronously through MQTT attribute reads or server requests and are kept in attrValTem,
 * attrValHum and attrValPm, where -1 means unknown and -2 or below hides the row. The parent
 * HomeFragment drives updates through the HomeChildFragment callbacks and EventBus events, and it
 * must be the parent because setComfortableBg casts to it.
 */
package com.zenvanor.ssy.ui.activity.home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.alibaba.sdk.android.push.common.util.NetworkUtils;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.cache.OutsideAirQualityStateCache;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.OnDialogBtnClickListener;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.mqtt.bean.MhsProtocolBO;
import com.zenvanor.ssy.network.presenter.DeviceAttrPresenter;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.mine.LocationMapActivity;
import com.zenvanor.ssy.ui.activity.scene.detail.ComfortSceneDetailActivity;
import com.zenvanor.ssy.ui.adapter.DevRVAdapter;
import com.zenvanor.ssy.ui.base.BaseFragment;
import com.zenvanor.ssy.ui.base.HomeChildFragment;
import com.zenvanor.ssy.utils.ComfortableSectionUtils;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.LogUtils;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * setRoomId and setZoneName have to be called before the view is built, because initialize scans
 * the device cache by mRoomId. Until then mRoomId is 0.
 */
public class HomeRoomFragment extends BaseFragment implements HomeChildFragment {

    /**
     * The comfort scene whose comfortType matches the current modeType: 1 for MODE_COLD, 4 for
     * MODE_HOT, 5 for MODE_WET. It is null when the room has none, and it is reset on every
     * successful requestRoomSceneData.
     */
    private JSONObject jsonSmartObject;
    /**
     * The scene with comfortType 2. Its startState follows the big switch through
     * updateSmartOpenClose.
     */
    private JSONObject jsonSmartObjectOpen;

    /**
     * The scene with comfortType 3. It is updated together with the comfortType 2 scene whenever
     * the switch changes.
     */
    private JSONObject jsonSmartObjectClose;

    @BindView(R.id.refreshHeader)
    ClassicsHeader refreshHeader;

    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout homeRefreshLayout;

    @BindView(R.id.ll_tempture_detial)
    LinearLayout llTemptureDetial;

    @BindView(R.id.ll_welcome_home)
    LinearLayout llWelcomeHome;

    /**
     * Set by setLongitudeLatitude and only forwarded to the environment detail page. The outside
     * weather requests use the saved "home_city_name" value instead.
     */
    private String cityName;

    @BindView(R.id.iv_weather)
    ImageView ivWeather;

    @BindView(R.id.tv_home_comfortable)
    TextView tvHomeComfortable;

    @BindView(R.id.tv_home_comfortable_temperature)
    TextView tvHomeComfortableTemperature;

    @BindView(R.id.tv_home_comfortable_humidity)
    TextView tvHomeComfortableHumidity;

    @BindView(R.id.tv_home_comfortable_pm)
    TextView tvHomeComfortablePm;

    @BindView(R.id.tv_home_temperature)
    TextView tvHomeTemperature;

    @BindView(R.id.tv_home_humidity)
    TextView tvHomeHumidity;

    @BindView(R.id.tv_home_pm25)
    TextView tvHomePm25;

    @BindView(R.id.tv_home_pm25_unit)
    TextView tv_home_pm25_unit;

    @BindView(R.id.tv_add_local_labal)
    TextView tv_add_local_labal;

    @BindView(R.id.iv_weather_info_setting)
    ImageView iv_weather_info_setting;

    @BindView(R.id.ll_skip_temperature_detail)
    LinearLayout llSkipTemperatureDetail;

    @BindView(R.id.rl_temp)
    RelativeLayout rl_temp;

    @BindView(R.id.rl_humidity)
    RelativeLayout rl_humidity;

    @BindView(R.id.rl_pm25)
    RelativeLayout rl_pm25;

    @BindView(R.id.rv_room_dev)
    RecyclerView rv_room_dev;

    @BindView(R.id.execute_delay_switch_btn_device)
    Switch executeDelaySwitchBtnDevice;

    @BindView(R.id.iv_smart_set_tem_device)
    ImageView iv_smart_set_tem_device;

    @BindView(R.id.tv_smart_set_tem_device)
    TextView tvSmartSetTemDevice;

    @BindView(R.id.rl_smart_scene_set_hava_env)
    RelativeLayout rlSmartSceneSetHavaEnv;

    @BindView(R.id.with_gateway_container)
    LinearLayout withGatewayContainer;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Report data supplied by the parent. Its "environmentData" array holds one entry per roomId,
     * each with an "isOutside" flag and optional "temp", "humidity" and "pm25" device objects. It
     * is read by the panel, the click handler and onDeviceAttrChange.
     */
    private JSONObject userEnvData;

    private int mRoomId;

    private String zoneName;

    /**
     * Ids of the room's first environment sensor. envSubIotId is cleared before each scan, so an
     * empty value means the room has no sensor.
     */
    private String envIotId, envSubIotId;
    private String envType;
    /**
     * True when requestRoomSceneData found a scene for the current mode. It is passed to the scene
     * editor.
     */
    private boolean isSmartTem;

    /**
     * Cached result of TextUtils.isEmpty(envSubIotId). It gates getRoomInfo, the newbie guide, the
     * comfort row and the indoor branch of setDefaultTempHumPmLayout. It starts false, so it only
     * becomes meaningful after the first scan.
     */
    private boolean envsubDevIdIsEmpty;

    private JSONObject mSensorActionData;

    @BindView(R.id.ll_comfort_scene)
    LinearLayout ll_comfort_scene;

    /**
     * Sentinel rules for all three readings: -1 shows "--" and blocks the comfort summary, -2 or
     * lower hides the row, and 0 or more is a real value.
     */
    private int attrValTem = -1;
    private int attrValHum = -1;

    /**
     * A value above 100 replaces the temperature and humidity comfort summary with the PM grade in
     * setComfortableBg.
     */
    private int attrValPm = -1;

    /**
     * True only while the readings come from an indoor sensor. The click handler sends its inverse
     * as "isOutSide", and setComfortableBg requires it before showing a summary.
     */
    private boolean isIndoorAttrVal = false;

    /**
     * Filled by the outside lifestyle request and only forwarded to the detail page.
     */
    private String lifestyleTxt;

    /**
     * Created once in onDeviceListChange with mRoomDevices. That list is later cleared and
     * refilled in place rather than replaced, and the adapter is then notified.
     */
    private DevRVAdapter mDeviceAdapter;

    /**
     * 环境传感器
     */
    private JSONObject environmentDevice = new JSONObject();

    /**
     * Must run before initialize, since the first device scan filters by this id.
     */
    public void setRoomId(int roomId) {
        mRoomId = roomId;
    }

    public void setZoneName(String name) {
        this.zoneName = name;
    }

    /**
     * The room's devices in cache order, followed by one marker entry {"addDev":"addDev"}. The
     * marker has no iotId, so findDevicePosition and the sensor and air scans pass over it.
     */
    private List<JSONObject> mRoomDevices = new ArrayList<>();

    private int highTemperValue, middle1TemperValue, middle2TemperValue, lowTemperValue;

    /**
     * The starting 27 and 24 are overwritten in initialize. For example, with MODE_COLD the four
     * values become 22, 24, 27 and 30, and they are passed to
     * ComfortableSectionUtils.setComfortable.
     */
    private int highTemperValueComfort = 27;
    private int middle1TemperValueComfort;
    private int middle2TemperValueComfort;
    private int lowTemperValueComfort = 24;

    /**
     * Set to 30 and 65 in initialize and used as the humidity bounds of the comfort summary.
     */
    private int lowHumidValue, highHumidValue;

    private int lowHumidValueComfort = 30, highHumidValueComfort = 65;

    /**
     * Copied from the first internal air unit in onDeviceListChange. An empty airIotId disables
     * the switch, and the values form the action of the default comfort scene.
     */
    private String airSubIotId = "";
    private String airIotId = "";
    private String airEndpoint = "";
    private String airType = "";

    /**
     * Pull-to-refresh clears this so the guide does not appear during a refresh. Becoming visible
     * sets it again.
     */
    private boolean isNeedShowGuide = true;  //是否显示引导页

    /**
     * Mode values as stored under "home_mode_type". MODE_COLD, MODE_HOT and MODE_WET map to
     * comfortType 1, 4 and 5 in saveDefaultSmart and requestRoomSceneData.
     */
    private static final int MODE_COLD = 1;//恒温恒湿
    private static final int MODE_HOT = 2;//智能调温
    private static final int MODE_WET = 5;//智能除湿
    /**
     * Read in onResume. It stays 0, matching no mode, until the first onResume.
     */
    private int modeType;


    public HomeRoomFragment() {
    }

    /**
     * The argument is not kept. The parent is reached through getParentFragment wherever it is
     * needed.
     */
    public HomeRoomFragment(HomeFragment homeFragment) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home_room;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void initialize() {
        // Runs once the bound views exist. It sets up refresh, the first device scan, the switch
        // listener and the month-based thresholds.
        refreshHeader.setAccentColor(Color.WHITE);
        homeRefreshLayout.setEnableAutoLoadMore(false);
        homeRefreshLayout.setEnableLoadMore(false);
        // With no network the refresh animation ends at once. Otherwise it ends in
        // onDeviceListChange, which calls finishRefresh.
        homeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (!NetworkUtils.isNetworkAvailabe(IApplication.APP_CONTEXT)) {
                homeRefreshLayout.finishRefresh();
                return;
            }
            // Stops a device reload from popping up the newbie guide.
            isNeedShowGuide = false;
            if (getParentFragment() instanceof HomeFragment) {
                // request the home's devices again
                ((HomeFragment) getParentFragment()).requestHomeAllDevices(getHomeId(), false);
            }
            // re-request room scene data
            requestRoomSceneData();
            //查询房间开关状态
            getRoomInfo();
        });
        // The scan has to come before getRoomInfo because getRoomInfo reads envsubDevIdIsEmpty.
        // That flag starts false, so a room without a sensor would otherwise still request room
        // states.
        getEnvrionmentDevice();
        //实时获取room的状态
        getRoomInfo();
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when it already happened.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //监听外层的控制开关，点击后调用更新接口
        executeDelaySwitchBtnDevice.setOnClickListener(v -> updateSmartBigSwitchState(executeDelaySwitchBtnDevice.isChecked()));
        iv_weather_info_setting.setColorFilter(Color.WHITE);
        // Months 4 through 9 select the MODE_COLD thresholds and other months select MODE_HOT. For
        // example, month 11 gives 16, 18, 23 and 26.
        int month = TimeUtils.getCurrentMonth();
        int curMode = MODE_HOT;
        if (month >= 4 && month <= 9) {
            curMode = MODE_COLD;
        }
        highTemperValue = curMode == MODE_COLD ? 30 : 26;
        middle2TemperValue = curMode == MODE_COLD ? 27 : 23;
        middle1TemperValue = curMode == MODE_COLD ? 24 : 18;
        lowTemperValue = curMode == MODE_COLD ? 22 : 16;
        highTemperValueComfort = curMode == MODE_COLD ? 30 : 26;
        middle2TemperValueComfort = curMode == MODE_COLD ? 27 : 23;
        middle1TemperValueComfort = curMode == MODE_COLD ? 24 : 18;
        lowTemperValueComfort = curMode == MODE_COLD ? 22 : 16;
        highHumidValue = 65;
        lowHumidValue = 30;
    }

    /**
     * 收集本房间的设备并找出环境传感器
     */
    private void getEnvrionmentDevice() {
        // Unlike onDeviceListChange, this does not clear mRoomDevices first, so calling it a
        // second time would duplicate the room's devices. It suits only the first fill from
        // initialize.
        List<JSONObject> devices = DeviceStateCache.getInstance().getDevListCache();
        for (int i = 0; i < devices.size(); i++) {
            JSONObject device = devices.get(i);
            int roomId = device.getIntValue("roomId");
            if (roomId == mRoomId) {
                mRoomDevices.add(device);
            }
        }
        //增加设备
        JSONObject addJson = new JSONObject();
        // The marker goes last so every real device keeps its list index in front of it.
        addJson.put("addDev", "addDev");
        mRoomDevices.add(addJson);

        //环境传感器
        envSubIotId = "";
        airIotId = "";
        // The first device that DeviceUtils reports as an environment sensor wins, and the loop
        // stops there.
        for (int i = 0; i < mRoomDevices.size(); i++) {
            JSONObject rtJsonObject = mRoomDevices.get(i);
            boolean envSenserBoolean = DeviceUtils.isEnvironmentSensor(rtJsonObject);
            if (envSenserBoolean) {
                envSubIotId = rtJsonObject.getString("subIotId");
                envIotId = rtJsonObject.getString("iotId");
                envType = rtJsonObject.getString("type");
                environmentDevice = rtJsonObject;
                // Room id and name are added so the detail page receives them when
                // environmentDevice is copied into the launch data.
                environmentDevice.put("roomId", mRoomId);
                environmentDevice.put("roomName", zoneName);
                break;
            }
        }

        envsubDevIdIsEmpty = TextUtils.isEmpty(envSubIotId);
    }


    //更新大开关的状态值
    private void updateSmartBigSwitchState(boolean check) {
        // bigSwitch uses 1 for on and 2 for off, the same encoding getRoomInfo reads back.
        Map<String, Object> map = new HashMap<>();
        map.put("bigSwitch", check ? 1 : 2);
        map.put("roomId", mRoomId);
        HttpApi.put(this, "https://iot.vendor.example/api/room/big-switch", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject responseData = JSON.parseObject(response.body());
                String responseMsg = responseData.getString("message");
                // Only code 200 counts as success. Code 30000 forces the switch off and shows the
                // server message in a dialog. Any other code toasts the message, or a default text
                // when the message is missing.
                if (responseData.getIntValue("code") != 200) {
                    if (responseData.getIntValue("code") == 30000) {
                        executeDelaySwitchBtnDevice.setChecked(false);
                        IOTDialog.showOneBtnDialog(getContext(), "开启失败", responseMsg, "我知道了", new OnDialogBtnClickListener() {
                            @Override
                            public void onClick() {
                            }
                        });
                    } else {
                        showCenterToast(responseMsg == null ? "开启失败" : responseMsg);
                    }
                } else {
                    // On success the switch and the air-unit icon follow the requested state:
                    // orange when on, grey when off.
                    executeDelaySwitchBtnDevice.setChecked(check);
                    Drawable drawable = ContextCompat.getDrawable(IApplication.APP_CONTEXT,
                            check ? R.mipmap.icon_kt_orange : R.mipmap.icon_kt_grey);
                    LogUtils.e("checkedcheckedchecked" + check);
                    iv_smart_set_tem_device.setImageDrawable(drawable);

                    // A manager turning the switch on with no scene for the current mode gets a
                    // default scene created, so the editor has values preselected.
                    if (jsonSmartObject == null) {//如果为空  需要设置的时候就设置一条默认的
                        if (getIsManager() && check) {
                            saveDefaultSmart();
                        }
                    }

                    // The comfortType 2 and 3 scenes are switched to match: startState 1 when
                    // turning on, 2 when turning off.
                    if (jsonSmartObjectOpen != null) {
                        updateSmartOpenClose(jsonSmartObjectOpen, check);
                    }
                    if (jsonSmartObjectClose != null) {
                        updateSmartOpenClose(jsonSmartObjectClose, check);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Restores the state from before the user's tap.
                executeDelaySwitchBtnDevice.setChecked(!check);
                showCenterToast("修改失败");
            }
        });
    }

    //用来在开启开关的时候就创建一条默认的数据  在编辑模式会有一个默认值选中
    private void saveDefaultSmart() {
        // The action targets the room's air unit and the condition targets its environment sensor,
        // both taken from the last scans. Each list is sent as a JSON string.
        final Map<String, Object> params = new HashMap<>();
        List<JSONObject> actionData = new ArrayList<>();
        JSONObject action = new JSONObject();
        action.put("devId", airIotId);
        action.put("devType", airType);
        action.put("endpoint", airEndpoint);
        action.put("subdevId", airSubIotId);
        actionData.add(action);

        List<JSONObject> conditionData = new ArrayList<>();
        JSONObject condition = new JSONObject();
        condition.put("devId", envIotId);
        condition.put("devType", envType);
        condition.put("endpoint", environmentDevice.getString("endpoint"));
        condition.put("subdevId", envSubIotId);
        conditionData.add(condition);

        params.put("actionData", JSON.toJSONString(actionData));
        params.put("conditionData", JSON.toJSONString(conditionData));
        params.put("phone", getPhone());
        params.put("homeId", getHomeId());
        params.put("roomId", mRoomId);
        //按当前模式设置默认的目标温湿度
        if (modeType == MODE_COLD) {
            params.put("comfortType", 1);
            params.put("targetHumidity", 55);
            params.put("targetTemperature", 26);
        }
        if (modeType == MODE_HOT) {
            params.put("comfortType", 4);
            params.put("targetHumidity", 40);
            params.put("targetTemperature", 22);
        }
        if (modeType == MODE_WET) {
            params.put("comfortType", 5);
            params.put("targetHumidity", 40);
        }
        HttpApi.post(this, "https://iot.vendor.example/api/comfortRoom", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject dataToJSONObject = JSON.parseObject(response.body());
                String message = dataToJSONObject.getString("message");
                if (dataToJSONObject.getIntValue("code") != 200) {
                    showCenterToast(message);
                    return;
                }
                //保存成功调用接口进行刷新列表
                requestRoomSceneData();
                showCenterToast("启用成功");
                // Pushes the target temperature to each action device, and only MODE_COLD and
                // MODE_HOT put targetTemperature into params. The action entries carry no svcId,
                // so setTemperature picks one from devType.
                if (modeType != MODE_WET) {
                    for (int i = 0; i < actionData.size(); i++) {
                        JSONObject conditions = actionData.get(i);
                        String subDevId = conditions.getString("subdevId");
                        String endPoint = conditions.getString("endpoint");
                        String svcId = conditions.getString("svcId");
                        String devType = conditions.getString("devType");
                        setTemperature(subDevId, endPoint, svcId, devType, params.get("targetTemperature").toString());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * 智能调温的时候需要改变温度  设置到空调里面
     *
     * @param subDevId
     * @param endPoint
     * @param svcId
     * @param devType
     * @param targetTemperature
     */
    private void setTemperature(String subDevId, String endPoint, String svcId, String devType, String targetTemperature) {
        // Builds a single command for the air unit in airIotId. The result callback is empty.
        // Example: endPoint "2", svcId empty, devType "Co" and target "26" give {endpoint: 2,
        // cmdId: "3", cmdValue: "26", svcId: "33"}. An empty endpoint becomes 0, and a non-numeric
        // one makes parseInt throw.
        List<Map<String, Object>> attrList = new ArrayList<>();
        Map<String, Object> item = new HashMap<>();
        item.put("endpoint", Integer.parseInt(TextUtils.isEmpty(endPoint) ? "0" : endPoint));
        item.put("cmdId", "3");
        item.put("cmdValue", targetTemperature);
        if (TextUtils.isEmpty(svcId)) {
            item.put("svcId", "Co".equals(devType) ? "33" : "3");//Co类型设备的svcId为33，其余为3
        } else {
            item.put("svcId", svcId);
        }
        attrList.add(item);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(airIotId, subDevId, attrList, (errCode, list) -> {

        });
    }


    //更新定时开启关闭的数据
    private void updateSmartOpenClose(JSONObject mSmartObject, boolean start) {
        // Sends only the scene id, the user uuid and startState, which is 1 to start and 2 to
        // stop. Failures are ignored.
        Map<String, Object> map = new HashMap<>();
        map.put("id", mSmartObject.getIntValue("id"));
        map.put("uuid", getUUID());
        if (start) {
            map.put("startState", 1);
        } else {
            map.put("startState", 2);
        }
        HttpApi.put(this, "https://iot.vendor.example/api/comfortRoom", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    public static HomeRoomFragment newInstance(HomeFragment homeFragment) {
        return new HomeRoomFragment(homeFragment);
    }


    @Override
    protected void onFragmentVisibleChanged(boolean visible) {
        // Every time the page becomes visible it reloads the scenes, so jsonSmartObject follows
        // the current mode, and it offers the guide.
        if (visible) {
            isNeedShowGuide = true;
            requestRoomSceneData();
            showSceneGuideView();
        }
    }

    @Override
    public void onResume() {
        // Re-reads the stored mode each time the page resumes. A stored value that matches no mode
        // leaves the label text unchanged.
        super.onResume();
        int month = TimeUtils.getCurrentMonth();
        modeType = SpUtils.getInstance().getInt("home_mode_type", (month >= 4 && month <= 9) ? MODE_COLD : MODE_HOT);
        if (modeType == MODE_COLD) {
            tvSmartSetTemDevice.setText(" 恒温恒湿");
        } else if (modeType == MODE_HOT) {
            tvSmartSetTemDevice.setText(" 智能调温");
        } else if (modeType == MODE_WET) {
            tvSmartSetTemDevice.setText(" 智能除湿");
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The first time the page shows, it builds the grid and the panel from the device cache.
        onDeviceListChange();
    }

    @OnClick({R.id.iv_weather_info_setting, R.id.ll_skip_temperature_detail,
            R.id.rl_smart_scene_set_hava_env, R.id.tv_home_comfortable
    })
    public void onViewClicked(View view) {
        // Weather settings, the environment detail page and the comfort scene editor each get
        // their launch data here.
        switch (view.getId()) {
            case R.id.iv_weather_info_setting:
                WeatherInfoSettingActivity.skip(getActivity(), mRoomId, userEnvData);
                break;
            case R.id.tv_home_comfortable:
            case R.id.ll_skip_temperature_detail:
                // The detail page opens when there is no indoor report for the room, or when the
                // indoor report has no in-room sensor. With exactly one distinct in-room device it
                // opens only if that device is online and an environment sensor. With two or more
                // distinct devices nothing opens.
                boolean isRoomHaveEnvReports = false;
                JSONObject sensorReportObject = null;

                if (userEnvData != null) {
                    JSONArray userEnvDataArray = userEnvData.getJSONArray("environmentData");
                    if (userEnvDataArray != null) {
                        int reportIndex = -1;
                        // Looks for the first report entry for this room.
                        for (int i = 0; i < userEnvDataArray.size(); ++i) {
                            JSONObject userEnv = userEnvDataArray.getJSONObject(i);
                            int userRoomId = userEnv.getIntValue("roomId");
                            if (userRoomId != mRoomId) {
                                continue;
                            }
                            reportIndex = i;
                            break;
                        }
                        if (reportIndex != -1) {
                            sensorReportObject = userEnvDataArray.getJSONObject(reportIndex);
                        }
                    }
                }

                JSONObject sender = new JSONObject();
                if (sensorReportObject != null && !sensorReportObject.getBooleanValue("isOutside")) {
                    // Keyed by iotId plus subIotId, so one sensor that reports temperature and
                    // humidity counts once. Example: temp and humidity from the same device give
                    // env.size() of 1.
                    Map<String, JSONObject> env = new HashMap<>();
                    JSONObject temp = sensorReportObject.getJSONObject("temp");
                    if (deviceInThisRoom(temp)) {
                        env.put(temp.getString("iotId") + temp.getString("subIotId"), temp);
                    }
                    JSONObject humidity = sensorReportObject.getJSONObject("humidity");
                    if (deviceInThisRoom(humidity)) {
                        env.put(humidity.getString("iotId") + humidity.getString("subIotId"), humidity);
                    }
                    JSONObject pm25 = sensorReportObject.getJSONObject("pm25");
                    if (deviceInThisRoom(pm25)) {
                        env.put(pm25.getString("iotId") + pm25.getString("subIotId"), pm25);
                    }

                    // An indoor report with none of its devices in this room is handled like
                    // having no report.
                    if (env.size() <= 0) {//没有上传过环境数据
                        //有在线的室内环境传感器时带上设备信息，用于区分跳转的详情页
                        if (isIndoorAttrVal && !envsubDevIdIsEmpty) {
                            for (Map.Entry<String, Object> entry : environmentDevice.entrySet()) {
                                sender.put(entry.getKey(), entry.getValue());
                            }
                        }
                        isRoomHaveEnvReports = true;
                    } else if (env.size() == 1) {//当有存在一个环境传感器时候
                        Map.Entry<String, JSONObject> item = env.entrySet().iterator().next();
                        JSONObject deviceAttr = item.getValue();
                        if (DeviceUtils.isOnLine(deviceAttr) && DeviceUtils.isEnvironmentSensor(deviceAttr)) {
                            for (Map.Entry<String, Object> entry : deviceAttr.entrySet()) {
                                sender.put(entry.getKey(), entry.getValue());
                            }
                            isRoomHaveEnvReports = true;
                        }
                    }
                } else {
                    //有在线的室内环境传感器时带上设备信息，用于区分跳转的详情页
                    if (isIndoorAttrVal && !envsubDevIdIsEmpty) {
                        for (Map.Entry<String, Object> entry : environmentDevice.entrySet()) {
                            sender.put(entry.getKey(), entry.getValue());
                        }
                    }
                    isRoomHaveEnvReports = true;
                }

                if (!isRoomHaveEnvReports) {
                    return;
                }

                // These keys are put after the copied device fields, so they override any field of
                // the same name.
                sender.put("isOutSide", !isIndoorAttrVal);
                sender.put("humidity", attrValHum);
                sender.put("pm", attrValPm);
                sender.put("temperature", attrValTem);
                sender.put("cityName", cityName);
                sender.put("lifestyleTxt", lifestyleTxt);

                HomeEnvrionmentSenceActivity.skipActivity(getContext(), sender);
                break;
            case R.id.rl_smart_scene_set_hava_env:
                //跳转到场景编辑
                ComfortSceneDetailActivity.skipActivity(mContext, mSensorActionData, isSmartTem, mRoomId, zoneName);
                break;
        }
    }

    //更新经纬度
    public void setLongitudeLatitude(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests tagged with this fragment are cancelled and the EventBus subscription is
        // removed.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }

    private void getRoomInfo() {

        LogUtils.e("-----envsubDevIdIsEmpty" + envsubDevIdIsEmpty + "---roomName" + mRoomId);
        //获取每个room的开关状态
        if (!envsubDevIdIsEmpty) {
            Presenter.getInstance().requestAllRooms(getActivity(), getHomeId(), (resultCode, rooms) -> {
                if (rooms == null || rooms.size() <= 0) {
                    return;
                }
                LogUtils.e("envsubDevIdIsEmpty----room---" + rooms.toString());
                boolean check = false;
                for (int i = 0; i < rooms.size(); i++) {
                    // Only the entry for this room is used. bigSwitch 1 means on and any other
                    // value means off. The switch and icon are rewritten only when the state
                    // differs.
                    int roomsRoomId = rooms.get(i).getIntValue("roomId");
                    if (roomsRoomId == mRoomId) {
                        int bigSwitch = rooms.get(i).getIntValue("bigSwitch");
                        if (bigSwitch == 1) {
                            check = true;
                        } else {
                            check = false;
                        }
                        if (check != executeDelaySwitchBtnDevice.isChecked()) {
                            executeDelaySwitchBtnDevice.setChecked(check);
                            Drawable drawable = ContextCompat.getDrawable(IApplication.APP_CONTEXT,
                                    check ? R.mipmap.icon_kt_orange : R.mipmap.icon_kt_grey);
                            iv_smart_set_tem_device.setImageDrawable(drawable);
                            LogUtils.e("check----" + check + "-----envSubIotId" + envSubIotId + "-----envsubDevIdIsEmpty" + envsubDevIdIsEmpty + "---roomName" + mRoomId);
                        }
                        return;
                    }
                }
            });
        }
    }


    /**
     * 判断设备是不是这个房间的
     *
     * @param devInfo
     * @return
     */
    private boolean deviceInThisRoom(JSONObject devInfo) {
        // Matches iotId and subIotId against the room's devices. For an internal air unit the room
        // entry must also be an internal air unit with the same endpoint. Example: a report for
        // endpoint 2 does not match a room unit on endpoint 1 with the same ids. A null or id-less
        // report returns false.
        if (devInfo == null) {
            return false;
        }
        String iotId = devInfo.getString("iotId");
        if (TextUtils.isEmpty(iotId)) {
            return false;
        }
        String subIotId = devInfo.getString("subIotId");
        int endPoint = devInfo.getIntValue("endpoint");
        for (JSONObject dev : mRoomDevices) {
            if (iotId.equals(dev.getString("iotId")) && subIotId.equals(dev.getString("subIotId"))) {
                if (DeviceUtils.isAirInternal(devInfo)) {//是内空调
                    if (DeviceUtils.isAirInternal(dev) && endPoint == dev.getIntValue("endpoint")) {
                        return true;
                    }
                } else {
                    return true;
                }
            }
        }
        return false;
    }


    private void setZoneAndEnvironmentInfo() {
        // Finds this room's report in userEnvData, the same lookup the click handler uses.
        JSONObject sensorReportObject = null;
        if (userEnvData != null) {
            JSONArray userEnvDataArray = userEnvData.getJSONArray("environmentData");
            if (userEnvDataArray != null) {
                int reportIndex = -1;
                for (int i = 0; i < userEnvDataArray.size(); ++i) {
                    JSONObject userEnv = userEnvDataArray.getJSONObject(i);
                    int userRoomId = userEnv.getIntValue("roomId");
                    if (userRoomId == mRoomId) {
                        reportIndex = i;
                        break;
                    }
                }
                if (reportIndex != -1) {
                    sensorReportObject = userEnvDataArray.getJSONObject(reportIndex);
                }
            }
        }

        // Clears the old readings before new ones are read. Reads finish asynchronously, so "--"
        // shows until each callback lands.
        attrValTem = -1;
        attrValHum = -1;
        attrValPm = -1;
        tvHomeTemperature.setText("--");
        tvHomeComfortableTemperature.setText("--");
        tvHomeHumidity.setText("--");
        tvHomeComfortableHumidity.setText("--");
        tvHomePm25.setText("--");
        tvHomeComfortablePm.setText("--");

        boolean isOutside = true;
        // For an indoor report, each of the three devices is handled on its own. A device in the
        // room shows its row, then reads attributes when online or shows "--" when offline. A
        // device outside the room hides its row and is removed from the report object.
        if (sensorReportObject != null && !sensorReportObject.getBooleanValue("isOutside")) {
            ivWeather.setVisibility(View.GONE);
            tvHomeComfortable.setText("--");
            isIndoorAttrVal = true;
            llWelcomeHome.setVisibility(View.GONE);
            llTemptureDetial.setVisibility(View.VISIBLE);
            JSONObject temp = sensorReportObject.getJSONObject("temp");
            if (deviceInThisRoom(temp)) {
                rl_temp.setVisibility(View.VISIBLE);
                if (DeviceUtils.isOnLine(temp)) {
                    // "Gm" devices are read through getGuomaiAttr and then parsed from the Guomai
                    // attribute cache. Other types parse the MQTT items.
                    if ("Gm".equals(temp.getString("type"))) {
                        DeviceAttrPresenter.getInstance().getGuomaiAttr(temp, attrs -> {
                            getTemperatureByDevice(temp, null);
                        });
                    } else {
                        DeviceAttrPresenter.getInstance().getMqttAttr(temp, items -> {
                            getTemperatureByDevice(temp, items);
                        });
                    }
                } else {
                    setTemperatureText(false);
                }
            } else {
                rl_temp.setVisibility(View.GONE);
                // Removing the entry means the click handler and onDeviceAttrChange see only
                // sensors that belong to this room.
                sensorReportObject.remove("temp");
            }

            JSONObject humidity = sensorReportObject.getJSONObject("humidity");
            if (deviceInThisRoom(humidity)) {
                rl_humidity.setVisibility(View.VISIBLE);
                if (DeviceUtils.isOnLine(humidity)) {
                    if ("Gm".equals(humidity.getString("type"))) {
                        DeviceAttrPresenter.getInstance().getGuomaiAttr(humidity, attrs -> {
                            getHumidityByDevice(humidity, null);
                        });
                    } else {
                        DeviceAttrPresenter.getInstance().getMqttAttr(humidity, items -> {
                            getHumidityByDevice(humidity, items);
                        });
                    }
                } else {
                    setHumidityText(false);
                }
            } else {
                rl_humidity.setVisibility(View.GONE);
                sensorReportObject.remove("humidity");
            }

            JSONObject pm25 = sensorReportObject.getJSONObject("pm25");
            if (deviceInThisRoom(pm25)) {
                rl_pm25.setVisibility(View.VISIBLE);
                if (DeviceUtils.isOnLine(pm25)) {
                    if ("Gm".equals(pm25.getString("type"))) {
                        DeviceAttrPresenter.getInstance().getGuomaiAttr(pm25, attrs -> {
                            getPm25ByDevice(pm25, null);
                        });
                    } else {
                        DeviceAttrPresenter.getInstance().getMqttAttr(pm25, items -> {
                            getPm25ByDevice(pm25, items);
                        });
                    }
                } else {
                    setPm25Text(false);
                }
            } else {
                rl_pm25.setVisibility(View.GONE);
                sensorReportObject.remove("pm25");
            }

            // When all three rows were hidden, the panel falls back to the room's own sensor or to
            // outside weather, the same way as with no report.
            if (rl_temp.getVisibility() == View.GONE && rl_humidity.getVisibility() == View.GONE && rl_pm25.getVisibility() == View.GONE) {
                setDefaultTempHumPmLayout(false);
            }
        } else {
            // No report at all and an indoor report both end here as isOutside false. Only a
            // report flagged "isOutside" forces the outside layout.
            if (sensorReportObject != null && sensorReportObject.getBooleanValue("isOutside")) {
                isOutside = true;
            } else {
                isOutside = false;
            }

            // show outside quality or the default layout
            setDefaultTempHumPmLayout(isOutside);
        }
        // The comfort scene row shows only for rooms with an environment sensor.
        ll_comfort_scene.setVisibility(envsubDevIdIsEmpty ? View.GONE : View.VISIBLE);
    }

    private void getTemperatureByDevice(JSONObject device, List<JSONObject> mqttReports) {
        // Picks the temperature attribute by device type, and a later matching item overwrites an
        // earlier one. Internal air units use attrId "4" on the same endpoint. The listed sensor
        // types use attrId "3". "Og" and "Ad" use svcId "10" with attrId "1", "Te" uses svcId "34"
        // with attrId "1", and "Gm" reads the cache keyed by subIotId. Values are truncated, so
        // 23.7 becomes 23. Unmatched types keep the -1 from the reset.
        String deviceIotId = device.getString("iotId");
        String deviceSubIotId = device.getString("subIotId");
        String deviceType = device.getString("type");
        String svcId = device.getString("svcId");
        int endpoint = device.getIntValue("endpoint");

        if (DeviceUtils.isAirInternal(device)) {
            for (JSONObject mqttData : mqttReports) {
                int pointer = mqttData.getIntValue("endpoint");
                if (pointer != endpoint) {
                    continue;
                }
                String attrId = mqttData.getString("attrId");
                if (!"4".equals(attrId)) {
                    continue;
                }
                attrValTem = mqttData.getIntValue("attrValue");
            }
        } else if ("Ap".equals(deviceType) || "Lwh".equals(deviceType)
                || "Lth".equals(deviceType) || "Lhs".equals(deviceType)
                || "Th".equals(deviceType) || "Lct".equals(deviceType)
                || "Lyt".equals(deviceType) || "Lyk".equals(deviceType)
                || "Lyg".equals(deviceType) || "Lyb".equals(deviceType)
                || "Lrt".equals(deviceType)
                || "Rt".equals(deviceType)) {
            int size = mqttReports.size();
            for (int i = 0; i < size; i++) {
                if ("3".equals(mqttReports.get(i).getString("attrId"))) {
                    attrValTem = mqttReports.get(i).getDouble("attrValue").intValue();
                }
            }
        } else if ("Og".equals(deviceType) || "Ad".equals(deviceType)) {
            int size = mqttReports.size();
            for (int i = 0; i < size; i++) {
                if ("10".equals(mqttReports.get(i).getString("svcId")) && "1".equals(mqttReports.get(i).getString("attrId"))) {
                    attrValTem = mqttReports.get(i).getDouble("attrValue").intValue();
                }
            }
        } else if ("Te".equals(deviceType)) {
            int size = mqttReports.size();
            for (int i = 0; i < size; i++) {
                if ("34".equals(mqttReports.get(i).getString("svcId")) && "1".equals(mqttReports.get(i).getString("attrId"))) {
                    attrValTem = mqttReports.get(i).getDouble("attrValue").intValue();
                }
            }
        } else if ("Gm".equals(deviceType)) {
            JSONObject attr = DeviceStateCache.getInstance().getGuomaiAttrCache().get(deviceSubIotId);
            attrValTem = attr.getDouble("temperature").intValue();
        }

        setTemperatureText(false);
    }

    /**
     * Same scheme for humidity: svcId "10" with attrId "2" for "Og" and "Ad", svcId "34" with
     * attrId "2" for "Te", and the "humidity" field for "Gm". Other types keep -1.
     */
    private void getHumidityByDevice(JSONObject device, List<JSONObject> mqttReports) {
        String deviceIotId = device.getString("iotId");
        String deviceSubIotId = device.getString("subIotId");
        String deviceType = device.getString("type");
        String svcId = device.getString("svcId");
        int endpoint = device.getIntValue("endpoint");

        if ("Og".equals(deviceType) || "Ad".equals(deviceType)) {
            int size = mqttReports.size();
            for (int i = 0; i < size; i++) {
                if ("10".equals(mqttReports.get(i).getString("svcId")) && "2".equals(mqttReports.get(i).getString("attrId"))) {
                    attrValHum = mqttReports.get(i).getDouble("attrValue").intValue();
                }
            }
        } else if ("Te".equals(deviceType)) {
            int size = mqttReports.size();
            for (int i = 0; i < size; i++) {
                if ("34".equals(mqttReports.get(i).getString("svcId")) && "2".equals(mqttReports.get(i).getString("attrId"))) {
                    attrValHum = mqttReports.get(i).getDouble("attrValue").intValue();
                }
            }
        } else if ("Gm".equals(deviceType)) {
            JSONObject attr = DeviceStateCache.getInstance().getGuomaiAttrCache().get(deviceSubIotId);
            attrValHum = attr.getDouble("humidity").intValue();
        }

        setHumidityText(false);
    }

    /**
     * PM2.5 is read only from "Og" and "Ad" (svcId "11", attrId "2") and from the "Gm" "pm2_5"
     * field. Every other type leaves -1, which shows "--".
     */
    private void getPm25ByDevice(JSONObject device, List<JSONObject> mqttReports) {
        String deviceIotId = device.getString("iotId");
        String deviceSubIotId = device.getString("subIotId");
        String deviceType = device.getString("type");
        String svcId = device.getString("svcId");
        int endpoint = device.getIntValue("endpoint");

        if ("Og".equals(deviceType) || "Ad".equals(deviceType)) {
            int size = mqttReports.size();
            for (int i = 0; i < size; i++) {
                if ("11".equals(mqttReports.get(i).getString("svcId")) && "2".equals(mqttReports.get(i).getString("attrId"))) {
                    attrValPm = mqttReports.get(i).getDouble("attrValue").intValue();
                }
            }
        } else if ("Gm".equals(deviceType)) {
            JSONObject attr = DeviceStateCache.getInstance().getGuomaiAttrCache().get(deviceSubIotId);
            attrValPm = attr.getDouble("pm2_5").intValue();
        }

        setPm25Text(false);
    }

    /**
     * 没有环境传感器或为室外数据时显示室外天气，
     * 否则从房间的环境传感器读取温湿度和PM2.5
     */
    private void setDefaultTempHumPmLayout(boolean isOutside) {
        // Outside mode applies when the room has no sensor or when the report is outside. It needs
        // a saved "home_city_name". Without one the welcome block shows instead of readings.
        if (envsubDevIdIsEmpty || isOutside) {
            isIndoorAttrVal = false;//这个相当于是否存在一个模块是在线拿数据的
            //室外的UI
            String localCityName = SpUtils.getInstance().getString("home_city_name", "");
            if (TextUtils.isEmpty(localCityName)) {
                llWelcomeHome.setVisibility(View.VISIBLE);//欢迎回家
                llTemptureDetial.setVisibility(View.GONE);
            } else {
                llWelcomeHome.setVisibility(View.GONE);
                llTemptureDetial.setVisibility(View.VISIBLE);
                rl_temp.setVisibility(View.VISIBLE);
                rl_humidity.setVisibility(View.VISIBLE);
                rl_pm25.setVisibility(View.VISIBLE);

                // The cached outside state is reused only when it is non-empty and its
                // "longitudeLatitude" equals the saved city. Otherwise fresh weather is requested.
                String longitudeLatitude = OutsideAirQualityStateCache.getInstance().getAirState().getString("longitudeLatitude");
                //室外空气缓存重载
                if (OutsideAirQualityStateCache.getInstance().getAirState().size() == 0
                        || !localCityName.equals(longitudeLatitude)) {
                    getOutAirQuality(localCityName);
                } else {
                    setOutsideTempHumPmFromCache(localCityName);
                }
            }

            // The location label is clickable for everyone, but only managers reach the map page.
            tv_add_local_labal.setOnClickListener(v -> {
                if (!getIsManager()) {
                    showBottomToast("仅管理员可设置");
                    return;
                }
                LocationMapActivity.skipActivity(getActivity(), JSON.parseObject(""), "" + getHomeId(), "", "");
            });
        } else {
            // Indoor sensor path. Cached MQTT attributes are used only when there are more of them
            // than DeviceUtils.getAttrNumByDeviceType reports. For example, with a count of 3,
            // four or more cached items are needed. Otherwise the attributes are read and the
            // result is cached for next time.
            rl_temp.setVisibility(View.VISIBLE);
            rl_humidity.setVisibility(View.VISIBLE);
            rl_pm25.setVisibility(View.VISIBLE);

            if (DeviceUtils.isOnLine(environmentDevice)) {
                isIndoorAttrVal = true;
                String deviceIotId = envIotId;
                String deviceSubIotId = envSubIotId;

                List<JSONObject> mqttReports = DeviceStateCache.getInstance().getMqttDeviceAttrs(deviceIotId + deviceSubIotId);
                if (mqttReports != null && mqttReports.size() > DeviceUtils.getAttrNumByDeviceType(environmentDevice)) {
                    getEnvSensorData(mqttReports);
                    return;
                }
                List params = DeviceUtils.getMqttRequestParams(environmentDevice);
                if (params.size() > 0) {
                    MqttApp.getInstance().getDeviceManager().readAttribute(deviceIotId, deviceSubIotId, params, (resultCode, items) -> {
                        if (items != null && items.size() > 0) {
                            DeviceStateCache.getInstance().setMqttDeviceAttrs(deviceIotId + deviceSubIotId, items);
                            getEnvSensorData(items);
                        }
                    });
                }
            } else {
                // An offline sensor shows bare labels and "--" values, and isIndoorAttrVal false
                // keeps the summary at its default.
                isIndoorAttrVal = false;
                tvHomeTemperature.setText("--");
                tvHomeHumidity.setText("--");
                tvHomePm25.setText("--");
                tvHomeComfortableHumidity.setText("湿度");
                tvHomeComfortableTemperature.setText("温度");
                tvHomeComfortablePm.setText("PM2.5");
                tvHomeComfortable.setText("--");
            }
        }
    }

    private void getEnvSensorData(List<JSONObject> mqttReports) {
        // Reads all three values from one environment sensor. "Og" and "Ad" provide temperature,
        // humidity and PM2.5. "Te" provides only the first two, and its PM value is set to -2 so
        // the PM row is hidden. Other types change nothing.
        String deviceType = environmentDevice.getString("type");
        if (mqttReports != null && mqttReports.size() > 0) {
            if ("Og".equals(deviceType) || "Ad".equals(deviceType)) {
                int size = mqttReports.size();
                for (int i = 0; i < size; i++) {
                    if ("10".equals(mqttReports.get(i).getString("svcId")) && "1".equals(mqttReports.get(i).getString("attrId"))) {
                        attrValTem = mqttReports.get(i).getDouble("attrValue").intValue();
                        setTemperatureText(false);
                    }
                    if ("10".equals(mqttReports.get(i).getString("svcId")) && "2".equals(mqttReports.get(i).getString("attrId"))) {
                        attrValHum = mqttReports.get(i).getDouble("attrValue").intValue();
                        setHumidityText(false);
                    }
                    if ("11".equals(mqttReports.get(i).getString("svcId")) && "2".equals(mqttReports.get(i).getString("attrId"))) {
                        attrValPm = mqttReports.get(i).getDouble("attrValue").intValue();
                        setPm25Text(false);
                    }
                }
            } else if ("Te".equals(deviceType)) {
                int size = mqttReports.size();
                for (int i = 0; i < size; i++) {
                    if ("34".equals(mqttReports.get(i).getString("svcId")) && "1".equals(mqttReports.get(i).getString("attrId"))) {
                        attrValTem = mqttReports.get(i).getDouble("attrValue").intValue();
                        setTemperatureText(false);
                    }
                    if ("34".equals(mqttReports.get(i).getString("svcId")) && "2".equals(mqttReports.get(i).getString("attrId"))) {
                        attrValHum = mqttReports.get(i).getDouble("attrValue").intValue();
                        setHumidityText(false);
                    }
                }
                attrValPm = -2;
                setPm25Text(false);
            }
        }
    }


    /**
     * 温度
     *
     * @param isOutside
     */
    private void setTemperatureText(boolean isOutside) {
        // Bands are chosen by month and are inclusive upper limits. Example: in a MODE_COLD month,
        // 25 is above 24 and at most 27, so it gets 舒适. In a MODE_HOT month, 20 falls in the band
        // up to 24 and gets the same label. At -1 the tip stays a bare label, and at -2 or below
        // the row is hidden.
        int month = TimeUtils.getCurrentMonth();
        int curMode = MODE_HOT;
        if (month >= 4 && month <= 9) {
            curMode = MODE_COLD;
        }
        int highTemper = curMode == MODE_COLD ? 30 : 26;
        int middle2Temper = curMode == MODE_COLD ? 27 : 24;
        int middle1Temper = curMode == MODE_COLD ? 24 : 18;
        int lowTemper = curMode == MODE_COLD ? 22 : 16;
        String tip = isOutside ? "室外温度" : "室内温度";
        if (attrValTem <= -2) {
            rl_temp.setVisibility(View.GONE);
        } else if (attrValTem > -1) {
            if (attrValTem <= lowTemper) {
                tip += " 偏凉";
            } else if (attrValTem <= middle1Temper) {
                tip += " 微凉";
            } else if (attrValTem <= middle2Temper) {
                tip += " 舒适";
            } else if (attrValTem <= highTemper) {
                tip += " 微暖";
            } else {
                tip += " 炎热";
            }
        }
        tvHomeTemperature.setText(attrValTem == -1 ? "--" : String.valueOf(attrValTem));
        tvHomeComfortableTemperature.setText(tip);
        setComfortableBg();
    }

    /**
     * 湿度
     *
     * @param isOutside
     */
    private void setHumidityText(boolean isOutside) {
        // Inclusive bands: up to 30 is 干燥, up to 65 is 舒适, and above that is 潮湿. Example: 66 gives
        // 潮湿. The -1 and -2 rules match setTemperatureText.
        String tip = isOutside ? "室外湿度" : "室内湿度";
        if (attrValHum <= -2) {
            rl_humidity.setVisibility(View.GONE);
        } else if (attrValHum > -1) {
            if (attrValHum <= 30) {
                tip += " 干燥";
            } else if (attrValHum <= 65) {
                tip += " 舒适";
            } else {
                tip += " 潮湿";
            }
        }
        tvHomeComfortableHumidity.setText(tip);
        tvHomeHumidity.setText(attrValHum == -1 ? "--" : String.valueOf(attrValHum));
        setComfortableBg();
    }

    private void setComfortableBg() {
        // The parent must be a HomeFragment, or this cast throws. Each reading setter ends here,
        // so the summary is recomputed after every single value changes.
        HomeFragment fragment = (HomeFragment) getParentFragment();
        // The summary and the parent's comfort background need indoor data with both temperature
        // and humidity known. Outside readings always fall through to the default background.
        // Example: a PM value of 120 with known temperature and humidity shows the PM grade
        // instead of the comfort text.
        if (attrValTem != -1 && attrValHum != -1 && isIndoorAttrVal) {
            if (attrValPm >100){
                tvHomeComfortable.setText(ComfortableSectionUtils.setPm(attrValPm));
            }
            else{
                tvHomeComfortable.setText(ComfortableSectionUtils.setComfortable(attrValTem, attrValHum,
                        lowTemperValueComfort, middle1TemperValueComfort, middle2TemperValueComfort, highTemperValueComfort, lowHumidValue, highHumidValue));
            }
            fragment.setHomeComfortableData(mRoomId, attrValTem, attrValHum);
        } else {
            fragment.setHomeDefaultBg(mRoomId);
        }
    }

    /**
     * pm2.5
     *
     * @param isOutside
     */
    private void setPm25Text(boolean isOutside) {
        // A known value appends the PM grade from ComfortableSectionUtils to the label.
        String tip = isOutside ? "室外PM2.5" : "室内PM2.5";

        if (attrValPm <= -2) {
            rl_pm25.setVisibility(View.GONE);
        } else if (attrValPm > -1) {
            tip += (" " + ComfortableSectionUtils.setPm(attrValPm));
        }
        tvHomePm25.setText(attrValPm == -1 ? "--" : String.valueOf(attrValPm));
        tvHomeComfortablePm.setText(tip);
        setComfortableBg();
    }

    /**
     * Reads the cached outside values with getIntValue, so a missing key reads as 0, and renders
     * them with outside labels. An empty cache falls back to a fresh request.
     */
    private void setOutsideTempHumPmFromCache(String localCityName) {
        JSONObject airState = OutsideAirQualityStateCache.getInstance().getAirState();
        if (airState.size() == 0) {
            getOutAirQuality(localCityName);
        } else {
            attrValPm = airState.getIntValue("attrValPm");
            ivWeather.setVisibility(View.VISIBLE);
            ivWeather.setColorFilter(Color.WHITE);
            if (mContext != null) {
                Glide.with(mContext).load(airState.containsKey("weatherPic") ? airState.getString("weatherPic") : "")
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_scene_all)).into(ivWeather);
            }
            attrValHum = airState.getIntValue("attrValHum");
            attrValTem = airState.getIntValue("attrValTem");
            setTemperatureText(true);
            setHumidityText(true);
            setPm25Text(true);
        }
    }

    /**
     * Sends two independent requests. The lifestyle text is only stored. The weather result is
     * written into the outside cache and then rendered, with humidity first, then temperature,
     * then PM. Each setter refreshes the summary as it goes.
     */
    private void getOutAirQuality(String cityName) {
        //请求天气生活指数
        Presenter.getInstance().requestOutWeatherLifeStyle(getActivity(), cityName, out -> {
            lifestyleTxt = out.getString("txt");
        });

        //请求天气相关信息
        Presenter.getInstance().requestOutAirQualityWeather(getActivity(), cityName, out -> {
            String weatherInfo = out.getString("condTxt");
            int condCode = out.getIntValue("condCode");
            OutsideAirQualityStateCache.getInstance().putState("cond_txt", weatherInfo);
            tvHomeComfortable.setText(weatherInfo);
            // The picture address is built from condCode and cached, so the cache path in
            // setOutsideTempHumPmFromCache can load the same image.
            String weatherPic = "https://cdn.heweather.com/cond_icon/" + condCode + ".png";
            OutsideAirQualityStateCache.getInstance().putState("weatherPic", weatherPic);
            ivWeather.setVisibility(View.VISIBLE);
            ivWeather.setColorFilter(Color.WHITE);
            if (mContext != null) {
                Glide.with(mContext).load(weatherPic)
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_scene_all)).into(ivWeather);
            }
            ivWeather.setColorFilter(Color.WHITE);
            attrValHum = out.getIntValue("hum");
            OutsideAirQualityStateCache.getInstance().putState("attrValHum", attrValHum);
            setHumidityText(true);
            attrValTem = out.getIntValue("tmp");
            OutsideAirQualityStateCache.getInstance().putState("attrValTem", attrValTem);
            setTemperatureText(true);
            attrValPm = out.getIntValue("pm");
            OutsideAirQualityStateCache.getInstance().putState("attrValPm", attrValPm);
            setPm25Text(true);
        });
    }

    private void requestRoomSceneData() {
        // Fetches every comfort scene of this room. The three scene references are rebuilt from
        // the response each time.
        String url = "https://iot.vendor.example/api/comfortRoom/list/" + mRoomId;
        HttpApi.get(this, url, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONArray sceneData = null;
                jsonSmartObject = null;
                jsonSmartObjectOpen = null;
                jsonSmartObjectClose = null;
                JSONObject data = JSON.parseObject(response.body());
                if (data != null) {
                    sceneData = data.getJSONArray("data");
                }
                if (sceneData != null) {
                    // When several entries share a type, the last one in the array wins.
                    for (int i = 0; i < sceneData.size(); i++) {
                        if ((sceneData.getJSONObject(i).getIntValue("comfortType") == 1 && modeType == MODE_COLD) ||
                                (sceneData.getJSONObject(i).getIntValue("comfortType") == 4 && modeType == MODE_HOT) ||
                                (sceneData.getJSONObject(i).getIntValue("comfortType") == 5 && modeType == MODE_WET)) {
                            jsonSmartObject = sceneData.getJSONObject(i);
                        }
                        if (sceneData.getJSONObject(i).getIntValue("comfortType") == 2) {
                            jsonSmartObjectOpen = sceneData.getJSONObject(i);
                        }
                        if (sceneData.getJSONObject(i).getIntValue("comfortType") == 3) {
                            jsonSmartObjectClose = sceneData.getJSONObject(i);
                        }
                    }
                }

                if (jsonSmartObject != null) {
                    isSmartTem = true;
                    jsonSmartObject.getIntValue("startState");
                } else {
                    isSmartTem = false;
                    // The switch is re-enabled only when there is no scene for the current mode
                    // and the room has both a sensor and an air unit and the user is a manager.
                    if (!TextUtils.isEmpty(envSubIotId) && !TextUtils.isEmpty(airSubIotId) && getIsManager()) {
                        executeDelaySwitchBtnDevice.setClickable(true);
                        executeDelaySwitchBtnDevice.setEnabled(true);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    public void showSceneGuideView() {
        // The guide is skipped for rooms without a sensor and during pull-to-refresh. NewbieGuide
        // shows the "home_guide" label at most once, as set by setShowCounts(1).
        if (envsubDevIdIsEmpty || !isNeedShowGuide) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        RelativeGuide sceneGuide = new RelativeGuide(R.layout.newbie_guide_view,
                Gravity.LEFT, 0) {
            @Override
            protected void onLayoutInflated(View guideLayout) {
                if (guideLayout == null) {
                    return;
                }

                ImageView imageView = guideLayout.findViewById(R.id.guide_image_view);
                imageView.setImageResource(R.mipmap.img_userguide_1);

            }
        };


        int[] location = new int[2];
        executeDelaySwitchBtnDevice.getLocationInWindow(location); // 获取开关所在的坐标

        // Highlights the comfort switch with a rounded rectangle and places the guide image to its
        // left.
        GuidePage scenePage = GuidePage.newInstance()
                .addHighLight(executeDelaySwitchBtnDevice, HighLight.Shape.ROUND_RECTANGLE, 0, sceneGuide);

        NewbieGuide.with(this)
                .setLabel("home_guide")
                .setShowCounts(1)
                .addGuidePage(scenePage)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller1) {
                        LogUtils.e("显示引导页");
                    }

                    @Override
                    public void onRemoved(Controller controller1) {

                    }
                })
                .show();
    }

    @Override
    public void onDeviceListChange() {
        // Exits when the view is not bound yet or the fragment is detached. onFragmentFirstVisible
        // runs this again once the page shows.
        if (homeRefreshLayout == null || getActivity() == null) {
            return;
        }

        homeRefreshLayout.finishRefresh();
        mRoomDevices.clear();
        List<JSONObject> devices = DeviceStateCache.getInstance().getDevListCache();

        for (int i = 0; i < devices.size(); i++) {
            JSONObject device = devices.get(i);
            int roomId = device.getIntValue("roomId");
            if (roomId == mRoomId) {
                mRoomDevices.add(device);
            }
        }
        //增加设备
        JSONObject addJson = new JSONObject();
        addJson.put("addDev", "addDev");
        mRoomDevices.add(addJson);

        // The ids are reset before the scan so a sensor or air unit that has left the room no
        // longer counts.
        envSubIotId = "";
        airIotId = "";
        airSubIotId = "";
        // The first environment sensor wins, as in getEnvrionmentDevice.
        for (int i = 0; i < mRoomDevices.size(); i++) {
            JSONObject rtJsonObject = mRoomDevices.get(i);
            boolean envSenserBoolean = DeviceUtils.isEnvironmentSensor(rtJsonObject);
            if (envSenserBoolean) {
                envSubIotId = rtJsonObject.getString("subIotId");
                envIotId = rtJsonObject.getString("iotId");
                envType = rtJsonObject.getString("type");
                environmentDevice = rtJsonObject;
                environmentDevice.put("roomId", mRoomId);
                environmentDevice.put("roomName", zoneName);
                break;
            }
        }
        envsubDevIdIsEmpty = TextUtils.isEmpty(envSubIotId);

        // The first internal air unit supplies the ids for the default scene and for temperature
        // commands.
        for (int i = 0; i < mRoomDevices.size(); i++) {
            JSONObject rtJsonObject = mRoomDevices.get(i);
            boolean isAir = DeviceUtils.isAirInternal(rtJsonObject);
            if (isAir) {
                airSubIotId = rtJsonObject.getString("subIotId");
                airIotId = rtJsonObject.getString("iotId");
                airEndpoint = rtJsonObject.getString("endpoint");
                airType = rtJsonObject.getString("type");
                break;
            }
        }

        //没有空调内机时禁用开关
        if (TextUtils.isEmpty(airIotId)) {
            executeDelaySwitchBtnDevice.setClickable(false);
            executeDelaySwitchBtnDevice.setEnabled(false);
        } else {
            executeDelaySwitchBtnDevice.setClickable(true);
            executeDelaySwitchBtnDevice.setEnabled(true);
        }



        // The adapter and the two-column grid are set up once. Later calls only notify, because
        // mRoomDevices was refilled in place.
        if (mDeviceAdapter == null) {
            mDeviceAdapter = new DevRVAdapter(getContext(), mRoomDevices, (pos, type) -> {

            });
            rv_room_dev.setLayoutManager(new GridLayoutManager(getContext(), 2));
            rv_room_dev.setAdapter(mDeviceAdapter);
            mDeviceAdapter.setRoomId(mRoomId);
        }
        mDeviceAdapter.show();
        mDeviceAdapter.notifyDataSetChanged();

        // Redraws the readings, since a changed device list can add or remove the room's sensor.
        setZoneAndEnvironmentInfo();
    }

    @Override
    public void onDeviceAttrChange(MhsProtocolBO data) {
        if (getActivity() == null) {
            return;
        }

        // The body is re-serialized into a JSONArray, and only the first element's endpoint is
        // used. Only behavior 103 is handled.
        JSONArray bodyarr = JSON.parseArray(JSON.toJSONString(data.getBody()));
        if (bodyarr == null || bodyarr.size() == 0 || !isAdded()) {
            return;
        }

        JSONObject body = bodyarr.getJSONObject(0);
        String sender = data.getSender();
        String subIotId = data.getUuid();
        int endpoint = body.getIntValue("endpoint");
        int behavior = data.getBehavior();

        if (behavior == 103) {
            JSONObject envData = null;
            if (userEnvData != null) {
                JSONArray userEnvDataArray = userEnvData.getJSONArray("environmentData");
                if (userEnvDataArray != null) {
                    int reportIndex = -1;
                    for (int i = 0; i < userEnvDataArray.size(); ++i) {
                        JSONObject userEnv = userEnvDataArray.getJSONObject(i);
                        int userRoomId = userEnv.getIntValue("roomId");
                        if (userRoomId != mRoomId) {
                            continue;
                        }
                        reportIndex = i;
                        break;
                    }
                    if (reportIndex != -1) {
                        envData = userEnvDataArray.getJSONObject(reportIndex);
                    }
                }
            }
            boolean isRefresh = false;
            // The panel is redrawn only when the reporting device (sender plus uuid) is one of
            // this room's indoor report devices. Reports removed as out-of-room in
            // setZoneAndEnvironmentInfo no longer match here.
            if (envData != null && !envData.getBooleanValue("isOutside")) {
                // only refresh temp humidity & pm25
                if (envData.containsKey("temp")) {
                    JSONObject temp = envData.getJSONObject("temp");
                    if (sender.equals(temp.getString("iotId")) && subIotId.equals(temp.getString("subIotId"))) {
                        isRefresh = true;
                    }
                }
                if (envData.containsKey("humidity")) {
                    JSONObject humidity = envData.getJSONObject("humidity");
                    if (sender.equals(humidity.getString("iotId")) && subIotId.equals(humidity.getString("subIotId"))) {
                        isRefresh = true;
                    }
                }
                if (envData.containsKey("pm25")) {
                    JSONObject pm25 = envData.getJSONObject("pm25");
                    if (sender.equals(pm25.getString("iotId")) && subIotId.equals(pm25.getString("subIotId"))) {
                        isRefresh = true;
                    }
                }
                if (isRefresh) {
                    setZoneAndEnvironmentInfo();
                }
            }

            // RecyclerView throws if an item is changed while it computes layout, so the update is
            // skipped in that case. Only the matching grid cell is rebound.
            if (!rv_room_dev.isComputingLayout() && mDeviceAdapter != null) {
                int pointer = findDevicePosition(sender, subIotId, endpoint);
                if (pointer != -1) {
                    mDeviceAdapter.notifyItemChanged(pointer);
                }
            }
        }
    }


    @Override
    public void onSmartModeChange(String iotId, String subIotId, int endpoint) {
        if (getActivity() == null) {
            return;
        }
        if (!rv_room_dev.isComputingLayout() && mDeviceAdapter != null) {
            int pointer = findDevicePosition(iotId, subIotId, endpoint);
            if (pointer != -1) {
                mDeviceAdapter.notifyItemChanged(pointer);
            }
        }
    }

    private int findDevicePosition(String deviceIotId, String deviceSubIotId, int endpoint) {
        // Returns the grid index of a device, or -1. Both ids must match. An internal air unit
        // also needs an equal endpoint, air controllers never match, and any other device matches
        // first. Example: two internal units with the same ids on endpoints 1 and 2, asked for
        // endpoint 2, return the second index.
        if (TextUtils.isEmpty(deviceIotId) && TextUtils.isEmpty(deviceSubIotId)) {
            return -1;
        }

        int pposition = -1;
        for (int i = 0; i < mRoomDevices.size(); ++i) {
            JSONObject object = mRoomDevices.get(i);
            if (!object.containsKey("iotId")) {
                continue;
            }
            String iotId = object.getString("iotId");
            if (!iotId.equals(deviceIotId)) {
                continue;
            }
            if (!object.containsKey("subIotId")) {
                continue;
            }
            String subIotId = object.getString("subIotId");
            if (!subIotId.equals(deviceSubIotId)) {
                continue;
            }
            if(DeviceUtils.isAirInternal(object)){
                Integer ep = object.getInteger("endpoint");
                if(ep != null && ep == endpoint){
                    pposition = i;
                    break;
                }
            }
            else if(!DeviceUtils.isAirController(object)){
                pposition = i;
                break;
            }
        }
        return pposition;
    }

    @Override
    public void onUserEnvDataChange(int roomId, JSONObject data) {
        if (getActivity() == null) {
            return;
        }
        // The data is stored even when it is for another room, so later lookups see it. Only this
        // room's change redraws the panel.
        userEnvData = data;
        if (mRoomId != roomId) {
            return;
        }
        setZoneAndEnvironmentInfo();
    }

    @Override
    public void setUserEnvironmentData(JSONObject data) {
        // Stores the data without redrawing. The next panel update picks it up.
        userEnvData = data;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(RefreshHomeMessageEvent event) {
        // Type 3 re-syncs the switch state. Type 4 reloads the homes to refresh the mode label and
        // stored mode.
        int type = event.getType();
        if (type == 3) {
            //刷新当前页面
            getRoomInfo();
        }

        //重新获取当前家庭的模式
        if (type == 4) {
            Presenter.getInstance().requestHomes(getActivity(), getUUID(), (resultCode, homes) -> {
                if (homes == null || homes.size() <= 0) {
                    return;
                }
                // This local shadows the modeType field, so the field keeps its old value until
                // onResume re-reads the stored one.
                int modeType = 0;
                int position = 0;
                // Picks the home whose id matches getHomeId. Without a match, position stays 0 and
                // the first home is used.
                for (int i = 0; i < homes.size(); i++) {
                    JSONObject home = homes.get(i);
                    int homeId = home != null ? home.getIntValue("homeId") : 0;
                    if (homeId == getHomeId()) {
                        position = i;
                        break;
                    }
                }
                JSONObject jsonObject = homes.get(position);
                modeType = jsonObject != null ? jsonObject.getIntValue("modeType") : 0;

                SpUtils.getInstance(IApplication.APP_CONTEXT).setInt("home_mode_type", modeType);

                if (modeType == MODE_COLD) {
                    tvSmartSetTemDevice.setText(" 恒温恒湿");
                } else if (modeType == MODE_HOT) {
                    tvSmartSetTemDevice.setText(" 智能调温");
                } else if (modeType == MODE_WET) {
                    tvSmartSetTemDevice.setText(" 智能除湿");
                }
                //重新查询一次room的开关状态
                getRoomInfo();
            });
        }
    }

    @Override
    public void updateEnvLayout() {
        // Before the first visible call nothing is drawn, because onFragmentFirstVisible will
        // build the panel through onDeviceListChange.
        if (!isFirstVisible()) {
            setZoneAndEnvironmentInfo();
        }
    }
}
