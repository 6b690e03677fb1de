package com.zenvanor.ssy.ui.widgets.dayprograming;

/**
 * One point of a programme line: a time ("8:30") and the temperature that starts there.
 */
public class WorkDayProgramingModel {
    private String time;
    private String temperature;

    public WorkDayProgramingModel(String time, String temperature) {
        this.time = time;
        this.temperature = temperature;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
}
