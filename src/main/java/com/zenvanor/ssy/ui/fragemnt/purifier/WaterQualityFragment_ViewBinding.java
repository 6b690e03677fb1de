/*
 * Looks up the water-quality fragment's views in an inflated layout, stores them in the fragment's
 * fields, and sends clicks on five of them (the time chooser, the day, week and month buttons, and
 * the help icon) to the fragment's one onViewClicked handler. The constructor must run with the
 * root view before the fragment reads those fields. unbind then clears the fields and detaches the
 * listeners, and it works only once.
 */
package com.zenvanor.ssy.ui.fragemnt.purifier;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zenvanor.ssy.R;

public class WaterQualityFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null by unbind, which marks the bindings as cleared.
   */
  private WaterQualityFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the four view fields below serve
   * the same purpose.
   */
  private View tvTimeChooseView;

  private View btTimeDayView;

  private View btTimeWeekView;

  private View btTimeMonthView;

  private View ivHelpView;

  public WaterQualityFragment_ViewBinding(final WaterQualityFragment target, View source) {
    this.target = target;

    View view;
    // Butterknife's required lookups throw an exception when the id is not found in source, and
    // the message uses the quoted field description.
    target.lcTemperature = Utils.findRequiredViewAsType(source, R.id.lc_temperature, "field 'lcTemperature'", LineChart.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    // The view is looked up once and then cast, so the same instance both fills the field and gets
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_time_choose, "field 'tvTimeChoose' and method 'onViewClicked'");
    target.tvTimeChoose = Utils.castView(view, R.id.tv_time_choose, "field 'tvTimeChoose'", TextView.class);
    tvTimeChooseView = view;
    // Butterknife's debouncing listener drops rapid repeat clicks and passes each accepted click
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five clickable views share this handler, so onViewClicked has to tell them apart by
        // the id of clickedView.
        target.onViewClicked(clickedView);
      }
    });
    // The day, week and month buttons are found by the ids ending in _humidity, so renaming those
    // ids in the layout breaks these lookups.
    view = Utils.findRequiredView(source, R.id.bt_time_day_humidity, "field 'btTimeDay' and method 'onViewClicked'");
    target.btTimeDay = Utils.castView(view, R.id.bt_time_day_humidity, "field 'btTimeDay'", Button.class);
    btTimeDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_time_week_humidity, "field 'btTimeWeek' and method 'onViewClicked'");
    target.btTimeWeek = Utils.castView(view, R.id.bt_time_week_humidity, "field 'btTimeWeek'", Button.class);
    btTimeWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_time_month_humidity, "field 'btTimeMonth' and method 'onViewClicked'");
    target.btTimeMonth = Utils.castView(view, R.id.bt_time_month_humidity, "field 'btTimeMonth'", Button.class);
    btTimeMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.tv_tsd_in = Utils.findRequiredViewAsType(source, R.id.tv_tsd_in, "field 'tv_tsd_in'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'iv_help' and method 'onViewClicked'");
    target.iv_help = Utils.castView(view, R.id.iv_help, "field 'iv_help'", ImageView.class);
    ivHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_tsd_out = Utils.findRequiredViewAsType(source, R.id.tv_tsd_out, "field 'tv_tsd_out'", TextView.class);
    target.tv_linechat_content = Utils.findRequiredViewAsType(source, R.id.tv_linechat_content, "field 'tv_linechat_content'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so its view fields can still be
    // cleared below.
    WaterQualityFragment target = this.target;
    // A second call fails here instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lcTemperature = null;
    target.tvHistory = null;
    target.tvTimeChoose = null;
    target.btTimeDay = null;
    target.btTimeWeek = null;
    target.btTimeMonth = null;
    target.rlHistory = null;
    target.tv_tsd_in = null;
    target.iv_help = null;
    target.tv_tsd_out = null;
    target.tv_linechat_content = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // the fragment.
    tvTimeChooseView.setOnClickListener(null);
    tvTimeChooseView = null;
    btTimeDayView.setOnClickListener(null);
    btTimeDayView = null;
    btTimeWeekView.setOnClickListener(null);
    btTimeWeekView = null;
    btTimeMonthView.setOnClickListener(null);
    btTimeMonthView = null;
    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
  }
}
