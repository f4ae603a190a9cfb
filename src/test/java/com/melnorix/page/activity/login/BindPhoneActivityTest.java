/*
 * Drives the new-user phone binding flow against an in-process backend. The app is given a
 * logged-in user with a token but no mobile, and the bind screen is opened in new-user mode. A
 * code is requested for a number and read straight from the store's smsCodes map. After binding,
 * the next screen is ChooseSex, and both the server record and the app's user carry the number.
 */
package com.melnorix.page.activity.login;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.melnorix.R;
import com.melnorix.Screens;
import com.melnorix.base.App;
import com.melnorix.bean.UserInfo;

import java.util.Map;

import lib.frame.base.AppBase;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;

/** Bind phone: a new user without a mobile gets a code, binds the number, then chooses a sex. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    private static Store sStore;
    private static BackendServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // No nextUid is set, so the store's own starting uid is used.
        sStore = new Store();
        sServer = new BackendServer(sStore);
        BackendServer.useAsProxy(sServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void newUserBindsTheNumberWithTheSmsCode() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("token", "tok5");
        UserInfo user = new UserInfo();
        user.setUid((Long) me.get("uid"));
        user.setToken("tok5");
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(user);
        Context context = RuntimeEnvironment.getApplication();
        // TYPE_NEW_USER is the only extra; in this mode a successful bind goes on to
        // ChooseSexActivity.
        Intent intent = AppBase.createIntent(context, BindPhoneActivity.class, null, new Object[]{BindPhoneActivity.TYPE_NEW_USER});

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13900139000");
        // Requests an SMS code for the typed number.
        bind.findViewById(R.id.tv_get_code).performClick();
        long end = System.currentTimeMillis() + 10000;
        // Polls until the code button turns disabled, which is treated as the sign the code was
        // issued, giving up after 10 seconds.
        while (bind.findViewById(R.id.tv_get_code).isEnabled() && System.currentTimeMillis() < end) {
            Screens.next(50);
        }
        ((EditText) bind.findViewById(R.id.et_code)).setText(sStore.smsCodes.get("13900139000"));
        // Binds the number with the code the server generated for it.
        bind.findViewById(R.id.btn_bind).performClick();

        Intent next = Screens.next(10000);
        assertEquals(ChooseSexActivity.class.getName(), next.getComponent().getClassName());
        // The server stored the mobile on the user's record and the app updated its own user
        // object to match.
        assertEquals("13900139000", me.get("mobile"));
        assertEquals("13900139000", ((App) RuntimeEnvironment.getApplication()).getUserInfo().getMobile());
    }
}
