package com.melnorix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.melnorix.base.App;
import com.melnorix.bean.UserInfo;
import com.melnorix.bean.rtms.Message;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

/** Runs the app's main looper, as a device would, until the app starts its next screen. */
public final class Screens {
    private Screens() {
    }

    /** The next activity the app starts within the given time, or null. */
    public static Intent next(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Runs the main looper until the condition holds; fails the test after 30 seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The other user of a chat, logged in to RTM as uid; the messages it receives go to inbox. */
    public static RtmClient peer(Context app, long uid, final List<Message> inbox) {
        RtmClient peer = RtmClient.createInstance(app, "app", new RtmClientListener() {
            public void onConnectionStateChanged(int state, int reason) { }
            public void onMessageReceived(RtmMessage message, String peerId) {
                if (inbox != null) {
                    inbox.add(new Gson().fromJson(message.getText(), Message.class));
                }
            }
            public void onTokenExpired() { }
        });
        peer.login(null, String.valueOf(uid), null);
        return peer;
    }

    /** Logs the app in as the given user, as a login screen does with the server's answer. */
    public static void logIn(App app, long uid, String token, int sex) {
        UserInfo user = new UserInfo();
        user.setUid(uid);
        user.setToken(token);
        user.setSex(sex);
        app.setUserInfo(user);
    }
}
