/*
 * Connects the five view fields of DinSwitchActivity to views from its layout and clears them
 * again. The one-argument constructor searches the activity window's decor view, the two-argument
 * one any given root. unbind nulls each field and works only once per binding.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.din;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class DinSwitchActivity_ViewBinding implements Unbinder {
  private DinSwitchActivity target;

  public DinSwitchActivity_ViewBinding(DinSwitchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DinSwitchActivity_ViewBinding(DinSwitchActivity target, View source) {
    this.target = target;

    // Looks up the view by id; the quoted field name is used in the error raised when the id is
    // not found.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    // The typed lookup also casts the found view to the given class.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.execute_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.execute_device_name, "field 'mDeviceName'", TextView.class);
    target.mOpenBtn = Utils.findRequiredViewAsType(source, R.id.execute_open_btn, "field 'mOpenBtn'", RelativeLayout.class);
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.execute_close_btn, "field 'mCloseBtn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DinSwitchActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so its click and text code must not run on
    // them later.
    target.mNotchFitView = null;
    target.mBackBtn = null;
    target.mDeviceName = null;
    target.mOpenBtn = null;
    target.mCloseBtn = null;
  }
}
