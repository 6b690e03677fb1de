/*
 * Wires the sixteen @BindView fields of CurtainActivity to views in its layout and nulls them in
 * unbind. Each field is filled by findRequiredView or findRequiredViewAsType. These fail, citing
 * the quoted field name, when an id is missing or a typed lookup finds a view of another class.
 * Binding has to run after the content view is set. After unbind the activity's fields are null,
 * so they must not be used.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.curtain;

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
import com.warkiz.widget.IndicatorSeekBar;

public class CurtainActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, where it is cleared first so a repeated unbind can be detected.
   */
  private CurtainActivity target;

  /**
   * Delegates with the activity's decor view, so the lookups search the whole window.
   */
  public CurtainActivity_ViewBinding(CurtainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is independent and searches below source, so their order does not matter.
   */
  public CurtainActivity_ViewBinding(CurtainActivity target, View source) {
    this.target = target;

    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.execute_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.execute_device_name, "field 'mDeviceName'", TextView.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.execute_save_btn, "field 'mSaveBtn'", TextView.class);
    target.mOpenBtn = Utils.findRequiredViewAsType(source, R.id.execute_open_btn, "field 'mOpenBtn'", RelativeLayout.class);
    target.mOpenCb = Utils.findRequiredViewAsType(source, R.id.execute_open_checkbox, "field 'mOpenCb'", CheckBox.class);
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.execute_close_btn, "field 'mCloseBtn'", RelativeLayout.class);
    target.mCloseCb = Utils.findRequiredViewAsType(source, R.id.execute_close_checkbox, "field 'mCloseCb'", CheckBox.class);
    target.mRangeBtn = Utils.findRequiredViewAsType(source, R.id.execute_range_btn, "field 'mRangeBtn'", RelativeLayout.class);
    target.mRangeCb = Utils.findRequiredViewAsType(source, R.id.execute_range_checkbox, "field 'mRangeCb'", CheckBox.class);
    target.mRangeSeekBarContainer = Utils.findRequiredViewAsType(source, R.id.execute_indicator_container, "field 'mRangeSeekBarContainer'", RelativeLayout.class);
    // The seek bar and the two wheel pickers come from widget libraries, so the layout must
    // declare those exact classes or the typed lookup fails.
    target.mSeekBarWithProgress = Utils.findRequiredViewAsType(source, R.id.execute_indicator_seekbar, "field 'mSeekBarWithProgress'", IndicatorSeekBar.class);
    target.mDelaySwitchBtn = Utils.findRequiredViewAsType(source, R.id.execute_delay_switch_btn, "field 'mDelaySwitchBtn'", Switch.class);
    target.mDelaySettingContainer = Utils.findRequiredViewAsType(source, R.id.delay_setting_container, "field 'mDelaySettingContainer'", RelativeLayout.class);
    target.mDelayMinutePicker = Utils.findRequiredViewAsType(source, R.id.delay_minute_picker, "field 'mDelayMinutePicker'", WheelPicker.class);
    target.mDelaySecondPicker = Utils.findRequiredViewAsType(source, R.id.delay_second_picker, "field 'mDelaySecondPicker'", WheelPicker.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the captured activity can still have its
    // views nulled.
    CurtainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the references to the views so they are no longer reachable through these
    // fields.
    target.mNotchFitView = null;
    target.mBackBtn = null;
    target.mDeviceName = null;
    target.mSaveBtn = null;
    target.mOpenBtn = null;
    target.mOpenCb = null;
    target.mCloseBtn = null;
    target.mCloseCb = null;
    target.mRangeBtn = null;
    target.mRangeCb = null;
    target.mRangeSeekBarContainer = null;
    target.mSeekBarWithProgress = null;
    target.mDelaySwitchBtn = null;
    target.mDelaySettingContainer = null;
    target.mDelayMinutePicker = null;
    target.mDelaySecondPicker = null;
  }
}
