/*
 * Robolectric tests for the My tab of MainActivity, the login and settings screens it opens, and
 * two detail screens that are fed a JSON bean. setUp starts the local server and stores one user
 * record with a known mobile number and password. The preferences token decides whether the tab
 * treats the user as logged in. myTab builds MainActivity, switches to the My tab and keeps that
 * fragment's view in the static field `my`, so it must run before the helpers are used on
 * MainActivity. click, popup and reshow run the main looper afterwards so that posted work
 * finishes before the assertions.
 */
package com.evvonor.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvonor.app.app.App;
import com.evvonor.app.model.bean.local.CgBean;
import com.evvonor.app.model.bean.local.GetDiscernResultResponse;
import com.evvonor.app.model.bean.response.UserInfoResponBean;
import com.evvonor.app.model.prefs.ImplPreferencesHelper;
import com.evvonor.app.ui.login.activity.LoginMainActivity;
import com.evvonor.app.ui.main.activity.HuacaoDetailsActivity;
import com.evvonor.app.ui.main.activity.JiaoliuDetailsActivity;
import com.evvonor.app.ui.main.activity.MainActivity;
import com.evvonor.app.ui.my.activity.SettingActivity;
import com.evvonor.app.ui.my.fragment.MyFragment;
import com.evvonor.app.web.MyWebviewActivity;
import com.google.gson.Gson;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    private ActivityController<MainActivity> main;
    private ImplPreferencesHelper prefs;
    /**
     * Each myTab call replaces this view, and find uses it for every MainActivity, so it always
     * points at the fragment from the latest myTab.
     */
    private static View my;

    @Before
    public void setUp() {
        TestSupport.server();
        // This is the same preferences helper the app uses, so tests can read and write the login
        // token directly.
        prefs = App.getAppComponent().preferencesHelper();
        UserInfoResponBean u = new UserInfoResponBean();
        u.setMobile("18888888888");
        u.setPassword("123456");
        // The login screen checks input against this stored record, which is why only the password
        // "123456" is accepted in loggedOutTabAndLogin.
        App.getAppComponent().realmHelper().insertUserInfoResponBean(u);
    }

    @After
    public void tearDown() {
        // Glide keeps a process-wide singleton, and tearDown resets it so the next test's fresh
        // application does not reuse it.
        Glide.tearDown();
    }

    private static void idle(long ms) {
        // idleFor advances the paused main looper's clock by ms and runs every task that falls
        // due, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private MainActivity myTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.ll_main_tab_my).performClick();
        // The fragment is looked up by its class name as the tag, so this relies on the tab switch
        // adding it under that tag within the 400 ms just run.
        idle(400);
        my = main.get().getSupportFragmentManager().findFragmentByTag(MyFragment.class.getName()).getView();
        return main.get();
    }

    private void reshow() {
        // Pausing and resuming replays onResume, so the My tab shows nickname and token changes
        // made on other screens.
        main.pause().resume();
        idle(400);
    }

    private static View find(Activity a, int id) {
        // Ids such as layout_setting live in the My fragment, so MainActivity lookups go to its
        // view and other activities are searched directly.
        return a instanceof MainActivity ? my.findViewById(id) : a.findViewById(id);
    }

    private static TextView tv(Activity a, int id) {
        return (TextView) find(a, id);
    }

    private static Intent click(Activity a, int id) {
        find(a, id).performClick();
        idle(10);
        // getNextStartedActivity removes the intent from the shadow queue, and it is null when the
        // click started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return tv(a, id).getText().toString();
    }

    private static View popup() {
        idle(10);
        // The short idle lets a popup shown from a posted task appear before the application's
        // latest popup is read.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void is(Class<?> c, Intent i) {
        // Only the target class name is compared; extras are checked by the callers.
        assertEquals(c.getName(), i.getComponent().getClassName());
    }

    private static <T extends Activity> T open(Class<T> c, Intent i) {
        is(c, i);
        // setup drives create, start, resume and visible, so the screen is interactive on return.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static <T extends Activity> T extra(Class<T> c, String json, Class<? extends Serializable> type) {
        // Gson's fromJson reads leniently, so the single-quoted JSON in the tests parses into the
        // bean sent under the "text" extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c).putExtra("text", new Gson().fromJson(json, type));
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static void login(Activity a, String mobile, String password) {
        tv(a, R.id.et_mobile).setText(mobile);
        tv(a, R.id.et_password).setText(password);
        // The intent click returns is ignored; results show up as toasts, the stored token and
        // whether the screen finishes.
        click(a, R.id.btn_login);
    }

    @Test // logged out, gated entries open login; login checks the local store
    public void loggedOutTabAndLogin() {
        MainActivity m = myTab();
        // With no token set, the settings entry starts the login screen, and this intent is reused
        // to open it.
        Intent i = click(m, R.id.layout_setting);
        is(LoginMainActivity.class, click(m, R.id.layout_yjfk));
        ((RecyclerView) my.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        is(LoginMainActivity.class, shadowOf(m).getNextStartedActivity());
        Activity l = open(LoginMainActivity.class, i);
        // Three attempts cover the checks: an empty password is rejected before lookup, a wrong
        // one leaves the token empty and the screen open, and the right one stores the mobile as
        // the token and finishes.
        login(l, "18888888888", "");
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        login(l, "18888888888", "654321");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs.getToken());
        assertFalse(l.isFinishing());
        login(l, "18888888888", "123456");
        assertEquals("18888888888", prefs.getToken());
        assertTrue(l.isFinishing());
    }

    @Test // nickname and avatar saved and shown on return; logout clears the token
    public void settingsSaveAndLogout() throws Exception {
        // Setting the token to the mobile number matches what a successful login stores, so the
        // tab opens as logged in.
        prefs.setToken("18888888888");
        MainActivity m = myTab();
        SettingActivity s = open(SettingActivity.class, click(m, R.id.layout_setting));
        tv(s, R.id.et_nickname).setText("小花");
        File png = new File(s.getFilesDir(), "head.png");
        // A few bytes are enough because the test checks only where the file ends up.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        click(s, R.id.iv_head);
        // The picker started for a result is answered with the file's URI, as if the user had
        // chosen it.
        shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        click(s, R.id.btn_save);
        assertTrue(s.isFinishing());
        String head = App.getAppComponent().realmHelper().getUserInfoByMobile("18888888888").getHeadimg();
        // The saved avatar path points into the cache directory under the same name, so the
        // settings screen copies the chosen file there before storing the path.
        assertEquals(new File(s.getCacheDir(), "head.png").getPath(), head);
        assertTrue(new File(head).exists());
        reshow();
        assertEquals("小花", text(m, R.id.tv_nickname));
        // Reopening settings checks that the nickname field is prefilled from the stored record.
        s = open(SettingActivity.class, click(m, R.id.layout_setting));
        assertEquals("小花", text(s, R.id.et_nickname));
        click(s, R.id.btn_logout);
        assertEquals("", prefs.getToken());
        reshow();
        // Once the token is cleared, the tab falls back to its placeholder nickname.
        assertEquals("请设置昵称", text(m, R.id.tv_nickname));
    }

    @Test // contact popup, agreement pages, revoking consent exits
    public void contactLinksAndRevoke() {
        // Consent starts as accepted so that revoking can be seen turning it to false.
        prefs.setIsAccepAgreement(true);
        MainActivity m = myTab();
        click(m, R.id.layout_lxwm);
        assertTrue(TestSupport.texts(popup()).contains("客服邮箱 support@app.example"));
        Intent i = click(m, R.id.layout_yhxy);
        is(MyWebviewActivity.class, i);
        // The user agreement is loaded from the app's assets instead of the network.
        assertEquals("file:///android_asset/Agreement.html", i.getStringExtra("url"));
        assertEquals("https://docs.example/doc/privacy-policy", click(m, R.id.layout_about_us).getStringExtra("url"));
        click(m, R.id.layout_cxyhxieyi);
        // Confirming in the first popup revokes consent at once, but the activity finishes only
        // after the second popup is confirmed.
        popup().findViewById(R.id.tv_sure).performClick();
        assertFalse(prefs.getIsAccepAgreement());
        View tip = popup();
        assertTrue(TestSupport.texts(tip).contains("您已撤销同意隐私政策，现在将退出APP!"));
        assertFalse(m.isFinishing());
        tip.findViewById(R.id.tv_sure).performClick();
        assertTrue(m.isFinishing());
    }

    @Test // detail card with a baike image, else the result list
    public void recognitionDetails() {
        Activity a = extra(HuacaoDetailsActivity.class, "{'result':[{'name':'玫瑰','score':0.8734,"
                + "'baike_info':{'image_url':'file:///none.png','description':'蔷薇科'}}]}", GetDiscernResultResponse.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_root).getVisibility());
        // The score is shown as a percentage with two decimals, so 0.8734 becomes 87.34%.
        assertEquals("相似度87.34%", text(a, R.id.tv_xiangsidu));
        assertEquals("玫瑰", text(a, R.id.tv_name));
        assertEquals("蔷薇科", text(a, R.id.tv_content));
        // Here the first result has no baike_info, so the card is hidden and both results are
        // listed instead.
        a = extra(HuacaoDetailsActivity.class, "{'result':[{'name':'玫瑰','score':0.5},{'name':'月季','baike_info':{}}]}",
                GetDiscernResultResponse.class);
        assertEquals(View.GONE, a.findViewById(R.id.layout_root).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_root2).getVisibility());
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test // event name, time span and HTML introduction as text
    public void eventDetails() {
        Activity a = extra(JiaoliuDetailsActivity.class, "{'groupChatName':'花展','beginTime':'5月1日','endTime':'5月7日',"
                + "'exhibition_introduction':'<p>春季<b>花卉</b>展</p>','groupChatImg':'file:///none.png'}", CgBean.class);
        assertEquals("花展", text(a, R.id.tv_mytitle));
        // The begin and end times are joined with a dash after the prefix.
        assertEquals("活动时间：5月1日-5月7日", text(a, R.id.tv_time));
        // Tags are stripped by rendering the HTML, and trim drops the trailing line breaks that
        // the paragraph adds.
        assertEquals("春季花卉展", text(a, R.id.tv_content).trim());
    }
}
