/*
 * Signs in a girl and checks that her home pager's Rob tab lists only the boys the server holds.
 * From the first row, the greeting button opens a DlgSayHello and the row itself starts
 * ChatRtmActivity. HomeFragment and RobFragment are found by scanning the fragment managers once
 * the main looper is idle, and firstItem digs the first ItemRob out of the list's view tree.
 */
package com.melnorix.page.fragment.main.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melnorix.R;
import com.melnorix.Screens;
import com.melnorix.base.App;
import com.melnorix.bean.UserInfo;
import com.melnorix.page.activity.chat.ChatRtmActivity;
import com.melnorix.page.activity.main.MainActivity;
import com.melnorix.page.fragment.main.HomeFragment;
import com.melnorix.view.dlg.DlgSayHello;
import com.melnorix.view.item.ItemRob;

import java.util.LinkedHashMap;
import java.util.Map;

import lib.frame.view.recyclerView.WgList;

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

/** Rob list: a girl's Rob tab lists the server's boys; a row offers her greetings or opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class RobFragmentTest {
    private static Store sStore;
    private static BackendServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sStore = new Store();
        sStore.nextUid = 9001; // a uid of its own: the in-process RTM hub outlives a test class
        sServer = new BackendServer(sStore);
        BackendServer.useAsProxy(sServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void robTabListsBoysAndOffersGreetingsAndChat() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 2);
        me.put("token", "tok9");
        sStore.newUser().put("sex", 1);
        sStore.newUser().put("sex", 1);
        sStore.newUser().put("sex", 2);
        // A greeting row of mine in the hellos table, seeded before the say-hello dialog is
        // opened.
        Map<String, Object> hello = new LinkedHashMap<>();
        hello.put("id", 1);
        hello.put("uid", me.get("uid"));
        hello.put("title", "Hi there");
        hello.put("state", 0);
        sStore.table("hellos").add(hello);
        UserInfo user = new UserInfo();
        user.setUid((Long) me.get("uid"));
        user.setToken("tok9");
        user.setSex(2);
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(user);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles the main looper so the fragment transactions from setup finish before the managers
        // are searched.
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = (HomeFragment) f;
            }
        }
        RobFragment rob = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof RobFragment) {
                rob = (RobFragment) f;
            }
        }
        ((ViewPager) home.getView().findViewById(R.id.fm_home_pager)).setCurrentItem(4);
        @SuppressWarnings("unchecked")
        WgList<UserInfo> list = (WgList<UserInfo>) rob.getView();
        // Waits for both the two rows and a bound ItemRob view, because the clicks below need a
        // real row.
        Screens.await(() -> list.getList().size() == 2 && firstItem(list) != null);
        // Every listed user must be a boy.
        for (UserInfo boy : list.getList()) {
            assertEquals(1, boy.getSex());
        }

        ItemRob item = firstItem(list);
        item.findViewById(R.id.tv_say_hi).performClick();
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof DlgSayHello);
        ShadowDialog.getLatestDialog().dismiss();

        ((ViewGroup) item.getChildAt(0)).performClick();
        Intent next = Screens.next(5000);
        assertEquals(ChatRtmActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Depth-first search: returns view itself if it is an ItemRob, otherwise the first ItemRob
     * among its descendants in child order, or null when there is none.
     */
    private static ItemRob firstItem(View view) {
        if (view instanceof ItemRob) {
            return (ItemRob) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ItemRob item = firstItem(((ViewGroup) view).getChildAt(i));
                if (item != null) {
                    return item;
                }
            }
        }
        return null;
    }
}
