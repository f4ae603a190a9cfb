/*
 * Tests the profile detail screen against a local backend. The first test seeds a female profile
 * and a guard row that names a third user. It opens the profile as a male viewer, follows her,
 * pages to the guards tab and blacklists her from the more menu, expecting rows in follows and
 * blacks and the screen finishing. The second test opens the user's own profile with one dynamic
 * and waits until HttpHelper's log shows no request still open. It then deletes the dynamic and
 * checks that both the store and the list are empty. allAnswered counts requests by id in the log,
 * and shows searches a view tree for an exact text.
 */
package com.melnorix.page.activity.talk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melnorix.Screens;
import com.melnorix.R;
import com.melnorix.base.App;
import com.melnorix.bean.ApiUrl;
import com.melnorix.bean.UserInfo;
import com.melnorix.view.dlg.DlgBottomMenu;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lib.frame.base.AppBase;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;
import backend.Store;

/**
 * Profile detail: the server's profile (user/kansheng) and guards (user/myguard) show; follow writes a row,
 * and blacklisting from the "more" menu another; on one's own profile a dynamic is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class TalkDetailsActivityTest {
    private static Store sStore;
    private static BackendServer sServer;
    /** HttpHelper's log line for a request sent ("http"), answered ("response") or failed, with its request id. */
    private static final Pattern POST = Pattern.compile("post (\\S+) (http|response|failed)\\b");

    @BeforeClass
    public static void startServer() throws Exception {
        sStore = new Store();
        sServer = new BackendServer(sStore);
        BackendServer.useAsProxy(sServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void profileShowsServerDataAndFollowIsStored() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 1);
        me.put("token", "tok17");
        Map<String, Object> anna = sStore.newUser();
        anna.put("sex", 2);
        anna.put("name", "Anna");
        Map<String, Object> gina = sStore.newUser();
        gina.put("name", "Gina");
        // The guard row points from gina (uid) to anna (vid) with num 3, so gina's name is what
        // anna's guards page should show.
        Map<String, Object> guard = new LinkedHashMap<>();
        guard.put("uid", gina.get("uid"));
        guard.put("vid", anna.get("uid"));
        guard.put("num", 3);
        sStore.table("guards").add(guard);
        UserInfo user = new UserInfo();
        user.setUid((Long) me.get("uid"));
        user.setToken("tok17");
        user.setSex(1);
        ApiUrl apiUrl = new ApiUrl();
        apiUrl.setQiNiuSpace("http://files.test.example/upload/");
        user.setApiUrl(apiUrl);
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(user);

        // The profile's uid is passed as the single argument under "INTENT_TAG".
        TalkDetailsActivity detail = Robolectric.buildActivity(TalkDetailsActivity.class, AppBase.createIntent(
                RuntimeEnvironment.getApplication(), TalkDetailsActivity.class, "INTENT_TAG", new Object[]{anna.get("uid")})).setup().get();
        View root = detail.getWindow().getDecorView();
        Screens.await(() -> shows(root, "Anna"));
        TextView follow = detail.findViewById(R.id.follow);
        assertEquals(detail.getString(R.string.a_talk_detail_attention), follow.getText().toString());
        // Only a follow or unfollow changes how many I follow; opening the profile does not.
        assertEquals(0, ((App) RuntimeEnvironment.getApplication()).getUserInfo().getGnum());

        // The follow row is written by the server, and the button text switches to the followed
        // label only after the answer is handled.
        follow.performClick();
        Screens.await(() -> !sStore.table("follows").isEmpty());
        assertEquals(anna.get("uid"), sStore.table("follows").get(0).get("vid"));
        Screens.await(() -> detail.getString(R.string.a_talk_detail_attentioned).equals(follow.getText().toString()));

        ((ViewPager) detail.findViewById(R.id.a_talk_detail_pager)).setCurrentItem(2);
        Screens.await(() -> shows(root, "Gina"));

        detail.findViewById(R.id.a_talk_detail_more).performClick();
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof DlgBottomMenu);
        // The blacklist item is taken from the bottom menu dialog once it is the latest dialog
        // shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_menu_blacklist).performClick();
        Screens.await(() -> sStore.table("blacks").size() == 1);
        assertEquals(anna.get("uid"), sStore.table("blacks").get(0).get("vid"));
        Screens.await(detail::isFinishing);
    }

    @Test
    public void ownDynamicIsDeleted() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 2);
        me.put("token", "tok17d");
        sStore.table("dynamics").add(new LinkedHashMap<>(Map.of("id", 7, "uid", me.get("uid"), "comment", "my day", "type", 0)));
        UserInfo user = new UserInfo();
        user.setUid((Long) me.get("uid"));
        user.setToken("tok17d");
        user.setSex(2);
        user.setApiUrl(new ApiUrl());
        user.getApiUrl().setQiNiuSpace(sStore.apiUrl.get("qiNiuSpace"));
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(user);

        // As the Me tab's header opens it.
        TalkDetailsActivity detail = Robolectric.buildActivity(TalkDetailsActivity.class, AppBase.createIntent(
                RuntimeEnvironment.getApplication(), TalkDetailsActivity.class, "INTENT_TAG", new Object[]{me.get("uid")})).setup().get();
        // The screen asks for its dynamics once more when the user's publication lands after its profile, which
        // depends on timing: no answer is on its way when deleting, so none brings the deleted row back.
        Screens.await(() -> allAnswered() && detail.findViewById(R.id.item_friend_delete) != null
                && detail.findViewById(R.id.item_friend_delete).getVisibility() == View.VISIBLE);
        // Walks up from the delete button to its nearest RecyclerView ancestor, so the list
        // holding the dynamic can be counted after the delete; the walk expects such an ancestor
        // to exist.
        View row = detail.findViewById(R.id.item_friend_delete);
        while (!(row instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView rows = (RecyclerView) row;
        detail.findViewById(R.id.item_friend_delete).performClick();
        // Deleting asks for confirmation, and nothing reaches the server until the dialog is
        // confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_v_confirm).performClick();
        Screens.await(() -> sStore.table("dynamics").isEmpty());
        // The adapter must drop the row itself, not only the store, so an empty list shows the
        // screen handled the delete answer.
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /** Runs the main looper, then tells whether every request the app has sent is answered and its answer handled. */
    private static boolean allAnswered() {
        // Idling first lets any answers already received be handled and logged before the lines
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Integer> open = new HashMap<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HttpHelper")) {
            Matcher post = POST.matcher(item.msg);
            if (post.lookingAt()) {
                // Each "http" line adds 1 to its id, and each "response" or "failed" line
                // subtracts 1. A request sent and answered nets 0; one only sent stays at 1 and
                // makes the result false.
                open.merge(post.group(1), post.group(2).equals("http") ? 1 : -1, Integer::sum);
            }
        }
        // With no logged requests the map is empty, and the result is true.
        return open.values().stream().allMatch(n -> n <= 0);
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text; a partial match
     * does not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
