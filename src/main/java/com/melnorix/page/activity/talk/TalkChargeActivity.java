/*
 * Recharge screen that shows the user's credit, lists charge packages and starts a payment for the
 * package that is tapped. loadData requests the package list and the balance. onHttpCallBack turns
 * the packages into ItemCharge rows in vItemHolder and into a ChargeItemAdapter for vChargeChoose,
 * and writes the balance into the stored user info. Tapping a package calls handleChargeInfo,
 * which sends a charge request with pay type 1 or 2 taken from the checked radio button. The reply
 * goes to LogicGlobal's wxPay or zfbPay, and an EVENT_UPDATE_CHARGE event reloads both lists.
 */
package com.melnorix.page.activity.talk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.base.IdConfig;
import com.melnorix.bean.ChargeChooseInfo;
import com.melnorix.bean.ChargeInfo;
import com.melnorix.bean.MoneyInfo;
import com.melnorix.logic.LogicGlobal;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.item.ItemCharge;

import java.util.ArrayList;
import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.utils.Log;
import lib.frame.view.recyclerView.AdapterRecyclerView;
import lib.frame.view.recyclerView.ItemRecyclerView;
import lib.frame.view.recyclerView.RecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

public class TalkChargeActivity extends BaseActivity {

    /**
     * Request ids that route replies in onHttpCallBack; ID_CHARGE replies are further split by the
     * pay type in reqObject.
     */
    private static final int ID_CHARGE_LIST = 1;
    private static final int ID_CHARGE = 2;
    private static final int ID_MONEY_LIST = 3;

    @BindView(id = R.id.a_talk_charge_wechat)
    private RadioButton vWeChat;
    @BindView(id = R.id.a_talk_charge_zhifu)
    private RadioButton vZhifu;
    @BindView(id = R.id.a_talk_charge_money)
    private TextView vMoney;
    @BindView(id = R.id.a_talk_charge_item_holder)
    private LinearLayout vItemHolder;
    @BindView(id = R.id.charge_choose_item)
    private RecyclerView vChargeChoose;
    private MoneyInfo mMoneyInfo;

    /**
     * Display rows built in the same order as the fetched ChargeInfo list, so position i in both
     * lists is the same package.
     */
    private List<ChargeChooseInfo> mChargeChooseInfo;


    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_charge;
    }

    @Override
    protected void initView() {
        super.initView();
        rootView.setFitsSystemWindows(true);
        // A flag of 1 hides and unchecks its option and a flag of 0 shows and checks it; other
        // values keep the layout default. If both flags are 0 both radios end up checked, and
        // handleChargeInfo then uses vWeChat because it tests that first.
        if (mApp.getUserInfo().getWxpay() == 1) {
            vWeChat.setChecked(false);
            vWeChat.setVisibility(View.GONE);
        }
        if (mApp.getUserInfo().getZfbpay() == 1) {
            vZhifu.setChecked(false);
            vZhifu.setVisibility(View.GONE);
        }
        if (mApp.getUserInfo().getZfbpay()==0){
            vZhifu.setChecked(true);
            vZhifu.setVisibility(View.VISIBLE);
        }
        if (mApp.getUserInfo().getWxpay()==0){
            vWeChat.setChecked(true);
            vWeChat.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleObject(String tag, Object... obj) {
        super.handleObject(tag, obj);
    }

    @Override
    protected void initData() {
        super.initData();
        // Shows the cached credit right away; the ID_MONEY_LIST reply replaces it with the fetched
        // value.
        vMoney.setText(getString(R.string.a_talk_charge_money, mApp.getUserInfo().getCredit()));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Both requests are issued together and their replies are routed by reqId in
        // onHttpCallBack.
        LogicUser.getChargeInfo(ID_CHARGE_LIST, getHttpHelper());
        LogicUser.getMoney(ID_MONEY_LIST, 1, getHttpHelper());
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> result) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, result);
        switch (reqId) {
            case ID_CHARGE_LIST:
                List<ChargeInfo> chargeInfos = HttpResult.getResults(result);
                // Old rows are cleared and the adapter list is rebuilt from scratch, so a reload
                // after EVENT_UPDATE_CHARGE does not append duplicates.
                vItemHolder.removeAllViews();
                mChargeChooseInfo = new ArrayList<>();
                for (ChargeInfo chargeInfo : chargeInfos) {
                    ItemCharge itemCharge = new ItemCharge(mContext);
                    itemCharge.setChargeinfo(chargeInfo, v -> handleChargeInfo(chargeInfo));
                    vItemHolder.addView(itemCharge);
                    // Maps each package to a display row: info becomes the description, credit the
                    // left amount and pay the price shown after the ￥ sign.
                    ChargeChooseInfo chargeChooseInfo = new ChargeChooseInfo();
                    chargeChooseInfo.setDes(chargeInfo.getInfo());
                    chargeChooseInfo.setPrice(chargeInfo.getCredit());
                    chargeChooseInfo.setLast_price(chargeInfo.getPay());
                    mChargeChooseInfo.add(chargeChooseInfo);

                }
                // The adapter gets both lists so a click can hand the original ChargeInfo at that
                // position to handleChargeInfo.
                ChargeItemAdapter adapter = new ChargeItemAdapter(mContext, mChargeChooseInfo,chargeInfos);
                vChargeChoose.setAdapter(adapter);
                break;
            case ID_CHARGE:
                // The code expects reqObject to be the pay type: 1 passes the raw response JSON to
                // wxPay, and 2 passes the returned link string to zfbPay.
                int type = (int) reqObject;
                switch (type) {
                    case 1:
                        // A JSON parse error is only logged, so no payment is started.
                        try {
                            LogicGlobal.getInstance(mContext).wxPay(new JSONObject(resContent));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;
                    case 2:
                        String href = HttpResult.getResults(result);
                        Log.i(TAG, href);
                        LogicGlobal.getInstance(mContext).zfbPay(href,TalkChargeActivity.this);

                        break;
                }
                break;
            // Writes the fresh credit to the screen and to the stored user info, saves it with
            // updateUserInfo, and sets RESULT_OK for the screen that started this one.
            case ID_MONEY_LIST:
                //更新余额
                mMoneyInfo = HttpResult.getResults(result);
                vMoney.setText(getString(R.string.a_talk_charge_money, mMoneyInfo.getCredit()));
                mApp.getUserInfo().setCredit(mMoneyInfo.getCredit());
                mApp.updateUserInfo();
                setResult(RESULT_OK);
                break;
        }
    }

    @Override
    public void handleEvent(int event, Object[] args) {
        super.handleEvent(event, args);
        switch (event) {
            // Refetches both the balance and the package list; the package reply rebuilds the rows
            // and the adapter.
            case IdConfig.EVENT_UPDATE_CHARGE:
                LogicUser.getMoney(ID_MONEY_LIST, 1, getHttpHelper());
                LogicUser.getChargeInfo(ID_CHARGE_LIST, getHttpHelper());
                break;
        }
    }

    /**
     * Chooses the pay type from the radio buttons, checking vWeChat (1) before vZhifu (2); with
     * neither checked it only shows a toast and sends nothing. Example: vWeChat unchecked and
     * vZhifu checked sends charge(ID_CHARGE, id, 2).
     */
    public void handleChargeInfo(ChargeInfo chargeInfo) {
        if (vWeChat.isChecked()) {
            LogicUser.charge(ID_CHARGE, chargeInfo.getId(), 1, getHttpHelper());
            return;
        }
        if (vZhifu.isChecked()) {
            LogicUser.charge(ID_CHARGE, chargeInfo.getId(), 2, getHttpHelper());
            return;
        }
        DisplayToast("还没有选择支付方式");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Inner class so its rows can call the activity's handleChargeInfo; it reads mChargeChooseInfo
     * for the text and mList for the package to pay, both at the same position.
     */
    public class ChargeItemAdapter extends AdapterRecyclerView {

        private List<ChargeChooseInfo> mChargeChooseInfo;
        private List<ChargeInfo> mList;

        public ChargeItemAdapter(Context context, List<ChargeChooseInfo> mChargeChooseInfo,List<ChargeInfo> lists) {
            super(context);
            this.mChargeChooseInfo = mChargeChooseInfo;
            mList=lists;
        }


        @Override
        protected void setData(View view, int position) {

            TextView left = view.findViewById(R.id.charge_item_left_num);
            TextView des = view.findViewById(R.id.charge_item_des);
            TextView right = view.findViewById(R.id.charge_item_right_num);
            RelativeLayout basel=view.findViewById(R.id.root);
            View base=view.findViewById(R.id.charge_base);
            // Both the charge_base view and the root layout forward taps to the package at this
            // position.
            base.setOnClickListener(v -> {
                handleChargeInfo(mList.get(position));
            });
            basel.setOnClickListener(v -> {
                handleChargeInfo(mList.get(position));
            });
            // Left shows the credit amount followed by the charge_money_des string, e.g. price 100
            // gives "100" plus that suffix; right shows the pay amount after ￥.
            left.setText(mChargeChooseInfo.get(position).getPrice()+mContext.getResources().getString(R.string.charge_money_des));
            des.setText(mChargeChooseInfo.get(position).getDes());
            right.setText("￥"+mChargeChooseInfo.get(position).getLast_price());
        }

        @Override
        protected ItemRecyclerView createView(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so layout params declared on the row's XML root are not
            // applied.
            View rootView = TalkChargeActivity.this.mContext.getLayoutInflater().inflate(R.layout.charge_item, null);
            ItemRecyclerView item = new ItemRecyclerView(rootView);
            return item;
        }

        @Override
        public int getItemCount() {
            // Item count follows the display list, so mList must be at least as long for clicks to
            // resolve a package.
            return mChargeChooseInfo.size();
        }

        /**
         * Replaces only the display list; any new list must stay index-aligned with mList, since
         * setData reads both by position.
         */
        public void setmChargeChooseInfo(List<ChargeChooseInfo> mChargeChooseInfo) {
            this.mChargeChooseInfo = mChargeChooseInfo;
        }
    }


}
