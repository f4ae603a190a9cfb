/*
 * Shows and edits the host's video-call settings. loadData requests TalkInfo. Either the reply or
 * an EVENT_UPDATE_VERIFY event passes it to handleTalkinfo, which stores it in mTalkinfo and fills
 * the charm text and four setting subtitles from string templates. Tapping cost opens a price
 * dialog limited to the info's min and max, and it sends ID_SET_PRICE only when the price changed.
 * The reply to that request writes the sent price back and redraws the cost subtitle. Both tap
 * paths wait until mTalkinfo is set.
 */
package com.melnorix.page.activity.talk;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.base.IdConfig;
import com.melnorix.bean.TalkInfo;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.dlg.DlgSetPrice;
import com.melnorix.view.widget.WgSetting;

import lib.frame.logic.LogicImgShow;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

/**视频参数设置
 *
 */

public class TalkSettingActivity extends BaseActivity {

    @BindView(id = R.id.a_talk_setting_header)
    private ImageView vHeader;
    @BindView(id = R.id.a_talk_setting_charm)
    private TextView vCharm;
    @BindView(id = R.id.a_talk_setting_cost)
    private WgSetting vCost;
    @BindView(id = R.id.a_talk_setting_time)
    private WgSetting vTime;
    @BindView(id = R.id.a_talk_setting_count)
    private WgSetting vCount;
    @BindView(id = R.id.a_talk_setting_income)
    private WgSetting vIncome;
    @BindView(id = R.id.a_talk_setting_verify)
    private FrameLayout vVerify;

    /**
     * Null until the first info arrives; both click branches check it before use.
     */
    private TalkInfo mTalkinfo;

    private static final int ID_GET_TALK_INFO = 1;
    private static final int ID_SET_PRICE = 2;
    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_setting;
    }



    @Override
    protected void initView() {
        super.initView();

        // TextUtils.isEmpty treats null and "" alike, so either value shows the launcher icon
        // instead of the avatar.
        if (TextUtils.isEmpty(mApp.getUserInfo().getAvatar())) {
            LogicImgShow.getInstance(mContext).showRoundImage(R.mipmap.ic_launcher, vHeader);
        } else {
            LogicImgShow.getInstance(mContext).showRoundImage(mApp.getUserInfo().getAvatar(), vHeader);
        }
    }

    /**
     * Binds taps on the cost row and the verify frame to this handler.
     */
    @OnClick({R.id.a_talk_setting_cost,R.id.a_talk_setting_verify})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            default:
                break;
            case R.id.a_talk_setting_cost:
                // 数据未加载时不弹出价格设置
                if(mTalkinfo == null){
                    break;
                }
                // The dialog opens at the current price and only allows values from pricemin to
                // pricemax.
                new DlgSetPrice(mContext).setPrice(mTalkinfo.getSetVideo())
                        .setPriceRange(mTalkinfo.getPricemin(),mTalkinfo.getPricemax())
                        .setOnSetPriceListner(price -> {
                            // Choosing the current price sends nothing. If the price is 20,
                            // picking 20 is skipped and picking 30 sends setPrice with 30.
                            if(mTalkinfo.getSetVideo() != price){
                                LogicUser.setPrice(ID_SET_PRICE,price,getHttpHelper());
                            }
                        })
                        .show();
                break;
            case R.id.a_talk_setting_verify:
                if(mTalkinfo != null){
                    goToActivity(TalkVerifyActivity.class,null,mTalkinfo);
                }
                break;
        }
    }

    @Override
    protected void loadData() {
        super.loadData();

        LogicUser.getTalkInfo(ID_GET_TALK_INFO,getHttpHelper());
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int resultId, String url, Object reqObj, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, resultId, url, reqObj, httpResult);
        if(resultId == ID_GET_TALK_INFO){
            // A null info leaves both the views and mTalkinfo as they were.
            TalkInfo talk = (TalkInfo) HttpResult.getResults(httpResult);
            if(talk != null){
                handleTalkinfo(talk);
            }
        }else if(resultId == ID_SET_PRICE){
            // The price comes back as the request object, so the saved value is the one that was
            // sent, not a value read from the response.
            int price = (Integer) reqObj;
            mTalkinfo.setSetVideo(price);
            vCost.setSubTitle(getString(R.string.a_talk_setting_cost_sub,mTalkinfo.getSetVideo()));
        }
    }

    @Override
    public void handleEvent(int eventType, Object[] objects) {
        super.handleEvent(eventType, objects);
        // EVENT_UPDATE_VERIFY brings fresh TalkInfo from another screen and redraws everything.
        if(eventType == IdConfig.EVENT_UPDATE_VERIFY && objects != null && objects.length > 0){
            TalkInfo talk = (TalkInfo) objects[0];
            mTalkinfo = talk;
            handleTalkinfo(talk);
        }
    }

    private void handleTalkinfo(TalkInfo talk){
        mTalkinfo = talk;
        // Each template is filled with the matching fields; the count template takes two values,
        // ltime and ptime.
        vCharm.setText(getString(R.string.a_talk_setting_charm,talk.getExperience()));
        vCost.setSubTitle(getString(R.string.a_talk_setting_cost_sub,talk.getSetVideo()));
        vTime.setSubTitle(getString(R.string.a_talk_setting_time_sub,talk.getTalkTime()));
        vCount.setSubTitle(getString(R.string.a_talk_setting_count_sub,talk.getLtime(),talk.getPtime()));
        vIncome.setSubTitle(getString(R.string.a_talk_setting_income_sub,talk.getTotal()));
    }

}
