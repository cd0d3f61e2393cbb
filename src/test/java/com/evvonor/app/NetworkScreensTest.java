/*
 * Robolectric tests for screens that load from the local server: photo recognition on the hot tab,
 * paged image search lists, and the antique list with its details. start makes sure the server is
 * running before an activity is built. shown polls until a list holds the expected rows and no
 * refresh is running, then lays the list out so its children exist. offline swaps OkGo's HTTP
 * client for one that fails every request, waits for the error toast and puts the original client
 * back. Responses arrive off the main thread, so waits poll the main looper instead of idling it
 * once.
 */
package com.evvonor.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvonor.app.model.bean.local.GuwanBean;
import com.evvonor.app.ui.main.activity.*;
import com.evvonor.app.ui.main.fragment.HotFragment;
import com.evvonor.app.utils.LoadingDialogUtils;
import com.google.gson.Gson;
import com.kevin.photo_browse.PhotoBrowseActivity;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NetworkScreensTest {
    /**
     * Picked images go into a per-test folder that is deleted afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        // Closes any loading dialog a test leaves open so it does not carry into the next test.
        LoadingDialogUtils.dismissDialog_ios();
        Glide.tearDown();
    }

    private static void idle() {
        // idle runs only the tasks due now; the clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> c, Intent i) {
        // The server is started once per JVM, and calling it first means requests made in onCreate
        // find it.
        TestSupport.server();
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    private static RecyclerView shown(Activity a, int n) {
        RecyclerView rv = list(a);
        // Waiting on both conditions keeps the next refresh or load-more from being issued while
        // one is still in flight.
        TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == n && !((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).isRefreshing());
        // Without a layout pass the RecyclerView has no child views, and the getChildAt calls in
        // the tests would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** Runs `gesture` while the network is down and waits for its error toast. */
    private static void offline(Runnable gesture) {
        // The current client is kept so it can be restored once the failure has been seen.
        OkHttpClient up = OkGo.getInstance().getOkHttpClient();
        // The interceptor throws before any request leaves the process, so every call fails with
        // an IOException.
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder().addInterceptor(c -> {
            throw new IOException("server down");
        }).build());
        // Counting toasts beforehand lets the wait detect a new toast even when its text matches
        // an earlier one.
        int toasts = ShadowToast.shownToastCount();
        gesture.run();
        TestSupport.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        OkGo.getInstance().setOkHttpClient(up);
    }

    private Intent pick(Activity main, HotFragment hot, String name) throws Exception {
        // Advancing two seconds of looper time lets the screen's delayed work run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        hot.getView().findViewById(R.id.layout_take_photo).performClick();
        idle();
        // Choosing the album option starts the image picker from the main activity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
        File f = new File(tmp.getRoot(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 4x4 PNG is written under the given name; the two calls differ only in file name,
            // and the expected search key follows from it.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker intent is answered with the file's URI, which starts the upload and
        // recognition.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // nextStarted polls because the search screen starts only after the network round trips
        // finish.
        return TestSupport.nextStarted(main);
    }

    // 拍照 → album pick → upload → recognition → image search with the keyword, or 为您推荐 + 海边.
    @Test
    public void hotTabPhotoOpensSearchForRecognisedName() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.ll_main_tab_mail).performClick();
        idle();
        HotFragment hot = (HotFragment) main.getSupportFragmentManager().findFragmentByTag(HotFragment.class.getName());
        Intent found = pick(main, hot, "玫瑰.png");
        // The recognised name is passed to the search screen as its key.
        assertEquals(ZhongbiRuipingActivity.class.getName(), found.getComponent().getClassName());
        assertEquals("玫瑰", found.getStringExtra("key"));
        Intent unknown = pick(main, hot, "dog.png");
        assertEquals("海边", unknown.getStringExtra("key"));
        assertEquals("为您推荐", ShadowToast.getTextOfLatestToast());
    }

    // Pages of 20, load-more appends, refresh reloads page 1, tap opens the viewer; network error → toast, page retried.
    @Test
    public void imageSearchPagesAndOpensViewer() {
        ZhongbiRuipingActivity a = start(ZhongbiRuipingActivity.class, new Intent().putExtra("key", "玫瑰"));
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        // The first page holds 20 rows.
        shown(a, 20);
        refresh.autoLoadMore();
        // A load-more appends the second page: 20 + 3 = 23 rows.
        shown(a, 23);
        refresh.autoRefresh();
        // A refresh replaces the rows with page 1, which brings the count back to 20.
        RecyclerView rv = shown(a, 20);
        rv.getChildAt(1).performClick();
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoBrowseActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the tapped row's image URL on the server's own address.
        assertEquals(TestSupport.server() + "/img/rose02.png", viewer.getStringExtra(PhotoBrowseActivity.EXTRA_URL));
        offline(refresh::autoRefresh);
        assertEquals("当前网络异常，请检查您的网络", ShadowToast.getTextOfLatestToast());
        // A failed refresh keeps the rows already shown.
        assertEquals(20, rv.getAdapter().getItemCount());
        offline(refresh::autoLoadMore);
        // Retrying after the failed load-more reaches 23, not more, so the failed page was
        // requested again rather than skipped.
        refresh.autoLoadMore();
        shown(a, 23);
    }

    // Type 1 → one column with descriptions, other types → three columns; a failed load-more is retried.
    @Test
    public void imageList2ColumnsFollowType() {
        Intent i = new Intent().putExtra("title", "古币发展").putExtra("key", "古币");
        // new Intent(i) copies the shared extras, so each case only adds its own type.
        ZhongbiRuipingActivity2 one = start(ZhongbiRuipingActivity2.class, new Intent(i).putExtra("type", 1));
        RecyclerView rv = shown(one, 5);
        assertEquals(1, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertTrue(((TextView) rv.getChildAt(0).findViewById(R.id.tv_type)).getText().toString().startsWith("开元通宝是唐代"));
        RecyclerView three = shown(start(ZhongbiRuipingActivity2.class, new Intent(i).putExtra("type", 2)), 5);
        assertEquals(3, ((GridLayoutManager) three.getLayoutManager()).getSpanCount());
        // This case has no type extra and a different key, and it pages like the search screen.
        ZhongbiRuipingActivity2 roses = start(ZhongbiRuipingActivity2.class, new Intent(i).putExtra("key", "玫瑰"));
        SmartRefreshLayout refresh = roses.findViewById(R.id.refreshLayout);
        shown(roses, 20);
        offline(refresh::autoLoadMore);
        refresh.autoLoadMore();
        shown(roses, 23);
    }

    // Antique grid → tap fetches details → details screen with title, date, text and tag chips; no extra → empty.
    @Test
    public void antiqueListOpensDetails() {
        // The bean travels in the "text" extra; each row's id is what the details fetch uses.
        GuwanBean bean = new Gson().fromJson("{\"data\":[{\"id\":\"1\",\"title\":\"青花缠枝莲纹梅瓶\"},{\"id\":\"4\",\"title\":\"开元通宝\"}]}", GuwanBean.class);
        ReMenActivity list = start(ReMenActivity.class, new Intent().putExtra("title", "热门").putExtra("text", bean));
        RecyclerView rv = shown(list, 2);
        List<String> rows = TestSupport.texts(rv);
        assertTrue(rows.toString(), rows.contains("青花缠枝莲纹梅瓶") && rows.contains("开元通宝"));
        // Row 1 is the second item, so the details screen should show that item's title.
        rv.getChildAt(1).performClick();
        RemenDetailsActivity d = start(RemenDetailsActivity.class, TestSupport.nextStarted(list));
        assertEquals("开元通宝", ((TextView) d.findViewById(R.id.tv_mytitle)).getText().toString());
        assertEquals("发布时间：唐代武德四年", ((TextView) d.findViewById(R.id.tv_time)).getText().toString());
        assertTrue(((TextView) d.findViewById(R.id.tv_content)).getText().toString().startsWith("唐高祖武德四年"));
        assertEquals(List.of("钱币", "古币", "唐代"), TestSupport.texts(list(d)));
        // With no "text" extra the list screen leaves its RecyclerView without an adapter.
        assertNull(list(start(ReMenActivity.class, new Intent())).getAdapter());
    }
}
