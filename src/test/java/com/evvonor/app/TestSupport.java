package com.evvonor.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvonor.stub.StubServer;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared test helpers: the stand-in server at the address the build's setting names, and waiting. */
public final class TestSupport {
    private static StubServer server;

    private TestSupport() {
    }

    public static synchronized String server() {
        String address = System.getProperty("evvonor.server");
        if (server == null) {
            server = StubServer.start(Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)), new File("stubs/server/data"));
        }
        return address;
    }

    /** Stores the launch config object through the server's REST API, as the real console would. */
    public static void putConfig(String result) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server() + "/1.1/classes/trx111/62738afda3842e3a5c335ea6").openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        String body = "{\"result\":" + (result == null ? "\"\"" : org.json.JSONObject.quote(result)) + "}";
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() >= 300) fail("seeding failed: " + c.getResponseCode());
    }

    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity that the given one starts, and takes it off the queue. */
    public static Intent nextStarted(Activity activity) {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Every visible, non-empty text under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
