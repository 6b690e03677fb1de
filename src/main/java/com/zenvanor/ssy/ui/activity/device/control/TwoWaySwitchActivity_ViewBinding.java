/*
 * Attaches the views of a two-way switch screen to the fields of a TwoWaySwitchActivity, and later
 * detaches them. The constructor searches a root view for each resource id, checks the view's type
 * and stores it in the matching field. unbind sets every one of those fields back to null and
 * drops the target. A second unbind on the same binding throws instead of clearing again.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class TwoWaySwitchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects that it
   * already ran.
   */
  private TwoWaySwitchActivity target;

  public TwoWaySwitchActivity_ViewBinding(TwoWaySwitchActivity target) {
    // Uses the window's decor view as the search root, so the activity's content layout must
    // already be set when this runs, or the required lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public TwoWaySwitchActivity_ViewBinding(TwoWaySwitchActivity target, View source) {
    this.target = target;

    // Every lookup here is required: if an id is absent, binding stops with an exception that
    // names the field in the quoted description. Only this view is stored as a plain View; every
    // other lookup also casts to the field's widget class.
    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    target.comm_control_back_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_back_btn, "field 'comm_control_back_btn'", ImageView.class);
    target.comm_control_detail_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    target.ll_twoway = Utils.findRequiredViewAsType(source, R.id.ll_twoway, "field 'll_twoway'", LinearLayout.class);
    target.twoway_switch_btn0 = Utils.findRequiredViewAsType(source, R.id.twoway_switch_btn0, "field 'twoway_switch_btn0'", ImageView.class);
    target.twoway_modify_btn0 = Utils.findRequiredViewAsType(source, R.id.twoway_modify_btn0, "field 'twoway_modify_btn0'", LinearLayout.class);
    target.twoway_switch_name0 = Utils.findRequiredViewAsType(source, R.id.twoway_switch_name0, "field 'twoway_switch_name0'", TextView.class);
    target.twoway_switch_status0 = Utils.findRequiredViewAsType(source, R.id.twoway_switch_status0, "field 'twoway_switch_status0'", TextView.class);
    target.twoway_switch_btn1 = Utils.findRequiredViewAsType(source, R.id.twoway_switch_btn1, "field 'twoway_switch_btn1'", ImageView.class);
    target.twoway_modify_btn1 = Utils.findRequiredViewAsType(source, R.id.twoway_modify_btn1, "field 'twoway_modify_btn1'", LinearLayout.class);
    target.twoway_switch_name1 = Utils.findRequiredViewAsType(source, R.id.twoway_switch_name1, "field 'twoway_switch_name1'", TextView.class);
    target.twoway_switch_status1 = Utils.findRequiredViewAsType(source, R.id.twoway_switch_status1, "field 'twoway_switch_status1'", TextView.class);
    // The light views are looked up as 1 then 0, but each lookup is independent, so the order has
    // no effect.
    target.twoway_switch_light1 = Utils.findRequiredViewAsType(source, R.id.twoway_switch_light1, "field 'twoway_switch_light1'", ImageView.class);
    target.twoway_switch_light0 = Utils.findRequiredViewAsType(source, R.id.twoway_switch_light0, "field 'twoway_switch_light0'", ImageView.class);
    target.ll_two_way_1 = Utils.findRequiredViewAsType(source, R.id.ll_two_way_1, "field 'll_two_way_1'", LinearLayout.class);
    target.ll_two_way_0 = Utils.findRequiredViewAsType(source, R.id.ll_two_way_0, "field 'll_two_way_0'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TwoWaySwitchActivity target = this.target;
    // Rejects a repeated unbind; the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target before the fields, so even a call that fails partway still makes any later
    // unbind throw.
    this.target = null;

    // Nulls each bound field so the activity no longer references its views after unbinding.
    target.notch_fit_view = null;
    target.comm_control_title = null;
    target.comm_control_back_btn = null;
    target.comm_control_detail_btn = null;
    target.ll_twoway = null;
    target.twoway_switch_btn0 = null;
    target.twoway_modify_btn0 = null;
    target.twoway_switch_name0 = null;
    target.twoway_switch_status0 = null;
    target.twoway_switch_btn1 = null;
    target.twoway_modify_btn1 = null;
    target.twoway_switch_name1 = null;
    target.twoway_switch_status1 = null;
    target.twoway_switch_light1 = null;
    target.twoway_switch_light0 = null;
    target.ll_two_way_1 = null;
    target.ll_two_way_0 = null;
  }
}
