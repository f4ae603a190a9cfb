/*
 * Shows a dialog for entering a video price. The four-argument constructor stores a title, a tip
 * and a default price, and initThis copies them into the views. Both buttons report their view id
 * to mCallback, and getPrice reads the typed value for the caller.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.melnorix.R;
import com.melnorix.base.BaseDialog;

import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.StringUtils;

public class DlgSetVideoPrice extends BaseDialog {
    @BindView(R.id.root)
    private QMUIFrameLayout fmRoot;

    @BindView(R.id.textView3)
    private TextView tvSubInfo;

    @BindView(R.id.sub_room_tip)
    private TextView tvSubTip;

    @BindView(id=R.id.et_set_price,click=true)
    private EditText etPrice;

    private String subInfo;
    private String subTip;
    private int defaultPrice;

    public DlgSetVideoPrice(Context context) {
        super(context);
    }

    public DlgSetVideoPrice(Context context,String title,String info,int defPrice) {
        super(context);
        // The title fills tvSubInfo, and the info text fills tvSubTip.
        this.subInfo = title;
        this.subTip = info;
        this.defaultPrice = defPrice;
    }

    @Override
    protected void initThis() {
        super.initThis();
        fmRoot.setRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.new_10px));
        // The tip view is made visible only when tip text was given.
        if(!StringUtils.isEmpty(this.subTip)){
            tvSubTip.setVisibility(View.VISIBLE);
            tvSubTip.setText(this.subTip);
        }
        if(!StringUtils.isEmpty(this.subInfo)){
            tvSubInfo.setText(this.subInfo);
        }

        // Only a positive default price is filled in; zero or a negative value leaves the field
        // empty.
        if(defaultPrice>0){
            etPrice.setText(""+defaultPrice);
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_set_video_price;
    }

    @Override
    @OnClick({R.id.ll_v_cancle,R.id.ll_v_confirm})
    public void onClick(View v) {
        super.onClick(v);
        // Both buttons reach the callback, but only cancel also closes the dialog here, so closing
        // after confirm is left to the callback.
        if(mCallback!=null){
            mCallback.callback(v.getId());
        }
        if(v.getId()==R.id.ll_v_cancle){
            dismiss();
        }
    }

    /**
     * Returns -1 for empty or all-space input. Other text goes to Integer.parseInt, which throws
     * NumberFormatException when the text is not a whole number. Input " 120 " gives 120.
     */
    public int getPrice(){
        String txt = etPrice.getText().toString().trim();
        if(StringUtils.isEmpty(txt)){
            return -1;
        }
        return Integer.parseInt(txt);
    }

    @Override
    public void dismiss() {
        // Hides the soft keyboard from a focused text view before the dialog closes.
        View view = DlgSetVideoPrice.this.getCurrentFocus();
        if(view instanceof TextView){
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }
}
