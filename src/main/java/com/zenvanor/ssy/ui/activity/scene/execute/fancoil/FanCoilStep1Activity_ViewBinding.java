/*
 * Looks up every annotated view of FanCoilStep1Activity by id, casting each to the field's
 * declared type, and unbind later sets those fields back to null. The two constructors differ only
 * in the root view searched. The Utils lookups throw when an id is absent or the view has the
 * wrong type, naming the quoted field in the message.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.fancoil;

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

/**
 * Each assignment here mirrors one annotated field of the activity with the same id and type; a
 * field added there needs its lookup here and its reset in unbind.
 */
public class FanCoilStep1Activity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, which uses null to detect a second call.
     */
    private FanCoilStep1Activity target;

    public FanCoilStep1Activity_ViewBinding(FanCoilStep1Activity target) {
        // Searches from the window's decor view, so the activity's content layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public FanCoilStep1Activity_ViewBinding(FanCoilStep1Activity target, View source) {
        // All lookups run in this constructor, so when it returns every field has been assigned,
        // or an exception has been thrown.
        this.target = target;

        target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_back_btn, "field 'mBackBtn'", ImageView.class);
        target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.scene_action_name_tv, "field 'mDeviceNameTv'", TextView.class);
        target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_save_btn, "field 'mSaveBtn'", TextView.class);
        target.mOpenBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_open_btn, "field 'mOpenBtn'", RelativeLayout.class);
        target.mOpenCb = Utils.findRequiredViewAsType(source, R.id.scene_action_open_cb, "field 'mOpenCb'", CheckBox.class);
        target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_close_btn, "field 'mCloseBtn'", RelativeLayout.class);
        target.mCloseCb = Utils.findRequiredViewAsType(source, R.id.scene_action_close_cb, "field 'mCloseCb'", CheckBox.class);
        // Cast to android.widget.Switch, the same type the activity's field declares.
        target.mDelaySwitch = Utils.findRequiredViewAsType(source, R.id.scene_action_delay_switch, "field 'mDelaySwitch'", Switch.class);
        target.mSettingBox = Utils.findRequiredViewAsType(source, R.id.open_settings_box, "field 'mSettingBox'", LinearLayout.class);
        target.mSettingMoshiBtn = Utils.findRequiredViewAsType(source, R.id.open_settings_moshi_btn, "field 'mSettingMoshiBtn'", LinearLayout.class);
        target.mSettingMoshiVal = Utils.findRequiredViewAsType(source, R.id.open_settings_moshi_val, "field 'mSettingMoshiVal'", TextView.class);
        target.mSettingWenduBtn = Utils.findRequiredViewAsType(source, R.id.open_settings_wendu_btn, "field 'mSettingWenduBtn'", LinearLayout.class);
        target.mSettingWenduVal = Utils.findRequiredViewAsType(source, R.id.open_settings_wendu_val, "field 'mSettingWenduVal'", TextView.class);
        target.mSettingFengsuBtn = Utils.findRequiredViewAsType(source, R.id.open_settings_fengsu_btn, "field 'mSettingFengsuBtn'", LinearLayout.class);
        target.mSettingFengsuVal = Utils.findRequiredViewAsType(source, R.id.open_settings_fengsu_val, "field 'mSettingFengsuVal'", TextView.class);
        target.mDelaySettingBox = Utils.findRequiredViewAsType(source, R.id.delay_settings_box, "field 'mDelaySettingBox'", RelativeLayout.class);
        // Both delay pickers are WheelPicker views from the picker library rather than platform
        // widgets.
        target.mDelaySettingMinutePicker = Utils.findRequiredViewAsType(source, R.id.delay_settings_minute_picker, "field 'mDelaySettingMinutePicker'", WheelPicker.class);
        target.mDelaySettingSecondPicker = Utils.findRequiredViewAsType(source, R.id.delay_settings_second_picker, "field 'mDelaySettingSecondPicker'", WheelPicker.class);
    }

    @Override
    public void unbind() {
        FanCoilStep1Activity target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call sees null and stops at the check above.
        this.target = null;

        // Nulling each field drops the activity's references to the views that were bound.
        target.mNotchFitView = null;
        target.mBackBtn = null;
        target.mDeviceNameTv = null;
        target.mSaveBtn = null;
        target.mOpenBtn = null;
        target.mOpenCb = null;
        target.mCloseBtn = null;
        target.mCloseCb = null;
        target.mDelaySwitch = null;
        target.mSettingBox = null;
        target.mSettingMoshiBtn = null;
        target.mSettingMoshiVal = null;
        target.mSettingWenduBtn = null;
        target.mSettingWenduVal = null;
        target.mSettingFengsuBtn = null;
        target.mSettingFengsuVal = null;
        target.mDelaySettingBox = null;
        target.mDelaySettingMinutePicker = null;
        target.mDelaySettingSecondPicker = null;
    }
}
