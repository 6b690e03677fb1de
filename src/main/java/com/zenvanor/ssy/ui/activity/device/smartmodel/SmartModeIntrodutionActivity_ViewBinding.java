/*
 * ButterKnife binder for SmartModeIntrodutionActivity. The constructor stores five views on the
 * activity and attaches one debounced click listener that calls onViewClicked. unbind() clears
 * those fields and the listener, and only one call is allowed.
 */
package com.zenvanor.ssy.ui.activity.device.smartmodel;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.UnSlideSwitch;

public class SmartModeIntrodutionActivity_ViewBinding implements Unbinder {
  private SmartModeIntrodutionActivity target;

  /**
   * The only click holder, because rl_goto_set is bound to a method but not to a field.
   */
  private View rlGotoSetView;

  /**
   * Uses the decor view, so setContentView must already have run.
   */
  public SmartModeIntrodutionActivity_ViewBinding(SmartModeIntrodutionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmartModeIntrodutionActivity_ViewBinding(final SmartModeIntrodutionActivity target,
      View source) {
    this.target = target;

    // Every field lookup throws if its id is missing or has a different view type.
    target.switch_open_tqyr = Utils.findRequiredViewAsType(source, R.id.switch_open_tqyr, "field 'switch_open_tqyr'", UnSlideSwitch.class);
    target.iv_cjsl = Utils.findRequiredViewAsType(source, R.id.iv_cjsl, "field 'iv_cjsl'", ImageView.class);
    target.iv_icon_introduce_1 = Utils.findRequiredViewAsType(source, R.id.iv_icon_introduce_1, "field 'iv_icon_introduce_1'", ImageView.class);
    target.iv_icon_introduce_2 = Utils.findRequiredViewAsType(source, R.id.iv_icon_introduce_2, "field 'iv_icon_introduce_2'", ImageView.class);
    target.iv_icon_introduce_3 = Utils.findRequiredViewAsType(source, R.id.iv_icon_introduce_3, "field 'iv_icon_introduce_3'", ImageView.class);
    View view;
    // The description mentions only the method, because the activity stores no field for this
    // view.
    view = Utils.findRequiredView(source, R.id.rl_goto_set, "method 'onViewClicked'");
    rlGotoSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmartModeIntrodutionActivity target = this.target;
    // Clearing target first makes a repeated unbind() throw instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switch_open_tqyr = null;
    target.iv_cjsl = null;
    target.iv_icon_introduce_1 = null;
    target.iv_icon_introduce_2 = null;
    target.iv_icon_introduce_3 = null;

    // Removing the listener drops the reference it holds to the activity.
    rlGotoSetView.setOnClickListener(null);
    rlGotoSetView = null;
  }
}
