/*
 * Response model for electricity statistics: one DataBean holds a totals object and a list of
 * per-period readings. Totals and readings are doubles, unlike the float points in ElectricData.
 */
package com.zenvanor.ssy.network.http.bean;

import java.util.List;

/**
 * 电量统计: 总电量/电费及分时电量
 */
public class ElectricInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * null when the response has no totals object, so callers must check it before reading the
         * total or the fee.
         */
        private TotalElectricInfoBean totalElectricInfo;
        /**
         * One entry per period; dateTime is kept as the raw string from the response and is not
         * parsed here.
         */
        private List<ElectricReportBean> electricReport;

        public TotalElectricInfoBean getTotalElectricInfo() {
            return totalElectricInfo;
        }

        public void setTotalElectricInfo(TotalElectricInfoBean totalElectricInfo) {
            this.totalElectricInfo = totalElectricInfo;
        }

        public List<ElectricReportBean> getElectricReport() {
            return electricReport;
        }

        public void setElectricReport(List<ElectricReportBean> electricReport) {
            this.electricReport = electricReport;
        }

        public static class TotalElectricInfoBean {
            /**
             * Primitive doubles, so a missing total or fee reads as 0.0.
             */
            private double electricTotal;
            private double electricFee;

            public double getElectricTotal() {
                return electricTotal;
            }

            public void setElectricTotal(double electricTotal) {
                this.electricTotal = electricTotal;
            }

            public double getElectricFee() {
                return electricFee;
            }

            public void setElectricFee(double electricFee) {
                this.electricFee = electricFee;
            }
        }

        public static class ElectricReportBean {
            private String dateTime;
            private double value;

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
        }
    }
}
