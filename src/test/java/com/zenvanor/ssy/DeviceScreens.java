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
import com.zenvanor.ssy.ui.activity.device.smartmodel.SmartModeSetGuideActivity;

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
        StringBuilder devices = new StringBuilder();
        for (String type : types) {
            devices.append(devices.length() > 0 ? "," : "").append("{type:'").append(type).append("',room:'客厅'}");
        }
        seed(phone, devices.toString());
    }

    /** Adds a user whose home 我的家 (rooms 客厅, 卧室, in 杭州) holds these devices, a JSON list in CloudServer.loadState's form. */
    protected void seed(String phone, String devices) throws Exception {
        File state = File.createTempFile("state", ".json");
        Files.write(state.toPath(), ("{users:[{phone:'" + phone + "',homes:[{homeName:'我的家',cityName:'杭州',"
                + "rooms:['客厅','卧室'],devices:[" + devices + "]}]}]}").getBytes(StandardCharsets.UTF_8));
        cloud.loadState(state);
        state.delete();
    }

    protected void waitAttr(JSONObject dev, String key, String value) {
        waitFor(dev.getString("type") + " " + key + " = " + value + " in the cloud", () -> value.equals(attr(dev, key)), 15000);
    }

    /** The device itself changes an attribute (e.g. the room temperature) and reports it to the user over MQTT. */
    protected void report(String phone, JSONObject dev, int endpoint, String svcId, String attrId, String value) {
        devices.notice(cloud.user(phone).getString("uuid"), 103, new JSONObject().fluentPut("sender", dev.getString("iotId"))
                .fluentPut("uuid", dev.getString("subIotId")).fluentPut("body", new JSONArray().fluentAdd(new JSONObject()
                        .fluentPut("endpoint", endpoint).fluentPut("svcId", svcId).fluentPut("attrId", attrId).fluentPut("attrValue", value))));
    }

    /** Runs the main looper for that much real time, so that a screen's first reads (HTTP, then the device's attributes) come back. */
    protected static void settle(long realMs) {
        long until = System.currentTimeMillis() + realMs;
        waitFor("a pause", () -> System.currentTimeMillis() > until, realMs + 5000);
    }

    /** A screen's own field (a view or value it keeps), read as the screen holds it. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /**
     * 智能 on a heating screen as a person turns it on: the first tap opens the schedule's guide, skipped; back on the
     * screen, the second tap turns smart mode on, and its periods show.
     */
    protected static void smartModeOn(Activity screen) {
        click(screen, R.id.slider_smart);
        SmartModeSetGuideActivity guide = follow(screen, SmartModeSetGuideActivity.class);
        click(guide, R.id.tv_skip_set);
        returnTo(guide, screen);
        settle(1500);
        click(screen, R.id.slider_smart);
        waitText(screen, "下一时段");
    }

    protected static void waitText(Activity activity, String text) {
        waitFor("'" + text + "' on " + activity.getClass().getSimpleName(), () -> screen(activity).contains(text), 20000);
    }

    /** The first device card of the Home grid with that name (its item view; tap its card_btn). */
    protected static View card(Activity main, String name) {
        try {
            return onScreen("the card " + name, () -> closeAd() && scrollTo(main.getWindow().getDecorView(), name)
                    ? findCard(main.getWindow().getDecorView(), name) : null, 20000);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " on " + screen(main));
        }
    }

    /** The Home tab's pop-up ad (shown once per ad) is closed, as a person would, so the full grid shows. */
    private static boolean closeAd() {
        android.app.Dialog dialog = latestDialog();
        if (dialog instanceof com.zenvanor.ssy.ui.widgets.CustomAdDialog && dialog.isShowing()) {
            tap(dialog.findViewById(R.id.iv_cancel));
        }
        return true;
    }

    protected static String status(View card) {
        return ((TextView) card.findViewById(R.id.device_status)).getText().toString();
    }

    /**
     * Taps the card (once MQTT is connected and the card no longer reads 已离线, as a gateway's devices do until the
     * gateway's state comes) and brings up the screen it opens.
     */
    protected static <T extends Activity> T openCard(MainActivity main, String name, Class<T> cls) {
        waitFor("the card " + name + " online", () -> !"已离线".equals(status(card(main, name))), 20000);
        return tapCard(main, name, cls);
    }

    /** Taps the card, in whatever state it shows, once MQTT is connected, and brings up the screen it opens, its guide passed. */
    protected static <T extends Activity> T tapCard(MainActivity main, String name, Class<T> cls) {
        waitFor("MQTT", () -> MqttApp.getInstance().isConnected(), 20000);
        for (int tries = 1; ; tries++) {
            try {
                tap(card(main, name).findViewById(R.id.card_btn));
                return passGuide(follow(main, cls));
            } catch (AssertionError e) {
                // the grid was drawn anew as the tap came (a state came in), or the tap started nothing under load:
                // as a person does, the card is looked for again and tapped again
                if (tries == 3) {
                    throw e;
                }
            }
        }
    }

    /** Opens the device's screen from its card, lets its first reads answer, and switches it on there; the device takes it. */
    protected <T extends Activity> T switchOnFromCard(MainActivity main, String card, Class<T> cls, int switchId, JSONObject dev, String powerAttr) {
        T screen = openCard(main, card, cls);
        waitText(screen, "已关闭");
        settle(1500);
        click(screen, switchId);
        waitAttr(dev, powerAttr, "1");
        waitText(screen, "已开启");
        return screen;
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
        tap(view.findViewById(id));
        idle(100);
    }

    /** Taps the row of a ListView whose item (a device JSON) has this name. */
    protected static void clickListRow(android.widget.ListView list, String name) {
        waitFor("the row " + name, () -> rowOf(list, name) >= 0, 15000);
        int row = rowOf(list, name);
        tapRow(list, row);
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
        tap(latestDialog().findViewById(R.id.input_dialog_confirm_btn));
        idle(100);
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
