package com.zenvanor.ssy;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: runs the app under Robolectric (the host) from LaunchActivity, through AppSession,
 * and prints each screen it reaches. mvn -q test-compile exec:exec@run-app
 */
public class AppMain {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILED: " + failure.getMessage());
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
