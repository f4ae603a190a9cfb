/*
 * Generic base for full-screen list pages. It inflates the a_list layout, binds its action bar and
 * WgList, and takes the title and adapter from subclasses. The list pulls each page through
 * loadData(page, httpHelper), and the activity's own loadData starts the first load.
 */
package com.melnorix.base;

import com.melnorix.R;
import com.melnorix.view.widget.WgActionBar;
import com.melnorix.view.widget.WgList;

import lib.frame.adapter.AdapterBaseList;
import lib.frame.module.http.HttpHelper;

public abstract class BaseListActivity<T> extends BaseActivity {

    protected WgActionBar vActionBar;
    protected WgList<T> vList;

    @Override
    protected void setRootView() {
        super.setRootView();
        // Assigned after super so this layout replaces whatever the parent set.
        rootViewId = R.layout.a_list;
    }

    @Override
    protected void initView() {
        super.initView();
        vActionBar = (WgActionBar) $(R.id.a_list_actionbar);
        // Unchecked cast; the element type is erased at runtime.
        vList = (WgList<T>) $(R.id.a_list_list);
        // Pads the content so it is not drawn under the translucent status bar that BaseActivity
        // sets up.
        rootView.setFitsSystemWindows(true);
    }

    /**
     * Needs vActionBar and vList, so initView must already have run.
     */
    @Override
    protected void initData() {
        super.initData();
        vActionBar.setTitle(setActionTitle());
        vList.setAdapter(setAdapter());
        initList(vList);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The list passes (httpHelper, page) and the lambda reorders them to match the subclass
        // hook.
        vList.setLoadDataListener((httpHelper, page) -> loadData(page, httpHelper));
        vList.setHandleDataListener(setOnHandleDataListener());
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Kicks off the list, which then calls the load listener registered in initListener.
        vList.loadData();
    }

    /**
     * Null by default, meaning no handle-data listener.
     */
    protected lib.frame.view.recyclerView.WgList.OnHandleDataListener<T> setOnHandleDataListener() {
        return null;
    }

    /**
     * Default sends no request, so the list gets no data unless a subclass overrides this.
     */
    protected void loadData(int page, HttpHelper httpHelper) {

    }

    protected abstract String setActionTitle();

    protected abstract AdapterBaseList<T> setAdapter();

    /**
     * Subclasses that override this should call super to keep the optional divider.
     */
    protected void initList(WgList<T> list){
        if(isDefaultDivider()) {
            list.setDefaultDivider();
        }
    }

    protected boolean isDefaultDivider(){
        return false;
    }


}
