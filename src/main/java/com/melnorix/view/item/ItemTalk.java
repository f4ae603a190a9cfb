/*
 * A user card bound with both the UserInfo and the item, so layout expressions can call the item's
 * formatters. setInfo maps the numeric state to a labeled badge and a separate status dot. Tapping
 * the card opens the talk details page with the user's uid.
 */
package com.melnorix.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.melnorix.R;
import com.melnorix.base.mvvm.BaseMvvmItem;
import com.melnorix.bean.UserInfo;
import com.melnorix.databinding.ItemTalkBinding;
import com.melnorix.page.activity.talk.TalkDetailsActivity;

import lib.frame.module.ui.OnClick;

public class ItemTalk extends BaseMvvmItem<ItemTalkBinding, UserInfo> {
    /**
     * Value passed to the two-argument constructor and returned by getRecomType. It is 0 when
     * another constructor was used.
     */
    private long type;

    public ItemTalk(Context context) {
        super(context);
    }

    public ItemTalk(Context context, long type) {
        super(context);
        this.type = type;
    }

    public ItemTalk(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTalk(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setInfo(UserInfo info) {
        mBinding.setViewModel(info);
        mBinding.setItem(this);
        mBinding.executePendingBindings();
        // States 1 to 4 each set their own label and badge. Any other state, including 5, leaves
        // the badge as it was.
        switch (info.getState()) {
            case 1:
                mBinding.txUserState.setText("在线");
                mBinding.txUserState.setBackgroundResource(R.drawable.shape_home_page_user_state);
                break;
            case 2:
                mBinding.txUserState.setText("离线");
                mBinding.txUserState.setBackgroundResource(R.drawable.shape_home_page_user_state_lx);
                break;
            case 3:
                mBinding.txUserState.setText("热聊");
                mBinding.txUserState.setBackgroundResource(R.drawable.shape_home_page_user_state_rl);
                break;
            case 4:
                mBinding.txUserState.setText("勿扰");
                mBinding.txUserState.setBackgroundResource(R.drawable.shape_home_page_user_state_wr);
                break;
        }
        // The dot uses a coarser split: states 1 and 5 get the online shape, and every other state
        // gets the busy one.
        if (info.getState() == 1 || info.getState() == 5) {
            mBinding.talkIconOnLing.setBackgroundResource(R.drawable.shape_zaixian);

        } else
            mBinding.talkIconOnLing.setBackgroundResource(R.drawable.shape_zaixian_manglu);
    }

    @Override
    @OnClick({R.id.item_talk_bg})
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.item_talk_bg) {
            goToActivity(TalkDetailsActivity.class, new Object[]{mInfo.getUid()});
        }
    }

    public static String getAge(int age) {
        return age + "岁";
    }

    public static String getAge(long age) {
        return age + "岁";
    }

    public String getTitleInfo() {
        // Shows the per-minute price, so a setVideo of 30 shows "30聊币/分钟".
        return mInfo.getSetVideo() + "聊币/分钟";
    }

    public String getStringInfo() {
        // Mirrors the dot: 1 and 5 read as online and everything else as busy. For example, state
        // 3 gives "忙碌" even though its badge shows a different label.
        switch (mInfo.getState()) {
            case 1:
            case 5:
                return "在线";
            default:
                return "忙碌";
        }
    }

    public long getRecomType() {
        return type;
    }

    @Override
    protected int getLayout() {
        return R.layout.item_talk;
    }
}
