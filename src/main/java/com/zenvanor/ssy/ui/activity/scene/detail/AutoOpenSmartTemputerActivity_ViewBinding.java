/*
 * Binds the AutoOpenSmartTemputerActivity's view fields to its layout using ButterKnife. The
 * constructor finds each required view by resource id and stores it on the target. It also gives
 * four tappable views a debounced listener that forwards to target.onViewClicked. The binding
 * keeps its own references to those four views so that unbind, which may run only once, can detach
 * the listeners.
 */
package com.zenvanor.ssy.ui.activity.scene.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.AutoHeightSlideListView;

public class AutoOpenSmartTemputerActivity_ViewBinding implements Unbinder {
  private AutoOpenSmartTemputerActivity target;

  /**
   * Kept only so unbind can detach this view's listener; the next three fields do the same for
   * their views.
   */
  private View usingBtnView;
  private View actionBtnView;
  private View timeSwitchBtnView;
  private View effectTimeBtnView;

  /**
   * Looks views up under the window's decor view, so it must run after the activity has set its
   * content view, or the required lookups below fail.
   */
  public AutoOpenSmartTemputerActivity_ViewBinding(AutoOpenSmartTemputerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AutoOpenSmartTemputerActivity_ViewBinding(final AutoOpenSmartTemputerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is missing,
    // and castView fails if the view is not a TextView, so a mismatched layout fails at bind time
    // rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.scene_detail_using_btn, "field 'mDetailUsingBtn' and method 'onViewClicked'");
    target.mDetailUsingBtn = Utils.castView(view, R.id.scene_detail_using_btn, "field 'mDetailUsingBtn'", TextView.class);
    usingBtnView = view;
    // All four clickable views call the same target.onViewClicked, which has to tell them apart by
    // the view passed in; the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTopContent = Utils.findRequiredViewAsType(source, R.id.tv_top_content, "field 'tvTopContent'", TextView.class);
    target.sceneActionEmptyView = Utils.findRequiredViewAsType(source, R.id.scene_action_empty_view, "field 'sceneActionEmptyView'", TextView.class);
    target.mConditionListView = Utils.findRequiredViewAsType(source, R.id.scene_detail_action_list, "field 'mConditionListView'", AutoHeightSlideListView.class);
    view = Utils.findRequiredView(source, R.id.scene_detail_action_btn, "field 'sceneDetailActionBtn' and method 'onViewClicked'");
    target.sceneDetailActionBtn = Utils.castView(view, R.id.scene_detail_action_btn, "field 'sceneDetailActionBtn'", LinearLayout.class);
    actionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sceneRecmdDetailTimeDesc = Utils.findRequiredViewAsType(source, R.id.scene_recmd_detail_time_desc, "field 'sceneRecmdDetailTimeDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scene_recmd_detail_time_switch_btn, "field 'sceneRecmdDetailTimeSwitchBtn' and method 'onViewClicked'");
    // A Switch toggles its checked state before its click listener runs, so onViewClicked sees the
    // new state, and a debounced repeat tap still flips the switch without reaching onViewClicked.
    target.sceneRecmdDetailTimeSwitchBtn = Utils.castView(view, R.id.scene_recmd_detail_time_switch_btn, "field 'sceneRecmdDetailTimeSwitchBtn'", Switch.class);
    timeSwitchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scene_recmd_detail_effect_time_btn, "field 'sceneRecmdDetailEffectTimeBtn' and method 'onViewClicked'");
    target.sceneRecmdDetailEffectTimeBtn = Utils.castView(view, R.id.scene_recmd_detail_effect_time_btn, "field 'sceneRecmdDetailEffectTimeBtn'", LinearLayout.class);
    effectTimeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rightTextZidingyi = Utils.findRequiredViewAsType(source, R.id.right_text_zidingyi, "field 'rightTextZidingyi'", TextView.class);
    target.mAutoRemindTv = Utils.findRequiredViewAsType(source, R.id.tv_auto_open_remind, "field 'mAutoRemindTv'", TextView.class);
    target.mAutoContnetTv = Utils.findRequiredViewAsType(source, R.id.tv_auto_open_content, "field 'mAutoContnetTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is nulled before any clearing, so a second unbind throws instead of touching the
    // activity again.
    AutoOpenSmartTemputerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailUsingBtn = null;
    target.tvTopContent = null;
    target.sceneActionEmptyView = null;
    target.mConditionListView = null;
    target.sceneDetailActionBtn = null;
    target.sceneRecmdDetailTimeDesc = null;
    target.sceneRecmdDetailTimeSwitchBtn = null;
    target.sceneRecmdDetailEffectTimeBtn = null;
    target.rightTextZidingyi = null;
    target.mAutoRemindTv = null;
    target.mAutoContnetTv = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable.
    usingBtnView.setOnClickListener(null);
    usingBtnView = null;
    actionBtnView.setOnClickListener(null);
    actionBtnView = null;
    timeSwitchBtnView.setOnClickListener(null);
    timeSwitchBtnView = null;
    effectTimeBtnView.setOnClickListener(null);
    effectTimeBtnView = null;
  }
}
