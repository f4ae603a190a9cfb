package lib.frame.logic;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lib.frame.utils.Log;

/**
 * Plays one voice clip (URL or file path) at a time with MediaPlayer. Each clip is tagged with an
 * id (for example the owner's uid) and a length in seconds; registered listeners hear startPlay,
 * a countDown every second with the seconds played so far, and stopPlay when the clip ends or is
 * stopped. Triggering the clip that is playing stops it.
 */
public class LogicVoice {

    private static final String TAG = "LogicVoice";
    private static LogicVoice instance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<PlayTriggerListener> mListeners = new ArrayList<>();
    private MediaPlayer mPlayer;
    private long mPlayId;
    private int mTotal;
    private int mCount;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mCount++;
            for (PlayTriggerListener listener : new ArrayList<>(mListeners)) {
                listener.countDown(mPlayId, mTotal, mCount);
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    public static synchronized LogicVoice getInstance() {
        if (instance == null) {
            instance = new LogicVoice();
        }
        return instance;
    }

    public void registPlayTriggerListener(PlayTriggerListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregistPlayTriggerListener(PlayTriggerListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Starts the clip, or stops it if the clip with this id is the one playing.
     *
     * @param id    tag reported back to the listeners
     * @param path  URL or file path of the clip
     * @param total length of the clip in seconds
     */
    public void playTrigger(Context context, long id, String path, int total) {
        boolean same = mPlayer != null && mPlayId == id;
        stopPlay();
        if (same) {
            return;
        }
        mPlayId = id;
        mTotal = total;
        mCount = 0;
        final MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mPlayer) {
                    return;
                }
                mp.start();
                for (PlayTriggerListener listener : new ArrayList<>(mListeners)) {
                    listener.startPlay(mPlayId, mTotal);
                }
                mHandler.postDelayed(mTick, 1000);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp == mPlayer) {
                    stopPlay();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "play error " + what + "/" + extra);
                if (mp == mPlayer) {
                    stopPlay();
                }
                return true;
            }
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot play " + path + ": " + e);
            stopPlay();
        }
    }

    /** Stops the clip that is playing, if any, and tells the listeners. */
    public void stopPlay() {
        if (mPlayer == null) {
            return;
        }
        mHandler.removeCallbacks(mTick);
        MediaPlayer player = mPlayer;
        mPlayer = null;
        player.release();
        for (PlayTriggerListener listener : new ArrayList<>(mListeners)) {
            listener.stopPlay(mPlayId, mTotal);
        }
    }

    /**
     * Playback progress of the clip tagged id.
     */
    public interface PlayTriggerListener {

        /** One more second played: count seconds of total so far. */
        void countDown(long id, int total, int count);

        void startPlay(long id, int total);

        void stopPlay(long id, int total);
    }
}
