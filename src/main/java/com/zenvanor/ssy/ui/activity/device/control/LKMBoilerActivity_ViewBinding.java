/*
 * Fills the view fields of LKMBoilerActivity from a root view and sends clicks on fourteen views
 * to the activity's single onViewClicked(View) handler, which has to tell them apart by the
 * clicked view. The constructor looks up each required view and casts it to its field's type. For
 * each clickable view it keeps a reference in a private field and attaches a debouncing listener.
 * unbind() undoes this: it nulls the activity's 27 bound fields and detaches every listener it
 * attached. It may run only once, because a second call throws.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;

public class LKMBoilerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(), so a null value marks bindings that were
   * already cleared and is what makes a repeated unbind() throw.
   */
  private LKMBoilerActivity target;

  /**
   * Each of these fourteen fields holds a view that was given a click listener. unbind() needs
   * them to remove those listeners, even for views the activity keeps no field for.
   */
  private View view2131297238;

  private View view2131296437;

  private View view2131297629;

  private View view2131296418;

  private View view2131301223;

  private View view2131301226;

  private View view2131301399;

  private View view2131301143;

  private View view2131301092;

  private View view2131298044;

  private View view2131301238;

  private View view2131300070;

  private View view2131300073;

  private View view2131300056;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity has set its
   * content view. Otherwise the required lookups find nothing and fail.
   */
  public LKMBoilerActivity_ViewBinding(LKMBoilerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it. Every listener therefore
   * holds a reference to the activity until unbind() removes it.
   */
  public LKMBoilerActivity_ViewBinding(final LKMBoilerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field in the description string if the
    // id is missing or the view is not a TextView. A broken layout shows up here at bind time, not
    // later as a null field.
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    // For clickable fields the lookup and the cast are split. The same view object is stored in
    // the activity's field and in a private field for unbinding, and its description names both
    // the field and the handler for error messages.
    view = Utils.findRequiredView(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn' and method 'onViewClicked'");
    target.comm_control_detail_btn = Utils.castView(view, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    view2131297238 = view;
    // A DebouncingOnClickListener suppresses a rapid repeated click, so a quick double tap on this
    // button reaches onViewClicked once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked. Because all fourteen listeners call this same method,
        // onViewClicked has to branch on the view or its id.
        target.onViewClicked(p0);
      }
    });
    target.device_detail_layout = Utils.findRequiredViewAsType(source, R.id.device_detail_layout, "field 'device_detail_layout'", DeviceDetailLayout.class);
    target.iv_electricity_switch_top = Utils.findRequiredViewAsType(source, R.id.iv_electricity_switch_top, "field 'iv_electricity_switch_top'", ImageView.class);
    target.ll_floor_mode_min = Utils.findRequiredViewAsType(source, R.id.ll_floor_mode_min, "field 'll_floor_mode_min'", LinearLayout.class);
    target.tv_floor_save = Utils.findRequiredViewAsType(source, R.id.tv_floor_save, "field 'tv_floor_save'", TextView.class);
    target.tv_floor_switch = Utils.findRequiredViewAsType(source, R.id.tv_floor_switch, "field 'tv_floor_switch'", TextView.class);
    target.slider_smart = Utils.findRequiredViewAsType(source, R.id.slider_smart, "field 'slider_smart'", Switch.class);
    // This Switch gets a click listener, not a checked-change listener. A user toggle therefore
    // reaches the activity only as a click on this view, and a checked state changed from code
    // triggers nothing here.
    view = Utils.findRequiredView(source, R.id.slider_relative_device, "field 'slider_relative_device' and method 'onViewClicked'");
    target.slider_relative_device = Utils.castView(view, R.id.slider_relative_device, "field 'slider_relative_device'", Switch.class);
    view2131297629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The relative-device row, its Switch and its text view each send clicks to onViewClicked. The
    // handler sees which of the three was tapped only through the view it receives.
    view = Utils.findRequiredView(source, R.id.rl_relative_device, "field 'rl_relative_device' and method 'onViewClicked'");
    target.rl_relative_device = Utils.castView(view, R.id.rl_relative_device, "field 'rl_relative_device'", RelativeLayout.class);
    view2131300070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_smart_mode = Utils.findRequiredViewAsType(source, R.id.ll_smart_mode, "field 'll_smart_mode'", LinearLayout.class);
    target.tv_current_model = Utils.findRequiredViewAsType(source, R.id.tv_current_model, "field 'tv_current_model'", TextView.class);
    target.tv_next_model = Utils.findRequiredViewAsType(source, R.id.tv_next_model, "field 'tv_next_model'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_relative_device, "field 'tv_relative_device' and method 'onViewClicked'");
    target.tv_relative_device = Utils.castView(view, R.id.tv_relative_device, "field 'tv_relative_device'", TextView.class);
    view2131301223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_floor_switch, "field 'iv_floor_switch' and method 'onViewClicked'");
    target.iv_floor_switch = Utils.castView(view, R.id.iv_floor_switch, "field 'iv_floor_switch'", ImageView.class);
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_relative_device = Utils.findRequiredViewAsType(source, R.id.iv_relative_device, "field 'iv_relative_device'", ImageView.class);
    // curve_line is fetched as a plain View with no cast, so any widget type at this id is
    // accepted.
    target.curve_line = Utils.findRequiredView(source, R.id.curve_line, "field 'curve_line'");
    target.ll_electric_view = Utils.findRequiredViewAsType(source, R.id.ll_electric_view, "field 'll_electric_view'", LinearLayout.class);
    // The month and year buttons, the date text and the tip icon share one handler. Which chart
    // period or action follows depends on how onViewClicked reads the clicked view.
    view = Utils.findRequiredView(source, R.id.bt_electricity_month, "field 'bt_electricity_month' and method 'onViewClicked'");
    target.bt_electricity_month = Utils.castView(view, R.id.bt_electricity_month, "field 'bt_electricity_month'", Button.class);
    view2131301226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_electricity_year, "field 'bt_electricity_year' and method 'onViewClicked'");
    target.bt_electricity_year = Utils.castView(view, R.id.bt_electricity_year, "field 'bt_electricity_year'", Button.class);
    view2131301399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_electric_content = Utils.findRequiredViewAsType(source, R.id.tv_electric_content, "field 'tv_electric_content'", TextView.class);
    // lc_electricity is a LineChart from the MPAndroidChart library. Only the lookup happens here,
    // and the chart still needs data and setup from the activity before it shows anything.
    target.lc_electricity = Utils.findRequiredViewAsType(source, R.id.lc_electricity, "field 'lc_electricity'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.tv_electricity_date, "field 'tv_electricity_date' and method 'onViewClicked'");
    target.tv_electricity_date = Utils.castView(view, R.id.tv_electricity_date, "field 'tv_electricity_date'", TextView.class);
    view2131301143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_electricity_tip, "field 'iv_electricity_tip' and method 'onViewClicked'");
    target.iv_electricity_tip = Utils.castView(view, R.id.iv_electricity_tip, "field 'iv_electricity_tip'", ImageView.class);
    view2131301092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_state, "field 'tv_device_state' and method 'onViewClicked'");
    target.tv_device_state = Utils.castView(view, R.id.tv_device_state, "field 'tv_device_state'", TextView.class);
    view2131298044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_sum_time = Utils.findRequiredViewAsType(source, R.id.tv_sum_time, "field 'tv_sum_time'", TextView.class);
    target.iv_smart_mode = Utils.findRequiredViewAsType(source, R.id.iv_smart_mode, "field 'iv_smart_mode'", ImageView.class);
    // The back button, tv_smart_mode, rl_tieshi and rl_history_view have no field in the activity,
    // so only the listener view is kept. The activity can only recognise these four clicks by the
    // view's id.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "method 'onViewClicked'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_smart_mode, "method 'onViewClicked'");
    view2131301238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tieshi, "method 'onViewClicked'");
    view2131300073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history_view, "method 'onViewClicked'");
    view2131300056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field. The check on the next line runs before
    // anything is changed, so a second call throws without touching the activity.
    LKMBoilerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these 27 fields drops the activity's references to its views. After unbind(), code
    // in the activity that touches them gets a NullPointerException.
    target.comm_control_title = null;
    target.comm_control_detail_btn = null;
    target.device_detail_layout = null;
    target.iv_electricity_switch_top = null;
    target.ll_floor_mode_min = null;
    target.tv_floor_save = null;
    target.tv_floor_switch = null;
    target.slider_smart = null;
    target.slider_relative_device = null;
    target.rl_relative_device = null;
    target.ll_smart_mode = null;
    target.tv_current_model = null;
    target.tv_next_model = null;
    target.tv_relative_device = null;
    target.iv_floor_switch = null;
    target.iv_relative_device = null;
    target.curve_line = null;
    target.ll_electric_view = null;
    target.bt_electricity_month = null;
    target.bt_electricity_year = null;
    target.tv_electric_content = null;
    target.lc_electricity = null;
    target.tv_electricity_date = null;
    target.iv_electricity_tip = null;
    target.tv_device_state = null;
    target.tv_sum_time = null;
    target.iv_smart_mode = null;

    // Each listener captured the activity, so removing it stops the views from keeping the
    // activity reachable. The private view fields are then nulled so this binding object also lets
    // the views go.
    view2131297238.setOnClickListener(null);
    view2131297238 = null;
    view2131297629.setOnClickListener(null);
    view2131297629 = null;
    view2131301223.setOnClickListener(null);
    view2131301223 = null;
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131301226.setOnClickListener(null);
    view2131301226 = null;
    view2131301399.setOnClickListener(null);
    view2131301399 = null;
    view2131301143.setOnClickListener(null);
    view2131301143 = null;
    view2131301092.setOnClickListener(null);
    view2131301092 = null;
    view2131298044.setOnClickListener(null);
    view2131298044 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131301238.setOnClickListener(null);
    view2131301238 = null;
    view2131300070.setOnClickListener(null);
    view2131300070 = null;
    view2131300073.setOnClickListener(null);
    view2131300073 = null;
    view2131300056.setOnClickListener(null);
    view2131300056 = null;
  }
}
