package com.melnorix.bean;

/**
 * A gift of the gift list: id, name, price, picture, state; check marks the selected one.
 */
public class ManSendGiftList {
    private int gid;
    private String gname;
    private int gold;
    private String pic;
    private int state;
    private boolean check;

    public int getGid() {
        return gid;
    }

    public String getGname() {
        return gname;
    }

    public int getGold() {
        return gold;
    }

    public String getPic() {
        return pic;
    }

    public int getState() {
        return state;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
