package lib.agora.logic;

import android.content.Context;

import com.melnorix.util.AgoraManager;

import io.agora.rtc.RtcEngine;

/**
 * Access to the app's RTC engine. The engine itself lives in AgoraManager; this initialises it on
 * first use and hands it out.
 */
public class LogicAgora {

    private static LogicAgora instance;

    public static synchronized LogicAgora getInstance(Context context) {
        if (instance == null) {
            instance = new LogicAgora();
        }
        if (!AgoraManager.getInstance().isInit()) {
            AgoraManager.getInstance().init(context.getApplicationContext());
        }
        return instance;
    }

    public RtcEngine getmRtcEngine() {
        return AgoraManager.getInstance().getRtcEngine();
    }
}
