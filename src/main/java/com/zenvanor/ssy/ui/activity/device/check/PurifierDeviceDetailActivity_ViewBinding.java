/*
 * Finds the detail activity's fourteen annotated views by id and assigns each one to the matching
 * field on the activity, checking its type where one is declared. No click handlers are attached
 * here, since the activity wires its own listeners in initialize. unbind releases all fourteen
 * fields and may run only once.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class PurifierDeviceDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards.
     */
    private PurifierDeviceDetailActivity target;

    public PurifierDeviceDetailActivity_ViewBinding(
            PurifierDeviceDetailActivity target) {
        // Searches the window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PurifierDeviceDetailActivity_ViewBinding(
            PurifierDeviceDetailActivity target, View source) {
        this.target = target;

        // Required lookups throw if an id is missing; the quoted text names the field in the
        // error. notch_fit_view and add_shortcut are bound as plain View, with no cast.
        target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
        target.comm_dev_detail_img = Utils.findRequiredViewAsType(source, R.id.comm_dev_detail_img, "field 'comm_dev_detail_img'", ImageView.class);
        target.switch_name_btn = Utils.findRequiredViewAsType(source, R.id.switch_name_btn, "field 'switch_name_btn'", LinearLayout.class);
        target.switch_name_text = Utils.findRequiredViewAsType(source, R.id.switch_name_text, "field 'switch_name_text'", TextView.class);
        target.switch_info_btn = Utils.findRequiredViewAsType(source, R.id.switch_info_btn, "field 'switch_info_btn'", LinearLayout.class);
        target.switch_zone_text = Utils.findRequiredViewAsType(source, R.id.switch_zone_text, "field 'switch_zone_text'", TextView.class);
        target.switch_tip_btn = Utils.findRequiredViewAsType(source, R.id.switch_tip_btn, "field 'switch_tip_btn'", LinearLayout.class);
        target.switch_unbind_btn = Utils.findRequiredViewAsType(source, R.id.switch_unbind_btn, "field 'switch_unbind_btn'", TextView.class);
        target.switch_record_btn = Utils.findRequiredViewAsType(source, R.id.switch_record_btn, "field 'switch_record_btn'", LinearLayout.class);
        target.add_shortcut = Utils.findRequiredView(source, R.id.add_shortcut, "field 'add_shortcut'");
        target.switch_room_btn = Utils.findRequiredViewAsType(source, R.id.switch_room_btn, "field 'switch_room_btn'", LinearLayout.class);
        target.ll_relative_scene = Utils.findRequiredViewAsType(source, R.id.ll_relative_scene, "field 'll_relative_scene'", LinearLayout.class);
        target.tv_device_id = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tv_device_id'", TextView.class);
        // The Switch type is checked here, so the layout must use a Switch for this id.
        target.switch_offline_warn = Utils.findRequiredViewAsType(source, R.id.switch_offline_warn, "field 'switch_offline_warn'", Switch.class);
    }

    @Override
    public void unbind() {
        PurifierDeviceDetailActivity target = this.target;
        // Guards against a second unbind; only the first call clears the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is reset, so the activity keeps no views after
        // unbind.
        target.notch_fit_view = null;
        target.comm_dev_detail_img = null;
        target.switch_name_btn = null;
        target.switch_name_text = null;
        target.switch_info_btn = null;
        target.switch_zone_text = null;
        target.switch_tip_btn = null;
        target.switch_unbind_btn = null;
        target.switch_record_btn = null;
        target.add_shortcut = null;
        target.switch_room_btn = null;
        target.ll_relative_scene = null;
        target.tv_device_id = null;
        target.switch_offline_warn = null;
    }
}
