package com.melnorix.bean;

import java.util.List;

/**
 * Own invite summary: how many were invited (count), money earned and the invited users.
 */
public class InviteRoot {
    private String count;
    private String money;
    private List<Invite> list;

    public String getCount() {
        return count;
    }

    public String getMoney() {
        return money;
    }

    public List<Invite> getList() {
        return list;
    }
}
