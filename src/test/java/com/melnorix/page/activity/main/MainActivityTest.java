/*
 * Runs MainActivity under Robolectric against an in-process backend: a Store holds the server's
 * rows, and a BackendServer serving that store is passed to useAsProxy before any activity is
 * built. The single test logs in a user that exists only in the store. It then waits for the
 * server-side name and the DlgBoySign dialog, and checks the token, the stored word set and the
 * nashare row. Finally it clicks the bottom bar and expects only the MessageFragment tab to remain
 * visible.
 */
package com.melnorix.page.activity.main;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melnorix.Screens;
import com.melnorix.R;
import com.melnorix.base.App;
import com.melnorix.bean.UserInfo;
import com.melnorix.page.fragment.main.MessageFragment;
import com.melnorix.view.dlg.DlgBoySign;
import com.tencent.mmkv.MMKV;

import java.util.Arrays;
import java.util.HashSet;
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

/** The main shell: a logged-in boy's user is refreshed, chat words stored, bulk greeting offered, tabs work. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static Store sStore;
    private static BackendServer sServer;

    /**
     * Runs once before the test, so the server is up before the activity is built.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        sStore = new Store();
        sStore.nextUid = 70001; // ids of its own: RTM logins of earlier tests in this JVM stay online
        sServer = new BackendServer(sStore);
        BackendServer.useAsProxy(sServer.start(0));
    }

    /**
     * Runs once after all tests of the class.
     */
    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void opensWithServerUserWordsAndGreetingOffer() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 1);
        me.put("token", "tok7");
        // This name exists only in the store, so seeing it in the app proves the user was
        // refreshed from the server.
        me.put("name", "Server Name");
        sStore.shielding.addAll(Arrays.asList("badword", "worse"));
        App app = (App) RuntimeEnvironment.getApplication();
        // The uid and token match the store row.
        Screens.logIn(app, (Long) me.get("uid"), "tok7", 1);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until both the refreshed name and the greeting dialog are present.
        Screens.await(() -> "Server Name".equals(app.getUserInfo().getName())
                && ShadowDialog.getLatestDialog() instanceof DlgBoySign);
        assertEquals("tok7", app.getUserInfo().getToken());
        // Compared as sets, so order and duplicates in the shielding list do not matter.
        assertEquals(new HashSet<>(sStore.shielding), MMKV.defaultMMKV().getStringSet("filter", null));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Exactly one row is expected in the nashare table.
        assertEquals(1, sStore.table("nashare").size());

        ((ViewGroup) main.findViewById(R.id.a_main_bottomoptionbar)).getChildAt(2).performClick();
        // Idling the main looper runs the tab switch queued by the click before the fragments are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            // A fragment must be visible if it is a MessageFragment, and hidden otherwise.
            assertEquals(tab instanceof MessageFragment, !tab.isHidden());
        }
    }
}
