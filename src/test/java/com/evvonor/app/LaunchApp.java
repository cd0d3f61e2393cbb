/*
 * Manual run rather than an assertion test. It builds the launcher screen and pumps the main
 * looper until a dialog appears, another screen is started, or ten seconds pass. It then prints
 * the screen name, the texts of any dialog that is showing, and the next started intent.
 */
package com.evvonor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.evvonor.app.ui.main.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app from its launcher screen (README: "Start the app") and prints what is on screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        TestSupport.server();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        long end = System.currentTimeMillis() + 10_000;
        // Polling with short sleeps gives work running off the main thread time to post back; idle
        // alone runs only what is already queued.
        while (ShadowDialog.getLatestDialog() == null && shadowOf(welcome).getNextStartedActivity() == null
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Screen: " + welcome.getClass().getSimpleName());
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + TestSupport.texts(dialog.getWindow().getDecorView()));
        }
        System.out.println("Next screen: " + shadowOf(welcome).peekNextStartedActivity());
    }
}
