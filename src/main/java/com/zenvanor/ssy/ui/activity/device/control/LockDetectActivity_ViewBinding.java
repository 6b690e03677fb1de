/*
 * Fills LockDetectActivity's view fields from a root view and clears them again. The one-argument
 * constructor uses the activity window's decor view as the root, and the two-argument constructor
 * looks up each id with a required ButterKnife lookup that throws when the view is absent or of
 * the wrong type. unbind nulls the target and every field, and a second unbind throws.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class LockDetectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LockDetectActivity target;

  public LockDetectActivity_ViewBinding(LockDetectActivity target) {
    // Uses the decor view, so the content view must already be set, or every required lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  public LockDetectActivity_ViewBinding(LockDetectActivity target, View source) {
    this.target = target;

    // The class given to each typed lookup must match the field's declared type in
    // LockDetectActivity; notch_fit_view and the lock_pwd indicators need only a plain View.
    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    target.comm_control_back_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_back_btn, "field 'comm_control_back_btn'", ImageView.class);
    target.comm_control_detail_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    target.sliding_up_layout = Utils.findRequiredViewAsType(source, R.id.sliding_up_layout, "field 'sliding_up_layout'", SlidingUpPanelLayout.class);
    target.lock_battery_img = Utils.findRequiredViewAsType(source, R.id.lock_battery_img, "field 'lock_battery_img'", ImageView.class);
    target.lock_battery_desc = Utils.findRequiredViewAsType(source, R.id.lock_battery_desc, "field 'lock_battery_desc'", TextView.class);
    target.lock_status_img = Utils.findRequiredViewAsType(source, R.id.lock_status_img, "field 'lock_status_img'", ImageView.class);
    target.lock_status_desc = Utils.findRequiredViewAsType(source, R.id.lock_status_desc, "field 'lock_status_desc'", TextView.class);
    target.slide_drag_view = Utils.findRequiredViewAsType(source, R.id.slide_drag_view, "field 'slide_drag_view'", LinearLayout.class);
    target.lock_pwd_0 = Utils.findRequiredView(source, R.id.lock_pwd_0, "field 'lock_pwd_0'");
    target.lock_pwd_1 = Utils.findRequiredView(source, R.id.lock_pwd_1, "field 'lock_pwd_1'");
    target.lock_pwd_2 = Utils.findRequiredView(source, R.id.lock_pwd_2, "field 'lock_pwd_2'");
    target.lock_pwd_3 = Utils.findRequiredView(source, R.id.lock_pwd_3, "field 'lock_pwd_3'");
    target.lock_pwd_4 = Utils.findRequiredView(source, R.id.lock_pwd_4, "field 'lock_pwd_4'");
    target.lock_pwd_5 = Utils.findRequiredView(source, R.id.lock_pwd_5, "field 'lock_pwd_5'");
    target.key_btn_0 = Utils.findRequiredViewAsType(source, R.id.key_btn_0, "field 'key_btn_0'", TextView.class);
    target.key_btn_1 = Utils.findRequiredViewAsType(source, R.id.key_btn_1, "field 'key_btn_1'", TextView.class);
    target.key_btn_2 = Utils.findRequiredViewAsType(source, R.id.key_btn_2, "field 'key_btn_2'", TextView.class);
    target.key_btn_3 = Utils.findRequiredViewAsType(source, R.id.key_btn_3, "field 'key_btn_3'", TextView.class);
    target.key_btn_4 = Utils.findRequiredViewAsType(source, R.id.key_btn_4, "field 'key_btn_4'", TextView.class);
    target.key_btn_5 = Utils.findRequiredViewAsType(source, R.id.key_btn_5, "field 'key_btn_5'", TextView.class);
    target.key_btn_6 = Utils.findRequiredViewAsType(source, R.id.key_btn_6, "field 'key_btn_6'", TextView.class);
    target.key_btn_7 = Utils.findRequiredViewAsType(source, R.id.key_btn_7, "field 'key_btn_7'", TextView.class);
    target.key_btn_8 = Utils.findRequiredViewAsType(source, R.id.key_btn_8, "field 'key_btn_8'", TextView.class);
    target.key_btn_9 = Utils.findRequiredViewAsType(source, R.id.key_btn_9, "field 'key_btn_9'", TextView.class);
    target.key_btn_c = Utils.findRequiredViewAsType(source, R.id.key_btn_c, "field 'key_btn_c'", TextView.class);
    target.key_btn_del = Utils.findRequiredViewAsType(source, R.id.key_btn_del, "field 'key_btn_del'", ImageView.class);
  }

  @Override
  public void unbind() {
    LockDetectActivity target = this.target;
    // Unbinding works once: the target is cleared first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, any activity code that still reads these fields (onResume's title, onClick's
    // comparisons) sees null.
    target.notch_fit_view = null;
    target.comm_control_title = null;
    target.comm_control_back_btn = null;
    target.comm_control_detail_btn = null;
    target.sliding_up_layout = null;
    target.lock_battery_img = null;
    target.lock_battery_desc = null;
    target.lock_status_img = null;
    target.lock_status_desc = null;
    target.slide_drag_view = null;
    target.lock_pwd_0 = null;
    target.lock_pwd_1 = null;
    target.lock_pwd_2 = null;
    target.lock_pwd_3 = null;
    target.lock_pwd_4 = null;
    target.lock_pwd_5 = null;
    target.key_btn_0 = null;
    target.key_btn_1 = null;
    target.key_btn_2 = null;
    target.key_btn_3 = null;
    target.key_btn_4 = null;
    target.key_btn_5 = null;
    target.key_btn_6 = null;
    target.key_btn_7 = null;
    target.key_btn_8 = null;
    target.key_btn_9 = null;
    target.key_btn_c = null;
    target.key_btn_del = null;
  }
}
