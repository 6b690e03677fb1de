/*
 * Walks from the Mine tab into the experience house and checks its panels. floorHeatingRoom logs
 * in, opens tab 2, taps the virtual-experience entry and picks the 地暖 room. Panel screens are
 * opened from the room with follow(), and returnResult passes a finished panel's result back to
 * the room, which then shows or hides its warm animation. The air-con panel is checked through its
 * labels and, for dry mode, through a private list in FallingView.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static com.zenvanor.ssy.MineDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.virtual.VirtualAirConditioningActivity;
import com.zenvanor.ssy.ui.activity.virtual.VirtualFloorWarmActivity;
import com.zenvanor.ssy.ui.activity.virtual.VirtualRoomActivity;
import com.zenvanor.ssy.ui.activity.virtual.VirtualTestActivity;
import com.zenvanor.ssy.ui.widgets.snow.FallingView;

import org.junit.Test;

/** L1 the virtual experience house: panels run on local state and their result shows in the room. */
public class VirtualTest extends CloudTest {
    private static final String PHONE = "13800000305";

    @Test
    public void floorHeatingSwitchedOffInItsPanelStopsTheRoomsAnimationAndTheAirConTakesAModeAndSpeedByTheirWords() {
        // The room opens on 客厅 with its warm animation visible, and the panel then switches that
        // state off.
        VirtualRoomActivity room = floorHeatingRoom();
        assertEquals("客厅", textOf(room, R.id.tv_cur_roomname));
        View warmth = room.findViewById(R.id.iv_warm_animation);
        assertEquals(View.VISIBLE, warmth.getVisibility());

        clickText(room, "地暖智控面板");
        VirtualFloorWarmActivity heating = follow(room, VirtualFloorWarmActivity.class);
        // One tap turns the floor switch to 已关闭. The room sees this only after the back button
        // finishes the panel and returnResult passes the result over; the animation then turns
        // GONE.
        click(heating, R.id.iv_floor_switch);
        assertEquals("已关闭", textOf(heating, R.id.tv_floor_switch));
        click(heating, R.id.comm_control_back_btn);
        returnResult(room, heating);
        assertEquals(View.GONE, warmth.getVisibility());

        clickText(room, "空调内机1");
        VirtualAirConditioningActivity air = follow(room, VirtualAirConditioningActivity.class);
        // Mode and speed are each picked by tapping beside their word in the list that opens: 制热,
        // then 高速.
        click(air, R.id.iv_cold);
        tapBeside("制热");
        click(air, R.id.iv_speed);
        tapBeside("高速");
        assertEquals("制热", textOf(air, R.id.tv_cold));
        assertEquals("高速", textOf(air, R.id.tv_speed));
        // Opening the history view of the virtual air-con leaves the electricity chart hidden.
        click(air, R.id.rl_history_view);
        assertFalse(air.findViewById(R.id.lc_electricity).isShown());
    }

    @Test
    public void aRoomTurnedWithThePhoneTakesThePanelsResult() {
        // The room is recreated first, as turning the phone would do, so the panel's result must
        // reach the rebuilt activity rather than the first one.
        VirtualRoomActivity room = recreate(floorHeatingRoom());

        clickText(room, "地暖智控面板");
        VirtualFloorWarmActivity heating = follow(room, VirtualFloorWarmActivity.class);
        click(heating, R.id.iv_floor_switch);
        click(heating, R.id.comm_control_back_btn);
        returnResult(room, heating);
        assertEquals(View.GONE, room.findViewById(R.id.iv_warm_animation).getVisibility());
    }

    @Test
    public void theAirConsDryModeShowsTenDropsHoweverOftenItsPanelIsRedrawn() throws Exception {
        VirtualRoomActivity room = floorHeatingRoom();
        clickText(room, "空调内机1");
        VirtualAirConditioningActivity air = follow(room, VirtualAirConditioningActivity.class);
        // In 除湿 mode the panel draws falling drops. The smart slider is tapped twice so the panel
        // redraws, and FallingView's private templates list must still hold exactly 10 entries.
        click(air, R.id.iv_cold);
        tapBeside("除湿");
        click(air, R.id.slider_smart);
        click(air, R.id.slider_smart);
        java.lang.reflect.Field drops = FallingView.class.getDeclaredField("templates");
        drops.setAccessible(true);
        assertEquals(10, ((java.util.List<?>) drops.get(air.findViewById(R.id.fl_view))).size());
    }

    /** The experience house's floor-heating room, reached from Mine. */
    private VirtualRoomActivity floorHeatingRoom() {
        MainActivity main = loginDemo(PHONE);
        // Two seconds of idle time let the Home tab finish loading before the tab at index 2 is
        // chosen.
        idle(2000);
        tab(main, 2);
        click(main, R.id.ll_virtual_experience);
        VirtualTestActivity house = follow(main, VirtualTestActivity.class);
        clickText(house, "地暖");
        return follow(house, VirtualRoomActivity.class);
    }
}
