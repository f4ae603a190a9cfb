/*
 * Shows a rounded dialog that lists levels fetched from the server in a vertical list, with a
 * title taken from the response message. Depending on the user's level it offers one of two bottom
 * buttons: one that opens the identity authentication screen and then closes, or one that only
 * closes.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.melnorix.R;
import com.melnorix.adapter.AdapterJinE;
import com.melnorix.base.BaseDialog;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.activity.talk.TalkIdentityAuthenticationActivity;

import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

public class DlgJinE extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.title)
    private TextView title;
    @BindView(R.id.close)
    QMUIAlphaImageButton close;
    @BindView(R.id.commit)
    private TextView commit;
    @BindView(R.id.commit_con)
    private TextView commitc;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.frame)
    private QMUIFrameLayout frameLayout;
    AdapterJinE adapter;

    public DlgJinE(Context context) {
        super(context);
    }

    @Override
    protected void initThis() {
        super.initThis();
        frameLayout.setRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.new_10px));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The level list is requested with the literal request id 100, which must match the case
        // in onHttpCallBack.
        LogicUser.getLevellist(100, getHttpHelper());
        // Users above level 1 see commit_con, which only closes the dialog; users at level 1 or
        // lower see commit, which leads to authentication, so exactly one of the two is visible.
        if (mApp.getUserInfo().getLevel() > 1) {
            commitc.setVisibility(View.VISIBLE);
            commit.setVisibility(View.GONE);
        } else {
            commitc.setVisibility(View.GONE);
            commit.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_jin_e_gui_ze;
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        switch (reqId) {
            case 100:
                if (httpResult != null) {
                    // The title shows the response message even when the result list is empty or
                    // missing.
                    title.setText(httpResult.getMsg());
                    List resultLevels = (List) httpResult.getResults();
                    // The adapter is created only for a non-empty list; otherwise the RecyclerView
                    // is left without an adapter and shows nothing.
                    if (resultLevels != null && resultLevels.size() > 0) {
                        adapter = new AdapterJinE(R.layout.item_jin_e_gui_ze, resultLevels);
                        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                        recyclerView.setAdapter(adapter);
                    }
                }
                break;
        }
    }

    @OnClick({R.id.close, R.id.commit, R.id.commit_con})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.commit:
                // A fixed string is passed along with the target activity, and the dialog is
                // closed after the navigation call.
                goToActivity(TalkIdentityAuthenticationActivity.class, "真人认证跳过来的");
                dismiss();
                break;
            case R.id.commit_con:
                dismiss();
                break;
        }
    }
}
