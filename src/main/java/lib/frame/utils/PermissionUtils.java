package lib.frame.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Permission checks, the "permission denied" explanation dialog and the jump to the app's system
 * settings page.
 */
public class PermissionUtils {

    /** Permissions the explanation dialog knows about. */
    public static class PermissionType {
        public static final int WRITE_EXTERNAL_STORAGE = 1;
        public static final int CAMERA = 2;
        public static final int RECORD_AUDIO = 3;
        public static final int READ_PHONE_STATE = 4;
        public static final int COARSE_LOCATION = 5;
    }

    /** True when coarse or fine location is granted. */
    public static boolean checkAccessLocation(Context context) {
        return isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                || isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** True when writing external storage is granted. */
    public static boolean hasExternalStoragePermission(Context context) {
        return isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Explains that the permission of the given PermissionType was refused and offers to open the
     * app's settings page.
     */
    public static void showPermissionDialog(final Activity activity, int type) {
        new AlertDialog.Builder(activity)
                .setTitle("权限被拒绝")
                .setMessage("缺少" + permissionName(type) + "权限，部分功能无法使用。请在设置-应用-权限中开启。")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startPermissionManager(activity);
                    }
                })
                .show();
    }

    /** Opens the system settings page of this app, where permissions can be granted. */
    public static void startPermissionManager(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static String permissionName(int type) {
        switch (type) {
            case PermissionType.WRITE_EXTERNAL_STORAGE:
                return "存储";
            case PermissionType.CAMERA:
                return "相机";
            case PermissionType.RECORD_AUDIO:
                return "录音";
            case PermissionType.READ_PHONE_STATE:
                return "电话";
            case PermissionType.COARSE_LOCATION:
                return "定位";
            default:
                return "";
        }
    }
}
