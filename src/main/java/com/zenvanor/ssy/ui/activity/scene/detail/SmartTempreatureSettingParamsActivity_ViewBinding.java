/*
 * Wires the editor's @BindView fields to views and clears them again. Each constructor looks up
 * every id in the source view, by default the window's decor view, and stores the view straight
 * into the activity's package-visible field. The ids and view types here must therefore agree with
 * both the layout and the field declarations. unbind drops the back reference and nulls each bound
 * field; a second call throws because target is already null.
 */
package com.zenvanor.ssy.ui.activity.scene.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class SmartTempreatureSettingParamsActivity_ViewBinding implements Unbinder {
    private SmartTempreatureSettingParamsActivity target;

    public SmartTempreatureSettingParamsActivity_ViewBinding(SmartTempreatureSettingParamsActivity target) {
        // Binding against the decor view needs the content view to be set first, otherwise the
        // required lookups fail with an exception.
        this(target, target.getWindow().getDecorView());
    }

    public SmartTempreatureSettingParamsActivity_ViewBinding(SmartTempreatureSettingParamsActivity target, View source) {
        this.target = target;

        target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
        // findRequiredViewAsType also checks the view's class, so changing a widget type in the
        // layout breaks this line unless the field changes too.
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.scene_time_back_btn, "field 'mBackBtn'", ImageView.class);
        target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.scene_time_save_btn, "field 'mSaveBtn'", TextView.class);
        target.mLostWetTimeBtn = Utils.findRequiredViewAsType(source, R.id.lost_wet_exit_time_btn, "field 'mLostWetTimeBtn'", RelativeLayout.class);
        target.mLostWetTimeText = Utils.findRequiredViewAsType(source, R.id.lost_wet_exit_time_text, "field 'mLostWetTimeText'", TextView.class);
        target.mTemperatureOffsetBtn = Utils.findRequiredViewAsType(source, R.id.temperature_offset_btn, "field 'mTemperatureOffsetBtn'", RelativeLayout.class);
        target.mTemperatureOffsetText = Utils.findRequiredViewAsType(source, R.id.temperature_offset_text, "field 'mTemperatureOffsetText'", TextView.class);
        target.tvHumLimit = Utils.findRequiredViewAsType(source, R.id.tv_hum_limit, "field 'tvHumLimit'", TextView.class);
    }

    @Override
    public void unbind() {
        SmartTempreatureSettingParamsActivity target = this.target;
        // Guards against unbinding twice; target is cleared before the fields, so only the first
        // call gets past this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNotchFitView = null;
        target.mBackBtn = null;
        target.mSaveBtn = null;
        target.mLostWetTimeBtn = null;
        target.mLostWetTimeText = null;
        target.mTemperatureOffsetBtn = null;
        target.mTemperatureOffsetText = null;
        target.tvHumLimit = null;
    }
}
