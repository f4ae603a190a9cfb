/*
 * A user row with a greet button. Tapping the button asks LogicUser to either send a greeting
 * automatically or return a list of greetings under request id LIST_OR_SEND, and shows a progress
 * bar. onHttpCallBack then either opens DlgSayHello with the returned list or turns the button
 * gray and inactive. onHttpFinishCallBack hides the progress bar for every request. Tapping the
 * row background opens the chat screen with the full UserInfo.
 */
package com.melnorix.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.melnorix.R;
import com.melnorix.base.mvvm.BaseMvvmItem;
import com.melnorix.bean.UserInfo;
import com.melnorix.databinding.ItemRobBinding;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.activity.chat.ChatRtmActivity;
import com.melnorix.view.dlg.DlgSayHello;

import java.util.List;

import lib.frame.base.BaseFrameDialog;
import lib.frame.module.http.HttpResult;
import lib.frame.utils.DateUtil;

public class ItemRob extends BaseMvvmItem<ItemRobBinding, UserInfo> {
    private String type;
    /**
     * Request id that ties the greeting call to its answer in onHttpCallBack.
     */
    private static final int LIST_OR_SEND = 1212;
    private DlgSayHello dlgSayHello;

    public ItemRob(Context context) {
        super(context);
    }

    public ItemRob(Context context, String type) {
        super(context);
        this.type = type;
    }

    public ItemRob(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemRob(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setInfo(final UserInfo info) {
        mBinding.setUser(info);
        mBinding.executePendingBindings();

        // The listener captures info, so each rebind replaces it with one that greets the newly
        // bound user.
        mBinding.tvSayHi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打招呼
                LogicUser.sayHelloAutoSendOrList(LIST_OR_SEND, String.valueOf(info.getUid()),
                        getHttpHelper());
                showProcessBar();
            }
        });

        // Setting a click listener makes a view clickable, so the clickable state is applied after
        // it. With avatarStatus 100 the button stays gray and ignores taps.
        if (info.getAvatarStatus() == 100) {//显示背景为灰色
            mBinding.tvSayHi.setBackground(mContext.getResources().getDrawable(R.drawable.shape_radio_gray));
            mBinding.tvSayHi.setClickable(false);
        } else {//蓝色
            mBinding.tvSayHi.setBackground(mContext.getResources().getDrawable(R.drawable.shape_radio_blue));
            mBinding.tvSayHi.setClickable(true);
        }
        mBinding.itemTalkBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(ChatRtmActivity.class, null, new Object[]{info});
            }
        });


    }

    /**
     * Reapplies any pending binding changes, and does nothing before the binding exists.
     */
    public void updateData() {
        if (mBinding != null)
            mBinding.executePendingBindings();
    }


    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        if (reqId == LIST_OR_SEND) {
            if (httpResult != null) {
                List list = (List) httpResult.getResults();
                // A null list and an empty list both count as nothing to choose from.
                boolean isSend = list != null && list.size() != 0;
                if (isSend) {
                    // The uid comes from the bound user, so the dialog greets the user this row
                    // shows now.
                    dlgSayHello = new DlgSayHello(mContext, list, String.valueOf(mBinding.getUser().getUid()));
                    dlgSayHello.show();
                    dlgSayHello.setCallback(new BaseFrameDialog.DlgCallback() {
                        @Override
                        public void callback(int id, Object... objects) {
                            // Only callback id 0 grays out the button and dismisses the dialog.
                            if (id == 0) {
                                mBinding.tvSayHi.setBackground(mContext.getResources().getDrawable(R.drawable.shape_radio_gray));
                                mBinding.tvSayHi.setClickable(false);
                                dlgSayHello.dismiss();
                            }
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
            // A response with request id 1001 also disables the button, without changing the bound
            // user.
            mBinding.tvSayHi.setBackground(mContext.getResources().getDrawable(R.drawable.shape_radio_gray));
            mBinding.tvSayHi.setClickable(false);
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);
        dismissProcessBar();
    }

    public static String getAge(int age) {
        // Appends the age unit, so 22 becomes "22岁". getTime formats a timestamp through
        // DateUtil.getFriendTime.
        return age + "岁";
    }

    public static String getTime(long time) {
        return DateUtil.getFriendTime(time);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_rob;
    }

    public void setType(String type) {
        this.type = type;
    }
}
