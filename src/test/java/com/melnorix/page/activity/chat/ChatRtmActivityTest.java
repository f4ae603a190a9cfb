/*
 * Pays for and delivers a boy's chat text through an in-process backend and a second RTM client
 * acting as the girl. The girl's record sets a price of 3 per text, and the boy starts with 4
 * credit. The first text is charged, recorded in the chats table, delivered and stored locally.
 * The second text is refused and opens the recharge sheet. Blacklisting the girl from the
 * action-bar menu then writes a blacks row and finishes the chat.
 */
package com.melnorix.page.activity.chat;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melnorix.Screens;
import com.melnorix.R;
import com.melnorix.base.App;
import com.melnorix.bean.UserInfo;
import com.melnorix.bean.rtms.Message;
import com.melnorix.logic.LogicAgoraRTMData;
import com.melnorix.page.activity.main.MainActivity;
import com.melnorix.view.dlg.DlgBottomMenu;
import com.melnorix.view.dlg.DlgOneCharge;
import com.melnorix.view.widget.WgActionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.agora.rtm.RtmClient;
import lib.frame.base.AppBase;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Store;

/**
 * Chat: a boy's text is paid for on the server, goes to the peer over RTM and is kept locally; blacklisting
 * the peer from the menu closes the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRtmActivityTest {
    private static Store sStore;
    private static BackendServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sStore = new Store();
        // Uids start at 15001, apart from the other test classes' ranges.
        sStore.nextUid = 15001;
        sServer = new BackendServer(sStore);
        BackendServer.useAsProxy(sServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void boysTextReachesThePeerUntilCreditRunsOut() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 1);
        me.put("token", "tok15");
        // 4 credit at a price of 3: the first text leaves 4 - 3 = 1, and the second would need 3,
        // so it is refused.
        me.put("credit", 4);
        Map<String, Object> girl = sStore.newUser();
        girl.put("sex", 2);
        // The per-text price the boy is charged comes from the girl's record, not his own.
        girl.put("chatPrice", 3);
        long girlUid = (Long) girl.get("uid");
        App app = (App) RuntimeEnvironment.getApplication();
        Screens.logIn(app, (Long) me.get("uid"), "tok15", 1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        List<Message> received = new ArrayList<>();
        // Logs the girl in as a separate RTM client; texts sent to her uid land in received.
        RtmClient peer = Screens.peer(app, girlUid, received);

        UserInfo girlInfo = new UserInfo();
        girlInfo.setUid(girlUid);
        girlInfo.setSex(2);
        girlInfo.setName("Ann");
        // The girl's UserInfo is the only extra, which tells the chat whom it talks to.
        ChatRtmActivity chat = Robolectric.buildActivity(ChatRtmActivity.class,
                AppBase.createIntent(app, ChatRtmActivity.class, null, new Object[]{girlInfo})).setup().get();
        RecyclerView list = chat.findViewById(R.id.a_chat_recycler);
        Screens.await(() -> list.getAdapter() != null);
        ((EditText) chat.findViewById(R.id.a_chat_edit)).setText("hello Ann");
        chat.findViewById(R.id.a_chat_send).performClick();
        // Waits for the text to travel over RTM to the peer client.
        Screens.await(() -> received.size() == 1);

        assertEquals("hello Ann", received.get(0).getContent());
        // Type 1 marks a plain text.
        assertEquals(1, received.get(0).getType());
        assertEquals(1, ((Number) me.get("credit")).intValue());
        // One chats row: the server recorded the single paid text.
        assertEquals(1, sStore.table("chats").size());
        // The local copy is read by peer uid; the newest message is the last entry.
        List<Message> kept = LogicAgoraRTMData.INSTANCE.getMessageList(girlUid);
        assertEquals("hello Ann", kept.get(kept.size() - 1).getContent());

        // With 1 coin left the next text is refused (code 1) and the recharge sheet opens.
        ((EditText) chat.findViewById(R.id.a_chat_edit)).setText("again");
        chat.findViewById(R.id.a_chat_send).performClick();
        // The refusal shows as the recharge sheet becoming the latest dialog.
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof DlgOneCharge);
        // Nothing was sent and credit stays at 1, so a refused text is not charged.
        assertEquals(1, received.size());
        assertEquals(1, ((Number) me.get("credit")).intValue());

        ((WgActionBar) chat.findViewById(R.id.a_chat_actionbar)).getRightBar().performClick();
        // The right action-bar button opens the bottom menu.
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof DlgBottomMenu);
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_menu_blacklist).performClick();
        // Blacklisting finishes the chat screen.
        Screens.await(chat::isFinishing);
        // The blacks row's vid is the blocked girl's uid.
        assertEquals(girlUid, sStore.table("blacks").get(0).get("vid"));
        // Logs the peer out and tears down main so RTM sessions and screens do not outlive the
        // test.
        peer.logout(null);
        main.pause().stop().destroy();
    }
}
