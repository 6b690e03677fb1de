/*
 * Response model for the saved electricity price settings: a code plus one DataBean with an id,
 * the price type, a fixed price and a list of time periods. The period type extends
 * SaveElectricInfo, so periods read here have the same price, startTime and endTime fields as the
 * ones that are submitted.
 */
package com.zenvanor.ssy.network.http.bean;

import java.util.List;

/**
 * 电价设置: electricType 1 固定电价, 2 峰谷电价
 */
public class ElectricPriceInfo {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private int electricType;
        private float fixPrice;
        /**
         * Each element is also a SaveElectricInfo, so the list can be passed wherever
         * SaveElectricInfo instances are expected without copying fields.
         */
        private List<ElectricListsBean> electricLists;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getElectricType() {
            return electricType;
        }

        public void setElectricType(int electricType) {
            this.electricType = electricType;
        }

        public float getFixPrice() {
            return fixPrice;
        }

        public void setFixPrice(float fixPrice) {
            this.fixPrice = fixPrice;
        }

        public List<ElectricListsBean> getElectricLists() {
            return electricLists;
        }

        public void setElectricLists(List<ElectricListsBean> electricLists) {
            this.electricLists = electricLists;
        }

        /**
         * 与保存时提交的时段同形
         */
        public static class ElectricListsBean extends SaveElectricInfo {
        }
    }
}
