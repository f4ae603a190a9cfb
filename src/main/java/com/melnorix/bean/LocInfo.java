package com.melnorix.bean;

/**
 * A city code of the location list: indexes of province, city and district (-1 for none) in the
 * province tree.
 */
public class LocInfo {
    private int province;
    private int city;
    private int district;

    public int getProvince() {
        return province;
    }

    public int getCity() {
        return city;
    }

    public int getDistrict() {
        return district;
    }
}
