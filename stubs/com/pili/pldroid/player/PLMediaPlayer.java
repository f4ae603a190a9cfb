/*
 * Stand-in for the PLDroid player SDK (com.pili.pldroid.player), written from the app's calls.
 * A plain stand-in for the remote media service: it keeps the player state but decodes nothing.
 */
package com.pili.pldroid.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;

/**
 * A player for one data source: setDataSource, prepareAsync (onPrepared follows on the main
 * thread), start, pause, stop, release. It tracks the playing state; no stream is fetched or
 * decoded, so the video size is never reported.
 */
public class PLMediaPlayer {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mDataSource;
    private PLOnPreparedListener mOnPreparedListener;
    private boolean mPrepared;
    private boolean mPlaying;

    public PLMediaPlayer(Context context) {
    }

    public void setDataSource(String path) throws IOException {
        mDataSource = path;
        mPrepared = false;
        mPlaying = false;
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    /**
     * Prepares the data source and then tells the prepared listener. Throws IllegalStateException
     * when no data source is set.
     */
    public void prepareAsync() {
        if (mDataSource == null) {
            throw new IllegalStateException("prepareAsync called without a data source");
        }
        final String source = mDataSource;
        final long start = SystemClock.elapsedRealtime();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A newer data source or a release makes this preparation stale.
                if (source.equals(mDataSource)) {
                    mPrepared = true;
                    if (mOnPreparedListener != null) {
                        mOnPreparedListener.onPrepared((int) (SystemClock.elapsedRealtime() - start));
                    }
                }
            }
        });
    }

    /**
     * Starts or resumes playback once prepared; before that it has no effect.
     */
    public void start() {
        if (mPrepared) {
            mPlaying = true;
        }
    }

    public void pause() {
        mPlaying = false;
    }

    /**
     * Stops playback; prepareAsync is needed before the next start.
     */
    public void stop() {
        mPlaying = false;
        mPrepared = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void release() {
        stop();
        mDataSource = null;
        mOnPreparedListener = null;
    }
}
