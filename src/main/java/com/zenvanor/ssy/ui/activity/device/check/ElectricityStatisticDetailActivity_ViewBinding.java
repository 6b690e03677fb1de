/*
 * Butter Knife view binding for ElectricityStatisticDetailActivity: the constructor finds each
 * view under the source view, assigns the activity's fields and attaches debounced click listeners
 * that all call the one onViewClicked method. Clickable views are kept in private fields so unbind
 * can detach their listeners. unbind then clears the activity's fields and those listeners, and a
 * second unbind throws.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class ElectricityStatisticDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; unbind uses its null state to detect a repeated call.
     */
    private ElectricityStatisticDetailActivity target;

    /**
     * Each clickable view is held here only so unbind can remove its listener; five of them
     * (electric, name, room, shortcut and record buttons) have no field on the activity.
     */
    private View llProtectBtn4gView;
    private View tvDeviceIdView;
    private View switchProtectBtnView;
    private View switchUnbindBtnView;
    private View llGateStatusView;
    private View llRelativeSceneView;
    private View switchElectricBtnView;
    private View switchNameBtnView;
    private View switchRoomBtnView;
    private View addShortcutView;
    private View switchRecordBtnView;

    @UiThread
    public ElectricityStatisticDetailActivity_ViewBinding(ElectricityStatisticDetailActivity target) {
        // Searches the window's decor view, so the content layout must already be set, or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ElectricityStatisticDetailActivity_ViewBinding(final ElectricityStatisticDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description text appears in the exception thrown when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.ll_protect_btn_4g, "field 'll_protect_btn_4g' and method 'onViewClicked'");
        // castView throws if the found view is not a LinearLayout, which ties this binding to the
        // layout's view classes.
        target.ll_protect_btn_4g = Utils.castView(view, R.id.ll_protect_btn_4g, "field 'll_protect_btn_4g'", LinearLayout.class);
        llProtectBtn4gView = view;
        // Clicks are debounced: a second click arriving before the main thread runs the listener's
        // re-enable step is dropped, and this also covers clicks on the other debounced views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same method with the clicked view as p0, so
                // onViewClicked must tell the views apart by that view, e.g. by its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_device_id, "field 'tv_device_id' and method 'onViewClicked'");
        target.tv_device_id = Utils.castView(view, R.id.tv_device_id, "field 'tv_device_id'", TextView.class);
        tvDeviceIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are found and cast in one step; they get no listener and so no holder
        // field.
        target.switch_name_text = Utils.findRequiredViewAsType(source, R.id.switch_name_text, "field 'switch_name_text'", TextView.class);
        target.switch_zone_text = Utils.findRequiredViewAsType(source, R.id.switch_zone_text, "field 'switch_zone_text'", TextView.class);
        target.switch_protect_text = Utils.findRequiredViewAsType(source, R.id.switch_protect_text, "field 'switch_protect_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.switch_protect_btn, "field 'switch_protect_btn' and method 'onViewClicked'");
        target.switch_protect_btn = Utils.castView(view, R.id.switch_protect_btn, "field 'switch_protect_btn'", LinearLayout.class);
        switchProtectBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_unbind_btn, "field 'switch_unbind_btn' and method 'onViewClicked'");
        target.switch_unbind_btn = Utils.castView(view, R.id.switch_unbind_btn, "field 'switch_unbind_btn'", TextView.class);
        switchUnbindBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.switch_electric_text = Utils.findRequiredViewAsType(source, R.id.switch_electric_text, "field 'switch_electric_text'", TextView.class);
        target.comm_dev_detail_img = Utils.findRequiredViewAsType(source, R.id.comm_dev_detail_img, "field 'comm_dev_detail_img'", ImageView.class);
        target.switch_offline_warn = Utils.findRequiredViewAsType(source, R.id.switch_offline_warn, "field 'switch_offline_warn'", Switch.class);
        // Bound as a plain View with no cast, so any view class in the layout is accepted.
        target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
        target.tv_gate_status = Utils.findRequiredViewAsType(source, R.id.tv_gate_status, "field 'tv_gate_status'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_gate_status, "field 'll_gate_status' and method 'onViewClicked'");
        target.ll_gate_status = Utils.castView(view, R.id.ll_gate_status, "field 'll_gate_status'", LinearLayout.class);
        llGateStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_relative_scene, "field 'll_relative_scene' and method 'onViewClicked'");
        target.ll_relative_scene = Utils.castView(view, R.id.ll_relative_scene, "field 'll_relative_scene'", LinearLayout.class);
        llRelativeSceneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Click-only binding: the view is not stored on the activity, only in the holder field
        // used by unbind.
        view = Utils.findRequiredView(source, R.id.switch_electric_btn, "method 'onViewClicked'");
        switchElectricBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_name_btn, "method 'onViewClicked'");
        switchNameBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_room_btn, "method 'onViewClicked'");
        switchRoomBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_shortcut, "method 'onViewClicked'");
        addShortcutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_record_btn, "method 'onViewClicked'");
        switchRecordBtnView = view;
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
        ElectricityStatisticDetailActivity target = this.target;
        // A second call throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so a nested call during teardown is also
        // rejected.
        this.target = null;

        // After unbind, these activity fields are null, so code that runs later, such as delayed
        // callbacks, must check them before use.
        target.ll_protect_btn_4g = null;
        target.tv_device_id = null;
        target.switch_name_text = null;
        target.switch_zone_text = null;
        target.switch_protect_text = null;
        target.switch_protect_btn = null;
        target.switch_unbind_btn = null;
        target.switch_electric_text = null;
        target.comm_dev_detail_img = null;
        target.switch_offline_warn = null;
        target.notch_fit_view = null;
        target.tv_gate_status = null;
        target.ll_gate_status = null;
        target.ll_relative_scene = null;

        // Removing the listeners breaks the link from each view back to the activity through the
        // anonymous listener, then the holder is dropped.
        llProtectBtn4gView.setOnClickListener(null);
        llProtectBtn4gView = null;
        tvDeviceIdView.setOnClickListener(null);
        tvDeviceIdView = null;
        switchProtectBtnView.setOnClickListener(null);
        switchProtectBtnView = null;
        switchUnbindBtnView.setOnClickListener(null);
        switchUnbindBtnView = null;
        llGateStatusView.setOnClickListener(null);
        llGateStatusView = null;
        llRelativeSceneView.setOnClickListener(null);
        llRelativeSceneView = null;
        switchElectricBtnView.setOnClickListener(null);
        switchElectricBtnView = null;
        switchNameBtnView.setOnClickListener(null);
        switchNameBtnView = null;
        switchRoomBtnView.setOnClickListener(null);
        switchRoomBtnView = null;
        addShortcutView.setOnClickListener(null);
        addShortcutView = null;
        switchRecordBtnView.setOnClickListener(null);
        switchRecordBtnView = null;
    }
}
