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

    /** Lets a screen's first reads (HTTP, then the device's attributes) come back, in real time. */
    protected static void settle() {
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; ) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    protected static void waitText(Activity activity, String text) {
        waitFor("'" + text + "' on " + activity.getClass().getSimpleName(), () -> screen(activity).contains(text), 20000);
    }

    /** The first device card of the Home grid with that name (its item view; tap its card_btn). */
    protected static View card(Activity main, String name) {
        View[] found = new View[1];
        try {
            waitFor("the card " + name, () -> closeAd() && scrollTo(main.getWindow().getDecorView(), name) && (found[0] = findCard(main.getWindow().getDecorView(), name)) != null, 20000);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " on " + screen(main));
        }
        return found[0];
    }

    /** The Home tab's pop-up ad (shown once per ad) is closed, as a person would, so the full grid shows. */
    private static boolean closeAd() {
        android.app.Dialog dialog = latestDialog();
        if (dialog instanceof com.zenvanor.ssy.ui.widgets.CustomAdDialog && dialog.isShowing()) {
            dialog.findViewById(R.id.iv_cancel).performClick();
        }
        return true;
    }

    protected static String status(View card) {
        return ((TextView) card.findViewById(R.id.device_status)).getText().toString();
    }

    /** Taps the card (once MQTT is connected and the card shows its state) and brings up the screen it opens. */
    protected static <T extends Activity> T openCard(MainActivity main, String name, Class<T> cls) {
        waitFor("MQTT", () -> MqttApp.getInstance().isConnected(), 20000);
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

    /** Taps the row of a ListView whose item (a device JSON) has this name. */
    protected static void clickListRow(android.widget.ListView list, String name) {
        waitFor("the row " + name, () -> rowOf(list, name) >= 0, 15000);
        int row = rowOf(list, name);
        list.performItemClick(null, row, row);
        idle(100);
    }

    private static int rowOf(android.widget.ListView list, String name) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (name.equals(((JSONObject) list.getAdapter().getItem(i)).getString("deviceName"))) {
                return i;
            }
        }
        return -1;
    }

    /** Types into the input dialog on top and confirms it. */
    protected static void inputDialog(String text) {
        ((TextView) latestDialog().findViewById(R.id.input_dialog_edit)).setText(text);
        latestDialog().findViewById(R.id.input_dialog_confirm_btn).performClick();
        idle(100);
    }

    /** Taps the view with that id in the last dialog shown that has one (e.g. a bottom sheet of choices). */
    protected static void clickInDialog(int id) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                shown.get(i).findViewById(id).performClick();
                idle(100);
                return;
            }
        }
        throw new AssertionError("no dialog with " + id);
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

    /** Scrolls each device grid to the card with that name, so the grid lays it out. */
    private static boolean scrollTo(View view, String name) {
        if (view instanceof android.support.v7.widget.RecyclerView
                && ((android.support.v7.widget.RecyclerView) view).getAdapter() instanceof com.zenvanor.ssy.ui.adapter.DevRVAdapter) {
            android.support.v7.widget.RecyclerView grid = (android.support.v7.widget.RecyclerView) view;
            try {
                java.lang.reflect.Field field = com.zenvanor.ssy.ui.adapter.adddev.RvAdapter.class.getDeclaredField("list");
                field.setAccessible(true);
                java.util.List<?> items = (java.util.List<?>) field.get(grid.getAdapter());
                for (int i = 0; i < items.size(); i++) {
                    if (name.equals(((JSONObject) items.get(i)).getString("deviceName"))) {
                        grid.scrollToPosition(i);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollTo(((ViewGroup) view).getChildAt(i), name);
            }
        }
        return true;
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
