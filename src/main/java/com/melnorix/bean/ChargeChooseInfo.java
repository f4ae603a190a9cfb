package com.melnorix.bean;

/**
 * One recharge option as the charge lists show it: coins (price), description and money to pay.
 */
public class ChargeChooseInfo {
    private int price;
    private String des;
    private String last_price;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getLast_price() {
        return last_price;
    }

    public void setLast_price(String last_price) {
        this.last_price = last_price;
    }
}
