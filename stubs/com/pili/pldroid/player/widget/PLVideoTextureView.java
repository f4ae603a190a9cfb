/*
 * Stand-in for the PLDroid player SDK (com.pili.pldroid.player), written from the app's calls.
 * A plain stand-in for the remote media service: it keeps the player state but decodes nothing.
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

import java.io.IOException;

/**
 * A video view around a PLMediaPlayer. setVideoPath prepares the source, showing the buffering
 * indicator until it is prepared; start plays as soon as it is prepared and hides the cover view;
 * stopPlayback shows the cover again. Nothing is decoded, so the view stays blank, the size
 * listener is never called, and aspect ratio, split mode, looping and caching have no visible
 * effect.
 */
public class PLVideoTextureView extends FrameLayout {
    private static final String TAG = "PLVideoTextureView";

    private final PLMediaPlayer mPlayer;
    private View mBufferingIndicator;
    private View mCoverView;
    private PLOnPreparedListener mOnPreparedListener;
    private boolean mStartRequested;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPlayer = new PLMediaPlayer(context);
        mPlayer.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int preparedTime) {
                showView(mBufferingIndicator, false);
                if (mStartRequested) {
                    start();
                }
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(preparedTime);
                }
            }
        });
    }

    public void setSplitMode(int mode, int width, int height) {
    }

    /**
     * Shown while the source is being prepared.
     */
    public void setBufferingIndicator(View bufferingIndicator) {
        mBufferingIndicator = bufferingIndicator;
    }

    /**
     * Shown until playback starts and again after stopPlayback.
     */
    public void setCoverView(View coverView) {
        mCoverView = coverView;
    }

    public void addCache(String url) {
    }

    public void delCache(String url) {
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
    }

    public void setLooping(boolean looping) {
    }

    public void setDisplayAspectRatio(int ratio) {
    }

    /**
     * Sets a new source and prepares it; a start requested earlier stays requested.
     */
    public void setVideoPath(String path) {
        try {
            mPlayer.setDataSource(path);
        } catch (IOException e) {
            Log.e(TAG, "setVideoPath " + path, e);
            return;
        }
        showView(mBufferingIndicator, true);
        mPlayer.prepareAsync();
    }

    /**
     * Plays now if the source is prepared, otherwise as soon as it is.
     */
    public void start() {
        mStartRequested = true;
        mPlayer.start();
        if (mPlayer.isPlaying()) {
            showView(mCoverView, false);
        }
    }

    public void pause() {
        mStartRequested = false;
        mPlayer.pause();
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    public void stopPlayback() {
        mStartRequested = false;
        mPlayer.stop();
        showView(mCoverView, true);
    }

    private static void showView(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
