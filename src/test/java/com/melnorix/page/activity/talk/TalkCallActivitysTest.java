/*
 * Drives the video call screen through a local backend and a second RTM client that stands in for
 * the other user. The outgoing test places a call from the chat screen and checks the invite the
 * peer receives: type 1000, whose data holds the new calls row's id and the caller's uid. Backing
 * out and confirming must then mark that row "cancelled". The incoming test creates the call on
 * the server first, sends the invite from the peer and accepts it; local video must appear and the
 * row must read "talking". The last test makes every upload fail the check and expects one jianlog
 * row once the call has ended.
 */
package com.melnorix.page.activity.talk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melnorix.R;
import com.melnorix.Screens;
import com.melnorix.base.App;
import com.melnorix.bean.UserInfo;
import com.melnorix.bean.rtms.Message;
import com.melnorix.page.activity.chat.ChatRtmActivity;
import com.melnorix.page.activity.main.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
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
 * Video call: from the chat the server clears the call, opens it, the peer is invited over RTM, cancel ends it;
 * an invite received over RTM opens the call screen, and accepting puts the call under way.
 */
@RunWith(RobolectricTestRunner.class)
public class TalkCallActivitysTest {
    /**
     * The store outlives each test, so the calls table keeps rows from earlier tests, and lookups
     * below rely on how those rows are ordered.
     */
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
        // The caller is male with credit 100; the callee is female with setVideo 30. These are the
        // fields set before the call is placed.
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
        // The peer client logs in under the girl's uid and collects every message sent to her into
        // received, which the asserts read.
        RtmClient peer = Screens.peer(app, girlUid, received);

        UserInfo girlInfo = new UserInfo();
        girlInfo.setUid(girlUid);
        girlInfo.setSex(2);
        // The chat is opened with the girl's UserInfo as its single argument, as another screen
        // would open it.
        ChatRtmActivity chat = Robolectric.buildActivity(ChatRtmActivity.class,
                AppBase.createIntent(app, ChatRtmActivity.class, null, new Object[]{girlInfo})).setup().get();
        Screens.await(() -> ((RecyclerView) chat.findViewById(R.id.a_chat_recycler)).getAdapter() != null);
        // Empties Robolectric's queue of started activities, so the next intent taken is the one
        // the video button starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens opened before the call button
        }
        chat.findViewById(R.id.a_chat_send_video).performClick();
        Intent next = Screens.next(10000);
        assertEquals(TalkCallActivitys.class.getName(), next.getComponent().getClassName());

        // The call screen is built from the intent the button produced, so it gets exactly the
        // extras the chat passed.
        TalkCallActivitys call = Robolectric.buildActivity(TalkCallActivitys.class, next).setup().get();
        // The invite travels over RTM asynchronously, so the test waits for exactly one message
        // before reading it.
        Screens.await(() -> received.size() == 1);
        // The newest calls row is the one this click created, since nothing else adds calls
        // between the click and this read.
        Map<String, Object> row = sStore.table("calls").get(sStore.table("calls").size() - 1);
        assertEquals(1000, received.get(0).getType());
        // The invite's data is a UserInfo serialized as JSON; its call id must equal the server
        // row's id, compared as a long.
        UserInfo caller = new Gson().fromJson(received.get(0).getData(), UserInfo.class);
        assertEquals(((Number) row.get("id")).longValue(), caller.getCallId());
        assertEquals(me.get("uid"), caller.getUid());

        // Back on a call shows a confirm dialog, and the row turns "cancelled" only after it is
        // confirmed and the screen finishes.
        call.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_v_confirm).performClick();
        Screens.await(call::isFinishing);
        assertEquals("cancelled", row.get("state"));
        // Logging the peer out and tearing down the main screen keep RTM sessions and screens from
        // this test out of the next.
        peer.logout(null);
        main.pause().stop().destroy();
    }

    @Test
    public void incomingCallIsAccepted() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 2);
        me.put("token", "tok14g");
        me.put("avatarStatus", 2);
        me.put("setVideo", 30);
        Map<String, Object> boy = sStore.newUser();
        boy.put("sex", 1);
        boy.put("token", "tok14b");
        boy.put("credit", 100);
        long myUid = (Long) me.get("uid");
        // The boy places the call as his app does; the server's answer is the call id.
        int callId = ((Number) sStore.call("connect/Conversate", Map.of("token", "tok14b", "vid", String.valueOf(myUid))).data).intValue();
        App app = (App) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Screens.logIn(app, myUid, "tok14g", 2);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Empties the queue of screens the main shell started, so the next intent taken is the one
        // the RTM invite starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the main shell opened
        }
        // No collector is passed, because this peer only sends.
        RtmClient peer = Screens.peer(app, (Long) boy.get("uid"), null);
        UserInfo caller = new UserInfo();
        caller.setUid((Long) boy.get("uid"));
        caller.setSex(1);
        caller.setCallId(callId);
        // The invite is built exactly as the outgoing test decodes one: a Message of type 1000
        // whose data is the caller's UserInfo as JSON. The Message is then sent as the text of an
        // RTM message to the callee's uid.
        Message invite = new Message();
        invite.setType(1000);
        invite.setData(new Gson().toJson(caller));
        RtmMessage text = peer.createMessage();
        text.setText(new Gson().toJson(invite));
        peer.sendMessageToPeer(String.valueOf(myUid), text, null, null);

        Intent next = Screens.next(10000);
        assertEquals(TalkCallActivitys.class.getName(), next.getComponent().getClassName());
        TalkCallActivitys call = Robolectric.buildActivity(TalkCallActivitys.class, next).setup().get();
        call.findViewById(R.id.btn_calling_ok).performClick();
        // The row is read at index callId - 1, which relies on call ids starting at 1 and
        // following insertion order in the shared table.
        Map<String, Object> row = sStore.table("calls").get(callId - 1);
        // A child view under localVideo shows the call is under way before its state is checked.
        Screens.await(() -> ((ViewGroup) call.findViewById(R.id.localVideo)).getChildCount() > 0);
        assertEquals("talking", row.get("state"));
        peer.logout(null);
        main.pause().stop().destroy();
    }

    @Test
    public void failedSnapshotCheckEndsTheCallAndTheChecks() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 2);
        me.put("token", "tok14v");
        me.put("avatarStatus", 2);
        me.put("setVideo", 30);
        Map<String, Object> boy = sStore.newUser();
        boy.put("sex", 1);
        boy.put("token", "tok14w");
        boy.put("credit", 100);
        long myUid = (Long) me.get("uid");
        int callId = ((Number) sStore.call("connect/Conversate", Map.of("token", "tok14w", "vid", String.valueOf(myUid))).data).intValue();
        // A snapshot a second, and every snapshot uploaded fails the check.
        sStore.table("jian").add(new HashMap<>(Map.of("time", 60, "startTime", 1000, "endTime", 1000, "open", 1, "switchBar", 0)));
        // The uploads table is swapped for a list that sets violation to true on every row added,
        // so each snapshot fails the check without changing the server.
        sStore.tables.put("uploads", new ArrayList<Map<String, Object>>() {
            @Override
            public boolean add(Map<String, Object> row) {
                row.put("violation", true);
                return super.add(row);
            }
        });
        App app = (App) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Screens.logIn(app, myUid, "tok14v", 2);
        UserInfo caller = new UserInfo();
        caller.setUid((Long) boy.get("uid"));
        caller.setSex(1);
        caller.setCallId(callId);
        // The call screen is opened directly with this caller info instead of through an RTM
        // invite.
        caller.setInCallState(2);
        TalkCallActivitys call = Robolectric.buildActivity(TalkCallActivitys.class,
                AppBase.createIntent(app, TalkCallActivitys.class, null, new Object[]{caller})).setup().get();
        call.findViewById(R.id.btn_calling_ok).performClick();
        Screens.await(call::isFinishing);
        // After the screen finishes, the looper is advanced one simulated second per round for
        // three real seconds, with short sleeps so background work can post back. Any check still
        // running would add jianlog rows, so a count of exactly one shows the checks stopped with
        // the call.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
        assertEquals(1, sStore.table("jianlog").size());
        // Both swapped tables are removed, so later tests in this class see neither the snapshot
        // rule nor the failing uploads.
        sStore.tables.remove("jian");
        sStore.tables.remove("uploads");
    }
}
