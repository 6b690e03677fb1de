/*
 * Connects the frost protection screen's views to its activity fields and forwards clicks. The
 * one-argument constructor searches the activity window's decor view, and the other searches a
 * given root. Each view is found by id, type-checked and assigned, and three of them get a
 * debounced listener that calls onViewClicked. unbind clears every field and listener exactly
 * once, and a second call throws IllegalStateException.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class ProtectFrostbiteActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null value is the guard against unbinding twice.
   */
  private ProtectFrostbiteActivity target;

  /**
   * Together with the next two fields, this holds the clickable views so unbind can still remove
   * their listeners after the activity's fields are set to null.
   */
  private View view7f0900b5;

  private View view7f0902eb;

  private View view7f090409;

  public ProtectFrostbiteActivity_ViewBinding(ProtectFrostbiteActivity target) {
    // The decor view is the root, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ProtectFrostbiteActivity_ViewBinding(final ProtectFrostbiteActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, and this description appears in the message. The
    // description names the method as well as the field.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "field 'comm_control_back_btn' and method 'onViewClicked'");
    target.comm_control_back_btn = Utils.castView(view, R.id.comm_control_back_btn, "field 'comm_control_back_btn'", ImageView.class);
    view7f0900b5 = view;
    // The debouncing listener ignores rapid repeat clicks. Because it captures the final target,
    // it keeps the activity reachable until unbind runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    // These views are cast to ImageView and bound without listeners, so clicking them does nothing
    // here.
    target.comm_control_detail_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    target.comm_control_favorite_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_favorite_btn, "field 'comm_control_favorite_btn'", ImageView.class);
    target.notch_fit_view = Utils.findRequiredViewAsType(source, R.id.notch_fit_view, "field 'notch_fit_view'", RelativeLayout.class);
    // iv_switch is given a listener, so its clicks reach onViewClicked even though that case does
    // nothing.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'iv_switch' and method 'onViewClicked'");
    target.iv_switch = Utils.castView(view, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    view7f0902eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.set_temperature_text = Utils.findRequiredViewAsType(source, R.id.set_temperature_text, "field 'set_temperature_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.machine_name_btn, "field 'machine_name_btn' and method 'onViewClicked'");
    // machine_name_btn must be a LinearLayout in the layout, or castView throws.
    target.machine_name_btn = Utils.castView(view, R.id.machine_name_btn, "field 'machine_name_btn'", LinearLayout.class);
    view7f090409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local and sets the field to null before clearing anything, so a
    // second call fails right away.
    ProtectFrostbiteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references to all eight bound views.
    target.comm_control_back_btn = null;
    target.comm_control_title = null;
    target.comm_control_detail_btn = null;
    target.comm_control_favorite_btn = null;
    target.notch_fit_view = null;
    target.iv_switch = null;
    target.set_temperature_text = null;
    target.machine_name_btn = null;

    // Removing each listener releases the reference to the activity that the listener captured.
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
    view7f0902eb.setOnClickListener(null);
    view7f0902eb = null;
    view7f090409.setOnClickListener(null);
    view7f090409 = null;
  }
}
