/*
 * Shows the host's wallet. loadData asks for page 1 of money info under ID_GET_MONEYINFO. Either
 * the HTTP reply or an EVENT_UPDATE_CHARGE event stores the MoneyInfo in mMoneyInfo and redraws it
 * through handleMoneyInfo. The charge button, the withdraw button and action-bar slot 3 hand
 * mMoneyInfo to the next screen. handleMoneyInfo also copies the credit into the app's user info,
 * which is the value the withdraw check reads.
 */
package com.melnorix.page.activity.talk;

import android.view.View;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.base.IdConfig;
import com.melnorix.bean.MoneyInfo;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.widget.WgActionBar;
import com.melnorix.view.widget.WgSetting;

import java.util.Locale;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.utils.UIHelper;

/**主播端--钱包
 */
public class TalkMoneyActivity extends BaseActivity {

    @BindView(id = R.id.a_talk_money_actionbar)
    private WgActionBar vActionbar;
    @BindView(id = R.id.a_talk_money_charge,click = true)
    private WgSetting vCharge;
    @BindView(id = R.id.a_talk_money_withdrawals,click = true)
    private TextView vWithdrawals;
    @BindView(id = R.id.a_talk_money_left)
    private TextView vLeft;
    @BindView(id = R.id.a_talk_money_can_withdrawals)
    private TextView vCanWithdrawals;
    @BindView(id = R.id.a_talk_money_money)
    private TextView vMoney;

    /**
     * Request id that comes back as resultId in onHttpCallBack, so this reply can be told apart
     * from others.
     */
    private static final int ID_GET_MONEYINFO = 1;

    /**
     * Latest wallet snapshot. It stays null until the first reply or event, and onClick ignores
     * taps until it is set.
     */
    private MoneyInfo mMoneyInfo;

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_money;
    }

    @Override
    protected void initView() {
        super.initView();

        // Both action-bar side slots get the same width, taken from the new_150px dimension.
        UIHelper.setView(vActionbar.getLeftBar(),mContext.getResources().getDimensionPixelOffset(R.dimen.new_150px),-1);
        UIHelper.setView(vActionbar.getRightBar(),mContext.getResources().getDimensionPixelOffset(R.dimen.new_150px),-1);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Index 1 goes back and index 3 opens the detail list with the current snapshot. Other
        // indices do nothing.
        vActionbar.setOnWgActionBarBaseListener(index ->{
           switch (index){
               case 1:
                   onBackPressed();
                   break;
               case 3:
                    goToActivity(TalkMoneyListActivity.class,null,mMoneyInfo);
                   break;
           }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both buttons pass the snapshot on, so taps made before data arrives are dropped.
        if(mMoneyInfo == null)return;
        switch (v.getId()){
            case R.id.a_talk_money_charge:
                goToActivity(TalkChargeActivity.class,null,mMoneyInfo);
                break;
            case R.id.a_talk_money_withdrawals:
                // The check is strict and uses the credit cached by handleMoneyInfo: a credit of
                // exactly 10000 shows the toast, while 10001 opens the withdrawal screen.
                if(mApp.getUserInfo().getCredit()>10000){
                    goToActivity(TalkWithdrawalActivity.class,null,mMoneyInfo);

                }else {
                    DisplayToast("余额不足");
                }
                break;
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The list screen makes the same call with its own page ids; this screen only needs page
        // 1.
        LogicUser.getMoney(ID_GET_MONEYINFO,1,getHttpHelper());
    }

    @Override
    public void handleEvent(int eventType, Object[] objects) {
        super.handleEvent(eventType, objects);
        // The list screen posts this event for every page it loads, so the totals here follow its
        // latest reply.
        if(eventType == IdConfig.EVENT_UPDATE_CHARGE && objects!=null && objects.length > 0){
            mMoneyInfo = (MoneyInfo) objects[0];
            handleMoneyInfo(mMoneyInfo);
        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int resultId, String url, Object reqObj, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, resultId, url, reqObj, httpResult);
        // Only resultType 1 is acted on; any other type leaves the views unchanged.
        if(resultType == 1){
            if(resultId == ID_GET_MONEYINFO){
                mMoneyInfo = (MoneyInfo) HttpResult.getResults(httpResult);
                handleMoneyInfo(mMoneyInfo);
            }
        }
    }

    /**
     * Credit is shown as is. Income is shown with two decimals in the default locale, so 12.5
     * becomes "12.50" and "12.50元", and some locales use a decimal comma.
     */
    private void handleMoneyInfo(MoneyInfo info){
        vLeft.setText(String.valueOf(info.getCredit()));
        vCanWithdrawals.setText(String.format(Locale.getDefault(),"%.02f",info.getImcome()));
        vMoney.setText(String.format(Locale.getDefault(),"%.02f元",info.getImcome()));
        // 更新用户积分
        mApp.getUserInfo().setCredit(mMoneyInfo.getCredit());
        // Called after setCredit so the app-wide user info carries the new credit that the
        // withdraw check compares.
        mApp.updateUserInfo();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
