package com.melnorix.bean;

/**
 * The own line of a ranking: amount (num) and place (rank).
 */
public class InfoPaiHang {
    private String num;
    private String rank;

    public String getNum() {
        return num;
    }

    public String getRank() {
        return rank;
    }
}
