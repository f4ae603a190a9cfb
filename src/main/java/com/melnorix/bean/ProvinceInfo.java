package com.melnorix.bean;

import java.util.List;

/**
 * A province of the asset location tree with its cities. toString gives the name, which is what
 * the picker wheel shows.
 */
public class ProvinceInfo {
    private String name;
    private List<CityInfo> city;

    public String getName() {
        return name;
    }

    public List<CityInfo> getCity() {
        return city;
    }

    @Override
    public String toString() {
        return name;
    }
}
