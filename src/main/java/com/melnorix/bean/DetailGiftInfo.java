package com.melnorix.bean;

/**
 * A received gift kind with its count and the sender (uid), from gift/acceptgiftls.
 */
public class DetailGiftInfo {
    private String gname;
    private int gold;
    private String pic;
    private int sum;
    private long uid;

    public String getGname() {
        return gname;
    }

    public int getGold() {
        return gold;
    }

    public String getPic() {
        return pic;
    }

    public int getSum() {
        return sum;
    }

    public long getUid() {
        return uid;
    }
}
