package com.melnorix.logic;

import android.app.NotificationManager;
import android.content.Context;

import com.melnorix.base.App;

/**
 * Holds the app's notification state. Created once when the app starts; reset clears the message
 * notifications the app has posted, as done when the user opens a chat.
 */
public class PushUtil {

    private static PushUtil mInstance;

    private final NotificationManager mNotificationManager;

    private PushUtil(App app) {
        mNotificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static synchronized PushUtil getInstance(App app) {
        if (mInstance == null) {
            mInstance = new PushUtil(app);
        }
        return mInstance;
    }

    /**
     * Removes every notification this app is showing.
     */
    public void reset() {
        mNotificationManager.cancelAll();
    }
}
