package com.zenvanor.ssy.ui.widgets.citypicker.model;

/**
 * A city of the picker: its name, the name's pinyin (for the A–Z index) and its area code.
 */
public class City {
    private String name;
    private String pinyin;
    private String cityCode;

    public City(String name, String pinyin, String cityCode) {
        this.name = name;
        this.pinyin = pinyin;
        this.cityCode = cityCode;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getCityCode() {
        return cityCode;
    }
}
