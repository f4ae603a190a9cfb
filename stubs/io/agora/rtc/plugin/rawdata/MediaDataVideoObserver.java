/*
 * Stand-in for the Agora raw-data plugin sample code (io.agora.rtc.plugin.rawdata), written from
 * the app's calls. A plain device stand-in: no video frames are captured or rendered.
 */
package io.agora.rtc.plugin.rawdata;

/**
 * Receives raw YUV video frames: those captured locally and those rendered for a remote uid.
 */
public interface MediaDataVideoObserver {
    void onCaptureVideoFrame(byte[] data, int frameType, int width, int height, int bufferLength,
                             int yStride, int uStride, int vStride, int rotation, long renderTimeMs);

    void onRenderVideoFrame(int uid, byte[] data, int frameType, int width, int height, int bufferLength,
                            int yStride, int uStride, int vStride, int rotation, long renderTimeMs);
}
