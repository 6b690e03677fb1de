// Stands in for FlycoTabLayout's CustomTabEntity: the title and icons of one CommonTabLayout tab.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
