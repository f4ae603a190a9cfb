/*
 * Shows users' videos in a vertical ViewPager2. It starts with the single FriendInfo handed in
 * through handleObject, then adds pages from LogicUser.getVideoList. The first onPageSelected call
 * requests page 1; later, selecting the last item in friendInfos requests the next page while
 * isLoad is true. Both success paths remove entries with the starting friend's id before appending
 * to the adapter. An empty or null page turns isLoad off, so load-more stops. A failed load-more
 * steps page back. The refresh reply is handled through a Handler post, while the load-more reply
 * is handled inline.
 */
package com.melnorix.page.activity.talk;

import android.os.Handler;

import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.scwang.smartrefresh.header.WaveSwipeHeader;
import com.melnorix.R;
import com.melnorix.adapter.AdapterVideo;
import com.melnorix.base.BaseActivity;
import com.melnorix.bean.FriendInfo;
import com.melnorix.logic.LogicUser;

import java.util.ArrayList;
import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.utils.Log;

public class TalkVideoBannerActivity extends BaseActivity {

    private FriendInfo mFriendInfo;

    /**
     * friendInfos is the list the adapter is built on, seeded with the starting friend.
     * mfriendInfos holds the most recent page from the server.
     */
    private List<FriendInfo> friendInfos,mfriendInfos;     // 用户集合对象
    /**
     * Number of the last page requested; refreshData resets it to 1.
     */
    private int page = 1;

    @Override
    public void handleObject(String event, Object... objects) {
        super.handleObject(event, objects);
        // Takes the first object as the starting friend; initData puts whatever mFriendInfo holds
        // at that moment at the head of the list.
        if (objects != null){
            mFriendInfo = (FriendInfo) objects[0];
        }
    }

    private static final int REFRESH_GET_VIDEO_DATA = 1000;
    private static final int LOAD_MORE_VIDEO_DATA = 1001;
    private AdapterVideo adapterVideo;
    private Handler handler;
    /**
     * Zero only until the first page selection, which triggers a refresh instead of a load-more.
     */
    private int numFirst=0;
    private WaveSwipeHeader waveSwipeHeader;

    @BindView(R.id.root)
    QMUIFrameLayout frameLayout;
    @BindView(R.id.vpVideo)
    ViewPager2 vpVideo;
    ViewPager2.OnPageChangeCallback onPageChangeCallback;
    /**
     * Cleared when a reply comes back empty. Nothing here sets it back to true, so after that,
     * reaching the last item only logs.
     */
    private boolean isLoad = true;

    @Override
    protected void initBase() {
        super.initBase();
        setStatusBarFullTransparent();
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        this.rootViewId = R.layout.a_talk_video_activity;
    }

    @Override
    protected void setTranslucentStatus() {
        setTranslucentStatus(R.color.transparent);
    }

    @Override
    protected void initView() {
        super.initView();
        frameLayout.setRadius(getResources().getDimensionPixelOffset(R.dimen.new_10px));
        vpVideo.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // Keeps up to three pages on each side of the current one bound, so nearby videos are
        // ready before the user swipes to them.
        vpVideo.setOffscreenPageLimit(3);
        // Adds a gap of the new_20px dimension between neighbouring pages.
        vpVideo.setPageTransformer(new MarginPageTransformer(getResources().getDimensionPixelOffset(R.dimen.new_20px)));
        onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Log.d("调试viewPager2滑动","onPageSelected："+position+"__friendInfos.size:"+friendInfos.size());
                if (numFirst==0){
                    refreshData();
                    numFirst++;
                    Log.d("调试viewPager2滑动","刷新数据");
                }else{
                    // Load-more fires only on the last position. For example, with friendInfos
                    // holding 10 entries, selecting position 9 asks for the next page.
                    if (position==friendInfos.size()-1){
                        if (isLoad){
                            loadMoreData();
                            Log.d("调试viewPager2滑动","加载更多数据");
                        }else{
                            Log.d("调试viewPager2滑动","已经到底了");
                        }
                    }
                }

            }
        };
        vpVideo.registerOnPageChangeCallback(onPageChangeCallback);

    }

    @Override
    protected void initData() {
        super.initData();
        friendInfos = new ArrayList<>();
        friendInfos.add(mFriendInfo);
        adapterVideo = new AdapterVideo(this, friendInfos);
        vpVideo.setAdapter(adapterVideo);
    }


    public void refreshData() {
        // A refresh always starts again from the first page.
        page = 1;
        LogicUser.getVideoList(REFRESH_GET_VIDEO_DATA, page, getHttpHelper());
    }

    public void loadMoreData() {
        // Incremented before the request. For example, page 3 becomes 4 for the call; if it fails,
        // the error callback sets it back to 3, and the next attempt asks for 4 again.
        page++;
        LogicUser.getVideoList(LOAD_MORE_VIDEO_DATA, page, getHttpHelper());
    }


    @Override
    public <T> void onHttpCallBack(int state, int id, String json, Object tagObject, HttpResult<T> result) {
        super.onHttpCallBack(state, id, json, tagObject, result);
        // Only state 1 is handled; replies with any other state change nothing here.
        if (state == 1) {
            switch (id) {
                case REFRESH_GET_VIDEO_DATA:
                    // Created on the first refresh reply and reused afterwards; a Handler built
                    // with no arguments posts to the looper of the thread that creates it.
                    if (handler == null) {
                        handler = new Handler();
                    }
                    // The refresh reply is applied in a posted Runnable, after the callback
                    // returns, rather than inline as the load-more branch does.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mfriendInfos = (List<FriendInfo>) result.getResults();
                            if (mfriendInfos != null && mfriendInfos.size() > 0) {
                                if (mFriendInfo != null){
                                    // Removes entries whose id matches the starting friend, since
                                    // that friend is already the first page of the pager.
                                    for (int i = 0; i < mfriendInfos.size(); i++) {
                                        if (mFriendInfo.getId() == mfriendInfos.get(i).getId()) {
                                            mfriendInfos.remove(i);
                                        }
                                    }
                                    adapterVideo.addData(mfriendInfos);
                                }else{
                                    adapterVideo.addData(mfriendInfos);
                                }

                            } else {
                                // An empty first page also disables load-more for the rest of this
                                // screen's life.
                                isLoad = false;
                            }
                        }
                    });

                    break;
                case LOAD_MORE_VIDEO_DATA:
                    // Same filtering and appending as the refresh branch, done directly in the
                    // callback.
                    mfriendInfos = (List<FriendInfo>) result.getResults();
                    if (mfriendInfos != null && mfriendInfos.size() > 0) {
                        if (mFriendInfo != null){
                            for (int i = 0; i <mfriendInfos.size() ; i++) {
                                if (mFriendInfo.getId() == mfriendInfos.get(i).getId()){
                                    mfriendInfos.remove(i);
                                }
                            }
                            adapterVideo.addData(mfriendInfos);
                        }else{
                            adapterVideo.addData(mfriendInfos);
                        }
                    } else {
                        isLoad = false;
                    }
                    break;
            }
        }
    }

    @Override
    public <T> void onHttpErrorCallBack(int state, int id, String json, Object tagObject, HttpResult<T> result) {
        super.onHttpErrorCallBack(state, id, json, tagObject, result);
        // A failed load-more gives back its page number, so the next load-more asks for it again.
        if (id == LOAD_MORE_VIDEO_DATA) {
            page--;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the page callback only when both it and the pager exist.
        if ((onPageChangeCallback != null )& (vpVideo!= null)){
            vpVideo.unregisterOnPageChangeCallback(onPageChangeCallback);
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int state, int id, String json, Object tagObject, HttpResult<T> result) {
        // Only forwards to the base class; nothing extra is done when a request finishes.
        super.onHttpFinishCallBack(state, id, json, tagObject, result);
    }
}
