package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;

import android.app.Activity;
import android.app.Dialog;

import com.zenvanor.ssy.ui.activity.LaunchActivity;
import com.zenvanor.ssy.ui.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One run of the app for AppMain (not picked up by surefire: its name doesn't end in Test). */
@RunWith(RobolectricTestRunner.class)
public class AppSession {
    @Test
    public void run() {
        LaunchActivity launch = start(LaunchActivity.class);
        System.out.println(screen(launch));
        Dialog consent = latestDialog();
        consent.findViewById(R.id.tv_agree).performClick();
        idle(500);
        System.out.println(screen(launch));
        launch.findViewById(R.id.tv_skip_guide).performClick();
        Activity register = follow(launch, RegisterActivity.class);
        System.out.println(screen(register));
    }
}
