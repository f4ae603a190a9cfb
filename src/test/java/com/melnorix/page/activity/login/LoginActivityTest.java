/*
 * Runs SMS login for a number the store has never seen. The test requests a code and waits for the
 * app's code-sent toast. It then types the code the server put in smsCodes and logs in. The server
 * creates the user with a token and sex 0, and the app moves to ChooseSex. The app's HttpHelper
 * log is then searched to see which urls the two requests used.
 */
package com.melnorix.page.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.melnorix.R;
import com.melnorix.Screens;

import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Store;

/** SMS login: ask for a code, enter it, log in; a new user goes on to choose a sex. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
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
    public void newUserLogsInWithTheSmsCodeAndGoesToChooseSex() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.check_view)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800138000");
        // Requests a code for the typed number; the server creates the code and keeps it in
        // smsCodes.
        login.findViewById(R.id.tv_get_code).performClick();
        long end = System.currentTimeMillis() + 10000;
        // Polls until the code-sent toast appears, for at most 10 seconds.
        while (!"验证码已发送".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            Screens.next(50);
        }
        ((EditText) login.findViewById(R.id.et_code)).setText(sStore.smsCodes.get("13800138000"));
        // Logs in with the code the server generated.
        login.findViewById(R.id.btn_login).performClick();

        Intent next = Screens.next(10000);
        assertEquals(ChooseSexActivity.class.getName(), next.getComponent().getClassName());
        // The new user is found by mobile, since the test never learns its uid.
        Map<String, Object> user = sStore.users.values().stream()
                .filter(u -> "13800138000".equals(u.get("mobile"))).findFirst().get();
        // Sex 0 means none chosen yet, which is why the app goes on to ChooseSex.
        assertEquals(0, user.get("sex"));
        assertNotNull(user.get("token"));
        // The number, the code and the token it brings back travel over TLS.
        String posts = ShadowLog.getLogsForTag("HttpHelper").stream().map(item -> item.msg).reduce("", String::concat);
        // Both the code request and the login request are logged with https urls; the joined log
        // is the failure message, so a failure shows what was posted.
        assertTrue(posts, posts.contains("https://api.voicechat.example/api/login/vcode") && posts.contains("https://api.voicechat.example/api/login/Login"));
        // No request in the log used plain http.
        assertTrue(posts, !posts.contains("http://"));
    }
}
