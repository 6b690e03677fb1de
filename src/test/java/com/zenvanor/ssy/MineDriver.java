package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;

import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zenvanor.ssy.ui.activity.MainActivity;

/** Small steps of the Mine-tab tests: the bottom bar's tabs and clicks on what a person reads. */
final class MineDriver {
    private MineDriver() {
    }

    /** Taps the bottom bar's tab (0 首页, 1 场景, 2 我的) and lets the tab load. */
    static void tab(MainActivity main, int index) {
        ViewGroup nav = main.findViewById(R.id.tab_navi_view);
        tap(((ViewGroup) nav.getChildAt(0)).getChildAt(index));
        idle(1500);
    }

    /** Taps row `position` of a list, as a person taps a list row. */
    static void clickRow(AdapterView<?> list, int position) {
        tapRow(list, position);
        idle(100);
    }
}
