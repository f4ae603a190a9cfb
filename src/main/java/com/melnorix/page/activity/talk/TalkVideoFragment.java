/*
 * Shows one person's video in a looping full-screen player, with their avatar, name, city, like
 * count and buttons to follow, like, share, chat and video call. Taps send requests through
 * LogicUser, each tagged with a request id. onHttpCallBack switches on that id to update the
 * shared friendInfo and the views, and onHttpFinishCallBack hides the progress bar that most taps
 * show. A paid video stays paused until a preview request returns price zero or a payment
 * succeeds, though videoPlay starts it at once for its owner. The lifecycle methods pause, reload
 * or stop the player, and each resume refreshes the follow and like state.
 */
package com.melnorix.page.activity.talk;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.melnorix.R;
import com.melnorix.base.BaseFragment;
import com.melnorix.bean.FriendInfo;
import com.melnorix.bean.Judge;
import com.melnorix.bean.UserInfo;
import com.melnorix.bean.UserState;
import com.melnorix.bean.VideoState;
import com.melnorix.logic.LogicShare;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.activity.chat.ChatRtmActivity;
import com.melnorix.page.activity.login.LoginActivity;
import com.melnorix.permission.PermissionListener;
import com.melnorix.permission.PermissionUtils;
import com.melnorix.util.DlgUtils;
import com.melnorix.view.dlg.DlgCommonTip;
import com.melnorix.view.dlg.DlgOneCharge;
import com.melnorix.view.dlg.DlgSendGifts;
import com.melnorix.view.dlg.DlgShare;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import lib.frame.base.BaseFrameDialog;
import lib.frame.logic.LogicImgShow;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.StringUtils;
import lib.frame.view.widget.WgShapeImageView;

public class TalkVideoFragment extends BaseFragment implements PLOnPreparedListener {
    /**
     * Shared, mutable record of the person shown: response handlers change its like count and
     * video price, and the play and display logic reads them back.
     */
    FriendInfo friendInfo;
    /**
     * Carries only the uid, name and avatar copied from friendInfo in the constructor; it is the
     * argument passed to the chat screen and to the call screen.
     */
    private UserInfo mUserInfo;
    @BindView(R.id.PLVideoView)
    PLVideoTextureView mVideoView;
    @BindView(R.id.loadingView)
    QMUILoadingView loadingView;
    @BindView(R.id.avatar)
    WgShapeImageView avatar;
    @BindView(R.id.tv_location)
    TextView location;
    @BindView(R.id.coverView)
    ImageView coverView;
    @BindView(R.id.frameCover)
    QMUIFrameLayout frameCover;
    @BindView(R.id.btn_love)
    QMUIAlphaImageButton btnLove;
    @BindView(R.id.btn_follow)
    QMUIAlphaImageButton btnFollow;
    @BindView(R.id.btn_play)
    QMUIAlphaImageButton btnPlay;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.btn_video)
    LinearLayout btnVideo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tv_love)
    TextView loveNum;
    @BindView(R.id.btn_chat)
    QMUIRadiusImageView2 btnChat;
    private DlgOneCharge dlgOneCharge;
    private DlgSendGifts dlgSendGifts;
    private int SelecdGid = 0;
    private static final int SEND_GIFT = 6;
    private static final int ID_MONEY_LIST = 8;
    private DlgShare dlgShare;
    private DlgCommonTip dlgCommonTip;
    /**
     * Request ids that tell apart the responses arriving in the HTTP callbacks; DYNAMIC_SHARE is
     * sent after a share, but no case in onHttpCallBack handles it.
     */
    private static final int DYNAMIC_LOVE = 1001;
    private static final int DYNAMIC_SHARE = 1002;
    private static final int DYNAMIC_ATTON = 1003;
    private static final int CALL = 1004;
    private static final int IS_FOLLOW = 1005;
    private static final int PREVIEW_VIDEO = 1006;
    private static final int VIDEO_LIKE = 1007;
    private static final int DYNAMIC_PAY_MENT = 1009;

    /**
     * Takes the person at construction, so friendInfo is non-null for every later method that
     * dereferences it without a check.
     */
    public TalkVideoFragment(FriendInfo friendInfo) {
        this.friendInfo = friendInfo;
        mUserInfo = new UserInfo();
        mUserInfo.setUid(friendInfo.getUid());
        mUserInfo.setName(friendInfo.getName());
        mUserInfo.setAvatar(friendInfo.getAvatar());
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_video_fragment;
    }

    @Override
    protected void initView() {
        // Starts with follow, video call and chat hidden. Only a viewer whose sex differs from
        // friendInfo's sees the call and chat buttons; the same-sex branch hides them whether or
        // not the viewer is the owner.
        super.initView();
        btnFollow.setVisibility(View.GONE);
        tvFollow.setVisibility(View.GONE);
        btnVideo.setVisibility(View.GONE);
        btnChat.setVisibility(View.GONE);
        if (mApp.getUserInfo().getSex() != friendInfo.getSex()) {//异性
            btnVideo.setVisibility(View.VISIBLE);
            btnChat.setVisibility(View.VISIBLE);
        } else {
            if (mApp.getUserInfo().getUid() == friendInfo.getUid()) {

                btnVideo.setVisibility(View.GONE);
                btnChat.setVisibility(View.GONE);
            } else {
                btnVideo.setVisibility(View.GONE);
                btnChat.setVisibility(View.GONE);
            }

        }
        initVideo();
    }

    /**
     * Registers the URL with the view's cache (onStop removes it with delCache) and sets looping
     * and this fragment as prepared listener before the path is set, so everything applies to the
     * first load.
     */
    private void initVideo() {
        mVideoView.setSplitMode(4567, mVideoView.getWidth(), mVideoView.getHeight());
        mVideoView.setBufferingIndicator(loadingView);
        mVideoView.setCoverView(coverView);
        mVideoView.addCache(friendInfo.getVideoUrl());
        mVideoView.setOnPreparedListener(this);
        mVideoView.setLooping(true);
        mVideoView.setDisplayAspectRatio(1);
        // portrait videos use a different display aspect mode than landscape ones
        mVideoView.setOnVideoSizeChangedListener((width, height) -> {
            if (height > width) {
                mVideoView.setDisplayAspectRatio(2);
            } else {
                mVideoView.setDisplayAspectRatio(1);
            }
        });
        mVideoView.setVideoPath(friendInfo.getVideoUrl());
    }


    @Override
    protected void initData() {
        super.initData();
        if (friendInfo.getVideoPrice() > 0 && friendInfo.getUid() != mApp.getUserInfo().getUid()) {
            LogicImgShow.getInstance(mContext).showVideoThume(1, friendInfo.getVideoThum(), coverView);
            btnPlay.setVisibility(View.VISIBLE);
        } else {
            LogicImgShow.getInstance(mContext).showVideoThume(0, friendInfo.getVideoThum(), coverView);
        }
        location.setText(friendInfo.getCity());
        avatar.setUrl(friendInfo.getAvatar());
        name.setText(friendInfo.getName());
        // Shows the local like count first; the VIDEO_LIKE response sent below replaces it with
        // the server count and like state.
        loveNum.setText(getGlike());
        if (friendInfo.isIslove()) {
            btnLove.setBackgroundResource(R.mipmap.talk_icon_video_love_yes);
        } else {
            btnLove.setBackgroundResource(R.mipmap.talk_icon_video_love_no);
        }
        if (StringUtils.isEmpty(friendInfo.getFollow())) {
            btnFollow.setVisibility(View.VISIBLE);
            tvFollow.setVisibility(View.VISIBLE);
        } else {
            btnFollow.setVisibility(View.GONE);
            tvFollow.setVisibility(View.GONE);
        }
        LogicUser.isFollow(IS_FOLLOW, friendInfo.getUid(), getHttpHelper());
        LogicUser.videoLike(VIDEO_LIKE, friendInfo.getId(), getHttpHelper());
    }

    @Override
    @OnClick({R.id.btn_back, R.id.avatar, R.id.btn_follow, R.id.btn_share, R.id.btn_video,
            R.id.btn_love, R.id.btn_play, R.id.root, R.id.btn_chat})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_back:
                getActivity().finish();
                break;
            case R.id.avatar:
                goToActivity(TalkDetailsActivity.class, friendInfo.getUid());
                break;
            case R.id.btn_follow:
                LogicUser.attention(DYNAMIC_ATTON, friendInfo.getUid(), getHttpHelper());
                showProcessBar();
                break;
            case R.id.btn_love:
                LogicUser.dynamicGlike(DYNAMIC_LOVE, friendInfo.getId(), getHttpHelper());
                showProcessBar();
                break;
            case R.id.btn_share:
                showShare();
                break;
            // A tap on the background and a tap on the play button do the same thing: pause and
            // show the play button if playing, otherwise go through videoPlay and its price check.
            case R.id.root:
            case R.id.btn_play:
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                    btnPlay.setVisibility(View.VISIBLE);
                } else {
                    videoPlay();
                }
                break;
            case R.id.btn_chat:
                // Logged-out users go to login; a logged-in user cannot chat with their own uid,
                // and anyone else opens the chat screen with mUserInfo.
                if (mApp.isLogin()) {
                    if (mApp.getUserInfo().getUid() == friendInfo.getUid()) {
                        DisplayToast("无法给自己发送信息哦");
                    } else {
                        goToActivity(ChatRtmActivity.class, null, mUserInfo);

                    }
                } else {
                    goToActivity(LoginActivity.class);
                }


                break;
            case R.id.btn_video:
                // Asks for audio, camera and storage permissions with request code 2. Only when
                // they are granted does it send the CALL judge request, whose state decides
                // whether the call starts.
                if (mApp.getUserInfo().getUid() == friendInfo.getUid()) {
                    DisplayToast("无法给自己打电话哦");
                } else {
                    PermissionUtils.dealPermission((AppCompatActivity) getActivity(), new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permissions) {
                            showProcessBar();
                            LogicUser.judge(CALL, friendInfo.getUid(), getHttpHelper());
                        }

                        @Override
                        public void permissionDenied(String[] permissions) {
                            DisplayToast("我们需要您的一些权限才可以进行通话");

                        }
                    }, 2, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        if (resultType == 1) {
            switch (reqId) {

                // The server answers with a string result, and "1" means the follow succeeded: the
                // follow controls are hidden and a toast is shown. A null result returns early,
                // with the same effect as break.
                case DYNAMIC_ATTON:
                    if (httpResult.getResults() == null) {
                        return;
                    }
                    if (((String) httpResult.getResults()).equals("1")) {
                        btnFollow.setVisibility(View.GONE);
                        tvFollow.setVisibility(View.GONE);
                        DisplayToast("关注成功");
                    }

                    break;
                // The like call toggles: "1" means now liked and any other string means unliked.
                // For example, a count of 10 becomes 11 on "1" and 9 otherwise, and the label is
                // redrawn from friendInfo.
                case DYNAMIC_LOVE:
                    if (httpResult.getResults() == null) {
                        return;
                    }
                    if (((String) httpResult.getResults()).equals("1")) {
                        friendInfo.setGlike(friendInfo.getGlike() + 1);
                        btnLove.setBackgroundResource(R.mipmap.talk_icon_video_love_yes);
                    } else {
                        friendInfo.setGlike(friendInfo.getGlike() - 1);
                        btnLove.setBackgroundResource(R.mipmap.talk_icon_video_love_no);
                    }
                    loveNum.setText(getGlike());
                    break;

                // An isfav of 0 shows the follow controls; any other value hides them, whether or
                // not the viewer is the owner.
                case IS_FOLLOW:
                    if (((UserState) httpResult.getResults()).getIsfav() == 0) {

                        btnFollow.setVisibility(View.VISIBLE);
                        tvFollow.setVisibility(View.VISIBLE);
                    } else {
                        if (mApp.getUserInfo().getUid() == friendInfo.getUid()) {
                            btnFollow.setVisibility(View.GONE);
                            tvFollow.setVisibility(View.GONE);
                        } else {
                            btnFollow.setVisibility(View.GONE);
                            tvFollow.setVisibility(View.GONE);
                        }

                    }
                    break;
                // State 0 starts the call at once. State 1 offers only cancel or a trip to the
                // charge screen. In state 2, cancel still starts the call and confirm opens the
                // charge screen. Other states and a null judge do nothing. Each call start marks
                // mUserInfo with inCallState 1 first.
                case CALL:
                    Judge judge = (Judge) httpResult.getResults();

                    if (judge != null) {
                        switch (judge.getState()) {
                            case 0:
                                mUserInfo.setInCallState(1);
                                goToActivity(TalkCallActivitys.class, mUserInfo);
                                break;
                            case 1:
                                dlgCommonTip = DlgUtils.showMoney1(mContext);
                                dlgCommonTip.setCallback((id, objects) -> {
                                    switch (id) {
                                        case R.id.ll_v_cancel:
                                            dlgCommonTip.dismiss();
                                            break;
                                        case R.id.ll_v_confirm:
                                            dlgCommonTip.dismiss();
                                            goToActivity(TalkChargeActivity.class);
                                            break;
                                        default:
                                            break;
                                    }
                                });
                                dlgCommonTip.show();
                                break;
                            case 2:
                                dlgCommonTip = DlgUtils.showMoney2(mContext);
                                dlgCommonTip.setCallback((id, objects) -> {
                                    switch (id) {
                                        case R.id.ll_v_cancel:
                                            dlgCommonTip.dismiss();
                                            mUserInfo.setInCallState(1);
                                            goToActivity(TalkCallActivitys.class, mUserInfo);
                                            break;
                                        case R.id.ll_v_confirm:
                                            dlgCommonTip.dismiss();
                                            goToActivity(TalkChargeActivity.class);
                                            break;
                                        default:
                                            break;
                                    }
                                });
                                dlgCommonTip.show();
                                break;
                            default:
                                break;
                        }
                    }
                    break;

                // The server price replaces the local one. At 0 the video starts and the play
                // button hides, even if videoPlay already started it. Otherwise a dialog shows the
                // price, and its confirm button sends the payment request while the dialog stays
                // open.
                case PREVIEW_VIDEO:
                    Integer videoPrice = (Integer) httpResult.getResults();
                    friendInfo.setVideoPrice(videoPrice);
                    if (friendInfo.getVideoPrice() == 0) {
                        mVideoView.start();
                        btnPlay.setVisibility(View.GONE);
                    } else {
                        dlgCommonTip = new DlgCommonTip(mContext, "提示", "该视频对方设置为付费，需要支付" + friendInfo.getVideoPrice() + mContext.getResources().getString(R.string.charge_money_des), "取消", "支付");
                        dlgCommonTip.setCallback(new BaseFrameDialog.DlgCallback() {
                            @Override
                            public void callback(int id, Object... objects) {
                                switch (id) {
                                    case R.id.ll_v_confirm:
                                        DisplayToast("支付中");
                                        showProcessBar();
                                        LogicUser.videoPayMent(DYNAMIC_PAY_MENT, friendInfo.getId(), getHttpHelper());
                                        break;
                                    case R.id.ll_v_cancel:
                                        dlgCommonTip.dismiss();
                                        break;
                                }
                            }
                        });
                        dlgCommonTip.show();
                    }

                    break;
                // Replaces the local like count with the server count, and sets the heart image
                // from islike, where 1 means liked.
                case VIDEO_LIKE:
                    VideoState videoState = (VideoState) httpResult.getResults();
                    friendInfo.setGlike(videoState.getNum());
                    loveNum.setText(getGlike());
                    if (videoState.getIslike() == 1) {

                        btnLove.setBackgroundResource(R.mipmap.talk_icon_video_love_yes);
                    } else {
                        btnLove.setBackgroundResource(R.mipmap.talk_icon_video_love_no);
                    }
                    break;
                // After payment the price is set to 0 before videoPlay, so videoPlay takes its
                // free branch, starts playback and sends another preview request.
                case DYNAMIC_PAY_MENT:
                    DisplayToast("支付成功");
                    friendInfo.setVideoPrice(0);
                    videoPlay();
                    break;
            }
        }

    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject,
                                         HttpResult<T> httpResult) {
        super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Runs after each request, successful or failed, so the progress bar shown before follow,
        // like, call, payment or share is hidden again.
        dismissProcessBar();
    }

    @Override
    public <T> void onHttpErrorCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpErrorCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Only a failed payment whose message exactly equals the balance text is handled, by
        // opening the charge screen; other failures have no handling here.
        switch (reqId) {
            case DYNAMIC_PAY_MENT: {
                switch (httpResult.getMsg()) {
                    case "余额不足":
                        goToActivity(TalkChargeActivity.class);
                        break;
                }
                break;
            }
        }
    }


    /**
     * Builds the share dialog once and reuses it. The share link is the dynamic-share base URL
     * with friendInfo's id appended, and the image comes from the storage space URL. Only a
     * completed share sends the DYNAMIC_SHARE request.
     */
    private void showShare() {
        if (dlgShare == null) {
            dlgShare = new DlgShare(mContext);

            dlgShare.setOnShareItemClickListner((dialog, type) -> LogicShare.doShare(mContext.getString(R.string.share_title), mContext.getString(R.string.share_text),
                    mApp.getUserInfo().getApiUrl().getQiNiuSpace() + "share/ren.png",
                    mApp.getUserInfo().getApiUrl().getDynamicGshare() + friendInfo.getId(),
                    mContext,
                    type, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            showProcessBar();
                            LogicUser.dynamicGShare(mApp, DYNAMIC_SHARE, friendInfo.getId(), getHttpHelper());
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                        }
                    }));
        }
        dlgShare.show();
    }

    /**
     * Gives the like count as text for loveNum; each like update goes through here so the label
     * always matches friendInfo.
     */
    private String getGlike() {
        return String.valueOf(friendInfo.getGlike());
    }

    /**
     * Free videos, and paid videos viewed by their owner, start at once. Other paid videos only
     * hide the loading view. Every path then sends the preview request, whose response settles the
     * real price and may start playback or show the payment dialog.
     */
    private void videoPlay() {
        if (friendInfo.getVideoPrice() == 0) {
            mVideoView.start();
            btnPlay.setVisibility(View.GONE);
        } else {
            if (friendInfo.getUid() == mApp.getUserInfo().getUid()) {
                mVideoView.start();
                btnPlay.setVisibility(View.GONE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
        LogicUser.previewVideo(PREVIEW_VIDEO, friendInfo.getId(), getHttpHelper());
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoView.pause();
        mVideoView.setVideoPath(friendInfo.getVideoUrl());
        if (dlgCommonTip != null) {
            dlgCommonTip.dismiss();
        }
    }

    @Override
    public void onResume() {
        // Each return to the screen asks again for the follow and like state, sets the video path
        // and goes through videoPlay, so a paid video's price is checked again on every resume.
        super.onResume();
        LogicUser.isFollow(IS_FOLLOW, friendInfo.getUid(), getHttpHelper());
        LogicUser.videoLike(VIDEO_LIKE, friendInfo.getId(), getHttpHelper());
        mVideoView.setVideoPath(friendInfo.getVideoUrl());
        videoPlay();
    }

    @Override
    public void onStop() {
        // Removes the cache entry for the URL that initVideo added, stops playback, and shows the
        // play button again for when the user comes back.
        super.onStop();
        mVideoView.delCache(friendInfo.getVideoUrl());
        mVideoView.stopPlayback();
        btnPlay.setVisibility(View.VISIBLE);
        if (dlgCommonTip != null) {
            dlgCommonTip.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Stops playback once more when the fragment is destroyed, after the stop already done in
        // onStop.
        super.onDestroy();
        mVideoView.stopPlayback();
    }

    @Override
    public void onPrepared(int i) {

    }
}
