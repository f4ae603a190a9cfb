/*
 * Full-screen camera screen like TalkCameraActivity but without a facing switch: it captures one
 * photo, saves it as a JPEG at the "path" extra and returns that path. The shutter callback writes
 * the file and switches to review mode, and retry flips the views back so the next shot overwrites
 * the same file. When a write fails, the file is deleted but the review views still appear. Commit
 * then finds no file and finishes without setting a result. CameraKitView receives every lifecycle
 * and permission callback.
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

public class TalkCamerasActivity extends BaseActivity {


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
     * Null until the first capture callback; commit is only shown after that callback ran, so its
     * exists() check always has a file object.
     */
    private File savedPhoto;
    /**
     * Target path from the "path" extra, also returned as the result's data URI.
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
        // Capture mode: shutter visible; preview, retry and commit hidden.
        mPath = getIntent().getStringExtra("path");
        btnRetry.setVisibility(View.GONE);
        btnCommit.setVisibility(View.GONE);
        preview.setVisibility(View.GONE);
        btnCup.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @OnClick({R.id.QMUIAlphaImageButton, R.id.btn_commit, R.id.btn_retry, R.id.cup})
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
                        // Decoded once; the same Bitmap is compressed to disk and shown in the
                        // preview.
                        Bitmap bm = ImageUtils.byteToBitmap(capturedImage);
                        // Parent folders are created first, since FileOutputStream cannot create
                        // missing directories.
                        if (!savedPhoto.getParentFile().exists()) {
                            savedPhoto.getParentFile().mkdirs();
                        }
                        // Declared outside the try so the finally block can close it; it stays
                        // null if opening the file threw.
                        FileOutputStream outputStream = null;
                        try {
                            outputStream = new FileOutputStream(savedPhoto);
                            // A false return from compress is turned into an IOException so it is
                            // handled like a stream error.
                            if (!bm.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                                throw new IOException("JPEG write failed");
                            }
                            outputStream.flush();
                        } catch (IOException e) {
                            // On failure the partial file is deleted, and execution still
                            // continues to the review views below, so commit later sees no file.
                            e.printStackTrace();
                            savedPhoto.delete();
                        } finally {
                            // Errors while closing are swallowed; whether the write succeeded was
                            // already decided above.
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                        //显示重拍和提交按钮
                        btnRetry.setVisibility(View.VISIBLE);
                        btnCommit.setVisibility(View.VISIBLE);
                        preview.setVisibility(View.VISIBLE);
                        btnCup.setVisibility(View.GONE);
                        // The preview comes from the in-memory bitmap, not from the saved file.
                        Glide.with(mContext).asBitmap().load(bm).into(preview);
                    }
                });
                break;
            // Back to capture mode; the saved file is left on disk until the next capture
            // overwrites it.
            case R.id.btn_retry:
                //重新拍
                btnRetry.setVisibility(View.GONE);
                btnCommit.setVisibility(View.GONE);
                preview.setVisibility(View.GONE);
                btnCup.setVisibility(View.VISIBLE);
                break;
            // Sets RESULT_OK with mPath only when the file exists, then finishes either way;
            // without a file the caller receives RESULT_CANCELED.
            case R.id.btn_commit:
                //提交
                if (savedPhoto.exists()) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(mPath));
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
                break;
            // Finishes with no result set.
            case R.id.QMUIAlphaImageButton:
                //关闭
                finish();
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
     * The camera view pauses and stops before super, and starts and resumes after it.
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
        // Forwarded so the camera view can react when the camera permission is granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        cameraKitView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
