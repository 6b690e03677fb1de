/*
 * Looks up each annotated view of FanCoilStep0Activity by id and assigns it to the matching field,
 * and unbind later sets those fields back to null. Utils.findRequiredView and
 * findRequiredViewAsType throw when an id is missing or the view has the wrong type, with the
 * quoted field name in the message.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.fancoil;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class FanCoilStep0Activity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which uses null here to detect a repeat call.
     */
    private FanCoilStep0Activity target;

    public FanCoilStep0Activity_ViewBinding(FanCoilStep0Activity target) {
        // Searches from the window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public FanCoilStep0Activity_ViewBinding(FanCoilStep0Activity target, View source) {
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
        FanCoilStep0Activity target = this.target;
        // A second unbind throws; target is cleared before the fields so that call sees null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNotchFitView = null;
        target.mBackBtn = null;
        target.mDeviceNameTv = null;
        target.mNextBtn = null;
        target.mCheckAllBtn = null;
        target.mCheckAllCb = null;
        target.mAirUnitList = null;
    }
}
