/*
 * Holds one bottom bar entry: an icon resource id and its title text.
 */
package com.zenvanor.ssy.ui.widgets.bottombar;

public class BottomItem {
    int drawableRes;
    String title;

    public BottomItem(int drawableRes,String title){
        this.drawableRes = drawableRes;
        this.title = title;
    }
}
