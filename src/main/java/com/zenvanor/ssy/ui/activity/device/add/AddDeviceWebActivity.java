/*
 * Hosts a web page that drives adding a device and links it to native pairing. initialize reads
 * the JSON passed by skipActivity into the URL, product key, name, room, gateway id and factory
 * id. It then exposes AndroidInterface to the page. The page's add calls go through adddev, which
 * picks a gateway or opens QR-scan or Wi-Fi setup. addSubDev then opens gateway pairing over MQTT
 * and, on success, calls a page function back. Device reports from EventBus confirm the new
 * sub-device and lead on to room assignment.
 */
package com.zenvanor.ssy.ui.activity.device.add;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.common.util.NetworkUtils;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.constant.DevType;
import com.zenvanor.ssy.events.mqtt.DeviceReportMessageEvent;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.mqtt.bean.MhsProtocolBO;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.home.ConfigWifiActivity;
import com.zenvanor.ssy.ui.activity.home.QrCodeScanActivity;
import com.zenvanor.ssy.ui.base.BaseAgentWebActivity;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.LogUtils;
import com.zenvanor.ssy.utils.SkinColorToStringUtils;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.Title;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

/**
 * Web端调起Android端添加设备页面
 */
public class AddDeviceWebActivity extends BaseAgentWebActivity {
    /**
     * Page address the base class loads through getUrl. It is null if the intent carried no data.
     */
    private String mUrl;
    private String mProductKey;
    /**
     * True only between onResume and onPause. Pairing-failure dialogs are not shown while it is
     * false.
     */
    private boolean mIsFront;
    /**
     * Gateway id supplied by the caller under the key iotId. When it is non-empty, it decides
     * which stored gateway adddev uses for Rt and Lrt.
     */
    private String mIotIdFront = "";
    /**
     * Gateway id actually chosen by addSubDev, and empty until then. Both cancel and the report
     * handler reuse it.
     */
    private String mIotId = "";
    private String mDeviceName;
    /**
     * Read with fastjson's getIntValue, which yields 0 when factoryId is absent; roomId is read
     * the same way.
     */
    private int mFactoryId;
    /**
     * The whole intent payload, which is passed unchanged to ConfigWifiActivity for Wi-Fi
     * products.
     */
    private JSONObject deviceData;
    private int roomId;

    @BindView(R.id.notch_fit_view)
    View notch_fit_view;

    @BindView(R.id.web_container)
    FrameLayout web_container;

    @BindView(R.id.tv_retry)
    TextView tv_retry;

    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;

    @BindView(R.id.lin_right_zidingyi)
    LinearLayout linRightZidingyi;

    /**
     * @description: Activity跳转工具
     */
    public static void skipActivity(Context context, JSONObject data) {
        if (context != null) {
            Intent intent = new Intent(context, AddDeviceWebActivity.class);
            intent.putExtra("data", data.toJSONString());
            context.startActivity(intent);
        }
    }

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @Override
    protected ViewGroup getAgentWebParent() {
        return web_container;
    }

    @Override
    protected String getUrl() {
        return mUrl;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_device_web;
    }

    @Override
    protected void setTitleChild(String title) {
    }

    @Override
    protected void initialize() {
        EventBus.getDefault().hasSubscriberForEvent(DeviceReportMessageEvent.class);
        // Without a data extra, deviceData stays null and every field keeps its default.
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            deviceData = JSON.parseObject(data);
            mUrl = deviceData.getString("url");
            roomId = deviceData.getIntValue("roomId");
            mIotIdFront = deviceData.getString("iotId");
            mFactoryId = deviceData.getIntValue("factoryId");
            //兼容设备列表   //、key/devType:设备类型标识、productKey/type:产品型号标识
            if (!TextUtils.isEmpty(deviceData.getString("key"))) {
                // The first non-empty value of key, devType, productKey and type wins. For
                // example, {devType:"Rt", type:"X"} gives mProductKey "Rt".
                mProductKey = deviceData.getString("key");
            } else if (!TextUtils.isEmpty(deviceData.getString("devType"))) {
                mProductKey = deviceData.getString("devType");
            } else if (!TextUtils.isEmpty(deviceData.getString("productKey"))) {
                mProductKey = deviceData.getString("productKey");
            } else if (!TextUtils.isEmpty(deviceData.getString("type"))) {
                mProductKey = deviceData.getString("type");
            }
            if (!TextUtils.isEmpty(deviceData.getString("name"))) {
                // name is preferred over deviceName. If both are empty, mDeviceName stays null and
                // so does the title.
                mDeviceName = deviceData.getString("name");
            } else if (!TextUtils.isEmpty(deviceData.getString("deviceName"))) {
                mDeviceName = deviceData.getString("deviceName");
            }
        }
        // Registration comes after parsing because the subscription is sticky. An earlier report
        // can be delivered as soon as this runs, and it already needs mProductKey.
        EventBus.getDefault().register(this);
        // The back arrow closes the screen. The help icon opens a read-only help page whose query
        // carries the product key and device name, and the same two values are also passed as
        // JSON.
        new Title(this).setTitle(R.mipmap.ic_arrow_left, mDeviceName, R.mipmap.icon_add_help, v -> {
            finish();
        }, v -> {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", mProductKey);
            jsonObject.put("deviceName", mDeviceName);
            ReadOnlyWebActivity.skipActivity(this, mDeviceName, "https://iot.example/iot/helpCenter/questionList?type=" + mProductKey + "&title=" + mDeviceName, JSON.toJSONString(jsonObject));
        });
        // Hidden until the page calls linkBtn.
        linRightZidingyi.setVisibility(View.GONE);

        super.initialize();
        // Page scripts reach AndroidInterface under the name android.
        getAgentWeb().getJsInterfaceHolder().addJavaObject("android", new AndroidInterface());
        tv_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retry reloads only when the network is up. Otherwise the no-network layout stays
                // and a toast is shown.
                boolean networkAvailabe = NetworkUtils.isNetworkAvailabe(AddDeviceWebActivity.this.getApplicationContext());
                if (networkAvailabe == true) {
                    web_container.setVisibility(View.VISIBLE);
                    ll_no_net.setVisibility(View.GONE);
                    getAgentWeb().getUrlLoader().reload();
                } else {
                    showCenterToast("当前网络不可用，请检查网络设置");
                }


            }
        });

    }

    @Override
    protected WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                // Runs for every resource the page loads, so the theme colours are pushed again
                // each time, read from the current skin. The first and third arguments both come
                // from R.color.common, and the second comes from the enabled button start colour.
                super.onLoadResource(view, url);
                //注入换肤颜色
                String colorCommon = SkinColorToStringUtils.getColor(SkinCompatResources.getColor(AddDeviceWebActivity.this, R.color.common));
                String color_01 = SkinColorToStringUtils.getColor(SkinCompatResources.getColor(AddDeviceWebActivity.this, R.color.common_button_start_enable));
                String color_02 = SkinColorToStringUtils.getColor(SkinCompatResources.getColor(AddDeviceWebActivity.this, R.color.common));
                String javScript = String.format("javascript:changeThemeColor('%s','%s','%s')", colorCommon, color_01, color_02);
                LogUtils.e(String.format("javascript:changeThemeColor('%s','%s','%s')", colorCommon, color_01, color_02));
                view.loadUrl(javScript);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsFront = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initialize, so a destroyed activity receives no further
        // reports.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MQTT设备主动上报
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(final DeviceReportMessageEvent event) {
        // Only behavior 2 reports count, and only for products paired through a gateway. The body
        // is serialised and parsed again so any shape becomes a JSONArray, and only its first
        // element is read. For example, with mProductKey "Rt", a first element {state:1,
        // type:"Rt"} opens AddDeviceToRoomActivity with mIotId and the report's uuid. An air type
        // or "Ai" instead opens MainActivity with 0 and closes this screen.
        if (event == null || event.getData() == null) return;
        MhsProtocolBO bo = event.getData();
        Object object = bo.getBody();
        JSONArray array = JSON.parseArray(JSON.toJSONString(object));
        if (array == null || array.size() == 0) return;
        JSONObject obj = array.getJSONObject(0);
        if (bo.getBehavior() == 2) {
            if (DeviceUtils.isWifiNet(mProductKey)) {
                //独立电器可以不用网关，自己有WiFi网络
                return;
            }
            //新增的子设备是否在线
            boolean setState = obj == null ? false : obj.getIntValue("state") == 1;
            //新增的子设备是否是待加的品类
            boolean typeState = obj == null ? false : obj.getString("type").equals(mProductKey);
            if (setState && typeState) {
                if (DeviceUtils.isAir(obj.getString("type")) || "Ai".equals(obj.getString("type"))) {
                    MainActivity.skipActivity(this, 0);
                    finish();
                } else {
                    String uuid = bo.getUuid();
                    AddDeviceToRoomActivity.skipActivity(this, mIotId, uuid, mDeviceName, mProductKey, roomId);
                }
            }
        }


    }

    /**
     * These methods are called from page JavaScript. The WebView calls them off the UI thread,
     * which is why the add variants switch to runOnUiThread. The three add methods differ only in
     * the page function called back later: toggle(), toggle(2) or toggle(3).
     */
    class AndroidInterface {
        /**
         * 网关添加子设备
         */
        @JavascriptInterface
        public void add() {
            runOnUiThread(() -> adddev("toggle()"));
        }

        /**
         * 网关添加门锁设备
         */
        @JavascriptInterface
        public void addLock() {
            runOnUiThread(() -> adddev("toggle(2)"));
        }
        /**
         * 网关添加燃气设备
         */
        @JavascriptInterface
        public void addGas() {
            runOnUiThread(() -> adddev("toggle(3)"));
        }

        @JavascriptInterface
        public void finish() {
        }

        /**
         * 展示右上角按钮
         */
        @JavascriptInterface
        public void linkBtn() {
            runOnUiThread(() -> linRightZidingyi.setVisibility(View.VISIBLE));

        }

        /**
         * 网页取消配网时回调
         */
        @JavascriptInterface
        public void cancel() {
            // Opens pairing again on the gateway last chosen by addSubDev. On a successful reply
            // it calls toggle() in the page.
            MqttApp.getInstance().getUserStateManager().openZigbeeNetDiscovery(mIotId, (c, m) -> {
                if (c == 0 && m != null && m.size() > 0 && m.get(0) != null) {
                    getAgentWeb().getJsAccessEntrace().quickCallJs("toggle()");
                }
            });
        }

        @JavascriptInterface
        public void endTime() {

        }
    }

    private void adddev(final String cmd) {
        // Branch order matters. Non-Wi-Fi gateway products go to QR scanning and Wi-Fi products go
        // to Wi-Fi setup, so only the rest need a bound gateway. Rt may use either stored gateway
        // and Lrt only the ljk one, while other products pick a gateway by factory id. Any other
        // case does nothing.
        if (DeviceUtils.isGateWay(mProductKey) && !DeviceUtils.isWifiNet(mProductKey)) {
            QrCodeScanActivity.skipActivity(this, mProductKey);
        } else if (DeviceUtils.isWifiNet(mProductKey)) {
            ConfigWifiActivity.skipActivity(this, deviceData);
        } else if ("Rt".equals(mProductKey)) {
            boolean ljk_iot_id_key_state = SpUtils.getInstance().getBoolean("ljk_iot_id_key_state", false);
            boolean lkm_iot_id_key_state = SpUtils.getInstance().getBoolean("lkm_iot_id_key_state", false);
            String ljk_iot_id_key = SpUtils.getInstance().getString("ljk_iot_id_key", "");
            String lkm_iot_id_key = SpUtils.getInstance().getString("lkm_iot_id_key", "");
            // With a caller-supplied gateway id, only an exact match with a stored id goes ahead.
            // If there is no match, nothing happens.
            if (!TextUtils.isEmpty(mIotIdFront)) {
                if (mIotIdFront.equals(lkm_iot_id_key)) {
                    addSubDev(lkm_iot_id_key, lkm_iot_id_key_state, cmd);
                } else if (mIotIdFront.equals(ljk_iot_id_key)) {
                    addSubDev(ljk_iot_id_key, ljk_iot_id_key_state, cmd);
                }
            } else {
                if (!TextUtils.isEmpty(ljk_iot_id_key) && !TextUtils.isEmpty(lkm_iot_id_key)) {
                    //选择网关对话框
                    IOTDialog.showChooseGateWayDialog(this, () -> {
                        addSubDev(lkm_iot_id_key, lkm_iot_id_key_state, cmd);
                    }, () -> {
                        addSubDev(ljk_iot_id_key, ljk_iot_id_key_state, cmd);
                    }, () -> {
                    });
                } else if (!TextUtils.isEmpty(ljk_iot_id_key)) {
                    addSubDev(ljk_iot_id_key, ljk_iot_id_key_state, cmd);
                } else if (!TextUtils.isEmpty(lkm_iot_id_key)) {
                    addSubDev(lkm_iot_id_key, lkm_iot_id_key_state, cmd);
                } else {
                    //尚未绑定网关，去绑定网关
                    IOTDialog.showTwoBtnDialog(this, null, "请先去绑定智能网关", "取消", "去绑定", () -> {
                        finish();
                    }, () -> {
                        QrCodeScanActivity.skipActivity(this);
                    });
                }
            }
        } else if ("Lrt".equals(mProductKey)) {
            boolean ljk_iot_id_key_state = SpUtils.getInstance().getBoolean("ljk_iot_id_key_state", false);
            String ljk_iot_id_key = SpUtils.getInstance().getString("ljk_iot_id_key", "");
            if (!TextUtils.isEmpty(mIotIdFront)) {
                if (mIotIdFront.equals(ljk_iot_id_key)) {
                    addSubDev(ljk_iot_id_key, ljk_iot_id_key_state, cmd);
                }
            } else {
                if (!TextUtils.isEmpty(ljk_iot_id_key)) {
                    addSubDev(ljk_iot_id_key, ljk_iot_id_key_state, cmd);
                } else {
                    IOTDialog.showTwoBtnDialog(this, null, "请先去绑定智能网关", "取消", "去绑定", () -> {
                        finish();
                    }, () -> {
                        QrCodeScanActivity.skipActivity(this);
                    });
                }
            }
        } else if (mFactoryId == DevType.FacrotyId.WULIAN) {
            boolean iot_id_key_state = SpUtils.getInstance().getBoolean("iot_id_key_state", false);
            String iot_id_key = SpUtils.getInstance().getString("iot_id_key", "");
            addSubDev(iot_id_key, iot_id_key_state, cmd);
        } else if (mFactoryId == DevType.FacrotyId.LINGKEMI) {
            boolean lkm_iot_id_key_state = SpUtils.getInstance().getBoolean("lkm_iot_id_key_state", false);
            String lkm_iot_id_key = SpUtils.getInstance().getString("lkm_iot_id_key", "");
            addSubDev(lkm_iot_id_key, lkm_iot_id_key_state, cmd);
        }
    }

    private void addSubDev(final String iotId, final boolean iotIdState, final String cmd) {
        // mIotId is set before the checks, even to an empty id, so later reports and cancel use
        // this gateway. An empty id asks the user to bind a gateway, and an offline flag shows a
        // toast. Otherwise pairing is opened behind a loading dialog.
        mIotId = iotId;
        if (TextUtils.isEmpty(iotId)) {
            IOTDialog.showTwoBtnDialog(this, null, "请先去绑定智能网关", "取消", "去绑定", () -> {
                finish();
            }, () -> {
                QrCodeScanActivity.skipActivity(this);
            });
        } else if (!iotIdState) {
            showBottomToast("网关已掉线");
        } else {
            //开启网关子设备配对模式
            showLoading("正在开启待加网模式...");
            MqttApp.getInstance().getUserStateManager().openZigbeeNetDiscovery(iotId, (c, m) -> {
                dismissLoading();
                // Success needs code 0 and a non-empty reply list whose first entry is non-null.
                // Then cmd runs in the page unchanged, for example toggle(2) from addLock.
                if (c == 0 && m != null && m.size() > 0 && m.get(0) != null) {
                    //开启配对模式成功，下发指令执行配对
                    getAgentWeb().getJsAccessEntrace().quickCallJs(cmd);
                } else {
                    //开启配对模式失败
                    if (!mIsFront) return;
                    // The early return when not in front also skips the bury point below. The
                    // message depends on the factory: WULIAN gets manual SET-key steps, and the
                    // others a hint to retry later.
                    String content = mFactoryId == DevType.FacrotyId.WULIAN ? "加网模式开启失败，您可以手动打开加网模式，找到网关上SET键快速按4下。（如果您是首次启用添加新设备，可能设备正在建网，请3分钟后再试。）" : "配网模式开启失败，设备可能正在建网，您可以稍后再试";
                    IOTDialog.showOneBtnDialog(AddDeviceWebActivity.this, "", content, "确定", () -> {
                    });
                    BuryPointManager.getInstance().insertPoint(437, "", "", "", mProductKey);
                }
            });
        }
    }
}
