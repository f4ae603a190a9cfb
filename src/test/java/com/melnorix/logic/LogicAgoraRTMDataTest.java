package com.melnorix.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melnorix.base.App;
import com.melnorix.bean.UserInfo;
import com.melnorix.bean.rtms.Message;
import com.melnorix.bean.rtms.UserMessage;
import com.melnorix.db.LogicDB;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The conversation rows kept beside the chat messages: unread counts, whose name and avatar, listing order, deletion. */
@RunWith(RobolectricTestRunner.class)
public class LogicAgoraRTMDataTest {

    @After
    public void closeDb() {
        LogicDB.close();
    }

    @Test
    public void conversationRowsFollowIncomingAndOwnMessages() {
        App app = (App) RuntimeEnvironment.getApplication();
        // As MainActivity does on start; closing once drops a manager left over from an earlier test's database.
        LogicDB.init(app, "IM_DATA_100");
        LogicDB.close();
        LogicDB.init(app, "IM_DATA_100");
        UserInfo me = new UserInfo();
        me.setUid(100);
        me.setName("Me");
        me.setAvatar("me.png");
        app.setUserInfo(me);
        LogicAgoraRTMData data = LogicAgoraRTMData.INSTANCE;
        data.init(100);

        data.addMessageTarget(new Message("hi", 1, "a.png", "Ann", 7, 10, null, null));
        data.addMessageTarget(new Message("there", 1, "a.png", "Ann", 7, 11, null, null));
        data.addMessageTarget(new Message("yo", 1, "b.png", "Bob", 8, 20, null, null));
        // My reply to Ann: the row keeps Ann's name, the message is stored under mine, unread is unchanged.
        data.addMessageSelf(new Message("ok", 2, "a.png", "Ann", 7, 30, null, null), app);
        // The system row (0) and a row for my own id are not listed as conversations.
        data.addMessageTarget(new Message("notice", 1, "", "sys", 0, 40, null, null));
        data.addMessageTarget(new Message("echo", 1, "me.png", "Me", 100, 50, null, null));

        List<UserMessage> rows = data.getUserMessageList();
        assertEquals(2, rows.size());
        assertEquals(Long.valueOf(7), rows.get(0).getUserId());
        assertEquals("Ann", rows.get(0).getUserName());
        assertEquals("ok", rows.get(0).getContent());
        assertEquals(2, rows.get(0).getUnRead());
        assertEquals(Long.valueOf(8), rows.get(1).getUserId());
        assertEquals(1, rows.get(1).getUnRead());
        assertEquals("notice", data.getUserMessage(0L).getContent());
        assertNull(data.getUserMessage(99L).getUserId());

        List<Message> withAnn = data.getMessageList(7L);
        assertEquals(3, withAnn.size());
        assertEquals("hi", withAnn.get(0).getContent());
        assertEquals("Ann", withAnn.get(0).getUserName());
        assertEquals("ok", withAnn.get(2).getContent());
        assertEquals("Me", withAnn.get(2).getUserName());
        assertEquals("me.png", withAnn.get(2).getAvatar());

        // Marking read keeps the row; deleting Ann's conversation drops the row and its messages only.
        UserMessage ann = data.getUserMessage(7L);
        ann.setUnRead(0);
        data.updateUserMessage(ann);
        assertEquals(0, data.getUserMessage(7L).getUnRead());
        data.removeUserMessage(7L);
        rows = data.getUserMessageList();
        assertEquals(1, rows.size());
        assertEquals(Long.valueOf(8), rows.get(0).getUserId());
        assertTrue(data.getMessageList(7L).isEmpty());
        assertEquals(1, data.getMessageList(8L).size());

        // Deleting all conversations drops every row and every peer's messages.
        data.removeAllUserMessage();
        assertTrue(data.getUserMessageList().isEmpty());
        assertTrue(data.getMessageList(8L).isEmpty());
        // The conversation list kept in MMKV is cleared too.
        data.removeAllConversation("100");
        assertTrue(data.getThisConversations().isEmpty());
    }
}
