package com.melnorix.bean;

/**
 * A sent gift (gid, name, price, picture, count) with its sender. For the in-call gift banner it
 * also keeps how long it stays (theGiftStay) and the combo count shown so far (theGiftCount);
 * two gifts combine when gift id and sender id match. Cloneable so the banner can keep a copy.
 */
public class GiftList implements Cloneable {
    private int gid;
    private String gname;
    private int gold;
    private String pic;
    private int sum;
    private long uid;
    private String uname;
    private String uavatar;
    private int theGiftStay;
    private int theGiftCount;

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getSum() {
        return sum;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUavatar() {
        return uavatar;
    }

    public void setUavatar(String uavatar) {
        this.uavatar = uavatar;
    }

    public void setTheGiftStay(int theGiftStay) {
        this.theGiftStay = theGiftStay;
    }

    public void setTheGiftCount(int theGiftCount) {
        this.theGiftCount = theGiftCount;
    }

    public int getTheGiftId() {
        return gid;
    }

    public long getTheUserId() {
        return uid;
    }

    /**
     * Count sent at once: sum, or 1 when the gift was built locally without one.
     */
    public int getTheSendGiftSize() {
        return sum > 0 ? sum : 1;
    }

    /**
     * Combo count shown so far; starts at the count of the first send.
     */
    public int getTheGiftCount() {
        return theGiftCount > 0 ? theGiftCount : getTheSendGiftSize();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
