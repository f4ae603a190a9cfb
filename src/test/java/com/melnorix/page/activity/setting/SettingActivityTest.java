/*
 * Tests SettingActivity under Robolectric against an in-process backend. The first test clicks the
 * answer-calls switch and waits for listen to become 1 on both the app user and the store row. It
 * then taps logout and expects the app logged out with an empty token. The second test seeds
 * version rows and taps check update twice. With only 7.7.17 it expects an XUpdate failure code
 * and no alert; with 7.7.18 added it expects an alert showing that row's content. release builds a
 * version row, and await polls with a final check.
 */
package com.melnorix.page.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.melnorix.R;
import com.melnorix.Screens;
import com.melnorix.base.App;
import com.melnorix.bean.UserInfo;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import backend.Store;

/**
 * Settings: the answer-calls switch is saved on the server; logout leaves the app logged out; the update
 * check (over HTTPS) prompts only when the server holds a newer version than the app's 7.7.17.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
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
    public void listenSwitchIsSavedAndLogoutSignsOut() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 1);
        me.put("token", "tok32");
        // listen starts at 0 on the server, so a value of 1 shows the switch change was saved.
        me.put("listen", 0);
        UserInfo user = new UserInfo();
        user.setUid((Long) me.get("uid"));
        user.setToken("tok32");
        user.setSex(1);
        App app = (App) RuntimeEnvironment.getApplication();
        app.setUserInfo(user);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((ViewGroup) settings.findViewById(R.id.a_setting_get_call)).getChildAt(2).performClick();
        await(() -> app.getUserInfo().getListen() == 1);
        assertEquals(1, me.get("listen"));

        settings.findViewById(R.id.a_setting_logout).performClick();
        await(() -> !app.isLogin());
        assertTrue(settings.isFinishing());
        assertTrue(TextUtils.isEmpty(app.getUserInfo().getToken()));
    }

    @Test
    public void updateCheckPromptsOnlyForANewerVersion() throws Exception {
        // A fresh store user, logged in for the update check.
        Screens.logIn((App) RuntimeEnvironment.getApplication(), (Long) sStore.newUser().get("uid"), "tok32u", 1);
        List<Integer> ended = new ArrayList<>();
        // Each failure callback records its code; an entry in ended shows a check has ended.
        XUpdate.get().setOnUpdateFailureListener(error -> ended.add(error.getCode()));
        // Number 7717 matches the app's own version, so no update is offered.
        sStore.table("versions").add(release("7.7.17", 7717, "This version"));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.a_setting_check_update).performClick();
        Screens.await(() -> !ended.isEmpty());
        assertEquals(UpdateError.CHECK_NO_NEW_VERSION, (int) ended.get(0));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // 7718 is higher than 7717, so this row counts as newer.
        sStore.table("versions").add(release("7.7.18", 7718, "Faster calls"));
        settings.findViewById(R.id.a_setting_check_update).performClick();
        Screens.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Faster calls", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Still one entry, so the second check reported no failure.
        assertEquals(1, ended.size());
    }

    private static Map<String, Object> release(String name, int number, String content) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("name", name);
        row.put("number", number);
        row.put("content", content);
        row.put("url", "http://files.melnorix.example/share/app.apk");
        return row;
    }

    /**
     * Runs Screens.next(50) until done is true or 10 s pass, then asserts done once more. A
     * condition that turns true at the deadline therefore still passes.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Screens.next(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
