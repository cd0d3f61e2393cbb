/*
 * Robolectric tests of the main screen and the asset-driven lists. They tap tabs and home entries,
 * check which fragment is visible and which label is coloured, and compare list contents with the
 * JSON files under src/main/assets. Detail checks read the CgBean in the text extra of the started
 * intent, then build NewsDetailsActivity from that same intent. Glide is torn down after each
 * test.
 */
package com.evvonor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvonor.app.model.bean.local.CgBean;
import com.evvonor.app.ui.main.activity.*;
import com.evvonor.app.ui.main.fragment.HotFragment;
import com.evvonor.app.ui.main.fragment.NewHomeFragment;
import com.evvonor.app.ui.my.fragment.MyFragment;
import com.stx.xhb.androidx.XBanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    /**
     * Tab containers and their labels share indices 0 to 3: home, mail, jianshen, my.
     */
    private static final int[] TABS = {R.id.ll_main_tab_home, R.id.ll_main_tab_mail, R.id.ll_main_tab_jianshen, R.id.ll_main_tab_my};
    private static final int[] LABELS = {R.id.tv_main_tab_home, R.id.tv_main_tab_mail, R.id.tv_main_tab_jianshen, R.id.tv_main_tab_my};

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JSONArray asset(String name) throws Exception {
        // Reads the asset straight from the source tree, so the path is relative to the directory
        // the tests run in.
        return new JSONArray(new String(Files.readAllBytes(Paths.get("src/main/assets", name)), StandardCharsets.UTF_8));
    }

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Fragment frag(MainActivity m, Class<?> c) {
        // Fragments are looked up by a tag equal to their class name, so the screen must add them
        // under that tag.
        return m.getSupportFragmentManager().findFragmentByTag(c.getName());
    }

    private static void assertTab(MainActivity m, int tab) {
        // Expected visible fragment for each tab index; tabs 2 and 3 both map to MyFragment.
        Class<?>[] shown = {NewHomeFragment.class, HotFragment.class, MyFragment.class, MyFragment.class};
        // Hidden must be true for every class except the one expected for this tab; for example,
        // tab 1 needs NewHomeFragment and MyFragment hidden and HotFragment shown.
        for (Class<?> c : shown) assertEquals(c.getSimpleName(), c != shown[tab], frag(m, c).isHidden());
        for (int i = 0; i < 4; i++) {
            // Only the label at the tab index uses the selected colour; the other three must show
            // the normal colour.
            int colour = ContextCompat.getColor(m, i == tab ? R.color.tab_color_select : R.color.tab_color_normal);
            assertEquals("tab " + i, colour, ((TextView) m.findViewById(LABELS[i])).getCurrentTextColor());
        }
    }

    private static CgBean entry(Intent i, Class<?> c) {
        assertEquals(c.getName(), i.getComponent().getClassName());
        return (CgBean) i.getSerializableExtra("text");
    }

    /** Taps row/page `v`, checks the details intent carries entry `o`, returns that intent. */
    private static Intent opensDetails(Activity a, View v, JSONObject o) throws Exception {
        v.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        CgBean b = entry(i, NewsDetailsActivity.class);
        assertEquals(o.getString("title"), b.getName());
        // The expected time is the entry's date field, or its time field when date is absent, or
        // an empty string when both are missing.
        assertEquals(o.optString("date", o.optString("time")), b.getTime());
        return i;
    }

    // Tabs show their fragment and recolour the bar; to2(); BACK twice within 2 s exits.
    @Test
    public void tabsSwitchAndBackExits() throws Exception {
        MainActivity m = main();
        assertTab(m, 0);
        // The sequence covers repeating a tab, returning to an earlier one, and each of the four
        // tabs.
        for (int tab : new int[] {1, 1, 2, 3, 2, 0, 3, 0}) {
            m.findViewById(TABS[tab]).performClick();
            idle();
            assertTab(m, tab);
        }
        // to2 switches in code to the tab at index 1.
        m.to2();
        assertTab(m, 1);
        m.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Waiting more than two seconds makes the next BACK count as a new first press, so it
        // shows the toast again and does not exit.
        Thread.sleep(2100);
        m.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(m.isFinishing());
        // This press comes within the window after the previous one, so the activity finishes.
        m.onBackPressed();
        assertTrue(m.isFinishing());
    }

    // Each home-tab entry opens its screen; layout_toke switches to the hot tab.
    @Test
    public void homeTabOpensScreens() {
        MainActivity m = main();
        View home = frag(m, NewHomeFragment.class).getView();
        // ids and to are parallel arrays: each clicked view must start the class at the same
        // index.
        int[] ids = {R.id.iv_huayudaquan, R.id.iv_yanghujiqiao, R.id.iv_msg, R.id.tv_more_tuijian, R.id.iv_fanzhan_more, R.id.banner};
        Class<?>[] to = {HuayudaquanActivity.class, YanghuajiqiaoActivity.class, MyRuleActivity.class,
                ZhongbiJiangtangActivity.class, ZhongbiRuipingActivity2.class, JianshenkuActivity.class};
        for (int k = 0; k < ids.length; k++) {
            home.findViewById(ids[k]).performClick();
            idle();
            Intent i = shadowOf(m).getNextStartedActivity();
            assertEquals(to[k].getName(), i.getComponent().getClassName());
            // Only index 4, the iv_fanzhan_more entry, carries extras: title 古币发展 and an empty
            // key; the other entries carry none.
            assertEquals(k == 4 ? "古币发展" : null, i.getStringExtra("title"));
            assertEquals(k == 4 ? "" : null, i.getStringExtra("key"));
        }
        home.findViewById(R.id.layout_toke).performClick();
        idle();
        assertTab(m, 1);
    }

    private static RecyclerView listOpensDetails(Class<? extends Activity> c, String file) throws Exception {
        Activity a = Robolectric.buildActivity(c).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        JSONArray arr = asset(file);
        // The adapter must hold one item for each entry in the asset array.
        assertEquals(arr.length(), rv.getAdapter().getItemCount());
        assertTrue(TestSupport.texts(rv.getChildAt(1)).contains(arr.getJSONObject(1).getString("title")));
        JSONObject o = arr.getJSONObject(1);
        // Taps the second row, builds the details screen from the intent it started, and checks
        // title, time and desc against asset entry 1.
        Activity d = Robolectric.buildActivity(NewsDetailsActivity.class, opensDetails(a, rv.getChildAt(1), o)).setup().get();
        assertEquals(o.getString("title"), ((TextView) d.findViewById(R.id.tv_mytitle)).getText().toString());
        assertEquals(o.optString("date", o.optString("time")), ((TextView) d.findViewById(R.id.tv_time)).getText().toString());
        // A missing desc is expected to show as empty text.
        assertEquals(o.optString("desc"), ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        return rv;
    }

    // Flower grid, care tips, coin articles list their asset; a tap shows the entry's details.
    @Test
    public void assetListsOpenDetails() throws Exception {
        RecyclerView grid = listOpensDetails(HuayudaquanActivity.class, "flower.json");
        // Only the flower grid is checked for two columns; the other two lists are returned
        // unchecked.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        listOpensDetails(YanghuajiqiaoActivity.class, "plant.json");
        listOpensDetails(ZhongbiJiangtangActivity.class, "c5.json");
    }

    // Hot tab lists: first three flower.json entries in the banner, the rest in the list; taps open details.
    @Test
    public void hotTabBannerAndList() throws Exception {
        MainActivity m = main();
        m.findViewById(R.id.ll_main_tab_mail).performClick();
        idle();
        View hot = frag(m, HotFragment.class).getView();
        XBanner banner = hot.findViewById(R.id.xbanner);
        RecyclerView rv = hot.findViewById(R.id.recyclerView);
        JSONArray arr = asset("flower.json");
        // The banner holds the first three entries and the list holds the rest, so list row 1
        // corresponds to asset index 3 + 1 = 4.
        assertEquals(3, banner.getRealCount());
        assertEquals(arr.length() - 3, rv.getAdapter().getItemCount());
        opensDetails(m, rv.getChildAt(1), arr.getJSONObject(4));
        // The banner's second pager child is expected to open asset entry 1.
        opensDetails(m, banner.getViewPager().getChildAt(1), arr.getJSONObject(1));
    }

    // The title picks the exercise asset; none means head, an unknown part an empty list.
    @Test
    public void exerciseVideosByPart() throws Exception {
        // Each case pairs a title extra with its expected asset: 腿部 gives legSport.json, no title
        // gives heardSport.json, and 背部 gives no asset, meaning an empty list.
        String[][] cases = {{"腿部", "legSport.json"}, {null, "heardSport.json"}, {"背部", null}};
        for (String[] c : cases) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), JianshenkuActivity.class).putExtra("title", c[0]);
            RecyclerView rv = Robolectric.buildActivity(JianshenkuActivity.class, i).setup().get().findViewById(R.id.recyclerView);
            // A null asset name stands for an empty JSONArray, so the count check expects zero
            // items.
            JSONArray arr = c[1] == null ? new JSONArray() : asset(c[1]);
            assertEquals(c[1], arr.length(), rv.getAdapter().getItemCount());
            // Only rows the RecyclerView has laid out are checked, in order, against the asset
            // entries.
            for (int k = 0; k < rv.getChildCount(); k++) {
                assertTrue(TestSupport.texts(rv.getChildAt(k)).contains(arr.getJSONObject(k).getString("title")));
            }
        }
    }

    // The messages page is titled 消息.
    @Test
    public void messagesPageTitle() {
        Activity a = Robolectric.buildActivity(MyRuleActivity.class).setup().get();
        assertEquals("消息", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
    }
}
