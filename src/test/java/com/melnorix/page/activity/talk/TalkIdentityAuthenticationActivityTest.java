/*
 * Drives real-person verification end to end against an in-process backend. The camera button must
 * start TalkCamerasActivity, and that screen's capture and commit produce an OK result that is
 * handed back to the verify screen. The test waits up to 15 seconds for the verify button to show,
 * clicks it, and expects TalkAccountVerifyFeedbackActivity next. It then reads the Store: the
 * first upload must be a JPEG, the user's faces field must be the upload base plus that upload's
 * key, and avatarStatus must be 1.
 */
package com.melnorix.page.activity.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melnorix.R;
import com.melnorix.Screens;
import com.melnorix.base.App;
import com.melnorix.bean.ApiUrl;
import com.melnorix.bean.UserInfo;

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

/** Real-person verification: photo from the camera screen, uploaded, checked, then sent to user/faces. */
@RunWith(RobolectricTestRunner.class)
public class TalkIdentityAuthenticationActivityTest {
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
    public void cameraPhotoIsUploadedCheckedAndSubmitted() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("token", "tok24");
        me.put("sex", 2);
        UserInfo user = new UserInfo();
        // The local UserInfo carries the same uid, token and sex as the Store row, so the server
        // sees requests from this user.
        user.setUid((Long) me.get("uid"));
        user.setToken("tok24");
        user.setSex(2);
        ApiUrl apiUrl = new ApiUrl();
        apiUrl.setQiNiuSpace(sStore.apiUrl.get("qiNiuSpace"));
        user.setApiUrl(apiUrl);
        App app = (App) RuntimeEnvironment.getApplication();
        app.setUserInfo(user);
        // Camera and storage permissions are both granted before the screen starts, since the flow
        // uses the camera and writes a file.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        TalkIdentityAuthenticationActivity verify = Robolectric.buildActivity(TalkIdentityAuthenticationActivity.class).setup().get();
        verify.findViewById(R.id.btn_camera).performClick();
        Intent cameraIntent = Screens.next(5000);
        assertEquals(TalkCamerasActivity.class.getName(), cameraIntent.getComponent().getClassName());
        // The camera screen is built from the very intent the click produced, so whatever that
        // intent carries reaches it.
        TalkCamerasActivity camera = Robolectric.buildActivity(TalkCamerasActivity.class, cameraIntent).setup().get();
        camera.findViewById(R.id.cup).performClick();
        // A short pause after the capture click, before the commit button is pressed.
        Screens.next(200);
        camera.findViewById(R.id.btn_commit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The camera screen's own result intent is forwarded to the verify screen, keyed to the
        // same cameraIntent it was started with.
        shadowOf(verify).receiveResult(cameraIntent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());

        // Compression, upload token, upload and image check run until the verify button shows.
        long end = System.currentTimeMillis() + 15000;
        while (verify.findViewById(R.id.btn_verify).getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Screens.next(50);
        }
        verify.findViewById(R.id.btn_verify).performClick();
        // Waits up to 10 seconds for the next started screen, and the assertion below requires
        // that one was started.
        Intent next = Screens.next(10000);

        assertNotNull(next);
        assertEquals(TalkAccountVerifyFeedbackActivity.class.getName(), next.getComponent().getClassName());
        Map<String, Object> upload = sStore.table("uploads").get(0);
        assertEquals("image/jpeg", upload.get("mime"));
        // faces must hold the full URL: the qiNiuSpace base followed by the key of the first
        // upload row.
        assertEquals(sStore.apiUrl.get("qiNiuSpace") + upload.get("key"), me.get("faces"));
        assertEquals(1, me.get("avatarStatus"));
    }
}
