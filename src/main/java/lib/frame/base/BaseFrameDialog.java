package lib.frame.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import lib.frame.module.ui.AnnotateUtil;

/**
 * Dialog base of the frame. On first show it runs initBase, inflates getLayout() as content
 * (no title, transparent window background), injects @BindView fields and calls initThis, so
 * values a subclass stores after its constructor are in place by then. Results go to the
 * {@link DlgCallback} set by the caller.
 */
public abstract class BaseFrameDialog extends Dialog {

    protected Context mContext;

    protected View rootView;

    protected DlgCallback mCallback;

    public BaseFrameDialog(Context context) {
        super(context);
        mContext = context;
    }

    public BaseFrameDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected BaseFrameDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initBase();
        rootView = LayoutInflater.from(getContext()).inflate(getLayout(), null);
        setContentView(rootView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            initWindow(window);
        }
        AnnotateUtil.initBindView(this, rootView);
        initThis();
    }

    /** Sizes the window once the content is set; the default keeps the content's size. */
    protected void initWindow(Window window) {
    }

    /** Runs before the layout is inflated. */
    protected void initBase() {
    }

    /** Runs once the views are bound. */
    protected void initThis() {
    }

    protected abstract int getLayout();

    public void setCallback(DlgCallback callback) {
        mCallback = callback;
    }

    /** Receives what the user chose in a dialog: usually the clicked view id, plus data. */
    public interface DlgCallback {
        void callback(int id, Object... objects);
    }
}
