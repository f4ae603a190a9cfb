package com.melnorix.bean;

import java.util.List;

/**
 * Result of battlefor/Conversate: the call id to join and the avatar URLs to cycle while waiting.
 */
public class BattleFor {
    private int callid;
    private List<String> img;

    public int getCallid() {
        return callid;
    }

    public List<String> getImg() {
        return img;
    }
}
