/*
 * Response model for a time series, such as power use or running time: a code plus a list of
 * points, each made of a date-time string and a float value.
 */
package com.zenvanor.ssy.network.http.bean;

import java.util.List;

/**
 * 用电量/运行时长统计
 */
public class ElectricData {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String dateTime;
        /**
         * Primitive float, so a point whose value was never set reads as 0 rather than null.
         */
        private float value;

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }
}
