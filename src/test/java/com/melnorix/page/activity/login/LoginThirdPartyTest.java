package com.melnorix.page.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import android.widget.CheckBox;

import com.melnorix.R;
import com.melnorix.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat/QQ login: with no WeChat/QQ client on the device the Umeng sign-in fails; the login
 * screen stays, QQ's failure closes the progress bar (so the screen takes taps again) and WeChat says
 * to install it, leaving the bar up until Back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginThirdPartyTest {
    @Test
    public void failedSignInKeepsTheLoginScreenUsable() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.check_view)).setChecked(true);

        login.findViewById(R.id.a_login_qq).performClick();
        assertNull(Screens.next(500));

        login.findViewById(R.id.a_login_wechat).performClick();
        assertNull(Screens.next(500));
        assertEquals(login.getString(R.string.install_wx_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        Dialog bar = ShadowDialog.getLatestDialog();
        assertTrue(bar.isShowing());
        bar.onBackPressed();
        assertFalse(bar.isShowing());
    }
}
