/*
 * Shows that a girl cannot finish ChooseSex without an avatar, then supplies one through the album
 * picker. The avatar is uploaded to the backend and ends up as the user's avatar url. The test
 * first builds a logged-in user whose ApiUrl shares the store's upload space prefix. It then
 * writes a real JPEG to the cache and feeds its path back as the album result. Finally, it keeps
 * pressing done until the avatar refusal stops.
 */
package com.melnorix.page.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.melnorix.R;
import com.melnorix.Screens;
import com.melnorix.base.App;
import com.melnorix.bean.ApiUrl;
import com.melnorix.bean.UserInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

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

/** Choose sex with an avatar: a girl is refused without an avatar; a picked one is uploaded, checked and saved. */
@RunWith(RobolectricTestRunner.class)
public class ChooseSexAvatarTest {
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
    public void girlNeedsAnUploadedAvatar() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("token", "tok6");
        UserInfo user = new UserInfo();
        user.setUid((Long) me.get("uid"));
        user.setToken("tok6");
        ApiUrl apiUrl = new ApiUrl();
        // Copies the store's upload space into the user, so the avatar url the app builds starts
        // with the same prefix the final assertion expects.
        apiUrl.setQiNiuSpace(sStore.apiUrl.get("qiNiuSpace"));
        user.setApiUrl(apiUrl);
        App app = (App) RuntimeEnvironment.getApplication();
        // Grants storage permission up front so choosing from the album is not stopped by a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(app.getCacheDir(), "me.jpg");
        // A real 40x40 JPEG, so the upload carries an actual image file.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", photo);

        Intent intent = AppBase.createIntent(app, ChooseSexActivity.class, null, new Object[]{user});
        ChooseSexActivity choose = Robolectric.buildActivity(ChooseSexActivity.class, intent).setup().get();
        choose.findViewById(R.id.a_choose_girl).performClick();
        ((EditText) choose.findViewById(R.id.et_name)).setText("Mia");
        choose.findViewById(R.id.a_choose_sex_btn).performClick();
        // Without an avatar, a girl is refused with a toast and the screen stays.
        assertEquals("您还没有上传头像", ShadowToast.getTextOfLatestToast());

        // Tapping the avatar opens a dialog whose album option starts the picker activity.
        choose.findViewById(R.id.avatar).performClick();
        Screens.next(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_img_album).performClick();
        Intent album = Screens.next(5000);
        // The picker's result is a string list under "data" holding the photo's path.
        Intent picked = new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(photo.getPath())));
        shadowOf(choose).receiveResult(album, Activity.RESULT_OK, picked);
        // The user taps "done" until the avatar has passed the check.
        long end = System.currentTimeMillis() + 10000;
        // Resets the toast each round so a stale refusal is not counted; pressing done repeats
        // until the refusal no longer appears, i.e. the upload and check have finished, or 10
        // seconds pass.
        do {
            ShadowToast.reset();
            choose.findViewById(R.id.a_choose_sex_btn).performClick();
            Screens.next(200);
        } while ("您还没有上传头像".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end);
        // Then waits, within the same deadline, for the screen to finish after saving.
        while (!choose.isFinishing() && System.currentTimeMillis() < end) {
            Screens.next(50);
        }

        assertTrue(choose.isFinishing());
        assertEquals(2, me.get("sex"));
        Map<String, Object> upload = sStore.table("uploads").get(0);
        // The stored avatar is the upload space prefix plus the key the upload was saved under.
        assertEquals(sStore.apiUrl.get("qiNiuSpace") + upload.get("key"), me.get("avatar"));
        // The upload was sent as JPEG, matching the file written earlier.
        assertEquals("image/jpeg", upload.get("mime"));
    }
}
