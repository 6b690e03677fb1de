package com.zenvanor.ssy.ui.widgets.timechoose;

/**
 * One entry of a wheel, shown by its text.
 */
public class WheelItem {
    private String showText;

    public WheelItem(String showText) {
        this.showText = showText;
    }

    public String getShowText() {
        return showText;
    }
}
