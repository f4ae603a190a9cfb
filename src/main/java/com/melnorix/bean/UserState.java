/*
 * Carries one int flag, isfav, behind a plain getter and setter.
 */
package com.melnorix.bean;

public class UserState {
    private int isfav;

    public int getIsfav() {
        return isfav;
    }

    public void setIsfav(int isfav) {
        this.isfav = isfav;
    }
}
