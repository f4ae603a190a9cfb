/*
 * Captures a photo for identity verification, shrinks it, uploads it to cloud storage, has the
 * server screen the stored image, and then submits it for face verification. Tapping the picture
 * or the camera button asks for camera and storage permission and opens TalkCamerasActivity. The
 * returned path is compressed with Luban, and then an upload token is requested. The token
 * response drives the upload. A successful upload sets mHeader to the stored image URL and starts
 * the jianHuangPic check, and a passing check reveals the verify button. doSubmit sends mHeader to
 * verifyFaces, and the outcome opens TalkAccountVerifyFeedbackActivity.
 */
package com.melnorix.page.activity.talk;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.base.IdConfig;
import com.melnorix.logic.LogicUser;
import com.melnorix.logic.PutCallBack;
import com.melnorix.permission.PermissionListener;
import com.melnorix.permission.PermissionUtils;
import com.melnorix.util.CharacterUtils;
import com.melnorix.view.dlg.DlgBottomImg;
import com.melnorix.view.widget.WgActionBar;

import java.io.File;
import java.util.UUID;

import lib.frame.logic.LogicImgShow;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.FileUtils;
import lib.frame.utils.StringUtils;
import lib.frame.utils.SysTools;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class TalkIdentityAuthenticationActivity extends BaseActivity {
    /**
     * The callbacks switch on these request codes to tell HTTP responses and activity results
     * apart, so each code must stay distinct from the others.
     */
    private static final int REQUEST_GET_QINIU_TOKEN = 1004 ;
    private static final int REQUEST_ON_PIC_RESULT = 1002;
    private static final int REQUEST_ON_VIDEO_RESULT = 1003;
    private static final int REQUEST_GET_QINIU_TOKEN_FOR_VIDEO = 1009;
    private static final int REQUEST_IDENTITY = 1001;
    private static final int REQUEST_JIAN_HUANG =1006 ;
    private static final int VERIFY_PIC = 1007;
    private static final int VERIFY_VIDEO= 1008;
    @BindView(id = R.id.a_authentication_actionbar)
    private WgActionBar vActionBar;
    @BindView(id = R.id.ivb_pic)
    private ImageButton ivbPic;
    @BindView(id = R.id.btn_camera)
    private Button btnCamera;
    @BindView(id = R.id.btn_verify)
    private Button btnVerify;
    /**
     * Path of the picture to upload. It starts as the camera result and is replaced by the
     * compressed file's path once Luban succeeds.
     */
    private String picFilePath;
    private String videoFilePath;
    /**
     * URL of the uploaded picture in the storage space. It is set after a successful upload and
     * cleared when the image check returns a non-zero code, and doSubmit requires it before
     * sending verification.
     */
    private String mHeader;
    /**
     * Set from the first argument passed to handleObject when that argument is a non-empty string.
     */
    String IS_ID;
    /**
     * Object key for the upload. A new key is built on each token response, and it is reset to
     * empty when a new photo arrives or an upload fails.
     */
    private String picName;
    private String videoName;


    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_identity_authentication;
    }

    @Override
    protected void initView() {
        super.initView();
        rootView.setFitsSystemWindows(true);
    }


    @OnClick({R.id.ivb_pic,  R.id.btn_camera, R.id.btn_verify})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The picture and the camera button both start the same capture flow.
            case R.id.ivb_pic:
                updatePic();
                break;
            case R.id.btn_camera:
                updatePic();
                break;
            case R.id.btn_verify:
                doSubmit();
                break;
        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Only a successful token response starts the upload, and the token is the response result
        // cast to a String.
        if (resultType==1&&reqId==REQUEST_GET_QINIU_TOKEN){
            // The key is the image id prefix followed by 25 random characters. The same key is
            // later appended to the space prefix to form mHeader.
            picName=CharacterUtils.getImageIdString()+CharacterUtils.getRandomString2(25);
            showProcessBar();
            LogicUser.putData(picFilePath, (String) httpResult.getResults(), picName, new PutCallBack() {
                @Override
                public void putScuccess() {
                    showProcessBar();
                    // The stored URL is the configured space prefix plus the key. This same URL
                    // goes to the image check now and to verifyFaces later.
                    mHeader= mApp.getUserInfo().getApiUrl().getQiNiuSpace()+picName;
                    LogicUser.jianHuangPic(REQUEST_JIAN_HUANG,mHeader,mApp.getUserInfo().getToken(),getHttpHelper());
                }

                @Override
                public void putFail() {
                    dismissProcessBar();
                    DisplayToast("上传图片失败");
                    picName="";
                }
            });
        }

    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);
        switch (reqId) {
            case REQUEST_JIAN_HUANG:
                // A null result means there is no response, so the bar is hidden and a network
                // error toast is shown.
                if (httpResult==null){
                    dismissProcessBar();
                    DisplayToast("网络异常");
                }else {
                    // A non-zero code rejects the picture. mHeader is cleared so doSubmit refuses
                    // to send it, and the user has to capture again.
                    if (httpResult.getCode()!=0){
                        dismissProcessBar();
                        mHeader="";
                        DisplayToast("该图片涉嫌违规，请重新上传");
                    }
                    else {
                        // Passing the check shows the local picture in the image button and swaps
                        // the camera button for the verify button, which leads to doSubmit.
                        dismissProcessBar();
                        LogicImgShow.getInstance(mContext).showImage(picFilePath,ivbPic);
                        btnCamera.setVisibility(View.GONE);
                        btnVerify.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case REQUEST_GET_QINIU_TOKEN:
                // A successful token response keeps the progress bar up for the upload that
                // onHttpCallBack starts.
                if (httpResult!=null && httpResult.getCode()==0){
                    showProcessBar();
                }
                break;
            case REQUEST_GET_QINIU_TOKEN_FOR_VIDEO:
                break;
            case VERIFY_PIC:
                if (httpResult==null){
                    DisplayToast("网络异常,请重试");
                }
                else {
                    // Both outcomes close this screen and open the feedback activity. A non-zero
                    // code also passes 100 as the extra argument.
                    if (httpResult.getCode()==0){
                        onBackPressed();
                        goToActivity(TalkAccountVerifyFeedbackActivity.class);
                    }
                    else {
                        onBackPressed();
                        goToActivity(TalkAccountVerifyFeedbackActivity.class,100);
                    }
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_ON_PIC_RESULT:
                // Earlier picture state is reset before the new result is read, so the path and
                // key from a previous attempt are dropped.
                if (resultCode==RESULT_OK){
                    picName="";
                    picFilePath="";
                    // The result's data string is preferred. Without an Intent, the code falls
                    // back to DlgBottomImg.CAMERA_PATH, but only if that file exists; otherwise it
                    // shows a toast and stops.
                    if (data!=null){
                        picFilePath = data.getDataString();
                    }else{
                        if(FileUtils.isFileExists(DlgBottomImg.CAMERA_PATH)){
                            picFilePath= DlgBottomImg.CAMERA_PATH;
                        }else{
                            DisplayToast("拍照获取图片失败");
                            return;
                        }
                    }
                    if (!StringUtils.isEmpty(picFilePath)){
                        // Luban leaves files under 100 KB uncompressed and writes its output to
                        // the app cache directory. The filter skips empty paths and paths ending
                        // in .gif, ignoring letter case.
                        Luban.with(mContext)
                                .load(picFilePath)// 传人要压缩的图片路径
                                .ignoreBy(100) // 设置忽略压缩的阈值,单位为K
                                .setTargetDir(mContext.getCacheDir().getPath())// 设置压缩图片的存储路径
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));//设置过滤的类型
                                    }
                                })
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        showProcessBar();
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // On success, picFilePath points to the compressed file,
                                        // which is the one uploaded once the token arrives.
                                        picFilePath=file.getPath();
                                        if(!StringUtils.isEmpty(picFilePath)){
                                            showProcessBar();
                                            LogicUser.getQiNiuTokenForPicture(REQUEST_GET_QINIU_TOKEN, getHttpHelper());
                                        }else {
                                            dismissProcessBar();
                                            DisplayToast("出现一个异常，请稍后重试");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        picFilePath=data.getStringExtra("data");
                                        if(!StringUtils.isEmpty(picFilePath)){
                                            LogicUser.getQiNiuTokenForPicture(REQUEST_GET_QINIU_TOKEN, getHttpHelper());
                                            showProcessBar();
                                        }else {
                                            dismissProcessBar();
                                            DisplayToast("出现一个异常，请稍后重试");
                                        }
                                    }
                                }).launch();    //启动压缩

                    }

                }
                break;
        }

    }

    /**
     * Asks for camera and external storage permission, then opens TalkCamerasActivity with a
     * target path such as <app pictures dir>/camera_<currentTimeMillis>.jpg. The result comes back
     * under REQUEST_ON_PIC_RESULT, and a denial only shows a toast.
     */
    public void updatePic(){
        PermissionUtils.dealPermission(mContext, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                //权限通过后的回调
                Intent intent = new Intent(TalkIdentityAuthenticationActivity.this, TalkCamerasActivity.class);
                intent.putExtra("path", getExternalFilesDir
                        (Environment.DIRECTORY_PICTURES) + "/camera_" + System.currentTimeMillis() + ".jpg");
                startActivityForResult(intent, REQUEST_ON_PIC_RESULT);
            }

            @Override
            public void permissionDenied(String[] permissions) {
                DisplayToast("需要获取您的一些权限");
            }
        }, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    private void openCamera(BaseActivity context) {
        int sdkInt = Build.VERSION.SDK_INT;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("camerasensortype", 2); // 调用前置摄像头
        intent.putExtra("autofocus", true);
        if (SysTools.hasSdcard()) {
            // 默认使用UUID自动命名图片
            DlgBottomImg.CAMERA_PATH = IdConfig.IMGS_FILE
                    + UUID.randomUUID().toString();
            File out = new File(DlgBottomImg.CAMERA_PATH);

            if (sdkInt < 24) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, out.getAbsolutePath());
                Uri uri = context.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }

        }
        // 判断是否具有相机。
        PackageManager pm = context.getPackageManager();
        try {
            if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                context.startActivityForResult(intent,REQUEST_ON_PIC_RESULT);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void updateVideo(){
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        //限制时长
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT , 10);
        //限制大小。20971520表示20M
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 20971520l);
        startActivityForResult(intent, REQUEST_ON_VIDEO_RESULT);

    }
    /**
     * Refuses to submit until mHeader holds an uploaded picture URL. Otherwise it sends that URL
     * to verifyFaces, whose response is handled under VERIFY_PIC.
     */
    private void doSubmit(){
        if (StringUtils.isEmpty(mHeader)){
            DisplayToast("您还没有上传照片");
        }else {
            showProcessBar();
            LogicUser.verifyFaces(VERIFY_PIC,mHeader,getHttpHelper());
        }

    }

    @Override
    public void handleObject(String tag, Object... obj) {
        super.handleObject(tag, obj);
        // Only a non-empty string in the first argument is taken as IS_ID, and accepting it also
        // clears the action bar's right title.
        if (obj != null && obj.length > 0 && !StringUtils.isEmpty((String) obj[0])) {
            IS_ID = (String) obj[0];
            vActionBar.setTitleRight("");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Action bar indexes 1 and 3 both close the screen, and other indexes do nothing.
        vActionBar.setOnWgActionBarBaseListener((index) -> {
            switch (index) {
                case 1:
                    onBackPressed();
                    break;
                case 3:
                    onBackPressed();
                    break;
            }
        });
    }

}
