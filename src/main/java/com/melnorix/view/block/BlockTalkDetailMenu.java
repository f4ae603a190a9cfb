/*
 * Menu view with report and black text views whose clicks are passed to a listener set from
 * outside. onClick runs the base class handling first, then calls the listener given to
 * setClickListener with the tapped view, so the caller tells the options apart by view id. Without
 * a listener, only the base handling runs.
 */
package com.melnorix.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseView;

import lib.frame.module.ui.BindView;

public class BlockTalkDetailMenu extends BaseView {

    /**
     * Bound with click enabled.
     */
    @BindView(id = R.id.block_talk_detail_report,click = true)
    private TextView vReport;
    @BindView(id = R.id.block_talk_detail_black, click = true)
    private TextView vBlack;

    private OnClickListener listener;

    public BlockTalkDetailMenu(Context context) {
        super(context);
    }

    public BlockTalkDetailMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockTalkDetailMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_talk_detail_menu;
    }

    @Override
    protected void initThis() {
        super.initThis();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The listener is optional; when it is null, taps have no effect beyond the base handling.
        if (listener != null) {
            listener.onClick(v);
        }
    }

    public void setClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
