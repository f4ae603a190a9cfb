package com.melnorix.page.activity.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Store;

/** Edit profile (job 22): the server's pictures are shown; a new nickname and an uploaded avatar are saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class TalkInfoEditsActivityTest {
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
    public void newNicknameAndAvatarAreSaved() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("token", "tok22");
        me.put("name", "Mia");
        me.put("sex", 2);
        me.put("info", "Hi there");
        me.put("images", Collections.singletonList("http://files.melnorix.example/upload/old1"));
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
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", photo);

        ActivityController<TalkInfoEditsActivity> controller = Robolectric.buildActivity(TalkInfoEditsActivity.class).setup();
        TalkInfoEditsActivity edits = controller.get();
        TextView count = edits.findViewById(R.id.tv_pic_select_num);
        long end = System.currentTimeMillis() + 15000;
        while (!"(1/8)".equals(count.getText().toString()) && System.currentTimeMillis() < end) {
            Screens.next(50);
        }
        assertEquals("(1/8)", count.getText().toString());

        edits.findViewById(R.id.cons_nick_name).performClick();
        TalkInfoEditNickName nick = Robolectric.buildActivity(TalkInfoEditNickName.class, Screens.next(5000)).setup().get();
        ((EditText) nick.findViewById(R.id.et_content)).setText("Nina");
        ((WgActionBar) nick.findViewById(R.id.a_talk_actionbar)).getRightBar().performClick();
        controller.pause().resume();

        edits.findViewById(R.id.a_talk_info_edit_header).performClick();
        Screens.next(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_img_album).performClick();
        Intent album = Screens.next(5000);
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
        assertEquals("Nina", me.get("name"));
        assertEquals("Hi there", me.get("info"));
        assertEquals(sStore.apiUrl.get("qiNiuSpace") + sStore.table("uploads").get(0).get("key"), me.get("avatar"));
        assertEquals(Collections.singletonList("http://files.melnorix.example/upload/old1"), me.get("images"));
    }
}
