package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;

import android.view.View;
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

    /** A finger pulls Mine's page down, bringing what lies near its top out from under the top bar that lies over the page. */
    static void pullDown(MainActivity main) {
        View page = main.findViewById(R.id.scrollview);
        drag(page, page.getWidth() / 2, page.getHeight() / 4, 0, page.getHeight() / 2);
    }

    /** Taps row `position` of a list, as a person taps a list row. */
    static void clickRow(AdapterView<?> list, int position) {
        tapRow(list, position);
        idle(100);
    }
}
