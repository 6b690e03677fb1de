/*
 * Connects WaterDetectActivity's annotated fields to views in its layout and disconnects them on
 * unbind. The one-argument constructor searches the window's decor view; the other searches a
 * given root. Required-view lookups throw when an id is missing or has the wrong type. unbind
 * nulls each bound field and may run only once.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.waterdetect;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class WaterDetectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null means the bindings were already cleared.
   */
  private WaterDetectActivity target;

  public WaterDetectActivity_ViewBinding(WaterDetectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id must exist under source, or construction fails with the named field in the message.
   */
  public WaterDetectActivity_ViewBinding(WaterDetectActivity target, View source) {
    this.target = target;

    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.execute_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.execute_device_name, "field 'mDeviceName'", TextView.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.execute_save_btn, "field 'mSaveBtn'", TextView.class);
    target.mNormalBtn = Utils.findRequiredViewAsType(source, R.id.execute_normal_btn, "field 'mNormalBtn'", RelativeLayout.class);
    target.mNormalCb = Utils.findRequiredViewAsType(source, R.id.execute_normal_checkbox, "field 'mNormalCb'", CheckBox.class);
    target.mUncorkBtn = Utils.findRequiredViewAsType(source, R.id.execute_uncork_btn, "field 'mUncorkBtn'", RelativeLayout.class);
    target.mUncorkCb = Utils.findRequiredViewAsType(source, R.id.execute_uncork_checkbox, "field 'mUncorkCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    WaterDetectActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.mBackBtn = null;
    target.mDeviceName = null;
    target.mSaveBtn = null;
    target.mNormalBtn = null;
    target.mNormalCb = null;
    target.mUncorkBtn = null;
    target.mUncorkCb = null;
  }
}
