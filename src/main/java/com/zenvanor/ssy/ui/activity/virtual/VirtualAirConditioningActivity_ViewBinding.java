/*
 * Connects the views of VirtualAirConditioningActivity's layout to its fields and routes clicks on
 * fifteen views to its onViewClicked method. The constructor looks up each view once, casts the
 * ones stored on the activity to their field types and wraps every click handler in a
 * DebouncingOnClickListener. unbind reverses this: it clears the fourteen view fields on the
 * activity, detaches every listener and forgets the activity. It may run only once per binding.
 */
package com.zenvanor.ssy.ui.activity.virtual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;
import com.zenvanor.ssy.ui.widgets.DeviceProgressBar;
import com.zenvanor.ssy.ui.widgets.snow.FallingView;

/**
 * Holds the activity until unbind and keeps each clickable view so that its listener can be
 * removed later.
 */
public class VirtualAirConditioningActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as a sign of a second call.
     */
    private VirtualAirConditioningActivity target;

    /**
     * Kept only so that unbind can detach the listener; several of these views have no field on
     * the activity.
     */
    private View commControlBackBtnView;
    private View commControlDetailBtnView;
    private View tvSleepView;
    private View ivColdView;
    private View ivSpeedView;
    private View ivEnergySaveView;
    private View ivFloorTpReduceView;
    private View ivFloorTpAddView;
    private View tvAirIndoorTemView;
    private View ivSwitchView;
    private View rlHistoryView;
    private View btElectricityMonthView;
    private View btElectricityYearView;
    private View ivElectricityTipView;
    /**
     * Looked up by a numeric resource id instead of an R.id name, but bound and cleared like the
     * other click views.
     */
    private View view2131298050;

    /**
     * Searches the activity's decor view, so the content view must already be set or the required
     * lookups fail.
     */
    @UiThread
    public VirtualAirConditioningActivity_ViewBinding(VirtualAirConditioningActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any view passed as source serves as the search root. Each required lookup throws when its id
     * is missing, and the quoted description names the field or method that needed the view, so
     * the error points to the binding.
     */
    @UiThread
    public VirtualAirConditioningActivity_ViewBinding(final VirtualAirConditioningActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "field 'commControlBackBtn' and method 'onViewClicked'");
        // castView checks the found view against the field type and fails with the same
        // description on a mismatch.
        target.commControlBackBtn = Utils.castView(view, R.id.comm_control_back_btn, "field 'commControlBackBtn'", ImageView.class);
        commControlBackBtnView = view;
        // Each click goes through the debouncing wrapper, which ignores further clicks on any
        // debounced view until a posted task re-enables them. It then forwards the clicked view so
        // that onViewClicked can tell the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comm_control_detail_btn, "field 'commControlDetailBtn' and method 'onViewClicked'");
        target.commControlDetailBtn = Utils.castView(view, R.id.comm_control_detail_btn, "field 'commControlDetailBtn'", ImageView.class);
        commControlDetailBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that are only stored and have no click handler use findRequiredViewAsType, which
        // combines the lookup with the type check.
        target.commControlTitle = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'commControlTitle'", TextView.class);
        target.deviceDetailLayout = Utils.findRequiredViewAsType(source, R.id.deviceDetailLayout, "field 'deviceDetailLayout'", DeviceDetailLayout.class);
        // curve_line needs no cast because its field is a plain View.
        target.curve_line = Utils.findRequiredView(source, R.id.curve_line, "field 'curve_line'");
        target.fl_view = Utils.findRequiredViewAsType(source, R.id.fl_view, "field 'fl_view'", FallingView.class);
        target.slider_smart = Utils.findRequiredViewAsType(source, R.id.slider_smart, "field 'slider_smart'", Switch.class);
        view = Utils.findRequiredView(source, R.id.tv_sleep, "field 'tv_sleep' and method 'onViewClicked'");
        target.tv_sleep = Utils.castView(view, R.id.tv_sleep, "field 'tv_sleep'", TextView.class);
        tvSleepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_sleep = Utils.findRequiredViewAsType(source, R.id.iv_sleep, "field 'iv_sleep'", ImageView.class);
        target.iv_top_scale = Utils.findRequiredViewAsType(source, R.id.iv_top_scale, "field 'iv_top_scale'", ImageView.class);
        target.deviceProgressBar = Utils.findRequiredViewAsType(source, R.id.deviceProgressBar, "field 'deviceProgressBar'", DeviceProgressBar.class);
        target.tvSplitCountdownTime = Utils.findRequiredViewAsType(source, R.id.tv_split_countdown_time, "field 'tvSplitCountdownTime'", TextView.class);
        target.tvSplitSpeed = Utils.findRequiredViewAsType(source, R.id.tv_split_speed, "field 'tvSplitSpeed'", TextView.class);
        target.tvSplitSleep = Utils.findRequiredViewAsType(source, R.id.tv_split_sleep, "field 'tvSplitSleep'", TextView.class);
        // From here on the views only receive clicks; they are kept in this binding's fields and
        // never stored on the activity.
        view = Utils.findRequiredView(source, R.id.iv_cold, "method 'onViewClicked'");
        ivColdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_speed, "method 'onViewClicked'");
        ivSpeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_energy_save, "method 'onViewClicked'");
        ivEnergySaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_floor_tp_reduce, "method 'onViewClicked'");
        ivFloorTpReduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_floor_tp_add, "method 'onViewClicked'");
        ivFloorTpAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_air_indoor_tem, "method 'onViewClicked'");
        tvAirIndoorTemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_switch, "method 'onViewClicked'");
        ivSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_history_view, "method 'onViewClicked'");
        rlHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_electricity_month, "method 'onViewClicked'");
        btElectricityMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_electricity_year, "method 'onViewClicked'");
        btElectricityYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_electricity_tip, "method 'onViewClicked'");
        ivElectricityTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This lookup uses the numeric id directly; the error text names only the method because
        // no field receives the view.
        view = Utils.findRequiredView(source, 2131298050, "method 'onViewClicked'");
        view2131298050 = view;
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
        // The target is read and cleared first, so a second call throws instead of clearing the
        // fields twice.
        VirtualAirConditioningActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to the bound views.
        target.commControlBackBtn = null;
        target.commControlDetailBtn = null;
        target.commControlTitle = null;
        target.deviceDetailLayout = null;
        target.curve_line = null;
        target.fl_view = null;
        target.slider_smart = null;
        target.tv_sleep = null;
        target.iv_sleep = null;
        target.iv_top_scale = null;
        target.deviceProgressBar = null;
        target.tvSplitCountdownTime = null;
        target.tvSplitSpeed = null;
        target.tvSplitSleep = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // wrapper's captured target; each view field is then cleared as well.
        commControlBackBtnView.setOnClickListener(null);
        commControlBackBtnView = null;
        commControlDetailBtnView.setOnClickListener(null);
        commControlDetailBtnView = null;
        tvSleepView.setOnClickListener(null);
        tvSleepView = null;
        ivColdView.setOnClickListener(null);
        ivColdView = null;
        ivSpeedView.setOnClickListener(null);
        ivSpeedView = null;
        ivEnergySaveView.setOnClickListener(null);
        ivEnergySaveView = null;
        ivFloorTpReduceView.setOnClickListener(null);
        ivFloorTpReduceView = null;
        ivFloorTpAddView.setOnClickListener(null);
        ivFloorTpAddView = null;
        tvAirIndoorTemView.setOnClickListener(null);
        tvAirIndoorTemView = null;
        ivSwitchView.setOnClickListener(null);
        ivSwitchView = null;
        rlHistoryView.setOnClickListener(null);
        rlHistoryView = null;
        btElectricityMonthView.setOnClickListener(null);
        btElectricityMonthView = null;
        btElectricityYearView.setOnClickListener(null);
        btElectricityYearView = null;
        ivElectricityTipView.setOnClickListener(null);
        ivElectricityTipView = null;
        view2131298050.setOnClickListener(null);
        view2131298050 = null;
    }
}
