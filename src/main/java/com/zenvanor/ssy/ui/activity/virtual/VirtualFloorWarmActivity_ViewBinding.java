/*
 * Connects a VirtualFloorWarmActivity to its layout. The constructor finds required views under a
 * root view, writes 44 of them into fields of the activity, and attaches a debounced click
 * listener to 20 views. Every listener forwards to the single method onViewClicked. Seventeen of
 * the clickable views are also activity fields; the other three are held only by this binding so
 * their listeners can be removed later. unbind undoes both halves once: it removes the listeners,
 * nulls the activity's view fields, and then removes the last three listeners. A missing id or a
 * wrong view class stops the constructor with an exception.
 */
package com.zenvanor.ssy.ui.activity.virtual;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.zenvanor.ssy.ui.widgets.DeviceProgressBar;
import com.sunfusheng.marqueeview.MarqueeView;

public class VirtualFloorWarmActivity_ViewBinding implements Unbinder {
  /**
   * Assigned in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private VirtualFloorWarmActivity target;

  /**
   * Each of these twenty fields keeps one clickable view only so that unbind can clear its
   * listener. The activity may hold the same view in a field of its own.
   */
  private View view2131296437;
  private View view2131296440;
  private View view2131298272;
  private View view2131296881;
  private View view2131296880;
  private View view2131296847;
  private View view2131296879;
  private View view2131297228;
  private View view2131297006;
  private View view2131297888;
  private View view2131297890;
  private View view2131297889;
  private View view2131296380;
  private View view2131296382;
  private View view2131298050;
  private View view2131296867;
  private View view2131298324;
  private View view2131297569;
  private View view2131297523;
  private View view2131297558;

  public VirtualFloorWarmActivity_ViewBinding(VirtualFloorWarmActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run, or
    // the first required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public VirtualFloorWarmActivity_ViewBinding(final VirtualFloorWarmActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both stored on the activity as an ImageView and wired to onViewClicked.
    // findRequiredView checks only that it exists, castView then checks its class, and the
    // description string appears in either failure message.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "field 'commControlBackBtn' and method 'onViewClicked'");
    target.commControlBackBtn = Utils.castView(view, R.id.comm_control_back_btn, "field 'commControlBackBtn'", ImageView.class);
    view2131296437 = view;
    // All listeners in this constructor call the same onViewClicked with the tapped view, so that
    // method can only tell back, detail and the rest apart through that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commControlTitle = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'commControlTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comm_control_detail_btn, "field 'commControlDetailBtn' and method 'onViewClicked'");
    target.commControlDetailBtn = Utils.castView(view, R.id.comm_control_detail_btn, "field 'commControlDetailBtn'", ImageView.class);
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A TextView that also takes clicks. castView throws IllegalStateException if the layout holds
    // a different class under tv_room_temperature.
    view = Utils.findRequiredView(source, R.id.tv_room_temperature, "field 'tvRoomTemperature' and method 'onViewClicked'");
    target.tvRoomTemperature = Utils.castView(view, R.id.tv_room_temperature, "field 'tvRoomTemperature'", TextView.class);
    view2131298272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reduce and add image views each get their own listener, but both reach the same handler.
    view = Utils.findRequiredView(source, R.id.iv_floor_tp_reduce, "field 'ivFloorTpReduce' and method 'onViewClicked'");
    target.ivFloorTpReduce = Utils.castView(view, R.id.iv_floor_tp_reduce, "field 'ivFloorTpReduce'", ImageView.class);
    view2131296881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFloorTemperatureCenter = Utils.findRequiredViewAsType(source, R.id.tv_floor_temperature_center, "field 'tvFloorTemperatureCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_floor_tp_add, "field 'ivFloorTpAdd' and method 'onViewClicked'");
    target.ivFloorTpAdd = Utils.castView(view, R.id.iv_floor_tp_add, "field 'ivFloorTpAdd'", ImageView.class);
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_alert is typed as a MarqueeView from the marqueeview library rather than a TextView, so
    // the layout must declare that class, or a subclass of it, under this id.
    target.tv_alert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tv_alert'", MarqueeView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_alert, "field 'iv_close_alert' and method 'onViewClicked'");
    target.iv_close_alert = Utils.castView(view, R.id.iv_close_alert, "field 'iv_close_alert'", ImageView.class);
    view2131296847 = view;
    // A second tap that arrives before the debounce reset runs on the main thread is dropped, so a
    // quick double tap here calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_alert = Utils.findRequiredViewAsType(source, R.id.ll_alert, "field 'll_alert'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_floor_switch, "field 'ivFloorSwitch' and method 'onViewClicked'");
    target.ivFloorSwitch = Utils.castView(view, R.id.iv_floor_switch, "field 'ivFloorSwitch'", ImageView.class);
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These label and mode-icon views get no listeners, so the activity can read and update them
    // but gets no clicks from them through this binding.
    target.tvFloorSwitch = Utils.findRequiredViewAsType(source, R.id.tv_floor_switch, "field 'tvFloorSwitch'", TextView.class);
    target.tvFloorSave = Utils.findRequiredViewAsType(source, R.id.tv_floor_save, "field 'tvFloorSave'", TextView.class);
    target.tv_current_model = Utils.findRequiredViewAsType(source, R.id.tv_current_model, "field 'tv_current_model'", TextView.class);
    target.iv_smart_mode = Utils.findRequiredViewAsType(source, R.id.iv_smart_mode, "field 'iv_smart_mode'", ImageView.class);
    target.iv_save_mode = Utils.findRequiredViewAsType(source, R.id.iv_save_mode, "field 'iv_save_mode'", ImageView.class);
    target.tv_next_model = Utils.findRequiredViewAsType(source, R.id.tv_next_model, "field 'tv_next_model'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_smart_mode, "field 'll_smart_mode' and method 'onViewClicked'");
    target.ll_smart_mode = Utils.castView(view, R.id.ll_smart_mode, "field 'll_smart_mode'", LinearLayout.class);
    view2131297228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFloorTemperatureCenter = Utils.findRequiredViewAsType(source, R.id.ll_floor_temperature_center, "field 'llFloorTemperatureCenter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_temperature_tip, "field 'ivTemperatureTip' and method 'onViewClicked'");
    // ivTemperatureTip and iv_electricity_tip are checked as ImageButton, while the other icons
    // are checked as ImageView. An ImageButton passes where an ImageView is expected, but a plain
    // ImageView here would fail the cast.
    target.ivTemperatureTip = Utils.castView(view, R.id.iv_temperature_tip, "field 'ivTemperatureTip'", ImageButton.class);
    view2131297006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_temperature_date = Utils.findRequiredViewAsType(source, R.id.tv_temperature_date, "field 'tv_temperature_date'", TextView.class);
    // The day, week and month buttons are bound one after another. If tb_time_week were missing,
    // the day button would keep its field and listener, and the constructor would throw before
    // reaching month.
    view = Utils.findRequiredView(source, R.id.tb_time_day, "field 'tbTimeDay' and method 'onViewClicked'");
    target.tbTimeDay = Utils.castView(view, R.id.tb_time_day, "field 'tbTimeDay'", Button.class);
    view2131297888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_time_week, "field 'tbTimeWeek' and method 'onViewClicked'");
    target.tbTimeWeek = Utils.castView(view, R.id.tb_time_week, "field 'tbTimeWeek'", Button.class);
    view2131297890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_time_month, "field 'tbTimeMonth' and method 'onViewClicked'");
    target.tbTimeMonth = Utils.castView(view, R.id.tb_time_month, "field 'tbTimeMonth'", Button.class);
    view2131297889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lcTemperature and lc_electricity are MPAndroidChart LineChart views. This binding only
    // stores them and leaves their data and styling to the activity.
    target.lcTemperature = Utils.findRequiredViewAsType(source, R.id.lc_temperature, "field 'lcTemperature'", LineChart.class);
    target.tvTemperatureContent = Utils.findRequiredViewAsType(source, R.id.tv_temperature_content, "field 'tvTemperatureContent'", TextView.class);
    target.llTemperatureView = Utils.findRequiredViewAsType(source, R.id.ll_temperature_view, "field 'llTemperatureView'", LinearLayout.class);
    target.lc_electricity = Utils.findRequiredViewAsType(source, R.id.lc_electricity, "field 'lc_electricity'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.bt_electricity_month, "field 'bt_electricity_month' and method 'onViewClicked'");
    target.bt_electricity_month = Utils.castView(view, R.id.bt_electricity_month, "field 'bt_electricity_month'", Button.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_electricity_year, "field 'bt_electricity_year' and method 'onViewClicked'");
    target.bt_electricity_year = Utils.castView(view, R.id.bt_electricity_year, "field 'bt_electricity_year'", Button.class);
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_electricity_date is a clickable TextView, bound the same way as tvRoomTemperature.
    view = Utils.findRequiredView(source, R.id.tv_electricity_date, "field 'tv_electricity_date' and method 'onViewClicked'");
    target.tv_electricity_date = Utils.castView(view, R.id.tv_electricity_date, "field 'tv_electricity_date'", TextView.class);
    view2131298050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_electric_content = Utils.findRequiredViewAsType(source, R.id.tv_electric_content, "field 'tv_electric_content'", TextView.class);
    target.ll_electric_view = Utils.findRequiredViewAsType(source, R.id.ll_electric_view, "field 'll_electric_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_electricity_tip, "field 'iv_electricity_tip' and method 'onViewClicked'");
    target.iv_electricity_tip = Utils.castView(view, R.id.iv_electricity_tip, "field 'iv_electricity_tip'", ImageButton.class);
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // DeviceDetailLayout and DeviceProgressBar come from the project's widgets package. The class
    // check accepts these classes or any subclass found in the layout.
    target.deviceDetailLayout = Utils.findRequiredViewAsType(source, R.id.deviceDetailLayout, "field 'deviceDetailLayout'", DeviceDetailLayout.class);
    target.deviceProgressBar = Utils.findRequiredViewAsType(source, R.id.deviceProgressBar, "field 'deviceProgressBar'", DeviceProgressBar.class);
    // No listener is attached to either Switch here, so any change handling lies outside this
    // binding.
    target.slider_smart = Utils.findRequiredViewAsType(source, R.id.slider_smart, "field 'slider_smart'", Switch.class);
    target.slider_save = Utils.findRequiredViewAsType(source, R.id.slider_save, "field 'slider_save'", Switch.class);
    target.ll_floor_mode_min = Utils.findRequiredViewAsType(source, R.id.ll_floor_mode_min, "field 'll_floor_mode_min'", LinearLayout.class);
    target.rl_smart_mode = Utils.findRequiredViewAsType(source, R.id.rl_smart_mode, "field 'rl_smart_mode'", RelativeLayout.class);
    // Taken as a plain View with no cast, so any view class under curve_line passes.
    target.curve_line = Utils.findRequiredView(source, R.id.curve_line, "field 'curve_line'");
    view = Utils.findRequiredView(source, R.id.tv_smart_mode, "field 'tv_smart_mode' and method 'onViewClicked'");
    target.tv_smart_mode = Utils.castView(view, R.id.tv_smart_mode, "field 'tv_smart_mode'", TextView.class);
    view2131298324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_save_mode = Utils.findRequiredViewAsType(source, R.id.tv_save_mode, "field 'tv_save_mode'", TextView.class);
    target.iv_top_scale = Utils.findRequiredViewAsType(source, R.id.iv_top_scale, "field 'iv_top_scale'", ImageView.class);
    // The last three views are found only for their listeners. With no activity field for them,
    // view2131297569, view2131297523 and view2131297558 are the only references unbind has for
    // detaching them.
    view = Utils.findRequiredView(source, R.id.rl_user_tip, "method 'onViewClicked'");
    view2131297569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history_view, "method 'onViewClicked'");
    view2131297523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_temperature_tip, "method 'onViewClicked'");
    view2131297558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VirtualFloorWarmActivity target = this.target;
    // target is read before it is cleared, so a repeated call fails: after bind, unbind, unbind,
    // the second unbind throws "Bindings already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners come off first for the seventeen views that are also activity fields. Each
    // listener is cleared before its holder field is nulled, since the view could not be reached
    // from here afterwards.
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131298272.setOnClickListener(null);
    view2131298272 = null;
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    view2131297228.setOnClickListener(null);
    view2131297228 = null;
    view2131297006.setOnClickListener(null);
    view2131297006 = null;
    view2131297888.setOnClickListener(null);
    view2131297888 = null;
    view2131297890.setOnClickListener(null);
    view2131297890 = null;
    view2131297889.setOnClickListener(null);
    view2131297889 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131298050.setOnClickListener(null);
    view2131298050 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131298324.setOnClickListener(null);
    view2131298324 = null;
    // Nulls every field the constructor assigned on the activity, in the same order, so the
    // activity keeps no view references from this binding.
    target.commControlBackBtn = null;
    target.commControlTitle = null;
    target.commControlDetailBtn = null;
    target.tvRoomTemperature = null;
    target.ivFloorTpReduce = null;
    target.tvFloorTemperatureCenter = null;
    target.ivFloorTpAdd = null;
    target.tv_alert = null;
    target.iv_close_alert = null;
    target.ll_alert = null;
    target.ivFloorSwitch = null;
    target.tvFloorSwitch = null;
    target.tvFloorSave = null;
    target.tv_current_model = null;
    target.iv_smart_mode = null;
    target.iv_save_mode = null;
    target.tv_next_model = null;
    target.ll_smart_mode = null;
    target.llFloorTemperatureCenter = null;
    target.ivTemperatureTip = null;
    target.tv_temperature_date = null;
    target.tbTimeDay = null;
    target.tbTimeWeek = null;
    target.tbTimeMonth = null;
    target.lcTemperature = null;
    target.tvTemperatureContent = null;
    target.llTemperatureView = null;
    target.lc_electricity = null;
    target.bt_electricity_month = null;
    target.bt_electricity_year = null;
    target.tv_electricity_date = null;
    target.tv_electric_content = null;
    target.ll_electric_view = null;
    target.iv_electricity_tip = null;
    target.deviceDetailLayout = null;
    target.deviceProgressBar = null;
    target.slider_smart = null;
    target.slider_save = null;
    target.ll_floor_mode_min = null;
    target.rl_smart_mode = null;
    target.curve_line = null;
    target.tv_smart_mode = null;
    target.tv_save_mode = null;
    target.iv_top_scale = null;
    // Clearing these listeners lets go of the anonymous DebouncingOnClickListener objects that
    // captured the activity, so these listener-only views no longer point back to it.
    view2131297569.setOnClickListener(null);
    view2131297569 = null;
    view2131297523.setOnClickListener(null);
    view2131297523 = null;
    view2131297558.setOnClickListener(null);
    view2131297558 = null;
  }
}
