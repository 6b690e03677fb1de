/*
 * Shared helpers for the home, member and room tests. They find list rows and pages by what is on
 * screen, wait for toasts and screen text, open the household screens through the title-bar popup,
 * and read homes straight from the cloud's records. The UI helpers are static and act only on the
 * activity or list they are given. uuid and homeNamed read the instance's cloud, so the phone's
 * user must already be seeded there. The navigation helpers chain: openHouseholds returns the 家庭管理
 * activity that openHomeDetail starts from.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.mine.HouseholdManageActivity;
import com.zenvanor.ssy.ui.activity.mine.HouseholdManageDetailActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the home, member and room tests: clicks by visible text, the home popup, cloud look-ups. */
abstract class HomeBase extends CloudTest {

    /** The row of a list that shows this text (scrolled to); for a device card, its card. */
    static View row(RecyclerView list, String text) {
        // Each position is scrolled into view and given a short idle to bind, because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out. A row
        // still null is skipped, and the first match wins, so a text shown twice resolves to its
        // lowest position.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle(50);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && findText(row.itemView, text) != null) {
                // A row holding a card_btn gives back the card so clickRow can tap it whole; any
                // other row gives back the view that shows the text.
                View card = row.itemView.findViewById(R.id.card_btn);
                return card != null ? card : findText(row.itemView, text);
            }
        }
        throw new AssertionError("no row [" + text + "]");
    }

    static void clickRow(RecyclerView list, String text) {
        View row = row(list, text);
        if (row.getId() == R.id.card_btn) {
            tap(row);
            idle(100);
        } else {
            clickText(row, text);
        }
    }

    static void waitToast(String text) {
        try {
            waitFor(text, () -> ShadowToast.showedToast(text), 15000);
        } catch (AssertionError e) {
            // Rethrown with the latest toast's text, so a failing run shows which toast did
            // appear.
            throw new AssertionError("no toast " + text + ", last: " + ShadowToast.getTextOfLatestToast());
        }
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The Home tab's "全部" page, once it is made. */
    static View allDevicesPage(MainActivity main) {
        // A one-element array lets the lambda hand its find back out. It is set only once the page
        // fragment has a view, so a fragment that is added but not yet created keeps the wait
        // going.
        View[] page = new View[1];
        waitFor("the 全部 page", () -> {
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.zenvanor.ssy.ui.activity.home.HomeFragment) {
                    for (android.support.v4.app.Fragment p : f.getChildFragmentManager().getFragments()) {
                        if (p instanceof com.zenvanor.ssy.ui.activity.home.HomeALLDeviceFragment && p.getView() != null) {
                            page[0] = p.getView();
                        }
                    }
                }
            }
            return page[0] != null;
        }, 20000);
        return page[0];
    }

    /** Home tab title → 家庭管理, with the list loaded (showing home). */
    static HouseholdManageActivity openHouseholds(MainActivity main) {
        return openHouseholds(main, "我的家");
    }

    static HouseholdManageActivity openHouseholds(MainActivity main, String home) {
        click(passGuide(main), R.id.titlebar_home_name_btn);
        tap(latestPopup().getContentView().findViewById(R.id.tv_home_manager));
        HouseholdManageActivity households = follow(main, HouseholdManageActivity.class);
        waitFor("the home list", () -> screen(households).contains("[" + home + "]"), 15000);
        return households;
    }

    /** 家庭管理 → the named home's detail screen. */
    static HouseholdManageDetailActivity openHomeDetail(HouseholdManageActivity households, String home) {
        clickText(households, home);
        return follow(households, HouseholdManageDetailActivity.class);
    }

    String uuid(String phone) {
        return cloud.user(phone).getString("uuid");
    }

    /**
     * Returns null when the phone's user has no home whose homeName matches exactly; with
     * duplicate names the first in the cloud's order wins.
     */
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
