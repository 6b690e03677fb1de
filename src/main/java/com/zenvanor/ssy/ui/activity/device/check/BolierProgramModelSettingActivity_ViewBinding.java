/*
 * Binds the activity's view fields to layout views by id, in the form ButterKnife generates for
 * @BindView fields. The constructor looks up each view under the given root and assigns it to the
 * matching field of the target. unbind clears those same fields and drops the target, so it works
 * only once per binding.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class BolierProgramModelSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private BolierProgramModelSettingActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this runs.
   */
  public BolierProgramModelSettingActivity_ViewBinding(BolierProgramModelSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BolierProgramModelSettingActivity_ViewBinding(BolierProgramModelSettingActivity target, View source) {
    this.target = target;

    // Every lookup is required. A view missing from the root fails the binding with an error
    // naming the field, and the typed lookups also cast the view to the stated class.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.scene_time_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.scene_time_save_btn, "field 'mSaveBtn'", TextView.class);
    target.mWeekOneBtn = Utils.findRequiredViewAsType(source, R.id.effect_time_week_one, "field 'mWeekOneBtn'", TextView.class);
    target.mWeekTwoBtn = Utils.findRequiredViewAsType(source, R.id.effect_time_week_two, "field 'mWeekTwoBtn'", TextView.class);
    target.mWeekThreeBtn = Utils.findRequiredViewAsType(source, R.id.effect_time_week_three, "field 'mWeekThreeBtn'", TextView.class);
    target.mWeekFourBtn = Utils.findRequiredViewAsType(source, R.id.effect_time_week_four, "field 'mWeekFourBtn'", TextView.class);
    target.mWeekFiveBtn = Utils.findRequiredViewAsType(source, R.id.effect_time_week_five, "field 'mWeekFiveBtn'", TextView.class);
    target.mWeekSixBtn = Utils.findRequiredViewAsType(source, R.id.effect_time_week_six, "field 'mWeekSixBtn'", TextView.class);
    target.mWeekSevenBtn = Utils.findRequiredViewAsType(source, R.id.effect_time_week_seven, "field 'mWeekSevenBtn'", TextView.class);
    target.tv_item_time_1 = Utils.findRequiredViewAsType(source, R.id.tv_item_time_1, "field 'tv_item_time_1'", TextView.class);
    target.tv_item_temp_1 = Utils.findRequiredViewAsType(source, R.id.tv_item_temp_1, "field 'tv_item_temp_1'", TextView.class);
    target.ll_item_1 = Utils.findRequiredViewAsType(source, R.id.ll_item_1, "field 'll_item_1'", LinearLayout.class);
    target.tv_item_time_2 = Utils.findRequiredViewAsType(source, R.id.tv_item_time_2, "field 'tv_item_time_2'", TextView.class);
    target.tv_item_temp_2 = Utils.findRequiredViewAsType(source, R.id.tv_item_temp_2, "field 'tv_item_temp_2'", TextView.class);
    target.ll_item_2 = Utils.findRequiredViewAsType(source, R.id.ll_item_2, "field 'll_item_2'", LinearLayout.class);
    target.tv_item_time_3 = Utils.findRequiredViewAsType(source, R.id.tv_item_time_3, "field 'tv_item_time_3'", TextView.class);
    target.tv_item_temp_3 = Utils.findRequiredViewAsType(source, R.id.tv_item_temp_3, "field 'tv_item_temp_3'", TextView.class);
    target.ll_item_3 = Utils.findRequiredViewAsType(source, R.id.ll_item_3, "field 'll_item_3'", LinearLayout.class);
    target.tv_item_time_4 = Utils.findRequiredViewAsType(source, R.id.tv_item_time_4, "field 'tv_item_time_4'", TextView.class);
    target.tv_item_temp_4 = Utils.findRequiredViewAsType(source, R.id.tv_item_temp_4, "field 'tv_item_temp_4'", TextView.class);
    target.ll_item_4 = Utils.findRequiredViewAsType(source, R.id.ll_item_4, "field 'll_item_4'", LinearLayout.class);
  }

  /**
   * Nulls every bound field so the activity no longer holds its views. A second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    BolierProgramModelSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding cannot be reused even though the
    // local copy is still used to null each field.
    this.target = null;

    target.mNotchFitView = null;
    target.mBackBtn = null;
    target.mSaveBtn = null;
    target.mWeekOneBtn = null;
    target.mWeekTwoBtn = null;
    target.mWeekThreeBtn = null;
    target.mWeekFourBtn = null;
    target.mWeekFiveBtn = null;
    target.mWeekSixBtn = null;
    target.mWeekSevenBtn = null;
    target.tv_item_time_1 = null;
    target.tv_item_temp_1 = null;
    target.ll_item_1 = null;
    target.tv_item_time_2 = null;
    target.tv_item_temp_2 = null;
    target.ll_item_2 = null;
    target.tv_item_time_3 = null;
    target.tv_item_temp_3 = null;
    target.ll_item_3 = null;
    target.tv_item_time_4 = null;
    target.tv_item_temp_4 = null;
    target.ll_item_4 = null;
  }
}
