/*
 * Opens each switch, curtain, lock and security sensor from its Home-tab card and checks both
 * sides: what the control screen shows and the attribute the cloud stores for the device. Each
 * test starts from an account given one device, described as JSON with its type, room and name. It
 * then drives the screen through taps, a slider or a drag and waits, up to the given milliseconds,
 * for the stored attribute or the drawn state to change. A report from the device side is used to
 * check that the screen follows changes that do not come from the phone.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.device.control.BodyDetectorActivity;
import com.zenvanor.ssy.ui.activity.device.control.LockDetectActivity;
import com.zenvanor.ssy.ui.activity.device.control.SingleCurtainActivity;
import com.zenvanor.ssy.ui.activity.device.control.TwoWaySwitchActivity;
import com.zenvanor.ssy.ui.activity.device.control.WallSocketActivity;
import com.zenvanor.ssy.ui.activity.device.control.WaterDetectActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


/** E12 switches and curtain, E13 door lock, E14 security sensors: from their Home-tab cards. */
public class SwitchSensorTest extends DeviceCardTest {
    private static final String PHONE = "13800000412";

    @Test
    public void twoWaySwitchTurnsItsSecondChannelOn() throws Exception {
        MainActivity main = loginWith(PHONE, "{type:'An',room:'客厅',deviceName:'走廊开关'}");
        JSONObject dev = device(PHONE, "An");
        TwoWaySwitchActivity sw = openCard(main, "走廊开关", TwoWaySwitchActivity.class);
        // The views ending in 1 belong to the second channel and those ending in 0 to the first.
        waitFor("both channels drawn", () -> "已关闭".equals(textOf(sw, R.id.twoway_switch_status1)), 10000);
        settle(1500); // the screen's own read of the channels answers first
        // The second channel's state is stored under 2.1.1; the first channel's 1.1.1 must stay
        // "0" and its label must stay 已关闭.
        click(sw, R.id.twoway_switch_btn1);
        waitFor("channel 2 on at the device", () -> "1".equals(attr(dev, "2.1.1")), 10000);
        waitFor("channel 2 shown on", () -> "已开启".equals(textOf(sw, R.id.twoway_switch_status1)), 10000);
        // The colour drawn behind the status label must equal light_bg_on once the channel shows
        // on.
        assertEquals("the white 已开启 on the on colour", sw.getColor(R.color.light_bg_on), colourBehind(sw.findViewById(R.id.twoway_switch_status1)));
        assertEquals("0", attr(dev, "1.1.1"));
        assertEquals("已关闭", textOf(sw, R.id.twoway_switch_status0));
    }

    @Test
    public void channelRenameRefusesTheOtherChannelsNameAndStoresANewOne() throws Exception {
        MainActivity main = loginWith(PHONE, "{type:'An',room:'客厅',deviceName:'走廊开关'}");
        JSONObject dev = device(PHONE, "An");
        TwoWaySwitchActivity sw = openCard(main, "走廊开关", TwoWaySwitchActivity.class);
        // The second channel shows 开关2 once the names have loaded, so naming the first channel 开关2
        // collides with it.
        waitFor("channel names", () -> "开关2".equals(textOf(sw, R.id.twoway_switch_name1)), 10000);
        click(sw, R.id.twoway_modify_btn0);
        type(latestDialog().findViewById(R.id.input_dialog_edit), "开关2");
        tap(latestDialog().findViewById(R.id.input_dialog_confirm_btn));
        // The clash is refused on the phone with a toast; a distinct name is then entered and must
        // reach the cloud.
        assertEquals("开关名称已存在，请重新输入", ShadowToast.getTextOfLatestToast());
        click(sw, R.id.twoway_modify_btn0);
        type(latestDialog().findViewById(R.id.input_dialog_edit), "吊灯");
        tap(latestDialog().findViewById(R.id.input_dialog_confirm_btn));
        waitFor("the new name on screen", () -> "吊灯".equals(textOf(sw, R.id.twoway_switch_name0)), 10000);
        // The new name is stored on the first entry of the device's units array, which is read
        // under the cloud's lock.
        synchronized (cloud) {
            assertEquals("吊灯", dev.getJSONArray("units").getJSONObject(0).getString("deviceName"));
        }
    }

    @Test
    public void wallSocketSwitchesOn() throws Exception {
        MainActivity main = loginWith(PHONE, "{type:'50',room:'客厅',deviceName:'电视插座'}");
        JSONObject dev = device(PHONE, "50");
        WallSocketActivity socket = openCard(main, "电视插座", WallSocketActivity.class);
        // The socket's state is stored under 1.9.1; both that value and the label must change
        // after the tap.
        waitFor("the socket off", () -> "已关闭".equals(textOf(socket, R.id.socket_status_desc)), 10000);
        settle(1500);
        click(socket, R.id.socket_switch_btn);
        waitFor("the socket on", () -> "1".equals(attr(dev, "1.9.1")) && "已开启".equals(textOf(socket, R.id.socket_status_desc)), 10000);
        View words = socket.findViewById(R.id.socket_status_desc);
        waitFor("the white 已开启 on the on colour", () -> colourBehind(words) == socket.getColor(R.color.wall_socket_on), 10000);
    }

    @Test
    public void curtainGoesToThePercentLeftWhenTheFingerLifts() throws Exception {
        MainActivity main = loginWith(PHONE, "{type:'80',room:'卧室',deviceName:'卧室窗帘'}");
        JSONObject dev = device(PHONE, "80");
        SingleCurtainActivity curtain = openCard(main, "卧室窗帘", SingleCurtainActivity.class);
        // No real touch is made: the bar is set to 60 and the activity's own onStopTrackingTouch
        // is called, as a lifted finger would trigger it.
        SeekBar bar = curtain.findViewById(R.id.curtain_seekbar);
        bar.setProgress(60);
        curtain.onStopTrackingTouch(bar);
        // The curtain position is stored under 1.12.2.
        waitFor("the curtain at 60%", () -> "60".equals(attr(dev, "1.12.2")), 10000);
        settle(1000); // the curtain's own report of 60 lands first: the cloud sends it after storing the state
        // The device side reports 30 for endpoint 1, service 12 and attribute 2, which is the same
        // 1.12.2 key, and the bar must move to follow it.
        report(PHONE, dev, 1, "12", "2", "30");
        waitFor("the reported position drawn", () -> bar.getProgress() == 30, 10000);
    }

    @Test
    public void sixDigitsOnTheLockKeypadSendTheUnlockCommand() throws Exception {
        MainActivity main = loginWith(PHONE, "{type:'Bg',room:'客厅',deviceName:'入户门锁'}");
        JSONObject dev = device(PHONE, "Bg");
        // The unlock attribute starts at "0", so a later "1" can only come from the keypad.
        setAttr(dev, "1.2.1", "0");
        LockDetectActivity lock = openCard(main, "入户门锁", LockDetectActivity.class);
        View handle = lock.findViewById(R.id.slide_drag_view);
        drag(handle, handle.getWidth() / 2, handle.getHeight() / 2, 0, -200); // the panel that holds the keypad, pulled up
        // Five digits are typed and one is deleted, which leaves four dots lit.
        int[] keys = {R.id.key_btn_1, R.id.key_btn_2, R.id.key_btn_3, R.id.key_btn_4, R.id.key_btn_5};
        for (int key : keys) click(lock, key);
        click(lock, R.id.key_btn_del);
        assertEquals("a dot shown for each digit typed", 4, typedDots(lock));
        // A fifth digit still sends nothing: after a second of settling, 1.2.1 is still "0".
        click(lock, R.id.key_btn_5);
        settle(1000);
        assertEquals("five digits send nothing", "0", attr(dev, "1.2.1"));
        // The sixth digit completes the code, and the stored "1" shows the unlock command arrived.
        click(lock, R.id.key_btn_6);
        waitFor("the lock opened", () -> "1".equals(attr(dev, "1.2.1")), 10000);
    }

    @Test
    public void bodySensorShowsTheLastMotionAndALiveReport() throws Exception {
        // The account is seeded before login so that a stored motion message of type 1 is already
        // in the cloud when the sensor screen first loads.
        seed(PHONE, "{type:'02',room:'客厅'}");
        JSONObject dev = device(PHONE, "02");
        cloud.addMessage(dev.getString("subIotId"), 1, "1", "有人经过", "");
        MainActivity main = loginBySms(PHONE);
        BodyDetectorActivity sensor = openCard(main, "人体感应器", BodyDetectorActivity.class);
        // The last-motion line must end in " 有人移动", while the live label still reads 未检测到有人移动.
        waitFor("the last motion", () -> textOf(sensor, R.id.tv_state).endsWith(" 有人移动"), 10000);
        assertEquals("未检测到有人移动", textOf(sensor, R.id.detect_label));
        View rings = sensor.findViewById(R.id.detector_view);
        // The rings are drawn onto a bitmap of the view's own size. Robolectric's shadow canvas
        // records each circle, and each radius must stay under half the width so that no ring
        // spills past the square view.
        Canvas canvas = new Canvas(Bitmap.createBitmap(rings.getWidth(), rings.getHeight(), Bitmap.Config.ARGB_8888));
        rings.draw(canvas);
        for (int i = 0; i < shadowOf(canvas).getCirclePaintHistoryCount(); i++) {
            assertTrue("each quiet ring inside the square view", shadowOf(canvas).getDrawnCircle(i).radius < rings.getWidth() / 2f);
        }
        // A live report of "1" under 1.1.1 turns the label to 有人移动.
        report(PHONE, dev, 1, "1", "1", "1");
        waitFor("the live motion", () -> "有人移动".equals(textOf(sensor, R.id.detect_label)), 10000);
    }

    @Test
    public void waterSensorTurnsToLeakingWhenItReportsWater() throws Exception {
        MainActivity main = loginWith(PHONE, "{type:'06',room:'卧室',deviceName:'卫生间水浸'}");
        JSONObject dev = device(PHONE, "06");
        WaterDetectActivity sensor = openCard(main, "卫生间水浸", WaterDetectActivity.class);
        waitFor("the normal state", () -> "正常".equals(textOf(sensor, R.id.water_status_desc)), 10000);
        // The leak arrives as "1" under attribute 1.8.1, and the label changes from 正常 to 漏水了.
        report(PHONE, dev, 1, "8", "1", "1");
        waitFor("the leak shown", () -> "漏水了".equals(textOf(sensor, R.id.water_status_desc)), 10000);
    }

    /** The password dots that show as typed: drawn (a size, and a background with a selected look) and selected. */
    private static int typedDots(LockDetectActivity lock) {
        int n = 0;
        for (int id : new int[]{R.id.lock_pwd_0, R.id.lock_pwd_1, R.id.lock_pwd_2, R.id.lock_pwd_3, R.id.lock_pwd_4, R.id.lock_pwd_5}) {
            View dot = lock.findViewById(id);
            // With six dots, the count runs from 0 to 6; a dot that is selected but has no size or
            // no stateful background is not counted.
            if (dot.isSelected() && dot.getWidth() > 0 && dot.getHeight() > 0 && dot.getBackground() != null && dot.getBackground().isStateful()) n++;
        }
        return n;
    }

    /**
     * The view is cast to TextView, so passing any other kind of view throws ClassCastException.
     */
    private static void type(android.view.View edit, String text) {
        ((TextView) edit).setText(text);
    }
}
