/*
 * Fills the activity's annotated view fields by looking up each layout id under a root view, and
 * nulls them again on unbind. Each lookup is required and typed, so a missing id or a view of the
 * wrong class fails during binding instead of later.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.air;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class AirStep0Activity_ViewBinding implements Unbinder {
    private AirStep0Activity target;

    public AirStep0Activity_ViewBinding(AirStep0Activity target) {
        // Uses the window's decor view as the root, so it works only after the activity's content
        // view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public AirStep0Activity_ViewBinding(AirStep0Activity target, View source) {
        this.target = target;

        target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_back_btn, "field 'mBackBtn'", ImageView.class);
        target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.scene_action_name_tv, "field 'mDeviceNameTv'", TextView.class);
        target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_next_btn, "field 'mNextBtn'", TextView.class);
        target.mCheckAllBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_all_btn, "field 'mCheckAllBtn'", RelativeLayout.class);
        target.mCheckAllCb = Utils.findRequiredViewAsType(source, R.id.scene_action_all_cb, "field 'mCheckAllCb'", CheckBox.class);
        target.mAirUnitList = Utils.findRequiredViewAsType(source, R.id.scene_action_subdevice_list, "field 'mAirUnitList'", ListView.class);
    }

    @Override
    public void unbind() {
        AirStep0Activity target = this.target;
        // Since target is cleared on the first call, a second unbind throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views once they are no longer
        // needed.
        target.mNotchFitView = null;
        target.mBackBtn = null;
        target.mDeviceNameTv = null;
        target.mNextBtn = null;
        target.mCheckAllBtn = null;
        target.mCheckAllCb = null;
        target.mAirUnitList = null;
    }
}
