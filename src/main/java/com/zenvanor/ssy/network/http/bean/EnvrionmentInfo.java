/*
 * Response model for environment thresholds: a list of DataBean records, each with an id, four
 * temperature levels and two humidity levels. Every value is an int, so fractional thresholds
 * cannot be held.
 */
package com.zenvanor.ssy.network.http.bean;

import java.util.List;

/**
 * 环境参数阈值
 */
public class EnvrionmentInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        /**
         * The four temperature levels (low, middle1, middle2, high) are separate ints; nothing
         * here checks that they rise in that order.
         */
        private int lowTemperValue;
        private int middle1TemperValue;
        private int middle2TemperValue;
        private int highTemperValue;
        /**
         * The low and high humidity limits are separate ints; nothing here checks that low is
         * below high.
         */
        private int lowHumidValue;
        private int highHumidValue;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLowTemperValue() {
            return lowTemperValue;
        }

        public void setLowTemperValue(int lowTemperValue) {
            this.lowTemperValue = lowTemperValue;
        }

        public int getMiddle1TemperValue() {
            return middle1TemperValue;
        }

        public void setMiddle1TemperValue(int middle1TemperValue) {
            this.middle1TemperValue = middle1TemperValue;
        }

        public int getMiddle2TemperValue() {
            return middle2TemperValue;
        }

        public void setMiddle2TemperValue(int middle2TemperValue) {
            this.middle2TemperValue = middle2TemperValue;
        }

        public int getHighTemperValue() {
            return highTemperValue;
        }

        public void setHighTemperValue(int highTemperValue) {
            this.highTemperValue = highTemperValue;
        }

        public int getLowHumidValue() {
            return lowHumidValue;
        }

        public void setLowHumidValue(int lowHumidValue) {
            this.lowHumidValue = lowHumidValue;
        }

        public int getHighHumidValue() {
            return highHumidValue;
        }

        public void setHighHumidValue(int highHumidValue) {
            this.highHumidValue = highHumidValue;
        }
    }
}
