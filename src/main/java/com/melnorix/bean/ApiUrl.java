/*
 * Holds seven string values for sharing and storage endpoints and lets Android pass them between
 * components as a Parcelable. writeToParcel and the protected Parcel constructor must handle the
 * fields in the same order, because a Parcel stores values by position rather than by name.
 * CREATOR is the entry point the framework uses to rebuild an instance from such a Parcel.
 */
package com.melnorix.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiUrl implements Parcelable {
    private String shareSpace;
    private String dynamicGshare;
    private String shareApkUrl;
    private String shareTalkUrl;
    private String shareBase;
    private String qiNiuSpace;


    public String getShareSpace() {
        return shareSpace;
    }

    public void setShareSpace(String shareSpace) {
        this.shareSpace = shareSpace;
    }

    public String getDynamicGshare() {
        return dynamicGshare;
    }

    public void setDynamicGshare(String dynamicGshare) {
        this.dynamicGshare = dynamicGshare;
    }

    public String getShareApkUrl() {
        return shareApkUrl;
    }

    public void setShareApkUrl(String shareApkUrl) {
        this.shareApkUrl = shareApkUrl;
    }

    public String getShareTalkUrl() {
        return shareTalkUrl;
    }

    public void setShareTalkUrl(String shareTalkUrl) {
        this.shareTalkUrl = shareTalkUrl;
    }

    public String getShareBase() {
        return shareBase;
    }

    public void setShareBase(String shareBase) {
        this.shareBase = shareBase;
    }

    public String getQiNiuSpace() {
        return qiNiuSpace;
    }

    public void setQiNiuSpace(String qiNiuSpace) {
        this.qiNiuSpace = qiNiuSpace;
    }

    public String getQiNiuSpaceGirl() {
        return qiNiuSpaceGirl;
    }

    public void setQiNiuSpaceGirl(String qiNiuSpaceGirl) {
        this.qiNiuSpaceGirl = qiNiuSpaceGirl;
    }

    /**
     * Declared after the accessors, but still part of the parcel layout: it is written last and
     * read last.
     */
    private String qiNiuSpaceGirl;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is shareSpace, dynamicGshare, shareApkUrl, shareTalkUrl, shareBase,
        // qiNiuSpace, qiNiuSpaceGirl; adding, removing or reordering a field here without the same
        // change in the Parcel constructor shifts every later value into the wrong field.
        dest.writeString(this.shareSpace);
        dest.writeString(this.dynamicGshare);
        dest.writeString(this.shareApkUrl);
        dest.writeString(this.shareTalkUrl);
        dest.writeString(this.shareBase);
        dest.writeString(this.qiNiuSpace);
        dest.writeString(this.qiNiuSpaceGirl);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The no-argument constructor leaves every field null until a setter runs.
     */
    public ApiUrl() {
    }

    protected ApiUrl(Parcel in) {
        // Reads back in exactly the order writeToParcel wrote, and null strings written there come
        // back as null.
        this.shareSpace = in.readString();
        this.dynamicGshare = in.readString();
        this.shareApkUrl = in.readString();
        this.shareTalkUrl = in.readString();
        this.shareBase = in.readString();
        this.qiNiuSpace = in.readString();
        this.qiNiuSpaceGirl = in.readString();
    }

    @Override
    public String toString() {
        return "ApiUrl{" +
                "shareSpace='" + shareSpace + '\'' +
                ", dynamicGshare='" + dynamicGshare + '\'' +
                ", shareApkUrl='" + shareApkUrl + '\'' +
                ", shareTalkUrl='" + shareTalkUrl + '\'' +
                ", shareBase='" + shareBase + '\'' +
                ", qiNiuSpace='" + qiNiuSpace + '\'' +
                ", qiNiuSpaceGirl='" + qiNiuSpaceGirl + '\'' +
                '}';
    }

    /**
     * Android calls createFromParcel to rebuild one instance and newArray to size arrays of them.
     */
    public static final Creator<ApiUrl> CREATOR = new Creator<ApiUrl>() {
        @Override
        public ApiUrl createFromParcel(Parcel source) {
            return new ApiUrl(source);
        }

        @Override
        public ApiUrl[] newArray(int size) {
            return new ApiUrl[size];
        }
    };
}
