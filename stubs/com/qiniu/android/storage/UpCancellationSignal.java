/*
 * Stand-in for the Qiniu SDK's cancellation check (com.qiniu.android.storage.UpCancellationSignal).
 */
package com.qiniu.android.storage;

/** Asked while an upload runs; true stops it and ends it with a cancelled ResponseInfo. */
public interface UpCancellationSignal {
    boolean isCancelled();
}
