/*
 * Shows a web page inside the activity's web container, opened through the skipActivity overloads
 * with a title, a URL and, in some overloads, a device JSON payload kept in mData. The
 * WebViewClient pushes the current skin colors into pages as they load and shows or hides a
 * no-network panel based on main-frame lookup errors, with a retry button that reloads. Page
 * scripts call back through AndroidInterface, registered as "android", to close the screen, open
 * gateway details, feedback, rebinding or QR scanning, reveal a help button, or unbind the device.
 * Unbinding goes to the server for gateways, Wi-Fi and untyped devices, and over MQTT for the
 * rest.
 */
package com.zenvanor.ssy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.common.util.NetworkUtils;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.constant.DevType;
import com.zenvanor.ssy.events.RefreshSceneRecmdMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.device.add.AddDeviceWebActivity;
import com.zenvanor.ssy.ui.activity.device.check.GatewayDetailActivity;
import com.zenvanor.ssy.ui.activity.home.QrCodeScanActivity;
import com.zenvanor.ssy.ui.activity.mine.FeedbackActivity;
import com.zenvanor.ssy.ui.base.BaseAgentWebActivity;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.SkinColorToStringUtils;
import com.zenvanor.ssy.utils.SpUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import skin.support.content.res.SkinCompatResources;

public class WifiStatusWebActivity extends BaseAgentWebActivity {
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    @BindView(R.id.web_container)
    FrameLayout web_container;

    @BindView(R.id.comm_control_back_btn)
    ImageView commControlBackBtn;
    @BindView(R.id.comm_control_title)
    TextView commControlTitle;
    @BindView(R.id.comm_control_detail_btn)
    ImageView commControlDetailBtn;
    @BindView(R.id.comm_control_favorite_btn)
    ImageView commControlFavoriteBtn;
    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;
    @BindView(R.id.tv_retry)
    TextView tv_retry;

    /**
     * Device JSON parsed from the device_data extra; the code null-checks it before reading the
     * name, and renetWork writes url and isReNet keys into it in place.
     */
    private JSONObject mData;
    /**
     * Device name taken from mData, reused as the title parameter of the help-center question
     * list.
     */
    private String titleName;

    public static void skipActivity(Context context,String title,String url) {
        if (context != null) {
            Intent intent = new Intent(context, WifiStatusWebActivity.class);
            intent.putExtra("web_title", title);
            intent.putExtra("web_url", url);
            context.startActivity(intent);
        }
    }

    /**
     * Help-center variant: sends an empty title and sets form_help_center, and passes no
     * device_data extra.
     */
    public static void skipActivity(Context context,String url) {
        if (context != null) {
            Intent intent = new Intent(context, WifiStatusWebActivity.class);
            intent.putExtra("web_title", "");
            intent.putExtra("form_help_center", true);
            intent.putExtra("web_url", url);
            context.startActivity(intent);
        }
    }

    public static void skipActivity(Context context,String title,String url,String deviceData) {
        if (context != null) {
            Intent intent = new Intent(context, WifiStatusWebActivity.class);
            intent.putExtra("web_title", title);
            intent.putExtra("web_url", url);
            intent.putExtra("device_data", deviceData);
            context.startActivity(intent);
        }
    }

    /**
     * A flags value of -1 leaves the intent's flags untouched; any other value replaces them
     * through setFlags.
     */
    public static void skipActivity(Context context,String title,String url,String deviceData,int flags) {
        if (context != null) {
            Intent intent = new Intent(context, WifiStatusWebActivity.class);
            intent.putExtra("web_title", title);
            intent.putExtra("web_url", url);
            intent.putExtra("device_data", deviceData);
            if(flags != -1){
                intent.setFlags(flags);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void initialize() {
        String title = getIntent().getStringExtra("web_title");
        commControlDetailBtn.setVisibility(View.GONE);
        commControlFavoriteBtn.setVisibility(View.GONE);
        // Parsed before super.initialize(); the null check below covers a screen opened without a
        // device payload.
        mData = JSON.parseObject(getIntent().getStringExtra("device_data"));
        commControlTitle.setText(title);
        if(mData != null){
            titleName = mData.getString("deviceName");
        }
        super.initialize();

        // Exposes AndroidInterface to page scripts as the global object android, so a call such as
        // android.unbindDev() reaches this activity.
        getAgentWeb().getJsInterfaceHolder().addJavaObject("android", new AndroidInterface());

        // Retry shows the web container and reloads only when the device has a network; otherwise
        // it only toasts and leaves the no-network panel in place.
        tv_retry.setOnClickListener(view -> {
            if(NetworkUtils.isNetworkAvailabe(getApplicationContext())){
                web_container.setVisibility(View.VISIBLE);
                getAgentWeb().getUrlLoader().reload();
            }else{
                showCenterToast("当前网络不可用，请检查网络设置");
            }
        });
        // LOAD_NO_CACHE makes each load fetch from the network instead of the WebView cache.
        getAgentWeb().getAgentWebSettings().getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    protected WebViewClient getWebViewClient() {
        return new WebViewClient() {

            // Set when the main frame fails a lookup and cleared at each page start; it stops
            // onPageFinished from hiding the no-network panel that the error just showed.
            private boolean errored = false;

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
                // Runs on every resource load, calling the page's changeThemeColor with the skin's
                // common color, the enabled-button start color and the common color again, so the
                // page follows the current skin.
                String js = String.format("javascript:changeThemeColor('%s','%s','%s')",
                        SkinColorToStringUtils.getColor(SkinCompatResources.getColor(WifiStatusWebActivity.this, R.color.common)),
                        SkinColorToStringUtils.getColor(SkinCompatResources.getColor(WifiStatusWebActivity.this, R.color.common_button_start_enable)),
                        SkinColorToStringUtils.getColor(SkinCompatResources.getColor(WifiStatusWebActivity.this, R.color.common)));
                webView.loadUrl(js);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Each new load starts clean: the panel is hidden and the flag reset before any
                // error callback for this page can set it.
                errored = false;
                ll_no_net.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Hides the panel only when no error was recorded for this load.
                if(!errored){
                    ll_no_net.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From API 23 (M) the request-based overload below handles errors, so this legacy
                // callback returns early and each failure is handled once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                // Only a host lookup failure or error code -8 shows the no-network panel; other
                // errors leave the page as it loaded.
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == -8) {
                    Log.i("追踪", errorCode + "");
                    ll_no_net.setVisibility(View.VISIBLE);
                    errored = true;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Sub-resource failures are ignored; only a main-frame lookup failure or code -8
                // marks the load as errored.
                if (request.isForMainFrame() && (error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP || error.getErrorCode() == -8)) {
                    Log.i("追踪", error.getErrorCode() + "");
                    ll_no_net.setVisibility(View.VISIBLE);
                    errored = true;
                }
            }
        };
    }

    @Override
    protected void setTitleChild(String titleChild) {
        // The weather-forecast screen keeps its fixed title instead of titleChild.
        if ("天气预报".equals(getIntent().getStringExtra("web_title"))) {
            commControlTitle.setText("天气预报");
        } else {
            commControlTitle.setText(titleChild);
        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected ViewGroup getAgentWebParent() {
        return web_container;
    }

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("web_url");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_agreement;
    }

    @OnClick({R.id.comm_control_back_btn, R.id.comm_control_detail_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comm_control_back_btn:
                // When back() reports it could not step back in the web history, the activity
                // closes.
                if (!mAgentWeb.back()) {
                    finish();
                }
                break;
            // The detail button is shown only after a page calls linkBtn; clicking it hides the
            // button again and loads the help-center question list for this device's type and
            // name.
            case R.id.comm_control_detail_btn:
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", mData.getString("type"));
                jsonObject.put("deviceName", titleName);
                commControlDetailBtn.setVisibility(View.GONE);
                String url = "https://iot.vendor.example/iot/helpCenter/questionList?type=" + mData.getString("type") + "&title=" + titleName;
                getAgentWeb().getUrlLoader().loadUrl(url);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getUrl and setTitleChild read the new extras, since both go through
        // getIntent().
        setIntent(intent);
        // Replaces the device payload of the reused instance; titleName keeps its old value when
        // the new intent carries no payload.
        mData = JSON.parseObject(intent.getStringExtra("device_data"));
        if(mData != null){
            titleName = mData.getString("deviceName");
        }
        String webUrl = intent.getStringExtra("web_url");
        // Steps back through the page history while back() reports true, then loads the new URL.
        while (mAgentWeb.back()) {
            mAgentWeb.back();
        }
        mAgentWeb.getUrlLoader().loadUrl(webUrl);
    }

    /**
     * Unbinds the device in mData after the user confirms in unbindDev. For example, type "Gm" or
     * an empty type goes to the server, while a type that is not a gateway, Wi-Fi, "Gm" or "Acw"
     * type goes through MQTT and needs the gateway online.
     */
    private void unbindDevice() {
        mData.getIntValue("nodeType");
        int factoryId = mData.getIntValue("factoryId");
        String cmdType = mData.getString("type");
        mData.getString("svcId");
        String iotId = mData.getString("subIotId");
        String gateWayIotId = mData.getString("iotId");
        Map<String, Object> postMap = new HashMap<>();
        postMap.put("homeId", getHomeId());

        // Each completion path below dismisses this loading indicator, including the offline
        // branch.
        showLoading("请稍候");

        // Gateways, Wi-Fi devices and untyped devices are unbound through the server; the rest through MQTT
        if (TextUtils.isEmpty(cmdType) || "Gm".equals(cmdType) || DeviceUtils.isGateWay(cmdType)
                || DeviceUtils.isWifiNet(cmdType) || "Acw".equals(cmdType)) {
            // The server gets the device's own iotId together with the home id.
            postMap.put("iotId", gateWayIotId);
            String url = "https://iot.vendor.example/api/user/device/unbundling";
            HttpApi.post(this, url, postMap, new RequestCallback() {

                @Override
                public void onSuccess(Response<String> response) {
                    dismissLoading();
                    JSONObject resultJson = JSON.parseObject(response.body());
                    if (resultJson == null) {
                        showCenterToast("解除绑定失败");
                        return;
                    }
                    // A parsed body with a code other than 200 shows the server's message, or a
                    // generic failure text when the message is empty.
                    int code = resultJson.getIntValue("code");
                    if (code != 200) {
                        String message = resultJson.getString("message");
                        showCenterToast(TextUtils.isEmpty(message) ? "解除绑定失败" : message);
                        return;
                    }
                    IOTDialog.showOneBtnDialog(WifiStatusWebActivity.this, null, "解绑成功", "确定", () -> {
                        // Untyped devices also drop the stored id key of their factory, so Wulian
                        // removes iot_id_key and Lingkemi removes lkm_iot_id_key; other factories
                        // keep theirs.
                        if (TextUtils.isEmpty(cmdType)) {
                            if (factoryId == DevType.FacrotyId.WULIAN) {
                                SpUtils.getInstance(WifiStatusWebActivity.this).remove("iot_id_key");
                            } else if (factoryId == DevType.FacrotyId.LINGKEMI) {
                                SpUtils.getInstance(WifiStatusWebActivity.this).remove("lkm_iot_id_key");
                            }
                        }
                        refreshDeviceCache();
                        showCenterToast("解绑成功");
                        // Returns to the main screen with 0 and closes this page only after the
                        // user dismisses the success dialog.
                        MainActivity.skipActivity(WifiStatusWebActivity.this,0);
                        WifiStatusWebActivity.this.finish();
                    });
                }

                @Override
                public void onError(Response<String> response) {
                    dismissLoading();
                    showCenterToast("解除绑定失败");
                }
            });
        } else {
            // Whether the gateway is online comes from a per-factory flag in shared preferences;
            // factories other than the three listed count as offline and get the gateway-offline
            // toast.
            boolean netState;
            if (DevType.FacrotyId.LINGKEMI == factoryId) {
                netState = SpUtils.getInstance().getBoolean("lkm_iot_id_key_state", false);
            } else if (DevType.FacrotyId.WULIAN == factoryId) {
                netState = SpUtils.getInstance().getBoolean("iot_id_key_state", false);
            } else if (DevType.FacrotyId.LJK == factoryId) {
                netState = SpUtils.getInstance().getBoolean("ljk_iot_id_key_state", false);
            } else {
                netState = false;
            }
            if (netState) {
                // Asks the gateway identified by iotId to remove the sub-device subIotId.
                MqttApp.getInstance().getDeviceManager().deleteDevice(gateWayIotId, iotId, (code, list) -> {
                    dismissLoading();
                    // Success needs code 0 and a non-empty list whose first item is not null;
                    // anything else reports failure.
                    if (code == 0 && (list != null && list.size() != 0)) {
                        JSONObject item = list.get(0);
                        if (item == null) {
                            showCenterToast("解绑失败");
                            return;
                        }
                        // The device list refresh runs asynchronously; the toast, navigation and
                        // finish below do not wait for it, so the cache and the
                        // scene-recommendation event update later.
                        Presenter.getInstance().requestAllDevices(this, getHomeId(), (result, devices) -> {
                            if (devices != null) {
                                DeviceStateCache.getInstance().setDevListCache(devices);
                                EventBus.getDefault().post(new RefreshSceneRecmdMessageEvent());
                            }
                        });
                        showCenterToast("解绑成功");
                        MainActivity.skipActivity(this,0);
                        this.finish();
                    } else {
                        showCenterToast("解绑失败");
                    }
                });
            } else {
                dismissLoading();
                showBottomToast("网关已掉线");
            }
        }
    }

    /**
     * Page scripts call these methods on a WebView background thread, which is why linkBtn posts
     * its view changes to the UI thread.
     */
    class AndroidInterface {
        @JavascriptInterface
        public void pop() {
            WifiStatusWebActivity.this.finish();
        }

        @JavascriptInterface
        public void checkGWDetail() {
            GatewayDetailActivity.skipActivity(WifiStatusWebActivity.this, mData);
        }

        @JavascriptInterface
        public void feedBack() {
            FeedbackActivity.skipActivity(WifiStatusWebActivity.this);
        }

        /**
         * Like pop, this only closes the page.
         */
        @JavascriptInterface
        public void tryAgain() {
            WifiStatusWebActivity.this.finish();
        }

        @JavascriptInterface
        public void unbindDev() {
            // Non-managers get a no-admin toast and never see the confirmation dialog.
            if (!getIsManager()) {
                showBottomToast(getString(R.string.no_admin));
                return;
            }
            IOTDialog.showTwoBtnDialog(WifiStatusWebActivity.this, null, "请确认是否解绑该设备","取消","确定",null, ()->{
                unbindDevice();
            });
        }

        @JavascriptInterface
        public void renetWork() {
            if (!getIsManager()) {
                showBottomToast(getString(R.string.no_admin));
                return;
            }
            // Marks mData as a rebinding request carrying the add-device page URL, then hands it
            // to the add-device screen; the added keys remain in this activity's mData.
            String addWebUrl = DeviceUtils.getAddDeviceWebUrl(mData);
            mData.put("url",addWebUrl);
            mData.put("isReNet",true);
            AddDeviceWebActivity.skipActivity(WifiStatusWebActivity.this,mData);
        }
        //显示帮助按钮
        @JavascriptInterface
        public void linkBtn() {
            runOnUiThread(()->{
                commControlDetailBtn.setImageResource(R.mipmap.icon_add_help);
                commControlDetailBtn.setVisibility(View.VISIBLE);
            });
        }

        @JavascriptInterface
        public void scan(){
            // The product id is the first non-empty value among key, devType, productKey and type,
            // else empty; for example, an empty key and devType "X1" give "X1" even when
            // productKey is set.
            String productId =
                    TextUtils.isEmpty(mData.getString("key")) ?
                            (TextUtils.isEmpty(mData.getString("devType")) ?
                                    (TextUtils.isEmpty(mData.getString("productKey")) ?
                                            (TextUtils.isEmpty(mData.getString("type")) ? "" : mData.getString("type")) : mData.getString("productKey")) : mData.getString("devType")) :
                            mData.getString("key");

            // The display name prefers name, falls back to deviceName, then to an empty string.
            String name =
                    TextUtils.isEmpty(mData.getString("name")) ?
                            (TextUtils.isEmpty(mData.getString("deviceName")) ? "" : mData.getString("deviceName")) : mData.getString("name");

            int roomId = mData.getIntValue("roomId");

            // Only LJK products open the scanner, with mode 3 and the device's room; roomId is 0
            // when mData has no roomId.
            if (DeviceUtils.isLJKDevice(productId)) {
                QrCodeScanActivity.skipActivity(WifiStatusWebActivity.this, 3,roomId, productId,name);
            }else{
                showBottomToast("该设备不支持扫码绑定");
            }
        }
    }
}
