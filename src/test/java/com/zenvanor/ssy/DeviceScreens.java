package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.ui.activity.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Helpers of the device tests: accounts with more device types, the Home grid's cards, device reports. */
public abstract class DeviceScreens extends CloudTest {

    /** Logs in to a new account whose home 我的家 (rooms 客厅, 卧室) holds devices of these types in 客厅. */
    protected MainActivity loginWith(String phone, String... types) throws Exception {
        seedWith(phone, types);
        return loginBySms(phone);
    }

    /** The account of loginWith, in the cloud only. */
    protected void seedWith(String phone, String... types) throws Exception {
        JSONArray devs = new JSONArray();
        for (String type : types) {
            devs.add(new JSONObject().fluentPut("type", type).fluentPut("room", "客厅"));
        }
        JSONObject home = new JSONObject().fluentPut("homeName", "我的家").fluentPut("cityName", "杭州")
                .fluentPut("rooms", JSONArray.parseArray("[\"客厅\",\"卧室\"]")).fluentPut("devices", devs);
        JSONObject state = new JSONObject().fluentPut("users", new JSONArray().fluentAdd(
                new JSONObject().fluentPut("phone", phone).fluentPut("homes", new JSONArray().fluentAdd(home))));
        File file = File.createTempFile("cloud-state", ".json");
        Files.write(file.toPath(), state.toJSONString().getBytes(StandardCharsets.UTF_8));
        cloud.loadState(file);
        file.delete();
    }

    /** The cloud's first device of that type in the user's homes (the live object: read it under the cloud's lock). */
    protected JSONObject device(String phone, String type) {
        synchronized (cloud) {
            for (JSONObject dev : cloud.devicesOf(cloud.user(phone).getString("uuid"))) {
                if (type.equals(dev.getString("type"))) {
                    return dev;
                }
            }
        }
        throw new AssertionError("no device " + type);
    }

    protected String attr(JSONObject dev, String key) {
        synchronized (cloud) {
            return dev.getJSONObject("attrs").getString(key);
        }
    }

    protected void waitAttr(JSONObject dev, String key, String value) {
        waitFor(dev.getString("type") + " " + key + " = " + value + " in the cloud", () -> value.equals(attr(dev, key)), 15000);
    }

    /** The device itself changes an attribute (e.g. the room temperature) and reports it to the user over MQTT. */
    protected void report(String phone, JSONObject dev, int endpoint, String svcId, String attrId, String value) {
        devices.notice(cloud.user(phone).getString("uuid"), 101, new JSONObject().fluentPut("sender", dev.getString("iotId"))
                .fluentPut("uuid", dev.getString("subIotId")).fluentPut("body", new JSONArray().fluentAdd(new JSONObject()
                        .fluentPut("endpoint", endpoint).fluentPut("svcId", svcId).fluentPut("cmdId", attrId).fluentPut("cmdValue", value))));
    }

    protected static void waitText(Activity activity, String text) {
        waitFor("'" + text + "' on " + activity.getClass().getSimpleName(), () -> screen(activity).contains(text), 20000);
    }

    /** The first device card of the Home grid with that name (its item view; tap its card_btn). */
    protected static View card(Activity main, String name) {
        View[] found = new View[1];
        try {
            waitFor("the card " + name, () -> (found[0] = findCard(main.getWindow().getDecorView(), name)) != null, 20000);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " on " + screen(main));
        }
        return found[0];
    }

    protected static String status(View card) {
        return ((TextView) card.findViewById(R.id.device_status)).getText().toString();
    }

    /** Taps the card (once MQTT is connected and the card shows its state) and brings up the screen it opens. */
    protected static <T extends Activity> T openCard(MainActivity main, String name, Class<T> cls) {
        waitFor("MQTT", () -> MqttApp.getInstance().isConnected(), 20000);
        waitFor("the state of " + name, () -> status(card(main, name)).length() > 0, 20000);
        card(main, name).findViewById(R.id.card_btn).performClick();
        return follow(main, cls);
    }

    /** Taps the view that shows exactly this text (or its nearest clickable parent). */
    protected static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no '" + text + "' in" + texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(100);
    }

    /** Taps the view with that id in the list item that shows this text. */
    protected static void clickRow(View root, String text, int id) {
        View view = findText(root, text);
        while (view != null && view.findViewById(id) == null) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("no row '" + text + "' in" + texts(root));
        }
        view.findViewById(id).performClick();
        idle(100);
    }

    /** Taps a button of the dialog on top. */
    protected static void clickDialog(String text) {
        clickText(latestDialog().getWindow().getDecorView(), text);
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findCard(View view, String name) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        TextView title = view.findViewById(R.id.device_name);
        if (view.findViewById(R.id.card_btn) != null && title != null && title.getParent() == view
                && name.equals(title.getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View card = findCard(((ViewGroup) view).getChildAt(i), name);
                if (card != null) {
                    return card;
                }
            }
        }
        return null;
    }
}
