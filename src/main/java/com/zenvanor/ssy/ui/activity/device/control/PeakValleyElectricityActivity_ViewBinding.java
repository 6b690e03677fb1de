/*
 * Connects the peak/valley electricity screen's views to its activity fields and sends their
 * clicks to the activity. The one-argument constructor uses the activity window's decor view as
 * the root. The two-argument constructor finds each view by id, checks its type, stores it in the
 * activity's field, and gives six of the views a debounced click listener that calls
 * onViewClicked. unbind reverses all of this and may run only once, because a second call throws.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class PeakValleyElectricityActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private PeakValleyElectricityActivity target;

  /**
   * This field and the five after it keep the clickable views apart from the activity's fields, so
   * unbind can still remove their listeners after those fields are set to null.
   */
  private View view7f0900b5;

  private View view7f0900b8;

  private View view7f0907ad;

  private View view7f0907a9;

  private View view7f0907ae;

  private View view7f0907aa;

  public PeakValleyElectricityActivity_ViewBinding(PeakValleyElectricityActivity target) {
    // With no explicit root, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PeakValleyElectricityActivity_ViewBinding(final PeakValleyElectricityActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is not in the layout, findRequiredView throws, and the message includes this
    // description string. The string names both the field and the method because the view serves
    // both.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "field 'comm_control_back_btn' and method 'onViewClicked'");
    target.comm_control_back_btn = Utils.castView(view, R.id.comm_control_back_btn, "field 'comm_control_back_btn'", ImageView.class);
    view7f0900b5 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks. The anonymous class captures
    // the final target, so it holds on to the activity until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call. The title gets no
    // listener because it is not bound to onViewClicked here.
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn' and method 'onViewClicked'");
    // Here the detail button is cast to TextView, so the layout's element must be a TextView or
    // the cast check throws.
    target.comm_control_detail_btn = Utils.castView(view, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", TextView.class);
    view7f0900b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.notch_fit_view = Utils.findRequiredViewAsType(source, R.id.notch_fit_view, "field 'notch_fit_view'", RelativeLayout.class);
    // The four time views all send clicks to the same onViewClicked, which has to tell them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.tv_peak_valley_electricity_start_time1, "field 'tv_peak_valley_electricity_start_time1' and method 'onViewClicked'");
    target.tv_peak_valley_electricity_start_time1 = Utils.castView(view, R.id.tv_peak_valley_electricity_start_time1, "field 'tv_peak_valley_electricity_start_time1'", TextView.class);
    view7f0907ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_peak_valley_electricity_end_time1, "field 'tv_peak_valley_electricity_end_time1' and method 'onViewClicked'");
    target.tv_peak_valley_electricity_end_time1 = Utils.castView(view, R.id.tv_peak_valley_electricity_end_time1, "field 'tv_peak_valley_electricity_end_time1'", TextView.class);
    view7f0907a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_peak_valley_electricity_start_time2, "field 'tv_peak_valley_electricity_start_time2' and method 'onViewClicked'");
    target.tv_peak_valley_electricity_start_time2 = Utils.castView(view, R.id.tv_peak_valley_electricity_start_time2, "field 'tv_peak_valley_electricity_start_time2'", TextView.class);
    view7f0907ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_peak_valley_electricity_end_time2, "field 'tv_peak_valley_electricity_end_time2' and method 'onViewClicked'");
    target.tv_peak_valley_electricity_end_time2 = Utils.castView(view, R.id.tv_peak_valley_electricity_end_time2, "field 'tv_peak_valley_electricity_end_time2'", TextView.class);
    view7f0907aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two price labels and the two price input fields are bound without any listener.
    target.tv_peak_valley_electricity_price1 = Utils.findRequiredViewAsType(source, R.id.tv_peak_valley_electricity_price1, "field 'tv_peak_valley_electricity_price1'", TextView.class);
    target.tv_peak_valley_electricity_price2 = Utils.findRequiredViewAsType(source, R.id.tv_peak_valley_electricity_price2, "field 'tv_peak_valley_electricity_price2'", TextView.class);
    target.et_peak_valley_electricity_price1 = Utils.findRequiredViewAsType(source, R.id.et_peak_valley_electricity_price1, "field 'et_peak_valley_electricity_price1'", EditText.class);
    target.et_peak_valley_electricity_price2 = Utils.findRequiredViewAsType(source, R.id.et_peak_valley_electricity_price2, "field 'et_peak_valley_electricity_price2'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is set to null before any other work, so a
    // second call hits the exception.
    PeakValleyElectricityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the activity holds, in the same set that the constructor
    // assigned.
    target.comm_control_back_btn = null;
    target.comm_control_title = null;
    target.comm_control_detail_btn = null;
    target.notch_fit_view = null;
    target.tv_peak_valley_electricity_start_time1 = null;
    target.tv_peak_valley_electricity_end_time1 = null;
    target.tv_peak_valley_electricity_start_time2 = null;
    target.tv_peak_valley_electricity_end_time2 = null;
    target.tv_peak_valley_electricity_price1 = null;
    target.tv_peak_valley_electricity_price2 = null;
    target.et_peak_valley_electricity_price1 = null;
    target.et_peak_valley_electricity_price2 = null;

    // Each listener captures the activity, so detaching it stops a view that outlives the activity
    // from keeping the activity reachable.
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
    view7f0907ad.setOnClickListener(null);
    view7f0907ad = null;
    view7f0907a9.setOnClickListener(null);
    view7f0907a9 = null;
    view7f0907ae.setOnClickListener(null);
    view7f0907ae = null;
    view7f0907aa.setOnClickListener(null);
    view7f0907aa = null;
  }
}
