package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;

import android.app.Activity;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.ui.activity.LaunchActivity;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vendorcloud.Broker;
import vendorcloud.CloudServer;
import vendorcloud.MqttDevices;

/**
 * Base of the tests that run the app against the vendor cloud's stand-in: a fresh cloud (HTTP) and its
 * device side (MQTT) for each test, one broker for the test JVM (surefire forks a JVM per test class).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CloudTest {
    protected static Broker broker;

    protected CloudServer cloud;
    protected MqttDevices devices;

    @Before
    public void startCloud() throws Exception {
        freshProcess();
        if (broker == null) {
            broker = Broker.start();
        }
        cloud = new CloudServer();
        cloud.setBroker(broker.host(), broker.port());
        System.setProperty("ssy.cloud.url", cloud.start());
        devices = new MqttDevices(cloud, broker.host(), broker.port());
    }

    @After
    public void stopCloud() throws Exception {
        finishAll();
        devices.stop();
        cloud.stop();
        System.clearProperty("ssy.cloud.url");
    }

    /**
     * Robolectric gives each test a new application but keeps the classes, so the app's singletons that
     * hold stored data from the last test are dropped here, as a new process would start without them.
     */
    private static void freshProcess() throws Exception {
        clearStatic(com.zenvanor.ssy.utils.SpUtils.class, "INSTANCE");
        clearStatic(com.zenvanor.ssy.utils.MMKVUtils.class, "mmkv");
        clearStatic(IApplication.class, "UUID");
        clearStatic(IApplication.class, "NICK");
        clearStatic(IApplication.class, "MANAGER");
        clearStatic(com.zenvanor.ssy.cache.DeviceStateCache.class, "mDeviceStateCache");
    }

    protected static void clearStatic(Class<?> cls, String name) throws Exception {
        java.lang.reflect.Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The user's first device of that type in the cloud (the live object: read it under the cloud's lock). */
    protected JSONObject device(String phone, String type) {
        synchronized (cloud) {
            for (JSONObject device : cloud.devicesOf(cloud.user(phone).getString("uuid"))) {
                if (type.equals(device.getString("type"))) {
                    return device;
                }
            }
        }
        throw new AssertionError("no device " + type);
    }

    /** A device attribute "endpoint.svcId.attrId" as the cloud keeps it. */
    protected String attr(JSONObject device, String key) {
        synchronized (cloud) {
            return device.getJSONObject("attrs").getString(key);
        }
    }

    /** From LaunchActivity, as a person: agree to the terms, skip the guide, and reach RegisterActivity. */
    protected RegisterActivity launchToRegister() {
        LaunchActivity launch = start(LaunchActivity.class);
        tap(latestDialog().findViewById(R.id.tv_agree));
        idle(500);
        tap(launch.findViewById(R.id.tv_skip_guide));
        return follow(launch, RegisterActivity.class);
    }

    /** Asks for an SMS code for phone on the register screen and waits until the cloud has "sent" it. */
    protected String requestSmsCode(RegisterActivity register, String phone) {
        type(register, R.id.input_phone, phone);
        click(register, R.id.verify_code_btn);
        waitFor("the SMS code", () -> cloud.lastSmsCode(phone) != null, 10000);
        return cloud.lastSmsCode(phone);
    }

    /** The SMS-code login of RegisterActivity, from the app's start to MainActivity. */
    protected MainActivity loginBySms(String phone) {
        RegisterActivity register = launchToRegister();
        String code = requestSmsCode(register, phone);
        type(register, R.id.input_verify_code, code);
        ((CheckBox) register.findViewById(R.id.select_check_btn)).setChecked(true);
        click(register, R.id.register_btn);
        return follow(register, MainActivity.class);
    }

    /** The seeded demo account (a home, two rooms, a gateway and devices), logged in by SMS code. */
    protected MainActivity loginDemo(String phone) {
        cloud.seedDemoAccount(phone);
        return loginBySms(phone);
    }

    /** The id of the home the app has stored as its current one, or -1. */
    static int storedHomeId() {
        return com.zenvanor.ssy.utils.SpUtils.getInstance().getInt("home_id_key", -1);
    }

    /** Waits until the app has loaded a home and stored it as its current one. */
    static void waitForHome() {
        waitFor("the home", () -> storedHomeId() != -1, 15000);
    }

    protected static String textOf(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether the words read as picked: they show another colour than they do when not picked. */
    protected static boolean readsPicked(Activity activity, int id) {
        android.widget.TextView words = activity.findViewById(id);
        return words.getCurrentTextColor() != words.getTextColors().getColorForState(new int[]{android.R.attr.state_enabled}, 0);
    }

    /** The effect-time screen's presets and days that read as picked, in the screen's order. */
    protected static String effectTimePicks(Activity time) {
        StringBuilder picked = new StringBuilder();
        for (int id : new int[]{R.id.effect_time_weekday, R.id.effect_time_weekend, R.id.effect_time_everyday, R.id.effect_time_week_one,
                R.id.effect_time_week_two, R.id.effect_time_week_three, R.id.effect_time_week_four, R.id.effect_time_week_five,
                R.id.effect_time_week_six, R.id.effect_time_week_seven}) {
            if (readsPicked(time, id)) {
                picked.append(textOf(time, id));
            }
        }
        return picked.toString();
    }
}
