package com.melnorix.page.activity.talk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melnorix.R;
import com.melnorix.Screens;
import com.melnorix.base.App;
import com.melnorix.bean.UserInfo;
import com.melnorix.bean.rtms.Message;
import com.melnorix.page.activity.chat.ChatRtmActivity;
import com.melnorix.page.activity.main.MainActivity;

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

/** Video call (job 14): from the chat the server clears the call, opens it, the peer is invited over RTM, cancel ends it. */
@RunWith(RobolectricTestRunner.class)
public class TalkCallActivitysTest {
    private static Store sStore;
    private static BackendServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sStore = new Store();
        sStore.nextUid = 14001;
        sServer = new BackendServer(sStore);
        BackendServer.useAsProxy(sServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void outgoingCallInvitesThePeerAndCancels() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 1);
        me.put("token", "tok14");
        me.put("credit", 100);
        Map<String, Object> girl = sStore.newUser();
        girl.put("sex", 2);
        girl.put("setVideo", 30);
        long girlUid = (Long) girl.get("uid");
        App app = (App) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Screens.logIn(app, (Long) me.get("uid"), "tok14", 1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        List<Message> received = new ArrayList<>();
        RtmClient peer = Screens.peer(app, girlUid, received);

        UserInfo girlInfo = new UserInfo();
        girlInfo.setUid(girlUid);
        girlInfo.setSex(2);
        ChatRtmActivity chat = Robolectric.buildActivity(ChatRtmActivity.class,
                AppBase.createIntent(app, ChatRtmActivity.class, null, new Object[]{girlInfo})).setup().get();
        Screens.await(() -> ((RecyclerView) chat.findViewById(R.id.a_chat_recycler)).getAdapter() != null);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens opened before the call button
        }
        chat.findViewById(R.id.a_chat_send_video).performClick();
        Intent next = Screens.next(10000);
        assertEquals(TalkCallActivitys.class.getName(), next.getComponent().getClassName());

        TalkCallActivitys call = Robolectric.buildActivity(TalkCallActivitys.class, next).setup().get();
        Screens.await(() -> received.size() == 1);
        Map<String, Object> row = sStore.table("calls").get(0);
        assertEquals(1000, received.get(0).getType());
        UserInfo caller = new Gson().fromJson(received.get(0).getData(), UserInfo.class);
        assertEquals(((Number) row.get("id")).longValue(), caller.getCallId());
        assertEquals(me.get("uid"), caller.getUid());

        call.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_v_confirm).performClick();
        Screens.await(call::isFinishing);
        assertEquals("cancelled", row.get("state"));
        peer.logout(null);
        main.pause().stop().destroy();
    }
}
