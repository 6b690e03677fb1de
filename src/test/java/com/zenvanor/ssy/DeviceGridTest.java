/*
 * Drives the Home grid's device cards and the MQTT session behind them, as a person would. Each
 * test logs in, finds a card by its name, taps it or reads its status line, and checks the result
 * both on screen and in the shared cloud object. Commands the app sends are confirmed by polling a
 * device attribute with waitAttr. Changes made by the device are pushed with report, and the card
 * must redraw. Offline and upgrading states are set by editing the device JSON before login. The
 * session test fakes the phone's connectivity and takes over the MQTT client id to force a
 * disconnect, then brings the network back and expects a reconnect.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;

import java.util.Collections;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** D1 the Home grid's cards (live state, quick on/off, offline) and D2 the MQTT session that feeds them. */
public class DeviceGridTest extends DeviceScreens {
    /**
     * Account every test here logs in with; device(PHONE, type) looks up its devices in the cloud
     * by this number.
     */
    private static final String PHONE = "13800000201";

    @Test
    public void cardSwitchTurnsTheSwitchOnInTheCloud() {
        MainActivity main = loginDemo(PHONE);
        JSONObject am = device(PHONE, "Am");
        // The tap below is made only once the card reads 已关闭 and its icon is drawn. The selected
        // state checked afterwards can then only come from the switch turning on.
        waitFor("the switch card's state", () -> "已关闭".equals(status(card(main, "一路开关"))), 20000);
        waitFor("the card's picture", () -> ((android.widget.ImageView) card(main, "一路开关").findViewById(R.id.device_icon)).getDrawable() != null, 10000);
        tap(card(main, "一路开关").findViewById(R.id.switch_btn));
        // The tap must reach the cloud first: the Am device's attribute 1.1.1 becomes "1". Only
        // after that is the card's button expected to turn selected.
        waitAttr(am, "1.1.1", "1");
        waitFor("the card to show the switch on", () -> card(main, "一路开关").findViewById(R.id.switch_btn).isSelected(), 10000);
    }

    @Test
    public void cardSwitchTurnsAFloorHeaterOnAndAReportRedrawsTheCard() {
        MainActivity main = loginDemo(PHONE);
        JSONObject ap = device(PHONE, "Ap");
        // The seeded heater reads off, with a room temperature of 21℃. startsWith lets the status
        // carry more text after that prefix.
        waitFor("the heater card", () -> status(card(main, "地暖温控器")).startsWith("已关闭 | 室内21℃"), 20000);
        tap(card(main, "地暖温控器").findViewById(R.id.switch_btn));
        waitAttr(ap, "1.5.1", "1");
        // The device reports endpoint 1, service 5, attribute 3 as 18.5, and the card must change
        // to 已打开 with the new room temperature.
        report(PHONE, ap, 1, "5", "3", "18.5");
        waitFor("the reported room temperature", () -> status(card(main, "地暖温控器")).startsWith("已打开 | 室内18.5℃"), 20000);
    }

    @Test
    public void offlineCardsOpenTheOfflineHelpOfTheirNetwork() throws Exception {
        // Seeds the cloud only, so the devices' state can be changed before the app logs in and
        // first reads them.
        seedWith(PHONE, "Og", "Lth");
        JSONObject og = device(PHONE, "Og");
        JSONObject lth = device(PHONE, "Lth");
        // The device JSON lives inside the cloud object, so it is changed while holding the
        // cloud's monitor.
        synchronized (cloud) {
            og.put("state", "0");
            lth.put("state", "0");
        }
        MainActivity again = loginBySms(PHONE);
        assertEquals("已离线", status(card(again, "环境检测仪")));
        // The two offline devices lead to different help pages: Og to offLine and Lth to
        // offLineWifi. Each URL carries the device's subIotId and type in its query.
        assertOfflineHelp(again, "环境检测仪", "/iot/equipment/offLine?id=" + og.getString("subIotId") + "&type=Og");
        assertOfflineHelp(again, "电地暖", "/iot/equipment/offLineWifi?id=" + lth.getString("subIotId") + "&type=Lth");
    }

    @Test
    public void anUpgradingDeviceShowsTheUpgradeNoticeInsteadOfItsScreen() throws Exception {
        // The device is seeded both offline (state "0") and upgrading, and the card must read
        // 升级中... rather than 已离线.
        seedWith(PHONE, "Lth");
        JSONObject lth = device(PHONE, "Lth");
        synchronized (cloud) {
            lth.put("state", "0");
            lth.put("isUpgrade", true);
        }
        MainActivity main = loginBySms(PHONE);
        waitFor("the upgrading card", () -> "升级中...".equals(status(card(main, "电地暖"))), 20000);
        // Card taps are handled only with MQTT up, the same wait tapCard makes. Without it, the
        // tap could be refused with 设备连接失败, as the session test shows.
        waitFor("MQTT", () -> MqttApp.getInstance().isConnected(), 20000);
        tap(card(main, "电地暖").findViewById(R.id.card_btn));
        assertTrue(latestDialog() instanceof com.zenvanor.ssy.ui.widgets.CustomRemainDialog && latestDialog().isShowing());
        // Drains every activity the tap started. None may be the heater's screen or the offline
        // help page, so the dialog alone answers the tap.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            String started = String.valueOf(next.getComponent());
            assertTrue(started, !started.contains("LJKFloorWarmActivity") && !started.contains("ReadOnlyWebActivity"));
        }
    }

    /**
     * Opens the help by tapping the offline card, then checks the intent's extras: the URL must
     * end in the given path and the title must be 如何解决设备离线.
     */
    private void assertOfflineHelp(MainActivity main, String name, String path) {
        ReadOnlyWebActivity help = tapCard(main, name, ReadOnlyWebActivity.class);
        String url = help.getIntent().getStringExtra("web_url");
        assertTrue(url, url.endsWith(path));
        assertEquals("如何解决设备离线", help.getIntent().getStringExtra("web_title"));
    }

    @Test
    public void sessionLostWithTheNetworkReconnectsWhenTheNetworkComesBack() throws Exception {
        MainActivity main = loginDemo(PHONE);
        JSONObject ap = device(PHONE, "Ap");
        waitFor("MQTT", () -> MqttApp.getInstance().isConnected(), 20000);
        waitFor("the heater card", () -> status(card(main, "地暖温控器")).contains("室内21℃"), 20000);

        // Registers the main screen as the top task in the shadow ActivityManager, so code that
        // asks which activity is in front sees it when the network drops.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = main.getComponentName();
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        setNetwork(main, false);
        assertEquals("当前网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_net).getVisibility());
        // Faking the network down leaves the real broker connection up. Taking over the client id,
        // which is the user's uuid, is what actually drops the session.
        kickSession(cloud.user(PHONE).getString("uuid"));
        waitFor("the session to be lost", () -> MqttApp.getInstance().isConnectionLost(), 10000);
        // Two seconds pass after the loss so any immediate reconnect attempt has run. With the
        // network down, the client must still be disconnected.
        idle(2000);
        assertTrue(!MqttApp.getInstance().isConnected());
        // With the session lost, a card tap must be refused with the 设备连接失败 toast instead of
        // opening the heater screen.
        tap(card(main, "地暖温控器").findViewById(R.id.card_btn));
        assertEquals("设备连接失败", ShadowToast.getTextOfLatestToast());

        // The network coming back must restore MQTT and hide the no-network bar. The report that
        // follows proves the new session receives pushes.
        setNetwork(main, true);
        waitFor("the reconnection", () -> MqttApp.getInstance().isConnected(), 20000);
        assertEquals(View.GONE, main.findViewById(R.id.tv_no_net).getVisibility());
        report(PHONE, ap, 1, "5", "3", "16");
        waitFor("a report after the reconnection", () -> status(card(main, "地暖温控器")).contains("室内16℃"), 20000);
    }

    /** The phone's network goes away or comes back: the system's connectivity broadcast. */
    private static void setNetwork(MainActivity main, boolean up) {
        // Sets a Wi-Fi NetworkInfo, connected or disconnected, as the active network before
        // broadcasting, so a receiver that queries ConnectivityManager sees the new state.
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // Receivers get this broadcast; the 200 ms idle lets them run before the caller asserts.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(200);
    }

    /** Another client takes the app's MQTT client id, so the broker drops the app's connection. */
    private static void kickSession(String clientId) throws Exception {
        // Connects to the test broker over plain TCP with the app's client id. MQTT allows one
        // session per client id, so the broker closes the app's. Disconnecting and closing
        // afterwards leaves no session with that id behind.
        MqttClient other = new MqttClient("tcp://" + broker.host() + ":" + broker.port(), clientId, new MemoryPersistence());
        other.connect();
        other.disconnect();
        other.close();
    }
}
