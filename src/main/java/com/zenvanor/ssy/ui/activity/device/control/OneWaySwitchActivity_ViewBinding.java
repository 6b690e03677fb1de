/*
 * Finds the eight views that OneWaySwitchActivity declares, checks each one's type and stores it
 * in the matching activity field, and unbind clears those fields once. No click listeners are set
 * here, because the activity attaches its own in initialize, so unbind has none to remove.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class OneWaySwitchActivity_ViewBinding implements Unbinder {
  private OneWaySwitchActivity target;

  /**
   * The decor view covers the whole window, so the layout must already be set before binding.
   */
  public OneWaySwitchActivity_ViewBinding(OneWaySwitchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or wrongly typed view throws here, with the field name in the message.
   */
  public OneWaySwitchActivity_ViewBinding(OneWaySwitchActivity target, View source) {
    this.target = target;

    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    target.comm_control_back_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_back_btn, "field 'comm_control_back_btn'", ImageView.class);
    target.comm_control_detail_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    target.oneway_switch_btn = Utils.findRequiredViewAsType(source, R.id.oneway_switch_btn, "field 'oneway_switch_btn'", ImageView.class);
    target.oneway_switch_status_light = Utils.findRequiredViewAsType(source, R.id.oneway_switch_status_light, "field 'oneway_switch_status_light'", ImageView.class);
    target.oneway_switch_status = Utils.findRequiredViewAsType(source, R.id.oneway_switch_status, "field 'oneway_switch_status'", TextView.class);
    target.ll_one_way = Utils.findRequiredViewAsType(source, R.id.ll_one_way, "field 'll_one_way'", LinearLayout.class);
  }

  /**
   * Clearing target first makes a second call throw instead of nulling the fields again.
   */
  @Override
  public void unbind() {
    OneWaySwitchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notch_fit_view = null;
    target.comm_control_title = null;
    target.comm_control_back_btn = null;
    target.comm_control_detail_btn = null;
    target.oneway_switch_btn = null;
    target.oneway_switch_status_light = null;
    target.oneway_switch_status = null;
    target.ll_one_way = null;
  }
}
