/*
 * Tests the visitor and lvcon list screens under Robolectric against an in-process backend. The
 * test seeds visits and a liked dynamic in the store and opens VisitorActivity, then
 * LvconActivity. It checks each WgList's rows. waitFor drives the main looper while polling, since
 * the lists fill only after the server replies.
 */
package com.melnorix.page.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melnorix.R;
import com.melnorix.base.App;
import com.melnorix.bean.Judge;
import com.melnorix.bean.UserInfo;
import com.melnorix.view.widget.WgList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Store;

/** Visitors and likes: who visited me (user/browselist) and who liked or commented on my dynamics (user/lvconlist). */
@RunWith(RobolectricTestRunner.class)
public class VisitorActivityTest {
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
    public void visitorsAndLikersOfMyDynamicsAreListed() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 2);
        me.put("token", "tk-visits");
        Map<String, Object> amy = sStore.newUser();
        amy.put("name", "Amy");
        amy.put("sex", 1);
        Map<String, Object> bob = sStore.newUser();
        bob.put("name", "Bob");
        bob.put("sex", 1);
        // Seconds since the epoch, the unit used for the seeded times.
        long now = System.currentTimeMillis() / 1000;
        // amy visited 60 s ago and bob now, so the expected order is Bob, then Amy.
        sStore.table("visits").add(Map.of("uid", amy.get("uid"), "vid", me.get("uid"), "time", now - 60));
        sStore.table("visits").add(Map.of("uid", bob.get("uid"), "vid", me.get("uid"), "time", now));
        // bob's visit to amy is not addressed to me and must stay out of the list, which keeps it
        // at two rows.
        sStore.table("visits").add(Map.of("uid", bob.get("uid"), "vid", amy.get("uid"), "time", now));
        // Dynamic 7 belongs to me, and bob's glikes row refers to it, giving one liker.
        sStore.table("dynamics").add(Map.of("id", 7, "uid", me.get("uid"), "comment", "hi", "type", 0));
        sStore.table("glikes").add(Map.of("did", 7, "uid", bob.get("uid"), "addtime", now));
        UserInfo user = new UserInfo();
        user.setUid((Long) me.get("uid"));
        user.setToken("tk-visits");
        user.setSex(2);
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(user);

        VisitorActivity visitors = Robolectric.buildActivity(VisitorActivity.class).setup().get();
        WgList<UserInfo> visitorList = visitors.findViewById(R.id.a_list_list);
        waitFor(() -> visitorList.getList().size() > 0);
        assertEquals(2, visitorList.getList().size());
        assertEquals("Bob", visitorList.getList().get(0).getName());
        assertEquals("Amy", visitorList.getList().get(1).getName());

        LvconActivity likes = Robolectric.buildActivity(LvconActivity.class).setup().get();
        WgList<Judge> likeList = likes.findViewById(R.id.a_list_list);
        waitFor(() -> likeList.getList().size() > 0);
        List<Judge> rows = likeList.getList();
        assertEquals(1, rows.size());
        assertEquals("Bob", rows.get(0).getName());
        // The single row's state is expected to be 1.
        assertEquals(1, rows.get(0).getState());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each pass, so an already-true condition costs no sleep.
        // Otherwise the loop fails with "timed out" after 10 s and sleeps 20 ms between passes.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the tasks queued on the main thread, such as list updates posted after a reply.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
