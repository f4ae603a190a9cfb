/*
 * Tests the received-gifts list against a local backend. One gift is seeded, and the boy gives the
 * girl three of it through a direct store call. She logs in, opens the fourth tab of the bottom
 * bar and taps the gift entry. The list must show one row with the gift's name and "X 3". Tapping
 * that row must open the giver's profile, which loads the name Bo.
 */
package com.melnorix.page.activity.talk;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.Screens;
import com.melnorix.base.App;
import com.melnorix.page.activity.main.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;
import lib.frame.view.recyclerView.WgList;

/** Received gifts: Me → 礼物 lists the gifts given to the user (gift/acceptgiftls); a row opens the giver's profile. */
@RunWith(RobolectricTestRunner.class)
public class TalkGiftDetailActivityTest {
    private static Store sStore;
    private static BackendServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sStore = new Store();
        sStore.nextUid = 18001;
        sServer = new BackendServer(sStore);
        BackendServer.useAsProxy(sServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void receivedGiftsAreListed() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 2);
        me.put("token", "tok18");
        Map<String, Object> boy = sStore.newUser();
        boy.put("sex", 1);
        boy.put("token", "tok18b");
        boy.put("name", "Bo");
        boy.put("credit", 100);
        // The gift row has gid 1, which the togift call names as the string "1" along with a num
        // of "3".
        sStore.table("gifts").add(new LinkedHashMap<>(Map.of("gid", 1, "gname", "Rose", "gold", 10, "pic", "")));
        // The boy gives her three roses, as his gift dialog does.
        sStore.call("gift/togift", Map.of("token", "tok18b", "vid", String.valueOf(me.get("uid")), "gid", "1", "num", "3"));
        App app = (App) RuntimeEnvironment.getApplication();
        Screens.logIn(app, (Long) me.get("uid"), "tok18", 2);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.a_main_bottomoptionbar)).getChildAt(3).performClick();
        Screens.await(() -> main.findViewById(R.id.fm_personal_gift) != null);
        // Takes started screens until Screens.next returns null, so the next intent checked is the
        // one the gift entry starts.
        while (Screens.next(200) != null) {
            // screens the main shell opened
        }
        main.findViewById(R.id.fm_personal_gift).performClick();
        Intent next = Screens.next(5000);
        assertEquals(TalkGiftDetailActivity.class.getName(), next.getComponent().getClassName());

        TalkGiftDetailActivity gifts = Robolectric.buildActivity(TalkGiftDetailActivity.class, next).setup().get();
        WgList<?> list = gifts.findViewById(R.id.a_list_list);
        Screens.await(() -> gifts.findViewById(R.id.a_detail_gift_name) != null);
        // Three roses given in one call show as a single row, with the count in tv_sum.
        assertEquals(1, list.getList().size());
        assertEquals("Rose", ((TextView) gifts.findViewById(R.id.a_detail_gift_name)).getText().toString());
        assertEquals("X 3", ((TextView) gifts.findViewById(R.id.tv_sum)).getText().toString());

        // Tapping the first list row opens a profile for the giver, not for the receiver.
        list.getListView().getChildAt(0).performClick();
        Intent giver = Screens.next(5000);
        assertEquals(TalkDetailActivity.class.getName(), giver.getComponent().getClassName());
        TalkDetailActivity detail = Robolectric.buildActivity(TalkDetailActivity.class, giver).setup().get();
        // Waiting for the name Bo shows the profile loaded the giver's data from the server.
        Screens.await(() -> "Bo".equals(detail.getUserinfo().getName()));
    }
}
