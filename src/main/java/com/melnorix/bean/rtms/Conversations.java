/*
 * Wraps a list of Conversation objects so the whole list can be written to and rebuilt from an
 * Android Parcel.
 */
package com.melnorix.bean.rtms;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Conversations implements Parcelable {

    private List<Conversation> conversationList;

    public List<Conversation> getConversationList() {
        return conversationList;
    }

    public void setConversationList(List<Conversation> conversationList) {
        this.conversationList = conversationList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written with its own parcel form; a null list is written as a marker
        // that createTypedArrayList turns back into null.
        dest.writeTypedList(this.conversationList);
    }

    public Conversations() {
    }

    protected Conversations(Parcel in) {
        // This must mirror writeToParcel exactly, reading the typed list through
        // Conversation.CREATOR; any field added later has to be written and read in the same order
        // in both places.
        this.conversationList = in.createTypedArrayList(Conversation.CREATOR);
    }

    public static final Parcelable.Creator<Conversations> CREATOR = new Parcelable.Creator<Conversations>() {
        @Override
        public Conversations createFromParcel(Parcel source) {
            return new Conversations(source);
        }

        @Override
        public Conversations[] newArray(int size) {
            return new Conversations[size];
        }
    };
}
