/*
 * Sticky background service that initialises once per instance on its first start command. It
 * reads any cached start-page data, passes it to LogicHttp to fetch the start page, and on Android
 * O and later goes foreground with its own channel. It listens for phone call states and reposts
 * each one as an EventBase id on the default EventBus. The listener is unregistered in onDestroy.
 */
package com.melnorix.base;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.melnorix.R;
import com.melnorix.bean.StartPageInfo;
import com.melnorix.logic.LogicHttp;

import lib.frame.bean.EventBase;
import lib.frame.logic.LogicBase;
import lib.frame.utils.Log;
import lib.frame.utils.SpHelper;

import org.greenrobot.eventbus.EventBus;

public class BaseService extends Service {
    private static final String TAG = "BaseService";
    /**
     * Guards initApp against repeated onStartCommand calls; it is a per-instance field, so a
     * recreated service runs initApp again.
     */
    private boolean isStart;
    private App mApp;
    private Context mContext;

    {
        // An instance initializer runs before the constructor body, so listener is set before any
        // start command even though its field is declared below.
        listener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                // Each call state maps to one IdConfig event id that subscribers match on; any
                // other state posts nothing.
                switch (state) {
                    case TelephonyManager.CALL_STATE_OFFHOOK://接听
                        Log.i(TAG, "listenr接听");
                        EventBus.getDefault().post(new EventBase(IdConfig.EVENT_CALL_STATE_OFFHOOK));
                        break;
                    case TelephonyManager.CALL_STATE_RINGING://响铃:来电号码
                        Log.i(TAG, "listenr响铃:来电号码" + incomingNumber);
                        EventBus.getDefault().post(new EventBase(IdConfig.EVENT_CALL_STATE_RINGING));
                        break;
                    case TelephonyManager.CALL_STATE_IDLE://挂断
                        Log.i(TAG, "listenr挂断");
                        EventBus.getDefault().post(new EventBase(IdConfig.EVENT_CALL_STATE_IDLE));
                        break;
                }
            }
        };
    }

    private void initApp() {
        // initStartPage reads through mContext, so this must run after onStartCommand has set it.
        initStartPage();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        final TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    PhoneStateListener listener;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mApp = (App) getApplicationContext();
        mContext = this;

        if (!isStart) {
            isStart = true;
            initApp();
        }
        // START_STICKY asks the system to restart the service after it is killed, possibly with a
        // null intent, which this method never reads.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // LISTEN_NONE stops the callbacks; listener is never null here because the initializer
        // sets it.
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
    }

    private void initStartPage() {
        String data = SpHelper.getInstance(mContext).getString("welcome", "");
        StartPageInfo startPageInfo = null;
        // With nothing cached under "welcome", startPageInfo stays null and null is what
        // getStartPage receives.
        if (!TextUtils.isEmpty(data)) {
            startPageInfo = LogicBase.getInstance().handleData(data, StartPageInfo.class);
        }
        LogicHttp.getInstance(mContext).getStartPage(startPageInfo);
    }

    private void createNotificationChannel() {
        // The package name serves as the channel id, and the notification below posts to it.
        String channelId = getPackageName();
        String channelName = "melnorix";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
        // setChannelId replaces the "CHANNEL_ID" given to the builder, so the notification uses
        // the channel created above.
        Notification notification = new NotificationCompat.Builder(this, "CHANNEL_ID")
                .setContentTitle("")
                .setContentText("")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setChannelId(channelId)
                .build();

        // startForeground needs a non-zero notification id.
        startForeground(1, notification);

    }
}
