package com.rallelin.mllsalesassistant;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: runs the backend stand-in, launches the manifest's launcher activity in Robolectric with the real MllApplication,
 * lets the main looper run and prints the activity reached and the texts on its screen.
 * Run by the README's start command (mvn test -Dtest=AppStart); with -Dmll.user=... -Dmll.password=... it then
 * logs in on the login screen and launches once more.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void start() {
        show("first launch", Screens.launch());
        // The second launch shows where a returning start lands with the state the first one left.
        show("next launch", Screens.launch());
        String user = System.getProperty("mll.user");
        if (user != null) {
            // The password defaults to empty when only mll.user is given.
            show("after logging in as " + user,
                    Screens.follow(LoginTest.login(user, System.getProperty("mll.password", "")), 5000));
            show("next launch", Screens.launch());
        }
    }

    static void show(String title, Activity activity) {
        System.out.println("== " + title + ": " + activity.getClass().getName());
        for (String text : Screens.texts(activity)) {
            System.out.println("   " + text);
        }
    }

    public static void main(String[] args) {
        // The exit code is 0 only when the test passed, so the start command fails when the app
        // does.
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }
}
