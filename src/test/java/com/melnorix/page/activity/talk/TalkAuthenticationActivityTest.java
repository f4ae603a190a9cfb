/*
 * Runs the anchor-verification screen against a local backend and checks what the server stores. A
 * user is logged in with the store's bucket address, so the app and the asserts build file URLs
 * from the same base. A voice clip is recorded by holding the record button for eight simulated
 * seconds. A generated JPEG is then picked through the album dialog and confirmed on the clip
 * screen. Submitting must open the feedback screen, and the user row must get the uploaded image
 * and MP3 URLs, avatarStatus 1 and a videotime of 8.
 */
package com.melnorix.page.activity.talk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.melnorix.R;
import com.melnorix.Screens;
import com.melnorix.base.App;
import com.melnorix.bean.ApiUrl;
import com.melnorix.bean.UserInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Store;
import wk.img.album.activity.ClipImgActivity;

/** Anchor verification: a clipped photo and a recorded MP3 voice are uploaded and sent as user/actressset types 2 and 1. */
@RunWith(RobolectricTestRunner.class)
public class TalkAuthenticationActivityTest {
    /**
     * The store is shared by the server and the asserts, which read the user row and the uploads
     * table straight from it.
     */
    private static Store sStore;
    private static BackendServer sServer;

    /**
     * One server serves every test in the class; it starts before the first test and stops after
     * the last.
     */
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
    public void clippedPhotoAndVoiceAreUploadedAndSubmitted() throws Exception {
        // The server-side row and the client's UserInfo carry the same token and sex, so requests
        // the app sends match this row.
        Map<String, Object> me = sStore.newUser();
        me.put("token", "tok25");
        me.put("sex", 2);
        UserInfo user = new UserInfo();
        user.setUid((Long) me.get("uid"));
        user.setToken("tok25");
        user.setSex(2);
        ApiUrl apiUrl = new ApiUrl();
        // The client's bucket address is copied from the store, so the URLs it reports match those
        // rebuilt from the uploads table below.
        apiUrl.setQiNiuSpace(sStore.apiUrl.get("qiNiuSpace"));
        user.setApiUrl(apiUrl);
        App app = (App) RuntimeEnvironment.getApplication();
        app.setUserInfo(user);
        // Permissions are granted before the activity is built, because recording and picking a
        // photo follow right after setup.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA);
        // An 80x60 RGB image is written as a real JPEG file, and its path comes back later as the
        // album's "data" list.
        File photo = new File(app.getCacheDir(), "me.jpg");
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "jpg", photo);

        TalkAuthenticationActivity auth = Robolectric.buildActivity(TalkAuthenticationActivity.class).setup().get();
        // Hold the record button for eight seconds.
        View record = auth.findViewById(R.id.a_authentication_record_btn);
        // Both touch events share the down time t, and the up event's time is read after idling,
        // so the press lasts about eight seconds; that length is what ends up as videotime 8.
        long t = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // idleFor moves the paused main looper's clock forward eight seconds and runs every task
        // posted in that span, including any recording timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        record.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));

        auth.findViewById(R.id.upload_picture_authentication).performClick();
        Screens.next(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_img_album).performClick();
        Intent album = Screens.next(5000);
        // The album screen's result is supplied by hand: RESULT_OK with the generated photo's path
        // in a one-item list.
        shadowOf(auth).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(photo.getPath()))));
        Intent clipIntent = Screens.next(5000);
        // The pick must go through the clip screen before the photo is taken.
        assertEquals(ClipImgActivity.class.getName(), clipIntent.getComponent().getClassName());
        ClipImgActivity clip = Robolectric.buildActivity(ClipImgActivity.class, clipIntent).setup().get();
        ArrayList<View> ok = new ArrayList<>();
        // The clip screen's confirm button is found by its label text rather than by id.
        clip.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        // The clip screen's own result code and intent are fed back to the activity as the answer
        // to the clip request.
        shadowOf(auth).receiveResult(clipIntent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());

        auth.findViewById(R.id.upload_verify).performClick();
        Intent next = Screens.next(10000);

        assertEquals(TalkAccountVerifyFeedbackActivity.class.getName(), next.getComponent().getClassName());
        // The feedback screen can open before the server has written both fields, so the test
        // waits for them before comparing.
        Screens.await(() -> me.get("thumb") != null && me.get("video") != null);
        Map<String, String> urls = new HashMap<>();
        // Maps each upload's mime type to its full URL (bucket plus key); if two uploads share a
        // type, the later one wins.
        for (Map<String, Object> upload : sStore.table("uploads")) {
            urls.put((String) upload.get("mime"), sStore.apiUrl.get("qiNiuSpace") + upload.get("key"));
        }
        assertEquals(urls.get("image/jpeg"), me.get("thumb"));
        assertEquals(1, me.get("avatarStatus"));
        assertEquals(urls.get("audio/mpeg"), me.get("video"));
        assertEquals(8, me.get("videotime"));
    }
}
