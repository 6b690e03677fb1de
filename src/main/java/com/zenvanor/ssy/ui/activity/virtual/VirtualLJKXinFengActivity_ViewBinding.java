/*
 * Binds the activity's views to its fields and routes their clicks to one handler, then undoes all
 * of it on request. The constructor looks up each view by resource id under a root view, casts it
 * to the field's declared type and stores it on the activity. Thirteen of these views also get a
 * click listener that calls the activity's onViewClicked with the clicked view, so that method
 * must tell them apart by id. unbind must run at most once, after construction: it nulls every
 * field it set on the activity and detaches those thirteen listeners.
 */
package com.zenvanor.ssy.ui.activity.virtual;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;
import com.zenvanor.ssy.ui.widgets.DeviceProgressBar;
import com.zenvanor.ssy.ui.widgets.QQView;
import com.zenvanor.ssy.ui.widgets.UnSlideSwitch;

/**
 * Holds the activity while the bindings are live and the clickable views whose listeners it must
 * later remove.
 */
public class VirtualLJKXinFengActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and a second unbind call
   * treats that null as "already cleared" and throws.
   */
  private VirtualLJKXinFengActivity target;

  /**
   * Each of these view fields holds one view that received a click listener, kept so unbind can
   * call setOnClickListener(null) on it; views without listeners are not stored here.
   */
  private View view7f0900b5;

  private View view7f0900b8;

  private View view7f0902eb;

  private View view7f090518;

  private View view7f0906fc;

  private View view7f090263;

  private View view7f0904f3;

  private View view7f090702;

  private View view7f09007c;

  private View view7f09007e;

  private View view7f0902e6;

  private View view7f090630;

  private View view7f090507;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs, or the required lookups find nothing and throw.
   */
  public VirtualLJKXinFengActivity_ViewBinding(VirtualLJKXinFengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: if an id is absent under source or the view is not the expected
   * class, the library throws with a message built from the description string, and the
   * constructor stops partway with earlier fields already assigned.
   */
  public VirtualLJKXinFengActivity_ViewBinding(final VirtualLJKXinFengActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found as a plain View first, so the same reference can be cast into the
    // field, kept for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "field 'comm_control_back_btn' and method 'onViewClicked'");
    target.comm_control_back_btn = Utils.castView(view, R.id.comm_control_back_btn, "field 'comm_control_back_btn'", ImageView.class);
    view7f0900b5 = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has
    // finished being handled, then passes the view to doClick; target is final so the anonymous
    // class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All thirteen listeners call this same method with the view that was clicked, so a click
        // on the back button and one on the year button differ only in the view's id.
        target.onViewClicked(clicked);
      }
    });
    // Views that only display or group content use findRequiredViewAsType, which does the lookup
    // and cast in one call and keeps no extra reference here.
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn' and method 'onViewClicked'");
    target.comm_control_detail_btn = Utils.castView(view, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    view7f0900b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.qq_view = Utils.findRequiredViewAsType(source, R.id.qq_view, "field 'qq_view'", QQView.class);
    target.tv_pm_value = Utils.findRequiredViewAsType(source, R.id.tv_pm_value, "field 'tv_pm_value'", TextView.class);
    target.tv_pm_state = Utils.findRequiredViewAsType(source, R.id.tv_pm_state, "field 'tv_pm_state'", TextView.class);
    target.ll_pm_container = Utils.findRequiredViewAsType(source, R.id.ll_pm_container, "field 'll_pm_container'", LinearLayout.class);
    target.tv_switch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tv_switch'", TextView.class);
    target.tv_wind_state = Utils.findRequiredViewAsType(source, R.id.tv_wind_state, "field 'tv_wind_state'", TextView.class);
    // Same pattern as the back button: find, cast into the field, keep the View for unbind, attach
    // the forwarding listener.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'iv_switch' and method 'onViewClicked'");
    target.iv_switch = Utils.castView(view, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    view7f0902eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.wind_device_progressbar = Utils.findRequiredViewAsType(source, R.id.wind_device_progressbar, "field 'wind_device_progressbar'", DeviceProgressBar.class);
    target.device_detail_layout = Utils.findRequiredViewAsType(source, R.id.device_detail_layout, "field 'device_detail_layout'", DeviceDetailLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_tieshi, "field 'rl_tieshi' and method 'onViewClicked'");
    target.rl_tieshi = Utils.castView(view, R.id.rl_tieshi, "field 'rl_tieshi'", RelativeLayout.class);
    view7f090518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_state, "field 'tv_device_state' and method 'onViewClicked'");
    target.tv_device_state = Utils.castView(view, R.id.tv_device_state, "field 'tv_device_state'", TextView.class);
    view7f0906fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_device_state = Utils.findRequiredViewAsType(source, R.id.ll_device_state, "field 'll_device_state'", LinearLayout.class);
    target.tv_sum_time = Utils.findRequiredViewAsType(source, R.id.tv_sum_time, "field 'tv_sum_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_electricity_tip, "field 'iv_electricity_tip' and method 'onViewClicked'");
    target.iv_electricity_tip = Utils.castView(view, R.id.iv_electricity_tip, "field 'iv_electricity_tip'", ImageButton.class);
    view7f090263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history_view, "field 'rl_history_view' and method 'onViewClicked'");
    target.rl_history_view = Utils.castView(view, R.id.rl_history_view, "field 'rl_history_view'", RelativeLayout.class);
    view7f0904f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_electricity_date, "field 'tv_electricity_date' and method 'onViewClicked'");
    target.tv_electricity_date = Utils.castView(view, R.id.tv_electricity_date, "field 'tv_electricity_date'", TextView.class);
    view7f090702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The month and year buttons both forward to onViewClicked like every other clickable view;
    // which button was pressed is decided there from the view's id.
    view = Utils.findRequiredView(source, R.id.bt_electricity_month, "field 'bt_electricity_month' and method 'onViewClicked'");
    target.bt_electricity_month = Utils.castView(view, R.id.bt_electricity_month, "field 'bt_electricity_month'", Button.class);
    view7f09007c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_electricity_year, "field 'bt_electricity_year' and method 'onViewClicked'");
    target.bt_electricity_year = Utils.castView(view, R.id.bt_electricity_year, "field 'bt_electricity_year'", Button.class);
    view7f09007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_month_year_choose = Utils.findRequiredViewAsType(source, R.id.ll_month_year_choose, "field 'll_month_year_choose'", LinearLayout.class);
    target.tv_electric_content = Utils.findRequiredViewAsType(source, R.id.tv_electric_content, "field 'tv_electric_content'", TextView.class);
    target.lc_electricity = Utils.findRequiredViewAsType(source, R.id.lc_electricity, "field 'lc_electricity'", LineChart.class);
    target.ll_electric_view = Utils.findRequiredViewAsType(source, R.id.ll_electric_view, "field 'll_electric_view'", LinearLayout.class);
    // curve_line is bound as a plain View, so no cast is made and any view class under that id is
    // accepted.
    target.curve_line = Utils.findRequiredView(source, R.id.curve_line, "field 'curve_line'");
    view = Utils.findRequiredView(source, R.id.iv_smart_air, "field 'iv_smart_air' and method 'onViewClicked'");
    target.iv_smart_air = Utils.castView(view, R.id.iv_smart_air, "field 'iv_smart_air'", ImageView.class);
    view7f0902e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_smart_air, "field 'sw_smart_air' and method 'onViewClicked'");
    target.sw_smart_air = Utils.castView(view, R.id.sw_smart_air, "field 'sw_smart_air'", UnSlideSwitch.class);
    view7f090630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rl_smart_air = Utils.findRequiredViewAsType(source, R.id.rl_smart_air, "field 'rl_smart_air'", RelativeLayout.class);
    target.ll_smart_air = Utils.findRequiredViewAsType(source, R.id.ll_smart_air, "field 'll_smart_air'", LinearLayout.class);
    target.tv_smart_air_title = Utils.findRequiredViewAsType(source, R.id.tv_smart_air_title, "field 'tv_smart_air_title'", TextView.class);
    // The resource id and the field name differ here, so renaming either one needs the matching
    // change to the string argument and the layout.
    target.tv_smart_air_pic_des = Utils.findRequiredViewAsType(source, R.id.tv_smart_air_pic_desp, "field 'tv_smart_air_pic_des'", TextView.class);
    target.tv_pm_unit = Utils.findRequiredViewAsType(source, R.id.tv_pm_unit, "field 'tv_pm_unit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_relative_device, "field 'rl_relative_device' and method 'onViewClicked'");
    target.rl_relative_device = Utils.castView(view, R.id.rl_relative_device, "field 'rl_relative_device'", RelativeLayout.class);
    view7f090507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_tieshi = Utils.findRequiredViewAsType(source, R.id.iv_tieshi, "field 'iv_tieshi'", ImageView.class);
    target.iv_history_view = Utils.findRequiredViewAsType(source, R.id.iv_history_view, "field 'iv_history_view'", ImageView.class);
    target.iv_device_state = Utils.findRequiredViewAsType(source, R.id.iv_device_state, "field 'iv_device_state'", ImageView.class);
    target.iv_run_time = Utils.findRequiredViewAsType(source, R.id.iv_run_time, "field 'iv_run_time'", ImageView.class);
    target.iv_pm_icon = Utils.findRequiredViewAsType(source, R.id.iv_pm_icon, "field 'iv_pm_icon'", ImageView.class);
    // This is the last lookup; on reaching it the activity holds all forty bound fields and
    // thirteen views have listeners.
    target.tv_pm_value_bottom = Utils.findRequiredViewAsType(source, R.id.tv_pm_value_bottom, "field 'tv_pm_value_bottom'", TextView.class);
  }

  @Override
  public void unbind() {
    VirtualLJKXinFengActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes any later unbind call fail fast, even if a step below were to
    // throw.
    this.target = null;

    // Nulls all forty fields the constructor set, so the activity no longer holds the view
    // hierarchy through them; code in the activity that reads these fields after unbind will see
    // null.
    target.comm_control_back_btn = null;
    target.comm_control_title = null;
    target.comm_control_detail_btn = null;
    target.qq_view = null;
    target.tv_pm_value = null;
    target.tv_pm_state = null;
    target.ll_pm_container = null;
    target.tv_switch = null;
    target.tv_wind_state = null;
    target.iv_switch = null;
    target.wind_device_progressbar = null;
    target.device_detail_layout = null;
    target.rl_tieshi = null;
    target.tv_device_state = null;
    target.ll_device_state = null;
    target.tv_sum_time = null;
    target.iv_electricity_tip = null;
    target.rl_history_view = null;
    target.tv_electricity_date = null;
    target.bt_electricity_month = null;
    target.bt_electricity_year = null;
    target.ll_month_year_choose = null;
    target.tv_electric_content = null;
    target.lc_electricity = null;
    target.ll_electric_view = null;
    target.curve_line = null;
    target.iv_smart_air = null;
    target.sw_smart_air = null;
    target.rl_smart_air = null;
    target.ll_smart_air = null;
    target.tv_smart_air_title = null;
    target.tv_smart_air_pic_des = null;
    target.tv_pm_unit = null;
    target.rl_relative_device = null;
    target.iv_tieshi = null;
    target.iv_history_view = null;
    target.iv_device_state = null;
    target.iv_run_time = null;
    target.iv_pm_icon = null;
    target.tv_pm_value_bottom = null;

    // Each anonymous listener captures the activity, so removing it from the view breaks the
    // view-to-activity reference; nulling the field then drops this binding's own reference to the
    // view.
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
    view7f0902eb.setOnClickListener(null);
    view7f0902eb = null;
    view7f090518.setOnClickListener(null);
    view7f090518 = null;
    view7f0906fc.setOnClickListener(null);
    view7f0906fc = null;
    view7f090263.setOnClickListener(null);
    view7f090263 = null;
    view7f0904f3.setOnClickListener(null);
    view7f0904f3 = null;
    view7f090702.setOnClickListener(null);
    view7f090702 = null;
    view7f09007c.setOnClickListener(null);
    view7f09007c = null;
    view7f09007e.setOnClickListener(null);
    view7f09007e = null;
    view7f0902e6.setOnClickListener(null);
    view7f0902e6 = null;
    view7f090630.setOnClickListener(null);
    view7f090630 = null;
    // Last of the thirteen listener removals, matching the thirteen views that got listeners in
    // the constructor; a clickable view added there needs both a field above and a removal here.
    view7f090507.setOnClickListener(null);
    view7f090507 = null;
  }
}
