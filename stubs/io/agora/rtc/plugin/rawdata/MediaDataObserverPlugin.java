/*
 * Stand-in for the Agora raw-data plugin sample code (io.agora.rtc.plugin.rawdata), written from
 * the app's calls. A plain device stand-in: no video frames are captured or rendered, and a snapshot of
 * the captured video is one solid grey JPEG, as the camera stand-in's (com.camerakit) is.
 */
package io.agora.rtc.plugin.rawdata;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide hub for raw video frames. MediaPreProcessing fills byteBufferCapture with each
 * captured frame; registered observers get the frames. Without a camera no frame ever arrives, so
 * observers are never called and there is nothing to snapshot.
 */
public class MediaDataObserverPlugin {
    /** Room for one 640x360 I420 frame, the size the app configures. */
    private static final int CAPTURE_BUFFER_SIZE = 640 * 360 * 3 / 2;

    private static MediaDataObserverPlugin sInstance;

    public final ByteBuffer byteBufferCapture = ByteBuffer.allocateDirect(CAPTURE_BUFFER_SIZE);
    private final List<MediaDataVideoObserver> mVideoObservers = new ArrayList<>();

    public static synchronized MediaDataObserverPlugin the() {
        if (sInstance == null) {
            sInstance = new MediaDataObserverPlugin();
        }
        return sInstance;
    }

    public void addVideoObserver(MediaDataVideoObserver observer) {
        mVideoObservers.add(observer);
    }

    public void removeVideoObserver(MediaDataVideoObserver observer) {
        mVideoObservers.remove(observer);
    }

    /**
     * Empties the capture buffer.
     */
    public void removeAllBuffer() {
        byteBufferCapture.clear();
    }

    /**
     * Saves the captured video as a JPEG at filePath: a solid grey frame (a camera pointed at a blank
     * wall). Throws IllegalStateException when the file can't be written.
     */
    public void saveCaptureVideoSnapshot(String filePath) {
        Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException("cannot save the snapshot to " + filePath, e);
        } finally {
            frame.recycle();
        }
    }
}
