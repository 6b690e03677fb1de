package com.zenvanor.ssy;

import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One run of the app for AppMain (not picked up by surefire: its name doesn't end in Test). */
@RunWith(RobolectricTestRunner.class)
public class AppSession {
    @Test
    public void run() {
        try {
            Class.forName("com.zenvanor.ssy.ui.activity.LaunchActivity");
        } catch (ClassNotFoundException e) {
            fail("LaunchActivity is not in the build yet");
        }
    }
}
