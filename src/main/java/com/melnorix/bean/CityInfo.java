package com.melnorix.bean;

import java.util.List;

/**
 * A city (or a district, with its zipcode) of the asset location tree. toString gives the
 * name, which is what the picker wheels show.
 */
public class CityInfo {
    private String name;
    private int zipcode;
    private List<CityInfo> district;

    public String getName() {
        return name;
    }

    public int getZipcode() {
        return zipcode;
    }

    public List<CityInfo> getDistrict() {
        return district;
    }

    @Override
    public String toString() {
        return name;
    }
}
