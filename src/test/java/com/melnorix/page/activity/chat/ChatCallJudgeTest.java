/*
 * Drives the chat screen's video button against a local BackendServer, changing the caller's
 * credit between presses. The test adds a caller (sex 1) and a callee whose setVideo is 30 to the
 * shared Store, logs in, and starts MainActivity and then ChatRtmActivity with the callee as its
 * extra. It waits for the chat list's adapter and drains activity starts made so far. Each press
 * then yields a DlgCommonTip, whose text and buttons are checked. A credit change in the store is
 * reflected by the next press, so the check reads the server's current value.
 */
package com.melnorix.page.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnorix.R;
import com.melnorix.Screens;
import com.melnorix.base.App;
import com.melnorix.bean.UserInfo;
import com.melnorix.page.activity.main.MainActivity;
import com.melnorix.page.activity.talk.TalkCallActivitys;
import com.melnorix.page.activity.talk.TalkChargeActivity;
import com.melnorix.view.dlg.DlgCommonTip;

import java.util.Map;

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

/** The video button in a chat with too little credit: under one minute only recharge, under two the call may go on. */
@RunWith(RobolectricTestRunner.class)
public class ChatCallJudgeTest {
    private static Store sStore;
    private static BackendServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sStore = new Store();
        sStore.nextUid = 33001;
        sServer = new BackendServer(sStore);
        BackendServer.useAsProxy(sServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void lowCreditAsksToRechargeAndOnlyTwoMinutesMayCallOn() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 1);
        me.put("token", "tokJ");
        // 10 coins against a price of 30 a minute is less than one minute of video.
        me.put("credit", 10);
        Map<String, Object> girl = sStore.newUser();
        girl.put("sex", 2);
        girl.put("setVideo", 30);
        App app = (App) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Screens.logIn(app, (Long) me.get("uid"), "tokJ", 1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        UserInfo girlInfo = new UserInfo();
        girlInfo.setUid((Long) girl.get("uid"));
        girlInfo.setSex(2);
        // The callee goes in as the first element of the Object[] extras; the call screen's intent
        // carries the same kind of array under EXTRA_VALUES.
        ActivityController<ChatRtmActivity> chatScreen = Robolectric.buildActivity(ChatRtmActivity.class,
                AppBase.createIntent(app, ChatRtmActivity.class, null, new Object[]{girlInfo})).setup();
        ChatRtmActivity chat = chatScreen.get();
        // The adapter being set marks the end of the chat screen's setup; the button is pressed
        // only after that.
        Screens.await(() -> ((RecyclerView) chat.findViewById(R.id.a_chat_recycler)).getAdapter() != null);
        // Each call removes one recorded start, so the empty loop drains them all and later
        // Screens.next sees only starts caused by the button.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens opened before the call button
        }

        // 10 coins, 30 a minute: "no money" — cancelling goes nowhere, confirming opens the recharge screen.
        Dialog tip = judge(chat);
        assertEquals("你的余额不足，只有充足的余额才能发起视频聊天~", content(tip));
        tip.findViewById(R.id.ll_v_cancel).performClick();
        // Cancel on the no-money tip starts no screen within 500 ms.
        assertNull(Screens.next(500));
        // A new press is needed for a new tip; judge waits for one that differs from the last.
        tip = judge(chat);
        tip.findViewById(R.id.ll_v_confirm).performClick();
        assertEquals(TalkChargeActivity.class.getName(), Screens.next(5000).getComponent().getClassName());

        // 40 coins: "low" — continuing starts the call with the peer marked as being called.
        me.put("credit", 40);
        tip = judge(chat);
        assertEquals("你的余额不多了，只能与TA通话2分钟是否前往充值~", content(tip));
        // In this tip, cancel means going on with the call rather than recharging.
        tip.findViewById(R.id.ll_v_cancel).performClick();
        Intent call = Screens.next(5000);
        assertEquals(TalkCallActivitys.class.getName(), call.getComponent().getClassName());
        UserInfo called = (UserInfo) ((Object[]) call.getSerializableExtra(AppBase.EXTRA_VALUES))[0];
        assertEquals(girlInfo.getUid(), called.getUid());
        // An in-call state of 1 marks the callee as being called.
        assertEquals(1, called.getInCallState());
        // Both screens are torn down so that they do not outlive the test.
        chatScreen.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    private static Dialog judge(ChatRtmActivity chat) throws InterruptedException {
        // The dialog shown before the click is remembered; otherwise the previous tip, still the
        // latest, would end the wait at once.
        Dialog before = ShadowDialog.getLatestDialog();
        chat.findViewById(R.id.a_chat_send_video).performClick();
        Screens.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof DlgCommonTip
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String content(Dialog tip) {
        return ((TextView) tip.findViewById(R.id.tv_lg_content)).getText().toString();
    }
}
