/*
 * Publishes a dynamic from FriendAddActivity under Robolectric against an in-process backend. The
 * test seeds an author and a follower and writes a small JPEG to the cache dir. It types the text,
 * then picks the file through the image dialog's album entry by feeding a result back to the
 * activity, and taps publish. Once the activity is finishing, it checks the follower's aishen row,
 * the single dynamics row, and that the stored picture URL serves exactly the file's bytes.
 * editText finds the first EditText in a view tree.
 */
package com.melnorix.page.activity.personal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melnorix.R;
import com.melnorix.Screens;
import com.melnorix.base.App;
import com.melnorix.bean.ApiUrl;
import com.melnorix.bean.UserInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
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

/** Publish a dynamic: text and a picture from the album are uploaded, checked and posted to the feed. */
@RunWith(RobolectricTestRunner.class)
public class FriendAddActivityTest {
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
    public void pictureIsUploadedAndTheDynamicPosted() throws Exception {
        Map<String, Object> me = sStore.newUser();
        me.put("token", "tok13");
        me.put("sex", 2);
        UserInfo user = new UserInfo();
        user.setUid((Long) me.get("uid"));
        user.setToken("tok13");
        user.setSex(2);
        ApiUrl apiUrl = new ApiUrl();
        // The app's ApiUrl takes the same qiNiuSpace value the store uses.
        apiUrl.setQiNiuSpace(sStore.apiUrl.get("qiNiuSpace"));
        user.setApiUrl(apiUrl);
        Map<String, Object> fan = sStore.newUser();
        // The fan follows me (uid fan, vid me), so the fan is the user expected in the aishen
        // table later.
        Map<String, Object> follow = new java.util.HashMap<>();
        follow.put("uid", fan.get("uid"));
        follow.put("vid", me.get("uid"));
        sStore.table("follows").add(follow);
        App app = (App) RuntimeEnvironment.getApplication();
        app.setUserInfo(user);
        // Storage permissions are granted up front, so the picture path needs no permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = new File(app.getCacheDir(), "photo.jpg");
        // A real 40x30 RGB JPEG on disk, so its bytes can be compared with what the server serves.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);

        FriendAddActivity add = Robolectric.buildActivity(FriendAddActivity.class).setup().get();
        editText(add.getWindow().getDecorView()).setText("Sunny day");
        add.findViewById(R.id.btnAddPic).performClick();
        Screens.next(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_img_album).performClick();
        // The Intent returned here is the one the album entry started; the result is delivered
        // against it.
        Intent album = Screens.next(5000);
        // The result carries the file path as a one-item string list under "data".
        Intent picked = new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(photo.getPath())));
        shadowOf(add).receiveResult(album, Activity.RESULT_OK, picked);
        RecyclerView grid = add.findViewById(R.id.a_friend_add_grid);
        // Polls for up to 5 s until the grid shows the picked picture.
        long end = System.currentTimeMillis() + 5000;
        while (grid.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            Screens.next(50);
        }
        add.findViewById(R.id.a_friend_add_btn).performClick();
        end = System.currentTimeMillis() + 10000;
        while (!add.isFinishing() && System.currentTimeMillis() < end) {
            Screens.next(50);
        }

        assertTrue(add.isFinishing());
        // The aishen row may arrive after the activity has started finishing, so it is polled
        // separately.
        while (sStore.table("aishen").isEmpty() && System.currentTimeMillis() < end) {
            Screens.next(50);
        }
        assertEquals(fan.get("uid"), sStore.table("aishen").get(0).get("uid"));
        List<Map<String, Object>> dynamics = sStore.table("dynamics");
        assertEquals(1, dynamics.size());
        assertEquals(me.get("uid"), dynamics.get(0).get("uid"));
        assertEquals("Sunny day", dynamics.get(0).get("comment"));
        // The first entry of the row's dynamicimg list is the URL of the uploaded picture.
        String url = ((List<?>) dynamics.get(0).get("dynamicimg")).get(0).toString();
        HttpURLConnection served = (HttpURLConnection) new URL(url).openConnection();
        // Byte-for-byte equality shows the file was stored and served unchanged.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), served.getInputStream().readAllBytes());
    }

    /**
     * Searches depth-first in child order and returns the first match, or null if there is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The instanceof check in the loop condition stops the loop at once for views that are not
        // ViewGroups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
