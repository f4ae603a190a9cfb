/*
 * Opens a greenDAO database through DaoMaster's dev helper, inserts three messages for two peers,
 * and reads them back with the per-peer query. It checks that content, subInfo, type and data come
 * back intact and that each query returns only that peer's rows.
 */
package com.melnorix.db.dao;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.melnorix.bean.rtms.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Chat history: messages kept through greenDAO and read back per conversation. */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryTest {

    @Test
    public void messagesAreReadBackPerPeerWithTheirFields() {
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "IM_DATA_1", null)
                .getWritableDatabase();
        DaoSession session = new DaoMaster(db).newSession();
        MessageDao dao = session.getMessageDao();

        // The fifth argument is the key the per-peer query matches: both 7L rows come back for 7L,
        // and the single 8L row for 8L.
        dao.insert(new Message("hello", 1, "a.png", "Ann", 7L, 1000L, "sub", null));
        dao.insert(new Message("gift", 3, "a.png", "Ann", 7L, 1001L, null, "{\"gid\":2}"));
        dao.insert(new Message("other", 1, "b.png", "Bob", 8L, 1002L, null, null));

        List<Message> ann = dao._queryUserMessage_Messages(7L);
        assertEquals(2, ann.size());
        // The earlier-inserted "hello" comes first and the gift second, so the test depends on
        // this order.
        assertEquals("hello", ann.get(0).getContent());
        assertEquals("sub", ann.get(0).getSubInfo());
        assertEquals(3, ann.get(1).getType());
        assertEquals("{\"gid\":2}", ann.get(1).getData());
        assertEquals(1, dao._queryUserMessage_Messages(8L).size());
    }
}
