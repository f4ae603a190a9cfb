package com.melnorix.bean;

/**
 * Coins given for one sign-in day.
 */
public class SignMoney {
    private int gold;

    public int getGold() {
        return gold;
    }
}
