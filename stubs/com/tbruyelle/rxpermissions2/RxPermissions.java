/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), written from the app's calls. A small
 * working replacement on the activity's result registry.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Runtime permission requests as an Observable. request emits one value per subscription: true
 * when every permission is granted, false otherwise. Permissions already held are not asked
 * again; the missing ones are requested from the system (ActivityCompat.requestPermissions, via
 * the activity's result registry) and the answer arrives through the activity's
 * onRequestPermissionsResult.
 */
public class RxPermissions {
    private static final AtomicInteger sNextKey = new AtomicInteger();

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                final List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                final List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
                launcher.add(mActivity.getActivityResultRegistry().register(
                        "rxpermissions#" + sNextKey.getAndIncrement(),
                        new ActivityResultContracts.RequestMultiplePermissions(),
                        new ActivityResultCallback<Map<String, Boolean>>() {
                            @Override
                            public void onActivityResult(Map<String, Boolean> result) {
                                launcher.get(0).unregister();
                                boolean granted = true;
                                for (String permission : missing) {
                                    granted &= Boolean.TRUE.equals(result.get(permission));
                                }
                                emitter.onNext(granted);
                                emitter.onComplete();
                            }
                        }));
                launcher.get(0).launch(missing.toArray(new String[0]));
            }
        });
    }
}
