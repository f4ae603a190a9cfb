/*
 * Shows the blacklist in its own RecyclerView, with hand-written paging and removal instead of the
 * shared list base. initData builds the adapter and requests the first page under LOAD_DATA. Each
 * load-more event increments page and requests it under LOAD_MORE. Tapping remove stores the row
 * position, sends the un-blacklist request and shows a progress bar, which onHttpFinishCallBack
 * dismisses. onHttpCallBack dispatches on the request id, and only for resultType 1.
 */
package com.melnorix.page.activity.personal;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnorix.R;
import com.melnorix.adapter.AdapterBlack;
import com.melnorix.base.BaseActivity;
import com.melnorix.bean.UserInfo;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.widget.WgBackActionBar;

import java.util.ArrayList;
import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.view.widget.WgActionBarBase;

public class BlackActivity extends BaseActivity {

    /**
     * Request ids let onHttpCallBack tell the first page, later pages and removals apart.
     */
    private final static int LOAD_DATA = 1000;
    private final static int LOAD_MORE = 1001;
    private final static int ID_REMOVE_BLACK = 1002;//移除黑名单

    @BindView(R.id.a_invite_actionbar)
    WgBackActionBar actionBar;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private AdapterBlack adapter;
    /**
     * Current page number; it starts at 1 and is incremented just before each load-more request.
     */
    private int page = 1;

    private List<UserInfo> userInfos;
    /**
     * Position of the row waiting on a removal response, or -1 when none is pending; only one
     * position is held at a time.
     */
    private int removePos = -1;


    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_black;
    }

    @Override
    protected void initView() {
        super.initView();
        rootView.setFitsSystemWindows(true);
    }

    @Override
    protected void initData() {
        super.initData();

        userInfos = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(linearLayoutManager);
        adapter = new AdapterBlack(R.layout.item_blacklist, userInfos, new AdapterBlack.RemoveListener() {
            @Override
            public void remove(int pos, long uid) {
                // The removal response carries no position, so the row index is kept here until
                // the callback uses it.
                removePos = pos;

                // The flag 0 is sent together with ID_REMOVE_BLACK, which is the removal request.
                LogicUser.setBlack(ID_REMOVE_BLACK, uid, 0, getHttpHelper());
                showProcessBar();
            }
        });
        adapter.openLoadAnimation();
        // The adapter calls this when the recycler scrolls to the end; page is advanced first, so
        // the first load-more request asks for page 2.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            LogicUser.getBlackList(LOAD_MORE, page, getHttpHelper());
        }, recycler);
        adapter.setEmptyView(R.layout.empty_view);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The first request uses page, which is still 1 here.
        LogicUser.getBlackList(LOAD_DATA, page, getHttpHelper());
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Runs after every request finishes, so the progress bar shown for a removal is always
        // taken down, whether the call succeeded or failed.
        dismissProcessBar();
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Results of any other type are ignored, so a failed removal leaves the row and removePos
        // unchanged.
        if(resultType == 1) {
            switch (reqId) {
                case LOAD_DATA:
                    if (null != httpResult) {
                        List<UserInfo> infoList = (List<UserInfo>) httpResult.getResults();
                        // An empty first page leaves the adapter's data untouched, so the empty
                        // view set in initData stays visible.
                        if (infoList.size() != 0) {
                            userInfos = infoList;
                            adapter.setNewData(infoList);
                        }
                    }
            break;
            case LOAD_MORE:
                if(null != httpResult) {
                    List<UserInfo> list = (List<UserInfo>) httpResult.getResults();
                    if(list.size() != 0){
                        adapter.addData(list);
                    } else {
                        adapter.setEnableLoadMore(false);
                    }
                }
                break;
            case ID_REMOVE_BLACK:
                // Removes the row at the stored position, redraws the whole list, and then clears
                // the pending marker.
                adapter.getData().remove(removePos);
                adapter.notifyDataSetChanged();
                removePos = -1;
                break;
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        actionBar.setOnWgActionBarBaseListener(new WgActionBarBase.OnWgActionBarBaseListener() {
            @Override
            public void onActionBarClick(int btnId) {
                // Button id 1 is handled as the back button.
                if(btnId == 1){
                    onBackPressed();
                }
            }
        });
    }
}
