/*
 * A recommended-user card. setUserinfo stores the user and fills in the round avatar, the name and
 * the sex-age text. Tapping the avatar opens the talk details page for that user and then backs
 * out of the current screen.
 */
package com.melnorix.view.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.base.BaseView;
import com.melnorix.bean.UserInfo;
import com.melnorix.page.activity.talk.TalkDetailsActivity;

import lib.frame.logic.LogicImgShow;
import lib.frame.module.ui.BindView;

public class ItemRecommend extends BaseView {

    @BindView(id = R.id.item_recommend_header, click = true)
    private ImageView vHeader;
    @BindView(id = R.id.item_recommend_name)
    private TextView vName;
    @BindView(id = R.id.item_recommend_sexage)
    private TextView vSexAge;
    /**
     * Held so the click handler can read the uid. It stays null until setUserinfo runs, and until
     * then avatar taps do nothing.
     */
    private UserInfo mUserinfo;

    public ItemRecommend(Context context) {
        super(context);
    }

    public ItemRecommend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemRecommend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initThis() {
        super.initThis();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.item_recommend_header) {
            if (mUserinfo != null) {
                // The uid travels as the single extra argument, with request code 12345. The host
                // is then closed with onBackPressed, which requires mContext to be a BaseActivity.
                goToActivity(TalkDetailsActivity.class,null,
                        new Object[]{mUserinfo.getUid()},12345);
                ((BaseActivity)mContext).onBackPressed();
            }
        }
    }

    public void setUserinfo(UserInfo userinfo) {
        mUserinfo = userinfo;
        // An empty or null avatar falls back to the bundled default photo. userinfo itself must be
        // non-null, since it is dereferenced.
        if (TextUtils.isEmpty(userinfo.getAvatar())){
            LogicImgShow.getInstance(mContext).showRoundImage(R.mipmap.default_photo,vHeader);
        }else {
            LogicImgShow.getInstance(mContext).showRoundImage(userinfo.getAvatar(),vHeader);
        }
        vName.setText(userinfo.getName());
        vSexAge.setText(userinfo.getSexAndAge());
    }

    @Override
    protected int getLayout() {
        return R.layout.item_recommend;
    }
}
