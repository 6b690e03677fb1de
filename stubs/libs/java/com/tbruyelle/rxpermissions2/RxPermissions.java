// Stands in for RxPermissions 0.9 (com.tbruyelle.rxpermissions2), which the registry does not serve,
// over RxJava 2 and the support library. request() asks the system for the permissions that are
// not granted yet (ActivityCompat.requestPermissions, without waiting for the answer) and emits at
// once whether all of them are granted now, per ContextCompat.checkSelfPermission.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 42);
        }
        return Observable.just(missing.isEmpty());
    }
}
