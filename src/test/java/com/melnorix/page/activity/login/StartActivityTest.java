/*
 * Checks where the splash screen leads in two cases. On a fresh install, it fetches the API urls
 * from the in-process backend, stores them in the app and opens PhoneLoginActivity. With a saved
 * user, it opens MainActivity. Each case is read from the next started intent.
 */
package com.melnorix.page.activity.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.melnorix.Screens;
import com.melnorix.base.App;
import com.melnorix.bean.UserInfo;
import com.melnorix.page.activity.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;

/** The start: the splash fetches the API urls from the server, then opens login or main. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private static Store sStore;
    private static BackendServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sStore = new Store();
        // A known shareBase value, so the test can see that the fetched urls reached the app.
        sStore.apiUrl.put("shareBase", "http://files.test.example");
        sServer = new BackendServer(sStore);
        BackendServer.useAsProxy(sServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void freshInstallStoresTheApiUrlsAndOpensPhoneLogin() throws Exception {
        // Only building the splash is needed; it fetches and navigates by itself.
        Robolectric.buildActivity(StartActivity.class).setup();

        // Waits up to 10 seconds for the splash to start its next screen.
        Intent next = Screens.next(10000);
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        App app = (App) RuntimeEnvironment.getApplication();
        // The value seeded on the server is now in the app's stored ApiUrl.
        assertEquals("http://files.test.example", app.getApiUrl().getShareBase());
    }

    @Test
    public void loggedInUserOpensMain() throws Exception {
        // A user with uid, token and sex set counts as logged in, so the splash skips login.
        UserInfo user = new UserInfo();
        user.setUid(10001);
        user.setToken("t0k3n");
        user.setSex(1);
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(user);

        Robolectric.buildActivity(StartActivity.class).setup();

        Intent next = Screens.next(10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
