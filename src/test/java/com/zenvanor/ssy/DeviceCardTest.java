package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.ui.activity.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/** Tests that open a device's control screen from its card on the Home tab, for a home given as cloud state. */
public abstract class DeviceCardTest extends CloudTest {

    /**
     * Logs in by SMS code as a user whose home 我的家 (rooms 客厅, 卧室) holds the devices given as a JSON list
     * in CloudServer.loadState's form, e.g. "{type:'Am',room:'客厅',deviceName:'灯'}".
     */
    protected MainActivity loginWith(String phone, String devices) throws Exception {
        seed(phone, devices);
        return loginBySms(phone);
    }

    /** Adds that user and home to the cloud (see loginWith). */
    protected void seed(String phone, String devices) throws Exception {
        File state = File.createTempFile("state", ".json");
        state.deleteOnExit();
        Files.write(state.toPath(), ("{users:[{phone:'" + phone + "',homes:[{homeName:'我的家',cityName:'杭州',"
                + "rooms:['客厅','卧室'],devices:[" + devices + "]}]}]}").getBytes(StandardCharsets.UTF_8));
        cloud.loadState(state);
    }

    /** The user's device of that type, as the cloud keeps it. */
    protected JSONObject device(String phone, String type) {
        synchronized (cloud) {
            for (JSONObject d : cloud.devicesOf(cloud.user(phone).getString("uuid"))) {
                if (type.equals(d.getString("type"))) return d;
            }
        }
        throw new AssertionError("no device " + type);
    }

    /** The user's device of that name. */
    protected JSONObject named(String phone, String deviceName) {
        synchronized (cloud) {
            for (JSONObject d : cloud.devicesOf(cloud.user(phone).getString("uuid"))) {
                if (deviceName.equals(d.getString("deviceName"))) return d;
            }
        }
        throw new AssertionError("no device " + deviceName);
    }

    /** A device attribute "endpoint.svcId.attrId" (or a named one) as the cloud keeps it. */
    protected String attr(JSONObject device, String key) {
        synchronized (cloud) {
            return device.getJSONObject("attrs").getString(key);
        }
    }

    protected void setAttr(JSONObject device, String key, Object value) {
        synchronized (cloud) {
            device.getJSONObject("attrs").put(key, value);
        }
    }

    /** The device reports attribute endpoint 1, svcId.attrId = value (the device side runs it as a command). */
    protected void report(String phone, JSONObject dev, String svcId, String attrId, String value) {
        JSONObject cmd = new JSONObject();
        cmd.put("endpoint", 1);
        cmd.put("svcId", svcId);
        cmd.put("cmdId", attrId);
        cmd.put("cmdValue", value);
        JSONObject notice = new JSONObject();
        notice.put("sender", dev.getString("iotId"));
        notice.put("uuid", dev.getString("subIotId"));
        notice.put("body", new JSONArray(Collections.singletonList(cmd)));
        devices.notice(cloud.user(phone).getString("uuid"), 101, notice);
    }

    /** Taps the card of the named device on the Home tab, once MQTT is up, and brings up the screen it opens. */
    protected <T extends Activity> T openCard(MainActivity main, String deviceName, Class<T> cls) {
        View[] card = new View[1];
        try {
            waitFor("the card of " + deviceName, () -> MqttApp.getInstance().isConnected()
                    && (card[0] = find(main.getWindow().getDecorView(), deviceName)) != null, 20000);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " (MQTT " + MqttApp.getInstance().isConnected() + ") on " + screen(main));
        }
        card[0].performClick();
        return follow(main, cls);
    }

    /** Taps the row of a list whose item (a device JSONObject) has that deviceName. */
    protected static void pickItem(Activity activity, int listId, String deviceName) {
        ListView list = activity.findViewById(listId);
        waitFor(deviceName + " in the list", () -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (deviceName.equals(((JSONObject) list.getAdapter().getItem(i)).getString("deviceName"))) {
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                    return true;
                }
            }
            return false;
        }, 10000);
    }

    /** Runs the main looper for that much real time, so replies the screen waits for without showing them arrive. */
    protected static void settle(long realMs) {
        long until = System.currentTimeMillis() + realMs;
        waitFor("a pause", () -> System.currentTimeMillis() > until, realMs + 5000);
    }

    /** Taps the view showing exactly that text inside a dialog or popup content. */
    protected static void clickText(View root, String text) {
        View[] hit = new View[1];
        waitFor("[" + text + "]", () -> (hit[0] = withText(root, text)) != null, 5000);
        hit[0].performClick();
        idle(100);
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Hands the result the picker finished with to the activity that started it for a result. */
    protected static void returnResult(Activity caller, Activity picker) {
        idle(100);
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(100);
    }

    /** The card button of the item whose name label reads name. */
    private static View find(View view, String name) {
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == R.id.device_name && name.contentEquals(((TextView) child).getText())) {
                return group.findViewById(R.id.card_btn);
            }
            View found = find(child, name);
            if (found != null) return found;
        }
        return null;
    }
}
