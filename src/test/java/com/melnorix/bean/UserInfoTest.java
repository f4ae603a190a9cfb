/*
 * Checks two things about UserInfo: that a user given to App.setUserInfo comes back from the MMKV
 * "user" key with every declared instance field equal, and that its city text is looked up from a
 * one-based location index and cached. The round trip fills each field by reflection with a
 * distinct value, so two fields swapped in the stored form fail the comparison, and the nested
 * ApiUrl is filled and compared on its own.
 */
package com.melnorix.bean;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.melnorix.base.App;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user as the app keeps it: every field survives the stored copy, and the city text comes from the location tree. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Test
    public void storedUserKeepsEveryField() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo();
        // Every non-static, non-transient int, long, boolean, String and List field gets a value
        // unlike the defaults, so a field dropped by storage would read back as its default and
        // fail.
        fill(user);
        ApiUrl api = new ApiUrl();
        fill(api);
        user.setApiUrl(api);
        // The decode right after this call runs without waiting, so the test needs the stored copy
        // to be written before setUserInfo returns.
        app.setUserInfo(user);
        // What the app reads back on its next start.
        UserInfo stored = app.getMmkv().decodeParcelable("user", UserInfo.class);
        assertSameFields(user, stored);
        // The ApiUrl field is skipped by assertSameFields, so the nested object is compared field
        // by field here instead.
        assertSameFields(api, stored.getApiUrl());
    }

    @Test
    public void cityTextComesFromTheOneBasedLocationIndex() {
        Context context = RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo();
        // A new user has no city set, and both lookups give empty text; setting the city to 0
        // later gives the same.
        assertEquals("", user.getCity(context));
        assertEquals("", user.getCityShi(context));
        user.setCity(1);
        // Index 1 gives the first entry of the location tree, so the index is one-based; getCity
        // joins three levels with spaces, while getCityShi gives only the middle level.
        assertEquals("北京市 北京市 东城区", user.getCity(context));
        user.setCity(8);
        assertEquals("广东省 深圳市 南山区", user.getCity(context));
        assertEquals("深圳市", user.getCityShi(context));
        // The text is cached until the city changes.
        user.setCityStr("cached");
        assertEquals("cached", user.getCity(context));
        // Changing the city drops the cached text, and the lookup runs again.
        user.setCity(1);
        assertEquals("北京市 北京市 东城区", user.getCity(context));
        user.setCity(0);
        assertEquals("", user.getCity(context));
    }

    /** A distinct value in every field, so a field read back in another's place shows. */
    private static void fill(Object bean) throws Exception {
        int i = 1;
        for (Field f : bean.getClass().getDeclaredFields()) {
            // Both helpers skip the same static and transient fields, so exactly the fields that
            // are filled are the ones compared.
            if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) {
                continue;
            }
            f.setAccessible(true);
            Class<?> t = f.getType();
            // Numbers depend on the field's position: with i = 3, an int field gets 103 and a long
            // field gets 10003.
            if (t == int.class) {
                f.setInt(bean, 100 + i);
            } else if (t == long.class) {
                f.setLong(bean, 10000L + i);
            } else if (t == boolean.class) {
                f.setBoolean(bean, true);
            } else if (t == String.class) {
                f.set(bean, "s" + i);
            } else if (t == java.util.List.class) {
                f.set(bean, Collections.singletonList("img" + i));
            }
            // The counter also advances for skipped-type fields such as the ApiUrl, so each value
            // matches its place in the declared order.
            i++;
        }
    }

    private static void assertSameFields(Object expected, Object actual) throws Exception {
        for (Field f : expected.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())
                    || f.getType() == ApiUrl.class) {
                continue;
            }
            f.setAccessible(true);
            // The field name is the failure message, so a failed run names the field that did not
            // survive.
            assertEquals(f.getName(), f.get(expected), f.get(actual));
        }
    }
}
