/*
 * Row for a call record filled through data binding. setInfo passes the item itself to the binding
 * as its view model, and its helpers turn the sex code, age and timestamp into an icon or text.
 * Tapping the row opens TalkDetailsActivity for the user's uid.
 */
package com.melnorix.view.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melnorix.R;
import com.melnorix.base.mvvm.BaseMvvmItem;
import com.melnorix.bean.UserInfo;
import com.melnorix.databinding.ItemCallBinding;
import com.melnorix.page.activity.talk.TalkDetailsActivity;

import lib.frame.module.ui.OnClick;
import lib.frame.utils.DateUtil;

public class ItemCall extends BaseMvvmItem<ItemCallBinding, UserInfo> {

    public ItemCall(Context context) {
        super(context);
    }

    public ItemCall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemCall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setInfo(UserInfo info) {
        // The info argument is not read; the binding gets this item, and onClick takes the uid
        // from mInfo.
        mBinding.setViewModel(this);
        mBinding.executePendingBindings();
    }

    public Drawable getSexImg(int sex){
        // Only 1 gives the male icon; every other value gives the female one.
        return ContextCompat.getDrawable(mContext,sex == 1?R.mipmap.detail_male:R.mipmap.detail_female);
    }

    public String getAgeStr(int age){
        return age+"岁";
    }

    public String getTime(long time) {
        // Formatting is left to DateUtil.getFriendTime, which receives the raw value unchanged.
        return DateUtil.getFriendTime(time);
    }

    @Override
    @OnClick({R.id.item_call_bg})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.item_call_bg:
                goToActivity(TalkDetailsActivity.class,mInfo.getUid());
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.item_call;
    }
}
