/*
 * Drives the app against the cloud stub inherited from CloudTest to check the message centre,
 * do-not-disturb settings and what opening a push notification leads to. Each test seeds the demo
 * account for one phone number and sometimes adds devices or messages to the cloud while holding
 * its lock. It then logs in by SMS, taps through the screens and waits on what a screen shows or
 * what the cloud has recorded. The helpers find a seeded device's id, count stored messages, open
 * the centre from the Mine tab and broadcast the push SDK's notification-opened action to the app.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static com.zenvanor.ssy.MineDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.Switch;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.device.check.DevOperationRecordActivity;
import com.zenvanor.ssy.ui.activity.device.control.OneWaySwitchActivity;
import com.zenvanor.ssy.ui.activity.message.MessageCenterActivity;
import com.zenvanor.ssy.ui.activity.message.MessageSettingsActivity;
import com.zenvanor.ssy.ui.fragemnt.message.AbnormalFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** I1 message centre and per-device messages, I2 push do-not-disturb, I3 opening the app from a push. */
public class MessageTest extends CloudTest {
    /**
     * Every test in this class seeds and logs in with this number.
     */
    private static final String PHONE = "13800000301";

    /**
     * Walks the user's devices in the order the cloud returns them and takes the first one whose
     * type matches. A sub-device, one with a non-empty subIotId, is named by that id, and any
     * other device by its iotId. The walk runs while holding the cloud's monitor, so other code
     * that locks the same object cannot change the list during the read.
     */
    private String idOf(String type) {
        synchronized (cloud) {
            for (JSONObject d : cloud.devicesOf(cloud.user(PHONE).getString("uuid"))) {
                if (type.equals(d.getString("type"))) {
                    return d.getString("subIotId").isEmpty() ? d.getString("iotId") : d.getString("subIotId");
                }
            }
        }
        // Fails the test and names the missing type, so a broken seed shows up here and not as a
        // wrong id further on.
        throw new AssertionError("no device " + type);
    }

    /**
     * Counts the stored message records for one sub-device with one messageType. The first test
     * expects 0 records of type 0 and 1 record of type 1 once the alarms are cleared.
     */
    private long messagesOf(String id, int type) {
        return cloud.records("message").stream()
                .filter(m -> id.equals(m.getString("subIotId")) && m.getIntValue("messageType") == type).count();
    }

    private MessageCenterActivity openMessageCentre(MainActivity main) {
        // Lets the login's requests finish before switching tabs. Tab 2 is the Mine tab, which
        // carries the bell icon that opens the centre.
        idle(2000);
        tab(main, 2);
        click(main, R.id.iv_message);
        MessageCenterActivity centre = follow(main, MessageCenterActivity.class);
        // The centre loads its lists after it starts, so callers receive it already settled.
        idle(2000);
        return centre;
    }

    /**
     * Returns the list inside the first attached fragment of the given class. The fragment must
     * have created its view by this point, because getView is read directly.
     */
    private static ListView listOf(FragmentActivity activity, Class<? extends Fragment> cls, int listId) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView().findViewById(listId);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void alarmOfADeviceIsListedReadAndClearedFromTheMessageCentre() {
        cloud.seedDemoAccount(PHONE);
        String leak;
        synchronized (cloud) {
            // The leak sensor (type "06") is added under the gateway, and an alarm message of type
            // 0 is stored for it. Both happen under one lock, so the app never sees the sensor
            // without its message.
            leak = cloud.addSubDevice(idOf("GW06"), "06").getString("subIotId");
            cloud.addMessage(leak, 0, "1", "检测到漏水", "");
        }
        MessageCenterActivity centre = openMessageCentre(loginBySms(PHONE));
        clickText(centre, "异常通知");
        ListView alarms = listOf(centre, AbnormalFragment.class, R.id.msg_record_list);
        // The list fills asynchronously, so the test waits for exactly one row and then checks
        // that the row names the sensor and shows it as unread.
        waitFor("the sensor's unread alarm", () -> alarms.getCount() == 1, 10000);
        assertTrue(texts(alarms.getAdapter().getView(0, null, alarms)).contains("[水浸传感器] [未读]"));

        clickRow(alarms, 0);
        DevOperationRecordActivity record = follow(centre, DevOperationRecordActivity.class);
        waitFor("the alarm", () -> screen(record).contains("监测到漏水"), 10000);
        assertTrue(screen(record).contains("[异常通知]"));
        // Opening the record must mark every type-0 message of this sensor as read. A record
        // passes when it belongs to another device, has another type, or is read.
        assertTrue(cloud.records("message").stream().allMatch(m -> !leak.equals(m.getString("subIotId"))
                || m.getIntValue("messageType") != 0 || m.getBooleanValue("read")));

        // Clearing asks for confirmation first. Afterwards the sensor's type-0 records are gone
        // from the cloud, while its single type-1 record is kept.
        click(record, R.id.oper_record_clear_btn);
        clickDialogText("确定");
        waitFor("the cleared list", () -> screen(record).contains("[暂无异常通知]"), 10000);
        assertEquals(0, messagesOf(leak, 0));
        assertEquals(1, messagesOf(leak, 1));
    }

    @Test
    public void anUnreadServiceReminderMarksTheServiceTab() {
        cloud.seedDemoAccount(PHONE);
        synchronized (cloud) {
            // A type-2 message for the "Ap" device is stored before login, so it is already unread
            // when the centre opens.
            cloud.addMessage(idOf("Ap"), 2, "0", "地暖滤网需要清洗", "");
        }
        MessageCenterActivity centre = openMessageCentre(loginBySms(PHONE));
        clickText(centre, "服务提醒");
        com.flyco.tablayout.CommonTabLayout tabs = centre.findViewById(R.id.tab_layout);
        // The dot appears on the tab layout's third entry, index 2, which is the service tab.
        waitFor("the service tab's dot", () -> tabs.getMsgView(2).getVisibility() == android.view.View.VISIBLE, 10000);
    }

    @Test
    public void doNotDisturbIsSwitchedOnAndGivenAPeriod() {
        cloud.seedDemoAccount(PHONE);
        MessageCenterActivity centre = openMessageCentre(loginBySms(PHONE));
        click(centre, R.id.lin_right_zidingyi);
        MessageSettingsActivity settings = follow(centre, MessageSettingsActivity.class);
        // The default period is shown before any setting is stored, and the switch starts off.
        waitFor("the default period", () -> textOf(settings, R.id.tv_duration).equals("23:00-次日07:00"), 10000);
        Switch toggle = settings.findViewById(R.id.msg_switch);
        assertTrue(!toggle.isChecked());

        // Switching on makes the app store a dnd record for the user's uuid, and that record
        // carries state "0".
        tap(toggle);
        String uuid = cloud.user(PHONE).getString("uuid");
        waitFor("the period stored", () -> cloud.settings("dnd", uuid) != null, 10000);
        assertEquals("0", cloud.settings("dnd", uuid).getString("state"));

        click(settings, R.id.rl_duration);
        // The wheels pick a start of 22:30 and an end of 06:00. Because the end is earlier than
        // the start, the label reads the end as falling on the next day.
        turnWheels(22, 30, 6, 0);
        waitFor("the new period stored", () -> "22:30".equals(cloud.settings("dnd", uuid).getString("startTime")), 10000);
        assertEquals("06:00", cloud.settings("dnd", uuid).getString("endTime"));
        assertEquals("22:30-次日06:00", textOf(settings, R.id.tv_duration));
    }

    /**
     * Sends the notification-opened broadcast with a title, a summary and a JSON extra holding
     * routeId and device ids. setPackage limits delivery to the app's own receivers, and the short
     * idle lets the receiver run before the caller follows the started screen.
     */
    private void openPush(String extra) {
        Intent intent = new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED);
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra("title", "设备提醒");
        intent.putExtra("summary", "您的设备有新消息");
        intent.putExtra("extra", extra);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle(200);
    }

    @Test
    public void pushForADeviceOpensItsControlPage() {
        cloud.seedDemoAccount(PHONE);
        MainActivity main = loginBySms(PHONE);
        String gateway = idOf("GW06");
        String sw = idOf("Am");
        // The switch's state on the home list shows that the devices have loaded, so the push can
        // be resolved to a known device.
        waitFor("the gateway online", () -> screen(main).contains("[一路开关] [已关闭]"), 20000);
        // Route "11" with the gateway's iotId and the switch's subIotId opens that switch's
        // control page.
        openPush("{\"routeId\":\"11\",\"iotId\":\"" + gateway + "\",\"subIotId\":\"" + sw + "\"}");
        OneWaySwitchActivity control = follow(main, OneWaySwitchActivity.class);
        idle(1000);
        // The screen text is passed as the failure message so a wrong page can be seen.
        assertTrue(screen(control), screen(control).contains("一路开关"));
        // a type told by a DeviceUtils rule: the sensor's own screen
        openPush("{\"routeId\":\"11\",\"iotId\":\"" + gateway + "\",\"subIotId\":\"" + idOf("Og") + "\"}");
        follow(main, com.zenvanor.ssy.ui.activity.device.control.EnvironmentSensorActivity.class);
    }

    @Test
    public void pushOfAServiceReminderOrOfTheReminderListOpensTheDevicesReminders() {
        cloud.seedDemoAccount(PHONE);
        String heater = idOf("Ap");
        synchronized (cloud) {
            cloud.addMessage(heater, 2, "0", "地暖滤网需要清洗", "");
        }
        MainActivity main = loginBySms(PHONE);
        idle(2000);
        // Routes "3" and "4" are both expected to open the device's reminder list on the service
        // tab.
        for (String route : new String[]{"3", "4"}) {
            openPush("{\"routeId\":\"" + route + "\",\"iotId\":\"" + idOf("GW06") + "\",\"subIotId\":\"" + heater + "\"}");
            DevOperationRecordActivity reminders = follow(main, DevOperationRecordActivity.class);
            waitFor("the reminder", () -> screen(reminders).contains("地暖滤网需要清洗"), 10000);
            assertTrue(screen(reminders).contains("[服务提醒]"));
            // Each pass finishes the reminder screen, so the next push is followed from the main
            // screen again.
            reminders.finish();
        }
    }

    @Test
    public void pushForTheMineTabBringsTheAppToIt() {
        cloud.seedDemoAccount(PHONE);
        MainActivity main = loginBySms(PHONE);
        idle(2000);
        // Route "5" carries no device. returnTo brings the main screen back, and its pager must
        // then show index 2.
        openPush("{\"routeId\":\"5\"}");
        returnTo(main, main);
        assertEquals(2, ((android.support.v4.view.ViewPager) main.findViewById(R.id.tab_view_pager)).getCurrentItem());
    }

    @Test
    public void pushForAnOfflineDeviceOpensTheOfflineHelp() {
        cloud.seedDemoAccount(PHONE);
        String sw = idOf("Am");
        synchronized (cloud) {
            // The switch's state is set to "0" before login, so the app reads it as offline.
            cloud.device(sw).put("state", "0");
        }
        MainActivity main = loginBySms(PHONE);
        idle(3000);
        // For an offline device, route "11" opens the offline help page, and that page's url
        // carries the sub-device id.
        openPush("{\"routeId\":\"11\",\"iotId\":\"" + idOf("GW06") + "\",\"subIotId\":\"" + sw + "\"}");
        ReadOnlyWebActivity help = follow(main, ReadOnlyWebActivity.class);
        assertTrue(screen(help).contains("如何解决设备离线"));
        // a Zigbee switch, not a Wi-Fi device
        assertTrue(help.getIntent().getStringExtra("web_url").contains("/iot/equipment/offLine?id=" + sw));
    }
}
