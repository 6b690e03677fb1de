/*
 * Binds the views of the electricity statistics screen to fields of an
 * ElectricityStatisticActivity and wires their clicks, as generated ButterKnife code. The
 * constructor looks up each required view under a root view, casts it to the field's type and
 * assigns it. Seven clickable views get a listener that forwards to the one target.onViewClicked,
 * and each of those views is also kept in a field of its own. unbind later uses those fields to
 * detach the listeners and clear every target field, and it must be called at most once.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.zenvanor.ssy.R;

public class ElectricityStatisticActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; a null here is how a second unbind call
   * is detected.
   */
  private ElectricityStatisticActivity target;

  /**
   * Each viewNNN field keeps a view that received a click listener, so unbind can remove it; the
   * back button is kept only here, since the activity has no field for it.
   */
  private View view2131297567;

  private View view2131297566;

  private View view2131297563;

  private View view2131296437;

  private View view2131296440;

  private View view2131296441;

  private View view2131296446;

  public ElectricityStatisticActivity_ViewBinding(ElectricityStatisticActivity target) {
    // Uses the window's decor view as the search root so ids anywhere in the activity's layout are
    // found; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ElectricityStatisticActivity_ViewBinding(final ElectricityStatisticActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description in its message when the id is
    // absent or the view has the wrong type, so a layout change breaks binding at once rather than
    // leaving a null field.
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    // For views that are both a field and a click source, the view is looked up once, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn' and method 'onViewClicked'");
    target.comm_control_detail_btn = Utils.castView(view, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    view2131297567 = view;
    // DebouncingOnClickListener lets a click through only to doClick and drops a repeat tap that
    // arrives before the previous one has been handled; every listener here calls the same
    // onViewClicked, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.comm_control_favorite_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_favorite_btn, "field 'comm_control_favorite_btn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_electricity_date, "field 'tv_electricity_date' and method 'onViewClicked'");
    target.tv_electricity_date = Utils.castView(view, R.id.tv_electricity_date, "field 'tv_electricity_date'", TextView.class);
    view2131297566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_electricity_day, "field 'bt_electricity_day' and method 'onViewClicked'");
    target.bt_electricity_day = Utils.castView(view, R.id.bt_electricity_day, "field 'bt_electricity_day'", Button.class);
    view2131297563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_electricity_week, "field 'bt_electricity_week' and method 'onViewClicked'");
    target.bt_electricity_week = Utils.castView(view, R.id.bt_electricity_week, "field 'bt_electricity_week'", Button.class);
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_electricity_month, "field 'bt_electricity_month' and method 'onViewClicked'");
    target.bt_electricity_month = Utils.castView(view, R.id.bt_electricity_month, "field 'bt_electricity_month'", Button.class);
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_electricity_year, "field 'bt_electricity_year' and method 'onViewClicked'");
    target.bt_electricity_year = Utils.castView(view, R.id.bt_electricity_year, "field 'bt_electricity_year'", Button.class);
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lc_electricity = Utils.findRequiredViewAsType(source, R.id.lc_electricity, "field 'lc_electricity'", BarChart.class);
    target.tv_electricity_sum = Utils.findRequiredViewAsType(source, R.id.tv_electricity_sum, "field 'tv_electricity_sum'", TextView.class);
    target.tv_electricity_sum_bottom = Utils.findRequiredViewAsType(source, R.id.tv_electricity_sum_bottom, "field 'tv_electricity_sum_bottom'", TextView.class);
    target.tv_electricity_money = Utils.findRequiredViewAsType(source, R.id.tv_electricity_money, "field 'tv_electricity_money'", TextView.class);
    target.tv_electricity_money_bottom = Utils.findRequiredViewAsType(source, R.id.tv_electricity_money_bottom, "field 'tv_electricity_money_bottom'", TextView.class);
    // The back button is looked up only to attach the shared click handler.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "method 'onViewClicked'");
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other step, so a
    // repeated call throws instead of nulling an already released activity.
    ElectricityStatisticActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is cleared so the activity drops its references to the views.
    target.comm_control_title = null;
    target.comm_control_detail_btn = null;
    target.comm_control_favorite_btn = null;
    target.tv_electricity_date = null;
    target.bt_electricity_day = null;
    target.bt_electricity_week = null;
    target.bt_electricity_month = null;
    target.bt_electricity_year = null;
    target.lc_electricity = null;
    target.tv_electricity_sum = null;
    target.tv_electricity_sum_bottom = null;
    target.tv_electricity_money = null;
    target.tv_electricity_money_bottom = null;

    // Setting a null listener removes the anonymous listeners, which hold the activity through the
    // captured target, so the views no longer keep it reachable.
    view2131297567.setOnClickListener(null);
    view2131297567 = null;
    view2131297566.setOnClickListener(null);
    view2131297566 = null;
    view2131297563.setOnClickListener(null);
    view2131297563 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
  }
}
