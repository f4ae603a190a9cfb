package com.melnorix.page.activity.talk.recorder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;

import lib.frame.utils.Log;
import lib.mp3.recorder.RecMicToMp3;

/**
 * Press-and-hold record button. Holding it records the microphone to an MP3 file (RecMicToMp3), for at
 * most 20 seconds; releasing stops. Status codes reported to the listeners:
 * <ul>
 * <li>onStart(200): recording started;</li>
 * <li>onEnd(n), n &lt; 150: n seconds are left, once a second (20 - n seconds recorded);</li>
 * <li>onEnd(209) after the finish listener got (209, path, seconds): a recording was kept;</li>
 * <li>onEnd(260): the 20 seconds ran out and the recording was finished automatically;</li>
 * <li>onEnd(270): released before 5 seconds, the file is discarded;</li>
 * <li>onEnd(280): released, recording stopped (follows 209 or 270).</li>
 * </ul>
 */
public class MediaRecorderButton extends AppCompatImageView {

    public static final int STATUS_START = 200;
    public static final int STATUS_FINISH = 209;
    public static final int STATUS_AUTO_FINISH = 260;
    public static final int STATUS_TOO_SHORT = 270;
    public static final int STATUS_RELEASE = 280;

    private static final int MAX_SECONDS = 20;
    private static final int MIN_SECONDS = 5;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RecMicToMp3 mRecorder;
    private File mFile;
    private int mSeconds;
    private RecorderFinishListener mFinishListener;
    private RecorderStatusListener mStatusListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSeconds++;
            notifyEnd(MAX_SECONDS - mSeconds);
            if (mSeconds >= MAX_SECONDS) {
                stopRecording(true);
                notifyEnd(STATUS_AUTO_FINISH);
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public MediaRecorderButton(Context context) {
        super(context);
    }

    public MediaRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaRecorderButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFinishListener(RecorderFinishListener listener) {
        mFinishListener = listener;
    }

    public void setRecorderStatusListener(RecorderStatusListener listener) {
        mStatusListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After an automatic finish there is nothing left to stop.
                if (mRecorder != null) {
                    if (mSeconds < MIN_SECONDS) {
                        stopRecording(false);
                        notifyEnd(STATUS_TOO_SHORT);
                    } else {
                        stopRecording(true);
                    }
                    notifyEnd(STATUS_RELEASE);
                }
                return true;
            default:
                return true;
        }
    }

    private void startRecording() {
        mFile = new File(getContext().getCacheDir(), "record_" + System.currentTimeMillis() + ".mp3");
        mSeconds = 0;
        mRecorder = new RecMicToMp3(mFile.getAbsolutePath(), 8000);
        if (!mRecorder.start()) {
            Log.e("MediaRecorderButton", "cannot record");
            mRecorder = null;
            return;
        }
        if (mStatusListener != null) {
            mStatusListener.onStart(STATUS_START);
        }
        mHandler.postDelayed(mTick, 1000);
    }

    /**
     * Stops the recorder. A kept recording is reported through the finish listener and
     * onEnd(209); a discarded one has its file deleted.
     */
    private void stopRecording(boolean keep) {
        mHandler.removeCallbacks(mTick);
        if (!mRecorder.stop()) {
            // The recording failed on the way; the file is then unusable.
            keep = false;
        }
        mRecorder = null;
        if (keep) {
            if (mFinishListener != null) {
                mFinishListener.onFinished(STATUS_FINISH, mFile.getAbsolutePath(), mSeconds);
            }
            notifyEnd(STATUS_FINISH);
        } else {
            mFile.delete();
        }
    }

    private void notifyEnd(int status) {
        if (mStatusListener != null) {
            mStatusListener.onEnd(status);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mRecorder != null) {
            stopRecording(false);
        }
    }

    /**
     * Told when a recording is kept: status 209, the file path and the recorded seconds.
     */
    public interface RecorderFinishListener {
        void onFinished(int status, String path, int second);
    }

    /**
     * Told of the recording's progress; see the class comment for the codes.
     */
    public interface RecorderStatusListener {
        void onStart(int status);

        void onEnd(int status);
    }
}
