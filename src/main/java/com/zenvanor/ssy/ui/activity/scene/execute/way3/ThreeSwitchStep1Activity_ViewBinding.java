/*
 * Butter Knife binding that assigns twelve views of the switch activity by resource id and clears
 * them again on unbind. The constructor does the lookups, so the fields are usable only after
 * binding. unbind must run exactly once, because a second call finds the target already cleared
 * and throws.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.way3;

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

public class ThreeSwitchStep1Activity_ViewBinding implements Unbinder {
  private ThreeSwitchStep1Activity target;

  /**
   * For an activity, views are looked up from the window's decor view, and the work is delegated
   * to the two-argument constructor.
   */
  public ThreeSwitchStep1Activity_ViewBinding(ThreeSwitchStep1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThreeSwitchStep1Activity_ViewBinding(ThreeSwitchStep1Activity target, View source) {
    this.target = target;

    // findRequiredView fails when the layout has no view with this id, so a layout change that
    // drops an id surfaces at binding time.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    // findRequiredViewAsType also checks the view's class; a mismatch between layout and field
    // type fails here.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.scene_exec_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.scene_exec_name, "field 'mDeviceNameTv'", TextView.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.scene_exec_save_btn, "field 'mSaveBtn'", TextView.class);
    target.mOpenBtn = Utils.findRequiredViewAsType(source, R.id.scene_exec_open_btn, "field 'mOpenBtn'", RelativeLayout.class);
    target.mOpenCb = Utils.findRequiredViewAsType(source, R.id.scene_exec_open_checkbox, "field 'mOpenCb'", CheckBox.class);
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.scene_exec_close_btn, "field 'mCloseBtn'", RelativeLayout.class);
    target.mCloseCb = Utils.findRequiredViewAsType(source, R.id.scene_exec_close_checkbox, "field 'mCloseCb'", CheckBox.class);
    target.mDelaySwitchBtn = Utils.findRequiredViewAsType(source, R.id.scene_exec_delay_switch, "field 'mDelaySwitchBtn'", Switch.class);
    target.mDelayContainer = Utils.findRequiredViewAsType(source, R.id.delay_setting_container, "field 'mDelayContainer'", RelativeLayout.class);
    target.mDelayMinutePicker = Utils.findRequiredViewAsType(source, R.id.delay_minute_picker, "field 'mDelayMinutePicker'", WheelPicker.class);
    target.mDelaySecondPicker = Utils.findRequiredViewAsType(source, R.id.delay_second_picker, "field 'mDelaySecondPicker'", WheelPicker.class);
  }

  @Override
  public void unbind() {
    ThreeSwitchStep1Activity target = this.target;
    // Clearing target first marks the binding as released, which is what makes a repeated unbind
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.mNotchFitView = null;
    target.mBackBtn = null;
    target.mDeviceNameTv = null;
    target.mSaveBtn = null;
    target.mOpenBtn = null;
    target.mOpenCb = null;
    target.mCloseBtn = null;
    target.mCloseCb = null;
    target.mDelaySwitchBtn = null;
    target.mDelayContainer = null;
    target.mDelayMinutePicker = null;
    target.mDelaySecondPicker = null;
  }
}
