/*
 * Drives the service screens of the "mine" tab under Robolectric against the fake cloud: feedback
 * with a picture, repair and cleaning bookings with the address editor and its region sheet, the
 * address book, the customer service call, and local shops by city. One further test checks
 * SceneExecuteService on its own. Tests move between activities with follow, and hand results back
 * with returnResult and returnTo. They then assert on the records the cloud stored under
 * "feedback", "address", "order" and "call", as well as on screen text and toasts. pick and
 * pickPicture stand in for the dictionary chooser and the system gallery by feeding results back
 * to the activity that asked.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static com.zenvanor.ssy.MineDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.service.SceneExecuteService;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.address.AddressListActivity;
import com.zenvanor.ssy.ui.activity.address.EditAddressActivity;
import com.zenvanor.ssy.ui.activity.mine.CallCenterActivity;
import com.zenvanor.ssy.ui.activity.mine.DictionaryItemSelectActivity;
import com.zenvanor.ssy.ui.activity.mine.FeedbackActivity;
import com.zenvanor.ssy.ui.activity.mine.FeedbackRecordActivity;
import com.zenvanor.ssy.ui.activity.mine.LocalServerAllActivity;
import com.zenvanor.ssy.ui.activity.mine.MaintainActivity;
import com.zenvanor.ssy.ui.activity.mine.PickCityActivity;
import com.zenvanor.ssy.ui.activity.mine.ServiceHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** J3 feedback, J4 repair/cleaning booking and history, J5 address book, J6 customer service call, J7 local shops; the scene service's restart. */
public class ServiceTest extends CloudTest {
    private static final String PHONE = "13800000303";

    /**
     * Logs in, leaves the main screen two seconds to load, then switches to tab 2, where the
     * service entries used below live.
     */
    private MainActivity mine() {
        MainActivity main = loginDemo(PHONE);
        idle(2000);
        tab(main, 2);
        return main;
    }

    /** Picks `item` on the dictionary screen `from` opens with `id`, and returns it to `from`. */
    private static void pick(Activity from, int id, String item) {
        // Opens the chooser, waits until the item is listed, taps it, and delivers the chooser's
        // result to the calling screen.
        click(from, id);
        DictionaryItemSelectActivity select = follow(from, DictionaryItemSelectActivity.class);
        waitFor(item, () -> screen(select).contains("[" + item + "]"), 10000);
        clickText(select, item);
        returnResult(from, select);
    }

    /** Taps the add tile of a picture grid and picks a picture file from the gallery. */
    private static byte[] pickPicture(Activity activity) throws Exception {
        RecyclerView grid = activity.findViewById(R.id.image_recycler);
        // The add tile is the grid's last child, after any pictures already picked.
        tap(grid.getChildAt(grid.getChildCount() - 1));
        // The app must ask the gallery with ACTION_GET_CONTENT. The test answers by writing a
        // small file to the cache and returning its file URI as the result.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        byte[] bytes = "a picture of the fault".getBytes("UTF-8");
        Files.write(picture.toPath(), bytes);
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle(200);
        // Returns the written bytes so callers can compare them with what the cloud serves back.
        return bytes;
    }

    /**
     * Fetches a URL the cloud stored and returns its body as UTF-8 text.
     */
    private String served(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    @Test
    public void feedbackWithAPictureIsSentAndShownInTheHistory() throws Exception {
        MainActivity main = mine();
        click(main, R.id.mine_feedback_btn);
        FeedbackActivity feedback = follow(main, FeedbackActivity.class);
        pick(feedback, R.id.ll_problem_type_choose, "设备问题");
        type(feedback, R.id.feedback_edit, "地暖温度不准");
        pickPicture(feedback);
        click(feedback, R.id.feedback_submit_btn);
        waitFor("the feedback", () -> !cloud.records("feedback").isEmpty(), 10000);
        JSONObject sent = cloud.records("feedback").get(0);
        assertEquals("设备问题", sent.getString("type"));
        assertEquals("地暖温度不准", sent.getString("note"));
        // The stored picture URL must serve exactly the bytes that were picked.
        assertEquals("a picture of the fault", served(sent.getJSONArray("pictures").getString(0)));
        waitFor("the toast", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 5000);

        click(main, R.id.mine_feedback_btn);
        FeedbackActivity again = follow(main, FeedbackActivity.class);
        // The title bar's right button on the feedback screen opens the feedback history.
        click(again, R.id.lin_right_zidingyi);
        FeedbackRecordActivity history = follow(again, FeedbackRecordActivity.class);
        waitFor("the history", () -> screen(history).contains("地暖温度不准"), 10000);
        assertTrue(screen(history).contains("[设备问题]"));
    }

    @Test
    public void repairIsBookedWithANewAddressAndListedInTheServiceHistory() throws Exception {
        MainActivity main = mine();
        click(main, R.id.ll_appointment_maintenance);
        MaintainActivity maintain = follow(main, MaintainActivity.class);
        idle(1000);
        click(maintain, R.id.feedback_submit_btn);
        // Submitting before a product is picked is refused with a toast, and no order is sent.
        assertEquals("请选择故障产品", ShadowToast.getTextOfLatestToast());

        pick(maintain, R.id.ll_problem_type_choose, "壁挂炉");
        click(maintain, R.id.tv_select_appointment_time);
        // Confirms the time popup with its default choice; the time then shown is what the order
        // must carry.
        PopupWindow times = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(times.getContentView().findViewById(R.id.popup_confirm_btn));
        String time = textOf(maintain, R.id.tv_select_appointment_time);

        click(maintain, R.id.tv_select_address);
        EditAddressActivity edit = follow(maintain, EditAddressActivity.class);
        type(edit, R.id.tv_contact_name, "张三");
        // A seven-digit number is entered so that the phone check refuses the first submit.
        type(edit, R.id.tv_phone_number, "1380000");
        type(edit, R.id.tv_contact_area, "浙江省杭州市西湖区");
        type(edit, R.id.tv_contact_address, "文三路1号");
        click(edit, R.id.feedback_submit_btn);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.tv_phone_number, "13800000303");
        click(edit, R.id.feedback_submit_btn);
        waitFor("the address stored", () -> cloud.records("address").size() == 1, 10000);
        waitFor("the address page closed", edit::isFinishing, 5000);
        // The edit screen has finished, so its result is handed back to the booking screen before
        // that screen resumes.
        returnResult(maintain, edit);
        returnTo(maintain);
        waitFor("the address shown", () -> "张三".equals(textOf(maintain, R.id.tv_contact_name)), 10000);

        type(maintain, R.id.feedback_edit, "不点火");
        click(maintain, R.id.feedback_submit_btn);
        waitFor("the order", () -> !cloud.records("order").isEmpty(), 10000);
        JSONObject order = cloud.records("order").get(0);
        assertEquals("壁挂炉", order.getString("product"));
        // A repair booking is stored with serviceType 1.
        assertEquals(1, order.getIntValue("serviceType"));
        assertEquals(time, order.getString("serviceTime"));
        // The stored address joins the region and the detail address with no separator.
        assertEquals("浙江省杭州市西湖区文三路1号", order.getString("customerAddress"));

        click(main, R.id.tv_check_server_history);
        ServiceHistoryActivity history = follow(main, ServiceHistoryActivity.class);
        waitFor("the order listed", () -> screen(history).contains(order.getString("serviceNo")), 10000);
        assertTrue(screen(history).contains("[服务内容: 壁挂炉 预约维修]"));
    }

    @Test
    public void aRegionPickedAfterLookingBackAtTheProvinceTakesACityOfIt() {
        MainActivity main = mine();
        click(main, R.id.ll_appointment_maintenance);
        MaintainActivity maintain = follow(main, MaintainActivity.class);
        idle(1000);
        click(maintain, R.id.tv_select_address);
        EditAddressActivity edit = follow(maintain, EditAddressActivity.class);
        click(edit, R.id.tv_contact_area);
        android.view.View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The first tap picks the province and moves the sheet on to the city step.
        clickText(sheet, "浙江省");
        // back to the province's tab, then on to the city's "请选择" tab again
        clickText(sheet, "浙江省");
        clickText(sheet, "请选择");
        clickText(sheet, "杭州市");
        clickText(sheet, "西湖区");
        tap(sheet.findViewById(R.id.popup_confirm_btn));
        // The region text must show province, city and district, with no stale city from before
        // the return to the province tab.
        assertEquals("浙江省杭州市西湖区", textOf(edit, R.id.tv_contact_area));
    }

    /**
     * Taps a view inside the list's first child row, then idles briefly for the click to take
     * effect.
     */
    private static void tapRow(Activity activity, int listId, int rowViewId) {
        RecyclerView list = activity.findViewById(listId);
        tap(list.getChildAt(0).findViewById(rowViewId));
        idle(100);
    }

    @Test
    public void addressIsChangedAndDeletedInTheAddressBook() {
        // The account and its default address are seeded before login, so the booking screen fills
        // in that address when it opens.
        cloud.seedDemoAccount(PHONE);
        synchronized (cloud) {
            cloud.addRecord("address", JSONObject.parseObject("{uuid:'" + cloud.user(PHONE).getString("uuid")
                    + "',name:'李四',phone:'13900000000',region:'浙江省杭州市',detailAddress:'文一路2号',defaultFlag:1}"));
        }
        MainActivity main = loginBySms(PHONE);
        idle(2000);
        tab(main, 2);
        click(main, R.id.ll_clean_maintain);
        MaintainActivity maintain = follow(main, MaintainActivity.class);
        waitFor("the default address", () -> "李四".equals(textOf(maintain, R.id.tv_contact_name)), 10000);
        // The cleaning entry opens the same booking screen with the maintenance product label.
        assertEquals("保养产品", textOf(maintain, R.id.tv_product_label));

        click(maintain, R.id.tv_select_address);
        AddressListActivity book = follow(maintain, AddressListActivity.class);
        waitFor("the address listed", () -> screen(book).contains("[李四]"), 10000);
        tapRow(book, R.id.serviceHistoryListView, R.id.tv_edit);
        EditAddressActivity edit = follow(book, EditAddressActivity.class);
        type(edit, R.id.tv_contact_name, "李四娘");
        click(edit, R.id.feedback_submit_btn);
        // The edit updates the stored record in place rather than adding a second one.
        waitFor("the change stored", () -> "李四娘".equals(cloud.records("address").get(0).getString("name")), 10000);
        returnTo(book);
        waitFor("the change listed", () -> screen(book).contains("[李四娘]"), 10000);

        tapRow(book, R.id.serviceHistoryListView, R.id.tv_edit);
        EditAddressActivity again = follow(book, EditAddressActivity.class);
        click(again, R.id.lin_right_zidingyi);
        // Confirms the delete dialog; the record must then leave the cloud and the edit screen
        // must close.
        clickDialogText("确定");
        waitFor("the address deleted", () -> cloud.records("address").isEmpty(), 10000);
        waitFor("the page closed", again::isFinishing, 5000);
    }

    @Test
    public void customerServiceCallIsLoggedThenDialled() {
        MainActivity main = mine();
        // Grants the call permission, so the app can dial without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        click(main, R.id.iv_custom_server_tel);
        CallCenterActivity centre = follow(main, CallCenterActivity.class);
        click(centre, R.id.ll_call_phone);
        String number = centre.getString(R.string.telephone);
        // The confirm dialog must show the number from the app's telephone string.
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains(number));
        clickDialogText("呼叫");
        waitFor("the call logged", () -> !cloud.records("call").isEmpty(), 10000);
        // Polls with peek so the started activity stays queued for the check on its number below.
        waitFor("the call", () -> {
            Intent next = shadowOf(centre).peekNextStartedActivity();
            return next != null && Intent.ACTION_CALL.equals(next.getAction());
        }, 5000);
        assertEquals("tel:" + number, shadowOf(centre).getNextStartedActivity().getData().toString());
        // The logged call records the platform as "android".
        assertEquals("android", cloud.records("call").get(0).getString("phoneType"));
    }

    @Test
    public void localShopsFollowThePickedCity() {
        MainActivity main = mine();
        // Before any pick, the list shows shops of the home's city.
        waitFor("the home city's shops", () -> screen(main).contains("[杭州冬季采暖节]"), 10000);
        click(main, R.id.tv_current_city);
        PickCityActivity pickCity = follow(main, PickCityActivity.class);
        waitFor("the cities", () -> screen(pickCity).contains("[北京市]"), 10000);
        clickText(pickCity, "北京市");
        waitFor("the pick", pickCity::isFinishing, 10000);
        // The city screen finishes with its result, which is passed back for the main screen to
        // reload the shops.
        returnResult(main, pickCity);
        waitFor("Beijing's shops", () -> screen(main).contains("[北京冬季采暖节]"), 10000);
        assertEquals("北京市", textOf(main, R.id.tv_current_city));

        click(main, R.id.tv_go_more_active);
        LocalServerAllActivity all = follow(main, LocalServerAllActivity.class);
        // each row shows its poster at full width: the later shops come up as a person scrolls down the list
        RecyclerView shops = all.findViewById(R.id.rv_server_local);
        waitFor("all shops", () -> {
            // Scrolls to the last row on each poll, so the row is bound and its text can be found.
            shops.scrollToPosition(shops.getAdapter().getItemCount() - 1);
            return screen(all).contains("[北京新风体验周]");
        }, 10000);
    }

    @Test
    public void sceneServiceRestartedWithoutItsIntentRunsNothing() {
        // setupService creates the service on its own, without any start intent.
        SceneExecuteService service = Robolectric.setupService(SceneExecuteService.class);
        // the system restarts the sticky service after its process ended, and hands it no intent
        service.onStartCommand(null, Service.START_FLAG_RETRY, 1);
        idle(100);
        // No toast means no scene run was started.
        assertNull(ShadowToast.getLatestToast());
    }
}
