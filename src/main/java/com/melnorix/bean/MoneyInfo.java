/*
 * Serializable holder for an integer credit, a double credit2 and a list of CostInfo entries, with
 * getImcome deriving a scaled value from credit2.
 */
package com.melnorix.bean;

import java.io.Serializable;
import java.util.List;

public class MoneyInfo implements Serializable {
    /**
     * Because the serialVersionUID is fixed, the id does not change when the class is recompiled.
     */
    private static final long serialVersionUID = 1L;
	private int credit;
    private double credit2;
    private List<CostInfo> list;
    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public double getCredit2() {
        return credit2;
    }
    /**
     * Divides credit2 by 100, so a credit2 of 1234.0 yields 12.34.
     */
    public double getImcome() {
        return credit2/PERCENT;
    }

    public void setCredit2(double credit2) {
        this.credit2 = credit2;
    }

    public List<CostInfo> getList() {
        return list;
    }

    public void setList(List<CostInfo> list) {
        this.list = list;
    }

    private static final double PERCENT= 100.00;
}
