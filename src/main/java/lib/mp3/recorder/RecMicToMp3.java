package lib.mp3.recorder;

import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

import lib.frame.utils.Log;

/**
 * Records the microphone to a file with MediaRecorder (AAC in an MPEG-4 container) and reports to
 * the handler set with setHandle: MSG_REC_STARTED, MSG_REC_STOPPED, an error code from 2 to 8,
 * and MSG_TIME once per recorded second.
 */
public class RecMicToMp3 {

    private static final String TAG = "RecMicToMp3";

    public static final int MSG_REC_STARTED = 0;
    public static final int MSG_REC_STOPPED = 1;
    /** The output directory could not be created. */
    public static final int MSG_ERROR_CREATE_FILE = 3;
    /** The recorder could not be prepared or started. */
    public static final int MSG_ERROR_REC_START = 4;
    /** The recorder reported an error while recording. */
    public static final int MSG_ERROR_AUDIO_RECORD = 5;
    /** The recording could not be finished cleanly. */
    public static final int MSG_ERROR_CLOSE_FILE = 8;
    /** One more second recorded. */
    public static final int MSG_TIME = 9;

    private final String mFilePath;
    private final int mSampleRate;
    private Handler mHandler;
    private MediaRecorder mRecorder;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            send(MSG_TIME);
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * @param filePath   file to write
     * @param sampleRate sampling rate in Hz
     */
    public RecMicToMp3(String filePath, int sampleRate) {
        mFilePath = filePath;
        mSampleRate = sampleRate;
    }

    public void setHandle(Handler handler) {
        mHandler = handler;
    }

    /** Starts recording; does nothing if already recording. */
    public void start() {
        if (mRecorder != null) {
            return;
        }
        File parent = new File(mFilePath).getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            send(MSG_ERROR_CREATE_FILE);
            return;
        }
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(mSampleRate);
            recorder.setAudioChannels(1);
            recorder.setOutputFile(mFilePath);
            recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    Log.e(TAG, "record error " + what + "/" + extra);
                    release();
                    send(MSG_ERROR_AUDIO_RECORD);
                }
            });
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot start recording: " + e);
            recorder.release();
            send(MSG_ERROR_REC_START);
            return;
        }
        mRecorder = recorder;
        send(MSG_REC_STARTED);
        if (mHandler != null) {
            mHandler.postDelayed(mTick, 1000);
        }
    }

    /** Stops recording and closes the file; does nothing if not recording. */
    public void stop() {
        if (mRecorder == null) {
            return;
        }
        boolean ok = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing usable was recorded (e.g. released right after start).
            Log.e(TAG, "cannot finish recording: " + e);
            ok = false;
        }
        release();
        send(ok ? MSG_REC_STOPPED : MSG_ERROR_CLOSE_FILE);
    }

    private void release() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mTick);
        }
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    private void send(int what) {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(what);
        }
    }
}
