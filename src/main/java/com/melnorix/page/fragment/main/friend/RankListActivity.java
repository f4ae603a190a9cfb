/*
 * Shows a ranking list under a header block whose sex and time filters choose what is ranked. Page
 * 1 is requested under RANK_LIST and replaces the rows; later pages go under RANK_LIST_MORE and
 * are appended to dataList. The filters live in sexs and times and go with every ranking call, and
 * page is shared by the header, refresh, load-more and error paths. A progress bar is shown when a
 * page is requested through loadData(int, HttpHelper) and dismissed in the finish callback.
 */
package com.melnorix.page.fragment.main.friend;

import android.content.Context;

import com.melnorix.R;
import com.melnorix.base.BaseListActivity;
import com.melnorix.bean.PaiHangData;
import com.melnorix.bean.PaiHangDatas;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.block.BlockRankHeader;
import com.melnorix.view.item.ItemRank;
import com.melnorix.view.widget.WgList;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import lib.frame.adapter.AdapterBaseList;
import lib.frame.adapter.WgAdapter;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.http.HttpResult;
import lib.frame.view.item.ItemBase;

public class RankListActivity extends BaseListActivity<PaiHangData> {

    private BlockRankHeader vHeader;
    private PaiHangDatas datas;
    private List<PaiHangData> dataList;
    private static final int RANK_LIST = 1001;
    private static final int RANK_LIST_MORE = 1002;
    private int page = 1;
    /**
     * Filter values sent with every ranking request; both start as 2 until the header reports a
     * choice.
     */
    private String sexs = "2";
    private String times = "2";

    @Override
    protected void loadData() {
        // Seven blank entries are shown first so the list has rows before the response arrives;
        // the RANK_LIST response later hands vList a new list in their place.
        dataList = new ArrayList<>();
        dataList.add(new PaiHangData());
        dataList.add(new PaiHangData());
        dataList.add(new PaiHangData());
        dataList.add(new PaiHangData());
        dataList.add(new PaiHangData());
        dataList.add(new PaiHangData());
        dataList.add(new PaiHangData());
        vList.handleData(dataList);

        // page is reset before the load so the refresh and load-more counting restarts from the
        // first page.
        page = 1;
        vList.loadData(page);
    }

    @Override
    public <T> void onHttpErrorCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpErrorCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // A more-page request that failed gives its page back, so the next load-more asks for it again.
        if (reqId == RANK_LIST_MORE) page--;
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // The load view and the refresh indicator are cleared before the result check, so they
        // stop even when the result is not used.
        vList.hideLoadView();
        vList.setRefreshing(false);
        if (resultType != 1 || httpResult == null) return;
        switch (reqId) {
            case RANK_LIST:
                dataList = new ArrayList<>();
                datas = (PaiHangDatas) httpResult.getResults();
                // The header gets the response as it is, even when it is null, while the rows fall
                // back to an empty list so vList is never handed null.
                vHeader.setInfo(datas);
                if (datas != null ){
                    dataList = datas.getList();
                }
                vList.handleData(dataList != null ? dataList : new ArrayList<PaiHangData>());
                break;
            case RANK_LIST_MORE:
                // Without a first page there is nothing to append to, so the page number is given
                // back and the response is dropped.
                if (dataList == null) {
                    page--;
                    return;
                }
                datas = (PaiHangDatas) httpResult.getResults();
                // A non-empty page is added after the rows already held, for example 20 rows plus
                // a page of 20 gives 40, and the adapter is told to redraw; an empty page changes
                // nothing.
                if (datas != null && datas.getList() != null && datas.getList().size() > 0) {
                    dataList.addAll(datas.getList());
                    vList.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);
        vList.hideLoadView();
        // Closes the progress bar that was opened when the page was requested.
        dismissProcessBar();
    }

    @Override
    protected String setActionTitle() {
        return "排行榜";
    }

    @Override
    protected AdapterBaseList<PaiHangData> setAdapter() {
        return new WgAdapter<PaiHangData>(mContext) {
            @Override
            protected ItemBase<PaiHangData> createItem(Context context) {
                return new ItemRank(context);
            }
        };
    }

    //排行榜头部
    @Override
    protected void initList(WgList<PaiHangData> list) {
        vList.setBackgroundResource(R.color.white);
        vHeader = new BlockRankHeader(mContext);
        vList.addHeader(vHeader);
        vHeader.setInfo(datas);
        // Choosing a new sex or time filter stores it and reloads from page 1, so rows from the
        // old filter are replaced rather than extended.
        vHeader.setRankDataListener((sex, time) -> {
            sexs = sex;
            times = time;
            page = 1;
            vList.loadData(page);
        });
        vList.setDividerDecration(new HorizontalDividerItemDecoration.Builder(mContext)
                .marginResId(R.dimen.new_20px)
                .colorResId(R.color.divider)
                .size(1)
                .build());
        vList.setLoadMore(() -> {
            page++;
            vList.loadData(page);
        });
        // Pull-to-refresh calls the ranking request directly with page 1, so it skips the progress
        // bar that loadData(int, HttpHelper) shows.
        vList.setRefresh(() -> {
            page = 1;
            LogicUser.ranking(RANK_LIST, page, sexs, times, getHttpHelper());
        });
    }

    @Override
    protected void loadData(int page, HttpHelper httpHelper) {
        showProcessBar();
        // Page 1 uses RANK_LIST so its rows replace the list; any other page uses RANK_LIST_MORE
        // so its rows are appended.
        if (page == 1) {
            LogicUser.ranking(RANK_LIST, page, sexs, times, getHttpHelper());
        } else {
            LogicUser.ranking(RANK_LIST_MORE, page, sexs, times, getHttpHelper());
        }
    }
}
