/*
 * Shows a paged list of the users that one user follows, with a follow toggle on each row. The
 * user id comes from the first argument passed to handleObject, or else from the logged-in user.
 * loadData requests each page with request id 0, and the data listener marks every returned user
 * as followed. Tapping a row's toggle sends a follow request tagged with the row index, and
 * onHttpCallBack uses that index to update the row from the response message.
 */
package com.melnorix.page.activity.personal;

import android.content.Context;
import android.os.Bundle;

import com.melnorix.R;
import com.melnorix.base.BaseListActivity;
import com.melnorix.bean.UserInfo;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.item.ItemAttention;

import java.util.List;

import lib.frame.adapter.AdapterBaseList;
import lib.frame.adapter.WgAdapter;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.http.HttpResult;
import lib.frame.view.item.ItemBase;
import lib.frame.view.recyclerView.WgList;

/**
 * 关注列表
 * 
 */
public class AttentionActivity extends BaseListActivity<UserInfo> {
    /**
     * Request id for follow toggles, which keeps their responses apart from list loads that use id
     * 0.
     */
    private final static int ID_ATTENTION = 123;
    /**
     * Id of the user whose follow list is loaded; it is set in handleObject before any page is
     * requested.
     */
    private long mUid;

    @Override
    public void handleObject(String tag, Object... args) {
        super.handleObject(tag, args);
        // A first argument must be a boxed Long, because the cast to long throws for any other
        // type; with no arguments the current user's own list is shown.
        if (null != args && args.length > 0) {
            mUid = (long)args[0];
        } else {
            mUid = mApp.getUserInfo().getUid();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected String setActionTitle() {
        return getString(R.string.a_attention_title);
    }

    @Override
    protected AdapterBaseList<UserInfo> setAdapter() {
        return new WgAdapter<UserInfo>(this) {

            @Override
            protected ItemBase<UserInfo> createItem(Context context) {
                return new ItemAttention(context).setCallBack((id, i, obj) -> {
                    // The row index i is passed as the request's back data so the callback can
                    // find the row again; the uid is read from the row's first data object.
                    LogicUser.attention(ID_ATTENTION, i, ((UserInfo) obj[0]).getUid(),
                            getHttpHelper());
                });
            }
        };
    }

    @Override
    protected WgList.OnHandleDataListener<UserInfo> setOnHandleDataListener() {
        // Every user on this list is one that is already followed, so each fetched entry gets
        // isfav 1 before it reaches the adapter.
        return t -> {
            List<UserInfo> list = HttpResult.getResults(t);
            for(UserInfo item : list){
                item.setIsfav(1);
            }
            return list;
        };
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resultContent, Object reqBackData, HttpResult<T> result) {
        super.onHttpCallBack(resultType, reqId, resultContent, reqBackData, result);
        if(reqId == ID_ATTENTION) {
            // Example: tapping row 2 sends back data 2, so item 2 is set to 0 if the message
            // equals the fixed unfollow text, and to 1 for any other message.
            int pos = (int) reqBackData;
            String msg = result.getMsg();
            vList.getList().get(pos).setIsfav(msg.equals("取消关注") ? 0 : 1);
            vList.notifyDataSetChanged();
        }
    }

    @Override
    protected void loadData(int page, HttpHelper httpHelper) {
        super.loadData(page, httpHelper);
        // The page number comes from the base list's paging, and request id 0 marks this as a list
        // load.
        LogicUser.attentionList(0, mUid, page, httpHelper);
    }

    @Override
    protected void initList(com.melnorix.view.widget.WgList<UserInfo> vList) {
        super.initList(vList);
        vList.setEmptyView(R.layout.empty_view);
        vList.setBackgroundResource(R.color.white);
        // Turns on paging, so scrolling to the end calls loadData with the next page.
        vList.setLoadMore();
    }
}
