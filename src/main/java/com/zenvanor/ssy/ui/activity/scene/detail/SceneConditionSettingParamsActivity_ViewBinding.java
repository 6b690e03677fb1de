/*
 * Looks up the views of the scene condition parameter screen inside a root view, stores each in a
 * field of the target activity, and sends clicks on twelve of them to the activity's single
 * onViewClicked method. The constructor does all the binding in one pass and keeps a private
 * reference to each clickable view, so that unbind can later detach its listener. The binder holds
 * the activity until unbind, which nulls every bound field and every listener reference and may
 * run only once.
 */
package com.zenvanor.ssy.ui.activity.scene.detail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class SceneConditionSettingParamsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value marks bindings that are already
   * released.
   */
  private SceneConditionSettingParamsActivity target;

  /**
   * This field and the eleven like it below each hold one view that got a click listener; unbind
   * needs them to remove those listeners, because the activity's own fields are nulled first.
   */
  private View view7f0905d0;

  private View view7f0905d1;

  private View view7f0904f1;

  private View view7f0904fb;

  private View view7f0904ef;

  private View view7f0904f9;

  private View view7f0904f0;

  private View view7f0904fa;

  private View view7f0904b4;

  private View view7f090514;

  private View view7f0904b3;

  private View view7f090513;

  public SceneConditionSettingParamsActivity_ViewBinding(
      SceneConditionSettingParamsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookups below fail with an exception naming the missing field.
    this(target, target.getWindow().getDecorView());
  }

  public SceneConditionSettingParamsActivity_ViewBinding(
      final SceneConditionSettingParamsActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view, so that the same View object is both cast into
    // the target field and stored for listener removal.
    View view;
    // Kept as a plain View with no cast, so any view class in the layout is accepted for this
    // field.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    // Each clickable view follows the same four steps: find it, cast it into the target field,
    // remember it here, then attach a listener.
    view = Utils.findRequiredView(source, R.id.scene_time_back_btn, "field 'sceneTimeBackBtn' and method 'onViewClicked'");
    target.sceneTimeBackBtn = Utils.castView(view, R.id.scene_time_back_btn, "field 'sceneTimeBackBtn'", ImageView.class);
    view7f0905d0 = view;
    // ButterKnife's debouncing listener ignores a second click that arrives while an earlier click
    // is still being handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same method with the clicked view, so onViewClicked must
        // tell the views apart, for example by their id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scene_time_save_btn, "field 'sceneTimeSaveBtn' and method 'onViewClicked'");
    target.sceneTimeSaveBtn = Utils.castView(view, R.id.scene_time_save_btn, "field 'sceneTimeSaveBtn'", TextView.class);
    view7f0905d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The value texts get no listener; only the surrounding rows react to taps.
    target.tvHighTemperature = Utils.findRequiredViewAsType(source, R.id.tv_high_temperature, "field 'tvHighTemperature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_high_temperature, "field 'rlHighTemperature' and method 'onViewClicked'");
    target.rlHighTemperature = Utils.castView(view, R.id.rl_high_temperature, "field 'rlHighTemperature'", RelativeLayout.class);
    view7f0904f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLowTemperature = Utils.findRequiredViewAsType(source, R.id.tv_low_temperature, "field 'tvLowTemperature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_low_temperature, "field 'rlLowTemperature' and method 'onViewClicked'");
    target.rlLowTemperature = Utils.castView(view, R.id.rl_low_temperature, "field 'rlLowTemperature'", RelativeLayout.class);
    view7f0904fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Containers such as this one are bound only as LinearLayouts, with no click handling.
    target.llOutTemp = Utils.findRequiredViewAsType(source, R.id.ll_out_temp, "field 'llOutTemp'", LinearLayout.class);
    target.tvHighHumidity = Utils.findRequiredViewAsType(source, R.id.tv_high_humidity, "field 'tvHighHumidity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_high_humidity, "field 'rlHighHumidity' and method 'onViewClicked'");
    target.rlHighHumidity = Utils.castView(view, R.id.rl_high_humidity, "field 'rlHighHumidity'", RelativeLayout.class);
    view7f0904ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLowHumidity = Utils.findRequiredViewAsType(source, R.id.tv_low_humidity, "field 'tvLowHumidity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_low_humidity, "field 'rlLowHumidity' and method 'onViewClicked'");
    target.rlLowHumidity = Utils.castView(view, R.id.rl_low_humidity, "field 'rlLowHumidity'", RelativeLayout.class);
    view7f0904f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOutHumidity = Utils.findRequiredViewAsType(source, R.id.ll_out_humidity, "field 'llOutHumidity'", LinearLayout.class);
    target.tvHighPm = Utils.findRequiredViewAsType(source, R.id.tv_high_pm, "field 'tvHighPm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_high_pm, "field 'rlHighPm' and method 'onViewClicked'");
    target.rlHighPm = Utils.castView(view, R.id.rl_high_pm, "field 'rlHighPm'", RelativeLayout.class);
    view7f0904f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLowPm = Utils.findRequiredViewAsType(source, R.id.tv_low_pm, "field 'tvLowPm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_low_pm, "field 'rlLowPm' and method 'onViewClicked'");
    target.rlLowPm = Utils.castView(view, R.id.rl_low_pm, "field 'rlLowPm'", RelativeLayout.class);
    view7f0904fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOutPm = Utils.findRequiredViewAsType(source, R.id.ll_out_pm, "field 'llOutPm'", LinearLayout.class);
    // The checkbox and its row below each get their own listener, so a tap on either one reaches
    // onViewClicked, but with a different view argument.
    view = Utils.findRequiredView(source, R.id.rb_sun_rise, "field 'rbSunRise' and method 'onViewClicked'");
    target.rbSunRise = Utils.castView(view, R.id.rb_sun_rise, "field 'rbSunRise'", CheckBox.class);
    view7f0904b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sun_rise, "field 'rlSunRise' and method 'onViewClicked'");
    target.rlSunRise = Utils.castView(view, R.id.rl_sun_rise, "field 'rlSunRise'", RelativeLayout.class);
    view7f090514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sun_down, "field 'rbSunDown' and method 'onViewClicked'");
    target.rbSunDown = Utils.castView(view, R.id.rb_sun_down, "field 'rbSunDown'", CheckBox.class);
    view7f0904b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sun_down, "field 'rlSunDown' and method 'onViewClicked'");
    target.rlSunDown = Utils.castView(view, R.id.rl_sun_down, "field 'rlSunDown'", RelativeLayout.class);
    view7f090513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last lookup; once it returns, all twenty-four target fields are set.
    target.llSunRiseDown = Utils.findRequiredViewAsType(source, R.id.ll_sun_rise_down, "field 'llSunRiseDown'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SceneConditionSettingParamsActivity target = this.target;
    // Calling unbind a second time, or after the target was cleared, fails here rather than on a
    // null field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binder stops holding the activity even if a
    // later step throws.
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout, so code that runs
    // after unbind must not touch them.
    target.mNotchFitView = null;
    target.sceneTimeBackBtn = null;
    target.tvTitle = null;
    target.sceneTimeSaveBtn = null;
    target.tvHighTemperature = null;
    target.rlHighTemperature = null;
    target.tvLowTemperature = null;
    target.rlLowTemperature = null;
    target.llOutTemp = null;
    target.tvHighHumidity = null;
    target.rlHighHumidity = null;
    target.tvLowHumidity = null;
    target.rlLowHumidity = null;
    target.llOutHumidity = null;
    target.tvHighPm = null;
    target.rlHighPm = null;
    target.tvLowPm = null;
    target.rlLowPm = null;
    target.llOutPm = null;
    target.rbSunRise = null;
    target.rlSunRise = null;
    target.rbSunDown = null;
    target.rlSunDown = null;
    target.llSunRiseDown = null;

    // Each listener is removed before its reference is nulled; dropping the reference alone would
    // leave the listener, which refers to the activity, still attached to the view.
    view7f0905d0.setOnClickListener(null);
    view7f0905d0 = null;
    view7f0905d1.setOnClickListener(null);
    view7f0905d1 = null;
    view7f0904f1.setOnClickListener(null);
    view7f0904f1 = null;
    view7f0904fb.setOnClickListener(null);
    view7f0904fb = null;
    view7f0904ef.setOnClickListener(null);
    view7f0904ef = null;
    view7f0904f9.setOnClickListener(null);
    view7f0904f9 = null;
    view7f0904f0.setOnClickListener(null);
    view7f0904f0 = null;
    view7f0904fa.setOnClickListener(null);
    view7f0904fa = null;
    view7f0904b4.setOnClickListener(null);
    view7f0904b4 = null;
    view7f090514.setOnClickListener(null);
    view7f090514 = null;
    view7f0904b3.setOnClickListener(null);
    view7f0904b3 = null;
    view7f090513.setOnClickListener(null);
    view7f090513 = null;
  }
}
