/*
 * Plain holder for a text content value and three double amounts named shou, ti and sheng, each
 * read and written through its own getter and setter.
 */
package com.melnorix.bean;

public class Earning {
    private String content;
    /**
     * The numeric fields start at 0.0 until set, and content starts null.
     */
    private double shou;
    private double ti;
    private double sheng;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getShou() {
        return shou;
    }

    public void setShou(double shou) {
        this.shou = shou;
    }

    public double getTi() {
        return ti;
    }

    public void setTi(double ti) {
        this.ti = ti;
    }

    public double getSheng() {
        return sheng;
    }

    public void setSheng(double sheng) {
        this.sheng = sheng;
    }
}
