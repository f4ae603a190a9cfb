package com.melnorix.page.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melnorix.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Quick login: with no number from the one-pass service, the screen hands on to SMS login and closes. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {
    @Test
    public void failedPrefetchOpensSmsLogin() throws Exception {
        PhoneLoginActivity phoneLogin = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();

        Intent next = Screens.next(5000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(phoneLogin.isFinishing());
    }
}
