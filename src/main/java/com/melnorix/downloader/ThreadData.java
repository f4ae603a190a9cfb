package com.melnorix.downloader;

/**
 * Download progress record (table THREAD_DATA): a URL, its total length and the bytes written.
 * The table is part of the schema; WolfDownloader fetches in one stream without resuming and does
 * not fill it.
 */
public class ThreadData {
    private Long id;
    private String url;
    private long length;
    private long finished;

    public ThreadData(Long id, String url, long length, long finished) {
        this.id = id;
        this.url = url;
        this.length = length;
        this.finished = finished;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getFinished() {
        return finished;
    }

    public void setFinished(long finished) {
        this.finished = finished;
    }
}
