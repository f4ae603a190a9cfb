/*
 * Runs the goddess application screen against an in-process backend. The static setup starts a
 * BackendServer over a fresh Store and routes the app's requests to it. The test writes two rule
 * rows and a signed-in user of sex 2 straight into that Store, waits for the rules list to fill,
 * and picks a video through the content-picker result. It then commits and checks that the screen
 * finishes and that the stored application points at the uploaded file's URL. The Store and server
 * are shared by every test in the class and stopped once after all of them.
 */
package com.melnorix.page.activity.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnorix.R;
import com.melnorix.Screens;
import com.melnorix.base.App;
import com.melnorix.bean.ApiUrl;
import com.melnorix.bean.UserInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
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

/** Goddess application: the rules come from the server; a picked video is uploaded and the application stored. */
@RunWith(RobolectricTestRunner.class)
public class TalkGirlGodDess2ActivityTest {
    private static Store sStore;
    private static BackendServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // One Store serves the whole class, and rows written by the screen are read back from this
        // same object after it finishes.
        sStore = new Store();
        sServer = new BackendServer(sStore);
        // start(0) lets the server choose its port, and the result goes to useAsProxy so the app's
        // requests reach this server.
        BackendServer.useAsProxy(sServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void rulesShowAndPickedVideoIsSentAsApplication() throws Exception {
        // Exactly two rule rows are seeded, so the wait below ends only when the list holds 2
        // items.
        sStore.table("goddessrules").add(Collections.singletonMap("rule", "Face shown clearly"));
        sStore.table("goddessrules").add(Collections.singletonMap("rule", "Video of 10 seconds"));
        Map<String, Object> me = sStore.newUser();
        me.put("token", "tok26");
        me.put("sex", 2);
        // The client-side UserInfo mirrors the Store row (same uid, token and sex), so requests
        // are made as the seeded user.
        UserInfo user = new UserInfo();
        user.setUid((Long) me.get("uid"));
        user.setToken("tok26");
        user.setSex(2);
        ApiUrl apiUrl = new ApiUrl();
        // The upload base is copied from the Store, so the expected application URL is this base
        // followed by the stored upload key.
        apiUrl.setQiNiuSpace(sStore.apiUrl.get("qiNiuSpace"));
        user.setApiUrl(apiUrl);
        App app = (App) RuntimeEnvironment.getApplication();
        app.setUserInfo(user);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A small fixed byte file in the cache dir stands as the picked video, and its Uri is
        // returned from the picker below.
        File video = new File(app.getCacheDir(), "me.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 1, 2, 3, 4});

        TalkGirlGodDess2Activity goddess = Robolectric.buildActivity(TalkGirlGodDess2Activity.class).setup().get();
        RecyclerView rules = goddess.findViewById(R.id.recycler);
        // One 10-second deadline covers the rules wait, and the later finish wait allows 5 seconds
        // beyond it.
        long end = System.currentTimeMillis() + 10000;
        while ((rules.getAdapter() == null || rules.getAdapter().getItemCount() < 2) && System.currentTimeMillis() < end) {
            Screens.next(50);
        }
        assertEquals(2, rules.getAdapter().getItemCount());
        // The list has to be measured and laid out at 1000x2000 before it has child rows, so
        // getChildAt(0) can be read.
        rules.measure(0, 0);
        rules.layout(0, 0, 1000, 2000);
        assertEquals("Face shown clearly", ((TextView) rules.getChildAt(0).findViewById(R.id.tv_rules)).getText().toString());

        goddess.findViewById(R.id.img).performClick();
        // The click is expected to start a picker with ACTION_GET_CONTENT, and its result is
        // delivered back with the video's file Uri.
        Intent picker = Screens.next(5000);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(goddess).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        goddess.findViewById(R.id.commit).performClick();
        while (!goddess.isFinishing() && System.currentTimeMillis() < end + 5000) {
            Screens.next(50);
        }

        assertTrue(goddess.isFinishing());
        Map<String, Object> application = sStore.table("goddessapps").get(0);
        assertEquals(me.get("uid"), application.get("uid"));
        // The expected URL is the qiNiuSpace base followed by the key of the first and only upload
        // row.
        assertEquals(sStore.apiUrl.get("qiNiuSpace") + sStore.table("uploads").get(0).get("key"), application.get("url"));
    }
}
