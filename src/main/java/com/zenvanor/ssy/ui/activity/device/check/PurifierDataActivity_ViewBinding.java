/*
 * Binds the views of PurifierDataActivity by resource id: eleven display views are stored straight
 * into the activity's fields, and four container views get a click handler that forwards to the
 * activity's single onViewClicked method. The binding keeps its own references only to those four
 * clickable views, so that unbind can detach their listeners later. The constructor must run after
 * the activity's content view is set, because every lookup is required and fails if the id is
 * absent. unbind may run once; it nulls the activity's fields and drops the listeners.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class PurifierDataActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private PurifierDataActivity target;

  /**
   * The four click sources are kept here rather than on the activity, because unbind needs them to
   * remove the listeners it installed.
   */
  private View rlTopTemperatureView;
  private View rlTopWetView;
  private View rlTopPmView;
  private View commControlBackBtnView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be inflated into
   * the window when this runs.
   */
  public PurifierDataActivity_ViewBinding(PurifierDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurifierDataActivity_ViewBinding(final PurifierDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the hierarchy or the view is not the given
    // class; the quoted text names the field in that error message.
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    target.comm_control_detail_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    target.iv_temperature = Utils.findRequiredViewAsType(source, R.id.iv_temperature, "field 'iv_temperature'", ImageView.class);
    target.tv_temperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tv_temperature'", TextView.class);
    // The divider views are bound as plain View, so no cast is checked for them.
    target.line_temperature = Utils.findRequiredView(source, R.id.line_temperature, "field 'line_temperature'");
    target.iv_wet = Utils.findRequiredViewAsType(source, R.id.iv_wet, "field 'iv_wet'", ImageView.class);
    target.tv_wet = Utils.findRequiredViewAsType(source, R.id.tv_wet, "field 'tv_wet'", TextView.class);
    target.line_wet = Utils.findRequiredView(source, R.id.line_wet, "field 'line_wet'");
    target.iv_pm = Utils.findRequiredViewAsType(source, R.id.iv_pm, "field 'iv_pm'", ImageView.class);
    target.tv_pm = Utils.findRequiredViewAsType(source, R.id.tv_pm, "field 'tv_pm'", TextView.class);
    target.line_pm = Utils.findRequiredView(source, R.id.line_pm, "field 'line_pm'");
    // The "method 'onViewClicked'" text labels the error if this container is missing; the view is
    // kept in a field before the listener is attached.
    view = Utils.findRequiredView(source, R.id.rl_top_temperature, "method 'onViewClicked'");
    rlTopTemperatureView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one is handled, so
    // one tap reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four containers call the same handler, so onViewClicked has to tell them apart by
        // the view it receives.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top_wet, "method 'onViewClicked'");
    rlTopWetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top_pm, "method 'onViewClicked'");
    rlTopPmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Same forwarding as above, for the PM container.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "method 'onViewClicked'");
    commControlBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The back button also goes through onViewClicked rather than having its own handler.
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PurifierDataActivity target = this.target;
    // A second unbind fails fast instead of clearing views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the field resets means any later unbind call hits the guard
    // above.
    this.target = null;

    // Nulling the activity's fields stops it from holding views after its layout is torn down.
    target.comm_control_title = null;
    target.comm_control_detail_btn = null;
    target.iv_temperature = null;
    target.tv_temperature = null;
    target.line_temperature = null;
    target.iv_wet = null;
    target.tv_wet = null;
    target.line_wet = null;
    target.iv_pm = null;
    target.tv_pm = null;
    target.line_pm = null;

    // Each anonymous listener captures the activity, so the listener is removed before the view
    // reference is dropped.
    rlTopTemperatureView.setOnClickListener(null);
    rlTopTemperatureView = null;
    rlTopWetView.setOnClickListener(null);
    rlTopWetView = null;
    rlTopPmView.setOnClickListener(null);
    rlTopPmView = null;
    commControlBackBtnView.setOnClickListener(null);
    commControlBackBtnView = null;
  }
}
