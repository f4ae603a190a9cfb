/*
 * Builds the friends screen: a two-page pager holding the friend list and the video list, with a
 * tab strip above it whose titles come from the tab_friend string array. initView wires the pager
 * adapter first, then a CommonNavigator whose adapter draws one title per page and a single line
 * indicator. It then binds the tab strip to the pager so swipes and tab taps stay in step. The
 * list button opens the rank list, and the add button, routed through the annotated onClick, opens
 * the add-friend screen.
 */
package com.melnorix.page.fragment.main;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.melnorix.R;
import com.melnorix.base.BaseFragment;
import com.melnorix.page.activity.personal.FriendAddActivity;
import com.melnorix.page.fragment.main.friend.FriendListFragment;
import com.melnorix.page.fragment.main.friend.RankListActivity;
import com.melnorix.page.fragment.main.friend.VideoListFragment;
import com.melnorix.view.widget.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import lib.frame.adapter.AdapterBaseFm;
import lib.frame.base.BaseFrameFragment;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 好友 界面
 */

public class FriendFragment extends BaseFragment {
    @BindView(R.id.fm_friend_tab)
    private MagicIndicator vTab;
    @BindView(R.id.fm_friend_pager)
    private ViewPager vPager;
    @BindView(R.id.btn_list)
    QMUIAlphaImageButton btnList;

    @Override
    protected void setRootView() {
        super.setRootView();
        // Set after the base call, so this layout id is the one in effect once setRootView
        // returns.
        rootViewId = R.layout.fm_friend;
    }

    @Override
    protected void initView() {
        super.initView();
        // tab_friend must hold at least two entries, one per page added below, because
        // getTitleView indexes this array with the page index.
        final String[] tabTitle = getResources().getStringArray(R.array.tab_friend);
        AdapterBaseFm adapter = new AdapterBaseFm(mContext, getChildFragmentManager());
        // Page order here fixes the tab order: index 0 is the friend list and index 1 the video
        // list.
        final List<BaseFrameFragment> fragments=new ArrayList<>();
        fragments.add(new FriendListFragment());
        fragments.add(new VideoListFragment());
        adapter.setFragmentList(fragments);
        vPager.setAdapter(adapter);
        CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counting the fragment list keeps the number of tabs equal to the number of
                // pages.
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabTitle[index]);
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension's pixel value is used as
                // is.
                simplePagerTitleView.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.new_38px));
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                // Normal and selected colours are both white, so colour alone does not mark the
                // chosen tab.
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.white));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.white));
                simplePagerTitleView.setPadding(getResources().getDimensionPixelOffset(R.dimen.new_12px), 0,
                                getResources().getDimensionPixelOffset(R.dimen.new_12px), 0);
                // A tap on a title moves the pager to that page, and the bound indicator follows
                // from the pager's scroll events.
                simplePagerTitleView.setOnClickListener(v -> {
                    vPager.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ContextCompat.getColor(mContext, R.color.white));
                indicator.setRoundRadius(getResources().getDimensionPixelOffset(R.dimen.new_4px));
                indicator.setLineHeight(getResources().getDimensionPixelOffset(R.dimen.new_6px));
                indicator.setLineWidth(getResources().getDimensionPixelOffset(R.dimen.new_36px));
                indicator.setYOffset(getResources().getDimensionPixelOffset(R.dimen.new_10px));
                return indicator;
            }
        });
        vTab.setNavigator(navigator);
        // Binding forwards the pager's scroll and selection callbacks to the tab strip.
        ViewPagerHelper.bind(vTab,vPager);
        btnList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(RankListActivity.class);
            }
        });
    }
    @OnClick(R.id.fm_friend_list_add)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the add button is handled here; every other id gets just the base handling done by
        // super.onClick.
        switch (v.getId()){
            case R.id.fm_friend_list_add:
                goToActivity(FriendAddActivity.class);
                break;
        }
    }

}
