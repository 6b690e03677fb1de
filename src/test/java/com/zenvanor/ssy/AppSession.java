package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;

import android.widget.CheckBox;

import com.zenvanor.ssy.ui.activity.LaunchActivity;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.RegisterActivity;

import org.junit.Test;

/**
 * One run of the app for AppMain (not picked up by surefire: its name doesn't end in Test): the cloud
 * stand-in with a demo account (ssy.cloud.state may name a state file with more), then the app from
 * LaunchActivity to an SMS-code login and the Home tab, printing each screen it reaches.
 */
public class AppSession extends CloudTest {
    @Test
    public void run() {
        String phone = System.getProperty("app.phone", "13800000000");
        cloud.seedDemoAccount(phone);
        LaunchActivity launch = start(LaunchActivity.class);
        System.out.println(screen(launch));
        System.out.println("  consent:" + texts(latestDialog().getWindow().getDecorView()));
        tap(latestDialog().findViewById(R.id.tv_agree));
        idle(500);
        System.out.println(screen(launch));
        tap(launch.findViewById(R.id.tv_skip_guide));
        RegisterActivity register = follow(launch, RegisterActivity.class);
        System.out.println(screen(register));
        String code = requestSmsCode(register, phone);
        type(register, R.id.input_verify_code, code);
        ((CheckBox) register.findViewById(R.id.select_check_btn)).setChecked(true);
        System.out.println(screen(register));
        click(register, R.id.register_btn);
        MainActivity main = follow(register, MainActivity.class);
        idle(3000);
        System.out.println(screen(main));
        idle(5000);
        System.out.println(screen(main));
    }
}
