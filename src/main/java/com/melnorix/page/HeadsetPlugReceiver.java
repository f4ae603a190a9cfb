package com.melnorix.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Routes call audio on headset plug events: plugged in plays through the headset, unplugged goes
 * back to the loudspeaker. Register it for Intent.ACTION_HEADSET_PLUG.
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            return;
        }
        // state is 1 when a headset is plugged in and 0 when it is removed.
        boolean plugged = intent.getIntExtra("state", 0) == 1;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(!plugged);
    }
}
