package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.WifiStatusWebActivity;
import com.zenvanor.ssy.ui.activity.device.add.AddDeviceActivity;
import com.zenvanor.ssy.ui.activity.device.add.AddDeviceToRoomActivity;
import com.zenvanor.ssy.ui.activity.device.add.AddDeviceWebActivity;
import com.zenvanor.ssy.ui.activity.device.add.SearchDeviceActivity;
import com.zenvanor.ssy.ui.activity.device.add.WiFiAddDeviceFailWebActivity;
import com.zenvanor.ssy.ui.activity.home.BindGatewayActivity;
import com.zenvanor.ssy.ui.activity.home.ConfigWifiActivity;
import com.zenvanor.ssy.ui.activity.home.QrCodeScanActivity;
import com.zenvanor.ssy.ui.activity.device.check.SelectRoomActivity;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.ZxingUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** Adding devices (G1-G4): the catalogue and search, QR binding, Zigbee pairing and Wi-Fi configuration. */
public class AddDeviceTest extends CloudTest {
    private static final String PHONE = "13800000101";

    @Test
    public void catalogueOpensTheAddGuideOfTheDevicePicked() {
        AddDeviceActivity add = openAddDevice(loginDemo(PHONE));
        clickText(add.findViewById(R.id.rv_type), "开关插座");
        pick(add, "一路开关");
        AddDeviceWebActivity web = follow(add, AddDeviceWebActivity.class);
        assertTrue(shadowOf(webView(web)).getLastLoadedUrl().endsWith("/iot/addEquipment?productKey=Am"));
        assertEquals("一路开关", textOf(web, R.id.title_zidingyi));
    }

    @Test
    public void searchListsTheCataloguesDevicesByName() {
        AddDeviceActivity add = openAddDevice(loginDemo(PHONE));
        click(add, R.id.manual_search_btn);
        SearchDeviceActivity search = follow(add, SearchDeviceActivity.class);
        type(search, R.id.search_device_edit, "温控阀");
        pressActionKey(search, R.id.search_device_edit);
        android.widget.GridView grid = search.findViewById(R.id.search_result_grid);
        waitFor("the search results", () -> grid.getAdapter().getCount() == 2, 10000);
        clickText(grid, "温控阀");
        AddDeviceWebActivity web = follow(search, AddDeviceWebActivity.class);
        assertTrue(shadowOf(webView(web)).getLastLoadedUrl().endsWith("/iot/addGas?productKey=Rt"));
    }

    @Test
    public void scanningAGatewayQrBindsItToTheHome() {
        MainActivity main = loginDemo(PHONE);
        QrCodeScanActivity scan = openScan(openAddDevice(main));
        scan(scan, "SNGW06001");
        BindGatewayActivity bind = follow(scan, BindGatewayActivity.class);
        assertEquals("SNGW06001", textOf(bind, R.id.gw_bind_series));
        click(bind, R.id.gw_bind_btn);
        waitFor("the success step", () -> bind.findViewById(R.id.success_tip_container).getVisibility() == View.VISIBLE, 10000);
        assertEquals(homeOfDemo(), cloud.device("SNGW06001").getIntValue("homeId"));
        click(bind, R.id.success_back_btn);
        assertEquals("SNGW06001", SpUtils.getInstance().getString("iot_id_key", ""));
    }

    @Test
    public void aGatewayOnAnAccountWithoutHomeAsksForANewHomesName() {
        MainActivity main = loginBySms(PHONE);
        idle(2000);
        QrCodeScanActivity scan = start(QrCodeScanActivity.class);
        scan(scan, "SNGW06001");
        BindGatewayActivity bind = follow(scan, BindGatewayActivity.class);
        click(bind, R.id.gw_bind_btn);
        waitFor("the new-home step", () -> bind.findViewById(R.id.create_home_container).getVisibility() == View.VISIBLE, 10000);
        type(bind, R.id.create_home_name, "海边小屋");
        click(bind, R.id.create_home_btn);
        waitFor("the success step", () -> bind.findViewById(R.id.success_tip_container).getVisibility() == View.VISIBLE, 10000);
        synchronized (cloud) {
            assertEquals("海边小屋", homeName(cloud.device("SNGW06001").getIntValue("homeId")));
        }
    }

    @Test
    public void aGatewayBoundAlreadyShowsTheCloudsReason() {
        MainActivity main = loginDemo(PHONE);
        String gateway = gatewayOfDemo();
        QrCodeScanActivity scan = openScan(openAddDevice(main));
        scan(scan, gateway);
        BindGatewayActivity bind = follow(scan, BindGatewayActivity.class);
        click(bind, R.id.gw_bind_btn);
        waitFor("the reason", () -> "该设备已被绑定".equals(textOf(bind, R.id.tv_bind_content)), 10000);
        assertEquals(View.VISIBLE, bind.findViewById(R.id.gw_bind_container).getVisibility());
    }

    @Test
    public void aCodeTheCloudDoesNotKnowIsRejected() {
        QrCodeScanActivity scan = openScan(openAddDevice(loginDemo(PHONE)));
        // a 17-character MAC loses its colons before the look-up
        scan(scan, "AA:BB:CC:DD:EE:FF");
        waitFor("the toast", () -> "该二维码无效，请重新扫描".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(!scan.isFinishing());
    }

    @Test
    public void zigbeeSubDevicePairsThroughTheGuideAndIsPlacedInARoom() throws Exception {
        AddDeviceActivity add = openAddDevice(loginDemo(PHONE));
        String gateway = gatewayOfDemo();
        waitFor("the stored gateway", () -> gateway.equals(SpUtils.getInstance().getString("iot_id_key", "")), 10000);
        clickText(add.findViewById(R.id.rv_type), "开关插座");
        pick(add, "一路开关");
        AddDeviceWebActivity web = follow(add, AddDeviceWebActivity.class);
        js(web, "add");
        waitFor("permit-join to open", () -> "toggle()".equals(shadowOf(webView(web)).getLastEvaluatedJavascript()), 15000);
        String subIotId = cloud.addSubDevice(gateway, "Am").getString("subIotId");
        AddDeviceToRoomActivity room = follow(web, AddDeviceToRoomActivity.class);
        click(room, R.id.add_device_confirm_btn);
        SelectRoomActivity select = follow(room, SelectRoomActivity.class);
        waitFor("the rooms", () -> findText(select.getWindow().getDecorView(), "卧室") != null, 10000);
        clickText(select, "卧室");
        int bedroom = roomOfDemo("Ap");
        waitFor("the room saved", () -> cloud.device(subIotId).getIntValue("roomId") == bedroom, 10000);
    }

    @Test
    public void aLockGuideWithoutAGatewayAsksToBindOne() throws Exception {
        AddDeviceActivity add = openAddDevice(loginBySmsWithHome());
        clickText(add.findViewById(R.id.rv_type), "安防传感");
        pick(add, "智能门锁");
        AddDeviceWebActivity web = follow(add, AddDeviceWebActivity.class);
        assertTrue(shadowOf(webView(web)).getLastLoadedUrl().endsWith("/iot/addSmartLock?productKey=Bg"));
        js(web, "addLock");
        waitFor("the dialog", () -> latestDialog() != null && texts(latestDialog().getWindow().getDecorView()).contains("请先去绑定智能网关"), 10000);
    }

    @Test
    public void wifiDeviceFromItsQrIsConfiguredAndBound() throws Exception {
        QrCodeScanActivity scan = openScan(openAddDevice(loginDemo(PHONE)));
        scan(scan, "SNLVS001");
        AddDeviceWebActivity web = follow(scan, AddDeviceWebActivity.class);
        js(web, "add");
        ConfigWifiActivity config = follow(web, ConfigWifiActivity.class);
        type(config, R.id.gw_bind_series, "家里的WiFi");
        type(config, R.id.gw_bind_password, "12345678");
        ((android.widget.CheckBox) config.findViewById(R.id.rememberWifiPwd)).setChecked(true);
        click(config, R.id.gw_bind_btn);
        AddDeviceToRoomActivity room = follow(config, AddDeviceToRoomActivity.class);
        assertEquals(homeOfDemo(), cloud.device("SNLVS001").getIntValue("homeId"));
        assertTrue(SpUtils.getInstance().getString("WIFI_PWD", "").contains("\"wifiPwd\":\"12345678\""));
        assertTrue(!room.isFinishing());
    }

    @Test
    public void wifiConfigWarnsOn5GAndShowsTheHelpPageWhenBindingFails() throws Exception {
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.WIFI_SERVICE);
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("家里的WiFi-5G");
        shadowOf(info).setFrequency(5180);
        shadowOf(wifi).setConnectionInfo(info);
        AddDeviceActivity add = freshAirGroup(openAddDevice(loginDemo(PHONE)));
        pick(add, "新风机");
        AddDeviceWebActivity web = follow(add, AddDeviceWebActivity.class);
        js(web, "add");
        ConfigWifiActivity config = follow(web, ConfigWifiActivity.class);
        assertEquals("家里的WiFi-5G", textOf(config, R.id.gw_bind_series));
        assertEquals(View.VISIBLE, config.findViewById(R.id.tv_5g_warn).getVisibility());
        assertEquals("no 重新配网 before a try", null, findText(config.getWindow().getDecorView(), "重新配网"));
        // picked from the catalogue, the device has no serial the cloud could bind
        click(config, R.id.gw_bind_btn);
        follow(config, WiFiAddDeviceFailWebActivity.class);
        assertEquals(View.VISIBLE, config.findViewById(R.id.ll_config_net_fail).getVisibility());
        assertTrue("the Wi-Fi fields leave with their step", !config.findViewById(R.id.gw_bind_password).isShown());
    }

    @Test
    public void aFreshAirPickedFromTheCatalogueIsScannedBoundAndNamed() throws Exception {
        AddDeviceActivity add = freshAirGroup(openAddDevice(loginDemo(PHONE)));
        pickProduct(add, "Gm");
        QrCodeScanActivity scan = follow(add, QrCodeScanActivity.class);
        scan(scan, "SNGM001");
        AddDeviceToRoomActivity room = follow(scan, AddDeviceToRoomActivity.class);
        // the catalogue gives the device no name: the field shows its hint
        click(room, R.id.add_device_name);
        ((TextView) latestDialog().findViewById(R.id.input_dialog_edit)).setText("客厅新风");
        tap(latestDialog().findViewById(R.id.input_dialog_confirm_btn));
        waitFor("the new name", () -> "客厅新风".equals(textOf(room, R.id.add_device_name)), 10000);
        assertEquals("客厅新风", cloud.device("SNGM001").getString("deviceName"));
    }

    @Test
    public void aStatusPageShownAgainForAnotherDeviceReNetworksThatDevice() throws Exception {
        MainActivity main = loginDemo(PHONE);
        String url = "https://iot.vendor.example/iot/equipment/offLine";
        WifiStatusWebActivity.skipActivity(main, "如何解决设备离线", url, deviceOfDemo("Am").toJSONString(), Intent.FLAG_ACTIVITY_SINGLE_TOP);
        WifiStatusWebActivity page = follow(main, WifiStatusWebActivity.class);
        // the page is on top when the next device's status is asked for: it takes the new intent
        WifiStatusWebActivity.skipActivity(page, "如何解决设备离线", url, deviceOfDemo("Ap").toJSONString(), Intent.FLAG_ACTIVITY_SINGLE_TOP);
        deliver(page, page);
        js(page, "renetWork");
        AddDeviceWebActivity web = follow(page, AddDeviceWebActivity.class);
        assertTrue(shadowOf(webView(web)).getLastLoadedUrl(), shadowOf(webView(web)).getLastLoadedUrl().endsWith("productKey=Ap"));
    }

    // ---- helpers ----

    /** Home tab "+" once the home has loaded, and the catalogue shown. */
    static AddDeviceActivity openAddDevice(MainActivity main) {
        waitFor("the home", () -> screen(main).contains("[全部] [客厅]") || screen(main).contains("[全部]"), 20000);
        click(passGuide(main), R.id.add_dev);
        AddDeviceActivity add = follow(main, AddDeviceActivity.class);
        waitFor("the catalogue", () -> findText(add.getWindow().getDecorView(), "开关插座") != null, 15000);
        return add;
    }

    /** Scrolls the type list down and taps 新风净水, which brings its group into view. */
    private static AddDeviceActivity freshAirGroup(AddDeviceActivity add) {
        android.support.v7.widget.RecyclerView types = add.findViewById(R.id.rv_type);
        types.scrollToPosition(types.getAdapter().getItemCount() - 1);
        idle(300);
        clickText(types, "新风净水");
        idle(300);
        return add;
    }

    private MainActivity loginBySmsWithHome() {
        cloud.seedDemoAccount(PHONE);
        // the gateway takes its sub-devices along
        cloud.removeDevice(gatewayOfDemo());
        return loginBySms(PHONE);
    }

    /** Swipes the device grid up until the device shows, and taps it. */
    private static void pick(AddDeviceActivity add, String device) {
        android.support.v7.widget.RecyclerView grid = add.findViewById(R.id.rv_device);
        for (int i = 0; i < 20 && findText(grid, device) == null; i++) {
            grid.scrollBy(0, 100);
            idle(100);
        }
        clickText(grid, device);
    }

    /** Taps the catalogue's cell of that product: several share a name (four 新风机), each has its own picture. */
    private static void pickProduct(AddDeviceActivity add, String productKey) throws Exception {
        android.support.v7.widget.RecyclerView grid = add.findViewById(R.id.rv_device);
        java.lang.reflect.Field items = com.zenvanor.ssy.ui.adapter.adddev.RvAdapter.class.getDeclaredField("list");
        items.setAccessible(true);
        java.util.List<?> cells = (java.util.List<?>) items.get(grid.getAdapter());
        int cell = 0;
        while (!productKey.equals(((com.zenvanor.ssy.network.http.bean.AddDevBean.DataBean.DeviceDictBOsgroupBean) cells.get(cell)).getProductKey())) {
            cell++;
        }
        int position = cell;
        grid.scrollToPosition(position);
        tap(onScreen(productKey, () -> grid.findViewHolderForAdapterPosition(position) == null ? null
                : grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.add_content), 5000));
    }

    private static QrCodeScanActivity openScan(AddDeviceActivity add) {
        click(add, R.id.lin_right_zidingyi);
        return follow(add, QrCodeScanActivity.class);
    }

    /** Shows the scanner a QR code of text that the app's ZxingUtils draws; the camera's decoder reads it. */
    static void scan(QrCodeScanActivity scan, String text) {
        Bitmap qr = ZxingUtils.createQRImage(text, 300, 300);
        int[] pixels = new int[300 * 300];
        qr.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        String read;
        try {
            read = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(300, 300, pixels)))).getText();
        } catch (com.google.zxing.NotFoundException e) {
            throw new AssertionError("the QR code does not read", e);
        }
        CaptureFragment capture = (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        capture.getAnalyzeCallback().onAnalyzeSuccess(qr, read);
        idle(100);
    }

    static WebView webView(Activity activity) {
        return find(activity.getWindow().getDecorView(), WebView.class);
    }

    private static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Calls the page's bridge ("android") as the H5 guide's script does. */
    static void js(Activity activity, String method) throws Exception {
        Object bridge = shadowOf(webView(activity)).getJavascriptInterface("android");
        Method m = bridge.getClass().getDeclaredMethod(method);
        m.setAccessible(true);
        m.invoke(bridge);
        idle(100);
    }

    private String gatewayOfDemo() {
        return deviceOfDemo("GW06").getString("iotId");
    }

    private int homeOfDemo() {
        return deviceOfDemo("GW06").getIntValue("homeId");
    }

    private int roomOfDemo(String type) {
        return deviceOfDemo(type).getIntValue("roomId");
    }

    private JSONObject deviceOfDemo(String type) {
        synchronized (cloud) {
            for (JSONObject device : cloud.devicesOf(cloud.user(PHONE).getString("uuid"))) {
                if (type.equals(device.getString("type"))) {
                    return device;
                }
            }
        }
        throw new AssertionError("no " + type);
    }

    private String homeName(int homeId) {
        return cloud.home(homeId).getString("homeName");
    }
}
