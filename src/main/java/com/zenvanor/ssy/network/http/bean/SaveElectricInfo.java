/*
 * Model for one price period with a boxed price and start and end times kept as strings. Note the
 * argument order of the full constructor.
 */
package com.zenvanor.ssy.network.http.bean;

/**
 * 峰谷电价时段: 电价, 开始时间, 结束时间 (HH:mm:ss)
 */
public class SaveElectricInfo {
    /**
     * Boxed, so an unset price is null rather than 0.
     */
    private Float price;
    private String startTime;
    private String endTime;

    public SaveElectricInfo() {
    }

    /**
     * Takes endTime before startTime: new SaveElectricInfo(0.5f, "08:00:00", "22:00:00") stores
     * start 22:00:00 and end 08:00:00.
     */
    public SaveElectricInfo(Float price, String endTime, String startTime) {
        this.price = price;
        this.endTime = endTime;
        this.startTime = startTime;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
