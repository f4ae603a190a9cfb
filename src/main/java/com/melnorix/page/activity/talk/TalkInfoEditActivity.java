/*
 * Shows the cached user's id, name, sex, age, city and signature, lets the user pick a new avatar
 * and a city, and submits from the action bar's finish button. doSubmit needs a non-empty
 * nickname; if mHeader holds a path not starting with "http" it uploads the file through
 * LogicUpload and stops, and onUploadedSuccess stores the returned path and calls doSubmit again.
 * When setUserInfo succeeds the edited fields are written into the cached user info, persisted,
 * and the screen closes. Pressing back cancels any LogicUpload upload.
 */
package com.melnorix.page.activity.talk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.bean.UserInfo;
import com.melnorix.logic.LogicUpload;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.dlg.DlgBottomImg;
import com.melnorix.view.dlg.DlgLocPicker;
import com.melnorix.view.widget.WgActionBar;

import java.util.List;

import lib.frame.logic.LogicImgShow;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.utils.FileUtils;

import wk.img.album.activity.ClipImgActivity;

public class TalkInfoEditActivity extends BaseActivity implements LogicUpload.OnFilesUploadCallBack{
    private static final int ID_SET_USER_INFO = 1;
    private static final int REQUEST_GET_IMG = 123;
    private static final int REQUEST_CLIP_IMG = 124;
    private String mHeader;
    private String mName;
    /**
     * Set only by the city picker, so it stays null when the city is not changed, and that value
     * is still written on success.
     */
    private String mCityStr;
    private String mSign;
    @BindView(id = R.id.a_talk_setting_actionbar)
    private WgActionBar vActionBar;
    @BindView(id = R.id.a_talk_info_edit_id)
    private TextView vId;
    @BindView(id = R.id.a_talk_info_edit_nickname)
    private TextView vName;
    @BindView(id = R.id.a_talk_info_edit_sex)
    private TextView vSex;
    @BindView(id = R.id.a_talk_info_edit_age)
    private TextView vAge;
    @BindView(click = true, id = R.id.a_talk_info_edit_city)
    private TextView vCity;
    @BindView(id = R.id.a_talk_info_edit_sign)
    private TextView vSign;
    @BindView(click=true,id = R.id.a_talk_info_edit_header_holder)
    private LinearLayout vHeaderHolder;
    @BindView(id = R.id.a_talk_info_edit_header)
    private ImageView vHeader;


    /**
     * City id: seeded from the cached user info in initData and replaced by the picker's id.
     */
    private int mCity;

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_info_edit;
    }

    @Override
    protected void initData() {
        super.initData();
        if (TextUtils.isEmpty(mApp.getUserInfo().getAvatar())) {
            LogicImgShow.getInstance(mContext).showRoundImage(R.mipmap.default_photo, vHeader);
        } else {
            LogicImgShow.getInstance(mContext).showRoundImage(mApp.getUserInfo().getAvatar(), vHeader);
        }
        vId.setText(String.valueOf(mApp.getUserInfo().getUid()));
        vName.setText(mApp.getUserInfo().getName());
        // Sex value 1 shows male; any other value shows female.
        vSex.setText(mApp.getUserInfo().getSex() == 1 ? R.string.male : R.string.female);
        vAge.setText(String.valueOf(mApp.getUserInfo().getAge()));
        vCity.setText(mApp.getUserInfo().getCity(this));
        vSign.setText(mApp.getUserInfo().getInfo());
        mCity = mApp.getUserInfo().getCity();
    }

    @Override
    protected void initListener() {
        super.initListener();
        vActionBar.setOnWgActionBarBaseListener(leaType -> {
            switch (leaType) {
                case 1: // back
                    onBackPressed();
                    break;
                case 3: // finish
                    // Finish submits here, unlike back, which only leaves.
                    doSubmit();
                    break;
            }
        });
    }
    private void doSubmit() {
        mName = vName.getText().toString();
        mSign = vSign.getText().toString();
        if (TextUtils.isEmpty(mName)) {
            DisplayToast(R.string.a_talk_info_edit_fail_tip);
            return;
        }
        // An empty mHeader means no new avatar was picked, so the current avatar is sent
        // unchanged.
        if (TextUtils.isEmpty(mHeader)) {
            mHeader = mApp.getUserInfo().getAvatar();
        } else {
            // a local file path has to be uploaded first
            if (!mHeader.startsWith("http")) {
                // Returns without sending setUserInfo; the request is sent by the second doSubmit
                // run from onUploadedSuccess.
                LogicUpload.getInstance(mContext).upLoadImg(mHeader, this);
                return;
            }
        }

        LogicUser.setUserInfo(ID_SET_USER_INFO, mName, mHeader, mCity, mSign, getHttpHelper());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.a_talk_info_edit_header_holder:
                new DlgBottomImg(mContext).setRequestId(REQUEST_GET_IMG).show();
                break;
            case R.id.a_talk_info_edit_city:
                // The picker starts at the current mCity and sets both the shown text and the id,
                // e.g. "A B C" and the picked id.
                new DlgLocPicker(mContext).setLocInfo(mCity).setOnCityPickListner((province, city, district, id) -> {
                    mCityStr = province + " " + city + " " + district;
                    vCity.setText(mCityStr);
                    mCity = id;
                }).show();
                break;
        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);

        // 1 = request succeeded
        if (resultType == 1)
        switch (reqId) {
            // Writes back only what doSubmit sent, so the cache matches the server after
            // persisting.
            case ID_SET_USER_INFO:
                dismissProcessBar();
                UserInfo userInfo = mApp.getUserInfo();
                userInfo.setName(mName);
                userInfo.setAvatar(mHeader);
                userInfo.setCity(mCity);
                userInfo.setCityStr(mCityStr);
                userInfo.setInfo(mSign);
                mApp.updateUserInfo();
                DisplayToast(R.string.a_talk_info_edit_tip);
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case REQUEST_GET_IMG:
                    String path;
                    if (intent != null) {
                        List<String> list = intent.getStringArrayListExtra("data");
                        path = list != null ? list.get(0) : DlgBottomImg.CAMERA_PATH;
                    } else {
                        if (FileUtils.isFileExists(DlgBottomImg.CAMERA_PATH)) {
                            path = DlgBottomImg.CAMERA_PATH;
                        } else {
                            DisplayToast("拍照获取图片失败");
                            return;
                        }
                    }
                    goToActivity(ClipImgActivity.class, null, new String[]{path}, REQUEST_CLIP_IMG);
                    break;
                case REQUEST_CLIP_IMG:
                    // The clipped local path is only shown here; uploading waits until submit.
                    mHeader = intent.getStringExtra("data");
                    LogicImgShow.getInstance(mContext).showRoundImage(mHeader, vHeader);
                    break;
            }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops a running avatar upload so its callbacks do not resubmit after leaving.
        LogicUpload.getInstance(mContext).cancel();
    }


    
    @Override
    public void onUploadStart() {
        // The bar shown here is dismissed on upload error or in the ID_SET_USER_INFO response.
        showProcessBar();
    }

    @Override
    public void onUploadedSize(long position, long bytesWritten, long contentLength) {

    }

    @Override
    public void onUploadedSuccess(String path) {
        DisplayToast("上传成功");
        // Replaces the local path, so the second doSubmit skips the upload branch when this path
        // starts with "http".
        mHeader = path;
        doSubmit();
    }

    @Override
    public void onUploadeError() {
        // mHeader keeps the local path, so the next submit uploads again.
        dismissProcessBar();
        DisplayToast(R.string.upload_file_fail);
    }
}
