/*
 * List row for a followed user, filled through data binding. setInfo hands the item itself to the
 * binding as its view model, together with helper getters that turn the sex code, age and follow
 * flag into an icon or text. Tapping the row opens TalkDetailsActivity for the user's uid, while
 * the follow button is reported to the callback with the row position and data.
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
import com.melnorix.databinding.ItemAttentionBinding;
import com.melnorix.page.activity.talk.TalkDetailsActivity;

import lib.frame.module.ui.OnClick;

public class ItemAttention extends BaseMvvmItem<ItemAttentionBinding,UserInfo> {

    private boolean isPlaying = false;
    private static final int ID_CALL = 12;

    public ItemAttention(Context context) {
        super(context);
    }

    public ItemAttention(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemAttention(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void setInfo(UserInfo info) {
        // The info argument is not read here; onClick reads the row's data from mInfo instead.
        mBinding.setViewModel(this);
        // executePendingBindings applies the new view model right away instead of waiting for the
        // next frame.
        mBinding.executePendingBindings();
    }

    public Drawable getSexImg(int sex){
        // Only 1 selects the male icon; any other value, zero included, gives the female one.
        return ContextCompat.getDrawable(mContext,sex == 1?R.mipmap.detail_male:R.mipmap.detail_female);
    }
    public String getAgeStr(int age){
        return age+"岁";
    }

    public String getAttentionStr(int isFav){
        // A flag of 1 gives the cancel-follow text, and any other value gives the follow text.
        return getString(isFav == 1?R.string.a_talk_call_attention_state_cancel:R.string.a_talk_call_attention_state);
    }

    @OnClick({R.id.item_attention_bg,R.id.item_attention_btn})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.item_attention_bg:
                goToActivity(TalkDetailsActivity.class,mInfo.getUid());
                break;
            case R.id.item_attention_btn:
                if(mCallBack!=null){
                    // The follow change itself is left to the callback, which gets the button id,
                    // mCurPos and mInfo.
                    mCallBack.callback(R.id.item_attention_btn,mCurPos,mInfo);
                }
                break;
        }
    }
    @Override
    protected int getLayout() {
        return R.layout.item_attention;
    }
}
