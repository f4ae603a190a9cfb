/*
 * Stand-in for the Luban image compressor (top.zibin.luban), written from the app's calls. A
 * small working replacement: it downscales and re-encodes images as JPEG.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Image compression: Luban.with(context).load(sources).ignoreBy(kb).setTargetDir(dir)
 * .filter(predicate).setCompressListener(listener).launch(). Each source is handled on a
 * background thread: sources of at most ignoreBy KB, and sources the filter rejects, are passed
 * through as they are; the others are decoded (scaled so the longer side is at most 1280 px, EXIF
 * rotation applied) and written as a JPEG into the target dir (default: the app cache dir).
 */
public class Luban {
    /** Longer side, in pixels, above which images are halved while decoding. */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * Collects the sources and options of one compression run.
     */
    public static class Builder {
        private final Context mContext;
        private final Handler mMainHandler = new Handler(Looper.getMainLooper());
        private final List<String> mPaths = new ArrayList<>();
        private int mIgnoreKb = 100;
        private String mTargetDir;
        private CompressionPredicate mPredicate;
        private OnCompressListener mListener;

        Builder(Context context) {
            mContext = context;
        }

        public Builder load(String path) {
            mPaths.add(path);
            return this;
        }

        public Builder load(File file) {
            mPaths.add(file.getPath());
            return this;
        }

        public Builder load(List<String> paths) {
            mPaths.addAll(paths);
            return this;
        }

        /**
         * Sources of at most this many KB are not compressed.
         */
        public Builder ignoreBy(int kb) {
            mIgnoreKb = kb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            mTargetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            mPredicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Handles every source in the background and reports each to the listener.
         */
        public void launch() {
            // Without setTargetDir, results go straight into the cache dir, while Luban itself
            // writes to a subfolder of it.
            final File targetDir = mTargetDir != null ? new File(mTargetDir) : mContext.getCacheDir();
            for (final String path : mPaths) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onStart();
                        }
                    }
                });
                // Sources run in parallel on the thread pool, so their results can arrive in any
                // order, unlike Luban, which runs them one after another on AsyncTask's serial
                // executor.
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            report(handle(path, targetDir), null);
                        } catch (IOException | RuntimeException e) {
                            report(null, e);
                        }
                    }
                });
            }
        }

        private File handle(String path, File targetDir) throws IOException {
            File source = new File(path);
            if (mPredicate != null && !mPredicate.apply(path)) {
                return source;
            }
            if (source.length() <= mIgnoreKb * 1024L) {
                return source;
            }
            return compress(source, targetDir);
        }

        private void report(final File result, final Throwable error) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener == null) {
                        return;
                    }
                    if (error != null) {
                        mListener.onError(error);
                    } else {
                        mListener.onSuccess(result);
                    }
                }
            });
        }
    }

    private static File compress(File source, File targetDir) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // The sample size doubles until the longer side fits in 1280 px, a simpler rule than the
        // ratio-based scaling Luban uses.
        while (longSide / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        int rotation = exifRotation(source);
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        if (!targetDir.isDirectory() && !targetDir.mkdirs()) {
            throw new IOException("cannot create " + targetDir);
        }
        File target = new File(targetDir, System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + ".jpg");
        FileOutputStream out = new FileOutputStream(target);
        try {
            // The output is always JPEG, so any transparency is lost, whereas Luban can keep PNG
            // for images with alpha when focusAlpha is set.
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } finally {
            out.close();
        }
        bitmap.recycle();
        return target;
    }

    private static int exifRotation(File source) throws IOException {
        switch (new ExifInterface(source.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
