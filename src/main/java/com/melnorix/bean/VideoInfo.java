/*
 * Holds two string fields, videoThum and videoUrl, each exposed through a plain getter and setter
 * with no checks or conversion.
 */
package com.melnorix.bean;

public class VideoInfo {
    private String videoThum;
    private String videoUrl;

    public String getVideoThum() {
        return videoThum;
    }

    public void setVideoThum(String videoThum) {
        this.videoThum = videoThum;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
