/*
 * Binds notch_fit_view into SleepModeIntrodutionActivity and routes tv_mine clicks to its
 * onViewClicked; unbind reverses both, and only once.
 */
package com.zenvanor.ssy.ui.activity.device.smartmodel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class SleepModeIntrodutionActivity_ViewBinding implements Unbinder {
  private SleepModeIntrodutionActivity target;

  private View mineView;

  public SleepModeIntrodutionActivity_ViewBinding(SleepModeIntrodutionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SleepModeIntrodutionActivity_ViewBinding(final SleepModeIntrodutionActivity target, View source) {
    this.target = target;

    View view;
    // Kept as a plain View, so no type check is done on this lookup.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    // tv_mine has no field; it is bound only to receive clicks.
    view = Utils.findRequiredView(source, R.id.tv_mine, "method 'onViewClicked'");
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SleepModeIntrodutionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;

    // Detaching the listener releases the captured activity before the reference is dropped.
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
