/*
 * Shows a paged list of one user's fans, with a follow toggle on each row. The user id comes from
 * the first argument passed to handleObject, or else from the logged-in user. loadData requests
 * each page with request id 0, and each row's followed state is left as the server sent it. A
 * toggle sends a follow request tagged with the row index, and onHttpCallBack updates that row
 * from the response message.
 */
package com.melnorix.page.activity.personal;

import android.content.Context;

import com.melnorix.R;
import com.melnorix.base.BaseListActivity;
import com.melnorix.bean.UserInfo;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.item.ItemAttention;
import com.melnorix.view.widget.WgList;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import lib.frame.adapter.AdapterBaseList;
import lib.frame.adapter.WgAdapter;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.http.HttpResult;
import lib.frame.view.item.ItemBase;

public class FansActivity extends BaseListActivity<UserInfo> {
    /**
     * Request id for follow toggles, which keeps their responses apart from list loads that use id
     * 0.
     */
    private final static int ID_ATTENTION = 123;
    /**
     * Id of the user whose fans are listed.
     */
    private long mUid;

    @Override
    public void handleObject(String tag, Object... args) {
        super.handleObject(tag, args);
        // A first argument must be a boxed Long, because the cast to long throws for any other
        // type; with no arguments the logged-in user's fans are shown.
        if (null != args && args.length > 0) {
            mUid = (long)args[0];
        } else {
            mUid = mApp.getUserInfo().getUid();
        }
    }

    @Override
    protected String setActionTitle() {
        return getString(R.string.a_fans_title);
    }

    @Override
    protected AdapterBaseList<UserInfo> setAdapter() {
        return new WgAdapter<UserInfo>(this) {

            @Override
            protected ItemBase<UserInfo> createItem(Context context) {
                // Passes the row index as the request's back data so the response can be matched
                // to its row.
                return new ItemAttention(context).setCallBack((id, i, obj) -> {
                    LogicUser.attention(ID_ATTENTION, i, ((UserInfo) obj[0]).getUid(),
                            getHttpHelper());
                });
            }
        };
    }

    @Override
    protected void initList(WgList<UserInfo> vList) {
        super.initList(vList);
        vList.setEmptyView(R.layout.empty_view);
        vList.setBackgroundResource(R.color.white);
        // Rows are separated by 1-pixel dividers in the divider colour, inset by the new_20px
        // dimension.
        vList.setDividerDecration(new HorizontalDividerItemDecoration.Builder(mContext)
                .marginResId(R.dimen.new_20px)
                .size(1)
                .colorResId(R.color.divider)
                .build());
        vList.setLoadMore();
    }

    @Override
    protected void loadData(int page, HttpHelper httpHelper) {
        super.loadData(page, httpHelper);
        // Request id 0 marks this as a list load; the page number comes from the base list's
        // paging.
        LogicUser.fansList(0, mUid, page, httpHelper);
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resultContent, Object reqBackData, HttpResult<T> result) {
        super.onHttpCallBack(resultType, reqId, resultContent, reqBackData, result);
        if(reqId == ID_ATTENTION) {
            // The back data is the row index that was sent with the request; the row is set to 0
            // when the message equals the fixed unfollow text, and to 1 for any other message.
            int pos = (int) reqBackData;
            String msg = result.getMsg();
            vList.getList().get(pos).setIsfav(msg.equals("取消关注") ? 0 : 1);
            vList.notifyDataSetChanged();
        }
    }
}
