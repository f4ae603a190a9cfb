/*
 * Shows a waiting screen after a call is requested, until a remote user joins the call's channel.
 * The value passed in through handleObject is sent to request a call. The returned BattleFor
 * supplies images that replace the avatar one per timer tick, and a callid that becomes the
 * channel name to join. When a remote user joins, the call moves to TalkCallActivitys; backing out
 * or closing the screen cancels the call, and three circles pulse behind the avatar throughout.
 */
package com.melnorix.page.activity.talk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.florent37.viewanimator.ViewAnimator;
import com.mikhaellopez.circleview.CircleView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.bean.BattleFor;
import com.melnorix.bean.UserInfo;
import com.melnorix.logic.LogicUser;
import com.melnorix.util.AgoraManager;
import com.melnorix.util.HandlerTimer;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.concurrent.TimeUnit;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.Log;

public class TalkCallGiveActivity extends BaseActivity {
    @BindView(R.id.iv_avatar)
    QMUIRadiusImageView ivAvatar;
    @BindView(R.id.tv_num)
    TextView tvSum;
    @BindView(R.id.circleView1)
    CircleView view1;
    @BindView(R.id.circleView2)
    CircleView view2;
    @BindView(R.id.circleView3)
    CircleView view3;
    /**
     * -1 means no value was passed in; initData then shows an error and backs out after a second.
     */
    long credit = -1;
    /**
     * Bound to the creating thread's looper; the image timer posts its ticks through it.
     */
    Handler handler = new Handler(Looper.myLooper());
    /**
     * Index of the next image to show; it also sets the counter label.
     */
    int count = 0;
    HandlerTimer.TimerTask timerTask;
    HandlerTimer handlerTimer = new HandlerTimer(handler);
    private BattleFor battleFor;
    String mCallid = "";
    /**
     * Request ids; onHttpCallBack only handles GET_CALLID, so CANCEL_CALL responses reach only the
     * base class.
     */
    private final static int GET_CALLID = 1001;
    private final static int CANCEL_CALL = 1002;
    @Override
    protected void setRootView() {
        super.setRootView();
        // The window flag together with the system UI flags in initView hides the status and
        // navigation bars.
        mContext.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rootViewId = R.layout.a_talk_call_give_layout;
        setStatuBarColor(mContext.getResources().getColor(R.color.white));
    }

    @Override
    protected void initView() {
        super.initView();
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // This second call replaces the first, adding the full-screen flag to the hidden
        // navigation.
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        Glide.with(mContext).asBitmap().load(mApp.getUserInfo().getAvatar()).into(ivAvatar);
        // Each circle scales from 1x to 3.5x while fading out over 5000 ms and repeats without
        // end; start delays of 0, 1000 and 2000 ms stagger the three into a ripple.
        ViewAnimator.animate(view1)
                .scale(1f, 3.5f)
                .repeatCount(-1)
                .alpha(1f, 0f)
                .duration(5000)
                .startDelay(0)
                .
                start();
        ViewAnimator.animate(view2)
                .scale(1f, 3.5f)
                .alpha(1f, 0f)
                .repeatCount(-1)
                .duration(5000)
                .startDelay(1000)
                .start();
        ViewAnimator.animate(view3)
                .scale(1f, 3.5f)
                .alpha(1f, 0f)
                .repeatCount(-1)
                .duration(5000)
                .startDelay(2000)
                .start();
    }

    @OnClick({R.id.back_call_bridge, R.id.tv_cancel, R.id.iv_hand_up})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_call_bridge:
                break;
            case R.id.tv_cancel:
                break;
            case R.id.iv_hand_up:
                break;
        }
    }

    @Override
    public void handleObject(String key, Object... params) {
        super.handleObject(key, params);
        if (params != null && params.length > 0) {
            // The first parameter must be a boxed long; any other type makes the cast throw.
            credit = (long) params[0];
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The call is requested only with a value received through handleObject.
        if (credit != -1) {
            LogicUser.conversate(GET_CALLID,credit,getHttpHelper());
        } else {
            DisplayToast("出现一个异常，请稍后重试");
            // The delay lets the error toast show before backing out; backing out then sends a
            // cancel with an empty mCallid.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            }, 1000);

        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {

        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        if(reqId == GET_CALLID){
            // A missing result and a missing BattleFor both show a server error and back out.
            if(httpResult == null){
                DisplayToast("服务器异常");
                onBackPressed();
            }else{
                battleFor = (BattleFor)httpResult.getResults();
                if(battleFor == null){
                    DisplayToast("服务器异常");
                    onBackPressed();
                }else{
                    startPlay();
                }

            }
        }

    }

    public void startPlay() {
        // Without images no timer runs, but the channel is still joined. Example: with 3 images,
        // the ticks show them in turn with labels 1, 2 and 3, and the task cancels itself after
        // the third.
        if (battleFor.getImg() != null && battleFor.getImg().size() > 0) {
            // The task is scheduled with 1 and 1 in seconds on handlerTimer; timerTask is kept so
            // that back and destroy can cancel it.
            timerTask = handlerTimer.schedule(new Runnable() {
                @Override
                public void run() {
                    Glide.with(mContext).asBitmap().load(battleFor.getImg().get(count)).into(ivAvatar);
                    tvSum.setText(count + 1 + "");
                    count++;
                    if (count == battleFor.getImg().size()) {
                        handlerTimer.cancel(timerTask);
                    }
                }
            }, 1, 1, TimeUnit.SECONDS);
        }
        listenUserJoind(battleFor.getCallid());

    }
    public void  listenUserJoind(int callid){
        // The channel name is the callid as text; the local user's uid is cast to int. mCallid
        // keeps the started call's id for a cancel until a remote user joins.
        mCallid = "" + callid;
        AgoraManager.getInstance().joinChannel(mContext, callid + "", (int) mApp.getUserInfo().getUid());
        AgoraManager.getInstance().setOnFclCallListener(new AgoraManager.OnFclCallListener() {
            @Override
            public void onJoinSuccess(String channel, int uid, int elapsed) {
                Log.d("调试","求聊————本人已进入频道");
            }

            @Override
            public void onRejoinSuccess(String channel, int uid, int elapsed) {

            }

            @Override
            public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {

            }

            // The first remote join hands the call to TalkCallActivitys for that uid and callid,
            // clears mCallid so that nothing here cancels it, and closes this screen.
            @Override
            public void onUserJoined(int uid, int elapsed) {
                Log.d("调试","求聊————有用户已进入频道");
                mCallid = "";
                UserInfo userInfo = new UserInfo();
                userInfo.setUid(uid);
                userInfo.setInCallState(0);
                userInfo.setCallId(callid);
                goToActivity(TalkCallActivitys.class,userInfo);
                finish();
            }

            @Override
            public void onUserOffline(int uid, int reason) {

            }

            @Override
            public void onRtcStats(int currentTime) {

            }

            @Override
            public void onCallAccept() {

            }

            @Override
            public void onCallCancel() {

            }

            @Override
            public void onCallRefuse() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Cancels the started call (mCallid is "" before it starts), leaves its channel and
        // drops the listener, so a later join no longer reaches this screen.
        LogicUser.cancelCall(CANCEL_CALL,mCallid,getHttpHelper());
        AgoraManager.getInstance().leaveChannel();
        AgoraManager.getInstance().setOnFclCallListener(null);
        if (timerTask != null && handlerTimer != null) {
            handlerTimer.cancel(timerTask);
        }
        super .onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Also runs when the screen closes after a join, when mCallid is "" and nothing is
        // cancelled. The call and the timer are cancelled here too, in case back was never
        // pressed.
        LogicUser.cancelCall(CANCEL_CALL,mCallid,getHttpHelper());
        if (timerTask != null && handlerTimer != null) {
            handlerTimer.cancel(timerTask);
        }
        super.onDestroy();
    }
}
