/*
 * Binds views from a WeatherInfoSettingActivity layout to the activity's fields and sends clicks
 * on five views to its viewClick method, using ButterKnife's Utils lookups. The constructor fills
 * the target's fields and keeps each clickable view in a private field of its own. unbind later
 * nulls those fields and detaches the listeners. It may run only once, because the first call
 * clears the target reference and a second call then throws.
 */
package com.zenvanor.ssy.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class WeatherInfoSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that null is what marks
   * the binding as already released.
   */
  private WeatherInfoSettingActivity target;

  /**
   * Clickable views are kept here only so unbind can remove the listeners attached to them. Each
   * is set in the constructor and cleared in unbind.
   */
  private View view7f09025a;

  private View view7f09038e;

  private View view7f090501;

  private View view7f09032a;

  private View view7f09032e;

  public WeatherInfoSettingActivity_ViewBinding(WeatherInfoSettingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public WeatherInfoSettingActivity_ViewBinding(final WeatherInfoSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not under source or the view is not of the given
    // class. The quoted string only labels that error.
    target.title_zidingyi = Utils.findRequiredViewAsType(source, R.id.title_zidingyi, "field 'title_zidingyi'", TextView.class);
    target.image_left_zidingyi = Utils.findRequiredViewAsType(source, R.id.image_left_zidingyi, "field 'image_left_zidingyi'", ImageView.class);
    target.right_text_zidingyi = Utils.findRequiredViewAsType(source, R.id.right_text_zidingyi, "field 'right_text_zidingyi'", TextView.class);
    target.tempInsideRv = Utils.findRequiredViewAsType(source, R.id.tempInsideRv, "field 'tempInsideRv'", RecyclerView.class);
    target.humidityInsideRv = Utils.findRequiredViewAsType(source, R.id.humidityInsideRv, "field 'humidityInsideRv'", RecyclerView.class);
    target.pm25InsideRv = Utils.findRequiredViewAsType(source, R.id.pm25InsideRv, "field 'pm25InsideRv'", RecyclerView.class);
    // This view is both a field and a click target, so it is looked up once, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_device_icon_outside, "field 'iv_device_icon_outside' and method 'viewClick'");
    target.iv_device_icon_outside = Utils.castView(view, R.id.iv_device_icon_outside, "field 'iv_device_icon_outside'", ImageView.class);
    view7f09025a = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been passed
    // on, so a quick double tap reaches viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    target.tv_room_name_outside = Utils.findRequiredViewAsType(source, R.id.tv_room_name_outside, "field 'tv_room_name_outside'", TextView.class);
    target.select_check_btn_outside = Utils.findRequiredViewAsType(source, R.id.select_check_btn_outside, "field 'select_check_btn_outside'", CheckBox.class);
    target.ll_tempDeviceContainer = Utils.findRequiredViewAsType(source, R.id.ll_tempDeviceContainer, "field 'll_tempDeviceContainer'", LinearLayout.class);
    target.ll_humidityDeviceContainer = Utils.findRequiredViewAsType(source, R.id.ll_humidityDeviceContainer, "field 'll_humidityDeviceContainer'", LinearLayout.class);
    target.ll_pm25DeviceContainer = Utils.findRequiredViewAsType(source, R.id.ll_pm25DeviceContainer, "field 'll_pm25DeviceContainer'", LinearLayout.class);
    // Views bound only for clicks are not stored on the activity. All five share viewClick, which
    // receives the clicked view to tell them apart.
    view = Utils.findRequiredView(source, R.id.ll_name_outside, "method 'viewClick'");
    view7f09038e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_outside, "method 'viewClick'");
    view7f090501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_left_zidingyi, "method 'viewClick'");
    view7f09032a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_right_zidingyi, "method 'viewClick'");
    view7f09032e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WeatherInfoSettingActivity target = this.target;
    // Copying target to a local and clearing the field first is what makes any repeated call throw
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the activity so no detached view is used after unbinding.
    target.title_zidingyi = null;
    target.image_left_zidingyi = null;
    target.right_text_zidingyi = null;
    target.tempInsideRv = null;
    target.humidityInsideRv = null;
    target.pm25InsideRv = null;
    target.iv_device_icon_outside = null;
    target.tv_room_name_outside = null;
    target.select_check_btn_outside = null;
    target.ll_tempDeviceContainer = null;
    target.ll_humidityDeviceContainer = null;
    target.ll_pm25DeviceContainer = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners, which reference the activity.
    view7f09025a.setOnClickListener(null);
    view7f09025a = null;
    view7f09038e.setOnClickListener(null);
    view7f09038e = null;
    view7f090501.setOnClickListener(null);
    view7f090501 = null;
    view7f09032a.setOnClickListener(null);
    view7f09032a = null;
    view7f09032e.setOnClickListener(null);
    view7f09032e = null;
  }
}
