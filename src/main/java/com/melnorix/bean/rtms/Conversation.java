package com.melnorix.bean.rtms;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One stored RTM conversation, identified by the peer's user id ("0" = system messages).
 * Parcelable so Conversations can keep a list of them in MMKV.
 */
public class Conversation implements Parcelable {

    private String userId;

    public Conversation() {
    }

    protected Conversation(Parcel in) {
        this.userId = in.readString();
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
    }

    public static final Parcelable.Creator<Conversation> CREATOR = new Parcelable.Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel source) {
            return new Conversation(source);
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };
}
