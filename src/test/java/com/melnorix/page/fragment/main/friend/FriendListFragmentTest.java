/*
 * Drives the Friends tab of MainActivity under Robolectric against an in-process BackendServer
 * whose Store the tests seed and read directly. Each test puts users and dynamics rows into the
 * store, signs a user in on the App, builds MainActivity and taps the second bottom-bar entry. It
 * then polls with waitFor until the screens reflect the server's rows. The store and server are
 * shared by both tests of the class, so rows one test adds stay visible to the other unless
 * removed. The feed test follows one dynamic from the list through its like to its detail page and
 * a reply.
 */
package com.melnorix.page.fragment.main.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnorix.R;
import com.melnorix.Screens;
import com.melnorix.base.App;
import com.melnorix.bean.CommentInfo;
import com.melnorix.bean.FriendInfo;
import com.melnorix.bean.UserInfo;
import com.melnorix.page.activity.main.MainActivity;
import com.melnorix.page.activity.personal.FriendDetailActivity;
import com.tencent.mmkv.MMKV;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Store;
import lib.frame.view.recyclerView.WgList;

/** Dynamics feed: the Friends tab lists dynamics, a like is stored, the detail page adds a reply to a comment. */
@RunWith(RobolectricTestRunner.class)
public class FriendListFragmentTest {
    /**
     * Shared by both tests for the life of the class: created once before them and stopped once
     * after them.
     */
    private static Store sStore;
    private static BackendServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sStore = new Store();
        // The RTM stand-in's hub is process-wide: a uid of its own keeps MainActivity's RTM login from
        // pushing out (and so logging out) another test class's user of the same uid.
        sStore.nextUid = 31001;
        sServer = new BackendServer(sStore);
        // The server is started and registered with useAsProxy before any activity is built, so
        // each test can build MainActivity straight away.
        BackendServer.useAsProxy(sServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void feedShowsDynamicsLikesThemAndComments() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 1);
        me.put("token", "tk-feed");
        Map<String, Object> amy = sStore.newUser();
        amy.put("name", "Amy");
        amy.put("sex", 2);
        // Seconds, not milliseconds: addtime holds second timestamps, so dynamic 1 is exactly one
        // minute older than dynamic 2.
        long now = System.currentTimeMillis() / 1000;
        sStore.table("dynamics").add(Map.of("id", 1, "uid", amy.get("uid"), "comment", "first", "type", 0, "addtime", now - 60));
        // As the newest, dynamic 2 is expected at position 0 of the feed, which the assertion
        // after loading checks.
        sStore.table("dynamics").add(Map.of("id", 2, "uid", amy.get("uid"), "comment", "sunny day", "type", 0, "addtime", now));
        // One comment on dynamic 2 by its own author; the reply sent later targets it, so reply_id
        // must come out as that author's uid.
        sStore.table("comments").add(Map.of("id", 1, "did", 2, "uid", amy.get("uid"), "title", "thanks", "reply_id", 0, "addtime", now));
        UserInfo user = new UserInfo();
        user.setUid((Long) me.get("uid"));
        user.setToken("tk-feed");
        user.setSex(1);
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(user);
        // The withdrawal account, saved by its own screen in the same shared store as the reply target.
        MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, "ACCOUNT_TI_XIAN").putString("account_number", "mia@pay.example");

        // setup() runs create, start and resume; the click then selects index 1 of the bottom bar,
        // the Friends page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.a_main_bottomoptionbar)).getChildAt(1).performClick();
        waitFor(() -> main.findViewById(R.id.fm_friend_list_list) != null);
        WgList<FriendInfo> feed = main.findViewById(R.id.fm_friend_list_list);
        // Both conditions are needed: the clicks below go to getChildAt(0), which is null until
        // the RecyclerView has laid out a row.
        waitFor(() -> feed.getList().size() == 2 && feed.getListView().getChildCount() > 0);
        assertEquals("sunny day", feed.getList().get(0).getComment());

        View first = feed.getListView().getChildAt(0);
        first.findViewById(R.id.item_friend_good).performClick();
        // The counter reads 1 only after the server answers the like; the stored did arrives as a
        // Long, hence 2L rather than the int used when seeding.
        waitFor(() -> "1".equals(((TextView) first.findViewById(R.id.txt_glike)).getText().toString()));
        assertEquals(me.get("uid"), sStore.table("glikes").get(0).get("uid"));
        assertEquals(2L, sStore.table("glikes").get(0).get("did"));

        first.findViewById(R.id.dy_root).performClick();
        // Waits up to 5000 ms for the intent the row click started, and the detail activity is
        // then built from that same intent.
        Intent next = Screens.next(5000);
        assertEquals(FriendDetailActivity.class.getName(), next.getComponent().getClassName());
        FriendDetailActivity detail = Robolectric.buildActivity(FriendDetailActivity.class, next).setup().get();
        WgList<CommentInfo> comments = detail.findViewById(R.id.a_list_list);
        // Waits until both the comment row and the like count are bound, so the tap below lands on
        // a loaded page.
        waitFor(() -> detail.findViewById(R.id.item_comment_content) != null && ((TextView) detail.findViewById(R.id.txt_glike)).getText().length() > 0);
        // Tapping the existing comment picks its author as the reply target before the text is
        // typed and sent.
        detail.findViewById(R.id.item_comment_content).performClick();
        ((EditText) detail.findViewById(R.id.a_list_input)).setText("nice photo");
        detail.findViewById(R.id.a_list_send).performClick();
        // Two entries means the original comment plus the new reply; the store is then checked for
        // the matching row.
        waitFor(() -> comments.getList().size() == 2);
        List<Map<String, Object>> rows = sStore.table("comments");
        assertEquals(2, rows.size());
        assertEquals("nice photo", rows.get(1).get("title"));
        assertEquals(2L, rows.get(1).get("did"));
        assertEquals(amy.get("uid"), rows.get(1).get("reply_id"));
        // Choosing whom to reply to leaves the rest of the store alone.
        assertEquals("mia@pay.example", MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, "ACCOUNT_TI_XIAN").getString("account_number", ""));
    }

    @Test
    public void feedShowsTheHotStrips() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 1);
        me.put("token", "tk-hot");
        Map<String, Object> amy = sStore.newUser();
        amy.put("sex", 2);
        // A picture post (type 0 with dynamicimg) and a video post (type 1 with videoUrl), kept in
        // one list so the finally block removes exactly these rows.
        List<Map<String, Object>> posts = List.of(
                Map.of("id", 11, "uid", amy.get("uid"), "comment", "beach", "type", 0, "dynamicimg", List.of("http://files.melnorix.example/beach.png"), "addtime", 1),
                Map.of("id", 12, "uid", amy.get("uid"), "comment", "dance", "type", 1, "videoUrl", "http://files.melnorix.example/dance.mp4", "addtime", 2));
        sStore.table("dynamics").addAll(posts);
        try {
            // Signs in through Screens.logIn instead of building a UserInfo by hand as the feed
            // test does.
            Screens.logIn((App) RuntimeEnvironment.getApplication(), (Long) me.get("uid"), "tk-hot", 1);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((ViewGroup) main.findViewById(R.id.a_main_bottomoptionbar)).getChildAt(1).performClick();
            waitFor(() -> main.findViewById(R.id.fm_friend_list_hot) != null);
            // Both strips are looked up once the hot list exists; the wait below also guards
            // against the adapter still being null.
            RecyclerView hot = main.findViewById(R.id.fm_friend_list_hot);
            RecyclerView hotVideo = main.findViewById(R.id.fm_friend_list_hot_video);
            // The picture post fills the hot list, the video the hot-video strip.
            waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 1 && hotVideo.getAdapter().getItemCount() == 1);
        } finally {
            // The other case counts the whole feed.
            sStore.table("dynamics").removeAll(posts);
        }
    }

    /**
     * Polls done every 20 ms for up to 10 seconds, idling the main looper on each pass so
     * callbacks posted to the main thread, such as handled server answers, get to run. The
     * assertion fails the test once the deadline passes, and a condition already true returns
     * before any idling.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
