/*
 * Connects the sleep-mode guide screen to its layout through ButterKnife. The constructor looks up
 * seven views under a root view and stores three of them in the activity's fields. Clicks on all
 * seven go to the activity's single onViewClicked handler, which tells them apart by view id.
 * unbind reverses all of this, and each binding can be unbound only once.
 */
package com.zenvanor.ssy.ui.activity.device.smartmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class SleepModeSetGuideActivity_ViewBinding implements Unbinder {
  private SleepModeSetGuideActivity target;

  /**
   * Every view that gets a click listener is kept here so unbind can detach it later; the activity
   * itself holds only three of these views.
   */
  private View tvCancelView;
  private View tvUseModelView;
  private View tvSkipSetView;
  private View tvCustomSetView;
  private View tvCehngrenView;
  private View tvErtongView;
  private View tvLaorenView;

  /**
   * Searches from the window's decor view, so the layout must already be set and every bound id
   * must be in the activity's current content.
   */
  public SleepModeSetGuideActivity_ViewBinding(SleepModeSetGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SleepModeSetGuideActivity_ViewBinding(final SleepModeSetGuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing, so a mismatched
    // layout stops binding at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one. The
    // clicked view is passed on so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_model, "field 'tvUseModel' and method 'onViewClicked'");
    target.tvUseModel = Utils.castView(view, R.id.tv_use_model, "field 'tvUseModel'", TextView.class);
    tvUseModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip_set, "field 'tvSkipSet' and method 'onViewClicked'");
    target.tvSkipSet = Utils.castView(view, R.id.tv_skip_set, "field 'tvSkipSet'", TextView.class);
    tvSkipSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here the views are bound only for clicks, so there is no field to cast or to clear in
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_custom_set, "method 'onViewClicked'");
    tvCustomSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cehngren, "method 'onViewClicked'");
    tvCehngrenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ertong, "method 'onViewClicked'");
    tvErtongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_laoren, "method 'onViewClicked'");
    tvLaorenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SleepModeSetGuideActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvUseModel = null;
    target.tvSkipSet = null;

    // Detaching the listeners releases the anonymous classes' hold on the activity, so a view that
    // lives longer does not keep the activity in memory.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvUseModelView.setOnClickListener(null);
    tvUseModelView = null;
    tvSkipSetView.setOnClickListener(null);
    tvSkipSetView = null;
    tvCustomSetView.setOnClickListener(null);
    tvCustomSetView = null;
    tvCehngrenView.setOnClickListener(null);
    tvCehngrenView = null;
    tvErtongView.setOnClickListener(null);
    tvErtongView = null;
    tvLaorenView.setOnClickListener(null);
    tvLaorenView = null;
  }
}
