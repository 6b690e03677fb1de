/*
 * Response model for a history series such as temperature or humidity: a code plus points, each
 * with a date-time string, an indoor value and an optional outdoor value.
 */
package com.zenvanor.ssy.network.http.bean;

import java.util.List;

/**
 * 温湿度等历史数据, outValue为室外值
 */
public class Temperature {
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
         * Primitive, so a missing reading reads as 0.0.
         */
        private double value;
        /**
         * Boxed, unlike value: stays null when a point has no outdoor reading, so unboxing it
         * without a check throws.
         */
        private Double outValue;

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public Double getOutValue() {
            return outValue;
        }

        public void setOutValue(Double outValue) {
            this.outValue = outValue;
        }
    }
}
