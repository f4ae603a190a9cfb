package lib.frame.view.recyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import lib.frame.adapter.AdapterBaseList;
import lib.frame.base.AppBase;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.http.HttpResult;
import lib.frame.view.recyclerView.itemdecoration.GridSpacingItemDecoration;

/**
 * Paged list: pull to refresh around a RecyclerView, with header and footer views, an empty view
 * and a load-more row. Pages start at 1; page 1 replaces the rows, later pages are appended.
 * With a load-data listener the list requests its pages itself through its own HttpHelper and
 * turns each response into rows (through the handle-data listener if one is set).
 */
public class WgList<T> extends SwipeRefreshLayout implements HttpHelper.OnHttpCallBack {

    /**
     * Turns a page response into the rows to show.
     */
    public interface OnHandleDataListener<T> {
        List<T> onHandleData(HttpResult<?> result);
    }

    /**
     * Requests one page; the response must go to the given helper.
     */
    public interface OnLoadDataListener {
        void loadData(HttpHelper httpHelper, int page);
    }

    public static final int FIRST_PAGE = 1;

    protected RecyclerView vList;
    private AdapterBaseList<T> mAdapter;
    private final ConcatAdapter mConcatAdapter;
    private final ViewsAdapter mHeaderAdapter = new ViewsAdapter();
    private final ViewsAdapter mEmptyAdapter = new ViewsAdapter();
    private final ViewsAdapter mFooterAdapter = new ViewsAdapter();
    private final ViewsAdapter mLoadAdapter = new ViewsAdapter();
    private View vEmpty;
    private final View vLoad;

    private HttpHelper mHttpHelper;
    private OnLoadDataListener mOnLoadDataListener;
    private OnHandleDataListener<T> mOnHandleDataListener;
    private RecyclerView.OnRecyclerViewListener mOnLoadMoreListener;
    private OnRefreshListener mOnRefreshListener;

    private int mPage = FIRST_PAGE;
    private boolean mLoadMoreEnable = false;
    private boolean mLoadingMore = false;
    /**
     * The empty view only shows once some data has been handled.
     */
    private boolean mLoaded = false;

    private final androidx.recyclerview.widget.RecyclerView.AdapterDataObserver mDataObserver =
            new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    updateEmptyView();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    updateEmptyView();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    updateEmptyView();
                }
            };

    public WgList(Context context) {
        this(context, null);
    }

    public WgList(Context context, AttributeSet attrs) {
        super(context, attrs);
        vList = new RecyclerView(context);
        addView(vList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mConcatAdapter = new ConcatAdapter(mHeaderAdapter, mEmptyAdapter, mFooterAdapter, mLoadAdapter);
        vList.setAdapter(mConcatAdapter);

        FrameLayout load = new FrameLayout(context);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        load.setPadding(0, pad, 0, pad);
        load.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER));
        vLoad = load;

        super.setOnRefreshListener(this::onRefreshStart);
        vList.addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    // Scroll callbacks may run inside a layout pass, where rows must not change.
                    post(WgList.this::checkLoadMore);
                }
            }
        });
    }

    public RecyclerView getListView() {
        return vList;
    }

    public void setAdapter(AdapterBaseList<T> adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
            mConcatAdapter.removeAdapter(mAdapter);
        }
        mAdapter = adapter;
        // Rows go after the headers and before the empty view and footers.
        mConcatAdapter.addAdapter(1, adapter);
        adapter.registerAdapterDataObserver(mDataObserver);
        updateEmptyView();
    }

    public List<T> getList() {
        return mAdapter == null ? null : mAdapter.getList();
    }

    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One column gives a list; more give a grid where headers, footers and the empty and load
     * rows take the whole width.
     */
    public void initList(int spanCount) {
        vList.initList(spanCount);
        if (vList.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) vList.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isDataPosition(position) ? 1 : spanCount;
                }
            });
        }
    }

    private boolean isDataPosition(int position) {
        int start = mHeaderAdapter.getItemCount();
        return mAdapter != null && position >= start && position < start + mAdapter.getItemCount();
    }

    /**
     * Spaces the data cells of the grid; headers and footers get no spacing.
     */
    public void setGridSpace(int space, boolean includeEdge) {
        vList.addItemDecoration(new GridSpacingItemDecoration(vList.getSpanCount(), space, 0, includeEdge) {
            @Override
            protected int getItemPosition(androidx.recyclerview.widget.RecyclerView parent, View view) {
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
                return holder.getBindingAdapter() == mAdapter ? holder.getBindingAdapterPosition() : -1;
            }
        });
    }

    public void setDefaultDivider() {
        vList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }

    public void setDividerDecration(androidx.recyclerview.widget.RecyclerView.ItemDecoration decoration) {
        vList.addItemDecoration(decoration);
    }

    public void addHeader(View view) {
        mHeaderAdapter.addView(view);
    }

    public void addFooter(View view) {
        mFooterAdapter.addView(view);
    }

    /**
     * Shows the given layout in place of the rows whenever a load leaves the list empty.
     */
    public void setEmptyView(int layoutId) {
        vEmpty = LayoutInflater.from(getContext()).inflate(layoutId, vList, false);
        mEmptyAdapter.clear();
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (vEmpty == null) {
            return;
        }
        boolean show = mLoaded && mAdapter != null && mAdapter.getItemCount() == 0;
        if (show && mEmptyAdapter.getItemCount() == 0) {
            mEmptyAdapter.addView(vEmpty);
        } else if (!show && mEmptyAdapter.getItemCount() > 0) {
            mEmptyAdapter.clear();
        }
    }

    public void setPage(int page) {
        mPage = page;
    }

    public void setLoadDataListener(OnLoadDataListener listener) {
        mOnLoadDataListener = listener;
    }

    public void setHandleDataListener(OnHandleDataListener<T> listener) {
        mOnHandleDataListener = listener;
    }

    /**
     * Loads page 1 through the load-data listener.
     */
    public void loadData() {
        loadData(FIRST_PAGE);
    }

    public void loadData(int page) {
        mPage = page;
        if (mOnLoadDataListener != null) {
            mOnLoadDataListener.loadData(getHttpHelper(), mPage);
        }
    }

    /**
     * Shows the refresh spinner and reloads from page 1.
     */
    public void refresh() {
        if (isEnabled()) {
            setRefreshing(true);
        }
        onRefreshStart();
    }

    private void onRefreshStart() {
        mPage = FIRST_PAGE;
        hideLoadView();
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        } else {
            loadData();
        }
    }

    /**
     * Replaces the default refresh (reload page 1); the page is reset to 1 first.
     */
    public void setRefresh(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setRefreshEnable(boolean enable) {
        setEnabled(enable);
    }

    /**
     * Scrolling to the end loads the next page through the load-data listener.
     */
    public void setLoadMore() {
        mLoadMoreEnable = true;
    }

    /**
     * Scrolling to the end calls the given listener instead; the page is left to the caller.
     */
    public void setLoadMore(RecyclerView.OnRecyclerViewListener listener) {
        mOnLoadMoreListener = listener;
        mLoadMoreEnable = true;
    }

    private void checkLoadMore() {
        if (!mLoadMoreEnable || mLoadingMore || isRefreshing() || mAdapter == null
                || mAdapter.getItemCount() == 0 || vList.canScrollVertically(1)) {
            return;
        }
        mLoadingMore = true;
        mLoadAdapter.addView(vLoad);
        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.loadMore();
        } else {
            loadData(mPage + 1);
        }
    }

    public void hideLoadView() {
        mLoadingMore = false;
        mLoadAdapter.clear();
    }

    /**
     * Shows a page of rows: on page 1 the list becomes the shown list, on later pages the rows are
     * appended. An empty later page steps the page back, so the next load-more asks for it again.
     */
    public void handleData(List<T> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        mLoaded = true;
        if (mAdapter != null) {
            if (mPage <= FIRST_PAGE) {
                mAdapter.setList(list);
            } else if (list != mAdapter.getList()) {
                mAdapter.getList().addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        }
        if (mPage > FIRST_PAGE && list.isEmpty()) {
            mPage--;
        }
        updateEmptyView();
        hideLoadView();
        setRefreshing(false);
    }

    protected HttpHelper getHttpHelper() {
        if (mHttpHelper == null) {
            Context app = getContext().getApplicationContext();
            // The application's helper adds the session to each request.
            mHttpHelper = app instanceof AppBase ? ((AppBase) app).createHttpHelper(getContext())
                    : new HttpHelper(getContext());
            mHttpHelper.setOnHttpCallBack(this);
        }
        return mHttpHelper;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R> void onHttpCallBack(int resultType, int reqId, String content, Object reqObject, HttpResult<R> result) {
        if (resultType != 1 || result == null) {
            return;
        }
        List<T> list;
        if (mOnHandleDataListener != null) {
            list = mOnHandleDataListener.onHandleData(result);
        } else {
            list = (List<T>) result.getResults();
        }
        handleData(list);
    }

    @Override
    public <R> void onHttpErrorCallBack(int resultType, int reqId, String content, Object reqObject, HttpResult<R> result) {
        // A failed later page is asked for again by the next load-more.
        if (mLoadingMore && mOnLoadMoreListener == null && mPage > FIRST_PAGE) {
            mPage--;
        }
        hideLoadView();
        setRefreshing(false);
    }

    @Override
    public <R> void onHttpFinishCallBack(int resultType, int reqId, String content, Object reqObject, HttpResult<R> result) {
        hideLoadView();
        setRefreshing(false);
    }

    /**
     * Rows made of fixed views (headers, footers, the empty and load rows). Each view is moved
     * into the holder bound to its position.
     */
    private static class ViewsAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<ItemRecyclerView> {

        private final List<View> mViews = new ArrayList<>();

        void addView(View view) {
            mViews.add(view);
            notifyItemInserted(mViews.size() - 1);
        }

        void clear() {
            int count = mViews.size();
            if (count > 0) {
                mViews.clear();
                notifyItemRangeRemoved(0, count);
            }
        }

        @Override
        public ItemRecyclerView onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemRecyclerView(new FrameLayout(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(ItemRecyclerView holder, int position) {
            FrameLayout box = (FrameLayout) holder.itemView;
            View view = mViews.get(position);
            if (view.getParent() != box) {
                box.removeAllViews();
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                if (view.getLayoutParams() == null) {
                    box.addView(view, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    box.addView(view);
                }
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            boolean fill = lp != null && lp.height == ViewGroup.LayoutParams.MATCH_PARENT;
            box.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    fill ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public int getItemCount() {
            return mViews.size();
        }
    }
}
