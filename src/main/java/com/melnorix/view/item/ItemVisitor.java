/*
 * A visitor row that binds itself as the view model and adds a greet button. The button's
 * visibility follows the signed-in user's sex from mApp, and its color and clickability follow the
 * visitor's avatarStatus. A tap sends the greeting request under LIST_OR_SEND and shows a progress
 * bar. onHttpCallBack opens DlgSayHello for a non-empty list or disables the button, and
 * onHttpFinishCallBack hides the bar. Tapping the row reports its position to the owner's
 * callback.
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
import com.melnorix.databinding.ItemVisitorBinding;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.dlg.DlgSayHello;

import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.OnClick;

public class ItemVisitor extends BaseMvvmItem<ItemVisitorBinding, UserInfo> {
    private static final int LIST_OR_SEND = 1212;
    private DlgSayHello dlgSayHello;
    public ItemVisitor(Context context) {
        super(context);
    }

    public ItemVisitor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemVisitor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setInfo(final UserInfo info) {
        mBinding.setViewModel(this);
        mBinding.executePendingBindings();
        // Sex 1 hides the button and sex 2 shows it. Any other value leaves the visibility
        // unchanged.
        if (mApp.getUserInfo().getSex() == 1) {
            mBinding.tvSayHi.setVisibility(GONE);
        } else if (mApp.getUserInfo().getSex() == 2) {
            mBinding.tvSayHi.setVisibility(VISIBLE);
        }

        // avatarStatus 100 marks the user as already greeted. The greeting answer (1001) sets it so a
        // later rebind still shows the gray button.
        if (info.getAvatarStatus() == 100) {//显示背景为灰色
            mBinding.tvSayHi.setBackground(mContext.getResources()
                    .getDrawable(R.drawable.shape_radio_gray));
            mBinding.tvSayHi.setClickable(false);
        } else {//蓝色
            mBinding.tvSayHi.setBackground(mContext.getResources().getDrawable(R.drawable.shape_radio_blue));
            mBinding.tvSayHi.setClickable(true);
        }

        // The listener captures info, so a rebind replaces it with one that greets the new
        // visitor.
        mBinding.tvSayHi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打招呼
                LogicUser.sayHelloAutoSendOrList(LIST_OR_SEND, String.valueOf(info.getUid()),
                        getHttpHelper());
                showProcessBar();
            }
        });
        // setOnClickListener makes the view clickable again, undoing the false set above.
        // Clickability is therefore reapplied here from avatarStatus.
        mBinding.tvSayHi.setClickable(info.getAvatarStatus() != 100);
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        if (reqId == LIST_OR_SEND) {
            if (httpResult != null) {
                List list = (List) httpResult.getResults();
                // A null list and an empty list are both treated as an answer with nothing to
                // choose.
                boolean isSend = list != null && list.size() != 0;
                if (isSend) {
                    // The view model is this item, so the uid is read through the item's own
                    // getInfo.
                    dlgSayHello = new DlgSayHello(mContext, list, String.valueOf(mBinding.getViewModel().getInfo().getUid()));
                    dlgSayHello.show();
                    dlgSayHello.setCallback((id, objects) -> {
                        // Only callback id 0 grays out the button and dismisses the dialog.
                        if (id == 0) {
                            mBinding.tvSayHi.setBackground(mContext.getResources().getDrawable(R.drawable.shape_radio_gray));
                            mBinding.tvSayHi.setClickable(false);
                            dlgSayHello.dismiss();
                        }
                    });
                } else {
                    // An empty answer disables the button and shows the server's message without
                    // opening the dialog.
                    mBinding.tvSayHi.setBackground(mContext.getResources().getDrawable(R.drawable.shape_radio_gray));
                    mBinding.tvSayHi.setClickable(false);
                    DisplayToast(httpResult.getMsg());
                }
            }
        } else if (reqId == 1001) {
            mBinding.tvSayHi.setBackground(mContext.getResources().getDrawable(R.drawable.shape_radio_gray));
            mBinding.getViewModel().mInfo.setAvatarStatus(100);
            mBinding.tvSayHi.setClickable(false);

        }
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
                // Passes the view id and mCurPos so the owner can tell which visitor was tapped.
                mCallBack.callback(R.id.item_visitor_bg, mCurPos);
            }
        }
    }

    public String getAge(int age) {
        // Appends the age unit, so 19 gives "19岁". The long overload gives the same text.
        return age + "岁";
    }

    public String getAge(long age) {
        return age + "岁";
    }

    public Drawable getSexImg(int sex) {
        // Sex 1 picks the male icon, and any other value picks the female one.
        return ContextCompat.getDrawable(mContext, sex == 1 ? R.mipmap.detail_male : R.mipmap.detail_female);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_visitor;
    }

}
