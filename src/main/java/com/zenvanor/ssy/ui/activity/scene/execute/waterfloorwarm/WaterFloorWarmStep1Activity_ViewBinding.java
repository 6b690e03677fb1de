/*
 * Connects each view field of WaterFloorWarmStep1Activity to its view in the layout, and later
 * disconnects them. The constructors look up every id under a root view and store each typed view
 * in the matching activity field. unbind sets every one of those fields back to null and can run
 * only once, because it clears its own reference to the activity first. The activity must have set
 * its content view before binding, since the lookups search the view tree that already exists.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.waterfloorwarm;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zenvanor.ssy.R;

public class WaterFloorWarmStep1Activity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are bound. unbind sets it to null, and a repeated call is detected
     * by finding it null.
     */
    private WaterFloorWarmStep1Activity target;

    /**
     * Uses the window's decor view as the root, so lookups search the whole window content.
     */
    public WaterFloorWarmStep1Activity_ViewBinding(WaterFloorWarmStep1Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws an exception naming the field when an id is missing.
     * findRequiredViewAsType additionally checks that the view has the expected class before
     * assigning it.
     */
    public WaterFloorWarmStep1Activity_ViewBinding(WaterFloorWarmStep1Activity target, View source) {
        this.target = target;

        target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_back_btn, "field 'mBackBtn'", ImageView.class);
        target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.scene_action_name_tv, "field 'mDeviceNameTv'", TextView.class);
        target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_save_btn, "field 'mSaveBtn'", TextView.class);
        target.mOpenBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_open_btn, "field 'mOpenBtn'", RelativeLayout.class);
        target.mOpenCb = Utils.findRequiredViewAsType(source, R.id.scene_action_open_cb, "field 'mOpenCb'", CheckBox.class);
        target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_close_btn, "field 'mCloseBtn'", RelativeLayout.class);
        target.mCloseCb = Utils.findRequiredViewAsType(source, R.id.scene_action_close_cb, "field 'mCloseCb'", CheckBox.class);
        target.mDelaySwitch = Utils.findRequiredViewAsType(source, R.id.scene_action_delay_switch, "field 'mDelaySwitch'", Switch.class);
        target.mSettingBox = Utils.findRequiredViewAsType(source, R.id.open_settings_box, "field 'mSettingBox'", LinearLayout.class);
        target.mSettingWenduBtn = Utils.findRequiredViewAsType(source, R.id.open_settings_wendu_btn, "field 'mSettingWenduBtn'", LinearLayout.class);
        target.mSettingWenduVal = Utils.findRequiredViewAsType(source, R.id.open_settings_wendu_val, "field 'mSettingWenduVal'", TextView.class);
        target.mDelaySettingBox = Utils.findRequiredViewAsType(source, R.id.delay_settings_box, "field 'mDelaySettingBox'", RelativeLayout.class);
        target.mDelaySettingMinutePicker = Utils.findRequiredViewAsType(source, R.id.delay_settings_minute_picker, "field 'mDelaySettingMinutePicker'", WheelPicker.class);
        target.mDelaySettingSecondPicker = Utils.findRequiredViewAsType(source, R.id.delay_settings_second_picker, "field 'mDelaySettingSecondPicker'", WheelPicker.class);
    }


    @Override
    public void unbind() {
        WaterFloorWarmStep1Activity target = this.target;
        // A second call throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity no longer holds its views, and any later use of these
        // fields meets null.
        target.mNotchFitView  = null;
        target.mBackBtn  = null;
        target.mDeviceNameTv  = null;
        target.mSaveBtn  = null;
        target.mOpenBtn  = null;
        target.mOpenCb  = null;
        target.mCloseBtn  = null;
        target.mCloseCb  = null;
        target.mDelaySwitch  = null;
        target.mSettingBox  = null;
        target.mSettingWenduBtn  = null;
        target.mSettingWenduVal  = null;
        target.mDelaySettingBox  = null;
        target.mDelaySettingMinutePicker  = null;
        target.mDelaySettingSecondPicker  = null;
    }
}
