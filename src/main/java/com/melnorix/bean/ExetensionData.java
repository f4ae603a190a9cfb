package com.melnorix.bean;

/**
 * One selectable extension entry: title, content, image URL and whether it is selected.
 */
public class ExetensionData {
    private String title;
    private String content;
    private String url;
    private boolean seleced;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSeleced() {
        return seleced;
    }

    public void setSeleced(boolean seleced) {
        this.seleced = seleced;
    }
}
