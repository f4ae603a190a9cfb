/*
 * Stand-in for the Baidu location SDK (com.baidu.location), written from the app's calls. A
 * plain device stand-in: there is no positioning service, so every request ends without a fix.
 */
package com.baidu.location;

/**
 * One location result. Without a fix it has no address, so getCity returns null.
 */
public class BDLocation {
    /**
     * The city of the address, or null without a fix.
     */
    public String getCity() {
        return null;
    }
}
