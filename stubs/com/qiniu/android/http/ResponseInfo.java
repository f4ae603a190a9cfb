/*
 * Stand-in for the Qiniu SDK's upload result (com.qiniu.android.http.ResponseInfo), written from the
 * app's calls (LogicUser.putData*, LogicUpload): isOK() and its text for the log.
 */
package com.qiniu.android.http;

/** The outcome of one upload: the HTTP status (or a negative code for a local failure) and an error text. */
public final class ResponseInfo {
    /** The upload was cancelled through its UpCancellationSignal. */
    public static final int Cancelled = -2;
    /** The request could not be sent or its answer not read. */
    public static final int NetworkError = -1;
    /** The file to upload could not be read. */
    public static final int InvalidFile = -3;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    /** True when the server stored the file. */
    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    public boolean isCancelled() {
        return statusCode == Cancelled;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", error:" + error + "}";
    }
}
