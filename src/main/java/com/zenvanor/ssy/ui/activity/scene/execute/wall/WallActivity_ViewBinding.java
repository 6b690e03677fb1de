/*
 * Connects WallActivity's annotated fields to views in its layout and later disconnects them. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches the
 * given root. Each lookup uses Butterknife's required-view helpers, which throw if an id is
 * missing or has the wrong type, naming the field in the message. unbind drops the target and
 * nulls every bound field, and it may run only once.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.wall;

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

public class WallActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private WallActivity target;

  public WallActivity_ViewBinding(WallActivity target) {
    // Uses the activity's whole window as the search root, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public WallActivity_ViewBinding(WallActivity target, View source) {
    this.target = target;

    // findRequiredView needs no cast because mNotchFitView is a plain View; the other fields use
    // the typed variant with their exact class.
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
    WallActivity target = this.target;
    // A second unbind call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected once the activity is done with them, and any
    // later use of a field through the activity sees null.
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
