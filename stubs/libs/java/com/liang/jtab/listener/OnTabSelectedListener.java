// Stands in for JTabLayout's OnTabSelectedListener (com.liang.jtab.listener): a tab was selected,
// or the selected tab was selected again.
package com.liang.jtab.listener;

public interface OnTabSelectedListener {

    void onTabSelected(int position);

    void onTabReselected(int position);
}
