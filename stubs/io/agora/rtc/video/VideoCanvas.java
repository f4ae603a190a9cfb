/*
 * Stand-in for the Agora RTC SDK 3.x (io.agora.rtc), written from the app's calls. A plain
 * stand-in for the device and media service: no camera, microphone or network media.
 */
package io.agora.rtc.video;

import android.view.View;

/**
 * Where one user's video is drawn: a renderer view, a render mode and the user id (0 for the
 * local user).
 */
public class VideoCanvas {
    public static final int RENDER_MODE_FIT = 2;

    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
