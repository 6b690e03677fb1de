/*
 * Wires the views of the condition type chooser to SceneCreateChooseConditionTypeActivity and
 * routes their clicks. The constructor finds each view by id and stores it in the activity. For
 * the back button and the five condition rows, it also attaches a listener that forwards the
 * clicked view to onViewClicked, where the view's id decides the action. This binding keeps each
 * clickable view in a field of its own, so that after unbind clears the activity's fields it can
 * detach the listeners. Unbind may run only once.
 */
package com.zenvanor.ssy.ui.activity.scene.create;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class SceneCreateChooseConditionTypeActivity_ViewBinding implements Unbinder {
  private SceneCreateChooseConditionTypeActivity target;

  /**
   * These hold the clickable views only so unbind can remove their listeners, since the activity's
   * own fields are cleared before that.
   */
  private View backBtnView;
  private View setTimeView;
  private View sunRiseView;
  private View outTempView;
  private View outHumidityView;
  private View outPmView;

  /**
   * Uses the decor view as root, so the layout must already be set on the window.
   */
  public SceneCreateChooseConditionTypeActivity_ViewBinding(SceneCreateChooseConditionTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneCreateChooseConditionTypeActivity_ViewBinding(final SceneCreateChooseConditionTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // Lookup and cast are two steps here so the same View object is stored as an ImageView in the
    // activity and also kept as a plain View for listener removal.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "field 'commControlBackBtn' and method 'onViewClicked'");
    target.commControlBackBtn = Utils.castView(view, R.id.comm_control_back_btn, "field 'commControlBackBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive right after one it has passed on,
    // so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The title, notch, favorite and detail views get no listener, so tapping them never reaches
    // onViewClicked.
    target.commControlTitle = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'commControlTitle'", TextView.class);
    target.notchFitView = Utils.findRequiredViewAsType(source, R.id.notch_fit_view, "field 'notchFitView'", RelativeLayout.class);
    target.commControlFavoriteBtn = Utils.findRequiredViewAsType(source, R.id.comm_control_favorite_btn, "field 'commControlFavoriteBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_scene_condition_set_time, "field 'llSceneConditionSetTime' and method 'onViewClicked'");
    target.llSceneConditionSetTime = Utils.castView(view, R.id.ll_scene_condition_set_time, "field 'llSceneConditionSetTime'", LinearLayout.class);
    setTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scene_condition_sun_rise, "field 'llSceneConditionSunRise' and method 'onViewClicked'");
    target.llSceneConditionSunRise = Utils.castView(view, R.id.ll_scene_condition_sun_rise, "field 'llSceneConditionSunRise'", LinearLayout.class);
    sunRiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scene_condition_out_temp, "field 'llSceneConditionOutTemp' and method 'onViewClicked'");
    target.llSceneConditionOutTemp = Utils.castView(view, R.id.ll_scene_condition_out_temp, "field 'llSceneConditionOutTemp'", LinearLayout.class);
    outTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scene_condition_out_humidity, "field 'llSceneConditionOutHumidity' and method 'onViewClicked'");
    target.llSceneConditionOutHumidity = Utils.castView(view, R.id.ll_scene_condition_out_humidity, "field 'llSceneConditionOutHumidity'", LinearLayout.class);
    outHumidityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scene_condition_out_pm, "field 'llSceneConditionOutPm' and method 'onViewClicked'");
    target.llSceneConditionOutPm = Utils.castView(view, R.id.ll_scene_condition_out_pm, "field 'llSceneConditionOutPm'", LinearLayout.class);
    outPmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.commControlDetailBtn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'commControlDetailBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    SceneCreateChooseConditionTypeActivity target = this.target;
    // A second unbind throws here before any listener is touched, because the first call nulled
    // target and every saved view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commControlBackBtn = null;
    target.commControlTitle = null;
    target.notchFitView = null;
    target.commControlFavoriteBtn = null;
    target.llSceneConditionSetTime = null;
    target.llSceneConditionSunRise = null;
    target.llSceneConditionOutTemp = null;
    target.llSceneConditionOutHumidity = null;
    target.llSceneConditionOutPm = null;
    target.commControlDetailBtn = null;

    // Each listener is set to null so the views no longer hold the anonymous classes, which
    // reference the activity through target. The saved views are then dropped as well.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    setTimeView.setOnClickListener(null);
    setTimeView = null;
    sunRiseView.setOnClickListener(null);
    sunRiseView = null;
    outTempView.setOnClickListener(null);
    outTempView = null;
    outHumidityView.setOnClickListener(null);
    outHumidityView = null;
    outPmView.setOnClickListener(null);
    outPmView = null;
  }
}
