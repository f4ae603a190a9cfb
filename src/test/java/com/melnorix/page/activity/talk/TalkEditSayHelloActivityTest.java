/*
 * Tests the greetings editor against a local backend. Two greetings are seeded for the user, and
 * the list must show both. A long-press on the first row followed by the 删除 menu item must remove
 * it from both the adapter and the store. The add screen must then save a new greeting, which
 * becomes the store's second row. clickText finds a dialog menu item by its label, and waitFor
 * polls while running the main looper.
 */
package com.melnorix.page.activity.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melnorix.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;
import com.melnorix.Screens;
import com.melnorix.adapter.AdapterHelloCall;
import com.melnorix.base.App;
import com.melnorix.bean.UserInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Store;

/** Greetings: the list comes from sayhello/titlelist, a long-press deletes one, the add screen adds one. */
@RunWith(RobolectricTestRunner.class)
public class TalkEditSayHelloActivityTest {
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
    public void greetingsAreListedDeletedAndAdded() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 2);
        me.put("token", "tk-hello");
        // hellos is the live store table, so the asserts below see the server's deletes and
        // inserts directly.
        List<Map<String, Object>> hellos = sStore.table("hellos");
        hellos.add(Map.of("id", 1, "uid", me.get("uid"), "title", "你好呀", "state", 1));
        hellos.add(Map.of("id", 2, "uid", me.get("uid"), "title", "在吗", "state", 1));
        UserInfo user = new UserInfo();
        user.setUid((Long) me.get("uid"));
        user.setToken("tk-hello");
        user.setSex(2);
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(user);

        TalkEditSayHelloActivity edit = Robolectric.buildActivity(TalkEditSayHelloActivity.class).setup().get();
        RecyclerView recycler = edit.findViewById(R.id.recycler);
        AdapterHelloCall adapter = (AdapterHelloCall) recycler.getAdapter();
        // The test also waits for a child view, because the long-press needs a laid-out row and
        // not just loaded data.
        waitFor(() -> adapter.getData().size() == 2 && recycler.getChildCount() > 0);

        recycler.getChildAt(0).performLongClick();
        // The long-press opens a QMUI menu dialog, and the delete item is found by its label
        // inside that dialog's window.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        waitFor(() -> adapter.getData().size() == 1);
        // The first greeting is gone from the store, and the adapter's remaining item is the
        // second one.
        assertEquals(1, hellos.size());
        assertEquals("在吗", adapter.getData().get(0).getTitle());

        edit.findViewById(R.id.btn_add).performClick();
        Intent next = Screens.next(5000);
        assertEquals(TalkAddSayHelloActivity.class.getName(), next.getComponent().getClassName());
        TalkAddSayHelloActivity add = Robolectric.buildActivity(TalkAddSayHelloActivity.class, next).setup().get();
        ((EditText) add.findViewById(R.id.et_content)).setText("晚上好");
        add.findViewById(R.id.btn_add).performClick();
        waitFor(add::isFinishing);
        // Once id 1 is deleted the table holds only 在吗, so the new greeting is appended at index
        // 1.
        assertEquals("晚上好", hellos.get(1).get("title"));
    }

    /** Taps the menu item that shows the text. */
    private static void clickText(View view, String text) {
        // On an exact text match, walks up the parents to the enclosing QMUIDialogMenuItemView,
        // clicks it and stops. A match with no such ancestor clicks nothing. The recursion below
        // keeps going through later siblings, so every matching item is clicked.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v instanceof QMUIDialogMenuItemView) {
                    v.performClick();
                    return;
                }
            }
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Checks the condition before each round, then fails the test once 10 seconds have passed;
        // otherwise it idles the main looper so posted callbacks run, and sleeps 20 ms.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
