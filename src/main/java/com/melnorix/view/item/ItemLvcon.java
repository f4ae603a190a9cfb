/*
 * A list item bound through data binding that sets itself as the view model, so the layout calls
 * its helpers to format the age, choose a sex icon and pick a label for the interaction state.
 * Tapping the background reports the row's position to the owner's callback, and every finished
 * HTTP request hides the progress bar.
 */
package com.melnorix.view.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melnorix.R;
import com.melnorix.base.mvvm.BaseMvvmItem;
import com.melnorix.bean.Judge;
import com.melnorix.databinding.ItemLvconBinding;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.OnClick;

public class ItemLvcon extends BaseMvvmItem<ItemLvconBinding, Judge> {

    public ItemLvcon(Context context) {
        super(context);
    }

    public ItemLvcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemLvcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The item itself, not the passed Judge, becomes the binding's view model.
     * executePendingBindings applies the expressions now rather than on the next frame.
     */
    @Override
    public void setInfo(Judge info) {
        mBinding.setViewModel(this);
        mBinding.executePendingBindings();
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);
        dismissProcessBar();
    }

    @Override
    protected void initThis() {
        super.initThis();

    }

    @Override
    @OnClick({R.id.item_visitor_bg})
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.item_visitor_bg) {
            if (mCallBack != null) {
                // The callback receives the clicked view id and mCurPos, so the owner can tell
                // which row was tapped.
                mCallBack.callback(R.id.item_visitor_bg, mCurPos);
            }
        }
    }

    /**
     * Appends the age unit to the number, so 25 becomes "25岁". The long overload gives the same
     * text.
     */
    public String getAge(int age) {
        return age + "岁";
    }

    public String getAge(long age) {
        return age + "岁";
    }

    public Drawable getSexImg(int sex) {
        // Only 1 picks the male icon. 0, 2 or any other value falls to the female icon.
        return ContextCompat.getDrawable(mContext, sex == 1 ? R.mipmap.detail_male : R.mipmap.detail_female);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_lvcon;
    }

    @Override
    public String getString(int state) {
        // States 1 and 2 map to two fixed labels. Any other state, including 0, yields an empty
        // string.
        if (state == 1) {
            return "赞过你";
        } else if (state == 2) {
            return "评论过你";
        }
        return "";
    }
}
