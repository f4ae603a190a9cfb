/*
 * Checks the withdrawal screen's input rules and its submit path against an in-process backend
 * that the class's three tests share. logIn seeds a Store user with a balance (makemoney) and an
 * avatarStatus and mirrors both into the app's UserInfo. open starts the screen with the balance
 * as its single intent argument, fill types name, account and amount, and assertToast submits and
 * compares the latest toast. One test walks through the refused inputs and the verification
 * reminder, one withdraws the whole balance and expects the account prefilled next time, and one
 * submits under a German default locale.
 */
package com.melnorix.page.activity.talk;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.melnorix.R;
import com.melnorix.Screens;
import com.melnorix.base.App;
import com.melnorix.bean.UserInfo;
import com.melnorix.view.dlg.DlgRemind;

import java.util.Locale;
import java.util.Map;

import lib.frame.base.AppBase;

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

/** Withdrawal rules: over the balance, under 100, unverified anchors; "withdraw all" sends the balance and the account is remembered. */
@RunWith(RobolectricTestRunner.class)
public class TalkWithdrawalActivityTest {
    private static Store sStore;
    private static BackendServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sStore = new Store();
        // Uids start at 32001, so this class's users get ids apart from those of other test
        // classes.
        sStore.nextUid = 32001;
        sServer = new BackendServer(sStore);
        BackendServer.useAsProxy(sServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void refusedAmountsAndTheVerificationGate() throws Exception {
        // A balance of 300 with avatarStatus 1. With that status, a valid amount ends in the
        // reminder below rather than a withdrawal, while the other tests use status 2 and do get
        // one.
        logIn(300, 1);
        TalkWithdrawalActivity screen = open(300L);
        // 400 exceeds the balance of 300, 50 is below the minimum of 100, 1e9x is not a number,
        // and an empty account is refused even with a valid 200.
        fill(screen, "Mia", "mia@pay.example", "400");
        assertToast(screen, R.string.a_talk_withdrawals_money_no);
        fill(screen, "Mia", "mia@pay.example", "50");
        assertToast(screen, R.string.a_talk_withdrawals_money_no100);
        fill(screen, "Mia", "mia@pay.example", "1e9x");
        assertToast(screen, R.string.a_talk_withdrawals_money_correct);
        fill(screen, "Mia", "", "200");
        assertToast(screen, R.string.a_talk_withdrawals_account_empty_tip);
        // A valid amount from an anchor still under review: a reminder leading to verification, nothing applied for.
        fill(screen, "Mia", "mia@pay.example", "200");
        screen.findViewById(R.id.a_talk_withdrawals_btn).performClick();
        // With a valid amount the reminder dialog shows, and its OK button must start
        // TalkAuthenticationActivity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DlgRemind);
        ShadowDialog.getLatestDialog().findViewById(R.id.tx_balance_remind_ok).performClick();
        assertEquals(TalkAuthenticationActivity.class.getName(), Screens.next(5000).getComponent().getClassName());
        // No withdrawal row is stored, because the gate stops the request before anything is
        // applied for.
        assertEquals(0, sStore.table("withdrawals").size());

        // "Withdraw all" needs a balance of at least 100.
        TalkWithdrawalActivity poor = open(50L);
        ((EditText) poor.findViewById(R.id.a_talk_account_input)).setText("mia@pay.example");
        // With a balance of only 50, the whole-balance button is refused with the same under-100
        // message as a typed amount.
        poor.findViewById(R.id.a_talk_withdrawals_all).performClick();
        assertEquals(poor.getString(R.string.a_talk_withdrawals_money_no100), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawAllSendsTheWholeBalanceAndRemembersTheAccount() throws Exception {
        Map<String, Object> me = logIn(300, 2);
        TalkWithdrawalActivity screen = open(300L);
        // The amount is left empty, and withdraw all is expected to send the full balance of 300
        // once the dialog is confirmed.
        fill(screen, "Mia", "mia@pay.example", "");
        screen.findViewById(R.id.a_talk_withdrawals_all).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.await(screen::isFinishing);
        assertEquals(1, sStore.table("withdrawals").size());
        assertEquals(300L, ((Number) sStore.table("withdrawals").get(0).get("credit")).longValue());
        // 300 minus 300 leaves makemoney at 0 in the Store row.
        assertEquals(0L, ((Number) me.get("makemoney")).longValue());

        // The screen is reopened with a balance of 0 only to read the prefilled fields, and both
        // name and account must come back as they were sent.
        TalkWithdrawalActivity again = open(0L);
        assertEquals("mia@pay.example", ((EditText) again.findViewById(R.id.a_talk_account_input)).getText().toString());
        assertEquals("Mia", ((EditText) again.findViewById(R.id.a_talk_account)).getText().toString());
    }

    @Test
    public void amountIsSentWithAPointOnADeviceThatWritesACommaInstead() throws Exception {
        // The default locale is saved and restored in finally, so later tests do not run under the
        // German locale.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Map<String, Object> me = logIn(250, 2);
            // Rows are counted first, because another test in this class may already have stored a
            // withdrawal in the shared table.
            int stored = sStore.table("withdrawals").size();
            TalkWithdrawalActivity screen = open(250L);
            fill(screen, "Mia", "mia@pay.example", "200");
            screen.findViewById(R.id.a_talk_withdrawals_btn).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.await(screen::isFinishing);
            assertEquals(stored + 1, sStore.table("withdrawals").size());
            // 250 minus 200 leaves 50, so the server read the amount as 200.
            assertEquals(50L, ((Number) me.get("makemoney")).longValue());
            // The other cases count the rows from none.
            sStore.table("withdrawals").remove(stored);
        } finally {
            Locale.setDefault(before);
        }
    }

    /**
     * Seeds a Store user with sex 2, a token built from its uid, and the given balance and
     * avatarStatus, then sets a matching UserInfo on the app. It returns the Store row so tests
     * can read what the server changes.
     */
    private static Map<String, Object> logIn(long makemoney, int avatarStatus) {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 2);
        // The token is built from the uid, e.g. tokW32001 for the first user, so every call gets
        // its own token.
        me.put("token", "tokW" + me.get("uid"));
        me.put("makemoney", makemoney);
        me.put("avatarStatus", avatarStatus);
        UserInfo user = new UserInfo();
        user.setUid((Long) me.get("uid"));
        user.setToken((String) me.get("token"));
        user.setSex(2);
        user.setMakemoney(makemoney);
        user.setAvatarStatus(avatarStatus);
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(user);
        return me;
    }

    /**
     * The screen's intent is built with AppBase.createIntent, with the balance as the only
     * argument, and the activity is run through setup.
     */
    private static TalkWithdrawalActivity open(long makemoney) {
        Intent intent = AppBase.createIntent(RuntimeEnvironment.getApplication(), TalkWithdrawalActivity.class, null,
                new Object[]{makemoney});
        return Robolectric.buildActivity(TalkWithdrawalActivity.class, intent).setup().get();
    }

    /**
     * All three fields are set without submitting, so each call overwrites every earlier input.
     */
    private static void fill(TalkWithdrawalActivity screen, String name, String account, String amount) {
        ((EditText) screen.findViewById(R.id.a_talk_account)).setText(name);
        ((EditText) screen.findViewById(R.id.a_talk_account_input)).setText(account);
        ((EditText) screen.findViewById(R.id.a_talk_withdrawals_input)).setText(amount);
    }

    /**
     * Clicks submit and compares the newest toast with the given string resource.
     */
    private static void assertToast(TalkWithdrawalActivity screen, int message) {
        screen.findViewById(R.id.a_talk_withdrawals_btn).performClick();
        assertEquals(screen.getString(message), ShadowToast.getTextOfLatestToast());
    }
}
