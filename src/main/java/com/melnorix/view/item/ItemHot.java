/*
 * Binds a HotInfo into the item_hot layout through data binding and makes the avatar open
 * FriendDetailActivity with the info's id under the "INTENT_TAG" tag.
 */
package com.melnorix.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.melnorix.R;
import com.melnorix.base.mvvm.BaseMvvmItem;
import com.melnorix.bean.HotInfo;
import com.melnorix.databinding.ItemHotBinding;
import com.melnorix.page.activity.personal.FriendDetailActivity;

/**
 * @Describe: 热门列表
 */
public class ItemHot extends BaseMvvmItem<ItemHotBinding, HotInfo> {

    public ItemHot(Context context) {
        super(context);

    }

    public ItemHot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemHot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setInfo(HotInfo info) {
        mBinding.setHotinfo(info);
        mBinding.setItem(this);
        // Applies the bindings at once, so the views match info before the avatar listener is
        // replaced.
        mBinding.executePendingBindings();
        //头像跳转
        mBinding.avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the info passed to this call; each setInfo sets a new
                // listener, so a tap always opens the latest id.
                goToActivity(FriendDetailActivity.class, "INTENT_TAG", new Object[]{info.getId()});

            }
        });
    }



    @Override
    protected int getLayout() {
        return R.layout.item_hot;
    }
}
