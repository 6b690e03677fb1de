/*
 * Lets the user choose the home Wi-Fi and its password for a device, then adds the device through
 * a cloud bind request. initialize fills the network name from the phone's current connection.
 * setWifi refreshes the name, the 5GHz warning and any saved password each time a network is
 * chosen, either here or in one of the two picker screens that answer through onActivityResult. A
 * tap on bind or retry runs startConfig, which may store the password, shows the progress step and
 * calls bindDevice. Success moves on to room allocation or the main screen, and failure shows the
 * retry step and the help page.
 */
package com.zenvanor.ssy.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.OnXTextChangeListenerHolder;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.device.add.AddDeviceToRoomActivity;
import com.zenvanor.ssy.ui.activity.device.add.WiFiAddDeviceFailWebActivity;
import com.zenvanor.ssy.ui.activity.device.check.SelectWifiActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.XEditText;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Wi-Fi设备配网：填写家庭Wi-Fi(仅2.4GHz)和密码后绑定设备，成功后分配房间，失败显示重试和帮助页。
 * 把Wi-Fi信息交给设备本身需要真机和设备；这里由云端绑定(/api/user/device/bind)完成添加。
 */
public class ConfigWifiActivity extends BaseActivity implements View.OnClickListener {

    /**
     * SwitchWifiActivity always answers on request code 1.
     */
    private static final int REQUEST_SWITCH_WIFI = 1;
    /**
     * Request code for SelectWifiActivity, which is opened from the 5GHz label; onActivityResult
     * handles its answer the same way as REQUEST_SWITCH_WIFI.
     */
    private static final int REQUEST_SELECT_WIFI = 2;

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.gw_bind_container)
    LinearLayout mGwBindContainer;
    @BindView(R.id.ll_config_net)
    LinearLayout ll_config_net;
    @BindView(R.id.ll_config_net_fail)
    LinearLayout ll_config_net_fail;
    @BindView(R.id.gw_bind_series)
    XEditText mGwBindSeries;
    @BindView(R.id.gw_bind_password)
    XEditText mGwBindPassword;
    @BindView(R.id.gw_bind_btn)
    TextView mGwBindBtn;
    @BindView(R.id.try_again_btn)
    TextView try_again_btn;
    @BindView(R.id.changeWifi)
    TextView changeWifi;
    @BindView(R.id.tv_24G_content)
    TextView tv_24G_content;
    @BindView(R.id.tv_5g_warn)
    TextView tv_5g_warn;
    @BindView(R.id.tv_5g_label)
    TextView tv_5g_label;
    @BindView(R.id.rememberWifiPwd)
    CheckBox rememberWifiPwd;

    /**
     * Device record parsed from the "data" extra in initialize; bindDevice reads the ids, type,
     * name and room from it.
     */
    private JSONObject mDeviceData;
    /**
     * Obtained from the application context; it supplies the current connection in initialize and
     * the scan results in onClick.
     */
    private WifiManager mWifiManager;

    /**
     * The device record from the add-device page: iotId (or subIotId), key/devType/productKey/type,
     * name/deviceName and roomId.
     */
    public static void skipActivity(Activity activity, JSONObject deviceData) {
        // A null activity starts nothing. The record travels as a JSON string in the "data" extra
        // and is parsed back in initialize.
        if (activity != null) {
            Intent intent = new Intent(activity, ConfigWifiActivity.class);
            intent.putExtra("data", JSON.toJSONString(deviceData));
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_config_wifi;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        new Title(this).setTitle("设备配网", v -> finish());
        mDeviceData = JSON.parseObject(getIntent().getStringExtra("data"));
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        mGwBindBtn.setOnClickListener(this);
        try_again_btn.setOnClickListener(this);
        changeWifi.setOnClickListener(this);
        tv_5g_label.setOnClickListener(this);
        // The bind button stays enabled only while the network name field holds text, so an empty
        // name can't start a bind.
        mGwBindSeries.setOnXTextChangeListener(new OnXTextChangeListenerHolder() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mGwBindBtn.setEnabled(mGwBindSeries.length() > 0);
            }
        });

        // The phone's current network is offered first; WifiInfo quotes the SSID.
        WifiInfo info = mWifiManager.getConnectionInfo();
        // A null connection, a null SSID or the platform's "<unknown ssid>" placeholder all become
        // an empty name, which leaves the bind button disabled.
        String ssid = info == null || info.getSSID() == null || "<unknown ssid>".equals(info.getSSID()) ? "" : info.getSSID().replace("\"", "");
        // Without a connection the frequency is 0, which never counts as 5GHz.
        setWifi(ssid, info == null ? 0 : info.getFrequency());
        showStep(mGwBindContainer);
    }

    /**
     * The password field takes the saved password for this name, or is cleared when the name has
     * none. For example, 5180 MHz shows the warning and label and 2437 MHz hides them; both bounds
     * are exclusive, so exactly 4900 or 5900 counts as not 5GHz.
     */
    private void setWifi(String ssid, int frequency) {
        mGwBindSeries.setTextEx(ssid);
        mGwBindBtn.setEnabled(!TextUtils.isEmpty(ssid));
        // Same band test as SelectWifiActivity: 4900-5900 MHz is 5GHz, which the devices can't join.
        boolean is5G = frequency > 4900 && frequency < 5900;
        tv_5g_warn.setVisibility(is5G ? View.VISIBLE : View.GONE);
        tv_5g_label.setVisibility(is5G ? View.VISIBLE : View.GONE);
        mGwBindPassword.setTextEx(getWifiPwd(ssid));
    }

    /**
     * Exactly the given container is shown and the other two are hidden; passing any other view
     * hides all three.
     */
    private void showStep(View step) {
        mGwBindContainer.setVisibility(step == mGwBindContainer ? View.VISIBLE : View.GONE);
        ll_config_net.setVisibility(step == ll_config_net ? View.VISIBLE : View.GONE);
        ll_config_net_fail.setVisibility(step == ll_config_net_fail ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Retry takes the same path as the first attempt, so the saved password and the request
        // are built again from the current fields.
        if (v == mGwBindBtn || v == try_again_btn) {
            startConfig();
        } else if (v == changeWifi) {
            // Each scan result is reduced to its SSID and BSSID and passed as a JSON string
            // together with the name currently entered; with no scan results the array is empty.
            JSONArray wifis = new JSONArray();
            for (ScanResult result : mWifiManager.getScanResults()) {
                JSONObject wifi = new JSONObject();
                wifi.put("SSID", result.SSID);
                wifi.put("BSSID", result.BSSID);
                wifis.add(wifi);
            }
            SwitchWifiActivity.skipActivity(this, wifis.toJSONString(), mGwBindSeries.getTextTrimmed());
        } else if (v == tv_5g_label) {
            // The 5GHz label opens the picker with the raw scan results and waits for its answer
            // on REQUEST_SELECT_WIFI.
            SelectWifiActivity.skipActivity(this, mWifiManager.getScanResults(), REQUEST_SELECT_WIFI);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SelectWifiActivity also returns the frequency; SwitchWifiActivity only SSID and BSSID.
        if (resultCode == RESULT_OK && data != null && (requestCode == REQUEST_SWITCH_WIFI || requestCode == REQUEST_SELECT_WIFI)) {
            // A missing frequency extra falls back to 0, so a network chosen in SwitchWifiActivity
            // never shows the 5GHz warning.
            setWifi(data.getStringExtra("SSID"), data.getIntExtra("frequency", 0));
        }
    }

    /**
     * The password is stored before the request, whatever its outcome, and only when the remember
     * box is ticked. The progress step is shown before bindDevice so it stays visible while the
     * request runs; bindDevice then replaces it with the failure step or leaves the screen.
     */
    private void startConfig() {
        String ssid = mGwBindSeries.getTextTrimmed();
        if (rememberWifiPwd.isChecked()) {
            saveWifiPwd(ssid, mGwBindPassword.getTextTrimmed());
        }
        showStep(ll_config_net);
        bindDevice();
    }

    /**
     * Binds like QrCodeScanActivity.bindLJK: homeId only when one is stored; a first home comes
     * back as data.homeId.
     */
    private void bindDevice() {
        // An empty device id goes straight to the failure step without sending a request.
        String iotId = StringUtils.parseString(mDeviceData.getString("iotId"), mDeviceData.getString("subIotId"));
        if (TextUtils.isEmpty(iotId)) {
            onConfigFail();
            return;
        }
        // The type is chosen through a nested chain of key, devType, productKey and type, in that
        // order. It is not sent in the request and only decides which screen follows a success.
        String devType = StringUtils.parseString(mDeviceData.getString("key"), StringUtils.parseString(mDeviceData.getString("devType"),
                StringUtils.parseString(mDeviceData.getString("productKey"), mDeviceData.getString("type"))));
        String devName = StringUtils.parseString(mDeviceData.getString("name"), mDeviceData.getString("deviceName"));
        // getIntValue gives 0 when roomId is absent.
        int roomId = mDeviceData.getIntValue("roomId");
        Map<String, Object> map = new HashMap<>();
        if (getHomeId() != -1) {
            map.put("homeId", getHomeId());
        }
        map.put("iotId", iotId);
        map.put("uuid", getUUID());
        HttpApi.post(this, "https://iot.smarthome.example/api/user/device/bind", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A body that doesn't parse to an object, or one whose code isn't 200, counts as
                // failure.
                JSONObject result = JSON.parseObject(response.body());
                if (result == null || result.getIntValue("code") != 200) {
                    onConfigFail();
                    return;
                }
                JSONObject data = result.getJSONObject("data");
                // The returned homeId is stored only when no home was stored before, so an
                // existing home is never overwritten.
                if (data != null && data.getInteger("homeId") != null && getHomeId() == -1) {
                    SpUtils.getInstance().setInt("home_id_key", data.getInteger("homeId"));
                }
                // Devices that need a room go to room allocation, with iotId passed in both id
                // slots. Other devices post a RefreshHomeMessageEvent and return to MainActivity.
                // In both cases this screen finishes.
                if (DeviceUtils.isNeedAllocateRoom(devType)) {
                    AddDeviceToRoomActivity.skipActivity(ConfigWifiActivity.this, iotId, iotId, devName, devType, roomId);
                } else {
                    EventBus.getDefault().post(new RefreshHomeMessageEvent(1));
                    MainActivity.skipActivity(ConfigWifiActivity.this);
                }
                finish();
            }

            @Override
            public void onError(Response<String> response) {
                // Network and server errors take the same failure path as a rejected bind.
                onConfigFail();
            }
        });
    }

    /**
     * Shows the retry view and the help page for a failed Wi-Fi add; the page's tryAgain closes it.
     */
    private void onConfigFail() {
        showStep(ll_config_net_fail);
        WiFiAddDeviceFailWebActivity.skipActivity(this, "https://iot.example/iot/addError?type=Wifi", "设备添加失败");
    }

    /**
     * Saved passwords live under "WIFI_PWD" as [{wifiName, wifiPwd}], shared with SelectWifiActivity.
     */
    private String getWifiPwd(String wifiName) {
        // Returns the password of the first entry whose name matches, or an empty string, which
        // makes setWifi clear the password field.
        for (JSONObject wifiPwd : getWifiPwds()) {
            if (wifiName.equals(wifiPwd.getString("wifiName"))) {
                return wifiPwd.getString("wifiPwd");
            }
        }
        return "";
    }

    /**
     * Any old entry for the same name is removed so that the new one is appended at the end, which
     * keeps the oldest entry at index 0. When more than 10 entries are stored, the oldest is
     * dropped: from 11 entries, one is removed and one added, so the list holds at most 11.
     */
    private void saveWifiPwd(String wifiName, String pwd) {
        List<JSONObject> wifiPwds = getWifiPwds();
        for (int i = 0; i < wifiPwds.size(); i++) {
            if (wifiName.equals(wifiPwds.get(i).getString("wifiName"))) {
                wifiPwds.remove(i);
                break;
            }
        }
        if (wifiPwds.size() > 10) {
            wifiPwds.remove(0);
        }
        JSONObject wifiData = new JSONObject();
        wifiData.put("wifiName", wifiName);
        wifiData.put("wifiPwd", pwd);
        wifiPwds.add(wifiData);
        SpUtils.getInstance().setString("WIFI_PWD", JSON.toJSONString(wifiPwds));
    }

    private List<JSONObject> getWifiPwds() {
        // When nothing is stored yet, this returns a new empty list that saveWifiPwd can add to.
        String wifiPwds = SpUtils.getInstance().getString("WIFI_PWD", "");
        return TextUtils.isEmpty(wifiPwds) ? new ArrayList<>() : JSON.parseArray(wifiPwds, JSONObject.class);
    }
}
