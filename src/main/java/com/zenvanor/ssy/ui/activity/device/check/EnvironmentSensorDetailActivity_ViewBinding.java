/*
 * Connects the views of an environment-sensor detail screen to its activity: eight views are
 * stored in the activity's fields, and nine views have their clicks sent to the activity's single
 * onViewClicked method. The constructor looks up every view by id and attaches a listener to each
 * clickable one, keeping a reference so the listener can be removed later. unbind undoes all of
 * this and may run only once for each binding.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class EnvironmentSensorDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private EnvironmentSensorDetailActivity target;

    /**
     * The clicked views are kept here only so unbind can detach their listeners; several of them,
     * such as the back button, are never stored on the activity.
     */
    private View commControlDetailBtnView;
    private View tvDeviceIdView;
    private View commControlBackBtnView;
    private View switchNameBtnView;
    private View switchRoomBtnView;
    private View switchProtectBtnView;
    private View switchRecordBtnView;
    private View switchUnbindBtnView;
    private View addShortcutView;

    /**
     * Searches the window's decor view, so the activity's layout must already be set when this
     * runs, or the required-view lookups fail.
     */
    public EnvironmentSensorDetailActivity_ViewBinding(EnvironmentSensorDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source can be any view whose hierarchy holds all the listed ids; a missing id fails with
     * the quoted description in the error message.
     */
    public EnvironmentSensorDetailActivity_ViewBinding(final EnvironmentSensorDetailActivity target, View source) {
        this.target = target;

        View view;
        target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn' and method 'onViewClicked'");
        // castView checks the found view against ImageView, so a layout that uses another widget
        // type for this id fails here rather than later.
        target.comm_control_detail_btn = Utils.castView(view, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
        commControlDetailBtnView = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled on the main thread, so a quick double tap produces one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click goes to the same method, and the view passed in is the only thing
                // that tells the nine sources apart.
                target.onViewClicked(v);
            }
        });
        // The favorite button and the detail image are only stored; no click handling is attached
        // to them here.
        target.comm_control_favorite_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_favorite_btn, "field 'comm_control_favorite_btn'", ImageView.class);
        target.comm_dev_detail_img = Utils.findRequiredViewAsType(source, R.id.comm_dev_detail_img, "field 'comm_dev_detail_img'", ImageView.class);
        target.switch_name_text = Utils.findRequiredViewAsType(source, R.id.switch_name_text, "field 'switch_name_text'", TextView.class);
        target.switch_zone_text = Utils.findRequiredViewAsType(source, R.id.switch_zone_text, "field 'switch_zone_text'", TextView.class);
        // The device id text is both stored on the activity and clickable, so it gets a field and
        // a listener.
        view = Utils.findRequiredView(source, R.id.tv_device_id, "field 'tv_device_id' and method 'onViewClicked'");
        target.tv_device_id = Utils.castView(view, R.id.tv_device_id, "field 'tv_device_id'", TextView.class);
        tvDeviceIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The offline-warning switch is stored without any listener, so any reaction to its state
        // has to be set up elsewhere.
        target.switch_offline_warn = Utils.findRequiredViewAsType(source, R.id.switch_offline_warn, "field 'switch_offline_warn'", Switch.class);
        view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "method 'onViewClicked'");
        commControlBackBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_name_btn, "method 'onViewClicked'");
        switchNameBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_room_btn, "method 'onViewClicked'");
        switchRoomBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_protect_btn, "method 'onViewClicked'");
        switchProtectBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_record_btn, "method 'onViewClicked'");
        switchRecordBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_unbind_btn, "method 'onViewClicked'");
        switchUnbindBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_shortcut, "method 'onViewClicked'");
        addShortcutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied and then cleared before anything else, so a second call to unbind
        // throws instead of clearing the fields twice.
        EnvironmentSensorDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, activity code that reads these fields sees null, so it must not touch them
        // once unbind has run.
        target.comm_control_title = null;
        target.comm_control_detail_btn = null;
        target.comm_control_favorite_btn = null;
        target.comm_dev_detail_img = null;
        target.switch_name_text = null;
        target.switch_zone_text = null;
        target.tv_device_id = null;
        target.switch_offline_warn = null;

        // Removing each listener drops the view's reference to the anonymous class, which holds
        // the activity, so the view does not keep the activity in memory.
        commControlDetailBtnView.setOnClickListener(null);
        commControlDetailBtnView = null;
        tvDeviceIdView.setOnClickListener(null);
        tvDeviceIdView = null;
        commControlBackBtnView.setOnClickListener(null);
        commControlBackBtnView = null;
        switchNameBtnView.setOnClickListener(null);
        switchNameBtnView = null;
        switchRoomBtnView.setOnClickListener(null);
        switchRoomBtnView = null;
        switchProtectBtnView.setOnClickListener(null);
        switchProtectBtnView = null;
        switchRecordBtnView.setOnClickListener(null);
        switchRecordBtnView = null;
        switchUnbindBtnView.setOnClickListener(null);
        switchUnbindBtnView = null;
        addShortcutView.setOnClickListener(null);
        addShortcutView = null;
    }
}
