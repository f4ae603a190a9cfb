/*
 * Feeds RTM messages from a peer to the logged-in user while the main screen is open, then checks
 * the unread badge and the local message store. Ann's client sends types 1, 3, 2 and 9 as Gson
 * JSON, followed by one text that is not JSON. Types 1 and 3 raise the badge, type 2 is kept under
 * the user's own name, and type 9 is not kept. The malformed text shows an error toast. Opening
 * the messages tab then hides the badge.
 */
package com.melnorix.page.activity.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melnorix.Screens;
import com.melnorix.R;
import com.melnorix.base.App;
import com.melnorix.bean.UserInfo;
import com.melnorix.bean.rtms.Message;
import com.melnorix.logic.LogicAgoraRTMData;
import com.melnorix.logic.LogicAgoraRtm;

import java.util.List;
import java.util.Map;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Store;

/** Messages arriving over RTM on the main screen: the peer's types raise the badge, own types don't, others are dropped. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityMessagesTest {
    private static Store sStore;
    private static BackendServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sStore = new Store();
        // Uids start at 34001, apart from the other test classes' ranges.
        sStore.nextUid = 34001;
        sServer = new BackendServer(sStore);
        BackendServer.useAsProxy(sServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void peerMessagesRaiseTheBadgeOwnOnesAreKeptOthersDropped() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 1);
        me.put("token", "tokM");
        me.put("name", "Me");
        long myUid = (Long) me.get("uid");
        long annUid = (Long) sStore.newUser().get("uid");
        App app = (App) RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo();
        user.setUid(myUid);
        user.setToken("tokM");
        user.setSex(1);
        user.setName("Me");
        app.setUserInfo(user);
        // Gives any media source a 1000 ms duration and no preparation delay, so a MediaPlayer the
        // app uses finds media info under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // No chat screen is open (one left by an earlier test in this JVM would also get the messages).
        LogicAgoraRtm.INSTANCE.setAgoraMessageListener(null);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // Ann's client only sends here, so no list collects her incoming messages.
        RtmClient ann = Screens.peer(app, annUid, null);

        // Type 1 text and type 3 gift (carrying "{}" as its last argument) are the two that should
        // raise the badge.
        send(ann, myUid, new Message("hi", 1, "a.png", "Ann", annUid, 10, null, null));
        send(ann, myUid, new Message("a rose", 3, "a.png", "Ann", annUid, 11, null, "{}"));
        // Type 2 is kept but does not raise the badge; type 9 is dropped.
        send(ann, myUid, new Message("mine", 2, "a.png", "Ann", annUid, 12, null, null));
        send(ann, myUid, new Message("unknown", 9, "a.png", "Ann", annUid, 13, null, null));
        // Raw text that is not JSON, sent last.
        RtmMessage garbage = ann.createMessage();
        garbage.setText("not json");
        ann.sendMessageToPeer(String.valueOf(myUid), garbage, null, null);
        // Waits for the malformed-message toast, which belongs to the last message sent.
        Screens.await(() -> "收到的消息格式有误，无法显示".equals(ShadowToast.getTextOfLatestToast()));

        TextView badge = main.findViewById(R.id.a_main_unread);
        // 2 unread: the type 1 and type 3 messages.
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(2, LogicAgoraRTMData.INSTANCE.getUserMessage(annUid).getUnRead());
        List<Message> kept = LogicAgoraRTMData.INSTANCE.getMessageList(annUid);
        // Three kept, in order: the types 1, 3 and 2; type 9 and the raw text are absent.
        assertEquals(3, kept.size());
        assertEquals("mine", kept.get(2).getContent());
        // The type 2 message is stored under the local user's name "Me" even though it was sent as
        // "Ann".
        assertEquals("Me", kept.get(2).getUserName());

        // Opening the messages tab clears the badge.
        ((ViewGroup) main.findViewById(R.id.a_main_bottomoptionbar)).getChildAt(2).performClick();
        // Opening the third option of the bottom bar hides the badge.
        assertEquals(View.GONE, badge.getVisibility());
        ann.logout(null);
        screen.pause().stop().destroy();
    }

    /**
     * Serializes the message with Gson as RTM text and sends it to the uid's string form, with no
     * send options and no callback.
     */
    private static void send(RtmClient from, long to, Message message) {
        RtmMessage text = from.createMessage();
        text.setText(new Gson().toJson(message));
        from.sendMessageToPeer(String.valueOf(to), text, null, null);
    }
}
