package com.melnorix.bean;

/**
 * Like state of a short video: like count (num) and islike 1 when liked by me.
 */
public class VideoState {
    private int num;
    private int islike;

    public int getNum() {
        return num;
    }

    public int getIslike() {
        return islike;
    }
}
