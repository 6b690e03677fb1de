/*
 * Connects the activity's annotated view fields to views looked up by id in a root view, and
 * attaches click handlers that forward to onViewClicked. The three clickable views are kept in
 * fields so that unbind can detach their listeners. unbind then clears every bound field on the
 * activity. It may run only once per binding.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;

public class LJKJingShuiActivity_ViewBinding implements Unbinder {
    private LJKJingShuiActivity target;

    private View viewDetailBtn;
    private View viewSwitch;
    private View viewBackBtn;

    /**
     * Uses the window's decor view as the root, so lookups cover the whole activity layout.
     */
    public LJKJingShuiActivity_ViewBinding(LJKJingShuiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LJKJingShuiActivity_ViewBinding(final LJKJingShuiActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing from the layout, so a layout change
        // surfaces here instead of as a later null field.
        target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn' and method 'onViewClicked'");
        target.comm_control_detail_btn = Utils.castView(view, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
        viewDetailBtn = view;
        // The debouncing listener drops a repeated click that arrives before the previous one has
        // been handled. This keeps a double tap from sending two commands.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.iv_floor_tp_reduce = Utils.findRequiredViewAsType(source, R.id.iv_floor_tp_reduce, "field 'iv_floor_tp_reduce'", ImageView.class);
        target.tv_fan_temperature = Utils.findRequiredViewAsType(source, R.id.tv_fan_temperature, "field 'tv_fan_temperature'", TextView.class);
        target.tv_fan_temperature_unit = Utils.findRequiredViewAsType(source, R.id.tv_fan_temperature_unit, "field 'tv_fan_temperature_unit'", TextView.class);
        target.iv_floor_tp_add = Utils.findRequiredViewAsType(source, R.id.iv_floor_tp_add, "field 'iv_floor_tp_add'", ImageView.class);
        target.tv_switch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tv_switch'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_switch, "field 'iv_switch' and method 'onViewClicked'");
        target.iv_switch = Utils.castView(view, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
        viewSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.device_detail_layout = Utils.findRequiredViewAsType(source, R.id.device_detail_layout, "field 'device_detail_layout'", DeviceDetailLayout.class);
        // The back button has no field and exists only for its click handler, so it is kept in
        // viewBackBtn for unbind.
        view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "method 'onViewClicked'");
        viewBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LJKJingShuiActivity target = this.target;
        // A second call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.comm_control_title = null;
        target.comm_control_detail_btn = null;
        target.iv_floor_tp_reduce = null;
        target.tv_fan_temperature = null;
        target.tv_fan_temperature_unit = null;
        target.iv_floor_tp_add = null;
        target.tv_switch = null;
        target.iv_switch = null;
        target.device_detail_layout = null;

        // Removing the listeners drops the inner classes' hold on the activity. Every view field
        // must be non-null at this point, which holds only after the constructor has completed.
        viewDetailBtn.setOnClickListener(null);
        viewDetailBtn = null;
        viewSwitch.setOnClickListener(null);
        viewSwitch = null;
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
    }
}
