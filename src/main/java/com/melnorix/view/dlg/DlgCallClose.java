/*
 * Shows a list of preset phrases; tapping one sends it as a chat message to the target user over
 * Agora RTM and also stores a copy locally. The constructor supplies the target, the phrases and
 * an optional listener. initThis builds the vertical list, and the item click builds the message,
 * sends it, saves it and then notifies the listener through callClose.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.melnorix.R;
import com.melnorix.adapter.AdapterCallClose;
import com.melnorix.base.BaseDialog;
import com.melnorix.bean.UserInfo;
import com.melnorix.bean.rtms.Message;
import com.melnorix.logic.LogicAgoraRTMData;
import com.melnorix.logic.LogicAgoraRtm;
import com.melnorix.util.GsonUtils;

import java.util.List;

import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

public class DlgCallClose extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.frame)
    private QMUILinearLayout frameLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private UserInfo targetUser;
    private AdapterCallClose adapter;
    private List<String> strings;
    /**
     * May be null; the item click checks it before calling.
     */
    private DlgCloseCallListener dlgCloseCallListener;
    public DlgCallClose(Context context, UserInfo info, List<String> list,DlgCloseCallListener dlgCloseCallListener) {
        super(context);
        this.dlgCloseCallListener=dlgCloseCallListener;
        targetUser = info;
        strings = list;
    }

    @Override
    protected void initThis() {
        super.initThis();
        frameLayout.setRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.new_10px));
        // The list is backed directly by the phrases given to the constructor, and the clicked
        // position indexes into that same list.
        adapter = new AdapterCallClose(R.layout.item_call_close, strings);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        adapter.openLoadAnimation();
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Message message = new Message();
                message.setSubInfo("");
                message.setContent(strings.get(position));
                message.setAvatar(mApp.getUserInfo().getAvatar());
                message.setUserName(mApp.getUserInfo().getName());
                // Timestamp in seconds, not milliseconds.
                message.setTime(System.currentTimeMillis() / 1000);
                message.setUserId(mApp.getUserInfo().getUid());
                message.setType(1);
                // Serialised here, before the fields are changed below, so the sent JSON carries
                // the sender's own id, avatar, name and type 1.
                String s = GsonUtils.toJson(message);
                LogicAgoraRtm.INSTANCE.sendMessage(targetUser.getUserId(), s);
                // The same object is reused for the local copy, with the target's details and type
                // 2; the target's user id must be a numeric string, or parseLong throws
                // NumberFormatException.
                message.setUserId(Long.parseLong(targetUser.getUserId()));
                message.setAvatar(targetUser.getAvatar());
                message.setUserName(targetUser.getNickName());
                message.setType(2);
                LogicAgoraRTMData.INSTANCE.addMessageSelf(message,mApp);
                // Tapping a phrase does not dismiss this dialog; only the close button does.
                if (dlgCloseCallListener!=null){
                    dlgCloseCallListener.callClose();
                }
            }
        });
    }

    @OnClick(R.id.close)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.close:
                dismiss();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_call_close_tip;
    }
    public interface DlgCloseCallListener {
        void callClose();
    }
}
