package lib.frame.view.item;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import lib.frame.base.AppBase;
import lib.frame.base.BaseFrameActivity;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.AnnotateUtil;

/**
 * Base of list items and blocks: a FrameLayout that inflates getLayout() into itself when built,
 * injects @BindView fields and calls initThis. A list adapter binds it with
 * {@link #setInfo(Object, int)}, which keeps the row's data (mInfo) and position (mCurPos) before
 * calling {@link #setInfo(Object)}. Clicks can be reported to the owner through
 * {@link ItemCallBack}; the item is the callback of its own HTTP helper.
 */
public abstract class ItemBase<T> extends FrameLayout implements View.OnClickListener, HttpHelper.OnHttpCallBack {

    protected Context mContext;

    /** The data shown by this item. */
    protected T mInfo;

    /** This item's position in its list. */
    protected int mCurPos;

    protected ItemCallBack mCallBack;

    private HttpHelper mHttpHelper;

    public ItemBase(Context context) {
        super(context);
        init(context);
    }

    public ItemBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        initBase();
        inflateView(getLayout());
        AnnotateUtil.initBindView(this, this);
        initThis();
    }

    /** Runs before the layout is inflated. */
    protected void initBase() {
    }

    /** Inflates the item's layout into itself. */
    protected void inflateView(int layoutId) {
        LayoutInflater.from(mContext).inflate(layoutId, this, true);
    }

    /** Runs once the views are bound. */
    protected void initThis() {
    }

    protected abstract int getLayout();

    /** Binds the row's data and position, then shows the data. */
    public void setInfo(T info, int position) {
        mInfo = info;
        mCurPos = position;
        setInfo(info);
    }

    /** Shows the data; the default only keeps it. */
    public void setInfo(T info) {
        mInfo = info;
    }

    public T getInfo() {
        return mInfo;
    }

    public int getCurPos() {
        return mCurPos;
    }

    public ItemBase<T> setCallBack(ItemCallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    @Override
    public void onClick(View v) {
    }

    /** The item's HTTP helper, created on first use with this item as its callback. */
    public HttpHelper getHttpHelper() {
        if (mHttpHelper == null) {
            mHttpHelper = ((AppBase) mContext.getApplicationContext()).createHttpHelper(mContext);
            mHttpHelper.setOnHttpCallBack(this);
        }
        return mHttpHelper;
    }

    @Override
    public <V> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<V> result) {
    }

    @Override
    public <V> void onHttpErrorCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<V> result) {
    }

    @Override
    public <V> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<V> result) {
    }

    public String getString(int resId) {
        return mContext.getString(resId);
    }

    public String getString(int resId, Object... args) {
        return mContext.getString(resId, args);
    }

    public void DisplayToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /** Shows the hosting page's progress dialog. */
    public void showProcessBar() {
        if (mContext instanceof BaseFrameActivity) {
            ((BaseFrameActivity) mContext).showProcessBar();
        }
    }

    public void dismissProcessBar() {
        if (mContext instanceof BaseFrameActivity) {
            ((BaseFrameActivity) mContext).dismissProcessBar();
        }
    }

    public void goToActivity(Class<?> cls) {
        goToActivity(cls, null, (Object[]) null);
    }

    /** Starts cls with the given arguments and no tag. */
    public void goToActivity(Class<?> cls, Object... values) {
        goToActivity(cls, null, values);
    }

    public void goToActivity(Class<?> cls, String key, Object... values) {
        mContext.startActivity(AppBase.createIntent(mContext, cls, key, values));
    }

    /** Starts cls for a result delivered to the hosting activity. */
    public void goToActivity(Class<?> cls, String key, Object[] values, int requestCode) {
        ((Activity) mContext).startActivityForResult(AppBase.createIntent(mContext, cls, key, values), requestCode);
    }

    /** Tells the owner of an item what happened in it: usually the clicked view id. */
    public interface ItemCallBack {
        void callback(int id, int position, Object... objects);
    }
}
