/*
 * Update prompt dialog that shows the version's content text and lets the user either close it or
 * hand the download address to the caller's UpdateListener. When the version type is above zero,
 * the cancel button is removed and commit is the only choice left.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.melnorix.R;
import com.melnorix.base.BaseDialog;
import com.melnorix.bean.VersionInfo;

import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

public class DlgUpdate extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.btn_cancel)
    private QMUIRoundButton cancel;
    @BindView(R.id.btn_commit)
    private QMUIRoundButton commit;
    @BindView(R.id.title)
    private TextView title;
    @BindView(R.id.frame)
    private QMUIFrameLayout frameLayout;

    private UpdateListener updateListener;
    private VersionInfo versionInfo;

    public DlgUpdate(@NonNull Context context, UpdateListener updateListener, VersionInfo versionInfo) {
        super(context);
        this.updateListener = updateListener;
        this.versionInfo = versionInfo;
    }

    @Override
    protected void initThis() {
        super.initThis();
        // Any type above zero hides cancel; zero or a negative type keeps both buttons.
        if (versionInfo.getType() > 0) {
            cancel.setVisibility(View.GONE);
        }
        // The content text goes into the title view, and it is the only text taken from the
        // version info.
        title.setText(versionInfo.getContent());
    }

    @OnClick({R.id.btn_cancel, R.id.btn_commit})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            // Commit passes the context and the URL to the listener without dismissing the dialog.
            case R.id.btn_commit:
                updateListener.update(getContext(), versionInfo.getUrl());
                break;
        }
    }

    @Override
    protected int getLayout() {

        return R.layout.dlg_update_app;
    }

    public interface UpdateListener {
        void update(Context context, String url);
    }

}
