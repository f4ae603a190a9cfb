/*
 * Stand-in for the Luban image compressor (top.zibin.luban), written from the app's calls. A
 * small working replacement: it downscales and re-encodes images as JPEG.
 */
package top.zibin.luban;

import java.io.File;

/**
 * Progress of one source image, reported on the main thread: onStart, then onSuccess with the
 * result file or onError.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
