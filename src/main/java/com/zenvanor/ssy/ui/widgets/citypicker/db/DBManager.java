package com.zenvanor.ssy.ui.widgets.citypicker.db;

/**
 * Held by PickCityActivity but never created: the city list comes from CityUtils.getAllCity.
 */
public class DBManager {
}
