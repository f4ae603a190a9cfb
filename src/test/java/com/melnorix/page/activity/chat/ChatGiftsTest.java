/*
 * Runs a gift purchase end to end against an in-process backend whose Store maps the test both
 * seeds and reads back. A boy with 50 credit logs in and opens the main screen. A second RTM
 * client logs in as the girl. He then opens the chat and gives the Rose through the gift sheet
 * twice. The first gift reaches the girl's client and is logged. The second fails because the
 * remaining credit is below the price, so nothing more is charged or delivered.
 */
package com.melnorix.page.activity.chat;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnorix.Screens;
import com.melnorix.R;
import com.melnorix.base.App;
import com.melnorix.bean.UserInfo;
import com.melnorix.bean.rtms.Message;
import com.melnorix.page.activity.main.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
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

/** Gifts: the chat's gift sheet lists the server's gifts; giving one costs its price, or fails when credit is short. */
@RunWith(RobolectricTestRunner.class)
public class ChatGiftsTest {
    /**
     * Shared by setup, the test and teardown; the assertions read credit straight from the user
     * map seeded here, so the server's charge shows up there.
     */
    private static Store sStore;
    private static BackendServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sStore = new Store();
        // Uids start at 18001, while the other chat and main tests start at 15001 and 34001,
        // keeping the classes' users on separate ids.
        sStore.nextUid = 18001;
        sServer = new BackendServer(sStore);
        // Runs once, before any activity in this class is built, so the screens' requests reach
        // this server.
        BackendServer.useAsProxy(sServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void givesAGiftForItsPriceUntilCreditIsShort() throws Exception {
        // Rose at 30 is affordable once with 50 credit and Car at 500 never is; two rows make the
        // sheet's inner list hold two items, which the later wait counts on.
        sStore.table("gifts").add(gift(1, "Rose", 30));
        sStore.table("gifts").add(gift(2, "Car", 500));
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 1);
        me.put("token", "tok18");
        // 50 credit: one Rose leaves 50 - 30 = 20, which is below the 30 a second Rose costs.
        me.put("credit", 50);
        Map<String, Object> girl = sStore.newUser();
        girl.put("sex", 2);
        long girlUid = (Long) girl.get("uid");
        App app = (App) RuntimeEnvironment.getApplication();
        // Logs in with the same token the store holds for this user, so the server accepts the
        // app's requests.
        Screens.logIn(app, (Long) me.get("uid"), "tok18", 1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        List<Message> received = new ArrayList<>();
        // A second RTM client logged in as the girl; messages that reach her uid are collected in
        // received.
        RtmClient peer = Screens.peer(app, girlUid, received);
        UserInfo girlInfo = new UserInfo();
        girlInfo.setUid(girlUid);
        girlInfo.setSex(2);
        ChatRtmActivity chat = Robolectric.buildActivity(ChatRtmActivity.class,
                AppBase.createIntent(app, ChatRtmActivity.class, null, new Object[]{girlInfo})).setup().get();
        // Waits until the chat list has an adapter, i.e. the chat has finished setting up, before
        // touching the gift button.
        Screens.await(() -> ((RecyclerView) chat.findViewById(R.id.a_chat_recycler)).getAdapter() != null);

        chat.findViewById(R.id.a_chat_send_gift).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView pages = sheet.findViewById(R.id.recycler);
        // Waits for one page whose inner list shows both gifts, meaning the server's gift list has
        // been loaded into the sheet.
        Screens.await(() -> pages.getChildCount() == 1 && ((ViewGroup) pages.getChildAt(0).findViewById(R.id.recycler)).getChildCount() == 2);
        ((ViewGroup) pages.getChildAt(0).findViewById(R.id.recycler)).getChildAt(0).performClick();
        // The Rose (child 0) was selected just before; this sends it.
        sheet.findViewById(R.id.a_talk_dlg_send_gift_btn).performClick();
        Screens.await(() -> received.size() == 1);
        // Type 3 is the gift message, where a chat text arrives as type 1.
        assertEquals(3, received.get(0).getType());
        assertEquals(20, ((Number) me.get("credit")).intValue());
        // One giftlog row for the one gift that went through.
        assertEquals(1, sStore.table("giftlog").size());

        // 20 coins left: a second Rose (30) is refused with "余额不足" and nothing is taken or sent.
        sheet.findViewById(R.id.a_talk_dlg_send_gift_btn).performClick();
        // The dialog shown after the second tap is taken as the progress dialog; once it closes,
        // the refused request has finished.
        Dialog progress = ShadowDialog.getLatestDialog();
        Screens.await(() -> !progress.isShowing());
        assertEquals(20, ((Number) me.get("credit")).intValue());
        assertEquals(1, received.size());
        peer.logout(null);
        main.pause().stop().destroy();
    }

    /**
     * Builds a gift row keyed as the server's gift table expects: gid, display name, price under
     * gold, and a picture url built from the gid.
     */
    private static Map<String, Object> gift(int gid, String name, int gold) {
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("gid", gid);
        gift.put("gname", name);
        gift.put("gold", gold);
        gift.put("pic", "http://files.melnorix.example/gift/" + gid + ".png");
        return gift;
    }
}
