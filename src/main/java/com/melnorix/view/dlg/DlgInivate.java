/*
 * Shows a dialog with an image loaded from a given URL and a close button; tapping the image calls
 * the UpdateListener, and tapping close dismisses the dialog.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.view.View;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.melnorix.R;
import com.melnorix.base.BaseDialog;

import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.StringUtils;
import lib.frame.view.widget.WgShapeImageView;

public class DlgInivate extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.wgShapeImageView)
    private WgShapeImageView bg;
    @BindView(R.id.close)
    private QMUIAlphaImageButton close;
    private UpdateListener updateListener;
    private String url;

    public DlgInivate(Context context, UpdateListener updateListener, String url) {
        super(context);
        this.updateListener = updateListener;
        this.url = url;
    }


    @Override
    protected int getLayout() {
        return R.layout.dlg_inivate_money;
    }

    @Override
    protected void initThis() {
        super.initThis();
        // With an empty or null URL no image is loaded, and the view keeps whatever the layout
        // gives it.
        if (!StringUtils.isEmpty(url)){
            bg.setUrl(url);
        }
    }

    @OnClick({R.id.close,R.id.wgShapeImageView})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.wgShapeImageView:
                // A tap on the image only notifies the listener and leaves the dialog open.
                updateListener.update();
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }

    /**
     * Implemented by the caller to act on an image tap.
     */
    public interface UpdateListener {
        void update();
    }
}
