package com.melnorix.view.dlg;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.melnorix.Screens;
import com.melnorix.R;
import com.melnorix.base.App;
import com.melnorix.bean.UserInfo;
import com.melnorix.page.activity.main.MainActivity;

import java.util.Collections;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Store;

/** Boys' bulk greeting: the dialog main offers lists the server's girls and greets them all at once. */
@RunWith(RobolectricTestRunner.class)
public class DlgBoySignTest {
    private static Store sStore;
    private static BackendServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sStore = new Store();
        sStore.nextUid = 20001; // a uid of its own: the in-process RTM hub outlives a test class
        sServer = new BackendServer(sStore);
        // Port 0 lets the server take any free port, and the app's HTTP and HTTPS traffic in this
        // JVM is then routed to it.
        BackendServer.useAsProxy(sServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void boyGreetsTheListedGirlsWithTheChosenGreeting() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 1);
        me.put("token", "tok20");
        // newUser stores uid as a Long, so the cast matches what assertEquals compares later.
        long girl1 = (Long) sStore.newUser().get("uid");
        sStore.users.get(girl1).put("sex", 2);
        long girl2 = (Long) sStore.newUser().get("uid");
        sStore.users.get(girl2).put("sex", 2);
        // A second boy who should not be listed, so the wait for two items also checks that boys
        // are left out.
        sStore.newUser().put("sex", 1);
        sStore.table("signtitles").add(Collections.singletonMap("title", "Hello!"));
        sStore.table("signtitles").add(Collections.singletonMap("title", "Nice to meet you"));
        UserInfo user = new UserInfo();
        user.setUid((Long) me.get("uid"));
        user.setToken("tok20");
        user.setSex(1);
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(user);

        Robolectric.buildActivity(MainActivity.class).setup();
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof DlgBoySign);
        DlgBoySign dlg = (DlgBoySign) ShadowDialog.getLatestDialog();
        RecyclerView girls = dlg.findViewById(R.id.recycler);
        // The list loads asynchronously from the server, so the test waits for both girls before
        // touching the controls.
        Screens.await(() -> girls.getAdapter() != null && girls.getAdapter().getItemCount() == 2);
        ((Spinner) dlg.findViewById(R.id.spinner)).setSelection(1);
        // Runs pending main-looper tasks so the spinner's selection reaches the dialog before
        // commit is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        dlg.findViewById(R.id.commit).performClick();

        Screens.await(() -> sStore.table("amass").size() == 2);
        assertTrue(!dlg.isShowing());
        for (Map<String, Object> row : sStore.table("amass")) {
            assertEquals(me.get("uid"), row.get("uid"));
            assertEquals("Nice to meet you", row.get("title"));
        }
        // Rows are expected in the girls' creation order, girl1 first.
        assertEquals(girl1, sStore.table("amass").get(0).get("vid"));
        assertEquals(girl2, sStore.table("amass").get(1).get("vid"));
    }
}
