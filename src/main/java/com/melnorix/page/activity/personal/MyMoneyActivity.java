/*
 * Shows the user's earnings as three amounts plus a text note, all fetched from
 * LogicUser.earnings. The fetch runs again on every onResume, so the figures are refreshed each
 * time the screen comes back into view. The commit button opens withdrawal only when the avatar
 * status is 2. For any other status it shows a dialog that can lead to identity authentication.
 * The action bar handles back (index 1) and opens the money list (index 3).
 */
package com.melnorix.page.activity.personal;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.bean.Earning;
import com.melnorix.bean.MoneyInfo;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.activity.talk.TalkIdentityAuthenticationActivity;
import com.melnorix.page.activity.talk.TalkMoneyListActivity;
import com.melnorix.page.activity.talk.TalkWithdrawalActivity;
import com.melnorix.view.dlg.DlgCommonTip;
import com.melnorix.view.widget.WgBackActionBar;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.view.widget.WgActionBarBase;

public class MyMoneyActivity extends BaseActivity {

    /**
     * Request id matched in onHttpCallBack.
     */
    private final static int GET_DATA = 1001;

    @BindView(R.id.a_talk_money_actionbar)
    WgBackActionBar backActionBar;
    @BindView(R.id.tv_get_money_num)
    TextView huoDe;
    @BindView(R.id.tv_ke_ti_money_num)
    TextView keTi;
    @BindView(R.id.tv_ti_money_num)
    TextView yiTi;

    Earning earning;
    @BindView(R.id.content)
    TextView content;

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_makes_money;
    }

    @Override
    protected void initView() {
        super.initView();
        rootView.setFitsSystemWindows(true);

        // The bundled font is applied to the three amount views; Typeface.createFromAsset throws a
        // RuntimeException if the asset is missing.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/RTWSShangGoG0v1-Bold.otf");
        huoDe.setTypeface(typeface);
        yiTi.setTypeface(typeface);
        keTi.setTypeface(typeface);

    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void loadData() {
        super.loadData();
        LogicUser.earnings(GET_DATA, getHttpHelper());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from withdrawal or authentication shows current
        // figures.
        loadData();
    }

    @Override
    @OnClick({R.id.commit})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.commit:
                // Status 2 is the only value that leads to withdrawal. The makemoney value is
                // passed as a Long argument, and the method then returns before the dialog code.
                if (mApp.getUserInfo().getAvatarStatus() == 2) {
                    MoneyInfo moneyInfo = new MoneyInfo();
                    goToActivity(TalkWithdrawalActivity.class, Long.valueOf(mApp.getUserInfo().getMakemoney()));
                    return;
                }
                // For any other status, the dialog's cancel button only dismisses it, and its
                // confirm button dismisses it and opens authentication with a marker string.
                DlgCommonTip tip = new DlgCommonTip(mContext, "提示", "真人认证通过后才可提现哟，赶快去认证吧",
                        "取消", "去认证");
                tip.show();
                tip.setCallback((id, objects) -> {
                    switch (id) {
                        case R.id.ll_v_cancel:
                            tip.dismiss();
                            break;
                        case R.id.ll_v_confirm:
                            tip.dismiss();
                            goToActivity(TalkIdentityAuthenticationActivity.class, "真人认证跳过来的");
                            break;
                    }
                });
                break;
        }

    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent,
                                   Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Only resultType 1 for GET_DATA changes the views. A null result or null earning leaves
        // the previous values on screen.
        switch (resultType) {
            case 1:
                switch (reqId) {
                    case GET_DATA:
                        if (httpResult != null) {
                            earning = (Earning) httpResult.getResults();
                            if (earning != null) {
                                // Concatenating with "" turns each amount into text, so setText
                                // shows the value rather than looking it up as a resource id.
                                huoDe.setText(earning.getShou() + "");
                                keTi.setText(earning.getSheng() + "");
                                yiTi.setText(earning.getTi() + "");
                                content.setText(earning.getContent());
                            }
                        }
                        break;


                }
                break;
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        backActionBar.setOnWgActionBarBaseListener(new WgActionBarBase.OnWgActionBarBaseListener() {
            @Override
            public void onActionBarClick(int index) {
                // Indices other than 1 and 3 are ignored.
                switch (index) {
                    case 1:
                        onBackPressed();
                        break;
                    case 3:
                        goToActivity(TalkMoneyListActivity.class);
                        break;
                }
            }
        });
    }
}
