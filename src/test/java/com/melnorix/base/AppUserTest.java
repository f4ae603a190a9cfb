package com.melnorix.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melnorix.Screens;
import com.melnorix.bean.ApiUrl;
import com.melnorix.bean.UserInfo;
import com.melnorix.page.activity.login.PhoneLoginActivity;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The current user kept by App: what counts as logged in, the API address kept across users, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class AppUserTest {

    @Test
    public void apiUrlOutlivesUserChangesAndLogout() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        ApiUrl api = new ApiUrl();
        api.setQiNiuSpace("space/");
        UserInfo first = user(1, "t1", 1);
        first.setApiUrl(api);
        app.setUserInfo(first);
        Screens.await(() -> app.getLiveUser().getValue() == first);
        // A new user without an address gets the saved one back, also in the stored copy.
        UserInfo second = user(2, "t2", 2);
        app.setUserInfo(second);
        Screens.await(() -> app.getLiveUser().getValue() == second);
        assertEquals("space/", app.getUserInfo().getApiUrl().getQiNiuSpace());
        UserInfo stored = app.getMmkv().decodeParcelable("user", UserInfo.class);
        assertEquals(2, stored.getUid());
        assertEquals("space/", stored.getApiUrl().getQiNiuSpace());

        // Logged in needs a token and a sex of 1 or 2.
        assertTrue(app.isLogin());
        second.setSex(3);
        assertFalse(app.isLogin());
        second.setSex(1);
        second.setToken("");
        assertFalse(app.isLogin());
        second.setToken("t2");

        // Setting no user only clears it (no screen change); the address stays.
        app.setUserInfo(null);
        // (the blank user gets the address last, on the io thread)
        Screens.await(() -> app.getUserInfo() != second && app.getUserInfo().getApiUrl() != null);
        assertNull(app.getMmkv().decodeParcelable("user", UserInfo.class));
        assertFalse(app.isLogin());
        assertEquals("space/", app.getUserInfo().getApiUrl().getQiNiuSpace());
        assertNull(shadowOf(app).getNextStartedActivity());

        // logout() also goes back to the phone login in a fresh task.
        UserInfo third = user(3, "t3", 1);
        app.setUserInfo(third);
        Screens.await(() -> app.getLiveUser().getValue() == third);
        app.logout();
        Intent next = Screens.next(10000);
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(app.isLogin());
        assertNull(app.getMmkv().decodeParcelable("user", UserInfo.class));
        assertEquals("space/", app.getApiUrl().getQiNiuSpace());
    }

    @Test
    public void h5UrlCarriesTheParamsAndVersionName() {
        App app = (App) RuntimeEnvironment.getApplication();
        String version = app.getPackageInfo().versionName;
        assertEquals("http://h5/a?&versionName=" + version, app.getH5Url("http://h5/a", null));
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", "7");
        String url = app.getH5Url("http://h5/b", params);
        assertTrue(url, url.startsWith("http://h5/b?&"));
        assertTrue(url, url.contains("&uid=7"));
        assertTrue(url, url.contains("&versionName=" + version));
    }

    private static UserInfo user(long uid, String token, int sex) {
        UserInfo user = new UserInfo();
        user.setUid(uid);
        user.setToken(token);
        user.setSex(sex);
        return user;
    }
}
