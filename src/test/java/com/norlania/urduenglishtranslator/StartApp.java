/*
 * Runs StartSession as a command-line program, prints each failure's stack trace, and exits with 0
 * on success or 1 otherwise so the shell gets the result.
 */
package com.norlania.urduenglishtranslator;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric: mvn -q test-compile exec:exec@start
 */
public class StartApp {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
