/*
 * Binds the smart-schedule guide screen's views and click handlers for ButterKnife. The custom-set
 * and use-model views become activity fields. Those two, plus the cancel and skip views, all
 * forward clicks to onViewClicked through debouncing listeners. unbind clears the fields and
 * listeners exactly once.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class BoilerSmartModelSetGuideActivity_ViewBinding implements Unbinder {
  private BoilerSmartModelSetGuideActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners. Cancel and skip have no
   * activity field, so these are their only references.
   */
  private View tvCustomSetView;
  private View useModelView;
  private View cancelView;
  private View skipSetView;

  public BoilerSmartModelSetGuideActivity_ViewBinding(BoilerSmartModelSetGuideActivity target) {
    // Binds against the window's decor view, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public BoilerSmartModelSetGuideActivity_ViewBinding(
      final BoilerSmartModelSetGuideActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not a TextView throws here, and the bindings after it are
    // skipped.
    view = Utils.findRequiredView(source, R.id.tv_custom_set, "field 'tv_custom_set' and method 'onViewClicked'");
    target.tv_custom_set = Utils.castView(view, R.id.tv_custom_set, "field 'tv_custom_set'", TextView.class);
    tvCustomSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_model, "field 'tv_use_model' and method 'onViewClicked'");
    target.tv_use_model = Utils.castView(view, R.id.tv_use_model, "field 'tv_use_model'", TextView.class);
    useModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is a method-only binding: the view gets a click handler, but the activity keeps no
    // field for it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip_set, "method 'onViewClicked'");
    skipSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BoilerSmartModelSetGuideActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_custom_set = null;
    target.tv_use_model = null;

    // Listeners are removed because each one holds the final activity reference captured in the
    // constructor.
    tvCustomSetView.setOnClickListener(null);
    tvCustomSetView = null;
    useModelView.setOnClickListener(null);
    useModelView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    skipSetView.setOnClickListener(null);
    skipSetView = null;
  }
}
