/*
 * Tests the own album in TalkAlbumActivity under Robolectric against an in-process backend. The
 * store user starts with one picture URL. The activity is started with an intent carrying the
 * user, and a JPEG is picked through the dialog's album entry and returned as an activity result.
 * The test checks that the new upload's URL is put first in the store's images list. It then
 * enters selection through the action bar's right item, checks the old picture and deletes it,
 * leaving only the new URL.
 */
package com.melnorix.page.activity.talk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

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
import java.util.List;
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
import lib.frame.base.AppBase;
import lib.frame.view.recyclerView.WgList;

/** Album: the own album lists the stored pictures, a picked picture is uploaded and added, a checked one deleted. */
@RunWith(RobolectricTestRunner.class)
public class TalkAlbumActivityTest {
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
    public void pictureIsAddedAndDeleted() throws Exception {
        // The old URL is the store's qiNiuSpace followed by "old1".
        String old = sStore.apiUrl.get("qiNiuSpace") + "old1";
        Map<String, Object> me = sStore.newUser();
        me.put("token", "tok23");
        me.put("sex", 2);
        // Seeded as a mutable list; the asserts read the store user's images entry after each
        // change.
        me.put("images", new ArrayList<>(Arrays.asList(old)));
        UserInfo user = new UserInfo();
        user.setUid((Long) me.get("uid"));
        user.setToken("tok23");
        user.setSex(2);
        user.setName("Noor Haddad"); // the uploaded file is named after it, space included
        user.setApiUrl(new ApiUrl());
        user.getApiUrl().setQiNiuSpace(sStore.apiUrl.get("qiNiuSpace"));
        App app = (App) RuntimeEnvironment.getApplication();
        app.setUserInfo(user);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(app.getCacheDir(), "album.jpg");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", photo);

        // The user object is passed as an argument of the starting intent.
        TalkAlbumActivity album = Robolectric.buildActivity(TalkAlbumActivity.class,
                AppBase.createIntent(app, TalkAlbumActivity.class, null, new Object[]{user})).setup().get();
        WgList<String> grid = album.findViewById(R.id.a_list_list);
        // One picture but two child views: the add tile plus the picture.
        Screens.await(() -> grid.getList().size() == 1 && grid.getListView().getChildCount() == 2);

        // Child 0 is the add tile, which opens the image dialog.
        grid.getListView().getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_img_album).performClick();
        Intent picker = Screens.next(5000);
        Intent picked = new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(photo.getPath())));
        shadowOf(album).receiveResult(picker, Activity.RESULT_OK, picked);
        Screens.await(() -> grid.getList().size() == 2);
        // The expected URL is qiNiuSpace plus the key of the first row in the uploads table.
        String added = sStore.apiUrl.get("qiNiuSpace") + sStore.table("uploads").get(0).get("key");
        // The new picture comes before the old one.
        assertEquals(Arrays.asList(added, old), me.get("images"));

        // Select, check the old picture (row 2, after the add tile and the new one), delete.
        WgActionBar bar = album.findViewById(R.id.a_list_actionbar);
        // The first right-bar tap switches to selection; the wait ends once row 2's check box is
        // shown.
        bar.getRightBar().performClick();
        Screens.await(() -> grid.getListView().getChildAt(2).findViewById(R.id.item_talk_album_check).isShown());
        grid.getListView().getChildAt(2).performClick();
        // The second right-bar tap deletes the checked picture.
        bar.getRightBar().performClick();
        Screens.await(() -> grid.getList().size() == 1);
        assertEquals(List.of(added), me.get("images"));
        assertEquals(added, grid.getList().get(0));
    }
}
