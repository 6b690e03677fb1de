/*
 * Shows nearby Wi-Fi networks and returns the one the user picks to the caller. initialize shows
 * loading and registers mReceiver for network-state changes. Each broadcast re-reads the last scan
 * results and de-duplicates them by SSID into wifiScanResults, the list shared with the adapter,
 * then hides loading. Picking a network between 4900 and 5900 MHz opens a warning dialog; any
 * other network is returned with RESULT_OK and its SSID, BSSID, capabilities and frequency. The
 * class also keeps per-network passwords in SpUtils and can join a network through WifiManager.
 * The receiver is unregistered once the chosen network finishes connecting, or in onDestroy.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.adapter.SelectWifiRecyclerAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.LogUtils;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.Title;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SelectWifiActivity extends BaseActivity {

    @BindView(R.id.notch_fit_view)
    View notch_fit_view;
    @BindView(R.id.rv_select_wifi)
    RecyclerView rv_select_wifi;

    private SelectWifiRecyclerAdapter mWifiAdapter;
    private List<JSONObject> mWifiDatas = new ArrayList<>();
    private static final int REQUEST_CODE = 1;


    /**
     * Puts the JSON-encoded text of the list's toString() under "dataJSONArray" and starts the
     * screen for a result with the caller's requestCode.
     */
    public static void skipActivity(Activity activity, List<ScanResult> wifiList, int requestCode) {
        if (activity != null) {
            Intent intent = new Intent(activity, SelectWifiActivity.class);
            intent.putExtra("dataJSONArray", JSON.toJSONString(wifiList.toString()));
            activity.startActivityForResult(intent, requestCode);
        }
    }

    private WifiManager wifiManager;
    private ScanResult connectWifi;
    /**
     * The same instance is handed to the adapter and refilled in place by mReceiver.
     */
    private List<ScanResult> wifiScanResults = new ArrayList<>();


    @Override
    protected void initialize() {
        new Title(this)
                .setTitle("请选择家庭Wi-Fi网络", v -> finish());

        // Loading stays visible until the first broadcast fills the list.
        showLoading();
        registerBroadcastReceiver();
        if (mWifiAdapter == null) {
            mWifiAdapter = new SelectWifiRecyclerAdapter(this, wifiScanResults, (view, position) -> {
                connectWifi = wifiScanResults.get(position);
                if (connectWifi != null) {
                    int frequency = connectWifi.frequency;
                    // Frequencies strictly between 4900 and 5900 MHz count as 5 GHz: 5180 is
                    // rejected here, while 2437 continues. The dialog's second button opens a
                    // router guide page; nothing is returned and this screen stays open.
                    if (frequency > 4900 && frequency < 5900) {
                        IOTDialog.showTwoBtnDialog(this, "提示", "暂不支持5GHz频段网络，请选择2.4GHz网络。", "取消", "去设置", () -> {
                                },
                                () -> {
                                    ReadOnlyWebActivity.skipActivity(this, "https://api.app.example/iot/routeguide");
                                });
                        return;
                    }
                }
                // Result extras for the caller's onActivityResult; finishing right after setResult
                // delivers them.
                Intent intent = new Intent();
                intent.putExtra("SSID", connectWifi.SSID);
                intent.putExtra("BSSID", connectWifi.BSSID);
                intent.putExtra("capabilities", connectWifi.capabilities);
                intent.putExtra("frequency", connectWifi.frequency);
                intent.putExtra("frequency", connectWifi.frequency);
                setResult(RESULT_OK, intent);
                finish();

            });
            rv_select_wifi.setAdapter(mWifiAdapter);
            rv_select_wifi.setLayoutManager(new LinearLayoutManager(SelectWifiActivity.this));
        }
    }

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_wifi;
    }


    private String password;

    /**
     * Finds a saved password by exact network name in the "WIFI_PWD" JSON list; returns "" when
     * nothing is stored, nothing matches or parsing throws.
     */
    private String getWifiPwd(String wifiName) {
        try {
            String wifiPwdDatasStr = SpUtils.getInstance().getString("WIFI_PWD", "");
            if (!TextUtils.isEmpty(wifiPwdDatasStr)) {
                List<JSONObject> wifiPwdDatas = JSON.parseArray(wifiPwdDatasStr, JSONObject.class);
                for (JSONObject _wifiPwd : wifiPwdDatas) {
                    if (wifiName.equals(_wifiPwd.getString("wifiName"))) {
                        return _wifiPwd.getString("wifiPwd");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Counts as connected only with a non-null info, a network id other than -1 and a known SSID.
     * In COMPLETED state it compares against the quoted form of connectWifi.SSID, the form in
     * which WifiInfo reports SSIDs.
     */
    private void onWifiChanged(WifiInfo info) {
        boolean wifiChanged = true;
        if (info != null && info.getNetworkId() != -1 && !"<unknown ssid>".equals(info.getSSID())) {
            wifiChanged = false;
        }
        String ssid = info.getSSID();
        if (!wifiChanged) {
            SupplicantState state = info.getSupplicantState();

            switch (state) {
                case COMPLETED:
                    if (connectWifi != null && ssid.equals("\"" + connectWifi.SSID + "\"")) {
                        // Nulling mReceiver stops onDestroy from unregistering it again, which
                        // would throw IllegalArgumentException.
                        unregisterReceiver(mReceiver);
                        mReceiver = null;
                        finish();
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Makes this name's entry the newest: an entry with the same name is removed first, and if
     * more than 10 remain the oldest at index 0 is dropped before appending. Example: 11 stored
     * plus a new name gives 10 after the removal, then 11 after the append. Then finishes the
     * activity.
     */
    private void saveWifiPwd(String wifiName, String wifiPwd) {
        try {
            JSONObject wifiData = new JSONObject();
            wifiData.put("wifiName", wifiName);
            wifiData.put("wifiPwd", wifiPwd);

            String wifiPwdDatasStr = SpUtils.getInstance().getString("WIFI_PWD", "");
            List<JSONObject> wifiPwdDatas = null;
            if (!TextUtils.isEmpty(wifiPwdDatasStr)) {
                wifiPwdDatas = JSON.parseArray(wifiPwdDatasStr, JSONObject.class);
                int repeat = -1;
                for (int i = 0; i < wifiPwdDatas.size(); i++) {
                    if (wifiName.equals(wifiPwdDatas.get(i).getString("wifiName"))) {
                        repeat = i;
                        break;
                    }
                }
                if (repeat != -1) {
                    wifiPwdDatas.remove(repeat);
                }
                if (wifiPwdDatas.size() > 10) {
                    wifiPwdDatas.remove(0);
                }
            }
            if (wifiPwdDatas == null) {
                wifiPwdDatas = new ArrayList<>();
            }
            wifiPwdDatas.add(wifiData);
            SpUtils.getInstance().setString("WIFI_PWD", JSON.toJSONString(wifiPwdDatas));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every matching broadcast, not only when a scan completes; each time it rebuilds the
     * list from the latest scan results and then checks the connection.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;

            wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Returns the last completed scan; no new scan is started here.
            List<ScanResult> results = wifiManager.getScanResults();
            wifiScanResults.clear();
            wifiScanResults.addAll(filterScanResult(results));
            LogUtils.e(wifiScanResults.toString());
            LogUtils.e("getName" + Thread.currentThread().getName());
            LogUtils.e("wifiScanResults.size" + wifiScanResults.size());
            mWifiAdapter.notifyDataSetChanged();
            dismissLoading();
            // Network-state and location-provider changes both lead to a connection check.
            switch (action) {
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                case LocationManager.PROVIDERS_CHANGED_ACTION:
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    onWifiChanged(wifiInfo);
                    break;
            }
        }
    };

    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);//监听Wi-Fi网络连接状态的变化
        registerReceiver(mReceiver, filter);
    }

    /**
     * De-duplicates by SSID and keeps first-seen order. A later duplicate replaces the kept entry
     * when it is stronger or below 4900 MHz. Example: "Home" at -70 dBm on 5180, then "Home" at
     * -80 dBm on 2412; the second replaces the first because 2412 < 4900. Empty SSIDs are dropped.
     */
    public List<ScanResult> filterScanResult(List<ScanResult> list) {
        LinkedHashMap<String, ScanResult> map = new LinkedHashMap<>(list.size());
        for (ScanResult result : list) {
            //去掉SSID为空的wifi
            if (TextUtils.isEmpty(result.SSID)) {
                continue;
            }
            //去重热点wifi
            if (map.containsKey(result.SSID) && map.get(result.SSID) != null) {
                //保留信号更强的或2.4GHz频段的
                if (result.level > map.get(result.SSID).level || result.frequency < 4900) {
                    map.put(result.SSID, result);
                }
            } else {
                map.put(result.SSID, result);
            }
        }
        // The input list is emptied and refilled, so the caller gets the same instance back.
        list.clear();
        list.addAll(map.values());
        return list;
    }

    /**
     * Quotes SSID and password as WifiConfiguration expects for text values. Security is chosen
     * from capabilities in the order WPA, then WEP, else OPEN; empty capabilities leave Type "" so
     * no security fields are set. It then adds the network and switches to the configured entry
     * with the same quoted SSID.
     */
    public void connectWifi(ScanResult scanResult, String pwd) {
        password = pwd;
        String scanSsid = scanResult.SSID;
        String SSID = "\"" + scanSsid + "\"";
        String Password = "\"" + pwd + "\"";
        String capabilities = scanResult.capabilities;
        String Type = "";
        if (!TextUtils.isEmpty(capabilities)) {
            if (capabilities.contains("WPA") || capabilities.contains("wpa")) {
                Log.i("jordan", "wpa");
                Type = "WPA";
            } else if (capabilities.contains("WEP") || capabilities.contains("wep")) {
                Type = "WEP";
                Log.i("jordan", "wep");
            } else {
                Type = "OPEN";
                Log.i("jordan", "no");
            }
        }
        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        wifiConfiguration.SSID = SSID;
        switch (Type) {
            case "WEP":
                wifiConfiguration.wepKeys[0] = Password;
                wifiConfiguration.wepTxKeyIndex = 0;
                wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                break;
            case "WPA":
                wifiConfiguration.preSharedKey = Password;
                break;
            case "OPEN":
                wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        wifiManager.addNetwork(wifiConfiguration);
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        // The first matching entry is enabled with the others disabled (second argument true),
        // then the connection is restarted.
        for (WifiConfiguration item : configuredNetworks) {
            if (item.SSID != null && item.SSID.equals(SSID)) {
                wifiManager.disconnect();
                wifiManager.enableNetwork(item.networkId, true);
                wifiManager.reconnect();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when onWifiChanged has already unregistered and nulled the receiver.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

}
