/*
 * Lists the user's greeting messages and lets them delete one or open the add screen. loadData
 * requests the list and runs on every onResume, so the list refreshes on return from the add
 * screen. A GET_DATA reply replaces mData and the adapter's data, and a long press opens a delete
 * menu for that row. A successful DELETE_DATA reply reloads the list.
 */
package com.melnorix.page.activity.talk;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.melnorix.R;
import com.melnorix.adapter.AdapterHelloCall;
import com.melnorix.base.BaseActivity;
import com.melnorix.bean.HelloInfo;
import com.melnorix.logic.LogicUser;

import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

//说明:编辑我的打招呼语
public class TalkEditSayHelloActivity extends BaseActivity {

    /**
     * Null until the first GET_DATA reply. The adapter starts from this value and later receives
     * each new list through setNewData.
     */
    private List<HelloInfo> mData;

    private AdapterHelloCall adapterHelloCall;

    //应该请求的数据
    private static final int GET_DATA = 1000;

    private static final int DELETE_DATA = 1001;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_say_hello_edit;
    }

    //说明:初始化控件
    @Override
    protected void initView() {
        super.initView();
        rootView.setFitsSystemWindows(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(linearLayoutManager);
        adapterHelloCall = new AdapterHelloCall(R.layout.item_hello, mData);
        adapterHelloCall.openLoadAnimation();
        adapterHelloCall.setEmptyView(R.layout.empty_view, recycler);
        recycler.setAdapter(adapterHelloCall);
        adapterHelloCall.setOnItemLongClickListener(((adapter, view, position) -> {
            // The position indexes mData, the same list last handed to the adapter.
            showMenuDialog(String.valueOf(mData.get(position).getId()), mData.get(position).getState());
            return false;
        }));
    }

    //说明:禁止长按默认消息删除
    private void showMenuDialog(String id, int state) {
        // Counts the items with state 1.
        int num = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getState() == 1) {
                num++;
            }
        }
        String[] items = new String[]{"删除"};
        // The menu is hidden only when the pressed item has state 1 and it is the only one. States
        // [1,0,0] with the first item pressed give num 1, so no menu appears. States [1,1] give
        // num 2, so the menu opens.
        boolean dmax = ((num <= 1) & (state == 1));//判断默认的消息只有一条，那么这一条不能删除
        if (!dmax) {
            new QMUIDialog.MenuDialogBuilder(mContext).addItems(items,
                    (dialog, which) -> {
                        LogicUser.sayHelloDel(DELETE_DATA, id, getHttpHelper());//删除数据
                        dialog.dismiss();
                    }).create(R.style.QMUI_Dialog).show();
        }
    }

    //说明:加载数据
    @Override
    protected void loadData() {
        super.loadData();
        LogicUser.getHelloList(GET_DATA, getHttpHelper());
    }

    //说明:按钮点击事件
    @Override
    @OnClick(R.id.btn_add)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_add:
                // Adding is blocked at five greetings. Before the list has loaded, mData is null
                // and the add screen opens.
                if (mData != null && mData.size() >= 5) {
                    DisplayToast("您已经有5条打招呼语句了");
                    return;
                }
                goToActivity(TalkAddSayHelloActivity.class);
                break;
        }
    }


    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Only replies with resultType 1 are processed.
        if (resultType != 1) return;
        switch (reqId) {
            case GET_DATA://获取编辑的数据
                if (httpResult == null) return;
                mData = (List<HelloInfo>) httpResult.getResults();
                if (mData == null) return;
                adapterHelloCall.setNewData(mData);
                break;
            case DELETE_DATA://删除数据
                if (httpResult == null) return;
                // A code of 0 is treated as a successful delete. The list is then fetched again,
                // not edited locally.
                if (httpResult.getCode() == 0) {
                    loadData();
                    DisplayToast("删除成功");
                }
                break;
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Every request's finish hides the progress bar, whatever the outcome.
        dismissProcessBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }
}
