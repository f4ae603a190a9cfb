/*
 * Screen that shows a user's avatar, name, id and sex/age, and submits a star rating tied to a
 * call id. handleObject receives the UserInfo and the call id, initData draws them through
 * handleUser, and the commit click sends the rating with LogicUser.comment. loadData separately
 * fetches the signed-in user's info and stores it in the app.
 */
package com.melnorix.page.activity.talk;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.bean.UserInfo;
import com.melnorix.logic.LogicUser;

import lib.frame.logic.LogicImgShow;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class TalkCommentActivity extends BaseActivity {

    private static final int ID_COMMENT = 1;
    private static final int ID_GET_USERINFO = 2;

    @BindView(id = R.id.a_talk_comment_header)
    private ImageView vHeader;
    @BindView(id = R.id.a_talk_comment_name)
    private TextView vName;
    @BindView(id = R.id.a_comment_sexage)
    private TextView vSexAge;
    @BindView(click = true, id = R.id.a_talk_comment_id)
    private TextView vId;
    @BindView(id = R.id.a_talk_comment_num)
    private TextView vNum;
    @BindView(click = true, id = R.id.a_talk_comment_attention)
    private TextView vAttention;
    @BindView(click = true, id = R.id.a_talk_comment_share)
    private TextView vShare;
    @BindView(id = R.id.a_talk_comment_rating)
    private MaterialRatingBar vRating;
    @BindView(id = R.id.a_talk_comment_big_rating)
    private MaterialRatingBar vBigRating;
    @BindView(click = true, id = R.id.a_talk_comment_commit)
    private TextView vCommit;

    /**
     * Both come from handleObject and stay null if it got fewer than two objects; handleUser and
     * the commit click depend on them.
     */
    private UserInfo mUserinfo;
    private Integer mCallId;

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_comment;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void handleObject(String tag, Object... obj) {
        super.handleObject(tag, obj);
        // Needs at least two objects, UserInfo first and call id second; the casts throw if the
        // types differ.
        if (obj != null) {
            if (obj.length > 1) {
                mUserinfo = (UserInfo) obj[0];
                mCallId = (Integer) obj[1];
            }
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        vBigRating.setOnRatingChangeListener((ratingBar, rating) -> {
        });
    }

    @Override
    protected void initData() {
        super.initData();

        handleUser();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Fetches the signed-in user's own info; it is separate from mUserinfo shown on screen.
        LogicUser.getUserinfo(ID_GET_USERINFO, getHttpHelper());
    }


    private void handleUser() {
        // A null or empty avatar falls back to the default photo; otherwise the avatar is shown
        // round with a border sized by new_2px and colored white_54per.
        if (TextUtils.isEmpty(mUserinfo.getAvatar())) {
            LogicImgShow.getInstance(mContext).showRoundImage(R.mipmap.default_photo, vHeader);
        } else {
            LogicImgShow.getInstance(mContext).showRoundImage(mUserinfo.getAvatar(), getResources().getDimensionPixelOffset(R.dimen.new_2px), getResources().getColor(R.color.white_54per), vHeader);
        }
        vName.setText(mUserinfo.getName());
        vId.setText(getString(R.string.a_talk_comment_id, mUserinfo.getUid()));
        vSexAge.setText(mUserinfo.getSexAndAge());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.a_talk_comment_commit:
                // The float rating is truncated, so 3.5 stars is sent as 3.
                int star = (int) vBigRating.getRating();
                LogicUser.comment(ID_COMMENT, mCallId, star, getHttpHelper());
                break;
        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> result) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, result);
        // Only replies with resultType 1 are acted on; any other result leaves the screen open
        // with no toast.
        if (resultType == 1) {
            switch (reqId) {
                // A successful comment shows a toast and closes the screen.
                case ID_COMMENT:
                    DisplayToast(R.string.a_talk_comment_suc);
                    finish();
                    break;
                case ID_GET_USERINFO:
                    UserInfo info = HttpResult.getResults(result);
                    // Before the fetched info replaces the stored user, the token, imtoken and
                    // listen values are copied over from the current user so they are kept.
                    info.setToken(mApp.getUserInfo().getToken());
                    info.setImtoken(mApp.getUserInfo().getImtoken());
                    info.setListen(mApp.getUserInfo().getListen());
                    mApp.setUserInfo(info);
                    break;

            }
        }
    }
}
