/*
 * Robolectric tests of the launch flow against the server at TestSupport.server(). The config
 * served to the launcher decides between the agreement dialog, a browser or in-app page, and the
 * update screen; feedback is checked by reading the server's Feedback class. Helpers build
 * WelcomeActivity, wait for a new dialog, and take the next started intent with an optional class
 * check. State carries across steps inside a test, such as the accepted agreement and the field w,
 * which holds the launcher most recently built by start.
 */
package com.evvonor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.evvonor.app.app.App;
import com.evvonor.app.ui.main.activity.MainActivity;
import com.evvonor.app.ui.main.activity.WelcomeActivity;
import com.evvonor.app.ui.my.activity.FeedbackActivity;
import com.evvonor.app.ui.my.activity.MupdateActivity;
import com.evvonor.app.utils.PermissionUtil;
import com.evvonor.app.web.MyWebviewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Target address placed in each test config as wapUrl; started intents are compared against
     * it.
     */
    private final String url = TestSupport.server() + "/wap";
    private WelcomeActivity w;

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * Plain HTTP call to the test server that returns the body as UTF-8 text; it reads
     * getInputStream, so an error status throws instead of returning.
     */
    private static String http(String method, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestSupport.server() + path).openConnection();
        c.setRequestMethod(method);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private String cfg(String key) {
        // Produces a template in which the chosen key gets a %s value for String.format; for
        // example, cfg("isWap") formatted with "2" gives {"isWap":"2","wapUrl":"<url>"}.
        return "{\"" + key + "\":\"%s\",\"wapUrl\":\"" + url + "\"}";
    }

    private static Intent next(Activity a, Class<?> to) {
        Intent i = TestSupport.nextStarted(a);
        // A null class skips the component check, for implicit ACTION_VIEW intents that name no
        // component.
        if (to != null) assertEquals(to.getName(), i.getComponent().getClassName());
        return i;
    }

    private WelcomeActivity start() {
        return w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    private Dialog launchToDialog() {
        // Remembers the latest dialog so that the wait below ends only when a different dialog has
        // been shown.
        Dialog before = ShadowDialog.getLatestDialog();
        start();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** No config (query fails) → agreement dialog: links, BACK, 不同意, 同意, accepted later. */
    @Test
    public void agreementDialogThenMain() throws Exception {
        // Removes the stored config object on the server, so this launch has none to read.
        http("DELETE", "/1.1/classes/trx111/62738afda3842e3a5c335ea6");
        Dialog d = launchToDialog();
        // After a full BACK press, down then up, the dialog must still be showing.
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(d.isShowing());
        d.findViewById(R.id.tv_user_agreement).performClick();
        // The agreement link opens the bundled asset page and the privacy link an external
        // address, both in MyWebviewActivity.
        assertEquals("file:///android_asset/Agreement.html", next(w, MyWebviewActivity.class).getStringExtra("url"));
        d.findViewById(R.id.tv_privacy).performClick();
        assertEquals("https://privacy.example/policy", next(w, MyWebviewActivity.class).getStringExtra("url"));
        d.findViewById(R.id.btn_no).performClick();
        assertTrue(w.isFinishing());

        // Second launch: accepting stores the agreement flag and leaves a stored user whose
        // password is read back below, then moves on to MainActivity and finishes the launcher.
        d = launchToDialog();
        d.findViewById(R.id.btn_yes).performClick();
        assertTrue(App.getAppComponent().preferencesHelper().getIsAccepAgreement());
        assertEquals("123456", App.getAppComponent().realmHelper().getUserInfoByMobile("18888888888").getPassword());
        Intent main = next(w, MainActivity.class);
        assertTrue(w.isFinishing());

        // A third launch goes straight to MainActivity with no new dialog, because the agreement
        // flag is already set.
        next(start(), MainActivity.class);
        assertSame(d, ShadowDialog.getLatestDialog());
        // The intent from the accepted launch starts MainActivity, which opens on the home tab
        // with that label in the selected colour.
        MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(ContextCompat.getColor(m, R.color.tab_color_select), ((TextView) m.findViewById(R.id.tv_main_tab_home)).getCurrentTextColor());
    }

    /** isWap 2 → browser; back from background re-queries (isWap 1 → web page); bad/empty → dialog. */
    @Test
    public void remoteConfigWebBranchesAndFallbacks() throws Exception {
        TestSupport.putConfig(String.format(cfg("isWap"), "2"));
        ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent view = next(c.get(), null);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());

        TestSupport.putConfig(String.format(cfg("isWap"), "1"));
        // Cycling the same instance through stop and restart is what triggers the second read of
        // the config.
        c.pause().stop().restart().resume();
        Intent web = next(c.get(), MyWebviewActivity.class);
        assertEquals(url, web.getStringExtra("url"));
        MyWebviewActivity page = Robolectric.buildActivity(MyWebviewActivity.class, web).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        // Each broken config needs its own launch, and launchToDialog waits for a dialog different
        // from the previous one.
        for (String config : new String[]{"{\"isWap\":", ""}) {
            TestSupport.putConfig(config);
            launchToDialog();
        }
    }

    /** isUpdate 1: storage denied → toast + dialog; granted → MupdateActivity → 立即更新 opens wapUrl. */
    @Test
    public void updateConfigNeedsStorageThenOpensUpdate() throws Exception {
        String config = String.format(cfg("isUpdate"), "1");
        TestSupport.putConfig(config);
        Dialog before = ShadowDialog.getLatestDialog();
        start();
        // The launcher requests storage through the result registry, which Robolectric records as
        // a permission request that the test then answers by hand.
        TestSupport.idleUntil(() -> shadowOf(w).getLastRequestedPermission() != null);
        PermissionsRequest r = shadowOf(w).getLastRequestedPermission();
        int[] denied = new int[r.requestedPermissions.length];
        // Every requested permission is denied, so the result map contains false and
        // PermissionUtil's listener takes the denied branch.
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        w.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, denied);
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        assertEquals("请设置存储权限", ShadowToast.getTextOfLatestToast());

        // With the storage permissions already held, PermissionUtil calls permissionGranted at
        // once and there is no request to answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.scan_permissions);
        Intent up = next(start(), MupdateActivity.class);
        // The whole config string travels to the update screen as the result extra, which
        // MupdateActivity parses for wapUrl.
        assertEquals(config, up.getStringExtra("result"));
        assertTrue(w.isFinishing());
        MupdateActivity m = Robolectric.buildActivity(MupdateActivity.class, up).setup().get();
        assertTrue(TestSupport.texts(m.getWindow().getDecorView()).contains("发现新版本"));
        m.findViewById(R.id.btn_update).performClick();
        Intent view = next(m, null);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }

    /** Empty text → toast, nothing saved; text → Feedback object on the server, 提交成功, finish. */
    @Test
    public void feedbackSavesOnlyTypedText() throws Exception {
        // Counts the Feedback objects that already exist, since the server may hold entries from
        // earlier runs.
        int before = new JSONObject(http("GET", "/1.1/classes/Feedback")).getJSONArray("results").length();
        FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        f.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // nanoTime makes the text unique, so the later contains check finds this run's entry.
        String text = "花期太短 " + System.nanoTime();
        ((EditText) f.findViewById(R.id.et_content)).setText(text);
        f.findViewById(R.id.btn_submit).performClick();
        // Waits for the screen to finish before checking the toast and the server list.
        TestSupport.idleUntil(f::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String list = http("GET", "/1.1/classes/Feedback");
        assertEquals(before + 1, new JSONObject(list).getJSONArray("results").length());
        assertTrue(list.contains(text));
    }
}
