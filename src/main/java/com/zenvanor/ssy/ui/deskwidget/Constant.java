/*
 * Intent action and extra-key strings shared by the widget's grid cells, its layout builder and
 * the provider's broadcast receiver.
 */
package com.zenvanor.ssy.ui.deskwidget;

public class Constant {
    public static String GRID_VIEW_ACTION = "android.appwidget.action.GOD_DAVID_GTIDVIEW";//Grid 点击事件
    public static String GRID_VIEW_EXTRA_ID = "GRID_VIEW_EXTRA_ID";
    public static String GRID_VIEW_EXTRA_NAME = "GRID_VIEW_EXTRA_NAME";
    public static String APP_WIDGET_ID = "APP_WIDGET_ID";
    public static String WIDGET_FRESH = "WIDGET_FRESH";
    public static String WIDGET_FRESH_ACTION = "android.appwidget.action.GOD_DAVID_REFRESH";

}
