/*
 * Drives one side of a one-to-one video call, from ringing through the live call to teardown.
 * handleObject supplies the peer's UserInfo, and its call state decides in initData whether the
 * call starts at once, rings until an accept tap, or rings and asks the server for a call id. HTTP
 * responses, matched by request id, then join the Agora channel, and startCall wires up the video
 * surfaces, the timer and the gift display. Peer events arrive through AgoraManager listeners, and
 * outgoing signals go as JSON through LogicAgoraRtm. For sex value 2, a repeating loop takes local
 * snapshots, uploads them and submits them to a server check timed by the ID_EFFORTS response,
 * while every exit path runs releaseData.
 */
package com.melnorix.page.activity.talk;

import android.Manifest;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.gson.Gson;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.melnorix.R;
import com.melnorix.base.IdConfig;
import com.melnorix.base.mvvm.BaseMvvmActivity;
import com.melnorix.bean.GiftList;
import com.melnorix.bean.JianHuang;
import com.melnorix.bean.ManSendGiftList;
import com.melnorix.bean.MoneyInfo;
import com.melnorix.bean.UserInfo;
import com.melnorix.bean.rtms.Message;
import com.melnorix.bean.rtms.UserMessage;
import com.melnorix.databinding.ATalkCallLayoutBinding;
import com.melnorix.logic.LogicAgoraRTMData;
import com.melnorix.logic.LogicAgoraRtm;
import com.melnorix.logic.LogicUpload;
import com.melnorix.logic.LogicUser;
import com.melnorix.permission.PermissionListener;
import com.melnorix.util.AgoraManager;
import com.melnorix.util.ConfigUser;
import com.melnorix.util.GsonUtils;
import com.melnorix.view.dlg.DlgCallClose;
import com.melnorix.view.dlg.DlgCommonTip;
import com.melnorix.view.dlg.DlgGetGifts;
import com.melnorix.view.dlg.DlgMeiYan2;
import com.melnorix.view.dlg.DlgOneCharge;
import com.melnorix.view.dlg.DlgSendGifts;
import com.tencent.mmkv.MMKV;
import com.elsania.gift.RewardLayout;
import com.elsania.gift.anim.AnimUtils;
import com.elsania.gift.anim.NumAnim;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.plugin.rawdata.MediaDataObserverPlugin;
import io.agora.rtc.plugin.rawdata.MediaDataVideoObserver;
import io.agora.rtc.plugin.rawdata.MediaPreProcessing;
import io.agora.rtc.video.BeautyOptions;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import lib.frame.base.BaseFrameDialog;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.DateUtil;
import lib.frame.utils.Log;
import lib.frame.utils.PermissionUtils;
import lib.frame.utils.StringUtils;
import lib.frame.view.widget.WgShapeImageView;

/**
 * Both interfaces are implemented here: the two raw-frame video callbacks have empty bodies, and
 * the DlgMeiYan2 listener methods push beauty levels into the RTC engine as the user drags them.
 */
public class TalkCallActivitys extends BaseMvvmActivity<ATalkCallLayoutBinding> implements MediaDataVideoObserver, DlgMeiYan2.MeiYan2Listener {

    /**
     * One BeautyOptions instance is shared by initMeiyanSetting and the three change methods. Each
     * change edits a single level and re-applies the whole object, so the other two levels keep
     * their last values.
     */
    private BeautyOptions options;
    /**
     * Five handlers, each paired with the runnable below it. The start pair is used while
     * initJianTime is below timeDelay and the end pair after that, and the sync pair messages the
     * peer. All are created in initJianHandler and have their callbacks removed in releaseData.
     */
    private Handler jianStartHandlerJianTime;
    private Handler jianStartHandlerWarn;
    private Handler jianEndHandlerJianTime;
    private Handler jianEndHandlerWarn;
    private Handler jianSyncHandlerWarn;
    private Runnable jianStartHandlerJianTimeRunnable;
    private Runnable jianStartHandlerWarnRunnable;
    private Runnable jianSyncHandlerWarnRunnable;
    private Runnable jianEndHandlerJianTimeRunnable;
    private Runnable jianEndHandlerWarnRunnable;
    /**
     * Multi-process MMKV store under the id "beauty_setting_params". In this class it is only
     * read, by initMeiyanSetting.
     */
    private MMKV mmkv;
    private RewardLayout.GiftAdapter<GiftList> giftAdapter;
    /**
     * Rebuilt for every incoming gift request, so the field always holds the most recent request
     * dialog.
     */
    private DlgCommonTip dlgReqGift;
    private DlgSendGifts dlgSendGifts;
    private DlgGetGifts dlgGetGifts;
    private DlgCommonTip commonTip;
    private DlgMeiYan2 dlgMeiYan;
    private DlgCallClose dlgCallClose;
    private Handler handlerSnapshot;


    /**
     * Swaps the follow button icon. Called from the ID_ATTENTION response with the state the
     * server message implies.
     */
    public void setAttention(boolean att) {
        if (att)
            btnAttch.setBackgroundResource(R.mipmap.talk_icon_call_btn_attch_yes);
        else
            btnAttch.setBackgroundResource(R.mipmap.talk_icon_call_btn_attch_no);
    }

    /**
     * Request ids tag each LogicUser call and are matched again in onHttpCallBack,
     * onHttpErrorCallBack and onHttpFinishCallBack. Every value in this group is distinct, which
     * those switches rely on.
     */
    private static final int SEND_GIFT = 124;
    private static final int ID_MONEY_LIST = 125;

    private static final int ID_CALL = 16;//呼叫
    private static final int ID_CALL_CANCEL = 12;//取消
    private static final int ID_CALL_REFUSE = 13;//拒绝
    private static final int ID_CALL_ACCEPT = 14;//接受
    /**
     * Chained requests: the guard button sends GUARDIAN, whose response dialog can send
     * GUARD_TOWATCH for the peer.
     */
    private static final int GUARDIAN = 902;
    private static final int GUARD_TOWATCH = 903;

    private static final int ID_ATTENTION = 126;
    private static final int ID_EFFORTS = 139;
    /**
     * Snapshot chain: GET_QI_NIU_TOKEN returns an upload token, the snapshot is uploaded, and the
     * uploaded path is sent with JIAN_HUANG.
     */
    private static final int GET_QI_NIU_TOKEN = 132;
    private static final int JIAN_HUANG = 133;
    private static final int NEW_CON_INDEX = 150;

    @BindView(R.id.btn_camera_attch)
    QMUIAlphaImageButton btnAttch;
    @BindView(R.id.btn_camera_switch)
    QMUIAlphaImageButton btnCameraSwitch;
    @BindView(R.id.btn_camera_gift)
    QMUIAlphaImageButton btnCameraGift;
    @BindView(R.id.btn_call_close)
    QMUIAlphaImageButton btnCallClose;
    @BindView(R.id.btn_camera_common)
    QMUIAlphaImageButton btnCommon;
    @BindView(R.id.qll_tip)
    QMUILinearLayout qllTip;
    @BindView(R.id.frame)
    QMUIFrameLayout frame;
    @BindView(R.id.reward)
    RewardLayout rewardLayout;

    @BindView(R.id.remoteVideo)
    QMUIFrameLayout remoteVideo;
    @BindView(R.id.localVideo)
    QMUIFrameLayout localVideo;
    @BindView(R.id.boy_time)
    TextView boyTime;
    @BindView(R.id.wgShapeImageView4)
    WgShapeImageView avatarBg;
    @BindView(R.id.ll_boy_tagView)
    QMUILinearLayout bayTag;
    @BindView(R.id.girl_time)
    TextView girlTime;
    @BindView(R.id.tv_warning)
    TextView tvWarning;

    @BindView(R.id.give_gift)
    QMUILinearLayout tipGiveGift;

    /**
     * Copied from the peer UserInfo in handleObject and read once by the switch in initData: 0
     * starts the call, 1 and 2 ring, and any other value finishes the screen. Later callbacks read
     * vUserInfo.getInCallState() instead, which startCall resets to 0.
     */
    private int inCallState = 0;
    /**
     * Written by doJianhuang and read when the upload token arrives. An empty value makes that
     * step retry the snapshot.
     */
    private String filePath;

    /**
     * Holds the value passed to muteLocalVideoStream on the next tap, and is flipped after each
     * tap. True means the next tap turns the camera off.
     */
    boolean isCloseCamera = true;


    private DlgCommonTip dlgGuard;
    /**
     * Gift id chosen in the open gift dialog. It is reset to 0 each time a dialog opens, and 0
     * means nothing is chosen, which blocks sending.
     */
    private int SelecdGid = 0;
    /**
     * Gift waiting for a SEND_GIFT success. It is set from the request dialog or from the send
     * dialog's listener, then announced to the peer and shown locally when the response comes.
     */
    private GiftList giftData;
    /**
     * Server call id, taken from UserInfo or replaced by the ID_CALL response. While it is 0,
     * cancel and refuse skip their requests and only exit.
     */
    private int callid;
    private MediaPlayer mPlayer;
    private Vibrator vibrator;
    /**
     * Subscription of the 30-second ring timeout started by playRingtone. Disposing it keeps the
     * screen open after the ring stops.
     */
    private Disposable cancelDisposable;
    private UserInfo vUserInfo;
    private int vid;
    private MoneyInfo mMoneyInfo;
    MediaDataObserverPlugin mediaDataObserverPlugin;
    /**
     * Last outgoing RTM message built for a gift send or a gift request.
     */
    private Message message;

    @BindView(R.id.btn_guard)
    private QMUIAlphaImageButton btnGuard;

    //通话计时，每次读取累加一秒
    @Bindable
    public String getTime() {
        // Prefix increment, so the first read yields 1000 ms and the 90th yields 90000 ms.
        // initJianTime also decides which snapshot delay is used, so any extra read both advances
        // the shown time and moves the switch point.
        return DateUtil.getTime(++initJianTime * 1000);
    }

    /**
     * Settings from the ID_EFFORTS response: timeDelay is compared against initJianTime, timeStart
     * and timeEnd are the millisecond delays, open equal to 1 starts the checks, and switchBar
     * equal to 1 adds the pre-snapshot warnings.
     */
    private int timeDelay;
    private int timeStart;
    private int timeEnd;
    private int open;
    private int switchBar;
    private int initJianTime;

    /**
     * Created once per activity in startCall. Only that first creation posts it.
     */
    private MyRunnable runnableTimer;

    @Override
    protected void setRootView() {
        super.setRootView();
        // Set after super.setRootView() so this layout is the one assigned last.
        rootViewId = R.layout.a_talk_call_layout;
    }

    @Override
    protected void setTranslucentStatus() {
        setTranslucentStatus(R.color.transparent);
    }

    @Override
    public void handleObject(String tag, Object... objects) {
        super.handleObject(tag, objects);
        // objects[0] must be a UserInfo. Its uid, call id and call state seed the call, and it is
        // bound together with this activity, so the layout can read getTime and getCallTip.
        if (objects != null & objects.length > 0) {
            vUserInfo = (UserInfo) objects[0];
            vid = (int) vUserInfo.getUid();
            callid = vUserInfo.getCallId();
            inCallState = vUserInfo.getInCallState();
            mBinding.setInfo(vUserInfo);
            mBinding.setActivity(this);
            gson = new Gson();
            //设置关注按钮状态
            if (vUserInfo != null & vUserInfo.getIsfav() > 0) {
                btnAttch.setBackgroundResource(R.mipmap.talk_icon_call_btn_attch_yes);
            } else {
                btnAttch.setBackgroundResource(R.mipmap.talk_icon_call_btn_attch_no);
            }

            tipGiveGift.setRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.new_5px));
            // The give-gift hint is only ever shown for the own sex value 2. Tapping it hides it
            // again.
            if (mApp.getUserInfo().getSex() == 2) {
                tipGiveGift.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initBase() {
        super.initBase();

        // The Agora engine must exist before initMeiyanSetting below calls getRtcEngine. The
        // raw-data plugin is hooked into MediaPreProcessing with its capture buffer so that
        // doJianhuang can later save a snapshot of the local capture.
        AgoraManager.getInstance().init(mContext);
        mediaDataObserverPlugin = MediaDataObserverPlugin.the();
        MediaPreProcessing.setCallback(mediaDataObserverPlugin);
        MediaPreProcessing.setVideoCaptureByteBuffer(mediaDataObserverPlugin.byteBufferCapture);
        mediaDataObserverPlugin.addVideoObserver(this);


        // Turns the screen on, keeps it on, and shows the call above the lock screen with the
        // keyguard dismissed. FLAG_SECURE then blocks screenshots and display on non-secure
        // screens.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);


        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, "beauty_setting_params");
        initMeiyanSetting();
        // Posted six seconds after startCall and re-posted after each remote-video tap.
        // releaseData removes it.
        runnableRootCallingView = new Runnable() {
            @Override
            public void run() {
            }
        };
    }

    @Override
    protected void initView() {
        super.initView();
        // Sex value 1 gets the camera on/off button and the tag view, and everyone else gets the
        // beauty button and girlTime. The same split decides what btn_camera_common does in
        // onClick.
        if (mApp.getUserInfo().getSex() == 1) {
            btnCommon.setBackgroundResource(R.mipmap.talk_icon_camera_open_camera);
            girlTime.setVisibility(View.GONE);
            bayTag.setVisibility(View.VISIBLE);
        } else {
            btnCommon.setBackgroundResource(R.mipmap.talk_icon_call_btn_meiyan);
            girlTime.setVisibility(View.VISIBLE);
            bayTag.setVisibility(View.GONE);
        }
        qllTip.setRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.new_20px));

        // The scheduling in onHttpFinishCallBack posts to these handlers without null checks, so
        // they must exist before any snapshot check completes.
        initJianHandler();
    }

    private void doPhoneCall() {
        // The ID_CALL response supplies the call id used to join the channel, or ends the attempt
        // when it is 0.
        LogicUser.call(ID_CALL, vid, getHttpHelper());
    }

    /**
     * With a call id, the screen stays open until the ID_CALL_CANCEL response, whose success and
     * finish callbacks both exit. Without one there is nothing to cancel on the server, so it
     * exits at once.
     */
    private void doPhoneCancel() {
        if (callid != 0) {
            LogicUser.callCancel(ID_CALL_CANCEL, callid, getHttpHelper());
            dismissProcessBar();
        } else {
            exit();
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // Listeners are set before the inCallState switch below, so events caused by joining or
        // calling reach this screen.
        AgoraManager.getInstance().setOnFclCallListener(new AgoraManager.OnFclCallListener() {
            @Override
            public void onJoinSuccess(String channel, int uid, int elapsed) {
                // Agora callbacks are moved onto the UI thread. In state 1 the peer is sent a
                // COMMAND_CALL message carrying the own UserInfo with this call id, and the call
                // starts only when the peer joins. In state 2 the call starts as soon as the join
                // succeeds.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        switch (vUserInfo.getInCallState()) {

                            case 1:
                                UserInfo userInfo = mApp.getUserInfo();
                                // Puts the call id on the own UserInfo before it is serialized, so
                                // the receiver has the id it needs to accept.
                                userInfo.setCallId(callid);
                                Message message = new Message();
                                message.setUserId(vid);
                                message.setData(GsonUtils.toJson(userInfo));
                                message.setType(IdConfig.COMMAND_CALL);
                                LogicAgoraRtm.INSTANCE.sendMessage("" + vid, GsonUtils.toJson(message), false);
                                break;

                            case 2:
                                startCall();
                                dismissProcessBar();
                                break;
                        }
                    }
                });
            }

            @Override
            public void onRejoinSuccess(String channel, int uid, int elapsed) {

            }

            @Override
            public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
                // Leaving the channel, for example from the close button, is what ends the screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        exit();
                    }
                });
            }

            @Override
            public void onRtcStats(int currentTime) {

            }

            @Override
            public void onUserJoined(int uid, int elapsed) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the state-1 side waits for the peer's join. After startCall the
                        // state is 0, so a later join starts nothing.
                        if (vUserInfo.getInCallState() == 1) {
                            startCall();
                            dismissProcessBar();
                        }
                    }
                });
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The peer dropping out of the channel ends the call on this side as well.
                        DisplayToast("对方已中断");
                        exit();
                    }
                });
            }

            @Override
            public void onCallAccept() {
            }

            @Override
            public void onCallRefuse() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only state 1 shows the refusal toast. Both states then release and
                        // finish, which is the same as exit().
                        if (vUserInfo.getInCallState() == 1)
                            DisplayToast("对方拒接了通话");
                        releaseData();
                        finish();
                    }
                });
            }

            @Override
            public void onCallCancel() {
                // A cancel from the peer ends the screen through the same release path.
                exit();
            }
        });

        AgoraManager.getInstance().setFclCallGetCodeListener(new AgoraManager.OnFclCallGetCodeListener() {
            @Override
            public void msgNewGift(GiftList gitfList) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gitfList.setUavatar(vUserInfo.getAvatar());
                        rewardLayout.put(gitfList);
                    }
                });
            }

            // The request dialog's confirm stores the gift and requests one unit of it. The peer
            // message and the local display happen only after SEND_GIFT succeeds. Cancel just
            // dismisses the dialog.
            @Override
            public void msgReqGift(GiftList gitfList) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        dlgReqGift = new DlgCommonTip(mContext, "", "哥哥，送妹妹一个" + gitfList.getGname() + "吧", "残忍拒绝", "赠送", gitfList.getPic());
                        dlgReqGift.setCallback(new BaseFrameDialog.DlgCallback() {
                            @Override
                            public void callback(int resId, Object... args) {
                                switch (resId) {
                                    case R.id.ll_v_cancel:
                                        dlgReqGift.dismiss();

                                        break;
                                    case R.id.ll_v_confirm:
                                        giftData = gitfList;
                                        LogicUser.getTempSendGift(SEND_GIFT, vid, gitfList.getGid(), 1, getHttpHelper());
                                        break;
                                }
                            }
                        });
                        dlgReqGift.show();
                    }
                });
            }

            @Override
            public void msgYuEBuZu(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DisplayToast(msg);
                    }
                });
            }

            @Override
            public void msgCloseCamera(int userId, boolean isClose) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The peer's camera state only changes the remote surface background:
                        // black while the camera is off, transparent once it is back on.
                        if (isClose) {
                            DisplayToast("对方关闭了摄像头");
                            AgoraManager.getInstance().getRemoteSurfaceView().setBackgroundColor(mContext.getResources().getColor(R.color.black));
                        } else {
                            AgoraManager.getInstance().getRemoteSurfaceView().setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                        }
                    }
                });
            }

            @Override
            public void msgShowWarnJianHuang() {
                // Shows the local warning 5 s before timeStart. If no ID_EFFORTS response has
                // arrived, timeStart is 0, the delay is negative, and the warning runs at once.
                if (jianStartHandlerWarn != null && jianStartHandlerWarnRunnable != null) {
                    jianStartHandlerWarn.postDelayed(jianStartHandlerWarnRunnable, timeStart - 5000);
                }
            }
        });
        // 0 goes straight into the call, 2 rings until the accept button triggers doCallOk, and 1
        // rings while requesting a call id.
        switch (inCallState) {
            case 0:
                startCall();
                break;
            case 2:
                playRingtone();
                break;
            case 1:
                playRingtone();
                doPhoneCall();
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Created when the activity is constructed, unlike the check handlers, so the startCall and
     * remote-tap posts never meet a null handler.
     */
    private Handler handlerRootCallingView = new Handler();
    /**
     * Stay time, in milliseconds, set on every gift put into rewardLayout from the dialogs.
     */
    private int giftShowTime = 3500;

    @OnClick({R.id.btn_calling_ok, R.id.btn_call_close, R.id.btn_camera_switch, R.id.btn_camera_attch, R.id.btn_camera_common, R.id.btn_camera_gift,
            R.id.remoteVideo, R.id.localVideo, R.id.btn_guard, R.id.give_gift, R.id.boy_charge})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_camera_attch:
                LogicUser.attention(ID_ATTENTION, vid, getHttpHelper());
                break;

            case R.id.boy_charge:
                showChargeDlg();
                break;
            case R.id.btn_calling_ok:
                doCallOk();
                break;
            case R.id.btn_call_close:
                // Only leaves the channel. The screen closes when onLeaveChannel fires.
                AgoraManager.getInstance().leaveChannel();
                break;
            case R.id.btn_camera_switch:
                AgoraManager.getInstance().switchCamrea();
                break;
            case R.id.btn_camera_common:
                if (mApp.getUserInfo().getSex() == 1) {
                    // Mutes with the current flag before flipping it. First tap: true gives a
                    // mute, a black surface, the closed icon and flag false. Second tap: unmute,
                    // transparent surface, open icon, flag true.
                    AgoraManager.getInstance().getRtcEngine().muteLocalVideoStream(isCloseCamera);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isCloseCamera) {
                                AgoraManager.getInstance().getLocalSurfaceView().setBackgroundColor(mContext.getResources().getColor(R.color.black));
                                btnCommon.setBackgroundResource(R.mipmap.talk_icon_camera_close_camera);
                            } else {
                                AgoraManager.getInstance().getLocalSurfaceView().setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                                btnCommon.setBackgroundResource(R.mipmap.talk_icon_camera_open_camera);
                            }
                            isCloseCamera = !isCloseCamera;
                        }
                    });

                } else {
                    //美颜
                    if (dlgMeiYan == null) {
                        // Created once and reused, so the popup keeps its state between openings,
                        // and this activity receives its level changes.
                        dlgMeiYan = new DlgMeiYan2(mContext);
                        dlgMeiYan.setBackground(mContext.getResources().getColor(R.color.transparent));
                        dlgMeiYan.setMeiYan2Listener(this);
                    }
                    dlgMeiYan.showPopupWindow();
                }

                break;
            case R.id.btn_camera_gift:
                // Sex value 1 opens the paid send dialog. Others open the request dialog, which
                // only messages the peer.
                if (mApp.getUserInfo().getSex() == 1) {
                    showSendGift();
                } else
                    showGetGifts();


                break;
            case R.id.remoteVideo:
                // Fades the call overlay from its current alpha to fully visible over 500 ms.
                // Removing the pending runnable first leaves exactly one six-second run queued
                // after each tap.
                ViewAnimator.animate(rootCalling)
                        .alpha(rootCalling.getAlpha(), 1.0f)
                        .duration(500)
                        .onStart(new AnimationListener.Start() {
                            @Override
                            public void onStart() {
                                rootCalling.setVisibility(View.VISIBLE);
                            }
                        })
                        .onStop(new AnimationListener.Stop() {
                            @Override
                            public void onStop() {
                                handlerRootCallingView.removeCallbacks(runnableRootCallingView);
                                handlerRootCallingView.postDelayed(runnableRootCallingView, 6000);
                            }
                        })
                        .start();
                break;

            case R.id.localVideo:

                // Swaps the two surfaces between the full-screen and small containers. Whichever
                // surface lands in the small container gets setZOrderMediaOverlay(true), so it
                // draws above the full-screen one.
                if (AgoraManager.getInstance().getLocalSurfaceView() == localVideo.getChildAt(0)) {
                    localVideo.removeAllViews();
                    remoteVideo.removeAllViews();
                    remoteVideo.addView(AgoraManager.getInstance().getLocalSurfaceView());
                    localVideo.addView(AgoraManager.getInstance().getRemoteSurfaceView());
                    //设置远端视图在上
                    AgoraManager.getInstance().getRemoteSurfaceView().setZOrderMediaOverlay(true);
                } else {
                    localVideo.removeAllViews();
                    remoteVideo.removeAllViews();
                    remoteVideo.addView(AgoraManager.getInstance().getRemoteSurfaceView());
                    localVideo.addView(AgoraManager.getInstance().getLocalSurfaceView());
                    //设置本地视图在上
                    AgoraManager.getInstance().getLocalSurfaceView().setZOrderMediaOverlay(true);
                }
                break;

            case R.id.btn_guard:
                LogicUser.guardian(GUARDIAN, getHttpHelper());


                break;
            case R.id.give_gift:
                // The hint is hidden for good once used, then the request dialog opens.
                tipGiveGift.setVisibility(View.GONE);
                showGetGifts();
                break;
        }
    }


    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> result) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, result);
        // The progress bar is dismissed for every response, whatever its id or result type.
        dismissProcessBar();
        // Only responses with resultType 1 are handled here.
        if (resultType == 1) {
            switch (reqId) {
                case ID_CALL_CANCEL:
                    if (result.getCode() == 0) {
                        //呼叫取消成功
                        exit();
                    }
                    break;

                case ID_CALL:
                    // The assignment replaces callid with the server value. A nonzero id names the
                    // channel, joined with the own uid. On 0, doCallClose takes the state-1 cancel
                    // path, and because callid is now 0 it exits directly.
                    if ((callid = (int) HttpResult.getResults(result)) != 0) {
                        AgoraManager.getInstance().joinChannel(mContext, "" + callid, (int) mApp.getUserInfo().getUid());
                    } else {
                        doCallClose();
                    }

                    break;

                case ID_CALL_ACCEPT:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Joins using the call id on vUserInfo rather than the callid field.
                            // The two match unless something has changed either one since
                            // handleObject.
                            AgoraManager.getInstance().joinChannel(mContext, String.valueOf(vUserInfo.getCallId()), (int) mApp.getUserInfo().getUid());
                        }
                    });
                    break;
                case ID_MONEY_LIST:
                    // The fresh credit goes to the open send dialog and the app-wide user, is
                    // persisted, and RESULT_OK tells the caller that the balance changed.
                    mMoneyInfo = (MoneyInfo) HttpResult.getResults(result);

                    if (dlgSendGifts != null) {
                        dlgSendGifts.setvUserBalance("" + mMoneyInfo.getCredit());
                    }
                    mApp.getUserInfo().setCredit(mMoneyInfo.getCredit());
                    mApp.updateUserInfo();
                    setResult(RESULT_OK);
                    break;
                case SEND_GIFT:
                    // Sends the gift JSON to the peer as COMMAND_NEW_GET_GIFT and puts it on the
                    // local reward layout. The balance is then refetched, and until ID_MONEY_LIST
                    // answers the dialog shows the cached credit.
                    if (giftData != null) {
                        //发送礼物消息
                        if (gson == null) {
                            gson = new Gson();
                        }
                        message = new Message();
                        message.setContent(gson.toJson(giftData));
                        message.setType(IdConfig.COMMAND_NEW_GET_GIFT);
                        LogicAgoraRtm.INSTANCE.sendMessage(vid + "", gson.toJson(message), false);
                        giftData.setUavatar(vUserInfo.getAvatar());
                        if (rewardLayout != null)
                            rewardLayout.put(giftData);
                    }


                    LogicUser.getMoney(ID_MONEY_LIST, 1, getHttpHelper());
                    if (dlgSendGifts != null)
                        dlgSendGifts.setvUserBalance("" + mApp.getUserInfo().getCredit());

                    break;
                case ID_EFFORTS:
                    // With a null result, no settings are stored and no check starts. With open
                    // equal to 1 the first snapshot is taken right away, and the finish callback
                    // of each check schedules the next one.
                    JianHuang jianHuang = (JianHuang) result.getResults();
                    if (jianHuang != null) {
                        timeDelay = jianHuang.getTime();
                        timeStart = jianHuang.getStartTime();
                        timeEnd = jianHuang.getEndTime();

                        open = jianHuang.getOpen();
                        switchBar = jianHuang.getSwitchBar();
                        if (open == 1) {
                            doJianhuang();
                        }

                    }
                    break;
                case GUARDIAN:
                    // Shows the server's message as the question. Confirm sends GUARD_TOWATCH for
                    // the peer's uid, and any other button does nothing further.
                    dlgGuard = new DlgCommonTip(mContext, "", result.getMsg(), "否", "是", R.mipmap.talkt_icon_guard_title);
                    dlgGuard.setCallback(new BaseFrameDialog.DlgCallback() {
                        @Override
                        public void callback(int resId, Object... args) {
                            switch (resId) {
                                case R.id.ll_v_confirm:
                                    LogicUser.guardtowatch(GUARD_TOWATCH, vUserInfo.getUid(), getHttpHelper());
                                    break;
                            }
                        }
                    });
                    dlgGuard.show();
                    break;
                case GUARD_TOWATCH:
                    DisplayToast("守护成功");
                    break;

                case ID_ATTENTION:
                    String msg = result.getMsg();
                    if (!msg.isEmpty()) {
                        // The follow state is inferred by comparing the server message with a
                        // string resource. A match means followed, and any other non-empty message
                        // means not followed.
                        if (msg.equals(mContext.getString(R.string.a_talk_call_attention))) {
                            DisplayToast(msg);
                            setAttention(true);
                        } else {
                            DisplayToast(msg);
                            setAttention(false);
                        }
                    }
                    break;

            }
        }
    }

    /**
     * Both snapshot runnables call doJianhuang. Keeping separate handler and runnable pairs lets
     * the start and end phases, and their warnings, be posted and removed on their own.
     */
    private void initJianHandler() {
        jianStartHandlerJianTime = new Handler();
        jianStartHandlerWarn = new Handler();
        jianEndHandlerJianTime = new Handler();
        jianEndHandlerWarn = new Handler();
        jianSyncHandlerWarn = new Handler();
        jianStartHandlerJianTimeRunnable = new Runnable() {
            @Override
            public void run() {
                doJianhuang();
            }
        };
        // Sends COMMAND_CALL_SHOW_WARN to the peer, posted at the same offset as the local
        // warning.
        jianSyncHandlerWarnRunnable = new Runnable() {
            @Override
            public void run() {
                if (gson == null) {
                    gson = new Gson();
                }
                Message message = new Message();
                message.setType(IdConfig.COMMAND_CALL_SHOW_WARN);
                message.setUserId(vid);
                LogicAgoraRtm.INSTANCE.sendMessage(vid + "", gson.toJson(message), false);
            }
        };

        jianStartHandlerWarnRunnable = new Runnable() {
            @Override
            public void run() {
                // Fades the warning in over 500 ms and out again 9 s later, via a separate Handler
                // created on each run.
                ViewAnimator.animate(tvWarning)
                        .duration(500)
                        .fadeIn()
                        .start();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewAnimator.animate(tvWarning)
                                .duration(500)
                                .fadeOut()
                                .start();
                    }
                }, 9000);
            }
        };

        jianEndHandlerJianTimeRunnable = new Runnable() {
            @Override
            public void run() {
                doJianhuang();
            }
        };

        jianEndHandlerWarnRunnable = new Runnable() {
            @Override
            public void run() {
                ViewAnimator.animate(tvWarning)
                        .duration(500)
                        .fadeIn()
                        .start();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewAnimator.animate(tvWarning)
                                .duration(500)
                                .fadeOut()
                                .start();
                    }
                }, 9000);
            }
        };
    }

    @Override
    public <T> void onHttpErrorCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> result) {
        super.onHttpErrorCallBack(resultType, reqId, resContent, reqObject, result);
        dismissProcessBar();

        // Errors are handled for every resultType, unlike the success callback.
        switch (reqId) {
            case ID_CALL:
                // A failed call request has no call id to cancel, so the screen only exits.
                exit();
                break;
            case ID_CALL_ACCEPT:
                Log.d("调试通话", "onHttpError:" + (result == null ? "null" : result.getMsg()));
                if (result != null) {
                    // Every listed message and the default all refuse the call. The first two also
                    // show a toast, and the balance message also opens TalkChargeActivity. A null
                    // result leaves the call as it is.
                    switch (result.getMsg()) {
                        case "请先认证成为主播":
                            DisplayToast("请先认证成为主播");
                            doCallRefuse();
                            break;
                        case "主播认证正在审核中，请等待":
                            DisplayToast("主播认证正在审核中，请等待");
                            doCallRefuse();
                            break;
                        case "您的余额不足":
                            doCallRefuse();
                            goToActivity(TalkChargeActivity.class);
                            break;
                        default:
                            doCallRefuse();
                            break;
                    }
                }
                break;

            case SEND_GIFT://送礼余额不足时弹出充值
                // Matches any message containing the balance phrase. The GUARD_TOWATCH branch
                // below needs the exact text.
                if (result != null && result.getMsg().contains("余额不足")) {
                    showChargeDlg();
                }

                break;
            case JIAN_HUANG:
                // Only code 1 ends the call, with a toast. The finish callback for JIAN_HUANG sees
                // isFinishing() and stops scheduling.
                if (result != null && result.getCode() == 1) {
                    DisplayToast("您的行为涉嫌违规");
                    exit();
                    finish();
                }
                break;
            case GUARD_TOWATCH:
                if (result == null)
                    return;
                if (result.getMsg().equals("余额不足")) {
                    showChargeDlg();
                }
                break;
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> result) {
        super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, result);
        dismissProcessBar();
        switch (reqId) {
            case JIAN_HUANG:
                // The next delay counts from when the check request finishes, so the real interval
                // is the delay plus capture, upload and check time. While fewer than timeDelay
                // time reads have passed, timeStart is used; after that, timeEnd. Example:
                // timeDelay 60, timeStart 10000 and timeEnd 30000 give about 10 s gaps for the
                // first 60 reads and 30 s gaps after. With switchBar 1, the warning and the peer
                // message go 5 s before each snapshot. A delay under 5000 makes that offset
                // negative, which Handler treats as 0. A screen that is closing (a failed check
                // ends the call) schedules no more.
                if (isFinishing()) break;
                if (initJianTime < timeDelay) {
                    jianStartHandlerJianTime.postDelayed(jianStartHandlerJianTimeRunnable, timeStart);
                    if (switchBar == 1) {
                        jianStartHandlerWarn.postDelayed(jianStartHandlerWarnRunnable, timeStart - 5000);
                        jianSyncHandlerWarn.postDelayed(jianSyncHandlerWarnRunnable, timeStart - 5000);
                    }
                } else {
                    jianEndHandlerJianTime.postDelayed(jianEndHandlerJianTimeRunnable, timeEnd);
                    if (switchBar == 1) {
                        jianEndHandlerWarn.postDelayed(jianEndHandlerWarnRunnable, timeEnd - 5000);
                        jianSyncHandlerWarn.postDelayed(jianSyncHandlerWarnRunnable, timeEnd - 5000);
                    }
                }
                break;
            case NEW_CON_INDEX:
                Log.d("", "=========");
                if (result == null) {
                    // Code 0 leaves the call running. A null result or any other code cancels it.
                    doPhoneCancel();
                } else if (result.getCode() == 0)
                    return;
                else doPhoneCancel();


                break;

            case ID_CALL_CANCEL:
                // Whatever the cancel response says, the screen is released and closed.
                exit();
                finish();
                break;

            case GET_QI_NIU_TOKEN:
                if (result != null) {
                    // Uploads the snapshot under a random UUID name, and on success submits the
                    // uploaded path to the JIAN_HUANG check. Every failure here (no result, null
                    // token, empty path, upload error) calls doJianhuang again at once, which
                    // takes a new snapshot and asks for a new token.
                    String token = (String) result.getResults();

                    if (token != null && !StringUtils.isEmpty(filePath)) {
                        String fileName = UUID.randomUUID().toString();
                        LogicUpload.upLoadqiuniuFile(filePath, fileName, token, new LogicUpload.OnFilesUploadCallBack() {
                            @Override
                            public void onUploadStart() {

                            }

                            @Override
                            public void onUploadedSize(long total, long current, long speed) {

                            }

                            @Override
                            public void onUploadedSuccess(String filePath) {
                                Log.d("调试", "鉴黄图片：" + filePath);
                                LogicUser.jianHuang(JIAN_HUANG, mApp.getUserInfo().getUid(), filePath, getHttpHelper());
                            }

                            @Override
                            public void onUploadeError() {
                                doJianhuang();
                            }
                        });
                    } else
                        doJianhuang();
                } else
                    doJianhuang();
                break;
        }
    }

    /**
     * Re-posts itself every 1000 ms, then calls notifyChange, which re-reads the binding's
     * getTime. That one-second spacing is what makes getTime's one-second steps track elapsed call
     * time.
     */
    private class MyRunnable implements Runnable {

        @Override
        public void run() {
            mHandlerTimer.postDelayed(this, 1000);
            notifyChange();
        }
    }

    /**
     * 初始化美颜参数，并应用到 SDK
     */
    private void initMeiyanSetting() {
        // Saved levels are read from mmkv, and any level never saved defaults to 0.5. The effect
        // is enabled with them as soon as the engine exists.
        float smoothness = mmkv.getFloat("beauty_mopi", 0.5f);
        float lightening = mmkv.getFloat("beauty_meibai", 0.5f);
        float redness = mmkv.getFloat("beauty_hongrun", 0.5f);

        if (options == null)
            options = new BeautyOptions();
        options.smoothnessLevel = smoothness;
        options.rednessLevel = redness;
        options.lighteningLevel = lightening;
        AgoraManager.getInstance().getRtcEngine().setBeautyEffectOptions(true, options);
    }

    @Override
    public void changeMoPi(float value) {
        if (options == null)
            options = new BeautyOptions();
        options.smoothnessLevel = value;
        AgoraManager.getInstance().getRtcEngine().setBeautyEffectOptions(true, options);

    }

    @Override
    public void changeMeiBai(float value) {
        if (options == null)
            options = new BeautyOptions();
        options.lighteningLevel = value;
        AgoraManager.getInstance().getRtcEngine().setBeautyEffectOptions(true, options);
    }

    @Override
    public void changeHongRun(float value) {
        if (options == null)
            options = new BeautyOptions();
        options.rednessLevel = value;
        AgoraManager.getInstance().getRtcEngine().setBeautyEffectOptions(true, options);
    }

    /**
     * A new dialog is built on every opening with the selection cleared. The listener stores the
     * chosen gift with its stay time in giftData, and send issues SEND_GIFT only when a gid is
     * chosen. Gravity and full width are applied after show().
     */
    private void showSendGift() {
        SelecdGid = 0;
        dlgSendGifts = new DlgSendGifts(this, new DlgSendGifts.DlgGiftListener() {
            @Override
            public void getGid(int gid) {
                SelecdGid = gid;
            }

            @Override
            public void giftData(GiftList giftBean) {
                if (giftBean != null) {
                    giftData = giftBean;
                    giftData.setTheGiftStay(giftShowTime);
                }
            }
        });
        dlgSendGifts.show();
        dlgSendGifts.setvUserBalance("" + mApp.getUserInfo().getCredit());
        dlgSendGifts.getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams dialogParams = dlgSendGifts.getWindow().getAttributes();
        dialogParams.width = display.getWidth();
        dlgSendGifts.getWindow().setAttributes(dialogParams);
        TextView tvSend = dlgSendGifts.findViewById(R.id.a_talk_dlg_send_gift_btn);
        tvSend.setOnClickListener(v -> {
            if (SelecdGid != 0) {
                LogicUser.getTempSendGift(SEND_GIFT, vid, SelecdGid, 1, getHttpHelper());
                dlgSendGifts.dismiss();
            } else {
                DisplayToast("还未选择礼物");
            }
        });
        TextView tv_recharge = dlgSendGifts.findViewById(R.id.a_talk_dlg_recharge);
        tv_recharge.setOnClickListener(v -> {
            showChargeDlg();
        });

    }

    private void showGetGifts() {
        SelecdGid = 0;
        // One GiftList per dialog opening, filled with the chosen gift and the own name, uid and
        // avatar. That object is what the send button serializes.
        GiftList giftList = new GiftList();
        dlgGetGifts = new DlgGetGifts(this, new DlgGetGifts.DlgGiftListener() {
            @Override
            public void getGid(int gid) {
                SelecdGid = gid;
            }

            @Override
            public void getGiftData(ManSendGiftList manSendGiftList) {
                giftList.setGid(manSendGiftList.getGid());
                giftList.setPic(manSendGiftList.getPic());
                giftList.setGname(manSendGiftList.getGname());
                giftList.setGold(manSendGiftList.getGold());
                giftList.setUname(mApp.getUserInfo().getName());
                giftList.setUid(mApp.getUserInfo().getUid());
                giftList.setUavatar(mApp.getUserInfo().getAvatar());
                giftList.setTheGiftStay(giftShowTime);
            }
        });
        dlgGetGifts.show();
        dlgGetGifts.getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams dialogParams = dlgGetGifts.getWindow().getAttributes();
        dialogParams.width = display.getWidth();
        dlgGetGifts.getWindow().setAttributes(dialogParams);
        TextView tvSend = dlgGetGifts.findViewById(R.id.a_talk_dlg_get_gift_btn);
        if (tvSend != null) {
            // Sends COMMAND_REQ_GET_GIFT with the chosen gift to the peer. No server request is
            // made and no credit is touched on this side.
            tvSend.setOnClickListener(v -> {
                if (SelecdGid != 0) {
                    message = new Message();

                    message.setType(IdConfig.COMMAND_REQ_GET_GIFT);
                    if (gson == null) {
                        gson = new Gson();
                    }
                    message.setContent(gson.toJson(giftList));

                    LogicAgoraRtm.INSTANCE.sendMessage(vid + "", gson.toJson(message), false);

                    dlgGetGifts.dismiss();
                } else {
                    DisplayToast("还未选择礼物");
                }
            });
        }

    }


    /**
     * Bound text for the waiting screen: state 1 gets the first tip, and every other state gets
     * the second.
     */
    public String getCallTip(UserInfo info) {
        if (info.getInCallState() == 1)
            return "请耐心等待，Ta正在准备中..";
        else return "正在邀请您进入视频通话...";
    }


    private void showChargeDlg() {
        // Docked at the bottom and stretched to the display width after show(), the same way as
        // the gift dialogs.
        DlgOneCharge dlgCharge = new DlgOneCharge(this, mContext);
        dlgCharge.show();
        dlgCharge.getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams dialogParams = dlgCharge.getWindow().getAttributes();
        dialogParams.width = display.getWidth();
        dlgCharge.getWindow().setAttributes(dialogParams);

    }


    private void doJianhuang() {
        // The same file name is overwritten by every snapshot. If saving or the token request
        // throws, the settings are refetched through ID_EFFORTS, and with open still 1 that
        // restarts the snapshot.
        filePath = IdConfig.IMGS_FILE + "jianhuang.jpg";

        try {
            mediaDataObserverPlugin.saveCaptureVideoSnapshot(filePath);
            LogicUser.getQiNiuToken(GET_QI_NIU_TOKEN, getHttpHelper());
        } catch (Exception e) {
            e.printStackTrace();
            LogicUser.getEfftorsNew(ID_EFFORTS, getHttpHelper());
        }

    }


    public void doCallOk() {
        // Accepting needs audio, camera and storage permissions. When granted, the video config is
        // set and the accept request goes out only if there is a call id. When denied, either
        // dialog button cancels the call, and confirm also opens the permission settings.
        com.melnorix.permission.PermissionUtils.dealPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permission) {
                Log.d("调试通话bug", "");
                AgoraManager.getInstance().setVideoConfig();
                if (callid != 0)
                    LogicUser.callAccept(ID_CALL_ACCEPT, callid, getHttpHelper());
            }

            @Override
            public void permissionDenied(String[] permission) {
                DlgCommonTip commonTip = new DlgCommonTip(mContext, "提示", "你的视频通话权限未开启，无法进行通话，请先开启权限~", "我知道了", "去开启");
                commonTip.setCallback(new BaseFrameDialog.DlgCallback() {
                    @Override
                    public void callback(int resId, Object... args) {
                        switch (resId) {
                            case R.id.ll_v_cancel:
                                doPhoneCancel();
                                commonTip.dismiss();
                                break;
                            case R.id.ll_v_confirm:
                                doPhoneCancel();
                                PermissionUtils.startPermissionManager(mContext);
                                commonTip.dismiss();
                                break;
                        }
                    }
                });
                commonTip.show();
            }
        }, 1, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }


    /**
     * Created lazily in several places because releaseData sets it to null.
     */
    private Gson gson;

    /**
     * Replaced on every startCall, but the timer runnable is only posted on the first call.
     * releaseData removes the callbacks through whichever handler is current.
     */
    private Handler mHandlerTimer;

    public void startCall() {
        if (mApp.getUserInfo().getSex() == 1) {
            // Sex value 1 sees the guard button pulsing without end, scaling 1 to 1.2 to 1 every
            // 2300 ms. Others have it hidden.
            btnGuard.setVisibility(View.VISIBLE);
            ViewAnimator.animate(btnGuard)
                    .scale(1, (float) 1.2, 1)
                    .repeatCount(ViewAnimator.INFINITE)
                    .repeatMode(ViewAnimator.RESTART)
                    .duration(2300)
                    .start();
        } else {
            btnGuard.setVisibility(View.GONE);
        }

        mHandlerTimer = new Handler();
        if (runnableTimer == null) {
            runnableTimer = new MyRunnable();
            mHandlerTimer.postDelayed(runnableTimer, 0);
        }
        // Stopping the ring also cancels the 30-second timeout. Setting the state to 0 makes later
        // join and close logic treat the call as running, so doCallClose then takes the cancel
        // path.
        stopRingtone();
        vUserInfo.setInCallState(0);

        giftAdapter = new RewardLayout.GiftAdapter<GiftList>() {
            @Override
            public View onInit(View v, GiftList vo) {
                WgShapeImageView iv_tx = v.findViewById(R.id.wgiv_avatar);
                WgShapeImageView iv_bg = v.findViewById(R.id.wgiv_pic);
                TextView tv_num = v.findViewById(R.id.tv_num);
                TextView tv_content = v.findViewById(R.id.tv_content);

                if (mApp.getUserInfo().getSex() == 1) {
                    tv_content.setText("送给她");
                } else {
                    tv_content.setText("对方送给你");
                }
                // New entries show the send size.
                tv_num.setText("x " + vo.getTheSendGiftSize());
                iv_bg.setUrl(vo.getPic());
                iv_tx.setUrl(vo.getUavatar());

                return v;
            }

            @Override
            public View onUpdate(View v, GiftList vo, GiftList newVo) {
                WgShapeImageView iv_tx = v.findViewById(R.id.wgiv_avatar);
                TextView tv_num = v.findViewById(R.id.tv_num);
                WgShapeImageView iv_bg = v.findViewById(R.id.wgiv_pic);

                // The new send size is added to the stored count. Example: stored count 2 plus
                // send size 1 shows "x 3" and stores 3.
                int num_content = Integer.valueOf(vo.getTheGiftCount()) + vo.getTheSendGiftSize();
                tv_num.setText("x " + num_content);
                iv_bg.setUrl(vo.getPic());
                iv_tx.setUrl(vo.getUavatar());

                NumAnim animCombo = new NumAnim();
                animCombo.start(tv_num);
                vo.setTheGiftCount(num_content);
                return v;
            }

            @Override
            public void onComboEnd(GiftList vo) {

            }

            @Override
            public void addAnim(View v) {
                TextView tv_num = v.findViewById(R.id.tv_num);
                WgShapeImageView iv_bg = v.findViewById(R.id.wgiv_pic);
                // 进入动画
                Animation animIn = AnimUtils.getInAnimation(TalkCallActivitys.this);
                Animation animInGift = AnimUtils.getInAnimation(TalkCallActivitys.this);
                // 数字动画
                NumAnim animCombo = new NumAnim();
                // 礼物晚一点进入
                animInGift.setStartTime(500);
                animInGift.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tv_num.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        tv_num.setVisibility(View.VISIBLE);
                        animCombo.start(tv_num);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                v.startAnimation(animIn);
                iv_bg.startAnimation(animInGift);
            }

            @Override
            public AnimationSet outAnim() {
                return AnimUtils.getOutAnimation(TalkCallActivitys.this);
            }

            @Override
            public GiftList generateBean(GiftList vo) {
                try {
                    // Each shown gift is a clone, so combo counts on the shown copy don't change
                    // the original. If cloning fails, null is returned.
                    return (GiftList) vo.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public boolean checkUnique(GiftList oldVO, GiftList newVO) {
                // Two gifts merge into one combo only when both the gift id and the sender id
                // match.
                return oldVO.getTheGiftId() == newVO.getTheGiftId() && oldVO.getTheUserId() == newVO.getTheUserId();
            }

            @Override
            public void onKickEnd(GiftList vo) {

            }
        };
        rewardLayout.setGiftAdapter(giftAdapter);
        // Containers are emptied before the surfaces are added, so a second startCall doesn't
        // stack views. Local goes into the small container and remote into the full-screen one.
        remoteVideo.removeAllViews();
        localVideo.removeAllViews();
        AgoraManager.getInstance().setupLocalVideo(mContext, (int) mApp.getUserInfo().getUid());
        AgoraManager.getInstance().setupRemoteVideo(mContext, vid);
        AgoraManager.getInstance().getRtcEngine().enableLocalVideo(true);
        Log.d("调试通话", vid + "___" + mApp.getUserInfo().getUid());
        localVideo.addView(AgoraManager.getInstance().getLocalSurfaceView());
        remoteVideo.addView(AgoraManager.getInstance().getRemoteSurfaceView());
        //女用户开启鉴定
        if (mApp.getUserInfo().getSex() == 2) {
            LogicUser.getEfftorsNew(ID_EFFORTS, getHttpHelper());
        }

        handlerRootCallingView.postDelayed(runnableRootCallingView, 6000);
        AgoraManager.getInstance().getLocalSurfaceView().setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
    }

    private Runnable runnableRootCallingView;
    @BindView(R.id.root_calling)
    ConstraintLayout rootCalling;


    @Override
    public void onCaptureVideoFrame(byte[] data, int frameType, int width, int height, int bufferLength, int yStride, int uStride, int vStride, int rotation, long renderTimeMs) {

    }

    @Override
    public void onRenderVideoFrame(int uid, byte[] data, int frameType, int width, int height, int bufferLength, int yStride, int uStride, int vStride, int rotation, long renderTimeMs) {

    }

    public void doCallClose() {
        // States 0 and 1 cancel the call. State 2 asks first, through a dialog created once, whose
        // confirm refuses the call. Any other state does nothing.
        switch (vUserInfo.getInCallState()) {
            case 0:
            case 1:
                doPhoneCancel();
                break;

            case 2:
                if (dlgCallClose == null) {
                    dlgCallClose = new DlgCallClose(mContext, vUserInfo, ConfigUser.INSTANCE.getCallCloseText(mApp), new DlgCallClose.DlgCloseCallListener() {
                        @Override
                        public void callClose() {
                            dlgCallClose.dismiss();
                            doCallRefuse();
                        }

                    });
                }
                dlgCallClose.show();
                break;
        }
    }

    private void doCallRefuse() {
        // The refusal request and a COMMAND_REFUSE message both go out without waiting for the
        // response. The same message is then reused as a TARGET_VIDEO record for the peer, where
        // the later setUserId call wins, so it carries the own uid.
        if (callid != 0) {
            LogicUser.callRefuse(ID_CALL_REFUSE, callid, getHttpHelper());

            Message message = new Message();
            message.setType(IdConfig.COMMAND_REFUSE);
            LogicAgoraRtm.INSTANCE.sendMessage(vid + "", GsonUtils.toJson(message));

            //拒接时记录消息记录
            message.setUserId(vid);
            message.setAvatar(mApp.getUserInfo().getAvatar());
            message.setUserId(mApp.getUserInfo().getUid());
            message.setUserName(mApp.getUserInfo().getName());
            message.setContent("视频通话消息");
            message.setTime(System.currentTimeMillis() / 1000);
            message.setType(IdConfig.TARGET_VIDEO);

            //拒接通话给大v发提示
            LogicAgoraRtm.INSTANCE.sendMessage(vid + "", GsonUtils.toJson(message), false);
            // The conversation entry is fetched before the local record is added, and written back
            // afterwards.
            UserMessage userMessage = LogicAgoraRTMData.INSTANCE.getUserMessage(vid);

            //保存到自己的消息记录
            message.setType(IdConfig.SELF_VIDEO);
            message.setAvatar(vUserInfo.getAvatar());
            message.setUserName(vUserInfo.getNickName());
            message.setUserId(vUserInfo.getUid());
            LogicAgoraRTMData.INSTANCE.addMessageSelf(message, mApp);
            LogicAgoraRTMData.INSTANCE.updateUserMessage(userMessage);
            exit();
        } else {
            exit();
        }
    }

    private void exit() {
        // releaseData runs again from onDestroy, so this path reaches it twice.
        releaseData();
        finish();
    }

    private Uri getSystemDefaultRingtoneUri() {
        // Returns the default ringtone set for the alarm type.
        return RingtoneManager.getActualDefaultRingtoneUri(mContext, RingtoneManager.TYPE_ALARM);
    }


    public void playRingtone() {
        try {
            // Loops the bundled call sound. After 30 s the screen finishes unless stopRingtone
            // disposes the timer first. If anything throws, there is no ring and no timeout.
            mPlayer = MediaPlayer.create(this, R.raw.music_talk_call);
            mPlayer.setLooping(true);
            mPlayer.start();
            cancelDisposable = Flowable.timer(30, TimeUnit.SECONDS)
                    .subscribe(aLong -> finish());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void stopRingtone() {
        // Releases the player only while it is playing. A stopped player is left for
        // releseRingtone, which releases it in both cases.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        if (vibrator != null) vibrator.cancel();
        if (cancelDisposable != null && !cancelDisposable.isDisposed()) {
            cancelDisposable.dispose();
        }
    }

    public void releseRingtone() {
        // Unlike stopRingtone, this also releases a player that is not playing, so a paused or
        // finished player is freed during teardown.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        } else if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (vibrator != null) vibrator.cancel();
        if (cancelDisposable != null && !cancelDisposable.isDisposed()) {
            cancelDisposable.dispose();
        }
    }


    @Override
    public void onBackPressed() {
        // Back never closes the screen directly. Confirm goes through doCallClose, so the cancel
        // or refuse rules for the current state apply.
        commonTip = new DlgCommonTip(mContext, "通话", "是否取消通话？", "取消", "确认");
        commonTip.setCallback(new BaseFrameDialog.DlgCallback() {
            @Override
            public void callback(int resId, Object... args) {
                switch (resId) {
                    case R.id.ll_v_cancel: {
                        commonTip.dismiss();
                    }
                    break;
                    case R.id.ll_v_confirm: {
                        doCallClose();
                    }
                    break;
                }
            }
        });
        commonTip.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the gift display together with the activity.
        if (rewardLayout != null)
            rewardLayout.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (rewardLayout != null)
            rewardLayout.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseData();
    }

    public void releaseData() {
        // Leaves the channel and detaches the frame plugin first, then clears views, the ring and
        // pending work. Each null check lets this run before initialization has finished and run
        // more than once.
        AgoraManager.getInstance().leaveChannel();
        AgoraManager.getInstance().clear();
        if (mediaDataObserverPlugin != null) {
            mediaDataObserverPlugin.removeVideoObserver(this);
            mediaDataObserverPlugin.removeAllBuffer();
        }
        MediaPreProcessing.releasePoint();

        if (remoteVideo != null)
            remoteVideo.removeAllViews();

        if (localVideo != null) {
            localVideo.removeAllViews();
        }

        gson = null;
        releseRingtone();
        if (rewardLayout != null)
            rewardLayout.onDestroy();
        giftAdapter = null;
        if (handlerRootCallingView != null && runnableRootCallingView != null) {
            handlerRootCallingView.removeCallbacks(runnableRootCallingView);
        }

        handlerSnapshot = null;
        if (mHandlerTimer != null && runnableTimer != null) {
            mHandlerTimer.removeCallbacks(runnableTimer);
        }

        // Cancels every pending snapshot, warning and peer-warning post, so no check runs after
        // teardown.
        if (jianSyncHandlerWarnRunnable != null & jianSyncHandlerWarn != null)
            jianSyncHandlerWarn.removeCallbacks(jianSyncHandlerWarnRunnable);

        if (jianEndHandlerWarn != null & jianEndHandlerWarnRunnable != null)
            jianEndHandlerWarn.removeCallbacks(jianEndHandlerWarnRunnable);

        if (jianEndHandlerJianTime != null & jianEndHandlerJianTimeRunnable != null) {
            jianEndHandlerJianTime.removeCallbacks(jianEndHandlerJianTimeRunnable);
        }

        if (jianStartHandlerWarn != null & jianStartHandlerWarnRunnable != null) {
            jianStartHandlerWarn.removeCallbacks(jianStartHandlerWarnRunnable);
        }

        if (jianStartHandlerJianTime != null & jianStartHandlerJianTimeRunnable != null) {
            jianStartHandlerJianTime.removeCallbacks(jianStartHandlerJianTimeRunnable);
        }

    }
}
