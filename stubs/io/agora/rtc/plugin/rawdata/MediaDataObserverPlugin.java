/*
 * Stand-in for the Agora raw-data plugin sample code (io.agora.rtc.plugin.rawdata), written from
 * the app's calls. A plain device stand-in: no video frames are captured or rendered.
 */
package io.agora.rtc.plugin.rawdata;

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
     * Saves the last captured frame as a JPEG at filePath. Throws IllegalStateException because
     * no frame has been captured: this stand-in has no camera.
     */
    public void saveCaptureVideoSnapshot(String filePath) {
        throw new IllegalStateException("no captured video frame to save to " + filePath);
    }
}
