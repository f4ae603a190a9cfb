/*
 * Shows up to four callers as cards that slide in from the left. It polls the server for them
 * every six seconds and falls back to a plain list when none come back. initView sends the first
 * GET_DATA request and initData starts the polling task. Each GET_DATA reply parks the cards
 * offscreen, then either fills and animates them through loadR1 or switches to recycler2 and asks
 * for GET_DATA_NULL. Tapping a card joins an Agora channel named by that card's call id and opens
 * the call screen once another user enters. onResume, onPause and setUserVisibleHint start and
 * stop polling, gated by two MMKV flags and the isFirst and isVisible fields.
 */
package com.melnorix.page.fragment.main.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.florent37.viewanimator.ViewAnimator;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.melnorix.R;
import com.melnorix.adapter.AdapterGrabChat;
import com.melnorix.adapter.AdapterGrabChatNull;
import com.melnorix.base.BaseFragment;
import com.melnorix.bean.Judge;
import com.melnorix.bean.MainPageInfo;
import com.melnorix.bean.UserInfo;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.activity.talk.TalkCallActivitys;
import com.melnorix.permission.PermissionListener;
import com.melnorix.permission.PermissionUtils;
import com.melnorix.util.AgoraManager;
import com.tencent.mmkv.MMKV;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.Log;
import lib.frame.view.widget.WgShapeImageView;

public class GrabChatFragment extends BaseFragment {

    @BindView(R.id.recycler1)
    ConstraintLayout recycler1;
    @BindView(R.id.recycler2)
    RecyclerView recycler2;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.fl1)
    QMUIFrameLayout fm1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.avatar1)
    WgShapeImageView avatar1;
    @BindView(R.id.tvv1)
    TextView tvv1;
    @BindView(R.id.fl2)
    QMUIFrameLayout fm2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.avatar2)
    WgShapeImageView avatar2;
    @BindView(R.id.tvv2)
    TextView tvv2;
    @BindView(R.id.fl3)
    QMUIFrameLayout fm3;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.avatar3)
    WgShapeImageView avatar3;
    @BindView(R.id.tvv3)
    TextView tvv3;
    @BindView(R.id.fl4)
    QMUIFrameLayout fm4;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.avatar4)
    WgShapeImageView avatar4;
    @BindView(R.id.tvv4)
    TextView tvv4;

    /**
     * Entries from the latest GET_DATA reply. Cards 1 to 4 show indices 0 to 3, and onClick reads
     * the same indices, so card order and list order must match.
     */
    List<Judge> judges;
    AdapterGrabChat adapterGrabChat;
    List<UserInfo> judges_null;
    AdapterGrabChatNull adapterGrabChatNull;
    /**
     * Negative screen width, used as the offscreen starting translationX for every card. A
     * 1080-px-wide screen gives -1080.
     */
    int width;
    private static final int GET_DATA = 1001;
    private static final int GET_DATA_NULL = 1002;
    /**
     * Multi-process MMKV store whose "is" and "main" flags decide in onResume whether polling
     * restarts.
     */
    private MMKV mmkv;
    /**
     * Stays true until the first onResume. That resume then skips re-posting the task that
     * initData already posted, and onPause does nothing until it has happened.
     */
    private boolean isFirst = true;
    /**
     * Gates the request inside task. onPause clears it and onResume sets it back when both MMKV
     * flags allow.
     */
    private boolean isVisible = true;
    /**
     * Polling interval in milliseconds, used both for the first delay and for every repeat of
     * task.
     */
    private int mill = 6000;
    private Handler mHandler = new Handler();

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_grab_chat_layout;
        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, "GRAB_CHAT_VISIBLE");
    }

    @Override
    protected void initView() {
        super.initView();

        width = -QMUIDisplayHelper.getScreenWidth(mContext);
        // Shows the spinner for the first GET_DATA request sent a few lines below. onHttpCallBack
        // or onHttpFinishCallBack turns it off.
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recycler2.setLayoutManager(manager);
        LogicUser.battlefor(GET_DATA, getHttpHelper());

        // Loads the font from app assets and applies it only to the four tvv labels.
        Typeface typeFace= Typeface.createFromAsset(mContext.getAssets(),"fonts/RTWSShangGoG0v1-Bold.otf");
        tvv1.setTypeface(typeFace);
        tvv2.setTypeface(typeFace);
        tvv3.setTypeface(typeFace);
        tvv4.setTypeface(typeFace);

        // Gives every card the same rounded corners, with shadow elevation 25 and shadow alpha
        // 0.25.
        fm1.setRadiusAndShadow(mContext.getResources().getDimensionPixelOffset(R.dimen.new_10px), 25, 0.25f);
        fm2.setRadiusAndShadow(mContext.getResources().getDimensionPixelOffset(R.dimen.new_10px), 25, 0.25f);
        fm3.setRadiusAndShadow(mContext.getResources().getDimensionPixelOffset(R.dimen.new_10px), 25, 0.25f);
        fm4.setRadiusAndShadow(mContext.getResources().getDimensionPixelOffset(R.dimen.new_10px), 25, 0.25f);
    }

    @Override
    protected void initData() {
        super.initData();

        // judges_null has not been assigned at this point, so the fallback list starts with
        // whatever the adapter makes of that. GET_DATA_NULL replies later replace its data through
        // setNewData.
        adapterGrabChatNull = new AdapterGrabChatNull(R.layout.item_call, judges_null);
        recycler2.setAdapter(adapterGrabChatNull);
        Log.d("调试", "显示initData");
        // A pull-to-refresh sends the same GET_DATA request as polling, so its reply takes the
        // same card or fallback path.
        refreshLayout.setOnRefreshListener(() -> {
            refreshLayout.setRefreshing(true);
            LogicUser.battlefor(GET_DATA, getHttpHelper());
        });

        // Removing before posting leaves a single pending task even if initData runs more than
        // once.
        mHandler.removeCallbacks(task);
        mHandler.postDelayed(task, mill);
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);

        // Only results with resultType 1 are handled here. The spinner is stopped for every result
        // in onHttpFinishCallBack.
        if (resultType == 1) {
            switch (reqId) {
                case GET_DATA:
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    // Cards are parked offscreen before each reload. Cards that loadR1 does not
                    // animate, because there are fewer entries, therefore stay hidden off the left
                    // edge.
                    fm1.setTranslationX(width);
                    fm2.setTranslationX(width);
                    fm3.setTranslationX(width);
                    fm4.setTranslationX(width);
                    // Unchecked cast. A reply whose results are not a List of Judge fails here or
                    // when the entries are read.
                    judges = (List<Judge>) httpResult.getResults();
                    if (judges != null && judges.size() > 0) {
                        loadR1();
                    } else {
                        recycler1.setVisibility(View.GONE);
                        recycler2.setVisibility(View.VISIBLE);
                        // Here judges is empty or null, so the four cards are swapped for
                        // recycler2 and the fallback list may be requested.
                        if (null == judges_null || judges_null.size() > 0) {
                            LogicUser.aStriveFor(
                                    GET_DATA_NULL, getHttpHelper());
                        }
                    }
                    break;

                case GET_DATA_NULL:
                    recycler1.setVisibility(View.GONE);
                    recycler2.setVisibility(View.VISIBLE);
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    // The GET_DATA_NULL reply is expected to wrap a MainPageInfo. Its list becomes
                    // the fallback data and is handed straight to the adapter.
                    MainPageInfo results = (MainPageInfo) httpResult.getResults();
                    judges_null = results.getList();
                    adapterGrabChatNull.setNewData(judges_null);
                    break;
            }
        }
    }

    private AnimatorSet animatorSet;

    /**
     * Fills the cards, then slides in one card per entry. Five or more entries animate four cards.
     */
    public void loadR1() {
        loadR1Data();

        // Each reload gets a new AnimatorSet, so the last reload's animators neither stay in it nor
        // keep running.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();

        // The keyframes width, 100, 0 slide the card in, overshoot its resting place by 100 px,
        // and settle at 0. On a 1080-px screen that is -1080 to 100 to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(fm1, "translationX", width, 100, 0);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(fm2, "translationX", width, 100, 0);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(fm3, "translationX", width, 100, 0);

        ObjectAnimator animator4 = ObjectAnimator.ofFloat(fm4, "translationX", width, 100, 0);

        // Start delays step by 300 ms, so the cards arrive one after another from top to bottom.
        animator.setStartDelay(300);
        animator2.setStartDelay(600);
        animator3.setStartDelay(900);
        animator4.setStartDelay(1200);

        switch (judges.size()){
            case 1:
                animatorSet.playTogether(animator);
                break;

            case 2:
                animatorSet.playTogether(animator, animator2);
                break;

            case 3:
                animatorSet.playTogether(animator, animator2, animator3);
                break;

            case 4:
                animatorSet.playTogether(animator, animator2, animator3, animator4);
                break;

            case 5:
            default:
                animatorSet.playTogether(animator, animator2, animator3, animator4);
                break;

        }

        // The set's duration replaces each child's duration. Card 4 therefore starts at 1200 ms
        // and finishes at 1200 + 800 = 2000 ms.
        animatorSet.setDuration(800);
        animatorSet.start();
    }

    /**
     * Fills only as many cards as there are entries, up to four. A card past the list size keeps
     * the text and avatar from an earlier reply.
     */
    private void loadR1Data() {
        recycler1.setVisibility(View.VISIBLE);
        recycler2.setVisibility(View.GONE);
        if(judges.size()>=1){
            // The label is the entry's gold value followed by a fixed per-minute suffix.
            tv1.setText(judges.get(0).getGold()+"金币/分钟");
            avatar1.setUrl(judges.get(0).getAvatar());
        }
        if(judges.size()>=2){
            tv2.setText(judges.get(1).getGold()+"金币/分钟");
            avatar2.setUrl(judges.get(1).getAvatar());
        }
        if(judges.size()>=3){
            tv3.setText(judges.get(2).getGold()+"金币/分钟");
            avatar3.setUrl(judges.get(2).getAvatar());
        }
        if(judges.size()>=4){
            tv4.setText(judges.get(3).getGold()+"金币/分钟");
            avatar4.setUrl(judges.get(3).getAvatar());
        }
    }

    /**
     * Sideways shake offsets played on a tapped card. Each pass goes out 10 to one side, back, and
     * 10 to the other side.
     */
    float[] animate = {0, 10, 0, -10, 0};
    /**
     * Duration in milliseconds of one shake pass.
     */
    int duration = 100;

    @Override
    @OnClick({
            R.id.fl1,
            R.id.fl2,
            R.id.fl3,
            R.id.fl4,
    })
    public void onClick(View v) {
        super.onClick(v);
        // Before the first reply the cards are shown without entries, so a tap starts no call.
        if (judges == null)
            return;
        // Tapping a card whose index is past the end of judges throws IndexOutOfBoundsException at
        // get. The empty catch ends the tap there, with no toast, call or shake.
        try {
            switch (v.getId()) {
                case R.id.fl1:
                    // Shows the card's call id as a toast before the channel join starts.
                    DisplayToast("" + judges.get(0).getCallid());
                    listenUserJoind(judges.get(0).getCallid());
                    ViewAnimator.animate(fm1)
                            .translationX(animate)
                            .repeatCount(3)
                            .duration(duration)
                            .start();
                    break;
                case R.id.fl2:
                    DisplayToast("" + judges.get(1).getCallid());
                    listenUserJoind(judges.get(1).getCallid());
                    ViewAnimator.animate(fm2)
                            .translationX(animate)
                            .repeatCount(3)
                            .duration(duration)
                            .start();
                    break;
                case R.id.fl3:
                    DisplayToast("" + judges.get(2).getCallid());
                    listenUserJoind(judges.get(2).getCallid());
                    ViewAnimator.animate(fm3)
                            .translationX(animate)
                            .repeatCount(3)
                            .duration(duration)
                            .start();
                    break;
                case R.id.fl4:
                    DisplayToast("" + judges.get(3).getCallid());
                    listenUserJoind(judges.get(3).getCallid());
                    ViewAnimator.animate(fm4)
                            .translationX(animate)
                            .repeatCount(3)
                            .duration(duration)
                            .start();
                    break;
            }
        }catch (IndexOutOfBoundsException e){

        }
    }

    /**
     * Asks for audio, camera and storage permissions. Only when they are granted does it move the
     * user into the channel named by callid. A denial does nothing.
     */
    public void listenUserJoind(int callid) {
        PermissionUtils.dealPermission(mContext, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permission) {
                AgoraManager.getInstance().leaveChannel();
                // The channel name is the call id as a string. The local uid is the logged-in
                // user's uid cast to int, so a uid beyond int range wraps.
                AgoraManager.getInstance().joinChannel(mContext, String.valueOf(callid), (int) mApp.getUserInfo().getUid());
                AgoraManager.getInstance().setOnFclCallListener(new AgoraManager.OnFclCallListener() {
                    @Override
                    public void onJoinSuccess(String channel, int uid, int elapsed) {
                        Log.d("调试", "抢聊————本人已进入频道");
                    }

                    @Override
                    public void onRejoinSuccess(String channel, int uid, int elapsed) {
                        Log.d("调试", "抢聊————本人已重新进入频道");
                    }

                    // The first remote user entering the channel opens TalkCallActivitys. It
                    // passes a UserInfo carrying that remote uid, in-call state 0 and the tapped
                    // card's call id.
                    @Override
                    public void onUserJoined(int uid, int elapsed) {
                        Log.d("调试", "抢聊————有用户已进入频道uid" + uid);
                        UserInfo userInfo = new UserInfo();
                        userInfo.setUid(uid);
                        userInfo.setInCallState(0);
                        userInfo.setCallId(callid);
                        goToActivity(TalkCallActivitys.class, userInfo);
                    }

                    @Override
                    public void onUserOffline(int uid, int reason) {
                    }

                    @Override
                    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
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

                    @Override
                    public void onRtcStats(int time) {
                    }
                });
            }

            @Override
            public void permissionDenied(String[] permission) {
            }
        }, 2, new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
    }


    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        // Runs after every request whatever its result, so the spinner and progress bar also stop
        // on failures that onHttpCallBack skips.
        super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);

        dismissProcessBar();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Polling task driven by mHandler on the main thread, so every request it sends starts there.
     */
    private Runnable task = new Runnable() {

        @Override
        public void run() {
            // It reschedules itself before checking isVisible. The six-second cycle therefore
            // keeps running while hidden until onPause removes it.
            mHandler.postDelayed(this, mill);
            if (isVisible) {
                LogicUser.battlefor(GET_DATA, getHttpHelper());
            }
        }
    };

    /**
     * Forwards pager visibility changes to the lifecycle methods. A page that becomes visible
     * restarts polling only if the fragment is already resumed, and a hidden page always stops it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && this.isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only clears isFirst, because initData has already posted task.
        if (isFirst) {
            isFirst = false;
        } else {
            if (mmkv == null)
                return;
            // Both flags are read, each defaulting to true when absent. Polling resumes only when
            // both are true; otherwise isVisible keeps its current value.
            if (mmkv.getBoolean("is", true) & mmkv.getBoolean("main", true)) {
                isVisible = true;
                Log.d("调试", "显示");
                if (mHandler != null & task != null) {
                    mHandler.removeCallbacks(task);
                    mHandler.postDelayed(task, mill);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Before the first resume, or without the store, the pause leaves polling and isVisible
        // untouched.
        if (mmkv == null || isFirst)
            return;
        isVisible = false;
        Log.d("调试", "隐藏");
        if (mHandler != null & task != null) {
            mHandler.removeCallbacks(task);
        }
    }
}
