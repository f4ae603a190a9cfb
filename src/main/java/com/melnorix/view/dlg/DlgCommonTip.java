/*
 * Builds a two-button confirmation dialog from caller-supplied title, content and button texts,
 * optionally with a picture given either as a URL or as a drawable resource. The constructors only
 * store these values, and initThis later copies them into the views bound by the base class. Each
 * button click reports its view id to mCallback and then closes the dialog.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.melnorix.R;
import com.melnorix.base.BaseDialog;

import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.StringUtils;
import lib.frame.view.widget.WgShapeImageView;

public class DlgCommonTip extends BaseDialog implements View.OnClickListener {
    @BindView(id = R.id.tv_title, click = true)
    private TextView vTitle;
    @BindView(id = R.id.tv_lg_content, click = true)
    private TextView vContent;
    @BindView(id = R.id.ll_v_cancel, click = true)
    private LinearLayout cancel;
    @BindView(R.id.tv_cancel)
    private TextView vCancel;
    @BindView(click = true, id = R.id.ll_v_confirm)
    private LinearLayout confirm;
    @BindView(R.id.tv_confirm)
    private TextView vConfirm;
    @BindView(R.id.root)
    private QMUIFrameLayout root;
    @BindView(R.id.wg_pic)
    private WgShapeImageView wgPic;
    @BindView(R.id.line)
    private View line;

    /**
     * Values captured by the constructors and applied in initThis; mPic is set only by the
     * constructor that takes a URL.
     */
    private String mTitle, mContent, mCancel, mConfirm,mPic;

    public DlgCommonTip(Context context, String title, String content, String cancel, String confirm) {
        super(context);
        this.mTitle = title;
        this.mContent = content;
        this.mCancel = cancel;
        this.mConfirm = confirm;
    }

    public DlgCommonTip(Context context, String title, String content, String cancel, String confirm,String mPic) {
        super(context);
        this.mTitle = title;
        this.mContent = content;
        this.mCancel = cancel;
        this.mConfirm = confirm;
        this.mPic = mPic;
    }

    /**
     * Drawable resource id for the picture; 0, the default when a constructor doesn't take it,
     * means no resource image.
     */
    private int res;
    public DlgCommonTip(Context context, String title, String content, String cancel, String confirm,int res) {
        super(context);
        this.mTitle = title;
        this.mContent = content;
        this.mCancel = cancel;
        this.mConfirm = confirm;
        this.res = res;
    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_common_tip;
    }

    @Override
    protected void initThis() {
        super.initThis();
        vCancel.setText(mCancel);
        vConfirm.setText(mConfirm);
        vContent.setText(mContent);
        vTitle.setText(mTitle);
        root.setRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.new_10px));
        // The picture and the line beside it are made visible only for a non-empty URL; otherwise
        // they keep the visibility given by the layout.
        if (!StringUtils.isEmpty(mPic)){
            line.setVisibility(View.VISIBLE);
            wgPic.setVisibility(View.VISIBLE);
            wgPic.setUrl(mPic);
        }

        // A resource image is shown plain, with no border, a transparent background, shape type 0
        // and scaled to fit, so the drawable is not cropped into a shape.
        if (res != 0){
            line.setVisibility(View.VISIBLE);
            wgPic.setVisibility(View.VISIBLE);
            wgPic.setBorderColor(mContext.getResources().getColor(R.color.transparent));
            wgPic.setBorderWidth(0);
            wgPic.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            wgPic.setShapeType(0);
            wgPic.setScaleType(ImageView.ScaleType.FIT_CENTER);
            wgPic.setImageResource(res);
        }
    }

    @OnClick({R.id.ll_v_confirm, R.id.ll_v_cancel})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The callback gets the clicked id before dismiss runs, so it sees either ll_v_confirm or
        // ll_v_cancel; both buttons close the dialog the same way.
        if (mCallback != null) mCallback.callback(v.getId());
        switch (v.getId()) {
            case R.id.ll_v_confirm:
                dismiss();
                break;
            case R.id.ll_v_cancel:
                dismiss();
                break;
        }
    }
}
