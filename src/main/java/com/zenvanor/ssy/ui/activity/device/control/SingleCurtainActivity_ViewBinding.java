/*
 * Binds the ten views of the single-curtain screen to SingleCurtainActivity's fields by resource
 * id, and unbind nulls them again. The one-argument constructor searches the activity's decor
 * view, so the content view must already be set. A missing id or a wrong widget type fails at bind
 * time through Utils, and the quoted field description names the failing field in the error.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class SingleCurtainActivity_ViewBinding implements Unbinder {
  private SingleCurtainActivity target;

  public SingleCurtainActivity_ViewBinding(SingleCurtainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SingleCurtainActivity_ViewBinding(SingleCurtainActivity target, View source) {
    this.target = target;

    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    target.comm_control_back_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_back_btn, "field 'comm_control_back_btn'", ImageView.class);
    target.comm_control_detail_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    target.curtain_left_img = Utils.findRequiredViewAsType(source, R.id.curtain_left_img, "field 'curtain_left_img'", ImageView.class);
    target.curtain_right_img = Utils.findRequiredViewAsType(source, R.id.curtain_right_img, "field 'curtain_right_img'", ImageView.class);
    target.curtain_open_btn = Utils.findRequiredViewAsType(source, R.id.curtain_open_btn, "field 'curtain_open_btn'", ImageView.class);
    target.curtain_pause_btn = Utils.findRequiredViewAsType(source, R.id.curtain_pause_btn, "field 'curtain_pause_btn'", ImageView.class);
    target.curtain_close_btn = Utils.findRequiredViewAsType(source, R.id.curtain_close_btn, "field 'curtain_close_btn'", ImageView.class);
    // The layout's curtain_seekbar must be a SeekBar, since the activity attaches itself to it as
    // the change listener.
    target.curtain_seekbar = Utils.findRequiredViewAsType(source, R.id.curtain_seekbar, "field 'curtain_seekbar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    SingleCurtainActivity target = this.target;
    // A second unbind throws here. Each field set in the constructor is nulled below, so the two
    // lists must change together.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notch_fit_view = null;
    target.comm_control_title = null;
    target.comm_control_back_btn = null;
    target.comm_control_detail_btn = null;
    target.curtain_left_img = null;
    target.curtain_right_img = null;
    target.curtain_open_btn = null;
    target.curtain_pause_btn = null;
    target.curtain_close_btn = null;
    target.curtain_seekbar = null;
  }
}
