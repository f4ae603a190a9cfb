/*
 * Pages through the host's money records using the same LogicUser.getMoney call as the wallet
 * screen, with request id 0 and the list's page id. Each page reply is parsed as MoneyInfo. Its
 * list feeds the adapter, and the whole object is posted on EventBus as EVENT_UPDATE_CHARGE so the
 * wallet screen refreshes. The snapshot passed in at launch is kept for the charge and withdraw
 * taps until a loaded page replaces it.
 */
package com.melnorix.page.activity.talk;

import android.view.View;

import com.melnorix.R;
import com.melnorix.adapter.AdapterMoney;
import com.melnorix.base.BaseListActivity;
import com.melnorix.base.IdConfig;
import com.melnorix.bean.CostInfo;
import com.melnorix.bean.MoneyInfo;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.widget.WgList;

import lib.frame.adapter.AdapterBaseList;
import lib.frame.bean.EventBase;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.http.HttpResult;

import org.greenrobot.eventbus.EventBus;

/**主播端钱包列表页，展示订单流水等
 *
 */

public class TalkMoneyListActivity extends BaseListActivity<CostInfo> {

    private MoneyInfo mMoneyInfo;

    private AdapterMoney mAdapter;

    @Override
    protected String setActionTitle() {
        return getString(R.string.talk_money_detail_info);
    }

    @Override
    protected void initList(WgList<CostInfo> pageList) {
        super.initList(pageList);
        // Shown when the returned page list is empty.
        pageList.setEmptyView(R.layout.empty_view);
    }

    @Override
    protected AdapterBaseList<CostInfo> setAdapter() {
        return mAdapter = new AdapterMoney(mContext);
    }

    @Override
    protected void loadData(int pageId, HttpHelper httpHelper) {
        super.loadData(pageId, httpHelper);
        LogicUser.getMoney(0,pageId,httpHelper);
    }

    @Override
    protected lib.frame.view.recyclerView.WgList.OnHandleDataListener<CostInfo> setOnHandleDataListener() {
        // Runs for each loaded page. mMoneyInfo is overwritten by the newest page, so the posted
        // event always carries the most recent totals.
        return result ->{
            mMoneyInfo = (MoneyInfo) HttpResult.getResults(result);
            EventBus.getDefault().post(new EventBase(IdConfig.EVENT_UPDATE_CHARGE,mMoneyInfo));
            return mMoneyInfo.getList();
        };
    }

    @Override
    public void handleObject(String tag, Object... args) {
        super.handleObject(tag, args);
        // The first argument is the MoneyInfo the wallet screen passed through goToActivity.
        if(args != null && args.length >0){
            mMoneyInfo = (MoneyInfo) args[0];
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(mMoneyInfo == null)return;
        switch (v.getId()){
            case R.id.a_talk_money_charge:
                goToActivity(TalkChargeActivity.class,null,mMoneyInfo);
                break;
            case R.id.a_talk_money_withdrawals:
                // Same strict greater-than-10000 gate as the wallet screen, read from the app's
                // cached user info.
                if(mApp.getUserInfo().getCredit()>10000){
                    goToActivity(TalkWithdrawalActivity.class,null,mMoneyInfo);

                }else {
                    DisplayToast("余额不足");
                }
                break;
        }
    }

    @Override
    protected boolean isDefaultDivider() {
        // Returning true asks the base list to draw its default row divider.
        return true;
    }
}
