/*
 * Singleton store for the current user's chat data. Message and per-user message records go
 * through GreenDaoManager, while the conversation list is kept in MMKV as a Conversations
 * parcelable under the user id plus "conversation", with per-peer entries under the user id plus
 * "_" plus the peer id. init must run first: it sets the id used in those keys and in
 * getUserMessageList, and opens the MMKV store, without which getThisConversations returns null.
 */
package com.melnorix.logic;

import android.util.Log;

import androidx.core.util.Pair;

import com.melnorix.base.App;
import com.melnorix.bean.rtms.Conversation;
import com.melnorix.bean.rtms.Conversations;
import com.melnorix.bean.rtms.Message;
import com.melnorix.bean.rtms.UserMessage;
import com.melnorix.db.dao.GreenDaoManager;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public enum LogicAgoraRTMData {
    INSTANCE;


    private long mUserId;
    private MMKV mmkv;
    private Conversation conversation;
    private Conversations conversations;
    private UserMessage userMessage;


    /**
     * Sets the current user and opens the default MMKV store. The conversation keys below are
     * prefixed with this id, and getUserMessageList queries by it.
     */
    public void init(long id){
        mUserId = id;
        mmkv = MMKV.defaultMMKV();
    }



    public void putMessage(long id, UserMessage userMessage) {
        GreenDaoManager.getInstance().insertUserMessagetData(userMessage);
    }

    public void updateUserMessage(UserMessage userMessage) {
        GreenDaoManager.getInstance().updateUserMessageData(userMessage);
    }

    /**
     * Never returns null: when no record exists for the id, a new empty UserMessage is returned,
     * and it is not saved.
     */
    public UserMessage getUserMessage(long id){
        UserMessage userMessage = GreenDaoManager.getInstance().queryUserMessageByUserId(id);
        if (userMessage == null) {
            userMessage = new UserMessage();
        }
        return userMessage;
    }

    public List<Message> getMessageList(Long userId){
        return GreenDaoManager.getInstance().queryMessageDataAccordField(userId);
    }


    public List<UserMessage> getUserMessageList(){
       return  GreenDaoManager.getInstance().queryAllUserMessagetData(mUserId);
    }


    public void addMessageSelf(Message msg, App app) {
        GreenDaoManager.getInstance().insertMessageSelfData(msg,app);

    }

    public void addMessageTarget(Message msg) {

        GreenDaoManager.getInstance().insertMessageTargetData(msg);

    }

    public void removeUserMessage(Long id) {
        GreenDaoManager.getInstance().deleteUserMessage(id);
    }

    public void removeAllUserMessage() {
        GreenDaoManager.getInstance().deleteAllUserMessage();
    }

    /**
     * Decodes a fresh object on each call. A missing key yields the empty default, and a null or
     * empty list yields a new empty ArrayList, so changes to the returned list persist only once
     * they are encoded again.
     */
    public List<Conversation> getThisConversations() {
        if(mmkv==null) return null;
        conversations = new Conversations();
        conversations = mmkv.decodeParcelable(mUserId + "conversation", Conversations.class, conversations);
        if (conversations.getConversationList() == null || conversations.getConversationList().size() == 0)
            return new ArrayList<>();
        return conversations.getConversationList();
    }


    /**
     * Orders pairs by their time key, ascending; for example, times 30, 10, 20 become 10, 20, 30.
     * Equal times compare as 0, and the stable sort keeps their input order.
     */
    private void sortTime(List<Pair<Long, Message>> list) {
        Collections.sort(list, new Comparator<Pair<Long, Message>>() {
            @Override
            public int compare(final Pair<Long, Message> con1, final Pair<Long, Message> con2) {

                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first < con1.first) {
                    return 1;
                }
                return -1;
            }
        });
    }

    /**
     * Returns a new list ordered oldest first by getTime and leaves the input unchanged. The copy
     * is taken while holding the input list's lock, so writers that synchronize on it cannot
     * change it meanwhile.
     */
    protected List<Message> loadList(List<Message> listT) {
        List<Pair<Long, Message>> data = new ArrayList<>();
        synchronized (listT) {
            for (Message t : listT) {
                if (listT.size() != 0 ) {
                    data.add(new Pair<Long, Message>(t.getTime(), t));
                }
            }
        }
        // If sorting throws, the stack trace is printed and the messages are returned in whatever
        // order the sort left them.
        try {
            sortTime(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List list = new ArrayList<>();

        for (Pair<Long, Message> pair : data) {
            list.add(pair.second);
        }

        return list;
    }

    /**
     * Drops every conversation whose peer id matches, duplicates included, and deletes that peer's
     * own MMKV entry. It then writes the shortened list back under the conversation key.
     */
    public void removeConversation(String userId) {
        List<Conversation> conversation = getThisConversations();
        for (int i = 0; i < conversation.size(); i++) {
            if (conversation.get(i).getUserId().equals(userId)) {
                conversation.remove(i);
                // Steps back after a removal so the element shifted into slot i is checked too;
                // without this, the second of two adjacent matches would stay.
                i--;
                mmkv.remove(mUserId + "_" + userId);
            }
        }

        Log.d("调试", "getConversations()" + conversation.size());
        Conversations conversations = new Conversations();
        conversations.setConversationList(conversation);
        mmkv.encode(mUserId + "conversation", conversations);
        mmkv.commit();
        mmkv.apply();
        mmkv.async();
    }

    /**
     * Keeps only conversations whose peer id is "0", deletes the per-peer MMKV entry of every
     * other one, then saves what remains. For example, ids 0, 12 and 7 leave only the conversation
     * with id 0.
     */
    public void removeAllConversation(String agoraId) {

        List<Conversation> conversation = getThisConversations();


        for (int i = 0; i < conversation.size(); i++) {
            if (!conversation.get(i).getUserId().equals("0")) {
                mmkv.remove(mUserId + "_" + conversation.get(i).getUserId());
                conversation.remove(i);
                i--;
            }
        }

        Conversations conversations = new Conversations();
        conversations.setConversationList(conversation);
        mmkv.encode(mUserId + "conversation", conversations);
        mmkv.commit();
        mmkv.apply();
        mmkv.async();
    }


    /**
     * Removes duplicates according to Conversation's equals and hashCode, rewriting the given list
     * in place and returning it. Afterwards the order follows the HashSet, not the input. A null
     * or empty list yields null rather than an empty list.
     */
    public List repeatListWayTwo(List<Conversation> list) {
        if (list == null || list.size() == 0) {
            return null;
        } else {
            HashSet<Conversation> set = new HashSet<>(list);
            list.clear();
            list.addAll(set);
            return list;
        }
    }

    /**
     * Null until init has run.
     */
    public MMKV getMMKV() {
        return mmkv;
    }

}
