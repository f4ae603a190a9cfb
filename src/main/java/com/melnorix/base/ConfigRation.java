/*
 * Parcelable holder for a single list of strings named reject, so it can travel in an Intent or
 * Bundle. It is written and read back as one string list.
 */
package com.melnorix.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ConfigRation implements Parcelable {

    private List<String> reject;


    public List<String> getReject() {
        return reject;
    }

    public void setReject(List<String> reject) {
        this.reject = reject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor must read the fields in this same order; a null list is written as a
        // marker and read back as null.
        dest.writeStringList(this.reject);
    }

    public ConfigRation() {
    }

    protected ConfigRation(Parcel in) {
        this.reject = in.createStringArrayList();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ConfigRation> CREATOR = new Parcelable.Creator<ConfigRation>() {
        @Override
        public ConfigRation createFromParcel(Parcel source) {
            return new ConfigRation(source);
        }

        @Override
        public ConfigRation[] newArray(int size) {
            return new ConfigRation[size];
        }
    };
}
