/*
 * Tests room management end to end. Most tests reach the room list from the Home tab through
 * openRooms, act on it or on a screen it leads to, and then read rooms and devices back from the
 * cloud. Helpers map names to cloud data (homeId, roomNames, roomId) and find and tap rows
 * (allCard, clickIn). drag replays a list drag by calling the screen's ItemTouchHelper callback
 * through reflection. loginWithSocket adds a "50" sub-device under the account's GW06 gateway
 * before logging in, which gives room-assignment tests a device that is in no room. The expected
 * names assume the seeded home 我的家 holds 客厅 and 卧室, in that order.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.device.DeviceChooseManageActivity;
import com.zenvanor.ssy.ui.activity.device.DeviceSortManageActivity;
import com.zenvanor.ssy.ui.activity.device.check.CommDeviceDetailActivity;
import com.zenvanor.ssy.ui.activity.device.check.SelectRoomActivity;
import com.zenvanor.ssy.ui.activity.device.control.OneWaySwitchActivity;
import com.zenvanor.ssy.ui.activity.room.RoomAddDeviceActivity;
import com.zenvanor.ssy.ui.activity.room.RoomCreateActivity;
import com.zenvanor.ssy.ui.activity.room.RoomDetailActivity;
import com.zenvanor.ssy.ui.activity.room.RoomManageActivity;
import com.zenvanor.ssy.ui.activity.room.RoomSelectIconActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Rooms: the room list (order, delete), creating a room, room detail, putting devices in rooms and ordering devices. */
public class RoomTest extends HomeBase {
    private static final String PHONE = "13800000221";

    /**
     * Looks up the home named 我的家 on every call instead of caching its id, so it always reflects
     * the cloud's current state.
     */
    private int homeId() {
        return homeNamed(PHONE, "我的家").getIntValue("homeId");
    }

    /**
     * Returns names in the order roomsIn gives them. The reorder test compares this list as the
     * saved room order.
     */
    private List<String> roomNames() {
        List<String> names = new ArrayList<>();
        for (JSONObject room : cloud.roomsIn(homeId())) {
            names.add(room.getString("roomName"));
        }
        return names;
    }

    /**
     * Returns the id of the first room with that name, or -1 when no room matches.
     */
    private int roomId(String name) {
        for (JSONObject room : cloud.roomsIn(homeId())) {
            if (name.equals(room.getString("roomName"))) {
                return room.getIntValue("roomId");
            }
        }
        return -1;
    }

    /** The demo account plus a wall socket paired to its gateway and not yet in a room. */
    private MainActivity loginWithSocket() {
        cloud.seedDemoAccount(PHONE);
        // The socket is added after seeding and before login, so the app's first load already
        // includes it.
        cloud.addSubDevice(device(PHONE, "GW06").getString("iotId"), "50");
        return loginBySms(PHONE);
    }

    private RoomManageActivity openRooms(MainActivity main) {
        // Waits for the Home tab's room tabs before tapping the more-rooms button, so the tap
        // lands on a loaded screen.
        waitScreen(main, "[全部] [客厅] [卧室]");
        click(main, R.id.iv_home_more_room);
        RoomManageActivity rooms = follow(main, RoomManageActivity.class);
        // A visible [卧室] shows that the room list has loaded before the test acts on it.
        waitScreen(rooms, "[卧室]");
        return rooms;
    }

    /** A drag in a list, as ItemTouchHelper reports it to the screen's callback: from → to, then the drop. */
    private static void drag(Object screen, int listId, int from, int to) throws Exception {
        RecyclerView list = ((android.app.Activity) screen).findViewById(listId);
        // Reads the screen's private field mItemHelper, so this works only on screens that declare
        // a field by that name holding an ItemTouchHelper.
        java.lang.reflect.Field helperField = screen.getClass().getDeclaredField("mItemHelper");
        helperField.setAccessible(true);
        // mCallback is a private field of ItemTouchHelper itself, read the same way to reach the
        // callback the screen installed.
        java.lang.reflect.Field callbackField = ItemTouchHelper.class.getDeclaredField("mCallback");
        callbackField.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) callbackField.get(helperField.get(screen));
        // Both positions must be laid out, or findViewHolderForAdapterPosition returns null for
        // them.
        RecyclerView.ViewHolder moved = list.findViewHolderForAdapterPosition(from);
        callback.onMove(list, moved, list.findViewHolderForAdapterPosition(to));
        // clearView is the call ItemTouchHelper makes when a drag ends, so a screen that acts on
        // the drop sees it here, after the move.
        callback.clearView(list, moved);
        idle(100);
    }

    /** The card of a device on the Home tab's "全部" page. */
    private static View allCard(MainActivity main, String name) {
        // A one-element array lets the lambda store the card it finds, because a lambda can
        // capture only effectively final locals.
        View[] card = new View[1];
        waitFor(name + " on the 全部 page", () -> {
            try {
                card[0] = row((RecyclerView) allDevicesPage(main).findViewById(R.id.all_device_grid), name);
                return true;
            } catch (AssertionError | NullPointerException e) {
                return false;
            }
        }, 20000);
        return card[0];
    }

    private static void clickIn(View root, String text, int id) {
        View row = findText(root, text);
        // Climbs from the text view to the nearest ancestor that contains the id. If no view up to
        // the window's root has it, the root's parent is not a View and the cast throws.
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(id));
        idle(100);
    }

    @Test
    public void theManagerReordersRoomsAndDeletesAllButTheLast() throws Exception {
        RoomManageActivity rooms = openRooms(loginDemo(PHONE));
        click(rooms, R.id.room_manage_edit_btn);
        // Moves the first room to the second position. The expected 卧室, 客厅 is the seeded 客厅, 卧室
        // swapped.
        drag(rooms, R.id.room_manage_zone_list, 0, 1);
        waitFor("the new order", () -> roomNames().equals(java.util.Arrays.asList("卧室", "客厅")), 10000);

        // Deleting 客厅 leaves exactly one room. The next delete then tests the rule that the last
        // room is refused.
        clickIn(rooms.getWindow().getDecorView(), "客厅", R.id.item_zone_delete_btn);
        clickDialogText("确认");
        waitToast("删除成功");
        assertEquals(java.util.Collections.singletonList("卧室"), roomNames());
        clickIn(rooms.getWindow().getDecorView(), "卧室", R.id.item_zone_delete_btn);
        clickDialogText("确认");
        // The refusal shows as a toast, and the count check confirms the cloud still holds the one
        // room.
        waitToast("最后一个房间不能被删除");
        assertEquals(1, roomNames().size());
    }

    @Test
    public void aRoomIsCreatedWithTheNameAndTheIconPickedAndNoNameTwice() {
        RoomManageActivity rooms = openRooms(loginDemo(PHONE));
        click(rooms, R.id.tv_add_room);
        RoomCreateActivity create = follow(rooms, RoomCreateActivity.class);
        idle(500);
        // The name this button fills in already exists in the home, so saving is refused with the
        // duplicate-name toast.
        click(create, R.id.recommend_btn_0);
        click(create, R.id.room_create_save_btn);
        waitToast("房间名称重复，请重新输入");
        click(create, R.id.recommend_btn_3);
        // Picking a second name button must clear the first; both states are read in a single
        // assertion.
        assertTrue(readsPicked(create, R.id.recommend_btn_3) && !readsPicked(create, R.id.recommend_btn_0));
        click(create, R.id.room_create_icon_btn);
        RoomSelectIconActivity icons = follow(create, RoomSelectIconActivity.class);
        waitScreen(icons, "[客厅]");
        View grid = icons.findViewById(R.id.room_icon_grid);
        // Drags upward by half the grid's height, starting 10 pixels above its bottom, so the
        // lower icons come into view.
        AppDriver.drag(grid, grid.getWidth() / 2, grid.getHeight() - 10, 0, -grid.getHeight() / 2); // a finger scrolls to the icons below
        waitScreen(icons, "[阳台]");
        // The icon's picture is waited for because clickIn taps the image view found beside the 阳台
        // label.
        waitFor("the icons' pictures", () -> ((android.widget.ImageView) ((View) findText(icons.getWindow().getDecorView(), "阳台")
                .getParent()).findViewById(R.id.room_icon)).getDrawable() != null, 10000);
        clickIn(icons.getWindow().getDecorView(), "阳台", R.id.room_icon);
        // Hands the picker's result back to the create screen, which saves with the icon chosen.
        returnResult(create, icons);
        click(create, R.id.room_create_save_btn);
        waitToast("房间新建成功");
        // Index 2 is the third room, after the two seeded ones. The name 书房 comes from
        // recommend_btn_3.
        JSONObject study = cloud.roomsIn(homeId()).get(2);
        assertEquals("书房", study.getString("roomName"));
        // The icon URL is the assertion message, so a failure prints the URL actually saved.
        assertTrue(study.getString("roomIcon"), study.getString("roomIcon").endsWith("/roomicon/9.png"));
        waitScreen(rooms, "[书房]");
    }

    @Test
    public void theRoomDetailRenamesTheRoomSetsItsWindowAndAddsADevice() {
        RoomManageActivity rooms = openRooms(loginWithSocket());
        clickText(rooms, "客厅");
        RoomDetailActivity detail = follow(rooms, RoomDetailActivity.class);
        waitScreen(detail, "[一路开关]");
        click(detail, R.id.ll_room_name);
        ((android.widget.TextView) latestDialog().findViewById(R.id.input_dialog_edit)).setText("起居室");
        tap(latestDialog().findViewById(R.id.input_dialog_confirm_btn));
        waitFor("the new name", () -> roomNames().contains("起居室"), 10000);
        // Read after the rename because roomId looks rooms up by name. The lambda below needs this
        // effectively final local.
        int room = roomId("起居室");

        click(detail, R.id.rb_have);
        // get(0) is the renamed room, the first in the home; its window flag must become 1 after
        // tapping rb_have.
        waitFor("the window flag", () -> cloud.roomsIn(homeId()).get(0).getIntValue("window") == 1, 10000);

        click(detail, R.id.room_detail_add_btn);
        RoomAddDeviceActivity add = follow(detail, RoomAddDeviceActivity.class);
        clickRow((RecyclerView) add.findViewById(R.id.add_device_grid), "墙面插座");
        click(add, R.id.add_device_save_btn);
        waitFor("the socket in the room", () -> device(PHONE, "50").getIntValue("roomId") == room, 10000);
        // The add screen closes only once the cloud has answered, which confirms the screen waits
        // for the reply.
        waitFor("the add screen to close on the cloud's reply", add::isFinishing, 10000);
    }

    @Test
    public void aDeviceAddedToAnEmptyRoomIsShownInIt() {
        RoomManageActivity rooms = openRooms(loginWithSocket());
        click(rooms, R.id.tv_add_room);
        RoomCreateActivity create = follow(rooms, RoomCreateActivity.class);
        idle(500);
        click(create, R.id.recommend_btn_3);
        click(create, R.id.room_create_save_btn);
        waitToast("房间新建成功");
        waitScreen(rooms, "[书房]");
        clickText(rooms, "书房");
        RoomDetailActivity detail = follow(rooms, RoomDetailActivity.class);
        // A new room has no devices, so the detail screen shows its empty-room placeholder with
        // its own add button.
        waitFor("the empty room's placeholder", () -> detail.findViewById(R.id.ll_no_dev).isShown(), 10000);
        click(detail, R.id.epy_add_device_btn);
        RoomAddDeviceActivity add = follow(detail, RoomAddDeviceActivity.class);
        clickRow((RecyclerView) add.findViewById(R.id.add_device_grid), "墙面插座");
        click(add, R.id.add_device_save_btn);
        waitFor("the add screen to close on the cloud's reply", add::isFinishing, 10000);
        // Passes the add screen's result back so the detail screen reloads and lists the socket.
        returnResult(detail, add);
        waitScreen(detail, "[墙面插座]");
    }

    @Test
    public void everyDevicePickedWhileScrollingDownTheListIsAdded() {
        cloud.seedDemoAccount(PHONE);
        List<JSONObject> sockets = new ArrayList<>();
        // 24 sockets make the add grid taller than the window, so the grid must be scrolled to
        // reach every card.
        for (int i = 0; i < 24; i++) {
            sockets.add(cloud.addSubDevice(device(PHONE, "GW06").getString("iotId"), "50"));
        }
        RoomManageActivity rooms = openRooms(loginBySms(PHONE));
        clickText(rooms, "客厅");
        RoomDetailActivity detail = follow(rooms, RoomDetailActivity.class);
        click(detail, R.id.room_detail_add_btn);
        RoomAddDeviceActivity add = follow(detail, RoomAddDeviceActivity.class);
        RecyclerView grid = add.findViewById(R.id.add_device_grid);
        List<Integer> picked = new ArrayList<>();
        // Each pass taps every card currently laid out that has not been tapped yet, tracked by
        // adapter position. Only positions 0 to 23 are checked. The loop ends once the grid can
        // scroll no further down.
        while (true) {
            for (int position = 0; position < sockets.size(); position++) {
                RecyclerView.ViewHolder card = grid.findViewHolderForAdapterPosition(position);
                if (card != null && !picked.contains(position)) {
                    tap(card.itemView.findViewById(R.id.card_btn));
                    picked.add(position);
                }
            }
            if (!grid.canScrollVertically(1)) {
                break;
            }
            // Scrolls by a quarter of the grid's height so passes overlap and no card is skipped
            // between them.
            AppDriver.drag(grid, grid.getWidth() / 2, grid.getHeight() - 10, 0, -grid.getHeight() / 4); // a finger scrolls on
        }
        click(add, R.id.add_device_save_btn);
        int room = roomId("客厅");
        // The socket objects are the ones addSubDevice returned, and every one of them must end up
        // with the 客厅 room id.
        waitFor("every socket in the room", () -> sockets.stream().allMatch(d -> d.getIntValue("roomId") == room), 10000);
    }

    @Test
    public void anUnassignedDeviceIsPutInAPickedRoomOnceAnExpiredTokenIsRefreshed() {
        RoomManageActivity rooms = openRooms(loginWithSocket());
        waitScreen(rooms, "[你有1个设备未分配房间]");
        click(rooms, R.id.ll_without_room_device);
        DeviceChooseManageActivity choose = follow(rooms, DeviceChooseManageActivity.class);
        clickRow((RecyclerView) choose.findViewById(R.id.device_sort_rv), "墙面插座");
        click(choose, R.id.add_device_btn);
        SelectRoomActivity select = follow(choose, SelectRoomActivity.class);
        waitScreen(select, "[卧室]");
        // The token expires after the room list has loaded and before the pick, so the add request
        // must refresh the token to succeed.
        cloud.expireAccessToken(PHONE);
        clickText(select, "卧室");
        waitToast("添加成功");
        // device is read again after the toast, so the assertion checks the cloud's saved room
        // rather than the screen.
        assertEquals(roomId("卧室"), device(PHONE, "50").getIntValue("roomId"));
    }

    @Test
    public void aLongPressOnACardOpensTheDeviceOrderWhichIsSaved() throws Exception {
        MainActivity main = loginDemo(PHONE);
        allCard(main, "一路开关").performLongClick();
        DeviceSortManageActivity sort = follow(main, DeviceSortManageActivity.class);
        idle(300);
        RecyclerView list = sort.findViewById(R.id.device_sort_rv);
        // Records the second row's text before the drag. After saving, the device with sort 0 must
        // be the one named there.
        String second = texts(list.findViewHolderForAdapterPosition(1).itemView);
        drag(sort, R.id.device_sort_rv, 1, 0);
        click(sort, R.id.tv_save);
        waitFor("the order to be saved", sort::isFinishing, 10000);
        JSONObject first = null;
        for (JSONObject dev : cloud.devicesOf(uuid(PHONE))) {
            // Takes the device whose sort is 0 and whose svcId is null. If several match, the last
            // one found wins.
            if (dev.getIntValue("sort") == 0 && dev.getString("svcId") == null) {
                first = dev;
            }
        }
        // The message shows both the row text and the device found, for a failing run.
        assertTrue(second + " / " + first, first != null && second.contains(first.getString("deviceName")));
    }

    @Test
    public void aDeviceIsMovedToAnotherRoomFromItsDetailPage() {
        MainActivity main = loginDemo(PHONE);
        tap(allCard(main, "一路开关"));
        OneWaySwitchActivity control = follow(main, OneWaySwitchActivity.class);
        click(control, R.id.comm_control_detail_btn);
        CommDeviceDetailActivity detail = follow(control, CommDeviceDetailActivity.class);
        click(detail, R.id.switch_room_btn);
        SelectRoomActivity select = follow(detail, SelectRoomActivity.class);
        waitScreen(select, "[卧室]");
        clickText(select, "卧室");
        waitToast("添加成功");
        // The Am device is read here, so the test expects the 一路开关 card to be that device.
        assertEquals(roomId("卧室"), device(PHONE, "Am").getIntValue("roomId"));
    }
}
