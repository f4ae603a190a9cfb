/*
 * Holds one dynamic or short video as loaded data. Only videoPrice, glike and share have setters,
 * so those are the only values the app can change in place after loading; every other field keeps
 * its first value.
 */
package com.melnorix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A dynamic or short video (type 0 pictures in dynamicimg, 1 video) with its author, like, share
 * and comment counts (glike, share, sum), price and comments. Serializable because it is passed to
 * TalkVideoBannerActivity.
 */
public class FriendInfo implements Serializable {
    /**
     * Kept at 1 so a serialized copy can still be read back by this class as long as its fields
     * change only in compatible ways.
     */
    private static final long serialVersionUID = 1L;
    private long id;
    private long uid;
    private String name;
    private String avatar;
    private int sex;
    private String city;
    private String comment;
    private int type;
    private String videoUrl;
    private String videoThum;
    private int videoPrice;
    private int previewCount;
    private int glike;
    /**
     * A boolean here, unlike the string islove of CommentInfo, where a non-empty value marks a
     * like.
     */
    private boolean islove;
    private String follow;
    /**
     * CommentInfo is Serializable as well, which serializing this object together with its
     * comments relies on.
     */
    private List<CommentInfo> coms;
    private List<String> dynamicimg;
    private int age;
    private int share;
    private int sum;
    private String addtime;

    public long getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public String getCity() {
        return city;
    }

    public String getComment() {
        return comment;
    }

    public int getType() {
        return type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoThum() {
        return videoThum;
    }

    public int getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(int videoPrice) {
        this.videoPrice = videoPrice;
    }

    public int getPreviewCount() {
        return previewCount;
    }

    public int getGlike() {
        return glike;
    }

    /**
     * Accepts any int, negative included, and nothing here keeps it in step with islove.
     */
    public void setGlike(int glike) {
        this.glike = glike;
    }

    public boolean isIslove() {
        return islove;
    }

    public String getFollow() {
        return follow;
    }

    public List<CommentInfo> getComs() {
        return coms;
    }

    public List<String> getDynamicimg() {
        return dynamicimg;
    }

    public int getAge() {
        return age;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public int getSum() {
        return sum;
    }

    public String getAddtime() {
        return addtime;
    }
}
