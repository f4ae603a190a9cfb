package com.melnorix.bean;

/**
 * A hot or picked dynamic of the friend tab: its id and cover (avatar).
 */
public class HotInfo {
    private long id;
    private String avatar;

    public long getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }
}
