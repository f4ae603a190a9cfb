/*
 * Serializable holder of integer settings, times, video and thumbnail strings and a price range
 * for one record. getPriceList expands the pricemin to pricemax range into a fresh list, and the
 * static getStateStr turns one of the TYPE_ status codes into a string resource id from R. Apart
 * from those two methods, every member is a plain field accessor.
 */
package com.melnorix.bean;

import com.melnorix.R;

import java.io.Serializable;
import java.util.ArrayList;

public class TalkInfo implements Serializable {
    private int vioceStatus;
    private int experience;
    private int setVideo;
    private int talkTime;

    public int getAvatarStatus() {
        return avatarStatus;
    }

    public void setAvatarStatus(int avatarStatus) {
        this.avatarStatus = avatarStatus;
    }

    private int avatarStatus;

    public int getVioceStatus() {
        return vioceStatus;
    }

    public void setVioceStatus(int vioceStatus) {
        this.vioceStatus = vioceStatus;
    }
    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getSetVideo() {
        return setVideo;
    }

    public void setSetVideo(int setVideo) {
        this.setVideo = setVideo;
    }

    public int getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(int talkTime) {
        this.talkTime = talkTime;
    }

    public int getLtime() {
        return Ltime;
    }

    public void setLtime(int ltime) {
        // The field is capitalised, so the parameter ltime does not shadow it and no this. is
        // needed; the same holds for Ptime.
        Ltime = ltime;
    }

    public int getPtime() {
        return Ptime;
    }

    public void setPtime(int ptime) {
        Ptime = ptime;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getVideotime() {
        return videotime;
    }

    public void setVideotime(int videotime) {
        this.videotime = videotime;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    private int Ltime;
    private int Ptime;
    private int total;
    private int videotime;
    private String video;
    private String thumb;

    public int getPricemax() {
        return pricemax;
    }

    public void setPricemax(int pricemax) {
        this.pricemax = pricemax;
    }

    public int getPricemin() {
        return pricemin;
    }

    public void setPricemin(int pricemin) {
        this.pricemin = pricemin;
    }

    private int pricemax;
    private int pricemin;

    public ArrayList<Integer> getPriceList() {
        // Builds a new list on each call with both bounds included: pricemin 3 and pricemax 5 give
        // [3, 4, 5]. If pricemin is greater than pricemax, the loop never runs and the list is
        // empty.
        ArrayList<Integer> priceList=new ArrayList<>();
        for(int i= pricemin;i<= pricemax;i++)
            priceList.add(i);
        return priceList;
    }

    public int getIsagentid() {
        return isagentid;
    }

    public void setIsagentid(int isagentid) {
        this.isagentid = isagentid;
    }

    private int isagentid;


    /**
     * These are the status codes that getStateStr maps to resource ids.
     */
    public static final int TYPE_FAIL = -1;
    public static final int TYPE_UNDO = 0;
    public static final int TYPE_ING = 1;
    public static final int TYPE_SUC = 2;

    /**
     * Returns a string resource id, not text, so the value must be resolved through Android
     * resources. Any value outside the four codes, such as 7, falls through to default and gets
     * a_talk_verify_undo, the same id as TYPE_UNDO.
     */
    public static int getStateStr(int state) {
        switch (state) {
            case TYPE_FAIL:
               return R.string.a_talk_verify_fail;
            case TYPE_SUC:
                return R.string.a_talk_verify_suc;

            case TYPE_ING:
               return R.string.a_talk_verify_ing;

            case TYPE_UNDO:
            default:
               return R.string.a_talk_verify_undo;

        }


    }
}
