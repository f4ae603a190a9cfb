/*
 * Covers the profile editing screen with two tests. Each test gets its own Store and
 * BackendServer, because setup and teardown run around every test rather than once per class. The
 * first test seeds a user with one picture and waits for the counter to read (1/8). It then
 * renames the user through the nickname screen, picks a locally written JPEG as the avatar, waits
 * for the upload and the progress dialog, commits, and checks name, avatar, info and pictures. The
 * second records six seconds of voice, submits it, and checks that the last upload is audio/mpeg
 * and that the user row holds its URL and a time of 6.
 */
package com.melnorix.page.activity.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.Screens;
import com.melnorix.base.App;
import com.melnorix.bean.ApiUrl;
import com.melnorix.bean.UserInfo;
import com.melnorix.view.widget.WgActionBar;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Store;

/**
 * Edit profile: the server's pictures are shown; a new nickname and an uploaded avatar are saved on the server;
 * a recorded voice intro goes up as an MP3 and is sent with user/introduce.
 */
@RunWith(RobolectricTestRunner.class)
public class TalkInfoEditsActivityTest {
    private static Store sStore;
    private static BackendServer sServer;

    /**
     * The Store is fresh for each test, so the uploads table starts empty and get(0) or the last
     * row can only be this test's upload.
     */
    @Before
    public void startServer() throws Exception {
        sStore = new Store();
        sServer = new BackendServer(sStore);
        BackendServer.useAsProxy(sServer.start(0));
    }

    @After
    public void stopServer() {
        sServer.stop();
    }

    @Test
    public void newNicknameAndAvatarAreSaved() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("token", "tok22");
        me.put("name", "Mia");
        me.put("sex", 2);
        me.put("info", "Hi there");
        // One seeded picture is why the counter below must read (1/8).
        me.put("images", Collections.singletonList("http://files.melnorix.example/upload/old1"));
        // The local UserInfo repeats the Store row's uid, token, name, sex and info, so the screen
        // starts from the same values the server holds.
        UserInfo user = new UserInfo();
        user.setUid((Long) me.get("uid"));
        user.setToken("tok22");
        user.setName("Mia");
        user.setSex(2);
        user.setInfo("Hi there");
        ApiUrl apiUrl = new ApiUrl();
        apiUrl.setQiNiuSpace(sStore.apiUrl.get("qiNiuSpace"));
        user.setApiUrl(apiUrl);
        App app = (App) RuntimeEnvironment.getApplication();
        app.setUserInfo(user);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(app.getCacheDir(), "face.jpg");
        // A blank 40x40 RGB image written as JPEG gives the album pick a real image file to
        // upload.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", photo);

        ActivityController<TalkInfoEditsActivity> controller = Robolectric.buildActivity(TalkInfoEditsActivity.class).setup();
        TalkInfoEditsActivity edits = controller.get();
        TextView count = edits.findViewById(R.id.tv_pic_select_num);
        // One 15-second deadline is shared by every wait in this test and is never reset between
        // them.
        long end = System.currentTimeMillis() + 15000;
        while (!"(1/8)".equals(count.getText().toString()) && System.currentTimeMillis() < end) {
            Screens.next(50);
        }
        assertEquals("(1/8)", count.getText().toString());

        edits.findViewById(R.id.cons_nick_name).performClick();
        // The nickname screen is built from the intent the click started, and its action bar's
        // right button saves the new name.
        TalkInfoEditNickName nick = Robolectric.buildActivity(TalkInfoEditNickName.class, Screens.next(5000)).setup().get();
        ((EditText) nick.findViewById(R.id.et_content)).setText("Nina");
        ((WgActionBar) nick.findViewById(R.id.a_talk_actionbar)).getRightBar().performClick();
        // The edit screen is cycled through pause and resume to mimic returning to it from the
        // nickname screen.
        controller.pause().resume();

        edits.findViewById(R.id.a_talk_info_edit_header).performClick();
        Screens.next(200);
        // The header click shows a dialog, and its album option starts the picker whose intent is
        // read next.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_img_album).performClick();
        Intent album = Screens.next(5000);
        // The picked result carries the photo path as a one-element string list extra named data.
        Intent picked = new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(photo.getPath())));
        shadowOf(edits).receiveResult(album, Activity.RESULT_OK, picked);
        // The progress bar stays up from the pick until the uploaded avatar has passed the check.
        do {
            Screens.next(50);
        } while ((sStore.table("uploads").isEmpty() || ShadowDialog.getLatestDialog().isShowing()) && System.currentTimeMillis() < end);
        edits.findViewById(R.id.commit).performClick();
        while (!edits.isFinishing() && System.currentTimeMillis() < end) {
            Screens.next(50);
        }

        assertTrue(edits.isFinishing());
        // The name comes from the nickname screen, while info and images were never edited, so
        // they must still equal the seeded values.
        assertEquals("Nina", me.get("name"));
        assertEquals("Hi there", me.get("info"));
        // The avatar must be the full URL: the qiNiuSpace base followed by the first upload's key.
        assertEquals(sStore.apiUrl.get("qiNiuSpace") + sStore.table("uploads").get(0).get("key"), me.get("avatar"));
        assertEquals(Collections.singletonList("http://files.melnorix.example/upload/old1"), me.get("images"));
    }

    @Test
    public void voiceIntroIsRecordedAndSent() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("token", "tok22v");
        UserInfo user = new UserInfo();
        user.setUid((Long) me.get("uid"));
        user.setToken("tok22v");
        user.setSex(2);
        ApiUrl apiUrl = new ApiUrl();
        apiUrl.setQiNiuSpace(sStore.apiUrl.get("qiNiuSpace"));
        user.setApiUrl(apiUrl);
        App app = (App) RuntimeEnvironment.getApplication();
        app.setUserInfo(user);
        // Recording needs audio permission, and the storage permissions cover writing and reading
        // the recorded file.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        TalkInfoEditsActivity edits = Robolectric.buildActivity(TalkInfoEditsActivity.class).setup().get();
        edits.findViewById(R.id.cons_audio).performClick();
        TalkInfoEditAudioActivity audio = Robolectric.buildActivity(TalkInfoEditAudioActivity.class, Screens.next(5000)).setup().get();
        // Hold the record button for six seconds (its clock runs a little slow), then submit.
        View record = audio.findViewById(R.id.iv_record);
        // Both touch events share t as their down time, and the UP event's time is read after the
        // clock has been advanced.
        long t = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Advancing the main looper by 6.5 seconds lets the record timer run, and with this hold
        // the stored length is expected to be 6.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
        record.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        audio.findViewById(R.id.ll_commit).performClick();
        Screens.await(audio::isFinishing);

        List<Map<String, Object>> uploads = sStore.table("uploads");
        // The voice file is taken as the newest upload row.
        Map<String, Object> voice = uploads.get(uploads.size() - 1);
        assertEquals("audio/mpeg", voice.get("mime"));
        assertEquals(sStore.apiUrl.get("qiNiuSpace") + voice.get("key"), me.get("video"));
        // videotime holds whole seconds, so it is 6 for the hold above.
        assertEquals(6, me.get("videotime"));
    }
}
