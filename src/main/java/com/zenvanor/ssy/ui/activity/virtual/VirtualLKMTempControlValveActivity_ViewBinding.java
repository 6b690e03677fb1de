/*
 * Connects the views of one activity screen to that activity's fields and routes their taps to it,
 * through ButterKnife's Unbinder contract. The constructor looks up every required view by id
 * under a root view, stores it in a field of the target, and for 21 of them attaches a debounced
 * click listener. Each listener calls the same target method, onViewClicked, with the tapped view.
 * The binding keeps its own reference to each clickable view so that a later unbind can detach
 * those listeners and clear the target's fields. Unbind can run only once.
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

/**
 * Instances are paired one-to-one with an activity: the constructor fills the activity's fields
 * and unbind empties them. A second binding against the same activity would overwrite those fields
 * and attach a second set of listeners.
 */
public class VirtualLKMTempControlValveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Unbind sets it to null, and the null is what makes a
   * second unbind throw.
   */
  private VirtualLKMTempControlValveActivity target;

  /**
   * Each field of this kind holds one view that received a click listener in the constructor.
   * Unbind uses these references to remove the listener from that view. For the three views bound
   * only for clicks, these fields are the only references the binding keeps.
   */
  private View view2131296362;

  private View view2131296364;

  private View view2131296996;

  private View view2131296993;

  private View view2131297005;

  private View view2131296994;

  private View view2131297001;

  private View view2131297000;

  private View view2131296998;

  private View view2131296999;

  private View view2131296997;

  private View view2131296392;

  private View view2131296384;

  private View view2131296400;

  private View view2131296360;

  private View view2131296361;

  private View view2131296399;

  private View view2131297124;

  private View view2131297129;

  private View view2131297127;

  private View view2131297558;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The activity's content must already be set. Otherwise the lookups find nothing and the
   * first required view throws.
   */
  public VirtualLKMTempControlValveActivity_ViewBinding(
      VirtualLKMTempControlValveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws as soon as an id is missing under source or has the wrong type. When that
   * happens, the fields set before the failure stay assigned and no binding object is returned.
   * The target parameter is final because each anonymous listener below captures it.
   */
  public VirtualLKMTempControlValveActivity_ViewBinding(
      final VirtualLKMTempControlValveActivity target, View source) {
    this.target = target;

    // One local is reused for every view that both goes into a field and gets a listener. It is
    // reassigned before each use.
    View view;
    // The description string is used only in the exception message when the id is missing. Finding
    // and casting are separate steps here so the same View object can be stored, cast into the
    // target field, and given a listener.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "field 'commControlBackBtn' and method 'onViewClicked'");
    target.commControlBackBtn = Utils.castView(view, R.id.comm_control_back_btn, "field 'commControlBackBtn'", ImageView.class);
    view2131296362 = view;
    // The debouncing listener drops a tap that arrives while an earlier debounced click is still
    // pending re-enable on the main thread. For example, a fast double tap on the back button
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every tap funnels into this one method with the tapped view. The activity must tell the
        // views apart itself, for instance by id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call. An id whose view is not a
    // TextView throws here rather than at a later use.
    target.commControlTitle = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'commControlTitle'", TextView.class);
    target.commControlDetailBtn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'commControlDetailBtn'", ImageView.class);
    // The room temperature text is both displayed and tappable, so it takes the find, cast and
    // listener path.
    view = Utils.findRequiredView(source, R.id.tv_room_temperature, "field 'tvRoomTemperature' and method 'onViewClicked'");
    target.tvRoomTemperature = Utils.castView(view, R.id.tv_room_temperature, "field 'tvRoomTemperature'", TextView.class);
    view2131296996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The floor temperature decrease control, the centre value and the increase control are bound
    // in layout order. Only the two image controls receive taps.
    view = Utils.findRequiredView(source, R.id.iv_floor_tp_reduce, "field 'ivFloorTpReduce' and method 'onViewClicked'");
    target.ivFloorTpReduce = Utils.castView(view, R.id.iv_floor_tp_reduce, "field 'ivFloorTpReduce'", ImageView.class);
    view2131296993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFloorTemperatureCenter = Utils.findRequiredViewAsType(source, R.id.tv_floor_temperature_center, "field 'tvFloorTemperatureCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_floor_tp_add, "field 'ivFloorTpAdd' and method 'onViewClicked'");
    target.ivFloorTpAdd = Utils.castView(view, R.id.iv_floor_tp_add, "field 'ivFloorTpAdd'", ImageView.class);
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_floor_switch, "field 'ivFloorSwitch' and method 'onViewClicked'");
    target.ivFloorSwitch = Utils.castView(view, R.id.iv_floor_switch, "field 'ivFloorSwitch'", ImageView.class);
    view2131296994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_floor_switch, "field 'tvFloorSwitch' and method 'onViewClicked'");
    target.tvFloorSwitch = Utils.castView(view, R.id.tv_floor_switch, "field 'tvFloorSwitch'", TextView.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This name keeps its underscore form because the target field is declared that way. The
    // description string must match it for the error message.
    view = Utils.findRequiredView(source, R.id.iv_floor_mode_min, "field 'iv_floor_mode_min' and method 'onViewClicked'");
    target.iv_floor_mode_min = Utils.castView(view, R.id.iv_floor_mode_min, "field 'iv_floor_mode_min'", ImageView.class);
    view2131297001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_floor_mode_min = Utils.findRequiredViewAsType(source, R.id.ll_floor_mode_min, "field 'll_floor_mode_min'", LinearLayout.class);
    target.tvFloorSave = Utils.findRequiredViewAsType(source, R.id.tv_floor_save, "field 'tvFloorSave'", TextView.class);
    target.tv_current_model = Utils.findRequiredViewAsType(source, R.id.tv_current_model, "field 'tv_current_model'", TextView.class);
    target.iv_smart_mode = Utils.findRequiredViewAsType(source, R.id.iv_smart_mode, "field 'iv_smart_mode'", ImageView.class);
    target.tv_next_model = Utils.findRequiredViewAsType(source, R.id.tv_next_model, "field 'tv_next_model'", TextView.class);
    target.ll_smart_mode = Utils.findRequiredViewAsType(source, R.id.ll_smart_mode, "field 'll_smart_mode'", LinearLayout.class);
    target.llFloorTemperatureCenter = Utils.findRequiredViewAsType(source, R.id.ll_floor_temperature_center, "field 'llFloorTemperatureCenter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_temperature_tip, "field 'ivTemperatureTip' and method 'onViewClicked'");
    // This is cast to ImageButton, not ImageView. A layout element of another type makes castView
    // throw with this field's description.
    target.ivTemperatureTip = Utils.castView(view, R.id.iv_temperature_tip, "field 'ivTemperatureTip'", ImageButton.class);
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_temperature_date = Utils.findRequiredViewAsType(source, R.id.tv_temperature_date, "field 'tv_temperature_date'", TextView.class);
    // The day, week and month buttons share the single handler. Switching the chart period depends
    // entirely on how onViewClicked reacts to each of these three views.
    view = Utils.findRequiredView(source, R.id.tb_time_day, "field 'tbTimeDay' and method 'onViewClicked'");
    target.tbTimeDay = Utils.castView(view, R.id.tb_time_day, "field 'tbTimeDay'", Button.class);
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_time_week, "field 'tbTimeWeek' and method 'onViewClicked'");
    target.tbTimeWeek = Utils.castView(view, R.id.tb_time_week, "field 'tbTimeWeek'", Button.class);
    view2131296999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_time_month, "field 'tbTimeMonth' and method 'onViewClicked'");
    target.tbTimeMonth = Utils.castView(view, R.id.tb_time_month, "field 'tbTimeMonth'", Button.class);
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are chart views from the MPAndroidChart library. Binding only stores them, and any
    // data or styling must be applied by the activity.
    target.lcTemperature = Utils.findRequiredViewAsType(source, R.id.lc_temperature, "field 'lcTemperature'", LineChart.class);
    target.tvTemperatureContent = Utils.findRequiredViewAsType(source, R.id.tv_temperature_content, "field 'tvTemperatureContent'", TextView.class);
    target.llTemperatureView = Utils.findRequiredViewAsType(source, R.id.ll_temperature_view, "field 'llTemperatureView'", LinearLayout.class);
    target.lc_electricity = Utils.findRequiredViewAsType(source, R.id.lc_electricity, "field 'lc_electricity'", LineChart.class);
    // The Switch gets no listener here. Any reaction to toggling it has to be registered by the
    // activity itself.
    target.slider_smart = Utils.findRequiredViewAsType(source, R.id.slider_smart, "field 'slider_smart'", Switch.class);
    // The hand, exit and ppd image controls each get a listener. Their matching text views, bound
    // just after, do not.
    view = Utils.findRequiredView(source, R.id.iv_choose_hand, "field 'iv_choose_hand' and method 'onViewClicked'");
    target.iv_choose_hand = Utils.castView(view, R.id.iv_choose_hand, "field 'iv_choose_hand'", ImageView.class);
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_exit, "field 'iv_choose_exit' and method 'onViewClicked'");
    target.iv_choose_exit = Utils.castView(view, R.id.iv_choose_exit, "field 'iv_choose_exit'", ImageView.class);
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_ppd, "field 'iv_choose_ppd' and method 'onViewClicked'");
    target.iv_choose_ppd = Utils.castView(view, R.id.iv_choose_ppd, "field 'iv_choose_ppd'", ImageView.class);
    view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_choose_hand = Utils.findRequiredViewAsType(source, R.id.tv_choose_hand, "field 'tv_choose_hand'", TextView.class);
    target.tv_choose_exit = Utils.findRequiredViewAsType(source, R.id.tv_choose_exit, "field 'tv_choose_exit'", TextView.class);
    target.tv_choose_ppd = Utils.findRequiredViewAsType(source, R.id.tv_choose_ppd, "field 'tv_choose_ppd'", TextView.class);
    // The month and year buttons for the electricity chart follow the same pattern as the
    // temperature period buttons. Both also go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.bt_electricity_month, "field 'bt_electricity_month' and method 'onViewClicked'");
    target.bt_electricity_month = Utils.castView(view, R.id.bt_electricity_month, "field 'bt_electricity_month'", Button.class);
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_electricity_year, "field 'bt_electricity_year' and method 'onViewClicked'");
    target.bt_electricity_year = Utils.castView(view, R.id.bt_electricity_year, "field 'bt_electricity_year'", Button.class);
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_electricity_date = Utils.findRequiredViewAsType(source, R.id.tv_electricity_date, "field 'tv_electricity_date'", TextView.class);
    target.tv_electric_content = Utils.findRequiredViewAsType(source, R.id.tv_electric_content, "field 'tv_electric_content'", TextView.class);
    target.ll_electric_view = Utils.findRequiredViewAsType(source, R.id.ll_electric_view, "field 'll_electric_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_electricity_tip, "field 'iv_electricity_tip' and method 'onViewClicked'");
    target.iv_electricity_tip = Utils.castView(view, R.id.iv_electricity_tip, "field 'iv_electricity_tip'", ImageButton.class);
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are the project's own widget types. castView fails if the layout declares a different
    // class for these ids.
    target.deviceDetailLayout = Utils.findRequiredViewAsType(source, R.id.deviceDetailLayout, "field 'deviceDetailLayout'", DeviceDetailLayout.class);
    target.deviceProgressBar = Utils.findRequiredViewAsType(source, R.id.deviceProgressBar, "field 'deviceProgressBar'", DeviceProgressBar.class);
    // Despite the tv prefix, this field is typed as a MarqueeView, which is the class the layout
    // element must have.
    target.tv_alert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tv_alert'", MarqueeView.class);
    target.ll_alert = Utils.findRequiredViewAsType(source, R.id.ll_alert, "field 'll_alert'", LinearLayout.class);
    target.rl_smart_mode = Utils.findRequiredViewAsType(source, R.id.rl_smart_mode, "field 'rl_smart_mode'", RelativeLayout.class);
    // This is stored as a plain View with no cast, so any kind of view at this id is accepted.
    target.curve_line = Utils.findRequiredView(source, R.id.curve_line, "field 'curve_line'");
    view = Utils.findRequiredView(source, R.id.tv_smart_mode, "field 'tv_smart_mode' and method 'onViewClicked'");
    target.tv_smart_mode = Utils.castView(view, R.id.tv_smart_mode, "field 'tv_smart_mode'", TextView.class);
    view2131297129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_top_scale = Utils.findRequiredViewAsType(source, R.id.iv_top_scale, "field 'iv_top_scale'", ImageView.class);
    // This view is bound only for its click, and the description string names only the method. No
    // field on the target receives it, so the activity cannot reach it through a field.
    view = Utils.findRequiredView(source, R.id.rl_user_tip, "method 'onViewClicked'");
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history_view, "method 'onViewClicked'");
    view2131297127 = view;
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

  /**
   * Drops every link between the binding, the activity and its views. Afterwards the activity's
   * view fields are null, and taps on the views no longer reach onViewClicked.
   */
  @Override
  public void unbind() {
    VirtualLKMTempControlValveActivity target = this.target;
    // A second call lands here because target was already cleared, so each binding can be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means that if a later step throws, this binding is
    // still treated as unbound.
    this.target = null;

    // After these assignments, any activity code that touches one of these fields gets a
    // NullPointerException instead of acting on a detached view. Fields bound without a listener
    // are cleared here too.
    target.commControlBackBtn = null;
    target.commControlTitle = null;
    target.commControlDetailBtn = null;
    target.tvRoomTemperature = null;
    target.ivFloorTpReduce = null;
    target.tvFloorTemperatureCenter = null;
    target.ivFloorTpAdd = null;
    target.ivFloorSwitch = null;
    target.tvFloorSwitch = null;
    target.iv_floor_mode_min = null;
    target.ll_floor_mode_min = null;
    target.tvFloorSave = null;
    target.tv_current_model = null;
    target.iv_smart_mode = null;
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
    target.slider_smart = null;
    target.iv_choose_hand = null;
    target.iv_choose_exit = null;
    target.iv_choose_ppd = null;
    target.tv_choose_hand = null;
    target.tv_choose_exit = null;
    target.tv_choose_ppd = null;
    target.bt_electricity_month = null;
    target.bt_electricity_year = null;
    target.tv_electricity_date = null;
    target.tv_electric_content = null;
    target.ll_electric_view = null;
    target.iv_electricity_tip = null;
    target.deviceDetailLayout = null;
    target.deviceProgressBar = null;
    target.tv_alert = null;
    target.ll_alert = null;
    target.rl_smart_mode = null;
    target.curve_line = null;
    target.tv_smart_mode = null;
    target.iv_top_scale = null;

    // Each anonymous listener holds the target activity. Setting the listener to null keeps a view
    // that outlives the activity from holding on to it, and stops taps after unbind from calling
    // into it. These calls assume the constructor finished, since each of these fields is assigned
    // there.
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296996.setOnClickListener(null);
    view2131296996 = null;
    view2131296993.setOnClickListener(null);
    view2131296993 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131296994.setOnClickListener(null);
    view2131296994 = null;
    view2131297001.setOnClickListener(null);
    view2131297001 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131296999.setOnClickListener(null);
    view2131296999 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    // The three click-only views are released last, after the smart-mode text. Their listeners are
    // removed the same way even though the activity holds no field for them.
    view2131297129.setOnClickListener(null);
    view2131297129 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
    view2131297558.setOnClickListener(null);
    view2131297558 = null;
  }
}
