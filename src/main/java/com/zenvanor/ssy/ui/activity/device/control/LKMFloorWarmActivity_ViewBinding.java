/*
 * Looks up the views of LKMFloorWarmActivity's layout and assigns them to its fields. Clicks on
 * sixteen of them go through debouncing listeners to the activity's onViewClicked. Each clickable
 * view is also kept in a private field here so unbind can detach its listener. Three of them,
 * iv_close_alert, rl_temperature_tip and rl_user_tip, have no activity field and are bound only
 * for their clicks. unbind nulls the activity fields, detaches every listener and works only once.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.sunfusheng.marqueeview.MarqueeView;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;
import com.zenvanor.ssy.ui.widgets.DeviceProgressBar;
import com.zenvanor.ssy.ui.widgets.bottombar.AnimationBottomBar;

public class LKMFloorWarmActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here means the bindings are already gone.
     */
    private LKMFloorWarmActivity target;

    /**
     * Each of these sixteen fields holds one clickable view, kept only so unbind can remove its
     * listener.
     */
    private View commControlBackBtnView;
    private View commControlDetailBtnView;
    private View llSmartModeView;
    private View tvRoomTemperatureView;
    private View tvSmartModeView;
    private View tvTemperatureDateView;
    private View ivFloorTpAddView;
    private View ivFloorTpReduceView;
    private View ivFloorSwitchView;
    private View tvElectricityDateView;
    private View ivTemperatureTipView;
    private View ivElectricityTipView;
    private View rlHistoryView;
    /**
     * These three views are bound for clicks alone; the activity has no field for them.
     */
    private View ivCloseAlertView;
    private View rlTemperatureTipView;
    private View rlUserTipView;

    @UiThread
    public LKMFloorWarmActivity_ViewBinding(LKMFloorWarmActivity target) {
        // The decor view holds the whole content layout, so every id below is searched there.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LKMFloorWarmActivity_ViewBinding(final LKMFloorWarmActivity target, View source) {
        this.target = target;

        // Reused for each clickable id: found once, cast into the activity field, stored for
        // unbind, then given its listener.
        View view;
        // The description names both the field and the method, and becomes the message of the
        // exception findRequiredView throws when the id is absent.
        view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "field 'comm_control_back_btn' and method 'onViewClicked'");
        target.comm_control_back_btn = Utils.castView(view, R.id.comm_control_back_btn, "field 'comm_control_back_btn'", ImageView.class);
        commControlBackBtnView = view;
        // DebouncingOnClickListener drops clicks that come in right after one it has passed on, so
        // a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls the same onViewClicked, which has to tell them apart
                // by the view it receives.
                target.onViewClicked(p0);
            }
        });
        // Views without clicks are only looked up and checked against their field type.
        target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn' and method 'onViewClicked'");
        target.comm_control_detail_btn = Utils.castView(view, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
        commControlDetailBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Custom widgets are type-checked the same way, so the layout must declare exactly these
        // classes for these ids.
        target.device_progressbar = Utils.findRequiredViewAsType(source, R.id.device_progressbar, "field 'device_progressbar'", DeviceProgressBar.class);
        target.device_detail_layout = Utils.findRequiredViewAsType(source, R.id.device_detail_layout, "field 'device_detail_layout'", DeviceDetailLayout.class);
        // A layout, not just a button, is clickable here; the activity receives ll_smart_mode
        // itself as the clicked view.
        view = Utils.findRequiredView(source, R.id.ll_smart_mode, "field 'll_smart_mode' and method 'onViewClicked'");
        target.ll_smart_mode = Utils.castView(view, R.id.ll_smart_mode, "field 'll_smart_mode'", LinearLayout.class);
        llSmartModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // No listener is set on slider_smart here; any reaction to its state lives in the
        // activity.
        target.slider_smart = Utils.findRequiredViewAsType(source, R.id.slider_smart, "field 'slider_smart'", Switch.class);
        // The room temperature text is clickable as well as displayed.
        view = Utils.findRequiredView(source, R.id.tv_room_temperature, "field 'tv_room_temperature' and method 'onViewClicked'");
        target.tv_room_temperature = Utils.castView(view, R.id.tv_room_temperature, "field 'tv_room_temperature'", TextView.class);
        tvRoomTemperatureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_smart_mode = Utils.findRequiredViewAsType(source, R.id.iv_smart_mode, "field 'iv_smart_mode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_smart_mode, "field 'tv_smart_mode' and method 'onViewClicked'");
        target.tv_smart_mode = Utils.castView(view, R.id.tv_smart_mode, "field 'tv_smart_mode'", TextView.class);
        tvSmartModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Temperature chart; only the date label next to it takes clicks.
        target.lc_temperature = Utils.findRequiredViewAsType(source, R.id.lc_temperature, "field 'lc_temperature'", LineChart.class);
        target.tv_temperature_content = Utils.findRequiredViewAsType(source, R.id.tv_temperature_content, "field 'tv_temperature_content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_temperature_date, "field 'tv_temperature_date' and method 'onViewClicked'");
        target.tv_temperature_date = Utils.castView(view, R.id.tv_temperature_date, "field 'tv_temperature_date'", TextView.class);
        tvTemperatureDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_floor_temperature_center = Utils.findRequiredViewAsType(source, R.id.tv_floor_temperature_center, "field 'tv_floor_temperature_center'", TextView.class);
        // The add and reduce buttons both report to onViewClicked, which separates them by view
        // id.
        view = Utils.findRequiredView(source, R.id.iv_floor_tp_add, "field 'iv_floor_tp_add' and method 'onViewClicked'");
        target.iv_floor_tp_add = Utils.castView(view, R.id.iv_floor_tp_add, "field 'iv_floor_tp_add'", ImageView.class);
        ivFloorTpAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_floor_tp_reduce, "field 'iv_floor_tp_reduce' and method 'onViewClicked'");
        target.iv_floor_tp_reduce = Utils.castView(view, R.id.iv_floor_tp_reduce, "field 'iv_floor_tp_reduce'", ImageView.class);
        ivFloorTpReduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The switch image takes the click, while tv_floor_switch beside it is only displayed.
        view = Utils.findRequiredView(source, R.id.iv_floor_switch, "field 'iv_floor_switch' and method 'onViewClicked'");
        target.iv_floor_switch = Utils.castView(view, R.id.iv_floor_switch, "field 'iv_floor_switch'", ImageView.class);
        ivFloorSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_floor_switch = Utils.findRequiredViewAsType(source, R.id.tv_floor_switch, "field 'tv_floor_switch'", TextView.class);
        // curve_line is kept as a plain View, so only its presence is checked, not its type.
        target.curve_line = Utils.findRequiredView(source, R.id.curve_line, "field 'curve_line'");
        target.ll_alert = Utils.findRequiredViewAsType(source, R.id.ll_alert, "field 'll_alert'", LinearLayout.class);
        // The field named tv_alert holds a MarqueeView, not a TextView.
        target.tv_alert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tv_alert'", MarqueeView.class);
        target.ll_floor_mode_min = Utils.findRequiredViewAsType(source, R.id.ll_floor_mode_min, "field 'll_floor_mode_min'", LinearLayout.class);
        target.tv_floor_save = Utils.findRequiredViewAsType(source, R.id.tv_floor_save, "field 'tv_floor_save'", TextView.class);
        target.rl_smart_mode = Utils.findRequiredViewAsType(source, R.id.rl_smart_mode, "field 'rl_smart_mode'", RelativeLayout.class);
        target.iv_top_scale = Utils.findRequiredViewAsType(source, R.id.iv_top_scale, "field 'iv_top_scale'", ImageView.class);
        target.ll_electric_view = Utils.findRequiredViewAsType(source, R.id.ll_electric_view, "field 'll_electric_view'", LinearLayout.class);
        // Electricity date label, clickable like the temperature date label above.
        view = Utils.findRequiredView(source, R.id.tv_electricity_date, "field 'tv_electricity_date' and method 'onViewClicked'");
        target.tv_electricity_date = Utils.castView(view, R.id.tv_electricity_date, "field 'tv_electricity_date'", TextView.class);
        tvElectricityDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lc_electricity = Utils.findRequiredViewAsType(source, R.id.lc_electricity, "field 'lc_electricity'", LineChart.class);
        target.tv_electric_content = Utils.findRequiredViewAsType(source, R.id.tv_electric_content, "field 'tv_electric_content'", TextView.class);
        target.ll_temperature_view = Utils.findRequiredViewAsType(source, R.id.ll_temperature_view, "field 'll_temperature_view'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_temperature_tip, "field 'iv_temperature_tip' and method 'onViewClicked'");
        // Both tip buttons are ImageButtons, so the layout must declare that class for these ids.
        target.iv_temperature_tip = Utils.castView(view, R.id.iv_temperature_tip, "field 'iv_temperature_tip'", ImageButton.class);
        ivTemperatureTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_electricity_tip, "field 'iv_electricity_tip' and method 'onViewClicked'");
        target.iv_electricity_tip = Utils.castView(view, R.id.iv_electricity_tip, "field 'iv_electricity_tip'", ImageButton.class);
        ivElectricityTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These text and icon views are only displayed and get no listener.
        target.tv_current_model = Utils.findRequiredViewAsType(source, R.id.tv_current_model, "field 'tv_current_model'", TextView.class);
        target.tv_next_model = Utils.findRequiredViewAsType(source, R.id.tv_next_model, "field 'tv_next_model'", TextView.class);
        target.tv_most_like_temperature = Utils.findRequiredViewAsType(source, R.id.tv_most_like_temperature, "field 'tv_most_like_temperature'", TextView.class);
        target.tv_most_like_times = Utils.findRequiredViewAsType(source, R.id.tv_most_like_times, "field 'tv_most_like_times'", TextView.class);
        target.tv_sum_time = Utils.findRequiredViewAsType(source, R.id.tv_sum_time, "field 'tv_sum_time'", TextView.class);
        target.iv_temperature_tip_icon = Utils.findRequiredViewAsType(source, R.id.iv_temperature_tip_icon, "field 'iv_temperature_tip_icon'", ImageView.class);
        target.iv_electric_tip_icon = Utils.findRequiredViewAsType(source, R.id.iv_electric_tip_icon, "field 'iv_electric_tip_icon'", ImageView.class);
        target.iv_most_like_temp = Utils.findRequiredViewAsType(source, R.id.iv_most_like_temp, "field 'iv_most_like_temp'", ImageView.class);
        target.iv_run_time = Utils.findRequiredViewAsType(source, R.id.iv_run_time, "field 'iv_run_time'", ImageView.class);
        // AnimationBottomBar widgets are bound without listeners; the activity sets up any
        // interaction they have.
        target.animator_electric_button = Utils.findRequiredViewAsType(source, R.id.animator_electric_button, "field 'animator_electric_button'", AnimationBottomBar.class);
        target.animator_temperature_button = Utils.findRequiredViewAsType(source, R.id.animator_temperature_button, "field 'animator_temperature_button'", AnimationBottomBar.class);
        target.iv_user_tips = Utils.findRequiredViewAsType(source, R.id.iv_user_tips, "field 'iv_user_tips'", ImageView.class);
        // The history area is a RelativeLayout whose whole surface takes the click.
        view = Utils.findRequiredView(source, R.id.rl_history_view, "field 'rl_history_view' and method 'onViewClicked'");
        target.rl_history_view = Utils.castView(view, R.id.rl_history_view, "field 'rl_history_view'", RelativeLayout.class);
        rlHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The description names only the method, since no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.iv_close_alert, "method 'onViewClicked'");
        ivCloseAlertView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same click-only binding as iv_close_alert.
        view = Utils.findRequiredView(source, R.id.rl_temperature_tip, "method 'onViewClicked'");
        rlTemperatureTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last click-only view; it also shares the single onViewClicked handler.
        view = Utils.findRequiredView(source, R.id.rl_user_tip, "method 'onViewClicked'");
        rlUserTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LKMFloorWarmActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field listed in the constructor drops the activity's references to its
        // views.
        target.comm_control_back_btn = null;
        target.comm_control_title = null;
        target.comm_control_detail_btn = null;
        target.device_progressbar = null;
        target.device_detail_layout = null;
        target.ll_smart_mode = null;
        target.slider_smart = null;
        target.tv_room_temperature = null;
        target.iv_smart_mode = null;
        target.tv_smart_mode = null;
        target.lc_temperature = null;
        target.tv_temperature_content = null;
        target.tv_temperature_date = null;
        target.tv_floor_temperature_center = null;
        target.iv_floor_tp_add = null;
        target.iv_floor_tp_reduce = null;
        target.iv_floor_switch = null;
        target.tv_floor_switch = null;
        target.curve_line = null;
        target.ll_alert = null;
        target.tv_alert = null;
        target.ll_floor_mode_min = null;
        target.tv_floor_save = null;
        target.rl_smart_mode = null;
        target.iv_top_scale = null;
        target.ll_electric_view = null;
        target.tv_electricity_date = null;
        target.lc_electricity = null;
        target.tv_electric_content = null;
        target.ll_temperature_view = null;
        target.iv_temperature_tip = null;
        target.iv_electricity_tip = null;
        target.tv_current_model = null;
        target.tv_next_model = null;
        target.tv_most_like_temperature = null;
        target.tv_most_like_times = null;
        target.tv_sum_time = null;
        target.iv_temperature_tip_icon = null;
        target.iv_electric_tip_icon = null;
        target.iv_most_like_temp = null;
        target.iv_run_time = null;
        target.animator_electric_button = null;
        target.animator_temperature_button = null;
        target.iv_user_tips = null;
        target.rl_history_view = null;

        // Listeners are detached before the references go. Otherwise a later click would still
        // call onViewClicked on an activity whose fields are now null.
        commControlBackBtnView.setOnClickListener(null);
        commControlBackBtnView = null;
        commControlDetailBtnView.setOnClickListener(null);
        commControlDetailBtnView = null;
        llSmartModeView.setOnClickListener(null);
        llSmartModeView = null;
        tvRoomTemperatureView.setOnClickListener(null);
        tvRoomTemperatureView = null;
        tvSmartModeView.setOnClickListener(null);
        tvSmartModeView = null;
        tvTemperatureDateView.setOnClickListener(null);
        tvTemperatureDateView = null;
        ivFloorTpAddView.setOnClickListener(null);
        ivFloorTpAddView = null;
        ivFloorTpReduceView.setOnClickListener(null);
        ivFloorTpReduceView = null;
        ivFloorSwitchView.setOnClickListener(null);
        ivFloorSwitchView = null;
        tvElectricityDateView.setOnClickListener(null);
        tvElectricityDateView = null;
        ivTemperatureTipView.setOnClickListener(null);
        ivTemperatureTipView = null;
        ivElectricityTipView.setOnClickListener(null);
        ivElectricityTipView = null;
        rlHistoryView.setOnClickListener(null);
        rlHistoryView = null;
        ivCloseAlertView.setOnClickListener(null);
        ivCloseAlertView = null;
        rlTemperatureTipView.setOnClickListener(null);
        rlTemperatureTipView = null;
        // Last of the sixteen stored views; every one set in the constructor is detached and
        // cleared here.
        rlUserTipView.setOnClickListener(null);
        rlUserTipView = null;
    }
}
