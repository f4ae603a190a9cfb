/*
 * Pairs one InfoPaiHang object with a list of PaiHangData entries; both are null until their
 * setters run.
 */
package com.melnorix.bean;

import java.util.List;

public class PaiHangDatas {
    private InfoPaiHang info;
    private List<PaiHangData> list;

    public InfoPaiHang getInfo() {
        return info;
    }

    public void setInfo(InfoPaiHang info) {
        this.info = info;
    }

    public List<PaiHangData> getList() {
        return list;
    }

    public void setList(List<PaiHangData> list) {
        this.list = list;
    }
}
