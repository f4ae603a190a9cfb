/*
 * Shows one user's photo album as a three-column grid, and lets the owner delete or add photos.
 * Adding runs as a chain: a picked or shot image path is saved in result, an upload token is
 * requested, LogicUpload sends the file, the uploaded name is registered with setAlbum, and the
 * ID_SET_ALBUM reply puts the new URL first in the grid. mUserinfo, set by handleObject, decides
 * whether the viewer is the owner. Owner-only paths copy the first four album entries into the
 * cached user info and post an album-update event. A check mode on the adapter drives the select,
 * delete and cancel labels on the right bar button and also changes what back does.
 */
package com.melnorix.page.activity.talk;

import android.content.Intent;
import android.text.TextUtils;

import com.melnorix.R;
import com.melnorix.adapter.AdapterAlbum;
import com.melnorix.base.BaseListActivity;
import com.melnorix.base.IdConfig;
import com.melnorix.bean.UserInfo;
import com.melnorix.logic.LogicUpload;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.dlg.DlgBottomImg;
import com.melnorix.view.widget.WgActionBar;
import com.melnorix.view.widget.WgList;

import java.util.List;

import lib.frame.adapter.AdapterBaseList;
import lib.frame.bean.EventBase;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.http.HttpResult;
import lib.frame.utils.FileUtils;

import org.greenrobot.eventbus.EventBus;

public class TalkAlbumActivity extends BaseListActivity<String> implements LogicUpload.OnFilesUploadCallBack {


    /**
     * Request ids used to route onHttpCallBack replies. REQUEST_GET_IMG is instead the request
     * code expected in onActivityResult for an image pick or camera shot.
     */
    public static final int ID_DELETE_ALBUM = 1223;
    private static final int GET_QINIU_OKEN = 1224;
    public static final int ID_SET_ALBUM = 1325;
    public static final int REQUEST_GET_IMG = 1323;

    private UserInfo mUserinfo;
    private AdapterAlbum mAdapter;
    /**
     * Local path of the image waiting to be uploaded. It is set in onActivityResult and read only
     * later, when the token reply arrives.
     */
    private String result;

    @Override
    public void handleObject(String tag, Object... args) {
        super.handleObject(tag, args);
        // The first argument must be the UserInfo whose album is shown; other arguments are
        // ignored.
        if (args != null && args.length > 0) {
            this.mUserinfo = (UserInfo) args[0];
        }

    }

    @Override
    protected String setActionTitle() {

        // Without a user the title is blank. loadData and initListener also do nothing in that
        // case.
        if (mUserinfo == null) return "";

        // 相册

        if (mApp.isLogin() && mApp.getUserInfo().getUid() == mUserinfo.getUid()) {

            // 本人
            return getString(R.string.a_talk_album_title);

        } else {

            // Only sex value 1 gets the "he" title; every other value, including unset ones, falls
            // to the "her" title.
            switch (mUserinfo.getSex()) {
                case 1:
                    // 男生
                    return getString(R.string.a_talk_album_he_title);
                default:
                    // 其他
                    return getString(R.string.a_talk_album_her_title);
            }
        }

    }

    @Override
    protected AdapterBaseList<String> setAdapter() {
        this.mAdapter = new AdapterAlbum(mContext);
        // Owner mode applies only when someone is logged in and their uid equals the shown user's
        // uid.
        mAdapter.setSelf(mApp.isLogin() && mApp.getUserInfo().getUid() == mUserinfo.getUid());
        mAdapter.setActionbar(this.vActionBar);
        return mAdapter;
    }

    @Override
    protected void initList(WgList<String> wgList) {
        super.initList(wgList);

        // Pull-to-refresh is off, so the list reloads only through explicit refresh calls such as
        // the one after a delete.
        wgList.setRefreshEnable(false);

        //设置为grid风格
        wgList.initList(3);
        wgList.setGridSpace(getResources().getDimensionPixelOffset(R.dimen.new_6px),
                true);

    }

    @Override
    protected void loadData(int start, HttpHelper mHttpHelper) {
        super.loadData(start, mHttpHelper);
        // The start argument is not used; both paths always request from 0.
        if (mUserinfo == null) return;
        // The owner's own album uses the overload without a uid, and any other user's album is
        // fetched by their uid.
        if (mApp.isLogin() && mApp.getUserInfo().getUid() == mUserinfo.getUid()) {

            // 本人路线
            LogicUser.getAlbum(0, mHttpHelper);
        } else {

            // 其他人路线
            LogicUser.getAlbum(0, mUserinfo.getUid(), mHttpHelper);
        }

    }


    @Override
    protected void initListener() {
        super.initListener();

        if (mUserinfo == null) return;

        // Only the owner gets the right "select" button and this listener. Other viewers keep the
        // action bar's default handling.
        if (mApp.getUserInfo().getUid() == mUserinfo.getUid()) {
            vActionBar.setBarRight(0, getString(R.string.select));
            vActionBar.setOnWgActionBarBaseListener(new WgActionBar.OnWgActionBarBaseListener() {
                @Override
                public void onActionBarBaseClick(int id) {
                    // id 1 is back and id 3 is the right button. The first press on the right
                    // button enters check mode and relabels it "cancel". The next press deletes
                    // the checked ids; if none are checked, onBackPressed runs, which here only
                    // leaves check mode.
                    switch (id) {
                        // 返回
                        case 1:
                            onBackPressed();
                            break;
                        // 右侧按钮：选择 / 删除所选
                        case 3:
                            if (!mAdapter.isCheck()) {
                                mAdapter.setCheck(true);
                                vActionBar.setBarRight(0, getString(R.string.cancel));
                            } else {
                                // While a request shows the progress bar, further presses send
                                // nothing, so one delete cannot be sent twice.
                                if (mDlgProcessBar.isShowing()) return;

                                String mId = mAdapter.getCheckedId();
                                if (!TextUtils.isEmpty(mId)) {
                                    LogicUser.delAlbum(ID_DELETE_ALBUM, mId, getHttpHelper());
                                } else {
                                    onBackPressed();
                                }

                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    protected lib.frame.view.recyclerView.WgList.OnHandleDataListener<String> setOnHandleDataListener() {
        return new lib.frame.view.recyclerView.WgList.OnHandleDataListener<String>() {
            @Override
            public List<String> onHandleData(HttpResult<?> data) {

                List<String> mList = HttpResult.getResults(data);

                // Every loaded page ends check mode and restores the "select" label, for example
                // after a delete triggers a refresh.
                mAdapter.setCheck(false);
                if (mApp.getUserInfo().getUid() == mUserinfo.getUid()) {
                    vActionBar.setBarRight(0, getString(R.string.select));
                }

                // 更新相册
                if (mApp.getUserInfo().getUid() == mUserinfo.getUid()) {
                    // Only the owner's loaded list is copied into the cached user info.
                    updateAlbum(mList);
                }

                return mList;
            }
        };
    }

    /***********************************************************************************************************************************************************************************
     * 拍照处理
     ***********************************************************************************************************************************************************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Three cases. Data with a "data" list takes its first path. Data without that list falls
        // back to the camera file. Null data uses the camera file if it exists; otherwise it shows
        // a toast and stops before any upload.
        if (resultCode == RESULT_OK && requestCode == REQUEST_GET_IMG) {


            if (data != null) {
                final List<String> selectList = data.getStringArrayListExtra("data");
                if (selectList != null) {
                    result = selectList.get(0);
                } else {
                    result = DlgBottomImg.CAMERA_PATH;
                }
            } else {

                if (FileUtils.isFileExists(DlgBottomImg.CAMERA_PATH)) {
                    result = DlgBottomImg.CAMERA_PATH;
                } else {
                    DisplayToast("\u62cd\u7167\u83b7\u53d6\u56fe\u7247\u5931\u8d25");
                    return;
                }

            }

            // 上传照片
            mAdapter.setCheck(false);
            vActionBar.setBarRight(0, getString(R.string.select));

            // The upload itself starts in the GET_QINIU_OKEN reply, which reads result.
            LogicUser.getQiNiuTokenForPicture(GET_QINIU_OKEN, getHttpHelper());

        }
    }

    /***********************************************************************************************************************************************************************************
     * 生命流程 Head
     ***********************************************************************************************************************************************************************************/

    @Override
    protected void onResume() {
        super.onResume();
        // An upload still running when the screen returns brings the progress bar back.
        if (LogicUpload.getInstance(mContext).isRuning()) {
            showProcessBar();
        }
    }

    @Override
    public void onBackPressed() {

        // Back first leaves check mode. Only a back press outside check mode closes the screen and
        // cancels any running upload.
        if (this.mAdapter.isCheck()) {

            mAdapter.setCheck(false);
            vActionBar.setBarRight(0, getString(R.string.select));

        } else {

            super.onBackPressed();
            LogicUpload.getInstance(mContext).cancel();

        }

    }

    /***********************************************************************************************************************************************************************************
     * ListHttp处理
     ***********************************************************************************************************************************************************************************/

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String message, Object url, HttpResult<T> data) {
        super.onHttpCallBack(resultType, reqId, message, url, data);

        // Hidden for every reply; an upload that starts next shows it again through onUploadStart.
        dismissProcessBar();

        if (resultType == 1) {
            switch (reqId) {
                // 删除照片
                case ID_DELETE_ALBUM:
                    // After a delete the whole list is reloaded, and onHandleData then resets
                    // check mode and updates the cached album.
                    vList.refresh();
                    break;

                // 获取七牛Token
                case GET_QINIU_OKEN:
                    // The token arrives as the result body. The file name is the user name, the
                    // current millis and "picture", for example "abc" and 123 give
                    // "abc123picture".
                    String mToken = (String) data.getResults();
                    String fileName = mUserinfo.getName() + System.currentTimeMillis() + "picture";
                    LogicUpload.upLoadqiuniuFile(result, fileName, mToken, this);
                    break;

                case ID_SET_ALBUM:

                    // The callback's url argument is treated as the new image address and placed
                    // first, so the newest photo leads the grid.
                    String mUrl = (String) url;
                    mAdapter.getList().add(0, mUrl);
                    mAdapter.notifyDataSetChanged();

                    // 更新相册
                    updateAlbum(mAdapter.getList());

                    break;

            }


        }

    }

    /***********************************************************************************************************************************************************************************
     * LogicUpload
     ***********************************************************************************************************************************************************************************/

    @Override
    public void onUploadStart() {
        showProcessBar();
    }

    @Override
    public void onUploadedSuccess(String result) {
        // The stored address is the configured storage prefix followed by the uploaded name that
        // LogicUpload returns.
        LogicUser.setAlbum(ID_SET_ALBUM, mApp.getUserInfo().getApiUrl().getQiNiuSpace() + result, getHttpHelper());
    }

    @Override
    public void onUploadedSize(long downLoadSize, long totalSize, long speed) {

    }

    @Override
    public void onUploadeError() {
        dismissProcessBar();
        DisplayToast(R.string.upload_file_fail);
    }

    /***********************************************************************************************************************************************************************************
     * 更新相册
     ***********************************************************************************************************************************************************************************/

    private void updateAlbum(List<String> mList) {

        // Only the first four entries are kept. Six photos give entries 0 to 3, and three photos
        // are passed on whole.
        if (mList.size() >= 4) {
            mList = mList.subList(0, 4);
        }

        mApp.getUserInfo().setImages(mList);
        mApp.updateUserInfo();
        // Other screens receive the same trimmed list through this event, with the album-update
        // id.
        EventBus.getDefault().post(new EventBase(IdConfig.EVENT_UPDATE_ALBUM, mList));

    }

}
