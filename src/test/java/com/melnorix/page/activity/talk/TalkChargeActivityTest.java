/*
 * Checks the recharge screen against a local backend. Two products and a balance of 50 are seeded;
 * the screen must list both packages and show the formatted balance. Tapping the second package
 * must create one unpaid order for product 2 while the balance stays 50. After the payment way is
 * switched, tapping the first package must create a second order of type 2.
 */
package com.melnorix.page.activity.talk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnorix.Screens;
import com.melnorix.R;
import com.melnorix.base.App;
import com.melnorix.bean.UserInfo;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;

/**
 * Recharge: the packages and balance come from the server; picking one places an order there,
 * paid the way chosen (WeChat or Alipay).
 * Payment goes to the WeChat/Alipay apps, which are not here, so the order stays unpaid and the balance unchanged.
 */
@RunWith(RobolectricTestRunner.class)
public class TalkChargeActivityTest {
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
    public void pickingAPackageOrdersItButLeavesTheBalanceUnpaid() throws Exception {
        // Product ids 1 and 2 are added in order, so the second package view is expected to order
        // product 2.
        sStore.table("products").add(product(1, 600, "6"));
        sStore.table("products").add(product(2, 3000, "30"));
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 1);
        me.put("token", "tok28");
        me.put("credit", 50);
        UserInfo user = new UserInfo();
        user.setUid((Long) me.get("uid"));
        user.setToken("tok28");
        user.setSex(1);
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(user);

        TalkChargeActivity charge = Robolectric.buildActivity(TalkChargeActivity.class).setup().get();
        ViewGroup packages = charge.findViewById(R.id.a_talk_charge_item_holder);
        TextView balance = charge.findViewById(R.id.a_talk_charge_money);
        // The expected balance text is the app's own string resource formatted with 50, so the
        // check follows that resource's format.
        String fifty = charge.getString(R.string.a_talk_charge_money, 50);
        Screens.await(() -> packages.getChildCount() == 2 && fifty.equals(balance.getText().toString()));

        packages.getChildAt(1).findViewById(R.id.item_charge_money).performClick();
        // The order is written by the server on tap; waiting for it avoids reading an empty table.
        Screens.await(() -> sStore.table("orders").size() == 1);
        Map<String, Object> order = sStore.table("orders").get(0);
        assertEquals(2L, ((Number) order.get("product")).longValue());
        assertEquals("unpaid", order.get("status"));
        // The sleep and idle let any late balance refresh arrive, so the unchanged balance is
        // checked after it would have landed.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, ((Number) me.get("credit")).intValue());
        assertEquals(fifty, balance.getText().toString());

        // Tapping a_talk_charge_zhifu changes the payment way, which the next order records as
        // type 2.
        charge.findViewById(R.id.a_talk_charge_zhifu).performClick();
        packages.getChildAt(0).findViewById(R.id.item_charge_money).performClick();
        Screens.await(() -> sStore.table("orders").size() == 2);
        assertEquals(2, ((Number) sStore.table("orders").get(1).get("type")).intValue());
    }

    /**
     * Builds a product row whose info text comes from its credit; for example, credit 600 gives
     * "600 coins".
     */
    private static Map<String, Object> product(int id, int credit, String pay) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("credit", credit);
        row.put("pay", pay);
        row.put("info", credit + " coins");
        return row;
    }
}
