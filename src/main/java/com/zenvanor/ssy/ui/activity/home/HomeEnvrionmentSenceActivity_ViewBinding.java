/*
 * Connects HomeEnvrionmentSenceActivity's view fields to the views in its layout, sends clicks on
 * six of them to the activity's onViewClicked, and undoes both on unbind. The constructor looks up
 * each view by resource id, checks its type and stores it in the activity's matching field. For
 * each clickable view it also keeps the view in a private field here. unbind clears the activity's
 * fields and uses those kept views to remove the listeners, so it must come after construction and
 * may run only once.
 */
package com.zenvanor.ssy.ui.activity.home;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class HomeEnvrionmentSenceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private HomeEnvrionmentSenceActivity target;

  /**
   * Kept only so unbind can detach the click listener; the five View fields below serve the same
   * role for their own views.
   */
  private View ivHomeBackView;

  private View tvHomeDetailTemperatureView;

  private View tvHomeDetailHumidityView;

  private View tvHomeDetailPm25View;

  private View tvHomeLocationView;

  private View tvCheckHefengView;

  /**
   * Searches the whole window starting at the decor view, so the activity's content view must
   * already be set, otherwise the first required lookup fails.
   */
  public HomeEnvrionmentSenceActivity_ViewBinding(HomeEnvrionmentSenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source may be any view whose subtree holds every id below; target is final because each
   * anonymous listener captures it.
   */
  public HomeEnvrionmentSenceActivity_ViewBinding(final HomeEnvrionmentSenceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method in this
    // description when the id is absent. A layout missing any view stops binding at that point,
    // with earlier views already bound and their listeners attached.
    view = Utils.findRequiredView(source, R.id.iv_home_back, "field 'ivHomeBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView, so a layout element of another type
    // fails here rather than later at first use.
    target.ivHomeBack = Utils.castView(view, R.id.iv_home_back, "field 'ivHomeBack'", ImageView.class);
    ivHomeBackView = view;
    // The debouncing listener drops a repeated click that arrives before the main thread has
    // re-enabled it, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view here passes itself to the same onViewClicked, which is left to tell
        // them apart, for example by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_detail_temperature, "field 'tvHomeDetailTemperature' and method 'onViewClicked'");
    target.tvHomeDetailTemperature = Utils.castView(view, R.id.tv_home_detail_temperature, "field 'tvHomeDetailTemperature'", TextView.class);
    tvHomeDetailTemperatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_detail_humidity, "field 'tvHomeDetailHumidity' and method 'onViewClicked'");
    target.tvHomeDetailHumidity = Utils.castView(view, R.id.tv_home_detail_humidity, "field 'tvHomeDetailHumidity'", TextView.class);
    tvHomeDetailHumidityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_detail_pm25, "field 'tvHomeDetailPm25' and method 'onViewClicked'");
    target.tvHomeDetailPm25 = Utils.castView(view, R.id.tv_home_detail_pm25, "field 'tvHomeDetailPm25'", TextView.class);
    tvHomeDetailPm25View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views use findRequiredViewAsType, which does the lookup and type check in one
    // call and attaches no listener.
    target.tvHomeComfortable = Utils.findRequiredViewAsType(source, R.id.tv_home_detail_comfortable, "field 'tvHomeComfortable'", TextView.class);
    target.tvHomeComfortableTop = Utils.findRequiredViewAsType(source, R.id.tv_home_comfortable_top, "field 'tvHomeComfortableTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_location, "field 'tvHomeLocation' and method 'onViewClicked'");
    target.tvHomeLocation = Utils.castView(view, R.id.tv_home_location, "field 'tvHomeLocation'", TextView.class);
    tvHomeLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvHomeOutTem = Utils.findRequiredViewAsType(source, R.id.tv_home_out_tem, "field 'tvHomeOutTem'", TextView.class);
    target.tvHomeOutHumidity = Utils.findRequiredViewAsType(source, R.id.tv_home_out_humidity, "field 'tvHomeOutHumidity'", TextView.class);
    target.tvHomeOutPm = Utils.findRequiredViewAsType(source, R.id.tv_home_out_pm, "field 'tvHomeOutPm'", TextView.class);
    target.tv_pm_left = Utils.findRequiredViewAsType(source, R.id.tv_pm_left, "field 'tv_pm_left'", TextView.class);
    target.tv_temperature_left = Utils.findRequiredViewAsType(source, R.id.tv_temperature_left, "field 'tv_temperature_left'", TextView.class);
    target.tv_humidity_left = Utils.findRequiredViewAsType(source, R.id.tv_humidity_left, "field 'tv_humidity_left'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_hefeng, "field 'tv_check_hefeng' and method 'onViewClicked'");
    target.tv_check_hefeng = Utils.castView(view, R.id.tv_check_hefeng, "field 'tv_check_hefeng'", TextView.class);
    tvCheckHefengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ll_temp = Utils.findRequiredViewAsType(source, R.id.ll_temp, "field 'll_temp'", LinearLayout.class);
    target.ll_humidity = Utils.findRequiredViewAsType(source, R.id.ll_humidity, "field 'll_humidity'", LinearLayout.class);
    target.ll_pm25 = Utils.findRequiredViewAsType(source, R.id.ll_pm25, "field 'll_pm25'", LinearLayout.class);
    target.iv_air_icon = Utils.findRequiredViewAsType(source, R.id.iv_air_icon, "field 'iv_air_icon'", ImageView.class);
    target.iv_arrow_temp = Utils.findRequiredViewAsType(source, R.id.iv_arrow_temp, "field 'iv_arrow_temp'", ImageView.class);
    target.iv_arrow_hum = Utils.findRequiredViewAsType(source, R.id.iv_arrow_hum, "field 'iv_arrow_hum'", ImageView.class);
    target.iv_arrow_pm = Utils.findRequiredViewAsType(source, R.id.iv_arrow_pm, "field 'iv_arrow_pm'", ImageView.class);
    // The bound element must be a NestedScrollView even though its id begins with ll_; the type
    // check, not the id, decides what the layout element must be.
    target.llHomeEnvSence = Utils.findRequiredViewAsType(source, R.id.ll_home_env_sence, "field 'llHomeEnvSence'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes a repeated unbind fail fast with the
    // exception below instead of clearing already-cleared fields.
    HomeEnvrionmentSenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets it drop its references to the views; activity code
    // reading them after unbind sees null.
    target.ivHomeBack = null;
    target.tvHomeDetailTemperature = null;
    target.tvHomeDetailHumidity = null;
    target.tvHomeDetailPm25 = null;
    target.tvHomeComfortable = null;
    target.tvHomeComfortableTop = null;
    target.tvHomeLocation = null;
    target.tvHomeOutTem = null;
    target.tvHomeOutHumidity = null;
    target.tvHomeOutPm = null;
    target.tv_pm_left = null;
    target.tv_temperature_left = null;
    target.tv_humidity_left = null;
    target.tv_check_hefeng = null;
    target.ll_temp = null;
    target.ll_humidity = null;
    target.ll_pm25 = null;
    target.iv_air_icon = null;
    target.iv_arrow_temp = null;
    target.iv_arrow_hum = null;
    target.iv_arrow_pm = null;
    target.llHomeEnvSence = null;

    // Removing each listener drops the captured reference to the activity from views that may
    // outlive it.
    ivHomeBackView.setOnClickListener(null);
    ivHomeBackView = null;
    tvHomeDetailTemperatureView.setOnClickListener(null);
    tvHomeDetailTemperatureView = null;
    tvHomeDetailHumidityView.setOnClickListener(null);
    tvHomeDetailHumidityView = null;
    tvHomeDetailPm25View.setOnClickListener(null);
    tvHomeDetailPm25View = null;
    tvHomeLocationView.setOnClickListener(null);
    tvHomeLocationView = null;
    tvCheckHefengView.setOnClickListener(null);
    tvCheckHefengView = null;
  }
}
