package lib.mp3.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import de.sciss.jump3r.mp3.BitStream;
import de.sciss.jump3r.mp3.GainAnalysis;
import de.sciss.jump3r.mp3.ID3Tag;
import de.sciss.jump3r.mp3.Lame;
import de.sciss.jump3r.mp3.LameGlobalFlags;
import de.sciss.jump3r.mp3.MPEGMode;
import de.sciss.jump3r.mp3.Presets;
import de.sciss.jump3r.mp3.Quantize;
import de.sciss.jump3r.mp3.QuantizePVT;
import de.sciss.jump3r.mp3.Reservoir;
import de.sciss.jump3r.mp3.Takehiro;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mp3.Version;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;
import lib.frame.utils.Log;

/**
 * Records the microphone as 16-bit mono PCM with AudioRecord and encodes it on a thread of its own to
 * an MP3 file (jump3r's LAME encoder, driven directly: its LameEncoder needs javax.sound, which Android
 * lacks). Reports to the handler set with setHandle: MSG_REC_STARTED,
 * MSG_REC_STOPPED, an error code from 2 to 8, and MSG_TIME once per recorded second.
 */
public class RecMicToMp3 {

    private static final String TAG = "RecMicToMp3";

    public static final int MSG_REC_STARTED = 0;
    public static final int MSG_REC_STOPPED = 1;
    /** The microphone has no buffer size for this sampling rate. */
    public static final int MSG_ERROR_GET_MIN_BUFFERSIZE = 2;
    /** The output file could not be created. */
    public static final int MSG_ERROR_CREATE_FILE = 3;
    /** The recorder or the encoder could not be set up or started. */
    public static final int MSG_ERROR_REC_START = 4;
    /** Reading the microphone failed while recording. */
    public static final int MSG_ERROR_AUDIO_RECORD = 5;
    /** The encoder failed while recording. */
    public static final int MSG_ERROR_AUDIO_ENCODE = 6;
    /** Writing the file failed while recording. */
    public static final int MSG_ERROR_WRITE_FILE = 7;
    /** The recording could not be finished cleanly. */
    public static final int MSG_ERROR_CLOSE_FILE = 8;
    /** One more second recorded. */
    public static final int MSG_TIME = 9;

    /** MP3 bit rate in kbit/s: plenty for mono speech. */
    private static final int BIT_RATE = 32;
    /** LAME's middle quality (1 is the highest, 9 the lowest). */
    private static final int QUALITY_MIDDLE = 5;
    /** PCM bytes encoded at a time at most. */
    private static final int PCM_BUFFER_SIZE = 2048 * 16;

    private final String mFilePath;
    private final int mSampleRate;
    private Handler mHandler;
    private Thread mThread;
    private FileOutputStream mOut;
    private volatile boolean mRecording;
    /** The error code the recording thread stopped on, 0 while none. */
    private volatile int mError;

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

    /** Starts recording; does nothing if already recording. Returns whether it is recording. */
    public boolean start() {
        if (mThread != null) {
            return true;
        }
        File parent = new File(mFilePath).getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            send(MSG_ERROR_CREATE_FILE);
            return false;
        }
        int size = AudioRecord.getMinBufferSize(mSampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (size <= 0) {
            send(MSG_ERROR_GET_MIN_BUFFERSIZE);
            return false;
        }
        try {
            mOut = new FileOutputStream(mFilePath);
        } catch (IOException e) {
            Log.e(TAG, "cannot create file: " + e);
            send(MSG_ERROR_CREATE_FILE);
            return false;
        }
        AudioRecord record = null;
        Mp3Encoder encoder;
        try {
            encoder = new Mp3Encoder(mSampleRate);
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, mSampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size * 2);
            record.startRecording();
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot start recording: " + e);
            if (record != null) {
                record.release();
            }
            close();
            send(MSG_ERROR_REC_START);
            return false;
        }
        mRecording = true;
        mError = 0;
        final AudioRecord mic = record;
        mThread = new Thread(() -> record(mic, encoder, Math.min(size, PCM_BUFFER_SIZE)), TAG);
        mThread.start();
        send(MSG_REC_STARTED);
        if (mHandler != null) {
            mHandler.postDelayed(mTick, 1000);
        }
        return true;
    }

    /**
     * Stops recording, finishes and closes the file; does nothing if not recording. Returns whether
     * the file is a complete recording.
     */
    public boolean stop() {
        if (mThread == null) {
            return false;
        }
        mRecording = false;
        if (mHandler != null) {
            mHandler.removeCallbacks(mTick);
        }
        try {
            mThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        mThread = null;
        if (!close()) {
            send(MSG_ERROR_CLOSE_FILE);
            return false;
        }
        if (mError != 0) {
            return false;
        }
        send(MSG_REC_STOPPED);
        return true;
    }

    /** The recording thread: reads the microphone until stop, encoding each read and writing the MP3 frames. */
    private void record(AudioRecord mic, Mp3Encoder encoder, int chunk) {
        byte[] pcm = new byte[chunk];
        byte[] mp3 = new byte[PCM_BUFFER_SIZE / 2 + 1024];
        int error = 0;
        try {
            while (mRecording) {
                int read = mic.read(pcm, 0, pcm.length);
                if (read < 0) {
                    error = MSG_ERROR_AUDIO_RECORD;
                    break;
                }
                mOut.write(mp3, 0, encoder.encodeBuffer(pcm, 0, read, mp3));
            }
            if (error == 0) {
                mOut.write(mp3, 0, encoder.encodeFinish(mp3));
            }
        } catch (IOException e) {
            error = MSG_ERROR_WRITE_FILE;
        } catch (RuntimeException e) {
            error = MSG_ERROR_AUDIO_ENCODE;
        }
        mic.stop();
        mic.release();
        encoder.close();
        if (error != 0) {
            Log.e(TAG, "recording failed: " + error);
            mError = error;
            if (mHandler != null) {
                mHandler.removeCallbacks(mTick);
            }
            send(error);
        }
    }

    private boolean close() {
        try {
            mOut.close();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "cannot close file: " + e);
            return false;
        }
    }

    private void send(int what) {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(what);
        }
    }

    /** jump3r's LAME encoder, its modules wired as its LameEncoder wires them, for the PCM AudioRecord gives. */
    private static final class Mp3Encoder {
        private final Lame mLame = new Lame();
        private final LameGlobalFlags mFlags;

        Mp3Encoder(int sampleRate) {
            GainAnalysis ga = new GainAnalysis();
            BitStream bs = new BitStream();
            Presets p = new Presets();
            QuantizePVT qupvt = new QuantizePVT();
            Quantize qu = new Quantize();
            VBRTag vbr = new VBRTag();
            Version ver = new Version();
            ID3Tag id3 = new ID3Tag();
            Reservoir rv = new Reservoir();
            Takehiro tak = new Takehiro();
            MPGLib mpg = new MPGLib();
            Interface intf = new Interface();
            Common common = new Common();
            mLame.setModules(ga, bs, p, qupvt, qu, vbr, ver, id3, mpg);
            bs.setModules(ga, mpg, ver, vbr);
            id3.setModules(bs, ver);
            p.setModules(mLame);
            qu.setModules(bs, rv, qupvt, tak);
            qupvt.setModules(tak, rv, mLame.enc.psy);
            rv.setModules(bs);
            tak.setModules(qupvt);
            vbr.setModules(mLame, bs, ver);
            mpg.setModules(intf, common);
            intf.setModules(vbr, common);

            mFlags = mLame.lame_init();
            mFlags.num_channels = 1;
            mFlags.in_samplerate = sampleRate;
            mFlags.mode = MPEGMode.MONO;
            mFlags.brate = BIT_RATE;
            mFlags.quality = QUALITY_MIDDLE;
            id3.id3tag_init(mFlags);
            mFlags.write_id3tag_automatic = false;
            mFlags.findReplayGain = true;
            if (mLame.lame_init_params(mFlags) < 0) {
                throw new IllegalArgumentException("parameters not supported by LAME");
            }
        }

        /** Encodes signed 16-bit little-endian mono PCM; returns the number of MP3 bytes written. */
        int encodeBuffer(byte[] pcm, int offset, int length, byte[] mp3) {
            int[] samples = new int[length / 2];
            for (int i = 0; i < samples.length; i++) {
                samples[i] = (pcm[offset + 2 * i] & 0xff) << 16 | pcm[offset + 2 * i + 1] << 24;
            }
            int written = mLame.lame_encode_buffer_int(mFlags, samples, samples, samples.length, mp3, 0, mp3.length);
            if (written < 0) {
                throw new IllegalStateException("LAME encoding failed: " + written);
            }
            return written;
        }

        int encodeFinish(byte[] mp3) {
            return mLame.lame_encode_flush(mFlags, mp3, 0, mp3.length);
        }

        void close() {
            mLame.lame_close(mFlags);
        }
    }
}
