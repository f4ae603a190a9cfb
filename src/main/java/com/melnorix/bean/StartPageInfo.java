package com.melnorix.bean;

/**
 * Start page image: its URL (thumb) and the local file it was cached to (cache).
 */
public class StartPageInfo {
    private String thumb;
    private String cache;

    public String getThumb() {
        return thumb;
    }

    public String getCache() {
        return cache;
    }

    public void setCache(String cache) {
        this.cache = cache;
    }
}
