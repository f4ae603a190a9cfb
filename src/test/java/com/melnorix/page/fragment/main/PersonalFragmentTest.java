/*
 * Checks that the Me tab shows what the server holds for the user, not what the app was given. The
 * local UserInfo has no name or credit, while the Store row holds Lina and 520. The test opens
 * MainActivity, clicks the fourth bottom tab and waits for the money label to contain 520. It then
 * compares that label with the formatted string resource, checks that the app's UserInfo now has
 * the name, and searches the view tree for a TextView reading exactly Lina.
 */
package com.melnorix.page.fragment.main;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.melnorix.Screens;
import com.melnorix.R;
import com.melnorix.base.App;
import com.melnorix.bean.UserInfo;
import com.melnorix.page.activity.main.MainActivity;

import java.util.Map;

import lib.frame.view.block.BottomImgOptionBar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;

/** The Me tab: it shows the name and coin balance the server holds for the user (user/index). */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    private static Store sStore;
    private static BackendServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sStore = new Store();
        sServer = new BackendServer(sStore);
        BackendServer.useAsProxy(sServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void meTabShowsTheServersNameAndBalance() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 1);
        me.put("token", "tok21");
        me.put("name", "Lina");
        // A credit of 520 is only in the Store row, so the 520 the tab shows must come from the
        // server.
        me.put("credit", 520);
        UserInfo user = new UserInfo();
        user.setUid((Long) me.get("uid"));
        user.setToken("tok21");
        user.setSex(1);
        App app = (App) RuntimeEnvironment.getApplication();
        app.setUserInfo(user);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomImgOptionBar tabs = main.findViewById(R.id.a_main_bottomoptionbar);
        // Index 3 is the fourth child of the bottom bar, the tab this test opens as Me.
        tabs.getChildAt(3).performClick();

        // The label may not exist until the tab's content is created, so the wait checks for null
        // before reading its text.
        Screens.await(() -> main.findViewById(R.id.fm_personal_money_left) != null
                && ((TextView) main.findViewById(R.id.fm_personal_money_left)).getText().toString().contains("520"));
        assertEquals(main.getString(R.string.fm_personal_money_left, 520),
                ((TextView) main.findViewById(R.id.fm_personal_money_left)).getText().toString());
        // The test never set a name locally, so the name can only have reached the app's UserInfo
        // from the server.
        assertEquals("Lina", app.getUserInfo().getName());
        assertTrue(textShown(main.findViewById(R.id.a_main_body), "Lina"));
    }

    /**
     * Searches the view tree depth-first for a TextView whose whole text equals the given string.
     * A TextView ends the search of its own branch, and any other view that is not a ViewGroup
     * yields false.
     */
    private static boolean textShown(android.view.View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (textShown(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
