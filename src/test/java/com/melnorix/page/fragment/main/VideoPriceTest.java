/*
 * Exercises the call-price setting on the Me tab against a level table held on the server. The
 * test seeds a level-1 user and two levels whose caps are 30 and 60, opens the fourth tab and uses
 * setPrice to enter a price in DlgSetVideoPrice. A price of 50 is above the level-1 cap, so
 * DlgJinE must open listing both levels and nothing is stored. A price of 20 must be stored in the
 * user row and then appear in the app's UserInfo. shown returns the first open dialog of a given
 * type from those Robolectric has recorded.
 */
package com.melnorix.page.fragment.main;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melnorix.Screens;
import com.melnorix.R;
import com.melnorix.base.App;
import com.melnorix.bean.UserInfo;
import com.melnorix.page.activity.main.MainActivity;
import com.melnorix.view.dlg.DlgJinE;
import com.melnorix.view.dlg.DlgSetVideoPrice;

import java.util.LinkedHashMap;
import java.util.Map;

import lib.frame.view.block.BottomImgOptionBar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Store;

/** Call price: a price above her level's cap shows the level table; one within it is saved. */
@RunWith(RobolectricTestRunner.class)
public class VideoPriceTest {
    private static Store sStore;
    private static BackendServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sStore = new Store();
        sStore.nextUid = 27001; // a uid of its own: the in-process RTM hub outlives a test class
        sServer = new BackendServer(sStore);
        BackendServer.useAsProxy(sServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void priceIsCheckedAgainstTheLevelTable() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 2);
        me.put("token", "tok27");
        me.put("level", 1);
        // Caps are stored as strings under setVideo, the same key that holds the user's saved
        // price in the user row.
        level(1, "Level 1", "30");
        level(2, "Level 2", "60");
        UserInfo user = new UserInfo();
        user.setUid((Long) me.get("uid"));
        user.setToken("tok27");
        user.setSex(2);
        App app = (App) RuntimeEnvironment.getApplication();
        app.setUserInfo(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomImgOptionBar) main.findViewById(R.id.a_main_bottomoptionbar)).getChildAt(3).performClick();
        Screens.await(() -> main.findViewById(R.id.fm_personal_video_price) != null);

        // 50 is above the level-1 cap of 30, so the level table is expected instead of a save.
        setPrice(main, "50");
        Screens.await(() -> shown(DlgJinE.class) != null);
        RecyclerView levels = shown(DlgJinE.class).findViewById(R.id.recycler);
        Screens.await(() -> levels.getAdapter() != null && levels.getAdapter().getItemCount() == 2);
        // A refused price leaves setVideo unset in the user row.
        assertEquals(null, me.get("setVideo"));
        // The level dialog is dismissed so that lookups for the second price do not find it still
        // showing.
        shown(DlgJinE.class).dismiss();

        setPrice(main, "20");
        Screens.await(() -> Integer.valueOf(20).equals(me.get("setVideo")));
        // The local UserInfo is awaited separately from the Store row, since the two may update at
        // different moments.
        Screens.await(() -> app.getUserInfo().getSetVideo() == 20);
    }

    /**
     * Opens the price dialog from the Me tab, types the price and confirms. The dialog must close
     * on confirm whether or not the price is then accepted.
     */
    private static void setPrice(MainActivity main, String price) throws InterruptedException {
        main.findViewById(R.id.fm_personal_video_price).performClick();
        Screens.await(() -> shown(DlgSetVideoPrice.class) != null);
        Dialog dlg = shown(DlgSetVideoPrice.class);
        ((EditText) dlg.findViewById(R.id.et_set_price)).setText(price);
        dlg.findViewById(R.id.ll_v_confirm).performClick();
        assertTrue(!dlg.isShowing());
    }

    /**
     * Adds one row to the levels table with the level number, its name and its price cap.
     */
    private static void level(int level, String name, String maxPrice) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("level", level);
        row.put("levelname", name);
        row.put("setVideo", maxPrice);
        sStore.table("levels").add(row);
    }

    /**
     * Returns the first dialog that is of the given type and still showing, or null when none is,
     * which makes it usable as a wait condition.
     */
    private static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog dlg : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dlg) && dlg.isShowing()) {
                return dlg;
            }
        }
        return null;
    }
}
