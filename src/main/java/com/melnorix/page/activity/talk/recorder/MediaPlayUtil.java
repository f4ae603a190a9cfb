package com.melnorix.page.activity.talk.recorder;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

import lib.frame.utils.Log;

/**
 * One shared MediaPlayer for previewing a recording: init creates it, playSound plays a file
 * and release frees it (both on stop and on completion).
 */
public class MediaPlayUtil {

    private static MediaPlayer mPlayer;

    /**
     * Creates a fresh player, releasing any previous one.
     */
    public static void init(Context context) {
        release();
        mPlayer = new MediaPlayer();
        mPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
    }

    /**
     * Plays the file at path. Playback starts once prepared, then onPrepared is told; onCompletion
     * is told at the end.
     */
    public static void playSound(String path, final MediaPlayer.OnPreparedListener onPrepared,
                                 MediaPlayer.OnCompletionListener onCompletion) {
        final MediaPlayer player = mPlayer;
        try {
            player.reset();
            player.setDataSource(path);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    onPrepared.onPrepared(mp);
                }
            });
            player.setOnCompletionListener(onCompletion);
            player.prepareAsync();
        } catch (IOException e) {
            Log.e("MediaPlayUtil", "cannot play " + path + ": " + e);
        }
    }

    /**
     * Stops and frees the player; does nothing when there is none.
     */
    public static void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
