/*
 * A transaction row whose four views are injected by id through BindView annotations.
 * setChargeInfo fills in the description, the formatted creation time and the signed amount.
 */
package com.melnorix.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseView;
import com.melnorix.bean.CostInfo;

import java.util.Date;

import lib.frame.module.ui.BindView;
import lib.frame.utils.DateUtil;

public class ItemMoney extends BaseView {

    @BindView(id = R.id.item_money_type)
    private TextView vType;
    @BindView(id = R.id.item_money_time)
    private TextView vTime;
    @BindView(id = R.id.item_money_num)
    private TextView vNum;
    @BindView(id = R.id.item_money_bg, click = true)
    private RelativeLayout vBg;

    public ItemMoney(Context context) {
        super(context);
    }

    public ItemMoney(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemMoney(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initThis() {
        super.initThis();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    public void setChargeInfo(CostInfo costInfo) {
        vType.setText(costInfo.getInfo());
        // getCreatetime is treated as milliseconds since the epoch, the unit Date expects.
        vTime.setText(DateUtil.date2Str(new Date(costInfo.getCreatetime())));
        // Type 1 gets a plus sign and every other type gets a minus. A credit of 30 shows "+30"
        // for type 1 and "-30" for type 2.
        vNum.setText(String.format(costInfo.getType() == 1 ? "+%d" : "-%d", costInfo.getCredit()));
    }

    @Override
    protected int getLayout() {
        return R.layout.item_money;
    }
}
