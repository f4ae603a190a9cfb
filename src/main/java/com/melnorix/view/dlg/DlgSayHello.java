/*
 * A dialog listing preset greeting messages. Tapping one sends that greeting's title to the user
 * identified by vid. The result toast comes from the request reply, and the dialog closes when any
 * request finishes.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnorix.R;
import com.melnorix.base.BaseDialog;
import com.melnorix.bean.HelloInfo;
import com.melnorix.logic.LogicUser;

import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;

public class DlgSayHello extends BaseDialog implements BaseQuickAdapter.OnItemClickListener {

    private static final int SEND_DATA = 1001;

    private Context mContext;

    private List<HelloInfo> helloInfos;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    AdapterSelectSayHello adapterSelectSayHello;

    /**
     * Identifies the recipient of the greeting. It is passed unchanged into the send request.
     */
    private String vid;

    public DlgSayHello(Context context, List<HelloInfo> helloInfos, String vid) {
        super(context);
        mContext = context;
        this.helloInfos = helloInfos;
        this.vid = vid;
    }

    @Override
    protected void initBase() {
        super.initBase();
    }

    @Override
    protected void initThis() {
        super.initThis();

        adapterSelectSayHello = new AdapterSelectSayHello(R.layout.item_say_hello_selected_send, helloInfos);
        adapterSelectSayHello.openLoadAnimation();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(adapterSelectSayHello);
        adapterSelectSayHello.setOnItemClickListener(this);

    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_say_hello_list;
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Only the send request is handled. The reply's message is shown whenever a result object
        // is present.
        if (reqId == SEND_DATA) {
            if (httpResult != null) {
                DisplayToast(httpResult.getMsg());
            }
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Runs for every finished request, so the dialog closes after the send completes whether
        // or not it succeeded.
        dismiss();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The title shown in the row is also the text sent, for example tapping the second row
        // sends helloInfos.get(1).getTitle().
        LogicUser.sayHelloSend(SEND_DATA, helloInfos.get(position).getTitle(), vid, getHttpHelper());
        if (mCallback != null) {
            // The caller is notified at once, before the send request finishes.
            mCallback.callback(0, "dd");
        }
    }

    class AdapterSelectSayHello extends BaseQuickAdapter<HelloInfo, BaseViewHolder> {

        public AdapterSelectSayHello(int layoutResId, List<HelloInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HelloInfo item) {

            // Each row shows only the greeting's title.
            helper.setText(R.id.tv_title, item.getTitle());
        }
    }
}
