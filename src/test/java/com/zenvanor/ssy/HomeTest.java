/*
 * Drives the homes feature end to end against the test cloud. Each test logs a phone in and walks
 * the home popup or the 家庭管理 screens with the HomeBase helpers. It then checks the screen, the
 * cloud records (homeNamed, cloud.doc, cloud.user) and the locally stored current home id. Some
 * tests seed only the demo account; the others also seed a second home, 父母家, whose single room is
 * 书房.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.mine.AddHouselActivity;
import com.zenvanor.ssy.ui.activity.mine.HouseInfoDetailActivity;
import com.zenvanor.ssy.ui.activity.mine.HouseholdManageActivity;
import com.zenvanor.ssy.ui.activity.mine.HouseholdManageDetailActivity;
import com.zenvanor.ssy.ui.activity.mine.LocationMapActivity;

import org.junit.Test;

/** Homes: the dashboard's home switch, the home list, creating, renaming and deleting a home, its map address. */
public class HomeTest extends HomeBase {
    private static final String PHONE = "13800000201";

    private MainActivity loginWithTwoHomes() {
        cloud.seedDemoAccount(PHONE);
        // The second home's only room is 書房 in the seed, so after switching to it the room tabs
        // read "[全部] [书房]", which the switch test waits for.
        cloud.seed("{users:[{phone:'" + PHONE + "',homes:[{homeName:'父母家',cityName:'上海',rooms:['书房']}]}]}");
        MainActivity main = loginBySms(PHONE);
        waitScreen(main, "[全部] [客厅] [卧室]");
        return main;
    }

    @Test
    public void switchingTheHomeSavesItInTheCloudAndShowsItsRooms() {
        MainActivity main = loginWithTwoHomes();
        // Read before the switch, so the same id can be compared with both the phone's stored home
        // and the cloud's currentHome.
        int parents = homeNamed(PHONE, "父母家").getIntValue("homeId");
        click(main, R.id.titlebar_home_name_btn);
        ListView homes = latestPopup().getContentView().findViewById(R.id.home_list);
        for (int i = 0; i < homes.getCount(); i++) {
            // The popup's list items are the home JSON objects themselves, so the row is picked by
            // its homeName rather than by a fixed position.
            if ("父母家".equals(((JSONObject) homes.getItemAtPosition(i)).getString("homeName"))) {
                tapRow(homes, i);
            }
        }
        waitScreen(main, "[全部] [书房]");
        assertEquals("父母家", textOf(main, R.id.titlebar_home_name_text));
        assertEquals(parents, storedHomeId());
        // Polled rather than asserted at once, because the local switch has already shown by this
        // point while the cloud field may follow later.
        waitFor("the current home in the cloud", () -> cloud.user(PHONE).getIntValue("currentHome") == parents, 10000);
    }

    @Test
    public void aCreatedHomeIsListedAndBecomesTheCurrentHome() {
        MainActivity main = loginDemo(PHONE);
        waitScreen(main, "[全部] [客厅] [卧室]");
        HouseholdManageActivity households = openHouseholds(main);
        assertNull("no 暂无家庭 under a list of homes", findText(households.getWindow().getDecorView(), "暂无家庭"));
        click(households, R.id.iv_add_home);
        AddHouselActivity add = follow(households, AddHouselActivity.class);
        // Typed with spaces around it and later looked up as 新家, so the saved name must come out
        // trimmed.
        type(add, R.id.household_detail_name, "  新家 ");
        click(add, R.id.save_btn);
        // Waits for both the cloud to hold the home and the add screen to close; the new home is
        // then expected as the stored current home.
        waitFor("the new home", () -> homeNamed(PHONE, "新家") != null && add.isFinishing(), 15000);
        assertEquals(homeNamed(PHONE, "新家").getIntValue("homeId"), storedHomeId());
        resume(main);
        waitFor("the new home on the Home tab", () -> "新家".equals(textOf(main, R.id.titlebar_home_name_text)), 15000);
    }

    @Test
    public void theManagerRenamesAHomeAndDeletesAnother() {
        MainActivity main = loginWithTwoHomes();
        HouseholdManageActivity households = openHouseholds(main);
        // its icon invites (no WeChat on this phone); a finger on the middle of its row opens the home
        ListView own = households.findViewById(R.id.household_manage_list);
        // Climbs from the matched text up to the list's direct child, the whole row, so the invite
        // icon and the row's centre can be reached.
        android.view.View row = findText(own, "父母家");
        while (row.getParent() != own) row = (android.view.View) row.getParent();
        tap(row.findViewById(R.id.ll_add_member));
        waitToast("未安装微信客户端");
        drag(row, row.getWidth() / 2, row.getHeight() / 2, 0, 0);
        HouseholdManageDetailActivity detail = follow(households, HouseholdManageDetailActivity.class);
        click(detail, R.id.household_detail_name);
        ((android.widget.TextView) latestDialog().findViewById(R.id.input_dialog_edit)).setText("爸妈家");
        // The rename dialog's edit field was set directly; confirming must leave the cloud with a
        // home named 爸妈家.
        tap(latestDialog().findViewById(R.id.input_dialog_confirm_btn));
        waitFor("the new name in the cloud", () -> homeNamed(PHONE, "爸妈家") != null, 10000);

        click(detail, R.id.iv_delete_home);
        clickDialogText("确认");
        waitToast("删除成功");
        assertNull(homeNamed(PHONE, "爸妈家"));
        assertTrue(detail.isFinishing());
        assertEquals("我的家", textOf(main, R.id.titlebar_home_name_text));

        returnTo(households);
        HouseholdManageDetailActivity last = openHomeDetail(households, "我的家");
        click(last, R.id.iv_delete_home);
        clickDialogText("确认");
        // Deleting the last remaining home is allowed. The closing detail screen is what is
        // awaited before the list is checked for its empty state.
        waitFor("the last home deleted", last::isFinishing, 10000);
        returnTo(households);
        waitFor("暂无家庭", () -> findText(households.getWindow().getDecorView(), "暂无家庭") != null, 10000);
        assertNull("the emptied list shows no home", findText(households.getWindow().getDecorView(), "我的家"));
    }

    @Test
    public void theAddressIsSetByMovingTheMapToAPlaceAndSaving() {
        MainActivity main = loginDemo(PHONE);
        waitScreen(main, "[全部] [客厅] [卧室]");
        HouseholdManageDetailActivity detail = openHomeDetail(openHouseholds(main), "我的家");
        click(detail, R.id.ll_household_detail_location);
        LocationMapActivity map = follow(detail, LocationMapActivity.class);
        // The map opens on the place already stored, so the search field ends with that place's
        // name before anything is moved.
        waitFor("the stored place's address", () -> textOf(map, R.id.tv_search).endsWith("黄龙体育中心"), 10000);
        click(map, R.id.tv_search);
        android.app.Dialog search = latestDialog();
        ((android.widget.TextView) search.findViewById(R.id.keyWord)).setText("广州");
        idle(200);
        clickText(search.getWindow().getDecorView(), "广州塔");
        waitFor("the new place's address", () -> textOf(map, R.id.tv_search).endsWith("广州塔"), 10000);
        clickText(map, "保存");
        waitFor("the map to close", map::isFinishing, 10000);
        // Saving writes both the full address and the "longitude,latitude" pair to the home
        // record, and the detail screen then shows the same address.
        assertEquals("广州市海珠区赤岗街道222号广州塔", homeNamed(PHONE, "我的家").getString("homeLocation"));
        assertEquals("113.3245,23.1066", homeNamed(PHONE, "我的家").getString("longitudeLatitude"));
        assertEquals("广州市海珠区赤岗街道222号广州塔", textOf(detail, R.id.household_detail_location));
    }

    @Test
    public void theHouseRecordIsCreatedByTheFirstEditAndUpdatedByTheNext() {
        MainActivity main = loginDemo(PHONE);
        waitScreen(main, "[全部] [客厅] [卧室]");
        HouseholdManageActivity households = openHouseholds(main);
        HouseholdManageDetailActivity detail = openHomeDetail(households, "我的家");
        click(detail, R.id.ll_home_detail);
        HouseInfoDetailActivity info = follow(detail, HouseInfoDetailActivity.class);
        // House details live in a separate cloud document keyed by "homeDetail|" plus the home id;
        // for example, home 12 uses "homeDetail|12".
        String key = "homeDetail|" + homeNamed(PHONE, "我的家").getIntValue("homeId");
        click(info, R.id.cb_have_protect_warm);
        // The first checkbox creates the document, so both its existence and the value 2 are
        // awaited.
        waitFor("the new record", () -> cloud.doc(key) != null && cloud.doc(key).getIntValue("insulationLayer") == 2, 10000);
        idle(500);
        click(info, R.id.cb_multiple_glass);
        waitFor("the record updated", () -> cloud.doc(key).getIntValue("glassLayer") == 2, 10000);
        click(info, R.id.tv_house_area);
        com.aigestudio.wheelpicker.WheelPicker wheel = latestPopup().getContentView().findViewById(R.id.popup_wheel_picker);
        // The wheel is moved to the index of its "120㎡" entry; the record then holds the plain
        // number 120 as size.
        wheel.setSelectedItemPosition(wheel.getData().indexOf("120㎡"));
        tap(latestPopup().getContentView().findViewById(R.id.popup_confirm_btn));
        waitFor("the area", () -> cloud.doc(key).getIntValue("size") == 120, 10000);
        // The first field is still 2 after two later edits, so each edit updates the record rather
        // than replacing it.
        assertEquals(2, cloud.doc(key).getIntValue("insulationLayer"));
    }
}
