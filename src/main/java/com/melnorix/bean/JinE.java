/*
 * Holds two string values, levelname and setVideo, through plain getters and setters; both stay
 * null until set.
 */
package com.melnorix.bean;

public class JinE {

    private String levelname;
    private String setVideo;

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    public String getSetVideo() {
        return setVideo;
    }

    public void setSetVideo(String setVideo) {
        this.setVideo = setVideo;
    }


}
