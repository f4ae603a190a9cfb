/*
 * Row for one charge option: setChargeinfo fills the credit and price labels through format string
 * resources, shows the extra info line only when it has text, and attaches the caller's click
 * listener to the price label.
 */
package com.melnorix.view.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseView;
import com.melnorix.bean.ChargeInfo;

import lib.frame.module.ui.BindView;

public class ItemCharge extends BaseView {
    @BindView(id = R.id.item_charge_num)
    private TextView vNum;
    @BindView(id = R.id.item_charge_money)
    private TextView vMoney;
    @BindView(id = R.id.item_charge_info)
    private TextView vInfo;

    public ItemCharge(Context context) {
        super(context);
    }

    public ItemCharge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemCharge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initThis() {

        super.initThis();
    }

    public void setChargeinfo(ChargeInfo chargeinfo,OnClickListener listener){
        // getCredit() and getPay() fill the format arguments of the item_charge_num and
        // item_charge_money strings.
        vNum.setText(getString(R.string.item_charge_num,chargeinfo.getCredit()));
        vMoney.setText(getString(R.string.item_charge_money,chargeinfo.getPay()));
        if (TextUtils.isEmpty(chargeinfo.getInfo())){
            // Null or empty info hides the line; setting VISIBLE in the other branch brings back a
            // line hidden by an earlier call on the same row.
            vInfo.setVisibility(GONE);
        }else {
            vInfo.setVisibility(VISIBLE);
            vInfo.setText(chargeinfo.getInfo());
        }
        // Only the price label takes clicks, so taps elsewhere on the row do not reach the
        // listener.
        vMoney.setOnClickListener(listener);

    }

    @Override
    protected int getLayout() {
        return R.layout.item_charge;
    }


}
