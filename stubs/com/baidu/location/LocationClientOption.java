/*
 * Stand-in for the Baidu location SDK (com.baidu.location), written from the app's calls. A
 * plain device stand-in: there is no positioning service, so every request ends without a fix.
 */
package com.baidu.location;

/**
 * Settings of a location request: whether an address (city) is wanted and the positioning mode.
 * With no positioning service behind the stand-in they are accepted and not used.
 */
public class LocationClientOption {

    /**
     * Positioning modes; Battery_Saving uses networks only, no GPS.
     */
    public enum LocationMode {
        Battery_Saving
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setLocationMode(LocationMode mode) {
    }
}
