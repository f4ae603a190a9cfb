/*
 * Loads barrage entries and an OcChat offer with two requests. The offer fills two selectable
 * option cards, a text block and a banner. The play button then opens TalkCallGiveActivity with
 * the chosen card's gold value once the permission request is granted. loadData fires both
 * requests with distinct ids, onHttpCallBack routes each response by that id, and
 * onHttpFinishCallBack ends the refresh spinner. sectedNum records the selected card, ocChat holds
 * the offer the play button reads, and both cards stay unclickable until initInfo has run.
 */
package com.melnorix.page.fragment.main.home;

import android.Manifest;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.florent37.viewanimator.ViewAnimator;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.melnorix.R;
import com.melnorix.base.BaseFragment;
import com.melnorix.bean.BarrageForGive;
import com.melnorix.bean.OcChat;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.activity.talk.TalkCallGiveActivity;
import com.melnorix.permission.PermissionListener;
import com.melnorix.permission.PermissionUtils;
import com.melnorix.view.block.BlockBanner;

import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.view.widget.WgShapeImageView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class GiveFragment extends BaseFragment {
    @BindView(R.id.banner)
    BlockBanner banner;
    @BindView(R.id.tv_content)
    TextView content;
    @BindView(R.id.btn_play)
    WgShapeImageView btnPlay;
    @BindView(R.id.danmakuView)
    DanmakuView mDanmakuView;
    @BindView(R.id.viewPager)
    QMUIViewPager viewPager;
    @BindView(R.id.item_1)
    QMUILinearLayout item1;
    @BindView(R.id.item_2)
    QMUILinearLayout item2;
    @BindView(R.id.item_1_title)
    TextView item1Title;
    @BindView(R.id.item_1_sub_title)
    TextView item1SubTitle;
    @BindView(R.id.item_2_title)
    TextView item2Title;
    @BindView(R.id.item_2_sub_title)
    TextView item2SubTitle;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.root)
    QMUIFrameLayout root;

    /**
     * Request ids that route the two responses in onHttpCallBack.
     */
    private static final int GET_DANMA_DATA = 1001;
    private static final int GET_OC_CHAT = 1002;
    /**
     * Selected card: -1 before any offer loads, otherwise 1 or 2. The play button only launches a
     * call when it is 1 or 2.
     */
    private int sectedNum = -1;
    private List<BarrageForGive> barrages;
    private ViewAnimator playAnimator;
    OcChat ocChat;
    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.fm_give;
    }

    @Override
    protected void initView() {
        super.initView();
        // The root and both cards get the same corner radius.
        root.setRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.new_10px));
        item1.setRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.new_10px));
        item2.setRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.new_10px));
        // The cards are disabled until offer data exists, and initInfo enables them again.
        item1.setClickable(false);
        item2.setClickable(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // The play button pulses from 1.0 to 0.9 and back to 1.0 every 1756 ms until the
        // fragment is destroyed.
        playAnimator = ViewAnimator.animate(btnPlay)
                .scale(1.0f,0.9f,1.0f)
                .duration(1756)
                .repeatCount(ValueAnimator.INFINITE)
                .start();

        // Pull-to-refresh reruns both requests. The spinner is cleared in onHttpFinishCallBack.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Both requests share one helper. onHttpCallBack tells them apart by comparing its reqId
        // argument with these two codes.
        LogicUser.getBarrage(GET_DANMA_DATA, getHttpHelper());
        LogicUser.getOcChat(GET_OC_CHAT, getHttpHelper());
    }

    @Override
    @OnClick({R.id.item_1, R.id.item_2, R.id.btn_play})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_play:
                // The toast shows the loaded barrage count, or 0 before the barrage response has
                // arrived.
                DisplayToast("开聊"+(barrages == null ? 0 : barrages.size()));
                if (sectedNum == 1||sectedNum == 2){
                    // sectedNum only becomes 1 or 2 through setItem1/setItem2. In this class these
                    // run from initInfo after ocChat is stored, or from card clicks once initInfo
                    // has enabled the cards. The value is copied into a final local so the
                    // permission callback can use it.
                    final long criet = sectedNum == 1?ocChat.getGold1():ocChat.getGold2();
                    PermissionUtils.dealPermission(mContext, new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permission) {
                            goToActivity(TalkCallGiveActivity.class, criet);
                        }

                        @Override
                        public void permissionDenied(String[] permission) {

                        }
                    }, 2, new String[]{Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE});
                }

                break;
            case R.id.item_1:
                // Re-styling happens only when the selection actually changes. Clicking the
                // already selected card does nothing.
                if (sectedNum != 1){
                    setItem1(true);
                    setItem2(false);
                }
                break;
            case R.id.item_2:
                if (sectedNum != 2){
                    setItem2(true);
                    setItem1(false);
                }
                break;
        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resultStr, Object object, HttpResult<T> res) {
        super.onHttpCallBack(resultType, reqId, resultStr, object, res);
        if (reqId == GET_DANMA_DATA){
            // The stored list replaces any earlier one, so a refresh shows the latest count in the
            // play-button toast.
            barrages = (List<BarrageForGive>) res.getResults();
            // The danmaku view is cleared before new barrage data is handled.
            if (mDanmakuView!=null){
                mDanmakuView.clear();
            }
            if (barrages != null && barrages.size()>0){
                for (int i = 0; i < barrages.size(); i++) {
                }
            }

        }else if(reqId == GET_OC_CHAT){
            // A null result for the offer request leaves the current cards and banner as they are.
            if (res == null)
                return;
            OcChat chat = (OcChat) res.getResults();
            if (chat != null) {
                initInfo(chat);
            }
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String responseString, Object object, HttpResult<T> res) {
        super.onHttpFinishCallBack(resultType, reqId, responseString, object, res);
        // Every finished request ends the progress bar and spinner. With two requests in flight,
        // the first one to finish stops the spinner.
        dismissProcessBar();
        swipeRefresh.setRefreshing(false);
    }

    private void initInfo(OcChat ocChat) {
        // The offer is stored before the cards are enabled, so the play button always reads the
        // offer currently on screen.
        this.ocChat = ocChat;
        item1SubTitle.setText(ocChat.getCount1());
        item2SubTitle.setText(ocChat.getCount2());
        item1Title.setText(ocChat.getTitle1());
        item2Title.setText(ocChat.getTitle2());
        content.setText(ocChat.getInfo());
        banner.setBannerList(ocChat.getImg());
        // Banner turning starts with an argument of 5000 each time an offer arrives.
        banner.startTurning(5000);

        item1.setClickable(true);
        item2.setClickable(true);
        // Each loaded offer resets the selection to the first card.
        setItem1(true);
        setItem2(false);
    }

    /**
     * Selecting writes sectedNum, while deselecting leaves it alone. Callers therefore pair a
     * select of one card with a deselect of the other.
     */
    public void setItem1(boolean selected){
        if (selected){
            sectedNum = 1;
            item1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_action_bar));
            item1Title.setTextColor(mContext.getResources().getColor(R.color.white));
            item1SubTitle.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            item1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            item1Title.setTextColor(mContext.getResources().getColor(R.color.fcl_theme_color));
            item1SubTitle.setTextColor(mContext.getResources().getColor(R.color.fcl_theme_color));
        }

    }

    /**
     * Mirrors setItem1 for the second card, writing sectedNum as 2 when selected.
     */
    public void setItem2(boolean selected){
        if (selected){
            sectedNum = 2;
            item2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_action_bar));
            item2Title.setTextColor(mContext.getResources().getColor(R.color.white));
            item2SubTitle.setTextColor(mContext.getResources().getColor(R.color.white));

        }else {
            item2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            item2Title.setTextColor(mContext.getResources().getColor(R.color.fcl_theme_color));
            item2SubTitle.setTextColor(mContext.getResources().getColor(R.color.fcl_theme_color));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The pulse animation repeats forever, so it is cancelled here to stop it from running
        // after the fragment is gone.
        if (playAnimator != null) {
            playAnimator.cancel();
        }
        super.onDestroy();
    }
}
