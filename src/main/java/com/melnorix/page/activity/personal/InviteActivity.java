/*
 * Shows the user's invite code and lets them share it on one of three channels or copy it. The
 * activity is its own share listener. After a successful share by a logged-in user, it reports the
 * share to the server at most once a day. The last-report time is stored per user under
 * "lastShare" plus the uid, and it is written when the ID_DOSHARE callback arrives.
 * onActivityResult passes results on to UMShareAPI so the share flow can finish and reach these
 * callbacks.
 */
package com.melnorix.page.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.logic.LogicShare;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.dlg.DlgShare;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.DateUtil;
import lib.frame.utils.SpHelper;
import lib.frame.utils.StringUtils;

public class InviteActivity extends BaseActivity implements DlgShare.OnShareItemClickListner, UMShareListener {

    /**
     * Request id for the share report, matched in onHttpCallBack.
     */
    private final static int ID_DOSHARE = 0x0002;

    @BindView(R.id.a_invite_code)
    private TextView vCode;

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_invite;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The code comes from the cached user info; no request is made.
        vCode.setText(mApp.getUserInfo().getInvite_code());
    }

    @Override
    @OnClick({R.id.a_invite_wechat, R.id.a_invite_circle, R.id.a_invite_qq, R.id.a_invite_copy})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.a_invite_wechat:
                // The second argument picks the channel.
                LogicShare.doShareInvite(mContext, LogicShare.SHARE_WX, this);
                break;
            case R.id.a_invite_circle:
                LogicShare.doShareInvite(mContext, LogicShare.SHARE_PY, this);
                break;
            case R.id.a_invite_qq:
                LogicShare.doShareInvite(mContext, LogicShare.SHARE_QQ, this);
                break;
            case R.id.a_invite_copy:
                // Copies the same code that is shown in vCode.
                StringUtils.copy2Clipboard(this, mApp.getUserInfo().getInvite_code());
                DisplayToast("复制成功");
                break;
            default:
                break;
        }
    }

    @Override
    public void onShareClick(BottomSheetDialog bottomSheetDialog, int position) {

    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        if (mApp.isLogin()) {
            // The report type defaults to 1; a share to QQ or QZONE sends 2 instead.
            int type = 1;
            switch (share_media) {
                case QQ:
                case QZONE:
                    type = 2;
                    break;
            }
            DisplayToast("分享成功！");
            SpHelper spf = SpHelper.getInstance(mContext);
            // The key is per user. The report is skipped only when DateUtil judges the stored time
            // to be today; the 0L default applies when nothing has been stored.
            if (!DateUtil.isToday(DateUtil.getMillon(spf.getLong("lastShare" + mApp.getUserInfo().getUid(), 0L)))) {
                LogicUser.doShare(ID_DOSHARE, type, getHttpHelper());
            }
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject,
                                   HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        switch (reqId) {
            // The timestamp is stored whenever the callback for this id arrives, whatever the
            // resultType.
            case ID_DOSHARE:
                SpHelper spf = SpHelper.getInstance(mContext);
                spf.setLong("lastShare" + mApp.getUserInfo().getUid(), System.currentTimeMillis());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK, which needs it to finish a share started from
        // this screen.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }


}
