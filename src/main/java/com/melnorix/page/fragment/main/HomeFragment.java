/*
 * Drives the home screen: a tabbed pager whose pages depend on the user's sex value, plus a scan
 * button that runs a three-minute countdown. Sex 1 gets three pages and the tab_boy titles; any
 * other value gets five pages, including a RobFragment kept so it can be refreshed after a
 * greeting request. Page changes write a boolean "is" to a multi-process MMKV store and toggle
 * header buttons. Taps send requests through LogicUser, and onHttpCallBack matches the returned
 * request code against the constants to show a message or start the countdown. The countdown's
 * RxJava subscription is disposed when a new one starts or the fragment is destroyed.
 */
package com.melnorix.page.fragment.main;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.melnorix.R;
import com.melnorix.base.BaseFragment;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.activity.talk.TalkGirlGodDess2Activity;
import com.melnorix.page.activity.talk.TalkChargeActivity;
import com.melnorix.page.activity.talk.TalkSearchActivity;
import com.melnorix.page.fragment.main.home.AttentionFragment;
import com.melnorix.page.fragment.main.home.GoddessFragment;
import com.melnorix.page.fragment.main.home.HotFragment;
import com.melnorix.page.fragment.main.home.NVGoddessFragment;
import com.melnorix.page.fragment.main.home.RecommendFragment;
import com.melnorix.page.fragment.main.home.RobFragment;
import com.melnorix.view.pop.ScreenPop;
import com.melnorix.view.widget.ScaleTransitionPagerTitleView;
import com.tencent.mmkv.MMKV;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import lib.frame.adapter.AdapterBaseFm;
import lib.frame.base.BaseFrameFragment;
import lib.frame.bean.EventBase;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.Log;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;

/**
 * 第一个界面:首页
 */

public class HomeFragment extends BaseFragment {
    @BindView(R.id.fm_home_tab)
    private MagicIndicator vTab;
    @BindView(R.id.fm_home_pager)
    private ViewPager vPager;
    @BindView(click = true, id = R.id.fm_home_filter)
    private ImageView vFilter;
    @BindView(id = R.id.charge_double_btn, click = true)
    private ImageView vChargeDouble;
    @BindView(id = R.id.tv_goddess)
    private TextView btnGoddess;
    @BindView(id = R.id.fm_home_search_text)
    private TextView vSearchText;
    @BindView(click = true, id = R.id.fm_home_sayhi)
    private TextView vSayhi;
    @BindView(id = R.id.end_scan)
    private LottieAnimationView vEndScan;
    @BindView(id = R.id.scan_time)
    private TextView vScanTime;
    @BindView(click = true, id = R.id.fragment_call_btn)
    private RelativeLayout vCallBtn;
    @BindView(click = true, id = R.id.img_search)
    private QMUIAlphaImageButton vSearch;
    private boolean isFirstClick = false;
    /**
     * Multi-process MMKV instance named GRAB_CHAT_VISIBLE; its "is" key is true only while pager
     * position 3 is selected.
     */
    private MMKV mmkv2;
    private int current=0;
    /**
     * True while a countdown is running; it blocks further scan requests from the call button
     * until the countdown ends.
     */
    private boolean mScanOne = false;
    /**
     * Request code passed with the greeting request and matched again in onHttpCallBack.
     */
    private static final int A_KEY_HELLOW = 6666;
    /**
     * Request code for the scan request; a response carrying it starts the countdown.
     */
    private static final int SCAN_FIVE_MINUTE = 4999;
    private static final int BANNER_TURNING = 5000;
    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.fm_home;
        // Writes false as soon as the root view is set up, so the stored flag starts cleared
        // before any page is selected.
        mmkv2 = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, "GRAB_CHAT_VISIBLE");
        mmkv2.putBoolean("is", false);
        mmkv2.commit();
    }

    @Override
    protected void initView() {
        super.initView();
        // The button's background must be an AnimationDrawable in the layout, otherwise this cast
        // throws ClassCastException.
        AnimationDrawable drawable = (AnimationDrawable) vChargeDouble.getBackground();
        drawable.start();
        AdapterBaseFm adapter = new AdapterBaseFm(mContext, getChildFragmentManager());
        final String[] tabTitle;
         fragments = new ArrayList<BaseFrameFragment>();
        // Sex 1 gives pages Hot, Goddess and Attention (indexes 0 to 2). Any other value gives
        // Recommend, Goddess, NVGoddess, Attention and Rob (indexes 0 to 4). The matching title
        // array must have at least that many entries, because getTitleView indexes it by page.
        if (mApp.getUserInfo().getSex() == 1) {//用户
            tabTitle = getResources().getStringArray(R.array.tab_boy);
            fragments.add(new HotFragment());
            fragments.add(new GoddessFragment());
            fragments.add(new AttentionFragment());
        } else {//主播
            tabTitle = getResources().getStringArray(R.array.tab_girl);
            // Kept in a field so a greeting response can call updateData on it; it stays null for
            // sex 1.
            robFragment = new RobFragment();
            fragments.add(new RecommendFragment());
            fragments.add(new GoddessFragment());
            fragments.add(new NVGoddessFragment());
            fragments.add(new AttentionFragment());
            fragments.add(robFragment);
        }
        adapter.setFragmentList(fragments);
        vPager.setAdapter(adapter);
        // A limit of 5 keeps every page of either list alive once created, so switching tabs does
        // not rebuild them.
        vPager.setOffscreenPageLimit(5);
        vPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 3 exists only in the five-page list, where it is the AttentionFragment;
                // with three pages the flag is always written false.
                if (position == 3) {
                    mmkv2.putBoolean("is", true);
                    mmkv2.commit();
                    vSayhi.setVisibility(View.GONE);
                    vFilter.setVisibility(View.GONE);
                } else {
                    vSayhi.setVisibility(View.GONE);
                    vFilter.setVisibility(View.GONE);
                    mmkv2.putBoolean("is", false);
                    mmkv2.commit();
                }
                // For sex 1 the charge button hides on page 1 (Goddess) and reappears on pages 0
                // and 2; other users keep the state set in initView.
                if (mApp.getUserInfo().getSex() == 1 && position == 1) {
                    vChargeDouble.setVisibility(View.GONE);
                } else if (mApp.getUserInfo().getSex() == 1) {
                    vChargeDouble.setVisibility(View.VISIBLE);
                }
                if (position == 1 && mApp.getUserInfo().getTuijian() == 0 && mApp.getUserInfo().getSex() ==2){//判断女生
                    btnGoddess.setVisibility(View.GONE);

                }else{
                    btnGoddess.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        CommonNavigator navigator = new CommonNavigator(mContext);
        // Without adjust mode the titles keep their own width and the strip scrolls instead of
        // stretching them to fill it.
        navigator.setAdjustMode(false);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabTitle[index]);
                simplePagerTitleView.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.new_38px));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.white));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.white));
                simplePagerTitleView.setPadding(getResources().getDimensionPixelOffset(R.dimen.new_22px), 0,
                        getResources().getDimensionPixelOffset(R.dimen.new_22px), 0);
                // Unlike a swipe, a title tap also posts event code 1200 with the tapped index on
                // the default EventBus.
                simplePagerTitleView.setOnClickListener(v -> {
                    vPager.setCurrentItem(index);
                    EventBus.getDefault().post(new EventBase(1200, index));
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ContextCompat.getColor(mContext, R.color.white));
                indicator.setRoundRadius(getResources().getDimensionPixelOffset(R.dimen.new_4px));
                indicator.setLineHeight(getResources().getDimensionPixelOffset(R.dimen.new_6px));
                indicator.setLineWidth(getResources().getDimensionPixelOffset(R.dimen.new_36px));
                indicator.setYOffset(getResources().getDimensionPixelOffset(R.dimen.new_10px));
                return indicator;
            }
        });
        // Shifts the first title right by the new_85px dimension.
        navigator.setLeftPadding(getResources().getDimensionPixelOffset(R.dimen.new_85px));
        vTab.setNavigator(navigator);
        ViewPagerHelper.bind(vTab, vPager);

        // Sex 2 hides the scan view, call button and charge button; other users see the scan view.
        if (mApp.getUserInfo().getSex() == 2) {
            vEndScan.setVisibility(View.GONE);
            vCallBtn.setVisibility(View.GONE);
            vChargeDouble.setVisibility(View.GONE);
        } else {
            vCallBtn.setVisibility(View.GONE);
            vEndScan.setVisibility(View.VISIBLE);
        }
        // Static image shown until a scan response swaps in the Lottie animation; the end of the
        // countdown puts it back.
        vEndScan.setImageResource(R.mipmap.scan_user);
        vEndScan.addAnimatorListener(new android.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                Log.e("AppInfo4", "start");
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                Log.e("AppInfo4", "End");
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {

            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {

            }
        });
    }

    RobFragment robFragment;
    List<BaseFrameFragment> fragments;

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    private void handlerData() {
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    @OnClick(2131297568)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fm_home_filter:
                new ScreenPop(mContext).showPopupWindow();
                break;
            case R.id.fm_home_sayhi:
                // The progress bar shown next stays up until one of the HTTP callbacks dismisses
                // it.
                LogicUser.aKeyHello(A_KEY_HELLOW, 100L,
                        getHttpHelper());
                showProcessBar();
                break;
            case R.id.fragment_call_btn:
                // Skips the request while a countdown is active, so a second tap does not restart
                // it.
                if (!mScanOne) {
                    LogicUser.scanFiveMinute(SCAN_FIVE_MINUTE,
                            getHttpHelper());
                }
                break;
            case R.id.img_search:
                goToActivity(TalkSearchActivity.class);
                break;
            case R.id.tv_goddess:
                goToActivity(TalkGirlGodDess2Activity.class);
                break;
            case R.id.charge_double_btn:
                goToActivity(TalkChargeActivity.class);
                break;
        }
    }

    @Override
    public <T> void onHttpCallBack(int type, int reqCode, String reqMark, Object object, HttpResult<T> result) {
        super.onHttpCallBack(type, reqCode, reqMark, object, result);
        // Dismissed for every request code before the switch runs.
        dismissProcessBar();
        switch (reqCode) {
            case A_KEY_HELLOW:
                dismissProcessBar();
                // String.valueOf turns a null message into the text "null" rather than throwing.
                DisplayToast(String.valueOf(result.getMsg()));
                if (robFragment != null) {
                    robFragment.updateData();
                }
                break;
            case SCAN_FIVE_MINUTE:
                // Plays data.json from the app assets, replacing the static scan image.
                vEndScan.setAnimation("data.json");
                vEndScan.playAnimation();
                vSearchText.setText(R.string.a_home_page_calling_text);
                // Shows the full span first: 180 seconds gives 3 minutes and 0 seconds, printed as
                // 03:00.
                vScanTime.setText(String.format(Locale.CHINA, "%02d:%02d", mFiveMinute / 60, mFiveMinute % 60));
                // Any earlier countdown is disposed first so two subscriptions never update the
                // same views.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                    disposable = null;
                }
                mScanOne=true;
                // interval emits 0, 1, 2 and so on, one second apart, delivered on the main thread
                // so the views can be touched.
                disposable = Flowable
                        .interval(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            // Remaining seconds are 179 minus the tick: tick 0 shows 02:59 and
                            // tick 179 shows 00:00. From tick 180 on, the else branch runs on each
                            // tick, restoring the scan image and texts and clearing mScanOne. The
                            // subscription keeps running until a new scan response or onDestroy
                            // disposes it.
                            if (aLong <= mFiveMinute - 1) {
                                Long l = mFiveMinute - 1 - aLong;
                                vScanTime.setText(String.format(Locale.CHINA, "%02d:%02d", (l / 60), (l % 60)));
                            } else {
                                vEndScan.setImageResource(R.mipmap.scan_user);
                                mScanOne=false;
                                vScanTime.setText("");
                                vSearchText.setText(R.string.a_home_page_call_text);
                            }
                        });
                break;
        }

    }


    private Disposable disposable;


    /**
     * Countdown length in seconds: 3 × 60 = 180.
     */
    private final int mFiveMinute = 60 * 3;


    @Override
    public <T> void onHttpFinishCallBack(int type, int reqCode, String reqMark, Object object, HttpResult<T> result) {
        super.onHttpFinishCallBack(type, reqCode, reqMark, object, result);
        // Clears the progress bar shown for the greeting request once the request finishes.
        dismissProcessBar();
    }

    @Override
    public void handleEvent(int eventCode, Object[] objects) {
        super.handleEvent(eventCode, objects);
        switch (eventCode) {
            case 1111:
                if (objects == null || objects.length <= 0) {
                    return;
                }
                break;
        }
    }


    public void mResume(int position) {
        // This only acts for sex 2 with the five-page list. Index 3 is resumed when position is 1
        // and paused for any other position.
        boolean hasFivePages = mApp.getUserInfo().getSex() == 2 && fragments != null && fragments.size() == 5;
        // The null check covers calls made before initView has built the list; in the five-page
        // list index 3 is the AttentionFragment.
        if (hasFivePages) {
            if (position == 1) {
                fragments.get(3).onResume();
            } else {
                fragments.get(3).onPause();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown ticks so they no longer update this fragment's views after it is
        // destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
