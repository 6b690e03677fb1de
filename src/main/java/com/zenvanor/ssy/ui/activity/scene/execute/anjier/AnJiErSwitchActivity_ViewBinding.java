/*
 * Connects the five @BindView fields of AnJiErSwitchActivity to views looked up by id, and clears
 * them again in unbind. Lookups search the window's decor view, so binding must happen after the
 * content view is set.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.anjier;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class AnJiErSwitchActivity_ViewBinding implements Unbinder {
  private AnJiErSwitchActivity target;

  /**
   * Uses the activity's decor view as the search root, so the whole window hierarchy is searched.
   */
  public AnJiErSwitchActivity_ViewBinding(AnJiErSwitchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnJiErSwitchActivity_ViewBinding(AnJiErSwitchActivity target, View source) {
    this.target = target;

    // findRequiredView fails when the id is absent, and the quoted field name appears in that
    // error.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.execute_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.execute_device_name, "field 'mDeviceName'", TextView.class);
    target.mOpenBtn = Utils.findRequiredViewAsType(source, R.id.execute_open_btn, "field 'mOpenBtn'", RelativeLayout.class);
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.execute_close_btn, "field 'mCloseBtn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AnJiErSwitchActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.mBackBtn = null;
    target.mDeviceName = null;
    target.mOpenBtn = null;
    target.mCloseBtn = null;
  }
}
