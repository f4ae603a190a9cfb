/*
 * Stand-in for the Baidu location SDK (com.baidu.location), written from the app's calls. A
 * plain device stand-in: there is no positioning service, so every request ends without a fix.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests locations for the registered listeners. start and restart each report one result on
 * the main thread; with no positioning service it is a BDLocation without a fix (no city).
 */
public class LocationClient {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    /**
     * The options of the following requests. A city would need setIsNeedAddress(true); no fix
     * is ever found here, so they change nothing.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        requestLocation();
    }

    public void restart() {
        requestLocation();
    }

    /** Ends the requests: a result not yet reported is dropped. */
    public void stop() {
        mMainHandler.removeCallbacksAndMessages(null);
    }

    private void requestLocation() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation noFix = new BDLocation();
                for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(noFix);
                }
            }
        });
    }
}
