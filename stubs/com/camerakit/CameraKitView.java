/*
 * Stand-in for the CameraKit view (com.camerakit), written from the app's calls. A plain device
 * stand-in: there is no camera, so the preview stays empty and no image is ever captured.
 */
package com.camerakit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Camera preview that follows the host's lifecycle (onStart, onResume, onPause, onStop) and
 * takes pictures with captureImage. With no camera behind it the preview is blank, toggleFacing
 * has no camera to switch, and captureImage never calls back.
 */
public class CameraKitView extends FrameLayout {
    public CameraKitView(Context context) {
        super(context);
    }

    public CameraKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /**
     * Permission results from the host activity; the camera would open once CAMERA is granted.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Switches between the back and the front camera.
     */
    public void toggleFacing() {
    }

    /**
     * Takes a picture and passes its JPEG bytes to the callback. No camera delivers a frame here,
     * so the callback is never called.
     */
    public void captureImage(ImageCallback callback) {
    }

    /**
     * Receives a captured picture as JPEG bytes.
     */
    public interface ImageCallback {
        void onImage(CameraKitView view, byte[] jpeg);
    }
}
