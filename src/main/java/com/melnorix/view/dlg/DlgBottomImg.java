/*
 * Offers a bottom sheet for picking an image from the album or taking one with the camera, with
 * the result going to the hosting activity through startActivityForResult. onCreate inflates the
 * sheet, binds the annotated buttons and sizes the window. onClick then asks PermissionUtils for
 * the needed permissions and, once they are granted, starts the album or camera screen and cancels
 * the sheet. setMax and setRequestId must be called before a button is tapped, because their
 * values are read only at launch.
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

public class DlgBottomImg extends BottomSheetDialog implements View.OnClickListener {

    /**
     * Every constructor casts the given context to BaseActivity, so the dialog must be created
     * from a BaseActivity or the cast throws ClassCastException.
     */
    private BaseActivity mContext;
    /**
     * Largest number of pictures the album may return; it is passed as the second launch argument
     * and defaults to one.
     */
    private int max = 1;
    /**
     * Request code for both the album launch and the camera launch; it stays 0 unless setRequestId
     * is called.
     */
    private int requestId;
    public static String CAMERA_PATH;
    public DlgBottomImg(@NonNull Context context) {
        super(context);
        mContext = (BaseActivity) context;
    }

    public DlgBottomImg(@NonNull Context context, int theme) {
        super(context, theme);
        mContext = (BaseActivity) context;
    }

    protected DlgBottomImg(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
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
        // The parent is the bottom sheet's container; making it transparent leaves only the
        // inflated layout's own background visible.
        View parent = (View) view.getParent();
        parent.setBackgroundResource(R.color.transparent);

        // Full screen height minus the status bar, e.g. 1920 - 72 = 1848 px. A result of 0 falls
        // back to MATCH_PARENT (-1) below, and the width is always MATCH_PARENT.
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
                // On denial the sheet is only cancelled; on grant it is cancelled after the camera
                // has been started.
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
                        // The album receives the arguments 0 and max and replies to the host
                        // activity under requestId.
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


    public DlgBottomImg setRequestId(int requestId) {
        this.requestId = requestId;
        return this;
    }


    public DlgBottomImg setMax(int max) {
        this.max = max;
        return this;
    }

    /**
     * Names the capture file camera_<current millis>.jpg in the app's own pictures directory, so
     * each shot gets a new file, and hands that path to TalkCameraActivity under the extra key
     * path.
     */
    private void openCamera(BaseActivity activity) {
        Intent intent = new Intent(activity, TalkCameraActivity.class);
        intent.putExtra("path",activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)+"/camera_"+System.currentTimeMillis()+".jpg");
        activity.startActivityForResult(intent, requestId);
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
