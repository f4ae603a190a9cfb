package wk.img.album.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import lib.frame.base.BaseFrameActivity;

/**
 * Picks images from the gallery. Started for a result with the arguments {mode, max} (mode 0 =
 * images, the only mode used), it opens the system picker (ACTION_GET_CONTENT, several at once
 * when max &gt; 1), copies at most max chosen images into the app cache and returns their file
 * paths as the string list extra "data" with RESULT_OK. A cancelled pick returns RESULT_CANCELED.
 */
public class WkAlbumBaseActivity extends BaseFrameActivity {

    private static final int REQUEST_PICK = 1;

    private int mMax = 1;

    @Override
    protected View createRootView(int layoutId) {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.addView(new ProgressBar(this), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void handleObject(String tag, Object... objects) {
        super.handleObject(tag, objects);
        if (objects != null && objects.length > 1) {
            mMax = (Integer) objects[1];
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMax > 1);
        startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final ArrayList<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount() && uris.size() < mMax; i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // Copying may take a moment for large photos, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> paths = copyToCache(uris);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (paths.isEmpty()) {
                            setResult(RESULT_CANCELED);
                        } else {
                            setResult(RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    /**
     * Copies each image into cache/album and returns the paths of the copies that succeeded.
     */
    private ArrayList<String> copyToCache(ArrayList<Uri> uris) {
        ArrayList<String> paths = new ArrayList<>();
        File dir = new File(getCacheDir(), "album");
        dir.mkdirs();
        ContentResolver resolver = getContentResolver();
        long time = System.currentTimeMillis();
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            File file = new File(dir, "img_" + time + "_" + i + "." + (extension == null ? "jpg" : extension));
            try {
                InputStream in = resolver.openInputStream(uri);
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    in.close();
                    out.close();
                }
                paths.add(file.getAbsolutePath());
            } catch (IOException | RuntimeException e) {
                file.delete();
            }
        }
        return paths;
    }
}
