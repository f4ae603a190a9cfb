/*
 * Tests the invite screen's two fragments, the ranking and my invites, under Robolectric against
 * an in-process backend. Invite rows are seeded in the store and the activity is built. The test
 * then reads each fragment's list adapter and the count and money text views. invite builds a
 * store row, and adapter exposes a list's BaseQuickAdapter so its data can be read.
 */
package com.melnorix.page.activity.personal;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnorix.Screens;
import com.melnorix.R;
import com.melnorix.base.App;
import com.melnorix.bean.Invite;
import com.melnorix.bean.UserInfo;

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

/** Invite: the ranking (user/invitepage) and my invites with their totals (user/myinvitepage) come from the server. */
@RunWith(RobolectricTestRunner.class)
public class TalkRecommenFriendTest {
    private static Store sStore;
    private static BackendServer sServer;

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
    public void rankingAndMyInvitesShowTheServersInvites() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 1);
        me.put("token", "tok30");
        // Seeded: me invited two users worth 5 and 7, and other invited one user worth 5. That
        // gives two ranking entries, a count of 2 and money of 5 + 7 = 12.
        Map<String, Object> other = sStore.newUser();
        sStore.table("invites").add(invite(me, sStore.newUser(), 5));
        sStore.table("invites").add(invite(me, sStore.newUser(), 7));
        sStore.table("invites").add(invite(other, sStore.newUser(), 5));
        UserInfo user = new UserInfo();
        user.setUid((Long) me.get("uid"));
        user.setToken("tok30");
        user.setSex(1);
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(user);

        TalkRecommenFriend invite = Robolectric.buildActivity(TalkRecommenFriend.class).setup().get();
        // Relies on the fragment manager listing the ranking fragment first and my invites second.
        TalkRecommendFriendFm1 ranking = (TalkRecommendFriendFm1) invite.getSupportFragmentManager().getFragments().get(0);
        TalkRecommendFriendFm2 mine = (TalkRecommendFriendFm2) invite.getSupportFragmentManager().getFragments().get(1);
        RecyclerView rankList = ranking.getView().findViewById(R.id.recycler);
        RecyclerView mineList = mine.getView().findViewById(R.id.recycler);
        TextView count = mine.getView().findViewById(R.id.textView16);
        TextView money = mine.getView().findViewById(R.id.textView12);
        // Waits until both fragments have loaded their data.
        Screens.await(() -> adapter(rankList).getData().size() == 2 && "2".equals(count.getText().toString()));
        // The first ranking entry has sum "2", which is me, ranked ahead of other with one invite.
        assertEquals("2", ((Invite) adapter(rankList).getData().get(0)).getSum());
        assertEquals("12", money.getText().toString());
        assertEquals(2, adapter(mineList).getData().size());
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        // Unchecked cast; it throws ClassCastException if the list uses any other adapter.
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    private static Map<String, Object> invite(Map<String, Object> inviter, Map<String, Object> invitee, int money) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("uid", inviter.get("uid"));
        row.put("vid", invitee.get("uid"));
        row.put("money", money);
        row.put("time", "2026-12-01");
        return row;
    }
}
