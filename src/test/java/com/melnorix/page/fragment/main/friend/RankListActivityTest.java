/*
 * Seeds one gift worth 10 gold and has the signed-in boy send it to two girls through the store's
 * gift/togift call, then opens the ranking from the Friends tab. It checks both boards: the girls'
 * board ordered by what each received and the rich board by what was given. Screens.next reads the
 * intents that activities start, so the queue is drained before the list button is tapped.
 */
package com.melnorix.page.fragment.main.friend;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import com.melnorix.R;
import com.melnorix.Screens;
import com.melnorix.base.App;
import com.melnorix.bean.PaiHangData;
import com.melnorix.page.activity.main.MainActivity;

import java.util.LinkedHashMap;
import java.util.List;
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

/** Ranking: the Friends tab's list button opens the ranking of girls by gifts received; 富豪 ranks the givers. */
@RunWith(RobolectricTestRunner.class)
public class RankListActivityTest {
    private static Store sStore;
    private static BackendServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sStore = new Store();
        sStore.nextUid = 34501;
        sServer = new BackendServer(sStore);
        BackendServer.useAsProxy(sServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void rankingListsGirlsThenGivers() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 1);
        me.put("token", "tok34");
        me.put("name", "Max");
        me.put("credit", 100);
        // One gift, gid 1 at 10 gold, which every gift call below refers to.
        sStore.table("gifts").add(new LinkedHashMap<>(Map.of("gid", 1, "gname", "Rose", "gold", 10, "pic", "")));
        // Bea gets 1 rose and Amy 3; at 10 gold each that is 10 and 30, so Amy should lead the
        // girls' board with "30".
        for (String[] gift : new String[][]{{"Bea", "1"}, {"Amy", "3"}}) {
            Map<String, Object> girl = sStore.newUser();
            girl.put("sex", 2);
            girl.put("name", gift[0]);
            // Called straight on the store with the boy's token, so each gift is recorded as sent
            // by him without going through the app.
            sStore.call("gift/togift", Map.of("token", "tok34", "vid", String.valueOf(girl.get("uid")), "gid", "1", "num", gift[1]));
        }
        App app = (App) RuntimeEnvironment.getApplication();
        Screens.logIn(app, (Long) me.get("uid"), "tok34", 1);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.a_main_bottomoptionbar)).getChildAt(1).performClick();
        Screens.await(() -> main.findViewById(R.id.btn_list) != null);
        // Discards every intent Screens.next still yields within 200 ms, so the next one read
        // belongs to the list button's click.
        while (Screens.next(200) != null) {
            // screens the main shell opened
        }
        main.findViewById(R.id.btn_list).performClick();
        Intent next = Screens.next(5000);
        assertEquals(RankListActivity.class.getName(), next.getComponent().getClassName());

        RankListActivity rank = Robolectric.buildActivity(RankListActivity.class, next).setup().get();
        WgList<PaiHangData> list = rank.findViewById(R.id.a_list_list);
        // Waits on the top name rather than on the size, because the order of the rows is what the
        // board is checked for.
        Screens.await(() -> "Amy".equals(list.getList().get(0).getName()));
        List<PaiHangData> rows = list.getList();
        assertEquals(2, rows.size());
        assertEquals("30", rows.get(0).getNum());
        assertEquals("Bea", rows.get(1).getName());

        // Switching to the rich board reloads the same list; the boy gave 1 + 3 = 4 roses, 4 × 10
        // = 40.
        rank.findViewById(R.id.block_rank_rich).performClick();
        Screens.await(() -> "Max".equals(list.getList().get(0).getName()));
        assertEquals("40", list.getList().get(0).getNum());
    }
}
