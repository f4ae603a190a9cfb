/*
 * Follows the search path from the Home search icon to the results list against an in-process
 * backend. The test seeds a male caller plus users named Lily, Bob and Lilac. It types Lil into
 * the search screen and checks that TalkSearchInfoActivity is started next and shows Lilac as the
 * second row. Clicking that row's follow button must add a follows row whose vid is Lilac's uid
 * and change the label. Clicking again must change the label back and leave the follows table
 * empty.
 */
package com.melnorix.page.activity.talk;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnorix.Screens;
import com.melnorix.R;
import com.melnorix.base.App;
import com.melnorix.bean.UserInfo;
import com.melnorix.page.activity.main.MainActivity;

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

/**
 * Search: the Home search icon opens the word field; its word lists the matching users, and the
 * follow button adds a follow row and takes it back.
 */
@RunWith(RobolectricTestRunner.class)
public class TalkSearchInfoActivityTest {
    private static Store sStore;
    private static BackendServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sStore = new Store();
        sStore.nextUid = 100001; // ids of its own: RTM logins of earlier tests in this JVM stay online
        sServer = new BackendServer(sStore);
        BackendServer.useAsProxy(sServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void keywordListsMatchesAndFollowStoresARow() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 1);
        me.put("token", "tok10");
        // Lily and Lilac contain the word Lil and Bob does not, and Lilac, created after Lily, is
        // expected in the second row.
        sStore.newUser().put("name", "Lily");
        sStore.newUser().put("name", "Bob");
        Map<String, Object> lilac = sStore.newUser();
        lilac.put("name", "Lilac");
        // The local UserInfo carries only uid, token and sex, matching the Store row, so the
        // search runs as this user.
        UserInfo user = new UserInfo();
        user.setUid((Long) me.get("uid"));
        user.setToken("tok10");
        user.setSex(1);
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(user);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.img_search).performClick();
        Intent next = Screens.next(5000);
        assertEquals(TalkSearchActivity.class.getName(), next.getComponent().getClassName());
        TalkSearchActivity search = Robolectric.buildActivity(TalkSearchActivity.class, next).setup().get();
        ((EditText) search.findViewById(R.id.a_talk_search_input)).setText("Lil");
        search.findViewById(R.id.a_talk_search_btn).performClick();
        next = Screens.next(5000);
        assertEquals(TalkSearchInfoActivity.class.getName(), next.getComponent().getClassName());
        TalkSearchInfoActivity activity = Robolectric.buildActivity(TalkSearchInfoActivity.class, next).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // The list fills asynchronously, so the wait needs a second row that already has its
        // follow button before it is read.
        Screens.await(() -> recycler.getChildCount() >= 2 && recycler.getChildAt(1).findViewById(R.id.btn_follow) != null);
        TextView name = recycler.getChildAt(1).findViewById(R.id.tv_name);
        assertEquals("Lilac", name.getText().toString());

        TextView follow = recycler.getChildAt(1).findViewById(R.id.btn_follow);
        // 关注 is the label before following, and after a successful follow the label must read 已关注.
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // The follows row is awaited before the label, since the server write and the label change
        // may not happen together.
        Screens.await(() -> !sStore.table("follows").isEmpty());
        assertEquals(lilac.get("uid"), sStore.table("follows").get(0).get("vid"));
        Screens.await(() -> "已关注".equals(((TextView) recycler.getChildAt(1).findViewById(R.id.btn_follow)).getText().toString()));

        // A second click on the same row is expected to unfollow, and the button is looked up
        // again from the row.
        recycler.getChildAt(1).findViewById(R.id.btn_follow).performClick();
        Screens.await(() -> "关注".equals(((TextView) recycler.getChildAt(1).findViewById(R.id.btn_follow)).getText().toString()));
        // Unfollowing removes the row instead of marking it, so the table count drops to 0.
        assertEquals(0, sStore.table("follows").size());
    }
}
