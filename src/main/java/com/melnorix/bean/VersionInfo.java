package com.melnorix.bean;

/**
 * App version info: version code (number), APK url, notes (content), type above 0 = forced,
 * and a store page (updateUrl).
 */
public class VersionInfo {
    private int number;
    private String url;
    private String content;
    private int type;
    private String updateUrl;

    public int getNumber() {
        return number;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }
}
