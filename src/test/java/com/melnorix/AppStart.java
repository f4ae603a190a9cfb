package com.melnorix;

import android.app.Activity;
import android.content.Intent;

import com.melnorix.page.activity.login.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/**
 * Starts the app: the backend stand-in on this machine, then App.onCreate and StartActivity under
 * Robolectric, following each screen the app opens and printing its name. Run it with
 * `mvn -B test -Dtest=AppStart` (it is not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        BackendServer server = new BackendServer(new Store());
        BackendServer.useAsProxy(server.start(0));
        try {
            Class<? extends Activity> screen = StartActivity.class;
            Intent intent = null;
            for (int i = 0; i < 6 && screen != null; i++) {
                System.out.println("screen: " + screen.getSimpleName());
                Robolectric.buildActivity(screen, intent).setup();
                intent = Screens.next(8000);
                screen = intent == null ? null
                        : (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            }
        } finally {
            server.stop();
        }
    }
}
