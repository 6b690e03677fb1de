/*
 * Covers the path from launch to the Home tab. One test seeds the demo account, sets the sensor's
 * temperature in the cloud's record and logs in by SMS. It then waits for the sensor card to show
 * that value and checks the room tabs. The other test types a wrong SMS code and expects the
 * cloud's error toast while the register screen stays open.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The app's spine: LaunchActivity, SMS-code login, and the Home tab showing live device state. */
public class SpineTest extends CloudTest {
    private static final String PHONE = "13800000001";

    @Test
    public void smsLoginReachesHomeTabWithTheSimulatedDevicesState() {
        cloud.seedDemoAccount(PHONE);
        String uuid = cloud.user(PHONE).getString("uuid");
        // Device records are changed while holding the cloud object's monitor, the same lock the
        // tests take when they read those records.
        synchronized (cloud) {
            for (JSONObject device : cloud.devicesOf(uuid)) {
                if ("Og".equals(device.getString("type"))) {
                    // the sensor's temperature, as the simulated device will report it over MQTT
                    device.getJSONObject("attrs").put("2.10.1", "19.5");
                }
            }
        }
        MainActivity main = loginBySms(PHONE);
        assertEquals(uuid, IApplication.getUUID());
        waitFor("the sensor card with its reported state",
                () -> screen(main).contains("[环境检测仪] [19.5℃ | 48% | 30μg/m³]"), 20000);
        assertTrue(screen(main).contains("[全部] [客厅] [卧室]"));
    }

    @Test
    public void wrongSmsCodeIsAnsweredWithTheCloudsMessage() {
        RegisterActivity register = launchToRegister();
        String code = requestSmsCode(register, PHONE);
        // Whatever code the cloud issued, the typed one differs from it: 000000, or 111111 when
        // the real code happens to be 000000.
        type(register, R.id.input_verify_code, code.equals("000000") ? "111111" : "000000");
        ((CheckBox) register.findViewById(R.id.select_check_btn)).setChecked(true);
        click(register, R.id.register_btn);
        waitFor("the error toast", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(!register.isFinishing());
    }
}
