/*
 * Tests the response wrappers in two ways: parsed straight from JSON with Gson, and used by the
 * app's HttpHelper against a local BackendServer. The first test shows that each wrapper has its
 * own set of success codes and its own payload field. The second shows that the token goes out
 * only when App.isLogin holds, and that a code-2 reply logs the app out to the phone login screen.
 * The Store and the server are static state shared by the whole class, started once before the
 * tests and stopped after them.
 */
package com.melnorix.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnorix.Screens;
import com.melnorix.base.App;
import com.melnorix.bean.UserInfo;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.activity.login.PhoneLoginActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;

/** The response wrappers' success codes and payload fields, and how the app's HttpHelper acts on them. */
@RunWith(RobolectricTestRunner.class)
public class HttpResultRulesTest {
    /**
     * Tests add users and table rows to this store directly, and the server answers from it.
     */
    private static Store sStore;
    private static BackendServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sStore = new Store();
        sStore.nextUid = 31001;
        sServer = new BackendServer(sStore);
        // The port that start(0) returns is passed to useAsProxy, so the app's HTTP calls reach
        // this server.
        BackendServer.useAsProxy(sServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void eachWrapperHasItsOwnSuccessCodesAndPayloadField() {
        HttpResult<String> plain = parse("{\"code\":0,\"message\":\"m\",\"data\":\"x\"}", new TypeToken<HttpResult<String>>() { });
        assertTrue(plain.isSuccess());
        assertEquals("x", plain.getResults());
        // On success the user message is empty even though the reply carries "m".
        assertEquals("", plain.getUserMsg());
        HttpResult<String> refused = parse("{\"code\":4,\"message\":\"no\"}", new TypeToken<HttpResult<String>>() { });
        assertFalse(refused.isSuccess());
        assertEquals("no", refused.getUserMsg());
        assertTrue(parse("{\"code\":2}", new TypeToken<HttpResult<String>>() { }).isNeedlogin());

        // Here code 4 counts as success, and the payload is read from "count" (3), not from "data"
        // (9).
        HttpResultForGetCount<Integer> count = parse("{\"code\":4,\"message\":\"m\",\"count\":3,\"data\":9}",
                new TypeToken<HttpResultForGetCount<Integer>>() { });
        assertTrue(count.isSuccess());
        assertEquals(Integer.valueOf(3), count.getResults());
        assertEquals("", count.getUserMsg());
        assertFalse(parse("{\"code\":1,\"count\":3}", new TypeToken<HttpResultForGetCount<Integer>>() { }).isSuccess());

        // The talk wrapper succeeds on codes 0, 1 and 4 alike and reads its payload from "open"
        // (1), not from "data" (0).
        for (int code : new int[]{0, 1, 4}) {
            HttpResultForTalk<Integer> talk = parse("{\"code\":" + code + ",\"open\":1,\"data\":0}",
                    new TypeToken<HttpResultForTalk<Integer>>() { });
            assertTrue("code " + code, talk.isSuccess());
            assertEquals(Integer.valueOf(1), talk.getResults());
        }
        HttpResultForTalk<Integer> talkFailed = parse("{\"code\":3,\"message\":\"busy\",\"open\":1}",
                new TypeToken<HttpResultForTalk<Integer>>() { });
        assertFalse(talkFailed.isSuccess());
        assertEquals("busy", talkFailed.getUserMsg());
        assertTrue(parse("{\"code\":2}", new TypeToken<HttpResultForTalk<Integer>>() { }).isNeedlogin());

        // The gift payload comes from "list" (two entries), not from "data" (one entry).
        HttpGiftResult<List<String>> gifts = parse("{\"code\":0,\"list\":[\"a\",\"b\"],\"data\":[\"z\"]}",
                new TypeToken<HttpGiftResult<List<String>>>() { });
        assertTrue(gifts.isSuccess());
        assertEquals(2, gifts.getResults().size());
        // Unlike the count wrapper, code 4 is a failure for gifts.
        assertFalse(parse("{\"code\":4,\"list\":[]}", new TypeToken<HttpGiftResult<List<String>>>() { }).isSuccess());
    }

    @Test
    public void tokenGoesOnlyWithALoggedInUserAndCode2LogsOut() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("sex", 2);
        me.put("token", "tokHttp");
        long myUid = (Long) me.get("uid");
        // These two visit rows, both pointing at myUid, are what the count request later returns
        // as 2; the single gift row makes the gift list size 1.
        sStore.table("visits").add(row("uid", 1L, "vid", myUid));
        sStore.table("visits").add(row("uid", 2L, "vid", myUid));
        sStore.table("gifts").add(row("gid", 1L, "gname", "rose", "gold", 10, "pic", ""));
        App app = (App) RuntimeEnvironment.getApplication();
        List<Object> ok = new ArrayList<>();
        List<Object> failed = new ArrayList<>();
        HttpHelper http = new HttpHelper(app);
        // On success only the payload is collected; on error the whole result is kept so its code
        // can be checked.
        http.setOnHttpCallBack(new lib.frame.module.http.HttpHelper.OnHttpCallBack() {
            public <T> void onHttpCallBack(int type, int reqId, String content, Object req, lib.frame.module.http.HttpResult<T> result) {
                ok.add(result.getResults());
            }

            public <T> void onHttpErrorCallBack(int type, int reqId, String content, Object req, lib.frame.module.http.HttpResult<T> result) {
                failed.add(result);
            }
        });

        // A token without a sex of 1 or 2 is not a login: the token isn't sent, the server asks for a login
        // (code 2) and the app logs out to the phone login screen.
        app.setUserInfo(user(myUid, "tokHttp", 0));
        assertFalse(app.isLogin());
        // With no token sent, the server replies with code 2; that reply lands in the error
        // callback and triggers the logout.
        LogicUser.getUserinfo(1, http);
        Intent next = Screens.next(10000);
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, failed.size());
        assertEquals(2, ((lib.frame.module.http.HttpResult<?>) failed.get(0)).getCode());
        // The logout cleared the token on the user that App keeps.
        assertNull(app.getUserInfo().getToken());

        // Logged in with a sex, the token goes along: the count comes from "count", the gifts from "list".
        app.setUserInfo(user(myUid, "tokHttp", 2));
        assertTrue(app.isLogin());
        LogicUser.getSeeMeCount(2, http);
        // This waits with the class's own 10-second limit, not the 30 seconds Screens.await
        // allows.
        await(() -> ok.size() == 1);
        assertEquals(2, ((Number) ok.get(0)).intValue());
        LogicUser.getSendGiftList(3, http);
        await(() -> ok.size() == 2);
        assertEquals(1, ((List<?>) ok.get(1)).size());
        // The failure count is still 1, so neither logged-in request failed.
        assertEquals(1, failed.size());
    }

    private static UserInfo user(long uid, String token, int sex) {
        UserInfo user = new UserInfo();
        user.setUid(uid);
        user.setToken(token);
        user.setSex(sex);
        return user;
    }

    /**
     * The anonymous TypeToken subclass keeps the generic argument, so Gson can fill T; a plain
     * Class would lose it.
     */
    private static <T> T parse(String json, TypeToken<T> type) {
        return new Gson().fromJson(json, type.getType());
    }

    /**
     * The arguments alternate key and value; an odd count throws on keyValues[i + 1], and a
     * non-String key throws on the cast.
     */
    private static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        return row;
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
