package lib.frame.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Fragment base of the frame. onCreateView runs setRootView (subclasses set rootViewId
 * there), inflation with @BindView injection, initBase, initView, initData and initListener; loadData
 * follows in onActivityCreated. pause/resume tell a subclass when it leaves or comes back on
 * screen (hidden by goToFm or paused with its activity). Events arrive as handleEvent, HTTP
 * answers as the OnHttpCallBack methods.
 */
public class BaseFrameFragment extends Fragment implements View.OnClickListener, HttpHelper.OnHttpCallBack {

    protected final String TAG = getClass().getSimpleName();

    /** The hosting activity. */
    protected BaseFrameActivity mContext;

    /** Layout of the fragment, set by subclasses in {@link #setRootView()}. */
    protected int rootViewId;

    protected View rootView;

    protected HttpHelper mAsyncHttpHelper;

    /** The child fragment shown by addFm/goToFm. */
    private Fragment mCurFm;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = (BaseFrameActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setRootView();
        rootView = createRootView(inflater, container);
        AnnotateUtil.initBindView(this, rootView);
        // After binding: subclasses set up bound views here (VideoListFragment).
        initBase();
        initView();
        initData();
        initListener();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Inflates rootViewId into the container's layout params. */
    protected View createRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(rootViewId, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            pause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            pause();
        } else {
            resume();
        }
    }

    protected void initBase() {
    }

    protected void setRootView() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void loadData() {
    }

    /** Called when the fragment comes on screen. */
    public void resume() {
    }

    /** Called when the fragment leaves the screen. */
    public void pause() {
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

    /** The fragment's HTTP helper, created on first use with this fragment as its callback. */
    public HttpHelper getHttpHelper() {
        if (mAsyncHttpHelper == null) {
            mAsyncHttpHelper = ((AppBase) mContext.getApplicationContext()).createHttpHelper(mContext);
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
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProcessBar() {
        mContext.showProcessBar();
    }

    public void dismissProcessBar() {
        mContext.dismissProcessBar();
    }

    public void goToActivity(Class<?> cls) {
        goToActivity(cls, null, (Object[]) null);
    }

    /** Starts cls with the given arguments and no tag. */
    public void goToActivity(Class<?> cls, Object... values) {
        goToActivity(cls, null, values);
    }

    public void goToActivity(Class<?> cls, String key, Object... values) {
        startActivity(AppBase.createIntent(mContext, cls, key, values));
    }

    /** Adds fm as a child into the container and makes it the shown child. */
    public void addFm(int containerId, BaseFrameFragment fm) {
        getChildFragmentManager().beginTransaction().add(containerId, fm).commitAllowingStateLoss();
        mCurFm = fm;
    }

    public void goToFm(int containerId, BaseFrameFragment fm) {
        goToFm(containerId, fm, false);
    }

    /**
     * Hides the shown child and shows fm in the container, adding it on first use. isBack slides
     * the new one in from the left, otherwise it fades in.
     */
    public void goToFm(int containerId, BaseFrameFragment fm, boolean isBack) {
        if (fm == mCurFm) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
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
}
