/*
 * Stand-in for the Agora raw-data plugin sample code (io.agora.rtc.plugin.rawdata), written from
 * the app's calls. A plain device stand-in: no video frames are captured or rendered.
 */
package io.agora.rtc.plugin.rawdata;

import java.nio.ByteBuffer;

/**
 * The engine-side hook that hands raw frames to the plugin: it is told which plugin receives
 * frames and which buffer captured frames are copied into, and releasePoint detaches both.
 */
public class MediaPreProcessing {
    private static MediaDataObserverPlugin sCallback;
    private static ByteBuffer sVideoCaptureBuffer;

    public static void setCallback(MediaDataObserverPlugin callback) {
        sCallback = callback;
    }

    public static void setVideoCaptureByteBuffer(ByteBuffer buffer) {
        sVideoCaptureBuffer = buffer;
    }

    public static void releasePoint() {
        sCallback = null;
        sVideoCaptureBuffer = null;
    }
}
