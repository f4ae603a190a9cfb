/*
 * Covers the messages tab: its header shows visit and like-plus-comment counts, an RTM text from a
 * peer becomes a conversation row, and the call tab lists the call log. Rows are seeded with the
 * row helper, and the peer logs in through Screens.peer and sends to my uid. child() finds
 * fragments inside MessageFragment so each list can be read directly. The activity is driven
 * through its ActivityController so it can be torn down at the end.
 */
package com.melnorix.page.fragment.main.msg;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.melnorix.Screens;
import com.melnorix.R;
import com.melnorix.adapter.AdapterRtmConversation;
import com.melnorix.base.App;
import com.melnorix.bean.UserInfo;
import com.melnorix.bean.rtms.Message;
import com.melnorix.page.activity.main.MainActivity;
import com.melnorix.page.fragment.main.MessageFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import lib.frame.view.recyclerView.WgList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.BackendServer;
import backend.Store;

/** Messages and call log: header counts from the server, a received chat listed, the call log from the server. */
@RunWith(RobolectricTestRunner.class)
public class MsgsFragmentTest {
    private static Store sStore;
    private static BackendServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sStore = new Store();
        sStore.nextUid = 16001;
        sServer = new BackendServer(sStore);
        BackendServer.useAsProxy(sServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void showsCountsConversationsAndCallLog() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 1);
        me.put("token", "tok16");
        long myUid = (Long) me.get("uid");
        Map<String, Object> girl = sStore.newUser();
        girl.put("name", "Ann");
        long girlUid = (Long) girl.get("uid");
        // Three visits from the same girl to me; the header is expected to show 3 for them.
        for (int i = 0; i < 3; i++) {
            sStore.table("visits").add(row("uid", girlUid, "vid", myUid));
        }
        // My dynamic 1 gets one like and one comment from the girl; the header's 2 matches these
        // two rows taken together.
        sStore.table("dynamics").add(row("id", 1L, "uid", myUid));
        sStore.table("glikes").add(row("did", 1L, "uid", girlUid));
        sStore.table("comments").add(row("id", 1L, "did", 1L, "uid", girlUid));
        // One call from me to the girl, so the call log should list her as its only entry.
        sStore.table("calls").add(row("id", 1L, "uid", myUid, "vid", girlUid, "updatetime", 100L));
        App app = (App) RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo();
        user.setUid(myUid);
        user.setToken("tok16");
        user.setSex(1);
        app.setUserInfo(user);
        // The device can decode the app's sounds (the new-message tip plays when the text arrives).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        ((ViewGroup) main.findViewById(R.id.a_main_bottomoptionbar)).getChildAt(2).performClick();
        // hasText searches the whole window, since the header lines are matched by exact text and
        // not looked up by id.
        Screens.await(() -> hasText(main.getWindow().getDecorView(), "最近有3人看过你")
                && hasText(main.getWindow().getDecorView(), "最近有2人赞与评论过你"));

        // A text from Ann arrives over RTM and becomes a conversation row (after the header).
        RtmClient peer = Screens.peer(app, girlUid, null);
        RtmMessage text = peer.createMessage();
        // The payload is a Message carrying "hi", serialized to JSON with Gson.
        text.setText(new Gson().toJson(new Message("hi", 1, "", "Ann", girlUid, 100L, "", null)));
        peer.sendMessageToPeer(String.valueOf(myUid), text, null, null);
        MsgsFragment msgs = (MsgsFragment) child(main, MsgsFragment.class);
        // Matches on both the sender's uid and the content, so no other row in the adapter can
        // satisfy the wait.
        Screens.await(() -> ((AdapterRtmConversation) msgs.recycler.getAdapter()).getData().stream()
                .anyMatch(row -> row.getUserId() == girlUid && "hi".equals(row.getContent())));
        // Logs the peer out once its message has been seen.
        peer.logout(null);

        main.findViewById(R.id.fm_message_call).performClick();
        // The call fragment exists only after the tab is chosen, so both its presence and its
        // single row are awaited.
        Screens.await(() -> child(main, CallFragment.class) != null
                && ((WgList<?>) child(main, CallFragment.class).getView()).getList().size() == 1);
        UserInfo called = (UserInfo) ((WgList<?>) child(main, CallFragment.class).getView()).getList().get(0);
        assertEquals("Ann", called.getName());
        // Runs pause, stop and destroy so the activity is torn down at the end of the test.
        screen.pause().stop().destroy();
    }

    /**
     * Returns the first child of any MessageFragment that is an instance of type, or null when
     * none has been added yet; callers poll until it is not null.
     */
    private static Fragment child(MainActivity main, Class<?> type) {
        for (Fragment fm : main.getSupportFragmentManager().getFragments()) {
            if (fm instanceof MessageFragment) {
                for (Fragment child : fm.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(child)) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds an insertion-ordered, mutable row from alternating key and value arguments; keys must
     * be Strings, and an odd argument count throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        return row;
    }

    /**
     * Depth-first search for a TextView whose text equals text exactly; contentEquals compares
     * against the CharSequence, so styled text matches too.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
