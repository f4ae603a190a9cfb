/*
 * Shows the conversation list kept by LogicAgoraRTMData, under a BlockMsgHeader that holds the
 * system message plus visitor and lvcon counts. Users whose sex is 1 also get a say-hello button.
 * The fragment registers as LogicAgoraRtm's message listener in initData and unregisters in
 * onDestroyView. On each received message or resume, it copies the store's current list into
 * userMessageList, the list the adapter displays. Taps open a chat with that user, long presses
 * offer deleting one or all conversations, and header clicks open TalkDetailsActivity only for
 * users whose sex is 1.
 */
package com.melnorix.page.fragment.main.msg;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.melnorix.R;
import com.melnorix.adapter.AdapterRtmConversation;
import com.melnorix.base.BaseFragment;
import com.melnorix.bean.UserInfo;
import com.melnorix.bean.rtms.UserMessage;
import com.melnorix.logic.LogicAgoraRTMData;
import com.melnorix.logic.LogicAgoraRtm;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.activity.chat.ChatRtmActivity;
import com.melnorix.page.activity.talk.TalkDetailsActivity;
import com.melnorix.util.TimeUtils;
import com.melnorix.view.block.BlockMsgHeader;

import io.agora.rtm.RtmMessage;

import java.util.List;
import java.util.Objects;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.utils.Log;

public class MsgsFragment extends BaseFragment
        implements LogicAgoraRtm.AgoraMsgFragmentRtmListener, AdapterRtmConversation.OnHeaderClickListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Request ids that onHttpCallBack uses to route responses; ID_GET_SAY_HELLO has no case there,
     * so its response only reaches the base handler.
     */
    private static final int ID_GET_VISITOR_NUM = 12;
    private static final int ID_GET_LVCON_NUM = 13;
    private static final int ID_GET_SAY_HELLO = 14;
    private BlockMsgHeader vHeader;
    private AdapterRtmConversation adapterRtmConversation;
    /**
     * This is the same list object handed to the adapter, so refreshes refill it in place with
     * clear and addAll instead of reassigning it, keeping the adapter pointed at it.
     */
    private List<UserMessage> userMessageList;

    @BindView(R.id.btn_get_chat)
    private QMUILinearLayout btnGetChat;

    @BindView(R.id.btn_get_chat_info)
    TextView btnGetChatInfo;

    @BindView(R.id.btn_get_chat_img)
    ImageView btnGetChatImg;
    TimeUtils timeUtils;

    @Override
    protected void setRootView() {
        super.setRootView();
        // rootViewId is set after super.setRootView, so this layout takes the place of whatever
        // the base class chose.
        rootViewId = R.layout.a_talk_msg_fragment;

    }

    @Override
    protected void initView() {
        super.initView();
        UserInfo userInfo = mApp.getUserInfo();
        // sex 1: male users get the say-hello button
        if (userInfo.getSex() == 1) {
            btnGetChat.setVisibility(View.VISIBLE);
        } else {
            btnGetChat.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Agora 回调监听
        LogicAgoraRtm.INSTANCE.setMsgFragmentRtmListener(this);
        // Taken once as the adapter's backing list; later updates copy the store's contents into
        // it.
        userMessageList = LogicAgoraRTMData.INSTANCE.getUserMessageList();

        // 适配器
        adapterRtmConversation = new AdapterRtmConversation(R.layout.item_msgs, userMessageList, this);
        // 设置动画
        adapterRtmConversation.openLoadAnimation();
        recycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // 把适配器赋进去
        recycler.setAdapter(adapterRtmConversation);
        adapterRtmConversation.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Builds a minimal UserInfo from the tapped conversation's avatar, id (converted
                // with Long.valueOf) and name to pass to the chat screen.
                UserInfo userInfo = new UserInfo();
                userInfo.setAvatar(userMessageList.get(position).getAvatar());
                userInfo.setUid(Long.valueOf(userMessageList.get(position).getUserId()));
                userInfo.setName(userMessageList.get(position).getUserName());
                goToActivity(ChatRtmActivity.class, userInfo);
            }
        });
        adapterRtmConversation.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // onClick maps index 0 and 1 of this array to its two cases, so the entry order
                // must match the switch.
                String[] items = new String[]{"删除","全部删除"};
                new QMUIDialog.MenuDialogBuilder(getActivity()).addItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case 0:
                                // 删除这个会话
                                LogicAgoraRTMData.INSTANCE.removeUserMessage(userMessageList.get(position).getUserId());
                                // 更新适配器数据 (remove 已经内置了删除数据源)
                                adapterRtmConversation.remove(position);
                                break;
                            case 1:
                                // 清空所有会话
                                LogicAgoraRTMData.INSTANCE.removeAllUserMessage();
                                // The store is cleared and then the displayed list as well, since
                                // the adapter shows userMessageList rather than the store itself.
                                userMessageList.clear();
                                // 更新适配器数据
                                adapterRtmConversation.notifyDataSetChanged();
                                break;
                        }

                        dialog.dismiss();
                    }
                }).show();
                // Returning true consumes the long press.
                return true;
            }
        });

        // 设置头列表
        vHeader = new BlockMsgHeader(mContext);
        adapterRtmConversation.addHeaderView(vHeader);

        // 获取 http
        LogicUser.getSeeMeCount(ID_GET_VISITOR_NUM, getHttpHelper());
        LogicUser.getZanCount(ID_GET_LVCON_NUM, getHttpHelper());
        // 获取系统通知
        vHeader.setSysMsg(LogicAgoraRTMData.INSTANCE.getUserMessage(0L));

        btnGetChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap creates a new TimeUtils for the button, its text and image and a colour
                // string, then starts its timer before sending the say-hello request.
                timeUtils = new TimeUtils(btnGetChatInfo,btnGetChat,btnGetChatImg,"#ffffff");
                timeUtils.RunTimer();
                LogicUser.boySayHello(ID_GET_SAY_HELLO, getHttpHelper());
            }
        });

    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String url, Object param, HttpResult<T> data) {
        super.onHttpCallBack(resultType, reqId, url, param, data);
        switch (reqId) {
            case ID_GET_VISITOR_NUM:
                // The result is cast straight to int, so these two responses are expected to carry
                // a plain number.
                int visitNum = (int) HttpResult.getResults(data);
                vHeader.setVisitNum(visitNum);
                break;
            case ID_GET_LVCON_NUM:
                int lvconNum = (int) HttpResult.getResults(data);
                vHeader.setLvconNum(lvconNum);
                break;
        }
    }

    @Override
    public void onRecivedMessage(RtmMessage message, String peerId) {
        // The callback can arrive after the fragment is detached; getActivity is then null and the
        // update is dropped, otherwise the UI work is posted to the main thread.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 刷新顶部通知 icon
                if(vHeader!=null) {
                    vHeader.setSysMsg(LogicAgoraRTMData.INSTANCE.getUserMessage(0L));
                }


                List<UserMessage> tempUserMessageList = LogicAgoraRTMData.INSTANCE.getUserMessageList();
                // An empty store leaves the shown list untouched here, whereas onResume copies the
                // store even when it is empty.
                if(tempUserMessageList.size()>0 && userMessageList!=null) {
                    userMessageList.clear();
                    userMessageList.addAll(tempUserMessageList);
                    adapterRtmConversation.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the header and list from the store on every resume, so changes made while the
        // fragment was hidden show up.
        if(vHeader!=null) {
            vHeader.setSysMsg(LogicAgoraRTMData.INSTANCE.getUserMessage(0L));
        }
        List<UserMessage> tempUserMessageList = LogicAgoraRTMData.INSTANCE.getUserMessageList();
        Log.d("调试","总共有会话用户："+tempUserMessageList.size());
        userMessageList.clear();
        userMessageList.addAll(tempUserMessageList);
        if(adapterRtmConversation!=null){
            adapterRtmConversation.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroyView() {
        // Clearing the listener before the view is torn down stops later messages from reaching
        // this fragment's views.
        LogicAgoraRtm.INSTANCE.setMsgFragmentRtmListener(null);
        super.onDestroyView();
    }


    @Override
    public void onHeaderClick(long uid) {
        UserInfo userInfo = mApp.getUserInfo();
        // For any other sex value the header click does nothing.
        if ((userInfo.getSex() == 1)){
            goToActivity(TalkDetailsActivity.class,uid);
        }

    }
}
