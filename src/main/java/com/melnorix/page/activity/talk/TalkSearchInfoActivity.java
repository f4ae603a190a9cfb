/*
 * Shows paged search results for a keyword passed in through handleObject. initData builds the
 * adapter and, when the keyword is set, requests page 1 as SEARCH_RESULT. Scrolling to the end
 * requests the next page as SEARCH_RESULT_MORE. A follow tap sends request 1003 with the row
 * position as its request object. onHttpCallBack routes on resultId: it replaces or appends rows,
 * ends paging on a short page, and updates a row's follow label from the server message.
 */
package com.melnorix.page.activity.talk;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnorix.R;
import com.melnorix.adapter.AdapterSearch;
import com.melnorix.base.BaseActivity;
import com.melnorix.bean.UserBase;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.widget.WgBackActionBar;

import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.utils.StringUtils;

public class TalkSearchInfoActivity extends BaseActivity {


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.a_talk_actionbar)
    WgBackActionBar actionBar;


    /**
     * Built in initData with infoList, which is still null at that point.
     */
    private AdapterSearch adapter;

    /**
     * Holds the rows from the first page. Item clicks and follow taps index into it by adapter
     * position.
     */
    private List<UserBase> infoList;
    private String content;
    /**
     * The callback treats any page with fewer than 10 rows as the last one.
     */
    private static final int SEARCH_RESULT = 1001;
    private static final int SEARCH_RESULT_MORE = 1002;

    /**
     * 1-based page counter. It is reset to 1 for the first search and raised by one before each
     * load-more request.
     */
    private int page = 1;

    @Override
    protected void setRootView() {
        super.setRootView();

        rootViewId = R.layout.a_talk_search_result;
    }

    @Override
    protected void initView() {
        super.initView();

        rootView.setFitsSystemWindows(true);

    }

    @Override
    protected void initData() {
        super.initData();

        adapter = new AdapterSearch(R.layout.item_search, infoList);

        // Rows fade in over 500 ms as they appear.
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setDuration(500);
        adapter.bindToRecyclerView(recycler);

        adapter.setFollowListener(new AdapterSearch.FollowListener() {
            @Override
            public void follow(int position) {
                //关注
                LogicUser.attention(1003, position, infoList.get(position).getUid(), getHttpHelper());

                showProcessBar();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(manager);
        recycler.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        adapter.setEmptyView(R.layout.empty_view);
        recycler.setAdapter(adapter);

        // An empty keyword sends no request, so the list stays on its empty view.
        if (!StringUtils.isEmpty(content)) {
            page = 1;
            LogicUser.search(SEARCH_RESULT, 1, content, getHttpHelper());
            showProcessBar();
        }

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Raised before the call: after page 1, the first load-more asks for page 2 and
                // the next asks for page 3.
                page += 1;

                LogicUser.search(SEARCH_RESULT_MORE, page, content, getHttpHelper());

            }
        }, recycler);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Opens the details screen with the tapped row's uid.
                goToActivity(TalkDetailsActivity.class, infoList.get(position).getUid());

            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        v.getId();
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int resultId, String url, Object reqObj, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, resultId, url, reqObj, httpResult);

        switch (resultId) {

            case SEARCH_RESULT:
                infoList = (List<UserBase>) httpResult.getResults();

                // A null body ends load-more, so scrolling sends no further requests.
                if (httpResult.getResults() == null) {
                    adapter.loadMoreEnd(true);
                }

                // A page of 7 rows is shown and paging ends at once; exactly 10 rows leaves
                // load-more open. An empty but non-null list leaves the adapter's data as it was.
                if (infoList != null && infoList.size() > 0) {
                    adapter.setNewData(infoList);
                    if (infoList.size() < 10) {
                        adapter.loadMoreEnd(true);
                    }
                }

                break;
            case SEARCH_RESULT_MORE:
                List<UserBase> userBases = (List<UserBase>) httpResult.getResults();
                // Null or empty pages end paging. A full page of 10 is appended and followed by
                // loadMoreComplete, so the next scroll asks again. A page of 1 to 9 rows is
                // appended and then ends paging.
                if (userBases == null) {
                    adapter.loadMoreEnd(true);
                    return;
                }
                if (userBases.size() > 0) {
                    adapter.addData(userBases);
                    if (userBases.size() < 10) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    adapter.loadMoreEnd(true);
                }
                break;
            case 1003:

                // Code 0 is the only result treated as a successful follow change.
                boolean success = httpResult != null && httpResult.getCode() == 0;

                if (success) {

                    String msg = httpResult.getMsg();

                    // An empty message clears the label, "关注成功" sets "已关注" and "取消关注" clears it.
                    // Any other message leaves the row unchanged but still refreshes the list.
                    if (StringUtils.isEmpty(msg)) {
                        infoList.get((Integer) reqObj).setFollow("");
                    } else {

                        if (msg.equals("关注成功")) {
                            infoList.get((Integer) reqObj).setFollow("已关注");
                        } else if (msg.equals("取消关注")) {
                            infoList.get((Integer) reqObj).setFollow("");
                        }

                    }
                    // Only a field of the row object changed, so the whole adapter is redrawn to
                    // show it.
                    adapter.notifyDataSetChanged();
                }

                break;
        }
    }

    @Override
    public void handleObject(String tag, Object... args) {
        super.handleObject(tag, args);
        if (args != null && args.length > 0) {
            // The keyword must already be stored when initData runs, or no search is sent.
            content = (String) args[0];
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only index 1 is handled, and it goes back.
        actionBar.setOnWgActionBarBaseListener(index -> {
            switch (index) {
                case 1:
                    onBackPressed();
                    break;
            }
        });
    }
}
