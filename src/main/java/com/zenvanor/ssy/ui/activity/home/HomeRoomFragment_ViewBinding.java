/*
 * Binds HomeRoomFragment's view fields, including a refresh layout, a device list and several
 * environment readouts, to views in a given layout. It also routes clicks on four of those views
 * to the fragment's onViewClicked. The constructor performs each lookup in order and keeps the
 * four clickable views in its own fields. unbind nulls every fragment field and then uses those
 * kept views to remove the listeners, so construction must finish first and unbind may run only
 * once.
 */
package com.zenvanor.ssy.ui.activity.home;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class HomeRoomFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks this to reject a second call.
   */
  private HomeRoomFragment target;

  /**
   * Private copies of the four clickable views, used only to detach their listeners in unbind.
   */
  private View skipTemperatureDetailView;

  private View comfortableView;

  private View smartSceneSetHavaEnvView;

  private View weatherInfoSettingView;

  /**
   * target is final because the anonymous listeners capture it; source must contain every id
   * below, or findRequiredView throws and binding stops at that view.
   */
  public HomeRoomFragment_ViewBinding(final HomeRoomFragment target, View source) {
    this.target = target;

    View view;
    // The first four bindings come before any listener is attached, so a missing id among them
    // leaves no listener set.
    target.ll_comfort_scene = Utils.findRequiredViewAsType(source, R.id.ll_comfort_scene, "field 'll_comfort_scene'", LinearLayout.class);
    target.withGatewayContainer = Utils.findRequiredViewAsType(source, R.id.with_gateway_container, "field 'withGatewayContainer'", LinearLayout.class);
    // SmartRefreshLayout and ClassicsHeader are library classes; the type check rejects a layout
    // element of any other class.
    target.homeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'homeRefreshLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The field and method names in this description appear in the exception raised if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.ll_skip_temperature_detail, "field 'llSkipTemperatureDetail' and method 'onViewClicked'");
    target.llSkipTemperatureDetail = Utils.castView(view, R.id.ll_skip_temperature_detail, "field 'llSkipTemperatureDetail'", LinearLayout.class);
    skipTemperatureDetailView = view;
    // The debouncing listener ignores a repeated click that arrives before the main thread resets
    // it, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four clickable views share onViewClicked and pass themselves in, leaving the
        // fragment to branch on which view was clicked.
        target.onViewClicked(clickedView);
      }
    });
    target.tvHomeTemperature = Utils.findRequiredViewAsType(source, R.id.tv_home_temperature, "field 'tvHomeTemperature'", TextView.class);
    target.tvHomeHumidity = Utils.findRequiredViewAsType(source, R.id.tv_home_humidity, "field 'tvHomeHumidity'", TextView.class);
    target.tvHomePm25 = Utils.findRequiredViewAsType(source, R.id.tv_home_pm25, "field 'tvHomePm25'", TextView.class);
    // The switch is bound as a plain field with no listener here, so any change handling has to be
    // set up by the fragment.
    target.executeDelaySwitchBtnDevice = Utils.findRequiredViewAsType(source, R.id.execute_delay_switch_btn_device, "field 'executeDelaySwitchBtnDevice'", Switch.class);
    // A view that is both stored and clickable needs findRequiredView plus castView, because the
    // listener is attached to the untyped view while the typed one goes into the field.
    view = Utils.findRequiredView(source, R.id.tv_home_comfortable, "field 'tvHomeComfortable' and method 'onViewClicked'");
    target.tvHomeComfortable = Utils.castView(view, R.id.tv_home_comfortable, "field 'tvHomeComfortable'", TextView.class);
    comfortableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvHomeComfortableTemperature = Utils.findRequiredViewAsType(source, R.id.tv_home_comfortable_temperature, "field 'tvHomeComfortableTemperature'", TextView.class);
    target.tvHomeComfortableHumidity = Utils.findRequiredViewAsType(source, R.id.tv_home_comfortable_humidity, "field 'tvHomeComfortableHumidity'", TextView.class);
    target.tvHomeComfortablePm = Utils.findRequiredViewAsType(source, R.id.tv_home_comfortable_pm, "field 'tvHomeComfortablePm'", TextView.class);
    target.tv_home_pm25_unit = Utils.findRequiredViewAsType(source, R.id.tv_home_pm25_unit, "field 'tv_home_pm25_unit'", TextView.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    target.tvSmartSetTemDevice = Utils.findRequiredViewAsType(source, R.id.tv_smart_set_tem_device, "field 'tvSmartSetTemDevice'", TextView.class);
    target.iv_smart_set_tem_device = Utils.findRequiredViewAsType(source, R.id.iv_smart_set_tem_device, "field 'iv_smart_set_tem_device'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_smart_scene_set_hava_env, "field 'rlSmartSceneSetHavaEnv' and method 'onViewClicked'");
    target.rlSmartSceneSetHavaEnv = Utils.castView(view, R.id.rl_smart_scene_set_hava_env, "field 'rlSmartSceneSetHavaEnv'", RelativeLayout.class);
    smartSceneSetHavaEnvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llWelcomeHome = Utils.findRequiredViewAsType(source, R.id.ll_welcome_home, "field 'llWelcomeHome'", LinearLayout.class);
    target.llTemptureDetial = Utils.findRequiredViewAsType(source, R.id.ll_tempture_detial, "field 'llTemptureDetial'", LinearLayout.class);
    target.tv_add_local_labal = Utils.findRequiredViewAsType(source, R.id.tv_add_local_labal, "field 'tv_add_local_labal'", TextView.class);
    // The device list is only bound here; nothing in this class sets its adapter or layout
    // manager.
    target.rv_room_dev = Utils.findRequiredViewAsType(source, R.id.rv_room_dev, "field 'rv_room_dev'", RecyclerView.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", ClassicsHeader.class);
    // The last clickable view follows the same pattern: the field, a kept copy for unbind, and a
    // debouncing listener.
    view = Utils.findRequiredView(source, R.id.iv_weather_info_setting, "field 'iv_weather_info_setting' and method 'onViewClicked'");
    target.iv_weather_info_setting = Utils.castView(view, R.id.iv_weather_info_setting, "field 'iv_weather_info_setting'", ImageView.class);
    weatherInfoSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rl_temp = Utils.findRequiredViewAsType(source, R.id.rl_temp, "field 'rl_temp'", RelativeLayout.class);
    target.rl_humidity = Utils.findRequiredViewAsType(source, R.id.rl_humidity, "field 'rl_humidity'", RelativeLayout.class);
    target.rl_pm25 = Utils.findRequiredViewAsType(source, R.id.rl_pm25, "field 'rl_pm25'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing means a repeated call fails at the check above instead of
    // touching cleared state.
    this.target = null;

    // The fragment's fields become null, so fragment code touching them after unbind sees null.
    target.ll_comfort_scene = null;
    target.withGatewayContainer = null;
    target.homeRefreshLayout = null;
    target.scrollView = null;
    target.llSkipTemperatureDetail = null;
    target.tvHomeTemperature = null;
    target.tvHomeHumidity = null;
    target.tvHomePm25 = null;
    target.executeDelaySwitchBtnDevice = null;
    target.tvHomeComfortable = null;
    target.tvHomeComfortableTemperature = null;
    target.tvHomeComfortableHumidity = null;
    target.tvHomeComfortablePm = null;
    target.tv_home_pm25_unit = null;
    target.ivWeather = null;
    target.tvSmartSetTemDevice = null;
    target.iv_smart_set_tem_device = null;
    target.rlSmartSceneSetHavaEnv = null;
    target.llWelcomeHome = null;
    target.llTemptureDetial = null;
    target.tv_add_local_labal = null;
    target.rv_room_dev = null;
    target.refreshHeader = null;
    target.iv_weather_info_setting = null;
    target.rl_temp = null;
    target.rl_humidity = null;
    target.rl_pm25 = null;

    // Each listener holds the fragment through its captured target, so removing it stops the views
    // from keeping the fragment reachable.
    skipTemperatureDetailView.setOnClickListener(null);
    skipTemperatureDetailView = null;
    comfortableView.setOnClickListener(null);
    comfortableView = null;
    smartSceneSetHavaEnvView.setOnClickListener(null);
    smartSceneSetHavaEnvView = null;
    weatherInfoSettingView.setOnClickListener(null);
    weatherInfoSettingView = null;
  }
}
