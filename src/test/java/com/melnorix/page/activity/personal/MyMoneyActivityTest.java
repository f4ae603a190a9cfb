/*
 * Tests the income screen and withdrawal flow under Robolectric against an in-process backend. A
 * user with makemoney 300 is seeded both in the store and in App. The test waits for 300.0 on
 * MyMoneyActivity, then opens TalkWithdrawalActivity with the intent the commit button starts. An
 * amount of 250 must be refused with a toast before any dialog appears. An amount of 200 is
 * confirmed through the dialog's positive button, after which the store row and the withdrawals
 * table are checked.
 */
package com.melnorix.page.activity.personal;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melnorix.R;
import com.melnorix.Screens;
import com.melnorix.base.App;
import com.melnorix.bean.UserInfo;
import com.melnorix.page.activity.talk.TalkWithdrawalActivity;

import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Store;

/**
 * Income and withdrawal: the income shown is the server's; a withdrawal that breaks the multiple-of-100
 * rule is refused on the phone, a valid one is applied for and lowers the withdrawable income on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMoneyActivityTest {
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
    public void validWithdrawalLowersIncomeAndAnOddAmountIsRefused() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 2);
        me.put("token", "tok29");
        // The same 300 is set on the client user, so the starting value is consistent on both
        // sides.
        me.put("makemoney", 300);
        me.put("avatarStatus", 2);
        UserInfo user = new UserInfo();
        user.setUid((Long) me.get("uid"));
        user.setToken("tok29");
        user.setSex(2);
        user.setMakemoney(300);
        user.setAvatarStatus(2);
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(user);

        MyMoneyActivity money = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
        TextView withdrawable = money.findViewById(R.id.tv_ke_ti_money_num);
        // The amount is shown in decimal form, here "300.0".
        Screens.await(() -> "300.0".equals(withdrawable.getText().toString()));
        money.findViewById(R.id.commit).performClick();
        Intent next = Screens.next(5000);
        assertEquals(TalkWithdrawalActivity.class.getName(), next.getComponent().getClassName());

        // Built from the captured intent, so any extras it carries reach the withdrawal screen.
        TalkWithdrawalActivity withdrawal = Robolectric.buildActivity(TalkWithdrawalActivity.class, next).setup().get();
        ((EditText) withdrawal.findViewById(R.id.a_talk_account)).setText("Mia");
        ((EditText) withdrawal.findViewById(R.id.a_talk_account_input)).setText("mia@pay.example");
        ((EditText) withdrawal.findViewById(R.id.a_talk_withdrawals_input)).setText("250");
        withdrawal.findViewById(R.id.a_talk_withdrawals_btn).performClick();
        // 250 mod 100 is 50, so the amount is refused and only the toast from the mod-100 string
        // resource appears.
        assertEquals(withdrawal.getString(R.string.a_talk_withdrawals_money_mod100), ShadowToast.getTextOfLatestToast());

        ((EditText) withdrawal.findViewById(R.id.a_talk_withdrawals_input)).setText("200");
        withdrawal.findViewById(R.id.a_talk_withdrawals_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.await(withdrawal::isFinishing);
        // 300 minus 200 leaves 100. The value is read as a Number so either an int or a long in
        // the store passes.
        assertEquals(100L, ((Number) me.get("makemoney")).longValue());
        assertEquals(1, sStore.table("withdrawals").size());
        // The account comes from the second input field.
        assertEquals("mia@pay.example", sStore.table("withdrawals").get(0).get("account"));
    }
}
