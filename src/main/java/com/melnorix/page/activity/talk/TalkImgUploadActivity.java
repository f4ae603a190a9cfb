/*
 * Lets the user pick or photograph an image, crop it, upload it, and submit the uploaded URL as a
 * new avatar for review on the TalkInfo passed in. The upload button opens DlgBottomImg, and the
 * image it returns is routed to ClipImgActivity. The cropped path becomes mHeader and is shown as
 * a rounded preview. Submitting hands mHeader to LogicUpload with this activity as the callback. A
 * successful upload calls verifyHeader, and a successful verify response updates the TalkInfo,
 * returns RESULT_OK and finishes.
 */
package com.melnorix.page.activity.talk;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.bean.TalkInfo;
import com.melnorix.logic.LogicUpload;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.dlg.DlgBottomImg;

import java.util.List;

import lib.frame.logic.LogicImgShow;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.utils.FileUtils;

import wk.img.album.activity.ClipImgActivity;

public class TalkImgUploadActivity extends BaseActivity implements LogicUpload.OnFilesUploadCallBack {
    private static final int REQUEST_CLIP_IMG = 123;
    private static final int REQUEST_GET_IMG = 124;
    private static final int ID_VERIFY_IMG = 1;

    @BindView(id = R.id.a_talk_img_upload_btn,click = true)
    private TextView vBtn;
    @BindView(id = R.id.a_talk_img_upload_submit,click = true)
    private TextView vSubmit;
    @BindView(id = R.id.a_talk_img_upload_rebtn,click = true)
    private TextView vRebtn;
    @BindView(id = R.id.a_talk_img_upload_header)
    private ImageView vHeader;
    @BindView(id = R.id.a_talk_img_upload_rebtn_holder)
    private LinearLayout vReHolder;
    /**
     * Set through handleObject. It must be present before the verify response arrives, because
     * onHttpCallBack writes to it.
     */
    private TalkInfo mTalkinfo;
    /**
     * Local path of the cropped image, taken from ClipImgActivity's result. Submit is refused
     * while it is empty.
     */
    private String mHeader;

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_img_upload;
    }

    @Override
    public void handleObject(String tag, Object... objs) {
        super.handleObject(tag, objs);
        if(objs!=null&&objs.length>0){
            mTalkinfo=(TalkInfo)objs[0];
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.a_talk_img_upload_btn:
                // The dialog is tagged with REQUEST_GET_IMG, the code that onActivityResult
                // handles for the picked or captured image.
                new DlgBottomImg(mContext).setRequestId(REQUEST_GET_IMG).show();
                break;
            case R.id.a_talk_img_upload_rebtn:
                // Hides the preview row and shows the upload button again so another image can be
                // chosen.
                vReHolder.setVisibility(View.GONE);
                vBtn.setVisibility(View.VISIBLE);
                break;
            case  R.id.a_talk_img_upload_submit:
                if(TextUtils.isEmpty(mHeader)){
                    DisplayToast(R.string.a_talk_voice_upload_tip);
                    return;
                }
                LogicUpload.getInstance(mContext).upLoadImg(mHeader,this);
                break;
        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        if(resultType==1){
            switch (reqId){
                case ID_VERIFY_IMG:
                    // The request object becomes the thumb and the avatar status becomes TYPE_ING.
                    // The caller then receives RESULT_OK with this activity's own Intent.
                    mTalkinfo.setThumb((String)reqObject);
                    mTalkinfo.setAvatarStatus(TalkInfo.TYPE_ING);
                    DisplayToast(R.string.a_talk_img_upload_suc);
                    setResult(RESULT_OK,getIntent());
                    finish();
                    break;
            }
        }

    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Every finished request hides the progress bar, whether or not it succeeded.
        dismissProcessBar();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Any upload still running through LogicUpload is cancelled when the user leaves with
        // back.
        LogicUpload.getInstance(mContext).cancel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch(requestCode){
            case REQUEST_GET_IMG:
                String imgPath;
                if(data!=null){
                    // The first entry of the "data" list is used. If the list is missing,
                    // CAMERA_PATH is used directly; with no Intent at all, CAMERA_PATH is used
                    // only if the file exists.
                    List<String> datas= data.getStringArrayListExtra("data");
                    if (datas!=null){
                        imgPath = datas.get(0);
                    }else {
                        imgPath= DlgBottomImg.CAMERA_PATH;
                    }
                }else {
                    if(FileUtils.isFileExists(DlgBottomImg.CAMERA_PATH)){
                        imgPath= DlgBottomImg.CAMERA_PATH;
                    }else{
                        DisplayToast("拍照获取图片失败");
                        return;
                    }
                }
                goToActivity(ClipImgActivity.class,null,new String[]{imgPath},REQUEST_CLIP_IMG);
                break;
            case REQUEST_CLIP_IMG:
                // The cropped path replaces mHeader, and the preview row replaces the upload
                // button.
                mHeader = data.getStringExtra("data");
                LogicImgShow
                        .getInstance(mContext)
                        .showRoundCornerImage(
                                mHeader,getResources().getDimensionPixelOffset(R.dimen.new_10px),
                                vHeader);
                vReHolder.setVisibility(View.VISIBLE);
                vBtn.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onUploadStart() {
        showProcessBar();
    }

    @Override
    public void onUploadedSuccess(String url) {
        // The uploaded URL is sent for avatar verification, and the progress bar stays up until
        // onHttpFinishCallBack.
        LogicUser.verifyHeader(ID_VERIFY_IMG,url,getHttpHelper());
    }

    @Override
    public void onUploadedSize(long index, long offset, long sizez) {

    }

    @Override
    public void onUploadeError() {
        dismissProcessBar();
        DisplayToast(R.string.upload_file_fail);
    }


}
