/*
 * Describes one selectable filter entry with a display name, an optional key, a Drawable image and
 * a checked flag that the setter can toggle. Both constructors set checked, name and image; only
 * the four-argument one also sets the key.
 */
package com.melnorix.bean;

import android.graphics.drawable.Drawable;

public class FaceFilter {
    private boolean checked;
    private String filterName;
    private String filterKey;
    private Drawable avatar;

    /**
     * This constructor leaves filterKey null, so callers of getFilterKey must handle null unless
     * setFilterKey runs later.
     */
    public FaceFilter(boolean checked,String filterName,  Drawable avatar){
        this.checked=checked;
        this.filterName=filterName;
        this.avatar=avatar;
    }
    public FaceFilter(boolean checked,String filterName, String filterKey,  Drawable avatar){
        this.checked=checked;
        this.filterName=filterName;
        this.filterKey=filterKey;
        this.avatar=avatar;
    }

    public String getFilterKey() {
        return filterKey;
    }

    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public Drawable getAvatar() {
        return avatar;
    }

    public void setAvatar(Drawable avatar) {
        this.avatar = avatar;
    }
}
