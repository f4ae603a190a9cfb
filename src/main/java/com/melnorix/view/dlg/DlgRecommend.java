/*
 * A full-screen recommendation dialog built on a plain Dialog rather than the app's dialog base.
 * The constructor sizes the window to the display, wires the skip button to dismiss and sets up
 * the user list with its adapter. Callers then fill the list and message text through the setters
 * and call show().
 */
package com.melnorix.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.adapter.AdapterRecommend;
import com.melnorix.bean.UserInfo;
import com.melnorix.view.widget.WgList;

import java.util.List;

/**
 * 推荐弹窗
 */
public class DlgRecommend {

    private Dialog mDialog;
    private WgList<UserInfo> vList;
    private TextView vText;

    public DlgRecommend(Context context) {
        mDialog = new Dialog(context, R.style.AppFullTheme);
        mDialog.setContentView(R.layout.dlg_recommend);
        Window dlgWindow = mDialog.getWindow();
        // Without a window, setup stops here, and the list and text views are never looked up.
        if (dlgWindow == null) {
            return;
        }
        dlgWindow.setBackgroundDrawableResource(R.color.transparent);
        dlgWindow.setWindowAnimations(R.style.DlgMenu);
        Display display = dlgWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        Point point = new Point();
        // The window is sized to the full display, for example 1080 by 2340 pixels on a screen of
        // that size.
        display.getSize(point);
        params.height = point.y;
        params.width = point.x;
        mDialog.getWindow().setAttributes(params);

        dlgWindow.findViewById(R.id.dlg_recommend_skip).setOnClickListener(v -> {
            mDialog.dismiss();
        });

        vList = (WgList<UserInfo>) dlgWindow.findViewById(R.id.dlg_recommend_list);
        vText = (TextView) dlgWindow.findViewById(R.id.dlg_recommend_text);
        vList.initList(2);
        vList.setRefreshEnable(false);
        vList.getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        vList.setGridSpace(context.getResources().getDimensionPixelOffset(R.dimen.new_28px), false);
        vList.setAdapter(new AdapterRecommend(context));

    }

    public void setUserList(List<UserInfo> list) {
        // The list hands the users to its own data handling. This dialog keeps no copy.
        vList.handleData(list);
    }

    public void setText(String text) {
        vText.setText(text);
    }

    public void setOncancelListener(DialogInterface.OnDismissListener oncancelListener) {
        // Registered as a dismiss listener, so it also runs when the skip button closes the
        // dialog, not only on cancel.
        mDialog.setOnDismissListener(oncancelListener);
    }


    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
