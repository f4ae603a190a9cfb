/*
 * Header block of the message list that acts as its own binding view model. The layout reads the
 * system conversation, the visitor count and the lvcon count through its getters. Setters store
 * new values and call notifyChange() so the bound layout re-reads them. Clicks open the system
 * chat, VisitorActivity or LvconActivity and clear the matching counter.
 */
package com.melnorix.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.databinding.Bindable;

import com.melnorix.R;
import com.melnorix.base.mvvm.BaseMvvmView;
import com.melnorix.bean.UserInfo;
import com.melnorix.bean.rtms.Message;
import com.melnorix.bean.rtms.UserMessage;
import com.melnorix.databinding.BlockMsgHeaderBinding;
import com.melnorix.page.activity.chat.ChatRtmActivity;
import com.melnorix.page.activity.personal.LvconActivity;
import com.melnorix.page.activity.personal.VisitorActivity;

import java.util.List;

import lib.frame.module.ui.OnClick;

public class BlockMsgHeader extends BaseMvvmView<BlockMsgHeaderBinding> {

    private UserMessage userMessage;
    private int visitNum, lvconNum;

    public BlockMsgHeader(Context context) {
        super(context);
    }

    public BlockMsgHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockMsgHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initThis() {
        super.initThis();
        // Binding the view itself lets layout expressions call getters such as getNumStr,
        // getString and getContent directly.
        mBinding.setViewModel(this);
    }

    @OnClick({
            R.id.block_msg_sys_msg,
            R.id.block_msg_see,
            R.id.block_lvcon_see,
    })
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.block_msg_sys_msg:
                // The chat page is given a user built here: uid 0, the system-message name, and
                // logo.png under the account's storage base URL.
                UserInfo userInfo = new UserInfo();
                userInfo.setAvatar(mApp.getUserInfo().getApiUrl().getQiNiuSpace() + "logo.png");
                userInfo.setName("系统消息");
                userInfo.setUid(0l);
                goToActivity(ChatRtmActivity.class, null, userInfo);
                // userMessage is set only by setSysMsg, which must have run before this click; the
                // unread count is zeroed locally and the header refreshed.
                userMessage.setUnRead(0);
                notifyChange();
                break;
            case R.id.block_msg_see:
                goToActivity(VisitorActivity.class);
                // The setter runs only when the count is nonzero, which skips a refresh that would
                // change nothing.
                if (visitNum != 0) setVisitNum(0);
                break;
            case R.id.block_lvcon_see:
                goToActivity(LvconActivity.class);
                if (lvconNum != 0) setLvconNum(0);
                break;
        }
    }

    @Bindable
    public int getVisitNum() {
        return visitNum;
    }

    public void setVisitNum(int visitNum) {
        this.visitNum = visitNum;
        notifyChange();
    }

    @Bindable
    public int getLvconNum() {
        return lvconNum;
    }

    public void setLvconNum(int lvconNum) {
        this.lvconNum = lvconNum;
        notifyChange();
    }

    public String getNumStr(int visitNum) {
        // Caps the badge text: 99 gives "99", 100 gives "99+".
        return visitNum > 99 ? "99+" : String.valueOf(visitNum);
    }

    public String getNumStr(long visitNum) {
        // Same cap for long counts, so int and long values format alike.
        return visitNum > 99 ? "99+" : String.valueOf(visitNum);
    }

    @Override
    public String getString(int i) {
        return "最近有" + i + "人看过你";
    }

    public String getStrings(int i) {
        return "最近有" + i + "人赞与评论过你";
    }

    public String getContent() {
        // Preview text is the content of the last message in the system conversation, and a null
        // or empty list gives "". setSysMsg must have run first.
        List<Message> messages = userMessage.getMessages();
        if (messages != null && messages.size() > 0) {
            return messages.get(messages.size() - 1).getContent();
        }
        return "";
    }

    public void setSysMsg(UserMessage userMessage) {
        this.userMessage = userMessage;
        notifyChange();
    }

    @Bindable
    public UserMessage getConversationInfo() {
        return userMessage;
    }

    @Override
    protected int getLayout() {
        return R.layout.block_msg_header;
    }
}
