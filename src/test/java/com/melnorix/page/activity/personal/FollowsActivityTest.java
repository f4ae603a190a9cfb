/*
 * Tests the follows, fans and blacklist screens under Robolectric against an in-process backend
 * whose Store tables are seeded directly. A single test seeds three users together with follow and
 * block rows. It opens AttentionActivity, FansActivity and BlackActivity in turn on the same
 * logged-in user and store. After each click it checks that the server rows changed. The row
 * helper builds the two-column rows those tables hold.
 */
package com.melnorix.page.activity.personal;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;


import androidx.recyclerview.widget.RecyclerView;

import com.melnorix.Screens;
import com.melnorix.R;
import com.melnorix.base.App;
import com.melnorix.bean.UserInfo;
import com.melnorix.view.widget.WgList;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;

/** Follows, fans and blacklist: the lists come from the server's follow and block rows. */
@RunWith(RobolectricTestRunner.class)
public class FollowsActivityTest {
    private static Store sStore;
    private static BackendServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sStore = new Store();
        sStore.nextUid = 310001; // ids of its own: RTM logins of earlier tests in this JVM stay online
        sServer = new BackendServer(sStore);
        BackendServer.useAsProxy(sServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void unfollowAndUnblockChangeTheServerRows() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 1);
        me.put("token", "tok31");
        Map<String, Object> anna = sStore.newUser();
        Map<String, Object> bea = sStore.newUser();
        // Seeded: me follows anna and bea, bea follows me, and me blocks anna. The follows list
        // therefore has two entries and the fans list one.
        sStore.table("follows").add(row("uid", me.get("uid"), "vid", anna.get("uid")));
        sStore.table("follows").add(row("uid", me.get("uid"), "vid", bea.get("uid")));
        sStore.table("follows").add(row("uid", bea.get("uid"), "vid", me.get("uid")));
        sStore.table("blacks").add(row("uid", me.get("uid"), "vid", anna.get("uid")));
        // The client-side user mirrors the store row's uid, token and sex.
        UserInfo user = new UserInfo();
        user.setUid((Long) me.get("uid"));
        user.setToken("tok31");
        user.setSex(1);
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(user);

        WgList<UserInfo> follows = Robolectric.buildActivity(AttentionActivity.class).setup().get().findViewById(R.id.a_list_list);
        RecyclerView list = follows.getListView();
        // Waits for both the data and at least two laid-out rows before clicking, because
        // getChildAt(0) needs a bound view.
        Screens.await(() -> follows.getList().size() == 2 && list.getChildCount() >= 2);
        list.getChildAt(0).findViewById(R.id.item_attention_btn).performClick();
        // The follows table drops from three rows to two.
        Screens.await(() -> sStore.table("follows").size() == 2);
        // The me-to-anna row is the one removed. The remaining me-row at index 0 points to bea, so
        // the first list row was anna.
        assertEquals(bea.get("uid"), sStore.table("follows").get(0).get("vid"));

        WgList<UserInfo> fans = Robolectric.buildActivity(FansActivity.class).setup().get().findViewById(R.id.a_list_list);
        Screens.await(() -> fans.getList().size() == 1);
        // bea has no name set, so the expected name is "user" followed by her uid.
        assertEquals("user" + bea.get("uid"), fans.getList().get(0).getName());

        BlackActivity blacks = Robolectric.buildActivity(BlackActivity.class).setup().get();
        RecyclerView blackList = blacks.findViewById(R.id.recycler);
        // Waits until a blacklist row with its remove button has been laid out.
        Screens.await(() -> blackList.findViewById(R.id.item_black_reomve) != null);
        blackList.findViewById(R.id.item_black_reomve).performClick();
        Screens.await(() -> sStore.table("blacks").isEmpty());
        assertTrue(sStore.table("blacks").isEmpty());
    }

    /**
     * LinkedHashMap keeps k1 before k2 in iteration order.
     */
    private static Map<String, Object> row(String k1, Object v1, String k2, Object v2) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put(k1, v1);
        row.put(k2, v2);
        return row;
    }
}
