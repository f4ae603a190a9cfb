/*
 * Stand-in for the CameraKit view (com.camerakit), written from the app's calls. A plain device
 * stand-in: there is no camera, so the preview stays empty, and captureImage delivers one small
 * frame, a solid grey JPEG (made with Bitmap.compress), as a camera pointed at a blank wall would.
 */
package com.camerakit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;

/**
 * Camera preview that follows the host's lifecycle (onStart, onResume, onPause, onStop) and
 * takes pictures with captureImage. With no camera behind it the preview is blank, toggleFacing
 * has no camera to switch, and captureImage delivers a small solid-colour frame.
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
     * Takes a picture and passes its JPEG bytes to the callback on the main thread, as the real view
     * does after capture. The frame is a small solid grey picture (a blank wall).
     */
    public void captureImage(ImageCallback callback) {
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        frame.recycle();
        final byte[] bytes = jpeg.toByteArray();
        new Handler(Looper.getMainLooper()).post(() -> callback.onImage(this, bytes));
    }

    /**
     * Receives a captured picture as JPEG bytes.
     */
    public interface ImageCallback {
        void onImage(CameraKitView view, byte[] jpeg);
    }
}
