package com.melnorix.bean;

import java.io.Serializable;

/**
 * Level data inside a user: the per-minute video price of the level. Serializable because
 * UserInfo writes it to its Parcel as a Serializable.
 */
public class LevelInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private int setVideo;

    public int getSetVideo() {
        return setVideo;
    }
}
