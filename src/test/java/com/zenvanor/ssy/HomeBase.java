package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.mine.HouseholdManageActivity;
import com.zenvanor.ssy.utils.SpUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the home, member and room tests: clicks by visible text, the home popup, cloud look-ups. */
abstract class HomeBase extends CloudTest {

    /** Clicks what shows this text: its nearest clickable parent, or its row in a list. */
    static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no [" + text + "] in" + texts(root));
        }
        while (view != null) {
            if (view.hasOnClickListeners()) {
                view.performClick();
                break;
            }
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int pos = list.getPositionForView(view);
                list.performItemClick(view, pos, list.getItemIdAtPosition(pos));
                break;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** Presses a button of the dialog showing last. */
    static void dialogButton(String text) {
        clickText(latestDialog().getWindow().getDecorView(), text);
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void waitToast(String text) {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()), 15000);
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void tab(MainActivity main, int index) {
        ((ViewPager) main.findViewById(R.id.tab_view_pager)).setCurrentItem(index);
        idle(300);
    }

    static int storedHomeId() {
        return SpUtils.getInstance().getInt("home_id_key", -1);
    }

    /** Home tab title → 家庭管理, with the list loaded (showing home). */
    static HouseholdManageActivity openHouseholds(MainActivity main) {
        return openHouseholds(main, "我的家");
    }

    static HouseholdManageActivity openHouseholds(MainActivity main, String home) {
        click(main, R.id.titlebar_home_name_btn);
        latestPopup().getContentView().findViewById(R.id.tv_home_manager).performClick();
        HouseholdManageActivity households = follow(main, HouseholdManageActivity.class);
        waitFor("the home list", () -> screen(households).contains("[" + home + "]"), 15000);
        return households;
    }

    String uuid(String phone) {
        return cloud.user(phone).getString("uuid");
    }

    JSONObject homeNamed(String phone, String name) {
        for (JSONObject home : cloud.homesOf(uuid(phone))) {
            if (name.equals(home.getString("homeName"))) {
                return home;
            }
        }
        return null;
    }

    /** Waits until the Home tab shows these texts in this order (e.g. the room tabs "[全部] [客厅]"). */
    static void waitScreen(Activity activity, String part) {
        try {
            waitFor(part, () -> screen(activity).contains(part), 20000);
        } catch (AssertionError e) {
            throw new AssertionError("no " + part + " on " + screen(activity));
        }
    }
}
