/*
 * Binds each @BindView field of WaterHeatingActivity to its view by resource id and clears them
 * all again on unbind, following Butter Knife's Unbinder contract. The constructor fills the
 * fields, and unbind may be called once to release them. The two lists of fields mirror each
 * other, so a field added to the activity must appear in both.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.heater;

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

public class WaterHeatingActivity_ViewBinding implements Unbinder {
  private WaterHeatingActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs, or the lookups below find nothing.
   */
  public WaterHeatingActivity_ViewBinding(WaterHeatingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the id is absent under source, and the
   * typed lookups also throw if the view found is not of the stated class.
   */
  public WaterHeatingActivity_ViewBinding(WaterHeatingActivity target, View source) {
    this.target = target;

    // This lookup is untyped because the field is declared as a plain View.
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
    target.mSettingMoshiBtn = Utils.findRequiredViewAsType(source, R.id.open_settings_moshi_btn, "field 'mSettingMoshiBtn'", LinearLayout.class);
    target.mSettingMoshiVal = Utils.findRequiredViewAsType(source, R.id.open_settings_moshi_val, "field 'mSettingMoshiVal'", TextView.class);
    target.mSettingWenduBtn = Utils.findRequiredViewAsType(source, R.id.open_settings_wendu_btn, "field 'mSettingWenduBtn'", LinearLayout.class);
    target.mSettingWenduVal = Utils.findRequiredViewAsType(source, R.id.open_settings_wendu_val, "field 'mSettingWenduVal'", TextView.class);
    target.mSettingFengsuBtn = Utils.findRequiredViewAsType(source, R.id.open_settings_fengsu_btn, "field 'mSettingFengsuBtn'", LinearLayout.class);
    target.mSettingFengsuVal = Utils.findRequiredViewAsType(source, R.id.open_settings_fengsu_val, "field 'mSettingFengsuVal'", TextView.class);
    target.mDelaySettingBox = Utils.findRequiredViewAsType(source, R.id.delay_settings_box, "field 'mDelaySettingBox'", RelativeLayout.class);
    target.mDelaySettingMinutePicker = Utils.findRequiredViewAsType(source, R.id.delay_settings_minute_picker, "field 'mDelaySettingMinutePicker'", WheelPicker.class);
    target.mDelaySettingSecondPicker = Utils.findRequiredViewAsType(source, R.id.delay_settings_second_picker, "field 'mDelaySettingSecondPicker'", WheelPicker.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing, so a second unbind call hits
    // the null check and throws instead of running again.
    WaterHeatingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected while the activity object lives on; any use
    // of these fields after this point throws NullPointerException.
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
