/*
 * Binds the activity's view fields by looking up each id under a root view, and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as that root. The lookup
 * helpers fail when an id is missing or, for the typed lookups, when the view is of another class,
 * so the layout and the fields must match. unbind may be called once, and a second call throws.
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

public class AirConditionInnerDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept only until unbind, which sets it to null and uses that null to catch a repeated call.
     */
    private AirConditionInnerDetailActivity target;

    public AirConditionInnerDetailActivity_ViewBinding(AirConditionInnerDetailActivity target) {
        // Uses the whole window as the search root, so any id in the content view can be found.
        this(target, target.getWindow().getDecorView());
    }

    public AirConditionInnerDetailActivity_ViewBinding(AirConditionInnerDetailActivity target, View source) {
        this.target = target;

        // The three plain views are bound as View with no type check; each of the others is
        // checked against the class given as the last argument.
        target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
        target.comm_dev_detail_img = Utils.findRequiredViewAsType(source, R.id.comm_dev_detail_img, "field 'comm_dev_detail_img'", ImageView.class);
        target.switch_name_btn = Utils.findRequiredViewAsType(source, R.id.switch_name_btn, "field 'switch_name_btn'", LinearLayout.class);
        target.switch_name_text = Utils.findRequiredViewAsType(source, R.id.switch_name_text, "field 'switch_name_text'", TextView.class);
        target.switch_room_btn = Utils.findRequiredViewAsType(source, R.id.switch_room_btn, "field 'switch_room_btn'", LinearLayout.class);
        target.switch_zone_text = Utils.findRequiredViewAsType(source, R.id.switch_zone_text, "field 'switch_zone_text'", TextView.class);
        target.switch_record_btn = Utils.findRequiredViewAsType(source, R.id.switch_record_btn, "field 'switch_record_btn'", LinearLayout.class);
        target.ll_relative_scene = Utils.findRequiredViewAsType(source, R.id.ll_relative_scene, "field 'll_relative_scene'", LinearLayout.class);
        target.switch_sleep_btn = Utils.findRequiredViewAsType(source, R.id.switch_sleep_btn, "field 'switch_sleep_btn'", LinearLayout.class);
        target.ll_comfort_analysis = Utils.findRequiredViewAsType(source, R.id.ll_comfort_analysis, "field 'll_comfort_analysis'", LinearLayout.class);
        target.ll_fault = Utils.findRequiredViewAsType(source, R.id.ll_fault, "field 'll_fault'", LinearLayout.class);
        target.line_sleep = Utils.findRequiredView(source, R.id.line_sleep, "field 'line_sleep'");
        target.add_shortcut = Utils.findRequiredView(source, R.id.add_shortcut, "field 'add_shortcut'");
        target.line_shortcut = Utils.findRequiredView(source, R.id.line_shortcut, "field 'line_shortcut'");
        target.tv_device_id = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tv_device_id'", TextView.class);
        target.switch_offline_warn = Utils.findRequiredViewAsType(source, R.id.switch_offline_warn, "field 'switch_offline_warn'", Switch.class);
    }

    @Override
    public void unbind() {
        AirConditionInnerDetailActivity target = this.target;
        // Checked first so that a second unbind fails loudly instead of nulling fields on a target
        // that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Sets every bound field to null so the activity keeps no view references after unbinding.
        target.notch_fit_view = null;
        target.comm_dev_detail_img = null;
        target.switch_name_btn = null;
        target.switch_name_text = null;
        target.switch_room_btn = null;
        target.switch_zone_text = null;
        target.switch_record_btn = null;
        target.ll_relative_scene = null;
        target.switch_sleep_btn = null;
        target.ll_comfort_analysis = null;
        target.ll_fault = null;
        target.line_sleep = null;
        target.add_shortcut = null;
        target.line_shortcut = null;
        target.tv_device_id = null;
        target.switch_offline_warn = null;
    }
}
