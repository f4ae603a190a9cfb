/*
 * Logs a seeded user in by SMS, then completes ChooseSex as a boy named Leo. The result is handed
 * back to login, which then opens main. The seeded user has a mobile and a preset code but no sex,
 * so login sends them to ChooseSex. The test reuses that intent to build the screen, waits for it
 * to finish, and checks the server record. It then replays the finished screen's result into
 * login, which is what leads on to main.
 */
package com.melnorix.page.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.melnorix.R;
import com.melnorix.Screens;
import com.melnorix.base.App;
import com.melnorix.page.activity.main.MainActivity;

import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;

/** Choose sex and nickname: a new user picks boy and a name, the server stores them, then main opens. */
@RunWith(RobolectricTestRunner.class)
public class ChooseSexActivityTest {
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
    public void boyWithANicknameIsSavedAndOpensMain() throws Exception {
        Map<String, Object> me = sStore.newUser();
        // Presetting the code in smsCodes lets the test log in without requesting one.
        me.put("mobile", "13700137000");
        sStore.smsCodes.put("13700137000", "4321");
        // The check box is ticked before logging in, as every login test here does.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.check_view)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13700137000");
        ((EditText) login.findViewById(R.id.et_code)).setText("4321");
        login.findViewById(R.id.btn_login).performClick();
        Intent chooseIntent = Screens.next(10000);
        assertEquals(ChooseSexActivity.class.getName(), chooseIntent.getComponent().getClassName());

        // Built from the intent login started, so ChooseSex gets the extras login gave it.
        ChooseSexActivity choose = Robolectric.buildActivity(ChooseSexActivity.class, chooseIntent).setup().get();
        choose.findViewById(R.id.a_choose_boy).performClick();
        ((EditText) choose.findViewById(R.id.et_name)).setText("Leo");
        choose.findViewById(R.id.a_choose_sex_btn).performClick();
        // Polls until the screen finishes after saving, for at most 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!choose.isFinishing() && System.currentTimeMillis() < end) {
            Screens.next(50);
        }
        assertTrue(choose.isFinishing());
        // Sex 1 for the boy button, and the typed name, were both written to the server record.
        assertEquals(1, me.get("sex"));
        assertEquals("Leo", me.get("name"));

        // Delivers ChooseSex's result to login as an activity result, which is what makes login
        // open main.
        shadowOf(login).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        Intent next = Screens.next(10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // After the hand-off the app counts as logged in.
        assertTrue(((App) RuntimeEnvironment.getApplication()).isLogin());
    }
}
