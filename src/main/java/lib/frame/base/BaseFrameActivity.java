package lib.frame.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import lib.frame.bean.EventBase;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.AnnotateUtil;

/**
 * Activity base of the frame. onCreate runs the page life cycle: initBase, reBuildePage (only
 * when restoring), setRootView (subclasses set rootViewId there), content view and @BindView
 * injection, handleObject with the start extras, initView, initData, initListener, loadData and
 * onPageInit. It also receives EventBus events as handleEvent, is the callback of its HTTP helper,
 * and offers toasts, a progress dialog, page starts and fragment switching.
 */
public class BaseFrameActivity extends AppCompatActivity implements View.OnClickListener, HttpHelper.OnHttpCallBack {

    protected final String TAG = getClass().getSimpleName();

    protected BaseFrameActivity mContext;

    /** Layout of the page, set by subclasses in {@link #setRootView()}. */
    protected int rootViewId;

    /** The inflated page layout. */
    protected View rootView;

    protected HttpHelper mAsyncHttpHelper;

    /** Modal progress dialog shown by {@link #showProcessBar()}. */
    protected Dialog mDlgProcessBar;

    private static final String TAG_STATUS_TINT = "status_tint";

    /** The fragment shown by addFm/goToFm. */
    private Fragment mCurFm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mDlgProcessBar = createProcessBar();
        initBase();
        if (savedInstanceState != null) {
            reBuildePage(savedInstanceState);
        }
        setRootView();
        rootView = createRootView(rootViewId);
        if (rootView != null) {
            setContentView(rootView);
            AnnotateUtil.initBindView(this);
        }
        Intent intent = getIntent();
        handleObject(intent.getStringExtra(AppBase.EXTRA_KEY), (Object[]) intent.getSerializableExtra(AppBase.EXTRA_VALUES));
        initView();
        initData();
        initListener();
        loadData();
        onPageInit();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mDlgProcessBar.isShowing()) {
            mDlgProcessBar.dismiss();
        }
        super.onDestroy();
    }

    /** Inflates the page layout; 0 means the page has none. */
    protected View createRootView(int layoutId) {
        return layoutId == 0 ? null : LayoutInflater.from(this).inflate(layoutId, null);
    }

    private Dialog createProcessBar() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout holder = new FrameLayout(this);
        ProgressBar bar = new ProgressBar(this);
        holder.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog.setContentView(holder);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    protected void initBase() {
    }

    /** Restores page state after the system recreated the activity. */
    protected void reBuildePage(Bundle savedInstanceState) {
    }

    protected void setRootView() {
    }

    /**
     * Receives the tag and arguments this page was started with (both null when it was started
     * without them). Runs after the views are bound and before initView.
     */
    public void handleObject(String tag, Object... objects) {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void loadData() {
    }

    /** Last step of onCreate, after loadData. */
    protected void onPageInit() {
    }

    /** Receives an EventBus event posted as {@link EventBase}. */
    public void handleEvent(int eventId, Object[] objects) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBase(EventBase event) {
        handleEvent(event.getId(), event.getObjects());
    }

    @Override
    public void onClick(View v) {
    }

    /** The page's HTTP helper, created on first use with this page as its callback. */
    public HttpHelper getHttpHelper() {
        if (mAsyncHttpHelper == null) {
            mAsyncHttpHelper = ((AppBase) getApplicationContext()).createHttpHelper(mContext);
            mAsyncHttpHelper.setOnHttpCallBack(this);
        }
        return mAsyncHttpHelper;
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

    public void DisplayToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void DisplayToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showProcessBar() {
        if (!isFinishing() && !mDlgProcessBar.isShowing()) {
            mDlgProcessBar.show();
        }
    }

    public void dismissProcessBar() {
        if (mDlgProcessBar.isShowing()) {
            mDlgProcessBar.dismiss();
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
        startActivity(AppBase.createIntent(this, cls, key, values));
    }

    /** Starts cls for a result delivered to onActivityResult with requestCode. */
    public void goToActivity(Class<?> cls, String key, Object[] values, int requestCode) {
        startActivityForResult(AppBase.createIntent(this, cls, key, values), requestCode);
    }

    public void finishPage() {
        finish();
    }

    /** Adds fm into the container and makes it the shown fragment. */
    public void addFm(int containerId, Fragment fm) {
        getSupportFragmentManager().beginTransaction().add(containerId, fm).commitAllowingStateLoss();
        mCurFm = fm;
    }

    public void goToFm(int containerId, Fragment fm) {
        goToFm(containerId, fm, false);
    }

    /**
     * Hides the shown fragment and shows fm in the container, adding it on first use. isBack
     * slides the new one in from the left, otherwise it fades in.
     */
    public void goToFm(int containerId, Fragment fm, boolean isBack) {
        if (fm == mCurFm) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(isBack ? android.R.anim.slide_in_left : android.R.anim.fade_in, android.R.anim.fade_out);
        if (mCurFm != null) {
            ft.hide(mCurFm);
        }
        if (fm.isAdded()) {
            ft.show(fm);
        } else {
            ft.add(containerId, fm);
        }
        ft.commitAllowingStateLoss();
        mCurFm = fm;
    }

    public void HideKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public View $(int id) {
        return findViewById(id);
    }

    /** Lays the page under a translucent status bar. */
    protected void setTranslucentStatus() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Lays the page under a translucent status bar and paints the status bar area with the given
     * drawable or color resource, through a view of status bar height on top of the decor view.
     */
    protected void setTranslucentStatus(int res) {
        // Subclasses' setTranslucentStatus() call this one, so it sets the flag itself.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        View tint = decor.findViewWithTag(TAG_STATUS_TINT);
        if (tint == null) {
            tint = new View(this);
            tint.setTag(TAG_STATUS_TINT);
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
            decor.addView(tint, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        }
        tint.setBackgroundResource(res);
    }

    /** Draws the page under a fully transparent status bar. */
    protected void setStatusBarFullTransparent() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Paints the status bar with the given color. */
    protected void setStatuBarColor(int color) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Lays the page under a translucent navigation bar. */
    protected void setTranslucentNavigation() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    /** Switches the status bar icons to dark (dark true) or light on the given activity. */
    public void setStatusColor(AppCompatActivity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
