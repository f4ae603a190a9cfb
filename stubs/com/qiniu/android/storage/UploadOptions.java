/*
 * Stand-in for the Qiniu SDK's per-upload options (com.qiniu.android.storage.UploadOptions), with the
 * constructor the app calls (LogicUpload).
 */
package com.qiniu.android.storage;

import java.util.Map;

/** Extra form fields, the file's MIME type, and the progress and cancellation hooks of one upload. */
public final class UploadOptions {
    final Map<String, String> params;
    final String mimeType;
    final boolean checkCrc;
    final UpProgressHandler progressHandler;
    final UpCancellationSignal cancellationSignal;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.params = params;
        this.mimeType = mimeType;
        this.checkCrc = checkCrc;
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
