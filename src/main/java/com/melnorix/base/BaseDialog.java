package com.melnorix.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import lib.frame.base.AppBase;
import lib.frame.base.BaseFrameDialog;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.http.HttpResult;

/**
 * Base of the app's dialogs: gives them the app, a click and HTTP callback, and a window sized by
 * width/height (set in initBase or getLayout; 0 keeps the content's size). loadData runs once the
 * dialog's views are ready.
 */
public abstract class BaseDialog extends BaseFrameDialog implements View.OnClickListener, HttpHelper.OnHttpCallBack {

    protected final String TAG = getClass().getSimpleName();

    protected App mApp;

    /** Window size in pixels; 0 means wrap the content. */
    protected int width, height;

    private HttpHelper mHttpHelper;

    public BaseDialog(Context context) {
        super(context);
        mApp = (App) context.getApplicationContext();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mApp = (App) context.getApplicationContext();
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mApp = (App) context.getApplicationContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
    }

    @Override
    protected void initWindow(Window window) {
        if (width > 0 || height > 0) {
            window.setLayout(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Requests the dialog's data; the default does nothing. */
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
    }

    public View $(int id) {
        return rootView.findViewById(id);
    }

    public void DisplayToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /** Starts cls with the given arguments. */
    public void goToActivity(Class<?> cls, Object... values) {
        mContext.startActivity(AppBase.createIntent(mContext, cls, null, values));
    }

    /** The dialog's HTTP helper, created on first use with this dialog as its callback. */
    public HttpHelper getHttpHelper() {
        if (mHttpHelper == null) {
            mHttpHelper = mApp.createHttpHelper(mContext);
            mHttpHelper.setOnHttpCallBack(this);
        }
        return mHttpHelper;
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> result) {
    }

    @Override
    public <T> void onHttpErrorCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> result) {
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> result) {
    }
}
