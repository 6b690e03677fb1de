// Stands in for NotchFit's args.NotchScreenType (not served): how the screen treats the notch.
package com.wcl.notchfit.args;

public enum NotchScreenType {
    CUSTOM
}
