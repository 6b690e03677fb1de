/*
 * Butter Knife binding for TwoSwitchStep1Activity: the constructor finds each bound view by id
 * under the source view and assigns it to the activity's field, and unbind clears those fields.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.way2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zenvanor.ssy.R;

public class TwoSwitchStep1Activity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as spent.
     */
    private TwoSwitchStep1Activity target;

    public TwoSwitchStep1Activity_ViewBinding(TwoSwitchStep1Activity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup's description string names the field, so a missing or mistyped view fails with
     * an error that says which field.
     */
    public TwoSwitchStep1Activity_ViewBinding(TwoSwitchStep1Activity target, View source) {
        this.target = target;

        // Fetched as a plain View with no cast, since the field's type is View.
        target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
        // The AsType lookups also cast to the widget class; a view of another type fails with the
        // field's name.
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.scene_exec_back_btn, "field 'mBackBtn'", ImageView.class);
        target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.scene_exec_name, "field 'mDeviceNameTv'", TextView.class);
        target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.scene_exec_save_btn, "field 'mSaveBtn'", TextView.class);
        target.mOpenBtn = Utils.findRequiredViewAsType(source, R.id.scene_exec_open_btn, "field 'mOpenBtn'", RelativeLayout.class);
        target.mOpenCb = Utils.findRequiredViewAsType(source, R.id.scene_exec_open_checkbox, "field 'mOpenCb'", CheckBox.class);
        target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.scene_exec_close_btn, "field 'mCloseBtn'", RelativeLayout.class);
        target.mCloseCb = Utils.findRequiredViewAsType(source, R.id.scene_exec_close_checkbox, "field 'mCloseCb'", CheckBox.class);
        // The delay switch, container and pickers are bound the same way as the other views.
        target.mDelaySwitchBtn = Utils.findRequiredViewAsType(source, R.id.scene_exec_delay_switch, "field 'mDelaySwitchBtn'", Switch.class);
        target.mDelayContainer = Utils.findRequiredViewAsType(source, R.id.delay_setting_container, "field 'mDelayContainer'", RelativeLayout.class);
        target.mDelayMinutePicker = Utils.findRequiredViewAsType(source, R.id.delay_minute_picker, "field 'mDelayMinutePicker'", WheelPicker.class);
        target.mDelaySecondPicker = Utils.findRequiredViewAsType(source, R.id.delay_second_picker, "field 'mDelaySecondPicker'", WheelPicker.class);
    }

    @Override
    public void unbind() {
        TwoSwitchStep1Activity target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes the binding single-use before the fields are nulled.
        this.target = null;

        target.mNotchFitView = null;
        target.mBackBtn = null;
        target.mDeviceNameTv = null;
        target.mSaveBtn = null;
        target.mOpenBtn = null;
        target.mOpenCb = null;
        target.mCloseBtn = null;
        target.mCloseCb = null;
        target.mDelaySwitchBtn = null;
        target.mDelayContainer = null;
        target.mDelayMinutePicker = null;
        target.mDelaySecondPicker = null;
    }
}
