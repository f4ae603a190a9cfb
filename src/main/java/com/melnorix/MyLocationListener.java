package com.melnorix;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

import lib.frame.utils.Log;

/**
 * Baidu location listener that logs the city each fix reports.
 */
public class MyLocationListener extends BDAbstractLocationListener {

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        Log.d("MyLocationListener", "city: " + bdLocation.getCity());
    }
}
