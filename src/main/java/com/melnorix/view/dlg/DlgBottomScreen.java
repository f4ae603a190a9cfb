/*
 * A QMUI popup that sets its content from a fixed layout whenever the window size changes, and
 * returns no position point from onShowBegin.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import com.qmuiteam.qmui.widget.popup.QMUIBasePopup;
import com.melnorix.R;

public class DlgBottomScreen  extends QMUIBasePopup {
    public DlgBottomScreen(Context context) {
        super(context);
    }

    @Override
    protected void onWindowSizeChange() {
        setContentView(R.layout.a_talk_botttom_screen);
    }

    @Override
    protected Point onShowBegin(View parent, View attachedView) {
        return null;
    }
}
