/*
 * ButterKnife binder for TemperatureValveActivity. The constructor finds each annotated view by id
 * in the source view and assigns it to the activity's field. unbind nulls those fields, and a
 * binder can unbind only once.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.temperaturevalve;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class TemperatureValveActivity_ViewBinding implements Unbinder {
    private TemperatureValveActivity target;

    public TemperatureValveActivity_ViewBinding(TemperatureValveActivity target) {
        // Roots the lookups at the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TemperatureValveActivity_ViewBinding(TemperatureValveActivity target, View source) {
        this.target = target;

        // A required lookup fails if the id is absent or, in the typed calls, the view has another
        // class; the quoted field name labels that failure.
        target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_back_btn, "field 'mBackBtn'", ImageView.class);
        target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.scene_action_name_tv, "field 'mDeviceNameTv'", TextView.class);
        target.mOpenBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_open_btn, "field 'mOpenBtn'", RelativeLayout.class);
        target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_close_btn, "field 'mCloseBtn'", RelativeLayout.class);
        target.scene_smart_btn = Utils.findRequiredViewAsType(source, R.id.scene_smart_btn, "field 'scene_smart_btn'", RelativeLayout.class);
        target.scene_hand_btn = Utils.findRequiredViewAsType(source, R.id.scene_hand_btn, "field 'scene_hand_btn'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TemperatureValveActivity target = this.target;
        // A second call throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNotchFitView = null;
        target.mBackBtn = null;
        target.mDeviceNameTv = null;
        target.mOpenBtn = null;
        target.mCloseBtn = null;
        target.scene_smart_btn = null;
        target.scene_hand_btn = null;
    }
}
