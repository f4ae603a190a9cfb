/*
 * Offers a bottom sheet for choosing an image from the album or taking one with the camera, with
 * each choice reporting back to the hosting activity under its own request code. onCreate inflates
 * the sheet, binds the annotated buttons and sizes the window. onClick asks PermissionUtils for
 * the needed permissions and, once they are granted, starts the album or camera screen and cancels
 * the sheet. The setters return this for chaining and must run before a tap, because max and both
 * request codes are read only when a screen is launched.
 */
package com.melnorix.view.dlg;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.page.activity.talk.TalkCameraActivity;
import com.melnorix.permission.PermissionListener;
import com.melnorix.permission.PermissionUtils;

import lib.frame.module.ui.AnnotateUtil;
import lib.frame.module.ui.BindView;
import lib.frame.utils.UIHelper;

import wk.img.album.activity.WkAlbumBaseActivity;

public class DlgBottomImgs extends BottomSheetDialog implements View.OnClickListener {

    /**
     * Every constructor casts the context to BaseActivity, so creating the dialog from any other
     * context throws ClassCastException.
     */
    private BaseActivity mContext;
    private int max = 1;
    /**
     * requestId goes with the album launch and requestIdcamera with the camera launch, so the host
     * can tell the two results apart; both are 0 until set.
     */
    private int requestId,requestIdcamera;
    public static String CAMERA_PATH;
    public DlgBottomImgs(@NonNull Context context) {
        super(context);
        mContext = (BaseActivity) context;
    }

    public DlgBottomImgs(@NonNull Context context, int theme) {
        super(context, theme);
        mContext = (BaseActivity) context;
    }

    protected DlgBottomImgs(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = (BaseActivity) context;
    }


    @BindView(click = true, id = R.id.dlg_img_album)
    private TextView vAlbum;
    @BindView(click = true, id = R.id.dlg_img_camera)
    private TextView vCamera;
    @BindView(click = true, id = R.id.dlg_img_cancel)
    private TextView vCancel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initThis();
    }


    private void initThis() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dlg_bottomsheet_img, null);
        setContentView(view);
        AnnotateUtil.initBindView(this,view);
        View parent = (View) view.getParent();
        parent.setBackgroundResource(R.color.transparent);

        // Usable height below the status bar, e.g. 1920 - 72 = 1848 px; if it comes out 0, the
        // window height falls back to MATCH_PARENT (-1).
        int height = UIHelper.scrH - UIHelper.statusBarH;
        Window window = getWindow();
        if (window != null) {
            window.setLayout(-1, height == 0 ? -1 : height);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dlg_img_camera:
                // CAMERA and WRITE_EXTERNAL_STORAGE are requested together; a denial only cancels
                // the sheet.
                PermissionUtils.dealPermission(mContext, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        openCamera(mContext);
                        cancel();
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {
                        cancel();
                    }
                }, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            case R.id.dlg_img_album:
                PermissionUtils.dealPermission(mContext, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        // max caps the album selection; e.g. setMax(9) passes {0, 9} as the launch
                        // arguments.
                        mContext.goToActivity(WkAlbumBaseActivity.class, null,new Object[]{0, max}, requestId);
                        cancel();
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {
                        cancel();
                    }
                }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            case R.id.dlg_img_cancel:
                cancel();
                break;
        }
    }


    public DlgBottomImgs setRequestId(int requestId) {
        this.requestId = requestId;
        return this;
    }

    /**
     * Despite its parameter name, this sets only the camera's request code and leaves the album's
     * requestId unchanged.
     */
    public DlgBottomImgs setCameraRequestId(int requestId) {
        this.requestIdcamera = requestId;
        return this;
    }

    public DlgBottomImgs setMax(int max) {
        this.max = max;
        return this;
    }

    private void openCamera(BaseActivity activity) {
        Intent intent = new Intent(activity, TalkCameraActivity.class);
        // Each shot is written to a new file, camera_<current millis>.jpg, in the app's own
        // pictures directory, passed under the extra key path.
        intent.putExtra("path",activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)+"/camera_"+System.currentTimeMillis()+".jpg");
        activity.startActivityForResult(intent, requestIdcamera);
    }

    private static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

}
