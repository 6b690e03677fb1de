/*
 * Butter Knife binding for ThreeSwitchStep0Activity: assigns each bound view, found by id under
 * the source view, to the activity's fields, and nulls them in unbind.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.way3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class ThreeSwitchStep0Activity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a second unbind fail.
     */
    private ThreeSwitchStep0Activity target;

    public ThreeSwitchStep0Activity_ViewBinding(ThreeSwitchStep0Activity target) {
        // Searches from the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ThreeSwitchStep0Activity_ViewBinding(ThreeSwitchStep0Activity target, View source) {
        this.target = target;

        // A missing id fails with an error naming the field.
        target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.scene_exec_back_btn, "field 'mBackBtn'", ImageView.class);
        target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.scene_exec_name, "field 'mDeviceNameTv'", TextView.class);
        target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.scene_exec_next_btn, "field 'mNextBtn'", TextView.class);
        target.mCheckAllBtn = Utils.findRequiredViewAsType(source, R.id.scene_exec_all_btn, "field 'mCheckAllBtn'", RelativeLayout.class);
        target.mCheckAllCb = Utils.findRequiredViewAsType(source, R.id.scene_exec_all_checkbox, "field 'mCheckAllCb'", CheckBox.class);
        // Cast to ListView; a view of another type fails with the field's name.
        target.mUnitList = Utils.findRequiredViewAsType(source, R.id.scene_exec_unit_list, "field 'mUnitList'", ListView.class);
    }

    @Override
    public void unbind() {
        ThreeSwitchStep0Activity target = this.target;
        // Guards against clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNotchFitView = null;
        target.mBackBtn = null;
        target.mDeviceNameTv = null;
        target.mNextBtn = null;
        target.mCheckAllBtn = null;
        target.mCheckAllCb = null;
        target.mUnitList = null;
    }
}
