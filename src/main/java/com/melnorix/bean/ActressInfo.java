package com.melnorix.bean;

import java.util.List;

/**
 * Payload of the detail-page calls (user/kansheng, user/shenginfo, user/naninfo): the shown user
 * and the gifts she received.
 */
public class ActressInfo {
    private UserInfo actress;
    private List<GiftList> list;

    public UserInfo getActress() {
        return actress;
    }

    public List<GiftList> getList() {
        return list;
    }
}
