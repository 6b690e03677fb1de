/*
 * Links every view field of OneSwitchActivity to its view in the layout by resource id, and clears
 * those links again. One constructor searches the activity's whole window, and the other searches
 * a given root view. unbind works once and sets all twelve fields back to null.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.way1;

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

public class OneSwitchActivity_ViewBinding implements Unbinder {
  private OneSwitchActivity target;

  /**
   * Uses the window's decor view as the root, so each id is looked up across the whole activity
   * layout.
   */
  public OneSwitchActivity_ViewBinding(OneSwitchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * ButterKnife's findRequiredView calls throw if an id is missing from source, and the AsType
   * forms also check the view's class. The quoted field name appears in that error message.
   */
  public OneSwitchActivity_ViewBinding(OneSwitchActivity target, View source) {
    this.target = target;

    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.execute_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.execute_device_name, "field 'mDeviceName'", TextView.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.execute_save_btn, "field 'mSaveBtn'", TextView.class);
    target.mOpenBtn = Utils.findRequiredViewAsType(source, R.id.execute_open_btn, "field 'mOpenBtn'", RelativeLayout.class);
    target.mOpenCb = Utils.findRequiredViewAsType(source, R.id.execute_open_checkbox, "field 'mOpenCb'", CheckBox.class);
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.execute_close_btn, "field 'mCloseBtn'", RelativeLayout.class);
    target.mCloseCb = Utils.findRequiredViewAsType(source, R.id.execute_close_checkbox, "field 'mCloseCb'", CheckBox.class);
    target.mDelaySwitchBtn = Utils.findRequiredViewAsType(source, R.id.execute_delay_switch_btn, "field 'mDelaySwitchBtn'", Switch.class);
    target.mDelaySettingContainer = Utils.findRequiredViewAsType(source, R.id.delay_setting_container, "field 'mDelaySettingContainer'", RelativeLayout.class);
    target.mDelayMinutePicker = Utils.findRequiredViewAsType(source, R.id.delay_minute_picker, "field 'mDelayMinutePicker'", WheelPicker.class);
    target.mDelaySecondPicker = Utils.findRequiredViewAsType(source, R.id.delay_second_picker, "field 'mDelaySecondPicker'", WheelPicker.class);
  }

  @Override
  public void unbind() {
    OneSwitchActivity target = this.target;
    // target is set to null on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.mNotchFitView = null;
    target.mBackBtn = null;
    target.mDeviceName = null;
    target.mSaveBtn = null;
    target.mOpenBtn = null;
    target.mOpenCb = null;
    target.mCloseBtn = null;
    target.mCloseCb = null;
    target.mDelaySwitchBtn = null;
    target.mDelaySettingContainer = null;
    target.mDelayMinutePicker = null;
    target.mDelaySecondPicker = null;
  }
}
