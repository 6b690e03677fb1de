/*
 * Connects the gateway dialog's @BindView fields to views in a layout and clears them again. The
 * two-argument constructor does the lookups in source and assigns each typed view to its field;
 * ButterKnife.bind(this, inflate) reaches this form with the inflated layout. The one-argument
 * form searches the dialog window's decor view instead. After unbind, every field is null, so the
 * dialog must not touch those views.
 */
package com.zenvanor.ssy.ui.widgets;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class CustomChooseGateWayDialog_ViewBinding implements Unbinder {
  private CustomChooseGateWayDialog target;

  @UiThread
  public CustomChooseGateWayDialog_ViewBinding(CustomChooseGateWayDialog target) {
    // Usable only once the window holds the dialog's content, because lookups search the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomChooseGateWayDialog_ViewBinding(CustomChooseGateWayDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is of
    // another class. The description string names the field in that error.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.iv_ljk_gateWay = Utils.findRequiredViewAsType(source, R.id.iv_ljk_gateWay, "field 'iv_ljk_gateWay'", ImageView.class);
    target.iv_lkm_gateWay = Utils.findRequiredViewAsType(source, R.id.iv_lkm_gateWay, "field 'iv_lkm_gateWay'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomChooseGateWayDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.tv_confirm = null;
    target.tv_left = null;
    target.tv_right = null;
    target.ll_right = null;
    target.ll_left = null;
    target.iv_ljk_gateWay = null;
    target.iv_lkm_gateWay = null;
  }
}
