package lib.frame.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lib.frame.adapter.AdapterBaseList;
import lib.frame.module.http.HttpHelper;
import lib.frame.view.recyclerView.WgList;

/**
 * Fragment whose whole page is one paging {@link WgList}. Subclasses give the adapter, the page
 * request (loadData(page, httpHelper)) and how a response becomes list items. A lazy fragment
 * (the default) loads its first page when it first comes on screen, otherwise on creation.
 */
public abstract class BaseListFragment<T> extends BaseFrameFragment {

    protected WgList<T> vList;

    private boolean isLoaded;

    @Override
    protected View createRootView(LayoutInflater inflater, ViewGroup container) {
        vList = createList();
        return vList;
    }

    /** The list widget of the page. */
    protected WgList<T> createList() {
        return new WgList<T>(mContext);
    }

    @Override
    protected void initData() {
        super.initData();
        vList.setAdapter(setAdapter());
        initList(vList);
    }

    @Override
    protected void initListener() {
        super.initListener();
        vList.setLoadDataListener((httpHelper, page) -> loadData(page, httpHelper));
        vList.setHandleDataListener(setOnHandleDataListener());
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (!isLazy()) {
            loadFirstPage();
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (isLazy() && getUserVisibleHint()) {
            loadFirstPage();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && !isHidden()) {
            resume();
        }
    }

    private void loadFirstPage() {
        if (!isLoaded && vList != null) {
            isLoaded = true;
            vList.loadData();
        }
    }

    /** True to wait with the first page until the fragment is shown. */
    protected boolean isLazy() {
        return true;
    }

    /** Adjusts the list (columns, paging, dividers, empty view); the default does nothing. */
    protected void initList(WgList<T> list) {
    }

    /** Requests one page; the answer goes back to the list. */
    protected abstract void loadData(int page, HttpHelper httpHelper);

    protected abstract AdapterBaseList<T> setAdapter();

    /** Turns a page response into list items; null leaves it to the list. */
    protected WgList.OnHandleDataListener<T> setOnHandleDataListener() {
        return null;
    }
}
