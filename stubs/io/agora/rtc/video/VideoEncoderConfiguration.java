/*
 * Stand-in for the Agora RTC SDK 3.x (io.agora.rtc), written from the app's calls. A plain
 * stand-in for the device and media service: no camera, microphone or network media.
 */
package io.agora.rtc.video;

/**
 * Encoder settings for the local video: dimensions, frame rate, bitrate (0 = standard) and
 * orientation mode.
 */
public class VideoEncoderConfiguration {
    public static final VideoDimensions VD_640x360 = new VideoDimensions(640, 360);

    /**
     * Frame rates in frames per second.
     */
    public enum FRAME_RATE {
        FRAME_RATE_FPS_30(30);

        private final int mValue;

        FRAME_RATE(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    public enum ORIENTATION_MODE {
        ORIENTATION_MODE_FIXED_PORTRAIT
    }

    /**
     * A video size in pixels.
     */
    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public VideoDimensions dimensions;
    public int frameRate;
    public int bitrate;
    public ORIENTATION_MODE orientationMode;

    public VideoEncoderConfiguration(VideoDimensions dimensions, FRAME_RATE frameRate, int bitrate,
                                     ORIENTATION_MODE orientationMode) {
        this.dimensions = dimensions;
        this.frameRate = frameRate.getValue();
        this.bitrate = bitrate;
        this.orientationMode = orientationMode;
    }
}
