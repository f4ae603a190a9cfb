/*
 * Shows one user row in a fans list and keeps its voice button in step with a shared LogicVoice
 * player. setInfo fills the avatar, name, sex and age, signature, price and voice length, and
 * stores the UserInfo in mUserinfo. Every click and player callback reads mUserinfo, so setInfo
 * must run before any of them. While the row is attached to a window it is a registered player
 * listener and reacts only to ids equal to its user's uid. The follow button sends a request
 * tagged ID_ATTENTION, and the response message decides whether the counts go up or down.
 */
package com.melnorix.view.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnorix.R;
import com.melnorix.base.BaseItem;
import com.melnorix.bean.UserInfo;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.activity.talk.TalkCallActivitys;

import java.util.Locale;

import lib.frame.logic.LogicImgShow;
import lib.frame.logic.LogicVoice;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;

/**
 * ********************************
 * Describe: FensActivity列表item
 * ********************************
 */

public class ItemFans extends BaseItem<UserInfo> implements LogicVoice.PlayTriggerListener{
    @BindView(click = true, id = R.id.item_fans_bg)
    private ConstraintLayout vBg;

    @BindView(id = R.id.item_fans_img)
    private ImageView vHeader;

    @BindView(id = R.id.item_fans_name)
    private TextView vName;

    @BindView(id = R.id.item_fans_sexage)
    private TextView vSexAge;

    @BindView(id = R.id.item_fans_sign)
    private TextView vSign;

    @BindView(id = R.id.item_fans_price)
    private TextView vPrice;

    @BindView(click = true, id = R.id.item_fans_sound)
    private TextView vSound;

    @BindView(click = true, id = R.id.item_fans_attentaion)
    private ImageView vAttention;

    @BindView(id = R.id.item_fans_user_state)
    private TextView vState;
    @BindView(id = R.id.a_fans_holder)
    private LinearLayout vStateHolder;

    private UserInfo mUserinfo;

    /**
     * setInfo reads this flag to choose between the stop and play icons.
     */
    private boolean isPlaying = false;

    /**
     * Tag for the follow request; onHttpCallBack handles only responses carrying it.
     */
    private static final int ID_ATTENTION = 2;
    private boolean isAttention=false;

    public ItemFans(Context context) {
        super(context);
    }

    public ItemFans(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemFans(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public  void setisAttention(boolean isAttention){
        this.isAttention=isAttention;
    }
    @Override
    public void setInfo(UserInfo info) {
        mUserinfo = info;
        if (TextUtils.isEmpty(info.getAvatar())) {
            // An empty avatar falls back to the bundled default photo; both paths round the
            // corners by the new_10px dimension.
            LogicImgShow.getInstance(mContext).showRoundCornerImage(R.mipmap.default_photo, getResources().getDimensionPixelOffset(R.dimen.new_10px), vHeader);
        }else{
            LogicImgShow.getInstance(mContext).showRoundCornerImage(info.getAvatar(),getResources().getDimensionPixelOffset(R.dimen.new_10px), vHeader);
        }
        vName.setText(info.getName());
        vSexAge.setText(info.getSexAndAge());
        vSign.setText(info.getInfo());
        // 判断性别设置音频信息
        if(info.getSex()==1){
            // Sex 1 hides the voice label but keeps its space (INVISIBLE). Any other value shows
            // the length, e.g. videotime 15 shows "15″".
            vSound.setVisibility(View.INVISIBLE);
        }else{
            vSound.setText(String.format(Locale.getDefault(), "%d″", info.getVideotime()));
            vSound.setVisibility(View.VISIBLE);
        }
        vPrice.setText(getString(R.string.home_page_fragment_price, info.getSetVideo()));
        // The price shows only for sex 2 and takes no space otherwise. A sex of 0 therefore shows
        // the voice label but no price.
        vPrice.setVisibility(info.getSex() == 2 ? View.VISIBLE : View.GONE);
        // Only the left drawable changes with state; the right drawable is the same indicator for
        // both.
        vSound.setCompoundDrawablesWithIntrinsicBounds(isPlaying ? R.mipmap.home_stop : R.mipmap.home_play, 0, R.mipmap.ic_page_indicator_focused, 0);
    }

    @Override
    protected void initThis() {
        super.initThis();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.a_fans_holder:
                goToActivity(TalkCallActivitys.class, null, new Object[]{mUserinfo});
                break;
            case R.id.item_fans_sound:
                // Plays only when there is a voice URL and a positive length, and passes this uid,
                // the id the listener methods below compare against.
                if (!TextUtils.isEmpty(mUserinfo.getVideo())&&mUserinfo.getVideotime()>0) {
                    LogicVoice.getInstance().playTrigger(mContext, mUserinfo.getUid(), mUserinfo.getVideo(), mUserinfo.getVideotime());
                }
                break;
            case R.id.item_fans_attentaion:
                LogicUser.attention(ID_ATTENTION,mUserinfo.getUid(),getHttpHelper());
                break;
            case R.id.item_fans_bg:
                // The callback is optional; without one, taps on the background do nothing here.
                if (mCallBack != null) {
                    mCallBack.callback(R.id.item_fans_bg, mCurPos);
                }
                break;
        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        if (resultType == 1) {
            if (reqId == ID_ATTENTION) {
                // Success is detected by an exact match between the response message and the
                // a_talk_detail_attention_suc string; any other message is handled as an unfollow.
                // Example: gnum 10 and fnum 3 become 11 and 4 with isfav 1, or 9 and 2 with isfav
                // 2.
                if (httpResult.getMsg().equals(getString(R.string.a_talk_detail_attention_suc))) {
                    mApp.getUserInfo().setGnum(mApp.getUserInfo().getGnum() + 1);
                    mUserinfo.setFnum(mUserinfo.getFnum()+1);
                    mUserinfo.setIsfav(1);
                } else {
                    mApp.getUserInfo().setGnum(mApp.getUserInfo().getGnum() - 1);
                    mUserinfo.setFnum(mUserinfo.getFnum()-1);
                    mUserinfo.setIsfav(2);
                }
                // Saves the changed app user info, then redraws the row from the updated
                // mUserinfo.
                mApp.updateUserInfo();
                setInfo(mUserinfo);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so only attached rows get player
        // callbacks.
        LogicVoice.getInstance().registPlayTriggerListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogicVoice.getInstance().unregistPlayTriggerListener(this);
    }

    @Override
    public void countDown(long id, int total, int count) {
        if (id == mUserinfo.getUid()) {
            // Shows the seconds left. Example: total 15 and count 4 show "11″".
            vSound.setText(String.format(Locale.getDefault(), "%d″", total - count));
        }
    }

    @Override
    public void startPlay(long id, int total) {
        if (id == mUserinfo.getUid()) {
            vSound.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_stop, 0, R.mipmap.ic_page_indicator_focused, 0);
        }
    }

    @Override
    public void stopPlay(long id, int total) {
        if (id == mUserinfo.getUid()) {
            vSound.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_play, 0, R.mipmap.ic_page_indicator_focused, 0);
            // When playback stops, the label goes back to the full length and the play icon.
            vSound.setText(String.format(Locale.getDefault(), "%d″", mUserinfo.getVideotime()));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.item_fans;
    }
}
