package lib.frame.view.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.view.Window;

import lib.frame.base.BaseFrameDialog;

/**
 * Dialog that covers the whole screen with a transparent window; its layout (setLayout()) draws
 * its own dimmed background and panel.
 */
public abstract class DlgFullBase extends BaseFrameDialog {

    public DlgFullBase(Context context) {
        super(context);
    }

    public DlgFullBase(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DlgFullBase(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void initWindow(Window window) {
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected final int getLayout() {
        return setLayout();
    }

    /** Layout of the dialog. */
    protected abstract int setLayout();
}
