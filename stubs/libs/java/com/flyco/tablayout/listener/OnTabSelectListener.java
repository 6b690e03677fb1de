// Stands in for FlycoTabLayout's OnTabSelectListener: the user clicked another tab, or the current one.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
