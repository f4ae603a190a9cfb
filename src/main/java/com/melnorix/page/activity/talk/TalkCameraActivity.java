/*
 * Full-screen camera screen that takes one photo, saves it as a JPEG at the path from the "path"
 * intent extra, and returns that path to the caller. initView puts the screen in capture mode.
 * Tapping the shutter runs captureImage, and its callback writes the file and switches to review
 * mode with a preview, retry and commit. Retry only flips the views back, and the next capture
 * overwrites the same file. The CameraKitView gets every lifecycle and permission callback from
 * the activity so it can open and release the camera.
 */
package com.melnorix.page.activity.talk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.camerakit.CameraKitView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.melnorix.R;
import com.melnorix.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.ImageUtils;

public class TalkCameraActivity extends BaseActivity {

    @BindView(R.id.btn_camera_switch)
    QMUIRadiusImageView btnSwich;
    @BindView(R.id.camera)
    CameraKitView cameraKitView;
    @BindView(R.id.btn_commit)
    QMUIRadiusImageView btnCommit;
    @BindView(R.id.btn_retry)
    QMUIRadiusImageView btnRetry;
    @BindView(R.id.QMUIAlphaImageButton)
    QMUIAlphaImageButton btnClose;
    @BindView(R.id.preview)
    ImageView preview;
    @BindView(R.id.cup)
    QMUIRadiusImageView btnCup;


    /**
     * Null until the first capture callback runs; commit reads it, and the commit button only
     * becomes visible after a capture has been written.
     */
    private File savedPhoto;
    /**
     * Destination file path from the launching intent; the same string is also sent back as the
     * result's data URI.
     */
    private String mPath;

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.talk_camera_layout;
    }

    @Override
    protected void initBase() {
        super.initBase();
        // Hides the status bar so the camera preview fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void setTranslucentStatus() {
        setTranslucentStatus(R.color.transparent);
    }

    @Override
    protected void initView() {
        super.initView();
        // Capture mode: only the shutter and the camera switch show; preview, retry and commit
        // stay hidden until a photo is saved.
        mPath = getIntent().getStringExtra("path");
        btnRetry.setVisibility(View.GONE);
        btnCommit.setVisibility(View.GONE);
        preview.setVisibility(View.GONE);
        btnCup.setVisibility(View.VISIBLE);
        btnSwich.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @OnClick({R.id.QMUIAlphaImageButton, R.id.btn_commit, R.id.btn_retry, R.id.cup, R.id.btn_camera_switch})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cup:
                //点击拍照按键

                cameraKitView.captureImage(new CameraKitView.ImageCallback() {
                    @Override
                    public void onImage(CameraKitView cameraKitView, final byte[] capturedImage) {
                        //将bitmap保存为本地文件
                        savedPhoto = new File(mPath);
                        // Decodes the captured bytes once; the same Bitmap is written to disk and
                        // shown in the preview.
                        Bitmap bm = ImageUtils.byteToBitmap(capturedImage);
                        // Creates any missing parent folders, because FileOutputStream cannot
                        // create directories and would throw.
                        if (!savedPhoto.getParentFile().exists()) {
                            savedPhoto.getParentFile().mkdirs();
                        }
                        try {
                            // FileOutputStream truncates an existing file, so a retake replaces
                            // the previous photo at the same path.
                            FileOutputStream outputStream = new FileOutputStream(savedPhoto);
                            try {
                                // Quality 100 is the highest JPEG setting; a false return from
                                // compress becomes an IOException so it takes the same cleanup
                                // path as a stream error.
                                if (!bm.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                                    throw new IOException("JPEG write failed");
                                }
                                outputStream.flush();
                            } finally {
                                outputStream.close();
                            }
                        } catch (IOException e) {
                            // A failed write is logged, the partial file is removed and the
                            // screen stays in capture mode. Commit depends on whether the file exists.
                            e.printStackTrace();
                            savedPhoto.delete();
                            return;
                        }
                        //显示重拍和提交按钮
                        btnRetry.setVisibility(View.VISIBLE);
                        btnCommit.setVisibility(View.VISIBLE);
                        preview.setVisibility(View.VISIBLE);
                        btnCup.setVisibility(View.GONE);
                        btnSwich.setVisibility(View.GONE);
                        // The preview is loaded from the in-memory bitmap rather than from the
                        // saved file.
                        Glide.with(mContext).asBitmap().load(bm).into(preview);
                    }
                });
                break;
            // Goes back to capture mode without deleting the saved file; savedPhoto keeps pointing
            // at it until the next capture overwrites it.
            case R.id.btn_retry:
                //重新拍
                btnRetry.setVisibility(View.GONE);
                btnCommit.setVisibility(View.GONE);
                preview.setVisibility(View.GONE);
                btnCup.setVisibility(View.VISIBLE);
                btnSwich.setVisibility(View.VISIBLE);
                break;
            // Sets RESULT_OK with mPath as data only if the file is on disk, then finishes either
            // way; when no file exists the caller receives the default RESULT_CANCELED.
            case R.id.btn_commit:
                //提交
                if (savedPhoto.exists()) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(mPath));
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
                break;
            // Finishes without setting a result, so the caller sees RESULT_CANCELED.
            case R.id.QMUIAlphaImageButton:
                //关闭
                finish();
                break;
            // Switches between front and back camera; this button is hidden while in review mode.
            case R.id.btn_camera_switch:
                // 切换前后摄像头
                cameraKitView.toggleFacing();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        cameraKitView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraKitView.onResume();
    }

    /**
     * The camera view is paused and stopped before the activity's super calls, and started and
     * resumed after them.
     */
    @Override
    protected void onPause() {
        cameraKitView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        cameraKitView.onStop();
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed on so the camera view can open the camera once access is
        // granted.
        cameraKitView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
