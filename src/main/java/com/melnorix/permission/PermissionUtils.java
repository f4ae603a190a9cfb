/*
 * Requests Android runtime permissions through RxPermissions and routes the single grant result to
 * a PermissionListener. Both overloads subscribe to the request stream, and a true result calls
 * permissionGranted with the same array that was requested. On denial, the first overload lets the
 * user decide in a system dialog. The second reports the denial at once and then shows a
 * type-specific tip offering to open the permission settings. The activity passed in hosts both
 * the request and any dialog.
 */
package com.melnorix.permission;

import androidx.appcompat.app.AppCompatActivity;

import com.melnorix.R;
import com.melnorix.view.dlg.DlgCommonTip;
import com.tbruyelle.rxpermissions2.RxPermissions;

import lib.frame.base.BaseFrameDialog;
import lib.frame.view.dlg.DlgSys;

public class PermissionUtils {
    /**
     * The request emits one boolean, true only when every listed permission was granted, so a
     * single refusal among several sends the whole array down the denial path.
     */
    public static void dealPermission(AppCompatActivity mContext,PermissionListener listener, String... permission){
        new RxPermissions(mContext).request(permission)
                .subscribe(aBoolean -> {
                        if(aBoolean){
                            listener.permissionGranted(permission);
                        }else {
                            // Denial is reported only if the user picks cancel; choosing settings
                            // opens the permission manager and the listener gets no callback at
                            // all.
                            DlgSys.show(
                                    mContext,
                                    R.string.permission_denied,
                                    R.string.permission_denied_content,
                                    R.string.cancel,
                                    (dialog, which) -> listener.permissionDenied(permission),
                                    R.string.settings,
                                    (dialog, which) -> lib.frame.utils.PermissionUtils.startPermissionManager(mContext)
                            );
                        }
                    });

    }

    /**
     * type selects the tip shown after a denial: 1 for storage before an in-app update, 2 for a
     * video call, 3 for storage before opening the album.
     */
    public static void dealPermission(AppCompatActivity mContext, PermissionListener listener, int type, String... permission){
        new RxPermissions(mContext).request(permission).subscribe(aBoolean -> {
                if(aBoolean){
                    listener.permissionGranted(permission);
                }else {
                    // The listener hears of the denial before the tip appears, so its reaction
                    // does not depend on which tip button the user taps.
                    listener.permissionDenied(permission);
                    final DlgCommonTip dlgCommonTip;
                    // Any type other than 1, 2 or 3 shows no tip, leaving the denial callback as
                    // the only result.
                    switch (type){
                        case 1://存储 内部升级
                            // Kept in a local variable so the anonymous callback dismisses the
                            // tip it was set on.
                            dlgCommonTip = new DlgCommonTip(mContext, "提示",
                                    "你的存储权限未开启，无法进行内部升级，请先开启权限~",
                                    "我知道了", "去开启");
                            dlgCommonTip.setCallback(new BaseFrameDialog.DlgCallback() {
                                @Override
                                public void callback(int id, Object... args) {
                                    // Both buttons dismiss the tip, and confirm first opens the
                                    // permission manager; other ids are ignored.
                                    switch (id) {
                                        case R.id.ll_v_cancel:
                                            dlgCommonTip.dismiss();
                                            break;
                                        case R.id.ll_v_confirm:
                                            lib.frame.utils.PermissionUtils.startPermissionManager(mContext);
                                            dlgCommonTip.dismiss();
                                            break;
                                    }
                                }
                            });
                            dlgCommonTip.show();
                            break;
                        // Same dialog flow as case 1, differing only in the message text.
                        case 2://拨打视频通话
                            dlgCommonTip = new DlgCommonTip(mContext, "提示",
                                    "你的视频通话权限未开启，无法进行通话，请先开启权限~",
                                    "我知道了", "去开启");
                            dlgCommonTip.setCallback(new BaseFrameDialog.DlgCallback() {
                                @Override
                                public void callback(int id, Object... args) {
                                    switch (id) {
                                        case R.id.ll_v_cancel:
                                            dlgCommonTip.dismiss();
                                            break;
                                        case R.id.ll_v_confirm:
                                            lib.frame.utils.PermissionUtils.startPermissionManager(mContext);
                                            dlgCommonTip.dismiss();
                                            break;
                                    }
                                }
                            });
                            dlgCommonTip.show();
                            break;
                        // Same flow again, with the album message.
                        case 3://存储相册
                            dlgCommonTip = new DlgCommonTip(mContext, "提示",
                                    "你的存储权限未开启，无法开启相册，请先开启权限~",
                                    "我知道了", "去开启");
                            dlgCommonTip.setCallback(new BaseFrameDialog.DlgCallback() {
                                @Override
                                public void callback(int id, Object... args) {
                                    switch (id) {
                                        case R.id.ll_v_cancel:
                                            dlgCommonTip.dismiss();
                                            break;
                                        case R.id.ll_v_confirm:
                                            lib.frame.utils.PermissionUtils.startPermissionManager(mContext);
                                            dlgCommonTip.dismiss();
                                            break;
                                    }
                                }
                            });
                            dlgCommonTip.show();
                            break;
                    }

                }
        });


    }

}
