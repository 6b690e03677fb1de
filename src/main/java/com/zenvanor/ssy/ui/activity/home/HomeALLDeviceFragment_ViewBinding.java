/*
 * Binds views from an inflated layout into the fields of a HomeALLDeviceFragment and wires its
 * click handling, then undoes both in unbind. The constructor looks up each required view by id,
 * casts it to the field's type and assigns it to the fragment. For seven clickable views it also
 * keeps the view in a private field and attaches a debouncing listener that forwards the click to
 * target.onViewClicked. unbind may run only once after construction: it nulls the fragment's view
 * fields and detaches those listeners, and a second call throws.
 */
package com.zenvanor.ssy.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.loadingdialog.LoadCircleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeALLDeviceFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind call, so a null value marks the bindings
   * as already cleared.
   */
  private HomeALLDeviceFragment target;

  /**
   * These seven fields exist only so unbind can reach the views that carry listeners, because
   * unbind nulls the matching fragment fields before it detaches the listeners.
   */
  private View llTemptureDetialView;
  private View tvAddLocalLabalView;
  private View ivWeatherInfoSettingView;
  private View ivNewGuideView;
  private View ivYearReportGuideView;
  private View ivDeleteYearReportGuideView;
  private View ivDeleteNewGuideView;

  /**
   * The source view must contain every id used below with a compatible type; the first missing or
   * mismatched id throws, leaving the fragment with only the fields bound before it.
   */
  public HomeALLDeviceFragment_ViewBinding(final HomeALLDeviceFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, holding the raw view while it is cast,
    // stored and given a listener.
    View view;
    // findRequiredViewAsType combines the lookup and the cast; the quoted text only feeds the
    // error message raised when the id is absent.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.device_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rl_no_dev = Utils.findRequiredViewAsType(source, R.id.rl_no_dev, "field 'rl_no_dev'", RelativeLayout.class);
    target.mDeviceRV = Utils.findRequiredViewAsType(source, R.id.all_device_grid, "field 'mDeviceRV'", RecyclerView.class);
    target.epy_add_device_btn = Utils.findRequiredViewAsType(source, R.id.epy_add_device_btn, "field 'epy_add_device_btn'", Button.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    target.tvHomeComfortable = Utils.findRequiredViewAsType(source, R.id.tv_home_comfortable, "field 'tvHomeComfortable'", TextView.class);
    target.tvHomeTemperature = Utils.findRequiredViewAsType(source, R.id.tv_home_temperature, "field 'tvHomeTemperature'", TextView.class);
    target.tvHomeComfortableTemperature = Utils.findRequiredViewAsType(source, R.id.tv_home_comfortable_temperature, "field 'tvHomeComfortableTemperature'", TextView.class);
    target.tvHomeHumidity = Utils.findRequiredViewAsType(source, R.id.tv_home_humidity, "field 'tvHomeHumidity'", TextView.class);
    target.tvHomeComfortableHumidity = Utils.findRequiredViewAsType(source, R.id.tv_home_comfortable_humidity, "field 'tvHomeComfortableHumidity'", TextView.class);
    target.tvHomePm25 = Utils.findRequiredViewAsType(source, R.id.tv_home_pm25, "field 'tvHomePm25'", TextView.class);
    target.tvHomeComfortablePm = Utils.findRequiredViewAsType(source, R.id.tv_home_comfortable_pm, "field 'tvHomeComfortablePm'", TextView.class);
    target.llSkipTemperatureDetail = Utils.findRequiredViewAsType(source, R.id.ll_skip_temperature_detail, "field 'llSkipTemperatureDetail'", LinearLayout.class);
    // Clickable views use findRequiredView and castView as two steps because the uncast view is
    // also needed for the listener field; the message names both the field and the handler, so a
    // missing id points to both.
    view = Utils.findRequiredView(source, R.id.ll_tempture_detial, "field 'llTemptureDetial' and method 'onViewClicked'");
    target.llTemptureDetial = Utils.castView(view, R.id.ll_tempture_detial, "field 'llTemptureDetial'", LinearLayout.class);
    llTemptureDetialView = view;
    // The listener passes the clicked view through unchanged, so onViewClicked must tell the seven
    // sources apart, for example by v.getId(); the debouncing base class drops a click that
    // arrives too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_local_labal, "field 'tvAddLocalLabal' and method 'onViewClicked'");
    target.tvAddLocalLabal = Utils.castView(view, R.id.tv_add_local_labal, "field 'tvAddLocalLabal'", TextView.class);
    tvAddLocalLabalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are bound without listeners and have no private field, so unbind only
    // nulls them.
    target.llWelcomeHome = Utils.findRequiredViewAsType(source, R.id.ll_welcome_home, "field 'llWelcomeHome'", LinearLayout.class);
    target.tv_dev_top = Utils.findRequiredViewAsType(source, R.id.tv_dev_top, "field 'tv_dev_top'", TextView.class);
    target.loading_circle_mqtt = Utils.findRequiredViewAsType(source, R.id.loading_circle_mqtt, "field 'loading_circle_mqtt'", LoadCircleView.class);
    // Same pattern as above: the view is bound, remembered for unbind and routed to the shared
    // onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.iv_weather_info_setting, "field 'iv_weather_info_setting' and method 'onViewClicked'");
    target.iv_weather_info_setting = Utils.castView(view, R.id.iv_weather_info_setting, "field 'iv_weather_info_setting'", ImageView.class);
    ivWeatherInfoSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three RelativeLayout rows are bound for display only; clicks on them are not handled
    // here.
    target.rl_temp = Utils.findRequiredViewAsType(source, R.id.rl_temp, "field 'rl_temp'", RelativeLayout.class);
    target.rl_humidity = Utils.findRequiredViewAsType(source, R.id.rl_humidity, "field 'rl_humidity'", RelativeLayout.class);
    target.rl_pm25 = Utils.findRequiredViewAsType(source, R.id.rl_pm25, "field 'rl_pm25'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_new_guide, "field 'iv_new_guide' and method 'onViewClicked'");
    target.iv_new_guide = Utils.castView(view, R.id.iv_new_guide, "field 'iv_new_guide'", ImageView.class);
    ivNewGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_year_report_guide, "field 'iv_year_report_guide' and method 'onViewClicked'");
    target.iv_year_report_guide = Utils.castView(view, R.id.iv_year_report_guide, "field 'iv_year_report_guide'", ImageView.class);
    ivYearReportGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both delete icons go to the same onViewClicked handler as the guide images they sit beside,
    // so that handler must separate a tap on a guide from a tap on its delete icon.
    view = Utils.findRequiredView(source, R.id.iv_delete_year_report_guide, "field 'iv_delete_year_report_guide' and method 'onViewClicked'");
    target.iv_delete_year_report_guide = Utils.castView(view, R.id.iv_delete_year_report_guide, "field 'iv_delete_year_report_guide'", ImageView.class);
    ivDeleteYearReportGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_new_guide, "field 'iv_delete_new_guide' and method 'onViewClicked'");
    target.iv_delete_new_guide = Utils.castView(view, R.id.iv_delete_new_guide, "field 'iv_delete_new_guide'", ImageView.class);
    ivDeleteNewGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the fragment's view references and listeners; call it when the fragment's view is torn
   * down, before the layout is released.
   */
  @Override
  public void unbind() {
    HomeALLDeviceFragment target = this.target;
    // The check comes before any field is touched, so a repeated call fails without side effects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call fails at the check above.
    this.target = null;

    // After these assignments the fragment no longer references views from the released layout;
    // its code must not use these fields until a new binding is created.
    target.mRefreshLayout = null;
    target.rl_no_dev = null;
    target.mDeviceRV = null;
    target.epy_add_device_btn = null;
    target.ivWeather = null;
    target.tvHomeComfortable = null;
    target.tvHomeTemperature = null;
    target.tvHomeComfortableTemperature = null;
    target.tvHomeHumidity = null;
    target.tvHomeComfortableHumidity = null;
    target.tvHomePm25 = null;
    target.tvHomeComfortablePm = null;
    target.llSkipTemperatureDetail = null;
    target.llTemptureDetial = null;
    target.tvAddLocalLabal = null;
    target.llWelcomeHome = null;
    target.tv_dev_top = null;
    target.loading_circle_mqtt = null;
    target.iv_weather_info_setting = null;
    target.rl_temp = null;
    target.rl_humidity = null;
    target.rl_pm25 = null;
    target.iv_new_guide = null;
    target.iv_year_report_guide = null;
    target.iv_delete_year_report_guide = null;
    target.iv_delete_new_guide = null;

    // Each anonymous listener captures target, so detaching it stops the view from keeping the
    // fragment reachable and from forwarding clicks after unbind.
    llTemptureDetialView.setOnClickListener(null);
    llTemptureDetialView = null;
    tvAddLocalLabalView.setOnClickListener(null);
    tvAddLocalLabalView = null;
    ivWeatherInfoSettingView.setOnClickListener(null);
    ivWeatherInfoSettingView = null;
    ivNewGuideView.setOnClickListener(null);
    ivNewGuideView = null;
    ivYearReportGuideView.setOnClickListener(null);
    ivYearReportGuideView = null;
    ivDeleteYearReportGuideView.setOnClickListener(null);
    ivDeleteYearReportGuideView = null;
    // This is the last listener to detach; every clickable view gets the same two steps, first
    // removing the listener and then dropping the reference.
    ivDeleteNewGuideView.setOnClickListener(null);
    ivDeleteNewGuideView = null;
  }
}
