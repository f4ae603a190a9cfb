/*
 * Checks the paid-video path: a type 1 dynamic with a videoPrice shows in the Friends tab's video
 * grid, tapping it opens TalkVideoBannerActivity, and a pay prompt quoting the price appears. With
 * too little credit, confirming opens the recharge screen and charges nothing. With enough credit,
 * confirming charges it, records a videopays row and hides the play button. videoList finds the
 * grid through the fragment tree, and confirmPayDialog drives the prompt, both polled with
 * waitFor.
 */
package com.melnorix.page.fragment.main.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melnorix.R;
import com.melnorix.Screens;
import com.melnorix.base.App;
import com.melnorix.bean.UserInfo;
import com.melnorix.page.activity.main.MainActivity;
import com.melnorix.page.activity.talk.TalkChargeActivity;
import com.melnorix.page.activity.talk.TalkVideoBannerActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Store;

/** Short videos: the video grid comes from index/videolist; a paid video is paid from the user's credit. */
@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {
    private static Store sStore;
    private static BackendServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sStore = new Store();
        // The RTM stand-in's hub is process-wide: a uid of its own keeps MainActivity's RTM login from
        // pushing out (and so logging out) another test class's user of the same uid.
        sStore.nextUid = 32001;
        sServer = new BackendServer(sStore);
        BackendServer.useAsProxy(sServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void paidVideoAsksForRechargeThenPlaysOncePaidFromCredit() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 1);
        me.put("token", "tk-video");
        // 30 is below the price of 50, so the first confirmation must lead to TalkChargeActivity.
        me.put("credit", 30);
        Map<String, Object> amy = sStore.newUser();
        amy.put("sex", 2);
        sStore.table("dynamics").add(Map.of("id", 5, "uid", amy.get("uid"), "type", 1, "videoUrl", "http://files.melnorix.example/v.mp4", "videoPrice", 50));
        // A non-video dynamic, so a grid of exactly one row shows that only the type 1 entry is
        // listed.
        sStore.table("dynamics").add(Map.of("id", 6, "uid", amy.get("uid"), "type", 0, "comment", "not a video"));
        UserInfo user = new UserInfo();
        user.setUid((Long) me.get("uid"));
        user.setToken("tk-video");
        user.setSex(1);
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(user);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.a_main_bottomoptionbar)).getChildAt(1).performClick();
        // One row, the video (not the empty view the list shows before its answer).
        waitFor(() -> videoList(main) != null && videoList(main).getChildCount() == 1
                && videoList(main).getChildAt(0).findViewById(R.id.wg_video) != null);
        videoList(main).getChildAt(0).performClick();
        Intent next = Screens.next(5000);
        assertEquals(TalkVideoBannerActivity.class.getName(), next.getComponent().getClassName());
        TalkVideoBannerActivity video = Robolectric.buildActivity(TalkVideoBannerActivity.class, next).setup().get();

        // The prompt shows as soon as the video screen opens, before play is pressed.
        confirmPayDialog("50");
        assertEquals(TalkChargeActivity.class.getName(), Screens.next(5000).getComponent().getClassName());
        // Compared as the int 30 because the seeded Integer is left untouched when nothing is
        // charged.
        assertEquals(30, me.get("credit"));

        // Raising the credit to 80 in the store lets the second attempt succeed: 80 - 50 = 30.
        me.put("credit", 80);
        video.findViewById(R.id.btn_play).performClick();
        confirmPayDialog("50");
        waitFor(() -> video.findViewById(R.id.btn_play).getVisibility() == View.GONE);
        // Now a Long, the value written back when the charge went through, hence 30L.
        assertEquals(30L, me.get("credit"));
        assertEquals(1, sStore.table("videopays").size());
    }

    /**
     * Walks the activity's fragments and, for each one that is added, its child fragments,
     * returning the recycler of the first VideoListFragment that has a view, or null while none is
     * ready. The isAdded check is needed because getChildFragmentManager throws on a fragment that
     * is not attached.
     */
    private static RecyclerView videoList(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.isAdded() ? tab.getChildFragmentManager().getFragments() : java.util.List.<Fragment>of()) {
                if (page instanceof VideoListFragment && page.getView() != null) {
                    return page.getView().findViewById(R.id.recycler);
                }
            }
        }
        return null;
    }

    /** Waits for the pay prompt naming the price, then taps its pay button. */
    private static void confirmPayDialog(String price) throws InterruptedException {
        // The check for the content view tells the pay prompt apart from any other dialog that
        // getLatestDialog might return.
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tv_lg_content) != null;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The prompt must quote the expected price before the confirm button is tapped.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_lg_content)).getText().toString().contains(price));
        dialog.findViewById(R.id.ll_v_confirm).performClick();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
