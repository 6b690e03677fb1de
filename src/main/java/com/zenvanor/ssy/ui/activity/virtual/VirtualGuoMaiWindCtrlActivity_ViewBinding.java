/*
 * Binds the views of a VirtualGuoMaiWindCtrlActivity screen to the activity's fields and sends
 * clicks from fourteen of them to the activity's single onViewClicked method, using ButterKnife's
 * Utils lookups. The two-argument constructor finds each view under a root view and casts it to
 * the type of its field. For each clickable view it also stores the view in a private field and
 * attaches a DebouncingOnClickListener. unbind undoes this: it nulls every activity field the
 * constructor assigned, then removes each listener and drops the stored view. unbind may run only
 * once; a second call throws IllegalStateException.
 */
package com.zenvanor.ssy.ui.activity.virtual;

import android.view.View;
import android.widget.Button;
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
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;
import com.zenvanor.ssy.ui.widgets.DeviceProgressBar;
import com.zenvanor.ssy.ui.widgets.QQView;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * Holds the activity and the clickable views between construction and unbind, so it is the only
 * place that can later remove those listeners.
 */
public class VirtualGuoMaiWindCtrlActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind, so a null value means the bindings are already gone and
     * another unbind call must fail.
     */
    private VirtualGuoMaiWindCtrlActivity target;

    /**
     * Each view7f… field keeps one clickable view so unbind can detach its listener. The view
     * under rl_temperature_tip has no activity field, so this is the only reference to it.
     */
    private View view7f0900b5;
    private View view7f0900b8;
    private View view7f090516;
    private View view7f0902ca;
    private View view7f09024f;
    private View view7f090389;
    private View view7f090388;
    private View view7f09038b;
    private View view7f0906b9;
    private View view7f0902ee;
    private View view7f090661;
    private View view7f090660;
    private View view7f090662;
    private View view7f0907bb;

    /**
     * Uses the window's decor view as the search root, so every lookup covers the whole window.
     * The activity must already have its content view set, or the required lookups below throw.
     */
    public VirtualGuoMaiWindCtrlActivity_ViewBinding(VirtualGuoMaiWindCtrlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required, so one id missing from the layout throws
     * IllegalStateException with the quoted description and stops the binding partway. Views of
     * the wrong type fail the same way in the cast.
     */
    public VirtualGuoMaiWindCtrlActivity_ViewBinding(final VirtualGuoMaiWindCtrlActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is looked up once, cast into the activity field, kept
        // in a view7f… field, and then given its listener.
        View view;
        // The description string is used only in the error message, naming both the field and the
        // handler that expected this id.
        view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "field 'commControlBackBtn' and method 'onViewClicked'");
        target.commControlBackBtn = Utils.castView(view, R.id.comm_control_back_btn, "field 'commControlBackBtn'", ImageView.class);
        view7f0900b5 = view;
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled, so a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same method with the clicked view, so onViewClicked can
                // only tell the fourteen sources apart from v.
                target.onViewClicked(v);
            }
        });
        // Views that take no clicks are found and cast in one call and are not stored in this
        // class, so unbind only nulls their activity fields.
        target.commControlTitle = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'commControlTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.comm_control_detail_btn, "field 'commControlDetailBtn' and method 'onViewClicked'");
        target.commControlDetailBtn = Utils.castView(view, R.id.comm_control_detail_btn, "field 'commControlDetailBtn'", ImageView.class);
        view7f0900b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This temperature label is a TextView but still gets a click listener, so tapping the
        // text itself reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_air_indoor_tem, "field 'tvAirIndoorTem' and method 'onViewClicked'");
        target.tvAirIndoorTem = Utils.castView(view, R.id.tv_air_indoor_tem, "field 'tvAirIndoorTem'", TextView.class);
        view7f0906b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPmValue = Utils.findRequiredViewAsType(source, R.id.tv_pm_value, "field 'tvPmValue'", TextView.class);
        target.tvPmState = Utils.findRequiredViewAsType(source, R.id.tv_pm_state, "field 'tvPmState'", TextView.class);
        target.tvPpm = Utils.findRequiredViewAsType(source, R.id.tv_ppm, "field 'tvPpm'", TextView.class);
        target.tvPpmCo2 = Utils.findRequiredViewAsType(source, R.id.tv_ppm_co2, "field 'tvPpmCo2'", TextView.class);
        target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
        target.tvTempState = Utils.findRequiredViewAsType(source, R.id.tv_temp_state, "field 'tvTempState'", TextView.class);
        target.tvHumit = Utils.findRequiredViewAsType(source, R.id.tv_humit, "field 'tvHumit'", TextView.class);
        target.tvHumState = Utils.findRequiredViewAsType(source, R.id.tv_hum_state, "field 'tvHumState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_open, "field 'ivOpen' and method 'onViewClicked'");
        target.ivOpen = Utils.castView(view, R.id.iv_open, "field 'ivOpen'", ImageView.class);
        view7f0902ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
        // tv_alert is typed as the marquee library's MarqueeView. If the layout holds a plain
        // TextView under this id, the cast throws.
        target.tv_alert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tv_alert'", MarqueeView.class);
        // The close icon for the alert strip is clickable. The strip's container ll_alert is bound
        // without a listener.
        view = Utils.findRequiredView(source, R.id.iv_close_alert, "field 'iv_close_alert' and method 'onViewClicked'");
        target.iv_close_alert = Utils.castView(view, R.id.iv_close_alert, "field 'iv_close_alert'", ImageView.class);
        view7f09024f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_alert = Utils.findRequiredViewAsType(source, R.id.ll_alert, "field 'll_alert'", LinearLayout.class);
        // Despite the InDialog suffix, these mode icons and labels are looked up under the same
        // root as every other view, so they must exist in this layout.
        target.ivModeHandInDialog = Utils.findRequiredViewAsType(source, R.id.iv_mode_hand, "field 'ivModeHandInDialog'", ImageView.class);
        target.ivModeSleepInDialog = Utils.findRequiredViewAsType(source, R.id.iv_mode_sleep, "field 'ivModeSleepInDialog'", ImageView.class);
        target.ivModeAutoInDialog = Utils.findRequiredViewAsType(source, R.id.iv_mode_auto, "field 'ivModeAutoInDialog'", ImageView.class);
        target.tvModeHandInDialog = Utils.findRequiredViewAsType(source, R.id.tv_mode_hand, "field 'tvModeHandInDialog'", TextView.class);
        target.tvModeSleepInDialog = Utils.findRequiredViewAsType(source, R.id.tv_mode_sleep, "field 'tvModeSleepInDialog'", TextView.class);
        target.tvModeAutoInDialog = Utils.findRequiredViewAsType(source, R.id.tv_mode_auto, "field 'tvModeAutoInDialog'", TextView.class);
        // Both progress bars and the detail layout are app-specific widget types. The cast checks
        // the exact class bound to each id.
        target.windDeviceProgressBar = Utils.findRequiredViewAsType(source, R.id.windDeviceProgressBar, "field 'windDeviceProgressBar'", DeviceProgressBar.class);
        target.heatDeviceProgressBar = Utils.findRequiredViewAsType(source, R.id.heatDeviceProgressBar, "field 'heatDeviceProgressBar'", DeviceProgressBar.class);
        target.deviceDetailLayout = Utils.findRequiredViewAsType(source, R.id.deviceDetailLayout, "field 'deviceDetailLayout'", DeviceDetailLayout.class);
        target.tv_cur_wind = Utils.findRequiredViewAsType(source, R.id.tv_cur_wind, "field 'tv_cur_wind'", TextView.class);
        target.tv_cur_heat = Utils.findRequiredViewAsType(source, R.id.tv_cur_heat, "field 'tv_cur_heat'", TextView.class);
        // Heat, smart and child-lock toggles are bound as Switch fields with no listener here, so
        // any change handling must be attached elsewhere.
        target.sliderHeat = Utils.findRequiredViewAsType(source, R.id.slider_heat, "field 'sliderHeat'", Switch.class);
        target.sliderSmart = Utils.findRequiredViewAsType(source, R.id.slider_smart, "field 'sliderSmart'", Switch.class);
        target.sliderChildClock = Utils.findRequiredViewAsType(source, R.id.slider_child_clock, "field 'sliderChildClock'", Switch.class);
        target.tv_device_state = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tv_device_state'", TextView.class);
        target.qqView = Utils.findRequiredViewAsType(source, R.id.qqView, "field 'qqView'", QQView.class);
        target.rl_smart_air = Utils.findRequiredViewAsType(source, R.id.rl_smart_air, "field 'rl_smart_air'", RelativeLayout.class);
        target.llPmContainer = Utils.findRequiredViewAsType(source, R.id.ll_pm_container, "field 'llPmContainer'", LinearLayout.class);
        target.tvSmartMode = Utils.findRequiredViewAsType(source, R.id.tv_smart_mode, "field 'tvSmartMode'", TextView.class);
        target.ivSmartMode = Utils.findRequiredViewAsType(source, R.id.iv_smart_mode, "field 'ivSmartMode'", ImageView.class);
        // The hand, sleep and auto mode rows each get their own listener and view7f… field. Their
        // matching icons and labels above stay passive.
        view = Utils.findRequiredView(source, R.id.ll_mode_hand, "field 'llModeHand' and method 'onViewClicked'");
        target.llModeHand = Utils.castView(view, R.id.ll_mode_hand, "field 'llModeHand'", LinearLayout.class);
        view7f090389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mode_sleep, "field 'llModeSleep' and method 'onViewClicked'");
        target.llModeSleep = Utils.castView(view, R.id.ll_mode_sleep, "field 'llModeSleep'", LinearLayout.class);
        view7f09038b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mode_auto, "field 'llModeAuto' and method 'onViewClicked'");
        target.llModeAuto = Utils.castView(view, R.id.ll_mode_auto, "field 'llModeAuto'", LinearLayout.class);
        view7f090388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHeat = Utils.findRequiredViewAsType(source, R.id.tv_heat, "field 'tvHeat'", TextView.class);
        target.ivHeat = Utils.findRequiredViewAsType(source, R.id.iv_heat, "field 'ivHeat'", ImageView.class);
        target.tvChildLock = Utils.findRequiredViewAsType(source, R.id.tv_child_lock, "field 'tvChildLock'", TextView.class);
        target.ivChildLock = Utils.findRequiredViewAsType(source, R.id.iv_child_lock, "field 'ivChildLock'", ImageView.class);
        target.tvShebei = Utils.findRequiredViewAsType(source, R.id.tv_shebei_, "field 'tvShebei'", TextView.class);
        // Cast to ImageButton, unlike the other clickable icons, which are ImageView. Changing the
        // layout element type would break this cast.
        view = Utils.findRequiredView(source, R.id.iv_temperature_tip, "field 'ivTemperatureTip' and method 'onViewClicked'");
        target.ivTemperatureTip = Utils.castView(view, R.id.iv_temperature_tip, "field 'ivTemperatureTip'", ImageButton.class);
        view7f0902ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The date label under the chart is clickable and goes through the same onViewClicked path
        // as the buttons.
        view = Utils.findRequiredView(source, R.id.tv_pm_date, "field 'tvPmDate' and method 'onViewClicked'");
        target.tvPmDate = Utils.castView(view, R.id.tv_pm_date, "field 'tvPmDate'", TextView.class);
        view7f0907bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The day, week and month buttons share the one handler. The order in which they are bound
        // here does not affect which view a click reports.
        view = Utils.findRequiredView(source, R.id.tb_time_day, "field 'tbTimeDay' and method 'onViewClicked'");
        target.tbTimeDay = Utils.castView(view, R.id.tb_time_day, "field 'tbTimeDay'", Button.class);
        view7f090660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_time_week, "field 'tbTimeWeek' and method 'onViewClicked'");
        target.tbTimeWeek = Utils.castView(view, R.id.tb_time_week, "field 'tbTimeWeek'", Button.class);
        view7f090662 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_time_month, "field 'tbTimeMonth' and method 'onViewClicked'");
        target.tbTimeMonth = Utils.castView(view, R.id.tb_time_month, "field 'tbTimeMonth'", Button.class);
        view7f090661 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // lcPm is a LineChart from the MPAndroidChart library, bound only as a field with no
        // listener.
        target.lcPm = Utils.findRequiredViewAsType(source, R.id.lc_pm, "field 'lcPm'", LineChart.class);
        target.tvPmContent = Utils.findRequiredViewAsType(source, R.id.tv_pm_content, "field 'tvPmContent'", TextView.class);
        target.llPmView = Utils.findRequiredViewAsType(source, R.id.ll_pm_view, "field 'llPmView'", LinearLayout.class);
        // curve_line is kept as a plain View, so no cast is made and any view type under this id
        // is accepted.
        target.curve_line = Utils.findRequiredView(source, R.id.curve_line, "field 'curve_line'");
        // The description names only the method because this view has no activity field. It is
        // reachable only through view7f090516, which unbind clears at the end.
        view = Utils.findRequiredView(source, R.id.rl_temperature_tip, "method 'onViewClicked'");
        view7f090516 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        VirtualGuoMaiWindCtrlActivity target = this.target;
        // A second unbind, or an unbind after a failed one, finds target null and throws instead
        // of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before any field is nulled, so the guard above already fails for a
        // repeat call even while this call is still running.
        this.target = null;

        // Nulling each field drops the activity's hold on the views. Code that runs after unbind
        // and reads these fields gets null, not a detached view.
        target.commControlBackBtn = null;
        target.commControlTitle = null;
        target.commControlDetailBtn = null;
        target.tvAirIndoorTem = null;
        target.tvPmValue = null;
        target.tvPmState = null;
        target.tvPpm = null;
        target.tvPpmCo2 = null;
        target.tvTemp = null;
        target.tvTempState = null;
        target.tvHumit = null;
        target.tvHumState = null;
        target.ivOpen = null;
        target.tvOpen = null;
        target.tv_alert = null;
        target.iv_close_alert = null;
        target.ll_alert = null;
        target.ivModeHandInDialog = null;
        target.ivModeSleepInDialog = null;
        target.ivModeAutoInDialog = null;
        target.tvModeHandInDialog = null;
        target.tvModeSleepInDialog = null;
        target.tvModeAutoInDialog = null;
        target.windDeviceProgressBar = null;
        target.heatDeviceProgressBar = null;
        target.deviceDetailLayout = null;
        target.tv_cur_wind = null;
        target.tv_cur_heat = null;
        target.sliderHeat = null;
        target.sliderSmart = null;
        target.sliderChildClock = null;
        target.tv_device_state = null;
        target.qqView = null;
        target.rl_smart_air = null;
        target.llPmContainer = null;
        target.tvSmartMode = null;
        target.ivSmartMode = null;
        target.llModeHand = null;
        target.llModeSleep = null;
        target.llModeAuto = null;
        target.tvHeat = null;
        target.ivHeat = null;
        target.tvChildLock = null;
        target.ivChildLock = null;
        target.tvShebei = null;
        target.ivTemperatureTip = null;
        target.tvPmDate = null;
        target.tbTimeDay = null;
        target.tbTimeWeek = null;
        target.tbTimeMonth = null;
        target.lcPm = null;
        target.tvPmContent = null;
        target.llPmView = null;
        target.curve_line = null;

        // Each anonymous listener captured the final target parameter, so removing the listeners
        // drops their references to the activity as well as the stored views.
        view7f0900b5.setOnClickListener(null);
        view7f0900b5 = null;
        view7f0900b8.setOnClickListener(null);
        view7f0900b8 = null;
        view7f0906b9.setOnClickListener(null);
        view7f0906b9 = null;
        view7f0902ca.setOnClickListener(null);
        view7f0902ca = null;
        view7f09024f.setOnClickListener(null);
        view7f09024f = null;
        view7f090389.setOnClickListener(null);
        view7f090389 = null;
        view7f09038b.setOnClickListener(null);
        view7f09038b = null;
        view7f090388.setOnClickListener(null);
        view7f090388 = null;
        view7f0902ee.setOnClickListener(null);
        view7f0902ee = null;
        view7f0907bb.setOnClickListener(null);
        view7f0907bb = null;
        view7f090660.setOnClickListener(null);
        view7f090660 = null;
        view7f090662.setOnClickListener(null);
        view7f090662 = null;
        view7f090661.setOnClickListener(null);
        view7f090661 = null;
        // The view under rl_temperature_tip is released last. It had no activity field to null
        // above, so this is its only cleanup.
        view7f090516.setOnClickListener(null);
        view7f090516 = null;
    }
}
