/*
 * A top-up dialog that loads a list of charge packages, shows them in a selectable grid and lets
 * the user pick WeChat or Alipay. loadData requests the package list, and the reply fills mList
 * and a matching display list for the adapter. The charge button reads the adapter's selected
 * position and sends a charge request with a payment type of 1 (WeChat) or 2 (Alipay). The reply
 * to that request is routed by type to LogicGlobal's wxPay or zfbPay, and zfbPay also receives the
 * activity kept by the constructors.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.base.BaseDialog;
import com.melnorix.bean.ChargeChooseInfo;
import com.melnorix.bean.ChargeInfo;
import com.melnorix.logic.LogicGlobal;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.activity.chat.ChatRtmActivity;
import com.melnorix.page.activity.talk.TalkCallActivitys;
import com.melnorix.page.activity.talk.TalkDetailActivity;
import com.melnorix.page.activity.talk.TalkDetailsActivity;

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

public class DlgOneCharge extends BaseDialog {

    private List<ChargeInfo> mList;
    private List<ChargeChooseInfo> mChargeChooseInfo;
    @BindView(click = true, id = R.id.one_charge_btn)
    private Button vCharge;
    @BindView(click = true, id = R.id.zfb_charge)
    private LinearLayout vLinearLayoutZfbCharge;
    @BindView(click = true, id = R.id.wx_charge)
    private LinearLayout vLinearLayoutWxCharge;

    private RecyclerView vRecyclerView;
    private oneChargeApater mAdapter;
    private static final int ID_CHARGE_LIST = 1;
    private static final int ID_CHARGE = 2;

    /**
     * Passed to zfbPay when the Alipay reply arrives. The constructors taking only a context and
     * theme or cancel options leave it null.
     */
    private BaseActivity baseActivity;


    public DlgOneCharge(TalkDetailActivity talkDetailActivity, Context context) {
        super(context);

        baseActivity = talkDetailActivity;


    }

    public DlgOneCharge(TalkDetailsActivity talkDetailActivity, Context context) {
        super(context);
        baseActivity = talkDetailActivity;
    }

    public DlgOneCharge(TalkCallActivitys talkDetailActivity, Context context) {
        super(context);
        baseActivity = talkDetailActivity;
    }

    public DlgOneCharge(BaseActivity talkDetailActivity, Context context) {
        super(context);
        baseActivity = talkDetailActivity;
    }

    public DlgOneCharge(ChatRtmActivity chatActivity, Context context) {
        super(context);
        baseActivity = chatActivity;
    }


    protected DlgOneCharge(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public DlgOneCharge(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void initThis() {
        super.initThis();
        // WeChat starts selected. The user-info checks below can override this.
        vLinearLayoutWxCharge.setSelected(true);
        vRecyclerView = (RecyclerView) findViewById(R.id.dlg_charge_choose_item);

        vRecyclerView.initList(2);
        vRecyclerView.setGridSpace(mContext.getResources().getDimensionPixelOffset(R.dimen.new_20px), false);
        ((ImageView) findViewById(R.id.one_charge_cancel_button)).setOnClickListener(v -> {
            dismiss();
        });
        // A flag of 0 shows an option and 1 hides and deselects it, and the WeChat checks run
        // after the Alipay ones. With both flags 0, WeChat ends selected. With Alipay 0 and WeChat
        // 1, only Alipay shows and is selected. With both flags 1, nothing is selected and
        // handleChargeInfo shows its toast.
        if (mApp.getUserInfo().getZfbpay() == 0) {
            vLinearLayoutZfbCharge.setSelected(true);
            vLinearLayoutWxCharge.setSelected(false);
            vLinearLayoutZfbCharge.setVisibility(View.VISIBLE);

        }
        if (mApp.getUserInfo().getWxpay() == 0) {
            vLinearLayoutWxCharge.setVisibility(View.VISIBLE);
            vLinearLayoutWxCharge.setSelected(true);
            vLinearLayoutZfbCharge.setSelected(false);

        }
        if (mApp.getUserInfo().getZfbpay() == 1) {
            vLinearLayoutZfbCharge.setSelected(false);
            vLinearLayoutZfbCharge.setVisibility(View.GONE);
        }
        if (mApp.getUserInfo().getWxpay() == 1) {
            vLinearLayoutWxCharge.setVisibility(View.GONE);
            vLinearLayoutWxCharge.setSelected(false);
        }



    }
    @Override
    protected void loadData() {
        super.loadData();
        // The reply arrives in onHttpCallBack under ID_CHARGE_LIST. Until it does, mAdapter stays
        // null.
        LogicUser.getChargeInfo(ID_CHARGE_LIST, getHttpHelper());
    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_one_charge;
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.one_charge_btn:
                // The adapter's selected position is used as the index into mList. One charge
                // request is sent for it, and nothing is sent before the list has loaded.
                if (mAdapter != null && mAdapter.isSelectPosition >= 0) {
                    handleChargeInfo(mList.get(mAdapter.isSelectPosition));
                }
                break;
            case R.id.wx_charge:
                // The two payment options act as a radio pair: selecting one always clears the
                // other.
                if (vLinearLayoutZfbCharge.isSelected()) {
                    vLinearLayoutZfbCharge.setSelected(false);
                }
                vLinearLayoutWxCharge.setSelected(true);
                break;
            case R.id.zfb_charge:
                if (vLinearLayoutWxCharge.isSelected()) {
                    vLinearLayoutWxCharge.setSelected(false);
                }
                vLinearLayoutZfbCharge.setSelected(true);
                break;
        }


    }


    /**
     * WeChat is checked first, so if both options were somehow selected, type 1 is sent.
     */
    public void handleChargeInfo(ChargeInfo info) {

        if (vLinearLayoutWxCharge.isSelected()) {
            LogicUser.charge(ID_CHARGE, info.getId(), 1, getHttpHelper());
        } else if (vLinearLayoutZfbCharge.isSelected()) {
            LogicUser.charge(ID_CHARGE, info.getId(), 2, getHttpHelper());
        } else {


            DisplayToast("还没有选择支付方式");

        }


    }


    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        switch (reqId) {
            case ID_CHARGE_LIST:
                mList = (List<ChargeInfo>) HttpResult.getResults(httpResult);
                mChargeChooseInfo = new ArrayList<>();

                // Display items are built in the same order as mList, so an adapter position
                // indexes both lists.
                for (ChargeInfo info : mList) {
                    ChargeChooseInfo chargeChooseInfo = new ChargeChooseInfo();
                    chargeChooseInfo.setDes(info.getInfo());
                    chargeChooseInfo.setPrice(info.getCredit());
                    chargeChooseInfo.setLast_price(info.getPay());
                    mChargeChooseInfo.add(chargeChooseInfo);
                }


                mAdapter = new oneChargeApater(mContext, mChargeChooseInfo);
                vRecyclerView.setAdapter(mAdapter);
                break;
            case ID_CHARGE:
                // The cases 1 and 2 match the payment types sent by handleChargeInfo. WeChat
                // parses resContent as JSON, while Alipay takes the result string as it is.
                switch ((int) reqObject) {
                    case 1:
                        try {
                            JSONObject jsonObject = new JSONObject(resContent);
                            LogicGlobal.getInstance(mContext).wxPay(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;
                    case 2:
                        //              返回的支付宝需要所用的参数
                        String result = (String) HttpResult.getResults(httpResult);
                        Log.i(TAG, result);
                        LogicGlobal.getInstance(mContext).zfbPay(result, baseActivity);
                        break;

                }

                break;


        }
    }

    public class oneChargeApater extends AdapterRecyclerView {
        /**
         * Starts at 0, so the first package is preselected once the list loads. -1 means nothing
         * is selected.
         */
        private int isSelectPosition = 0;
        private List<ChargeChooseInfo> chargeChooseInfos;


        public oneChargeApater(Context context, List<ChargeChooseInfo> list) {
            super(context);
            chargeChooseInfos = list;
        }

        @Override
        protected void setData(View itemView, int position) {

            TextView left_price = (TextView) itemView.findViewById(R.id.charge_item_left_num);
            TextView des_price = (TextView) itemView.findViewById(R.id.charge_item_des);
            TextView right_price = (TextView) itemView.findViewById(R.id.charge_item_right_num);
            View view = itemView.findViewById(R.id.lt_base);

            // Rebinding restores the highlight from isSelectPosition, since item views are reused
            // as the list scrolls.
            view.setSelected(position == isSelectPosition);
            // Clears every other visible child, then toggles this item.
            // Tapping the selected item again leaves nothing selected, so the charge button sends
            // nothing.
            view.setOnClickListener((view1 -> {

                RecyclerView recyclerView = (RecyclerView) itemView.getParent();
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View child = recyclerView.getChildAt(i).findViewById(R.id.lt_base);
                    if (child != null && child != view) {
                        child.setSelected(false);
                    }
                }
                view.setSelected(!view.isSelected());
                isSelectPosition = view.isSelected() ? position : -1;

            }));
            left_price.setText(chargeChooseInfos.get(position).getPrice() + "");
            des_price.setText(chargeChooseInfos.get(position).getDes());
            // Prices are shown as stored: credit on the left, and the pay amount with a "元" suffix
            // on the right.
            right_price.setText(chargeChooseInfos.get(position).getLast_price() + "元");

        }

        @Override
        protected ItemRecyclerView createView(ViewGroup parent, int viewType) {
            // Inflated without a parent, so layout params for the item come from the RecyclerView.
            View view = DlgOneCharge.this.getLayoutInflater().inflate(R.layout.one_charge_item, null);

            return new ItemRecyclerView(view);
        }

        @Override
        public int getItemCount() {
            return chargeChooseInfos.size();
        }
    }
}
