/*
 * Lists UserInfo entries from LogicUser.aStriveFor as ItemRob rows under a BlockRobHeader. The
 * first time a response arrives, it appends one fixed-height footer inflated from
 * a_talk_no_more_data. initList keeps the WgList in userInfoList, so updateData can later set
 * every loaded entry's avatar status to 100 and redraw the list. Event 1200 with index 4 refreshes
 * the list.
 */
package com.melnorix.page.fragment.main.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.melnorix.R;
import com.melnorix.base.BaseListFragment;
import com.melnorix.bean.MainPageInfo;
import com.melnorix.bean.UserInfo;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.block.BlockRobHeader;
import com.melnorix.view.item.ItemRob;

import java.util.List;

import lib.frame.adapter.AdapterBaseList;
import lib.frame.adapter.WgAdapter;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.http.HttpResult;
import lib.frame.view.item.ItemBase;
import lib.frame.view.recyclerView.WgList;

public class RobFragment extends BaseListFragment<UserInfo> {
    /**
     * Holds only the most recently created row, because createItem overwrites it each time the
     * adapter builds one.
     */
    private ItemRob itemRob;
    /**
     * Keeps the footer to a single instance for the fragment's lifetime, even though onHandleData
     * runs on every load.
     */
    private boolean isHasFooter = false;

    private WgAdapter<UserInfo> wgAdapter;

    private WgList<UserInfo> userInfoList;
    @Override
    protected void initList(WgList<UserInfo> list) {
        // Loading starts inside initList and load more is never enabled here, which fits loadData
        // ignoring pageId.
        vList.loadData();
        vList.setDefaultDivider();
        vList.addHeader(new BlockRobHeader(mContext));
        this.userInfoList = list;
    }

    @Override
    protected AdapterBaseList<UserInfo> setAdapter() {
        wgAdapter = new WgAdapter<UserInfo>(mContext) {
            @Override
            protected ItemBase<UserInfo> createItem(Context context) {
                itemRob = new ItemRob(mContext);
                return itemRob;
            }
        };
        return wgAdapter;
    }

    @Override
    protected WgList.OnHandleDataListener<UserInfo> setOnHandleDataListener() {
        return new WgList.OnHandleDataListener<UserInfo>() {
            @Override
            public List<UserInfo> onHandleData(HttpResult httpResult) {
                MainPageInfo mainPageInfo = (MainPageInfo) HttpResult.getResults(httpResult);
                if(!isHasFooter){
                    View itemView = View.inflate(mContext, R.layout.a_talk_no_more_data, null);
                    // The params start at screen width and height; the height is then overwritten
                    // with R.dimen.new_85px, leaving a full-width strip.
                    ViewGroup.LayoutParams
                            layoutParams = new ViewGroup.LayoutParams(QMUIDisplayHelper.getScreenWidth(mContext)
                            ,QMUIDisplayHelper.getScreenHeight(mContext));
                    layoutParams.height = mContext.getResources().getDimensionPixelOffset(R.dimen.new_85px);
                    itemView.setLayoutParams(layoutParams);
                    vList.addFooter(itemView);
                    isHasFooter = true;
                }

                return mainPageInfo.getList();
            }
        };
    }

    @Override
    protected void loadData(int pageId, HttpHelper httpHelper) {
        // pageId is not passed on, so every call sends the same request with request id 0.
        LogicUser.aStriveFor(0,httpHelper);
    }

    @Override
    public void handleEvent(int eventId, Object[] args) {
        super.handleEvent(eventId, args);
        // 1200: reload request for a main page tab, args[0] is the tab index
        if(eventId == 1200){
            int type = (int)args[0];
            if(type==4){
                vList.refresh();
            }
        }
    }

    public void updateData(){
        // Does nothing when no list or no entries are held; otherwise it marks each entry with
        // avatar status 100 and redraws once after the loop.
        if(userInfoList==null||userInfoList.getList()==null||userInfoList.getList().size()==0){

        }else {
            for(int i=0;i<userInfoList.getList().size();i++){
                userInfoList.getList().get(i).setAvatarStatus(100);
            }
            vList.notifyDataSetChanged();
        }
    }
}
