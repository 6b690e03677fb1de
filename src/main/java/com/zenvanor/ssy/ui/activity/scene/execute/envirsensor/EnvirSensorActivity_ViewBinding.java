/*
 * Binds the activity's annotated view fields: the constructor looks up each view by resource id
 * under a root view, the window's decor view by default, and assigns it to the target. unbind
 * clears every field so the activity no longer holds the views.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.envirsensor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class EnvirSensorActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which marks the binding as cleared.
   */
  private EnvirSensorActivity target;

  public EnvirSensorActivity_ViewBinding(EnvirSensorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an error naming the field when the view is missing or has the wrong
   * type.
   */
  public EnvirSensorActivity_ViewBinding(EnvirSensorActivity target, View source) {
    this.target = target;

    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.execute_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.execute_device_name, "field 'mDeviceName'", TextView.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.execute_save_btn, "field 'mSaveBtn'", TextView.class);
    target.mTemperatureBtn = Utils.findRequiredViewAsType(source, R.id.execute_temperature_btn, "field 'mTemperatureBtn'", LinearLayout.class);
    target.mTemperatureVal = Utils.findRequiredViewAsType(source, R.id.execute_temperature_val, "field 'mTemperatureVal'", TextView.class);
    target.mHumidnessBtn = Utils.findRequiredViewAsType(source, R.id.execute_humidness_btn, "field 'mHumidnessBtn'", LinearLayout.class);
    target.mHumidnessVal = Utils.findRequiredViewAsType(source, R.id.execute_humidness_val, "field 'mHumidnessVal'", TextView.class);
    target.mPmBtn = Utils.findRequiredViewAsType(source, R.id.execute_pm_btn, "field 'mPmBtn'", LinearLayout.class);
    target.mPmVal = Utils.findRequiredViewAsType(source, R.id.execute_pm_val, "field 'mPmVal'", TextView.class);
  }

  @Override
  public void unbind() {
    EnvirSensorActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.mBackBtn = null;
    target.mDeviceName = null;
    target.mSaveBtn = null;
    target.mTemperatureBtn = null;
    target.mTemperatureVal = null;
    target.mHumidnessBtn = null;
    target.mHumidnessVal = null;
    target.mPmBtn = null;
    target.mPmVal = null;
  }
}
