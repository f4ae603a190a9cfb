/*
 * Hosts the invite-friends screen: a two-tab pager that switches between an invite ranking list
 * and the user's own invites, plus a share button and an action bar. Layout and tab styling are
 * set in initView, the pager adapter and the share button in initData, and action bar handling in
 * initListener. The share button opens a share sheet. The chosen position and the current user
 * info go to LogicShare, with this activity supplied as the share result listener.
 */
package com.melnorix.page.activity.personal;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.logic.LogicShare;
import com.melnorix.page.activity.H5PageActivityFcl;
import com.melnorix.view.dlg.DlgShare;
import com.melnorix.view.widget.WgActionBar;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import lib.frame.module.ui.BindView;
import lib.frame.view.widget.WgActionBarBase;

/**
 * 邀请好友
 */
public class TalkRecommenFriend extends BaseActivity implements UMShareListener {

    @BindView(R.id.actionbar)
    WgActionBar wgActionBar;
    @BindView(R.id.mSegment)
    QMUITabSegment mSegment;
    @BindView(R.id.viewPager)
    QMUIViewPager viewPager;
    @BindView(R.id.qmui_layout)
    QMUILinearLayout qmuiLayout;
    @BindView(R.id.commit)
    TextView commit;

    @Override
    protected void initView() {
        super.initView();
        rootView.setFitsSystemWindows(true);
        // Draws a rounded 1px grey border around the container that holds the tab strip.
        qmuiLayout.setBorderColor(mContext.getResources().getColor(R.color.normal_text_color_gray));
        qmuiLayout.setBorderWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.new_1px));
        qmuiLayout.setRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.new_20px));

        // Both colors come from the same attribute, so tab titles keep one color whether selected
        // or not, and only the indicator marks the selected tab.
        int normalColor = QMUIResHelper.getAttrColor(mContext, R.attr.qmui_config_color_black);
        int selectColor = QMUIResHelper.getAttrColor(mContext, R.attr.qmui_config_color_black);
        mSegment.setDefaultNormalColor(normalColor);
        mSegment.setDefaultSelectedColor(selectColor);
        mSegment.setHasIndicator(true);
        // False puts the indicator at the bottom of the tab. The next call stretches it across the
        // whole tab rather than the title width.
        mSegment.setIndicatorPosition(false);
        mSegment.setIndicatorWidthAdjustContent(false);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.tab_background);
        mSegment.setIndicatorDrawable(drawable);

        QMUITabSegment.Tab tab = new QMUITabSegment.Tab("邀请排行");
        QMUITabSegment.Tab tab1 = new QMUITabSegment.Tab("我的邀请");
        // Tab order must match the fragment order in ActiveAdapter: tab 0 shows the ranking
        // fragment and tab 1 shows the user's own invites.
        mSegment.addTab(tab).addTab(tab1);
        // Passing false for the adapter title keeps the two tabs added above. The adapter itself
        // is attached later, in initData.
        mSegment.setupWithViewPager(viewPager, false,true);
        mSegment.setMode(QMUITabSegment.MODE_FIXED);
    }

    @Override
    protected void initData() {
        super.initData();

        viewPager.setAdapter(new ActiveAdapter(getSupportFragmentManager()));
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DlgShare dlgShare=new DlgShare(mContext);
                dlgShare.setOnShareItemClickListner(new DlgShare.OnShareItemClickListner() {
                    @Override
                    public void onShareClick(BottomSheetDialog dialog, int position) {
                        // The position of the tapped share item selects the share target inside
                        // LogicShare. This activity acts both as the host and as the
                        // UMShareListener.
                        LogicShare.doShareFcl(mApp.getUserInfo(),TalkRecommenFriend.this,position,TalkRecommenFriend.this);
                    }
                });
                dlgShare.show();
            }
        });
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_recommod_friend;
    }

    @Override
    protected void initListener() {
        super.initListener();
        wgActionBar.setOnWgActionBarBaseListener(new WgActionBarBase.OnWgActionBarBaseListener() {
            @Override
            public void onActionBarClick(int index) {
                // Index 1 goes back and index 3 opens the invite rules page in H5PageActivityFcl.
                // Any other index is ignored.
                switch (index) {
                    case 1:
                        onBackPressed();
                        break;
                    case 3:
                        Intent intent = new Intent();
                        intent.setClass(mContext, H5PageActivityFcl.class);
                        intent.putExtra("key","INTENT_TAG");
                        // The values array carries the rules URL, built from the user's share base
                        // address plus the fixed rules path, followed by the page title.
                        intent.putExtra("values",new Object[]{mApp.getUserInfo().getApiUrl().getShareBase()+ "/share/rules.html","邀请规则"});
                        mContext.startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    /**
     * Holds both tab fragments, which are created once when the adapter is built and returned by
     * position, so getCount is always 2.
     */
    private class ActiveAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();

        public ActiveAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(new TalkRecommendFriendFm1());
            fragments.add(new TalkRecommendFriendFm2());
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
