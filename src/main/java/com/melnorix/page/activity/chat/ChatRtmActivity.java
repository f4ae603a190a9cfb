/*
 * A one-to-one chat screen built on Agora RTM messaging plus a set of HTTP requests made through
 * LogicUser. handleObject must first supply the peer's UserInfo. initData then sets which controls
 * are visible and starts an account-ban check, and only when that request finishes does
 * onHttpFinishCallBack call initImData to load the stored conversation, attach the adapter and
 * register for incoming messages. Every button starts a request tagged with a request id, and
 * onHttpCallBack and onHttpErrorCallBack switch on that id to carry on the flow. Those flows send
 * text, send gifts, check before a video call, show greetings, guard the peer, blacklist and
 * report. sendMessage and sendMessageGift send a JSON Message to the peer, append a local copy to
 * messageList and update the stored conversation summary.
 */
package com.melnorix.page.activity.chat;

import android.Manifest;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.viewanimator.ViewAnimator;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.melnorix.R;
import com.melnorix.adapter.AdapterRtmChat;
import com.melnorix.adapter.provider.RtmChatListener;
import com.melnorix.base.BaseActivity;
import com.melnorix.base.IdConfig;
import com.melnorix.bean.GiftList;
import com.melnorix.bean.HelloInfo;
import com.melnorix.bean.Judge;
import com.melnorix.bean.MoneyInfo;
import com.melnorix.bean.UserInfo;
import com.melnorix.bean.rtms.Message;
import com.melnorix.bean.rtms.UserMessage;
import com.melnorix.logic.LogicAgoraRTMData;
import com.melnorix.logic.LogicAgoraRtm;
import com.melnorix.logic.LogicUser;
import com.melnorix.logic.PushUtil;
import com.melnorix.logic.PutCallBack;
import com.melnorix.page.activity.talk.TalkCallActivitys;
import com.melnorix.page.activity.talk.TalkChargeActivity;
import com.melnorix.page.activity.talk.TalkDetailsActivity;
import com.melnorix.page.activity.talk.TalkIdentityAuthenticationActivity;
import com.melnorix.permission.PermissionListener;
import com.melnorix.permission.PermissionUtils;
import com.melnorix.util.AgoraManager;
import com.melnorix.util.CharacterUtils;
import com.melnorix.util.DlgUtils;
import com.melnorix.util.GsonUtils;
import com.melnorix.view.dlg.DlgBottomMenu;
import com.melnorix.view.dlg.DlgCommonTip;
import com.melnorix.view.dlg.DlgCommonTipSub;
import com.melnorix.view.dlg.DlgImgScreen;
import com.melnorix.view.dlg.DlgOneCharge;
import com.melnorix.view.dlg.DlgSayHello;
import com.melnorix.view.dlg.DlgSendGifts;
import com.melnorix.view.widget.WgActionBar;
import com.tencent.mmkv.MMKV;

import io.agora.rtm.RtmMessage;

import java.util.List;
import java.util.Set;

import lib.frame.base.BaseFrameDialog;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.Log;
import lib.frame.utils.StringUtils;

import razerdp.basepopup.BasePopupWindow;


/**
 * Serves as its own listener for incoming RTM messages, tip messages and chat-row callbacks, so
 * LogicAgoraRtm and AdapterRtmChat call straight back into this screen.
 */
public class ChatRtmActivity extends BaseActivity implements AgoraManager.CallTipListener, LogicAgoraRtm.AgoraMessageListener, RtmChatListener{

    /**
     * Request ids passed to the LogicUser calls and matched again in onHttpCallBack and
     * onHttpErrorCallBack; they must stay distinct.
     */
    private static final int SEND_GIFT = 1;
    private static final int ID_MONEY_LIST = 2;
    private static final int ID_SET_BLACK = 3;
    private static final int CALL = 1001;
    private static final int ACCOUNT_BAN = 1002;
    private static final int CHIT_CHAT = 1003;
    private static final int SCREEN_QI_NIU_TOKEN = 1009;
    private static final int REPORT = 1010;
    private static final int CHECK_SEND = 1011;
    private static final int A_SET_HELLO = 5;
    private static final int LIST_OR_SEND = 1212;
    private static final int GUARDIAN = 902;
    private static final int GUARD_TOWATCH = 903;

    @BindView(id = R.id.a_chat_actionbar)
    private WgActionBar vActionBar;

    @BindView(id = R.id.a_chat_edit)
    private EditText vEdit;

    @BindView(id = R.id.a_chat_recycler)
    private RecyclerView recycler;

    /**
     * The peer of this chat. getUid() is the numeric id sent to the HTTP calls, while getUserId()
     * is a string that is parsed to a long to key the stored message list and used as the RTM peer
     * id. A uid of 0 marks a peer that cannot be messaged.
     */
    private UserInfo mUserinfo;

    private AdapterRtmChat adapterChat;

    private DlgSayHello dlgSayHello;

    /**
     * Replaced by a new instance on every showDlgCharge call.
     */
    private DlgOneCharge dlgOneCharge;
    /**
     * Conversation summary for this peer, fetched again before each update so it reflects the
     * stored copy.
     */
    private UserMessage userMessage;
    /**
     * The list passed to the adapter's constructor. sendMessage appends to it and onRecivedMessage
     * refills it in place, so the reference itself is never swapped.
     */
    private List<Message> messageList;
    /**
     * The last message built by sendMessage or sendMessageGift. The same object is changed after
     * it is serialized, so that the local copy differs from the wire copy.
     */
    private Message message;
    private DlgSendGifts dlgSendGift;
    private DlgCommonTip dlgCommonTip;
    private DlgCommonTip dlgGuard;
    /**
     * The gift id chosen in the gift dialog. 0 means none is chosen, and the send button then only
     * shows a toast.
     */
    private int SelecdGid = 0;
    /**
     * Set when the ban check returns "2". After that, CHECK_SEND refuses to send text for users
     * whose sex is not 1.
     */
    private boolean isHuawei = false;
    private MoneyInfo mMoneyInfo;
    /**
     * The default MMKV store. It is read only for the "filter" string set that sendMessage uses to
     * mask words.
     */
    private MMKV mmkv;

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_ralk_rtm_chat;
    }

    @Override
    protected void initView() {
        super.initView();
        mmkv = MMKV.defaultMMKV();
    }

    @Override
    public void handleObject(String tag, Object... datas) {
        super.handleObject(tag, datas);
        if (datas != null && datas.length > 0 && datas[0] instanceof UserInfo) {
            mUserinfo = (UserInfo) datas[0];
        }
        if (datas != null && datas.length > 0 && datas[0] instanceof UserInfo) {
            mUserinfo = (UserInfo) datas[0];
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // The peer's uid decides which controls show: uid 0 hides every send control and the
        // action bar's right button. A different user of the same sex as the current user loses
        // only the video button.
        vActionBar.setTitle(mUserinfo.getName());

        if (mUserinfo.getUid() == 0) {
            findViewById(R.id.a_chat_send_gift).setVisibility(View.GONE);
            findViewById(R.id.a_chat_send_video).setVisibility(View.GONE);
            findViewById(R.id.a_chat_edit_holder).setVisibility(View.GONE);
            findViewById(R.id.a_chat_change).setVisibility(View.GONE);
            findViewById(R.id.a_chat_edit).setVisibility(View.GONE);
            findViewById(R.id.a_chat_send).setVisibility(View.GONE);
            findViewById(R.id.a_chat_send_say).setVisibility(View.GONE);
            vActionBar.getRightBar().setVisibility(View.GONE);
        } else if ((mUserinfo.getUid() != mApp.getUserInfo().getUid()) & (mUserinfo.getSex() == mApp.getUserInfo().getSex())) {
            findViewById(R.id.a_chat_send_video).setVisibility(View.GONE);
        }

        // Users with sex 1 never get the greeting button. They get the guard button instead, as
        // long as the peer's uid is not 0.
        if (mApp.getUserInfo().getSex() == 1) {
            findViewById(R.id.a_chat_send_say).setVisibility(View.GONE);
        }

        if (mApp.getUserInfo().getSex() == 1 && mUserinfo.getUid() != 0) {
            btnGuard.setVisibility(View.VISIBLE);
            // Pulses the guard button, scaling from 1 to 1.2 and back to 1 every 2300 ms, and
            // restarts endlessly.
            ViewAnimator.animate(btnGuard).scale(1F, 1.2F, 1F).repeatCount(ValueAnimator.INFINITE).repeatMode(ValueAnimator.RESTART).duration(2300).start();
        } else {
            btnGuard.setVisibility(View.GONE);
        }
        // The ban check also gates the chat list: onHttpFinishCallBack calls initImData only for
        // ACCOUNT_BAN, so messageList and adapterChat stay null until this request ends.
        LogicUser.accountban(ACCOUNT_BAN, mUserinfo.getUid(), getHttpHelper());
        report.setMovementMethodDefault();
        report.setNeedForceEventToParent(false);
        // Replaces the footer text with a copy whose report words are clickable spans, built by
        // generateSp from the text already in the view.
        report.setText(generateSp());
    }

    @Override
    protected void initListener() {
        super.initListener();
        vActionBar.setOnWgActionBarBaseListener(index -> {
            // 1: back, 3: more menu
            switch (index) {
                case 1:
                    onBackPressed();
                    break;
                case 3:
                    new DlgBottomMenu(mContext, () -> {
                        // Blacklists the peer with flag 1. A successful reply in ID_SET_BLACK
                        // shows a toast and closes the screen.
                        LogicUser.setBlack(ID_SET_BLACK, mUserinfo.getUid(), 1, getHttpHelper());
                    }).setUserinfo(mUserinfo).show();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    /**
     * Builds the chat list once the ban check ends. It throws NumberFormatException if the peer's
     * userId is not numeric, since Long.parseLong parses it. Scrolling to size - 1 shows the
     * newest message, and the keyboard listener scrolls there again whenever the keyboard opens,
     * so the last row is not hidden behind it.
     */
    public void initImData () {

        // Until this registration, incoming RTM messages do not reach onRecivedMessage on this
        // screen.
        LogicAgoraRtm.INSTANCE.setAgoraMessageListener(this);

        messageList = LogicAgoraRTMData.INSTANCE.getMessageList(Long.parseLong(mUserinfo.getUserId()));

        adapterChat = new AdapterRtmChat(messageList, mApp, this);
        recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapterChat);

        recycler.scrollToPosition(messageList.size() - 1);

        Log.d("调试", "您和该用户有" + messageList.size() + "条信息。");

        QMUIKeyboardHelper.setVisibilityEventListener(this, new QMUIKeyboardHelper.KeyboardVisibilityEventListener() {
            @Override
            public boolean onVisibilityChanged(boolean keyboardVisible, int statusBarHeight) {
                if (keyboardVisible) {
                    recycler.scrollToPosition(messageList.size() - 1);
                }
                return false;
            }
        });
    }

    @Override
    public void commondTip(Message message) {
        dlgCommonTipSub = new DlgCommonTipSub(mContext, "提示", message.getContent(), "确定");
        dlgCommonTipSub.show();
    }


    private DlgCommonTipSub dlgCommonTipSub;

    private String mContent;
    private Bitmap mBitmap;
    @BindView(id = R.id.a_chat_change)
    private ImageView vChange;
    @BindView(R.id.btn_guard)
    private QMUIAlphaImageButton btnGuard;

    /**
     * Toggled by a_chat_change. Here it only switches the icon between voice and keyboard.
     */
    private boolean isKeyboard = true;

    @BindView(R.id.tv_info)
    private QMUISpanTouchFixTextView report;
    @BindView(R.id.a_chat_hodler)
    private ConstraintLayout a_chat_hodler;
    private DlgImgScreen dlgImgScreen;
    @BindView(id = R.id.a_chat_edit_holder)
    private LinearLayout vNormal;

    @Override
    @OnClick({R.id.a_chat_send, R.id.a_chat_send_gift, R.id.a_chat_send_video, R.id.a_chat_send_say, R.id.a_chat_change, R.id.btn_guard})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.a_chat_send:
                LogicUser.checkSend(CHECK_SEND, getHttpHelper());
                break;
            case R.id.a_chat_send_gift:
                {
                    // A new gift dialog is built on each tap, and the earlier choice is reset so
                    // that a stale gid cannot be sent.
                    SelecdGid = 0;

                    dlgSendGift = new DlgSendGifts(this, new DlgSendGifts.DlgGiftListener() {
                        @Override
                        public void getGid(int gid) {
                            SelecdGid = gid;
                        }

                        @Override
                        public void giftData(GiftList giftList) {

                        }
                    });
                    dlgSendGift.show();
                    // The balance shown first is the credit cached in the app user. The SEND_GIFT
                    // and ID_MONEY_LIST replies refresh it later.
                    dlgSendGift.setvUserBalance("" + mApp.getUserInfo().getCredit());
                    dlgSendGift.getWindow().setGravity(Gravity.BOTTOM);   //此处可以设置dialog显示的位置
                    Display display = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高

                    WindowManager.LayoutParams p = dlgSendGift.getWindow().getAttributes();  //获取对话框当前的参数值
                    p.width = display.getWidth();    //宽度为屏幕宽度
                    dlgSendGift.getWindow().setAttributes(p);

                    TextView sendGift = dlgSendGift.findViewById(R.id.a_talk_dlg_send_gift_btn);
                    sendGift.setOnClickListener(view -> {
                        if (SelecdGid != 0) {
                            showProcessBar();
                            // Sends one unit of the chosen gift. The progress bar shown here is
                            // cleared in onHttpFinishCallBack.
                            LogicUser.getTempSendGift(SEND_GIFT, mUserinfo.getUid(), SelecdGid, 1, getHttpHelper());
                        } else {
                            DisplayToast("还未选择礼物");
                        }
                    });
                    TextView recharge = dlgSendGift.findViewById(R.id.a_talk_dlg_recharge);
                    recharge.setOnClickListener(view -> {
                        showDlgCharge();
                    });
                }
                break;
            case R.id.a_chat_send_video:
                if (mApp.isLogin()) {
                    // The call is only checked with the server (CALL) after audio, camera and
                    // storage permissions are granted. The CALL reply decides whether the call
                    // screen opens.
                    PermissionUtils.dealPermission(this, new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permissions) {
                            LogicUser.judge(CALL, mUserinfo.getUid(), getHttpHelper());
                        }

                        @Override
                        public void permissionDenied(String[] permissions) {
                            DisplayToast("我们需要您的一些权限才可以进行通话");
                        }
                    }, 2, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                }
                break;
            case R.id.a_chat_send_say:
                // The reply in LIST_OR_SEND either lists greetings to pick from or carries a
                // message, which is shown as a toast.
                LogicUser.sayHelloAutoSendOrList(LIST_OR_SEND, String.valueOf(mUserinfo.getUid()), getHttpHelper());
                showProcessBar();
                break;
            case R.id.btn_guard:
                // The GUARDIAN reply's message becomes the text of a yes/no dialog. Only a confirm
                // there sends GUARD_TOWATCH.
                LogicUser.guardian(GUARDIAN, getHttpHelper());
                break;
            case R.id.a_chat_change:
                isKeyboard = !isKeyboard;
                vChange.setImageResource(isKeyboard ? R.mipmap.chat_voice : R.mipmap.chat_keyboard);

                break;
        }
    }

    /**
     * Sends text to the peer and records it locally. If the MMKV "filter" set is present and not
     * empty, listed words are masked first. The time is in whole seconds, so 12345678 ms becomes
     * 12345. The wire copy carries the current user's uid and TARGET_TEXT. subinfo carries the id
     * returned by CHIT_CHAT, or "" when sent directly.
     */
    private void sendMessage(String content, int type, String subinfo){

        Set<String> stringSet = mmkv.getStringSet("filter", null);
        if (stringSet != null && stringSet.size() > 0) {
            content = StringUtils.sensitiveFilter(content, stringSet.toArray(new String[stringSet.size()]));
        }

        message = new Message();
        message.setType(type);
        message.setSubInfo(subinfo);
        message.setContent(content);
        message.setAvatar(mApp.getUserInfo().getAvatar());
        message.setUserName(mApp.getUserInfo().getName());
        message.setTime(System.currentTimeMillis() / 1000);
        message.setUserId(mApp.getUserInfo().getUid());
        message.setType(IdConfig.TARGET_TEXT);
        // The JSON string is taken before the same object is changed into the local copy below.
        // The peer therefore receives the sender's uid and TARGET_TEXT, while the stored row holds
        // the peer's id and SELF_TEXT.
        String s = GsonUtils.toJson(message);
        LogicAgoraRtm.INSTANCE.sendMessage(mUserinfo.getUserId(), s);

        message.setUserId(Long.parseLong(mUserinfo.getUserId()));
        message.setType(IdConfig.SELF_TEXT);
        // The row is appended to the adapter's list and announced as a single insert at the last
        // index, rather than reloading the whole list.
        messageList.add(message);
        adapterChat.notifyItemInserted(messageList.size() - 1);
        recycler.scrollToPosition(messageList.size() - 1);

        // The message is saved to the shared RTM store and the conversation summary is refreshed
        // with the peer's avatar and name. Unread is set to 0, since the user is looking at this
        // chat.
        LogicAgoraRTMData.INSTANCE.addMessageSelf(message, mApp);

        userMessage = LogicAgoraRTMData.INSTANCE.getUserMessage(Long.parseLong(mUserinfo.getUserId()));
        userMessage.setAvatar(mUserinfo.getAvatar());
        userMessage.setUserName(mUserinfo.getName());
        userMessage.setUnRead(0);
        Log.d("调试保存的信息：", GsonUtils.toJson(message));
        LogicAgoraRTMData.INSTANCE.updateUserMessage(userMessage);
    }

    /**
     * Gift version of sendMessage, with no word filter. The peer receives a TARGET_GIFT message
     * whose data is the gift JSON and whose text combines the received-gift prefix with the name
     * and count. For example, a gift named Rose with sum 2 ends in "Rose X 2". The local copy
     * swaps in the gave-gift prefix and becomes SELF_GIFT under the peer's id.
     */
    private void sendMessageGift (GiftList giftList) {

        userMessage = LogicAgoraRTMData.INSTANCE.getUserMessage(Long.parseLong(mUserinfo.getUserId()));

        message = new Message();
        message.setContent("收到礼物" + giftList.getGname() + " X " + giftList.getSum());
        message.setAvatar(mApp.getUserInfo().getAvatar());
        message.setUserName(mApp.getUserInfo().getName());
        message.setTime(System.currentTimeMillis() / 1000);
        message.setType(IdConfig.TARGET_GIFT);
        message.setData(GsonUtils.toJson(giftList));
        message.setUserId(mApp.getUserInfo().getUid());

        // Serialized before the content, type and id are changed for the local row, so the peer
        // gets the received wording.
        String s = GsonUtils.toJson(message);
        Log.d("调试发送的信息：", s);
        LogicAgoraRtm.INSTANCE.sendMessage(mUserinfo.getUserId(), s);

        message.setContent("赠送礼物" + giftList.getGname() + " X " + giftList.getSum());
        message.setType(IdConfig.SELF_GIFT);
        message.setUserId(Long.parseLong(mUserinfo.getUserId()));
        messageList.add(message);
        adapterChat.notifyItemInserted(messageList.size() - 1);
        recycler.scrollToPosition(messageList.size() - 1);

        LogicAgoraRTMData.INSTANCE.addMessageSelf(message, mApp);

        userMessage.setAvatar(mUserinfo.getAvatar());
        userMessage.setUserName(mUserinfo.getName());
        userMessage.setUnRead(0);

        LogicAgoraRTMData.INSTANCE.updateUserMessage(userMessage);
    }

    @Override
    protected void onDestroy() {
        // Clearing these first makes any onRecivedMessage runnable still queued skip its UI
        // refresh, because that runnable checks both for null.
        recycler = null;
        adapterChat = null;
        if (mUserinfo != null) {
            // A last unread reset, because the user has seen the conversation. Each step is
            // guarded, since mUserinfo can be null if no UserInfo was handed in.
            userMessage = LogicAgoraRTMData.INSTANCE.getUserMessage(Long.parseLong(mUserinfo.getUserId()));
        }
        if (userMessage != null && mUserinfo != null) {
            userMessage.setUnRead(0);
            LogicAgoraRTMData.INSTANCE.updateUserMessage(userMessage);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mUserinfo != null) {
            // Leaving the screen also marks the conversation as read, so its unread count starts
            // from 0 afterwards.
            userMessage = LogicAgoraRTMData.INSTANCE.getUserMessage(Long.parseLong(mUserinfo.getUserId()));
        }
        if (userMessage != null && mUserinfo != null) {
            userMessage.setUnRead(0);
            LogicAgoraRTMData.INSTANCE.updateUserMessage(userMessage);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resets the push helper each time the chat comes to the front. The code that follows then
        // marks the conversation as read again.
        PushUtil.getInstance(mApp).reset();

        if (mUserinfo != null) {
            userMessage = LogicAgoraRTMData.INSTANCE.getUserMessage(Long.parseLong(mUserinfo.getUserId()));
        }
        if (userMessage != null && mUserinfo != null) {
            userMessage.setUnRead(0);
            LogicAgoraRTMData.INSTANCE.updateUserMessage(userMessage);
        }
    }

    @Override
    public <T> void onHttpCallBack(int what, int caseID, String info, Object HttpRequestBean, HttpResult<T> httpResult) {
        super.onHttpCallBack(what, caseID, info, HttpRequestBean, httpResult);
        switch (caseID) {
            // Refreshes the balance through ID_MONEY_LIST and echoes the gift into the chat when the
            // server returns it.
            case SEND_GIFT:
                DisplayToast(httpResult.getMsg());
                LogicUser.getMoney(ID_MONEY_LIST, 1, getHttpHelper());
                // This shows the cached credit at once. The ID_MONEY_LIST reply requested just
                // above overwrites it with the server value.
                dlgSendGift.setvUserBalance("" + mApp.getUserInfo().getCredit());
                GiftList results = (GiftList) httpResult.getResults();
                if (results != null) {
                    sendMessageGift(results);
                }
                break;
            case ID_MONEY_LIST:
                // Stores the new credit in the app-wide user. RESULT_OK tells the
                // caller the balance may have changed.
                mMoneyInfo = HttpResult.getResults(httpResult);
                if (dlgSendGift != null) {
                    dlgSendGift.setvUserBalance("" + mMoneyInfo.getCredit());
                }
                mApp.getUserInfo().setCredit(mMoneyInfo.getCredit());
                mApp.updateUserInfo();
                setResult(RESULT_OK);
                break;
            case ID_SET_BLACK:
                DisplayToast(R.string.a_talk_detail_set_suc);
                finish();
                break;
            case CALL:
                // The judge state chooses the path. State 0 opens the call screen straight away
                // with inCallState 1. State 1 offers only cancel or recharge. State 2 offers
                // recharge on confirm, but its cancel still places the call. Any other state, or a
                // null result, does nothing.
                Judge judge = (Judge) httpResult.getResults();
                if (judge != null) {
                    switch (judge.getState()) {
                        case 2:
                            dlgCommonTip = DlgUtils.showMoney2(mContext);
                            dlgCommonTip.setCallback(new BaseFrameDialog.DlgCallback() {
                                @Override
                                public void callback(int code, Object... values) {
                                    switch (code) {
                                        case R.id.ll_v_cancel:
                                            dlgCommonTip.dismiss();
                                            mUserinfo.setInCallState(1);
                                            goToActivity(TalkCallActivitys.class, mUserinfo);
                                            break;
                                        case R.id.ll_v_confirm:
                                            dlgCommonTip.dismiss();
                                            goToActivity(TalkChargeActivity.class);
                                            break;
                                    }
                                }
                            });
                            dlgCommonTip.show();
                            break;
                        case 1:
                            dlgCommonTip = DlgUtils.showMoney1(mContext);
                            dlgCommonTip.setCallback(new BaseFrameDialog.DlgCallback() {
                                @Override
                                public void callback(int code, Object... values) {
                                    switch (code) {
                                        case R.id.ll_v_cancel:
                                            dlgCommonTip.dismiss();
                                            break;
                                        case R.id.ll_v_confirm:
                                            dlgCommonTip.dismiss();
                                            goToActivity(TalkChargeActivity.class);
                                            break;
                                    }
                                }
                            });
                            dlgCommonTip.show();
                            break;
                        case 0:
                            mUserinfo.setInCallState(1);
                            goToActivity(TalkCallActivitys.class, mUserinfo);
                            break;
                    }
                }
                break;

            case ACCOUNT_BAN:
                // Returns from the whole callback when there is no result. The result is a string
                // code: "0" means nothing happens, "1" shows a dialog that cannot be dismissed and
                // whose confirm leaves the chat, and "2" blocks text sending later.
                if (httpResult.getResults() == null) {
                    return;
                }
                switch ((String) httpResult.getResults()) {
                    case "0":
                        break;
                    case "1":
                        DlgCommonTipSub dlgCommonTipSub = DlgUtils.showTip(mContext, "提示", "该用户涉嫌违规已被冻结", "确定");
                        dlgCommonTipSub.setCallback(new BaseFrameDialog.DlgCallback() {
                            @Override
                            public void callback(int code, Object... values) {
                                switch (code) {
                                    case R.id.ll_v_confirm:
                                        onBackPressed();

                                        break;
                                }
                            }
                        });
                        dlgCommonTipSub.setCancelable(false);
                        dlgCommonTipSub.show();
                        break;
                    case "2":
                        isHuawei = true;
                        break;
                }
                break;

            case CHIT_CHAT:
                if (httpResult != null) {
                    // The actual send for users with sex 1 happens here. It uses mContent, which
                    // was saved when CHECK_SEND ran, because the edit box was already cleared at
                    // that point. The returned id travels as subinfo.
                    if (httpResult.getCode() == 0) {
                        String iid = (String) httpResult.getResults();
                        sendMessage(mContent, 2, iid);
                    }
                } else {
                    DisplayToast("发送失败");
                }
                break;

            case CHECK_SEND:
                // Trimmed text, so input made only of spaces counts as empty and is refused with a
                // toast.
                mContent = vEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(mContent)) {
                    // Users with sex 1 pay through CHIT_CHAT, and the send waits for that reply.
                    // Other users need an avatarStatus of 2 and no ban flag, and then send
                    // directly with an empty subinfo.
                    if (mApp.getUserInfo().getSex() == 1) {
                        LogicUser.chitChat(CHIT_CHAT, mUserinfo.getUid(), getHttpHelper());
                    } else {
                        if (mApp.getUserInfo().getAvatarStatus() != 2) {
                            DlgCommonTip commonTip = new DlgCommonTip(mContext, "提示", "你还没有通过真人认证，无法发送消息，请先通过真人认证", "取消", "去认证");
                            commonTip.show();
                            commonTip.setCallback((code, values) -> {
                                switch (code) {
                                    case R.id.ll_v_confirm:
                                        commonTip.dismiss();
                                        goToActivity(TalkIdentityAuthenticationActivity.class, "真人认证跳过来的");
                                        break;
                                    case R.id.ll_v_cancel:
                                        commonTip.dismiss();
                                        break;
                                }
                            });
                            // These early returns skip the clearing below, so the typed text stays
                            // in the box after the auth prompt or the block toast.
                            return;
                        } else {
                            if (isHuawei) {
                                DisplayToast("该用户暂时无法接收信息");
                                return;
                            } else {
                                sendMessage(mContent, 2, "");
                            }
                        }
                    }
                } else {
                    DisplayToast(R.string.a_chat_empty);
                }

                // Clears the box and hides the keyboard after a direct send, after the empty-text
                // toast, and also while a CHIT_CHAT request is still pending.
                vEdit.setText("");
                HideKeyboard();

                break;
            case SCREEN_QI_NIU_TOKEN:
                // The result is an upload token. The object name is an image-id prefix followed by
                // 25 random characters, and the same name is appended to the storage URL prefix in
                // the report once the upload of mBitmap succeeds.
                String dataname = CharacterUtils.getImageIdString() + CharacterUtils.getRandomString2(25);
                LogicUser.putDataBitmap(mBitmap, (String) httpResult.getResults(), dataname, new PutCallBack() {
                    @Override
                    public void putScuccess() {
                        LogicUser.report(REPORT, mUserinfo.getUid(), mApp.getUserInfo().getApiUrl().getQiNiuSpaceGirl() + dataname, "聊天举报", getHttpHelper());
                    }

                    @Override
                    public void putFail() {
                        DisplayToast("上传图片失败");
                    }
                });
                break;
            case REPORT:
                if (httpResult != null & httpResult.getCode() == 0) {

                    DisplayToast("举报成功");

                }
                break;

            case GUARDIAN:
                // The server message is the dialog text. Only confirm acts, by requesting
                // GUARD_TOWATCH, and cancel just closes the dialog.
                dlgGuard = new DlgCommonTip(mContext, "", httpResult.getMsg(), "否", "是", R.mipmap.talkt_icon_guard_title);
                dlgGuard.setCallback(new BaseFrameDialog.DlgCallback() {
                    @Override
                    public void callback(int code, Object... values) {
                        switch (code) {
                            case R.id.ll_v_confirm:
                                LogicUser.guardtowatch(GUARD_TOWATCH, mUserinfo.getUid(), getHttpHelper());
                                break;
                        }
                    }
                });
                dlgGuard.show();

                break;
            case GUARD_TOWATCH:
                DisplayToast("守护成功");
                break;
            case LIST_OR_SEND:
                if (httpResult != null) {
                    List<HelloInfo> stringList = (List<HelloInfo>) httpResult.getResults();
                    // A non-empty list opens the greeting picker. Callback code 0 closes it. An
                    // empty or null list shows the server message instead.
                    if (stringList != null && stringList.size() != 0) {
                        dlgSayHello = new DlgSayHello(mContext, stringList, String.valueOf(mUserinfo.getUid()));
                        dlgSayHello.show();
                        dlgSayHello.setCallback(new BaseFrameDialog.DlgCallback() {
                            @Override
                            public void callback(int code, Object... values) {
                                switch (code) {
                                    case 0:
                                        dlgSayHello.dismiss();
                                        break;
                                }
                            }
                        });
                    } else {
                        DisplayToast(httpResult.getMsg());
                    }
                }
                break;
        }
    }

    @Override
    public <T> void onHttpErrorCallBack(int what, int caseID, String info, Object HttpRequestBean, HttpResult<T> httpResult) {
        super.onHttpErrorCallBack(what, caseID, info, HttpRequestBean, httpResult);

        switch (caseID) {
            case CHIT_CHAT:

                if (httpResult != null) {
                    if (httpResult.getCode() == 1) {

                        DisplayToast("您的余额不足了");
                        showDlgCharge();
                    }
                } else {
                    DisplayToast("发送失败");
                }
                break;
            case GUARD_TOWATCH:
                if (httpResult == null) {
                    return;
                }
                if (httpResult.getMsg().equals("余额不足")) {
                    showDlgCharge();
                }
                break;
        }
    }

    /**
     * Opens a new one-step recharge dialog, docked to the bottom at full screen width. The gift
     * dialog's recharge button and both low-balance paths use it.
     */
    private void showDlgCharge() {
        dlgOneCharge = new DlgOneCharge(this, this);
        dlgOneCharge.show();
        dlgOneCharge.getWindow().setGravity(Gravity.BOTTOM);   //此处可以设置dialog显示的位置
        Display display = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dlgOneCharge.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = display.getWidth();    //宽度为屏幕宽度
        dlgOneCharge.getWindow().setAttributes(p);
    }


    @Override
    public <T> void onHttpFinishCallBack(int what, int caseID, String info, Object HttpRequestBean, HttpResult<T> httpResult) {
        super.onHttpFinishCallBack(what, caseID, info, HttpRequestBean, httpResult);
        dismissProcessBar();
        if (caseID == ACCOUNT_BAN) {
            initImData();
        }
    }

    /**
     * Makes each occurrence of the word padded with spaces clickable, with transparent backgrounds
     * in both states. The search restarts after each match, so matches do not overlap. For
     * example, in "a 举报 b 举报 " the spans cover indices 1 to 5 and 6 to 10.
     */
    private SpannableString generateSp() {
        String str = report.getText().toString();
        String substr = " 举报 ";

        int spStartIndex = 0;
        int textColor = ContextCompat.getColor(mContext, R.color.theme_color_orange);
        int highlightTextColor = ContextCompat.getColor(mContext, R.color.default_click_orange);
        int normalBgColor = ContextCompat.getColor(mContext, R.color.transparent);
        int pressedBgColor = ContextCompat.getColor(mContext, R.color.transparent);

        SpannableString sp = new SpannableString(str);
        while (true) {
            int start = str.indexOf(substr, spStartIndex);
            if (start > -1) {
                QMUITouchableSpan curSpan = new QMUITouchableSpan(textColor, highlightTextColor, normalBgColor, pressedBgColor) {
                    @Override
                    public void onSpanClick(View widget) {

                        // Captures the chat area into mBitmap. The SCREEN_QI_NIU_TOKEN reply later
                        // uploads this bitmap.
                        mBitmap = QMUIDrawableHelper.createBitmapFromView(a_chat_hodler);

                        // The preview popup is built on the first click only and reused after
                        // that.
                        if (dlgImgScreen == null) {
                            dlgImgScreen = new DlgImgScreen(mContext, mBitmap);
                        }

                        dlgImgScreen.showPopupWindow();

                        // Closing the preview, whether by the 1500 ms timer below or by the user,
                        // requests the upload token. That continues the report in onHttpCallBack.
                        dlgImgScreen.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                LogicUser.getQiNiuToken(SCREEN_QI_NIU_TOKEN, getHttpHelper());
                            }
                        });

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dlgImgScreen.dismiss();
                            }
                        }, 1500);
                    }
                };
                sp.setSpan(curSpan, start, start + substr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spStartIndex = start + substr.length();
            } else {
                break;
            }
        }
        return sp;
    }

    @Override
    public void onRecivedMessage(RtmMessage rtmMessage, String peerId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<Message> list = LogicAgoraRTMData.INSTANCE.getMessageList(Long.valueOf(mUserinfo.getUserId()));
                if (list != null) {
                    messageList.clear();
                    messageList.addAll(list);
                    if (adapterChat != null && recycler != null) {
                        adapterChat.notifyDataSetChanged();
                        recycler.scrollToPosition(messageList.size() - 1);
                    }
                }
            }
        });
    }

    @Override
    public void call(Long fromUid) {
        if (mApp.isLogin()) {
            PermissionUtils.dealPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permission) {
                    LogicUser.judge(CALL, mUserinfo.getUid(), getHttpHelper());
                }

                @Override
                public void permissionDenied(String[] permission) {
                    DisplayToast("我们需要您的一些权限才可以进行通话");
                }
            }, 2, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }

    @Override
    public void clickTargetHeader() {
        if (mUserinfo != null) {
            goToActivity(TalkDetailsActivity.class, mUserinfo.getUid());
        }
    }
}
