package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenvanor.ssy.ui.activity.MainActivity;

/** Small steps of the Mine-tab tests: the bottom bar's tabs and clicks on what a person reads. */
final class MineDriver {
    private MineDriver() {
    }

    /** Taps the bottom bar's tab (0 首页, 1 场景, 2 我的) and lets the tab load. */
    static void tab(MainActivity main, int index) {
        ViewGroup nav = main.findViewById(R.id.tab_navi_view);
        ((ViewGroup) nav.getChildAt(0)).getChildAt(index).performClick();
        idle(1500);
    }

    /** Clicks the visible view that shows exactly this text (or its nearest clickable parent). */
    static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view showing " + text + " in" + texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(100);
    }

    static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    static void clickDialogText(String text) {
        clickText(latestDialog().getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps row `position` of a list, as a person taps a list row. */
    static void clickRow(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        idle(100);
    }

    /** Hands what `callee` finished with back to the activity that started it for a result. */
    static void returnResult(Activity caller, Activity callee) {
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(callee);
        org.robolectric.Shadows.shadowOf(caller).receiveResult(callee.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        idle(200);
    }
}
