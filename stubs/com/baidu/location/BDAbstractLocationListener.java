/*
 * Stand-in for the Baidu location SDK (com.baidu.location), written from the app's calls. A
 * plain device stand-in: there is no positioning service, so every request ends without a fix.
 */
package com.baidu.location;

/**
 * Receives the results of LocationClient.start and restart.
 */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
