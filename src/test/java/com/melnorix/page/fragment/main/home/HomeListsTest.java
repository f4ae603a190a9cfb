/*
 * Seeds boys, girls, a goddess and a follow row, signs in a boy and opens MainActivity to check
 * that the home tabs list what the server holds. The tabs are child fragments of HomeFragment
 * whose root view is a WgList, and list() picks each one out by class. A second test opens the
 * city filter popup and checks that its commit button dismisses it.
 */
package com.melnorix.page.fragment.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melnorix.Screens;
import com.melnorix.R;

import com.melnorix.base.App;
import com.melnorix.bean.UserInfo;
import com.melnorix.page.activity.main.MainActivity;
import com.melnorix.page.fragment.main.HomeFragment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lib.frame.view.recyclerView.WgList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;

/** Home lists: a boy's Hot, Goddess and Follow tabs show the anchors, goddesses and follows the server holds. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {
    private static Store sStore;
    private static BackendServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sStore = new Store();
        sStore.nextUid = 80001; // ids of its own: RTM logins of earlier tests in this JVM stay online
        sServer = new BackendServer(sStore);
        BackendServer.useAsProxy(sServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void tabsListTheServersUsers() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 1);
        me.put("token", "tok8");
        // Besides me, one boy, one plain girl and the goddess; the Hot list is expected to hold 2,
        // matching the two users with sex 2.
        sStore.newUser().put("sex", 1);
        sStore.newUser().put("sex", 2);
        Map<String, Object> goddess = sStore.newUser();
        goddess.put("sex", 2);
        goddess.put("goddess", 1);
        goddess.put("name", "Diana");
        // A follow from me to the goddess, so the Follow tab should list her alone.
        Map<String, Object> follow = new LinkedHashMap<>();
        follow.put("uid", me.get("uid"));
        follow.put("vid", goddess.get("uid"));
        sStore.table("follows").add(follow);
        UserInfo user = new UserInfo();
        user.setUid((Long) me.get("uid"));
        user.setToken("tok8");
        user.setSex(1);
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(user);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles the main looper so the fragment transactions queued during setup finish before the
        // fragment manager is searched.
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = (HomeFragment) f;
            }
        }
        List<Fragment> tabs = home.getChildFragmentManager().getFragments();
        // Three tab fragments are expected to be present already, before any paging.
        assertEquals(3, tabs.size());
        WgList<UserInfo> hot = list(tabs, HotFragment.class);
        WgList<UserInfo> goddesses = list(tabs, GoddessFragment.class);
        WgList<UserInfo> follows = list(tabs, AttentionFragment.class);
        // Hot and Follow are awaited without any paging, while the goddess list is checked only
        // after its page is selected.
        Screens.await(() -> hot.getList().size() == 2 && follows.getList().size() == 1);
        assertEquals("Diana", follows.getList().get(0).getName());

        ((ViewPager) home.getView().findViewById(R.id.fm_home_pager)).setCurrentItem(1);
        Screens.await(() -> goddesses.getList().size() == 1);
        assertEquals("Diana", goddesses.getList().get(0).getName());
    }

    @Test
    public void cityFilterClosesOnCommit() {
        Map<String, Object> me = sStore.newUser();
        me.put("token", "tok9");
        Screens.logIn((App) RuntimeEnvironment.getApplication(), (Long) me.get("uid"), "tok9", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fm_home_filter).performClick();
        // getLatestPopupWindow returns the popup shown last in the application, here the filter
        // opened by the click above.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        filter.getContentView().findViewById(R.id.btn_commit).performClick();
        assertFalse(filter.isShowing());
    }

    @SuppressWarnings("unchecked")
    private static WgList<UserInfo> list(List<Fragment> tabs, Class<?> type) {
        for (Fragment tab : tabs) {
            if (type.isInstance(tab)) {
                return (WgList<UserInfo>) tab.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
