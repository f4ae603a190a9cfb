/*
 * Blacklist row showing a user's avatar, name and age, with a remove button. The owner must give
 * the row its user through setUserinfo, its index through setPosition and the list adapter through
 * setAdapter. Pressing remove sends a setBlack request tagged ID_REMOVE_BLACK. When the response
 * for that tag comes back with result type 1, the row removes itself from the adapter at the
 * stored index. Tapping the row opens TalkDetailActivity with the user.
 */
package com.melnorix.view.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.adapter.AdapterBlackList;
import com.melnorix.base.BaseView;
import com.melnorix.bean.UserInfo;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.activity.talk.TalkDetailActivity;

import lib.frame.logic.LogicImgShow;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;

public class ItemBlackList extends BaseView {

    @BindView(id = R.id.item_black_img)
    private ImageView vHeader;
    @BindView(id = R.id.item_black_name)
    private TextView vName;
    @BindView(id = R.id.txt_age)
    private TextView vSexAge;
    @BindView(id = R.id.item_black_reomve,click = true)
    private TextView vRemove;
    @BindView(id = R.id.item_black_bg,click = true)
    private RelativeLayout vBg;
    @BindView(id = R.id.img_sex)
    private ImageView imgSex;
    /**
     * Request id that lets onHttpCallBack tell the remove response apart from other requests sent
     * through this row's http helper.
     */
    private static final int ID_REMOVE_BLACK = 1;

    private UserInfo mUserinfo;
    /**
     * Stays -1 until setPosition runs; the adapter removal uses whatever index is stored when the
     * response arrives.
     */
    private int position = -1;
    private AdapterBlackList mAdapter;

    public ItemBlackList(Context context) {
        super(context);
    }

    public ItemBlackList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemBlackList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initThis() {
        super.initThis();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.item_black_bg:
                // The whole UserInfo object is passed to the detail page, not just the uid.
                goToActivity(TalkDetailActivity.class,null, mUserinfo);
                break;
            case R.id.item_black_reomve:
                // Sends the uid with 0 as the third argument; the list changes only once the
                // response is handled in onHttpCallBack.
                LogicUser.setBlack(ID_REMOVE_BLACK,mUserinfo.getUid(),0,getHttpHelper());
                break;
        }
    }

    public void setUserinfo(UserInfo userinfo) {
        mUserinfo =  userinfo;
        vName.setText(userinfo.getName());
        // The age label is getSexAndAge() followed by the same age suffix the other rows use.
        vSexAge.setText(userinfo.getSexAndAge()+"岁");
        // TextUtils.isEmpty covers both null and an empty avatar, and either case falls back to
        // the default photo; both branches round the corners by the new_44px dimension.
        if (TextUtils.isEmpty(userinfo.getAvatar())){
            LogicImgShow.getInstance(mContext).showRoundCornerImage(R.mipmap.default_photo,getResources().getDimensionPixelOffset(R.dimen.new_44px),vHeader);
        }else {
            LogicImgShow.getInstance(mContext).showRoundCornerImage(userinfo.getAvatar(),getResources().getDimensionPixelOffset(R.dimen.new_44px),vHeader);
        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Only a response with result type 1 for the remove request deletes the row; any other
        // result or request id leaves the list unchanged.
        if(resultType == 1 && reqId == ID_REMOVE_BLACK){
            mAdapter.remove(position);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setAdapter(AdapterBlackList adapter) {
        mAdapter = adapter;
    }

    @Override
    protected int getLayout() {
        return R.layout.item_blacklist;
    }
}
