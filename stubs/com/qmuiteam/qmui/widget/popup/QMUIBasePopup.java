// Stand-in (shadow) for the QMUI 1.x com.qmuiteam.qmui.widget.popup.QMUIBasePopup, written from
// the app's one subclass. QMUI 2.0.1 serves a class of the same name without setContentView(int)
// or the onShowBegin/onWindowSizeChange hooks; this source replaces it. The app uses no other
// class of QMUI's popup package, the only users of the served one.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Popup window base: holds a PopupWindow whose content the subclass sets with setContentView.
 * Subclasses supply onWindowSizeChange (set or adjust the content for the current window size)
 * and onShowBegin (where to show relative to the attached view; null for the default spot).
 */
public abstract class QMUIBasePopup {

    private final Context mContext;
    private final PopupWindow mWindow;

    public QMUIBasePopup(Context context) {
        mContext = context;
        mWindow = new PopupWindow(context);
        mWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);
    }

    /** Inflates the layout as the popup's content. */
    public void setContentView(int layoutResID) {
        View content = LayoutInflater.from(mContext).inflate(layoutResID, new FrameLayout(mContext), false);
        mWindow.setContentView(content);
    }

    /** Called when the window size changes, to set or adjust the content. */
    protected abstract void onWindowSizeChange();

    /** Where to show the popup, relative to the attached view; null for the default spot. */
    protected abstract Point onShowBegin(View parent, View attachedView);
}
