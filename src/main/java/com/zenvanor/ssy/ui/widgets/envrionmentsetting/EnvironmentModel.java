package com.zenvanor.ssy.ui.widgets.envrionmentsetting;

import com.zenvanor.ssy.ui.widgets.dayprograming.WorkDayProgramingModel;

/**
 * A threshold point of EnvironmentSettingView: the programme model's shape, of which only the
 * value (getTemperature, also for humidity) is used.
 */
public class EnvironmentModel extends WorkDayProgramingModel {

    public EnvironmentModel(String time, String temperature) {
        super(time, temperature);
    }
}
