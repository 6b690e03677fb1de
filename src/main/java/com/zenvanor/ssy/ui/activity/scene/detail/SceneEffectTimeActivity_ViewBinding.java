/*
 * Wires the seventeen views that SceneEffectTimeActivity's click and picker logic uses into its
 * fields, and clears them on unbind. Lookups assign straight into the activity's fields, so the
 * layout must already be inflated before the binding is built. Every button, day cell and time
 * text must exist under the root, or construction throws.
 */
package com.zenvanor.ssy.ui.activity.scene.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class SceneEffectTimeActivity_ViewBinding implements Unbinder {
  private SceneEffectTimeActivity target;

  public SceneEffectTimeActivity_ViewBinding(SceneEffectTimeActivity target) {
    // The single-argument form searches the whole window, which suits an activity whose layout has
    // been set as its content view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view the activity touches in initialize or onClick must be bound here first, since those
   * methods dereference the fields without null checks.
   */
  public SceneEffectTimeActivity_ViewBinding(SceneEffectTimeActivity target, View source) {
    this.target = target;

    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.scene_time_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.scene_time_save_btn, "field 'mSaveBtn'", TextView.class);
    // The three presets and seven day cells are cast to TextView, matching the field types that
    // the activity's selection logic calls setSelected and isSelected on.
    target.mWeekdayBtn = Utils.findRequiredViewAsType(source, R.id.effect_time_weekday, "field 'mWeekdayBtn'", TextView.class);
    target.mWeekendBtn = Utils.findRequiredViewAsType(source, R.id.effect_time_weekend, "field 'mWeekendBtn'", TextView.class);
    target.mEverydayBtn = Utils.findRequiredViewAsType(source, R.id.effect_time_everyday, "field 'mEverydayBtn'", TextView.class);
    target.mWeekOneBtn = Utils.findRequiredViewAsType(source, R.id.effect_time_week_one, "field 'mWeekOneBtn'", TextView.class);
    target.mWeekTwoBtn = Utils.findRequiredViewAsType(source, R.id.effect_time_week_two, "field 'mWeekTwoBtn'", TextView.class);
    target.mWeekThreeBtn = Utils.findRequiredViewAsType(source, R.id.effect_time_week_three, "field 'mWeekThreeBtn'", TextView.class);
    target.mWeekFourBtn = Utils.findRequiredViewAsType(source, R.id.effect_time_week_four, "field 'mWeekFourBtn'", TextView.class);
    target.mWeekFiveBtn = Utils.findRequiredViewAsType(source, R.id.effect_time_week_five, "field 'mWeekFiveBtn'", TextView.class);
    target.mWeekSixBtn = Utils.findRequiredViewAsType(source, R.id.effect_time_week_six, "field 'mWeekSixBtn'", TextView.class);
    target.mWeekSevenBtn = Utils.findRequiredViewAsType(source, R.id.effect_time_week_seven, "field 'mWeekSevenBtn'", TextView.class);
    target.mStartTimeBtn = Utils.findRequiredViewAsType(source, R.id.effect_start_time_btn, "field 'mStartTimeBtn'", RelativeLayout.class);
    target.mStartTimeText = Utils.findRequiredViewAsType(source, R.id.effect_start_time_text, "field 'mStartTimeText'", TextView.class);
    target.mEndTimeBtn = Utils.findRequiredViewAsType(source, R.id.effect_end_time_btn, "field 'mEndTimeBtn'", RelativeLayout.class);
    target.mEndTimeText = Utils.findRequiredViewAsType(source, R.id.effect_end_time_text, "field 'mEndTimeText'", TextView.class);
  }

  @Override
  public void unbind() {
    SceneEffectTimeActivity target = this.target;
    // A second unbind throws rather than doing nothing. Nulling target first is what makes this
    // check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, the activity's click and picker handlers would dereference null views, so no
    // events should reach it after unbind.
    target.mNotchFitView = null;
    target.mBackBtn = null;
    target.mSaveBtn = null;
    target.mWeekdayBtn = null;
    target.mWeekendBtn = null;
    target.mEverydayBtn = null;
    target.mWeekOneBtn = null;
    target.mWeekTwoBtn = null;
    target.mWeekThreeBtn = null;
    target.mWeekFourBtn = null;
    target.mWeekFiveBtn = null;
    target.mWeekSixBtn = null;
    target.mWeekSevenBtn = null;
    target.mStartTimeBtn = null;
    target.mStartTimeText = null;
    target.mEndTimeBtn = null;
    target.mEndTimeText = null;
  }
}
