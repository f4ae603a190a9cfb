/*
 * Callback pair that receives the permission names once a request is granted or denied.
 */
package com.melnorix.permission;

import androidx.annotation.NonNull;

public interface PermissionListener {
    void permissionGranted(@NonNull  String[] permission);//成功
    void permissionDenied(@NonNull  String[] permission);
}
