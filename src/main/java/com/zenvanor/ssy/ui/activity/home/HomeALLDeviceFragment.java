/*
 * Shows every device of the current home in a two-column grid, with a panel above it for
 * temperature, humidity and PM2.5. The panel uses indoor sensor values when the user's environment
 * data names sensors for the room entry whose roomId is -1. Otherwise it shows outdoor weather for
 * the stored city. The first visible pass calls checkAd, and each of its outcomes reaches
 * onDeviceListChange, which rebuilds the grid and then the panel. The parent calls the
 * HomeChildFragment hooks with attribute reports, environment-data changes and smart-mode changes,
 * and MQTT connection status arrives through EventBus. attrValTem, attrValHum, attrValPm and
 * isIndoorAttrVal are shared between the panel builders; -1 in a value field is shown as "--".
 */
package com.zenvanor.ssy.ui.activity.home;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.cache.OutsideAirQualityStateCache;
import com.zenvanor.ssy.constant.MqttConnectListenType;
import com.zenvanor.ssy.events.RefreshSceneRecmdMessageEvent;
import com.zenvanor.ssy.events.mqtt.MqttStatusEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.http.HttpUrls;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.mqtt.bean.MhsProtocolBO;
import com.zenvanor.ssy.network.mqtt.bean.MqttCommonInfos;
import com.zenvanor.ssy.network.presenter.DeviceAttrPresenter;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.ComfortableWebActivity;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.YearReportWebActivity;
import com.zenvanor.ssy.ui.activity.device.control.EnvironmentSensorActivity;
import com.zenvanor.ssy.ui.activity.device.control.FloorWarmActivity;
import com.zenvanor.ssy.ui.activity.device.control.GuoMaiWindCtrlActivity;
import com.zenvanor.ssy.ui.activity.device.control.LJKFloorWarmActivity;
import com.zenvanor.ssy.ui.activity.device.control.LKMFloorWarmActivity;
import com.zenvanor.ssy.ui.activity.device.control.LinKeMiTempControlValveActivity;
import com.zenvanor.ssy.ui.activity.device.control.OneDINOpenOffMeasureActivity;
import com.zenvanor.ssy.ui.activity.device.control.PurifierActivity;
import com.zenvanor.ssy.ui.activity.device.control.WuLianAirConditioningActivity;
import com.zenvanor.ssy.ui.activity.mine.LocationMapActivity;
import com.zenvanor.ssy.ui.adapter.DevRVAdapter;
import com.zenvanor.ssy.ui.base.BaseFragment;
import com.zenvanor.ssy.ui.base.HomeChildFragment;
import com.zenvanor.ssy.ui.widgets.CustomAdDialog;
import com.zenvanor.ssy.ui.widgets.loadingdialog.LoadCircleView;
import com.zenvanor.ssy.utils.ComfortableSectionUtils;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.LogUtils;
import com.zenvanor.ssy.utils.MMKVUtils;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Child page of the home screen. It keeps no device state of its own beyond the grid list; devices
 * come from DeviceStateCache and environment settings arrive through userEnvData.
 */
public class HomeALLDeviceFragment extends BaseFragment implements HomeChildFragment {

    public static HomeALLDeviceFragment newInstance() {
        return new HomeALLDeviceFragment();
    }

    /**
     * Backing list for the grid, rebuilt by onDeviceListChange as the cached devices, then one
     * virtualTest placeholder when there are none, then one trailing addDev entry. It is cleared
     * and refilled in place rather than reassigned, because the adapter was constructed with this
     * reference.
     */
    private List<JSONObject> mDevices = new ArrayList<>();
    /**
     * Set only through setHomes. Null or empty means no home is known; pull-to-refresh and
     * onFragmentFirstVisible both branch on that.
     */
    private List<JSONObject> mHomes;
    /**
     * Created lazily on the first onDeviceListChange. Every notify path checks it for null,
     * because attribute and smart-mode callbacks can arrive before the list was ever built.
     */
    private DevRVAdapter mDeviceAdapter;
    /**
     * Assigned only inside the refresh listener, when the parent fragment really is a
     * HomeFragment.
     */
    private HomeFragment homeFragment;
    @BindView(R.id.iv_new_guide)
    ImageView iv_new_guide;
    @BindView(R.id.iv_delete_new_guide)
    ImageView iv_delete_new_guide;
    @BindView(R.id.all_device_grid)
    RecyclerView mDeviceRV;
    @BindView(R.id.device_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_home_comfortable)
    TextView tvHomeComfortable;
    @BindView(R.id.tv_add_local_labal)
    TextView tvAddLocalLabal;
    @BindView(R.id.tv_home_temperature)
    TextView tvHomeTemperature;//温度度数
    @BindView(R.id.tv_home_comfortable_temperature)
    TextView tvHomeComfortableTemperature;//舒适度温度
    @BindView(R.id.rl_temp)
    RelativeLayout rl_temp;
    @BindView(R.id.tv_home_humidity)
    TextView tvHomeHumidity;//湿度度数
    @BindView(R.id.tv_home_comfortable_humidity)
    TextView tvHomeComfortableHumidity;//舒适度湿度
    @BindView(R.id.rl_humidity)
    RelativeLayout rl_humidity;
    @BindView(R.id.tv_home_pm25)
    TextView tvHomePm25;//pm2.5屏显数
    @BindView(R.id.tv_home_comfortable_pm)
    TextView tvHomeComfortablePm;//舒适度PM2.5
    @BindView(R.id.rl_pm25)
    RelativeLayout rl_pm25;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    @BindView(R.id.tv_dev_top)
    TextView tv_dev_top;
    @BindView(R.id.iv_weather_info_setting)
    ImageView iv_weather_info_setting;
    @BindView(R.id.epy_add_device_btn)
    Button epy_add_device_btn;
    @BindView(R.id.ll_welcome_home)
    LinearLayout llWelcomeHome;
    @BindView(R.id.ll_tempture_detial)
    LinearLayout llTemptureDetial;
    @BindView(R.id.ll_skip_temperature_detail)
    LinearLayout llSkipTemperatureDetail;
    @BindView(R.id.rl_no_dev)
    RelativeLayout rl_no_dev;
    @BindView(R.id.loading_circle_mqtt)
    LoadCircleView loading_circle_mqtt;
    @BindView(R.id.iv_year_report_guide)
    ImageView iv_year_report_guide;
    @BindView(R.id.iv_delete_year_report_guide)
    ImageView iv_delete_year_report_guide;

    /**
     * 高温度2标准
     */
    private int highTemperValueComfort = 27;
    /**
     * 中温度1标准
     */
    private int middle1TemperValueComfort;
    /**
     * 中温度2标准
     */
    private int middle2TemperValueComfort;

    /**
     * 低温度1标准
     */
    private int lowTemperValueComfort = 24;

    /**
     *高温度2标准
     */
    private int highTemperValue;

    /**
     * 中温度1标准
     */
    private int middle1TemperValue;
    /**
     * 中温度2标准
     */
    private int middle2TemperValue;

    /**
     * 低温度1标准
     */
    private int lowTemperValue;

    /**
     * 高湿度标准
     */
    private int highHumidValue;

    /**
     * 低湿度标准
     */
    private int lowHumidValue;


    /**
     * 低湿度标准
     */
    private int lowHumidValueComfort = 30;

    /**
     * 高湿度标准
     */
    private int highHumidValueComfort = 65;

    /**
     * 用户环境感知 室内数据
     */
    private JSONObject userEnvData;
    /**
     * 舒适区室内温度
     */
    private int attrValTem;
    /**
     * 舒适区室内湿度
     */
    private int attrValHum;
    /**
     * 室内PM2.5
     */
    private int attrValPm;
    /**
     * Filled asynchronously by the outdoor lifestyle request and forwarded on a panel click. It
     * stays null if the click happens before that response arrives or when the panel is in indoor
     * mode.
     */
    private String lifestyleTxt;
    /**
     * Forwarded unchanged to the environment scene page under the key longitudeLatitude.
     */
    private String longitudeLatitude;
    /**
     * 是否展示定位室内数据
     */
    private boolean isIndoorAttrVal = false;
    /**
     * Guards showAddDeviceGuide so that it builds its guide at most once per fragment instance,
     * even if the virtual-test guide is removed more than once.
     */
    private boolean hasShowAddDeviceGuide = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_device_rv;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    /**
     * One-time setup after the views are bound: EventBus registration, refresh and button
     * listeners, a delayed MQTT state check, and the season-dependent comfort thresholds.
     */
    @Override
    protected void initialize() {
        // EventBus throws if the same subscriber registers twice, so the registration is skipped
        // when it already happened.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Only pull-to-refresh is used; the grid holds the whole device list, so load-more is
        // switched off.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh reloads homes through the parent and then repairs MQTT. The spinner is
        // stopped later, in onDeviceListChange via finishRefresh, once the new device list has
        // been applied.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            Fragment fragment = getParentFragment();
            if (fragment instanceof HomeFragment) {
                homeFragment = (HomeFragment) fragment;
                // The flag is true when this fragment knows no home yet (null or empty list).
                homeFragment.requestHomes(mHomes == null || mHomes.size() == 0);
            }
            // Connection details present but the link dropped: reconnect. Details absent: rebuild
            // them from the stored login response and connect from scratch.
            if (MqttCommonInfos.getInstance().hasInfos() && MqttApp.getInstance().isConnectionLost()) {
                Log.i("自定义MQTT客户端", "JAVA:  需要重连");
                MqttApp.getInstance().reconnect();
            } else if (!MqttCommonInfos.getInstance().hasInfos()) {
                Log.i("自定义MQTT客户端", "JAVA:  内存数据丢失,重新初始化mqtt客户端");
                // An empty stored login response means there is nothing to rebuild from, so the
                // client is left unconnected.
                String pureJson = SpUtils.getInstance(getActivity()).getString("login_response_key", "");
                if (!TextUtils.isEmpty(pureJson)) {
                    JSONObject json = JSON.parseObject(pureJson);
                    MqttApp.getInstance().updateConnectInfos(json.getJSONObject("data"));
                    MqttApp.getInstance().connect();
                }
            }
        });
        // Only managers may add devices; everyone else gets a toast instead of the QR scanner.
        epy_add_device_btn.setOnClickListener(view -> {
            if (getIsManager()){
                QrCodeScanActivity.skipActivity(getActivity());
            }else{
                showBottomToast("无权限操作,请联系管理员");
            }
        });
        iv_weather_info_setting.setColorFilter(Color.WHITE);
        // Runs one second after setup on the thread that called initialize. A connected client
        // shows the plain title and handles a pending shortcut launch. Otherwise the connecting
        // spinner is shown, and later changes arrive through mqttMsg.
        new Handler().postDelayed(() -> {
            if (MqttCommonInfos.getInstance().hasInfos() && MqttApp.getInstance().isConnected()) {
                tv_dev_top.setText("设备");
                loading_circle_mqtt.setVisibility(View.INVISIBLE);
                skipDevicePage();
            } else {
                tv_dev_top.setText("设备连接中");
                loading_circle_mqtt.setVisibility(View.VISIBLE);
            }
        }, 1000);


        //按季节设置温度标准值
        int season;
        // Months 4 through 9 count as summer (season 1) and all others as winter (season 2). For
        // example, month 10 gives winter, so highTemperValue is 26, middle2 is 23, middle1 is 18
        // and low is 16.
        int month = TimeUtils.getCurrentMonth();
        if (month >= 4 && month <= 9) {
            season = 1;//夏季
        } else {
            season = 2;//冬季
        }

        // Each threshold picks its summer or winter value from the same season flag, so all four
        // always belong to one season.
        highTemperValue = season == 1 ? 30 : 26;
        middle2TemperValue = season == 1 ? 27 : 23;
        middle1TemperValue = season == 1 ? 24 : 18;
        lowTemperValue = season == 1 ? 22 : 16;

        // These overwrite the field initializers (27 and 24) and are the temperature bounds that
        // setComfortableBg passes to ComfortableSectionUtils.setComfortable.
        highTemperValueComfort = season == 1 ? 30 : 26;
        middle2TemperValueComfort = season == 1 ? 27 : 23;
        middle1TemperValueComfort = season == 1 ? 24 : 18;
        lowTemperValueComfort = season == 1 ? 22 : 16;

        // 高湿度标准
        highHumidValue = 65;
        // 低湿度标准
        lowHumidValue = 30;

        ((DefaultItemAnimator) mDeviceRV.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * 如果通过桌面快捷方式启动时,直接跳转到对应设备的操控页面
     */
    private void skipDevicePage() {
        // Handles a launch from a desktop shortcut. It opens the matching control page only when
        // the cached shortcut device belongs to the current home id and is still in that home.
        JSONObject shortcutDeviceCache = DeviceStateCache.getInstance().getShortcutDeviceData();
        if (null != shortcutDeviceCache && shortcutDeviceCache.getIntValue("homeId") == getHomeId() && DeviceUtils.isDeviceInHome(shortcutDeviceCache)) {
            // A null type is mapped to "" because switching on a null String throws
            // NullPointerException. Unknown codes, including "", fall through and open nothing.
            String type = shortcutDeviceCache.getString("type") == null ? "" : shortcutDeviceCache.getString("type");
            switch (type) {
                case "Lth":
                    LJKFloorWarmActivity.skipActivity(mContext, shortcutDeviceCache);
                    break;
                case "Op":
                case "Co":
                    // Op and Co devices open their control page only when they carry a non-empty
                    // svcId; otherwise no page is opened.
                    String svcId = shortcutDeviceCache.getString("svcId");
                    if (!TextUtils.isEmpty(svcId))
                        WuLianAirConditioningActivity.skipActivity(mContext, shortcutDeviceCache);
                    break;
                case "Og":
                case "Te":
                case "Ad":
                    EnvironmentSensorActivity.skipActivity(mContext, shortcutDeviceCache);
                    break;
                case "Th":
                    LKMFloorWarmActivity.skipActivity(mContext, shortcutDeviceCache);
                    break;
                case "Acw":
                    PurifierActivity.skipActivity(mContext, shortcutDeviceCache);
                    break;
                case "Rt":
                    LinKeMiTempControlValveActivity.skipActivity(mContext, shortcutDeviceCache);
                    break;
                case "Gm":
                    GuoMaiWindCtrlActivity.skipActivity(mContext, shortcutDeviceCache);
                    break;
                case "Ap":
                    FloorWarmActivity.skipActivity(mContext, shortcutDeviceCache);
                    break;
                case "Ai":
                    OneDINOpenOffMeasureActivity.skipActivity(mContext, shortcutDeviceCache);
                    break;
            }
        }
        // Cleared in every case, matched or not, so the same shortcut is handled at most once and
        // a later connection does not reopen it.
        DeviceStateCache.getInstance().setShortcutDeviceData(null);
    }

    /**
     * Builds the environment panel from the environmentData entry whose roomId is -1. It resets
     * all three values to -1 and their texts to "--", then either falls back to outdoor weather or
     * fills each indoor row from its sensor. Online sensors are read asynchronously, so values
     * show up as their callbacks arrive. Slots whose device left the home are hidden and removed
     * from that entry, which changes the shared userEnvData object that onDeviceAttrChange and the
     * panel click read later.
     */
    private void setTempHumPmLayout() {
        JSONObject selectRoomInfo = null;
        JSONArray jsonArray = null;
        if (null != userEnvData) {
            jsonArray = userEnvData.getJSONArray("environmentData");
            if (null != jsonArray) {
                // Only the first entry with roomId -1 is used; the loop stops at it.
                int positon = -1;
                for (int i = 0; i < jsonArray.size(); i++) {
                    int roomId = jsonArray.getJSONObject(i).getIntValue("roomId");
                    if (roomId == -1) {
                        positon = i;
                        break;
                    }
                }
                if (positon != -1) {
                    selectRoomInfo = jsonArray.getJSONObject(positon);
                }
            }
        }

        // Reset before any request is sent, so values from an earlier room or from outdoor mode
        // never show beside fresh indoor values.
        attrValTem = -1;
        attrValHum = -1;
        attrValPm = -1;
        tvHomeTemperature.setText("--");
        tvHomeComfortableTemperature.setText("--");
        tvHomeHumidity.setText("--");
        tvHomeComfortableHumidity.setText("--");
        tvHomePm25.setText("--");
        tvHomeComfortablePm.setText("--");

        // No matching entry, or an entry flagged as outside, means outdoor weather.
        if (null == selectRoomInfo || selectRoomInfo.getBooleanValue("isOutside")) {
            //无空调/户外天气
            setDefaultTempHumPmLayout();
        } else {
            //显示室内数据
            isIndoorAttrVal = true;
            // Indoor mode hides the welcome block and the weather icon and shows the three-row
            // detail block.
            llWelcomeHome.setVisibility(View.GONE);
            llTemptureDetial.setVisibility(View.VISIBLE);
            ivWeather.setVisibility(View.GONE);
            // The headline stays "--" until setComfortableBg has both a temperature and a
            // humidity.
            tvHomeComfortable.setText("--");// 当前舒适度 默认

            //获取室内温度
            JSONObject deviceTempControlObj = selectRoomInfo.getJSONObject("temp");
            // Temperature slot. The row is visible only for a device still in the home, and a
            // value is only requested while the device is online.
            if (DeviceUtils.isDeviceInHome(deviceTempControlObj)) {
                rl_temp.setVisibility(View.VISIBLE);

                if (DeviceUtils.isOnLine(deviceTempControlObj)) {
                    // Gm devices are read from the Guomai attribute cache once getGuomaiAttr calls
                    // back. Null is passed for the list because the Gm branch of the reader never
                    // touches it.
                    if ("Gm".equals(deviceTempControlObj.getString("type"))){
                        DeviceAttrPresenter.getInstance().getGuomaiAttr(deviceTempControlObj, o -> {
                            getTemperatureByDevice(deviceTempControlObj,null);
                        });
                    }else{
                        // Every other device type is parsed from the attribute list returned over
                        // MQTT.
                        DeviceAttrPresenter.getInstance().getMqttAttr(deviceTempControlObj, list -> getTemperatureByDevice(deviceTempControlObj, list));
                    }
                } else {
                    // An offline sensor shows only its label; attrValTem is still -1 from the
                    // reset, so the number stays "--".
                    setTemperatureText(false);
                }
            } else {
                rl_temp.setVisibility(View.GONE);
                // Dropping the key keeps onDeviceAttrChange, which tests containsKey, from
                // treating reports from this device as panel updates.
                selectRoomInfo.remove("temp");
            }

            // Humidity slot, handled the same way as the temperature slot.
            JSONObject deviceHumidityObj = selectRoomInfo.getJSONObject("humidity");
            if (DeviceUtils.isDeviceInHome(deviceHumidityObj)) {
                rl_humidity.setVisibility(View.VISIBLE);
                if (DeviceUtils.isOnLine(deviceHumidityObj)) {
                    if ("Gm".equals(deviceHumidityObj.getString("type"))){
                        DeviceAttrPresenter.getInstance().getGuomaiAttr(deviceHumidityObj, o -> {
                            getHumidityByDevice(deviceHumidityObj,null);
                        });
                    }else{
                        DeviceAttrPresenter.getInstance().getMqttAttr(deviceHumidityObj, list -> getHumidityByDevice(deviceHumidityObj, list));
                    }
                } else {
                    setHumidityText(false);
                }
            } else {
                rl_humidity.setVisibility(View.GONE);
                selectRoomInfo.remove("humidity");
            }

            // PM2.5 slot, handled the same way as the temperature slot.
            JSONObject devicePmObj = selectRoomInfo.getJSONObject("pm25");
            if (DeviceUtils.isDeviceInHome(devicePmObj)) {
                rl_pm25.setVisibility(View.VISIBLE);

                if (DeviceUtils.isOnLine(devicePmObj)) {
                    if ("Gm".equals(devicePmObj.getString("type"))){
                        DeviceAttrPresenter.getInstance().getGuomaiAttr(devicePmObj, o -> {
                            getPm25ByDevice(devicePmObj,null);
                        });
                    }else {
                        DeviceAttrPresenter.getInstance().getMqttAttr(devicePmObj, list -> getPm25ByDevice(devicePmObj, list));
                    }
                } else {
                    setPm25Text(false);
                }
            } else {
                rl_pm25.setVisibility(View.GONE);
                selectRoomInfo.remove("pm25");
            }

            // A row is hidden only when its device is not in the home, and in that case no request
            // was sent. If all three are hidden, no indoor value can ever arrive, so the panel
            // switches to outdoor weather instead.
            if (rl_temp.getVisibility() == View.GONE && rl_humidity.getVisibility() == View.GONE && rl_pm25.getVisibility() == View.GONE) {
                //无空调/户外天气
                setDefaultTempHumPmLayout();
            }
        }
    }

    /**
     * Extracts a temperature from the attribute records according to the device family and then
     * refreshes the label. When several records match, the last one wins. With no match,
     * attrValTem keeps its previous value, normally the -1 from setTempHumPmLayout. Except for Gm
     * devices, objects must not be null, since its size is read.
     */
    private void getTemperatureByDevice(JSONObject json, List<JSONObject> objects) {

       json.getString("iotId");
        String subIotId = json.getString("subIotId");
        String type = json.getString("type");
        json.getString("svcId");
        int endpoint = json.getIntValue("endpoint");

        // Air-internal units report per endpoint, so only records with the device's own endpoint
        // and attrId "4" are used, and they are read as an int directly.
        if (DeviceUtils.isAirInternal(json)) {
            int len = objects.size();
            for (int i = 0; i < len; i++) {
                if (objects.get(i).getIntValue("endpoint") != endpoint) continue;
                if ("4".equals(objects.get(i).getString("attrId"))) {
                    attrValTem = objects.get(i).getIntValue("attrValue");
                }
            }
        } else if ("Ap".equals(type) || "Lwh".equals(type) || "Lth".equals(type) || "Lhs".equals(type)
                || "Th".equals(type) || "Lct".equals(type) || "Lyk".equals(type) || "Lyg".equals(type)
                || "Lrt".equals(type) || "Lyb".equals(type) || "Lyt".equals(type) || "Rt".equals(type)) {
            // For these type codes the value comes from attrId "3" as a double, and intValue()
            // truncates toward zero, so 23.7 becomes 23.
            int len = objects.size();
            for (int i = 0; i < len; i++) {
                if ("3".equals(objects.get(i).getString("attrId"))) {
                    attrValTem = objects.get(i).getDouble("attrValue").intValue();
                }
            }
        } else if ("Og".equals(type) || "Ad".equals(type)) {
            // Og and Ad devices report temperature under svcId "10" with attrId "1".
            int len = objects.size();
            for (int i = 0; i < len; i++) {
                if ("10".equals(objects.get(i).getString("svcId")) && "1".equals(objects.get(i).getString("attrId"))) {
                    attrValTem = objects.get(i).getDouble("attrValue").intValue();
                }

            }
        } else if ("Te".equals(type)) {
            // Te devices report temperature under svcId "34" with attrId "1".
            int len = objects.size();
            for (int i = 0; i < len; i++) {
                if ("34".equals(objects.get(i).getString("svcId")) && "1".equals(objects.get(i).getString("attrId"))) {
                    attrValTem = objects.get(i).getDouble("attrValue").intValue();
                }

            }
        }else if ("Gm".equals(type)) {
            // Gm values come from the Guomai cache, keyed by the slot's subIotId, under
            // "temperature".
            attrValTem =  DeviceStateCache.getInstance().getGuomaiAttrCache().get(subIotId).getDouble("temperature").intValue();
        }

        setTemperatureText(false);
    }

    /**
     * Same approach as the temperature reader. Only Og, Ad, Te and Gm types give a humidity; any
     * other type leaves attrValHum as it was.
     */
    private void getHumidityByDevice(JSONObject json, List<JSONObject> objects) {
        json.getString("iotId");
        String subIotId = json.getString("subIotId");
        String type  = json.getString("type");
        json.getString("svcId");
        json.getIntValue("endpoint");
        // Og and Ad devices report humidity under svcId "10" with attrId "2".
        if ("Og".equals(type) || "Ad".equals(type)) {
            int len = objects.size();
            for (int i = 0; i < len; i++) {
                if ("10".equals(objects.get(i).getString("svcId")) && "2".equals(objects.get(i).getString("attrId"))) {
                    attrValHum = objects.get(i).getDouble("attrValue").intValue();
                }

            }
        } else if ("Te".equals(type)) {
            // Te devices report humidity under svcId "34" with attrId "2".
            int len = objects.size();
            for (int i = 0; i < len; i++) {
                if ("34".equals(objects.get(i).getString("svcId")) && "2".equals(objects.get(i).getString("attrId"))) {
                    attrValHum = objects.get(i).getDouble("attrValue").intValue();
                }
            }
        }else if ("Gm".equals(type)) {
            // Gm humidity is read from the Guomai cache entry for the slot's subIotId.
            attrValHum =  DeviceStateCache.getInstance().getGuomaiAttrCache().get(subIotId).getDouble("humidity").intValue();
        }

        setHumidityText(false);
    }

    /**
     * Only Og, Ad and Gm types give a PM2.5 value; Te has no branch here, so its value stays at
     * the reset -1.
     */
    private void getPm25ByDevice(JSONObject json, List<JSONObject> objects) {
        json.getString("iotId");
        String subIotId = json.getString("subIotId");
        String type = json.getString("type");
        json.getString("svcId");
        json.getIntValue("endpoint");

        // Og and Ad devices report PM2.5 under svcId "11" with attrId "2", truncated to an int.
        if ("Og".equals(type) || "Ad".equals(type)) {
            int len = objects.size();
            for (int i = 0; i < len; i++) {
                if ("11".equals(objects.get(i).getString("svcId")) && "2".equals(objects.get(i).getString("attrId"))) {
                    attrValPm = objects.get(i).getDouble("attrValue").intValue();
                }

            }
        }else if ("Gm".equals(type)) {
           // Gm PM2.5 comes from the "pm2_5" field of the Guomai cache entry.
           attrValPm =  DeviceStateCache.getInstance().getGuomaiAttrCache().get(subIotId).getDouble("pm2_5").intValue();
        }

        setPm25Text(false);
    }

    /**
     * Outdoor mode. Clearing isIndoorAttrVal stops setComfortableBg from replacing the weather
     * condition in the headline. Without a stored city name only the welcome block is shown.
     * Otherwise two requests run: one stores the lifestyle text, and the other fills all three
     * rows, the headline and the icon, and caches the values in OutsideAirQualityStateCache.
     */
    private void setDefaultTempHumPmLayout() {
        isIndoorAttrVal = false;
        String cityName = SpUtils.getInstance().getString("home_city_name", "");
        if (TextUtils.isEmpty(cityName)) {
            //没有城市名
            llTemptureDetial.setVisibility(View.GONE);
            llWelcomeHome.setVisibility(View.VISIBLE);
        } else {
            //有城市名
            llWelcomeHome.setVisibility(View.GONE);
            llTemptureDetial.setVisibility(View.VISIBLE);
            rl_temp.setVisibility(View.VISIBLE);
            rl_humidity.setVisibility(View.VISIBLE);
            rl_pm25.setVisibility(View.VISIBLE);

            // 获取生活指数
            Presenter.getInstance().requestOutWeatherLifeStyle(getActivity(), cityName, object -> {
                lifestyleTxt = object.getString("txt");
            });

            //获取实时天气信息
            Presenter.getInstance().requestOutAirQualityWeather(getActivity(), cityName, object -> {
                String cond_txt = object.getString("condTxt");
                int cond_code = object.getIntValue("condCode");

                OutsideAirQualityStateCache.getInstance().putState("cond_txt", cond_txt);
                tvHomeComfortable.setText(cond_txt);
                // The icon address is a fixed base followed by the condition code and ".png".
                String weatherPic = "https://cdn.heweather.com/cond_icon/" + cond_code + ".png";
                OutsideAirQualityStateCache.getInstance().putState("weatherPic", weatherPic);
                ivWeather.setVisibility(View.VISIBLE);
                ivWeather.setColorFilter(Color.WHITE);
                // Glide needs a non-null context. When the response arrives after the fragment
                // lost its context, the icon load is skipped, but the texts are still set.
                if (mContext != null) {
                    Glide.with(mContext)
                            .load(weatherPic)
                            .apply(new RequestOptions().placeholder(R.mipmap.ic_scene_all))
                            .into(ivWeather);
                }
                ivWeather.setColorFilter(Color.WHITE);
                //获取户外实时温度
                attrValTem = object.getIntValue("tmp");
                OutsideAirQualityStateCache.getInstance().putState("attrValTem", attrValTem);
                setTemperatureText(true);
                //获取户外实时湿度
                attrValHum = object.getIntValue("hum");
                OutsideAirQualityStateCache.getInstance().putState("attrValHum", attrValHum);
                setHumidityText(true);
                //获取pm值
                attrValPm = object.getIntValue("pm");
                OutsideAirQualityStateCache.getInstance().putState("attrValPm", attrValPm);
                setPm25Text(true);
            });
        }
    }

    /**
     * Picks the band word for the temperature label, using thresholds chosen from the current
     * month. The number is shown as-is, and -1 shows as "--".
     */
    private void setTemperatureText(boolean isOutside) {
        int season;
        int month = TimeUtils.getCurrentMonth();
        if (month >= 4 && month <= 9) {
            season = 1;//夏季
        } else {
            season = 2;//冬季
        }

        //舒适标准
        int middle2 = season == 1 ? 30 : 26;
        int middle1 = season == 1 ? 27 : 24;
        int lower = season == 1 ? 24 : 18;
        int bottom = season == 1 ? 22 : 16;

        String sub = isOutside ? "室外温度" : "室内温度";
        // Values below 0 get no band word. A reading of -3 still shows "-3" as the number, while
        // -1 shows "--".
        if (attrValTem > -1) {
            if (attrValTem <= bottom) {  //冬天不高于16度/夏天不高于22度 偏凉
                sub += " 偏凉";

            } else if (attrValTem <= lower) {  //冬天不高于18度/夏天不高于24度 微凉
                sub += " 微凉";

            } else if (attrValTem <= middle1) {  //冬天不高于24度/夏天不高于27度 舒适
                sub += " 舒适";

            } else if (attrValTem <= middle2) { //冬天不高于26度/夏天不高于30度 微暖
                sub += " 微暖";

            } else {
                sub += " 炎热";
            }
        }
        tvHomeTemperature.setText(attrValTem == -1 ? "--" : String.valueOf(attrValTem));
        tvHomeComfortableTemperature.setText(sub);
        setComfortableBg();
    }

    /**
     * Humidity bands use lowHumidValue and highHumidValue from initialize: 30 gives 干燥, 31 through
     * 65 give 舒适, and 66 gives 潮湿.
     */
    private void setHumidityText(boolean isOutside) {
        String sub = isOutside ? "室外湿度" : "室内湿度";
        if (attrValHum > -1) {
            if (attrValHum <= lowHumidValue) {  //湿度很干燥
                sub += " 干燥";

            } else if (attrValHum <= highHumidValue) {  //湿度舒适
                sub += " 舒适";
            } else {  //湿度爆表
                sub += " 潮湿";
            }
        }
        tvHomeComfortableHumidity.setText(sub);
        tvHomeHumidity.setText(attrValHum == -1 ? "--" : String.valueOf(attrValHum));
        setComfortableBg();
    }

    /**
     * The band word comes from ComfortableSectionUtils.setPm, and only for values of 0 or more.
     */
    private void setPm25Text(boolean isOutside) {
        String sub = isOutside ? "室外PM2.5" : "室内PM2.5";
        if (attrValPm > -1) {
            sub += " " + ComfortableSectionUtils.setPm(attrValPm);
        }
        tvHomePm25.setText(attrValPm == -1 ? "--" : String.valueOf(attrValPm));
        tvHomeComfortablePm.setText(sub);
        setComfortableBg();
    }

    /**
     * Each label setter ends here, so the headline updates whenever any of the three values
     * arrives. It changes only in indoor mode, and only once temperature and humidity are both
     * known. A PM2.5 above 100 takes priority; for example, 120 shows setPm(120) whatever the
     * temperature. Otherwise the headline combines temperature and humidity using the seasonal
     * comfort bounds.
     */
    private void setComfortableBg() {
        if (attrValTem != -1 && attrValHum != -1 && isIndoorAttrVal) {
            if (attrValPm > 100) {//污染
                tvHomeComfortable.setText(ComfortableSectionUtils.setPm(attrValPm));
            } else {
                tvHomeComfortable.setText(ComfortableSectionUtils.setComfortable(attrValTem, attrValHum, lowTemperValueComfort
                        , middle1TemperValueComfort, middle2TemperValueComfort, highTemperValueComfort, lowHumidValue, highHumidValue));
            }
        }
    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {
    }


    /**
     * Runs once on the first visible pass. Without a network the status title reads as failed and
     * the spinner is hidden.
     */
    @Override
    protected void onFragmentFirstVisible() {
        if (!NetworkUtils.isNetworkAvailabe(IApplication.APP_CONTEXT)) {
            tv_dev_top.setText("连接失败");
            loading_circle_mqtt.setVisibility(View.INVISIBLE);
        }

        // With no home, the weather settings icon is hidden and the welcome block asks the user to
        // add devices, without its drawable.
        if (mHomes == null || mHomes.size() == 0) {
            iv_weather_info_setting.setVisibility(View.GONE);
            llWelcomeHome.setVisibility(View.VISIBLE);
            llTemptureDetial.setVisibility(View.GONE);
            tvAddLocalLabal.setText("添加智能设备,开启舒适生活");
            tvAddLocalLabal.setCompoundDrawables(null, null, null, null);
        } else {
            iv_weather_info_setting.setVisibility(View.VISIBLE);
        }

        // The grid is not built here. checkAd calls onDeviceListChange in each of its outcomes;
        // for a new ad that happens only once the dialog is cancelled or confirmed.
        checkAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests tagged with this fragment and unregisters from EventBus,
        // so no callback reaches the destroyed views.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the grid index of the first entry whose iotId and subIotId both equal the arguments,
     * or -1. Placeholder entries lack these keys and never match. Air-internal entries must also
     * match the endpoint, because one unit can have several entries with the same ids. Air
     * controllers never match.
     */
    private int findDevicePosition(String iotId, String subIotId, int endpoint) {
        for (int i = 0; i < mDevices.size(); ++i) {
            JSONObject dev = mDevices.get(i);
            if (dev.containsKey("iotId") && dev.getString("iotId").equals(iotId) && dev.containsKey("subIotId") && dev.getString("subIotId").equals(subIotId)) {
                if (DeviceUtils.isAirInternal(dev)) {
                    Integer ep = dev.getInteger("endpoint");
                    if (ep != null && ep.intValue() == endpoint) {
                        return i;
                    }
                } else if (!DeviceUtils.isAirController(dev)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the whole grid when returning to the page. Notifying while the RecyclerView is
        // computing layout throws IllegalStateException, so the redraw is skipped in that state.
        if (!mDeviceRV.isComputingLayout() && mDeviceAdapter != null) {
            mDeviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Delivered on the main thread. The spinner is visible only while the state is CONNECTING, and
     * the title always shows the event's message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mqttMsg(MqttStatusEvent event) {
        String msg = event.getMessage();
        int msgType = event.getMessageType();
        if (msgType == MqttConnectListenType.MessageType.CONNECTING) {
            loading_circle_mqtt.setVisibility(View.VISIBLE);
        } else {
            loading_circle_mqtt.setVisibility(View.INVISIBLE);
        }
        tv_dev_top.setText(msg);
    }

    /**
     * Highlights grid position 0, the virtualTest placeholder when the home has no devices. With
     * setShowCounts(1) the guide appears once, and its count is stored under the label
     * "showVirtualTestGuide", which onDeviceListChange checks before calling this method.
     */
    private void showVirtualTestGuide() {
        if(getActivity() == null)return;
        View anchorView = mDeviceRV.getLayoutManager().findViewByPosition(0);
        GuidePage guidePage = GuidePage.newInstance()
                .addHighLight(anchorView, HighLight.Shape.RECTANGLE)
                .setLayoutRes(R.layout.float_new_guide_virtual_test);
        NewbieGuide.with(this)
                .setLabel("showVirtualTestGuide")
                .setShowCounts(1)
                .addGuidePage(guidePage)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // Posted to the RecyclerView's queue, so the next guide starts after this
                        // removal callback has returned.
                        mDeviceRV.post(() -> {
                            showAddDeviceGuide();
                        });
                    }
                })
                .show();
    }

    /**
     * Highlights grid position 1, the addDev entry that follows the virtualTest placeholder. When
     * this guide is removed, the new-guide banner is shown. The isAdded check avoids building a
     * guide for a detached fragment.
     */
    private void showAddDeviceGuide() {
        if (!hasShowAddDeviceGuide && isAdded()) {
            View anchorView = mDeviceRV.getLayoutManager().findViewByPosition(1);
            GuidePage guidePage = GuidePage.newInstance()
                    .addHighLight(anchorView, HighLight.Shape.RECTANGLE)
                    .setLayoutRes(R.layout.float_new_guide_add_device);
            NewbieGuide.with(this)
                    .setLabel("showAddDeviceGuide")
                    .setShowCounts(1)
                    .addGuidePage(guidePage)
                    .setOnGuideChangedListener(new OnGuideChangedListener() {
                        @Override
                        public void onShowed(Controller controller) {
                        }

                        @Override
                        public void onRemoved(Controller controller) {
                            showNewGuide();
                        }
                    })
                    .show();
            hasShowAddDeviceGuide = true;
        }
    }

    /**
     * One handler for the banners, the panel and the location label.
     */
    @OnClick({R.id.iv_delete_year_report_guide, R.id.iv_delete_new_guide, R.id.iv_year_report_guide, R.id.iv_new_guide, R.id.ll_tempture_detial,  R.id.tv_add_local_labal, R.id.iv_weather_info_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_year_report_guide:{
                iv_year_report_guide.setVisibility(View.GONE);
                iv_delete_year_report_guide.setVisibility(View.GONE);
                //获取存放显示过年度报告的家id
                String yearReportRecord = SpUtils.getInstance().getString("YEAR_REPORT", "");
                //把当前家id拼接到后面
                SpUtils.getInstance().setString("YEAR_REPORT", TextUtils.isEmpty(yearReportRecord) ? "," + getHomeId() + "," : yearReportRecord + "," + getHomeId() + ",");
                break;
            }
            case R.id.iv_year_report_guide:{
                // Opens the year report page with the current home id and uuid as query
                // parameters.
                YearReportWebActivity.skipActivity(mContext, "年度报告", "https://iot.example/iot/yearReport?homeId=" + getHomeId() + "&uuid=" + getUUID());
                break;
            }
            case R.id.iv_new_guide:
                ReadOnlyWebActivity.skipActivity(mContext, "新手引导", HttpUrls.NEW_GUIDE_PAGE);
                break;
            case R.id.iv_delete_new_guide:
                // A per-home flag; once false, showNewGuide keeps the banner hidden for this home
                // (it defaults to true).
                SpUtils.getInstance().setBoolean("new_guide" + getHomeId(), false);
                iv_new_guide.setVisibility(View.GONE);
                iv_delete_new_guide.setVisibility(View.GONE);
                break;
            case R.id.iv_weather_info_setting:
                // Opens the weather settings page with -1 and the current environment data.
                WeatherInfoSettingActivity.skip(getActivity(), -1, userEnvData);
                break;
            // Opens the environment detail page only when it can show one source. It opens for
            // outdoor mode, for no matching room entry, or when no slot device is in the home.
            // With exactly one in-home sensor, that sensor must be an online environment sensor.
            // Sensors are keyed by iotId plus subIotId, so one device used for several slots
            // counts once: the same sensor for temperature and humidity gives one entry and is
            // allowed. A thermostat for temperature plus a separate humidity sensor gives two
            // entries, and nothing opens.
            case R.id.ll_tempture_detial:{
                JSONObject envConf = null;
                if (null != userEnvData) {
                    JSONArray rooms = userEnvData.getJSONArray("environmentData");
                    int positon = -1;
                    if (null != rooms) {
                        for (int i = 0; i < rooms.size(); i++) {
                            int roomId = rooms.getJSONObject(i).getIntValue("roomId");
                            if (roomId == -1) {
                                positon = i;
                                break;
                            }
                        }
                        if (positon != -1) {
                            envConf = rooms.getJSONObject(positon);
                        }
                    }
                }

                JSONObject roomDev = new JSONObject();
                boolean canGo = false;
                if (null == envConf || envConf.getBooleanValue("isOutside")) {
                    canGo = true; //户外的没数据也允许跳转
                } else {
                    Map<String, JSONObject> sceneEnvDevMap = new HashMap<>();

                    // 添加温度传感器
                    JSONObject temp = envConf.getJSONObject("temp");
                    if (DeviceUtils.isDeviceInHome(temp)) {
                        sceneEnvDevMap.put(temp.getString("iotId") + temp.getString("subIotId"), temp);
                    }

                    // 添加湿度传感器
                    JSONObject humi = envConf.getJSONObject("humidity");
                    if (DeviceUtils.isDeviceInHome(humi)) {
                        sceneEnvDevMap.put(humi.getString("iotId") + humi.getString("subIotId"), humi);
                    }

                    // 添加pm传感器
                    JSONObject pm = envConf.getJSONObject("pm25");
                    if (DeviceUtils.isDeviceInHome(pm)) {
                        sceneEnvDevMap.put(pm.getString("iotId") + pm.getString("subIotId"), pm);
                    }

                    if (sceneEnvDevMap.size() > 0) {
                        //只有1个设备且为在线的环境传感器时能跳转,其他都不能跳转
                        if (sceneEnvDevMap.size() == 1) {
                            JSONObject json = sceneEnvDevMap.entrySet().iterator().next().getValue();
                            if (DeviceUtils.isOnLine(json) && DeviceUtils.isEnvironmentSensor(json)) {
                                // All fields of the single sensor are copied so the detail page
                                // receives the device itself.
                                Iterator<Map.Entry<String, Object>> envIt = json.entrySet().iterator();
                                while (envIt.hasNext()) {
                                    Map.Entry<String, Object> entry = envIt.next();
                                    roomDev.put(entry.getKey(), entry.getValue());
                                }
                                canGo = true;
                            }
                        }
                    } else {
                        canGo = true;
                    }
                }
                if (!canGo) {
                    return;
                }

                // These are put after the copy, so the panel's current values override any device
                // fields with the same names.
                roomDev.put("isOutSide", !isIndoorAttrVal);
                roomDev.put("humidity", attrValHum);
                roomDev.put("pm", attrValPm);
                roomDev.put("temperature", attrValTem);
                roomDev.put("longitudeLatitude", longitudeLatitude);
               roomDev.put("lifestyleTxt", lifestyleTxt);
                HomeEnvrionmentSenceActivity.skipActivity(getContext(),roomDev);
                break;
            }
            case R.id.tv_add_local_labal:
                // Only managers may set the location, and home id -1 means no home exists yet.
                if(getIsManager()){
                    if (getHomeId()==-1){
                        showBottomToast("请先创建家");
                        return;
                    }
                    LocationMapActivity.skipActivity(getActivity(), JSON.parseObject(""), getHomeId() + "", "", "");
                }else{
                    showBottomToast("仅管理员可设置");
                }
                break;
        }
    }

    /**
     * Rebuilds the grid from DeviceStateCache and then the panel. The view and activity guard
     * covers calls that arrive before creation or after detach. For example, three devices give
     * four entries, with addDev at index 3. Zero devices give [virtualTest, addDev], which is why
     * the guides highlight positions 0 and 1.
     */
    @Override
    public void onDeviceListChange() {
        if (mDeviceRV == null || getActivity() == null) {
            return;
        }
        // Each rebuild also tells scene-recommendation listeners to refresh.
        EventBus.getDefault().post(new RefreshSceneRecmdMessageEvent());
        mDevices.clear();
        List<JSONObject> devs = DeviceStateCache.getInstance().getDevListCache();
        mDevices.addAll(devs);

        boolean needShowTestGuide = false;
        if (devs.isEmpty()) {
            JSONObject json = new JSONObject();
            json.put("virtualTest", "virtualTest");
            mDevices.add(json);
            needShowTestGuide = true;
        }

        JSONObject addJson = new JSONObject();
        addJson.put("addDev", "addDev");
        mDevices.add(addJson);

        if (mDeviceAdapter == null) {
            // Built once with a two-column grid and long-press sorting; the item click callback
            // does nothing.
            mDeviceAdapter = new DevRVAdapter(getContext(), mDevices, (position, item) -> {
            });
            mDeviceAdapter.setEnableLongPressEnterSort(true);
            mDeviceAdapter.setShowRoom(true);
            mDeviceRV.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mDeviceAdapter.show();
            mDeviceRV.setAdapter(mDeviceAdapter);
        } else {
            //加载mqtt过程中，设备情况可能发生了变化，刷新列表
            mDeviceAdapter.show();
            mDeviceAdapter.notifyDataSetChanged();
        }

        LogUtils.e(JSON.toJSONString(mDevices) + "mDevices");
        // Ends the pull-to-refresh started in the refresh listener.
        mRefreshLayout.finishRefresh();
        setTempHumPmLayout();

        // The virtual-test guide is attempted only while its stored show count is below 1, delayed
        // 200 ms so the grid can lay out the cell it highlights. Once it has been shown, only the
        // new-guide banner is updated.
        if (needShowTestGuide) {
            if (getActivity().getSharedPreferences("NewbieGuide", 0).getInt("showVirtualTestGuide", 0) < 1) {
                mDeviceRV.postDelayed(() -> showVirtualTestGuide(), 200);
            } else {
                showNewGuide();
            }
        }
    }


    /**
     * 查询活动信息,判断广告弹窗是否显示出来
     */
    private void checkAd() {
        // Fetches the current pop-up. Success with no data, a pop-up already seen, a dialog closed
        // either way, and a request error all reach onDeviceListChange, so the grid is always
        // built once this returns.
        HttpApi.get(this, "https://iot.example/api/pop-up/app", new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject objects = JSONObject.parseObject(response.body());
                JSONObject data = objects.getJSONObject("data");
                if (data != null) {
                    //判断是活动还是年度报告
                    String linkUrl = data.getString("linkUrl");
                    // A link containing "yearReport" also controls the year report banner. It is
                    // shown unless this home's id is already in the dismissal record.
                    if (!TextUtils.isEmpty(linkUrl) && linkUrl.contains("yearReport")) {
                        String yearReportRecord = SpUtils.getInstance().getString("YEAR_REPORT", "");
                        if (TextUtils.isEmpty(yearReportRecord) || !yearReportRecord.contains("," + getHomeId() + ",")) {
                            //显示年度报告引导
                            iv_year_report_guide.setVisibility(View.VISIBLE);
                            iv_delete_year_report_guide.setVisibility(View.VISIBLE);
                        } else {
                            //不显示年度报告引导
                            iv_year_report_guide.setVisibility(View.GONE);
                            iv_delete_year_report_guide.setVisibility(View.GONE);
                        }
                    }

                    //判断弹窗是否是第一次弹出
                    int id = MMKVUtils.getMMkv().getInt("main_ad_id", -1);
                    int currentId = data.getIntValue("id");
                    if (id != currentId) {
                        CustomAdDialog dialog = new CustomAdDialog(getActivity());
                        // Both buttons record the id before dismissing, so a closed dialog is not
                        // shown again. They then build the grid, which this path had postponed.
                        dialog.setOnCancelListener(() -> {
                            MMKVUtils.getMMkv().putInt("main_ad_id", currentId);
                            dialog.dismiss();
                            onDeviceListChange();
                        });
                        dialog.setOnConfirmListener(() -> {
                            MMKVUtils.getMMkv().putInt("main_ad_id", currentId);
                            dialog.dismiss();
                            onDeviceListChange();
                            // Confirm opens the activity centre, at the pop-up link or at the
                            // default page when the link is empty. For a year report link it opens
                            // that link with the home id and uuid appended.
                            if (TextUtils.isEmpty(linkUrl) || !linkUrl.contains("yearReport")) {
                                ComfortableWebActivity.skipActivity(getActivity(), "活动中心", TextUtils.isEmpty(linkUrl) ? "https://iot.example/iot/actionCenter?uuid=" + getUUID() : linkUrl);
                            } else {
                                YearReportWebActivity.skipActivity(getActivity(), "采暖报告", linkUrl + "?homeId=" + getHomeId() + "&uuid=" + getUUID());
                            }
                        });
                        dialog.show();
                        dialog.setAdImg(data.getString("picture"));
                    } else {
                        onDeviceListChange();
                    }
                } else {
                    onDeviceListChange();
                }
                //检查版本更新
                MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    activity.checkUpdate();
                }
            }

            @Override
            public void onError(Response<String> response) {
                onDeviceListChange();
            }
        });
    }

     /**
      * Shows the new-guide banner and its close button unless this home's flag was turned off.
      */
     public void showNewGuide() {
        if (SpUtils.getInstance().getBoolean("new_guide" + getHomeId(), true)) {
            iv_delete_new_guide.setVisibility(View.VISIBLE);
            iv_new_guide.setVisibility(View.VISIBLE);
        } else {
            iv_delete_new_guide.setVisibility(View.GONE);
            iv_new_guide.setVisibility(View.GONE);
        }
    }

    /**
     * Handles attribute pushes whose behavior is 103. The body is reserialized into a JSONArray,
     * and only its first element's endpoint is used. If the sending device fills any of the roomId
     * -1 entry's indoor slots, the whole panel is rebuilt, which requests all three values again.
     * The device's own grid cell is then redrawn.
     */
    @Override
    public void onDeviceAttrChange(MhsProtocolBO bo) {
        if (getActivity() == null) {
            return;
        }
        boolean isReport = false;
       JSONArray body = JSON.parseArray(JSON.toJSONString(bo.getBody()));
        if (body == null || body.size() == 0){
            return;
        }
        if(!isAdded()){
            return;
        }
        JSONObject tmpObj = body.getJSONObject(0);
        String iotId = bo.getUuid();
        String subIotId = bo.getSender();
        int endpoint = tmpObj.getIntValue("endpoint");
        if (bo.getBehavior() == 103 ) {
            //报告类型

            // 处理全局环境感知/舒适区实时温度，湿度，pm2.5
            //舒适区没数据从不展示温湿度

            JSONObject selectRoomInfo = null;
            JSONArray jsonArray = null;
            if (null != userEnvData) {
                jsonArray = userEnvData.getJSONArray("environmentData");
                if (null != jsonArray) {
                    int positon = -1;
                    for (int i = 0; i < jsonArray.size(); i++) {
                        int roomId = jsonArray.getJSONObject(i).getIntValue("roomId");
                        if (roomId == -1) {
                            positon = i;
                            break;
                        }
                    }
                    if (positon != -1) {
                        selectRoomInfo = jsonArray.getJSONObject(positon);
                    }
                }
            }

            // Outdoor mode and missing entries skip the slot checks, since the panel shows no
            // indoor sensors then.
            if (null != selectRoomInfo && !selectRoomInfo.getBooleanValue("isOutside")) {
                //获取室内温度
                if (selectRoomInfo.containsKey("temp")) {
                    JSONObject deviceTempControlObj = selectRoomInfo.getJSONObject("temp");
                    String deviceIotId = deviceTempControlObj.getString("iotId");
                    String deviceUuid = deviceTempControlObj.getString("subIotId");
                    //是被上报数据的设备
                    if (subIotId.equals(deviceIotId) && iotId.equals(deviceUuid)) {
                        isReport = true;
                    }
                }

                if (selectRoomInfo.containsKey("humidity")) {
                    JSONObject deviceHumidityObj = selectRoomInfo.getJSONObject("humidity");
                    String deviceIotId = deviceHumidityObj.getString("iotId");
                    String deviceUuid = deviceHumidityObj.getString("subIotId");
                    if (subIotId.equals(deviceIotId) && iotId.equals(deviceUuid)) {
                        isReport = true;
                    }
                }

                if (selectRoomInfo.containsKey("pm25")) {
                    JSONObject devicePmObj = selectRoomInfo.getJSONObject("pm25");
                    String deviceIotId = devicePmObj.getString("iotId");
                    String deviceUuid = devicePmObj.getString("subIotId");
                    if (subIotId.equals(deviceIotId) && iotId.equals(deviceUuid)) {
                        isReport = true;
                    }
                }
                if (isReport) {
                    setTempHumPmLayout();
                }
            }


            // findDevicePosition receives the sender as iotId and the uuid as subIotId, the same
            // pairing used for the slots. Nothing is redrawn during layout or before the adapter
            // exists.
            if (!mDeviceRV.isComputingLayout() && mDeviceAdapter != null) {
                int pos = findDevicePosition(subIotId, iotId, endpoint);
                if (pos != -1) {
                    mDeviceAdapter.notifyItemChanged(pos);
                }
            }
        }

    }

    /**
     * The new data is stored in every case, but only type -1 rebuilds the panel; other types wait
     * for the next rebuild.
     */
    @Override
    public void onUserEnvDataChange(int type, JSONObject newUserEnvData) {
        if (this.getActivity() == null) {
            return;
        }
        this.userEnvData = newUserEnvData;
        switch (type) {
            case -1:
                setTempHumPmLayout();
                break;
        }
    }

    /**
     * Stores the data without redrawing; the next setTempHumPmLayout call uses it.
     */
    @Override
    public void setUserEnvironmentData(JSONObject newUserEnvData) {
        this.userEnvData = newUserEnvData;
    }

    /**
     * Redraws only the matching grid cell. Nothing happens when no device matches, when the
     * adapter is missing, or during layout.
     */
    @Override
    public void onSmartModeChange(String subIotId, String iotId, int endpoint) {
        if (this.getActivity() == null) {
            return;
        }
        if (!mDeviceRV.isComputingLayout() && mDeviceAdapter != null) {
            int pos = findDevicePosition(subIotId, iotId, endpoint);
            if (pos != -1) {
                mDeviceAdapter.notifyItemChanged(pos);
            }
        }
    }

    @Override
    public void updateEnvLayout() {
        // Rebuilds the panel only when isFirstVisible() reports false.
        if (!isFirstVisible()) {
            setTempHumPmLayout();
        }
    }

    /**
     * Stores the list without redrawing; refresh and the first visible pass read it.
     */
    public void setHomes(List<JSONObject> homes) {
        this.mHomes = homes;
    }
}
