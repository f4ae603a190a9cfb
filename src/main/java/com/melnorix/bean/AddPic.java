package com.melnorix.bean;

import java.io.File;

/**
 * One picture or video picked for upload. data is the local file, name the public URL it will
 * have after upload, hash its Qiniu etag; type 1 marks a video, which also carries a cover
 * frame (videoThum, uploaded as videoThumName).
 */
public class AddPic {
    private File data;
    private String hash;
    private String name;
    private int type;
    private File videoThum;
    private String videoThumName;

    public File getData() {
        return data;
    }

    public void setData(File data) {
        this.data = data;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public File getVideoThum() {
        return videoThum;
    }

    public void setVideoThum(File videoThum) {
        this.videoThum = videoThum;
    }

    public String getVideoThumName() {
        return videoThumName;
    }

    public void setVideoThumName(String videoThumName) {
        this.videoThumName = videoThumName;
    }
}
