/*
 * Shows a web page in an agent WebView screen with a title bar, a no-network panel with a retry
 * button, and a JavaScript bridge named "android". Through the bridge the page can close the
 * screen, open gateway details, feedback, re-networking or QR scanning, and unbind the device.
 * Callers start the screen with the skipActivity overloads, which put the title, URL and optional
 * JSON device data into the intent. initialize reads these, parses the device data into mData, and
 * registers the bridge and retry handler only after the base initialize has run. The WebViewClient
 * shows or hides the no-network panel through an errored flag that is reset on each page load.
 * Unbinding goes either to the server over HTTP or to the gateway over MQTT, chosen by device
 * type, and then refreshes the device cache and returns to MainActivity.
 */
package com.zenvanor.ssy.ui.activity;

import android.annotation.TargetApi;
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
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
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

public class ReadOnlyWebActivity extends BaseAgentWebActivity {
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    @BindView(R.id.web_container)
    FrameLayout web_container;
    @BindView(R.id.tv_retry)
    TextView tv_retry;
    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;
    @BindView(R.id.comm_control_back_btn)
    ImageView commControlBackBtn;
    @BindView(R.id.comm_control_title)
    TextView commControlTitle;
    @BindView(R.id.comm_control_detail_btn)
    ImageView commControlDetailBtn;
    @BindView(R.id.comm_control_favorite_btn)
    ImageView commControlFavoriteBtn;

    /**
     * Device JSON parsed from the "device_data" extra; it is null when that extra is absent. Each
     * bridge method that reads it checks for null first, and renetWork adds the "url" and
     * "isReNet" keys to this same object.
     */
    private JSONObject mData;
    /**
     * The "deviceName" from mData, used as the title parameter of the help-center URL; it stays
     * null when there is no device data.
     */
    private String titleName;

    /**
     * Starts the screen with a title and URL only; with no device data, the bridge calls that need
     * mData do nothing.
     */
    public static void skipActivity(Context context, String title, String url) {
        if (context != null) {
            Intent intent = new Intent(context, ReadOnlyWebActivity.class);
            intent.putExtra("web_title", title);
            intent.putExtra("web_url", url);
            context.startActivity(intent);
        }
    }

    /**
     * Starts the screen with an empty title and sets the help-center flag extra; the page's own
     * title can still replace the empty one through setTitleChild.
     */
    public static void skipActivity(Context context, String url) {
        if (context != null) {
            Intent intent = new Intent(context, ReadOnlyWebActivity.class);
            intent.putExtra("web_title", "");
            intent.putExtra("form_help_center", true);
            intent.putExtra("web_url", url);
            context.startActivity(intent);
        }
    }

    /**
     * Adds the device data as a JSON string; initialize parses it into mData.
     */
    public static void skipActivity(Context context, String title, String url, String data) {
        if (context != null) {
            Intent intent = new Intent(context, ReadOnlyWebActivity.class);
            intent.putExtra("web_title", title);
            intent.putExtra("web_url", url);
            intent.putExtra("device_data", data);
            context.startActivity(intent);
        }
    }

    /**
     * A flag of -1 leaves the intent flags untouched; any other value replaces them through
     * setFlags.
     */
    public static void skipActivity(Context context, String title, String url, String data, int flag) {
        if (context != null) {
            Intent intent = new Intent(context, ReadOnlyWebActivity.class);
            intent.putExtra("web_title", title);
            intent.putExtra("web_url", url);
            intent.putExtra("device_data", data);
            if (flag != -1) {
                intent.setFlags(flag);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void initialize() {
        String title = getIntent().getStringExtra("web_title");
        // Both buttons start hidden; the detail button appears only when the page calls linkBtn on
        // the bridge.
        commControlDetailBtn.setVisibility(View.GONE);
        commControlFavoriteBtn.setVisibility(View.GONE);
        // Parsing happens before super.initialize, so mData and titleName are already set if the
        // base class triggers any page callbacks.
        mData = JSON.parseObject(getIntent().getStringExtra("device_data"));

        commControlTitle.setText(title);
        if (mData != null) {
            titleName = mData.getString("deviceName");
        }

        super.initialize();

        // The page reaches these methods under the name "android", for example android.pop().
        getAgentWeb().getJsInterfaceHolder().addJavaObject("android", new AndroidInterface());

        // Retry reloads only when a network is available; otherwise it shows a toast and leaves
        // the panel visible.
        tv_retry.setOnClickListener(v -> {
            if (NetworkUtils.isNetworkAvailabe(getApplicationContext())) {
                web_container.setVisibility(View.VISIBLE);
                getAgentWeb().getUrlLoader().reload();
            } else {
                showCenterToast("当前网络不可用，请检查网络设置");
            }
        });
        // Set after super.initialize, so every load goes to the network instead of the WebView
        // cache.
        getAgentWeb().getAgentWebSettings().getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    protected WebViewClient getWebViewClient() {
        return new WebViewClient() {
            // Set by a main-frame host-lookup error or code -8, and cleared in onPageStarted, so
            // onPageFinished hides the panel only when the current load did not fail that way.
            private boolean errored = false;

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // onLoadResource fires for every resource, so the page's changeThemeColor function
                // is called again each time with the current skin colors: common,
                // button-start-enable, then common again.
                String js = String.format("javascript:changeThemeColor('%s','%s','%s')"
                        , SkinColorToStringUtils.getColor(SkinCompatResources.getColor(ReadOnlyWebActivity.this, R.color.common))
                        , SkinColorToStringUtils.getColor(SkinCompatResources.getColor(ReadOnlyWebActivity.this, R.color.common_button_start_enable))
                        , SkinColorToStringUtils.getColor(SkinCompatResources.getColor(ReadOnlyWebActivity.this, R.color.common)));
                view.loadUrl(js);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Hides the panel at the start of each load, so a failed load that is retried
                // successfully does not keep showing it.
                errored = false;
                ll_no_net.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!errored) {
                    ll_no_net.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On API 23 and later the request-based overload below handles errors, and its
                // super call can also invoke this one, so this overload returns there to avoid
                // acting twice.
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    return;
                }
                // Only host-lookup failures and code -8 show the no-network panel; any other error
                // code leaves the page as it is.
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == -8) {
                    Log.i("追踪", "" + errorCode);
                    ll_no_net.setVisibility(View.VISIBLE);
                    errored = true;
                }
            }

            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // isForMainFrame keeps a failed image or script from covering a page that loaded.
                if (request.isForMainFrame() && (error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP || error.getErrorCode() == -8)) {
                    Log.i("追踪", "" + error.getErrorCode());
                    ll_no_net.setVisibility(View.VISIBLE);
                    errored = true;
                }
            }
        };
    }

    @Override
    protected void setTitleChild(String title) {
        String titleChild = getIntent().getStringExtra("web_title");
        if ("天气预报".equals(titleChild)) {
            commControlTitle.setText("天气预报");
        } else {
            commControlTitle.setText(title);
        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_agreement;
    }

    @Override
    protected ViewGroup getAgentWebParent() {
        return web_container;
    }

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("web_url");
    }

    /**
     * Back first steps through the WebView history and finishes only when mAgentWeb.back() reports
     * there is nothing to go back to.
     */
    @OnClick({R.id.comm_control_back_btn, R.id.comm_control_detail_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comm_control_back_btn:
                if (!mAgentWeb.back()) {
                    finish();
                }
                break;
            case R.id.comm_control_detail_btn:
                // Without device data there is no type to build the help-center URL from, so the
                // click is ignored.
                if (mData == null) {
                    break;
                }
                JSONObject json = new JSONObject();
                json.put("type", mData.getString("type"));
                json.put("deviceName", titleName);
                // Hides the button before loading the help-center question list for this device
                // type and name in the same WebView; it returns only when the page calls linkBtn
                // again.
                commControlDetailBtn.setVisibility(View.GONE);
                String url = "https://iot.app.example/iot/helpCenter/questionList?type=" + mData.getString("type") + "&title=" + titleName;
                getAgentWeb().getUrlLoader().loadUrl(url);
                break;
            default:
                break;
        }
    }

    /**
     * When an existing instance is reused, only the new URL is loaded; the title, mData and
     * titleName keep their values from the first intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String url = intent.getStringExtra("web_url");
        mAgentWeb.getUrlLoader().loadUrl(url);
    }

    class AndroidInterface {
        @JavascriptInterface
        public void pop() {
            finish();
        }

        @JavascriptInterface
        public void checkGWDetail() {
            if (mData == null) {
                return;
            }
            GatewayDetailActivity.skipActivity(ReadOnlyWebActivity.this, mData);
        }

        @JavascriptInterface
        public void feedBack() {
            FeedbackActivity.skipActivity(ReadOnlyWebActivity.this);
        }

        /**
         * Closes the screen, the same as pop.
         */
        @JavascriptInterface
        public void tryAgain() {
            finish();
        }

        @JavascriptInterface
        public void unbindDev() {
            // The manager check comes before the mData check, so a non-manager gets the no-admin
            // toast even when there is no device data.
            if (!getIsManager()) {
                runOnUiThread(() -> showBottomToast(getString(R.string.no_admin)));
                return;
            }
            if (mData == null) {
                return;
            }

            // Only the confirm button runs unbindDevice; cancel has no action and just closes the
            // dialog.
            runOnUiThread(() -> IOTDialog.showTwoBtnDialog(ReadOnlyWebActivity.this,
                    null,
                    "请确认是否解绑该设备",
                    "取消",
                    "确定",
                    null,
                    () -> unbindDevice()));
        }

        @JavascriptInterface
        public void renetWork() {
            if (!getIsManager()) {
                showBottomToast(getString(R.string.no_admin));
                return;
            }

            if (mData == null) {
                return;
            }
            // The add-device page receives this same mData with the URL and a re-network flag
            // added.
            String url = DeviceUtils.getAddDeviceWebUrl(mData);
            mData.put("url", url);
            mData.put("isReNet", true);
            AddDeviceWebActivity.skipActivity(ReadOnlyWebActivity.this, mData);
        }

        @JavascriptInterface
        public void linkBtn() {
            // Shows the detail button with the help icon, which lets onViewClicked open the help
            // center.
            runOnUiThread(() -> {
                commControlDetailBtn.setImageResource(R.mipmap.icon_add_help);
                commControlDetailBtn.setVisibility(View.VISIBLE);
            });
        }


        @JavascriptInterface
        public void scan() {
            if (mData == null) {
                showBottomToast("该设备不支持扫码绑定");
                return;
            }
            // The first non-empty value wins, in the order key, devType, productKey, type. For
            // example, data with only productKey "P1" and type "T1" gives key "P1", and with none
            // of these the key stays "".
            String key = "";
            if (!TextUtils.isEmpty(mData.getString("key"))) {
                key = mData.getString("key");
            } else if (!TextUtils.isEmpty(mData.getString("devType"))) {
                key = mData.getString("devType");
            } else if (!TextUtils.isEmpty(mData.getString("productKey"))) {
                key = mData.getString("productKey");
            } else if (!TextUtils.isEmpty(mData.getString("type"))) {
                key = mData.getString("type");
            }

            String name = "";
            if (!TextUtils.isEmpty(mData.getString("name"))) {
                name = mData.getString("name");
            } else if (!TextUtils.isEmpty(mData.getString("deviceName"))) {
                name = mData.getString("deviceName");
            }

            // getIntValue gives 0 when roomId is missing.
            int roomId = mData.getIntValue("roomId");

            // Only keys that DeviceUtils recognizes as LJK devices open the scanner, in mode 3;
            // every other key, including "", gets the unsupported toast.
            if (DeviceUtils.isLJKDevice(key)) {
                QrCodeScanActivity.skipActivity(ReadOnlyWebActivity.this, 3, roomId, key, name);
            } else {
                showBottomToast("该设备不支持扫码绑定");
            }
        }
    }

    /**
     * Callers reach this only after checking that mData is non-null. It shows a loading dialog,
     * and each outcome, success, failure or an offline gateway, dismisses it.
     */
    private void unbindDevice() {
        mData.getIntValue("nodeType");
        int factoryId = mData.getIntValue("factoryId");
        String type = mData.getString("type");
        mData.getString("svcId");
        String subIotId = mData.getString("subIotId");
        String iotId = mData.getString("iotId");
        Map<String, Object> params = new HashMap<>();
        // The home id is sent with the request to scope the unbinding.
        params.put("homeId", getHomeId());
        showLoading("请稍候");
        // Devices without a type, gateways and WiFi devices are unbound through the server; others through the gateway
        if (TextUtils.isEmpty(type) || "Gm".equals(type) || DeviceUtils.isGateWay(type) ||
                DeviceUtils.isWifiNet(type) || "Acw".equals(type)) {
            // The server path identifies the device by iotId alone.
            params.put("iotId", iotId);
            HttpApi.post(this, "https://iot.app.example/api/user/device/unbundling",
                    params, new RequestCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            dismissLoading();
                            // An empty or non-object body parses to null and counts as a failure;
                            // a code other than 200 shows the server's message, or the default
                            // failure text when it is empty.
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            if (jsonObject == null) {
                                showCenterToast("解除绑定失败");
                                return;
                            } else {
                                int code = jsonObject.getIntValue("code");
                                if (code != 200) {
                                    String message = jsonObject.getString("message");
                                    showCenterToast(TextUtils.isEmpty(message) ? "解除绑定失败" : message);
                                    return;
                                }
                            }

                            IOTDialog.showOneBtnDialog(ReadOnlyWebActivity.this,
                                    null,
                                    "解绑成功",
                                    "确定",
                                    () -> {
                                        // Only devices without a type clear the stored iot id key
                                        // for their factory, WULIAN or LINGKEMI; any other factory
                                        // keeps its key.
                                        if (TextUtils.isEmpty(type)) {
                                            if (factoryId == DevType.FacrotyId.WULIAN) {
                                                SpUtils.getInstance(ReadOnlyWebActivity.this).remove("iot_id_key");
                                            } else if (factoryId == DevType.FacrotyId.LINGKEMI) {
                                                SpUtils.getInstance(ReadOnlyWebActivity.this).remove("lkm_iot_id_key");
                                            }
                                        }

                                        // The device list refresh is asynchronous; MainActivity is
                                        // started and this screen finishes without waiting for it.
                                        Presenter.getInstance().requestAllDevices(ReadOnlyWebActivity.this, getHomeId(), (success, devices) -> {
                                            if (devices != null) {
                                                DeviceStateCache.getInstance().setDevListCache(devices);
                                                EventBus.getDefault().post(new RefreshSceneRecmdMessageEvent());
                                            }
                                        });
                                        EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                                        showCenterToast("解绑成功");

                                        MainActivity.skipActivity(ReadOnlyWebActivity.this, 0);
                                        finish();
                                    });
                        }

                        @Override
                        public void onError(Response<String> response) {
                            dismissLoading();
                            showCenterToast("解除绑定失败");
                        }
                    });
        } else {
            // The gateway path needs the saved connection state for the device's factory; an
            // unknown factory stays false and ends in the offline toast without contacting the
            // gateway.
            boolean hasConnect = false;
            if (DevType.FacrotyId.LINGKEMI == factoryId) {
                hasConnect = SpUtils.getInstance().getBoolean("lkm_iot_id_key_state", false);
            } else if (DevType.FacrotyId.WULIAN == factoryId) {
                hasConnect = SpUtils.getInstance().getBoolean("iot_id_key_state", false);
            } else if (DevType.FacrotyId.LJK == factoryId) {
                hasConnect = SpUtils.getInstance().getBoolean("ljk_iot_id_key_state", false);
            }

            if (!hasConnect) {
                dismissLoading();
                showBottomToast("网关已掉线");
                return;
            }

            // Asks the gateway to delete the sub-device identified by iotId and subIotId.
            MqttApp.getInstance().getDeviceManager().deleteDevice(iotId, subIotId,
                    (retCode, content) -> {
                        dismissLoading();
                        // Success needs retCode 0 and a non-empty content list whose first entry
                        // is non-null; a null first entry shows the failure toast.
                        if (retCode == 0 && content != null && content.size() != 0) {
                            JSONObject object = content.get(0);
                            if (object == null) {
                                showCenterToast("解绑失败");
                                return;
                            }

                            Presenter.getInstance().requestAllDevices(ReadOnlyWebActivity.this, getHomeId(), (success, devices) -> {
                                if (devices != null) {
                                    DeviceStateCache.getInstance().setDevListCache(devices);
                                    EventBus.getDefault().post(new RefreshSceneRecmdMessageEvent());
                                }
                            });
                            showCenterToast("解绑成功");

                            MainActivity.skipActivity(ReadOnlyWebActivity.this, 0);
                            finish();
                        } else {
                            showCenterToast("解绑失败");
                        }
                    });
        }
    }
}
